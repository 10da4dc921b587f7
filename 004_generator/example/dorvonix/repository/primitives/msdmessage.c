#include "msdmessage.h"
#include "additionaldata.h"
#include "asn1.h"
#include "ATB2.h"
#include "controltype.h"
#include "crashdef.h"
#include "ecallmessage.h"
#include "init_data.h"
#include "mobiledef.h"
#include "msdstructure.h"
#include "testresultdef.h"
#include "vehiclelocation.h"
#include "vehiclelocationdelta.h"
#include "vehiclepropulsionstoragetype.h"
#include "vehicletype.h"
#include "vin.h"

int msdmessage_size(void)
{
	return asn1encoder_size() + ATB2_size() + additionaldata_size() + controltype_size()
		+ crashdef_size() + ecallmessage_size() + init_data_size() + mobiledef_size()
		+ msdstructure_size() + testresultdef_size() + vehiclelocation_size()
		+ vehiclelocationdelta_size() + vehiclepropulsionstoragetype_size() + vehicletype_size()
		+ vin_size();
}
