package com.newland.forth.keys;

/**
 * Names only the cipher family; the key length lives separately in KeyBase.
 */
public enum SymmetricAlgorithm {

    DES,
    AES,
    SM4

}
