/*
 * Raw material attached to a goods item, with price, stock count and an isChecked selection flag
 * that starts false.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

//编辑商品 原料
public class MaterialInfo {
    /**
     * 原料Id
     */
    public long materialId;
    /**
     * 原料名称
     */
    public String materialName;
    /**
     * 原料价格
     */
    public double materialPrice;
    /**
     * 原料状态
     */
    public String materialStatus;
    /**
     * 库存数量
     */
    public int materialCount;

    public boolean isChecked;


}
