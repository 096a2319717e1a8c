/*
 * Printer status codes, inheriting only BaseError's shared success and failure values.
 */
package com.dormetia.xiaojingling.newsi.print.pos.liandi;

public interface PrinterError extends BaseError {
}
