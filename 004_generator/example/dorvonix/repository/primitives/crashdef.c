#include "crashdef.h"

int crashdef_size(void)
{
	return 3;
}
