#include "msdstructure.h"

int msdstructure_size(void)
{
	return 6;
}
