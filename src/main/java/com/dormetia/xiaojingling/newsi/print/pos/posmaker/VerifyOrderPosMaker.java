/*
 * Builds the ordered list of PosPrintInfo blocks that makes up a verification receipt for a
 * takeout or mall self-pickup order, from the OrderFoodInfo given to the constructor and the
 * latest operator queried at construction time. getPrintData fills one shared StringBuilder line
 * by line through the PrintFormatHelper 58 formatters, adds its text as a block with an alignment
 * and font, then clears it before the next block. In order, it prints a title, the merchant,
 * pickup or delivery details, the goods, the refunded goods, fees and discounts, the payment, and
 * a configurable number of blank lines before a footer. Any exception stops the build and returns
 * the blocks added so far.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PackageGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class VerifyOrderPosMaker implements IPosMaker {
    /**
     * Source of every order field printed; getPrintData reads it throughout.
     */
    private OrderFoodInfo mOrderFoodInfo;
    /**
     * Captured once in the constructor, so a receipt built later still names the operator that was
     * latest when the maker was created.
     */
    private OperatorInfo operator;
    private String payTime;

    public VerifyOrderPosMaker(OrderFoodInfo orderFoodInfo) {
        mOrderFoodInfo = orderFoodInfo;
        operator = XjlApp.app.queryLatestOperator();
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        List<PosPrintInfo> list = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        try {
            // A nonzero orderType gets a takeout title chosen by deliveryType; a deliveryType
            // other than 1, 2, 0 or 5 adds no title line at all.
            if (mOrderFoodInfo.orderType != 0) {

                if (mOrderFoodInfo.deliveryType() == 1) {//外卖自提
                    list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖自提单"));
                } else if (mOrderFoodInfo.deliveryType() == 2) {
                    list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖配送单(同城配送)"));
                } else if (mOrderFoodInfo.deliveryType() == 0) {
                    list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖配送单(自配送)"));
                } else if (mOrderFoodInfo.deliveryType() == 5) {
                    list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "外卖配送单(联拓配)"));
                }
            } else {
                list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "商城自提单"));
            }
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mOrderFoodInfo.merchantName));
            //第一行
            if (mOrderFoodInfo.deliveryType() == 1) {//自提
                //自提时间
                builder.append(PrintFormatHelper.frontFormat_58("自提时间:" + mOrderFoodInfo.expectTime));
                //自提取单号
                builder.append(PrintFormatHelper.frontFormat_58("自提取单号:" + mOrderFoodInfo.fetchCode));
            } else if (mOrderFoodInfo.deliveryType() != 2) {
                // Covers every deliveryType except 1 and 2, including 0 and 5, so these print only
                // the expected arrival time with no pickup code.
                builder.append(PrintFormatHelper.frontFormat_58("预计到达:" + mOrderFoodInfo.expectTime));
            } else {//同城配送
                //预计到达
                builder.append(PrintFormatHelper.frontFormat_58("预计到达:" + mOrderFoodInfo.expectTime));
                //取货码
                builder.append(PrintFormatHelper.frontFormat_58("取货码:" + mOrderFoodInfo.pickupCode));
            }
            // A store operator is printed by its merchant name and any other operator by its own
            // name; a null operator throws here, and the catch returns only the title and merchant
            // lines.
            if (!operator.isStore()) {
                builder.append(PrintFormatHelper.frontFormat_58("操作员:" + operator.operatorName));
            } else {
                builder.append(PrintFormatHelper.frontFormat_58("操作员:" + operator.merchantName));
            }
            builder.append(PrintFormatHelper.frontFormat_58("核销状态:核销成功"));
            //第二行
            builder.append(PrintFormatHelper.frontFormat_58("订单编号:" + mOrderFoodInfo.orderNo));
            builder.append(PrintFormatHelper.getOneLine58());
            //下单时间
            if (!mOrderFoodInfo.isPush) {
                builder.append(PrintFormatHelper.frontFormat_58("下单时间:" + TimeUtils.timeToTime(mOrderFoodInfo.createTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")));
            } else {
                builder.append(PrintFormatHelper.frontFormat_58("下单时间:" + mOrderFoodInfo.tradeTime));
            }
            //收货人
            builder.append(PrintFormatHelper.frontFormat_58("收货人:" + mOrderFoodInfo.receiveName));
            builder.append(PrintFormatHelper.frontFormat_58("手机号:" + mOrderFoodInfo.receiveTel));
            // Closes the header block; clearing the builder next keeps this text out of the goods
            // block that reuses it.
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, builder.toString()));
            builder.delete(0, builder.length());
            // The remark line appears only when the remark is non-empty, but the separator line
            // below is always printed.
            if (!TextUtils.isEmpty(mOrderFoodInfo.orderRemark)) {
                String text = UIUtils.getString(R.string.text_print_title_remark_menu,
                        mOrderFoodInfo.orderRemark);
                builder.append(PrintFormatHelper.frontFormat_58(text));
            }
            builder.append(PrintFormatHelper.getOneLine58());

            builder.append(PrintFormatHelper.threeLineTitle("名称", "数量", "金额", 0));
            List<OrderGoodsInfo> goodsList = mOrderFoodInfo.goodsList;
            if (goodsList != null) {
                for (int i = 0; i < goodsList.size(); i++) {
                    OrderGoodsInfo item = goodsList.get(i);
                    String goodsText = "";
                    //套餐商品
                    if (item.packageGoodsList != null && !item.packageGoodsList.isEmpty()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("[");
                        for (int j = 0; j < item.packageGoodsList.size(); j++) {
                            PackageGoodsInfo packageGoodsInfo = item.packageGoodsList.get(j);
                            stringBuilder.append(packageGoodsInfo.goodsName);
                            stringBuilder.append("*");
                            stringBuilder.append(packageGoodsInfo.goodsQuantity);
                            if (j != item.packageGoodsList.size() - 1) {
                                stringBuilder.append(",");
                            }
                        }
                        stringBuilder.append("]");
                        goodsText = stringBuilder.toString();
                    } else {//普通商品或规格
                        List<AttributesInfo> attributes = item.attributes;

                        //商品优惠
                        String discount = item.discountAmount <= 0 ? "" : "优惠" + item.discountAmount + "元,";
                        discount = discount + "原价" + item.goodsPrice + "元";

                        discount = item.discountAmount > 0 ? discount : "";

                        // The spec always takes a trailing comma, which the attribute loop either
                        // follows or leaves for the strip below; a spec "L" with attributes "hot"
                        // and "mild" gives "L,hot,mild", while spec "L" alone becomes "L," and
                        // then "[L]".
                        String json = discount + (UIUtils.isEmpty(item.spec) ? "" : item.spec.trim() + ",");

                        if (attributes != null) {
                            for (int j = 0; j < attributes.size(); j++) {
                                AttributesInfo attributesInfo = attributes.get(j);
                                json = json + attributesInfo.value.trim();
                                if (j < attributes.size() - 1) {
                                    json = json + ",";
                                }
                            }
                        }

                        // With no discount, spec or attributes the item prints its bare name, with
                        // no empty brackets.
                        if (UIUtils.isEmpty(json)) {
                            goodsText = "";
                        } else {
                            // Strips the one trailing comma left by the spec when no attribute
                            // follows, before the text is wrapped in brackets.
                            if (json.endsWith(",")) {
                                json = json.substring(0, json.length() - 1);
                            }
                            goodsText = "[" + json + "]";
                        }
                    }
                    // Push orders print goodsCount and amount for each item; other orders print
                    // goodsQuantity and goodsPrice.
                    if (mOrderFoodInfo.isPush) {//明细
                        builder.append(PrintFormatHelper.frontFormat_58(item.goodsName + goodsText));
                        builder.append(PrintFormatHelper.threeLineTitle("", item.goodsCount + "", item.amount + "", 0));
                    } else {
                        builder.append(PrintFormatHelper.frontFormat_58(item.goodsName + goodsText));
                        builder.append(PrintFormatHelper.threeLineTitle("", item.goodsQuantity + "", item.goodsPrice + "", 0));
                    }
                }
            }

            builder.append(PrintFormatHelper.getOneLine58());
            // The goods table ends with a separator line and goes out as its own block in the
            // normal font.
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, builder.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            builder.delete(0, builder.length());

            List<OrderGoodsInfo> refundOrderMallGoodsList = mOrderFoodInfo.refundOrderMallGoodsList;

            if (refundOrderMallGoodsList != null) {
                for (int i = 0; i < refundOrderMallGoodsList.size(); i++) {
                    // The refund column header is written only before the first refunded item, so
                    // an empty or null list prints neither header nor separator.
                    if (i == 0) {
                        builder.append(PrintFormatHelper.threeLineTitle("退款商品", "数量", "单价", 0));
                    }
                    OrderGoodsInfo orderGoodsInfo = refundOrderMallGoodsList.get(i);
                    List<AttributesInfo> attributes = orderGoodsInfo.attributes;
                    StringBuilder attrBuilder = new StringBuilder();
                    attrBuilder.append(UIUtils.isEmpty(orderGoodsInfo.spec) ? "" : orderGoodsInfo.spec);
                    if (attributes != null && !attributes.isEmpty()) {
                        if (attrBuilder.length() > 0) {
                            attrBuilder.append(",");
                        }
                        for (int j = 0; j < attributes.size(); j++) {
                            attrBuilder.append(attributes.get(j).value);
                            if (j < attributes.size() - 1) {
                                attrBuilder.append(",");
                            }
                        }
                    }
                    // Parentheses are added even when spec and attributes are both empty, so such
                    // an item prints as its name followed by "()"; unlike the goods table, the
                    // values here are not trimmed.
                    attrBuilder.insert(0, "(");
                    attrBuilder.append(")");
                    if (mOrderFoodInfo.isPush) {
                        builder.append(PrintFormatHelper.frontFormat_58(orderGoodsInfo.goodsName + attrBuilder.toString()));
                        builder.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderGoodsInfo.refundQuantity), "￥" + orderGoodsInfo.amount, 0));
                    } else {
                        builder.append(PrintFormatHelper.frontFormat_58(orderGoodsInfo.goodsName + attrBuilder.toString()));
                        builder.append(PrintFormatHelper.threeLineTitle("", String.valueOf(orderGoodsInfo.refundQuantity), "￥" + orderGoodsInfo.goodsPrice, 0));
                    }
                }
            }
            if (refundOrderMallGoodsList != null && !refundOrderMallGoodsList.isEmpty()) {
                builder.append(PrintFormatHelper.getOneLine58());
            }
            //金额
            builder.append(PrintFormatHelper.frontFormat_58("包装费:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.packageFee)));
            // Delivery fee applies only to deliveryType 0, 2 and 5; the packaging fee is printed
            // for every order.
            if (mOrderFoodInfo.deliveryType() == 0 || mOrderFoodInfo.deliveryType() == 2 || mOrderFoodInfo.deliveryType() == 5) {
                builder.append(PrintFormatHelper.frontFormat_58("配送费:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.deliveryFeeAmount)));
            }
            if (mOrderFoodInfo.refundAmount > 0) {
                builder.append(PrintFormatHelper.frontFormat_58("退款金额:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.refundAmount)));
            }
            builder.append(PrintFormatHelper.asteriskLine58());

            builder.append(PrintFormatHelper.frontFormat_58("总计:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.totalAmount)));
            //优惠券优惠
            if (mOrderFoodInfo.couponTotalAmount > 0.0)
                builder.append(PrintFormatHelper.frontFormat_58("优惠券优惠:", "￥" + NumUtils.formatByTwo((mOrderFoodInfo.isPush ? mOrderFoodInfo.couponTotalAmount : mOrderFoodInfo.couponTotalAmount))));
            //活动优惠
            if (mOrderFoodInfo.activityTotalAmount > 0.0)
                builder.append(PrintFormatHelper.frontFormat_58("活动优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.activityTotalAmount)));
            //会员优惠
            if (mOrderFoodInfo.mermberTotalAmount > 0.0)
                builder.append(PrintFormatHelper.frontFormat_58("会员优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.mermberTotalAmount)));
            //其他优惠
            if (mOrderFoodInfo.otherTotalAmount > 0.0)
                builder.append(PrintFormatHelper.frontFormat_58("其他优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.otherTotalAmount)));

            builder.append(PrintFormatHelper.getOneLine58());
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, builder.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            builder.delete(0, builder.length());
            // Payment type and received amount form a single right-aligned block, for example a
            // type text "X" and an amount of 25.5 print as "(X)25.5元".
            String txt = "(" + mOrderFoodInfo.getPayTypeText() + ")" + mOrderFoodInfo.receiptAmount + "元";
            builder.append(PrintFormatHelper.frontFormat_58(txt));
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_RIGHT, builder.toString()));
            builder.delete(0, builder.length());
            builder.append(PrintFormatHelper.asteriskLine58());
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, builder.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            builder.delete(0, builder.length());
            //需要换行的数量
            int printLine =  Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
            // Each extra feed is its own newline block, so a count of 3 adds three blocks before
            // the print time.
            for (int i = 0; i < printLine; i++) {
                list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }
            String date = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, PrintFormatHelper.titleCenterFormat_58(date)));
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "谢谢惠顾"));

            builder.delete(0, builder.length());

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
