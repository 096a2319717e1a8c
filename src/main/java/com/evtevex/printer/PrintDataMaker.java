package com.evtevex.printer;

import java.util.List;

/**
 * Makes the ESC/POS data of one receipt.
 */
public interface PrintDataMaker {

    /**
     * @param type paper width in mm (58 or 80)
     * @return the data, in the order it is sent
     */
    List<byte[]> getPrintData(int type);
}
