#include "asn1.h"

int asn1encoder_size(void)
{
	return 2;
}
