/*
 * Holds one block number and its data string as a pair of public fields.
 */
package com.dormetia.xiaojingling.newsi.services.nfc;

/**
 * 读M1卡时，保存每个Block数据
 * 包含Block编号以及数据字符串
 */
public class BlockData {
	public int blockNumber;
	public String blockData;

	public BlockData(int blockNumber, String blockData) {
		this.blockNumber = blockNumber;
		this.blockData = blockData;
	}
}
