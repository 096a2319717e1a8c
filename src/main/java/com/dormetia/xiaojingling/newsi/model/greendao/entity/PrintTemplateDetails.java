package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import java.io.Serializable;

/**
 * One line of a print template: printed when available is 1, with its font size and weight.
 */
public class PrintTemplateDetails implements Serializable {
    public int available;
    public int fontSize;
    public int fontWeight;
    public String content;

    public String getContent() {
        return content;
    }
}
