#ifndef VEHICLETYPE_H
#define VEHICLETYPE_H

/* Size in bytes of this part of the MSD. */
int vehicletype_size(void);

#endif /* VEHICLETYPE_H */
