/*
 * Pads NFC data on the right with zeros to 32 characters; null or empty input becomes 32 zeros.
 */
package com.dormetia.xiaojingling.newsi.services.nfc;

import android.text.TextUtils;

public class NfcHelper {
    /**
     * 根据NFC数据自动补齐长度
     *
     * @param oilCardNum NFC数据，可能是空的
     * @return 右侧补0到32位后的数据
     */
    public static String obtainWriteData(String oilCardNum) {
        int rightNum;
        if (TextUtils.isEmpty(oilCardNum)) {
            rightNum = 32;
            oilCardNum = "";
        } else {
            // For example, "1234" gets 28 zeros. Input longer than 32 gives a negative count, so
            // the loop never runs and the input is returned unchanged.
            rightNum = 32 - oilCardNum.length();
        }
        StringBuffer target = new StringBuffer(oilCardNum);
        for (int i = 0; i < rightNum; i++) {
            target.append("0");
        }
        return target.toString();
    }

}
