/*
 * Describes a sellable goods item. price and discountAmount are doubles, while the id, type,
 * weight and the comma-separated gun, grade and type lists are text.
 */
package com.dormetia.xiaojingling.newsi.model.bean.oil;

public class OilGoodsInfo {
    public String goodsId; //商品ID
    public String goodsName;
    public String goodsType; //商品类别，1单品/2批量生加油挂账商品/3储值商品/4自定义商品。
    public String goodsWeight;
    public double discountAmount;// 保留2位小数
    public String oilGun; //仅oilsUnit为3时返回，表示该商品可选油枪，多个油枪以逗号分隔。
    public String oilsInfo; //仅oilsUnit为3时返回，表示该商品可选油号，多个油号以逗号分隔。
    public String oilsType; //仅oilsUnit为3时返回，表示该商品可选油类型，多个油类型以逗号分隔。
    public double price;// 保留2位小数

    public OilGoodsInfo() {
    }

}
