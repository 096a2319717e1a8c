/*
 * Print settings for one line, all held as strings; the defaults are text content, size "2", left
 * position, zero offset and no bold or italic.
 */
package com.dormetia.xiaojingling.newsi.print.pos.liandi;

/**
 * 行格式化
 */
public class PrintLineInfo {
    public String contenttype = "txt";
    public String content = "";
    public String size = "2";
    public String position = "left ";
    public String offset = "0";
    public String bold = "0";
    public String italic = "0";
    public String height = "-1";

}
