/*
 * Builds a slip that holds only the invoice URL as a bar-image entry, followed by the print date
 * and a configurable number of blank feed lines; it has no title or amount rows.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发票开票的小票打印
 */
public class InvoicingPrintPosMaker implements IPosMaker {
    private CollectData mBaseInfo;

    public InvoicingPrintPosMaker(CollectData baseInfo) {
        this.mBaseInfo = baseInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        XjlApp.app.mGreenDB.queryLatestOperator();
        List<PosPrintInfo> printInfoList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try {
            //一个换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            //开票链接码图
            PosPrintInfo posPrintInfo = new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mBaseInfo.getUrl());
            // Switches this entry from text to the bar-image print type, with the URL as its
            // content.
            posPrintInfo.printType = PosPrintInfo.PRINT_TYPE_BAR_IMAGE;
            printInfoList.add(posPrintInfo);
            sb.append(PrintFormatHelper.getOneLine58());

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            //打印日期
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "打印日期" + simpleDateFormat.format(new Date()), PosPrintInfo.TEXT_NORMAL_FONT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsed outside the try, so a non-numeric stored printLine value throws
        // NumberFormatException to the caller instead of returning the list.
        int printLine = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
        for(int i=0;i<printLine;i++){
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
        return printInfoList;
    }
}
