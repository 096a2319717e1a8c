/*
 * Builds the printer byte data for a refund receipt from a refund record and an order detail
 * record. getPrintData creates a writer sized to the paper, then emits a title, the order and time
 * fields, the store and operator, and the amounts and refund method, in a fixed order. Each field
 * goes through printLine, which styles it from a refund-template entry looked up by field key.
 * Font size and emphasis stay set on the writer between calls, so printLine resets them after each
 * line. mPrinterWriter, height and mTitle come from BaseMaker.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundQueryMaker extends BaseMaker {

    private RefundQueryInfo mBaseInfo;
    private OrderDetailInfo mOrderDetailInfo;

    /**
     * Every template lookup in this class uses this type, so field styling and visibility always
     * come from the refund template's entries.
     */
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.REFUND_TEMPLATE.getNumber();

    public RefundQueryMaker(RefundQueryInfo info, OrderDetailInfo detailInfo) {
        mBaseInfo = info;
        mOrderDetailInfo = detailInfo;
    }

    public List<byte[]> getPrintData(int paperWidth) {
        // The receipt is appended as one extra block to whatever the base class returns; if any
        // step throws, the catch replaces the whole list with an empty one, so callers get nothing
        // rather than a half-built receipt.
        List<byte[]> datas = super.getPrintData(paperWidth);
        try {

            // Only a width of exactly 58 selects the narrow writer; any other value, such as 76,
            // falls through to the 80mm writer.
            if (paperWidth == 58) {
                mPrinterWriter = new CustomPrinterWriter58mm(height);
            } else {
                mPrinterWriter = new CustomPrinterWriter80mm(height);
            }

            mPrinterWriter.setAlignCenter();
            // isSupply marks a reprint and changes the title text; the title uses the single-text
            // form, so the empty right string is ignored.
            printLine(true, mBaseInfo.isSupply ? "退单单据-补打" : "退单单据", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();

            // 左对齐

            mPrinterWriter.setAlignLeft();


            // 订单号

            printLine(false, "订单编号:", mBaseInfo.outTradeNo, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderNo"));

            // 交易完成时间

            if (!TextUtils.isEmpty(mOrderDetailInfo.payTime)) {
                String lastCompleteTime = DateUtils.formatTime(mOrderDetailInfo.payTime);
                printLine(false, UIUtils.getString(R.string.text_print_title_pay_date_show), lastCompleteTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderTime"));
            }
            // 退货时间
            String lastRefundTime = "";
            // The stored time is parsed with the 14-digit yyyyMMddHHmmss pattern and reformatted
            // with separators; if it is missing or the conversion returns empty, the current time
            // is printed instead.
            if(!UIUtils.isEmpty(mBaseInfo.time)) {
                lastRefundTime = TimeUtils.timeToTime(mBaseInfo.time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            }
            if (UIUtils.isEmpty(lastRefundTime)) {
                lastRefundTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            }
            if (!TextUtils.isEmpty(lastRefundTime)) {
                printLine(false, UIUtils.getString(R.string.text_print_title_date_show), lastRefundTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundTime"));
            }
            // 门店名称:

            if (!TextUtils.isEmpty(mTitle)) {
                printLine(false, "门店名称:", mTitle, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName"));
            }
            // 退货人：

            if (!TextUtils.isEmpty(mBaseInfo.operatorName)) {
                printLine(false, "退款员工:", mBaseInfo.operatorName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "operatorName"));
            }
            mPrinterWriter.printDashedLine();

            // Formatted to two decimals; the line is skipped only if formatting yields an empty
            // string.
            String totalAmount = NumUtils.formatByTwo(mOrderDetailInfo.totalAmount);
            if (!TextUtils.isEmpty(totalAmount)) {
                printLine(false, "支付金额:", totalAmount, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payAmount"));
            }
            // 退款方式

            if (!TextUtils.isEmpty(mOrderDetailInfo.payType)) {
                // An unrecognised pay code still prints the label, with an empty value, because
                // the check only tests that the code is non-empty.
                printLine(false, "退款方式:", getPayTypeSimpleText(mOrderDetailInfo.payType), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundType"));
            }

            // 退款金额
            mPrinterWriter.setAlignLeft();
            // Unlike the fields above, the refund amount has no emptiness check and is always sent
            // to printLine.
            printLine(false, "退款金额:", NumUtils.formatByTwo((mOrderDetailInfo.refundAmount > 0 ? mOrderDetailInfo : mOrderDetailInfo).refundAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundAmount"));
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.feedPaperCutPartial();

            // getDataAndClose ends this writer, which is why a fresh writer is built at the start
            // of every call.
            datas.add(mPrinterWriter.getDataAndClose());

        } catch (Exception e) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * A null template prints at default size; a template whose available flag is not 1 suppresses
     * the line entirely, which is how a field is hidden.
     */
    public void printLine(boolean single, String l, String r, PrintTemplateDetails bean) {
        try {
            if (bean == null) {
                mPrinterWriter.setFontSize(0);
                if (single) {
                    mPrinterWriter.print(l);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setFontSize(0);
                } else {
                    mPrinterWriter.printInOneLine(l, r, 0);
                    mPrinterWriter.printLineFeed();
                }
            } else {
                if (bean.available == 1) {
                    if (bean.fontWeight == 1) {
                        mPrinterWriter.setEmphasizedOn();
                    }
                    if (bean.fontSize > 1) {
                        // The decrement is written back into the template object, so a stored size
                        // of 3 prints as 2, and anything else holding this same object sees the
                        // lowered value.
                        bean.fontSize -= 1;
                    }
                    mPrinterWriter.setFontSize(bean.fontSize);
                    if (single) {
                        mPrinterWriter.print(l);
                        mPrinterWriter.printLineFeed();
                        if (bean.fontWeight == 1) {
                            mPrinterWriter.setEmphasizedOff();
                        }
                        // The single-line path exits here, skipping the size reset below, so any
                        // later line inherits the size until something resets it.
                        return;
                    } else {
                        mPrinterWriter.printInOneLine(l, r, bean.fontSize);
                        mPrinterWriter.printLineFeed();
                    }
                    if (bean.fontWeight == 1) {
                        mPrinterWriter.setEmphasizedOff();
                    }
                    mPrinterWriter.setFontSize(0);
                }
            }
        } catch (Exception e) {
            // A failure drops only this line; getPrintData carries on with the next field.
            e.printStackTrace();
        }
    }

    /**
     * Null fails the instanceof test and, like any unlisted code, returns an empty string rather
     * than throwing.
     */
    public String getPayTypeSimpleText(String payType) {
        if (payType instanceof String) {
            if (payType.equals("WXPAY")) {
                return UIUtils.getString(R.string.text_pay_wxpay_simple);
            } else if (payType.equals("ALIPAY")) {
                return UIUtils.getString(R.string.text_pay_alipay_simple);
            } else if (payType.equals("MPAY")) {
                return UIUtils.getString(R.string.text_pay_mpay_simple);
            } else if (payType.equals("BANK")) {
                return UIUtils.getString(R.string.text_pay_card_simple);
            } else if (payType.equals("UNIONPAY")) {
                return UIUtils.getString(R.string.text_pay_unionpay_simple);
            } else if (payType.equals("CASH")) {
                return UIUtils.getString(R.string.text_pay_cash_simple);
            }
        }
        return "";
    }


}
