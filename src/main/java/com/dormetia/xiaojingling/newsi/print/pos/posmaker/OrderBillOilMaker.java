/*
 * Builds the printable bytes for a fuel or consumption receipt from one order. The constructor
 * picks the template type once, and getPrintData then writes the sections in order: title, order
 * info, member info, fuel info, payment, remark and footer. Each section and most single lines
 * look up a template entry by key for that type. A section runs only when its entry exists with
 * available equal to 1. Every line goes through printLine, which reads the entry's weight and size
 * and writes into the mPrinterWriter that getPrintData creates first, so printLine cannot run
 * before getPrintData has set the writer.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.BaseMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.CustomPrinterWriter58mm;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.CustomPrinterWriter80mm;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 打印加油小票
 */

public class OrderBillOilMaker extends BaseMaker {
    /**
     * Order whose fields fill every line; getPrintData reads it directly without copying it.
     */
    public OrderDetailInfo mBaseInfo;
    /**
     * Template type number passed to every PrintTemplateSQLUtils lookup, so it decides which set
     * of template rows controls visibility and styling.
     */
    public int printTemplateType;
    /**
     * Set together with printTemplateType; it also hides the plate-number line and the whole fuel
     * section when true.
     */
    public boolean isConsumptionPrintTemplate;  // true 表示使用消费打印模板

    public OrderBillOilMaker(OrderDetailInfo baseInfo) {
        this.mBaseInfo = baseInfo;

        // An order with no goods list, an empty goods list or a null order gets the consumption
        // template; any goods makes it the oil template. With a null order the constructor still
        // succeeds, but getPrintData then throws on its first field read and returns an empty
        // list.
        if (mBaseInfo == null || mBaseInfo.getMallGoodsList() == null || mBaseInfo.getMallGoodsList().size() <= 0) {
            printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.CONSUMPTION_TEMPLATE.getNumber();
            isConsumptionPrintTemplate = true;
        } else {
            printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.OIL_TEMPLATE.getNumber();
            isConsumptionPrintTemplate = false;
        }
    }

    @Override
    public List<byte[]> getPrintData(int width) {
        // The superclass result is kept, and this receipt's bytes are appended to it at the end.
        List<byte[]> list = super.getPrintData(width);
        try {
            // Exactly 58 selects the 58mm writer; any other width, such as 80 or 76, selects the
            // 80mm writer. height comes from the superclass.
            mPrinterWriter = (width == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height));
            mPrinterWriter.setAlignCenter();
            if (mBaseInfo.isSupply) {  // 补打收款小票
                // Reprinted receipts replace the configured title text with a fixed heading but
                // still use the title entry's style.
                printLine(true, "补打收款小票", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));

            } else {
                /**
                 * 打印标题
                 */
                PrintTemplateDetails titleTemplate = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title");
                mTitle = null == titleTemplate ? "" : titleTemplate.content;
                // Titles of up to 9 characters are printed centered on their own. A longer title,
                // for example 12 characters, goes through printInOneLine with an empty right side
                // and gets an extra line feed after it.
                if (TextUtils.isEmpty(mTitle) || mTitle.length() <= 9) {
                    printLine(true, mTitle, "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
                } else {
                    printLine(false, mTitle, "",  PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
                    mPrinterWriter.printLineFeed();
                }
            }

            // Resets alignment and size after the title, because printLine can return with a
            // larger title font still set.
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            String cashier = "";
            String time = "";
            // Pushed orders use cashierName, falling back to merchantName, and print tradeTime
            // unchanged.
            if (mBaseInfo.isPush) {
                if (TextUtils.isEmpty(mBaseInfo.cashierName)) {
                    cashier = mBaseInfo.merchantName;
                } else {
                    cashier = mBaseInfo.cashierName;
                }
                time = mBaseInfo.tradeTime;
            } else {
                // Other orders try cashierName, then operatorName, then merchantName, and reformat
                // payTime from the compact 14-digit pattern to the dashed pattern.
                if (!TextUtils.isEmpty(mBaseInfo.cashierName)) {
                    cashier = mBaseInfo.cashierName;
                } else if (!TextUtils.isEmpty(mBaseInfo.operatorName)) {
                    cashier = mBaseInfo.operatorName;
                } else {
                    cashier = mBaseInfo.merchantName;
                }

                time = TimeUtils.timeToTime(mBaseInfo.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            }

            //从数据库获取最新操作员的商户信息
            OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

            // operatorInfo is read only inside this block. If it is null, the store name is empty.
            PrintTemplateDetails orderTemplate = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            // The section key only gates the block; each line below passes its own key to
            // printLine, which can still hide that line when its entry is not available.
            if (null != orderTemplate && orderTemplate.available == 1) {
                /**
                 * 订单信息
                 */
                printLine(false, "订单编号：", mBaseInfo.orderNo, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderNo"));
                printLine(false, "交易时间：", time, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderTime"));
                printLine(false, "门店名称：", null == operatorInfo ? "" : operatorInfo.merchantName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName"));
                printLine(false, "收银员：", cashier, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "cashierName"));
            }

            //会员信息
            PrintTemplateDetails memTemplate = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberInfo");
            // Member lines depend on which fields are filled, so a non-member order prints nothing
            // here apart from lines whose fields happen to be set.
            if (null != memTemplate && memTemplate.available == 1) {
                /**
                 * 会员信息
                 */
                if (!TextUtils.isEmpty(mBaseInfo.memberName)) {
                    // The divider is printed only when a member name exists, so an order with only
                    // a mobile number gets no dashed line before it.
                    mPrinterWriter.printDashedLine();
                    mPrinterWriter.printLineFeed();
                    printLine(false, "会员姓名：", mBaseInfo.memberName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberName"));
                }

                if (!TextUtils.isEmpty(mBaseInfo.mobile)) {
                    PrintTemplateDetails template = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "mobileType");
                    // An available mobileType entry prints the full number; a missing or disabled
                    // one prints the NumUtils.hidePhoneNum form.
                    if(null != template && template.available == 1) {
                        //启用时模板即显示全部
                        printLine(false, "手机号码：", mBaseInfo.mobile,  PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberMobile"));
                    } else {
                        //不启用，部分显示
                        printLine(false, "手机号码：", NumUtils.hidePhoneNum(mBaseInfo.mobile),  PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberMobile"));
                    }

                }

                // Zero or negative balances are omitted. The raw field value is concatenated
                // without two-decimal formatting.
                if (mBaseInfo.memberBalance > 0) {
                    printLine(false, "会员余额：", "￥" + mBaseInfo.memberBalance, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberTotalBalance"));
                }

                if (mBaseInfo.totalTypeBalance > 0) {
                    printLine(false, "油卡余额：", "￥" + mBaseInfo.totalTypeBalance, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberTypeCardBalance"));
                }

                if (mBaseInfo.givePoint > 0) {
                    printLine(false, "奖励积分：", String.valueOf(mBaseInfo.givePoint), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "givePoint"));
                }

                // Member points print only on a normal receipt and only when a member name is
                // present as well.
                if (!TextUtils.isEmpty(mBaseInfo.memberPoint) && (!mBaseInfo.isSupply) && !TextUtils.isEmpty(mBaseInfo.memberName)) {
                    printLine(false, "会员积分：", mBaseInfo.memberPoint, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPoint"));
                }

                if (mBaseInfo.isSupply) { // 补打收款小票，需要会员等级字段
                    if (!TextUtils.isEmpty(mBaseInfo.memberLevelName)) {
                        printLine(false, "会员等级：", mBaseInfo.memberLevelName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberLevelName"));
                    }
                } else {
                    // Normal receipts read memberLevel, while reprints read memberLevelName; both
                    // use the same template key.
                    if (!TextUtils.isEmpty(mBaseInfo.memberLevel)) {
                        printLine(false, "会员等级：", mBaseInfo.memberLevel, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberLevelName"));
                    }
                }

                // Plate numbers appear only on the oil template.
                if (!isConsumptionPrintTemplate && !TextUtils.isEmpty(mBaseInfo.plateNumber)) {
                    printLine(false, "车牌号码：", mBaseInfo.plateNumber, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPlateNumber"));
                }

                if (!TextUtils.isEmpty(mBaseInfo.getPhysicalBalance())) {
                    // Secondary card balance and card number reuse the memberPlateNumber entry, so
                    // their visibility and style follow that entry.
                    printLine(false, "副卡余额：", "￥" + SomeUtils.keepTwoSecimalStr(mBaseInfo.getPhysicalBalance()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPlateNumber"));
                }

                if (!TextUtils.isEmpty(mBaseInfo.getPhysicalCardUid())) {
                    printLine(false, "副卡卡号：", mBaseInfo.getPhysicalCardUid(), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPlateNumber"));
                }
            }

            // The consumption template never reaches the fuel section, whatever its template rows
            // contain.
            if (!isConsumptionPrintTemplate) {
                PrintTemplateDetails oilTemplate = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsInfo");
                if (null != oilTemplate && oilTemplate.available == 1) {
                    /**
                     * 油机信息
                     */
                    mPrinterWriter.printDashedLine();
                    mPrinterWriter.printLineFeed();
                    if (!TextUtils.isEmpty(mBaseInfo.terminalName)) {
                        printLine(false, "油枪：", mBaseInfo.terminalName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilGun"));
                    }
                    if (mBaseInfo.getMallGoodsList() != null && mBaseInfo.getMallGoodsList().size() > 0) {
                        // Only the first goods item is read as the fuel line; any later items are
                        // not printed here.
                        MallGoodsListInfo oilGoods = mBaseInfo.getMallGoodsList().get(0);
                        if (oilGoods != null) {
                            // Each field is printed only when it is non-empty, so a missing
                            // quantity drops just that line.
                            if (isNotEmpty(oilGoods.goodsName))
                                printLine(false, "油品：", oilGoods.goodsName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilDetail"));  // 油品名称，从goodsList获取

                            if (isNotEmpty(oilGoods.goodsCount))
                                printLine(false, "数量：", oilGoods.goodsCount, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilQuantity"));

                            if (isNotEmpty(oilGoods.goodsPrice))
                                printLine(false, "单价：", oilGoods.goodsPrice, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilPrice"));
                        }
                    }
                }
            }

            PrintTemplateDetails payTemplate = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payInfo");
            if (null != payTemplate && payTemplate.available == 1) {
                /**
                 * 支付信息
                 */

                String payType = OrderMsgInfo.showPayType(mBaseInfo.payType);
                // When the string form gives a non-empty label, the code parses payType as a
                // number and takes the numeric overload's label instead. If parsing fails, it logs
                // the error and keeps the string label.
                if (!TextUtils.isEmpty(payType)) {
                    try {
                        Double type = Double.parseDouble(mBaseInfo.payType);
                        payType = OrderMsgInfo.showPayType(type);
                    } catch (Exception e) {
                        LogUtils.e("交接小票打印支付方式异常!");
                    }
                }

                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();
                printLine(false, "支付方式：", payType, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payType"));


                // 订单金额与优惠金额
                if (mBaseInfo.getMallGoodsList() != null && mBaseInfo.getMallGoodsList().size() > 0) {
                    // With goods present, the order amount is the first item's amount rather than
                    // totalAmount.
                    MallGoodsListInfo oilGoods = mBaseInfo.getMallGoodsList().get(0);
                    if (oilGoods != null) {
                        printLine(false, "订单金额：", "￥" + oilGoods.amount, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount"));

                        // Only one discount line prints: discountAmount wins when positive,
                        // otherwise discountableAmount is used if positive.
                        if (mBaseInfo.discountAmount > 0) {
                            printLine(false, "优惠金额：", "-￥" + SomeUtils.keepTwoSecimalStr(mBaseInfo.discountAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount"));
                        } else if (mBaseInfo.discountableAmount > 0) {
                            printLine(false, "优惠金额：", "-￥" + SomeUtils.keepTwoSecimalStr(mBaseInfo.discountableAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount"));
                        }
                    }
                } else {
                    // Without goods, the order amount comes from totalAmount, and the discount
                    // rules are the same as above.
                    printLine(false, "订单金额：", "￥" + mBaseInfo.totalAmount, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount"));

                    if (mBaseInfo.discountAmount > 0) {
                        printLine(false, "优惠金额：", "-￥" + SomeUtils.keepTwoSecimalStr(mBaseInfo.discountAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount"));
                    } else if (mBaseInfo.discountableAmount > 0) {
                        printLine(false, "优惠金额：", "-￥" + SomeUtils.keepTwoSecimalStr(mBaseInfo.discountableAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount"));
                    }
                }


                // 混合支付明细：每种支付方式及其金额
                if (mBaseInfo.mixPayDetailList != null) {
                    // A non-null but empty list still prints the divider with no entries under it.
                    mPrinterWriter.printDashedLine();
                    mPrinterWriter.printLineFeed();
                    for (int i = 0; i < mBaseInfo.mixPayDetailList.size(); i++) {
                        String mixPayType = OrderMsgInfo.showPayType(mBaseInfo.mixPayDetailList.get(i).mixPayType);
                        String mixReceiptAmount = mBaseInfo.mixPayDetailList.get(i).mixReceiptAmount;
                        // Each split-payment line uses the orderAmount entry's style. A missing
                        // amount prints a bare currency sign.
                        printLine(false, mixPayType + "：", "￥" + (TextUtils.isEmpty(mixReceiptAmount) ? "" : mixReceiptAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount"));
                    }
                }

                // receiptAmount goes through keepTwoSecimalDouble before printing.
                printLine(false, "实付金额：", "￥" + SomeUtils.keepTwoSecimalDouble(mBaseInfo.receiptAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "buyerPayAmount"));

            }

            // This divider prints even when the payment section was skipped.
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            /**
             * 备注
             */
            if (!TextUtils.isEmpty(mBaseInfo.orderRemark)) {
                String remark = TextUtils.isEmpty(mBaseInfo.orderRemark) ? "" : mBaseInfo.orderRemark;
                // A null template sends the remark through printLine's default-size path, so no
                // template can hide it.
                printLine(false, "备注：", remark, null);
            }

            mPrinterWriter.setAlignCenter();
            String temp = "";
            PrintTemplateDetails remarkTemplate = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark");
            if (null != remarkTemplate && !TextUtils.isEmpty(remarkTemplate.content)) {
                temp = remarkTemplate.content;
            }
            // The footer line is printed centered even when temp is empty, so it always emits at
            // least a line feed if the remark entry is absent or available.
            printLine(true, temp, "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark"));

            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();

            // getDataAndClose ends this writer, so each getPrintData call builds a new one.
            list.add(mPrinterWriter.getDataAndClose());
        } catch (Exception e) {
            // Any exception in building the receipt discards everything, including the superclass
            // data, and returns an empty list.
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * Prints one label-value line or one centered text. A null template means default size and
     * always prints. A template whose available is not 1 prints nothing. An available template
     * applies bold and a size before printing. Exceptions are printed and swallowed, so one failed
     * line does not stop the receipt.
     */
    public void printLine(boolean isAlignCenter, String leftStr, String rightStr, PrintTemplateDetails details) {
        try {
            if (null == details) { //没有模板时按默认字号打印
                mPrinterWriter.setFontSize(0);

                if (isAlignCenter) {
                    // Centered output prints only leftStr; rightStr is ignored.
                    mPrinterWriter.print(leftStr);
                    mPrinterWriter.printLineFeed();

                    mPrinterWriter.setFontSize(0);
                } else {
                    mPrinterWriter.printInOneLine(leftStr, rightStr, 0);
                    mPrinterWriter.printLineFeed();
                }
            } else {
                // A template that is present but disabled hides the line entirely, unlike a null
                // template.
                if (details.available == 1) {
                    if (details.fontWeight == 1) {
                        mPrinterWriter.setEmphasizedOn();
                    }

                    // Sizes above 1 are lowered by one before use, so 3 becomes 2, while 0 and 1
                    // pass unchanged. The change is written back into the details object itself.
                    if (details.fontSize > 1) {
                        details.fontSize = details.fontSize - 1;
                    }
                    mPrinterWriter.setFontSize(details.fontSize);

                    if (isAlignCenter) {
                        mPrinterWriter.print(leftStr);
                        mPrinterWriter.printLineFeed();
                        if (details.fontWeight == 1) {
                            mPrinterWriter.setEmphasizedOff();
                        }
                        // Returns before the size reset below, so the size stays in effect for
                        // whatever is written next.
                        return;
                    }
                    // The value side is laid out with the same lowered size.
                    mPrinterWriter.printInOneLine(leftStr, rightStr, details.fontSize);
                    mPrinterWriter.printLineFeed();

                    if (details.fontWeight == 1) {
                        mPrinterWriter.setEmphasizedOff();
                    }
                    // The size is reset here for label-value lines only; the centered path
                    // returned earlier.
                    mPrinterWriter.setFontSize(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shorthand for the negated TextUtils check, used by the fuel-item lines.
     */
    public boolean isNotEmpty(String seq) {
        return !TextUtils.isEmpty(seq);
    }

}
