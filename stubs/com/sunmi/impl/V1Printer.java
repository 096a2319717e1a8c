// Stand-in for the Sunmi V1 printer: collects a transaction and appends it to the printer-out file on commit.
package com.sunmi.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;

import stubsupport.PrinterOut;

public class V1Printer {
    private final StringBuilder job = new StringBuilder();

    public V1Printer(Context context) {
    }

    public void beginTransaction() {
        job.setLength(0);
    }

    /**
     * Alignment is ignored here, so no text is ever centred or right-aligned, unlike Sunmi's
     * printer, which aligns later text.
     */
    public void setAlignment(int alignment) {
    }

    public void printText(String text) {
        job.append(text);
    }

    public void printTextWithFont(String text, String typeface, float fontSize) {
        job.append(text);
    }

    public void printBarCode(String data, BarcodeFormat format, int width, int height) {
        job.append("[BARCODE ").append(format).append(' ').append(data).append("]\n");
    }

    public void printBitmap(Bitmap bitmap) {
        job.append(bitmap == null ? "[BITMAP none]\n" : "[BITMAP " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]\n");
    }

    public void lineWrap(int lines) {
        for (int i = 0; i < lines; i++) {
            job.append('\n');
        }
    }

    public void commitTransaction() {
        PrinterOut.print("V1Printer", job.toString());
        job.setLength(0);
    }
}
