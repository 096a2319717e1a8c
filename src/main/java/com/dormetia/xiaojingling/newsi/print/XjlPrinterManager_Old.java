/*
 * Dispatches an order to the enabled network printers held in the in-memory
 * StaticValue.printerList. Each printer prints its own copy count on a background thread under the
 * class lock, with 4-second gaps between copies. Executors are cached by IP. exit clears that
 * cache on the calling thread under the same lock, and exitByIp drops one printer from both the
 * list and the cache. Bluetooth printing uses a new executor per call and a paper width read from
 * preferences.
 */
package com.dormetia.xiaojingling.newsi.print;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.IPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.PrintExecutor;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.evtevex.printer.PrintDataMaker;
import com.evtevex.printer.PrintSocketHolder;
import com.evtevex.utils.SystemSPUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * desc: 应用级别的打印管理
 */
public class XjlPrinterManager_Old {

    private static final String TAG = "XjlPrinterManager-->";

    private static HashMap<String, PrintExecutor> mExecutorMap = new HashMap<>();

    private static PrintExecutor.OnPrintResultListener mNetPrintResultListener = errorCode ->
            LogUtils.e(TAG + "startNetPrint-->ResultListener-->errorCode:" + errorCode);


    private static PrintSocketHolder.OnStateChangedListener mNetStateChangedListener = state ->
            LogUtils.e(TAG + "startNetPrint-->StateChangedListener-->state:" + state);


    /**
     * 应用级别退出,清空缓存的打印执行器
     */
    public static void exit() {
        // This runs on the caller's thread, so it blocks until any print batch holding the class
        // lock has finished.
        synchronized (XjlPrinterManager_Old.class) {
            mExecutorMap.clear();
        }
    }

    /**
     * ip must be non-null because ip.equals is called on it. Only the first printer with a
     * matching IP is removed from the shared list.
     */
    public static void exitByIp(String ip) {
        for (LocalPrinter printer : StaticValue.printerList) {
            if (ip.equals(printer.getIp())) {
                StaticValue.printerList.remove(printer);
                // Stopping right after the removal keeps the for-each loop from moving on over the
                // list it has just changed.
                break;
            }
        }
        // The cached executor for that IP is dropped too, so a later job for the same IP builds a
        // new one.
        mExecutorMap.remove(ip);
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
            startPosPrint(posMaker);
        }
    }

    private static void startPosPrint(IPosMaker posMaker) {
        if (SmartDeviceUtils.isSmartDevice()) {
            boolean posLocalPrint = (Boolean) SystemSPUtil.getData(
                    XjlApp.app, "key_is_pos_print_enabled", true);
        }
    }

    /**
     * 网络打印(主要USB打印机也走此方法)
     *
     * @param printData 需要打印的内容
     */
    private static void startNetPrint(final PrintDataMaker printData) {
        // 如果打印机集合为空并且不是智能POS设备,则不做任何操作
        if (StaticValue.printerList.isEmpty() && !SmartDeviceUtils.isSmartDevice()) {
            // With no listed printers on a non-smart device nothing is scheduled; on a smart
            // device a thread is still started even when the list is empty.
            return;
        }

        //开启一个线程等待打印机打印
        Schedulers.newThread().scheduleDirect(() -> {
            synchronized (XjlPrinterManager_Old.class) {
                // The shared list is iterated on the background thread while the class lock is
                // held.
                for (LocalPrinter printerEntry : StaticValue.printerList) {

                    // Disabled printers are skipped before any executor is looked up or created.
                    if (!printerEntry.isStartUsing()) {
                        continue;
                    }

                    //第一步取出缓存中的执行器,如果不存在则创建
                    PrintExecutor executor = mExecutorMap.get(printerEntry.getIp());

                    if (executor == null) {
                        // Format 0 selects 58 mm paper; anything else selects 80 mm.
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
                    for (int i = 0; i < printerEntry.getPrintCount(); i++) {

                        //执行打印操作,并将执行结果返回
                        int resultCode = executor.doPrinterRequest(printData);
                        LogUtils.e(TAG + "doPrinterRequest-->resultCode:" + resultCode);
                        // The copy count comes from the printer entry itself, and each copy is
                        // followed by a 4-second pause under the lock, so a printer set to 3
                        // copies holds the lock for at least 12 seconds.
                        try {
                            Thread.sleep(4000L);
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
        if(XjlApp.app.mBluetoothDevice==null){
            return;
        }
        // A "printPaper" value of "1" selects 80 mm, any other value 58 mm. The executor is new on
        // each call and prints asynchronously.
        int printWidth = "1".equals(SPUtils.get(XjlApp.app, "printPaper")) ? 80 : 58;
        PrintExecutor executor = new PrintExecutor(XjlApp.app.mBluetoothDevice, printWidth);
        executor.setDevice(XjlApp.app.mBluetoothDevice);

        executor.doPrinterRequestAsync(printData);
    }
}
