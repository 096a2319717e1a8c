/*
 * Builds the printer byte stream for an order verification ticket covering mall self-pickup and
 * takeaway pickup or delivery orders. The header text, the time and code lines and the
 * delivery-fee row depend on orderType and deliveryType(). The operator line uses the operator
 * looked up once at construction. The body lists ordered goods with bracketed combo or spec
 * details, then refunded goods when present, then fees, total, positive discounts, payment, print
 * time and a partial cut. getPrintData appends the finished bytes to the base-class list, and any
 * exception returns an empty list instead.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PackageGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class VerifyOrderMaker extends BaseMaker {

    private OrderFoodInfo mOrderFoodInfo;
    /**
     * Looked up once in the constructor and reused by every later getPrintData call; if it is
     * null, operator.isStore() throws and the call returns an empty list.
     */
    private OperatorInfo operator;

    public VerifyOrderMaker(OrderFoodInfo orderFoodInfo) {
        this.mOrderFoodInfo = orderFoodInfo;
        operator = XjlApp.app.queryLatestOperator();
    }

    //deliveryType 1:外卖自提、2:外卖配送(同城配送)、0:外卖配送(自配送)、5:外卖配送(联拓配)

    @Override
    public List<byte[]> getPrintData(int paper) {
        List<byte[]> data = super.getPrintData(paper);
        try {
            mPrinterWriter = paper == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);

            // orderType 0 wins over any delivery type; a delivery type outside 1, 2, 0 and 5
            // prints no title, though the two line feeds still follow.
            if (mOrderFoodInfo.orderType == 0) {
                mPrinterWriter.print("商城自提单");
            } else if (mOrderFoodInfo.deliveryType() == 1) {
                mPrinterWriter.print("外卖自提单");
            } else if (mOrderFoodInfo.deliveryType() == 2) {
                mPrinterWriter.print("外卖配送单(同城配送)");
            } else if (mOrderFoodInfo.deliveryType() == 0) {
                mPrinterWriter.print("外卖配送单(自配送)");
            } else if (mOrderFoodInfo.deliveryType() == 5) {
                mPrinterWriter.print("外卖配送单(联拓配)");
            }
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setFontSize(0);
            mPrinterWriter.print(mOrderFoodInfo.merchantName);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // Type 1 prints the expected time and fetchCode and type 2 prints the expected time
            // and pickupCode; every other case, including mall orders with orderType 0, prints
            // only the expected arrival time.
            if (mOrderFoodInfo.deliveryType() == 1) {
                /**自提时间 */
                mPrinterWriter.print("自提时间:" + mOrderFoodInfo.expectTime);
                mPrinterWriter.printLineFeed();
                /**自提取单号 */
                mPrinterWriter.print("自提取单号:" + mOrderFoodInfo.fetchCode);
                mPrinterWriter.printLineFeed();

            } else if (mOrderFoodInfo.deliveryType() == 2) {
                /**预计到达 */
                mPrinterWriter.print("预计到达:" + mOrderFoodInfo.expectTime);
                mPrinterWriter.printLineFeed();
                /**取货码 */
                mPrinterWriter.print("取货码:" + mOrderFoodInfo.pickupCode);
                mPrinterWriter.printLineFeed();

            } else {
                /**预计到达 */
                mPrinterWriter.print("预计到达:" + mOrderFoodInfo.expectTime);
                mPrinterWriter.printLineFeed();
            }

            // Store-level operators are labelled with their merchant name, all others with their
            // operator name.
            if (operator.isStore()) {
                mPrinterWriter.print("操作员:" + operator.merchantName);
            } else {
                mPrinterWriter.print("操作员:" + operator.operatorName);
            }
            mPrinterWriter.printLineFeed();
            // The status text is fixed, so the ticket always reports a successful verification.
            String verifyResult = "核销成功";
            mPrinterWriter.print("核销状态:" + verifyResult);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("订单编号:" + mOrderFoodInfo.orderNo);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            //下单时间
            mPrinterWriter.setAlignLeft();
            // Pushed orders print tradeTime as stored; other orders reformat createTime from the
            // compact yyyyMMddHHmmss form into the dashed, colon-separated form.
            if (mOrderFoodInfo.isPush) {
                mPrinterWriter.print("下单时间:" + mOrderFoodInfo.tradeTime);
            } else {
                String date = TimeUtils.timeToTime(mOrderFoodInfo.createTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                mPrinterWriter.print("下单时间:" + date);
            }
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("收货人:" + mOrderFoodInfo.receiveName);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("手机号:" + mOrderFoodInfo.receiveTel);
            mPrinterWriter.printLineFeed();

            // The remark prints only when non-empty, in bold at size 1; the font is reset to size
            // 0 after the block either way, so the rows below are unaffected.
            if (!TextUtils.isEmpty(mOrderFoodInfo.orderRemark)) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.setFontSize(1);
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_remark_menu, mOrderFoodInfo.orderRemark));
                mPrinterWriter.setEmphasizedOff();
                mPrinterWriter.printLineFeed();
            }
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            List<OrderGoodsInfo> goodsList = mOrderFoodInfo.goodsList;
            mPrinterWriter.printInOneLineAverage("名称", "数量", "金额", 0);
            mPrinterWriter.printLineFeed();
            // A null goodsList prints only the column header row and no items.
            for (int i = 0; goodsList != null && i < goodsList.size(); i++) {
                OrderGoodsInfo orderGoodsInfo = goodsList.get(i);
                String packageGoodsSizeInfo = "";
                // Combo items list their parts as name*quantity joined by commas inside brackets,
                // e.g. parts A with quantity 1 and B with quantity 2 give "[A*1,B*2]"; discounts
                // and specs are not shown for combos.
                if (orderGoodsInfo.packageGoodsList != null && !orderGoodsInfo.packageGoodsList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    for (int j = 0; j < orderGoodsInfo.packageGoodsList.size(); j++) {
                        PackageGoodsInfo packageGoodsInfo = orderGoodsInfo.packageGoodsList.get(j);
                        sb.append(packageGoodsInfo.goodsName).append("*").append(packageGoodsInfo.goodsQuantity);

                        if (j != orderGoodsInfo.packageGoodsList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append("]");
                    packageGoodsSizeInfo = sb.toString();
                } else {
                    /**加入菜品规格 */
                    List<AttributesInfo> attributes = orderGoodsInfo.attributes;
                    String resultAttr = "";
                    // A positive discount puts the discount and the original price first, each
                    // followed by a comma.
                    if (orderGoodsInfo.discountAmount > 0) {
                        resultAttr = "优惠" + orderGoodsInfo.discountAmount + "元,"
                                + "原价" + orderGoodsInfo.goodsPrice + "元,";
                    }
                    if (UIUtils.isEmpty(orderGoodsInfo.spec)) {
                        resultAttr += "";
                    } else {
                        // Spec and attribute values are trimmed and joined with commas, e.g. spec
                        // " Large " with attributes "Hot" and "Less sugar" gives "Large,Hot,Less
                        // sugar".
                        resultAttr += orderGoodsInfo.spec.trim() + ",";
                    }
                    if (attributes != null) {
                        for (int j = 0; j < attributes.size(); j++) {
                            AttributesInfo attributesInfo = attributes.get(j);
                            // A null attribute value throws here, which makes the whole ticket
                            // come back as an empty list.
                            resultAttr += attributesInfo.value.trim();
                            if (j < attributes.size() - 1) {
                                resultAttr += ",";
                            }
                        }
                    }
                    if (UIUtils.isEmpty(resultAttr)) {
                        packageGoodsSizeInfo = "";
                    } else {
                        // Only one trailing comma is removed, e.g. spec "Large" with no attributes
                        // builds "Large," and prints "[Large]".
                        if (resultAttr.endsWith(",")) {
                            resultAttr = resultAttr.substring(0, resultAttr.length() - 1);
                        }
                        packageGoodsSizeInfo = "[" + resultAttr + "]";
                    }
                }

                mPrinterWriter.setAlignLeft();
                // Pushed orders take quantity and price from goodsCount and amount; other orders
                // use goodsQuantity and goodsPrice.
                if (mOrderFoodInfo.isPush) {
                    mPrinterWriter.print(orderGoodsInfo.goodsName + packageGoodsSizeInfo);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ", "*" + orderGoodsInfo.goodsCount, "￥" + orderGoodsInfo.amount, 0);
                } else {
                    mPrinterWriter.print(orderGoodsInfo.goodsName + packageGoodsSizeInfo);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ", "*" + orderGoodsInfo.goodsQuantity, "￥" + orderGoodsInfo.goodsPrice, 0);
                }
                mPrinterWriter.printLineFeed();
            }
            // No line feed follows this rule directly; the feed after the refund block ends the
            // line.
            mPrinterWriter.printDashedLine();

            //退款商品列表
            List<OrderGoodsInfo> refundOrderMallGoodsList = mOrderFoodInfo.refundOrderMallGoodsList;
            for (int i = 0; refundOrderMallGoodsList != null && i < refundOrderMallGoodsList.size(); i++) {
                // The refund header is printed once, just before the first refunded item, so a
                // null or empty refund list prints no header.
                if (i == 0) {//打印一条头部数据
                    mPrinterWriter.printInOneLineAverage("退款商品名称", "退款商品数量", "单价", 0);
                }
                String skuAttr = "";
                OrderGoodsInfo orderGoodsInfo = refundOrderMallGoodsList.get(i);
                /**加入菜品规格 */
                List<AttributesInfo> attributes = orderGoodsInfo.attributes;
                if (UIUtils.isEmpty(orderGoodsInfo.spec)) {
                    skuAttr += "";
                } else {
                    skuAttr += orderGoodsInfo.spec.trim() + ",";
                }
                if (attributes != null) {
                    for (int j = 0; j < attributes.size(); j++) {
                        AttributesInfo attributesInfo = attributes.get(j);
                        skuAttr += attributesInfo.value.trim();
                        if (j < attributes.size() - 1) {
                            skuAttr += ",";
                        }
                    }
                }
                if (UIUtils.isEmpty(skuAttr)) {
                    skuAttr = "";
                } else {
                    // Refund specs are wrapped in parentheses, not the square brackets used for
                    // ordered goods, and one trailing comma is stripped.
                    if (skuAttr.endsWith(",")) {
                        skuAttr = skuAttr.substring(0, skuAttr.length() - 1);
                    }
                    skuAttr = "(" + skuAttr + ")";
                }

                mPrinterWriter.setAlignLeft();
                // Both branches print refundQuantity; pushed orders show amount and other orders
                // show goodsPrice.
                if (mOrderFoodInfo.isPush) {
                    mPrinterWriter.print(orderGoodsInfo.goodsName + skuAttr);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ", "*" + orderGoodsInfo.refundQuantity, "￥" + orderGoodsInfo.amount, 0);
                } else {
                    mPrinterWriter.print(orderGoodsInfo.goodsName + skuAttr);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ", "*" + orderGoodsInfo.refundQuantity, "￥" + orderGoodsInfo.goodsPrice, 0);
                }
                mPrinterWriter.printLineFeed();
            }
            // A closing rule is added only when refunded goods were printed.
            if (refundOrderMallGoodsList != null && !refundOrderMallGoodsList.isEmpty()) {
                mPrinterWriter.printDashedLine();
            }
            mPrinterWriter.printLineFeed();

            mPrinterWriter.printInOneLine("包装费", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.packageFee), 0);
            mPrinterWriter.printLineFeed();

            // The delivery fee row appears only for the three delivery types 0, 2 and 5;
            // self-pickup (1) and any other value skip it.
            if (mOrderFoodInfo.deliveryType() == 0 || mOrderFoodInfo.deliveryType() == 2 || mOrderFoodInfo.deliveryType() == 5) {
                mPrinterWriter.printInOneLine("配送费", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.deliveryFeeAmount), 0);
                mPrinterWriter.printLineFeed();
            }

            // The refund amount row appears only when the amount is positive.
            if (mOrderFoodInfo.refundAmount > 0) /**退款金额 */ {
                mPrinterWriter.printInOneLine("退款金额", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.refundAmount), 0);
                mPrinterWriter.printLineFeed();
            }
            mPrinterWriter.printAsteriskLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setEmphasizedOn();
            // The total is printed bold; like the other amount rows, it is formatted through
            // NumUtils.formatByTwo.
            mPrinterWriter.printInOneLine("总计:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.totalAmount), 0);
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.printLineFeed();

            /**优惠券优惠 */
            if (mOrderFoodInfo.couponTotalAmount > 0) {
                // Each of the four discount rows below is printed only when its amount is above
                // zero, so zero or negative amounts leave no row.
                String couponTotalAmount = mOrderFoodInfo.isPush ? "￥" + NumUtils.formatByTwo(mOrderFoodInfo.couponTotalAmount) :
                        "￥" + NumUtils.formatByTwo(mOrderFoodInfo.couponTotalAmount);
                mPrinterWriter.printInOneLine("优惠券优惠:", couponTotalAmount, 0);
                mPrinterWriter.printLineFeed();
            }

            /**活动优惠 */
            if (mOrderFoodInfo.activityTotalAmount > 0) {
                mPrinterWriter.printInOneLine("活动优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.activityTotalAmount), 0);
                mPrinterWriter.printLineFeed();
            }

            /**会员优惠 */
            if (mOrderFoodInfo.mermberTotalAmount > 0) {
                mPrinterWriter.printInOneLine("会员优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.mermberTotalAmount), 0);
                mPrinterWriter.printLineFeed();
            }

            /**其他优惠 */
            if (mOrderFoodInfo.otherTotalAmount > 0) {
                mPrinterWriter.printInOneLine("其他优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.otherTotalAmount), 0);
                mPrinterWriter.printLineFeed();
            }

            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignRight();
            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setFontSize(1);
            //支付方式
            String paymentMethod = "(" + mOrderFoodInfo.getPayTypeText() + ")";
            paymentMethod += mOrderFoodInfo.receiptAmount + "元";
            mPrinterWriter.print(paymentMethod);
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.printLineFeed();
            // The font goes back to size 0 here so the rule, print time and footer below print at
            // normal size.
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printAsteriskLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();

            mPrinterWriter.setAlignCenter();
            // The footer shows when the ticket was printed, not when it was ordered or verified.
            String currentTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_date_text, currentTime));
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.print("谢谢惠顾");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();

            // The closed writer's bytes become one element appended after the base-class list
            // contents.
            data.add(mPrinterWriter.getDataAndClose());
        } catch (Exception e) {
            // Any failure, such as a null field, null operator or null attribute value, drops the
            // whole ticket and returns an empty list without logging.
            return new ArrayList<>();
        }
        return data;
    }

    private void getPrintSelfTake() {
    }

    private void getPrintCityDelivery() {
    }

    private void getPrintSelfDelivery() {
    }

}
