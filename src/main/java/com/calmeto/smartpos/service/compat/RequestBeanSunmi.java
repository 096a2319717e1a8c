/*
 * Carries a payment request's fields as strings plus two boolean flags, exposes them through
 * overridden RequestBean getters and setters, and moves them between processes as a Parcelable.
 * writeToParcel and the Parcel constructor form one serialization format: 24 strings, one byte per
 * flag, then two more strings, always in the same order. Any field added to or moved in one of
 * them must be changed identically in the other, or every later value is read into the wrong
 * field. CREATOR, also returned by getCreator, rebuilds instances from a Parcel.
 */
package com.calmeto.smartpos.service.compat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calmeto.smartpos.service.RequestBean;

/**
 * Each accessor in this class reads or writes a field declared here, and the card-type pair is
 * backed by the partner field.
 */
public class RequestBeanSunmi extends RequestBean implements Parcelable {
    /**
     * These initial values apply only to the no-arg constructor. The Parcel constructor overwrites
     * every parcelled field, including with null if null was written. retrievalReferenceNumber is
     * not parcelled and keeps "".
     */
    private String isNeedElectronicSignature = "0";
    private String printPage = "2";
    private String returnGoodsNum = "";
    private String returnGoodsDate = "";
    private String returnGoodsbatchNum = "";
    private String returnGoodsTrackNo = "";
    private String returnGoodsAmount = "";

    private String thirdPartyInfo = "";
    private String printOrderType = "";
    /**
     * No accessor is named after this field; getCardType and setCardType read and write it.
     */
    private String partner = "";
    private String payCallbackUrl = "";
    private String settleCallbackUrl = "";
    private String extraOrderNo = "";
    private String userPrintData = "";
    private String retrievalReferenceNumber = "";

    /**
     * Both flags are false after the no-arg constructor, and each travels through a Parcel as a
     * single byte.
     */
    private boolean isSimpleMode;
    private boolean isOpen;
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

    private String thirdPartyTransOrderNum ; //第三方商户系统订单号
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

    @Override
    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }
    /**
     * Has no initializer, so it is null after the no-arg constructor until set; it is the first
     * value written to and read from a Parcel.
     */
    private String transAmount;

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

    /**
     * Unlike the fields initialised to "" above, these start as null with the no-arg constructor,
     * so callers must handle null from their getters.
     */
    private String reprintOrder;
    private String purchaseVoidOrderNo;
    private String purchaseVoidTrackNo;
    private String purchaseVoidbatchNo;
    private String purchaseVoidAmount;

    private String businessMode;
    private String businessType;
    private String qrTransType;
    private String qrType;
    /**
     * Although declared with the other strings, tradeMode is parcelled after the two flag bytes,
     * not in the leading block of strings.
     */
    private String tradeMode;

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

    /**
     * The parameter name differs, but the value is stored in businessMode.
     */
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
        // The value is stored in businessType under the parameter name transType.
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

    /**
     * @return 渠道信息，未设置时返回空串
     * */
    @Override
    public String getCardType() {
        // TextUtils.isEmpty treats null and "" the same, so a partner that is null, for example
        // after unparcelling a written null, yields "" rather than null. A partner of "X" is
        // returned unchanged.
        if (!TextUtils.isEmpty(partner)) {
            return partner;
        }
        return "";
    }

    @Override
    public void setCardType(String cardType) {
        // Stores the value as given, including null; getCardType hides a null as "", but
        // writeToParcel still writes the raw null.
        this.partner = cardType;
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

    @Override
    public void setUserPrintData(String userPrintData) {
        this.userPrintData = userPrintData;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reading one string too many or too few
     * shifts every later field; for example, skipping printPage would put businessMode's value
     * into printPage.
     */
    protected RequestBeanSunmi(Parcel in) {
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
        // Any nonzero byte counts as true, and writeToParcel only ever writes 0 or 1 for these
        // flags.
        isSimpleMode = in.readByte() != 0;
        isOpen = in.readByte() != 0;
        // These two strings follow the flag bytes, matching the last two writes in writeToParcel.
        tradeMode = in.readString();
        userPrintData = in.readString();
    }

    /**
     * Leaves every field at its initializer: "0" and "2" for the signature and print-page fields,
     * "" for the other initialised strings, null for the uninitialised ones, and false for both
     * flags.
     */
    public RequestBeanSunmi() {
    }


    /**
     * Typed as Creator<RequestBean>, so createFromParcel returns the base type and callers needing
     * this class must cast. newArray returns a RequestBeanSunmi array through array covariance, so
     * storing a different RequestBean subclass into it throws ArrayStoreException.
     */
    public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>() {
        @Override
        public RequestBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which consumes this object's values
            // from the current read position of source.
            return new RequestBeanSunmi(source);
        }

        @Override
        public RequestBean[] newArray(int size) {
            return new RequestBeanSunmi[size];
        }
    };

    /**
     * Returns the same static instance on every call, not a new Creator.
     */
    public static Creator<RequestBean> getCreator() {
        return CREATOR;
    }


    @Override
    public String toString() {
        // Null fields print as "null". Values are joined with "-" instead of "=", and
        // userPrintData and retrievalReferenceNumber are left out of the text.
        return "RequestBeanSunmi{" + "transAmount-" + this.transAmount + ", isNeedElectronicSignature-"
            + this.isNeedElectronicSignature + ", printPage-" + this.printPage + ", businessMode-" + this.businessMode
            + ", businessType-" + this.businessType + ", qrTransType-" + this.qrTransType + ", qrType-" + this.qrType
            + ", thirdPartyTransOrderNum-" + this.thirdPartyTransOrderNum + ", tradeMode-" + this.tradeMode + ", reprintOrder-"
            + this.reprintOrder + ", purchaseVoidOrderNo-" + this.purchaseVoidOrderNo + ", purchaseVoidTrackNo-"
            + this.purchaseVoidTrackNo + ", purchaseVoidbatchNo-" + this.purchaseVoidbatchNo + ", purchaseVoidAmount-"
            + this.purchaseVoidAmount + ", returnGoodsNum-" + this.returnGoodsNum + ", returnGoodsDate-"
            + this.returnGoodsDate + ", returnGoodsbatchNum-" + this.returnGoodsbatchNum + ", returnGoodsTrackNo-"
            + this.returnGoodsTrackNo + ", returnGoodsAmount-" + this.returnGoodsAmount + ", thirdPartyInfo-"
            + this.thirdPartyInfo + ", printOrderType-" + this.printOrderType + ", partner-" + this.partner
            + ", payCallbackUrl-" + this.payCallbackUrl + ", settleCallbackUrl-" + this.settleCallbackUrl
            + ", extraOrderNo-" + this.extraOrderNo + ", isSimpleMode-" + this.isSimpleMode + ", isOpen-"
            + this.isOpen + "}";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors; every value
        // written is a string or a byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the format the Parcel constructor reads, so a new field
        // must go at the same position in both methods.
        dest.writeString(transAmount);
        // The signature field is parcelled and printed by toString, although this class has no
        // accessor for it.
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
        // The five return-goods strings follow the four purchase-void strings. They default to ""
        // from the no-arg constructor, but a null set by a caller is written and read back as
        // null.
        dest.writeString(returnGoodsNum);
        dest.writeString(returnGoodsDate);
        dest.writeString(returnGoodsbatchNum);
        dest.writeString(returnGoodsTrackNo);
        dest.writeString(returnGoodsAmount);
        dest.writeString(thirdPartyInfo);
        dest.writeString(printOrderType);
        // Writes the raw partner value, so a null card type survives the round trip as null, and
        // getCardType turns it back into "" on the receiving side.
        dest.writeString(partner);
        dest.writeString(payCallbackUrl);
        dest.writeString(settleCallbackUrl);
        dest.writeString(extraOrderNo);
        // Each boolean becomes 1 for true and 0 for false, because the constructor reads it back
        // as a byte and compares it with 0.
        dest.writeByte((byte) (isSimpleMode ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));
        // Goes after the flag bytes, so it must be read after them as well; moving it into the
        // leading block of strings would break objects parcelled in the current order.
        dest.writeString(tradeMode);
        dest.writeString(userPrintData);
    }
}
