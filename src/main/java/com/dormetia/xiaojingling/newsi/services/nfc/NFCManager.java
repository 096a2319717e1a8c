/*
 * Routes oil card login, read, write, stop and cleanup over NFC to whichever of three card
 * services matches the POS device, and does nothing off a POS device. The constructor creates only
 * the matching service, and every method walks the same device checks in the same order to reach
 * it. Writes run setOilCardData first, then writePrepare, which passes the staged blocks and a
 * result listener to the service and starts a search. Reads install a per-device wrapper that
 * normalizes the number and password before calling the caller's listener; the three wrappers
 * differ only in their log line.
 */
package com.dormetia.xiaojingling.newsi.services.nfc;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.services.nfc.liandi.NFCLDService;
import com.dormetia.xiaojingling.newsi.services.nfc.liandi.XinGuoDuNFCService;
import com.dormetia.xiaojingling.newsi.services.nfc.sunmi.SunMiProvider;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.activity.member.helper.MemCardHelper;
import com.nexgo.oaf.apiv3.DeviceEngine;

import java.util.ArrayList;
import java.util.List;

public class NFCManager {
    private static NFCManager instance;
    //连迪
    private NFCLDService ldService;
    private SunMiProvider sunMiProvider;
    // 新国都
    private XinGuoDuNFCService xinGuoDuNFCService;
    /**
     * Copied from XjlApp when the manager is built and passed to every search on that device; a
     * later reassignment of XjlApp.deviceEngine is not seen here.
     */
    private DeviceEngine         deviceEngine;

    /**
     * At most one of the three service fields is set and the rest stay null; off a POS device, or
     * on a device no check matches, none is set.
     */
    private NFCManager() {
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice()) {
                ldService = new NFCLDService();
            } else if (SmartDeviceUtils.isSunMiDevices()) {
                sunMiProvider = new SunMiProvider();
            } else if (SmartDeviceUtils.isXGDDevice()) {
                xinGuoDuNFCService = new XinGuoDuNFCService();
                deviceEngine = XjlApp.deviceEngine;
            }
        }
    }

    public static NFCManager getInstance() {
        if (instance == null) {
            synchronized (NFCManager.class) {
                // Checked again inside the lock so that two threads that both saw null do not each
                // build a manager.
                if (instance == null) {
                    instance = new NFCManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the matching service's SDK and reports the outcome through the listener; off a POS
     * device, or on a device no check matches, the listener is never called.
     */
    public void login(OnInitSdkListener onInitSdkListener) {
        //后面新的设备登录的时候就在这个判段下添加判段
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice()) {
                ldService.initSdk(onInitSdkListener);
            } else if (SmartDeviceUtils.isSunMiDevices()) {
                sunMiProvider.initSdk(onInitSdkListener);
            } else if (SmartDeviceUtils.isXGDDevice()) {
                // No SDK setup is done for this device, so success is reported at once.
                onInitSdkListener.onFinishListener(true);
            }
        }
    }

    public void writePrepare(NFCWriteListener nfcWriteListener) {
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice()) {
                // Uses the blocks staged by setOilCardData, so call that first; after destroy the
                // list is empty.
                ldService.setWriteData(writeData);
                ldService.setNFCWriteListener(nfcWriteListener);
                // false asks for a write search and readOilCardPrepare passes true; the second
                // argument is 1 in both.
                ldService.searchCard(false, 1);
            } else if (SmartDeviceUtils.isSunMiDevices()) {
                sunMiProvider.setWriteData(writeData);
                sunMiProvider.setNFCWriteListener(nfcWriteListener);
                sunMiProvider.searchCardToWrite();
            } else if (SmartDeviceUtils.isXGDDevice()) {
                xinGuoDuNFCService.setWriteData(writeData);
                xinGuoDuNFCService.setNFCWriteListener(nfcWriteListener);
                xinGuoDuNFCService.searchCard(false, deviceEngine);
            }
        }
    }

    public void readOilCardPrepare(NFCReadListener nfcReadListener) {
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice()) {
                // The wrapper is installed before the search starts, so it is in place when the
                // first card is read.
                ldService.setNFCReadListener(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(String oilCardNo, String oilCardPwd) {
                        //区分一卡通 区别在于能否被转为int
                        boolean cardCanUse = false;
                        // For example, if obtainNumFromCard returns "12345678", the parse succeeds
                        // and the else branch runs; if it returns letters, an empty value or more
                        // than int can hold, the parse throws and cardCanUse becomes true.
                        try {
                            Integer.parseInt(MemCardHelper.obtainNumFromCard(oilCardNo));
                        } catch (Exception e) {
                            cardCanUse = true;
                        }

                        if (cardCanUse) {
                            // Oil_Card_Data_Block * 2 = 8, so a 10-character number keeps its
                            // first 8 characters and an 8-character number is unchanged.
                            if (!StringUtil.isEmpty(oilCardNo) && oilCardNo.length() >= Oil_Card_Data_Block * 2) {
                                oilCardNo = oilCardNo.substring(0, Oil_Card_Data_Block * 2);
                            }
                            if (!TextUtils.isEmpty(oilCardPwd)) {
                                // Keeps the first 6 characters; "000000" is the unset default, so
                                // it is reported as an empty password.
                                oilCardPwd = oilCardPwd.substring(0, 6);
                                if (oilCardPwd.equals(Oil_Card_Pwd_Default)) {
                                    oilCardPwd = "";
                                }
                            }
                        } else {
                            // The raw number is replaced by the extracted one, and the password is
                            // cleared when it matches what obtainOilCardWritePwd gives for
                            // "000000" and this number.
                            oilCardNo = MemCardHelper.obtainNumFromCard(oilCardNo);
                            if (oilCardPwd.equals(MemCardHelper.obtainOilCardWritePwd(Oil_Card_Pwd_Default, oilCardNo))) {
                                oilCardPwd = "";
                            }
                        }
                        LogUtils.e("联迪最终读到了卡号:" + oilCardNo);
                        nfcReadListener.onNFCReadListener(oilCardNo, oilCardPwd);
                    }
                });
                ldService.searchCard(true, 1);
            } else if (SmartDeviceUtils.isSunMiDevices()) {
                // Same normalization as the branch above; only the log text differs.
                sunMiProvider.setNFCReadListener(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(String oilCardNo, String oilCardPwd) {
                        //区分一卡通 区别在于能否被转为int
                        boolean cardCanUse = false;
                        try {
                            Integer.parseInt(MemCardHelper.obtainNumFromCard(oilCardNo));
                        } catch (Exception e) {
                            cardCanUse = true;
                        }

                        if (cardCanUse) {
                            if (!StringUtil.isEmpty(oilCardNo) && oilCardNo.length() >= Oil_Card_Data_Block * 2) {
                                oilCardNo = oilCardNo.substring(0, Oil_Card_Data_Block * 2);
                            }
                            if (!TextUtils.isEmpty(oilCardPwd)) {
                                oilCardPwd = oilCardPwd.substring(0, 6);
                                if (oilCardPwd.equals(Oil_Card_Pwd_Default)) {
                                    oilCardPwd = "";
                                }
                            }
                        } else {
                            oilCardNo = MemCardHelper.obtainNumFromCard(oilCardNo);
                            if (oilCardPwd.equals(MemCardHelper.obtainOilCardWritePwd(Oil_Card_Pwd_Default, oilCardNo))) {
                                oilCardPwd = "";
                            }
                        }
                        LogUtils.e("商米读到了卡号aa:" + oilCardNo);
                        nfcReadListener.onNFCReadListener(oilCardNo, oilCardPwd);
                    }
                });
                // This device has separate read and write searches; writePrepare calls
                // searchCardToWrite.
                sunMiProvider.searchCardToRead();
            } else if (SmartDeviceUtils.isXGDDevice()) {
                // Same normalization again; the existing comment on the trim holds here too.
                xinGuoDuNFCService.setNFCReadListener(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(String oilCardNo, String oilCardPwd) {
                        //区分一卡通 区别在于能否被转为int
                        boolean cardCanUse = false;
                        try {
                            Integer.parseInt(MemCardHelper.obtainNumFromCard(oilCardNo));
                        } catch (Exception e) {
                            cardCanUse = true;
                        }

                        if (cardCanUse) {
                            // Keeps the first 4 * 2 = 8 characters; shorter numbers are kept whole.
                            if (!StringUtil.isEmpty(oilCardNo) && oilCardNo.length() >= Oil_Card_Data_Block * 2) {
                                oilCardNo = oilCardNo.substring(0, Oil_Card_Data_Block * 2);
                            }
                            if (!TextUtils.isEmpty(oilCardPwd)) {
                                oilCardPwd = oilCardPwd.substring(0, 6);
                                if (oilCardPwd.equals(Oil_Card_Pwd_Default)) {
                                    oilCardPwd = "";
                                }
                            }
                        } else {
                            oilCardNo = MemCardHelper.obtainNumFromCard(oilCardNo);
                            if (oilCardPwd.equals(MemCardHelper.obtainOilCardWritePwd(Oil_Card_Pwd_Default, oilCardNo))) {
                                oilCardPwd = "";
                            }
                        }
                        LogUtils.e("新国都读到了卡号aa:" + oilCardNo);
                        nfcReadListener.onNFCReadListener(oilCardNo, oilCardPwd);
                    }
                });
                // true selects reading, and the engine captured in the constructor is passed just
                // as in writePrepare.
                xinGuoDuNFCService.searchCard(true, deviceEngine);
            }
        }
    }

    /**
     * Besides naming the block that holds the number, 4 also fixes the read trim length at 4 * 2 =
     * 8 characters.
     */
    public static final int Oil_Card_Data_Block = 4;//油卡的卡号存储扇区
    public static final String Oil_Card_Default = "00000000";//卡的8位默认卡号"00000000"
    public static final int Oil_Card_Pwd_Data_Block = 5;//油卡的密码存储扇区
    public static final String Oil_Card_Pwd_Default = "000000";//密码的6位默认密码"000000"
    public static final String Oil_Card_Pwd_Bind_Default = "00000000000000000000000000000000";//未设密码时写入密码扇区的32位默认数据
    public static final int Oil_Card_2_Data_Block = 5;//卡的卡号存储扇区
    public static final int Oil_Card_2_Pwd_Data_Block = 7;//卡密的密码存储扇区

    /**
     * Blocks staged for the next writePrepare; both setOilCardData and destroy empty it.
     */
    private List<BlockData> writeData = new ArrayList<>();

    public void setOilCardData(String newOilCardNum, String merCardPwd) {
        writeData.clear();
        // With no password, block 5 receives the 32-character default; otherwise it receives the
        // password encoded together with the number.
        if (TextUtils.isEmpty(merCardPwd)) {
            writeData.add(new BlockData(Oil_Card_Data_Block, MemCardHelper.obtainOilCardWriteNum(newOilCardNum)));
            writeData.add(new BlockData(Oil_Card_Pwd_Data_Block, Oil_Card_Pwd_Bind_Default));
        } else {
            writeData.add(new BlockData(Oil_Card_Data_Block, MemCardHelper.obtainOilCardWriteNum(newOilCardNum)));//卡片和卡密都写
            writeData.add(new BlockData(Oil_Card_Pwd_Data_Block, MemCardHelper.obtainOilCardWritePwd(merCardPwd, newOilCardNum)));
        }
    }

    public void destroy() {
        // Cleared on every device, before the device check, so no stale blocks survive into a
        // later write.
        writeData.clear();
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice()) {
                ldService.destroy();
            } else if (SmartDeviceUtils.isSunMiDevices()) {
                sunMiProvider.destroy();
            } else if (SmartDeviceUtils.isXGDDevice()) {
                xinGuoDuNFCService.destroy();
            }
        }
    }

    public void stopSearch() {
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice()) {
                ldService.stopSearch();
            } else if (SmartDeviceUtils.isCheckCardSunMiDevices() || SmartDeviceUtils.isSunMiDevices()) {
                sunMiProvider.stopSearchCard();
            } else if (SmartDeviceUtils.isXGDDevice()) {
                xinGuoDuNFCService.stopSearch();
            }
        }
    }
}
