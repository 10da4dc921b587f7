#ifndef ECALL_H_
#define ECALL_H_

#include "sc_types.h"

/* The eCall state machine: idle until a call is triggered, then sends the MSD once. */
typedef struct {
	sc_boolean triggered;
	sc_integer sentBytes;
} ECall;

void eCall_init(ECall* handle);
void eCall_trigger(ECall* handle);

#endif /* ECALL_H_ */
