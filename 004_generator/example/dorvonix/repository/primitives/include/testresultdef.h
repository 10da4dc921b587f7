#ifndef TESTRESULTDEF_H
#define TESTRESULTDEF_H

/* Size in bytes of this part of the MSD. */
int testresultdef_size(void);

#endif /* TESTRESULTDEF_H */
