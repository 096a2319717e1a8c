/*
 * Reads and writes Mifare Classic tags through the phone's own NFC adapter. initNFC must run
 * first: it stores the activity, checks the adapter, takes any tag from the activity's intent, and
 * builds the pending intent that prepare hands to foreground dispatch. readOilCard needs an
 * enabled adapter, a prior prepare call and a Mifare Classic tag; it then reads one sector using
 * the default key and passes two hex values to the read listener. stop and onDestroy undo prepare
 * and release the held references.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.phone;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;

import java.io.IOException;

/**
 * 手机系统Nfc
 */

public class NFCPhoneService {
    private NfcAdapter mNfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * hasCardType matches this name as a substring against each entry of the tag's tech list.
     */
    private String cardType = MifareClassic.class.getSimpleName();
    private Tag mTag;
    private Activity activity;
    private NFCWriteListener NFCWriteListener;
    private NFCReadListener NFCReadListener;
    /**
     * Set only when prepare actually enabled dispatch, so stop disables dispatch only in that
     * case, and readOilCard refuses to read until it is set.
     */
    private boolean isPrepare = false;


    public void initNFC(Activity activity){
        this.activity = activity;
        isNfcAble();
        mTag = activity.getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The intent targets the same activity class, so a tag found while dispatch is enabled is
        // delivered back to this activity.
        pendingIntent = PendingIntent.getActivity(activity, 0,
                new Intent(activity, activity.getClass()), 0);
    }


    public void prepare() {
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
            isPrepare = true;
        }
    }

    public void stop() {
        if (mNfcAdapter != null && isPrepare) {
            mNfcAdapter.disableForegroundDispatch(activity);
        }
        isPrepare = false;
        return;
    }

    /**
     * 判断设备是否支持nfc
     *
     * @return 支持 true
     */
    public boolean isNfcAble() {
        // Each call also refreshes mNfcAdapter, which prepare and stop rely on.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (mNfcAdapter == null) {
            Toast.makeText(XjlApp.app, "设备不支持NFC！", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!mNfcAdapter.isEnabled()) {
            Toast.makeText(XjlApp.app, "请在系统设置中先启用NFC功能！", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * type is passed to readCard as the sector number to read.
     */
    public void readOilCard(int type) {
        if (!isNfcAble())	return;
        if (!isPrepare) return;
        if (!hasCardType()) return;
        String[] strings = readCard(type);
        // readCard always returns an array, but its entries stay null when authentication or
        // reading fails, so this check decides whether the listener fires.
        if (strings != null && strings[0] != null && strings[1] != null) {
            // The card number keeps the first 8 characters of the sector's first block and the pin
            // the first 6 of its second block, after each goes through a hex-to-bytes-to-hex round
            // trip.
            String cardNum = ByteUtil.bytes2HexString(ByteUtil.hexString2Bytes((strings[0]))).substring(0, 8);
            String pin = ByteUtil.bytes2HexString(ByteUtil.hexString2Bytes((strings[1]))).substring(0, 6);
            if (null != NFCReadListener) {
                NFCReadListener.onNFCReadListener(cardNum, pin);
            }
        }
    }

    public boolean hasCardType() {
        if (mTag == null) {
            Toast.makeText(XjlApp.app, "请贴卡", Toast.LENGTH_LONG).show();
            return false;
        }
        boolean verified = false;
        // A tag passes if any tech name contains MifareClassic; a missing tag and an unmatched tag
        // each show a toast and return false.
        for (String tech : mTag.getTechList()) {
            if (tech.contains(cardType)) {
                verified = true;
                break;
            }
        }
        if (!verified) {
            Toast.makeText(XjlApp.app, "不支持" + cardType + "卡", Toast.LENGTH_LONG).show();
        }
        return verified;
    }

    public void setNFCWriteListener(NFCWriteListener NFCWriteListener) {
        this.NFCWriteListener = NFCWriteListener;
    }

    public void setNFCReadListener(NFCReadListener NFCReadListener) {
        this.NFCReadListener = NFCReadListener;
    }

    public String[] readCard(final int type) {
        MifareClassic cardType = MifareClassic.get(mTag);
        String strings[] = new String[4];
        try {
            cardType.connect();
            if (m1Auth(cardType, type)) {
                // sectorToBlock gives the sector's first block, and the blocks are read one after
                // another from there; entries that are not filled stay null.
                int blockCountInSector = cardType.getBlockCountInSector(type);
                int blockIndex = cardType.sectorToBlock(type);

                for (int i = 0; i < blockCountInSector; i++) {
                    byte[] block = cardType.readBlock(blockIndex++);
                    strings[i] = ByteUtil.bytes2HexString(block);
                }
            } else {
                Toast.makeText(XjlApp.app, "数据块校验失败！", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The tag is closed even when authentication or a read failed, so a later call can
            // connect again.
            try {
                cardType.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    /**
     * blockIndex is an absolute block number, and dividing it by 4 picks the sector to
     * authenticate; for example, block 9 authenticates sector 2.
     */
    public boolean writeBlock(int blockIndex, byte[] data) throws IOException {
        if (!isNfcAble())	return false;
        MifareClassic mifareClassicTag = MifareClassic.get(mTag);
        try {
            mifareClassicTag.connect();
            if (m1Auth(mifareClassicTag, blockIndex / 4)) {
                mifareClassicTag.writeBlock(blockIndex, data);
            } else {
                Toast.makeText(XjlApp.app, "数据块校验失败！", Toast.LENGTH_LONG).show();
                return false;
            }

        } catch (IOException e) {
            // IO errors from connect, write or close are rethrown wrapped, so the caller sees them
            // rather than a false result.
            throw new IOException(e);
        } finally {
            try {
                mifareClassicTag.close();
            } catch (IOException e) {
                throw new IOException(e);
            }
        }
        return true;
    }

    /**
     * The second argument is used as a sector number: key A with the default key is tried first,
     * then key B with the same key, and false is returned only if both fail.
     */
    public boolean m1Auth(MifareClassic mifareClassicTag, int blockIndex) throws IOException {
        if (mifareClassicTag.authenticateSectorWithKeyA(blockIndex, MifareClassic.KEY_DEFAULT)) {
            return true;
        }
        if (mifareClassicTag.authenticateSectorWithKeyB(blockIndex, MifareClassic.KEY_DEFAULT)) {
            return true;
        }
        return false;
    }

    /**
     * stop runs before activity is cleared because disabling foreground dispatch needs the
     * activity.
     */
    public void onDestroy() {
        stop();
        this.activity = null;
        this.mNfcAdapter = null;
        this.mTag = null;
        this.pendingIntent = null;
        this.NFCWriteListener = null;
        this.NFCReadListener = null;
    }

}
