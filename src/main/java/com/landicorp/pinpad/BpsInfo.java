/*
 * Serializes the block parameters into one fixed-layout byte array, joined in order by
 * Utils.sysCopy: an 8-byte tweak, the data type byte, two zero bytes, a length byte and a 140-byte
 * IV buffer.
 */
package com.landicorp.pinpad;

import java.util.ArrayList;
import java.util.List;

public class BpsInfo {
	/**
	 * 数字型（只传送数字）
	 */
	public static final byte BPS_DATATYPE_DIGITS = 0x01;

	/**
	 * ISO字符型（数字或字母）
	 */
	public static final byte BPS_DATATYPE_ISOCHARS = 0x02;

	/**
	 * TWEAK
	 * 
	 * 8字节数据
	 * 
	 * 数据块左靠齐，不满8字节补0x00
	 */
	public byte[] mTweak;

	/**
	 * 数据类型
	 * 
	 * 1为数字型（只传送数字），2为ISO字符型（数字或字母）
	 */
	public byte mDataType;

	/**
	 * 偏移向量，不足的话 用零填充 长度最大140 byte
	 */
	public byte[] mIv;

	public byte[] getBytes() {
		List<byte[]> list = new ArrayList<byte[]>();

		byte[] tweakBytes = new byte[8];
		byte[] ivBytes = new byte[140];
		byte[] dataLength = new byte[2];// 2字节填充
		int tempIvByteLen = 0;
		int lenTweak;
		if (mTweak != null) {
			lenTweak = mTweak.length;
			// Copies at most 8 bytes: shorter tweaks leave trailing zeros and longer ones are cut.
			System.arraycopy(mTweak, 0, tweakBytes, 0, lenTweak <= 8 ? lenTweak
					: 8);
			// 没有IV时长度字段沿用TWEAK的长度
			tempIvByteLen = lenTweak;
		}

		list.add(tweakBytes);
		list.add(Utils.getBytes(mDataType));
		list.add(dataLength);

		if (mIv != null) {
			int lenIv = mIv.length < 140 ? mIv.length : 140;

			System.arraycopy(mIv, 0, ivBytes, 0, lenIv);
			tempIvByteLen = lenIv;
		}

		// A 5-byte tweak with no IV gives 5, and a 200-byte IV gives 140. The cast keeps only the
		// low 8 bits.
		list.add(Utils.getBytes((byte) tempIvByteLen));
		list.add(ivBytes);

		return Utils.sysCopy(list);
	}
}
