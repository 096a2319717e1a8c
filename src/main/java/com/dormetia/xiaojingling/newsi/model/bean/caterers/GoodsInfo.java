/*
 * Editable goods record that gathers a product's base fields together with its materials, images,
 * attribute options and per-spec SKU rows, and is Serializable so the whole graph can be
 * serialized at once.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import java.io.Serializable;
import java.util.List;

//编辑商品
public class GoodsInfo implements Serializable {
    public long goodsId;
    public String goodsName;
    public String goodsForm;
    public String goodsDesc;
    public long categoryId;
    public int stockShowType;
    public int goodsSpecType;
    //0手动停售  1 正常
    public int goodsStatus;
    public int goodsSort;

    public int buyDayLimitNum;
    public int buyMinNum;
    public int goodsInitSales;
    //1仅线下售卖商品   2线下和小程序售卖商品 3仅小程序售卖商品
    public int goodsType;
    public String goodsSellingPoint;
    public int goodsRequired;
    public double goodsPackFee;
    public String goodsShareDesc;
    public String merchantCode;

    public int operatorId;


    public List<MaterialInfo> goodsMaterials;


    public List<String> goodsImgs;
    /**
     * Each AttributesInfo carries its own option list; AttributesInfo turns those options into
     * CategoryInfo rows.
     */
    public List<AttributesInfo> attributes;
    /**
     * Each entry is one sellable spec with its own prices and stock; GoodsSpecInfo's natural order
     * sorts them by stock, lowest first.
     */
    public List<GoodsSpecInfo> goodsSpec;



    public int discountType;
}
