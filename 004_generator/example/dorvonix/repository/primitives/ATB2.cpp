#include "ATB2.h"

extern "C" int ATB2_size(void)
{
	return 3;
}
