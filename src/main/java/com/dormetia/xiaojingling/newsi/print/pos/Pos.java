/*
 * Routes receipt printing to whichever POS terminal the app runs on. init prepares the SDK of each
 * detected device and writes default paper and copy preferences. print hands a list of
 * PosPrintInfo lines and a copy count to posPrint. posPrint takes the first matching device check
 * and either delegates to a per-device singleton or drives that device's printer itself. Printing
 * holds the Pos.class lock throughout, and several device paths sleep four seconds per copy while
 * holding it, so queued jobs wait; two of those paths read their printer handles from static
 * fields of StaticValue.
 */
package com.dormetia.xiaojingling.newsi.print.pos;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import cn.postar.sdk.PostarUtils;
import cn.weipass.pos.sdk.LatticePrinter;

import com.allinpay.usdk.core.data.BaseData;
import com.allinpay.usdk.core.data.RequestData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.senraise.SenraisePos;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.SunMiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintToolsUtil;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.print.pos.xindalu.N900Device;
import com.dormetia.xiaojingling.newsi.print.pos.xinguodu.XinGuoDuPos;
import com.dormetia.xiaojingling.newsi.print.pos.xinyada.XinYaDaPos;
import com.dormetia.xiaojingling.newsi.print.pos.yimin.YiMinPos;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.lkl.cloudpos.aidl.printer.AidlPrinterListener;
import com.lkl.cloudpos.aidl.printer.PrintItemObj;
import com.calmeto.smartpos.TradeController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Has only static members, so callers use it without an instance.
 */
public class Pos {

    /**
     * Call before print: each device check is independent, so every check that matches gets its
     * SDK initialized, and the preference defaults below survive later calls because they are
     * written only when missing.
     */
    public static void init(Context context) {
        //只初始化当前所使用的设备，节约资源
        if (SmartDeviceUtils.isSunMiDevices()) {
            SunMiPos.getInstance().init(context);
        }
        if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().init(context);
        }
        if (SmartDeviceUtils.isShangRuiDevice()) {
            SenraisePos.getInstance().init(context);
        }
        if (SmartDeviceUtils.isXinYaDaDevice()) {
            XinYaDaPos.getInstance().init(context);
        }
        // N900
        if (SmartDeviceUtils.isXinDaLuDevice()) {
            N900Device.getInstance().init(context);
        }
        // 新国都
        if (SmartDeviceUtils.isXGDDevice()) {
            XinGuoDuPos.getInstance().init(context);
        }
        // 移linux
        if (SmartDeviceUtils.isYiMinDevice()) {
            YiMinPos.getInstance().init(context);
        }

        // SPUtils.get returning null means the key was never stored; only then is the default
        // written, so a user's saved choice is never overwritten.
        if (SPUtils.get(context, "printPaper")==null){
            //默认设置为58mm纸
            SPUtils.put(context, "printPaper", "2");
        }

        if (SPUtils.get(context,"printLine")==null){
            //默认打印一联
            SPUtils.put(context, "printLine", "1");
        }
        // The connection callbacks only log, so nothing here waits for the service to bind.
        if (SmartDeviceUtils.isYiBaoDevice()){
            TradeController tc = TradeController.getInstance();
            tc.init(context, new TradeController.ConnectionCallback() {
                @Override
                public void onServiceConnected() {
                    Log.d("TAG", "BaseApplication onServiceConnected");
                }

                @Override
                public void onServiceDisconnected() {
                    Log.d("TAG", "BaseApplication onServiceDisconnected");
                }

                @Override
                public void onNotFoundService() {
                    Log.d("TAG", "BaseApplication onNotFoundService");
                }
            });
        }

        /**
         * 初始化 Postar SDK
         */
        try {
            // A failing SDK init is logged and swallowed, so init still returns normally and the
            // device setup above is kept.
            PostarUtils.init("YOUR_POSTAR_APP_ID",
                    "YOUR_POSTAR_APP_SECRET",
                    "YOUR_POSTAR_PUBLIC_KEY");
        }catch (Exception e){
            Log.e("TAG", "PostarUtils init failed", e);
        }

    }


    /**
     * 打印
     *
     * @param posPrintInfos 打印内容
     * @param printNums     打印份数
     */
    public static void print(final List<PosPrintInfo> posPrintInfos, final int printNums) {
        // On devices matched by isXGDDevice the job runs on the caller's thread and blocks it;
        // every other device gets a new RxJava thread so the caller returns at once. Both paths
        // hold the Pos.class lock, so two jobs never print interleaved and later jobs queue behind
        // earlier ones.
        if (SmartDeviceUtils.isXGDDevice()) {
            synchronized (Pos.class) {//同步打印任务
                posPrint(posPrintInfos, printNums);
            }
        } else {
            // Schedulers.newThread gives each job its own thread; the lock then serializes them,
            // though not necessarily in the order print was called.
            Schedulers.newThread().scheduleDirect(() -> {
                synchronized (Pos.class) {
                    posPrint(posPrintInfos, printNums);
                }
            });
        }

    }

    /**
     * Only the first matching check in this chain prints, so a device that also matches a later
     * check is handled by the earlier branch, and a device matching none prints nothing. In the
     * paths handled here printNums is the copy-loop bound, so zero or a negative count prints
     * nothing.
     */
    private static void posPrint(final List<PosPrintInfo> posPrintInfos, final int printNums) {
        Log.e("TAG", "------" + Build.MANUFACTURER+"---"+printNums);
        //sunmi
        if (SmartDeviceUtils.isSunMiDevices()) {
            SunMiPos.getInstance().print(posPrintInfos, printNums);
        } else if (SmartDeviceUtils.isTongLianDevice()) {
            //对于通联设备，拼装好内容之后再一次打印
            for (int printIndex = 0; printIndex < printNums; printIndex++) {
                // Each copy rebuilds the whole text and sends it as one request: lines with align
                // 1 go through titleCenterFormat_58, any other alignment is appended unchanged,
                // and every line ends in a newline. For example ("Title", 1) and ("Total 5", 0)
                // give the centered title, a newline, then "Total 5\n".
                StringBuffer tlPrintStr = new StringBuffer();
                for (PosPrintInfo posPrintInfo : posPrintInfos) {
                    if (posPrintInfo.getAlign() == 1) {
                        tlPrintStr.append(PrintFormatHelper.titleCenterFormat_58(posPrintInfo.getContent()) + "\n");
                    } else {
                        tlPrintStr.append(posPrintInfo.getContent() + "\n");
                    }
                }
                /**
                 * 通联
                 */
                Pos.tlPrint(tlPrintStr.toString(), null);

                // A null context makes tlPrint start the request from the application context; the
                // four-second sleep spaces the copies, so three copies keep this thread and the
                // lock for about twelve seconds.
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }   else if (SmartDeviceUtils.isWeiPos()) {
            // If latticePrinter is null nothing prints, yet each copy still sleeps four seconds.
            for (int printIndex = 0; printIndex < printNums; printIndex++) {
                if (StaticValue.latticePrinter != null) {
                    // The listener is set again for each copy; its callback maps the event code to
                    // text with getPrintErrorInfo and shows a toast on the Android main thread,
                    // skipping null or empty text.
                    StaticValue.latticePrinter.setOnEventListener((i, s) -> {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> {
                            String text = PrintToolsUtil.getPrintErrorInfo(i);
                            if (text != null && text.length() >= 1) {
                                XjlApp.toast(text);
                            }
                        });
                    });

                    // Every item prints as medium text, whatever its align, textSize or printType.
                    for (PosPrintInfo posPrintInfo : posPrintInfos) {
                            //默认设置为中号（24）字体
                            StaticValue.latticePrinter.printText(posPrintInfo.getContent(),
                                    LatticePrinter.FontFamily.SONG, LatticePrinter.FontSize.MEDIUM,
                                    LatticePrinter.FontStyle.NORMAL);
                    }
                    // Five feed steps follow the text, and submitPrint sends the queued lines as
                    // one job per copy.
                    StaticValue.latticePrinter.feed(5);
                    StaticValue.latticePrinter.submitPrint();
                }
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (SmartDeviceUtils.isLakalaDevice()) {
            // One image item anywhere in the list switches the whole job to the per-item path; for
            // example [text, image, text] goes to isPhotoPrint, while [text, text] goes to
            // isNotPhotoPrint.
            boolean isPhotoPrint = false;
            for (PosPrintInfo posPrintInfo : posPrintInfos) {
                if (posPrintInfo.printType == PosPrintInfo.PRINT_TYPE_BAR_IMAGE) {
                    isPhotoPrint = true;
                }
            }
            if (isPhotoPrint) {
                //拉卡拉打印：包含二维码时逐条打印
                isPhotoPrint(printNums, posPrintInfos);
            } else {
                isNotPhotoPrint(printNums, posPrintInfos);
            }
        } else if (SmartDeviceUtils.isXinDaLuDevice()) {
            // The remaining device paths delegate to per-device singletons that receive the list
            // and copy count unchanged.
            N900Device.getInstance().print(posPrintInfos, printNums);
        } else if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().print(posPrintInfos, printNums);
        } else if (SmartDeviceUtils.isXGDDevice()) {
            XinGuoDuPos.getInstance().print(posPrintInfos, printNums);
        } else if (SmartDeviceUtils.isBlackDevice()) {
        } else if (SmartDeviceUtils.isShangRuiDevice()) {
            SenraisePos.getInstance().print(posPrintInfos, printNums);
        } else if (SmartDeviceUtils.isXinYaDaDevice()) {
            XinYaDaPos.getInstance().print(posPrintInfos, printNums);
        } else if (SmartDeviceUtils.isYiMinDevice()) {
            // 移动平台linux
            YiMinPos.getInstance().print(posPrintInfos, printNums);
        }
    }


    /**
     * 通联POS打印接口
     *
     * @content 打印类容
     * @activity 当前activity
     */
    public static void tlPrint(String content, Context activity) {
        // Packs the text into a print-paper request for the payment app's SDK and launches its
        // MainActivity by explicit component name, passing the request as a Serializable extra
        // under REQUEST.
        RequestData requestData = new RequestData();
        requestData.putValue("CARDTYPE", BaseData.CARDTYPE_BANKCARD);
        requestData.putValue("TRANSTYPE", BaseData.TRANSTYPE_PRINT_PAPER);
        requestData.putValue("PRINT_APPEND_TEXT", content.toString());
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.allinpay.usdk",
                "com.allinpay.usdk.MainActivity"));
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("REQUEST", requestData);
        intent.putExtras(mBundle);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so a
        // null argument uses XjlApp.app with that flag; a non-null argument must be an Activity or
        // the cast throws, and that activity's onActivityResult then receives request code 1.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XjlApp.app.startActivity(intent);
        } else {
            Activity act = (Activity) activity;
            act.startActivityForResult(intent, 1);
        }

    }

    /**
     * 拉卡拉
     * 打印纯文字，如果包含二维码/条形码需要用到isPhotoPrint接口
     *
     * @param printNums       打印份数
     * @param posPrintInfos    打印内容
     */
    public static void isNotPhotoPrint(int printNums, List<PosPrintInfo> posPrintInfos) {
        // Each copy sends every item in a single printText call, followed by three blank lines to
        // feed paper, then sleeps four seconds; with a null lakalaPrinterDev nothing prints and no
        // sleep happens.
        for (int printIndex = 0; printIndex < printNums; printIndex++) {
            if (StaticValue.lakalaPrinterDev != null) {
                final List<PrintItemObj> items = new ArrayList<PrintItemObj>();
                for (int i = 0; i < posPrintInfos.size(); i++) {
                    String content = posPrintInfos.get(i).getContent();
                    // 去掉末尾的换行符
                    while (true) {
                        // Strips line endings: one trailing \n is removed, then a trailing \r is
                        // removed and the loop repeats. For example "Amount\r\n" becomes
                        // "Amount\r", then "Amount"; "Amount\n\n" stops at "Amount\n" because no
                        // \r follows.
                        if (content.endsWith("\n")) {
                            content = content.substring(0, content.length() - 1);
                        }
                        if (!content.endsWith("\r")) {
                            break;
                        }
                        content = content.substring(0, content.length() - 1);
                    }
                    // Centered items are trimmed, given one newline back and built with 16 as the
                    // second argument; right and left alignment both fall to the left branch,
                    // untrimmed, with 8.
                    if (posPrintInfos.get(i).getAlign() == PosPrintInfo.ALIGIN_CENTER) {
                        items.add(new PrintItemObj(content.trim() + "\n", 16, true,
                                PrintItemObj.ALIGN.CENTER,
                                false, true));
                    } else {
                        items.add(new PrintItemObj(content, 8, true,
                                PrintItemObj.ALIGN.LEFT,
                                false, true));
                    }
                }
                //增加3个换行，走纸
                items.add(new PrintItemObj("\n\n\n"));
                try {
                    // onError only toasts the code and onPrintFinish does nothing, so the loop
                    // never waits for completion; only the sleep spaces the copies.
                    StaticValue.lakalaPrinterDev.printText(items, new AidlPrinterListener.Stub() {
                        @Override
                        public void onError(int error) throws RemoteException {
                            XjlApp.toast("打印出错，错误码为：" + error);
                        }

                        @Override
                        public void onPrintFinish() throws RemoteException {

                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    XjlApp.toast(e.getMessage());
                }
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * 拉卡拉
     *
     * @param printNums        打印份数
     * @param posPrintInfos     打印内容
     */
    public static void isPhotoPrint(int printNums, List<PosPrintInfo> posPrintInfos) {
        // Unlike isNotPhotoPrint, each item is sent to the printer in its own call, so images and
        // text come out in list order; the shared items list is cleared before each item, so each
        // text call carries exactly one line.
        for (int printIndex = 0; printIndex < printNums; printIndex++) {
            if (StaticValue.lakalaPrinterDev != null) {
                final List<PrintItemObj> items = new ArrayList<PrintItemObj>();
                for (int i = 0; i < posPrintInfos.size(); i++) {
                    String content = posPrintInfos.get(i).getContent();
                    // 去掉末尾的换行符
                    while (true) {
                        if (content.endsWith("\n")) {
                            content = content.substring(0, content.length() - 1);
                        }
                        if (!content.endsWith("\r")) {
                            break;
                        }
                        content = content.substring(0, content.length() - 1);
                    }
                    items.clear();
                    // Image items encode the raw content, not the stripped copy, into a 250 by 250
                    // QR bitmap and print it with 50 as the first argument; text items follow the
                    // same center and left rules as isNotPhotoPrint.
                    if (posPrintInfos.get(i).printType == PosPrintInfo.PRINT_TYPE_BAR_IMAGE) {
                        try {
                            StaticValue.lakalaPrinterDev
                                    .printBmp(
                                    50,
                                    250,
                                    250,
                                    createQRCode(posPrintInfos.get(i).getContent(), 250, 250),
                                    new AidlPrinterListener.Stub() {
                                        @Override
                                        public void onError(int error)
                                                throws RemoteException {
                                            XjlApp.toast("打印出错，错误码为：" + error);
                                        }

                                        @Override
                                        public void onPrintFinish() throws RemoteException {
                                        }
                                    });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            XjlApp.toast(e.getMessage());
                        }
                    } else {
                        if (posPrintInfos.get(i).getAlign() == PosPrintInfo.ALIGIN_CENTER) {
                            items.add(new PrintItemObj(content.trim() + "\n", 16, true,
                                    PrintItemObj.ALIGN.CENTER,
                                    false, true));
                        } else {
                            items.add(new PrintItemObj(content, 8, true,
                                    PrintItemObj.ALIGN.LEFT,
                                    false, true));
                        }
                        try {
                            StaticValue.lakalaPrinterDev.printText(items, new AidlPrinterListener.Stub() {
                                @Override
                                public void onError(int error) throws RemoteException {
                                    XjlApp.toast("打印出错，错误码为：" + error);
                                }

                                @Override
                                public void onPrintFinish() throws RemoteException {

                                }
                            });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            XjlApp.toast(e.getMessage());
                        }
                    }
                }
                // Cleared again so the final feed call sends only the three blank lines.
                items.clear();
                //增加3个换行，走纸
                items.add(new PrintItemObj("\n\n\n"));
                try {
                    StaticValue.lakalaPrinterDev.printText(items, new AidlPrinterListener.Stub() {
                        @Override
                        public void onError(int error) throws RemoteException {
                            XjlApp.toast("打印出错，错误码为：" + error);
                        }

                        @Override
                        public void onPrintFinish() throws RemoteException {

                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    XjlApp.toast(e.getMessage());
                }


                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /***
     * 创建二维码图片
     *
     * @param content
     * @param widthPix
     * @param heightPix
     * @return
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix) {
        // Returns an ARGB bitmap of the QR code, or null if encoding or bitmap creation throws.
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text encode, level H is the highest of ZXing's four
            // error-correction levels, and a margin of one module keeps the quiet zone small.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Sizes are read back from the matrix rather than taken from the arguments, so the
            // pixel array always matches what the encoder produced.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二维矩阵转为一维像素数组
            int[] pixels = new int[width * height];
            // Row-major fill: pixel (x, y) goes to index y * width + x, so in a 250-wide matrix
            // (3, 2) lands at 503. Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

}
