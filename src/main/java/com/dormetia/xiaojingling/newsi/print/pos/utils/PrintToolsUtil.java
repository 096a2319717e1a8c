/*
 * Helpers for receipt layout and printer status text: length counts each char at or above 0x80 as
 * two columns, and getPrintErrorInfo maps status codes to messages.
 */
package com.dormetia.xiaojingling.newsi.print.pos.utils;

public class PrintToolsUtil {
    /**
     * 计算字符串长度，非ASCII字符按2计
     */
    public static int length(String s) {
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

    /**
     * 判断是否是ASCII字符
     */
    public static boolean isLetter(char c) {
        int k = 0x80;
        // c / 0x80 is 0 exactly when c < 128, so 'a' counts as ASCII and length("a中") = 1 + 2 = 3.
        return c / k == 0 ? true : false;
    }

    /**
     * 获取打印机错误信息
     */
    public static String getPrintErrorInfo(int code) {
        String msg = "";
        // Code 5, and any code outside 0-4 and 6, leaves msg as the empty string.
        switch (code) {
            case 0:
                msg = "打印机未知错误";
                break;
            case 1:
                msg = "打印机缺纸";
                break;
            case 2:
                msg = "打印机卡纸";
                break;
            case 3:
                msg = "打印机正常";
                break;
            case 4:
                msg = "打印机高温";
                break;
            case 6:
                msg = "连接打印机失败";
                break;
        }
        return msg;
    }

}
