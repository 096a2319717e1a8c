/*
 * Hashes text with a MessageDigest and returns the digest as lowercase hex, or an empty string for
 * empty input or any failure.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtil {

    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        try {
            msgDigest.update(text.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        byte[] bytes = msgDigest.digest();
        String md5Str = "";
        for (byte b : bytes) {
            String tmpStr = Integer.toHexString(b & 0xff);
            // toHexString drops leading zeros, so byte 0x0a gives "a" and is padded to "0a",
            // keeping two characters per byte.
            if (tmpStr.length() == 1) {
                md5Str += "0" + tmpStr;
            } else {
                md5Str += tmpStr;
            }
        }
        return md5Str;
    }
}
