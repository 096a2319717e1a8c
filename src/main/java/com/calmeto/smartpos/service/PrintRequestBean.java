/*
 * A Parcelable request holding one string of user print data, sent to the service by
 * PaymentService.doPrint.
 */
package com.calmeto.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：走纸实体类
 */
public class PrintRequestBean implements Parcelable {
    /**
     * userPrintData : 自定义走纸参数
     */
    private String userPrintData = "";

    public PrintRequestBean() {
    }
    /**
     * Reads the single string that writeToParcel writes. If null was sent, the field becomes null
     * instead of the empty-string default.
     */
    protected PrintRequestBean(Parcel in) {
        this.userPrintData = in.readString();
    }
    public static final Creator<PrintRequestBean> CREATOR = new Creator<PrintRequestBean>() {
        @Override
        public PrintRequestBean createFromParcel(Parcel in) {
            return new PrintRequestBean(in);
        }

        @Override
        public PrintRequestBean[] newArray(int size) {
            return new PrintRequestBean[size];
        }
    };

    public String getUserPrintData() {
        return userPrintData;
    }
    public void setUserPrintData(String userPrintData) {
        this.userPrintData = userPrintData;
    }

    public static Creator<PrintRequestBean> getCreator() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return "PrintRequestBean{"
                + ", userPrintData='" + userPrintData  + "}";
    }

    @Override
    public int describeContents() {
        // Returns zero because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, and it must stay in step with the read in the Parcel
        // constructor.
        dest.writeString(this.userPrintData);
    }
}
