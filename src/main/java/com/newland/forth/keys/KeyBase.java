/*
 * Abstract mutable holder for the attributes every key shares: scheme, algorithm, version and
 * length, each reached through a plain setter and getter with no validation.
 */
package com.newland.forth.keys;

public abstract class KeyBase {

    private KeyType scheme;
    private SymmetricAlgorithm algorithm;
    /**
     * Both ints default to 0 and both references to null until their setters run.
     */
    private int keyVersion;
    private int keyLength;

    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    public void setScheme(KeyType scheme) {
        this.scheme = scheme;
    }

    public void setAlgorithm(SymmetricAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public KeyType getScheme() {
        return scheme;
    }

    public void setKeyLength(int keyLength) {
        this.keyLength = keyLength;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public SymmetricAlgorithm getAlgorithm() {
        return algorithm;
    }
}
