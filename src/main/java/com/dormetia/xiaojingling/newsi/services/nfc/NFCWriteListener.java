/*
 * Callback that receives whether an NFC card write succeeded.
 */
package com.dormetia.xiaojingling.newsi.services.nfc;

public interface NFCWriteListener {
    void onNFCWriteListener(boolean b);//写入结果
}
