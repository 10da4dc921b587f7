#include "vehiclepropulsionstoragetype.h"

int vehiclepropulsionstoragetype_size(void)
{
	return 10;
}
