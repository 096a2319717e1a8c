/*
 * Holds one printable line or image request: its text, alignment, size and print type, plus public
 * static int codes shared by the printing paths. Pos compares align with ALIGIN_CENTER to choose
 * layout, and printType with PRINT_TYPE_BAR_IMAGE to decide whether content becomes a QR code.
 */
package com.dormetia.xiaojingling.newsi.print.pos;

import java.io.Serializable;

public class PosPrintInfo implements Serializable {


    private static final long serialVersionUID = 1L;

    public static int ALIGIN_CENTER = 1;
    public static int ALIGIN_RIGHT = 2;
    public static int ALIGIN_LEFT = 0;
    public static int PRINT_TYPE_BAR_CODE = 70;
    public static int TEXT_BIG_FONT_RMB = 44;
    public static int TEXT_BIG_FONT = 36;
    public static int TEXT_NORMAL_FONT = 24;
    public static int TEXT_NORMAL_FONT_RMB = 30;
    public static int PRINT_TYPE_BAR_IMAGE = 80;
    /**
     * Defaults to true; only the constructor taking a boolean changes it.
     */
    public boolean mIsNeedtrim = true;

    private int align = ALIGIN_LEFT;
    private String content;
    private int textSize = TEXT_NORMAL_FONT;
    /**
     * Stays 0 unless set by the int-typed constructor or directly, and 0 matches neither 70 nor
     * 80, so Pos prints such items as text.
     */
    public int printType;

    public PosPrintInfo(String mcontent) {
        content = mcontent;
    }

    public PosPrintInfo(int mAlign, String mcontent) {
        this.align = mAlign;
        this.content = mcontent;

    }

    public PosPrintInfo(int mAlign, String mcontent, int mtextSize) {
        this.align = mAlign;
        this.content = mcontent;
        this.textSize = mtextSize;
    }

    public PosPrintInfo(int mAlign, String mcontent, int mtextSize,
                        boolean mIsNeedtrim) {
        this.align = mAlign;
        this.content = mcontent;
        this.textSize = mtextSize;
        this.mIsNeedtrim = mIsNeedtrim;
    }

    /**
     * Overloads the boolean constructor: an int fourth argument selects this one and sets
     * printType, leaving mIsNeedtrim true.
     */
    public PosPrintInfo(int mAlign, String mcontent, int mtextSize,
                        int printType) {
        this.align = mAlign;
        this.content = mcontent;
        this.textSize = mtextSize;
        this.printType = printType;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
