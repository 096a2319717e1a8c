/*
 * Builds the print rows for a QR-code collection slip from one OilCollectCodeData. It prints the
 * merchant name and a fixed title, then one text row holding a separator, the attendant, the order
 * number, a second separator and the amount. After that come the QR image of getUrl() with a scan
 * prompt, and finally the number of blank lines configured in preferences.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.OilCollectCodeData;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintCollectCodePosMaker implements IPosMaker {

    private OilCollectCodeData mBaseInfo;

    public PrintCollectCodePosMaker(OilCollectCodeData baseInfo) {
        this.mBaseInfo = baseInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        List<PosPrintInfo> posPrintInfos = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        try {
            // A null merchant name prints as an empty title.
            String merchantName = mBaseInfo.getMerchantName();
            PosPrintInfo merchantTitle = new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, merchantName == null ? "" : merchantName.trim());
            posPrintInfos.add(merchantTitle);
            PosPrintInfo posTitle = new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "二维码收款");
            posPrintInfos.add(posTitle);

            sb.append(PrintFormatHelper.getOneLine58());
            // Each twoLineTitle call formats a label and value pair. All the pairs go into sb,
            // which is emitted as one row below.
            sb.append(PrintFormatHelper.twoLineTitle("加油员工:", mBaseInfo.getOperatorName(), 0));
            sb.append(PrintFormatHelper.twoLineTitle("订单编号:", mBaseInfo.getOrderNo(), 0));
            sb.append(PrintFormatHelper.getOneLine58());
            // The yuan sign is prefixed to getMoney() exactly as returned, with no number
            // formatting.
            sb.append(PrintFormatHelper.twoLineTitle("交易金额:", "￥" + mBaseInfo.getMoney(), 0));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString()));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));

            // The URL is the row content, and PRINT_TYPE_BAR_IMAGE makes the printer draw it as a
            // QR image.
            PosPrintInfo barImagePrint = new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mBaseInfo.getUrl());
            barImagePrint.printType = PosPrintInfo.PRINT_TYPE_BAR_IMAGE;//二维码
            posPrintInfos.add(barImagePrint);
            sb.append(PrintFormatHelper.getOneLine58());
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "请使用手机客户端APP扫码支付", PosPrintInfo.TEXT_NORMAL_FONT));
            sb.append(PrintFormatHelper.getOneLine58());

        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置打印机打印行数
        int printLine = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
        // Integer.parseInt runs outside the try. A missing or non-numeric printLine preference
        // throws out of getPrintData.
        for (int a = 0; a < printLine; a++) {
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
        return posPrintInfos;
    }
}
