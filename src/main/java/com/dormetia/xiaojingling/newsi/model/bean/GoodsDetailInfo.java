package com.dormetia.xiaojingling.newsi.model.bean;

public class GoodsDetailInfo {

    public String oilGun;      //油枪ID
    public String oilsInfo;     //油品信息
    public String goodsWeight;     //商品重量
    public String goodsId;    //商品id
    public String goodsName;  //名称
    public double price;      //实际支付金额(折前)
    public int quantity;   //商品数量
    public int goodsType;      // 0：黑名单（黑名单折扣不可用） 1：焦油商品 2：符合（符合商品折扣可用）
    public double adjustDiscountAmt;//修改优惠的金额
    /**
     * 商品优惠金额
     */
    public double discountAmount;

}
