/*
 * Builds a refund receipt as printer bytes for 58 mm or 80 mm paper. getPrintData starts from the
 * base class's list and creates a width-specific writer. It then writes the title, order info,
 * refund info and remark, with each section gated by the refund template's rows. Finally it feeds,
 * partially cuts and appends the writer's bytes as one entry. printLine sets a row's emphasis and
 * font size, writes the text, and turns emphasis back off. Any exception during building discards
 * everything and yields an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundMaker extends BaseMaker {

    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.REFUND_TEMPLATE.getNumber();

    public RefundQueryInfo mRefundQueryInfo;
    public OrderDetailInfo mOrderDetailInfo;

    public RefundMaker(RefundQueryInfo refundQueryInfo, OrderDetailInfo orderDetailInfo) {
        this.mRefundQueryInfo = refundQueryInfo;
        this.mOrderDetailInfo = orderDetailInfo;
    }

    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        // The base class's list is extended; this receipt's bytes are appended to it as a single
        // entry at the end.
        List<byte[]> printData = super.getPrintData(paperWidth);

        try {

            // Only a paperWidth of exactly 58 selects the 58 mm writer; any other value gets the
            // 80 mm writer. The height comes from the base class.
            mPrinterWriter = paperWidth == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);
            mPrinterWriter.setAlignCenter();
            PrintTemplateDetails title = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title");
            // The title row is used without a null check. If it is missing, the exception is
            // caught below and the method returns an empty list.
            printLine(true, title.content, "", title);

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.setAlignLeft();

            PrintTemplateDetails orderInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            if (orderInfo != null && orderInfo.available == 1) {
                printLine(false, "订单编号:", mRefundQueryInfo.outTradeNo, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderNo"));
                printLine(false, "退款单号:", mRefundQueryInfo.refundNo, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundNo"));

                // The payment time line is written only when payTime is non-empty.
                if (!TextUtils.isEmpty(mOrderDetailInfo.payTime)) {
                    String date0 = DateUtils.formatTime(mOrderDetailInfo.payTime);
                    printLine(false, UIUtils.getString(R.string.text_print_title_pay_date_show), date0, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderTime"));
                }

                // Converts the refund time from yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss. If the time
                // is empty, or the conversion yields empty, the current time is printed instead.
                String timeStr = UIUtils.isEmpty(mRefundQueryInfo.time) ? "" : TimeUtils.timeToTime(mRefundQueryInfo.time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");

                String date1 = UIUtils.isEmpty(timeStr) ? TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss") : timeStr;
                printLine(false, UIUtils.getString(R.string.text_print_title_date_show), date1, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundTime"));

                OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
                mPrinterWriter.setAlignLeft();
                printLine(false, "门店名称:", operatorInfo.merchantName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName"));
                // An empty operator name falls back to the merchant name.
                printLine(false, "退款员工:", TextUtils.isEmpty(mRefundQueryInfo.operatorName) ? operatorInfo.merchantName : mRefundQueryInfo.operatorName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "operatorName"));

                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
            }

            PrintTemplateDetails refundInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundInfo");
            if (refundInfo != null && refundInfo.available == 1) {
                mPrinterWriter.setAlignLeft();
                printLine(false, "支付金额:", NumUtils.formatByTwo(mOrderDetailInfo.totalAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payAmount"));
                printLine(false, "退款方式:", getPayTypeSimpleText(mOrderDetailInfo.payType), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundType"));


                mPrinterWriter.setAlignLeft();
                // The refund amount from the query is used when it is positive; otherwise the
                // order's refund amount is used. Either value is formatted to two decimals.
                printLine(false, "退款金额:", NumUtils.formatByTwo(mRefundQueryInfo.refundAmount > 0 ? mRefundQueryInfo.refundAmount : mOrderDetailInfo.refundAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundAmount"));
            }

            PrintTemplateDetails remark = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark");
            // If the remark row is missing, printLine's null branch still writes an empty centered
            // line.
            printLine(true, remark != null && !TextUtils.isEmpty(remark.content) ? remark.content : "", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark"));

            mPrinterWriter.setAlignCenter();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();
            // Taken after the cut command, so the cut is part of the payload; the writer is closed
            // here.
            printData.add(mPrinterWriter.getDataAndClose());

        } catch (Exception exception) {
            // The list is discarded rather than returned with a half-written receipt.
            return new ArrayList<>();
        }

        return printData;
    }

    /**
     * Writes a title/content line. A null template prints at size 0: the title alone when
     * centered, otherwise title and content on one line. A template whose available is not 1
     * writes nothing.
     */
    public void printLine(boolean isCenter, String title, String content, PrintTemplateDetails printTemplateDetails) {
        try {

            if (printTemplateDetails == null) {
                mPrinterWriter.setFontSize(0);
                if (isCenter) {
                    mPrinterWriter.print(title);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setFontSize(0);

                } else {
                    mPrinterWriter.printInOneLine(title, content, 0);
                    mPrinterWriter.printLineFeed();
                }
                return;
            }


            if (printTemplateDetails.available == 1) {
                int boldWeight = printTemplateDetails.fontWeight;//0-正常，1-加粗
                if (boldWeight == 1) {
                    mPrinterWriter.setEmphasizedOn();
                }
                // This changes the template object passed in. Stored sizes 0 and 1 are kept, and 2
                // becomes 1 before it reaches setFontSize and printInOneLine.
                if (printTemplateDetails.fontSize > 1) {
                    printTemplateDetails.fontSize = printTemplateDetails.fontSize - 1;
                }

                mPrinterWriter.setFontSize(printTemplateDetails.fontSize);

                // The centered path prints only the title and ignores content. It returns without
                // resetting the font size to 0, unlike the one-line path below.
                if (isCenter) {
                    mPrinterWriter.print(title);
                    mPrinterWriter.printLineFeed();
                    if (boldWeight == 1) {
                        mPrinterWriter.setEmphasizedOff();
                    }
                    return;
                }

                mPrinterWriter.printInOneLine(title, content, printTemplateDetails.fontSize);
                mPrinterWriter.printLineFeed();

                if (boldWeight == 1) {
                    mPrinterWriter.setEmphasizedOff();
                }
                mPrinterWriter.setFontSize(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Maps six payment codes to their short string resources. Any other string is returned
     * unchanged, and null fails the instanceof check and yields "".
     */
    public String getPayTypeSimpleText(String payType) {
        // 支付方式
        String PayTypeStr = "";

        if (payType instanceof String) {
            PayTypeStr = payType;
            if (payType.equals("WXPAY")) {
                PayTypeStr = UIUtils.getString(R.string.text_pay_wxpay_simple);
            } else if (payType.equals("ALIPAY")) {
                PayTypeStr = UIUtils.getString(R.string.text_pay_alipay_simple);
            } else if (payType.equals("MPAY")) {
                PayTypeStr = UIUtils.getString(R.string.text_pay_mpay_simple);
            } else if (payType.equals("BANK")) {
                PayTypeStr = UIUtils.getString(R.string.text_pay_card_simple);
            } else if (payType.equals("UNIONPAY")) {
                PayTypeStr = UIUtils.getString(R.string.text_pay_unionpay_simple);
            } else if (payType.equals("CASH")) {
                PayTypeStr = UIUtils.getString(R.string.text_pay_cash_simple);
            }
        }

        return PayTypeStr;
    }
}
