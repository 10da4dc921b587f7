#ifndef VEHICLELOCATION_H
#define VEHICLELOCATION_H

/* Size in bytes of this part of the MSD. */
int vehiclelocation_size(void);

#endif /* VEHICLELOCATION_H */
