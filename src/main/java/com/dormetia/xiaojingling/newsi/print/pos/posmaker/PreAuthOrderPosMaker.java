/*
 * Builds the ordered print rows for a pre-authorization slip. The rows are a centered title and
 * store name, a header block, a block with pay type, amount, order source and remark, and then a
 * barcode of the merchant order number followed by that number as text. getPrintData reads the
 * latest operator from the local database and a saved merchant name from preferences. Two static
 * helpers choose the title and pay-type wording from mPreAuthType. Rows added before an exception
 * inside the try are kept. The configured blank lines and the closing line are then appended
 * either way.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PreAuthOrderPosMaker implements IPosMaker {


    private OrderDetailInfo mOrderDetailInfo;

    public PreAuthOrderPosMaker(OrderDetailInfo orderDetailInfo) {
        this.mOrderDetailInfo = orderDetailInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        List<PosPrintInfo> posPrintInfos = new ArrayList<>();
        // operatorInfo is dereferenced here, before the try. A null result therefore propagates
        // out of getPrintData instead of being caught below.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        //pos title
        String printTitle = getPrintTitle(mOrderDetailInfo);
        //收银员名
        String operatorName = operatorInfo.role == 1 ? mOrderDetailInfo.merchantName : operatorInfo.operatorName;
        //门店名称
        String storeName = operatorInfo.merchantName;
        // Role 1 has already printed the order's merchant name as the cashier. For role 0, the
        // store name is replaced by the one saved under key_select_merchant_name, or empty when
        // nothing is saved.
        if (operatorInfo.role == 0) {
            storeName = SPUtils.get(XjlApp.app, "key_select_merchant_name", "");
        }
        //订单编号
        String outTradeNo = mOrderDetailInfo.outTradeNo;

        // One builder is reused for both text blocks, and each block becomes a single left-aligned
        // row.
        StringBuilder sb = new StringBuilder();
        try {
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, printTitle));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, storeName));
            //设置第一层信息(包含打印时间、门店、收银员)
            sb.append(PrintFormatHelper.getOneLine58());
            sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_date), TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss")));
            sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getBlankString("门&#12288;&#12288;店:"), storeName));
            // The counter line is always printed with an empty value.
            sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getBlankString("款&#12288;&#12288;台:"), ""));
            sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_operate), operatorName));
            sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_order_no), outTradeNo));
            sb.append(PrintFormatHelper.getOneLine58());

            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            // Without this clear, the second block would repeat the whole header.
            sb.delete(0, sb.length()); //清空

            sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_pay_type, getPrintPayType(mOrderDetailInfo))));
            // A request (type 0) prints totalAmount. Revoke, complete and any other type print
            // receiptAmount.
            if (mOrderDetailInfo.mPreAuthType == 0) {
                sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_trade, String.valueOf(mOrderDetailInfo.totalAmount))));
            }else {
                sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_trade, String.valueOf(mOrderDetailInfo.receiptAmount))));
            }
            sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_order_source, OrderDetailInfo.getOrderSource(mOrderDetailInfo.orderSource))));

            // The remark sits between two separator lines. A null orderRemark is concatenated by
            // Java as the text "null".
            sb.append(PrintFormatHelper.getOneLine58()).append(PrintFormatHelper.frontFormat_58(TITLE_REMARK + mOrderDetailInfo.orderRemark)).append(PrintFormatHelper.getOneLine58());
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));


            //设置第二层信息(包含：商户单号条码)
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "商户单号:扫条形码退款预授权完成", PosPrintInfo.TEXT_NORMAL_FONT));
            // The order number is the row content, and setting printType makes the printer render
            // it as a barcode instead of text. The next row repeats it as readable text.
            PosPrintInfo barCodePrint = new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, mOrderDetailInfo.outTradeNo);
            barCodePrint.printType = PosPrintInfo.PRINT_TYPE_BAR_CODE;//条码
            posPrintInfos.add(barCodePrint);
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mOrderDetailInfo.outTradeNo));

        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置打印机打印行数
        int printLine = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
        // The line count comes from preferences outside the try. A missing or non-numeric value
        // makes Integer.parseInt throw, and that exception is not caught here.
        for (int a = 0; a < printLine; a++) {
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
        posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "谢谢惠顾"));
        return posPrintInfos;
    }

    /**
     * Types 0, 1 and 2 pick the request, revoke and complete titles, and isSupply appends the
     * reprint tag. For example, type 2 with isSupply true gives the complete title plus "-补打" and
     * a newline. Any other type returns an empty title.
     */
    private static String getPrintTitle(OrderDetailInfo orderDetailInfo) {
        int orderType = orderDetailInfo.mPreAuthType;
        String supplyTag = "-补打";
        String printTitle = "";
        if (orderType == 0) {
            printTitle = "预授权请求凭证" + (!orderDetailInfo.isSupply ? "" : supplyTag) + "\n";
        } else if (orderType == 1) {
            printTitle = "预授权撤销凭证" + (!orderDetailInfo.isSupply ? "" : supplyTag) + "\n";
        } else if (orderType == 2) {
            printTitle = "预授权完成凭证" + (!orderDetailInfo.isSupply ? "" : supplyTag) + "\n";
        }

        return printTitle;
    }

    /**
     * Uses the same 0/1/2 mapping as getPrintPayType's sibling title helper, appending a bracketed
     * tag to getPayTypeText(). Any other type returns an empty string.
     */
    private static String getPrintPayType(OrderDetailInfo orderDetailInfo) {
        String payType = "";
        if (orderDetailInfo.mPreAuthType == 0) {
            payType = orderDetailInfo.getPayTypeText() + "[预授权请求]";
        } else if (orderDetailInfo.mPreAuthType == 1) {
            payType = orderDetailInfo.getPayTypeText() + "[预授权撤销]";
        } else if (orderDetailInfo.mPreAuthType == 2) {
            payType = orderDetailInfo.getPayTypeText() + "[预授权完成]";
        }
        return payType;
    }

}
