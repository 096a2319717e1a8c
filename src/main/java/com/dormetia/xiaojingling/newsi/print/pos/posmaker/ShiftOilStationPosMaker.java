/*
 * Builds the ordered list of print entries for a fuel station's shift handover receipt from a
 * StatisticsInfo and an optional RechargeInfo. Print template entries, looked up by section key
 * under the shift template type, switch each section on or off. getPrintData clears the shared
 * output list and scratch builder, then writes the header, the oil and gun summary through
 * printOil, the staff rows through printEmployee, the payment-method table and a QR image entry.
 * Every helper appends through printLine or printNewline to the same sunMiPrints list, so the
 * order of calls is the order on paper. getOilPrint and getOilGunPrint each emit a heading row, a
 * data row or a totals row, depending on which of isTitle, bean and map they receive.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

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
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getPrintData returns the sunMiPrints field itself rather than a new list, and each call clears
 * and refills it. A caller that keeps the list from an earlier call will see its contents change
 * on the next call.
 */
public class ShiftOilStationPosMaker implements IPosMaker{
    private StatisticsInfo statisticsInfoBean;
    private RechargeInfo rechargeBean;
    private String operatorName;
    /**
     * Every template lookup, whether through getPrintDetails or a direct selectTemplateName call,
     * passes this value. All section keys are therefore read from the shift template's settings.
     */
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.SHIFT_TEMPLATE.getNumber();
    /**
     * Read once in the constructor. Its isAB value decides whether the oil and staff sections need
     * printType == 2, and whether the other-statistics heading is printed. A null here makes the
     * isAB read throw inside getPrintData's try, which ends output at that point.
     */
    private OperatorInfo operator;
    /**
     * Scratch buffer for printLine. It appends the content, copies it into a PosPrintInfo and
     * clears itself, so it is empty between calls.
     */
    StringBuilder msgDetail = new StringBuilder();
    /**
     * Output list shared by every print helper in this class. Entries are appended in call order
     * and never removed except by the clear at the start of getPrintData.
     */
    List<PosPrintInfo> sunMiPrints = new ArrayList<>();
    /**
     * When operatorName is null or empty, the name falls back to statisticsInfoBean.operatorName.
     * In that case statisticsInfoBean must be non-null, because the fallback dereferences it
     * before getPrintData's null check can run.
     */
    public ShiftOilStationPosMaker(StatisticsInfo statisticsInfoBean,String operatorName,RechargeInfo rechargeBean) {
        this.statisticsInfoBean = statisticsInfoBean;
        this.rechargeBean = rechargeBean;
        // The operator is fetched at construction, not at print time. A maker built before the
        // operator changes keeps the older operator's isAB setting.
        operator = XjlApp.app.queryLatestOperator();
        if (TextUtils.isEmpty(operatorName)){
            this.operatorName = statisticsInfoBean.operatorName;
        }else {
            this.operatorName = operatorName;
        }
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        // Resetting both buffers first means repeated calls on one instance produce the same
        // output, rather than appending a second copy.
        sunMiPrints.clear();
        msgDetail.delete(0, msgDetail.length());
        // A null statistics bean yields the cleared, empty list, and nothing is printed.
        if (statisticsInfoBean == null) return sunMiPrints;
        String operatorName = "";
        // A type of 0 prints the name as it is. Any other type adds the " - 补打" suffix, but only
        // type 1 adds the reprint-time line further down.
        if (statisticsInfoBean.type == 0){
            operatorName = this.operatorName;
        }else {
            operatorName = this.operatorName + " - 补打";
        }
        // Any exception from here to the end is caught below. Printing stops where it was thrown,
        // and the entries already added are still returned.
        try {
            PrintTemplateDetails printTemplateDetails = getPrintDetails("statisticsInfo");
            // The whole header block, including the oil and staff sections, depends on the
            // "statisticsInfo" entry being enabled.
            if (printTemplateDetails != null && printTemplateDetails.available == 1) {// 交班单
                // Names longer than 9 characters are sent with isTile false, so they are
                // left-aligned when the title template is used, followed by a blank line. For
                // example, the suffixed name "ABCDEFGH - 补打" is 13 characters and takes this
                // branch; "ABC" is centred instead.
                if (!TextUtils.isEmpty(operatorName) && operatorName.length() > 9){
                    printLine(false, operatorName,getPrintDetails("title"));
                    printNewline(1);
                }else {
                    printLine(true,operatorName,getPrintDetails("title"));
                }
                // A null template sends the separator through printLine's null branch. That branch
                // ignores isTile and the template switches, so the separator always prints,
                // left-aligned in normal font.
                printLine(true, PrintFormatHelper.getOneLine58(),null);

                // Each label/value line gets the same template twice: once for layout inside
                // twoLineTitle and once for printLine. An entry that exists but has available != 1
                // hides the line, while a missing (null) entry prints it with default styling.
                printLine(false, PrintFormatHelper.twoLineTitle("开始时间:", statisticsInfoBean.beginTime, 0,getPrintDetails("timeLimit")),getPrintDetails("timeLimit"));
                printLine(false, PrintFormatHelper.twoLineTitle("结束时间:", statisticsInfoBean.endTime, 0,getPrintDetails("timeLimit")),getPrintDetails("timeLimit"));
                // The reprint time is the device's current time when the receipt is built, not any
                // time stored in the statistics bean.
                if (statisticsInfoBean.type == 1){
                    printLine(false, PrintFormatHelper.twoLineTitle("补打时间:", TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss"), 0,getPrintDetails("timeLimit")),getPrintDetails("timeLimit"));
                }
                printLine(false, PrintFormatHelper.twoLineTitle("门店名称:", statisticsInfoBean.merchantName, 0,getPrintDetails("storeName")),getPrintDetails("storeName"));
                // When isAB is "1", the oil and staff sections print only for printType 2. For
                // every other isAB value they always print.
                if ("1".equals(operator.isAB)) {
                    if (statisticsInfoBean.printType == 2){
                        printOil();
                        printEmployee();
                    }
                }else {
                    printOil();
                    printEmployee();
                }
            }
            // This section is independent of the header block above. It can print even when
            // "statisticsInfo" is disabled.
            PrintTemplateDetails otherStatisticsInfoTemplateDetails = getPrintDetails("otherStatisticsInfo");
            if (otherStatisticsInfoTemplateDetails != null && otherStatisticsInfoTemplateDetails.available == 1) {
                PrintTemplateDetails statisticsTypedetails = getPrintDetails("statisticsType");
                // The per-day split is used only when "statisticsType" is enabled and nextDayList
                // has exactly two entries. Any other size, or a null list, falls through to the
                // combined table built from statisticsInfoBean and rechargeBean.
                if (statisticsTypedetails != null && statisticsTypedetails.available == 1 && statisticsInfoBean.nextDayList != null && statisticsInfoBean.nextDayList.size() == 2) {//其他统计，分开跨天统计
                    printNewline(1);
                    printLine(true, "其他统计", getPrintDetails("otherDetailTitle"));
                    printLine(true, PrintFormatHelper.getOneLine58(),null);
                    // Each day gets its own time range and payment table, built from that day's
                    // StatisticsInfo and recharge statistics rather than the shift totals.
                    for (NatureDayDataInfo item : statisticsInfoBean.nextDayList) {
                        RechargeInfo.RechargeStatisticsBean rechargeStatistics = item.getRechargeStatisticsBean();
                        printLine(false, PrintFormatHelper.twoLineTitle("开始时间:", item.getStatisticsInfo().beginTime, 0,getPrintDetails("otherDetailTitle")),getPrintDetails("otherDetailTitle"));
                        printLine(false, PrintFormatHelper.twoLineTitle("结束时间:", item.getStatisticsInfo().endTime, 0,getPrintDetails("otherDetailTitle")),getPrintDetails("otherDetailTitle"));
                        // Three columns: payment method, takings as amount/count, and recharges as
                        // amount/count.
                        printLine(false, PrintFormatHelper.threeLineTitle("支付方式 ", "实收/笔数 ", "充值/笔数", 0),null);
                        // These recharge cells start empty, so a day with null recharge statistics
                        // prints its rows with a blank recharge column.
                        String wechat = "";
                        String alipay = "";
                        String pos = "";
                        String member = "";
                        String qp = "";
                        String yzf = "";
                        String total = "";

                        if (rechargeStatistics != null) {
                            // Each recharge cell is the trade amount minus the refunded actual
                            // amount, formatted, then "/" and the trade count. For example, 100.5
                            // traded with 20 refunded and 3 trades passes 80.5 to
                            // keepTwoSecimalStr and joins its text to "/3".
                            wechat = SomeUtils.keepTwoSecimalStr(rechargeStatistics.wechatTradeAmt - rechargeStatistics.wechatRefundActualAmt) + "/" + rechargeStatistics.wechatTradeCnt;
                            alipay = SomeUtils.keepTwoSecimalStr(rechargeStatistics.alipayTradeAmt - rechargeStatistics.alipayRefundActualAmt) + "/" + rechargeStatistics.alipayTradeCnt;
                            pos = SomeUtils.keepTwoSecimalStr(rechargeStatistics.posTradeAmt - rechargeStatistics.posRefundActualAmt) + "/" + rechargeStatistics.posTradeCnt;
                            // The member cell uses memberActualAmt and memberActualCnt in place of
                            // the trade fields that the other channels use.
                            member = SomeUtils.keepTwoSecimalStr(rechargeStatistics.memberActualAmt - rechargeStatistics.memberRefundActualAmt) + "/" + rechargeStatistics.memberActualCnt;
                            qp = SomeUtils.keepTwoSecimalStr(rechargeStatistics.qpTradeAmt - rechargeStatistics.qpRefundActualAmt) + "/" + rechargeStatistics.qpTradeCnt;
                            yzf = SomeUtils.keepTwoSecimalStr(rechargeStatistics.yzfTradeAmt - rechargeStatistics.yzfRefundActualAmt) + "/" + rechargeStatistics.yzfTradeCnt;
                            total = SomeUtils.keepTwoSecimalStr(rechargeStatistics.totalTradeAmt - rechargeStatistics.totalRefundActualAmt) + "/" + rechargeStatistics.totalTradeCnt;
                        }

                        printLine(false, PrintFormatHelper.threeLineTitle("微信", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.wechatTradeAmt) + "/" + item.getStatisticsInfo().statistics.wechatTradeCnt, wechat, 0), null);
                        printLine(false, PrintFormatHelper.threeLineTitle("支付宝", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.alipayTradeAmt) + "/" + item.getStatisticsInfo().statistics.alipayTradeCnt, alipay, 0), null);
                        // The member row's recharge column is always the literal "--", whatever
                        // the recharge data holds.
                        printLine(false, PrintFormatHelper.threeLineTitle("会 员", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.memberTradeAmt) + "/" + item.getStatisticsInfo().statistics.memberTradeCnt, "--", 0), null);
                        printLine(false, PrintFormatHelper.threeLineTitle("银行卡", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.posTradeAmt) + "/" + item.getStatisticsInfo().statistics.posTradeCnt, pos, 0), null);
                        printLine(false, PrintFormatHelper.threeLineTitle("现金", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.cashTradeAmt) + "/" + item.getStatisticsInfo().statistics.cashTradeCnt, member, 0), null);
                        printLine(false, PrintFormatHelper.threeLineTitle("云闪付", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.qpTradeAmt) + "/" + item.getStatisticsInfo().statistics.qpTradeCnt, qp, 0), null);
                        printLine(false, PrintFormatHelper.threeLineTitle("翼支付", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.yzfTradeAmt) + "/" + item.getStatisticsInfo().statistics.yzfTradeCnt, yzf, 0), null);
                        // Custom payment rows print only when the day's list is non-null. Both of
                        // their columns come from the CustomPayBean itself, not from the recharge
                        // statistics.
                        if (item.getCustomRechargeStatisticsList() != null) {
                            for (CustomPayBean custom : item.getCustomRechargeStatisticsList()) {
                                printLine(false, PrintFormatHelper.threeLineTitle(custom.getPayMethodName(), "￥" + SomeUtils.keepTwoSecimalStr(custom.getTradeAmt()) + "/" + custom.getTradeCnt(), "￥" + SomeUtils.keepTwoSecimalStr(custom.getRechargeAmt()) + "/" + custom.getRechargeCnt(), 0), null);
                            }
                        }
                        // The total row uses the day's own totals, so it does not include the
                        // custom rows printed above unless the day's totals already count them.
                        printLine(false, PrintFormatHelper.threeLineTitle("合计", "￥" + SomeUtils.keepTwoSecimalStr(item.getStatisticsInfo().statistics.totalTradeAmt) + "/" + item.getStatisticsInfo().statistics.totalTradeCnt, total, 0), null);
                        // The blank line separates the two days' tables.
                        printNewline(1);
                    }
                } else {
                    printNewline(1);
                    // With isAB "1", the table prints without its heading and separator. Only the
                    // blank line above marks the section break.
                    if (!"1".equals(operator.isAB)) {
                        printLine(true, "其他统计", getPrintDetails("otherDetailTitle"));
                        printLine(true, PrintFormatHelper.getOneLine58(),null);
                    }
                    printLine(false, PrintFormatHelper.threeLineTitle("支付方式 ", "实收/笔数 ", "充值/笔数", 0),null);
                    String wechat = "";
                    String alipay = "";
                    String pos = "";
                    String member = "";
                    String qp = "";
                    String yzf = "";
                    String total = "";

                    // A null rechargeBean leaves the recharge column blank.
                    if (rechargeBean != null) {
                        // Whenever rechargeBean is non-null, rechargeStatistics must be non-null
                        // too. A null there throws, and getPrintData's catch then ends the receipt
                        // early.
                        wechat = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.wechatTradeAmt - rechargeBean.rechargeStatistics.wechatRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.wechatTradeCnt;
                        alipay = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.alipayTradeAmt - rechargeBean.rechargeStatistics.alipayRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.alipayTradeCnt;
                        pos = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.posTradeAmt - rechargeBean.rechargeStatistics.posRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.posTradeCnt;
                        member = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.memberActualAmt - rechargeBean.rechargeStatistics.memberRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.memberActualCnt;
                        qp = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.qpTradeAmt - rechargeBean.rechargeStatistics.qpRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.qpTradeCnt;
                        yzf = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.yzfTradeAmt - rechargeBean.rechargeStatistics.yzfRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.yzfTradeCnt;
                        total = SomeUtils.keepTwoSecimalStr(rechargeBean.rechargeStatistics.totalTradeAmt - rechargeBean.rechargeStatistics.totalRefundActualAmt) + "/" + rechargeBean.rechargeStatistics.totalTradeCnt;

                    }

                    // These rows read statisticsInfoBean.statistics directly, so that object must
                    // be non-null for this branch to print anything past the heading.
                    printLine(false, PrintFormatHelper.threeLineTitle("微信", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.wechatTradeAmt) + "/" + statisticsInfoBean.statistics.wechatTradeCnt, wechat, 0), null);
                    printLine(false, PrintFormatHelper.threeLineTitle("支付宝", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.alipayTradeAmt) + "/" + statisticsInfoBean.statistics.alipayTradeCnt, alipay, 0), null);
                    printLine(false, PrintFormatHelper.threeLineTitle("会 员", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.memberTradeAmt) + "/" + statisticsInfoBean.statistics.memberTradeCnt, "--", 0), null);
                    printLine(false, PrintFormatHelper.threeLineTitle("银行卡", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.posTradeAmt) + "/" + statisticsInfoBean.statistics.posTradeCnt, pos, 0), null);
                    printLine(false, PrintFormatHelper.threeLineTitle("现金", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.cashTradeAmt) + "/" + statisticsInfoBean.statistics.cashTradeCnt, member, 0), null);
                    printLine(false, PrintFormatHelper.threeLineTitle("云闪付", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.qpTradeAmt) + "/" + statisticsInfoBean.statistics.qpTradeCnt, qp, 0), null);
                    printLine(false, PrintFormatHelper.threeLineTitle("翼支付", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.yzfTradeAmt) + "/" + statisticsInfoBean.statistics.yzfTradeCnt, yzf, 0), null);

                    // In the combined table, custom rows come only from rechargeBean. With a null
                    // rechargeBean, none are printed.
                    if (rechargeBean != null && rechargeBean.getCustomRechargeStatisticsList() != null) {
                        for (CustomPayBean custom : rechargeBean.getCustomRechargeStatisticsList()) {
                            printLine(false, PrintFormatHelper.threeLineTitle(custom.getPayMethodName(), "￥" + SomeUtils.keepTwoSecimalStr(custom.getTradeAmt()) + "/" + custom.getTradeCnt(), "￥" + SomeUtils.keepTwoSecimalStr(custom.getRechargeAmt()) + "/" + custom.getRechargeCnt(), 0), null);
                        }
                    }
                    printLine(false, PrintFormatHelper.threeLineTitle("合计", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeAmt) + "/" + statisticsInfoBean.statistics.totalTradeCnt, total, 0), null);
                }
            }
            // This is the same query getPrintDetails("qrCode") would make. It reads the template's
            // content field as the QR payload.
            PrintTemplateDetails printTemplateDetails1 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"qrCode");//二维码
            if (printTemplateDetails1 != null && printTemplateDetails1.available == 1 ){
                // Only device types accepted by these two SmartDeviceUtils checks get the QR
                // entry. Other devices skip it silently.
                if (SmartDeviceUtils.isSunMiDevices() || SmartDeviceUtils.isLianDiDevice()) {
                    //打印二维码
                    sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, TextUtils.isEmpty(printTemplateDetails1.getContent()) ? "" : printTemplateDetails1.getContent(), PosPrintInfo.TEXT_NORMAL_FONT,PosPrintInfo.PRINT_TYPE_BAR_IMAGE));
                }
            }
            // A trailing blank line closes the receipt, whichever sections were printed.
            printNewline(1);
        } catch (Exception e) {
            // The exception is only logged. The method still returns whatever was appended before
            // the failure.
            e.printStackTrace();
        }
        return sunMiPrints;
    }

    /**
     * Writes the summary amounts, then the oil and gun tables. Requires
     * statisticsInfoBean.oilStatistics and statisticsInfoBean.statistics to be non-null; a null
     * rechargeBean counts as no recharges. The first loop runs before the later null check on
     * oilStatistics.
     */
    public void printOil(){
        // A null rechargeBean is replaced by a freshly constructed bean. The recharge lines below
        // then print that bean's initial field values instead of throwing.
        RechargeInfo.RechargeStatisticsBean rechargeStatistics = rechargeBean != null ? rechargeBean.rechargeStatistics : new RechargeInfo.RechargeStatisticsBean();
        //退款
        double refundTotal = 0, refundDiscountTotal = 0;
        // The oil sums below cover only the oilStatistics entries. Non-oil figures are derived
        // later as shift totals minus these sums.
        double oilTradeAmt = 0, oilOrderAmt = 0;
        // One pass accumulates trade amounts, refunds, refund discounts and order amounts over all
        // oil entries. Those sums feed both the actual-amount and receivable lines.
        for (int k = 0; k < statisticsInfoBean.oilStatistics.size(); k++) {
            oilTradeAmt += statisticsInfoBean.oilStatistics.get(k).tradeAmt;
            statisticsInfoBean.oilStatistics.get(k).getDataWeight();
            refundTotal += statisticsInfoBean.oilStatistics.get(k).refundAmt;
            refundDiscountTotal += statisticsInfoBean.oilStatistics.get(k).refundDiscountableAmt;
            oilOrderAmt += statisticsInfoBean.oilStatistics.get(k).getOrderAmtDetails();
        }
        // refundSum is combined refunds plus refund discounts, at two decimals. It is parsed back
        // to a double for the oil receivable computation below.
        String refundSum = BigDecimalUtils.add(refundTotal, refundDiscountTotal, 2);

        printLine(false, PrintFormatHelper.twoLineTitle("加油实收:", "￥" + SomeUtils.keepTwoSecimalStr(oilTradeAmt), 0, getPrintDetails("oilActualAmount")), getPrintDetails("oilActualAmount"));
        // The exact double comparison decides the non-oil line. If the shift's order total equals
        // the summed oil order amount, "￥0.00" is printed; otherwise it is total takings minus oil
        // takings. For example, 500 - 420 gives 80.
        if (statisticsInfoBean.statistics.totalOrderAmt == oilOrderAmt){
            printLine(false, PrintFormatHelper.twoLineTitle("非油实收:", "￥0.00", 0, getPrintDetails("actualAmount")), getPrintDetails("actualAmount"));
        }else {
            printLine(false, PrintFormatHelper.twoLineTitle("非油实收:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeAmt - oilTradeAmt), 0, getPrintDetails("actualAmount")), getPrintDetails("actualAmount"));
        }
        printLine(false, PrintFormatHelper.twoLineTitle("订单总额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalOrderAmt), 0, getPrintDetails("orderAmount")), getPrintDetails("orderAmount"));
        printLine(false, PrintFormatHelper.twoLineTitle("手续费  :", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeFee), 0, getPrintDetails("totalTradeFee")), getPrintDetails("totalTradeFee"));
        printLine(false,PrintFormatHelper.twoLineTitle("实充余额：","￥" + SomeUtils.keepTwoSecimalStr(rechargeStatistics.getTotalTradeAmt()),0,getPrintDetails("totalRechargeBalance")),getPrintDetails("totalRechargeBalance"));
        // Gift balance is the amount given minus the amount given back by refunds, at two
        // decimals. For example, 50 - 10 gives 40.
        printLine(false,PrintFormatHelper.twoLineTitle("赠送余额：","￥"+SomeUtils.keepTwoSecimalStr(BigDecimalUtils.subtract(rechargeStatistics.getTotalGiveAmt(),rechargeStatistics.getTotalRefundGiveAmt(),2)),0 ,getPrintDetails("totalGiveBalance")),getPrintDetails("totalGiveBalance"));
        printLine(false,PrintFormatHelper.twoLineTitle("充值手续费：","￥"+SomeUtils.keepTwoSecimalStr(rechargeStatistics.totalTradeFee),0,getPrintDetails("rechargeTradeFee")),getPrintDetails("rechargeTradeFee"));

        // Oil receivable is the oil order amount minus refunds and refund discounts. For example,
        // order 1000 with refundTotal 30 and refundDiscountTotal 5 gives refundSum 35 and a result
        // of 965.
        String allTotalD = BigDecimalUtils.subtract(oilOrderAmt,Double.parseDouble(refundSum),2);
        // Non-oil order amount is the shift order total minus the oil part. For example, 1200 -
        // 1000 gives 200.
        String unOilOrderAmt = BigDecimalUtils.subtract(statisticsInfoBean.statistics.totalOrderAmt,oilOrderAmt,2);
        // Non-oil refunds are the shift refund details minus the magnitude of the oil refunds. For
        // example, 40 - |30| gives 10.
        String unOilRefundAmt = BigDecimalUtils.subtract(statisticsInfoBean.statistics.getTotalRefundAmtDetails(),Math.abs(refundTotal),2);
        // The shift's discountable refund amount is made positive before the oil part is removed.
        // For example, |-8| - 5 gives 3.
        String unOilRefundDiscountAmt = BigDecimalUtils.subtract(Math.abs(statisticsInfoBean.statistics.totalDiscountableRefundAmt),refundDiscountTotal,2);
        // Non-oil receivable chains the three values above. With the example figures, 200 - 10 - 3
        // gives 187.
        String unOilTotalAmt = BigDecimalUtils.subtract(BigDecimalUtils.subtract(unOilOrderAmt, unOilRefundAmt, 2), unOilRefundDiscountAmt, 2);
        printLine(false, PrintFormatHelper.twoLineTitle("加油应收:", "￥"+SomeUtils.keepTwoSecimalStr(allTotalD), 0, getPrintDetails("oilTotalAmount")), getPrintDetails("oilTotalAmount"));//加油应收
        // The same exact-equality shortcut as the non-oil takings line: a shift with only oil
        // orders prints zero here.
        if (statisticsInfoBean.statistics.totalOrderAmt == oilOrderAmt) {
            printLine(false, PrintFormatHelper.twoLineTitle("非油应收:", "￥0.00", 0, getPrintDetails("unOilTotalAmount")), getPrintDetails("unOilTotalAmount"));
        } else {
            printLine(false, PrintFormatHelper.twoLineTitle("非油应收:", "￥" + SomeUtils.keepTwoSecimalStr(unOilTotalAmt), 0, getPrintDetails("unOilTotalAmount")), getPrintDetails("unOilTotalAmount"));
        }
        // Every "-" is stripped from the built text and a single leading "-" is added. A positive
        // or negative getTotalRefundAmt therefore both print as "-￥" followed by the magnitude.
        printLine(false, PrintFormatHelper.twoLineTitle("退款总额:", "-" + ("-￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getTotalRefundAmt())).replace("-", ""), 0, getPrintDetails("refundAmount")), getPrintDetails("refundAmount"));
        printLine(false, PrintFormatHelper.twoLineTitle("优惠金额:", "-￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getTotalDiscountableAmt()), 0, getPrintDetails("discountAmount")), getPrintDetails("discountAmount"));
        printLine(false, PrintFormatHelper.twoLineTitle("实收总额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.totalTradeAmt), 0, getPrintDetails("receiptAmount")), getPrintDetails("receiptAmount"));
        printLine(false, PrintFormatHelper.twoLineTitle("充值退款:","-￥"+SomeUtils.keepTwoSecimalStr(rechargeStatistics.totalRefundActualAmt),0,getPrintDetails("rechargeRefundAmount")),getPrintDetails("rechargeRefundAmount"));
        // Member balance prints only when type is 0, so reprints never show it.
        if (statisticsInfoBean.type == 0){
            printLine(false, PrintFormatHelper.twoLineTitle("会员余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getMerchantMemberBalance()), 0,getPrintDetails("merchantMemberBalance")), getPrintDetails("merchantMemberBalance"));
        }
        // 结算 = 交易实收 + 充值实收 - 充值退款 - 充值手续费 - 交易手续费
        double wechatSettleAmt = BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.getWechatTradeAmt(), rechargeStatistics.getWechatTradeAmt(), 2), rechargeStatistics.getWechatRefundActualAmt(), 2), rechargeStatistics.getWechatTradeFee(), 2), statisticsInfoBean.statistics.wechatTradeFee, 2);

        // Each channel's settlement adds sale takings and recharge takings, then subtracts
        // recharge refunds, recharge fees and trade fees, with scale 2 at each step. For example,
        // 300 + 100 - 20 - 0.6 - 1.8 gives 377.6.
        double alipaySettleAmt = BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.getAlipayTradeAmt(), rechargeStatistics.getAlipayTradeAmt(), 2), rechargeStatistics.getAlipayRefundActualAmt(), 2), rechargeStatistics.getAlipayTradeFee(), 2), statisticsInfoBean.statistics.alipayTradeFee, 2);

        double qpSettleAmt = BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.qpTradeAmt, rechargeStatistics.getQpTradeAmt(), 2), rechargeStatistics.qpRefundActualAmt, 2), rechargeStatistics.qpTradeFee, 2), statisticsInfoBean.statistics.qpTradeFee, 2);

        double posSettleAmt = BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.subtractDouble(BigDecimalUtils.addToDouble(statisticsInfoBean.statistics.getPosTradeAmt(), rechargeStatistics.getPosTradeAmt(), 2), rechargeStatistics.posRefundActualAmt, 2), rechargeStatistics.posTradeFee, 2), statisticsInfoBean.statistics.posTradeFee, 2);

        // The settlement total adds only these four channels' settlements. Member, cash and custom
        // payments do not enter it.
        String totalEnd = BigDecimalUtils.add(BigDecimalUtils.addToDouble(BigDecimalUtils.addToDouble(wechatSettleAmt,alipaySettleAmt,2),qpSettleAmt,2),posSettleAmt,2);
        printLine(false, PrintFormatHelper.twoLineTitle("结算金额:", "￥" + SomeUtils.keepTwoSecimalStr(totalEnd), 0, getPrintDetails("totalSettleAmount")), getPrintDetails("totalSettleAmount"));
        // "实收余额" prints the member trade amount from the shift statistics.
        printLine(false, PrintFormatHelper.twoLineTitle("实收余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.statistics.getMemberTradeAmt()), 0, getPrintDetails("totalReceiptBalance")), getPrintDetails("totalReceiptBalance"));

        // The oil table's heading line is styled by the "gunsDetailTitle" entry, the same one the
        // gun table uses.
        PrintTemplateDetails printTemplateDetails1 = getPrintDetails("oilsStatisticsInfo");//油品统计
        if (printTemplateDetails1 != null && printTemplateDetails1.available == 1 ) {
            printNewline(1);
            printLine(true, "油品统计", getPrintDetails("gunsDetailTitle"));
            printLine(true, PrintFormatHelper.getOneLine58(),null);

            // The heading row is emitted before the data check, so an enabled table always shows
            // its column titles.
            getOilPrint(true, null, null);
            // With entries present, each oil row prints as it is summed, followed by a totals row
            // built from the map. An empty or null list prints a single zeroed totals row instead.
            if (statisticsInfoBean.oilStatistics != null && statisticsInfoBean.oilStatistics.size() > 0) {
                double cntTotal = 0, disTotal = 0;
                double totalOrderReceivable = 0;
                int tradeCntTotal = 0;
                for (int k = 0; k < statisticsInfoBean.oilStatistics.size(); k++) {
                    // Totals are accumulated alongside the row printing. The totals row therefore
                    // reflects exactly the rows printed above it.
                    totalOrderReceivable += statisticsInfoBean.oilStatistics.get(k).getOrderAmt();
                    cntTotal += statisticsInfoBean.oilStatistics.get(k).getDataWeight();
                    disTotal += statisticsInfoBean.oilStatistics.get(k).getDiscountableAmt();
                    tradeCntTotal += statisticsInfoBean.oilStatistics.get(k).orderCnt;
                    getOilPrint(false, statisticsInfoBean.oilStatistics.get(k), null);
                }
                // These four keys are the ones getOilPrint reads when bean is null and map is
                // non-null. Renaming a key on either side breaks the totals row.
                Map<String, String> map = new HashMap<>();
                map.put("cnt", SomeUtils.keepTwoSecimalStr(cntTotal));
                map.put("dis", SomeUtils.keepTwoSecimalStr(disTotal));
                map.put("tradeCnt", String.valueOf(tradeCntTotal));
                map.put("totalOrderReceivable", SomeUtils.keepTwoSecimalStr(totalOrderReceivable));
                getOilPrint(false, null, map);
            }else {
                // Passing neither bean nor map makes getOilPrint print literal zeros in every
                // enabled column.
                getOilPrint(false, null, null);
            }
        }

        // The gun table mirrors the oil table: heading, one row per gun entry, then a totals row
        // built from the same four map keys.
        PrintTemplateDetails printTemplateDetails2 = getPrintDetails("gunsStatisticsInfo");//油枪统计
        if (printTemplateDetails2 != null && printTemplateDetails2.available == 1 ) {
            printNewline(1);
            printLine(true, "油枪统计", getPrintDetails("gunsDetailTitle"));
            printLine(true, PrintFormatHelper.getOneLine58(),null);
            getOilGunPrint(true, null, null);
            // As with oil, an empty or null gun list prints one zeroed totals row after the
            // heading.
            if (statisticsInfoBean.gunStatistics != null && statisticsInfoBean.gunStatistics.size() > 0) {
                double cntTotal = 0, disTotal = 0;
                double totalOrderReceivable = 0;
                int tradeCntTotal = 0;
                for (int k = 0; k < statisticsInfoBean.gunStatistics.size(); k++) {
                    totalOrderReceivable += statisticsInfoBean.gunStatistics.get(k).getOrderAmt();
                    cntTotal += statisticsInfoBean.gunStatistics.get(k).getDataWeight();
                    disTotal += statisticsInfoBean.gunStatistics.get(k).getDiscountableAmt();
                    tradeCntTotal += statisticsInfoBean.gunStatistics.get(k).orderCnt;
                    getOilGunPrint(false, statisticsInfoBean.gunStatistics.get(k), null);
                }
                Map<String, String> map = new HashMap<>();
                map.put("cnt", SomeUtils.keepTwoSecimalStr(cntTotal));
                map.put("dis", SomeUtils.keepTwoSecimalStr(disTotal));
                map.put("tradeCnt", String.valueOf(tradeCntTotal));
                map.put("totalOrderReceivable", SomeUtils.keepTwoSecimalStr(totalOrderReceivable));
                getOilGunPrint(false, null, map);
            }else {
                getOilGunPrint(false, null, null);
            }
        }
    }
    /**
     * Staff rows print only when the "employeeStatisticsInfo" entry is enabled and batchHandover
     * is true. Otherwise no heading is printed either.
     */
    public void printEmployee(){
        PrintTemplateDetails printTemplateDetails3 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"employeeStatisticsInfo");//员工统计
        if (printTemplateDetails3 != null && printTemplateDetails3.available == 1 ) {
            if (statisticsInfoBean.batchHandover) {
                printNewline(1);
                printLine(true, "员工统计", getPrintDetails("employeeDetailTitle"));
                printLine(true, PrintFormatHelper.getOneLine58(),null);
                printLine(false, PrintFormatHelper.fourLineTitle("员工", "笔数", "优惠", "应收", 0),null);
                if (statisticsInfoBean.getShiftStaff() != null && statisticsInfoBean.getShiftStaff().size() > 0){
                    for (int i = 0 ; i < statisticsInfoBean.getShiftStaff().size() ;i ++){
                        // The staff member whose id text equals defaultHandoverId is left out of
                        // the table. defaultHandoverId must be non-null for this comparison.
                        if (!statisticsInfoBean.defaultHandoverId.equals(String.valueOf(statisticsInfoBean.getShiftStaff().get(i).getStaffId()))){
                            List<OilStatisticsBean> oilStatistics = statisticsInfoBean.getShiftStaff().get(i).oilStatistics;
                            // For each staff member, refundAmt, refundDiscountableAmt and
                            // getOrderAmtDetails are summed over that member's oil entries. A null
                            // list leaves all three at zero.
                            double totalOrderReceivable = 0;
                            double totalDiscountableAmt = 0;
                            double ttalFree = 0;
                            if (oilStatistics != null) {
                                for (int k = 0; k < statisticsInfoBean.getShiftStaff().get(i).oilStatistics.size(); k++) {
                                    totalOrderReceivable += statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(k).refundAmt;
                                    totalDiscountableAmt += statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(k).refundDiscountableAmt;
                                    ttalFree += statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(k).getOrderAmtDetails();
                                }
                            }
                            String totalAmount = BigDecimalUtils.add(totalOrderReceivable, totalDiscountableAmt, 2);
                            String receiveableAmount = BigDecimalUtils.subtract(ttalFree, Double.parseDouble(totalAmount), 2);
                            double totalTradeAmt = 0;
                            // The printed amount is that staff member's trade total plus their
                            // discount total. For example, 180 + 20 gives 200.0. It is zero when
                            // statistics is null.
                            if (statisticsInfoBean.getShiftStaff().get(i).statistics != null){
                                totalTradeAmt = BigDecimalUtils.addToDouble(statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalTradeAmt(),statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt(),2);
                            }

                            // A staff member whose count, discount and amount are all zero or less
                            // gets no row.
                            if (statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt() > 0 || (statisticsInfoBean.getShiftStaff().get(i).statistics != null && statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt() > 0) || totalTradeAmt > 0){
                                // The amount cell concatenates a raw double, so 200.0 prints as
                                // "￥200.0", unlike the other cells, which go through
                                // keepTwoSecimalStr.
                                printLine(false, PrintFormatHelper.fourLineContentShort(statisticsInfoBean.getShiftStaff().get(i).getStaff(), statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt() + "", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getShiftStaff().get(i).statistics != null ? statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt() : 0), "￥" + totalTradeAmt, 0), null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 打印多行打印
     *
     * @param context
     */
    public void printMultiContext(List<String> context) {
        // Lines print only when ListTool.isNotEmpty accepts the list.
        if (ListTool.isNotEmpty(context)) {
            for (String item : context) {
                // Each line goes through printLine's null-template branch, so it always prints,
                // left-aligned, in normal font and not bold.
                printLine(false, item,null,false);
            }
        }
    }

    /**
     * With isTitle true the headings print. With a bean, that gun's values print; with only a map,
     * the totals print; with neither, zeros print. Columns are added in a fixed order: gun number,
     * litres, discount, count, receivable, and each is kept only when its template entry is
     * enabled.
     */
    public void getOilGunPrint(boolean isTitle, GunStatisticsBean bean, Map<String, String> map) {
        List<String> atitle = new ArrayList<>();
        List<String> content = new ArrayList<>();
        try {
            // Each column does its own template query, so one call to this method makes up to five
            // lookups.
            PrintTemplateDetails details_GunsNO = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsDetail");//油枪号
            if (details_GunsNO != null && details_GunsNO.available == 1) {
                atitle.add("油枪号 ");
                if (bean != null) {
                    content.add(bean.dataName);
                } else {
                    content.add("合计: ");
                }
            }
            PrintTemplateDetails details_GunsNumber = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsQuantity");//升数
            if (details_GunsNumber != null && details_GunsNumber.available == 1) {
                atitle.add("升数 ");
                if (bean != null) {
                    // Per-gun litres carry no "L" suffix, while the totals and zero rows append
                    // one.
                    content.add(SomeUtils.twoSecimalStr(bean.getDataWeight()));
                } else {
                    if (map != null) {
                        // The map holds already formatted strings, which are passed to
                        // twoSecimalStr a second time.
                        content.add(SomeUtils.twoSecimalStr(map.get("cnt")) + "L");
                    } else {
                        content.add("0.00L");
                    }
                }
            }
            PrintTemplateDetails details_ProductName = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsDiscountAmount");//优惠金额
            if (details_ProductName != null && details_ProductName.available == 1) {
                atitle.add("优惠 ");
                if (bean != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(bean.getDiscountableAmt()));
                } else {
                    if (map != null) {
                        content.add("￥" + SomeUtils.twoSecimalStr(map.get("dis")));
                    } else {
                        content.add("￥0.00");
                    }
                }
            }
            PrintTemplateDetails details_strokeCount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsOrderCount");//笔数
            if (details_strokeCount != null && details_strokeCount.available == 1) {
                atitle.add("笔数 ");
                if (bean != null) {
                    content.add(bean.orderCnt + "");
                } else {
                    if (map != null) {
                        content.add(map.get("tradeCnt"));
                    } else {
                        content.add("0");
                    }
                }
            }
            PrintTemplateDetails details_orderReceivableAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"gunsReceiptAmount");//应收
            if (details_orderReceivableAmount != null && details_orderReceivableAmount.available == 1) {
                atitle.add("应收 ");
                if (bean != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(bean.getOrderAmt()));
                } else {
                    if (map != null) {
                        content.add("￥" + SomeUtils.twoSecimalStr(map.get("totalOrderReceivable")));
                    } else {
                        content.add("￥0.00");
                    }
                }
            }
            // atitle and content always grow together, so the same index picks a matching heading
            // and value. One to three columns use the short layout padded with blanks. Four
            // columns use the equal split, which can return several lines. Five columns print the
            // first alone, then the other four in the equal split.
            int titleType = atitle.size();
            // With no columns enabled, titleType is 0 and no case matches, so nothing is printed
            // for this row.
            switch (titleType) {
                case 1:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), " ", " ", " ", 0), null);
                    break;
                case 2:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), isTitle ? atitle.get(1) : content.get(1), " ", " ", 0), null);
                    break;
                case 3:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), isTitle ? atitle.get(1) : content.get(1), isTitle ? atitle.get(2) : content.get(2), " ", 0), null);
                    break;
                case 4:
                    printMultiContext(PrintFormatHelper.getTextFourEqually(isTitle ? atitle.get(0) : content.get(0), isTitle ? atitle.get(1) : content.get(1), isTitle ? atitle.get(2) : content.get(2), isTitle ? atitle.get(3) : content.get(3), 1, 1, 1, 1));
                    break;
                case 5:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), " ", " ", " ", 0), null);
                    printMultiContext(PrintFormatHelper.getTextFourEqually(isTitle ? atitle.get(1) : content.get(1), isTitle ? atitle.get(2) : content.get(2), isTitle ? atitle.get(3) : content.get(3), isTitle ? atitle.get(4) : content.get(4), 1, 1, 1, 1));
                    break;
            }
        } catch (Exception e) {
            // A failure while building the row logs a fixed message and drops that row. Rows added
            // earlier in the table remain.
            Log.e("TAG", "打印异常");
        }
    }

    /**
     * Same contract as getOilGunPrint, but driven by the "oils…" template keys and oil entries.
     * Some heading labels here lack the trailing space the gun headings have.
     */
    public void getOilPrint(boolean isTitle, OilStatisticsBean bean, Map<String, String> map) {
        List<String> atitle = new ArrayList<>();
        List<String> content = new ArrayList<>();
        try {
            PrintTemplateDetails details_GunsNO = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"oilsDetail");//油品
            if (details_GunsNO != null && details_GunsNO.available == 1) {
                atitle.add("油品 ");
                if (bean != null) {
                    content.add(bean.dataName);
                } else {
                    content.add("合计:");
                }
            }
            PrintTemplateDetails details_GunsNumber = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"oilsQuantity");//升数
            if (details_GunsNumber != null && details_GunsNumber.available == 1) {
                atitle.add("升数");
                if (bean != null) {
                    content.add(SomeUtils.twoSecimalStr(bean.getDataWeight()));
                } else {
                    if (map != null) {
                        content.add(SomeUtils.twoSecimalStr(map.get("cnt")) + "L");
                    } else {
                        content.add("0.00L");
                    }
                }
            }
            PrintTemplateDetails details_ProductName = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"oilsDiscountAmount");//优惠金额
            if (details_ProductName != null && details_ProductName.available == 1) {
                atitle.add("优惠");
                if (bean != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(bean.getDiscountableAmt()));
                } else {
                    if (map != null) {
                        content.add("￥" + SomeUtils.twoSecimalStr(map.get("dis")));
                    } else {
                        content.add("￥0.00");
                    }
                }
            }
            PrintTemplateDetails details_strokeCount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"oilsOrderCount");//笔数
            if (details_strokeCount != null && details_strokeCount.available == 1) {
                atitle.add("笔数 ");
                if (bean != null) {
                    content.add(bean.orderCnt + "");
                } else {
                    if (map != null) {
                        content.add(map.get("tradeCnt"));
                    } else {
                        content.add("0");
                    }
                }
            }
            PrintTemplateDetails details_orderReceivableAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType,"oilsReceiptAmount");//应收
            if (details_orderReceivableAmount != null && details_orderReceivableAmount.available == 1) {
                atitle.add("应收");
                if (bean != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(bean.getOrderAmt()));
                } else {
                    if (map != null) {
                        content.add("￥" + SomeUtils.twoSecimalStr(map.get("totalOrderReceivable")));
                    } else {
                        content.add("￥0.00");
                    }
                }
            }
            // The same layout rules apply as for guns: up to three columns use the short layout,
            // four use the equal split, and five print the first column alone before the other
            // four. Zero enabled columns print nothing.
            int titleType = atitle.size();
            switch (titleType) {
                case 1:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), " ", " ", " ", 0), null);
                    break;
                case 2:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), isTitle ? atitle.get(1) : content.get(1), " ", " ", 0), null);
                    break;
                case 3:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), isTitle ? atitle.get(1) : content.get(1), isTitle ? atitle.get(2) : content.get(2), " ", 0), null);
                    break;
                case 4:
                    printMultiContext(PrintFormatHelper.getTextFourEqually(isTitle ? atitle.get(0) : content.get(0), isTitle ? atitle.get(1) : content.get(1), isTitle ? atitle.get(2) : content.get(2), isTitle ? atitle.get(3) : content.get(3), 1, 1, 1, 1));
                    break;
                case 5:
                    printLine(false, PrintFormatHelper.fourLineContentShort(isTitle ? atitle.get(0) : content.get(0), " ", " ", " ", 0), null);
                    printMultiContext(PrintFormatHelper.getTextFourEqually(isTitle ? atitle.get(1) : content.get(1), isTitle ? atitle.get(2) : content.get(2), isTitle ? atitle.get(3) : content.get(3), isTitle ? atitle.get(4) : content.get(4), 1, 1, 1, 1));
                    break;
            }
        } catch (Exception e) {
            // Only a log line is written. The caller's loop carries on with the next oil entry.
            Log.e("TAG", "打印异常");
        }
    }

    /**
     * The public overload always requests bold, so every heading and summary line printed through
     * it is bold.
     */
    public void  printLine(boolean isTile , String content,PrintTemplateDetails templateDetails) {
        printLine(isTile,content,templateDetails,true);
    }
    /**
     * A null template always prints the line, left-aligned, in normal font, with the given bold
     * flag. A non-null template prints it only when available == 1, and then takes its font size
     * and centring from the template and isTile.
     */
    private void printLine(boolean isTile, String content, PrintTemplateDetails templateDetails,Boolean content_isBold) {
        int content_type = PosPrintInfo.TEXT_NORMAL_FONT;
        int content_gravity = PosPrintInfo.ALIGIN_LEFT;
        try {
            // isTile is ignored on this path, which is why separators passed with a null template
            // come out left-aligned.
            if (templateDetails == null){
                msgDetail.append(content);
                sunMiPrints.add(new PosPrintInfo(content_gravity, msgDetail.toString(), content_type,content_isBold));
                msgDetail.delete(0, msgDetail.length());
                return;
            }
            // An entry that exists but is disabled adds nothing. This is how individual lines are
            // hidden by the template.
            if (templateDetails.available == 1) {
                int content_boldflag = templateDetails.fontWeight;//加粗
                // Font sizes 0, 1 and 2 select the three font constants. Any other value keeps the
                // normal font set above.
                switch (templateDetails.fontSize) {//大小
                    case 0:
                        content_type = PosPrintInfo.TEXT_NORMAL_FONT;
                        break;
                    case 1:
                        content_type = PosPrintInfo.TEXT_NORMAL_FONT_RMB;
                        break;
                    case 2:
                        content_type = PosPrintInfo.TEXT_BIG_FONT;
                        break;
                }
                // Only here does isTile take effect: true centres the line, false keeps it
                // left-aligned.
                content_gravity = isTile ? PosPrintInfo.ALIGIN_CENTER : PosPrintInfo.ALIGIN_LEFT;
                msgDetail.append(content);
                sunMiPrints.add(new PosPrintInfo(content_gravity, msgDetail.toString(), content_type,content_isBold));
                msgDetail.delete(0, msgDetail.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one newline entry per count. A zero or negative count adds nothing.
     */
    public void printNewline(int line){
        for (int i = 0;i < line;i++) {
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
    }

    /**
     * No caching: every call queries PrintTemplateSQLUtils again, and the same key is often read
     * several times per line.
     */
    public PrintTemplateDetails getPrintDetails(String type) {
        return PrintTemplateSQLUtils.selectTemplateName(printTemplateType,type);
    }
}
