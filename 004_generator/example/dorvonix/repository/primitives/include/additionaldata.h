#ifndef ADDITIONALDATA_H
#define ADDITIONALDATA_H

/* Size in bytes of this part of the MSD. */
int additionaldata_size(void);

#endif /* ADDITIONALDATA_H */
