/*
 * Carries the four string fields of a reprint request and converts them to and from an Android
 * Parcel so the request can be passed between components. writeToParcel and the Parcel constructor
 * form a pair that must keep the same field order; the rest are plain accessors and a readable
 * toString.
 */
package com.calmeto.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

public class ReprintRequestBean implements Parcelable{

    /**
     * These empty-string defaults hold only for the no-argument constructor; the Parcel
     * constructor replaces all four with whatever was written, which may be null.
     */
    private String orderId = "";
    private String reprintRequestNo = "";
    private String transType = "";
    private String pageSize = "";

    public ReprintRequestBean(){}
    /**
     * Reads orderId, reprintRequestNo, transType and pageSize in exactly the order writeToParcel
     * writes them; swapping two reads would silently put each value into the other's field.
     */
    public ReprintRequestBean(Parcel in) {
        orderId = in.readString();
        reprintRequestNo = in.readString();
        transType = in.readString();
        pageSize = in.readString();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReprintRequestNo() {
        return reprintRequestNo;
    }

    public void setReprintRequestNo(String reprintRequestNo) {
        this.reprintRequestNo = reprintRequestNo;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an empty field shows as '' and a null one as
        // 'null'.
        return "ReprintRequestBean{" +
                "orderId='" + orderId + '\'' +
                ", reprintRequestNo='" + reprintRequestNo + '\'' +
                ", transType='" + transType + '\'' +
                ", pageSize='" + pageSize + '\'' +
                '}';
    }

    public static final Creator<ReprintRequestBean> CREATOR = new Creator<ReprintRequestBean>() {
        @Override
        public ReprintRequestBean createFromParcel(Parcel in) {
            return new ReprintRequestBean(in);
        }

        @Override
        public ReprintRequestBean[] newArray(int size) {
            return new ReprintRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored, and nothing but strings is written, which is why describeContents returns
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(reprintRequestNo);
        dest.writeString(transType);
        dest.writeString(pageSize);
    }
}
