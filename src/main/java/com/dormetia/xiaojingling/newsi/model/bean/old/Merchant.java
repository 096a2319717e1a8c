package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * The merchant shown on receipts.
 */
public class Merchant {
    public String nameCn;

    public String getNameCn() {
        return nameCn;
    }
}
