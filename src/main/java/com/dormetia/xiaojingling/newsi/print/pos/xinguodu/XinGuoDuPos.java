/*
 * Sends receipt lines to an external payment app for printing. print converts each PosPrintInfo to
 * a PrintData, wraps the list in a PrintEntity, serialises it with Gson and starts the other app's
 * activity with that JSON in the intent extras. The multi-copy print repeats this request with a
 * pause after each copy. init only stores a device engine on XjlApp, and print does not read it.
 */
package com.dormetia.xiaojingling.newsi.print.pos.xinguodu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.print.pos.IPos;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.nexgo.oaf.apiv3.APIProxy;

import java.util.ArrayList;
import java.util.List;

public class XinGuoDuPos implements IPos {
    
    private static Context mContext;
    
    private static final int REQUEST_CODE = 500;
    
    /**
     * @param count         打印联数
     */
    @Override
    public void print(List<PosPrintInfo> posPrintInfos, int count) {
        // Each copy is a separate activity launch followed by a 4-second sleep on the calling
        // thread, so count 3 blocks for about 12 seconds; count 0 or less prints nothing.
        for (int i = 0; i < count; i++) {
            print(posPrintInfos);
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void print(List<PosPrintInfo> posPrintInfos) {
        
        List<PrintData> printDatas = new ArrayList<>();
        for (PosPrintInfo printInfo : posPrintInfos) {
            // Align values other than 1 and 2 are never set, so PrintData keeps its own default.
            PrintData printData = new PrintData();
            
            //对齐方式 1 与 2 互换
            if (printInfo.getAlign() == 1) {
                printData.setAlign(2);
                
            } else if (printInfo.getAlign() == 2) {
                printData.setAlign(1);
            }
            // Font follows textSize: 0 gives font 1, 1 gives font 2, and any other value, such as
            // 5 or -1, gives font 3.
            if (printInfo.getTextSize() == 0) {
                printData.setFont(1);
            } else if (printInfo.getTextSize() == 1) {
                printData.setFont(2);
            } else {
                printData.setFont(3);
            }
            printData.setText(printInfo.getContent());
            printDatas.add(printData);
        }
        
        PrintEntity printEntity = new PrintEntity();
        printEntity.content = printDatas;
        String printData = new Gson().toJson(printEntity);
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.xgd.paysdk", "com.xgd.paysdk.PayActivity");
        intent.setComponent(comp);
        Bundle extras = new Bundle();
        extras.putString("appName", "jlpaysdk");
        extras.putString("transId", "打印");
        // Each launch asks for one copy; extra copies come from the count loop instead.
        extras.putString("totalPrint", "1");// 打印份数
        extras.putString("printData", printData);// 打印信息
        intent.putExtras(extras);
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
        // object, not on an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XjlApp.app.startActivity(intent);
    }
    
    
    @Override
    public void init(Context context) {
        XjlApp.deviceEngine = APIProxy.getDeviceEngine(context);
    }
    
    private static final XinGuoDuPos ourInstance = new XinGuoDuPos();
    
    public static XinGuoDuPos getInstance() {
        return ourInstance;
    }
    
}
