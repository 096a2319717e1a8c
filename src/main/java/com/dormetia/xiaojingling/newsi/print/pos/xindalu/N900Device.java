package com.dormetia.xiaojingling.newsi.print.pos.xindalu;

import android.content.Context;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Newland N900 terminal (新大陆): connects its device service and prints receipts on the
 * built-in printer with Newland print scripts.
 */
public class N900Device {

    private static final String TAG = "N900Device";
    private static final String K21_DRIVER_NAME = "com.newland.me.K21Driver";
    private static final N900Device INSTANCE = new N900Device();

    private DeviceManager deviceManager;

    private N900Device() {
    }

    public static N900Device getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (deviceManager != null) {
            return;
        }
        try {
            DeviceManager manager = ConnUtils.getDeviceManager();
            manager.init(context.getApplicationContext(), K21_DRIVER_NAME, new NSConnV100ConnParams(), null);
            manager.connect();
            deviceManager = manager;
        } catch (Exception e) {
            Log.e(TAG, "connect N900 device failed", e);
        }
    }

    /** Prints the receipt copies times. */
    public synchronized void print(List<PosPrintInfo> data, int copies) {
        if (deviceManager == null) {
            Log.e(TAG, "device not connected");
            return;
        }
        String script = toScript(data);
        try {
            Printer printer = (Printer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
            printer.init();
            for (int i = 0; i < copies; i++) {
                PrinterResult result = printer.print(script, 60, TimeUnit.SECONDS);
                if (result != PrinterResult.SUCCESS) {
                    Log.e(TAG, "print failed: " + result);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "print failed", e);
        }
    }

    /** One "*text" line per printed line, with the font size and alignment of its item. */
    private static String toScript(List<PosPrintInfo> data) {
        StringBuilder sb = new StringBuilder();
        for (PosPrintInfo info : data) {
            boolean large = info.getTextSize() > PosPrintInfo.TEXT_NORMAL_FONT_RMB;
            sb.append(large ? "!hz l\n!asc l\n" : "!hz n\n!asc n\n");
            String align = info.getAlign() == PosPrintInfo.ALIGIN_CENTER ? "c"
                    : info.getAlign() == PosPrintInfo.ALIGIN_RIGHT ? "r" : "l";
            String text = info.getContent() == null ? "" : info.getContent();
            if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            for (String line : text.split("\n", -1)) {
                sb.append("*text ").append(align).append(' ').append(line).append('\n');
            }
        }
        sb.append("*feedline 3\n");
        return sb.toString();
    }
}
