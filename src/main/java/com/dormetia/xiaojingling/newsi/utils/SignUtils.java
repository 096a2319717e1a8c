/*
 * Produces an MD5 signature over request parameters. Each entry except "sign" becomes "name=value"
 * (array values are sorted and joined with commas). These strings are sorted, each is followed by
 * "&", and "key=<key>" is appended before hashing to lowercase hex. For example, {b=2, a=1,
 * sign=x} with key k hashes "a=1&b=2&key=k". getParametersToString1 adapts a plain map by wrapping
 * each value as a one-element array.
 */
package com.dormetia.xiaojingling.newsi.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignUtils {

    /**
     * 对参数排序拼接后进行MD5签名，排除sign参数
     *
     * @param params 需要检查参数的key-value
     * @param key    签名使用的key
     * @return 参数排列MD5签名值
     */
    private static String getParametersToString(Map<String, String[]> params,
                                                String key) {
        List<String> paramNames = new ArrayList<String>();
        for (String paramName : params.keySet()) {
            if (paramName.equals("sign")) {
                // remove sign if exists
            } else {
                paramNames.add(paramName + "=" + stringArrtoString(params.get(paramName)));
            }
        }
        String[] paramNamesStr = new String[paramNames.size()];
        paramNamesStr = paramNames.toArray(paramNamesStr);
        // Sorting whole "name=value" strings orders by the characters after a shared name prefix,
        // so "a=..." comes before "ab=..." because '=' is lower than 'b'.
        Arrays.sort(paramNamesStr);
        StringBuffer result = new StringBuffer();
        for (String s : paramNamesStr) {
            result.append(s);
            result.append("&");
        }
        String str = result + "key=" + key;
        return getMD5Result(str).toLowerCase();
    }

    public static String getParametersToString1(Map params, String key) {
        Iterator iterator = params.keySet().iterator();
        Map map = new HashMap();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            // String.valueOf turns a null value into the text "null", so it is signed as those
            // four characters.
            map.put(s, new String[]{String.valueOf(params.get(s))});
        }
        return getParametersToString(map, key);
    }

    public static String getMD5Result(String params) {
        return convertMD5(MD5(params));
    }

    /**
     * 排序后以逗号拼接
     *
     * @param s
     * @return
     */
    public static String stringArrtoString(String[] s) {
        // Sorts the caller's array in place. The leading comma is then dropped, so an empty array
        // makes deleteCharAt(0) throw StringIndexOutOfBoundsException.
        Arrays.sort(s);
        StringBuffer result = new StringBuffer();
        for (String s1 : s) {
            result.append(",");
            result.append(s1);
        }
        result.deleteCharAt(0);
        return result.toString();
    }

    /**
     * 返回大写MD5
     *
     * @param sourceSrc
     * @return
     */
    private static final String MD5(String sourceSrc) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] source = sourceSrc.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // Each digest byte is split into two nibbles; for byte 0xA7 (-89), >>> 4 on the
                // sign-extended int gives 0x0FFFFFFA, and & 0xf keeps 0xA, so the output is "A7".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding or the MD5 algorithm is unavailable.
        return null;
    }

    /**
     * Returns its input unchanged, so getMD5Result yields the uppercase hex of MD5.
     */
    private static String convertMD5(String inStr) {
        return inStr;
    }
}
