#include "testresultdef.h"

int testresultdef_size(void)
{
	return 7;
}
