package com.newland.forth.keys;

import com.newland.forth.module.keyusage.DukptDerivation;

/**
 * How a key is derived from its parent: the DUKPT derivation and its input data (e.g. the KSN).
 */
public class DerivationParams {
    public final DukptDerivation derivation;
    public final byte[] data;

    public DerivationParams(DukptDerivation derivation, byte[] data) {
        this.derivation = derivation;
        this.data = data;
    }
}
