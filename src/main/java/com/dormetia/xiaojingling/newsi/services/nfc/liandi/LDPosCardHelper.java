/*
 * Maps a card type code from the reader to a driver name: codes 0 and 3 give S50, 1 and 4 give
 * S70, 5 gives CPU, and any other code, such as 2 or a negative value, falls through to PRO.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.liandi;

public class LDPosCardHelper {
    public static String getDriverName(int cardType) {
        String driverName;
        switch (cardType) {

            case 0:
                driverName = "S50";
                break;
            case 1:
                driverName = "S70";
                break;
            case 5:
                driverName = "CPU";
                break;
            case 3:
                driverName = "S50";
                break;
            case 4:
                driverName = "S70";
                break;
            default:
                driverName = "PRO";
                break;
        }
        return driverName;
    }

}
