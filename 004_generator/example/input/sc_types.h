#ifndef SC_TYPES_H_
#define SC_TYPES_H_

typedef int sc_integer;
typedef int sc_boolean;

#endif /* SC_TYPES_H_ */
