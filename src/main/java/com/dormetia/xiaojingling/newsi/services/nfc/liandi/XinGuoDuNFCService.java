/*
 * Drives the platform card-reader engine to find a card in the swipe, contact chip or RF slot. It
 * goes on only when the result is flagged as ICC, and then authenticates block 4 with key B. After
 * that it either reads blocks 4 and 5 or writes a configured list of blocks. Callers set the read
 * or write listener, and for writing the block list, before calling searchCard. The search
 * callback picks read or write from the mode given to that call, results reach the caller only
 * through the listeners, and destroy clears them.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.liandi;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.services.nfc.BlockData;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NfcHelper;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.nexgo.oaf.apiv3.DeviceEngine;
import com.nexgo.oaf.apiv3.card.mifare.AuthEntity;
import com.nexgo.oaf.apiv3.card.mifare.BlockEntity;
import com.nexgo.oaf.apiv3.card.mifare.M1CardHandler;
import com.nexgo.oaf.apiv3.card.mifare.M1KeyTypeEnum;
import com.nexgo.oaf.apiv3.device.reader.CardInfoEntity;
import com.nexgo.oaf.apiv3.device.reader.CardReader;
import com.nexgo.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.nexgo.oaf.apiv3.device.reader.OnCardInfoListener;
import com.nexgo.oaf.apiv3.device.reader.ReaderTypeEnum;

import java.util.HashSet;
import java.util.List;

/**
 * description the service for  xin guo du model
 */

public class XinGuoDuNFCService {
    CardReader cardReader;
    private NFCWriteListener NFCWriteListener;
    private NFCReadListener NFCReadListener;
    /**
     * Each entry's blockNumber and blockData drive one writeBlock call in write; if the list is
     * null or empty, write shows a toast and returns without notifying the listener.
     */
    private List<BlockData> writeData;
    /**
     * Set from the searchCard argument, but the callback uses its own captured parameter, so this
     * field only records the last mode requested.
     */
    private boolean isRead = true;

    public void setWriteData(List<BlockData> writeData) {
        this.writeData = writeData;
    }

    public void setNFCWriteListener(NFCWriteListener NFCWriteListener) {
        this.NFCWriteListener = NFCWriteListener;
    }

    public void setNFCReadListener(NFCReadListener NFCReadListener) {
        this.NFCReadListener = NFCReadListener;
    }

    public void stopSearch() {

    }


    /**
     * Starts a 30-second search on the engine's card reader; because the callback can call this
     * method again, each -3 result starts a fresh search with the same mode and engine.
     */
    public void searchCard(final boolean isRead, final DeviceEngine deviceEngine) {
        this.isRead = isRead;
        // The reader type depends on the device model: a model string equal to F900 selects the
        // outer reader, and every other model selects the inner one.
        cardReader = deviceEngine.getCardReader();
        //初始化
        cardReader.setSearchReader("F900".equals(android.os.Build.MODEL) ? ReaderTypeEnum.OUTER:ReaderTypeEnum.INNER);
        HashSet<CardSlotTypeEnum> cardSlotTypeSet = new HashSet<CardSlotTypeEnum>();
        cardSlotTypeSet.add(CardSlotTypeEnum.SWIPE);
        cardSlotTypeSet.add(CardSlotTypeEnum.ICC1);
        cardSlotTypeSet.add(CardSlotTypeEnum.RF);


        // 开始寻卡 ，寻卡类型：磁条卡、接触IC卡和感应IC卡，超时时间：30S
        cardReader.searchCard(cardSlotTypeSet, 30, new OnCardInfoListener() {
            @Override
            public void onCardInfo(int retCode, CardInfoEntity cardInfoEntity) {
                StringBuilder resultSb = new StringBuilder();
                resultSb.append("返回值" + retCode + "\n");
                // Only retCode 0 with a non-null entity goes on; -5999 shows a retry toast and
                // closes the slot, -3 restarts the search, and any other code is ignored.
                if (retCode == 0) {
                    if (null == cardInfoEntity)
                        return;
                    if (cardInfoEntity.isICC()) {
                        // These two 128-byte buffers become the data arrays for the block 4 and
                        // block 5 reads.
                        byte[] response = new byte[128];
                        byte[] atr = new byte[128];

                        M1CardHandler M1Handler = deviceEngine.getM1CardHandler();


                        // The UID read here goes into the auth request, so authentication applies
                        // to the card just found.
                        String str = M1Handler.readUid();


                        AuthEntity authEntity = new AuthEntity();
                        authEntity.setUid(str);
                        // Authentication targets block 4 with key B and a fixed key, and both read
                        // and write depend on it returning 0.
                        authEntity.setBlkNo(4);
                        authEntity.setKeyType(M1KeyTypeEnum.KEYTYPE_B);
                        authEntity.setPwd(ByteUtil.hexString2Bytes("FFFFFFFFFFFF"));

                        final int i = M1Handler.authority(authEntity);

                        // A nonzero authority result skips both read and write without calling any
                        // listener, but the slot is still closed below.
                        if (i == 0) {
                            if (isRead) {
                                read(response, atr, M1Handler);


                            } else {

                                write(M1Handler);

                            }

                        }
                        cardReader.close(cardInfoEntity.getCardExistslot());
                    }
                } else if (retCode == -5999) {
                    Toast.makeText(XjlApp.app, "读卡失败,请重试！", Toast.LENGTH_LONG).show();
                    cardReader.close(cardInfoEntity.getCardExistslot());
                } else if (retCode == -3) {
                    // 返回-3时重新寻卡
                    searchCard(isRead,deviceEngine);
                }
            }

            @Override
            public void onSwipeIncorrect() {
                Toast.makeText(XjlApp.app, "请重新刷卡!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onMultipleCards() {
                Toast.makeText(XjlApp.app, "请使用单一卡片!", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Reads block 4 and block 5 into the caller's buffers; the listener fires only when both reads
     * return 0, getting the card number from block 4 and the pin from block 5.
     */
    public void read(byte[] response, byte[] atr, M1CardHandler M1Handler) {
        BlockEntity blockEntity4 = new BlockEntity();
        blockEntity4.setBlkNo(4);
        blockEntity4.setBlkData(response);

        final int readResult4 = M1Handler.readBlock(blockEntity4);

        BlockEntity blockEntity5 = new BlockEntity();
        blockEntity5.setBlkNo(5);
        blockEntity5.setBlkData(atr);

        final int readResult5 = M1Handler.readBlock(blockEntity5);
        Log.e("TAG", readResult4 + "---");
        if (readResult4 == 0 && readResult5 == 0) {
            String pin = ByteUtil.bytes2HexString(blockEntity5.getBlkData());
            String cardNum = ByteUtil.bytes2HexString(blockEntity4.getBlkData());
            // The pin keeps the first 32 characters of block 5's hex text, and the card number
            // keeps the first 16 characters of block 4's.
            pin = pin.substring(0, 32);
            cardNum = cardNum.substring(0, 16);
            if (null != NFCReadListener) {
                NFCReadListener.onNFCReadListener(cardNum, pin);
            }
            Log.e("TAG", readResult4 + "新国都读卡完成");
        }
    }

    /**
     * Writes blocks in list order and stops at the first nonzero result, reporting false once; it
     * reports true only after every block has returned 0.
     */
    public void write(M1CardHandler M1Handler) {


        if (ListTool.isEmpty(writeData)) {
            Toast.makeText(XjlApp.app, "请设置写入数据！", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            for (int j = 0; j < writeData.size(); j++) {
                BlockData blockData = writeData.get(j);
                BlockEntity blockEntity = new BlockEntity();
                blockEntity.setBlkNo(blockData.blockNumber);
                // The stored block text passes through NfcHelper.obtainWriteData, and that output
                // is converted from hex into the bytes that are written.
                blockEntity.setBlkData(ByteUtil.hexString2Bytes(NfcHelper.obtainWriteData(blockData.blockData)));

                final int writeResult = M1Handler.writeBlock(blockEntity);

                if (writeResult != 0) {
                    if (null != NFCWriteListener) {
                        NFCWriteListener.onNFCWriteListener(false);
                    }
                    return;
                }
            }
            if (null != NFCWriteListener) {
                NFCWriteListener.onNFCWriteListener(true);
            }


        } catch (Exception e) {
            // Any exception inside the loop is reported to the listener as a failed write.
            e.printStackTrace();
            if (null != NFCWriteListener) {
                NFCWriteListener.onNFCWriteListener(false);
            }
        }

    }


    /**
     * Drops the write data and both listeners so a later callback has no one to notify, then calls
     * stopSearch.
     */
    public void destroy() {
        writeData = null;
        this.NFCWriteListener = null;
        this.NFCReadListener = null;
        stopSearch();
    }


}
