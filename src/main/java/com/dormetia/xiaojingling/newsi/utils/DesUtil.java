/*
 * Wraps single-DES encryption in ECB mode with PKCS7 padding. encode turns text into unwrapped,
 * unpadded Base64 of the ciphertext, and decodeValue reverses that by Base64-decoding, calling
 * decode and building a string. The key string's bytes feed DESKeySpec, which uses the first 8
 * bytes and throws if there are fewer.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {

    public static final String ALGORITHM_DES = "DES/ECB/PKCS7Padding";
    /**
     * Static-only holder, so creating an instance throws.
     */
    private DesUtil() {
        throw new UnsupportedOperationException("constrontor cannot be init");
    }

    /**
     * 加密
     */
    public static String encode(String key, String src) throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, securekey);

            // These Base64 flags must match the ones in decodeValue, or its decoding fails.
            return Base64.encodeToString(cipher.doFinal(src.getBytes()), Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            // Any failure, such as a key under 8 bytes, is rethrown wrapped in a checked
            // Exception.
            throw new Exception(e);
        }

    }

    /**
     * 解密
     */
    public static   byte[] decode(String key, byte[] src) throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            return cipher.doFinal(src);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static String decodeValue(String key, String value) {
        String ret = "";
        try {
            byte[] retByte ;
            if(System.getProperty("os.name") != null &&
                    (System.getProperty("os.name").equalsIgnoreCase("sunos")
                            || System.getProperty("os.name").equalsIgnoreCase("linux"))) {

                retByte = decode(key, Base64.decode(value, Base64.NO_WRAP | Base64.NO_PADDING));
            } else {
                retByte = decode(key, Base64.decode(value, Base64.NO_WRAP | Base64.NO_PADDING));
            }
            // Both this and getBytes in encode use the platform default charset, so text
            // round-trips when both ends share it.
            ret = new String(retByte);
        } catch (Exception e) {
        }
        // Failures such as bad Base64, a wrong key or bad padding are swallowed, so callers get an
        // empty string.
        return ret;
    }
}
