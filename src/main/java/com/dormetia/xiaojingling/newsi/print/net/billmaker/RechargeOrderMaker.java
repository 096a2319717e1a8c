/*
 * Builds the printer byte data for a recharge receipt from one OrderDetailInfo. getPrintData opens
 * a writer sized by paper width, prints a centered title and then the order, member and payment
 * sections, and closes the writer into one byte block added to the list from the superclass. Each
 * section prints only when its template group exists with available equal to 1. Inside a section,
 * each row goes through printLine, which takes its bold and size from that row's own template
 * entry. Any exception while building the receipt turns the whole result into an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 充值订单打印类
 */
public class RechargeOrderMaker extends BaseMaker {
    public OrderDetailInfo mOrderDetailInfo;
    private ArrayList<CouponListInfo> mCouponData;
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.RECHARGE_TEMPLATE.getNumber();

    public RechargeOrderMaker(OrderDetailInfo orderDetailInfo, ArrayList<CouponListInfo> couponData) {
        mOrderDetailInfo = orderDetailInfo;
        mCouponData = couponData;
    }

    public RechargeOrderMaker(OrderDetailInfo mBaseInfo) {
        mOrderDetailInfo = mBaseInfo;
    }

    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        List<byte[]> bytes = super.getPrintData(paperWidth);
        try {
            // A width of exactly 58 selects the 58mm writer; any other value, such as 80 or 76,
            // falls through to the 80mm writer.
            mPrinterWriter = paperWidth == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);
            mPrinterWriter.setAlignCenter();
            //打印标题
            printLine(true, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title").content, "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);

            mPrinterWriter.printDashedLine();
            //打印订单信息
            PrintTemplateDetails orderInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            if (orderInfo != null && orderInfo.available == 1) {
                printLine(false, "订单编号:", mOrderDetailInfo.orderNo, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderNo"));
                printLine(false, "充值时间:", mOrderDetailInfo.createTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeTime"));
                mPrinterWriter.setAlignLeft();
                printLine(false, "门店名称:", mOrderDetailInfo.merchantName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName"));
                printLine(false, "充值卡名称:", mOrderDetailInfo.cardName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "typeCardName"));
                // An empty or null cashier name falls back to the merchant name.
                printLine(false, "收银员:", TextUtils.isEmpty(mOrderDetailInfo.cashierName) ? mOrderDetailInfo.merchantName : mOrderDetailInfo.cashierName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "cashierName"));
                mPrinterWriter.printDashedLine();
            }
            PrintTemplateDetails memberInfo1 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberInfo");
            if (memberInfo1 != null && memberInfo1.available == 1) {
                //打印会员信息
                mPrinterWriter.setAlignLeft();
                printLine(false, "会员姓名:", mOrderDetailInfo.memberName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberName"));
                printLine(false, "会员手机:", NumUtils.hidePhoneNum(mOrderDetailInfo.mobile), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberMobile"));
                mPrinterWriter.printDashedLine();

            }

            PrintTemplateDetails paymentInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payInfo");
            if (paymentInfo != null && paymentInfo.available == 1) {
                // When the first lookup yields text, payType's string form is parsed as a double
                // and looked up again; if parsing throws, the first text is kept.
                String result = OrderMsgInfo.showPayType(mOrderDetailInfo.payType);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Double payType = Double.parseDouble(mOrderDetailInfo.payType.toString());
                        result = OrderMsgInfo.showPayType(payType);
                    } catch (Exception e) {
                    }
                }
                printLine(false, "支付方式:", result, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payType"));
                // Amounts are printed with a yen sign and two-decimal formatting.
                printLine(false, "实充金额:", "￥" + NumUtils.formatByTwo(mOrderDetailInfo.rechargeAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeAmount"));
                printLine(false, "赠送金额:", "￥" + NumUtils.formatByTwo(mOrderDetailInfo.giftAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "giveAmount"));
                printLine(false, "账户余额:", "￥" + NumUtils.formatByTwo(mOrderDetailInfo.memberBalance), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberBalance"));
                mPrinterWriter.printLineFeed();
            }

            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();


            // getDataAndClose ends the writer, so it must come after every print call; its bytes
            // are appended after whatever the superclass put in the list.
            bytes.add(mPrinterWriter.getDataAndClose());

            return bytes;
        } catch (Exception e) {
            // The partly built list from the superclass is dropped, so callers get nothing to
            // print rather than a cut-off receipt.
            return new ArrayList<>();
        }

    }


    /**
     * With no template the row prints in default size; a template whose available is not 1 prints
     * nothing; otherwise the template's bold and size are applied. Exceptions are logged and
     * swallowed, so one bad row does not stop the receipt.
     */
    public void printLine(boolean isCenter, String title, String sub, PrintTemplateDetails printTemplate) {
        try {
            if (printTemplate == null) {
                // 进入默认内容
                mPrinterWriter.setFontSize(0);
                if (isCenter) {//居中显示
                    mPrinterWriter.print(title);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setFontSize(0);
                } else {
                    // Title and sub go side by side on one line at font size 0.
                    mPrinterWriter.printInOneLine(title, sub, 0);
                    mPrinterWriter.printLineFeed();
                }
                return;
            }
            if (printTemplate.available == 1) {
                if (printTemplate.fontWeight == 1) {
                    //是否加粗
                    mPrinterWriter.setEmphasizedOn();
                }
                //字号
                if (printTemplate.fontSize > 1) {
                    // The stored size is lowered by one before use and written back into the
                    // template object, so a size of 2 is sent as 1 and a size of 1 or 0 is sent
                    // unchanged.
                    printTemplate.fontSize--;
                }
                mPrinterWriter.setFontSize(printTemplate.fontSize);
                if (isCenter) {
                    mPrinterWriter.print(title);
                    mPrinterWriter.printLineFeed();
                    if (printTemplate.fontWeight == 1) {
                        //是否加粗
                        mPrinterWriter.setEmphasizedOff();
                    }
                } else {
                    mPrinterWriter.printInOneLine(title, sub, printTemplate.fontSize);
                    mPrinterWriter.printLineFeed();
                    // Bold is reset after every line; size is reset only after side-by-side lines.
                    // A centered line leaves its size set for the next output.
                    if (printTemplate.fontWeight == 1) {
                        //是否加粗
                        mPrinterWriter.setEmphasizedOff();
                    }
                    //字号
                    mPrinterWriter.setFontSize(0);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
