/*
 * Builds the print entries for a scan-to-order food receipt and lays out the same receipt twice,
 * first the customer copy and then the merchant copy. The OrderFoodInfo given to the constructor
 * drives everything. Its isPush flag picks the fields read for table, guest count, goods list,
 * quantity, price and discount, and decides whether a payment-status line appears and whether the
 * title carries the reprint suffix. Text lines build up in one StringBuilder, which is flushed
 * into a PosPrintInfo at each block boundary and then cleared. Any exception stops the build, and
 * the entries added so far are returned.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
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
 * 打印点餐详情清单
 */
public class FoodMenuPosMaker implements IPosMaker {

    /**
     * Source order for every printed value; this class only reads it.
     */
    private OrderFoodInfo mOrderFoodInfo;
    /**
     * Reassigned at the start of each copy inside getPrintData before it is printed.
     */
    private String title;
    private String payTime;

    public FoodMenuPosMaker(OrderFoodInfo mOrderFoodInfo) {
        this.mOrderFoodInfo = mOrderFoodInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        List<PosPrintInfo> printInfoList = new ArrayList<>();

        // Shared by both copies; each flush is followed by a delete, so text never carries from
        // one block or copy into the next.
        StringBuilder sb = new StringBuilder();
        try {
            //打印两联: 顾客联、商家联; 非推送消息为补打
            for (int time = 0; time < 2; time++) {
                // Iteration 0 gives the customer title and iteration 1 the merchant title;
                // non-push orders get the same titles with the reprint suffix.
                if (mOrderFoodInfo.isPush) {
                    title = time == 0 ? "顾客联_扫码点单" : "商家联_扫码点单";
                } else {
                    title = time == 0 ? "顾客联_扫码点单-补打" : "商家联_扫码点单-补打";
                }
                //标题
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, title));
                //取餐号
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "#" + mOrderFoodInfo.fetchCode));
                sb.append(PrintFormatHelper.getOneLine58());
                // Push orders take table and guest count from deskNo and customerCount, other
                // orders from tableName and tableNum.
                if (mOrderFoodInfo.isPush) {
                    sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_table_no, mOrderFoodInfo.deskNo)));
                    sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_table_num, mOrderFoodInfo.customerCount)));
                } else {
                    sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_table_no, mOrderFoodInfo.tableName)));
                    sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_table_num, mOrderFoodInfo.tableNum)));
                }
                sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_pay_type, mOrderFoodInfo.getPayTypeText())));
                // The payment status line only appears on non-push receipts, mapped from
                // orderStatus by the static OrderFoodInfo.showOrderStatus.
                if (!mOrderFoodInfo.isPush) {
                    sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_pay_status, OrderFoodInfo.showOrderStatus(mOrderFoodInfo.orderStatus))));
                }
                sb.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_order_menu_no, mOrderFoodInfo.orderNo)));
                sb.append(PrintFormatHelper.getOneLine58());
                // Flushes the header block (separator, table, guests, payment lines, order number,
                // separator) as one normal-font entry before the goods section starts.
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
                sb.delete(0, sb.length());

                List<OrderGoodsInfo> goodsList;
                //订单列表
                sb.append(PrintFormatHelper.threeLineTitle("商品", "数量", "单价", 0));
                // The goods list also depends on isPush; a null list prints only the column header
                // row, because the loop condition checks for null before calling size.
                if (mOrderFoodInfo.isPush) {
                    goodsList = mOrderFoodInfo.mallGoodsList;
                } else {
                    goodsList = mOrderFoodInfo.orderMallGoodsList;
                }
                for (int i = 0; goodsList != null && i < goodsList.size(); i++) {
                    OrderGoodsInfo orderMallGoodsBean = goodsList.get(i);
                    List<AttributesInfo> attributes = orderMallGoodsBean.attributes;
                    StringBuilder attrBuilder = new StringBuilder();
                    // The spec and the attribute values are separated by commas.
                    // Spec "大" with values "辣", "冰" gives "(大,辣,冰)".
                    attrBuilder.append(UIUtils.isEmpty(orderMallGoodsBean.spec) ? "" : orderMallGoodsBean.spec);
                    if (attributes != null) {
                        for (int j = 0; j < attributes.size(); j++) {
                            // The comma goes before the first attribute only if a spec was
                            // written, so values "辣", "冰" with no spec give "(辣,冰)" without a
                            // leading comma.
                            if (j == 0 && attrBuilder.length() > 0) {
                                attrBuilder.append(",");
                            }
                            attrBuilder.append(attributes.get(j).value);
                            if (j < attributes.size() - 1) {
                                attrBuilder.append(",");
                            }
                        }
                    }
                    // Parentheses are added only when a spec or attribute was written, so a plain
                    // item prints its name alone.
                    if (attrBuilder.length() > 0) {
                        attrBuilder.insert(0, "(");
                        attrBuilder.append(")");
                    }
                    // Both branches print the name line the same way; push rows then show
                    // goodsCount and amount, and other rows show goodsQuantity and goodsPrice.
                    if (mOrderFoodInfo.isPush) {
                        sb.append(PrintFormatHelper.frontFormat_58(orderMallGoodsBean.goodsName + attrBuilder.toString()));
                        sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderMallGoodsBean.goodsCount), String.valueOf(orderMallGoodsBean.amount), 0));
                    } else {
                        sb.append(PrintFormatHelper.frontFormat_58(orderMallGoodsBean.goodsName + attrBuilder.toString()));
                        sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderMallGoodsBean.goodsQuantity), String.valueOf(orderMallGoodsBean.goodsPrice), 0));
                    }
                }
                sb.append(PrintFormatHelper.getOneLine58());


                //退款商品列表
                List<OrderGoodsInfo> refundOrderMallGoodsList = mOrderFoodInfo.refundOrderMallGoodsList;
                for (int p = 0; refundOrderMallGoodsList != null && p < refundOrderMallGoodsList.size(); p++) {
                    // The refund header row is written only before the first refunded item, so a
                    // null or empty refund list adds no refund section at all.
                    if (p == 0) {
                        sb.append(PrintFormatHelper.threeLineTitle("退款商品", "数量", "单价", 0));
                    }
                    OrderGoodsInfo orderMallGoodsBean = refundOrderMallGoodsList.get(p);
                    List<AttributesInfo> attributes = orderMallGoodsBean.attributes;
                    StringBuilder attrBuilder = new StringBuilder();
                    attrBuilder.append(UIUtils.isEmpty(orderMallGoodsBean.spec) ? "" : orderMallGoodsBean.spec);
                    if (attributes != null && !attributes.isEmpty()) {
                        // A comma is placed before the first attribute when a spec precedes it.
                        // Spec "大" with "辣", "冰" gives "(大,辣,冰)".
                        if (attrBuilder.length() > 0) {
                            attrBuilder.append(",");
                        }
                        //若有属性就是有多个属性则逐个遍历
                        for (int q = 0; q < attributes.size(); q++) {
                            attrBuilder.append(attributes.get(q).value);
                            if (q < attributes.size() - 1) {
                                attrBuilder.append(",");
                            }
                        }
                    }
                    // Unlike the ordered goods, the parentheses here are unconditional, so a
                    // refunded item with no spec and no attributes prints as its name followed by
                    // "()".
                    attrBuilder.insert(0, "(");
                    attrBuilder.append(")");
                    // Refund rows use refundQuantity in both branches, with a ￥-prefixed price
                    // from amount for push orders and from goodsPrice otherwise.
                    if (mOrderFoodInfo.isPush) {
                        sb.append(PrintFormatHelper.frontFormat_58(orderMallGoodsBean.goodsName + attrBuilder.toString()));
                        sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderMallGoodsBean.refundQuantity), "￥" + orderMallGoodsBean.amount, 0));
                    } else {
                        sb.append(PrintFormatHelper.frontFormat_58(orderMallGoodsBean.goodsName + attrBuilder.toString()));
                        sb.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderMallGoodsBean.refundQuantity), "￥" + orderMallGoodsBean.goodsPrice, 0));
                    }
                }
                // The closing separator for the refund section is added only when at least one
                // refund row was printed.
                if (refundOrderMallGoodsList != null && !refundOrderMallGoodsList.isEmpty()) {
                    sb.append(PrintFormatHelper.getOneLine58());
                }
                //交易金额
                sb.append(PrintFormatHelper.frontFormat_58("交易金额:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.totalAmount)));
                //优惠金额
                sb.append(PrintFormatHelper.frontFormat_58("优惠金额:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.isPush ? mOrderFoodInfo.discountableAmount : mOrderFoodInfo.discountAmount)));
                //退款金额
                sb.append(PrintFormatHelper.frontFormat_58("退款金额:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.refundAmount)));
                //实收金额
                sb.append(PrintFormatHelper.frontFormat_58("实收金额:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.receiptAmount)));

                sb.append(PrintFormatHelper.getOneLine58());
                //备注
                sb.append(PrintFormatHelper.frontFormat_58(TITLE_REMARK + mOrderFoodInfo.orderRemark));
                sb.append(PrintFormatHelper.getOneLine58());
                // Flushes goods, refunds, the four amount lines and the remark as one entry.
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
                sb.delete(0, sb.length());
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
                sb.delete(0, sb.length());
                // Sets how many blank feed lines follow, read from the stored "printLine"
                // preference. A non-numeric value throws NumberFormatException, which the catch
                // turns into an early return of the partial list. Zero or a negative value adds no
                // feed lines.
                int printLine = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
                for (int m = 0; m < printLine; m++) {
                    printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                }

                //打印时间
                String printTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
                // The print time is read separately for each copy, and the footer ends with the
                // merchant name.
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, printTime));
                printInfoList.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mOrderFoodInfo.merchantName));
                // Makes sure the next copy starts with an empty buffer.
                sb.delete(0, sb.length());
            }
        } catch (Exception e) {
            // Any failure, including a null order, ends both copies early; the caller still gets
            // the entries built so far and no sign of the error.
            e.printStackTrace();
        }

        return printInfoList;
    }
}
