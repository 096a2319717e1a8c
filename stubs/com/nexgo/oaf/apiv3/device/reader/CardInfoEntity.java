// Stand-in for the Nexgo CardInfoEntity: the slot a card was found in.
package com.nexgo.oaf.apiv3.device.reader;

public class CardInfoEntity {
    private final CardSlotTypeEnum slot;

    public CardInfoEntity(CardSlotTypeEnum slot) {
        this.slot = slot;
    }

    /** True for chip cards, contact or contactless. */
    public boolean isICC() {
        return slot != CardSlotTypeEnum.SWIPE;
    }

    public CardSlotTypeEnum getCardExistslot() {
        return slot;
    }
}
