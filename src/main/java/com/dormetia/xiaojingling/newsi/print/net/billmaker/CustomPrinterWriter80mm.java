package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import java.io.IOException;

/**
 * Receipt writer for 80mm paper: 48 characters a line at normal size, 24 at double size
 * (a Chinese character takes two), images up to 576 dots wide.
 */
public class CustomPrinterWriter80mm extends CustomPrinterWriter {

    public CustomPrinterWriter80mm(int parting) throws IOException {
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
