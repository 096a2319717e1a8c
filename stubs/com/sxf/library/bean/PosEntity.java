// Stand-in for the SXF PosEntity: a transaction type id with its data bundle.
package com.sxf.library.bean;

import android.os.Bundle;

public class PosEntity {
    private String transType;
    private Bundle data = new Bundle();

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PosEntity{transType=" + transType + ", data=" + data + "}";
    }
}
