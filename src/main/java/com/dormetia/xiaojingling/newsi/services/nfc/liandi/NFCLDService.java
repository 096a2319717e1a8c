/*
 * Drives the card reader SDK to read or write S50 and S70 cards through MifareDriver, using a
 * chain of callbacks. initSdk logs in to DeviceService. searchCard waits for a card, maps its type
 * to a driver name, and activeCard activates that driver. The activation callback authenticates
 * block sectorNum*4+1 and then calls read or write, depending on the isRead flag set by
 * searchCard. Results go to the read and write listeners, and reader, driver and driverName are
 * shared across these steps. destroy stops the search, drops all state and logs out, undoing
 * initSdk.
 */
package com.dormetia.xiaojingling.newsi.services.nfc.liandi;

import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.card.MifareDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.device.RFCardReader;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.Log;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.services.nfc.BlockData;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NfcHelper;
import com.dormetia.xiaojingling.newsi.services.nfc.StringHandler;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.utils.ListTool;

import java.util.List;

public class NFCLDService {
    private RFCardReader reader;
    private MifareDriver driver;
    private NFCWriteListener NFCWriteListener;
    private List<BlockData> writeData;
    /**
     * Set by each onCardPass from the card type; activeCard will not continue while it is null,
     * and stopSearch and destroy clear it.
     */
    private String driverName;
    private NFCReadListener NFCReadListener;
    private boolean isRead = true;

    public NFCLDService() {
        /* 获取sdk的操作接口*/
        reader = RFCardReader.getInstance();
    }

    /**
     * Must succeed before searching. The listener gets true on login and false on three of the
     * four caught exceptions; on ReloginException it is not called at all.
     */
    public void initSdk(OnInitSdkListener onInitSdkListener) {
        try {
            DeviceService.login(XjlApp.app);
            if (onInitSdkListener != null)
                onInitSdkListener.onFinishListener(true);
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
            if (onInitSdkListener != null)
                onInitSdkListener.onFinishListener(false);
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
            if (onInitSdkListener != null)
                onInitSdkListener.onFinishListener(false);
        } catch (RequestException e) {
            e.printStackTrace();
            if (onInitSdkListener != null)
                onInitSdkListener.onFinishListener(false);
        }
    }

    public void searchCard(boolean isRead, int sectorNum) {
        this.isRead = isRead;
        reader.setParameter(14, 0);
        try {
            reader.searchCard(new RFCardReader.OnSearchListener() {
                @Override
                public void onCardPass(int cardType) {
                    driverName = LDPosCardHelper.getDriverName(cardType);
                    activeCard(sectorNum);
                }

                @Override
                public void onFail(int errorCode) {
                    Log.e("TAG", "onFail" + errorCode);
                    // Only error code 162 restarts the search with the same arguments; any other
                    // failure code is just logged and the search ends.
                    if (162 == errorCode)
                        searchCard(isRead, sectorNum);
                }

                @Override
                public void onCrash() {
                    Log.e("TAG", "onCrash");
                }
            });
        } catch (RequestException e) {
            Log.e("TAG", "RequestException" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only drivers named S50 or S70 go on, so card types 0, 1, 3 and 4 are accepted and all others
     * stop here with a toast.
     */
    private void activeCard(final int sectorNum) {
        try {
            if (driverName == null) {
                Toast.makeText(XjlApp.app, "you need searchCard first", Toast.LENGTH_LONG).show();
                return;
            }
            if (!"S50".equals(driverName) && !"S70".equals(driverName)) {
                Toast.makeText(XjlApp.app, "this card is not s50 or s70, not support", Toast.LENGTH_LONG).show();
                return;
            }
            reader.activate(driverName, new RFCardReader.OnActiveListener() {
                @Override
                public void onCardActivate(RFDriver rfDriver) {
                    driver = (MifareDriver) rfDriver;
                    // Authenticates the second block of the chosen sector, so sector 1 gives 1*4+1
                    // = 5; read and write then use their own block numbers, not sectorNum.
                    authBlock(sectorNum * 4 + 1, 2, ByteUtil.hexString2Bytes("FFFFFFFFFFFF"));
                }

                @Override
                public void onUnsupport(String s) {
                    Log.e("TAG", "onUnsupport" + s);
                }

                @Override
                public void onActivateError(int errorCode) {
                    Log.e("TAG", "onActivateError" + errorCode);
                }

                @Override
                public void onCrash() {
                    Log.e("TAG", "onCrash");
                }
            });
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before a card is activated. A zero result from authBlock continues to read or
     * write; any other result shows a toast and ends the flow without calling a listener.
     */
    public void authBlock(int blockIndex, int keyIndex, byte[] px) {
        if (driver == null)
            return;

        try {
            if (driver.authBlock(blockIndex, keyIndex, px) == 0) {
                if (isRead)
                    read();
                else write();
            } else {
                Toast.makeText(XjlApp.app, "块认证失败！", Toast.LENGTH_LONG).show();
            }
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    public void read() {
        if (driver != null) {
            try {
                // Both values stay empty when their block reads fail, and the listener is still
                // called with them.
                String cardNo = "";
                String password = "";
                BytesBuffer buffer = new BytesBuffer();
                int readBlock4Resp = driver.readBlock(4, buffer);
                if (readBlock4Resp == 0)
                    cardNo = ByteUtil.bytes2HexString(buffer.getData()).substring(0, 16);

                BytesBuffer buffer5 = new BytesBuffer();
                int readBlock5Resp = driver.readBlock(5, buffer5);
                if (readBlock5Resp == 0)
                    password = ByteUtil.bytes2HexString(buffer5.getData());
                // An all-zero 16-digit number from block 4 switches to the fallback layout; an
                // empty number from a failed block 4 read does not match, because the pattern
                // needs at least one zero.
                if (cardNo.matches("^0+$")) {//卡号全为0时，改从块5、块7读取卡号和密码
                    BytesBuffer buffer9 = new BytesBuffer();
                    BytesBuffer buffer7 = new BytesBuffer();
                    // The fallback re-reads block 5 and decodes its hex as ASCII text with
                    // non-printable characters dropped, so the card number here is text rather
                    // than hex; a failed read leaves it empty.
                    int readBlock9Resp = driver.readBlock(5, buffer9);
                    if (readBlock9Resp == 0)
                        cardNo = StringHandler.filterNonPrintable(StringHandler.hexToAscii(ByteUtil.bytes2HexString(buffer9.getData())));
                    else
                        cardNo = "";

                    int readBlock7Resp = driver.readBlock(7, buffer7);
                    if (readBlock7Resp == 0)
                        password = ByteUtil.bytes2HexString(buffer7.getData());
                    else
                        password = "";
                    LogUtils.e("联迪1扇区 1区块读到了卡号:" + cardNo);
                } else {
                    LogUtils.e("联迪1扇区 0区块读到了卡号:" + cardNo);

                }
                if (NFCReadListener != null)
                    NFCReadListener.onNFCReadListener(cardNo, password);
            } catch (RequestException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each listed block in order with the active driver; the first nonzero response reports
     * false and stops, leaving earlier blocks written. Without an active driver it returns with no
     * callback.
     */
    public void write() {
        if (driver == null)
            return;
        if (ListTool.isEmpty(writeData)) {
            Toast.makeText(XjlApp.app, "请设置写入数据！", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            for (int i = 0; i < writeData.size(); i++) {
                BlockData blockData = writeData.get(i);
                int respCode = driver.writeBlock(blockData.blockNumber, ByteUtil.hexString2Bytes(NfcHelper.obtainWriteData(blockData.blockData)));
                if (respCode != 0) {
                    if (NFCWriteListener != null)
                        NFCWriteListener.onNFCWriteListener(false);
                    return;
                }
            }
            if (NFCWriteListener != null)
                NFCWriteListener.onNFCWriteListener(true);
        } catch (RequestException e) {
            e.printStackTrace();
            if (NFCWriteListener != null)
                NFCWriteListener.onNFCWriteListener(false);
        }
    }

    /**
     * driverName is cleared only when a driver exists; the driver reference itself is kept until
     * destroy.
     */
    public void stopSearch() {
        try {
            if (reader != null)
                reader.stopSearch();
            if (driver != null) {
                driver.halt();
                driverName = null;
            }
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    public void exist() {
        try {
            if (reader != null)
                reader.exists();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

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
     * stopSearch runs first, while driver is still set, so the card is halted before the fields
     * are cleared; logout pairs with the login in initSdk.
     */
    public void destroy() {
        stopSearch();
        driver = null;
        driverName = null;
        writeData = null;
        NFCWriteListener = null;
        NFCReadListener = null;
        exist();
        DeviceService.logout();
    }
}
