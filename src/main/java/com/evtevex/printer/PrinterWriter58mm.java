package com.evtevex.printer;

import java.io.IOException;

/**
 * Writer for 58mm paper: 32 characters a line at normal size, 16 when enlarged, pictures up to 384 dots wide.
 */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting) throws IOException {
        super(parting);
    }

    @Override
    protected int getLineWidth() {
        return 16;
    }

    @Override
    protected int getLineStringWidth(int textSize) {
        return textSize == 0 ? 32 : 16;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 384;
    }
}
