/*
 * Shared device result codes: zero means success and 255 means failure.
 */
package com.dormetia.xiaojingling.newsi.print.pos.liandi;

public interface BaseError {
    int SUCCESS = 0;
    int FAIL = 255;

}
