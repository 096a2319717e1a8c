/*
 * Builds the printable byte data for a scan-to-order food receipt in two copies, merchant first
 * and then customer, from one OrderFoodInfo. Each copy goes through a fresh 58 mm or 80 mm writer,
 * section by section: title and fetch code, table and payment details, ordered goods, refunded
 * goods, amount totals, remark, print time and merchant name, then a partial cut. The isPush flag
 * picks which order fields feed each section and whether the titles carry the reprint mark. Any
 * exception discards every copy and yields an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodMenuMaker extends BaseMaker {
    /**
     * Order whose data fills both copies; getPrintData only reads it.
     */
    private OrderFoodInfo mOrderFoodInfo;

    public FoodMenuMaker(OrderFoodInfo orderFoodInfo) {
        mOrderFoodInfo = orderFoodInfo;
    }

    @Override
    public List<byte[]> getPrintData(int printerType) {
        // Copies are appended after whatever the base maker returns for this printer type, so a
        // successful run adds exactly two entries to that list.
        List<byte[]> printData = super.getPrintData(printerType);

        try {
            //添加打印两联
            for (int i = 0; i < 2; i++) {

                // A new writer per copy keeps the two copies' bytes apart; printerType 58 picks
                // the 58 mm writer and any other value, such as 80, the 80 mm one, both sized by
                // the inherited height.
                mPrinterWriter = printerType == 58 ? new CustomPrinterWriter58mm(height)
                        : new CustomPrinterWriter80mm(height);

                //打印标题
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.setAlignCenter();
                mPrinterWriter.setFontSize(1);
                // isPush true gives the plain titles and false the ones ending in -补打; i 0 is the
                // merchant copy, i 1 the customer copy.
                if (mOrderFoodInfo.isPush) {
                    if (i == 0) {
                        mTitle = "商家联_扫码点单";
                    } else {
                        mTitle = "顾客联_扫码点单";
                    }
                } else {
                    if (i == 0) {
                        mTitle = "商家联_扫码点单-补打";
                    } else {
                        mTitle = "顾客联_扫码点单-补打";
                    }
                }
                mPrinterWriter.print(mTitle);
                mPrinterWriter.printLineFeed();


                mPrinterWriter.setEmphasizedOff();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.setFontSize(2);
                mPrinterWriter.printLineFeed();
                // The fetch code prints at font size 2, the largest used on this receipt, prefixed
                // by #, so fetchCode 12 prints as #12.
                mPrinterWriter.print("#" + mOrderFoodInfo.fetchCode);
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setEmphasizedOff();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setFontSize(0);
                mPrinterWriter.printLineFeed();
                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();

                //桌号,人数等信息
                mPrinterWriter.setAlignLeft();
                // Pushed orders carry table and guest count in deskNo and customerCount, others in
                // tableName and tableNum; both feed the same resource formats.
                if (mOrderFoodInfo.isPush) {
                    mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_table_no, mOrderFoodInfo.deskNo));
                } else {
                    mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_table_no, mOrderFoodInfo.tableName));
                }
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setAlignLeft();
                if (mOrderFoodInfo.isPush) {
                    mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_table_num, mOrderFoodInfo.customerCount));
                } else {
                    mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_table_num, mOrderFoodInfo.tableNum));
                }
                mPrinterWriter.printLineFeed();

                //支付方式
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_pay_type, mOrderFoodInfo.getPayTypeText()));
                mPrinterWriter.printLineFeed();


                // Payment status is printed only for orders that were not pushed, with its text
                // from OrderFoodInfo.showOrderStatus.
                if (!mOrderFoodInfo.isPush) {
                    mPrinterWriter.setAlignLeft();
                    mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_pay_status, OrderFoodInfo.showOrderStatus(mOrderFoodInfo.orderStatus)));
                    mPrinterWriter.printLineFeed();
                }

                //订单编号
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_order_menu_no, mOrderFoodInfo.orderNo));
                mPrinterWriter.printLineFeed();

                //打印分割线
                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();

                // 表头加粗
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                // 名称数量单价
                mPrinterWriter.printInOneLineAverage("商品名称", "商品数量", "单价", 0);
                mPrinterWriter.setEmphasizedOff();
                mPrinterWriter.printLineFeed();

                // 交易明细
                List<OrderGoodsInfo> goodsList;
                // Pushed orders list their goods in mallGoodsList, others in orderMallGoodsList; a
                // null list prints no rows but the header stays.
                if (mOrderFoodInfo.isPush) {
                    goodsList = mOrderFoodInfo.mallGoodsList;
                } else {
                    goodsList = mOrderFoodInfo.orderMallGoodsList;
                }
                OrderGoodsInfo orderGoodsInfo;
                if (goodsList != null) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        orderGoodsInfo = goodsList.get(j);
                        List<AttributesInfo> attributes = orderGoodsInfo.attributes;
                        String specName = "";
                        // Spec and attribute values are trimmed and joined with commas, then
                        // wrapped in brackets: spec " Large " with attributes Hot and Mild first
                        // gives "Large," then "Large,Hot,Mild", printed as "(Large,Hot,Mild)".
                        // With no spec only the attributes are joined, and the bracketed suffix is
                        // dropped when UIUtils.isEmpty reports the joined text empty.
                        specName = UIUtils.isEmpty(orderGoodsInfo.spec) ? ""
                                : orderGoodsInfo.spec.trim()
                                + (attributes == null || attributes.isEmpty() ? "" : ",");
                        if (attributes != null) {
                            for (int i1 = 0; i1 < attributes.size(); i1++) {
                                specName += attributes.get(i1).value.trim();
                                if (i1 < attributes.size() - 1) {
                                    specName += ",";
                                }
                            }
                        }
                        specName = UIUtils.isEmpty(specName) ? ""
                                : ("(" +
                                specName
                                + ")");
                        mPrinterWriter.setAlignLeft();
                        // 名称数量单价
                        if (mOrderFoodInfo.isPush) {
                            mPrinterWriter.print(orderGoodsInfo.goodsName + specName);
                            mPrinterWriter.printLineFeed();
                            mPrinterWriter.printInOneLineAverage(" ",
                                    String.valueOf(orderGoodsInfo.goodsCount)
                                    , "\uFFE5" + orderGoodsInfo.amount, 0);
                        } else {
                            mPrinterWriter.print(orderGoodsInfo.goodsName + specName);
                            mPrinterWriter.printLineFeed();
                            mPrinterWriter.printInOneLineAverage(" ",
                                    String.valueOf(orderGoodsInfo.goodsQuantity)
                                    , "\uFFE5" + orderGoodsInfo.goodsPrice, 0);
                        }
                        mPrinterWriter.printLineFeed();
                    }
                }


                mPrinterWriter.printDashedLine();
                // 退款商品信息
                List<OrderGoodsInfo> refundOrderMallGoodsList = mOrderFoodInfo.refundOrderMallGoodsList;
                // The null check in the loop condition lets a null refund list skip the section,
                // and the header prints only on the first pass, so an empty list prints none.
                for (int j = 0; refundOrderMallGoodsList != null && j < refundOrderMallGoodsList.size(); j++) {
                    if (j == 0) {
                        mPrinterWriter.printInOneLineAverage("退款商品名称", "退数量", "单价",
                                0);
                        mPrinterWriter.printLineFeed();
                    }
                    orderGoodsInfo = refundOrderMallGoodsList.get(j);
                    List<AttributesInfo> attributes = orderGoodsInfo.attributes;
                    String specName = "";
                    // Builds the same bracketed spec and attribute suffix as for the ordered
                    // goods.
                    specName = UIUtils.isEmpty(orderGoodsInfo.spec) ? ""
                            : orderGoodsInfo.spec.trim()
                            + (attributes == null || attributes.isEmpty() ? "" : ",");
                    if (attributes != null) {
                        for (int i1 = 0; i1 < attributes.size(); i1++) {
                            specName += attributes.get(i1).value.trim();
                            if (i1 < attributes.size() - 1) {
                                specName += ",";
                            }
                        }
                    }
                    specName = UIUtils.isEmpty(specName) ? ""
                            : ("(" +
                            specName
                            + ")");
                    mPrinterWriter.setAlignLeft();
                    // 名称数量单价
                    if (mOrderFoodInfo.isPush) {
                        mPrinterWriter.print(orderGoodsInfo.goodsName + specName);
                        mPrinterWriter.printLineFeed();
                        mPrinterWriter.printInOneLineAverage(" ",
                                String.valueOf(orderGoodsInfo.refundQuantity)
                                , "\uFFE5" + orderGoodsInfo.amount, 0);
                    } else {
                        mPrinterWriter.print(orderGoodsInfo.goodsName + specName);
                        mPrinterWriter.printLineFeed();
                        mPrinterWriter.printInOneLineAverage(" ",
                                String.valueOf(orderGoodsInfo.refundQuantity)
                                , "\uFFE5" + orderGoodsInfo.goodsPrice, 0);
                    }
                    mPrinterWriter.printLineFeed();
                }
                // The closing dashed line is added only when at least one refund row was printed.
                if (refundOrderMallGoodsList != null && !refundOrderMallGoodsList.isEmpty()) {
                    mPrinterWriter.printDashedLine();
                }
                mPrinterWriter.printLineFeed();

                //交易金额
                String str = "\uFFE5" + NumUtils.formatByTwo(mOrderFoodInfo.totalAmount);
                mPrinterWriter.printInOneLine("交易金额:", str,
                        0);
                mPrinterWriter.printLineFeed();

                //优惠金额
                str = "\uFFE5" + NumUtils.formatByTwo(mOrderFoodInfo.isPush ? mOrderFoodInfo.discountableAmount : mOrderFoodInfo.discountAmount);
                mPrinterWriter.printInOneLine("优惠金额:", str,
                        0);
                mPrinterWriter.printLineFeed();


                // 退款金额
                String refundAmount = "\uFFE5" + NumUtils.formatByTwo(mOrderFoodInfo.refundAmount);
                mPrinterWriter.printInOneLine("退款金额:",
                        refundAmount, 0);
                mPrinterWriter.printLineFeed();

                // 实收金额
                refundAmount = "\uFFE5" + NumUtils.formatByTwo(mOrderFoodInfo.receiptAmount);
                mPrinterWriter.printInOneLine("实收金额:",
                        refundAmount, 0);
                mPrinterWriter.printLineFeed();

                // 分割线
                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();

                // 打印备注
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                // The remark prints bold at font size 1, and both settings are reset before the
                // line feed so the lines after it print plain.
                mPrinterWriter.setFontSize(1);
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_remark_menu, mOrderFoodInfo.orderRemark));
                mPrinterWriter.setEmphasizedOff();
                mPrinterWriter.setFontSize(0);
                mPrinterWriter.printLineFeed();

                // 分割线
                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setAlignCenter();

                mPrinterWriter.setAlignCenter();
                // The footer shows the moment of printing, not an order time, and is read again
                // for each copy.
                String currentTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_time, currentTime));
                mPrinterWriter.printLineFeed();
                mPrinterWriter.printLineFeed();
                mPrinterWriter.print(mOrderFoodInfo.merchantName);
                mPrinterWriter.printLineFeed();
                mPrinterWriter.printLineFeed();
                mPrinterWriter.printLineFeed();

                // Each copy ends with its own cut so merchant and customer slips come apart;
                // getDataAndClose then hands that copy's bytes to the list.
                mPrinterWriter.feedPaperCutPartial();

                // 打印
                printData.add(mPrinterWriter.getDataAndClose());
            }
            return printData;
        } catch (Exception e) {
            // An exception in either copy drops the base entries and any finished copy, returning
            // a new empty list instead.
            return new ArrayList<byte[]>();
        }
    }
}
