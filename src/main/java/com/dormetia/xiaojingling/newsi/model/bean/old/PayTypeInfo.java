package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * A pay method line of a refund receipt.
 */
public class PayTypeInfo {
    public String payType;

    public String getPayType() {
        return payType;
    }
}
