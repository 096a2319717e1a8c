/*
 * A card error type that inherits every BaseError constant and adds none.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.liandi.interfaces;

public interface RFCardError extends BaseError {
}
