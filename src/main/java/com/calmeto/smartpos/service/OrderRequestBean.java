/*
 * Parcelable carrying an order query request as three strings, so it can cross a Binder call.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order,
 * and CREATOR is what receivers use to rebuild it. Any of the strings may be null, because
 * writeString and readString carry null through.
 */
package com.calmeto.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询订单的请求bean: the order number, its trade type (e.g. PURCHASE, PURCHASE_REFUND, PURCHASE_VOID)
 * and, for refunds and voids, the refund request number. Parcel layout: those three strings in that order.
 */
public class OrderRequestBean implements Parcelable {
    private String orderId;
    private String transType;
    private String refundRequestNo;

    public OrderRequestBean(String orderId, String transType, String refundRequestNo) {
        this.orderId = orderId;
        this.transType = transType;
        this.refundRequestNo = refundRequestNo;
    }

    protected OrderRequestBean(Parcel in) {
        // Java evaluates arguments left to right, so the three reads fill orderId, transType and
        // refundRequestNo in the order writeToParcel wrote them.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTransType() {
        return transType;
    }

    public String getRefundRequestNo() {
        return refundRequestNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(transType);
        dest.writeString(refundRequestNo);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<OrderRequestBean> CREATOR = new Creator<OrderRequestBean>() {
        @Override
        public OrderRequestBean createFromParcel(Parcel in) {
            return new OrderRequestBean(in);
        }

        @Override
        public OrderRequestBean[] newArray(int size) {
            return new OrderRequestBean[size];
        }
    };
}
