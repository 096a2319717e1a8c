/*
 * Concrete key record that adds a key value, a check value, serial bytes and a KeyEnvelope source
 * to the attributes from KeyBase; KeyContext holds one as its keyData. Its overrides of KeyBase
 * accessors only delegate to super, so those attributes stay in KeyBase's private fields.
 */
package com.newland.forth.keys;

import com.newland.forth.keystore.KeyEnvelope;

public class KeyMaterial extends KeyBase {

    /**
     * All three arrays are stored and returned by reference. Nothing checks the length of keyValue
     * against keyLength, so callers must keep the two consistent.
     */
    private byte[] keyValue;
    private byte[] keyCheck;
    private byte[] keySerial;
    /**
     * Null unless setSource is called.
     */
    private KeyEnvelope source;

    @Override
    public void setKeyVersion(int keyVersion) {
        super.setKeyVersion(keyVersion);
    }

    public void setSource(KeyEnvelope source) {
        this.source = source;
    }

    @Override
    public void setScheme(KeyType scheme) {
        super.setScheme(scheme);
    }

    @Override
    public void setAlgorithm(SymmetricAlgorithm algorithm) {
        super.setAlgorithm(algorithm);
    }

    @Override
    public KeyType getScheme() {
        return super.getScheme();
    }

    @Override
    public void setKeyLength(int keyLength) {
        super.setKeyLength(keyLength);
    }

    public void setKeyValue(byte[] keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public int getKeyVersion() {
        return super.getKeyVersion();
    }

    public void setKeyCheck(byte[] keyCheck) {
        this.keyCheck = keyCheck;
    }

    @Override
    public int getKeyLength() {
        return super.getKeyLength();
    }

    public void setKeySerial(byte[] keySerial) {
        this.keySerial = keySerial;
    }

    @Override
    public SymmetricAlgorithm getAlgorithm() {
        return super.getAlgorithm();
    }

    public byte[] getKeyValue() {
        return keyValue;
    }

    public byte[] getKeyCheck() {
        return keyCheck;
    }

    public KeyEnvelope getSource() {
        return source;
    }

    public byte[] getKeySerial() {
        return keySerial;
    }
}
