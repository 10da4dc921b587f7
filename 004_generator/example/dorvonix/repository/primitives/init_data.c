#include "init_data.h"

int init_data_size(void)
{
	return 13;
}
