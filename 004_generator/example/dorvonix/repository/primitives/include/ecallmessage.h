#ifndef ECALLMESSAGE_H
#define ECALLMESSAGE_H

/* Size in bytes of this part of the MSD. */
int ecallmessage_size(void);

#endif /* ECALLMESSAGE_H */
