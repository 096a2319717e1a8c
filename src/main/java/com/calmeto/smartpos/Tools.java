/*
 * Converts bytes to and from uppercase hex strings, and pads a hex string so its length is a
 * multiple of 8; getData reverses that padding. encryption chains bytesToHexString, handleInfo and
 * TradeTools.des3EncodeCBC. The class also checks whether a package is installed and posts a JSON
 * device report over HTTP. All members are static and share no state.
 */
package com.calmeto.smartpos;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Tools {


	/**
	 * 
	 * 方法描述： byte数组转String
	 */
	public static String bytesToHexString(byte[] src) {
		// Each byte becomes two uppercase hex characters, so the output has 2 * src.length
		// characters; a null array throws NullPointerException.
		StringBuffer stringBuffer = new StringBuffer(src.length);
		String sTemp;
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF stops sign extension, so byte -1 gives ff, not ffffffff; 0x0A
			// gives a, which the check below pads to 0A.
			sTemp = Integer.toHexString(0xFF & src[i]);
			if (sTemp.length() < 2)
				stringBuffer.append(0);
			stringBuffer.append(sTemp.toUpperCase());
		}
		return stringBuffer.toString();
	}

	/**
	 * 
	 * 方法描述： 
	 *  16进制 转为byte数组
	 */
	public static byte[] hexStringToByte(String hex) {
		// Two characters make one byte, and with an odd length the last character is dropped.
		// Example: "0AFF" gives {0x0A, (byte) 0xFF}.
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		char[] achar = hex.toCharArray();
		for (int i = 0; i < len; i++) {
			int pos = i * 2;
			result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
		}
		return result;
	}
	private static byte toByte(char c) {
		// Only uppercase 0-9 and A-F map to 0..15; any other character, lowercase included, yields
		// -1 from indexOf.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	/**
	 * 
	 * 方法描述： 8位补位，需要先转为16进制字符串,然后再调用
	 */
	public static String handleInfo(String InPin) {
	

        // 1. 将结果pin的字节装入固定长度的8的倍数的byte数组 
    	StringBuffer temp=new StringBuffer();
    	temp.append(InPin);

    	// The result is one digit giving how many F characters were appended, then the input, then
    	// those Fs, for a length that is a multiple of 8. Example: length 10 leaves remainder 2,
    	// so five Fs are added and "5" is prefixed, 1+10+5 = 16; length 7 just gets a "0" prefix.
    	int padNum = 0 - InPin.length() % 8;
    	
    	if(padNum!=0)
    	{
    		
    		switch (padNum) {
    		case 1:
    			           return "0"+temp.toString(); 	
    			
    		default:   
    			padNum=0;
    	    	// Appends 8 - remainder - 1 Fs, which leaves room for the prefix digit, and counts
    	    	// them in padNum.
    	    	for (int i=0; i < (8 - InPin.length() % 8) - 1; i++) 
    	    	{   padNum++; 
    	    		temp.append("F");
    	    	} 
    	    	return padNum+temp.toString();
    		}

    	}
    	else
    	{
    		// The length is already a multiple of 8, so a whole extra block is added: the digit 7
    		// plus seven Fs.
    		return "7"+InPin+"FFFFFFF";
    	}
    	
	}
	
	
    public static String getData(String inStr)
    {
    	// The first digit is the count of trailing pad characters: "5" plus 10 characters plus
    	// "FFFFF" gives substring(1, 11), the original input. A non-digit first character throws
    	// NumberFormatException.
    	int a=Integer.parseInt(inStr.substring(0, 1));

    	return inStr.substring(1, inStr.length() - a);

    }
    
/**
 * 
 * 方法描述： 三密加密
 */
	public static String encryption(String msg, String key) {
		String ressult = "";
		if (!TextUtils.isEmpty(msg)) {
			try {
				// getBytes uses the platform default charset; the padded hex string and the key go
				// to TradeTools.des3EncodeCBC.
				String a=handleInfo(bytesToHexString(msg.getBytes()));
				ressult = TradeTools 
						.des3EncodeCBC(a, key);
				System.out.println("----------ressult===" + ressult);

			} catch (Exception e) {
				System.out.println("------encryption------err==" + e);
				e.printStackTrace();
			}
		}

		// Exceptions are printed and swallowed, so callers get "" both for empty input and for
		// failure.
		return ressult;
	}

	

	/**
	 * 判断手机中是否有指定应用
	 *
	 * @param context     上下文对象
	 * @param packageName 应用包名
	 * @return 是否安装
	 */
	@SuppressWarnings("TryWithIdenticalCatches")
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			PackageManager packageManager = context.getPackageManager();
			// getPackageInfo throws NameNotFoundException for a package that is not installed;
			// that is the only false case.
			packageManager.getPackageInfo(packageName, 0);
			return  true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Blocking network I/O, so TradeController calls it on a worker thread; any failure propagates
	 * to the caller.
	 */
	public static void reportInfo(Context context) throws Exception {
		JSONObject requestParam = new JSONObject();
		String log = getAppNameAndVersion(context, context.getPackageName())+ "-" + Build.MODEL + "-" +
				Build.BRAND + "-" + Build.DEVICE + "-" + Build.PRODUCT + "-" +
				Build.MANUFACTURER + "-" + Build.VERSION.RELEASE;
		requestParam.put("log", "集成方信息：" + log);
		requestParam.put("appName", "ServiceArr");
		requestParam.put("version", "1.1.7");
		String context1 = requestParam.toString();

		URL url = new URL("https://pos-log.example/open-posp-hessian/terminal/appLog");
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("Content-Type", "application/json");
			// 发送数据
		urlConnection.setDoOutput(true);
		// Writing the body and then reading the response code sends the request and waits for the
		// reply; the code itself is ignored.
		try (OutputStream outStream = urlConnection.getOutputStream()) {
			byte[] input = context1.getBytes("UTF-8");
			outStream.write(input, 0, input.length);
		}
			// 获取响应码
			urlConnection.getResponseCode();
	}

	public static void reportInfo(Context context, String logInfo) throws  Exception{
		JSONObject requestParam = new JSONObject();
		String log = getAppNameAndVersion(context, context.getPackageName())+ "-" + Build.MODEL + "-" +
				Build.BRAND + "-" + Build.DEVICE + "-" + Build.PRODUCT + "-" +
				Build.MANUFACTURER + "-" + Build.VERSION.RELEASE;
		requestParam.put("log", "集成方信息：" + log + "日志" + logInfo);
		requestParam.put("appName", "ServiceArr");
		requestParam.put("version", "1.1.7");
		String context1 = requestParam.toString();

		URL url = new URL("https://pos-log.example/open-posp-hessian/terminal/appLog");
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("Content-Type", "application/json");
		// 发送数据
		urlConnection.setDoOutput(true);
		try (OutputStream outStream = urlConnection.getOutputStream()) {
			byte[] input = context1.getBytes("UTF-8");
			outStream.write(input, 0, input.length);
		}
		// 获取响应码
		urlConnection.getResponseCode();
	}

	public static String getAppNameAndVersion (Context context, String packageName) {
		String version = "";
		PackageManager pm = context.getPackageManager();
		String name = "";
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			name = pm.getApplicationLabel(pi.applicationInfo).toString();
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// For an unknown package both parts stay empty and the result is "-".
		return  name + "-" + version;
	}
}
