#ifndef MSDSTRUCTURE_H
#define MSDSTRUCTURE_H

/* Size in bytes of this part of the MSD. */
int msdstructure_size(void);

#endif /* MSDSTRUCTURE_H */
