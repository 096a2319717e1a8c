package com.dormetia.xiaojingling.newsi.print.pos.xinguodu;

/**
 * One printed line of the print JSON sent to the terminal's pay app: text, font (1 small,
 * 2 normal, 3 large) and alignment.
 */
public class PrintData {
    private int align;
    private int font;
    private String text;

    public void setAlign(int align) {
        this.align = align;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void setText(String text) {
        this.text = text;
    }
}
