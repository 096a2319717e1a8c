// Stand-in for the Allinpay uSDK BaseData: the key/value data of a terminal request or response.
package com.allinpay.usdk.core.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseData implements Serializable {
    public static final String CARDTYPE_BANKCARD = "01";
    public static final String TRANSTYPE_SALE = "SALE";
    public static final String TRANSTYPE_PRINT_PAPER = "PRINT_PAPER";
    private final Map<String, String> values = new HashMap<>();

    public void putValue(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
