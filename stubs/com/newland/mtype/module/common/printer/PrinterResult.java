// Stand-in for the Newland ME SDK PrinterResult.
package com.newland.mtype.module.common.printer;

public enum PrinterResult { SUCCESS, PRINTER_ERROR }
