/*
 * Collects a discount breakdown from lists of goods and coupon entries, String amounts for several
 * kinds, activity fields, a total and a list of direct reductions. It also carries the code and
 * msg fields inherited from BaseInfo. Nothing is summed: totalFavorPrice holds only what was last
 * set, so changing any part leaves it as it was. The three lists are stored and returned by
 * reference, with no copy, and are null until set.
 */
package com.dormetia.xiaojingling.newsi.model.bean.cashier;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

public class CashierDiscountInfo extends BaseInfo {

    // 商品优惠
    private List<CashierDiscountGoods> goodDiscounts;
    /**
     * Each String amount in this class is stored unparsed; null means never set, which is not the
     * same as "0".
     */
    private String goodsSpecialFavorPrice;
    // 优惠券优惠
    private List<CashierDiscountCoupon> conpons;
    /**
     * Stored separately from the conpons list, so it is not recomputed when that list changes.
     */
    private String couponfavorPrice;
    // 红包优惠
    private String redFavorPrice;
    // 折扣优惠
    private String discountFavorPrice;
    // 满减优惠
    private String subtractFavorPrice;
    /**
     * activityType and activityName are free Strings with no link checked between them or to the
     * amounts.
     */
    private String activityType;
    private String activityName;
    // 总优惠金额
    private String totalFavorPrice;

    /**
     * These accessors come before their field's declaration, which Java allows because fields are
     * visible throughout the class body.
     */
    public List<GoodsDirectReductions> getGoodsDirectReductions() {
        return goodsDirectReductions;
    }

    public void setGoodsDirectReductions(List<GoodsDirectReductions> goodsDirectReductions) {
        this.goodsDirectReductions = goodsDirectReductions;
    }

    // 直接满减优惠
    private List<GoodsDirectReductions> goodsDirectReductions;

    public void setTotalFavorPrice(String totalFavorPrice) {
        this.totalFavorPrice = totalFavorPrice;
    }

    public String getTotalFavorPrice() {
        return totalFavorPrice;
    }

    public void setDiscountFavorPrice(String discountFavorPrice) {
        this.discountFavorPrice = discountFavorPrice;
    }

    public String getDiscountFavorPrice() {
        return discountFavorPrice;
    }

    public void setSubtractFavorPrice(String subtractFavorPrice) {
        this.subtractFavorPrice = subtractFavorPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getSubtractFavorPrice() {
        return subtractFavorPrice;
    }

    public void setRedFavorPrice(String redFavorPrice) {
        this.redFavorPrice = redFavorPrice;
    }

    public String getRedFavorPrice() {
        return redFavorPrice;
    }

    public void setCouponfavorPrice(String couponfavorPrice) {
        this.couponfavorPrice = couponfavorPrice;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCouponfavorPrice() {
        return couponfavorPrice;
    }

    public void setGoodsSpecialFavorPrice(String goodsSpecialFavorPrice) {
        this.goodsSpecialFavorPrice = goodsSpecialFavorPrice;
    }

    public String getGoodsSpecialFavorPrice() {
        return goodsSpecialFavorPrice;
    }

    public List<CashierDiscountCoupon> getConpons() {
        return conpons;
    }

    public void setConpons(List<CashierDiscountCoupon> conpons) {
        this.conpons = conpons;
    }

    public List<CashierDiscountGoods> getGoodDiscounts() {
        return goodDiscounts;
    }

    public void setGoodDiscounts(List<CashierDiscountGoods> goodDiscounts) {
        this.goodDiscounts = goodDiscounts;
    }

    /**
     * code and msg are not declared here; these accessors use the fields inherited from BaseInfo.
     * Assigning a String here and returning it from getCode() only compiles if that field is a
     * String visible to this subclass.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
