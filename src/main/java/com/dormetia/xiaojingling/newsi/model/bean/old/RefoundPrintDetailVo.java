/*
 * Holds the text printed on a refund receipt: refund type, amounts and remark, shop and desk
 * details, order identifiers, payment and refund method lists, discount, remarks, receipt type and
 * a reprint flag. Amounts and counts are kept as Strings, so callers format them before setting
 * and the bean does no arithmetic. Every accessor is a plain field read or write except
 * getShopName, which prefers the current merchant's name from the application object over the
 * stored one.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

import com.dormetia.xiaojingling.newsi.XjlApp;

import java.util.List;

/**
 * 退款打印
 */
public class RefoundPrintDetailVo {

    /**
     * 退款类型
     */
    private String refundType;
    /**
     * 总退款金额（实退金额）
     */
    private String refundAmt;
    /**
     * 退款金额
     */
    private String refundRealAmt;
    /**
     * 退款备注
     */
    private String refundRmk;
    /**
     * 商店名称
     */
    private String shopName;
    /**
     * 台号
     */
    private String deskNo;
    /**
     * 原台号
     */
    private String oldDeskNo;
    /**
     * 专用号
     */
    private String getNo;
    /**
     * 订单流水号
     */
    private String pFlowNo;
    /**
     * 收银日期
     */
    private String saleDate;
    /**
     * 总金额
     */
    private String totalAmt;
    /**
     * 就餐人数
     */
    private String peopleNum;
    /**
     * 实收金额
     */
    private String receiveAmt;
    /**
     * 付款方式列表
     */
    private List<PayTypeInfo> payTypelist;
    /**
     * 退款方式
     */
    private List<PayTypeInfo> refundTypelist;

    /**
     * 标签描述
     */
    private String operateCn;

    /**
     * Reports whether this receipt is a reprint. The flag is false on a new instance until
     * setPrintAgin(true) is called.
     */
    public boolean isPrintAgin() {
        return isPrintAgin;
    }

    public void setPrintAgin(boolean printAgin) {
        isPrintAgin = printAgin;
    }

    /**
     * Declared after its accessors, which Java allows. It still starts as false like any boolean
     * field.
     */
    private boolean isPrintAgin;

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    /**
     * The terminal number and name are free text with no link to the shop or desk fields. Both
     * stay null until set.
     */
    private String terminalNo;
    private String terminalName;

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * are seen by every later reader. It is null until setRefundTypelist is called.
     */
    public List<PayTypeInfo> getRefundTypelist() {
        return refundTypelist;
    }

    public void setRefundTypelist(List<PayTypeInfo> refundTypelist) {
        this.refundTypelist = refundTypelist;
    }

    /**
     * Payment methods and refund methods share the PayTypeInfo type but live in separate lists,
     * and setting one leaves the other untouched.
     */
    public List<PayTypeInfo> getPayTypelist() {
        return payTypelist;
    }

    public void setPayTypelist(List<PayTypeInfo> payTypelist) {
        this.payTypelist = payTypelist;
    }

    public String getOperateCn() {
        return operateCn;
    }

    public void setOperateCn(String operateCn) {
        this.operateCn = operateCn;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * 就餐类型
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 找零
     */
    private String change;

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public String getRefundRealAmt() {
        return refundRealAmt;
    }

    public void setRefundRealAmt(String refundRealAmt) {
        this.refundRealAmt = refundRealAmt;
    }

    public String getRefundRmk() {
        return refundRmk;
    }

    public void setRefundRmk(String refundRmk) {
        this.refundRmk = refundRmk;
    }

    /**
     * The live merchant name wins over the stored value. If XjlApp.app.merchant.getNameCn()
     * returns, its result is used even when it is null. The value from setShopName is returned
     * only when that chain throws, for example a NullPointerException while app or merchant is not
     * yet assigned.
     */
    public String getShopName() {
        try {
            return XjlApp.app.merchant.getNameCn();
        } catch (Exception e) {
            // 取不到当前商户时使用已设置的名称
        }
        // Reached only through the catch, because a successful lookup returns from inside the try.
        return shopName;
    }

    /**
     * The stored name is only a fallback, so setting it has no visible effect on getShopName while
     * the merchant lookup succeeds.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDeskNo() {
        return deskNo;
    }

    public void setDeskNo(String deskNo) {
        this.deskNo = deskNo;
    }

    public String getOldDeskNo() {
        return oldDeskNo;
    }

    public void setOldDeskNo(String oldDeskNo) {
        this.oldDeskNo = oldDeskNo;
    }

    public String getGetNo() {
        return getNo;
    }

    public void setGetNo(String getNo) {
        this.getNo = getNo;
    }

    /**
     * The accessor names keep the field's lowercase p after get and set, so callers must use
     * getpFlowNo and setpFlowNo exactly as spelled.
     */
    public String getpFlowNo() {
        return pFlowNo;
    }

    public void setpFlowNo(String pFlowNo) {
        this.pFlowNo = pFlowNo;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getReceiveAmt() {
        return receiveAmt;
    }

    public void setReceiveAmt(String receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    /**
     * 折扣类型
     */
    private String discount;
    /**
     * 折扣备注
     */
    private String discountRmk;
    /**
     * 订单方式
     */
    private String orderWay;

    /**
     * Discount, its remark and the order way are free-form Strings. No fixed set of values is
     * enforced here.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountRmk() {
        return discountRmk;
    }

    public void setDiscountRmk(String discountRmk) {
        this.discountRmk = discountRmk;
    }

    public String getOrderWay() {
        return orderWay;
    }

    public void setOrderWay(String orderWay) {
        this.orderWay = orderWay;
    }

    /**
     * 备注
     */
    private String rmks;
    /**
     * 小票类型
     */
    private String receiptType;

    public String getRmks() {
        return rmks;
    }

    public void setRmks(String rmks) {
        this.rmks = rmks;
    }

    /**
     * The receipt type is stored as given and not interpreted anywhere in this class.
     */
    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }
}
