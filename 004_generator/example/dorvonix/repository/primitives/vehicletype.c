#include "vehicletype.h"

int vehicletype_size(void)
{
	return 11;
}
