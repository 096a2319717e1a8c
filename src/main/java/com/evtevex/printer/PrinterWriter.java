package com.evtevex.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes ESC/POS commands and GB2312 text into a buffer; subclasses give the paper width.
 */
public abstract class PrinterWriter {

    private static final String CHARSET = "gb2312";
    private static final byte ESC = 0x1B, GS = 0x1D;

    /** Height in dots of each part a picture is sent in. */
    private final int mParting;
    private ByteArrayOutputStream mBuffer;
    private int mFontSize;

    public PrinterWriter() throws IOException {
        this(255);
    }

    public PrinterWriter(int parting) throws IOException {
        mParting = parting <= 0 || parting > 255 ? 255 : parting;
        reset();
    }

    /** Characters of size 1 and above that fit a line (used by subclasses). */
    protected abstract int getLineWidth();

    /** Half-width characters that fit a line at the given font size (0 = normal). */
    protected abstract int getLineStringWidth(int textSize);

    /** Widest picture in dots. */
    protected abstract int getDrawableMaxWidth();

    private void reset() throws IOException {
        mBuffer = new ByteArrayOutputStream();
        mBuffer.write(new byte[]{ESC, '@'});
        mFontSize = 0;
    }

    private void write(int... bytes) {
        for (int b : bytes) {
            mBuffer.write(b);
        }
    }

    public void setAlignLeft() throws IOException {
        write(ESC, 'a', 0);
    }

    public void setAlignCenter() throws IOException {
        write(ESC, 'a', 1);
    }

    public void setAlignRight() throws IOException {
        write(ESC, 'a', 2);
    }

    public void setEmphasizedOn() throws IOException {
        write(ESC, 'E', 1);
    }

    public void setEmphasizedOff() throws IOException {
        write(ESC, 'E', 0);
    }

    /** 0 normal; n (up to 7) enlarges width and height n+1 times. */
    public void setFontSize(int size) throws IOException {
        mFontSize = Math.max(0, Math.min(7, size));
        write(GS, '!', mFontSize << 4 | mFontSize);
    }

    public void print(String text) throws IOException {
        print(text, CHARSET);
    }

    public void print(String text, String charsetName) throws IOException {
        if (text != null) {
            mBuffer.write(text.getBytes(charsetName));
        }
    }

    public void printLineFeed() throws IOException {
        write('\n');
    }

    /** A line of '-' across the paper. */
    public void printDashedLine() throws IOException {
        printFullLine('-');
    }

    /** A line of '*' across the paper. */
    public void printAsteriskLine() throws IOException {
        printFullLine('*');
    }

    private void printFullLine(char c) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = getLineStringWidth(mFontSize); i > 0; i--) {
            sb.append(c);
        }
        print(sb.toString());
    }

    /** left at the start and right at the end of a line at font size textSize. */
    public void printInOneLine(String left, String right, int textSize) throws IOException {
        int gap = getLineStringWidth(textSize) - textWidth(left) - textWidth(right);
        print(left + spaces(gap) + right);
    }

    /** left at the start, middle in the centre and right at the end of a line at font size textSize. */
    public void printInOneLine(String left, String middle, String right, int textSize) throws IOException {
        int width = getLineStringWidth(textSize);
        int gap1 = (width - textWidth(middle)) / 2 - textWidth(left);
        int gap2 = width - textWidth(left) - Math.max(gap1, 1) - textWidth(middle) - textWidth(right);
        print(left + spaces(gap1) + middle + spaces(gap2) + right);
    }

    /** At least one space. */
    private static String spaces(int n) {
        StringBuilder sb = new StringBuilder(" ");
        while (sb.length() < n) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /** Three texts in three equal columns of a line at font size textSize. */
    public void printInOneLineAverage(String left, String middle, String right, int textSize) throws IOException {
        int column = getLineStringWidth(textSize) / 3;
        print(padRight(left, column) + padRight(middle, column) + right);
    }

    private String padRight(String text, int width) {
        return (text == null ? "" : text) + spaces(width - textWidth(text));
    }

    private int textWidth(String text) {
        int w = 0;
        for (char c : (text == null ? "" : text).toCharArray()) {
            w += isChinese(c) ? 2 : 1;
        }
        return w;
    }

    /** True for a character printed two columns wide (Chinese characters and full-width signs). */
    protected boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION && c > 0x2000;
    }

    /** Feeds the paper past the cutter and cuts it partly. */
    public void feedPaperCutPartial() throws IOException {
        write(GS, 'V', 66, 0);
    }

    /** The picture as raster commands (GS v 0), one per part of at most {@code parting} dots high. */
    public List<byte[]> getImageByte(Bitmap image) {
        List<byte[]> parts = new ArrayList<>();
        if (image == null) {
            return parts;
        }
        Bitmap bitmap = image;
        if (bitmap.getWidth() > getDrawableMaxWidth()) {
            int height = Math.max(1, bitmap.getHeight() * getDrawableMaxWidth() / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, getDrawableMaxWidth(), height, true);
        }
        int width = bitmap.getWidth();
        int bytesPerRow = (width + 7) / 8;
        for (int top = 0; top < bitmap.getHeight(); top += mParting) {
            int rows = Math.min(mParting, bitmap.getHeight() - top);
            byte[] cmd = new byte[8 + bytesPerRow * rows];
            cmd[0] = GS;
            cmd[1] = 'v';
            cmd[2] = '0';
            cmd[3] = 0;
            cmd[4] = (byte) bytesPerRow;
            cmd[5] = (byte) (bytesPerRow >> 8);
            cmd[6] = (byte) rows;
            cmd[7] = (byte) (rows >> 8);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < width; x++) {
                    int p = bitmap.getPixel(x, top + y);
                    int gray = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                    if (Color.alpha(p) > 127 && gray < 128) {
                        cmd[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            parts.add(cmd);
        }
        return parts;
    }

    /** The data written so far; the writer starts over with an empty buffer. */
    public byte[] getDataAndReset() throws IOException {
        byte[] data = mBuffer.toByteArray();
        mBuffer.reset();
        return data;
    }

    /** The data written so far; the writer is not used afterwards. */
    public byte[] getDataAndClose() throws IOException {
        byte[] data = mBuffer.toByteArray();
        mBuffer.close();
        return data;
    }
}
