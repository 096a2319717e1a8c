// Stand-in for the Nexgo BlockEntity: a block number and its data.
package com.nexgo.oaf.apiv3.card.mifare;

public class BlockEntity {
    private int blkNo;
    private byte[] blkData;

    public int getBlkNo() {
        return blkNo;
    }

    public void setBlkNo(int blkNo) {
        this.blkNo = blkNo;
    }

    public byte[] getBlkData() {
        return blkData;
    }

    public void setBlkData(byte[] blkData) {
        this.blkData = blkData;
    }
}
