/*
 * Builds the print entries for a refund slip from one RefundQueryInfo, as a single copy. The title
 * depends on refundOrderType, empty table and guest values drop their lines, and the payment
 * status is fixed to the refunded text. Header, refunded goods, refund amount, time, refund number
 * and reason are collected in a StringBuilder and flushed as blocks. A footer repeats the refund
 * time and merchant name before a configurable number of blank feed lines. An exception inside the
 * try returns whatever entries were already added.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退单单据的小票打印
 */
public class GoodsRefundPosMaker implements IPosMaker{

   /**
    * Refund record supplied at construction; every printed value is read from it.
    */
   private RefundQueryInfo mRefundQueryInfo;

    public GoodsRefundPosMaker(RefundQueryInfo refundQueryInfo) {
        mRefundQueryInfo = refundQueryInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        List<PosPrintInfo> printInfoList = new ArrayList<>();
        // A refundOrderType of 1 gives the plain slip title, and any other value gives the
        // scan-to-order title. This line runs before the try, so a null record throws straight to
        // the caller.
        String title = mRefundQueryInfo.refundOrderType == 1 ? "退单单据" : "扫码点餐-退单单据";
        StringBuilder sb = new StringBuilder();
        try {
            //标题
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, PrintFormatHelper.titleCenterFormat_58(title) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            //换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            //换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            sb.append(PrintFormatHelper.getOneLine58());
            //桌号
            if (!TextUtils.isEmpty(mRefundQueryInfo.tableName)) {
                sb.append(PrintFormatHelper.frontFormat_58("桌号:" + mRefundQueryInfo.tableName));
            }
            //人数
            if (!TextUtils.isEmpty(mRefundQueryInfo.tableNum)) {
                sb.append(PrintFormatHelper.frontFormat_58("人数:" + mRefundQueryInfo.tableNum));
            }
            //支付方式
            sb.append(PrintFormatHelper.frontFormat_58("支付方式:" + mRefundQueryInfo.getPayTypeText()));
            //支付状态
            sb.append(PrintFormatHelper.frontFormat_58("支付状态:已退款"));
            //订单编号
            sb.append(PrintFormatHelper.frontFormat_58("订单编号:" + mRefundQueryInfo.outTradeNo));
            sb.append(PrintFormatHelper.getOneLine58());
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            sb.delete(0, sb.length());

            //退款商品列表
            List<OrderGoodsInfo> refundMallGoodsList = mRefundQueryInfo.mGoodsList;
            for (int i = 0; refundMallGoodsList != null && i < refundMallGoodsList.size(); i++) {
                // The refund header row is written only before the first item, so a null or empty
                // list prints no goods section.
                if (i == 0){
                    sb.append(PrintFormatHelper.threeLineTitle("退款商品", "数量", "单价", 0));
                }
                OrderGoodsInfo orderMallGoodsBean = refundMallGoodsList.get(i);
                List<AttributesInfo> attributes = orderMallGoodsBean.attributes;
                StringBuilder attrBuilder = new StringBuilder();
                attrBuilder.append(UIUtils.isEmpty(orderMallGoodsBean.spec) ? "" : orderMallGoodsBean.spec);
                // The spec and the first attribute value are joined with no separator, and only
                // the attribute values are comma-separated: spec "大" with values "辣", "冰" gives
                // "(大辣,冰)".
                if (attributes != null) {
                    for (int j = 0; j < attributes.size(); j++) {
                        attrBuilder.append(attributes.get(j).value);
                        if (j < attributes.size() - 1) {
                            attrBuilder.append(",");
                        }
                    }
                }
                // Parentheses are added only when a spec or attribute was written.
                if (attrBuilder.length() > 0) {
                    attrBuilder.insert(0, "(");
                    attrBuilder.append(")");
                }
                sb.append(PrintFormatHelper.frontFormat_58(orderMallGoodsBean.goodsName + attrBuilder.toString()));
                // The quantity comes from refundCount and the ￥-prefixed price from
                // goodsSellPrice.
                sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderMallGoodsBean.refundCount), "￥" + orderMallGoodsBean.goodsSellPrice, 0));
            }
            if (refundMallGoodsList != null && !refundMallGoodsList.isEmpty()) {
                sb.append(PrintFormatHelper.getOneLine58());
            }
            //退款金额
            sb.append(PrintFormatHelper.frontFormat_58("退款金额:", NumUtils.formatByTwo(mRefundQueryInfo.refundAmount)));
            //退款时间
            String timeStamp = "";
            // timeStamp stays empty when the record has no time; otherwise the compact
            // yyyyMMddHHmmss value is reformatted with separators. The same string is reused in
            // the footer, so the footer shows the refund time rather than the time of printing.
            if (!UIUtils.isEmpty(mRefundQueryInfo.time)) {
                timeStamp = TimeUtils.timeToTime(mRefundQueryInfo.time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            }
            sb.append(PrintFormatHelper.frontFormat_58("退款时间:", timeStamp));

            sb.append(PrintFormatHelper.frontFormat_58("退款单号:", mRefundQueryInfo.refundNo));
            sb.append(PrintFormatHelper.frontFormat_58("退款原因:", mRefundQueryInfo.refundReason));
            sb.append(PrintFormatHelper.getOneLine58());
            // Flushes the refunded goods, refund amount and refund details as one entry.
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            //两个换行
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, PrintFormatHelper.titleCenterFormat_58(timeStamp) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, PrintFormatHelper.titleCenterFormat_58(mRefundQueryInfo.merchantName) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            // Inside the try, so a non-numeric stored value is caught: the slip comes back
            // complete except for the trailing feed lines.
            int printLine = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
            for (int i = 0; i < printLine; i++) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return printInfoList;
    }



}
