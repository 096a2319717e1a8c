/*
 * Eleven key usages; KeyContext stores one in its usage field.
 */
package com.newland.forth.module.keyusage;

public enum KeyUsage {
    NONE,
    KEK,
    PIN,
    MAC_GEN,
    MAC_VERIFY,
    MAC_BOTH,
    DATA_ENC,
    DATA_DEC,
    DATA_BOTH,
    DERIVATEKEY,
    DERIVATEKEY_INITIAL
}
