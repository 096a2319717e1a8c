package com.dormetia.xiaojingling.newsi.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.services.nfc.BlockData;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NfcHelper;
import com.dormetia.xiaojingling.newsi.view.activity.member.helper.MemCardHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's own NFC reader for M1 (MIFARE Classic) member and oil cards. newIntentInit takes
 * the tag of an NFC intent; getCardNo reads the card number from block 4 (the tag's UID in hex
 * for a card this app has not written); setOilCardData and writeBlock write number and password
 * the way NFCManager does on POS terminals.
 */
public class PhoneNFCProvider {

    private static final String TAG = "PhoneNFCProvider";
    private static final PhoneNFCProvider INSTANCE = new PhoneNFCProvider();

    private Tag mTag;
    private final List<BlockData> writeData = new ArrayList<>();

    private PhoneNFCProvider() {
    }

    public static PhoneNFCProvider getInstance() {
        return INSTANCE;
    }

    public void newIntentInit(Intent intent) {
        mTag = intent == null ? null : intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    }

    /** The card number, or "" when no card was read. */
    public String getCardNo() {
        if (mTag == null) {
            return "";
        }
        MifareClassic card = MifareClassic.get(mTag);
        if (card != null) {
            try {
                card.connect();
                int sector = card.blockToSector(NFCManager.Oil_Card_Data_Block);
                if (auth(card, sector)) {
                    String hex = ByteUtil.bytes2HexString(card.readBlock(NFCManager.Oil_Card_Data_Block));
                    String cardNo = MemCardHelper.obtainNumFromCard(hex.substring(0, 16));
                    if (!TextUtils.isEmpty(cardNo) && cardNo.matches("\\d+")) {
                        return cardNo;
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "read card", e);
            } finally {
                close(card);
            }
        }
        return ByteUtil.bytes2HexString(mTag.getId());
    }

    /** Keeps the number (block 4) and password (block 5) for the next writeBlock. */
    public void setOilCardData(String cardNo, String cardPwd) {
        writeData.clear();
        writeData.add(new BlockData(NFCManager.Oil_Card_Data_Block, MemCardHelper.obtainOilCardWriteNum(cardNo)));
        writeData.add(new BlockData(NFCManager.Oil_Card_Pwd_Data_Block, TextUtils.isEmpty(cardPwd)
                ? NFCManager.Oil_Card_Pwd_Bind_Default : MemCardHelper.obtainOilCardWritePwd(cardPwd, cardNo)));
    }

    /** Writes the blocks given to setOilCardData to the card last read; true when all were written. */
    public boolean writeBlock() {
        if (mTag == null || writeData.isEmpty()) {
            return false;
        }
        MifareClassic card = MifareClassic.get(mTag);
        if (card == null) {
            return false;
        }
        try {
            card.connect();
            for (BlockData block : writeData) {
                if (!auth(card, card.blockToSector(block.blockNumber))) {
                    return false;
                }
                card.writeBlock(block.blockNumber, ByteUtil.hexString2Bytes(NfcHelper.obtainWriteData(block.blockData)));
            }
            writeData.clear();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write card", e);
            return false;
        } finally {
            close(card);
        }
    }

    private static boolean auth(MifareClassic card, int sector) throws IOException {
        return card.authenticateSectorWithKeyA(sector, MifareClassic.KEY_DEFAULT)
                || card.authenticateSectorWithKeyB(sector, MifareClassic.KEY_DEFAULT);
    }

    private static void close(MifareClassic card) {
        try {
            card.close();
        } catch (IOException e) {
            Log.e(TAG, "close card", e);
        }
    }
}
