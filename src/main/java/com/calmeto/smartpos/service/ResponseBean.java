/*
 * Parcelable result of a trade, made of seven strings passed across Binder. TradeCallback's Stub
 * rebuilds it through CREATOR after a presence flag. Its Proxy writes it with writeToParcel, so
 * the constructor reads and writeToParcel must keep the same field order. responseMsg has no
 * getter and appears only in toString.
 */
package com.calmeto.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易结果的响应bean. responseCode "00" is success; orderData is the platform's order JSON.
 * Parcel layout: the seven strings in declaration order.
 */
public class ResponseBean implements Parcelable {
    private String responseCode;
    private String responseMsg;
    private String businessMode;
    private String orderData;
    private String batchNumber;
    private String serialNumber;
    private String customerOrderNumber;

    public ResponseBean(String responseCode, String responseMsg, String businessMode, String orderData,
                        String batchNumber, String serialNumber, String customerOrderNumber) {
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
        this.businessMode = businessMode;
        this.orderData = orderData;
        this.batchNumber = batchNumber;
        this.serialNumber = serialNumber;
        this.customerOrderNumber = customerOrderNumber;
    }

    protected ResponseBean(Parcel in) {
        // The seven reads run left to right and so match the constructor's parameter order. A new
        // field must be added at the same position here, in the constructor and in writeToParcel.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getBusinessMode() {
        return businessMode;
    }

    public String getOrderData() {
        return orderData;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCustomerOrderNumber() {
        return customerOrderNumber;
    }

    /**
     * Write order is the wire format; it must stay identical to the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(responseMsg);
        dest.writeString(businessMode);
        dest.writeString(orderData);
        dest.writeString(batchNumber);
        dest.writeString(serialNumber);
        dest.writeString(customerOrderNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints every field, including orderData in full, so the output can be long.
        return "ResponseBean{responseCode='" + responseCode + "', responseMsg='" + responseMsg + "', businessMode='"
                + businessMode + "', orderData='" + orderData + "', batchNumber='" + batchNumber + "', serialNumber='"
                + serialNumber + "', customerOrderNumber='" + customerOrderNumber + "'}";
    }

    /**
     * Used by TradeCallback.Stub to rebuild the bean after the presence flag.
     */
    public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
        @Override
        public ResponseBean createFromParcel(Parcel in) {
            return new ResponseBean(in);
        }

        @Override
        public ResponseBean[] newArray(int size) {
            return new ResponseBean[size];
        }
    };
}
