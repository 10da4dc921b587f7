#ifndef ATB2_H
#define ATB2_H

#ifdef __cplusplus
extern "C" {
#endif

/* Size in bytes of the ATB2 block of the MSD. */
int ATB2_size(void);

#ifdef __cplusplus
}
#endif

#endif /* ATB2_H */
