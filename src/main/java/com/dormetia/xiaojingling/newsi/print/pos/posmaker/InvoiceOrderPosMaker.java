/*
 * Builds an invoicing-code slip from a CollectData. It adds, in print order, a centered title, the
 * invoice amount, the invoice URL as a bar-image entry, the print date and trailing feed lines.
 * The amount row is flushed from a StringBuilder together with the separator appended before it.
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
 * 发票打印的小票
 */
public class InvoiceOrderPosMaker implements IPosMaker {
    private CollectData mBaseInfo;

    public InvoiceOrderPosMaker(CollectData baseInfo) {
        this.mBaseInfo = baseInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        XjlApp.app.mGreenDB.queryLatestOperator();
        List<PosPrintInfo> printInfoList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try {

            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "开票码"));
            sb.append(PrintFormatHelper.getOneLine58());
            //换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            //开票金额
            sb.append(PrintFormatHelper.twoLineTitle("开票金额:", "￥" + mBaseInfo.getMoney(),0));
            // This entry carries the separator appended earlier plus the amount row, and it passes
            // no explicit font argument.
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString()));

            //换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            //开票链接码图
            PosPrintInfo posPrintInfo = new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mBaseInfo.getUrl());
            // Switches this entry from text to the bar-image print type, with the invoice URL as
            // its content.
            posPrintInfo.printType = PosPrintInfo.PRINT_TYPE_BAR_IMAGE;
            printInfoList.add(posPrintInfo);
            sb.append(PrintFormatHelper.getOneLine58());

            // Uses the device clock once, for the print-date line.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            //打印日期
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "打印日期" + simpleDateFormat.format(new Date()), PosPrintInfo.TEXT_NORMAL_FONT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsed outside the try, so a non-numeric stored printLine value throws
        // NumberFormatException to the caller. A failure inside the try, such as a null mBaseInfo,
        // is caught above and still gets the feed lines.
        int printLine = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
        for(int i=0;i<printLine;i++){
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
        return printInfoList;
    }
}
