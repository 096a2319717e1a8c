/*
 * Holds one sales order's payment breakdown as a serializable bean. Every amount is a String, with
 * one field per payment channel or adjustment, next to the order number, flow number, modification
 * time and status. The getters and setters only read and write the fields: nothing is parsed,
 * checked or defaulted, so callers convert the text to numbers and must handle null for any field
 * never set.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

import java.io.Serializable;

public class ShopSalesOrderPayDetail implements Serializable{


    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes in a
     * compatible way; changing the value makes Java reject any stream written with the old one.
     */
    private static final long serialVersionUID = -6207050952840313337L;
    /**
     * A primitive int, so it defaults to 0 and cannot express "absent"; by contrast, id below is
     * an Integer and can be null, and the two identifiers are stored separately.
     */
    private int shopSalesOrderPayDetailId;
    /**
     * The amounts are kept as text exactly as given, so "12.50", "" or null all pass through;
     * arithmetic needs explicit parsing, and a non-numeric value fails only at that point.
     */
    private String sureAmt;
    private String customAmt;
    private String adjustAmt;
    private String discountAmt;
    private String subtracAmt;
    private Integer id;
    private String orderNo;
    private String cashAmt;
    private String posAmt;
    private String memberGiveAmt;
    private String zfbAmt;
    private String wxAmt;
    private String redAmt;
    private String flowNo;
    /**
     * The modification time is a plain String with no format enforced by this class.
     */
    private String gmtModify;
    private String memberAmt;//"会员卡支付金额"
    private String status;//"状态"

    public int getShopSalesOrderPayDetailId() {
        return shopSalesOrderPayDetailId;
    }

    public void setShopSalesOrderPayDetailId(int shopSalesOrderPayDetailId) {
        this.shopSalesOrderPayDetailId = shopSalesOrderPayDetailId;
    }

    public String getSureAmt() {
        return sureAmt;
    }

    public void setSureAmt(String sureAmt) {
        this.sureAmt = sureAmt;
    }

    public String getCustomAmt() {
        return customAmt;
    }

    public void setCustomAmt(String customAmt) {
        this.customAmt = customAmt;
    }

    public String getAdjustAmt() {
        return adjustAmt;
    }

    public void setAdjustAmt(String adjustAmt) {
        this.adjustAmt = adjustAmt;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getSubtracAmt() {
        return subtracAmt;
    }

    public void setSubtracAmt(String subtracAmt) {
        this.subtracAmt = subtracAmt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public String getPosAmt() {
        return posAmt;
    }

    public void setPosAmt(String posAmt) {
        this.posAmt = posAmt;
    }

    public String getMemberGiveAmt() {
        return memberGiveAmt;
    }

    public void setMemberGiveAmt(String memberGiveAmt) {
        this.memberGiveAmt = memberGiveAmt;
    }

    public String getZfbAmt() {
        return zfbAmt;
    }

    public void setZfbAmt(String zfbAmt) {
        this.zfbAmt = zfbAmt;
    }

    public String getWxAmt() {
        return wxAmt;
    }

    public void setWxAmt(String wxAmt) {
        this.wxAmt = wxAmt;
    }

    public String getRedAmt() {
        return redAmt;
    }

    public void setRedAmt(String redAmt) {
        this.redAmt = redAmt;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getMemberAmt() {
        return memberAmt;
    }

    public void setMemberAmt(String memberAmt) {
        this.memberAmt = memberAmt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
