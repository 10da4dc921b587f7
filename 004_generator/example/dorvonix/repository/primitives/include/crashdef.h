#ifndef CRASHDEF_H
#define CRASHDEF_H

/* Size in bytes of this part of the MSD. */
int crashdef_size(void);

#endif /* CRASHDEF_H */
