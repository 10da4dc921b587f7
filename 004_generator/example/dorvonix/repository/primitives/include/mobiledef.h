#ifndef MOBILEDEF_H
#define MOBILEDEF_H

/* Size in bytes of this part of the MSD. */
int mobiledef_size(void);

#endif /* MOBILEDEF_H */
