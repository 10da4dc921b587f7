#include "controltype.h"

int controltype_size(void)
{
	return 2;
}
