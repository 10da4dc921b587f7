#ifndef CONTROLTYPE_H
#define CONTROLTYPE_H

/* Size in bytes of this part of the MSD. */
int controltype_size(void);

#endif /* CONTROLTYPE_H */
