/*
 * Holds the result of a third-party order query as a flat set of String fields and carries it
 * across Android process or component boundaries as a Parcelable. Callers fill it either through
 * the no-argument constructor and setters or by reading it back from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor share one implicit contract: the same fields, in the
 * same order, all as Strings. Amounts, times, statuses and codes are kept as text exactly as
 * given, with no parsing, validation or conversion, so any numeric or date handling is up to the
 * caller.
 */
package com.calmeto.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询第三方的订单结果的响应字段bean
 */

public class OrderResponseBean implements Parcelable {
    /**
     * Every field is a nullable String with no default except serialNo. A new field must be added
     * to writeToParcel, the Parcel constructor and toString, at matching positions in the first
     * two.
     */
    private String terminalNo;//终端号
    private String terminalName;//终端名
    private String currencyType;//币种
    private String memo;//备注
    private String merchantNo;//商户编号
    private String merchantOrderNo;//商户订单号
    private String orgMerchantOrderNo;//原始外部订单号
    private String orderAmount;//订单金额
    private String orderSubStatus;//订单状态
    private String refundAmount;//已退款金额
    private String orderStatus;//订单状态
    private String orderType;//订单类型
    private String paymentStatus;//支付状态
    private String refundStatus;//退款状态
    private String trxTime;//交易时间
    private String batchNo;//批次号
    private String posRequestNo;//pos请求号
    /**
     * Only this field starts as an empty string instead of null, so a bean built with the
     * no-argument constructor reports serialNo as "" until a setter changes it. The Parcel
     * constructor overwrites this default with whatever was written, which can be null if null was
     * parcelled.
     */
    private String serialNo = "";//流水号
    private String shopNo;//门店编号
    private String transType;//交易类型
    private String trxAmount;//交易金额
    private String retRefNo;//交易参考号
    private String bankCardNo;//银行卡号
    private String authCode;//授权码
    private String orgAuthCode;//原始授权码
    private String preAuthAmount;//预授权金额
    private String preAuthTime;//预授权时间
    private String bankName;//收单银行
    private String remarks;//备注
    private String paymentItem;//支付渠道
    private String discountAmount;//优惠金额
    private String realAmount;//实收金额
    private String transMedium;//交易介质
    private String reportMerchantNo;//报备商户号
    private String aid;//aid
    private String cardOrg;//卡组织
    private String canRefundAmount;//可退余额
    private String conversionRate;//换汇汇率
    private String markUp;//外卡手续费
    private String bankOrderNo;//银行方订单号
    private String orgQrOrderNo;//原始二维码订单号
    private String qrOrderNo;//二维码订单号
    private String wildCurrencyType;//外卡币种类型
    private String foreignAmount;//外币金额
    private String foreignPayType;//外卡渠道
    private String foreignPayTypeOriginal;//外卡支付渠道
    private String cardType;//卡类型
    private String entryModeCode;//支付方式
    private String orderTradeType;//交易类型

    /**
     * Leaves every field null except serialNo, which keeps its "" initializer; values are then
     * supplied through the setters.
     */
    public OrderResponseBean() {
    }

    /**
     * Rebuilds a bean from a Parcel by reading Strings strictly in the order writeToParcel wrote
     * them, since a Parcel carries no field names, only a sequence. For example, terminalNo is the
     * 1st string read and orderTradeType the 49th. If one read were dropped or moved, every later
     * field would take its neighbour's value, and the final reads would run past the written data.
     * Protected, so other code normally reaches it through CREATOR.
     */
    protected OrderResponseBean(Parcel in) {
        terminalNo = in.readString();
        terminalName = in.readString();
        currencyType = in.readString();
        memo = in.readString();
        merchantNo = in.readString();
        merchantOrderNo = in.readString();
        orgMerchantOrderNo = in.readString();
        orderAmount = in.readString();
        orderSubStatus = in.readString();
        refundAmount = in.readString();
        orderStatus = in.readString();
        orderType = in.readString();
        paymentStatus = in.readString();
        refundStatus = in.readString();
        trxTime = in.readString();
        batchNo = in.readString();
        posRequestNo = in.readString();
        // This is the 18th read and pairs with the 18th write in writeToParcel. It replaces the ""
        // field initializer, so a null written on the sending side arrives as null here and not as
        // an empty string.
        serialNo = in.readString();
        shopNo = in.readString();
        transType = in.readString();
        trxAmount = in.readString();
        retRefNo = in.readString();
        bankCardNo = in.readString();
        authCode = in.readString();
        orgAuthCode = in.readString();
        preAuthAmount = in.readString();
        preAuthTime = in.readString();
        bankName = in.readString();
        remarks = in.readString();
        paymentItem = in.readString();
        discountAmount = in.readString();
        realAmount = in.readString();
        transMedium = in.readString();
        reportMerchantNo = in.readString();
        aid = in.readString();
        cardOrg = in.readString();
        canRefundAmount = in.readString();
        conversionRate = in.readString();
        markUp = in.readString();
        bankOrderNo = in.readString();
        orgQrOrderNo = in.readString();
        qrOrderNo = in.readString();
        wildCurrencyType = in.readString();
        foreignAmount = in.readString();
        foreignPayType = in.readString();
        foreignPayTypeOriginal = in.readString();
        cardType = in.readString();
        entryModeCode = in.readString();
        // The last read must stay matched with the last write in writeToParcel. Any field appended
        // to the class belongs after this line in both methods.
        orderTradeType = in.readString();
    }

    /**
     * The getters and setters below are plain field access with no checks, trimming or copying. A
     * setter accepts null or any text, and the matching getter returns exactly what was stored.
     */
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

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public String getOrgMerchantOrderNo() {
        return orgMerchantOrderNo;
    }

    public void setOrgMerchantOrderNo(String orgMerchantOrderNo) {
        this.orgMerchantOrderNo = orgMerchantOrderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderSubStatus() {
        return orderSubStatus;
    }

    public void setOrderSubStatus(String orderSubStatus) {
        this.orderSubStatus = orderSubStatus;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getTrxTime() {
        return trxTime;
    }

    public void setTrxTime(String trxTime) {
        this.trxTime = trxTime;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getPosRequestNo() {
        return posRequestNo;
    }

    public void setPosRequestNo(String posRequestNo) {
        this.posRequestNo = posRequestNo;
    }

    /**
     * May return "" for a freshly constructed bean, because of the field initializer, while every
     * other getter returns null until set.
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Setting null here removes the empty-string default. After that, serialNo behaves like the
     * other fields and is written to and read from a Parcel as null.
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }

    public String getRetRefNo() {
        return retRefNo;
    }

    public void setRetRefNo(String retRefNo) {
        this.retRefNo = retRefNo;
    }

    /**
     * Returns the stored card number text unchanged. It applies no formatting and does not shorten
     * the value.
     */
    public String getBankCardNo() {

        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getOrgAuthCode() {
        return orgAuthCode;
    }

    public void setOrgAuthCode(String orgAuthCode) {
        this.orgAuthCode = orgAuthCode;
    }

    public String getPreAuthAmount() {
        return preAuthAmount;
    }

    public void setPreAuthAmount(String preAuthAmount) {
        this.preAuthAmount = preAuthAmount;
    }

    public String getPreAuthTime() {
        return preAuthTime;
    }

    public void setPreAuthTime(String preAuthTime) {
        this.preAuthTime = preAuthTime;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPaymentItem() {
        return paymentItem;
    }

    public void setPaymentItem(String paymentItem) {
        this.paymentItem = paymentItem;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getTransMedium() {
        return transMedium;
    }

    public void setTransMedium(String transMedium) {
        this.transMedium = transMedium;
    }

    public String getReportMerchantNo() {
        return reportMerchantNo;
    }

    public void setReportMerchantNo(String reportMerchantNo) {
        this.reportMerchantNo = reportMerchantNo;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCardOrg() {
        return cardOrg;
    }

    public void setCardOrg(String cardOrg) {
        this.cardOrg = cardOrg;
    }

    public String getCanRefundAmount() {
        return canRefundAmount;
    }

    public void setCanRefundAmount(String canRefundAmount) {
        this.canRefundAmount = canRefundAmount;
    }

    public String getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(String conversionRate) {
        this.conversionRate = conversionRate;
    }

    public String getMarkUp() {
        return markUp;
    }

    public void setMarkUp(String markUp) {
        this.markUp = markUp;
    }

    public String getBankOrderNo() {
        return bankOrderNo;
    }

    public void setBankOrderNo(String bankOrderNo) {
        this.bankOrderNo = bankOrderNo;
    }

    public String getOrgQrOrderNo() {
        return orgQrOrderNo;
    }

    public void setOrgQrOrderNo(String orgQrOrderNo) {
        this.orgQrOrderNo = orgQrOrderNo;
    }

    public String getQrOrderNo() {
        return qrOrderNo;
    }

    public void setQrOrderNo(String qrOrderNo) {
        this.qrOrderNo = qrOrderNo;
    }

    public String getWildCurrencyType() {
        return wildCurrencyType;
    }

    public void setWildCurrencyType(String wildCurrencyType) {
        this.wildCurrencyType = wildCurrencyType;
    }

    public String getForeignAmount() {
        return foreignAmount;
    }

    public void setForeignAmount(String foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    public String getForeignPayType() {
        return foreignPayType;
    }

    public void setForeignPayType(String foreignPayType) {
        this.foreignPayType = foreignPayType;
    }

    public String getForeignPayTypeOriginal() {
        return foreignPayTypeOriginal;
    }

    public void setForeignPayTypeOriginal(String foreignPayTypeOriginal) {
        this.foreignPayTypeOriginal = foreignPayTypeOriginal;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getEntryModeCode() {
        return entryModeCode;
    }

    public void setEntryModeCode(String entryModeCode) {
        this.entryModeCode = entryModeCode;
    }

    public String getOrderTradeType() {
        return orderTradeType;
    }

    public void setOrderTradeType(String orderTradeType) {
        this.orderTradeType = orderTradeType;
    }

    /**
     * Lists every field by name in declaration order, each wrapped in single quotes. A null field
     * prints as the word null inside the quotes, for example memo='null'. A fresh bean prints
     * serialNo='', which tells an unset serial number apart from an unset memo. The card number
     * and authorization codes are included as stored.
     */
    @Override
    public String toString() {
        return "OrderResponseBean{" +
                "terminalNo='" + terminalNo + '\'' +
                ", terminalName='" + terminalName + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", memo='" + memo + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", merchantOrderNo='" + merchantOrderNo + '\'' +
                ", orgMerchantOrderNo='" + orgMerchantOrderNo + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", orderSubStatus='" + orderSubStatus + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderType='" + orderType + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", trxTime='" + trxTime + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", posRequestNo='" + posRequestNo + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", transType='" + transType + '\'' +
                ", trxAmount='" + trxAmount + '\'' +
                ", retRefNo='" + retRefNo + '\'' +
                ", bankCardNo='" + bankCardNo + '\'' +
                ", authCode='" + authCode + '\'' +
                ", orgAuthCode='" + orgAuthCode + '\'' +
                ", preAuthAmount='" + preAuthAmount + '\'' +
                ", preAuthTime='" + preAuthTime + '\'' +
                ", bankName='" + bankName + '\'' +
                ", remarks='" + remarks + '\'' +
                ", paymentItem='" + paymentItem + '\'' +
                ", discountAmount='" + discountAmount + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", transMedium='" + transMedium + '\'' +
                ", reportMerchantNo='" + reportMerchantNo + '\'' +
                ", aid='" + aid + '\'' +
                ", cardOrg='" + cardOrg + '\'' +
                ", canRefundAmount='" + canRefundAmount + '\'' +
                ", conversionRate='" + conversionRate + '\'' +
                ", markUp='" + markUp + '\'' +
                ", bankOrderNo='" + bankOrderNo + '\'' +
                ", orgQrOrderNo='" + orgQrOrderNo + '\'' +
                ", qrOrderNo='" + qrOrderNo + '\'' +
                ", wildCurrencyType='" + wildCurrencyType + '\'' +
                ", foreignAmount='" + foreignAmount + '\'' +
                ", foreignPayType='" + foreignPayType + '\'' +
                ", foreignPayTypeOriginal='" + foreignPayTypeOriginal + '\'' +
                ", cardType='" + cardType + '\'' +
                ", entryModeCode='" + entryModeCode + '\'' +
                ", orderTradeType='" + orderTradeType + '\'' +
                '}';
    }

    /**
     * Returning 0 declares that the parcelled form contains no file descriptors. This holds
     * because writeToParcel writes nothing but Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field as one String in declaration order; flags is ignored because no field
     * needs special handling. The order here defines the wire layout that the Parcel constructor
     * reads back. For example, terminalNo is written 1st, serialNo 18th and orderTradeType 49th.
     * Reordering lines here without the same change in the constructor would shift the values
     * between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(terminalNo);
        dest.writeString(terminalName);
        dest.writeString(currencyType);
        dest.writeString(memo);
        dest.writeString(merchantNo);
        dest.writeString(merchantOrderNo);
        dest.writeString(orgMerchantOrderNo);
        dest.writeString(orderAmount);
        dest.writeString(orderSubStatus);
        dest.writeString(refundAmount);
        dest.writeString(orderStatus);
        dest.writeString(orderType);
        dest.writeString(paymentStatus);
        dest.writeString(refundStatus);
        dest.writeString(trxTime);
        dest.writeString(batchNo);
        dest.writeString(posRequestNo);
        // This is the 18th write and matches the 18th read of serialNo in the constructor. The
        // value is written even when it is "" or null, so the position count stays aligned.
        dest.writeString(serialNo);
        dest.writeString(shopNo);
        dest.writeString(transType);
        dest.writeString(trxAmount);
        dest.writeString(retRefNo);
        dest.writeString(bankCardNo);
        dest.writeString(authCode);
        dest.writeString(orgAuthCode);
        dest.writeString(preAuthAmount);
        dest.writeString(preAuthTime);
        dest.writeString(bankName);
        dest.writeString(remarks);
        dest.writeString(paymentItem);
        dest.writeString(discountAmount);
        dest.writeString(realAmount);
        dest.writeString(transMedium);
        dest.writeString(reportMerchantNo);
        dest.writeString(aid);
        dest.writeString(cardOrg);
        dest.writeString(canRefundAmount);
        dest.writeString(conversionRate);
        dest.writeString(markUp);
        dest.writeString(bankOrderNo);
        dest.writeString(orgQrOrderNo);
        dest.writeString(qrOrderNo);
        dest.writeString(wildCurrencyType);
        dest.writeString(foreignAmount);
        dest.writeString(foreignPayType);
        dest.writeString(foreignPayTypeOriginal);
        dest.writeString(cardType);
        dest.writeString(entryModeCode);
        // Final write, paired with the final read in the constructor. Writing anything after it
        // without a matching read would leave unread data, but no existing field would be shifted.
        dest.writeString(orderTradeType);
    }

    /**
     * The Android Parcelable contract requires a public static field named CREATOR. The framework
     * looks it up by that name when it unparcels this type, for example from an Intent extra or a
     * Binder call. Renaming it or making it non-static would stop instances from being recreated
     * on the receiving side.
     */
    public static final Parcelable.Creator<OrderResponseBean> CREATOR = new Creator<OrderResponseBean>() {
        // Delegates to the protected Parcel constructor, so reading happens at the Parcel's
        // current position and consumes exactly the strings writeToParcel wrote.
        public OrderResponseBean createFromParcel(Parcel source) {
            return new OrderResponseBean(source);
        }

        // Allocates an array of the requested size whose slots are all null. The framework uses it
        // when reading a parcelled array of these beans, then fills the slots through
        // createFromParcel. A size of 0 yields an empty array.
        public OrderResponseBean[] newArray(int size) {
            return new OrderResponseBean[size];
        }
    };
}
