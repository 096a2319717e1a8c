/*
 * Reads MIFARE Classic NFC tags through Android's MifareClassic API and turns block bytes into
 * lowercase hex text. Both read methods connect to the tag, unlock sectors through m1Auth, read
 * blocks, and close the connection in a finally block, so the tag is released even when a read
 * throws. bytesToHexString converts each block's bytes, and the last two methods only return Build
 * device fields.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Build;

import com.evtevex.chartview.util.LogUtil;

import java.io.IOException;

public class NFCUtil {


    /**
     * Returns cells indexed [sector][block], a row per sector of the card sized to its blocks (16
     * in the last 8 sectors of a 4K card, else 4). A sector that fails authentication leaves its
     * row null.
     */
    public static String[][] readCard(Tag tech) throws IOException {
        // MifareClassic.get returns null for tags without that technology, so this fails with an
        // IOException before any connect.
        MifareClassic mfc = MifareClassic.get(tech);
        if (mfc == null) {
            throw new IOException("Tag does not support MIFARE Classic");
        }
        String[][] cardArray = null;
        try {
            mfc.connect();
            cardArray = new String[mfc.getSectorCount()][];
            int sectorCount = mfc.getSectorCount();
            for (int j = 0; j < sectorCount; j++) {
                boolean auth = m1Auth(mfc, j);
                if (auth) {
                    int blockCount = mfc.getBlockCountInSector(j);
                    cardArray[j] = new String[blockCount];
                    // sectorToBlock gives the absolute index of the sector's first block, and
                    // bIndex then advances with i; for example, sector 2 on a 1K card starts at
                    // block 8 and reads blocks 8 to 11.
                    int bIndex = mfc.sectorToBlock(j);
                    for (int i = 0; i < blockCount; i++) {
                        byte[] readBlock = mfc.readBlock(bIndex);
                        String toHexString = bytesToHexString(readBlock);
                        cardArray[j][i] = toHexString;
                        LogUtil.e("readCard:" + bIndex + "_" + toHexString);
                        bIndex++;
                    }
                } else {
                    LogUtil.e("readCard密码校验失败");
                }
            }
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            // close also runs after a failure, and an IOException from close replaces any
            // exception thrown above.
            try {
                mfc.close();
            } catch (IOException e) {
                throw new IOException(e);
            }
        }
        return cardArray;
    }

    /**
     * 校验第0扇区后读取指定块
     *
     * @param tech
     * @param i    块序号
     * @throws IOException
     */
    public static String readCardM1(Tag tech, int i) throws IOException {
        MifareClassic mfc = MifareClassic.get(tech);
        if (mfc == null) {
            // Unlike readCard, an unsupported tag yields an empty string rather than an exception;
            // an empty string is also returned when sector 0 rejects both keys.
            return "";
        }
        String[][] cardArray = null;
        try {
            mfc.connect();
            cardArray = new String[16][4];
            int sectorCount = mfc.getSectorCount();
            for (int j = 0; j < 1; j++) {
                boolean auth = m1Auth(mfc, j);
                if (auth) {
                    int bIndex = mfc.sectorToBlock(j);
                    byte[] readBlock = mfc.readBlock(i);
                    return bytesToHexString(readBlock);
                }
            }
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            try {
                mfc.close();
            } catch (IOException e) {
                throw new IOException(e);
            }
        }
        return "";
    }

    /**
     * AKey——>BKey
     *
     * @param mfc
     * @param index
     * @throws IOException
     */
    public static boolean m1Auth(MifareClassic mfc, int index) throws IOException {
        // Key B is tried only after key A is rejected, and both use the default key constant, so a
        // sector with other keys reports false.
        boolean isAuth = mfc.authenticateSectorWithKeyA(index, MifareClassic.KEY_DEFAULT);
        if (isAuth) {
            return true;
        } else {
            isAuth = mfc.authenticateSectorWithKeyB(index, MifareClassic.KEY_DEFAULT);
            if (isAuth) {
                return true;
            }
        }
        return false;
    }

    /**
     * 字节数组转十六进制
     *
     * @param bytes 字节数组
     * @return 十六进制
     */
    public static String bytesToHexString(byte[] bytes) {
        final StringBuilder result = new StringBuilder();
        char[] hexChar = new char[2];
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Each byte becomes two digits, high nibble first, and the mask drops sign
                // extension, so byte -91 (0xA5) gives 'a' then '5'.
                hexChar[0] = Character.forDigit((bytes[i] >>> 4) & 0x0F, 16);
                hexChar[1] = Character.forDigit(bytes[i] & 0x0F, 16);
                System.out.println(hexChar);
                result.append(hexChar);
            }
            return result.toString();
        }
        // Null or empty input returns null, not an empty string.
        return null;
    }


    /**
     * 获得设备硬件标识
     *
     * @return 设备硬件标识
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获得设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
