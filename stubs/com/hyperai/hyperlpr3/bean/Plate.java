// Stand-in for HyperLPR3's Plate: a recognised plate number.
package com.hyperai.hyperlpr3.bean;

public class Plate {
    private final String code;

    public Plate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
