/*
 * Single-method callback that receives a card number as a string.
 */
package com.dormetia.xiaojingling.newsi.view;

public interface NFCInterFace {
    void sendToGetCardNo(String cardNo);
}
