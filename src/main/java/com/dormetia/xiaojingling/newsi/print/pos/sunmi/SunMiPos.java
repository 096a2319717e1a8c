/*
 * Drives the Sunmi terminal's built-in printer and Mifare card reader through a single shared
 * instance. init creates the V1Printer, and print sends a list of rows inside one transaction as
 * barcodes, QR images or text. Card reads need initPaySDK to have connected first so that
 * mReadCardOptV2 is set. readMemberCard and readOilCard each read two blocks through
 * mifareReadBlock and post the result to the ReadCardCallback on the main thread.
 * innerPrinterCallback prints the rows last stored in mList when the inner printer service
 * connects, then unbinds.
 */
package com.dormetia.xiaojingling.newsi.print.pos.sunmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.apkfuns.logutils.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.print.pos.IPos;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.utils.ByteUtil;
import com.dormetia.xiaojingling.newsi.view.activity.member.helper.MemCardHelper;
import com.sunmi.impl.V1Printer;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import sunmi.paylib.SunmiPayKernel;

/**
 * Description : 商米Pos
 */
public class SunMiPos implements IPos {

    private static final SunMiPos ourInstance = new SunMiPos();
    private V1Printer mPrinter;
    /**
     * Set false when the pay SDK connects and true when it disconnects.
     */
    private boolean isDisConnectService;
    /**
     * Null until onConnectPaySDK runs; mifareAuth and mifareReadBlock call it directly.
     */
    public ReadCardOptV2 mReadCardOptV2;
    private String physicalCardUid;
    private String password;
    /**
     * Last non-empty list given to print; innerPrinterCallback reads it.
     */
    List<PosPrintInfo> mList;

    /**
     * On connection, each stored row is sent as font size, then alignment, then text, with results
     * ignored. Then 4 lines are fed and the service is unbound, so each binding prints the list
     * once.
     */
    InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            // With nothing stored it returns before unbinding, so the service stays bound.
            if (mList == null) {
                return;
            }
            for (PosPrintInfo info : mList) {
                try {
                    service.setFontSize(info.getTextSize(), new InnerResultCallback() {
                        @Override
                        public void onReturnString(String result) throws RemoteException {

                        }

                        @Override
                        public void onRaiseException(int code, String msg) throws RemoteException {

                        }

                        @Override
                        public void onPrintResult(int code, String msg) throws RemoteException {

                        }

                        @Override
                        public void onRunResult(boolean isSuccess) throws RemoteException {

                        }
                    });
                    service.setAlignment(info.getAlign(), new InnerResultCallback() {
                        @Override
                        public void onReturnString(String result) throws RemoteException {

                        }

                        @Override
                        public void onRaiseException(int code, String msg) throws RemoteException {

                        }

                        @Override
                        public void onPrintResult(int code, String msg) throws RemoteException {

                        }

                        @Override
                        public void onRunResult(boolean isSuccess) throws RemoteException {

                        }
                    });
                    service.printText(info.getContent(), new InnerResultCallback() {
                        @Override
                        public void onReturnString(String result) throws RemoteException {

                        }

                        @Override
                        public void onRaiseException(int code, String msg) throws RemoteException {

                        }

                        @Override
                        public void onPrintResult(int code, String msg) throws RemoteException {

                        }

                        @Override
                        public void onRunResult(boolean isSuccess) throws RemoteException {

                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            try {
                service.lineWrap(4, new InnerResultCallback() {
                    @Override
                    public void onReturnString(String result) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {

                    }

                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {

                    }
                });
                InnerPrinterManager.getInstance().unBindService(XjlApp.app, innerPrinterCallback);
            } catch (InnerPrinterException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onDisconnected() {
        }
    };

    private SunMiPos() {
    }

    public static SunMiPos getInstance() {
        return ourInstance;
    }

    @Override
    public void print(List<PosPrintInfo> content, int copys) {
        // The calling thread sleeps 4 seconds after every copy, including the last, so 2 copies
        // take at least 8 seconds.
        for (int i = 0; i < copys; i++) {
            print(content);
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void print(List<PosPrintInfo> content) {
        // A null or empty list returns before mList is updated, so an earlier list stays stored.
        if (content == null || content.isEmpty())
            return;
        // Stored even when the printer is not yet created, so innerPrinterCallback can still use
        // it.
        mList = content;
        if (mPrinter == null) {
            return;
        }
        // All rows go into one transaction, which is sent by commitTransaction after the final
        // feed.
        mPrinter.beginTransaction();
        for (PosPrintInfo orderInfo : content) {

            if (orderInfo.printType == PosPrintInfo.PRINT_TYPE_BAR_CODE) {
                mPrinter.setAlignment(orderInfo.getAlign());
                // Barcode rows are encoded as CODE_128 at 380 by 80.
                mPrinter.printBarCode(orderInfo.getContent(), BarcodeFormat.CODE_128, 380, 80);
                mPrinter.printText("\n");
            } else if (orderInfo.printType == PosPrintInfo.PRINT_TYPE_BAR_IMAGE) {
                mPrinter.setAlignment(orderInfo.getAlign());
                // PRINT_TYPE_BAR_IMAGE rows hold text that is encoded into a 250 by 250 QR bitmap.
                mPrinter.printBitmap(createQRCode(orderInfo.getContent(), 250, 250));
                mPrinter.printText("\n");
            } else {
                mPrinter.setAlignment(orderInfo.getAlign());
                // Trimming removes leading and trailing whitespace before the single newline is
                // added.
                if (orderInfo.mIsNeedtrim) {
                    mPrinter.printTextWithFont(orderInfo.getContent().trim() + "\n", "",
                            orderInfo.getTextSize());
                } else {
                    mPrinter.printTextWithFont(orderInfo.getContent()  + "\n", "",
                            orderInfo.getTextSize());
                }
            }
        }
        mPrinter.lineWrap(3);
        mPrinter.commitTransaction();
    }

    @Override
    public void init(Context context) {
        // Only the first context creates the printer; later calls keep the existing one.
        if (mPrinter == null) {
            mPrinter = new V1Printer(context);
        }
    }

    /**
     * 初始化SDK
     */
    public boolean initPaySDK(Context context) {
        // Returns the SDK's immediate result; mReadCardOptV2 is filled in later, in
        // onConnectPaySDK.
        return SunmiPayKernel.getInstance().initPaySDK(context, new SunmiPayKernel.ConnectCallback() {

            @Override
            public void onConnectPaySDK() {
                try {
                    mReadCardOptV2 = SunmiPayKernel.getInstance().mReadCardOptV2;
                    isDisConnectService = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisconnectPaySDK() {
                isDisConnectService = true;
            }
        });
    }

    /**
     * 销毁SDK
     */
    public void destroyPaySDK() {
        SunmiPayKernel.getInstance().destroyPaySDK();
    }

    /**
     * 验证
     */
    public boolean mifareAuth(int keyType, int blockIndex, byte[] keyBytes) {
        // Starts at -1 so that a RemoteException yields false; only a result of 0 counts as
        // authenticated.
        int result = -1;
        try {
            LogUtils.e("block:" + blockIndex + " keyType:" + keyType);
            result = SunMiPos.getInstance().mReadCardOptV2.mifareAuth(keyType, blockIndex, keyBytes);
            LogUtils.e("m1Auth result:" + result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result == 0;
    }

    /**
     * 读卡
     */
    public int mifareReadBlock(int blockIndex, byte[] outData) {
        try {
            // The readers accept results from 0 to 16 as a good read; -123 is returned only when
            // the remote call throws.
            int len = SunMiPos.getInstance().mReadCardOptV2.mifareReadBlock(blockIndex, outData);
            LogUtils.e("m1ReadBlock result:" + len);
            return len;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -123;
    }

    /**
     * Reads block 1 for the UID and block 2 for the password. Both fields are reset first so a
     * failed read leaves them empty. Either failure posts readError and skips the rest.
     */
    public void readMemberCard(ReadCardCallback callback) {
        physicalCardUid = "";
        password = "";

        byte[] outData0 = new byte[128];
        int len0 = SunMiPos.getInstance().mifareReadBlock(1, outData0);
        if (len0 >= 0 && len0 <= 16) {
            // The bytes read are converted to hex, and that hex is turned into ASCII to form the
            // UID.
            String uid = ByteUtil.bytes2HexStr(Arrays.copyOf(outData0, len0), 0, 8);
            LogUtils.e("read outData::" + uid);
            physicalCardUid = ByteUtil.hexStr2AsciiStr(uid);
            LogUtils.e("physicalCardUid:" + physicalCardUid);
        } else {
            LogUtils.e("read outData:fail");
            // Callbacks are posted to the Android main thread, so callers may update UI in them.
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.readError());
            return;
        }
        byte[] outData1 = new byte[128];
        int len1 = getInstance().mifareReadBlock(2, outData1);
        if (len1 >= 0 && len1 <= 16) {
            String pwdStr = ByteUtil.bytes2HexStr(Arrays.copyOf(outData1, len1), 0, 6);
            LogUtils.e("read outData");
            // This exact hex pattern is reported as having no password, an empty string. Any other
            // value is converted from hex to ASCII.
            if ("000000000000".equals(pwdStr)) {
                LogUtils.e("password:无密码");
                password = "";
            } else {
                password = ByteUtil.hexStr2AsciiStr(pwdStr);
                LogUtils.e("password");
            }

            // Copied into final locals for the lambda, since the fields are overwritten by the
            // next read.
            final String uid = physicalCardUid;
            final String pwd = password;
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.readCardFinish(uid, pwd));
        } else {
            LogUtils.e("read outData:fail");
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.readError());

        }
    }

    /**
     * Reads blocks 4 and 5. The card number comes from MemCardHelper, and the password stays as
     * hex text instead of being turned into ASCII.
     */
    public void readOilCard(ReadCardCallback callback) {
        physicalCardUid = "";
        password = "";
        byte[] outData0 = new byte[128];
        int len0 = SunMiPos.getInstance().mifareReadBlock(4, outData0);
        if (len0 >= 0 && len0 <= 16) {
            String uid = ByteUtil.bytes2HexStr(Arrays.copyOf(outData0, len0), 0, 16);
            LogUtils.e("商米读到了卡号:" + uid);
            // 取前16位转换为卡号
            physicalCardUid = MemCardHelper.obtainNumFromCard(uid.substring(0, 16));
            LogUtils.e("商米读到了卡号，转换:" + physicalCardUid);
        } else {
            LogUtils.e("商米读卡号失败");
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.readError());
            return;
        }
        byte[] outData1 = new byte[128];
        int len1 = getInstance().mifareReadBlock(5, outData1);
        if (len1 >= 0 && len1 <= 16) {
            //            取得读到的密码
            password = ByteUtil.bytes2HexStr(Arrays.copyOf(outData1, len1), 0, 16);
            LogUtils.e("商米读到了密码");
            //            按照默认密码生成一个密码，匹配则视为无密码
            if (password.equals(MemCardHelper.obtainOilCardWritePwd("000000", physicalCardUid))) {
                password = "";
            }
            final String uid = physicalCardUid;
            final String pwd = password;
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.readCardFinish(uid, pwd));
        } else {
            LogUtils.e("read outData:fail");
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.readError());

        }
    }

    /**
     * Prints a 100x100 scaled copy of the given bitmap; the caller's bitmap is not changed.
     */
    public void printImage(Bitmap bitmap) {
        // Does nothing until init has created the printer.
        if (mPrinter == null) {
            return;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);

        mPrinter.printBitmap(bitmap);
    }


    /**
     * Encodes content as a UTF-8 QR code with error-correction level H and a margin of 1. It then
     * turns the bit matrix into a black-and-white ARGB bitmap at the matrix's own size. Any
     * exception returns null.
     */
    public Bitmap createQRCode(String content, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置二维码边的空度，非负数
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so for a width of 250 the point x 3, y 2
                        // lands at index 2 * 250 + 3 = 503.
                        pixels[y * matrixWidth + x] = 0xff000000;
                    } else {
                        pixels[y * matrixWidth + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;
        } catch (Exception e) {
            // Null reaches callers such as print, which pass it straight to printBitmap.
            return null;
        }
    }
}
