/*
 * Receives the outcome of a card read: the card UID and password, or an error.
 */
package com.dormetia.xiaojingling.newsi.print.pos.sunmi;

public interface ReadCardCallback {
    void readCardFinish(String physicalCardUid, String password);

    void readError();
}
