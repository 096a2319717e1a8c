/*
 * Sends one order to each kind of printer the app knows. Network printers stored as type 1 use
 * PrintExecutors that are cached by IP. The paired Bluetooth device gets a fresh executor on each
 * call, and the built-in POS printer is driven by printers stored as type 2. Network jobs run on a
 * new thread and hold the class lock for the whole batch, including its pauses, so exit's cache
 * clearing waits until the batch ends. PrinterNewHelper.isPrintOn supplies the per-printer copy
 * count, and printers that yield zero or less are skipped.
 */
package com.dormetia.xiaojingling.newsi.print;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.print.pos.Pos;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.IPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.PrintExecutor;
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.printer.PrintDataMaker;
import com.evtevex.printer.PrintSocketHolder;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * desc: 应用级别的打印管理
 */
public class XjlPrinterManager {

    private static final String TAG = "XjlPrinterManager-->";

    /**
     * One executor per printer IP, reused across jobs; in this class it is read, written and
     * cleared only while holding the class lock.
     */
    private static HashMap<String, PrintExecutor> mExecutorMap = new HashMap<>();

    private static PrintExecutor.OnPrintResultListener mNetPrintResultListener = errorCode ->
            LogUtils.e(TAG + "startNetPrint-->ResultListener-->errorCode:" + errorCode);


    /**
     * Attached to each newly created network executor; it only logs socket state changes.
     */
    private static PrintSocketHolder.OnStateChangedListener mNetStateChangedListener = state ->
            LogUtils.e(TAG + "startNetPrint-->StateChangedListener-->state:" + state);


    /**
     * 应用级别退出,清空缓存的打印执行器
     */
    public static void exit() {
        // Clearing runs on its own thread so the caller does not block while a print batch holds
        // the class lock.
        Schedulers.newThread().scheduleDirect(() -> {
            synchronized (XjlPrinterManager.class) {
                mExecutorMap.clear();
            }
        });
    }


    /**
     * @param printData 订单内容,该内容将直接用于生成打印数据
     */
    public static void startPrint(PrintDataMaker printData, IPosMaker posMaker) {
        // 多指令打印服务,判断需要打印的字联,分别调用打印机打印
        if (printData != null) {
            // 外打网络打印机打印
            startNetPrint(printData);
            // 外打蓝牙打印机打印
            startBluetoothPrint(printData);
        }

        // 内打POS打印
        if (posMaker != null) {
            // Each stored type 2 printer with a positive copy count triggers its own Pos.print
            // call with that count, so two such entries mean two calls.
            List<PrinterNewEntity> list = GreenDB.getInstance(XjlApp.app).getPrinterNewList(2);
            for (PrinterNewEntity entity : list) {
                int needPrintCount = PrinterNewHelper.isPrintOn(printData, entity);
                if (needPrintCount > 0) {
                    startPosPrint(posMaker, needPrintCount);
                }
            }
        }
    }

    private static void startPosPrint(IPosMaker posMaker, int printCount) {
        // On anything other than a smart device this method does nothing.
        if (SmartDeviceUtils.isSmartDevice()) {
            Pos.print(posMaker.getPrintData(), printCount);
        }
    }

    /**
     * 网络打印(主要USB打印机也走此方法)
     *
     * @param printData 需要打印的内容
     */
    private static void startNetPrint(final PrintDataMaker printData) {
        // 查询网络打印机集合
        final List<PrinterNewEntity> usbPrinterList = GreenDB.getInstance(XjlApp.app).getPrinterNewList(1);

        //开启一个线程等待打印机打印
        Schedulers.newThread().scheduleDirect(() -> {
            // The printer list was read on the caller thread; the loop runs under the class lock
            // so the executor cache and the jobs sent to each printer are not interleaved with
            // another startPrint batch or with exit.
            synchronized (XjlPrinterManager.class) {
                for (PrinterNewEntity printerEntry : usbPrinterList) {

                    if (!printerEntry.isStartUsing()) {
                        //该打印机已禁用
                        LogUtils.e(TAG + "该打印机已禁用" + " IP=" + printerEntry.getIp() + " 名称=" + printerEntry.getPrinterName());
                        continue;
                    }

                    //第一步取出缓存中的执行器,如果不存在则创建
                    PrintExecutor executor = mExecutorMap.get(printerEntry.getIp());
                    // The copy count is computed before any executor is looked up or created, so a
                    // printer with nothing to print never gets an executor cached.
                    int needPrintCount = PrinterNewHelper.isPrintOn(printData, printerEntry);

                    if (needPrintCount <= 0) {
                        continue;
                    }

                    if (executor == null) {
                        // Format 0 means 58 mm paper; any other value selects 80 mm.
                        int printWidth = printerEntry.getFormat() == 0 ? 58 : 80;
                        //缓存中无该IP的执行器,则创建一个并添加到缓存中
                        executor = new PrintExecutor(printerEntry.getIp(), 9100, printWidth);
                        executor.setOnStateChangedListener(mNetStateChangedListener);
                        mExecutorMap.put(printerEntry.getIp(), executor);//打印机IP和执行器为Key-Value结构
                    }

                    // 更新该执行器的打印机IP
                    executor.setIp(printerEntry.getIp(), 9100);

                    //打印前先关闭之前的socket
                    executor.closeSocket();
                    //第二步执行打印操作
                    for (int i = 0; i < needPrintCount; i++) {

                        //执行打印操作,并将执行结果返回
                        int resultCode = executor.doPrinterRequest(printData);
                        LogUtils.e(TAG + "doPrinterRequest-->resultCode:" + resultCode);
                        // Each copy is followed by a 3-second pause while the lock is still held:
                        // two enabled printers with two copies each keep the lock for at least 12
                        // seconds. An interrupt only cuts the current pause short.
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * 蓝牙打印
     */
    private static void startBluetoothPrint(final PrintDataMaker printData) {
        // Bluetooth printing is skipped entirely when the app holds no device.
        if(XjlApp.app.mBluetoothDevice==null){
            return;
        }
        // A "printPaper" preference of "1" selects 80 mm paper; any other value gives 58 mm.
        int printWidth = "1".equals(SPUtils.get(XjlApp.app, "printPaper")) ? 80 : 58;
        // A new executor is built for every call and is not cached. The request runs
        // asynchronously, so startPrint does not wait for it.
        PrintExecutor executor = new PrintExecutor(XjlApp.app.mBluetoothDevice, printWidth);
        executor.setDevice(XjlApp.app.mBluetoothDevice);

        executor.doPrinterRequestAsync(printData);
    }
}
