/*
 * Holds the same eleven names as KeyUsage, in the same order, with a DUKPT_DERIVATE_ prefix, so
 * the ordinals of the two enums match one to one.
 */
package com.newland.forth.module.keyusage;

public enum DukptDerivation {
    DUKPT_DERIVATE_NONE,
    DUKPT_DERIVATE_KEK,
    DUKPT_DERIVATE_PIN,
    DUKPT_DERIVATE_MAC_GEN,
    DUKPT_DERIVATE_MAC_VERIFY,
    DUKPT_DERIVATE_MAC_BOTH,
    DUKPT_DERIVATE_DATA_ENC,
    DUKPT_DERIVATE_DATA_DEC,
    DUKPT_DERIVATE_DATA_BOTH,
    DUKPT_DERIVATE_DERIVATEKEY,
    DUKPT_DERIVATE_DERIVATEKEY_INITIAL
}
