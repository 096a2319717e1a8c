package com.newland.forth.keystore;

import com.newland.forth.keys.KeyReference;

/**
 * How key material arrives: in plain (wrappingKey null) or encrypted under the key wrappingKey names.
 */
public class KeyEnvelope {
    public final KeyReference wrappingKey;

    public KeyEnvelope(KeyReference wrappingKey) {
        this.wrappingKey = wrappingKey;
    }
}
