/*
 * Carries the request parameters for a payment terminal as strings plus two boolean flags, and
 * parcels them for Android IPC. Setters store values unchanged. writeToParcel writes 26 strings
 * and then two flag bytes, and the Parcel constructor reached through CREATOR reads them back in
 * the same order. Card type has no field of its own: getCardType and setCardType both go through
 * partner. userPrintData is stored and parcelled, while retrievalReferenceNumber stays local to
 * the instance.
 */
package com.calmeto.smartpos.service.compat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calmeto.smartpos.service.RequestBean;

/**
 * Subclass of RequestBean whose overridden accessors read and write the fields below. The
 * exceptions are card type, which is stored in partner, and userPrintData, which has its own field
 * here.
 */
public class RequestBeanLandi extends RequestBean implements Parcelable{


    /**
     * Has no initializer, so it is null until set. A null is parcelled and printed as is.
     */
    private String transAmount; //交易金额，单位为“分”，以字符串表示	长度最大为12位
    private String isNeedElectronicSignature = "0";//默认0:不需要电子签名，1：需要电子签名
    /**
     * Defaults to "2" for a freshly constructed bean. An unparceled bean takes whatever the sender
     * wrote instead.
     */
    private String printPage = "2";//1：打印1联      2：打印2联
    private String businessMode;///    0：普通模式   1：分期模式   2：赊销模式
    private String businessType;//        1：消费  2：消费撤销、退货/换货  3：签账   4：补签7：补打印   8：预授权 9：预授权撤销   10：预授权完成   11：预授权完成撤销
    private String qrTransType;//二维码交易类型(businessType==10，上送 1：消费、 2：消费撤销、 3 查询)
    private String qrType;//二维码类型(businessType==10，上送)1：微信扫码   2：美团扫码  3：微信公众号 4：微信小程序  5：微信被扫
    private String thirdPartyTransOrderNum;// 32	三方交易流水号
    private String tradeMode;//0：描码，1：刷卡，2：输卡号
    private String reprintOrder;//1：代表补打印上send的流水号
    private String purchaseVoidOrderNo;//消费撤销流水号
    private String purchaseVoidTrackNo;//消费撤销轨道数据
    private String purchaseVoidbatchNo;//消费撤销批次号
    private String purchaseVoidAmount;//原消费金额
    /**
     * Defaults only hold for beans made with the no-arg constructor. After unparceling, each
     * parcelled field holds whatever was written, including null.
     */
    private String returnGoodsNum = "";//Y	退换货流水号,以字符串表示,必须填写！
    private String returnGoodsDate = "";//N	退换货日期,以字符串表示YYMMDD，可空
    private String returnGoodsbatchNum = "";//N	退换货批次号，以字符串表示，可空
    private String returnGoodsTrackNo = "";//放到43域中LLVar ASCII	二磁道与三磁道均需上送
    private String returnGoodsAmount = "";//必须填写！    单位为 “分”，以字符串表示
    private String thirdPartyInfo = "";
    private String printOrderType = ""; //N	打印内容	具体见业务类型   空时默认成功产生内容，其余为类型值
    //1：结算对账单   2：签到详情   3：原路返回交易总金额   4：交易详情
    private String partner = "";
    private String payCallbackUrl = "";//二维码主扫支付结果通知
    private String settleCallbackUrl = "";//结算汇总信息通知
    private String extraOrderNo = "";
    /**
     * Starts as "". It is the last string written to and read from the Parcel, just before the two
     * flags.
     */
    private String userPrintData = "";
    /**
     * The Parcel constructor never assigns this field, so only its initializer runs. An unparceled
     * bean therefore always reports "", whatever value the sender held.
     */
    private String retrievalReferenceNumber = ""; // 检索参考号，不写入Parcel
    /**
     * Both flags default to false and travel as one byte each after the strings.
     */
    private boolean isSimpleMode;
    private boolean isOpen;


    /**
     * Field defaults stay as declared. In particular isNeedElectronicSignature starts as "0".
     */
    public RequestBeanLandi() {
    }

    @Override
    public String getTradeMode() {
        return tradeMode;
    }

    @Override
    public void setTradeMode(String tradeMode) {
        this.tradeMode = tradeMode;
    }

    @Override
    public String getThirdPartyTransOrderNum() {
        return thirdPartyTransOrderNum;
    }

    @Override
    public void setThirdPartyTransOrderNum(String thirdPartyTransOrderNum) {
        this.thirdPartyTransOrderNum = thirdPartyTransOrderNum;
    }

    @Override
    public String getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    @Override
    public void setThirdPartyInfo(String thirdPartyInfo) {
        this.thirdPartyInfo = thirdPartyInfo;
    }

    @Override
    public String getReturnGoodsAmount() {
        return returnGoodsAmount;
    }

    @Override
    public void setReturnGoodsAmount(String returnGoodsAmount) {
        this.returnGoodsAmount = returnGoodsAmount;
    }

    @Override
    public String getTransAmount() {
        return transAmount;
    }

    /**
     * Stores the string exactly as given, with no check on digits or on the stated length.
     */
    @Override
    public void setTransAmount(String money) {
        this.transAmount = money;
    }

    @Override
    public String getReturnGoodsNum() {
        return returnGoodsNum;
    }

    @Override
    public void setReturnGoodsNum(String returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    @Override
    public String getReturnGoodsDate() {
        return returnGoodsDate;
    }

    @Override
    public void setReturnGoodsDate(String returnGoodsDate) {
        this.returnGoodsDate = returnGoodsDate;
    }

    @Override
    public String getReturnGoodsbatchNum() {
        return returnGoodsbatchNum;
    }

    @Override
    public void setReturnGoodsbatchNum(String returnGoodsbatchNum) {
        this.returnGoodsbatchNum = returnGoodsbatchNum;
    }

    @Override
    public String getReturnGoodsTrackNo() {
        return returnGoodsTrackNo;
    }

    @Override
    public void setReturnGoodsTrackNo(String returnGoodsTrackNo) {
        this.returnGoodsTrackNo = returnGoodsTrackNo;
    }

    @Override
    public String getReprintOrder() {
        return reprintOrder;
    }

    @Override
    public void setReprintOrder(String reprintOrder) {
        this.reprintOrder = reprintOrder;
    }


    @Override
    public String getPrintPage() {
        return printPage;
    }

    @Override
    public void setPrintPage(String printPage) {
        this.printPage = printPage;
    }

    @Override
    public String getBusinessMode() {
        return businessMode;
    }

    @Override
    public void setBusinessMode(String transmode) {
        this.businessMode = transmode;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    @Override
    public void setBusinessType(String transType) {
        this.businessType = transType;
    }

    @Override
    public String getQrTransType() {
        return qrTransType;
    }

    @Override
    public void setQrTransType(String qrTransType) {
        this.qrTransType = qrTransType;
    }

    @Override
    public String getQrType() {
        return qrType;
    }

    @Override
    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    @Override
    public String getPurchaseVoidOrderNo() {
        return purchaseVoidOrderNo;
    }

    @Override
    public void setPurchaseVoidOrderNo(String purchaseVoidOrderNo) {
        this.purchaseVoidOrderNo = purchaseVoidOrderNo;
    }

    @Override
    public String getPurchaseVoidTrackNo() {
        return purchaseVoidTrackNo;
    }

    @Override
    public void setPurchaseVoidTrackNo(String purchaseVoidTrackNo) {
        this.purchaseVoidTrackNo = purchaseVoidTrackNo;
    }

    @Override
    public String getPurchaseVoidbatchNo() {
        return purchaseVoidbatchNo;
    }

    @Override
    public void setPurchaseVoidbatchNo(String purchaseVoidbatchNo) {
        this.purchaseVoidbatchNo = purchaseVoidbatchNo;
    }

    @Override
    public String getPurchaseVoidAmount() {
        return purchaseVoidAmount;
    }

    @Override
    public void setPurchaseVoidAmount(String purchaseVoidAmount) {
        this.purchaseVoidAmount = purchaseVoidAmount;
    }

    @Override
    public String getPrintOrderType() {
        return printOrderType;
    }

    @Override
    public void setPrintOrderType(String printOrderType) {
        this.printOrderType = printOrderType;
    }

    @Override
    public String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    @Override
    public void setPayCallbackUrl(String payCallbackUrl) {
        this.payCallbackUrl = payCallbackUrl;
    }

    @Override
    public String getSettleCallbackUrl() {
        return settleCallbackUrl;
    }

    @Override
    public void setSettleCallbackUrl(String settleCallbackUrl) {
        this.settleCallbackUrl = settleCallbackUrl;
    }

    @Override
    public String getExtraOrderNo() {
        return extraOrderNo;
    }

    @Override
    public void setExtraOrderNo(String extraOrderNo) {
        this.extraOrderNo = extraOrderNo;
    }

    @Override
    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    @Override
    public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
    }

    // The card type is kept in the partner field
    @Override
    public String getCardType() {
        // Returns partner unless it is null or empty, in which case it returns "". For example,
        // partner null gives "" and partner "1" gives "1". Callers never receive null, even after
        // unparceling a null partner.
        if (!TextUtils.isEmpty(partner))
            return partner;
        else
            return "";
    }

    /**
     * Overwrites partner, and nothing else. A null stored here is later reported as "" by
     * getCardType, while toString and the Parcel still carry null.
     */
    @Override
    public void setCardType(String partner) {
        this.partner = partner;
    }


    @Override
    public boolean isSimpleMode() {
        return isSimpleMode;
    }

    @Override
    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String getUserPrintData() {
        return userPrintData;
    }

    /**
     * Stores the value unchanged. It then travels in the Parcel, unlike retrievalReferenceNumber.
     */
    @Override
    public void setUserPrintData(String userPrintData) {
        this.userPrintData = userPrintData;
    }

    /**
     * Static accessor returning the same CREATOR instance used for unparceling.
     */
    public static Creator<RequestBean> getCreator() {
        return CREATOR;
    }

    /**
     * Used for logging, with "-" between each name and its value. It leaves out userPrintData and
     * retrievalReferenceNumber, so those two values do not appear in the output.
     */
    @Override
    public String toString() {
        return "RequestBeanLandi{" +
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

    /**
     * Reads must follow writeToParcel position by position. Inserting or dropping one read shifts
     * every later string and the two flag bytes. Declared defaults are overwritten for every
     * parcelled field, but retrievalReferenceNumber keeps its initializer value.
     */
    protected RequestBeanLandi(Parcel in) {
        transAmount = in.readString();
        isNeedElectronicSignature = in.readString();
        printPage = in.readString();
        businessMode = in.readString();
        businessType = in.readString();
        qrTransType = in.readString();
        qrType = in.readString();
        thirdPartyTransOrderNum = in.readString();
        tradeMode = in.readString();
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
        // Paired with the last writeString in writeToParcel. Moving either call alone would make
        // the flag bytes be read as string data.
        userPrintData = in.readString();
        // Any non-zero byte reads as true, and the writer only emits 1 or 0.
        isSimpleMode = in.readByte() != 0;
        isOpen = in.readByte() != 0;
    }

    /**
     * The flags argument is ignored. Writes 26 strings from transAmount through userPrintData,
     * then isSimpleMode and isOpen as single bytes, leaving out retrievalReferenceNumber.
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
        dest.writeString(tradeMode);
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
        dest.writeString(userPrintData);
        dest.writeByte((byte) (isSimpleMode ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));
    }

    /**
     * Returns 0 because the Parcel holds only strings and bytes, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android finds this static field by the name CREATOR when unparceling. It is typed to the
     * base RequestBean but always produces a RequestBeanLandi.
     */
    public static final Parcelable.Creator<RequestBean> CREATOR = new Parcelable.Creator<RequestBean>() {
        @Override
        public RequestBean createFromParcel(Parcel source) {

            // Delegates to the protected Parcel constructor, which consumes exactly 26 strings and
            // two bytes.
            return new RequestBeanLandi(source);
        }

        @Override
        public RequestBean[] newArray(int size) {

            // The runtime array type is RequestBeanLandi[], so storing another RequestBean
            // subclass into it throws ArrayStoreException. The slots start null.
            return new RequestBeanLandi[size];
        }
    };
}
