/*
 * Reads and writes an oil card's number and password over NFC on one kind of POS device, and does
 * nothing on any other device. The caller stages two blocks with setOilCardData. writePrepare then
 * hands those blocks and a result listener to the card service and starts a search.
 * readOilCardPrepare wraps the caller's listener so raw card data is normalized before it is
 * delivered. stopSearch ends a search, and destroy releases the service and clears the staged
 * blocks.
 */
package com.dormetia.xiaojingling.newsi.services.nfc;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.print.pos.utils.GetDataUtil;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.liandi.LaKaLaNFCService;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.activity.member.helper.MemCardHelper;

import java.util.ArrayList;
import java.util.List;

public class LakaLaNFCManager {
    /**
     * Built lazily by getInstance, so there is one manager per process.
     */
    private static LakaLaNFCManager instance;
    /**
     * Created only when both device checks pass, otherwise null, so every method repeats that same
     * check before using it.
     */
    private LaKaLaNFCService llService;

    private LakaLaNFCManager() {
        if (SmartDeviceUtils.isPosDevice() && SmartDeviceUtils.isLakalaDevice()) {
            llService = new LaKaLaNFCService();
            // Binds the swipe service only while StaticValue.aidlRFCard is still unset, so
            // building the manager does not bind again once a card handle exists.
            if (StaticValue.aidlRFCard == null) {
                GetDataUtil.bindSwipeService();
            }
        }
    }

    public static LakaLaNFCManager getInstance() {
        if (instance == null) {
            synchronized (LakaLaNFCManager.class) {
                // Checked again inside the lock so that two threads that both saw null do not each
                // build a manager.
                if (instance == null) {
                    instance = new LakaLaNFCManager();
                }
            }
        }
        return instance;
    }

    public static final int Oil_Card_Data_Block = 4;//油卡的卡号存储扇区
    public static final String Oil_Card_Default = "00000000";//卡的8位默认卡号"00000000"
    public static final int Oil_Card_Pwd_Data_Block = 5;//油卡的密码存储扇区
    public static final String Oil_Card_Pwd_Default = "000000";//密码的6位默认密码"000000"
    public static final String Oil_Card_Pwd_Bind_Default = "00000000000000000000000000000000";//未设密码时写入密码扇区的32位默认数据

    /**
     * Blocks staged by setOilCardData for the next writePrepare; both setOilCardData and destroy
     * empty it.
     */
    private List<BlockData> writeData = new ArrayList<>();

    public void setOilCardData(String newOilCardNum, String merCardPwd) {
        // Clearing first makes each call replace the two staged blocks instead of adding more.
        writeData.clear();
        // A null or empty password writes the 32-character default to block 5 in place of an
        // encoded password; block 4 always gets the encoded number.
        if (TextUtils.isEmpty(merCardPwd)) {
            writeData.add(new BlockData(Oil_Card_Data_Block, MemCardHelper.obtainOilCardWriteNum(newOilCardNum)));
            writeData.add(new BlockData(Oil_Card_Pwd_Data_Block, Oil_Card_Pwd_Bind_Default));
        } else {
            writeData.add(new BlockData(Oil_Card_Data_Block, MemCardHelper.obtainOilCardWriteNum(newOilCardNum)));//卡片和卡密都写
            writeData.add(new BlockData(Oil_Card_Pwd_Data_Block, MemCardHelper.obtainOilCardWritePwd(merCardPwd, newOilCardNum)));
        }
    }

    public void writePrepare(NFCWriteListener nfcWriteListener) {
        if (SmartDeviceUtils.isPosDevice() && SmartDeviceUtils.isLakalaDevice()) {
            // Call setOilCardData first; otherwise the list is empty after destroy or still holds
            // the blocks from the previous call.
            llService.setWriteData(writeData);
            llService.setNFCWriteListener(nfcWriteListener);
            // false starts a search for writing; readOilCardPrepare passes true for reading.
            llService.searchCard(false);
        }
    }

    public void readOilCardPrepare(NFCReadListener nfcReadListener) {
        if (SmartDeviceUtils.isPosDevice() && SmartDeviceUtils.isLakalaDevice()) {
            llService.setNFCReadListener(new NFCReadListener() {
                @Override
                public void onNFCReadListener(String oilCardNo, String oilCardPwd) {
                    //区分一卡通 区别在于能否被转为int
                    boolean cardCanUse = false;
                    // The card type is decided here: if the number extracted by obtainNumFromCard
                    // parses as an int, the else branch runs; if extraction or parsing throws
                    // (non-digits, empty, beyond int range), cardCanUse becomes true.
                    try {
                        Integer.parseInt(MemCardHelper.obtainNumFromCard(oilCardNo));
                    } catch (Exception e) {
                        cardCanUse = true;
                    }

                    if (cardCanUse) {
                        // Keeps at most the first 8 characters, the length of Oil_Card_Default.
                        if (oilCardNo != null && oilCardNo.length() > 8) {
                            oilCardNo = oilCardNo.substring(0, 8);
                        }
                        if (!TextUtils.isEmpty(oilCardPwd)) {
                            // Keeps the first 6 characters, and a result of "000000" is the unset
                            // default, so it is reported as an empty password.
                            oilCardPwd = oilCardPwd.substring(0, 6);
                            if (oilCardPwd.equals(Oil_Card_Pwd_Default)) {
                                oilCardPwd = "";
                            }
                        }
                    } else {
                        // The raw number is replaced by the extracted one, and the password is
                        // cleared when it equals what obtainOilCardWritePwd gives for the default
                        // "000000" and this number.
                        oilCardNo = MemCardHelper.obtainNumFromCard(oilCardNo);
                        if (oilCardPwd.equals(MemCardHelper.obtainOilCardWritePwd(Oil_Card_Pwd_Default, oilCardNo))) {
                            oilCardPwd = "";
                        }
                    }
                    // The caller receives the normalized number and a password that is empty
                    // whenever only the default was found.
                    nfcReadListener.onNFCReadListener(oilCardNo, oilCardPwd);
                }
            });
            llService.searchCard(true);
        }
    }


    public void stopSearch() {
        if (SmartDeviceUtils.isPosDevice() && SmartDeviceUtils.isLakalaDevice()) {
            llService.stopSearch();
        }
    }

    /**
     * Staged blocks are cleared on any device; the service is released only on the matching
     * device.
     */
    public void destroy() {
        writeData.clear();
        if (SmartDeviceUtils.isPosDevice() && SmartDeviceUtils.isLakalaDevice()) {
            llService.destroy();
        }
    }
}
