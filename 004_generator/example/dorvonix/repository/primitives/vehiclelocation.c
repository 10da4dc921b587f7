#include "vehiclelocation.h"

int vehiclelocation_size(void)
{
	return 9;
}
