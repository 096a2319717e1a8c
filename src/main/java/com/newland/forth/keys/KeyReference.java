package com.newland.forth.keys;

/**
 * Where a key lives in the key store: its slot index and its kind.
 */
public class KeyReference {
    public final int index;
    public final KeyType type;

    public KeyReference(int index, KeyType type) {
        this.index = index;
        this.type = type;
    }
}
