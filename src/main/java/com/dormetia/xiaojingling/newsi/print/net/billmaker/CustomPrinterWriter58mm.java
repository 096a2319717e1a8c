package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import java.io.IOException;

/**
 * Receipt writer for 58mm paper: 32 characters a line at normal size, 16 at double size
 * (a Chinese character takes two), images up to 384 dots wide.
 */
public class CustomPrinterWriter58mm extends CustomPrinterWriter {

    public CustomPrinterWriter58mm(int parting) throws IOException {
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
