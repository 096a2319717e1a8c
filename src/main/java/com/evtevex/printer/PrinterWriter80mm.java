package com.evtevex.printer;

import java.io.IOException;

/**
 * Writer for 80mm paper: 48 characters a line at normal size, 24 when enlarged, pictures up to 576 dots wide.
 */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting) throws IOException {
        super(parting);
    }

    @Override
    protected int getLineWidth() {
        return 24;
    }

    @Override
    protected int getLineStringWidth(int textSize) {
        return textSize == 0 ? 48 : 24;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 576;
    }
}
