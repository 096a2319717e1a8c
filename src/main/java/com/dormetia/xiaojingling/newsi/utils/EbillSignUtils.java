/*
 * Builds a signature for bill parameters. Every parameter except sign and sign_type becomes
 * "name=value", the pairs are sorted and joined with "&", the key is appended directly, and the
 * text is hashed to hex by the private MD5 helper. getParametersToString1 is the entry point for
 * single-valued maps and wraps each value in a one-element array first.
 */
package com.dormetia.xiaojingling.newsi.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EbillSignUtils {

    public EbillSignUtils() {
    }

    /**
     * 获取签名串的MD5结果
     * param params : 待签名参数
     * key : 密钥
     **/
    private static String getParametersToString(Map<String, String[]> params,String key){
        // An empty map leaves only the key as the text to hash.
        List<String> keys = new ArrayList<String>(params.keySet());
        List<String> sortList = new ArrayList<String>();
        for (String k: keys
        ) {
            if(k.equals("sign")||k.equals("sign_type")) {
                continue;
            }
            // Multi-valued entries are sorted and comma-joined first, so {"b":["y","x"]} becomes
            // "b=x,y".
            sortList.add(k + "=" + stringArrtoString(params.get(k)));
        }
        String[] dictArray = sortList.toArray(new String[sortList.size()]);
        // Sorting the whole pairs fixes the order regardless of map iteration: for a=1 and b=2
        // with key K, the hashed text is "a=1&b=2K".
        Arrays.sort(dictArray);
        StringBuffer tempString = new StringBuffer();
        for(int i =0;i<dictArray.length;i++){
            tempString.append(dictArray[i]+"&");
        }
        if(tempString.length()!=0){
            // Drops the trailing "&" only when at least one pair was added.
            tempString.deleteCharAt(tempString.length()-1);
        }
        tempString.append(key);
        return getMD5Result(tempString.toString());
    }

    public static String getParametersToString1(Map<String, String> params,String key){
        Iterator<String> it = params.keySet().iterator();
        Map<String, String[]> paramNew = new HashMap<String, String[]>();
        while(it.hasNext()){
            String keyTemp = it.next();
            String[] value = new String[1];
            value[0] = params.get(keyTemp);
            paramNew.put(keyTemp, value);
        }

        return getParametersToString(paramNew,key);
    }

    /**
     * Md5 合并
     * param signString:待签名串
     */
    public static  String getMD5Result(String signString) {
        return  MD5(signString);
    }

    // 排序后以逗号连接数组元素
    private static String stringArrtoString(String[] strs) {
        // Sorts the caller's array in place, and an empty array makes deleteCharAt(0) throw.
        Arrays.sort(strs);
        StringBuffer joined =new StringBuffer() ;
        int len = strs.length;
        for(String con: strs) {
            joined.append(","+con);
        }
        joined.deleteCharAt(0);
        return joined.toString();
    }

    private final static String MD5(String s) {
        char hexDigits[]={};
        try {
            byte[] btInput = s.getBytes();
            // 获得摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two characters looked up in hexDigits, high nibble first; the
                // & 0xf mask removes sign extension from negative bytes.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the error is printed and null is returned in place of a digest.
        return null;
    }

    private static String convertMD5(String inStr){
        char[] a = inStr.toCharArray();
        for (int i = 0; i < a.length; i++){
            // 每个字符与 't' 异或
            a[i] = (char) (a[i] ^ 't');
        }
        return new String(a);
    }



}
