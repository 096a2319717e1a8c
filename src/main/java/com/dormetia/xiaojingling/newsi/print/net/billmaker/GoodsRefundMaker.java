/*
 * Builds the printable byte data for a single refund slip from one RefundQueryInfo, written
 * through a fresh 58 mm or 80 mm writer. Sections run title, order details, refunded goods, refund
 * amount, time, refund number and reason, then the refund time and merchant name as a footer
 * before a partial cut. Optional fields are left out when empty, and any exception shows a toast
 * and yields an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsRefundMaker extends BaseMaker {
    /**
     * Refund whose fields fill the slip; it is only read.
     */
    private RefundQueryInfo mRefundQueryInfo;

    public GoodsRefundMaker(RefundQueryInfo refundQueryInfo) {
        mRefundQueryInfo = refundQueryInfo;
    }

    @Override
    public List<byte[]> getPrintData(int printerType) {
        // The slip's bytes are appended after whatever the base maker returns for this printer
        // type.
        List<byte[]> printData = super.getPrintData(printerType);
        try {

            // printerType 58 picks the 58 mm writer; any other value gets the 80 mm one.
            mPrinterWriter = printerType == 58 ? new CustomPrinterWriter58mm(height)
                    : new CustomPrinterWriter80mm(height);

            // 打印mTitle
            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);
            // refundOrderType 1 gets the plain refund title, and every other value, 0 included,
            // gets the scan-to-order one.
            mTitle = mRefundQueryInfo.refundOrderType == 1 ? "退单单据" : "扫码点餐-退单单据";
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.print(mTitle);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            // 桌号,人数,支付方式,订单号等信息
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            // TextUtils.isEmpty is true for null or zero-length text, so a missing table name or
            // head count leaves its line out instead of printing null.
            if (!TextUtils.isEmpty(mRefundQueryInfo.tableName)) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("桌号:" + mRefundQueryInfo.tableName);
                mPrinterWriter.printLineFeed();
            }

            if (!TextUtils.isEmpty(mRefundQueryInfo.tableNum)) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("人数:" + mRefundQueryInfo.tableNum);
                mPrinterWriter.printLineFeed();
            }
            // 支付方式
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("支付方式:" + mRefundQueryInfo.getPayTypeText());
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // The status is fixed text and is not read from mRefundQueryInfo.
            mPrinterWriter.print("支付状态:" + "已退款");
            mPrinterWriter.printLineFeed();


            if (!UIUtils.isEmpty(mRefundQueryInfo.outTradeNo)) {

                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("订单编号:" + mRefundQueryInfo.outTradeNo);
                mPrinterWriter.printLineFeed();
            }

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            //退款商品信息
            List<OrderGoodsInfo> goodsInfoList = mRefundQueryInfo.mGoodsList;
            OrderGoodsInfo orderGoodsInfo;
            if (goodsInfoList != null) {
                for (int i = 0; i < goodsInfoList
                        .size(); i++) {
                    // The column header prints only before the first row, so a null or empty list
                    // prints none.
                    if (i == 0) {
                        mPrinterWriter.printInOneLineAverage("退款商品", "数量", "单价",
                                0);
                        mPrinterWriter.printLineFeed();
                    }
                    orderGoodsInfo = goodsInfoList.get(i);
                    List<AttributesInfo> attributes = orderGoodsInfo.attributes;
                    String specName = "";
                    // Unlike FoodMenuMaker, the comma after the spec is added only when both the
                    // spec text and the attributes are non-empty; spec "Large" with attribute Hot
                    // gives "(Large,Hot)", while attribute Hot alone gives "(Hot)".
                    specName = UIUtils.isEmpty(orderGoodsInfo.spec) ? ""
                            : orderGoodsInfo.spec.trim();
                    if (attributes != null && !attributes.isEmpty()) {
                        specName = UIUtils.isEmpty(specName) ? ""
                                : specName + ",";
                        for (int i1 = 0; i1 < attributes.size(); i1++) {
                            specName += attributes.get(i1).value.trim();
                            if (i1 < attributes.size() - 1) {
                                specName += ",";
                            }
                        }
                    }
                    specName = UIUtils.isEmpty(specName) ? ""
                            : ("(" + specName + ")");
                    mPrinterWriter.setAlignLeft();
                    // 名称
                    mPrinterWriter.print(orderGoodsInfo.goodsName.concat(specName));
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ", String.valueOf(orderGoodsInfo.refundCount), "\uFFE5" + orderGoodsInfo.goodsSellPrice, 0);
                    mPrinterWriter.printLineFeed();
                }

                // This dashed line closes the goods block whenever the list is non-null, even when
                // it is empty.
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setFontSize(0);
                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();

            }

            mPrinterWriter.setAlignLeft();
            // The refund amount goes through NumUtils.formatByTwo but, unlike the goods prices,
            // carries no currency sign.
            mPrinterWriter.print("退款金额:".concat(NumUtils.formatByTwo(mRefundQueryInfo.refundAmount)));
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            String refundTime = "";
            // The stored time is parsed as yyyyMMddHHmmss and reprinted as yyyy-MM-dd HH:mm:ss;
            // when it is empty the label prints with no value.
            if (!UIUtils.isEmpty(mRefundQueryInfo.time)) {
                refundTime = TimeUtils.timeToTime(mRefundQueryInfo.time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            }
            mPrinterWriter.print("退款时间:".concat(refundTime));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // concat throws on a null refundNo, which sends the whole slip to the catch.
            mPrinterWriter.print("退款单号:".concat(mRefundQueryInfo.refundNo));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("退款原因:" + mRefundQueryInfo.refundReason);
            mPrinterWriter.printLineFeed();


            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            // The footer reuses the refund time, not the moment of printing, so an empty time
            // leaves only the label text.
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_time, refundTime));
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.print(mRefundQueryInfo.merchantName);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();
            // 打印
            printData.add(mPrinterWriter.getDataAndClose());
            return printData;
        } catch (Exception e) {
            // A failure shows a toast and falls through to a new empty list, dropping the base
            // entries too.
            XjlApp.app.showToast("打印失败,请检查打印机!");
        }
        return new ArrayList<>();
    }
}
