/*
 * Shared result codes: zero means success, and 0xFF means failure.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.liandi.interfaces;

public interface BaseError {


    int SUCCESS = 0x00;
    int LAKALA_SUCCESS = 0X00;
    int FAIL = 0XFF;
}
