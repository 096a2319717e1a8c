/*
 * Converts ints and string bytes to uppercase hex text without zero padding.
 */
package com.dormetia.xiaojingling.newsi.services.nfc;

/**
 * Nfc用的十六进制字符工具类
 */
public class CharsUtil {

	private static String toHexUtil(int n) {
		String rt = "";
		switch (n) {
			case 10: {
				rt += "A";
				break;
			}
			case 11: {
				rt += "B";
				break;
			}
			case 12: {
				rt += "C";
				break;
			}
			case 13: {
				rt += "D";
				break;
			}
			case 14: {
				rt += "E";
				break;
			}
			case 15: {
				rt += "F";
				break;
			}
			default: {
				rt += n;
			}
		}
		return rt;
	}

	/**
	 * Recurses on n/16 and appends the last digit, for example 255 gives "FF" and 65 gives "41".
	 */
	public static String toHex(int n) {
		StringBuilder sb = new StringBuilder();
		if (n / 16 == 0) {
			return toHexUtil(n);
		}
		String t = toHex(n / 16);
		int nn = n % 16;
		sb.append(t).append(toHexUtil(nn));
		return sb.toString();
	}

	/**
	 * Concatenates the hex of each default-charset byte, so byte 10 gives "A", not "0A".
	 */
	public static String parseAscii(String str) {
		StringBuilder sb = new StringBuilder();
		byte[] bs = str.getBytes();
		int bit;
		for (int i = 0; i < bs.length; i++) {
			bit = bs[i];
			sb.append(toHex(bit));
		}
		return sb.toString();
	}
}
