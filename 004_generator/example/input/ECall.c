#include "ECall.h"
#include "ECallRequired.h"

void eCall_init(ECall* handle)
{
	handle->triggered = 0;
	handle->sentBytes = 0;
}

void eCall_trigger(ECall* handle)
{
	if (!handle->triggered) {
		handle->triggered = 1;
		handle->sentBytes = eCallIface_sendMsd(handle);
	}
}
