/*
 * Bundles a key, its reference, derivation parameters, usage, requested info type and an int of
 * flags into one object. Each field is set and read independently: no setter checks or combines
 * values, and this class requires none of them to be set.
 */
package com.newland.forth.keystore;

import com.newland.forth.keys.DerivationParams;
import com.newland.forth.keys.KeyInfoType;
import com.newland.forth.keys.KeyMaterial;
import com.newland.forth.keys.KeyReference;
import com.newland.forth.module.keyusage.KeyUsage;

public class KeyContext {

    private KeyMaterial keyData;
    /**
     * Defaults to 0. This class gives the bits no meaning and returns the int unchanged.
     */
    private int flags;
    private KeyInfoType infoType;
    private KeyReference keyRef;
    private DerivationParams derivation;
    private KeyUsage usage;

    public KeyMaterial getKeyData() {
        return keyData;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setInfoType(KeyInfoType infoType) {
        this.infoType = infoType;
    }

    public void setKeyData(KeyMaterial keyData) {
        this.keyData = keyData;
    }

    public void setKeyRef(KeyReference keyRef) {
        this.keyRef = keyRef;
    }

    public void setDerivation(DerivationParams derivation) {
        this.derivation = derivation;
    }

    public void setUsage(KeyUsage usage) {
        this.usage = usage;
    }

    public KeyInfoType getInfoType() {
        return infoType;
    }

    public KeyReference getKeyRef() {
        return keyRef;
    }

    public DerivationParams getDerivation() {
        return derivation;
    }

    public KeyUsage getUsage() {
        return usage;
    }

    public int getFlags() {
        return flags;
    }
}
