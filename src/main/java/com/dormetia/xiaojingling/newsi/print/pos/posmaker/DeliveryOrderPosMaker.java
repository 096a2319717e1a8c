/*
 * Turns one takeaway order into an ordered list of print items for a 58mm receipt printer.
 * getPrintData is the only method, and it reads the order passed to the constructor. It builds
 * text blocks in a single reused StringBuilder. Each block is flushed into a PosPrintInfo and the
 * builder is cleared, so the blocks print in the order they are added. The isPush flag decides
 * which goods list, time field and quantity/price fields are read. deliveryType() selects the
 * title, the time lines, the delivery fee and the address.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PackageGoodsInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the order reference, so getPrintData can be called again and rebuilds the
 * whole list each time.
 */
public class DeliveryOrderPosMaker implements IPosMaker {

    /**
     * Source of every printed value; it is read on each call and never modified here.
     */
    private OrderFoodInfo mOrderFoodInfo;
    private String payTime;

    /**
     * The order is stored as given. A null order makes the first field access in getPrintData
     * throw, which is caught, so an empty list is returned.
     */
    public DeliveryOrderPosMaker(OrderFoodInfo orderFoodInfo) {
        mOrderFoodInfo = orderFoodInfo;
    }

    /**
     * Items come out as: optional reprint mark, title, merchant, an order/goods block, a
     * refund/fee/total block, payment, receiver, optional address, barcode and order number, blank
     * feed lines, then the print time and closing line. Any exception stops building and returns
     * the items added so far.
     */
    @Override
    public List<PosPrintInfo> getPrintData() {
        List<PosPrintInfo> printInfoList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try {
            // Reprinted orders get an extra centred marker above the title.
            if (mOrderFoodInfo.isSupply) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "补打"));
            }
            // Only types 1, 2, 0 and 5 get a title line. Any other value prints no title but still
            // prints the merchant name.
            if (mOrderFoodInfo.deliveryType() == 1) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖自提单"));
            } else if (mOrderFoodInfo.deliveryType() == 2) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖配送单(同城配送)"));
            }else if (mOrderFoodInfo.deliveryType() == 0) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖配送单(自配送)"));
            }else if (mOrderFoodInfo.deliveryType() == 5) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖配送单(联拓配)"));
            }
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mOrderFoodInfo.merchantName));
            // Type 1 shows a pickup time and fetch code, and type 2 an arrival time and pickup
            // code. Every other type, including unknown ones, shows only the arrival time.
            if (mOrderFoodInfo.deliveryType() == 1) {
                sb.append(PrintFormatHelper.frontFormat_58("自提时间:" + mOrderFoodInfo.expectTime));
                sb.append(PrintFormatHelper.frontFormat_58("自提取单号:" + mOrderFoodInfo.fetchCode));
            }else if (mOrderFoodInfo.deliveryType() == 2) {
                sb.append(PrintFormatHelper.frontFormat_58("预计到达:" + mOrderFoodInfo.expectTime));
                sb.append(PrintFormatHelper.frontFormat_58("取货码:" + mOrderFoodInfo.pickupCode));
            } else {
                sb.append(PrintFormatHelper.frontFormat_58("预计到达:" + mOrderFoodInfo.expectTime));
            }
            sb.append(PrintFormatHelper.getOneLine58());
            // Pushed orders carry a ready-formatted tradeTime. Otherwise payTime is converted from
            // yyyyMMddHHmmss, e.g. 20240102030405 becomes 2024-01-02 03:04:05.
            if (mOrderFoodInfo.isPush) {
                sb.append(PrintFormatHelper.frontFormat_58("下单时间:" + mOrderFoodInfo.tradeTime));
            } else {
                sb.append(PrintFormatHelper.frontFormat_58("下单时间:" + TimeUtils.timeToTime(mOrderFoodInfo.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")));
            }
            if (!TextUtils.isEmpty(mOrderFoodInfo.orderRemark)) {
                sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_remark_menu, mOrderFoodInfo.orderRemark)));
            }
            sb.append(PrintFormatHelper.getOneLine58());
            // Pushed and non-pushed orders keep their goods in different fields. This choice must
            // stay in step with the count/amount choice further down.
            List<OrderGoodsInfo> mallGoodsList;
            if (mOrderFoodInfo.isPush) {
                mallGoodsList = mOrderFoodInfo.mallGoodsList;
            } else {
                mallGoodsList = mOrderFoodInfo.orderMallGoodsList;
            }
            // The null check sits in the loop condition, so a missing list prints no goods lines,
            // with no separate guard.
            for (int i = 0; mallGoodsList != null && i < mallGoodsList.size(); i++) {
                OrderGoodsInfo orderGoodsInfo = mallGoodsList.get(i);
                String specAttr = null;
                // Package items list their contents instead of spec and attributes, e.g.
                // [Cola*1,Fries*2]. The comma is skipped after the last entry.
                if (orderGoodsInfo.packageGoodsList != null && !orderGoodsInfo.packageGoodsList.isEmpty()) {
                    StringBuilder packageBuilder = new StringBuilder();
                    packageBuilder.append("[");
                    for (int j = 0; j < orderGoodsInfo.packageGoodsList.size(); j++) {
                        PackageGoodsInfo packageGoodsInfo = orderGoodsInfo.packageGoodsList.get(j);
                        packageBuilder.append(packageGoodsInfo.goodsName);
                        packageBuilder.append("*");
                        packageBuilder.append(packageGoodsInfo.goodsQuantity);
                        if (j != orderGoodsInfo.packageGoodsList.size() - 1) {
                            packageBuilder.append(",");
                        }
                    }
                    packageBuilder.append("]");
                    specAttr = packageBuilder.toString();
                } else {
                    List<AttributesInfo> attributes = orderGoodsInfo.attributes;
                    String attribute = "";
                    // discount and original price are only shown for discounted goods
                    if (orderGoodsInfo.discountAmount > 0) {
                        attribute = attribute.concat("优惠" + orderGoodsInfo.discountAmount + "元,");
                        attribute = attribute.concat("原价" + orderGoodsInfo.goodsPrice + "元");
                    }
                    // The spec is followed by a comma whether or not attributes follow. The
                    // trailing-comma strip below removes it when nothing does.
                    attribute = attribute.concat(UIUtils.isEmpty(orderGoodsInfo.spec) ?
                            "" : orderGoodsInfo.spec.trim() + ",");
                    // Attribute values are trimmed and joined with commas, e.g. spec Large with
                    // values Hot and Mild gives Large,Hot,Mild.
                    if (attributes != null) {
                        for (int j = 0; j < attributes.size(); j++) {
                            attribute = attribute.concat(attributes.get(j).value.trim());
                            if (j < attributes.size() - 1) {
                                attribute = attribute.concat(",");
                            }
                        }
                    }
                    // With spec Large and no attributes the text is Large, and the strip leaves
                    // [Large]. With nothing at all, specAttr is empty, so only the name prints.
                    if (!UIUtils.isEmpty(attribute)) {
                        if (attribute.endsWith(",")) {
                            attribute = attribute.substring(0, attribute.length() - 1);
                        }
                        specAttr = "[" + attribute + "]";
                    } else {
                        specAttr = "";
                    }
                }
                // Pushed orders print goodsCount and amount; others print goodsQuantity and
                // goodsPrice. Both go in the two right columns under an empty first column.
                if (mOrderFoodInfo.isPush) {
                    sb.append(PrintFormatHelper.frontFormat_58(orderGoodsInfo.goodsName + specAttr));
                    sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderGoodsInfo.goodsCount),
                            String.valueOf(orderGoodsInfo.amount), 0));
                } else {
                    sb.append(PrintFormatHelper.frontFormat_58(orderGoodsInfo.goodsName + specAttr));
                    sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderGoodsInfo.goodsQuantity),
                            String.valueOf(orderGoodsInfo.goodsPrice), 0));
                }
            }
            sb.append(PrintFormatHelper.getOneLine58());
            // The first left-aligned block is emitted here. The builder is then emptied so the
            // refund and fee block starts clean.
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            sb.delete(0, sb.length());

            List<OrderGoodsInfo> rOrderMallGoodsList = mOrderFoodInfo.refundOrderMallGoodsList;
            // The refund header row is written only on the first iteration, so it appears once and
            // only when refunded goods exist.
            for (int i = 0; rOrderMallGoodsList != null && i < rOrderMallGoodsList.size(); i++) {
                if (i == 0) {
                    sb.append(PrintFormatHelper.threeLineTitle("退款商品", "数量", "单价", 0));
                }
                OrderGoodsInfo orderGoodsInfo = rOrderMallGoodsList.get(i);
                List<AttributesInfo> attrs = orderGoodsInfo.attributes;
                StringBuilder attrSb = new StringBuilder();
                // Unlike the goods section, values here are not trimmed, and the text is always
                // wrapped in parentheses. For example, spec Large with value Hot gives
                // (Large,Hot), and no spec and no attributes give ().
                attrSb.append(UIUtils.isEmpty(orderGoodsInfo.spec) ? "" : orderGoodsInfo.spec);
                if (attrs != null && !attrs.isEmpty()) {
                    attrSb.append(",");
                    for (int j = 0; j < attrs.size(); j++) {
                        attrSb.append(attrs.get(j).value);
                        if (j < attrs.size() - 1) {
                            attrSb.append(",");
                        }
                    }
                }
                attrSb.insert(0, "(");
                attrSb.append(")");
                // Refund rows always show refundQuantity. The price column follows the same push
                // rule as the goods above, amount or goodsPrice, prefixed with a yuan sign.
                if (mOrderFoodInfo.isPush) {
                    sb.append(PrintFormatHelper.frontFormat_58(orderGoodsInfo.goodsName + attrSb.toString()));
                    sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderGoodsInfo.refundQuantity),
                            "￥" + orderGoodsInfo.amount, 0));
                } else {
                    sb.append(PrintFormatHelper.frontFormat_58(orderGoodsInfo.goodsName + attrSb.toString()));
                    sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderGoodsInfo.refundQuantity),
                            "￥" + orderGoodsInfo.goodsPrice, 0));
                }
            }
            // The divider under refunds is added only when at least one refund row was printed.
            if (rOrderMallGoodsList != null && !rOrderMallGoodsList.isEmpty()) {
                sb.append(PrintFormatHelper.getOneLine58());
            }
            // The package fee always prints, even when zero, formatted to two decimals by
            // formatByTwo.
            sb.append(PrintFormatHelper.frontFormat_58("包装费:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.packageFee)));
            // The delivery fee is shown for types 0, 2 and 5. It is skipped for pickup type 1 and
            // for any unlisted type.
            if (mOrderFoodInfo.deliveryType() == 0||mOrderFoodInfo.deliveryType() == 2 || mOrderFoodInfo.deliveryType() == 5) {
                //外卖显示
                sb.append(PrintFormatHelper.frontFormat_58("配送费:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.deliveryFeeAmount)));
            }
            // The refund total and each discount line below print only when strictly positive, so
            // zero or negative values are silently omitted.
            if (mOrderFoodInfo.refundAmount > 0) {
                sb.append(PrintFormatHelper.frontFormat_58("退款金额:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.refundAmount)));
            }
            // The asterisk line separates the fees from the total and the discounts.
            sb.append(PrintFormatHelper.asteriskLine58());
            sb.append(PrintFormatHelper.frontFormat_58("总计:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.totalAmount)));
            if (mOrderFoodInfo.couponTotalAmount > 0) {
                sb.append(PrintFormatHelper.frontFormat_58("优惠券优惠:",
                        "￥" + NumUtils.formatByTwo(mOrderFoodInfo.isPush ?
                                mOrderFoodInfo.couponTotalAmount : mOrderFoodInfo.couponTotalAmount)));
            }
            if (mOrderFoodInfo.activityTotalAmount > 0) {
                sb.append(PrintFormatHelper.frontFormat_58("活动优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.activityTotalAmount)));
            }
            if (mOrderFoodInfo.mermberTotalAmount > 0) {
                sb.append(PrintFormatHelper.frontFormat_58("会员优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.mermberTotalAmount)));
            }
            if (mOrderFoodInfo.otherTotalAmount > 0) {
                sb.append(PrintFormatHelper.frontFormat_58("其他优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.otherTotalAmount)));
            }
            sb.append(PrintFormatHelper.getOneLine58());
            // The second block is emitted here, and the builder is cleared again before the
            // payment line.
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            sb.delete(0, sb.length());

            // receiptAmount is concatenated as is, without formatByTwo, so its printed form
            // depends on its own toString. For example, a type text X and 25.5 give (X)25.5元.
            String payTypeStr = "(" + mOrderFoodInfo.getPayTypeText() + ")" + mOrderFoodInfo.receiptAmount + "元";
            sb.append(PrintFormatHelper.frontFormat_58(payTypeStr));
            // Only the payment line is right-aligned. It uses no explicit font argument, unlike
            // the goods blocks.
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_RIGHT, sb.toString()));
            sb.delete(0, sb.length());
            sb.append(PrintFormatHelper.getOneLine58());
            // The receiver name and phone always print, for pickup orders too.
            sb.append(PrintFormatHelper.frontFormat_58(mOrderFoodInfo.receiveName));
            sb.append(PrintFormatHelper.frontFormat_58(mOrderFoodInfo.receiveTel));
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString()));
            sb.delete(0, sb.length());
            // The address is only printed for the same delivery types that show a delivery fee.
            if (mOrderFoodInfo.deliveryType() == 2  || mOrderFoodInfo.deliveryType() == 0||mOrderFoodInfo.deliveryType() == 5) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,
                        PrintFormatHelper.frontFormat_58(mOrderFoodInfo.receiveAddress)));
            }
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,
                    PrintFormatHelper.frontFormat_58("商户单号:扫条形码可完成退款")));
            // The order number is emitted as a barcode item by setting printType after
            // construction. It is then repeated as plain text so the number stays readable.
            PosPrintInfo barCodePrint = new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,
                    mOrderFoodInfo.orderNo, PosPrintInfo.TEXT_NORMAL_FONT);
            barCodePrint.printType = PosPrintInfo.PRINT_TYPE_BAR_CODE;
            printInfoList.add(barCodePrint);
            sb.append(PrintFormatHelper.frontFormat_58("单号:" + mOrderFoodInfo.orderNo));
            sb.append(PrintFormatHelper.asteriskLine58());
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            sb.delete(0, sb.length());
            // The count of blank feed lines comes from the stored printLine preference. If it is
            // missing or not numeric, parseInt throws and the catch returns the list without the
            // feed, time and closing lines.
            int lineNo = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
            for (int i = 0; i < lineNo; i++) {
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }
            // This stamp is the moment of printing, which differs from the order time printed near
            // the top.
            String date = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, PrintFormatHelper.titleCenterFormat_58(date)));
            printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "谢谢惠顾"));
            sb.delete(0, sb.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printInfoList;
    }
}
