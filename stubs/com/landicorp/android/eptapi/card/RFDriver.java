// Stand-in for Landi eptapi RFDriver: a driver for an activated contactless card.
package com.landicorp.android.eptapi.card;

public class RFDriver {
    protected final String name;

    public RFDriver(String name) {
        this.name = name;
    }
}
