/*
 * Printer writer with gb2312 output that can spread four strings across one line, padding the
 * three gaps with equal runs of spaces. String width counts each character that passes isChinese
 * as two columns and every other character as one.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import com.evtevex.printer.PrinterWriter;

import java.io.IOException;

public abstract class CustomPrinterWriter extends PrinterWriter {
    /**
     * Encoding used when printInOneLine sends its text.
     */
    private static final String CHARSET = "gb2312";

    public CustomPrinterWriter() throws IOException {
        super();
    }

    /**
     * byteLength is passed straight to the base writer.
     */
    public CustomPrinterWriter(int byteLength) throws IOException {
        super(byteLength);
    }

    /**
     * 注释：同一行打印四个内容
     * 规则：整行的长度是打印机宽度，每行不足长度填充空格
     *
     * @param leftText   左边字符串
     * @param midText1   第一个中间字符串
     * @param midText2   第二个中间字符串
     * @param rightText  右边字符串
     * @param lineLength 每行的打印机长度，指80mm或58mm打印机
     */
    public void printInOneLine(String leftText, String midText1, String midText2, String rightText, int lineLength) throws IOException {
        //获取整行的长度
        int totalLineWidth = getLineStringWidth(lineLength);
        // 获取四个字符串的总长度
        int totalLengthString = getStringWidth(leftText) + getStringWidth(midText1)
                + getStringWidth(midText2) + getStringWidth(rightText);
        //获取填充空格的长度
        int blankSize = ((totalLineWidth - (totalLengthString % totalLineWidth)) % totalLineWidth) / 3;

        // 设置空格
        String blankString = "";
        // blankSize is the space left on the last printed line, split over three gaps with integer
        // division. With a 32-column line and 20 columns of text, (32 - 20 % 32) % 32 = 12, which
        // gives 4 spaces per gap. With 21 columns, 11 / 3 = 3, leaving one column empty. Text that
        // fills exactly 32 gets no spaces. With 40 columns, 40 % 32 = 8 and 24 / 3 = 8 spaces,
        // which fills out the second line.
        for (int i = blankSize; i > 0; i--) {
            blankString += " ";
        }
        //设置整理String
        String allText = leftText + blankString + midText1
                + blankString + midText2 + blankString + rightText;
        print(allText, CHARSET);
    }

    /**
     * 注释：获取字符串的打印宽度，中文占两个字符宽度
     *
     * @param sourString 需要计算的字符串
     * @return 返回int
     */
    private int getStringWidth(String sourString) {
        int stringWidth = 0;
        char[] chars = sourString.toCharArray();
        for (char c : chars) {
            // 是中文
            if (isChinese(c)) {
                // A character for which isChinese is true adds 2 columns and every other character
                // adds 1, so "ab" plus two such characters measures 6.
                stringWidth += 2;
                continue;
            }
            // 不是中文，一个字符长度
            stringWidth += 1;
        }
        return stringWidth;
    }
}
