#ifndef VEHICLEPROPULSIONSTORAGETYPE_H
#define VEHICLEPROPULSIONSTORAGETYPE_H

/* Size in bytes of this part of the MSD. */
int vehiclepropulsionstoragetype_size(void);

#endif /* VEHICLEPROPULSIONSTORAGETYPE_H */
