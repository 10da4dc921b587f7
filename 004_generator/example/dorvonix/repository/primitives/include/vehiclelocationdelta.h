#ifndef VEHICLELOCATIONDELTA_H
#define VEHICLELOCATIONDELTA_H

/* Size in bytes of this part of the MSD. */
int vehiclelocationdelta_size(void);

#endif /* VEHICLELOCATIONDELTA_H */
