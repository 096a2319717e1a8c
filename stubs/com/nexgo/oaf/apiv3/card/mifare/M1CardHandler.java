// Stand-in for the Nexgo M1CardHandler: Mifare access to the card of xjl.card.no.
package com.nexgo.oaf.apiv3.card.mifare;

import stubsupport.VirtualCard;

public class M1CardHandler {
    private boolean authed;

    /** The card's UID in hex, or null without a card. */
    public String readUid() {
        return VirtualCard.present() ? VirtualCard.uidHex() : null;
    }

    /** 0 when the UID is the card's and the key has 6 bytes. */
    public int authority(AuthEntity auth) {
        authed = VirtualCard.present() && VirtualCard.uidHex().equalsIgnoreCase(auth.getUid())
                && auth.getPwd() != null && auth.getPwd().length == 6;
        return authed ? 0 : -1;
    }

    public int readBlock(BlockEntity block) {
        byte[] b = authed ? VirtualCard.readBlock(block.getBlkNo()) : null;
        if (b == null) {
            return -1;
        }
        block.setBlkData(b);
        return 0;
    }

    public int writeBlock(BlockEntity block) {
        return authed && VirtualCard.writeBlock(block.getBlkNo(), block.getBlkData()) ? 0 : -1;
    }
}
