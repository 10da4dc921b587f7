#ifndef INIT_DATA_H
#define INIT_DATA_H

/* Size in bytes of this part of the MSD. */
int init_data_size(void);

#endif /* INIT_DATA_H */
