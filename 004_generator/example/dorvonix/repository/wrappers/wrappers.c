#include "ECallRequired.h"
#include "msdmessage.h"

sc_integer eCallIface_sendMsd(const ECall* handle)
{
	return handle->triggered ? msdmessage_size() : 0;
}
