/*
 * Builds the print rows for a payment-request slip from one CollectData. The rows are a fixed
 * title, a blank line, and one text row with a separator and the amount. A QR image of getUrl()
 * follows with a scan prompt, then the current date and time, then the blank lines configured in
 * preferences.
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

public class ReceiptPosMaker implements IPosMaker {


    private CollectData mBaseInfo;

    public ReceiptPosMaker(CollectData baseInfo) {
        this.mBaseInfo = baseInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        XjlApp.app.mGreenDB.queryLatestOperator();
        List<PosPrintInfo> posPrintInfos = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try {
            PosPrintInfo posTitle = new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "收款单");
            posPrintInfos.add(posTitle);

            sb.append(PrintFormatHelper.getOneLine58());


            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            // The separator appended above and this amount pair form the single text row added
            // next.
            sb.append(PrintFormatHelper.twoLineTitle("收款金额:", mBaseInfo.getMoney(), 0));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString()));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));

            // The URL becomes the content of a QR image row.
            PosPrintInfo barImagePrint = new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mBaseInfo.getUrl());
            barImagePrint.printType = PosPrintInfo.PRINT_TYPE_BAR_IMAGE;//二维码
            posPrintInfos.add(barImagePrint);
            sb.append(PrintFormatHelper.getOneLine58());
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "扫码立即支付", PosPrintInfo.TEXT_NORMAL_FONT));
            sb.append(PrintFormatHelper.getOneLine58());

            // Formats the moment of printing in the device's default time zone. A new formatter is
            // created on each call.
            SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "打印日期" + smf.format(new Date()), PosPrintInfo.TEXT_NORMAL_FONT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置打印机打印行数
        int printLine = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
        // A printLine preference that is missing or not numeric makes parseInt throw outside the
        // try.
        for (int a = 0; a < printLine; a++) {
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
        return posPrintInfos;
    }
}
