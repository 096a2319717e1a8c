/*
 * Builds the byte data for a shift-handover receipt on a thermal printer, as a header, money
 * summary, oil and nozzle tables, a staff table and per-channel "other statistics". getPrintData
 * creates the writer for the paper width and then calls printDetails and printOil. These in turn
 * use getOilPrint, getOilGunPrint and printLine, all writing into the shared mPrinterWriter. Every
 * block and column is switched on or off by a print-template element looked up by
 * printTemplateType plus a key; a lookup that is disabled or null leaves that part off the
 * receipt. Operator isAB "1" limits the summary and oil blocks to printType 2.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.NatureDayDataInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayBean;
import com.dormetia.xiaojingling.newsi.model.bean.GunStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.OilStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the shift data, recharge data and operator passed to or read by the constructor, so
 * getPrintData can be called for either paper width without re-reading them.
 */
public class ShiftOilStationMaker extends BaseMaker {

    /**
     * Source of every shift figure printed; type 0 marks a normal print and any other value adds
     * the reprint markers, and printType, nextDayList and batchHandover select which blocks
     * appear.
     */
    public StatisticsInfo statisticsInfoBean;
    /**
     * Read once at construction; its isAB value gates the summary, oil and other-statistics
     * headings, and a null here throws inside getPrintData, which then returns an empty list.
     */
    public OperatorInfo operator;
    /**
     * May be null; the summary then uses an empty recharge bean and the other-statistics recharge
     * columns stay blank.
     */
    private RechargeInfo rechargeBean;
    private String operatorName;
    /**
     * Every template lookup in this class is keyed on this type together with an element name such
     * as "title" or "oilsDetail".
     */
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.SHIFT_TEMPLATE.getNumber();

    /**
     * An empty or null operatorName falls back to the name carried in statisticsInfoBean, so the
     * field is filled whenever either source has a value.
     */
    public ShiftOilStationMaker(StatisticsInfo statisticsInfoBean, String operatorName, RechargeInfo rechargeBean) {
        this.statisticsInfoBean = statisticsInfoBean;
        this.rechargeBean = rechargeBean;
        // The latest operator is captured here, not at print time, so a receipt built later still
        // uses the operator current at construction.
        operator = XjlApp.app.queryLatestOperator();
        if (TextUtils.isEmpty(operatorName)) {
            this.operatorName = statisticsInfoBean.operatorName;
        } else {
            this.operatorName = operatorName;
        }
    }

    @Override
    public List<byte[]> getPrintData(int printerWidth) {
        // The base result is kept and the receipt bytes are appended to it at the end; if any step
        // throws, this list is dropped and an empty one is returned instead.
        List<byte[]> dataList = super.getPrintData(printerWidth);
        // Any exception below, including a null template or a null statistics field, ends in the
        // catch and yields an empty list, so no partial receipt is ever returned.
        try {
            // 打印内容
            // 根据票据宽度创建小票打印编写对象
            mPrinterWriter = printerWidth == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);
            // 标题
            mPrinterWriter.setAlignCenter();
            // The printed title text comes from the "title" template element's content, not from
            // mTitle; a null lookup throws and the receipt comes back empty.
            String name = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title").content;

            // mTitle only picks the layout: empty, or up to 9 characters, prints the title on its
            // own line through the title path; longer than 9 prints it through the two-column path
            // with an empty right side.
            if (TextUtils.isEmpty(mTitle)) {
                // A type other than 0 appends " - 补打" to the title, e.g. a title "交班" with type 1
                // prints "交班 - 补打".
                printLine(true, name + (statisticsInfoBean.type == 0 ? "" : " - 补打"), "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            } else if (mTitle.length() > 9) {
                printLine(false, name + (statisticsInfoBean.type == 0 ? "" : " - 补打"), "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            } else {
                printLine(true, name + (statisticsInfoBean.type == 0 ? "" : " - 补打"), "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            }
            // The dashed rule is drawn at font size 0 so it spans the line no matter what size the
            // title style left set.
            mPrinterWriter.setAlignLeft();
            // 虚线
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // This one element gates the time range, reprint time, store name and, subject to the
            // isAB rule, the money summary.
            PrintTemplateDetails statisticsInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "statisticsInfo");
            if (statisticsInfo != null && statisticsInfo.available == 1) {
                printLine(false, "开始时间：", statisticsInfoBean.beginTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "timeLimit"));
                printLine(false, "结束时间：", statisticsInfoBean.endTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "timeLimit"));
                if (statisticsInfoBean.type == 1) {
                    // The reprint time is the device clock at the moment of printing, in the given
                    // pattern, not a value from the shift data.
                    printLine(false, "补打时间：", TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss"), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "timeLimit"));
                }
                printLine(false, "门店名称：", statisticsInfoBean.merchantName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName"));
                // An operator whose isAB is anything other than "1", including null, always gets
                // the summary; "1" gets it only when printType is 2.
                if (!"1".equals(operator.isAB)) {
                    printDetails();
                } else {
                    if (statisticsInfoBean.printType == 2) {
                        printDetails();
                    }
                }
            }
            // The oil, nozzle and staff tables follow the same isAB and printType rule as the
            // summary, but are not inside the statisticsInfo gate.
            if (!"1".equals(operator.isAB)) {
                printOil();
            } else {
                if (statisticsInfoBean.printType == 2) {
                    printOil();
                }
            }
            //其它统计
            PrintTemplateDetails otherStatistics = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherStatisticsInfo");
            // Other statistics have two layouts: one section per day when the statisticsType
            // element is on and nextDayList holds exactly 2 entries, otherwise one section for the
            // whole shift.
            if (otherStatistics != null && otherStatistics.available == 1) {
                PrintTemplateDetails statisticsType = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "statisticsType");
                // With a size other than 2, or a null list, control goes to the single-section
                // branch even when statisticsType is enabled.
                if (statisticsType != null && statisticsType.available == 1 && statisticsInfoBean.nextDayList != null && statisticsInfoBean.nextDayList.size() == 2) {
                    mPrinterWriter.printLineFeed();
                    // The "其他统计" heading and rule are printed only for operators whose isAB is not
                    // "1"; the table rows below are printed for both.
                    if (!"1".equals(operator.isAB)) {
                        mPrinterWriter.setAlignCenter();
                        printLine(true, "其他统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));
                        mPrinterWriter.setAlignLeft();
                        mPrinterWriter.setFontSize(0);
                        mPrinterWriter.printDashedLine();
                    }
                    // Each day prints its own time range, header row, fixed channel rows, custom
                    // channels and a total, followed by a blank line.
                    for (NatureDayDataInfo nextDay : statisticsInfoBean.nextDayList) {
                        // A day without recharge statistics leaves every recharge column as an
                        // empty string rather than skipping the row.
                        RechargeInfo.RechargeStatisticsBean rechargeStatisticsBean = nextDay.getRechargeStatisticsBean();
                        mPrinterWriter.printLineFeed();
                        // Day times use the otherDetailTitle style, so disabling that element also
                        // hides the per-day time lines.
                        printLine(false, "开始时间：", nextDay.getStatisticsInfo().beginTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));
                        printLine(false, "结束时间：", nextDay.getStatisticsInfo().endTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));
                        // Three columns: channel name, payment amount/count and recharge
                        // amount/count.
                        mPrinterWriter.printInOneLine("支付方式  ", "实收金额/笔数", "充值金额/笔数", 0);
                        mPrinterWriter.printLineFeed();
                        //充值统计
                        String wechatRechargeAmount = "";
                        String alipayRechargeAmount = "";
                        String memberRechargeAmount = "";
                        String posRechargeAmount = "";
                        String qpRechargeAmount = "";
                        String yzfRechargeAmount = "";
                        String rechargeTotalAmount = "";
                        // Each recharge cell is the amount net of refunds, then "/", then the
                        // count; e.g. trade 150 with refunds 20 and count 3 gives the formatted
                        // 130 followed by "/3".
                        if (rechargeStatisticsBean != null) {
                            wechatRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeStatisticsBean.wechatTradeAmt - rechargeStatisticsBean.wechatRefundActualAmt) + "/" + rechargeStatisticsBean.wechatTradeCnt;
                            alipayRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeStatisticsBean.alipayTradeAmt - rechargeStatisticsBean.alipayRefundActualAmt) + "/" + rechargeStatisticsBean.alipayTradeCnt;
                            posRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeStatisticsBean.posTradeAmt - rechargeStatisticsBean.posRefundActualAmt) + "/" + rechargeStatisticsBean.posTradeCnt;
                            memberRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeStatisticsBean.memberActualAmt - rechargeStatisticsBean.memberRefundActualAmt) + "/" + rechargeStatisticsBean.memberActualCnt;
                            qpRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeStatisticsBean.qpTradeAmt - rechargeStatisticsBean.qpRefundActualAmt) + "/" + rechargeStatisticsBean.qpTradeCnt;
                            yzfRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeStatisticsBean.yzfTradeAmt - rechargeStatisticsBean.yzfRefundActualAmt) + "/" + rechargeStatisticsBean.yzfTradeCnt;
                            rechargeTotalAmount = SomeUtils.keepTwoSecimalStr(rechargeStatisticsBean.totalTradeAmt - rechargeStatisticsBean.totalRefundActualAmt) + "/" + rechargeStatisticsBean.totalTradeCnt;
                        }
                        // The middle column comes from the day's own payment statistics, prefixed
                        // with "￥" and followed by "/" and the count.
                        mPrinterWriter.printInOneLine("微信", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.wechatTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.wechatTradeCnt, wechatRechargeAmount, 0);
                        mPrinterWriter.printLineFeed();
                        mPrinterWriter.printInOneLine("支付宝", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.alipayTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.alipayTradeCnt, alipayRechargeAmount, 0);
                        mPrinterWriter.printLineFeed();
                        // The member row has no recharge figure; "--" fills the third column.
                        mPrinterWriter.printInOneLine("会 员", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.memberTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.memberTradeCnt, "--", 0);
                        mPrinterWriter.printLineFeed();
                        mPrinterWriter.printInOneLine("银行卡", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.posTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.posTradeCnt, posRechargeAmount, 0);
                        mPrinterWriter.printLineFeed();
                        mPrinterWriter.printInOneLine("现金", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.cashTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.cashTradeCnt, memberRechargeAmount, 0);
                        mPrinterWriter.printLineFeed();
                        mPrinterWriter.printInOneLine("云闪付", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.qpTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.qpTradeCnt, qpRechargeAmount, 0);
                        mPrinterWriter.printLineFeed();
                        mPrinterWriter.printInOneLine("翼支付", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.yzfTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.yzfTradeCnt, yzfRechargeAmount, 0);
                        mPrinterWriter.printLineFeed();
                        //自定义支付方式统计
                        if (nextDay.getCustomRechargeStatisticsList() != null) {
                            // Custom payment methods print between the fixed channels and the
                            // total, with both payment and recharge cells taken from the same
                            // custom entry.
                            for (CustomPayBean customRechargeStatistics : nextDay.getCustomRechargeStatisticsList()) {
                                mPrinterWriter.printInOneLine(customRechargeStatistics.getPayMethodName(), "￥" + SomeUtils.keepTwoSecimalStr(customRechargeStatistics.getTradeAmt()) + "/" + customRechargeStatistics.getTradeCnt(), "￥" + SomeUtils.keepTwoSecimalStr(customRechargeStatistics.getRechargeAmt()) + "/" + customRechargeStatistics.getRechargeCnt(), 0);
                                mPrinterWriter.printLineFeed();
                            }
                        }
                        // The total row uses the day's totals and the recharge total computed
                        // above, blank when the day had no recharge bean.
                        mPrinterWriter.printInOneLine("合 计", "￥" + SomeUtils.keepTwoSecimalStr(nextDay.getStatisticsInfo().statistics.totalTradeAmt) + "/" + nextDay.getStatisticsInfo().statistics.totalTradeCnt, rechargeTotalAmount, 0);
                        mPrinterWriter.printLineFeed();
                        // The second line feed leaves a blank line between the two days.
                        mPrinterWriter.printLineFeed();
                    }
                } else {
                    // Shift-wide layout: the same rows as the per-day form, but payment figures
                    // come from statisticsInfoBean and recharge figures from rechargeBean.
                    mPrinterWriter.printLineFeed();
                    if (!"1".equals(operator.isAB)) {
                        mPrinterWriter.setAlignCenter();
                        printLine(true, "其他统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));
                        mPrinterWriter.setAlignLeft();
                        mPrinterWriter.setFontSize(0);
                        mPrinterWriter.printDashedLine();
                    }
                    // The header row follows one blank line, whether or not the heading was
                    // printed.
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLine("支付方式  ", "实收金额/笔数", "充值金额/笔数", 0);
                    mPrinterWriter.printLineFeed();
                    //充值统计
                    String wechatRechargeAmount = "";
                    String alipayRechargeAmount = "";
                    String memberRechargeAmount = "";
                    String posRechargeAmount = "";
                    String qpRechargeAmount = "";
                    String yzfRechargeAmount = "";
                    String rechargeTotalAmount = "";
                    // A non-null rechargeBean is assumed to carry a non-null rechargeStatistics;
                    // otherwise this throws and the whole receipt comes back empty.
                    if (rechargeBean != null) {
                        wechatRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.wechatTradeAmt - rechargeBean.rechargeStatistics.wechatRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.wechatTradeCnt;
                        alipayRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.alipayTradeAmt - rechargeBean.rechargeStatistics.alipayRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.alipayTradeCnt;
                        posRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.posTradeAmt - rechargeBean.rechargeStatistics.posRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.posTradeCnt;
                        memberRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.memberActualAmt - rechargeBean.rechargeStatistics.memberRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.memberActualCnt;
                        qpRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.qpTradeAmt - rechargeBean.rechargeStatistics.qpRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.qpTradeCnt;
                        yzfRechargeAmount = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.yzfTradeAmt - rechargeBean.rechargeStatistics.yzfRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.yzfTradeCnt;
                        rechargeTotalAmount = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.totalTradeAmt - rechargeBean.rechargeStatistics.totalRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.totalTradeCnt;
                    }
                    // Each fixed channel row pairs the shift payment total and count with the
                    // matching recharge cell built above.
                    mPrinterWriter.printInOneLine("微信", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.wechatTradeAmt) + "/" + statisticsInfoBean.statistics.wechatTradeCnt, wechatRechargeAmount, 0);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLine("支付宝", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.alipayTradeAmt) + "/" + statisticsInfoBean.statistics.alipayTradeCnt, alipayRechargeAmount, 0);
                    mPrinterWriter.printLineFeed();
                    // As in the per-day form, the member row shows "--" in the recharge column.
                    mPrinterWriter.printInOneLine("会 员", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.memberTradeAmt) + "/" + statisticsInfoBean.statistics.memberTradeCnt, "--", 0);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLine("银行卡", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.posTradeAmt) + "/" + statisticsInfoBean.statistics.posTradeCnt, posRechargeAmount, 0);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLine("现金", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.cashTradeAmt) + "/" + statisticsInfoBean.statistics.cashTradeCnt, memberRechargeAmount, 0);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLine("云闪付", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.qpTradeAmt) + "/" + statisticsInfoBean.statistics.qpTradeCnt, qpRechargeAmount, 0);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLine("翼支付", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.yzfTradeAmt) + "/" + statisticsInfoBean.statistics.yzfTradeCnt, yzfRechargeAmount, 0);
                    mPrinterWriter.printLineFeed();
                    //自定义支付方式统计
                    if (rechargeBean != null && rechargeBean.getCustomRechargeStatisticsList() != null) {
                        for (CustomPayBean customRechargeStatistics : rechargeBean.getCustomRechargeStatisticsList()) {
                            mPrinterWriter.printInOneLine(customRechargeStatistics.getPayMethodName(), "￥" + SomeUtils.keepTwoSecimalStr(customRechargeStatistics.getTradeAmt()) + "/" + customRechargeStatistics.getTradeCnt(), "￥" + SomeUtils.keepTwoSecimalStr(customRechargeStatistics.getRechargeAmt()) + "/" + customRechargeStatistics.getRechargeCnt(), 0);
                            mPrinterWriter.printLineFeed();
                        }
                    }
                    // The total row closes the shift-wide table, followed by one line feed.
                    mPrinterWriter.printInOneLine("合 计", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeAmt) + "/" + statisticsInfoBean.statistics.totalTradeCnt, rechargeTotalAmount, 0);
                    mPrinterWriter.printLineFeed();
                }
            }
            // 换行，换张纸
            mPrinterWriter.printLineFeed();
            // After a final line feed the paper is fed and partially cut, so the next receipt
            // starts on a fresh section.
            mPrinterWriter.feedPaperCutPartial();
            // 数据写入dataList
            dataList.add(mPrinterWriter.getDataAndClose());
            // On success the returned list holds whatever the base call produced plus this
            // receipt's bytes as the last entry.
            return dataList;
        } catch (Exception e) {
            // A fresh empty list is returned on failure, so the caller sees no bytes at all rather
            // than the base data alone.
            return new ArrayList<byte[]>();
        }
    }

    /**
     * Prints the money summary block. It needs statisticsInfoBean.oilStatistics and
     * statisticsInfoBean.statistics to be non-null; a null rechargeBean counts as no recharges. A
     * NullPointerException here reaches the catch in getPrintData, and the whole receipt becomes
     * an empty list.
     */
    public void printDetails() throws IOException {
        // With no recharge bean, a newly built empty bean stands in, so every recharge line below
        // prints that bean's default values instead of throwing.
        RechargeInfo.RechargeStatisticsBean rechargeStatistics = rechargeBean != null ? rechargeBean.rechargeStatistics : new RechargeInfo.RechargeStatisticsBean();
        //退款金额
        double refundTotal = 0.00;
        //退款优惠金额
        double discountTotal = 0.00;
        //加油总金额
        double oilTotalAmount = 0.00;
        //油品订单明细金额
        double nonOilReceivable = 0.00;
        // One pass over the oil rows sums payment, refund, refund-discount and order-detail
        // amounts; these sums drive the oil/non-oil split below.
        for (int i = 0; i < statisticsInfoBean.oilStatistics.size(); i++) {
            oilTotalAmount += statisticsInfoBean.oilStatistics.get(i).tradeAmt;
            statisticsInfoBean.oilStatistics.get(i).getDataWeight();
            refundTotal += statisticsInfoBean.oilStatistics.get(i).refundAmt;
            discountTotal += statisticsInfoBean.oilStatistics.get(i).refundDiscountableAmt;
            nonOilReceivable += statisticsInfoBean.oilStatistics.get(i).getOrderAmtDetails();
        }
        // Refunds and refund discounts are added at 2 decimal places as a string, then parsed back
        // to a double further down.
        String totalRefundAmt = BigDecimalUtils.add(refundTotal, discountTotal, 2);

        // Oil payment is the plain sum of each oil row's tradeAmt.
        printLine(false, "加油实收：", "￥" + SomeUtils.keepTwoSecimalStr(oilTotalAmount), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilActualAmount"));
        // If the shift's order total exactly equals the summed oil order details, every order is
        // oil and non-oil payment prints as 0.00; otherwise it is total payment minus oil payment,
        // e.g. 800 − 650 = 150.
        if(statisticsInfoBean.statistics.totalOrderAmt==nonOilReceivable){
            printLine(false,"非油实收：", "￥0.00",PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"actualAmount"));
        }else{
            printLine(false,"非油实收：", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeAmt-oilTotalAmount),PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"actualAmount"));
        }
        // Order total, fee and the recharge lines that follow each show one shift or recharge
        // field, formatted to two places.
        printLine(false, "订单总额：", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalOrderAmt), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount"));
        printLine(false, "手续费：", "                        ￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeFee), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalTradeFee"));
        printLine(false, "实充余额：", "￥" + SomeUtils.keepTwoSecimalStr(rechargeStatistics.getTotalTradeAmt()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalRechargeBalance"));
        // Bonus balance is the recharge give amount minus the refunded give amount at 2 places,
        // e.g. 50 − 10 = 40.
        printLine(false, "赠送余额：", "￥" + SomeUtils.keepTwoSecimalStr(BigDecimalUtils.subtract(rechargeStatistics.getTotalGiveAmt(), rechargeStatistics.getTotalRefundGiveAmt(), 2)), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalGiveBalance"));
        printLine(false, "充值手续费：", "￥" + SomeUtils.keepTwoSecimalStr(rechargeStatistics.totalTradeFee), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeTradeFee"));

        //加油应收
        String oilReceivable = BigDecimalUtils.subtract(nonOilReceivable, Double.parseDouble(totalRefundAmt), 2);
        // Oil receivable is the order-detail sum minus refunds and refund discounts, e.g. 300 −
        // (20 + 2) = 278. Non-oil starts as the order total minus that detail sum, e.g. 500 − 300
        // = 200.
        String nonOilAmt = BigDecimalUtils.subtract(statisticsInfoBean.statistics.totalOrderAmt, nonOilReceivable, 2);
        // The non-oil refund share is the shift refund details minus the absolute oil refund sum,
        // e.g. 30 − 20 = 10.
        String nonOilRefundSub = BigDecimalUtils.subtract(statisticsInfoBean.statistics.getTotalRefundAmtDetails(), Math.abs(refundTotal), 2);
        // The non-oil refund-discount share is the absolute shift refund discount minus the oil
        // refund-discount sum, e.g. 5 − 2 = 3.
        String nonOilRefundDiscount = BigDecimalUtils.subtract(Math.abs(statisticsInfoBean.statistics.totalDiscountableRefundAmt), discountTotal, 2);
        //非油应收
        String nonOilAmt1 = BigDecimalUtils.subtract(nonOilAmt, nonOilRefundSub, 2);
        // Non-oil receivable subtracts both shares in turn; with the numbers above, 200 − 10 − 3 =
        // 187.
        String nonOilAmt2 = BigDecimalUtils.subtract(nonOilAmt1, nonOilRefundDiscount, 2);

        printLine(false, "加油应收：", "￥" + SomeUtils.keepTwoSecimalStr(oilReceivable), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilTotalAmount"));
        // The same exact-equality check as for non-oil payment forces 0.00 when all orders are
        // oil.
        if(statisticsInfoBean.statistics.totalOrderAmt==nonOilReceivable){
            printLine(false,"非油应收：", "￥0.00",PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"unOilTotalAmount"));
        }else{
            printLine(false,"非油应收：", "￥"+SomeUtils.keepTwoSecimalStr(nonOilAmt2),PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"unOilTotalAmount"));
        }
        // Every minus sign is stripped and exactly one is put in front, so "-12.50" becomes
        // "-￥-12.50", then "￥12.50", then "-￥12.50", and "12.50" also ends as "-￥12.50".
        printLine(false, "退款总额：", "-" + ("-￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getTotalRefundAmt())).replace("-", ""), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundAmount"));
        // The discount and recharge-refund lines add a fixed "-￥" prefix to the stored figure
        // without sign handling.
        printLine(false, "优惠金额：", "-￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getTotalDiscountableAmt()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount"));
        printLine(false, "实收总额：", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeAmt), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "receiptAmount"));
        printLine(false, "充值退款：", "-￥" + SomeUtils.keepTwoSecimalStr(rechargeStatistics.totalRefundActualAmt), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeRefundAmount"));
        // Member balance appears only on a normal print (type 0), not on a reprint.
        if (statisticsInfoBean.type == 0) {
            printLine(false, "会员余额：", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getMerchantMemberBalance()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "merchantMemberBalance"));
        }
        //结算金额
        double wechatSettleAmount = 0.00;
        // Settlement covers the WeChat, Alipay, QuickPass and bank-card channels; member, cash and
        // custom channels are not part of it.
        double aliSettleAmount = 0.00;
        double qpSettleAmount = 0.00;
        double posSettleAmount = 0.00;

        // WeChat settlement is shift payment plus recharge payment, minus recharge refunds, minus
        // recharge fee, minus shift fee, rounded to 2 places at each step, e.g. 1000 + 200 − 50 −
        // 1.2 − 6 = 1142.80.
        wechatSettleAmount = BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.getWechatTradeAmt(), rechargeStatistics.getWechatTradeAmt(), 2);
        wechatSettleAmount = BigDecimalUtils.subtractDouble(wechatSettleAmount, rechargeStatistics.getWechatRefundActualAmt(), 2);
        wechatSettleAmount = BigDecimalUtils.subtractDouble(wechatSettleAmount, rechargeStatistics.getWechatTradeFee(), 2);
        wechatSettleAmount = BigDecimalUtils.subtractDouble(wechatSettleAmount, statisticsInfoBean.statistics.wechatTradeFee, 2);
        // Alipay follows the same four steps with the Alipay fields.
        aliSettleAmount = BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.getAlipayTradeAmt(), rechargeStatistics.getAlipayTradeAmt(), 2);
        aliSettleAmount = BigDecimalUtils.subtractDouble(aliSettleAmount, rechargeStatistics.getAlipayRefundActualAmt(), 2);
        aliSettleAmount = BigDecimalUtils.subtractDouble(aliSettleAmount, rechargeStatistics.getAlipayTradeFee(), 2);
        aliSettleAmount = BigDecimalUtils.subtractDouble(aliSettleAmount, statisticsInfoBean.statistics.alipayTradeFee, 2);
        // QuickPass uses the same steps, mixing getters and direct field reads of the same bean.
        qpSettleAmount = BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.qpTradeAmt, rechargeStatistics.getQpTradeAmt(), 2);
        qpSettleAmount = BigDecimalUtils.subtractDouble(qpSettleAmount, rechargeStatistics.qpRefundActualAmt, 2);
        qpSettleAmount = BigDecimalUtils.subtractDouble(qpSettleAmount, rechargeStatistics.qpTradeFee, 2);
        qpSettleAmount = BigDecimalUtils.subtractDouble(qpSettleAmount, statisticsInfoBean.statistics.qpTradeFee, 2);
        // Bank-card settlement repeats the pattern with the pos fields.
        posSettleAmount = BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.getPosTradeAmt(), rechargeStatistics.getPosTradeAmt(), 2);
        posSettleAmount = BigDecimalUtils.subtractDouble(posSettleAmount, rechargeStatistics.posRefundActualAmt, 2);
        posSettleAmount = BigDecimalUtils.subtractDouble(posSettleAmount, rechargeStatistics.posTradeFee, 2);
        posSettleAmount = BigDecimalUtils.subtractDouble(posSettleAmount, statisticsInfoBean.statistics.posTradeFee, 2);

        // The four channel results are summed pairwise at 2 places, e.g. 1142.80 + 500 + 0 + 120 =
        // 1762.80.
        printLine(false, "结算金额：", "￥" + SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(BigDecimalUtils.addToDouble(BigDecimalUtils.addToDouble(wechatSettleAmount, aliSettleAmount, 2), qpSettleAmount, 2), posSettleAmount, 2)), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalSettleAmount"));
        // The balance-paid line shows the shift member payment total.
        printLine(false, "实收余额：", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getMemberTradeAmt()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalReceiptBalance"));
        // A blank line separates the summary from the oil section that may follow.
        mPrinterWriter.printLineFeed();
    }

    /**
     * Prints up to three tables in fixed order: oil types, nozzles, then staff, each switched by
     * its own template element. Exceptions outside the row builders go back to getPrintData's
     * catch.
     */
    public void printOil() throws IOException {
        mPrinterWriter.setAlignCenter();
        // Alignment and size are reset before the first block, so a larger size left by the
        // summary does not carry into the tables.
        mPrinterWriter.setFontSize(0);
        //油品统计
        PrintTemplateDetails oilsStatistics = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsStatisticsInfo");
        if (oilsStatistics != null && oilsStatistics.available == 1) {
            mPrinterWriter.setAlignCenter();
            printLine(true, "油品统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDetailTitle"));
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            // The header row uses the same column switches as the data rows, so headings and
            // values always line up.
            getOilPrint(true, null, null);
            mPrinterWriter.printLineFeed();
            // An empty or null oil list still prints a total row, with zero placeholders "0.00L",
            // "￥0.00" and "0".
            if (statisticsInfoBean.oilStatistics != null && statisticsInfoBean.oilStatistics.size() > 0) {
                double cnt = 0.00, dis = 0.00;
                int orderCnt = 0;
                double totalOrderReceivable = 0.00;
                // Each oil row is printed as it is added to the totals; a null orderCnt throws
                // here and empties the whole receipt.
                for (int i = 0; i < statisticsInfoBean.oilStatistics.size(); i++) {
                    totalOrderReceivable += statisticsInfoBean.oilStatistics.get(i).getOrderAmt();
                    cnt += statisticsInfoBean.oilStatistics.get(i).getDataWeight();
                    dis += statisticsInfoBean.oilStatistics.get(i).getDiscountableAmt();
                    orderCnt += statisticsInfoBean.oilStatistics.get(i).orderCnt.intValue();
                    getOilPrint(false, statisticsInfoBean.oilStatistics.get(i), null);
                    mPrinterWriter.printLineFeed();
                }
                // Totals travel to the row builder as strings: "cnt" and "dis" are raw doubles
                // formatted later, "tradeCnt" an int, "totalOrderReceivable" already formatted.
                Map<String, String> map = new HashMap<>();
                map.put("cnt", String.valueOf(cnt));
                map.put("dis", String.valueOf(dis));
                map.put("tradeCnt", String.valueOf(orderCnt));
                map.put("totalOrderReceivable", SomeUtils.keepTwoSecimalStr(String.valueOf(totalOrderReceivable)));
                // A null bean with a non-null map makes the builder print the "合计:" total row.
                getOilPrint(false, null, map);
            } else {
                getOilPrint(false, null, null);
            }
            // Two line feeds end the oil section.
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
        }
        //油枪统计
        PrintTemplateDetails gunsStatistics = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsStatisticsInfo");
        // The nozzle section mirrors the oil section but reads gunStatistics and the guns template
        // keys.
        if (gunsStatistics != null && gunsStatistics.available == 1) {
            mPrinterWriter.setAlignCenter();
            printLine(true, "油枪统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsDetailTitle"));
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            getOilGunPrint(true, null, null);
            mPrinterWriter.printLineFeed();
            // Zero placeholders are used when there are no nozzle rows, like the oil section.
            if (statisticsInfoBean.gunStatistics != null && statisticsInfoBean.gunStatistics.size() > 0) {
                double cnt = 0.00, dis = 0.00;
                int orderCnt = 0;
                double totalOrderReceivable = 0.00;
                for (int i = 0; i < statisticsInfoBean.gunStatistics.size(); i++) {
                    totalOrderReceivable += statisticsInfoBean.gunStatistics.get(i).getOrderAmt();
                    cnt += statisticsInfoBean.gunStatistics.get(i).getDataWeight();
                    dis += statisticsInfoBean.gunStatistics.get(i).getDiscountableAmt();
                    // Counts are summed as ints, so "tradeCnt" is a whole number such as "12".
                    orderCnt += statisticsInfoBean.gunStatistics.get(i).orderCnt.intValue();
                    getOilGunPrint(false, statisticsInfoBean.gunStatistics.get(i), null);
                    mPrinterWriter.printLineFeed();
                }
                Map<String, String> map = new HashMap<>();
                map.put("cnt", String.valueOf(cnt));
                map.put("dis", String.valueOf(dis));
                map.put("tradeCnt", String.valueOf(orderCnt));
                map.put("totalOrderReceivable", SomeUtils.keepTwoSecimalStr(String.valueOf(totalOrderReceivable)));
                // Unlike the oil total, the nozzle total row is followed by exactly one line feed
                // in both branches.
                getOilGunPrint(false, null, map);
                mPrinterWriter.printLineFeed();
            } else {
                getOilGunPrint(false, null, null);
                mPrinterWriter.printLineFeed();
            }
        }
        //员工统计
        PrintTemplateDetails employeeStatisticsInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "employeeStatisticsInfo");
        // The staff table needs both its template element and a batch handover; otherwise nothing
        // prints here.
        if (employeeStatisticsInfo != null && employeeStatisticsInfo.available == 1) {
            if (statisticsInfoBean.batchHandover) {
                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignCenter();
                printLine(true, "员工统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "employeeDetailTitle"));
                mPrinterWriter.printDashedLine();
                mPrinterWriter.setAlignLeft();
                // Four columns: staff name, trade count, discount and receivable.
                mPrinterWriter.printInOneLine("员工", "笔数", "优惠", "应收", 0);
                mPrinterWriter.printLineFeed();
                // A null or empty staff list prints only the heading and header row.
                if (statisticsInfoBean.getShiftStaff() != null && statisticsInfoBean.getShiftStaff().size() > 0) {
                    for (int i = 0; i < statisticsInfoBean.getShiftStaff().size(); i++) {
                        // Within a batch handover this skips the staff member whose id, as a
                        // string, equals defaultHandoverId; a null defaultHandoverId throws and
                        // empties the receipt.
                        if (!statisticsInfoBean.batchHandover || !statisticsInfoBean.defaultHandoverId.equals(String.valueOf(statisticsInfoBean.getShiftStaff().get(i).getStaffId()))) {
                            double refundTotal = 0.00;
                            //退款优惠金额
                            double discountTotal = 0.00;
                            //油品订单明细金额
                            double nonOilReceivable = 0.00;
                            // Staff without oil rows keep all three sums at zero.
                            if (statisticsInfoBean.getShiftStaff().get(i).oilStatistics != null) {
                                for (int j = 0; j < statisticsInfoBean.getShiftStaff().get(i).oilStatistics.size(); j++) {
                                    refundTotal += statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).refundAmt;
                                    discountTotal += statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).refundDiscountableAmt;
                                    nonOilReceivable += statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).getOrderAmtDetails();
                                }
                            }
                            String totalRefundAmt = BigDecimalUtils.add(refundTotal, discountTotal, 2);

                            String refundAmt = BigDecimalUtils.subtract(
                                    nonOilReceivable,
                                    Double.parseDouble(totalRefundAmt), 2);
                            // The receivable column is that staff's total payment plus discount at
                            // 2 places, e.g. 100 + 5 = 105; it stays 0 when statistics is null.
                            double discount = 0.00;
                            if (statisticsInfoBean.getShiftStaff().get(i).statistics != null)
                                discount = BigDecimalUtils.addToDouble(statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalTradeAmt(), statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt(), 2);

                            // A row is printed only when the staff has trades, a positive discount
                            // or a positive receivable, so idle staff are left out.
                            if (statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt() > 0 || (statisticsInfoBean.getShiftStaff().get(i).statistics != null && statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt() > 0) || discount > 0) {
                                // The receivable is joined straight from the double, so 105 prints
                                // as "￥105.0" rather than via the two-decimal formatter.
                                mPrinterWriter.printInOneLine(statisticsInfoBean.getShiftStaff().get(i).getStaff(), statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt() + "", statisticsInfoBean.getShiftStaff().get(i).statistics == null ? "￥0.00" : "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt()), "￥" + discount, 0);
                                mPrinterWriter.printLineFeed();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one nozzle-table row: the header row when isTitle is true, a nozzle row when a bean
     * is given, otherwise the total row from map, or zero placeholders when map is null too.
     */
    public void getOilGunPrint(boolean isTitle, GunStatisticsBean gunStatisticsBean, Map<String, String> map) {
        List<String> titleList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        try{
            // One flag is reused and reset before each column; only an element with available 1
            // adds that column.
            Boolean isOilsPrint = false;
            PrintTemplateDetails gunsDetail = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsDetail");
            if (gunsDetail != null && gunsDetail.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("油枪号");
                if (gunStatisticsBean != null) {
                    // Column order is fixed as nozzle, volume, discount, count, receivable,
                    // whatever the template order.
                    valueList.add(gunStatisticsBean.dataName);
                } else {
                    valueList.add("合计:");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails gunsQuantity = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsQuantity");
            if (gunsQuantity != null && gunsQuantity.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("升数/千克");
                if (gunStatisticsBean != null) {
                    valueList.add(SomeUtils.keepTwoSecimalStr(gunStatisticsBean.getDataWeight()));
                } else {
                    // The total row adds an "L" suffix to the volume; the per-nozzle rows do not.
                    valueList.add(map != null ? SomeUtils.twoSecimalStr(map.get("cnt")) + "L" : "0.00L");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails gunsDiscountAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsDiscountAmount");
            if (gunsDiscountAmount != null && gunsDiscountAmount.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("优惠金额");
                if (gunStatisticsBean != null) {
                    valueList.add("￥" + SomeUtils.twoSecimalStr(gunStatisticsBean.getDiscountableAmt()));
                } else {
                    valueList.add(map != null ? "￥" + SomeUtils.twoSecimalStr(map.get("dis")) : "￥0.00");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails gunsOrderCount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsOrderCount");
            if (gunsOrderCount != null && gunsOrderCount.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("笔数");
                if (gunStatisticsBean != null) {
                    valueList.add(String.valueOf(gunStatisticsBean.orderCnt));
                } else {
                    // A map without "tradeCnt" would add null here; the total rows built by
                    // printOil always set it.
                    valueList.add(map != null ? map.get("tradeCnt") : "0");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails gunsReceiptAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsReceiptAmount");
            if (gunsReceiptAmount != null && gunsReceiptAmount.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("应收");
                if (gunStatisticsBean != null) {
                    valueList.add("￥" + SomeUtils.twoSecimalStr(gunStatisticsBean.getOrderAmt()));
                } else {
                    valueList.add(map != null ? "￥" + SomeUtils.twoSecimalStr(map.get("totalOrderReceivable")) : "￥0.00");
                }
            }
            // titleList and valueList always grow together, so index i is the same column in both.
            // 1 to 4 enabled columns share one line; all five put the first column on a line of
            // its own and the other four on the next. With none enabled, nothing is printed.
            switch (titleList.size()) {
                case 1:
                    // Unused column slots are filled with empty strings so printInOneLine always
                    // gets four cells.
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), "", "", "", 0);
                    break;
                case 2:
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), isTitle ? titleList.get(1) : valueList.get(1), "", "", 0);
                    break;
                case 3:
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), isTitle ? titleList.get(1) : valueList.get(1), isTitle ? titleList.get(2) : valueList.get(2), "", 0);
                    break;
                case 4:
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), isTitle ? titleList.get(1) : valueList.get(1), isTitle ? titleList.get(2) : valueList.get(2), isTitle ? titleList.get(3) : valueList.get(3), 0);
                    break;
                case 5:
                    // The fifth-column layout prints its first cell through printLine with no
                    // template, which uses font size 0.
                    printLine(true, isTitle ? titleList.get(0) : valueList.get(0), "", null);
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(1) : valueList.get(1), isTitle ? titleList.get(2) : valueList.get(2), isTitle ? titleList.get(3) : valueList.get(3), isTitle ? titleList.get(4) : valueList.get(4), 0);
                    break;
            }
        }catch (Exception e) {
            // Any failure is only logged; this row is left out and the receipt continues.
            Log.e("TAG","打印异常");
        }

    }

    /**
     * Builds one oil-table row in the same three modes as getOilGunPrint, using the oils template
     * keys.
     */
    public void getOilPrint(boolean isTitle, OilStatisticsBean oilStatisticsBean, Map<String, String> map) {
        List<String> titleList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        try {
            Boolean isOilsPrint = false;
            PrintTemplateDetails oilsDetail = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDetail");
            if (oilsDetail != null && oilsDetail.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                // The trailing space in the oil header is part of the printed text.
                titleList.add("油品 ");
                if (oilStatisticsBean != null) {
                    valueList.add(oilStatisticsBean.dataName);
                } else {
                    valueList.add("合计:");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails oilsQuantity = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsQuantity");
            if (oilsQuantity != null && oilsQuantity.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("升数/千克");
                if (oilStatisticsBean != null) {
                    // Per-oil volume goes through the same formatter as the totals, but only the
                    // total gets the "L" suffix.
                    valueList.add(SomeUtils.twoSecimalStr(oilStatisticsBean.getDataWeight()));
                } else {
                    valueList.add(map != null ? SomeUtils.twoSecimalStr(map.get("cnt")) + "L" : "0.00L");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails oilsDiscountAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDiscountAmount");
            if (oilsDiscountAmount != null && oilsDiscountAmount.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("优惠金额");
                if (oilStatisticsBean != null) {
                    valueList.add("￥" + SomeUtils.twoSecimalStr(oilStatisticsBean.getDiscountableAmt()));
                } else {
                    valueList.add(map != null ? "￥" + SomeUtils.twoSecimalStr(map.get("dis")) : "￥0.00");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails oilsOrderCount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsOrderCount");
            if (oilsOrderCount != null && oilsOrderCount.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("笔数");
                if (oilStatisticsBean != null) {
                    valueList.add(String.valueOf(oilStatisticsBean.orderCnt));
                } else {
                    valueList.add(map != null ? map.get("tradeCnt") : "0");
                }
            }
            isOilsPrint = false;
            PrintTemplateDetails oilsReceiptAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsReceiptAmount");
            if (oilsReceiptAmount != null && oilsReceiptAmount.available == 1) {
                isOilsPrint = true;
            }
            if (isOilsPrint) {
                titleList.add("应收");
                if (oilStatisticsBean != null) {
                    valueList.add("￥" + SomeUtils.twoSecimalStr(oilStatisticsBean.getOrderAmt()));
                } else {
                    valueList.add(map != null ? "￥" + SomeUtils.twoSecimalStr(map.get("totalOrderReceivable")) : "￥0.00");
                }
            }
            // Column count maps to layout exactly as in the nozzle rows, including the split line
            // for five columns.
            switch (titleList.size()) {
                case 1:
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), "", "", "", 0);
                    break;
                case 2:
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), isTitle ? titleList.get(1) : valueList.get(1), "", "", 0);
                    break;
                case 3:
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), isTitle ? titleList.get(1) : valueList.get(1), isTitle ? titleList.get(2) : valueList.get(2), "", 0);
                    break;
                case 4:
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(0) : valueList.get(0), isTitle ? titleList.get(1) : valueList.get(1), isTitle ? titleList.get(2) : valueList.get(2), isTitle ? titleList.get(3) : valueList.get(3), 0);
                    break;
                case 5:
                    printLine(true, isTitle ? titleList.get(0) : valueList.get(0), "", null);
                    mPrinterWriter.printInOneLine(isTitle ? titleList.get(1) : valueList.get(1), isTitle ? titleList.get(2) : valueList.get(2), isTitle ? titleList.get(3) : valueList.get(3), isTitle ? titleList.get(4) : valueList.get(4), 0);
                    break;
            }
        } catch (Exception e) {
            // As in the nozzle builder, errors are logged and only this row is lost.
            Log.e("TAG", "打印异常");
        }
    }

    /**
     * @param isType: true-表头标题  false-内容
     */
    public void printLine(boolean isType, String left, String right, PrintTemplateDetails details) {
        // Prints a title line (isType true, left text only) or a left/right pair, styled by the
        // template element; any exception is swallowed so one bad line does not stop the receipt.
        try {
            // With no template details the line always prints at size 0 in plain weight, as used
            // for the split first column of the five-column rows.
            if (details == null) {
                mPrinterWriter.setFontSize(0);
                if (isType) {
                    mPrinterWriter.print(left);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setFontSize(0);
                } else {
                    mPrinterWriter.printInOneLine(left, right, 0);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setFontSize(0);
                }
            } else {
                // An element with available other than 1 prints nothing at all, which is how a
                // disabled template line vanishes from the receipt.
                if (details.available == 1) {
                    // Bold is turned on only for fontWeight 1 and turned off again right after the
                    // line is printed.
                    if (details.fontWeight == 1) {
                        mPrinterWriter.setEmphasizedOn();
                    }
                    // Sizes above 1 are printed one step smaller, e.g. 3 prints as 2; 0 and 1 pass
                    // through unchanged.
                    if (details.fontSize > 1) {
                        details.fontSize--;
                    }
                    mPrinterWriter.setFontSize(details.fontSize);
                    // Title lines leave the font size as set; callers reset the size afterwards.
                    // Only the two-column path returns to size 0.
                    if (isType) {
                        mPrinterWriter.print(left);
                        mPrinterWriter.printLineFeed();
                        if (details.fontWeight == 1) {
                            mPrinterWriter.setEmphasizedOff();
                        }
                    } else {
                        // The pair is laid out at the same size that was just set on the writer,
                        // then the size returns to 0.
                        mPrinterWriter.printInOneLine(left, right, details.fontSize);
                        mPrinterWriter.printLineFeed();
                        if (details.fontWeight == 1) {
                            mPrinterWriter.setEmphasizedOff();
                        }
                        mPrinterWriter.setFontSize(0);
                    }
                }
            }

        } catch (Exception e) {
            // The stack trace is printed and the call returns normally, so getPrintData never sees
            // a failure from a single line.
            e.printStackTrace();
        }
    }
}
