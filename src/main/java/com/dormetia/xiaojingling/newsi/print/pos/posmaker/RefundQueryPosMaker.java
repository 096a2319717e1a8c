/*
 * Builds refund-slip rows driven by refund print-template entries read from the local database.
 * The title, orderInfo, refundInfo, qrCode and remark sections are each emitted only when their
 * entry exists and has available == 1. Within a section, printLine applies each field's own entry
 * to choose font size and alignment, or to skip the field. Rows accumulate in the sunMiPrints
 * field, and getPrintData clears it at the start before returning that same list. Any exception
 * stops the build and returns whatever rows were already added.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundQueryPosMaker implements IPosMaker {

    private RefundQueryInfo mRefundQueryInfo;
    private OrderDetailInfo mBaseInfo;
    /**
     * Every template lookup in this class uses the refund template number.
     */
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.REFUND_TEMPLATE.getNumber();
    /**
     * This instance-owned list is what getPrintData returns. A list from an earlier call is
     * emptied and refilled by the next call.
     */
    List<PosPrintInfo> sunMiPrints = new ArrayList<>();
    /**
     * A scratch buffer that printLine fills and clears for each row.
     */
    StringBuilder msgDetail = new StringBuilder();

    public RefundQueryPosMaker(RefundQueryInfo result, OrderDetailInfo info) {
        this.mRefundQueryInfo = result;
        this.mBaseInfo = info;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {

        // Both buffers must start empty so that a repeated call does not append to the previous
        // slip.
        sunMiPrints.clear();
        msgDetail.delete(0, msgDetail.length());
        try {
            OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
            // .content is read without a null check. A missing title entry throws
            // NullPointerException, which the outer catch absorbs, and the result is an empty
            // list.
            String title = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title").content;
            if (mRefundQueryInfo.isSupply) {
                title += "-补打";
            }
            String operatorName = mRefundQueryInfo.operatorName;
            String merchantName = operatorInfo.merchantName;
            // A role-0 operator with a non-empty saved merchant name prints that name in place of
            // the operator's own.
            if (operatorInfo.role == 0 && !TextUtils.isEmpty(SPUtils.get(XjlApp.app, "key_select_merchant_name"))) {
                merchantName = SPUtils.get(XjlApp.app, "key_select_merchant_name");
            }

            // Pushed orders show orderNo, and all others show outTradeNo.
            String orderNo = mBaseInfo.isPush ? mBaseInfo.orderNo : mBaseInfo.outTradeNo;

            // Passing the title entry lets its font size apply. When that entry is unavailable,
            // printLine drops the title.
            printLine(true, title, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));

            // A null entry makes printLine always print the separator left-aligned in normal font.
            printLine(true, PrintFormatHelper.getOneLine58(), null);

            PrintTemplateDetails printTemplateDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            // The whole orderInfo section depends on this entry. Inside it, each field is further
            // filtered by its own entry, and a field whose entry is missing (null) is printed
            // anyway in the default style.
            if (printTemplateDetails != null && printTemplateDetails.available == 1) {
                printLine(false, PrintFormatHelper.twoLineTitle("订单编号:", orderNo, 0, getPrintDetails("orderNo")), getPrintDetails("orderNo"));
                printLine(false, PrintFormatHelper.twoLineTitle("退款单号:", mRefundQueryInfo.refundNo, 0, getPrintDetails("refundNo")), getPrintDetails("refundNo"));
                if (!TextUtils.isEmpty(mBaseInfo.payTime)) {
                    String time = DateUtils.formatTime(mBaseInfo.payTime);
                    printLine(false, PrintFormatHelper.twoLineTitle("支付时间:", time, 0, getPrintDetails("orderTime")), getPrintDetails("orderTime"));
                }
                String formatRefundTime = "";
                // The refund time is parsed as yyyyMMddHHmmss and reformatted as yyyy-MM-dd
                // HH:mm:ss. When it is absent or the conversion yields an empty string, the
                // current time is used instead.
                String mRefundTime = mRefundQueryInfo.time;
                if (!UIUtils.isEmpty(mRefundTime)) {
                    formatRefundTime = TimeUtils.timeToTime(mRefundTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                }
                if (UIUtils.isEmpty(formatRefundTime)) {
                    formatRefundTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
                }
                // After the fallback above, this check passes unless currentTime itself returns an
                // empty value.
                if (!TextUtils.isEmpty(formatRefundTime)) {
                    printLine(false, PrintFormatHelper.twoLineTitle("退款时间:", formatRefundTime, 0, getPrintDetails("refundTime")), getPrintDetails("refundTime"));
                }

                printLine(false, PrintFormatHelper.twoLineTitle("门店名称:", merchantName, 0, getPrintDetails("storeName")), getPrintDetails("storeName"));
                // An empty refund operator name falls back to the operator's merchant name.
                printLine(false, PrintFormatHelper.twoLineTitle("退款员工:", TextUtils.isEmpty(operatorName) ? operatorInfo.merchantName : operatorName, 0, getPrintDetails("cashierName")), getPrintDetails("cashierName"));
                printLine(true, PrintFormatHelper.getOneLine58(), null);
            }


            PrintTemplateDetails refundInfoDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundInfo");
            if (refundInfoDetails != null && refundInfoDetails.available == 1) {
                printLine(false, PrintFormatHelper.twoLineTitle("支付金额:", NumUtils.formatByTwo(mBaseInfo.totalAmount), 0, getPrintDetails("payAmount")), getPrintDetails("payAmount"));
                printLine(false, PrintFormatHelper.twoLineTitle("退款方式:", getPayTypeSimpleText(mBaseInfo.payType), 0, getPrintDetails("refundType")), getPrintDetails("refundType"));
                // The query's refundAmount is used when it is positive, otherwise the order's
                // refundAmount. For example, a query amount of 0 with an order amount of 12.5
                // prints the formatted 12.5.
                printLine(false, PrintFormatHelper.twoLineTitle("退款金额:", NumUtils.formatByTwo(mRefundQueryInfo.refundAmount > 0 ? mRefundQueryInfo.refundAmount : mBaseInfo.refundAmount), 0, getPrintDetails("refundAmount")), getPrintDetails("refundAmount"));
            }

            PrintTemplateDetails qrCodeDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "qrCode");
            if (qrCodeDetails != null && qrCodeDetails.available == 1) {
                // The QR row is added only when one of the two device checks returns true, and its
                // content is the template text or "". On other devices this section prints
                // nothing.
                if (SmartDeviceUtils.isSunMiDevices() || SmartDeviceUtils.isLianDiDevice()) {
                    sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, TextUtils.isEmpty(qrCodeDetails.getContent()) ? "" : qrCodeDetails.getContent(), PosPrintInfo.TEXT_NORMAL_FONT, PosPrintInfo.PRINT_TYPE_BAR_IMAGE));//二维码
                }
            }


            printNewline(1);

            PrintTemplateDetails remarkDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark");
            if (remarkDetails != null && remarkDetails.available == 1) {
                // Null or empty template content prints as an empty row.
                String remark = !TextUtils.isEmpty(remarkDetails.content) ? remarkDetails.content : "";
                printLine(true, remark, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark"));
            }

            printNewline(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sunMiPrints;
    }

    /**
     * With a null entry, value is always added left-aligned in normal font. With an entry, the row
     * is added only when available == 1, and fontSize 0, 1 and 2 map to normal, RMB-normal and big
     * font. Any other fontSize keeps the normal font.
     */
    public void printLine(boolean isDefaultLeft, String value, PrintTemplateDetails temDetails) {
        try {
            if (temDetails == null) {
                msgDetail.append(value);
                sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, msgDetail.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
                msgDetail.delete(0, msgDetail.length());
            } else {
                if (temDetails.available == 1) {
                    int fontWeight = temDetails.fontWeight;
                    int fontSize = PosPrintInfo.TEXT_NORMAL_FONT;
                    switch (temDetails.fontSize) {
                        case 0:
                            fontSize = PosPrintInfo.TEXT_NORMAL_FONT;
                            break;
                        case 1:
                            fontSize = PosPrintInfo.TEXT_NORMAL_FONT_RMB;
                            break;
                        case 2:
                            fontSize = PosPrintInfo.TEXT_BIG_FONT;
                            break;
                    }

                    // true selects centered and false selects left alignment.
                    int position = isDefaultLeft ? PosPrintInfo.ALIGIN_CENTER : PosPrintInfo.ALIGIN_LEFT;

                    msgDetail.append(value);
                    sunMiPrints.add(new PosPrintInfo(position, msgDetail.toString(), fontSize));
                    msgDetail.delete(0, msgDetail.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one newline row per count. Zero or a negative count adds nothing.
     */
    public void printNewline(int newline) {
        for (int a = 0; a < newline; a++) {
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
    }

    /**
     * Returns the refund-template entry for fieldName, which can be null. printLine treats a null
     * entry as "print with defaults".
     */
    public PrintTemplateDetails getPrintDetails(String fieldName) {
        return PrintTemplateSQLUtils.selectTemplateName(printTemplateType, fieldName);
    }

    /**
     * Maps known pay-type codes to short resource strings and returns unknown codes unchanged. For
     * example, "CASH" gives the cash text and "XYZ" gives "XYZ". A null payType fails the
     * instanceof test and yields "".
     */
    public String getPayTypeSimpleText(String payType) {
        String format = "";
        if (payType instanceof String) {
            String payText = payType;
            if (payText.equals("WXPAY")) {
                format = UIUtils.getString(R.string.text_pay_wxpay_simple);
            } else if (payText.equals("ALIPAY")) {
                format = UIUtils.getString(R.string.text_pay_alipay_simple);
            } else if (payText.equals("MPAY")) {
                format = UIUtils.getString(R.string.text_pay_mpay_simple);
            } else if (payText.equals("BANK")) {
                format = UIUtils.getString(R.string.text_pay_card_simple);
            } else if (payText.equals("UNIONPAY")) {
                format = UIUtils.getString(R.string.text_pay_unionpay_simple);
            } else if (payText.equals("CASH")) {
                format = UIUtils.getString(R.string.text_pay_cash_simple);
            } else {
                // 未知支付方式原样返回
                format = payText;
            }
            return format;
        } else {
            return format;
        }
    }
}
