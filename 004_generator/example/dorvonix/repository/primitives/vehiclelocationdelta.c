#include "vehiclelocationdelta.h"

int vehiclelocationdelta_size(void)
{
	return 8;
}
