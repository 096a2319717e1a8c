/*
 * Callback that receives a card number and password read over NFC.
 */
package com.dormetia.xiaojingling.newsi.services.nfc;

public interface NFCReadListener {
    void onNFCReadListener(String CardNo, String CardPwd);
}
