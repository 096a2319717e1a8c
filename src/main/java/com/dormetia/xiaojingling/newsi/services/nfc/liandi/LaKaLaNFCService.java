/*
 * Reads or writes a contactless card through the shared static RF card handle in StaticValue,
 * polling for a card on a background thread. searchCard opens the reader and starts the loop. Once
 * a card is present, the loop resets it, authenticates it, and reads blocks 4 and 5. It then hands
 * the data either to read, which reports an account number and password, or to write, which writes
 * the configured block list. The isSwipeIsExist flag is shared between the polling thread and
 * stopSearch, which ends the loop and closes the reader. Listeners and write data should be set
 * before searchCard, since the thread reads them when a card appears.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.liandi;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.services.nfc.BlockData;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NfcHelper;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;

import java.util.List;

public class LaKaLaNFCService {
    private NFCWriteListener NFCWriteListener;
    private List<BlockData> writeData;
    private NFCReadListener NFCReadListener;
    /**
     * Set per search by searchCard: true routes a detected card to read, false routes it to write.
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

    /**
     * Returns at once, without starting a thread, when the shared handle is not bound; a failed
     * open is only printed and polling still starts.
     */
    public void searchCard(boolean isRead) {
        this.isRead = isRead;
        if (StaticValue.aidlRFCard == null) {
            Log.e("TAG", "服务失败!重新绑定服务!");
            return;
        }

        try {
            StaticValue.aidlRFCard.open();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        isSwipeIsExist = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Polls isExist repeatedly, with no pause, until a card is found or stopSearch
                // clears the flag.
                while (isSwipeIsExist) {
                    try {
                        if (StaticValue.aidlRFCard.isExist()) {
                            // Cleared before the card is handled so that the loop runs only once
                            // per detection.
                            isSwipeIsExist = false;
                            int cardType = StaticValue.aidlRFCard.getCardType();

                            byte[] ATR = StaticValue.aidlRFCard.reset(cardType);

                            StaticValue.aidlRFCard.getCardCode();

                            byte[] blockData8 = new byte[128];
                            byte[] blocData9 = new byte[128];

                            // 认证
                            StaticValue.aidlRFCard.auth((byte) 1, (byte) 5,
                                    ByteUtil.hexString2Bytes("FFFFFFFFFFFF"), ATR);
                            StaticValue.aidlRFCard.auth((byte) 1, (byte) 4,
                                    ByteUtil.hexString2Bytes("FFFFFFFFFFFF"), ATR);

                            //读块数据
                            int readResultA = StaticValue.aidlRFCard.readBlock((byte) 4, blockData8);
                            int readResultB = StaticValue.aidlRFCard.readBlock((byte) 5, blocData9);
                            // Read or write happens only when both block reads return 0; otherwise
                            // the card is just closed, and polling has already ended.
                            if (readResultA == 0 && readResultB == 0) {
                                if (isRead)
                                    read(blockData8, blocData9);
                                else
                                    write();
                            }
                            StaticValue.aidlRFCard.close();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // After a card has been seen, a remote failure closes the reader; before
                        // that, the loop keeps polling.
                        if (!isSwipeIsExist)
                            stopSearch();
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the polling thread, so the listener is called off the main thread. The password is
     * the first 32 hex characters of the second buffer and the account number is the first 16 of
     * the first; a shorter string throws inside substring and is only printed.
     */
    public void read(byte[] blockData8, byte[] blocData9) {
        try {
            String password = ByteUtil.bytes2HexString(blocData9).substring(0, 32);
            String accountNo = ByteUtil.bytes2HexString(blockData8).substring(0, 16);
            if (NFCReadListener != null)
                NFCReadListener.onNFCReadListener(accountNo, password);
            Log.e("TAG", "拉卡拉读取的卡账号" + accountNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void write() {
        if (ListTool.isEmpty(writeData)) {
            // write is called from the polling thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(XjlApp.app, "请设置写入数据！", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        try {
            for (int i = 0; i < writeData.size(); i++) {
                BlockData blockData = writeData.get(i);
                byte blockAdt = (byte) blockData.blockNumber;
                int respCode = StaticValue.aidlRFCard.writeBlock(blockAdt, ByteUtil.hexString2Bytes(NfcHelper.obtainWriteData(blockData.blockData)));
                // Stops at the first block with a nonzero response and reports false; blocks
                // written before it are not rolled back.
                if (respCode != 0) {
                    if (NFCWriteListener != null)
                        NFCWriteListener.onNFCWriteListener(false);
                    return;
                }
            }
            if (NFCWriteListener != null)
                NFCWriteListener.onNFCWriteListener(true);
        } catch (Exception e) {
            e.printStackTrace();
            if (NFCWriteListener != null)
                NFCWriteListener.onNFCWriteListener(false);
        }
    }

    /**
     * True while the polling loop should continue; set false by the loop on detection or by
     * stopSearch.
     */
    boolean isSwipeIsExist = true;

    public void stopSearch() {
        try {
            isSwipeIsExist = false;
            if (StaticValue.aidlRFCard != null)
                StaticValue.aidlRFCard.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the listeners and write data, then calls stopSearch, which ends the polling loop and
     * closes the reader.
     */
    public void destroy() {
        writeData = null;
        NFCWriteListener = null;
        NFCReadListener = null;
        stopSearch();
    }


}
