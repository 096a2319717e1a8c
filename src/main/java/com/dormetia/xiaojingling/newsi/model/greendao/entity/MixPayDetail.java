package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import java.io.Serializable;

/**
 * One part of a mixed payment: pay type (WXPAY, ALIPAY, MPAY ...) and the amount it took.
 */
public class MixPayDetail implements Serializable {
    public String mixPayType;
    public String mixReceiptAmount;
}
