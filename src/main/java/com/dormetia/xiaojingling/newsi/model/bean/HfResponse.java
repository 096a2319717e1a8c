/*
 * Plain holder of payment terminal response fields such as batch, reference, voucher and card
 * identifiers.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * 汇付返回给印刷api
 */

public class HfResponse {

    public String batchId ;
    public String refNo;//参考号
    public String cardType;//卡类型
    public String responseCode ;
    public String voucherNo ;//凭证号
    public String payCardId ;
}
