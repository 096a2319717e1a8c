/*
 * Builds the list of receipt rows for a fuel or plain consumption payment from one
 * OrderDetailInfo. The constructor picks the template type, and getPrintData walks the receipt
 * sections in order: title, order info, member info, oil info, payment, remark, QR code and
 * footer. For each field it looks up a PrintTemplateDetails by template type and key, and
 * printLine turns that into one PosPrintInfo row with a font and alignment. printLine and
 * printNewline both append to the shared sunMiPrints list, using msgDetail as a scratch buffer
 * that is emptied after each row. getPrintData clears both first, so each call rebuilds the
 * receipt instead of adding to the previous one.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  油品印单
 */
public class OrderBillPosOilMaker implements IPosMaker {
    /**
     * Source order for every printed value; set once by either constructor and read only in
     * getPrintData.
     */
    private OrderDetailInfo mBaseInfo;
    /**
     * Coupon list given to the two-argument constructor; it stays null when the one-argument
     * constructor is used.
     */
    private ArrayList<CouponListInfo> mCouponData;
    /**
     * Output rows; getPrintData returns this same list object, so a caller holding an earlier
     * result sees it cleared and refilled on the next call.
     */
    List<PosPrintInfo> sunMiPrints = new ArrayList<>();
    /**
     * Scratch buffer that holds the text of the row being built; printLine empties it right after
     * turning it into a row.
     */
    StringBuilder msgDetail = new StringBuilder();
    //打印模板数据包
    PrintTemplateDetails printDetails;
    // 打印模板类型
    public int printTemplateType;

    /**
     * 是否为消费打印模板
     */
    public boolean isConsumptionPrintTemplate;


    /**
     * An order with at least one mall goods entry uses the oil template; a null or empty goods
     * list uses the consumption template. That choice also turns off the plate-number and
     * oil-detail sections.
     */
    public OrderBillPosOilMaker(OrderDetailInfo baseInfo) {
        mBaseInfo = baseInfo;

        if(mBaseInfo.getMallGoodsList()!=null
                && mBaseInfo.getMallGoodsList().size()>0) {
            printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.OIL_TEMPLATE.getNumber();

            isConsumptionPrintTemplate = false;

        }else {
            printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.CONSUMPTION_TEMPLATE.getNumber();

            isConsumptionPrintTemplate = true;
        }
    }



    /**
     * Same template choice as the one-argument constructor, and it also keeps the coupon list.
     */
    public OrderBillPosOilMaker(OrderDetailInfo baseInfo, ArrayList<CouponListInfo> couponList) {
        mBaseInfo = baseInfo;
        mCouponData = couponList;

        if (mBaseInfo.getMallGoodsList() != null
                && mBaseInfo.getMallGoodsList().size() > 0) {
            printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.OIL_TEMPLATE.getNumber();
            isConsumptionPrintTemplate = false;
        } else {
            printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.CONSUMPTION_TEMPLATE.getNumber();
            isConsumptionPrintTemplate = true;
        }

    }

    /**
     * Sections are appended in a fixed order, and each one is gated by its template entry's
     * available flag. A field whose template entry is disabled adds no row, while rows passed null
     * details always print.
     */
    @Override
    public List<PosPrintInfo> getPrintData() {
        sunMiPrints.clear();//每次先清空一下

        //清空上一次的内容
        msgDetail.delete(0, msgDetail.length());

        try {
            // The store name comes from the latest operator record in the local database, not from
            // the order. If that call throws, the outer catch returns the list still empty.
            String merchantName = XjlApp.app.mGreenDB.queryLatestOperator().merchantName;
            String flowNumber = mBaseInfo.orderNo;
            //推送订单直接使用tradeTime，否则将payTime由yyyyMMddHHmmss转换为yyyy-MM-dd HH:mm:ss
            String tradeTime = mBaseInfo.isPush ?
                    mBaseInfo.tradeTime : TimeUtils.timeToTime(mBaseInfo.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            //收银员名称，为空时依次取操作员名称、商户名称
            String cashierName = mBaseInfo.isPush ?
                    (!TextUtils.isEmpty(mBaseInfo.cashierName) ? mBaseInfo.cashierName : mBaseInfo.merchantName) :
                    (!TextUtils.isEmpty(mBaseInfo.cashierName) ? mBaseInfo.cashierName : (!TextUtils.isEmpty(mBaseInfo.operatorName) ? mBaseInfo.operatorName :
                            mBaseInfo.merchantName));

            //标题
            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title");
            //补打收款小票
            if (mBaseInfo.isSupply) {
                // A reprint replaces the configured title text with a fixed reprint heading, but
                // keeps the title entry's font and enable flag.
                printLine(true, "补打收款小票", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            } else {
                String s = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title").content;
                // Titles longer than 9 characters are printed left-aligned with a blank row after
                // them; shorter ones are centered. For example, a 10-character title goes left,
                // and an 8-character one is centered.
                if (!TextUtils.isEmpty(s) && s.length() > 9) {
                    printLine(false, s, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
                    printNewline(1);
                } else {
                    printLine(true, s, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
                }
            }

            // With null details, printLine ignores isCenter, so separators always come out
            // left-aligned in the normal font.
            printLine(true, PrintFormatHelper.getOneLine58(), null);

            //总订单信息
            PrintTemplateDetails orderInfoDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            // Each argument assigns printDetails before twoLineTitle uses it. Java evaluates
            // arguments left to right, so the trailing printDetails argument is the same freshly
            // looked-up entry and styles the row.
            if (orderInfoDetails != null && orderInfoDetails.available == 1) {

                printLine(false, PrintFormatHelper.twoLineTitle("流水编号：", flowNumber, 0,
                        printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderNo")),
                        printDetails);

                //交易时间
                printLine(false, PrintFormatHelper.twoLineTitle("交易时间：", tradeTime, 0,
                        printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderTime")),
                        printDetails);

                //门店名称
                printLine(false, PrintFormatHelper.twoLineTitle("门店名称：", merchantName, 0,
                        printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName")),
                        printDetails);

                //收银员
                printLine(false, PrintFormatHelper.twoLineTitle("收银员：", cashierName, 0,
                        printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "cashierName")),
                        printDetails);
            }

            //会员信息
            PrintTemplateDetails memberInfoDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberInfo");
            // Each member field below prints only when its own value is present or positive, and
            // only when the member section itself is enabled.
            if (memberInfoDetails != null && memberInfoDetails.available == 1) {
                if (!TextUtils.isEmpty(mBaseInfo.memberName)) {
                    // The separator before the member block appears only when a member name
                    // exists. Without a name, any later member rows follow the order block
                    // directly.
                    printLine(true, PrintFormatHelper.getOneLine58(), null);

                    //会员姓名
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberName");;
                    printLine(false, PrintFormatHelper.twoLineTitle("会员姓名：", mBaseInfo.memberName, 0,
                            printDetails),
                            printDetails);
                }
                if (!TextUtils.isEmpty(mBaseInfo.mobile)) {
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberMobile");
                    //mobileType可用时打印完整手机号，否则打印隐藏后的手机号
                    PrintTemplateDetails printDetails1 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "mobileType");
                    // The mobileType entry acts only as a switch here. Its own text is never
                    // printed.
                    if (printDetails1 != null && printDetails1.available == 1) {
                        printLine(false, PrintFormatHelper.twoLineTitle("手机号码：", mBaseInfo.mobile, 0,
                                printDetails),
                                printDetails);
                    } else {
                        printLine(false, PrintFormatHelper.twoLineTitle("手机号码：", NumUtils.hidePhoneNum(mBaseInfo.mobile), 0,
                                printDetails),
                                printDetails);
                    }
                }

                //余额
                if (mBaseInfo.memberBalance > 0) {
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberTotalBalance");
                    printLine(false, PrintFormatHelper.twoLineTitle("会员余额：", "￥" + mBaseInfo.memberBalance, 0,
                            printDetails),
                            printDetails);
                }
                //油卡余额
                if (mBaseInfo.totalTypeBalance > 0) {
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberTypeCardBalance");
                    printLine(false, PrintFormatHelper.twoLineTitle("油卡余额：", "￥"
                            + mBaseInfo.totalTypeBalance, 0, printDetails),
                            printDetails);
                }

                //奖励积分
                if (mBaseInfo.givePoint > 0) {
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "givePoint");
                    printLine(false, PrintFormatHelper.twoLineTitle("奖励积分：", String.valueOf(mBaseInfo.givePoint), 0,
                            printDetails),
                            printDetails);
                }

                //会员积分
                if (!TextUtils.isEmpty(mBaseInfo.memberPoint) && !mBaseInfo.isSupply && !TextUtils.isEmpty(mBaseInfo.memberName)) {
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPoint");
                    printLine(false, PrintFormatHelper.twoLineTitle("会员积分：", "" + mBaseInfo.memberPoint, 0,
                            printDetails),
                            printDetails);
                }

                //会员等级
                printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberLevelName");
                // A reprint reads the level name field and a live print reads memberLevel. Both
                // paths share the memberLevelName template entry, which is looked up once just
                // above.
                if (mBaseInfo.isSupply) {
                    if (!TextUtils.isEmpty(mBaseInfo.memberLevelName)) {
                        printLine(false, PrintFormatHelper.twoLineTitle("会员等级：", mBaseInfo.memberLevelName, 0,
                                printDetails),
                                printDetails);
                    }
                } else {
                    if (!TextUtils.isEmpty(mBaseInfo.memberLevel)) {
                        printLine(false, PrintFormatHelper.twoLineTitle("会员等级：", mBaseInfo.memberLevel, 0,
                                printDetails),
                                printDetails);
                    }
                }

                //车牌号码
                if (!isConsumptionPrintTemplate && !TextUtils.isEmpty(mBaseInfo.plateNumber)) {
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPlateNumber");
                    printLine(false, PrintFormatHelper.twoLineTitle("车牌号码：", mBaseInfo.plateNumber, 0,
                            printDetails),
                            PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPlateNumber"));
                }


                //副卡余额
                if (!TextUtils.isEmpty(mBaseInfo.getPhysicalBalance())) {

                    // The secondary card rows reuse the memberPlateNumber entry, so that entry's
                    // enable flag and font size also control the secondary balance and card number
                    // rows.
                    printLine(false, PrintFormatHelper.twoLineTitle("副卡余额：", "￥" + SomeUtils.keepTwoSecimalStr(mBaseInfo.getPhysicalBalance()), 0,
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPlateNumber")),
                            printDetails);
                }
                //副卡卡号
                if (!TextUtils.isEmpty(mBaseInfo.getPhysicalCardUid())) {

                    printLine(false, PrintFormatHelper.twoLineTitle("副卡卡号：", mBaseInfo.getPhysicalCardUid(), 0,
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberPlateNumber")),
                            printDetails);
                }

            }

            //油品信息--非消费模板时打印
            if (!isConsumptionPrintTemplate) {
                // The oil block is only reached with the oil template, and it prints only when its
                // oilsInfo entry is enabled.
                PrintTemplateDetails oilsInfoDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsInfo");
                if (oilsInfoDetails != null && oilsInfoDetails.available == 1) {

                    if (oilsInfoDetails != null && oilsInfoDetails.available == 1) {
                        //分隔线
                        printLine(true, PrintFormatHelper.getOneLine58(), null);
                    }

                    //油枪
                    printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilGun");
                    if (!TextUtils.isEmpty(mBaseInfo.terminalName)) {
                        printLine(false, PrintFormatHelper.twoLineTitle("油枪：", mBaseInfo.terminalName, 0,
                                printDetails),
                                printDetails);
                    }


                    if (mBaseInfo.getMallGoodsList() != null && mBaseInfo.getMallGoodsList().size() > 0) {
                        // Only the first goods entry is printed. Any further goods in the list add
                        // no rows.
                        MallGoodsListInfo goodsInfo = mBaseInfo.getMallGoodsList().get(0);//只取第一个
                        if (goodsInfo != null) {
                            //油品
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilDetail");
                            printLine(false, PrintFormatHelper.twoLineTitle("油品：", goodsInfo.goodsName, 0,
                                    printDetails),
                                    printDetails);
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilQuantity");
                            // Quantity and unit price are passed through exactly as stored on the
                            // goods entry, with no formatting.
                            printLine(false, PrintFormatHelper.twoLineTitle("数量：", goodsInfo.goodsCount, 0,
                                    printDetails),
                                    printDetails);
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilPrice");
                            printLine(false, PrintFormatHelper.twoLineTitle("单价：", goodsInfo.goodsPrice, 0,
                                    printDetails),
                                    printDetails);
                        }
                    }
                }
            }

            //支付信息
            PrintTemplateDetails payInfoDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payInfo");
            if (payInfoDetails != null && payInfoDetails.available == 1) {
                // When the lookup with the raw payType string yields text, it is redone with that
                // string parsed as a double. If parsing throws, the empty catch keeps the first
                // result.
                String payType = OrderMsgInfo.showPayType(mBaseInfo.payType);
                if (!TextUtils.isEmpty(payType)) {
                    try {
                        payType = OrderMsgInfo.showPayType(Double.parseDouble(mBaseInfo.payType));
                    } catch (Exception e) {
                    }
                }
                printLine(true, PrintFormatHelper.getOneLine58(), null);

                //支付方式
                printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payType");
                printLine(false, PrintFormatHelper.twoLineTitle("支付方式：", payType, 0,
                        printDetails),
                        printDetails);

                // The payInfo entry is looked up again and its enable flag is checked once more
                // before the amount rows.
                printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payInfo");
                if (printDetails.available == 1) {
                    // With goods present, the order amount is the first goods entry's amount as
                    // stored. Only one discount row is printed: discountAmount when it is
                    // positive, otherwise discountableAmount when it is positive, and none when
                    // both are zero.
                    if (mBaseInfo.getMallGoodsList() != null && mBaseInfo.getMallGoodsList().size() > 0) {
                        MallGoodsListInfo goodsInfo = mBaseInfo.getMallGoodsList().get(0);//只取第一个
                        if (goodsInfo != null) {
                            //订单金额
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount");
                            printLine(false, PrintFormatHelper.twoLineTitle("订单金额：", "￥" + goodsInfo.amount, 0,
                                    printDetails),
                                    printDetails);

                            if (mBaseInfo.discountAmount > 0.0) {
                                //打印优惠金额
                                printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount");
                                printLine(false, PrintFormatHelper.twoLineTitle("优惠金额：", "-￥" +
                                        SomeUtils.keepTwoSecimalStr(mBaseInfo.discountAmount), 0,
                                        printDetails),
                                        printDetails);
                            } else if (mBaseInfo.discountableAmount > 0.0) {
                                //打印优惠金额
                                printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount");
                                printLine(false, PrintFormatHelper.twoLineTitle("优惠金额：", "-￥" +
                                        SomeUtils.keepTwoSecimalStr(mBaseInfo.discountableAmount), 0,
                                        printDetails),
                                        printDetails);
                            }
                        }
                    } else {
                        //订单金额
                        printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount");
                        // Without goods, the order amount is the order's totalAmount, passed
                        // through the two-decimal helper. The discount rule is the same as in the
                        // goods branch.
                        printLine(false, PrintFormatHelper.twoLineTitle("订单金额：", "￥" + SomeUtils.keepTwoSecimalDouble(mBaseInfo.totalAmount), 0,
                                printDetails),
                                printDetails);

                        printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount");
                        if (mBaseInfo.discountAmount > 0.0) {
                            //打印优惠金额
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount");
                            printLine(false, PrintFormatHelper.twoLineTitle("优惠金额：", "-￥" +
                                    SomeUtils.keepTwoSecimalStr(mBaseInfo.discountAmount), 0,
                                    printDetails),
                                    printDetails);
                        } else if (mBaseInfo.discountableAmount > 0.0) {
                            //打印优惠金额
                            printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount");
                            printLine(false, PrintFormatHelper.twoLineTitle("优惠金额：", "-￥" +
                                    SomeUtils.keepTwoSecimalStr(mBaseInfo.discountableAmount), 0,
                                    printDetails),
                                    printDetails);
                        }
                    }
                }
                // Mixed payment rows take their font and enable flag from the orderAmount entry.
                printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount");

                //混合支付明细
                if (mBaseInfo.mixPayDetailList != null) {
                    printLine(true, PrintFormatHelper.getOneLine58(), null);
                    for (int i = 0; i < mBaseInfo.mixPayDetailList.size(); i++) {
                        String mixPayType = OrderMsgInfo.showPayType(mBaseInfo.mixPayDetailList.get(i).mixPayType);
                        String mixReceiptAmount = mBaseInfo.mixPayDetailList.get(i).mixReceiptAmount;

                        printLine(false, PrintFormatHelper.twoLineTitle(mixPayType + "：", "￥" + (TextUtils.isEmpty(mixReceiptAmount) ? "" : mixReceiptAmount), 0,
                                printDetails),
                                printDetails);
                    }
                }

                //打印实付金额
                printDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "buyerPayAmount");
                // The paid amount always prints within the payment section, whether or not a mixed
                // payment breakdown was printed.
                printLine(false, PrintFormatHelper.twoLineTitle("实付金额：", "￥" + SomeUtils.keepTwoSecimalDouble(Double.valueOf(mBaseInfo.receiptAmount)), 0,
                        printDetails),
                        printDetails);
            }

            // The remark row passes null details, so it is printed left-aligned on every receipt,
            // even when the order has no remark.
            printLine(false, "备注：    " + (TextUtils.isEmpty(mBaseInfo.orderRemark) ? "" : mBaseInfo.orderRemark), null);

            // 二维码打印 只有支持二维码打印时 才打印
            PrintTemplateDetails qrCodeDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "qrCode");
            printDetails = qrCodeDetails;

            //打印二维码--sunmi/联迪
            if (printDetails != null && printDetails.available == 1) {
                // The QR code row is added only on the two device families checked here. It skips
                // printLine and is marked as an image row carrying the template's content, or an
                // empty string if that content is empty.
                if (SmartDeviceUtils.isSunMiDevices() || SmartDeviceUtils.isLianDiDevice()) {
                    sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, TextUtils.isEmpty(printDetails.getContent()) ? "" : printDetails.getContent(), PosPrintInfo.TEXT_NORMAL_FONT, PosPrintInfo.PRINT_TYPE_BAR_IMAGE));
                }
            }

            //打印完二维码后 换行处理
            printNewline(1);

            //底部备注
            PrintTemplateDetails remarkDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark");
            printDetails = remarkDetails;
            // The footer text comes from the template entry's own content and is centered.
            if (remarkDetails != null && remarkDetails.available == 1) {
                printLine(true, !TextUtils.isEmpty(printDetails.content) ? printDetails.content : "",
                        PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark"));
            }

            // Whatever text is still in msgDetail is added as one final left-aligned row in the
            // normal font.
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, msgDetail.toString(), PosPrintInfo.TEXT_NORMAL_FONT));

            //额外的换行处理
            printNewline(1);
        } catch (Exception e) {
            // Any exception stops the build, and the caller receives the rows added before the
            // failure.
            e.printStackTrace();
        }
        return sunMiPrints;
    }

    /**
     * This method adds at most one row per call. Null details print str left-aligned in the normal
     * font, whatever isCenter says. Details whose available flag is not 1 add nothing. Otherwise
     * the font comes from fontSize and the alignment from isCenter.
     */
    public void printLine(boolean isCenter, String str, PrintTemplateDetails printDetails) {
        int font = PosPrintInfo.TEXT_NORMAL_FONT;
        int align = PosPrintInfo.ALIGIN_LEFT;


        try {
            if (printDetails == null) {
                msgDetail.append(str);
                sunMiPrints.add(new PosPrintInfo(align, msgDetail.toString(), font));
                //清空
                msgDetail.delete(0, msgDetail.length());
                return;
            }

            if (printDetails.available == 1) {
                int fontWeight = printDetails.fontWeight; // 暂未使用
                int fontSize = printDetails.fontSize;//普通 0；中粗 1；加粗 2

                // Any fontSize other than 0, 1 or 2 keeps the normal font set at the top. For
                // example, a stored value of 3 prints in the normal font.
                switch (fontSize) {
                    case 0:
                        font = PosPrintInfo.TEXT_NORMAL_FONT;
                        break;
                    case 1:
                        font = PosPrintInfo.TEXT_NORMAL_FONT_RMB;
                        break;
                    case 2:
                        font = PosPrintInfo.TEXT_BIG_FONT;
                        break;
                }

                if (isCenter) {
                    align = PosPrintInfo.ALIGIN_CENTER;
                } else {
                    align = PosPrintInfo.ALIGIN_LEFT;
                }

                msgDetail.append(str);

                // Every styled row is written to the error log with the "TAG" tag before it is
                // queued.
                Log.e("TAG", "打印的string是" + msgDetail.toString());
                sunMiPrints.add(new PosPrintInfo(align, msgDetail.toString(), font));
                //清空
                msgDetail.delete(0, msgDetail.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each newline is its own row holding "\n". A count of zero or less adds no rows.
     */
    public void printNewline(int newlineNum) {
        //换行处理
        for (int i = 0; i < newlineNum; i++) {
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
    }


}
