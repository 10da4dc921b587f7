#include "ecallmessage.h"

int ecallmessage_size(void)
{
	return 4;
}
