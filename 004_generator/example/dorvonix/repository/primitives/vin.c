#include "vin.h"

int vin_size(void)
{
	return 12;
}
