package com.dormetia.xiaojingling.newsi.model.bean.request;

import java.util.List;

public class PayRequest {
    /**
     * Stays null unless assigned, so readers must check it before iterating.
     */
    public List<MixedPayBean> mixedList;//组合支付

    public String authCode; //	支付授权码	String	C扫B条码、二维码
    public String physicalCardUid; //16进制 大写
    public String memberPayPsw; //"会员付款密码 或会员卡交易密码"

    public String outTradeNo; //	商户订单号	String	不可重复(由POS端提供)

    public String operatorId;//"操作用户ID"

    public double totalAmount; //总金额
    public double unDiscountAmount;//不参与优惠金额

    public double discountAmount; //优惠金额
    /**
     * 0 until assigned.
     */
    public long memberId; //会员信息
}
