#ifndef ASN1_H
#define ASN1_H

/* Size in bytes of the ASN.1 PER header of the MSD. */
int asn1encoder_size(void);

#endif /* ASN1_H */
