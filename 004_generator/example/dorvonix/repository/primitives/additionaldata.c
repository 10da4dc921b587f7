#include "additionaldata.h"

int additionaldata_size(void)
{
	return 1;
}
