/*
 * Extends KeyMaterial with one extra byte array, blockData. Each overridden accessor only calls
 * the superclass, so value, check, version, length, scheme and algorithm behave exactly as
 * inherited. keySerial and source come from KeyMaterial unchanged.
 */
package com.newland.forth.keys;

public class KeyBlock extends KeyMaterial {
    /**
     * Null until setBlockData runs. The setter keeps the caller's array reference rather than a
     * copy, so later writes to that array show through getBlockData.
     */
    private byte[] blockData;

    @Override
    public void setKeyVersion(int keyVersion) {
        super.setKeyVersion(keyVersion);
    }

    @Override
    public void setScheme(KeyType scheme) {
        super.setScheme(scheme);
    }

    @Override
    public void setAlgorithm(SymmetricAlgorithm algorithm) {
        super.setAlgorithm(algorithm);
    }

    public void setBlockData(byte[] blockData) {
        this.blockData = blockData;
    }

    public byte[] getBlockData(){
        return blockData;
    }

    @Override
    public KeyType getScheme(){
        return super.getScheme();
    }

    @Override
    public void setKeyLength(int keyLength) {
        super.setKeyLength(keyLength);
    }

    @Override
    public void setKeyValue(byte[] keyValue) {
        super.setKeyValue(keyValue);
    }

    @Override
    public int getKeyVersion(){
        return super.getKeyVersion();
    }

    @Override
    public void setKeyCheck(byte[] keyCheck) {
        super.setKeyCheck(keyCheck);
    }

    @Override
    public int getKeyLength() {
        return super.getKeyLength();
    }

    @Override
    public SymmetricAlgorithm getAlgorithm() {
        return super.getAlgorithm();
    }

    @Override
    public byte[] getKeyValue() {
        return super.getKeyValue();
    }

    @Override
    public byte[] getKeyCheck() {
        return super.getKeyCheck();
    }

}
