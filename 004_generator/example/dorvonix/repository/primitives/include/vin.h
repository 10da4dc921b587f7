#ifndef VIN_H
#define VIN_H

/* Size in bytes of this part of the MSD. */
int vin_size(void);

#endif /* VIN_H */
