// Stand-in for Landi eptapi MifareDriver: block access to the Mifare card of xjl.card.no.
package com.landicorp.android.eptapi.card;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import stubsupport.VirtualCard;

public class MifareDriver extends RFDriver {
    private boolean authed;

    public MifareDriver(String name) {
        super(name);
    }

    /** 0 when the card is there and the key has 6 bytes. */
    public int authBlock(int block, int keyType, byte[] key) throws RequestException {
        authed = VirtualCard.present() && key != null && key.length == 6;
        return authed ? 0 : 1;
    }

    public int readBlock(int block, BytesBuffer buffer) throws RequestException {
        byte[] b = authed ? VirtualCard.readBlock(block) : null;
        if (b == null) {
            return 1;
        }
        buffer.setData(b);
        return 0;
    }

    public int writeBlock(int block, byte[] data) throws RequestException {
        return authed && VirtualCard.writeBlock(block, data) ? 0 : 1;
    }

    public void halt() throws RequestException {
        authed = false;
    }
}
