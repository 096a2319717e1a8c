/*
 * Builds a member recharge receipt from a PushOrderListInfo, shaped by print-template rows looked
 * up by key under the recharge template type. Section rows (orderInfo, memberInfo, payInfo) gate
 * whole blocks: a block prints only when its row exists with available == 1. Inside a block,
 * printLine uses each line's own row for visibility, bold and size; a missing row still prints the
 * line at size 0. The writer is created per call and closed at the end, and any exception yields
 * an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PushOrderListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeMaker extends BaseMaker {
    public PushOrderListInfo mOrderDetailInfo;
    /**
     * Every template lookup in this class uses this single type number.
     */
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.RECHARGE_TEMPLATE.getNumber();

    public RechargeMaker(PushOrderListInfo orderDetailInfo) {
        this.mOrderDetailInfo = orderDetailInfo;
    }

    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        List<byte[]> content = super.getPrintData(paperWidth);
        try {
            mPrinterWriter = paperWidth == 58
                    ? new CustomPrinterWriter58mm(height)
                    : new CustomPrinterWriter80mm(height);

            // 标题
            mPrinterWriter.setAlignCenter();

            // The title text comes from the content of the "title" row rather than from the order.
            PrintTemplateDetails keyParam = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title");
            String title = keyParam.content;
            // The title prints in title mode unless the inherited mTitle holds more than 9
            // characters, in which case it goes through the label/value path with an empty value.
            if (!TextUtils.isEmpty(mTitle) && mTitle.length() > 9) {
                printLine(false, title, "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            } else {
                printLine(true, title, "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            }

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();

            // 订单信息
            PrintTemplateDetails typeKeyParam = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            // A missing or disabled orderInfo row skips the whole block, including its closing
            // dashed line.
            if (typeKeyParam != null && typeKeyParam.available == 1) {
                printLine(false, "订单编号:", mOrderDetailInfo.orderNo, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderNo"));
                // 充值时间
                printLine(false, "充值时间:", mOrderDetailInfo.createTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeTime"));
                // 门店名称
                mPrinterWriter.setAlignLeft();
                printLine(false, "门店名称:", mOrderDetailInfo.merchantName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName"));
                // 充值卡名称
                printLine(false, "充值卡名称:", mOrderDetailInfo.cardName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "typeCardName"));
                // 收银员
                printLine(false, "收银员:", TextUtils.isEmpty(mOrderDetailInfo.cashierName) ? mOrderDetailInfo.merchantName : mOrderDetailInfo.cashierName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "cashierName"));
                mPrinterWriter.printDashedLine();
            }

            // 会员信息
            PrintTemplateDetails memberInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberInfo");
            if (memberInfo != null && memberInfo.available == 1) {
                mPrinterWriter.setAlignLeft();
                // 会员姓名
                printLine(false, "会员姓名:", mOrderDetailInfo.memberName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberName"));
                // 会员手机
                PrintTemplateDetails telephone = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "mobileType");
                // An enabled mobileType row prints the full number plus an extra blank line;
                // otherwise the number is passed through NumUtils.hidePhoneNum.
                if (telephone != null && telephone.available == 1) {
                    printLine(false, "会员手机:", mOrderDetailInfo.mobile, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberMobile"));
                    mPrinterWriter.printLineFeed();
                } else {
                    printLine(false, "会员手机:", NumUtils.hidePhoneNum(mOrderDetailInfo.mobile), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberMobile"));
                }
                mPrinterWriter.printDashedLine();
            }
            // 支付信息
            PrintTemplateDetails payInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payInfo");
            if (payInfo != null && payInfo.available == 1) {
                String payTypeStr = OrderMsgInfo.showPayType(mOrderDetailInfo.payType);
                // When the first lookup gives text, payType is parsed as a double and looked up
                // again; a parse failure is swallowed and keeps the first text.
                if(!TextUtils.isEmpty(payTypeStr)){
                    try {
                        payTypeStr = OrderMsgInfo.showPayType(Double.valueOf(Double.parseDouble(mOrderDetailInfo.payType.toString())));
                    }catch (Exception e){
                    }
                }
                // 支付方式
                if (!TextUtils.isEmpty(mOrderDetailInfo.customPayMethodName)) {
                    printLine(false, "支付方式:", mOrderDetailInfo.customPayMethodName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payType"));
                } else {
                    printLine(false, "支付方式:", payTypeStr, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payType"));
                }
                // 实充金额
                printLine(false, "实充金额:", "￥" + NumUtils.formatByTwo(mOrderDetailInfo.rechargeAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeAmount"));
                // 赠送金额
                printLine(false, "赠送金额:", "￥" + NumUtils.formatByTwo(mOrderDetailInfo.giftAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "giveAmount"));
                // 账户余额
                printLine(false, "账户余额:", "￥" + NumUtils.formatByTwo(mOrderDetailInfo.memberBalance), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberBalance"));
            }

            // This dashed line prints whether or not the payInfo block did.
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            // 打印订单备注
            PrintTemplateDetails remark = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark");
            // Remark text is the template row's content, or empty when the row is missing or
            // blank; it prints in title mode.
            String remarkStr = remark != null && !TextUtils.isEmpty(remark.content) ? remark.content : "";
            printLine(true, remarkStr, "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark"));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.feedPaperCutPartial();

            content.add(mPrinterWriter.getDataAndClose());

            return content;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<byte[]>();

    }

    /**
     * Prints one line per its template row: a null row prints plainly at size 0; an enabled row
     * applies bold and size; a row with available other than 1 prints nothing.
     */
    public void printLine(boolean isTitle, String title, String value, PrintTemplateDetails typeKeyParam) {
        try {
            // Without a template row the line is never bold, and a title gets its own line instead
            // of being split into label and value.
            if (typeKeyParam == null) {
                mPrinterWriter.setFontSize(0);
                if (isTitle) {
                    mPrinterWriter.print(title);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setFontSize(0);
                } else {
                    mPrinterWriter.printInOneLine(title, value, 0);
                    mPrinterWriter.printLineFeed();
                }
                return;
            }
            if(typeKeyParam.available == 1){
                // Bold is switched on only here and switched off again on both exit paths below.
                if (typeKeyParam.fontWeight == 1) {
                    mPrinterWriter.setEmphasizedOn();
                }
                // Sizes above 1 are lowered by one before use, so a template size of 3 prints at
                // 2; sizes 0 and 1 are unchanged. The decrement is written back into the passed
                // row object.
                if (typeKeyParam.fontSize > 1) {
                    typeKeyParam.fontSize--;
                }
                mPrinterWriter.setFontSize(typeKeyParam.fontSize);
                if (isTitle) {
                    mPrinterWriter.print(title);
                    mPrinterWriter.printLineFeed();
                    // Title lines return before the reset below, so the size stays as set.
                    // getPrintData sets size 0 right after the title.
                    if (typeKeyParam.fontWeight == 1) {
                        mPrinterWriter.setEmphasizedOff();
                    }
                    return;
                } else {
                    // The same size goes to printInOneLine so its column layout matches the
                    // enlarged text.
                    mPrinterWriter.printInOneLine(title, value, typeKeyParam.fontSize);
                    mPrinterWriter.printLineFeed();
                }
                if (typeKeyParam.fontWeight == 1) {
                    mPrinterWriter.setEmphasizedOff();
                }
                // Non-title lines restore size 0 so the next line starts from the default.
                mPrinterWriter.setFontSize(0);
            }
        } catch (Exception ex) {
            // Errors are caught per line, so a failing line is skipped and the rest of the receipt
            // still prints.
            ex.printStackTrace();
        }
    }
}
