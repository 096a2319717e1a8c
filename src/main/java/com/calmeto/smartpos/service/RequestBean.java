/*
 * Bundles the parameters of one payment request as a Parcelable so it can travel in an Android
 * Parcel: amount, business mode and type, QR and scan settings, void and return references,
 * callback URLs and receipt print data. Callers fill it through setters, and writeToParcel
 * flattens 26 strings and two flag bytes in a fixed sequence. The protected Parcel constructor,
 * reached through CREATOR, rebuilds it by reading that same sequence. Most fields are strings,
 * including numeric and yes/no values; only the simple-mode and open flags are booleans.
 */
package com.calmeto.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RequestBean implements Parcelable {

    /**
     * No default, so it is null on a bean built with the no-argument constructor until
     * setTransAmount is called, and toString then prints null.
     */
    private String transAmount;// 交易金额，单位元
    /**
     * A yes/no switch kept as the string "0" or "1" rather than a boolean, so it travels through
     * the Parcel as a string, unlike isSimpleMode and isOpen.
     */
    private String isNeedElectronicSignature = "0"; // 是否启动电子签名，0 关闭，1 开启
    /**
     * Stored as text, so the page count is neither checked nor parsed here; the default "2" stands
     * until setPrintPage replaces it.
     */
    private String printPage = "2"; // 小票打印联数，PAD用
    private String businessMode;  // 业务模式 0：POS模式（主要适用于POS机和金柜，并且返回数据会有打印报文）
    // 1：收银模式（主要适用于台阔PAD，返回数据只需要平台流水信息）
    // 2：磐石POS模式
    private String businessType; // 交易类型
    /**
     * Like the mode and type fields around it, this has no default and is null until set.
     */
    private String qrTransType; // 二维码交易子类型
    private String qrType; // 二维码类型 1—微信

    private String thirdPartyTransOrderNum;// 第三方交易单号

    private String tradeMode;   // 扫码模式：0主扫 1被扫
    private String reprintOrder;// 重打印流水号
    /**
     * The four purchase-void fields have no default and stay null until set, whereas the
     * return-goods fields below start as empty strings, so code testing whether a reference was
     * supplied has to treat both null and "" as missing.
     */
    private String purchaseVoidOrderNo;//消费撤销订单号，不输入取上一笔，仅用于POS
    private String purchaseVoidTrackNo;//消费撤销流水号，不输入取上一笔，仅用于POS
    private String purchaseVoidbatchNo;//消费撤销批次号，不输入取上一笔，仅用于POS
    private String purchaseVoidAmount;//消费撤销消费金额，不输入取上一笔，仅用于POS
    private String returnGoodsNum = "";//退货流水号，不输入取上一笔，仅用于POS
    private String returnGoodsDate = "";//退货日期 不输入取上一笔，仅用于POS 格式 0329
    private String returnGoodsbatchNum = "";//退货批次号，不输入取上一笔，仅用于POS
    private String returnGoodsTrackNo = "";//退货追踪号码，不输入取上一笔，仅用于POS
    private String returnGoodsAmount = "";//退货金额,不输入取上一笔，仅用于POS
    private String thirdPartyInfo = "";

    private String printOrderType = "";
    /**
     * Read and written only through getCardType and setCardType; no accessor is named after this
     * field.
     */
    private String partner = "";    //卡类型。用户ID，一般ID + 卡网关编码
    private String payCallbackUrl = "";
    private String settleCallbackUrl = "";
    private String extraOrderNo= "";      //第三方系统订单号
    /**
     * Besides being left out of the Parcel, it is also left out of toString, so its value shows in
     * neither.
     */
    private String retrievalReferenceNumber = ""; // 检索参考号，不写入Parcel

    /**
     * Both flags cross the Parcel as single bytes, 1 for true and 0 for false.
     */
    private boolean isSimpleMode; // 是否使用新简版支付开关
    private boolean isOpen;       // 简版待统账交易 ，发起撤销交易 时使用

    /**
     * Parcelled as the very last value and omitted from toString.
     */
    private String userPrintData = "";    //用户交易收据打印报文

    /**
     * Leaves every field at its declared default: "0" for the signature switch, "2" for printPage,
     * "" for the fields initialised that way, false for both flags, and null for the rest, such as
     * transAmount, businessMode and tradeMode.
     */
    public RequestBean() {}

    /**
     * Must read in exactly the order writeToParcel writes. tradeMode comes after the two flag
     * bytes, not beside the other scan fields, and userPrintData comes last. Field defaults do not
     * survive here: every parcelled field takes the parcelled value, null included.
     * retrievalReferenceNumber is not parcelled and keeps its default "".
     */
    protected RequestBean(Parcel in) {
        transAmount = in.readString();
        isNeedElectronicSignature = in.readString();
        printPage = in.readString();
        businessMode = in.readString();
        businessType = in.readString();
        qrTransType = in.readString();
        qrType = in.readString();
        thirdPartyTransOrderNum = in.readString();
        reprintOrder = in.readString();
        purchaseVoidOrderNo = in.readString();
        purchaseVoidTrackNo = in.readString();
        purchaseVoidbatchNo = in.readString();
        purchaseVoidAmount = in.readString();
        returnGoodsNum = in.readString();
        returnGoodsDate = in.readString();
        returnGoodsbatchNum = in.readString();
        returnGoodsTrackNo = in.readString();
        returnGoodsAmount = in.readString();
        thirdPartyInfo = in.readString();
        printOrderType = in.readString();
        partner = in.readString();
        payCallbackUrl = in.readString();
        settleCallbackUrl = in.readString();
        extraOrderNo = in.readString();
        isSimpleMode = in.readByte() != 0;
        isOpen = in.readByte() != 0;
        tradeMode = in.readString();
        userPrintData = in.readString();
    }

    public String getTradeMode() {
        return tradeMode;
    }

    public void setTradeMode(String tradeMode) {
        this.tradeMode = tradeMode;
    }

    public String getThirdPartyTransOrderNum() {
        return thirdPartyTransOrderNum;
    }

    public void setThirdPartyTransOrderNum(String thirdPartyTransOrderNum) {
        this.thirdPartyTransOrderNum = thirdPartyTransOrderNum;
    }


    public String getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    public void setThirdPartyInfo(String thirdPartyInfo) {
        this.thirdPartyInfo = thirdPartyInfo;
    }


    public String getReturnGoodsAmount() {
        return returnGoodsAmount;
    }

    public void setReturnGoodsAmount(String returnGoodsAmount) {
        this.returnGoodsAmount = returnGoodsAmount;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }


    public String getReturnGoodsNum() {
        return returnGoodsNum;
    }

    public void setReturnGoodsNum(String returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    public String getReturnGoodsDate() {
        return returnGoodsDate;
    }

    public void setReturnGoodsDate(String returnGoodsDate) {
        this.returnGoodsDate = returnGoodsDate;
    }

    public String getReturnGoodsbatchNum() {
        return returnGoodsbatchNum;
    }

    public void setReturnGoodsbatchNum(String returnGoodsbatchNum) {
        this.returnGoodsbatchNum = returnGoodsbatchNum;
    }

    public String getReturnGoodsTrackNo() {
        return returnGoodsTrackNo;
    }

    public void setReturnGoodsTrackNo(String returnGoodsTrackNo) {
        this.returnGoodsTrackNo = returnGoodsTrackNo;
    }

    public String getReprintOrder() {
        return reprintOrder;
    }

    public void setReprintOrder(String reprintOrder) {
        this.reprintOrder = reprintOrder;
    }


    public String getPrintPage() {
        return printPage;
    }

    public void setPrintPage(String printPage) {
        this.printPage = printPage;
    }

    public String getBusinessMode() {
        return businessMode;
    }

    public void setBusinessMode(String transmode) {
        this.businessMode= transmode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String transType) {
        this.businessType = transType;
    }

    public String getQrTransType() {
        return qrTransType;
    }

    public void setQrTransType(String qrTransType) {
        this.qrTransType = qrTransType;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getPurchaseVoidOrderNo() {
        return purchaseVoidOrderNo;
    }

    public void setPurchaseVoidOrderNo(String purchaseVoidOrderNo) {
        this.purchaseVoidOrderNo = purchaseVoidOrderNo;
    }

    public String getPurchaseVoidTrackNo() {
        return purchaseVoidTrackNo;
    }

    public void setPurchaseVoidTrackNo(String purchaseVoidTrackNo) {
        this.purchaseVoidTrackNo = purchaseVoidTrackNo;
    }

    public String getPurchaseVoidbatchNo() {
        return purchaseVoidbatchNo;
    }

    public void setPurchaseVoidbatchNo(String purchaseVoidbatchNo) {
        this.purchaseVoidbatchNo = purchaseVoidbatchNo;
    }

    public String getPurchaseVoidAmount() {
        return purchaseVoidAmount;
    }

    public void setPurchaseVoidAmount(String purchaseVoidAmount) {
        this.purchaseVoidAmount = purchaseVoidAmount;
    }

    public String getPrintOrderType() {
        return printOrderType;
    }

    public void setPrintOrderType(String printOrderType) {
        this.printOrderType = printOrderType;
    }

    public String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    public void setPayCallbackUrl(String payCallbackUrl) {
        this.payCallbackUrl = payCallbackUrl;
    }

    public String getSettleCallbackUrl() {
        return settleCallbackUrl;
    }

    public void setSettleCallbackUrl(String settleCallbackUrl) {
        this.settleCallbackUrl = settleCallbackUrl;
    }

    public String getExtraOrderNo() {
        return extraOrderNo;
    }

    public void setExtraOrderNo(String extraOrderNo) {
        this.extraOrderNo = extraOrderNo;
    }

    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
    }

    /**
     * Returns partner when it has at least one character, otherwise ""; TextUtils.isEmpty is true
     * for both null and a zero-length string, so a null partner comes back as "" and this getter,
     * unlike the others, never returns null.
     */
    public String getCardType() {
        if (!TextUtils.isEmpty(partner)) {
            return partner;
        }
        return "";
    }

    /**
     * Stores the argument unchanged, null included; a null is masked only when read back through
     * getCardType, while toString and writeToParcel still see it.
     */
    public void setCardType(String partner) {
        this.partner = partner;
    }

    public boolean isSimpleMode() {
        return isSimpleMode;
    }

    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getUserPrintData() {
        return userPrintData;
    }

    public void setUserPrintData(String userPrintData) {
        this.userPrintData = userPrintData;
    }

    /**
     * Returns the same shared CREATOR instance, as an accessor in place of reading the field
     * directly.
     */
    public static Creator<RequestBean> getCreator() {
        return CREATOR;
    }

    /**
     * The Android Parcelable contract looks up a public static final field with exactly this name
     * to rebuild objects, so it must not be renamed.
     */
    public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>() {
        @Override
        public RequestBean createFromParcel(Parcel source) {
            return new RequestBean(source);
        }

        @Override
        public RequestBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new RequestBean[size];
        }
    };

    @Override
    public String toString() {
        // Uses name-value pairs joined by '-' with no quoting, so a null field prints as null and
        // an empty one prints nothing after the dash; retrievalReferenceNumber and userPrintData
        // are not included.
        return "RequestBean{" +
                "transAmount-" + transAmount +
                ", isNeedElectronicSignature-" + isNeedElectronicSignature +
                ", printPage-" + printPage +
                ", businessMode-" + businessMode +
                ", businessType-" + businessType +
                ", qrTransType-" + qrTransType +
                ", qrType-" + qrType +
                ", thirdPartyTransOrderNum-" + thirdPartyTransOrderNum +
                ", tradeMode-" + tradeMode +
                ", reprintOrder-" + reprintOrder +
                ", purchaseVoidOrderNo-" + purchaseVoidOrderNo +
                ", purchaseVoidTrackNo-" + purchaseVoidTrackNo +
                ", purchaseVoidbatchNo-" + purchaseVoidbatchNo +
                ", purchaseVoidAmount-" + purchaseVoidAmount +
                ", returnGoodsNum-" + returnGoodsNum +
                ", returnGoodsDate-" + returnGoodsDate +
                ", returnGoodsbatchNum-" + returnGoodsbatchNum +
                ", returnGoodsTrackNo-" + returnGoodsTrackNo +
                ", returnGoodsAmount-" + returnGoodsAmount +
                ", thirdPartyInfo-" + thirdPartyInfo +
                ", printOrderType-" + printOrderType +
                ", partner-" + partner +
                ", payCallbackUrl-" + payCallbackUrl +
                ", settleCallbackUrl-" + settleCallbackUrl +
                ", extraOrderNo-" + extraOrderNo +
                ", isSimpleMode-" + isSimpleMode +
                ", isOpen-" + isOpen +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and bytes are written and no file descriptors are
        // included.
        return 0;
    }

    /**
     * Writes 28 values: the 24 strings from transAmount to extraOrderNo, the two flag bytes, then
     * tradeMode and userPrintData. A new field must be written here and read in the Parcel
     * constructor at the same position; if only one side changed, every value after that point
     * would be read into the wrong field. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transAmount);
        dest.writeString(isNeedElectronicSignature);
        dest.writeString(printPage);
        dest.writeString(businessMode);
        dest.writeString(businessType);
        dest.writeString(qrTransType);
        dest.writeString(qrType);
        dest.writeString(thirdPartyTransOrderNum);
        dest.writeString(reprintOrder);
        dest.writeString(purchaseVoidOrderNo);
        dest.writeString(purchaseVoidTrackNo);
        dest.writeString(purchaseVoidbatchNo);
        dest.writeString(purchaseVoidAmount);
        dest.writeString(returnGoodsNum);
        dest.writeString(returnGoodsDate);
        dest.writeString(returnGoodsbatchNum);
        dest.writeString(returnGoodsTrackNo);
        dest.writeString(returnGoodsAmount);
        dest.writeString(thirdPartyInfo);
        dest.writeString(printOrderType);
        dest.writeString(partner);
        dest.writeString(payCallbackUrl);
        dest.writeString(settleCallbackUrl);
        dest.writeString(extraOrderNo);
        // The constructor reads any non-zero byte back as true, so only 0 means false.
        dest.writeByte((byte) (isSimpleMode ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeString(tradeMode);
        dest.writeString(userPrintData);
    }

}
