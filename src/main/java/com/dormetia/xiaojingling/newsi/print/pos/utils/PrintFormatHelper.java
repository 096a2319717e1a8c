/*
 * Builds fixed-width receipt lines for thermal printers: 30 columns for 58 mm paper, and 42 or 48
 * for 80 mm. Most methods measure display width with `chineseLength`, which counts each wide
 * character as 2 columns. They then pad with `createSpace`, which returns an empty string for zero
 * or negative counts, so text that is too wide gets no padding instead of an error. `titleFormat`
 * and `getNoFormat` wrap text in `PrinterCmdUtils` control sequences for size and bold.
 * `getTextFourEqually` combines `wrapString`, `addStrSpace` and `removeSpacesFromRight` to lay out
 * wrapping four-column rows.
 */
package com.dormetia.xiaojingling.newsi.print.pos.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.evtevex.printer.gpprinter.utils.PrinterCmdUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintFormatHelper {

    /**
     * 范例     获取字符串的长度，如果有中文，则每个中文字符计为2位
     *
     * @param str 指定的字符串
     * @return 字符串的长度
     */
    public static int chineseLength(String str) {
        // Null and empty strings both measure 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int valueLength = 0;
        // A one-character substring is tested against the range U+0391 to U+FFE5, which covers
        // Greek, CJK and full-width forms. For example, "A中" measures 1 + 2 = 3.
        for (int i = 0; i < str.length(); i++) {
            /* 获取一个字符 */
            String temp = str.substring(i, i + 1);
            /* 判断是否为中文字符 */

            if (temp.matches("[\u0391-\uFFE5]")) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 描述 字符串换行,将长字符串（长度大于页面宽度）构是成一个短字符串（长度小于等于页面宽度），中文算2个字节
     *
     * @param str       待构建的长字符串
     * @param pageWidth 指定页面的宽度
     * @return 构建的短字符串
     */
    public static String lineBreak(String str, int pageWidth) {
        // The builder collects every wrapped line; `lineBreak_s` appends to it recursively and
        // returns it.
        StringBuilder shortStr = new StringBuilder();
        return lineBreak_s(shortStr, str, pageWidth).toString();
    }

    /**
     * 描述 实现字符串换行
     *
     * @param shortStr  待构建的短字符串
     * @param str       长字符串
     * @param pageWidth 指定页面的宽度
     * @return 构建的短字符串
     */
    private static StringBuilder lineBreak_s(StringBuilder shortStr, String str, int pageWidth) {
        // Input that fits is padded to exactly `pageWidth` at the bottom of the recursion. Longer
        // input is cut into a full line plus a remainder that is processed again.
        if (chineseLength(str) > pageWidth) {  //判断字符串的中文字符长度是否大于指定宽度
            int tempLength = 0; //记录当前长度
            int i = 0;
            for (; i < str.length(); i++) { //遍历字符串
                String temp = str.substring(i, i + 1); //截取单个字符
                if (temp.matches("[\u0391-\uFFE5]")) { //判断是否为中文字符
                    tempLength += 2; //加两位长度
                } else {
                    tempLength += 1; //加一位长度
                }
                // When a wide character would overshoot the width, the loop stops before it and
                // that character starts the next line. For example, "abc中" at width 4 gives "abc"
                // + 1 space + "\n", and then "中" + 2 spaces.
                if (tempLength > pageWidth) { //当前长度大于页面宽度时退出循环
                    break;
                } else if (tempLength == pageWidth) {
                    // An exact fit includes the current character, so "abcdef" at width 4 splits
                    // after "abcd" and ends as "abcd\nef  ".
                    i++;
                    break;
                }
            }
            //将字符串进行分割
            shortStr.append(str.substring(0, i)); //分割前半部分字符串
            // Each broken line is padded to `pageWidth` before its newline, so every printed line
            // has the same width.
            shortStr.append(createSpace(pageWidth - chineseLength(str.substring(0, i))) + "\n"); //在字符串后加上空格，换行符
            return lineBreak_s(shortStr, str.substring(i), pageWidth); //递归后半部分字符串
        } else { //长度未超过页面宽度
            shortStr.append(str + createSpace(pageWidth - chineseLength(str))); //加上空格补齐到页面宽度
            return shortStr;
        }

    }

    /**
     * 描述 创建宽度的空格，用于宽度补齐，
     *
     * @param count 创建空格的个数，count小于等于0时返回空字符串
     * @return 创建的空格字符串
     */
    public static String createSpace(int count) {
        // Zero or negative counts skip the loop, which lets callers pass an unchecked width
        // difference.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * 标题格式化
     *
     * @param printStr 标题文本
     */
    public static String titleFormat(String printStr) {
        // Lengths here are character counts, not the 2-column widths used elsewhere.
        int prtLength = printStr.length();
        StringBuilder prtName = new StringBuilder(printStr);
        StringBuilder sb = new StringBuilder();
        try {

            // Titles of up to 8 characters print at double width and height in bold. Titles of 9
            // to 21 characters print at double height only. Longer titles print at normal size.
            if (prtLength <= 8) {
                //双倍高倍宽
                sb.append(PrinterCmdUtils.bothDouble());
                //字体加粗
                sb.append(PrinterCmdUtils.boldOn());
                sb.append(prtName);
                sb.append("\n");
                // Bold and size are switched back off after the title, so the following lines
                // print at normal style.
                sb.append(PrinterCmdUtils.boldOff());
                //字体大小恢复
                sb.append(PrinterCmdUtils.ZoomCancel());

            } else if (prtLength > 8 && prtLength <= 21) {
                //倍高
                sb.append(PrinterCmdUtils.longitudinalDouble());
                //字体加粗
                sb.append(PrinterCmdUtils.boldOn());
                sb.append(prtName);
                sb.append("\n");
                sb.append(PrinterCmdUtils.boldOff());
                //字体大小恢复
                sb.append(PrinterCmdUtils.ZoomCancel());

            } else {
                //原大小
                prtName.insert(21, "\n");
                sb.append(prtName);
                sb.append("\n");

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static String getNoFormat(String type,String orderSn) {
        StringBuilder sb = new StringBuilder();
        try {
            //双倍高倍宽
            sb.append(PrinterCmdUtils.bothDouble());
            //字体加粗
            sb.append(PrinterCmdUtils.boldOn());
            // The order number prints at double size and bold, followed by a blank line, and the
            // style is reset afterwards.
            sb.append(type+orderSn + "\n\n");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.ZoomCancel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static String frontFormat(String type, String str) {
        // Left-aligns `type` + `str` and pads to 42 columns; text wider than 42 gets no padding.
        String space = createSpace(42 - chineseLength(type + str));
        return "" + type + str + space + "\n";
    }

    /**
     * 只有一行且名称开头的格式化文本
     */
    public static String totleFormat_80(String title, String content) {
        // Puts the title at the left and the content right-aligned so the line fills 42 columns.
        String spaces = createSpace(42 - chineseLength(title) - chineseLength(content));
        String s = content + "\n";
        return title + spaces + s;
    }

    public static String frontFormat_58(String type) {
        // Pads a single label to 25 columns, which is narrower than the 30 used by the
        // two-argument overload.
        String space = createSpace(25 - chineseLength(type));
        return "" + type + space + "\n";
    }

    /**
     * 58mm一行文本，补齐空格
     *
     * @param type 前缀
     * @param str  内容
     * @return 格式化后的文本
     */
    public static String frontFormat_58(String type, String str) {
        String space = createSpace(30 - chineseLength(type + str));
        return "" + type + str + space + "\n";
    }


    public static String titleCenterFormat_58(String inputString) {
        String needChar = inputString;
        String title80 = "";
        // Carriage returns and line feeds are removed first, so the centred title stays on one
        // line.
        title80 = needChar.replaceAll("\r", "");
        title80 = title80.replaceAll("\n", "");
        String add = "";
        int len = 0;
        // Half of the free space out of 30 columns goes on the left, and the cast rounds down: 7
        // free columns give 3 leading spaces. A negative result gives no padding.
        len = (int) ((30 - PrintToolsUtil.length(title80)) / 2.0);
        add = getBlankBySize(len);
        return add + title80 + "\n";

    }

    public static String titleCenterFormat_60(String str) {
        // Same centring as `titleCenterFormat_58`, but without stripping newlines and without
        // adding a trailing newline.
        int len = (int) ((30d - PrintToolsUtil.length(str)) / 2);
        String blankStr = getBlankBySize(len);
        return blankStr + str;
    }

    /**
     * 描述 根据指定的长度返回相应数量的空格字符
     *
     * @param blankSize 获取空字符的数量
     * @return 返回空字符
     */
    public static String getBlankBySize(int blankSize) {
        String result = "";
        // Builds the result by repeated string concatenation; otherwise it behaves like
        // `createSpace`.
        for (int i = 0; i < blankSize; i++) {
            result += " ";
        }
        return result;
    }

    /**
     * 描述 两行标题
     */
    public static String twoLineTitle(String type, String content, int type58) {
        StringBuilder sb = new StringBuilder();
        // A `type58` of 0 means 58 mm: `type` on the left, and `content` right-aligned so the line
        // ends at column 30. Any other value uses 48 columns.
        if (type58 == 0) {
            sb.append(type);
            int spacing_58 = 30 - chineseLength(type + content);
            Log.e("TAG", "间距是:" + spacing_58);
            // When `type` plus `content` is wider than 30, the negative count adds no spaces and
            // `content` is left out, so only `type` is printed.
            if (spacing_58 >= 0) {
                sb.append(createSpace(spacing_58));
                sb.append(content);
            } else {
                sb.append(createSpace(spacing_58));
            }
        } else {
            sb.append(type);
            sb.append(createSpace(48 - chineseLength(type + content)));
            sb.append(content);
        }
        return sb.toString() + "\n";
    }


    /**
     * 描述 两行标题(主要考虑到菜品名称的字体----比较特殊)
     */
    public static String twoLineTitle(String type, String content, int type58, PrintTemplateDetails printTemplateDetails) {
        StringBuilder sb = new StringBuilder();
        // Here `spacing_58` is the target total line width for the current font size. It stays 0
        // when the template is null or has another size, and then no padding is added at all.
        if (type58 == 0) {
            sb.append(type);
            int spacing_58 = 0;
            if (printTemplateDetails != null) {
                if (printTemplateDetails.fontSize == 0) {
                    spacing_58 = 30;
                    Log.e("TAG", "title1--" + type + "走的fontSize0");

                } else if (printTemplateDetails.fontSize == 1) {
                    // With font size 1, content of up to 10 characters aims at 23 columns; longer
                    // content aims at 1, which in practice means no padding.
                    if (content.length() <= 6) {
                        spacing_58 = 23;


                    } else if (content.length() <= 10) {
                        spacing_58 = 23;


                    } else {
                        spacing_58 = 1;

                    }
                    Log.e("TAG", "title1--" + type + "走的fontSize1");

                } else if (printTemplateDetails.fontSize == 2) {
                    Log.e("TAG", "title1--" + type + "走的fontSize2");
                    if (content.length() <= 6) {
                        spacing_58 = 20;

                    } else if (content.length() <= 8) {
                        //汉字不超过2个时才使用该间距
                        if (GetHanNumFromString(content) <= 2) {
                            spacing_58 = 20;
                        }

                    } else {
                        spacing_58 = 1;

                    }

                }
            }

            // The padding is the target minus the measured width, for example 23 − width("合计5.00")
            // = 23 − 8 = 15 spaces. Negative values add nothing.
            int lastSpacing_58 = spacing_58 - chineseLength(type + content);
            Log.e("TAG", "所以之后的间距是:" + type + "---------" + spacing_58 + "-----------" + lastSpacing_58);
            sb.append(createSpace(lastSpacing_58));
            sb.append(content);

        } else {
            sb.append(type);
            sb.append(createSpace(48 - chineseLength(type + content)));
            sb.append(content);
        }
        return sb.toString() + "\n";
    }

    /**
     * 描述 三行标题
     */
    public static String threeLineTitle(String name, String calculation, String priceNumber, int type) {
        StringBuilder stringBuilder = new StringBuilder();
        // On 58 mm, `name` and `calculation` together fill 17 columns and `priceNumber` is
        // right-aligned in 13, which totals 30. On 80 mm the split is 26 + 22 = 48.
        if (type == 0) {
            stringBuilder.append(name);
            stringBuilder.append(createSpace(17 - chineseLength(name + calculation)));
            stringBuilder.append(calculation);
            stringBuilder.append(createSpace(13 - chineseLength(priceNumber)));
            stringBuilder.append(priceNumber);
        } else {
            stringBuilder.append(name);
            stringBuilder.append(createSpace(26 - chineseLength(name + calculation)));
            stringBuilder.append(calculation);
            stringBuilder.append(createSpace(22 - chineseLength(priceNumber)));
            stringBuilder.append(priceNumber);
        }
        return stringBuilder.toString() + "\n";
    }

    /**
     * 描述 四行标题
     * type 0是58打印机，1是80打印机
     */
    public static String fourLineTitle(String name, String price, String consumption, String fee, int type) {
        StringBuilder stringBuilder = new StringBuilder();
        if (type == 0) {
            stringBuilder.append(name);
            // `price` is right-aligned in a 10-column field after the name. `consumption` and
            // `fee` each get a 10-column field when they are longer than 2 characters, and a
            // 7-column field otherwise.
            int a = 10 - chineseLength(price);
            stringBuilder.append(createSpace(a));
            stringBuilder.append(price);
            Log.e("TAG", price + "间距是" + a);
            int b;
            if (consumption.length() > 2) {
                b = 10 - chineseLength(consumption);
            } else {
                b = 7 - chineseLength(consumption);
            }
            stringBuilder.append(createSpace(b));
            stringBuilder.append(consumption);
            Log.e("TAG", consumption + "间距是" + b);
            int c;
            if (fee.length() > 2) {
                c = 10 - chineseLength(fee);
            } else {
                c = 7 - chineseLength(fee);
            }
            stringBuilder.append(createSpace(c));
            stringBuilder.append(fee);
            Log.e("TAG", fee + "间距是" + c);
        } else {
            // On 80 mm, `name` is followed directly by the padding for `price`, so the name's own
            // width is not subtracted.
            stringBuilder.append(name);
            stringBuilder.append(createSpace(26 - chineseLength(price)));
            stringBuilder.append(price);
            stringBuilder.append(createSpace(22 - chineseLength(consumption)));
            stringBuilder.append(consumption);
            stringBuilder.append(createSpace(22 - chineseLength(fee)));
            stringBuilder.append(fee);
        }
        return stringBuilder.toString() + "\n";
    }


    /**
     * 描述 类似四行标题(商品部分)
     * type 0是58打印机，1是80打印机
     */
    public static String fourLineContentShort(String a, String b, String c, String d, int type) {
        StringBuilder stringBuilder = new StringBuilder();
        if (type == 0) {
            stringBuilder.append(a);
            // On 58 mm, `b` and `c` are right-aligned in 8-column fields. `d` gets 10 columns when
            // it is longer than 2 characters, and 8 otherwise.
            int first = 8 - chineseLength(b);
            stringBuilder.append(createSpace(first));
            stringBuilder.append(b);
            Log.e("TAG", b + "间距是" + first);
            int second;
            second = 8 - chineseLength(c);
            stringBuilder.append(createSpace(second));
            stringBuilder.append(c);
            Log.e("TAG", c + "间距是" + second);
            int third;
            if (d.length() > 2) {
                third = 10 - chineseLength(d);
            } else {
                third = 8 - chineseLength(d);
            }
            stringBuilder.append(createSpace(third));
            stringBuilder.append(d);
            Log.e("TAG", d + "间距是" + third);
        } else {
            stringBuilder.append(a);
            stringBuilder.append(createSpace(26 - chineseLength(b)));
            stringBuilder.append(b);
            stringBuilder.append(createSpace(22 - chineseLength(c)));
            stringBuilder.append(c);
            stringBuilder.append(createSpace(22 - chineseLength(d)));
            stringBuilder.append(d);
        }
        return stringBuilder.toString() + "\n";
    }

    /**
     * 描述 类似四行标题(商品部分太长了)
     * type 0是58打印机，1是80打印机
     */
    public static String fourLineContentShortt(String a, String b, String c, String d, int type) {
        StringBuilder stringBuilder = new StringBuilder();
        if (type == 0) {
            stringBuilder.append(a);
            // `getSpacing` returns 17 − width for widths 1 to 9, so subtracting 7 pads `a` out to
            // 10 columns. For example, width 5 gives 12 − 7 = 5 spaces. Widths of 10 or more give
            // 0.
            int first0 = getSpacing(a) - 7;
            stringBuilder.append(createSpace(first0));
            stringBuilder.append(b);
            Log.e("TAG", b + "间距是" + first0 + "---");
            int second;
            second = 8 - chineseLength(c);
            stringBuilder.append(createSpace(second));
            stringBuilder.append(c);
            Log.e("TAG", c + "间距是" + second);
            int third;
            if (d.length() > 2) {
                // A `d` longer than 2 characters gets a 9-column field, one less than in
                // `fourLineContentShort`.
                third = 9 - chineseLength(d);
            } else {
                third = 8 - chineseLength(d);
            }
            stringBuilder.append(createSpace(third));
            stringBuilder.append(d);
            Log.e("TAG", d + "间距是" + third);
        } else {
            stringBuilder.append(a);
            stringBuilder.append(createSpace(26 - chineseLength(b)));
            stringBuilder.append(b);
            stringBuilder.append(createSpace(22 - chineseLength(c)));
            stringBuilder.append(c);
            stringBuilder.append(createSpace(22 - chineseLength(d)));
            stringBuilder.append(d);
        }
        return stringBuilder.toString() + "\n";
    }


    /**
     * 按权值把四列文本分配到一行宽度内，超出列宽的内容自动换行
     */
    public static List<String> getTextFourEqually(String barCode, String goodsName, String salePrice, String oneLine, double w1, double w2, double w3, double w4) {
        List<String> printString = new ArrayList<>();
        // The row is 32 columns wide. Each column gets a share in proportion to its weight,
        // rounded down. With weights 1, 2, 1, 1 the sum is 5, so the shares are 0.2, 0.4, 0.2 and
        // 0.2, which give 6, 12, 6 and 6 columns.
        int space = 32;
        double sumWidth = w1 + w2 + w3 + w4;  //总权值
        // `BigDecimalUtils.divide` returns the ratio as text, which is parsed back to a double
        // here.
        double rate1 = Double.parseDouble(BigDecimalUtils.divide(w1, sumWidth, 3));  //权值占比为
        int w1_80 = (int) (space * rate1);  //计算出对应的打印列的宽度
        double rate2 = Double.parseDouble(BigDecimalUtils.divide(w2, sumWidth, 3));
        int w2_80 = (int) (space * rate2);
        double rate3 = Double.parseDouble(BigDecimalUtils.divide(w3, sumWidth, 3));
        int w3_80 = (int) (space * rate3);
        double rate4 = Double.parseDouble(BigDecimalUtils.divide(w4, sumWidth, 3));
        int w4_80 = (int) (space * rate4);

        // The first three columns wrap one column narrower than their share, because `wrapString`
        // adds a trailing space to each piece. The fourth column uses its full width and gets no
        // trailing space.
        List<String> col1 = wrapString(barCode, w1_80 - 1, false);

        List<String> col2 = wrapString(goodsName, w2_80 - 1, false);
        List<String> col3 = wrapString(salePrice, w3_80 - 1, false);
        List<String> col4 = wrapString(oneLine, w4_80, true);
        // 遍历每一列数据
        int col1Size = col1.size();
        int col2Size = col2.size();
        int col3Size = col3.size();
        int col4Size = col4.size();
        //获取列表的最大值
        int maxRow = Math.max(Math.max(col1Size, col2Size), Math.max(col3Size, col4Size));
        for (int i = 0; i < maxRow; i++) {
            StringBuilder lineBuilder = new StringBuilder();
            String cell1 = i < col1Size ? col1.get(i) : "";
            String cell2 = i < col2Size ? col2.get(i) : "";
            String cell3 = i < col3Size ? col3.get(i) : "";
            String cell4 = i < col4Size ? col4.get(i) : "";

            lineBuilder.append(cell1);
            lineBuilder.append(addStrSpace(w1_80 - chineseLength(cell1)));

            int spaceNum2 = w2_80 - chineseLength(cell2);
            int x2 = spaceNum2 % 2;
            int middle = spaceNum2 / 2;
            lineBuilder.append(cell2);
            // Cells in columns 2 and 3 are left-aligned and padded to their share; the values
            // `x2`, `middle`, `x3` and `middle3` are not used for the layout.
            lineBuilder.append(addStrSpace(spaceNum2));

            int spaceNum3 = w3_80 - chineseLength(cell3);
            int x3 = spaceNum3 % 2;
            int middle3 = spaceNum3 / 2;
            lineBuilder.append(cell3);
            lineBuilder.append(addStrSpace(spaceNum3));


            int spaceNum4 = w4_80 - chineseLength(cell4);
            // The last column is right-aligned by putting its padding before the text.
            if (spaceNum4 > 0) {
                lineBuilder.append(addStrSpace(spaceNum4));
            }
            lineBuilder.append(cell4);


            String s = lineBuilder.toString();
            int length = chineseLength(s);
            // A row wider than 32, for example when a wide character lands at a column's edge, is
            // shortened by deleting the excess number of spaces. The deletion works from the
            // right, so it can remove spaces between columns as well as at the end.
            if (length > 32) {
                int spaceCount = length - 32;
                // 从右边删除空格
                String trimmedStr = removeSpacesFromRight(s, spaceCount);
                s = trimmedStr;
            }
            //添加字符到集合
            printString.add(s);

        }
        Log.e("TAG", "打印的string是" + printString);
        return printString;
    }

    public static String removeSpacesFromRight(String input, int maxSpaces) {
        // A null input, or a count of zero or less, returns the input unchanged.
        if (input == null || maxSpaces <= 0) {
            return input;
        }

        StringBuilder sb = new StringBuilder(input);
        int spaceCount = 0;

        // 从右侧开始遍历
        for (int i = sb.length() - 1; i >= 0 && spaceCount < maxSpaces; i--) {
            if (sb.charAt(i) == ' ') {
                sb.deleteCharAt(i);
                spaceCount++;
            }
        }

        return sb.toString();
    }

    /**
     * 描述 三行标题，58mm和80mm
     */

    public static String threeLine(String column1, String column2, String column3, int type) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            int num;
            // Widths here are GB2312 byte counts, where a Chinese character is 2 bytes and a space
            // is 1, so the divisor is 1. In the 58 mm layout, "可乐" (4 bytes) gets 15 − 4 = 11
            // spaces. Then `column2` "2" and `column3` "6.00" get 15 − 1 − 4 = 10 spaces between
            // them, for a total of 30.
            if (type == 0) {
                // 58打印,没有列表线时使用
                stringBuilder.append(column1);
                num = ((30 / 2) - (column1.getBytes("GB2312").length)) / (" ".getBytes("GB2312").length);
                for (int b = 0; b < num; b++) {
                    stringBuilder.append(" ");//左边对齐
                }
                num = ((30 / 2) - (column2.getBytes("GB2312").length) - (column3.getBytes("GB2312").length)) / (" ".getBytes("GB2312").length);
                stringBuilder.append(column2);
                for (int j = 0; j < num; j++) {
                    stringBuilder.append(" ");//右边对齐
                }
                stringBuilder.append(column3);//右边对齐
            } else {
                //80打印
                stringBuilder.append(column1);
                // The 80 mm layout splits 48 into two halves of 24 in the same way.
                num = ((48 / 2) - (column1.getBytes("GB2312").length)) / (" ".getBytes("GB2312").length);
                for (int b = 0; b < num; b++) {
                    stringBuilder.append(" ");//左边对齐
                }
                num = ((48 / 2) - (column2.getBytes("GB2312").length) - (column3.getBytes("GB2312").length)) / (" ".getBytes("GB2312").length);
                stringBuilder.append(column2);
                for (int j = 0; j < num; j++) {
                    stringBuilder.append(" ");//右边对齐
                }
                stringBuilder.append(column3);//右边对齐
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString() + "\n";
    }

    // 使用正则表达式匹配字符串中的汉字
    public static int GetHanNumFromString(String str) {
        int count = 0;
        // The pattern has no groups, so `groupCount()` is 0 and the inner loop adds exactly one
        // per matched Han character.
        String regex = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }


    /**
     * @Description:获取对应的间距数*/
    public static int getSpacing(String title) {
        // For widths 1 to 9 the result is 17 − width. Width 0 gives 16, and any width of 10 or
        // more gives 7.
        int spacing = 8;
        int textLength = chineseLength(title);
        if (textLength >= 10) {
            spacing = 7;
        } else if (textLength == 9) {
            spacing = 8;
        } else if (textLength == 8) {
            spacing = 9;
        } else if (textLength == 7) {
            spacing = 10;
        } else if (textLength == 6) {
            spacing = 11;
        } else if (textLength == 5) {
            spacing = 12;
        } else if (textLength == 4) {
            spacing = 13;
        } else if (textLength == 3) {
            spacing = 14;
        } else if (textLength == 2) {
            spacing = 15;
        } else {
            spacing = 16;
        }
        return spacing;
    }


    //按宽度换行
    public static List<String> wrapString(String str, int lineWidth, Boolean togther) {
        List<String> lines = new ArrayList<>();
        // Null or empty input gives an empty list, which `getTextFourEqually` treats as a column
        // with no lines.
        if (str == null || str.isEmpty()) {
            return lines;
        }

        StringBuilder line = new StringBuilder();
        int currentLineLength = 0;

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            int charLength = chineseLength(String.valueOf(c));

            // 判断当前行是否会超出宽度限制
            if (currentLineLength + charLength > lineWidth) {
                // 保存当前行
                lines.add(line.toString() + (togther ? "" : " "));
                // 清空当前行内容
                line.setLength(0);
                currentLineLength = 0;
            }

            // 添加字符到当前行
            line.append(c);
            currentLineLength += charLength;
        }

        // 添加最后一行
        if (currentLineLength > 0) {
            lines.add(line.toString() + (togther ? "" : " "));
        }

        return lines;
    }

    public static String addStrSpace(int spaceNum) {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < spaceNum; j++) {
            sb.append(" ");
        }

        return sb.toString();
    }

    //返回58mm的星号格式
    public static String asteriskLine58() {
        return "******************************" + "\r\n";
    }

    /**
     * 描述 获取一个字符的中文或英文长度，如果是中文，返回2，否则返回1
     *
     * @param c 一个字符
     * @return 判断字符的长度1或者2
     */


    private static int getCharLength(char c) {
        // Only U+4E00 to U+9FFF count as 2 here, a narrower range than the one `chineseLength`
        // uses.
        if ((c >= '\u4e00') && (c <= '\u9fff')) {
            return 2;
        } else {
            return 1;
        }
    }

    //只有58mm的"-"格式
    public static String getOneLine58() {
        // Line endings here are CRLF, while the formatting methods above end lines with a bare
        // "\n".
        return "------------------------------" + "\r\n";
    }

    //只有80mm的"-"格式
    public static String getOneLine80() {
        return "------------------------------------------" + "\r\n";
    }

    //80的
    public static String line48() {
        return "------------------------------------------------" + "\r\n";
    }
}
