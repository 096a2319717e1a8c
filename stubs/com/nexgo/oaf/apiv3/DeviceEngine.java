// Stand-in for the Nexgo DeviceEngine: its card reader and Mifare handler.
package com.nexgo.oaf.apiv3;

import com.nexgo.oaf.apiv3.card.mifare.M1CardHandler;
import com.nexgo.oaf.apiv3.device.reader.CardReader;

public class DeviceEngine {
    private final CardReader cardReader = new CardReader();
    private final M1CardHandler m1CardHandler = new M1CardHandler();

    public CardReader getCardReader() {
        return cardReader;
    }

    public M1CardHandler getM1CardHandler() {
        return m1CardHandler;
    }
}
