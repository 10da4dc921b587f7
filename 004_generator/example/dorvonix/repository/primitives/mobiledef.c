#include "mobiledef.h"

int mobiledef_size(void)
{
	return 5;
}
