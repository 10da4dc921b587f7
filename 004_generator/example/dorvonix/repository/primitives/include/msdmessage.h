#ifndef MSDMESSAGE_H
#define MSDMESSAGE_H

/* Size in bytes of the whole MSD. */
int msdmessage_size(void);

#endif /* MSDMESSAGE_H */
