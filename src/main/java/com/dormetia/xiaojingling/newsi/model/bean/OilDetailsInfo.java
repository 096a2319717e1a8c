package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * describe:
 * <p>
 */
public class OilDetailsInfo {
    public String goodsId;	//商品ID	String	商品ID
    public double price;	//商品价格	number	商品价格
    public String goodsName;	//商品名称	String	商品名称
    public int goodsType;	//商品类型	int	payee0：收款1：支出票据2：油枪3：捆绑手续费4：捆绑金额
    /**
     * goodsWeight is text while price is a double. Parse it before any arithmetic.
     */
    public String goodsWeight;	//商品重量	String	人民币重量升
    public double discountAmount;	//手动调价之前的金额	numeric	手动调价之前的金额
    //[{"goodsId":148,"price":0.01,"goodsName":"\u6c7d\u67b90#","goodsType":2,
    // "autoDiscount":0,"couponDiscount":0,"discountAmount":0.01}]
    public String oilGun;//";//"oilGun": "QCL02-1",  //QCL05表示5号油枪
    /**
     * A JSON array kept as a string. It is not parsed here and must be decoded separately.
     */
    public String oilsInfo;//是否调价等字段   "[{\"goodsId\":461,\"price\":0.01,\"preferentialAmount\":0.01,\"goodsName\":\"回收汽柴油\",\"Coupon\":[{\"goodsId\":\"\",\"couponPrice\":0,\"price\":0.01}],\"goodsType\":2,\"isSubsidy\":0,\"goodsWeight\":0}]",
    public double adjustDiscountAmt;	//手动调价小计	numeric	手动调价小计
}
