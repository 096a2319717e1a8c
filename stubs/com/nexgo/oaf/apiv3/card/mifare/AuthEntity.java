// Stand-in for the Nexgo AuthEntity: what a Mifare authentication needs.
package com.nexgo.oaf.apiv3.card.mifare;

public class AuthEntity {
    private String uid;
    private int blkNo;
    private M1KeyTypeEnum keyType;
    private byte[] pwd;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBlkNo(int blkNo) {
        this.blkNo = blkNo;
    }

    public void setKeyType(M1KeyTypeEnum keyType) {
        this.keyType = keyType;
    }

    public byte[] getPwd() {
        return pwd;
    }

    public void setPwd(byte[] pwd) {
        this.pwd = pwd;
    }
}
