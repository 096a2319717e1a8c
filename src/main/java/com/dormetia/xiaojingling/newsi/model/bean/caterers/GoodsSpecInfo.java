/*
 * One goods spec with its prices, unit and stock, Serializable and naturally ordered by stock.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import java.io.Serializable;

public class GoodsSpecInfo implements Serializable,Comparable<GoodsSpecInfo> {
    public int skuId;
    /**
     * 规格名称，比如 单份/整份
     */
    public String name;
    /**
     * 库存单位，比如 份/盒/瓶/kg
     */
    public String unit;
    public int unitType;
    public String barcode;
    public String code;
    public double price;
    public double skuPackFee;
    public double costPrice;
    public double originalPrice;
    public double memberPrice;
    public int stockType;
    public int skuStockStatus;
    public int maxStock;

    /**
     * -1 marks stock not yet set, and sorts such a spec ahead of any with zero or more.
     */
    public int stock = -1;
    /**
     * 初始库存
     */
    public int initStock = 0;


    @Override
    public int compareTo(GoodsSpecInfo o) {
        if(this.stock > o.stock){
            return 1;
        }else if(this.stock < o.stock){
            return -1;
        }else{
            return 0;
        }
    }
}
