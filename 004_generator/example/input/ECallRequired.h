#ifndef ECALLREQUIRED_H_
#define ECALLREQUIRED_H_

#include "ECall.h"

/* Operations the state machine needs from outside, implemented by the wrappers. */
sc_integer eCallIface_sendMsd(const ECall* handle);

#endif /* ECALLREQUIRED_H_ */
