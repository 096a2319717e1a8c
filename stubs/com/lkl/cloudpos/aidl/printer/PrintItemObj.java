// Stand-in for the Lakala PrintItemObj: one text item to print with its font size and alignment.
package com.lkl.cloudpos.aidl.printer;

public class PrintItemObj {
    public enum ALIGN { LEFT, CENTER, RIGHT }

    private final String text;

    public PrintItemObj(String text) {
        this.text = text;
    }

    public PrintItemObj(String text, int fontSize, boolean isBold, ALIGN align, boolean isUnderline, boolean isWordWrap) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
