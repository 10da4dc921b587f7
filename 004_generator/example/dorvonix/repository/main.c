#include <stdio.h>
#include "ECall.h"

int main(void)
{
	ECall ecall;
	eCall_init(&ecall);
	eCall_trigger(&ecall);
	printf("eCall sent a MSD of %d bytes\n", ecall.sentBytes);
	return 0;
}
