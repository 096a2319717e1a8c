package com.dormetia.xiaojingling.newsi.services.nfc.sunmi;

import android.os.RemoteException;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.CheckCardCallbackV2Wrapper;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.SunMiPos;
import com.dormetia.xiaojingling.newsi.services.nfc.BlockData;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NfcHelper;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.util.Arrays;
import java.util.List;

import sunmi.paylib.SunmiPayKernel;

/**
 * M1 oil cards on Sunmi terminals through the pay SDK's card reader (the one SunMiPos holds):
 * reads the card number (block 4) and password (block 5), or writes the blocks set by setWriteData.
 */
public class SunMiProvider {

    private static final String TAG = "SunMiProvider";
    private static final byte[] DEFAULT_KEY = ByteUtil.hexString2Bytes("FFFFFFFFFFFF");

    private NFCReadListener nfcReadListener;
    private NFCWriteListener nfcWriteListener;
    private List<BlockData> writeData;

    public void initSdk(OnInitSdkListener listener) {
        if (SunMiPos.getInstance().mReadCardOptV2 != null) {
            listener.onFinishListener(true);
            return;
        }
        SunmiPayKernel.getInstance().initPaySDK(XjlApp.app, new SunmiPayKernel.ConnectCallback() {
            @Override
            public void onConnectPaySDK() {
                SunMiPos.getInstance().mReadCardOptV2 = SunmiPayKernel.getInstance().mReadCardOptV2;
                listener.onFinishListener(SunMiPos.getInstance().mReadCardOptV2 != null);
            }

            @Override
            public void onDisconnectPaySDK() {
                listener.onFinishListener(false);
            }
        });
    }

    public void setNFCReadListener(NFCReadListener listener) {
        nfcReadListener = listener;
    }

    public void setNFCWriteListener(NFCWriteListener listener) {
        nfcWriteListener = listener;
    }

    public void setWriteData(List<BlockData> writeData) {
        this.writeData = writeData;
    }

    public void searchCardToRead() {
        checkCard(true);
    }

    public void searchCardToWrite() {
        checkCard(false);
    }

    public void stopSearchCard() {
        ReadCardOptV2 opt = SunMiPos.getInstance().mReadCardOptV2;
        if (opt == null) {
            return;
        }
        try {
            opt.cancelCheckCard();
        } catch (RemoteException e) {
            Log.e(TAG, "cancelCheckCard", e);
        }
    }

    public void destroy() {
        stopSearchCard();
        writeData = null;
        nfcReadListener = null;
        nfcWriteListener = null;
    }

    private void checkCard(boolean read) {
        ReadCardOptV2 opt = SunMiPos.getInstance().mReadCardOptV2;
        if (opt == null) {
            Log.e(TAG, "pay SDK not connected");
            return;
        }
        try {
            opt.checkCard(AidlConstants.CardType.MIFARE.getValue(), new CheckCardCallbackV2Wrapper() {
                @Override
                public void findRFCard(String uuid) {
                    super.findRFCard(uuid);
                    if (read) {
                        read();
                    } else {
                        write();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "checkCard error " + code + " " + message);
                }
            }, 60);
        } catch (RemoteException e) {
            Log.e(TAG, "checkCard", e);
        }
    }

    private static boolean auth(int block) {
        return SunMiPos.getInstance().mifareAuth(0, block, DEFAULT_KEY)
                || SunMiPos.getInstance().mifareAuth(1, block, DEFAULT_KEY);
    }

    private void read() {
        if (!auth(4)) {
            Log.e(TAG, "auth failed");
            return;
        }
        byte[] card = new byte[128];
        byte[] pwd = new byte[128];
        int len4 = SunMiPos.getInstance().mifareReadBlock(4, card);
        int len5 = SunMiPos.getInstance().mifareReadBlock(5, pwd);
        if (len4 < 8 || len4 > 16 || len5 != 16) {
            Log.e(TAG, "read failed " + len4 + " " + len5);
            return;
        }
        String cardNo = ByteUtil.bytes2HexString(Arrays.copyOf(card, len4)).substring(0, 16);
        String cardPwd = ByteUtil.bytes2HexString(Arrays.copyOf(pwd, len5)).substring(0, 32);
        if (nfcReadListener != null) {
            nfcReadListener.onNFCReadListener(cardNo, cardPwd);
        }
    }

    private void write() {
        boolean ok = writeData != null && !writeData.isEmpty();
        ReadCardOptV2 opt = SunMiPos.getInstance().mReadCardOptV2;
        try {
            for (int i = 0; ok && i < writeData.size(); i++) {
                BlockData block = writeData.get(i);
                ok = auth(block.blockNumber) && opt.mifareWriteBlock(block.blockNumber,
                        ByteUtil.hexString2Bytes(NfcHelper.obtainWriteData(block.blockData))) == 0;
            }
        } catch (RemoteException e) {
            Log.e(TAG, "write", e);
            ok = false;
        }
        if (nfcWriteListener != null) {
            nfcWriteListener.onNFCWriteListener(ok);
        }
    }
}
