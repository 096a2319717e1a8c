package com.newland.forth.keys;

/**
 * Kind of key stored on KeyBase: a master, work or transport key, or a DUKPT initial key.
 */
public enum KeyType {
    MASTER_KEY,
    WORK_KEY,
    TRANSPORT_KEY,
    DUKPT_IPEK
}
