/*
 * Builds the printer bytes for a shift-handover receipt in the fuel-station layout, for a 58 mm
 * printer or, for any other size, an 80 mm one. getPrintData drives the receipt: it writes the
 * title and header lines, calls printDetails for the summary amounts and printOil for the product,
 * nozzle and staff tables, then writes the other-statistics table and cuts the paper. All output
 * goes through the shared mPrinterWriter, so getPrintData must create it before any other method
 * here can write. Each section, column and line appears only when its print-template entry for the
 * shift template type exists and has available == 1. The printLine helper applies that entry's
 * font weight and size.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.OilStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.ReceiptDataDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新生成打印的内容 对应打印模板  加油模板
 */
public class NewShiftOilStationMaker extends BaseMaker {
    /**
     * The shift statistics to print, and every section reads from it. A type other than 0 adds the
     * reprint suffix to the title, type 1 also adds the reprint-time line, and printType 2 lets an
     * isAB operator get the summary and fuel tables.
     */
    private ReceiptDataDetailsInfo statisticsInfoBean;
    /**
     * Set from the constructor argument, or from the bean's own operatorName when that argument is
     * null or empty.
     */
    private String operatorName;
    /**
     * Latest operator, read once at construction. Its isAB flag decides two things: whether the
     * summary and fuel sections need printType 2 ("1") or print without it, and whether the
     * other-statistics heading appears.
     */
    private OperatorInfo operator;
    /**
     * Template type passed to every PrintTemplateSQLUtils lookup in this class. The constructor
     * fixes it to the shift template.
     */
    private int printTemplateType;

    /**
     * Captures the statistics and the operator once, so a receipt built later still uses the
     * operator that was current at construction.
     */
    public NewShiftOilStationMaker(ReceiptDataDetailsInfo statisticsInfoBean, String operatorName) {
        printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.SHIFT_TEMPLATE.getNumber();
        this.statisticsInfoBean = statisticsInfoBean;
        operator = XjlApp.app.queryLatestOperator();
        if (TextUtils.isEmpty(operatorName)) {
            this.operatorName = this.statisticsInfoBean.operatorName;
        } else {
            this.operatorName = operatorName;
        }
    }

    /**
     * Returns the list from BaseMaker.getPrintData with this receipt's bytes appended as one more
     * entry. Any exception inside the try discards that list and returns a new empty one. That
     * includes a null title template (its content is read directly) or a null operator. Callers
     * therefore get either the whole receipt or an empty list.
     */
    @Override
    public List<byte[]> getPrintData(int size) {
        List<byte[]> mByteList = super.getPrintData(size);
        try {
            // Size 58 selects the 58 mm writer, and every other value, not only 80, falls to the
            // 80 mm writer. height comes from BaseMaker.
            mPrinterWriter = size == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);//初始化打印数据
            mPrinterWriter.setAlignCenter();//居中
            // The title text is the template's content. The same title entry is looked up again
            // for printLine, which applies its weight, size and availability.
            String s = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title").content;
            // An mTitle that is empty or at most 9 characters prints the title alone on its own
            // line. For example, an mTitle of 10 or more characters switches to the two-column
            // form with an empty right column.
            if (TextUtils.isEmpty(mTitle) || mTitle.length() <= 9) {
                printLine(true, s + (statisticsInfoBean.type == 0 ? "" : " - 补打"), "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            } else {
                printLine(false, s + (statisticsInfoBean.type == 0 ? "" : " - 补打"), "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "title"));
            }

            mPrinterWriter.setAlignLeft();//居左
            // printLine's isjump form leaves its template font size set on the writer, so
            // resetting to 0 here keeps the title size from carrying into the header lines.
            mPrinterWriter.setFontSize(0);//1 默认  小号字体
            mPrinterWriter.printDashedLine();//虚线
            mPrinterWriter.printLineFeed();//换行

            mPrinterWriter.setAlignLeft();
            PrintTemplateDetails selectTemplateName = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "statisticsInfo");
            // The header times, store name and summary amounts all depend on the statisticsInfo
            // entry. When that entry is missing or disabled, none of them print, but printOil
            // below still can.
            if (selectTemplateName != null && selectTemplateName.available == 1) {
                printLine(false, "开始时间：", statisticsInfoBean.beginTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "timeLimit"));//开始时间
                printLine(false, "结束时间：", statisticsInfoBean.endTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "timeLimit"));//结束时间
                // Only type 1 adds this line, stamped with the device's current time. Other
                // nonzero types still get the reprint suffix in the title but no reprint-time
                // line.
                if (statisticsInfoBean.type == 1) {//补打 传 1
                    printLine(false, "补打时间：", TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss"), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "timeLimit"));//补打时间
                }
                printLine(false, "门店名称：", statisticsInfoBean.merchantName, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "storeName"));//门店名称
                // When isAB is anything but "1", including null, the summary prints. When it is
                // "1", the summary prints only for printType 2.
                if (!"1".equals(operator.isAB)) {
                    printDetails();//打印报表 非油品
                } else {
                    if (statisticsInfoBean.printType == 2) {//综合打印
                        printDetails();//打印报表 非油品
                    }
                }
            }
            // Same isAB and printType rule as the summary, but outside the statisticsInfo check.
            // The fuel tables can therefore print even when the header block is disabled.
            if (!"1".equals(operator.isAB)) {
                printOil();//油品  加油模式
            } else {
                if (statisticsInfoBean.printType == 2) {//综合打印
                    printOil();//油品  加油模式
                }
            }
            // The other-statistics section needs otherStatisticsInfo enabled. The per-period
            // branch runs only when statisticsType is enabled and nextDayList holds exactly two
            // entries. Any other count, such as one or three, falls to the single table built from
            // the bean's own otherData.
            PrintTemplateDetails printTemplateDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherStatisticsInfo");
            if (printTemplateDetails != null && printTemplateDetails.available == 1) {
                PrintTemplateDetails selectTemplateName2 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "statisticsType");
                if (selectTemplateName2 != null && selectTemplateName2.available == 1 && statisticsInfoBean.nextDayList != null && statisticsInfoBean.nextDayList.size() == 2) {
                    mPrinterWriter.printLineFeed();//换行
                    // The heading and its dashed line print only when isAB is not "1". With "1",
                    // the table starts directly under a blank line.
                    if (!"1".equals(operator.isAB)) {
                        mPrinterWriter.setAlignCenter();//居中
                        printLine(true, "其他统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));
                        mPrinterWriter.setAlignLeft();//居左
                        mPrinterWriter.setFontSize(0);//1 默认  小号字体
                        mPrinterWriter.printDashedLine();//虚线
                    }

                    // Each of the two periods prints its own start and end times and a column
                    // heading, then its payment-method rows, then two blank lines. An entry
                    // without statisticsData still prints its rows, just without the times and
                    // heading.
                    for (ReceiptDataDetailsInfo receiptDataDetailsInfo : statisticsInfoBean.nextDayList) {
                        mPrinterWriter.printLineFeed();//换行
                        if (receiptDataDetailsInfo.getStatisticsData() != null) {
                            //添加开始时间和结束时间
                            String beginTime = "";
                            String endTime = "";
                            // Empty or null time content leaves the value as the empty string, so
                            // the label still prints with a blank value.
                            if (!TextUtils.isEmpty(receiptDataDetailsInfo.getStatisticsData().getStartTime().getContent())) {
                                beginTime = receiptDataDetailsInfo.getStatisticsData().getStartTime().getContent();
                            }
                            if (!TextUtils.isEmpty(receiptDataDetailsInfo.getStatisticsData().getEndTime().getContent())) {
                                endTime = receiptDataDetailsInfo.getStatisticsData().getEndTime().getContent();
                            }
                            // Both time lines take their style and visibility from the
                            // otherDetailTitle entry, so disabling that entry hides them as well
                            // as the heading.
                            printLine(false, "开始时间：", beginTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));//开始时间
                            printLine(false, "结束时间：", endTime, PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));//结束时间
                            //打印非油品
                            mPrinterWriter.printInOneLine("支付方式  ", "实收/笔数", "充值/笔数", 0);//三个数据
                            mPrinterWriter.printLineFeed();//换行
                        }
                        if (receiptDataDetailsInfo.getOtherData() != null && receiptDataDetailsInfo.getOtherData().getOtherList() != null) {
                            for (ReceiptDataDetailsInfo.OtherDataBean.OtherListBean otherData : receiptDataDetailsInfo.getOtherData().getOtherList()) {
                                String dataName = otherData.getDataName();//支付方式  现金
                                // Each cell is ￥, the formatted amount, a slash and the count. For
                                // example, a row with trade count 3 and recharge count 1 ends its
                                // two cells in "/3" and "/1".
                                String tradeAmount = "￥" + SomeUtils.keepTwoSecimalStr(otherData.getTradeAmount()) + "/" + otherData.getTradeCnt();//总价格/总次数
                                String rechargeAmount = "￥" + SomeUtils.keepTwoSecimalStr(otherData.getRechargeAmount()) + "/" + otherData.getRechargeCnt();//总价格/总次数
                                mPrinterWriter.printInOneLine(dataName, tradeAmount, rechargeAmount, 0);//三个数据
                                mPrinterWriter.printLineFeed();//换行
                            }
                        }
                        mPrinterWriter.printLineFeed();//换行
                        mPrinterWriter.printLineFeed();//换行
                    }
                } else {
                    // Fallback when per-period data is not used: one table built from the bean's
                    // top-level otherData.
                    mPrinterWriter.printLineFeed();//换行
                    if (!"1".equals(operator.isAB)) {
                        mPrinterWriter.setAlignCenter();//居中
                        printLine(true, "其他统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "otherDetailTitle"));
                        mPrinterWriter.setAlignLeft();//居左
                        mPrinterWriter.setFontSize(0);//1 默认  小号字体
                        mPrinterWriter.printDashedLine();//虚线
                    }
                    //打印非油品
                    mPrinterWriter.printLineFeed();//换行
                    mPrinterWriter.printInOneLine("支付方式  ", "实收/笔数", "充值/笔数", 0);//三个数据
                    mPrinterWriter.printLineFeed();//换行
                    // Rows print only when otherData exists, its otherDetail has available 1, and
                    // its list is non-empty. Otherwise the table is just the column heading.
                    if (statisticsInfoBean.getOtherData() != null && statisticsInfoBean.getOtherData().getOtherDetail().getAvailable() == 1
                            && statisticsInfoBean.getOtherData().getOtherList() != null && statisticsInfoBean.getOtherData().getOtherList().size() > 0) {
                        for (ReceiptDataDetailsInfo.OtherDataBean.OtherListBean otherData : statisticsInfoBean.getOtherData().getOtherList()) {
                            String dataName = otherData.getDataName();//支付方式  现金
                            String tradeAmount = "￥" + SomeUtils.keepTwoSecimalStr(otherData.getTradeAmount()) + "/" + otherData.getTradeCnt();//总价格/总次数
                            // Unlike the per-period rows, this recharge cell is the plain
                            // String.valueOf of the amount, with no ￥, no formatting helper and no
                            // count.
                            String rechargeAmount = String.valueOf(otherData.getRechargeAmount());//充值实收
                            mPrinterWriter.printInOneLine(dataName, tradeAmount, rechargeAmount, 0);//三个数据
                            mPrinterWriter.printLineFeed();//换行
                        }

                    }
                }
            }
            mPrinterWriter.printLineFeed();//换行
            // Ends with a partial cut. The bytes returned by getDataAndClose then become the last
            // entry of the list.
            mPrinterWriter.feedPaperCutPartial();//  切纸
            mByteList.add(mPrinterWriter.getDataAndClose());//byte 数组数据

        } catch (Exception e) {
            // The cause is logged, and the partial bytes are dropped together with the entries
            // BaseMaker supplied.
            Log.e("TAG", "打印异常", e);
            return new ArrayList<>();
        }
        return mByteList;
    }

    /**
     * Prints one line: with isjump the name alone, otherwise name and data in two columns. A null
     * template prints at font 0. A present template prints only when available == 1, in bold when
     * fontWeight is 1, at its fontSize minus one when above 1. For example, 3 prints at 2, while 1
     * and 0 stay as they are. The decrement is written into the passed object, and the callers
     * here fetch the entry anew for each line. Exceptions are printed and swallowed, so one failed
     * line does not stop the receipt.
     */
    public void printLine(boolean isjump, String name, String data, PrintTemplateDetails printTemplateDetails) {
        try {
            if (printTemplateDetails == null) {
                mPrinterWriter.setFontSize(0);
                if (isjump) {
                    mPrinterWriter.print(name);
                    mPrinterWriter.printLineFeed();//换行
                    mPrinterWriter.setFontSize(0);
                } else {
                    mPrinterWriter.printInOneLine(name, data, 0);//两个数据
                    mPrinterWriter.printLineFeed();//换行
                    mPrinterWriter.setFontSize(0);
                }
            } else {
                // A disabled entry prints nothing at all; this is how template settings hide
                // individual lines.
                if (printTemplateDetails.available == 1) {
                    if (printTemplateDetails.fontWeight == 1) {
                        mPrinterWriter.setEmphasizedOn();
                    }

                    if (printTemplateDetails.fontSize > 1) {
                        printTemplateDetails.fontSize--;
                    }

                    mPrinterWriter.setFontSize(printTemplateDetails.fontSize);

                    // In the isjump form the font size stays as set, so callers reset it
                    // afterwards. The two-column form resets to 0 itself.
                    if (isjump) {
                        mPrinterWriter.print(name);
                        mPrinterWriter.printLineFeed();//换行
                        if (printTemplateDetails.fontWeight == 1) {
                            mPrinterWriter.setEmphasizedOff();
                        }
                    } else {
                        // The two columns are laid out with the same reduced size that was just
                        // set on the writer.
                        mPrinterWriter.printInOneLine(name, data, printTemplateDetails.fontSize);//两个数据
                        mPrinterWriter.printLineFeed();//换行
                        if (printTemplateDetails.fontWeight == 1) {
                            mPrinterWriter.setEmphasizedOff();
                        }
                        mPrinterWriter.setFontSize(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打印报表 非油品
    public void printDetails() throws IOException {
        // Prints the summary amounts in a fixed order, each as ￥ plus the formatted content of its
        // field. A null field is skipped here, and a present one can still be hidden by its own
        // template key inside printLine. When statisticsData is null, nothing prints, not even the
        // closing blank line.
        if (statisticsInfoBean.getStatisticsData() == null) {
            return;
        }
        /*加油实收 start*/
        if (statisticsInfoBean.getStatisticsData().getOilActualAmount() != null) {
            printLine(false, "加油实收:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getOilActualAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilActualAmount"));
        }
        /*非油实收 start*/
        if (statisticsInfoBean.getStatisticsData().getActualAmount() != null) {
            printLine(false, "非油实收:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getActualAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "actualAmount"));
        }
        /*订单金额 start*/
        if (statisticsInfoBean.getStatisticsData().getOrderAmount() != null) {
            printLine(false, "订单总额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getOrderAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderAmount"));
        }
        /*手续费 start*/
        if (statisticsInfoBean.getStatisticsData().getTotalTradeFee() != null) {
            printLine(false, "手续费:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalTradeFee().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalTradeFee"));

        }
        /*实充余额 start*/
        if (statisticsInfoBean.getStatisticsData().getTotalRechargeBalance() != null) {
            printLine(false, "实充余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalRechargeBalance().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalRechargeBalance"));
        }

        /*赠送余额 start*/
        if (statisticsInfoBean.getStatisticsData().getTotalGiveBalance() != null) {
            printLine(false, "赠送余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalGiveBalance().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalGiveBalance"));

        }
        /*充值手续费 start*/
        if (statisticsInfoBean.getStatisticsData().getRechargeTradeFee() != null) {
            printLine(false, "充值手续费:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getRechargeTradeFee().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeTradeFee"));

        }
        /*加油应收 start*/
        if (statisticsInfoBean.getStatisticsData().getOilTotalAmount() != null) {
            printLine(false, "加油应收:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getOilTotalAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilTotalAmount"));
        }
        /*非油应收 start*/
        if (statisticsInfoBean.getStatisticsData().getUnOilTotalAmount() != null) {
            printLine(false, "非油应收:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getUnOilTotalAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "unOilTotalAmount"));
        }
        /*退款总额 start*/
        if (statisticsInfoBean.getStatisticsData().getRefundAmount() != null) {
            printLine(false, "退款总额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getRefundAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "refundAmount"));

        }
        /*优惠金额 start*/
        if (statisticsInfoBean.getStatisticsData().getDiscountAmount() != null) {
            printLine(false, "优惠金额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getDiscountAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "discountAmount"));

        }
        /*实收总额 start*/
        if (statisticsInfoBean.getStatisticsData().getReceiptAmount() != null) {
            printLine(false, "实收总额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getReceiptAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "receiptAmount"));
        }
        /*充值退款 start*/
        if (statisticsInfoBean.getStatisticsData().getRechargeRefundAmount() != null) {
            printLine(false, "充值退款:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getRechargeRefundAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "rechargeRefundAmount"));
        }
        /*会员余额 start*/
        if (statisticsInfoBean.getStatisticsData().getMerchantMemberBalance() != null) {
            printLine(false, "会员余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getMerchantMemberBalance().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "merchantMemberBalance"));
        }
        /*结算金额 start*/
        if (statisticsInfoBean.getStatisticsData().getTotalSettleAmount() != null) {
            printLine(false, "结算金额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalSettleAmount().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalSettleAmount"));
        }
        /*实收余额 start*/
        if (statisticsInfoBean.getStatisticsData().getTotalReceiptBalance() != null) {
            printLine(false, "实收余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalReceiptBalance().getContent()), PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "totalReceiptBalance"));

        }
        // One blank line separates the summary amounts from whatever follows.
        mPrinterWriter.printLineFeed();//换行

    }

    //===================加油型API==================
    public void printOil() throws IOException {
        // Prints up to three tables (products, nozzles, staff), each gated by its own template
        // entry. A disabled entry drops that table together with its heading. The product and
        // nozzle tables share a pattern: centered heading, dashed line, a title row, then one data
        // row per list item, or a single total row when the list is missing or empty.
        mPrinterWriter.setAlignCenter();//居中
        mPrinterWriter.setFontSize(0);//1 默认  小号字体
        PrintTemplateDetails oilsStatistics = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsStatisticsInfo");
        if (oilsStatistics != null && oilsStatistics.available == 1) {
            mPrinterWriter.setAlignCenter();//居中
            printLine(true, "油品统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDetailTitle"));
            mPrinterWriter.setAlignLeft();//居左
            mPrinterWriter.setFontSize(0);//1 默认  小号字体
            mPrinterWriter.printDashedLine();//虚线
            mPrinterWriter.printLineFeed();//换行
            // The title row applies the same per-column template checks as the data rows, so
            // labels and values line up whatever columns are enabled.
            getOilPrint(true, null, null);//油品的title
            mPrinterWriter.printLineFeed();//换行
            if (statisticsInfoBean.getOilsData() != null && statisticsInfoBean.getOilsData().getOilsList() != null && statisticsInfoBean.getOilsData().getOilsList().size() > 0) {
                for (int i = 0; i < statisticsInfoBean.getOilsData().getOilsList().size(); i++) {
                    getOilPrint(false, statisticsInfoBean.getOilsData().getOilsList().get(i), null);

                }
            } else {
                //无数据时打印合计行
                getOilPrint(false, null, null);
            }
            mPrinterWriter.printLineFeed();//换行
            mPrinterWriter.printLineFeed();//换行
        }
        /**
         * 油枪统计
         */
        PrintTemplateDetails gunsStatistics = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsStatisticsInfo");
        if (gunsStatistics != null && gunsStatistics.available == 1) {
            mPrinterWriter.setAlignCenter();//居中
            printLine(true, "油枪统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsDetailTitle"));
            mPrinterWriter.setAlignLeft();//居左
            mPrinterWriter.setFontSize(0);//1 默认  小号字体
            mPrinterWriter.printDashedLine();//虚线
            mPrinterWriter.printLineFeed();//换行
            getOilGunPrint(true, null, null);//油枪的title
            mPrinterWriter.printLineFeed();//换行

            if (statisticsInfoBean.getGunsData() != null && statisticsInfoBean.getGunsData().getGunsList() != null && statisticsInfoBean.getGunsData().getGunsList().size() > 0) {
                for (int i = 0; i < statisticsInfoBean.getGunsData().getGunsList().size(); i++) {
                    getOilGunPrint(false, statisticsInfoBean.getGunsData().getGunsList().get(i), null);
                }
            } else {
                //无数据时打印合计行
                getOilGunPrint(false, null, null);
                // The empty nozzle table gets one blank line after its total row. A nozzle table
                // with data gets none, while the product table gets two in both cases.
                mPrinterWriter.printLineFeed();//换行
            }
        }
        /**
         * 员工统计
         */
        PrintTemplateDetails employeeStatistics = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "employeeStatisticsInfo");

        // The staff table also needs batchHandover on the bean. Without it the table does not
        // print even when its template entry is enabled.
        if (employeeStatistics != null && employeeStatistics.available == 1 && statisticsInfoBean.batchHandover) {
            mPrinterWriter.printLineFeed();//换行
            mPrinterWriter.setAlignCenter();//居中
            printLine(true, "员工统计", "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "employeeDetailTitle"));
            mPrinterWriter.printDashedLine();//虚线
            mPrinterWriter.setAlignLeft();//居左
            // The staff heading is a fixed four-column line (staff, count, discount, receivable)
            // and does not follow template column settings.
            mPrinterWriter.printInOneLine("员工", "笔数", "优惠", "应收", 0);//四个数据
            mPrinterWriter.printLineFeed();//换行
            //员工统计 最多四个数据
            if (statisticsInfoBean.getShiftStaff() != null && statisticsInfoBean.getShiftStaff().size() > 0) {
                for (int i = 0; i < statisticsInfoBean.getShiftStaff().size(); i++) {
                    // The default handover person is left out. The match compares
                    // defaultHandoverId with the staff id converted to a string.
                    if (statisticsInfoBean.batchHandover) {
                        //跳过默认交接人
                        if (statisticsInfoBean.defaultHandoverId.equals(String.valueOf(statisticsInfoBean.getShiftStaff().get(i).getStaffId()))) {
                            continue;
                        }
                    }
                    // Sums each staff member's per-product refund amount, refund discount and
                    // order amount. A null oilStatistics list leaves all three at 0.
                    List<OilStatisticsBean> oilStatistics = statisticsInfoBean.getShiftStaff().get(i).oilStatistics;
                    double refundAmt = 0;
                    double refundDiscountableAmt = 0;
                    double GetOrderAmtDetails = 0;
                    if (oilStatistics != null) {
                        for (int j = 0; j < statisticsInfoBean.getShiftStaff().get(i).oilStatistics.size(); j++) {
                            refundAmt = refundAmt + statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).refundAmt;//油品退款总金额
                            refundDiscountableAmt = refundDiscountableAmt + statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).refundDiscountableAmt;//优惠
                            GetOrderAmtDetails = GetOrderAmtDetails + statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).getOrderAmtDetails();
                        }

                    }

                    // Refund amount and refund discount are combined through BigDecimalUtils with
                    // 2 as the scale argument, giving a string result.
                    String refundAmount = BigDecimalUtils.add(refundAmt, refundDiscountableAmt, 2);//退款总金额 + 退款优惠
                    BigDecimalUtils.subtract(Double.valueOf(GetOrderAmtDetails), Double.valueOf(Double.parseDouble(refundAmount)), 2);
                    double receiptTotal;//应收 = 交易金额 + 优惠金额
                    // Receivable combines the staff member's total trade amount and total discount
                    // through BigDecimalUtils, and is 0 when statistics is null.
                    if (statisticsInfoBean.getShiftStaff().get(i).statistics != null) {
                        receiptTotal = BigDecimalUtils.addToDouble(statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalTradeAmt(), statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt(), 2);
                    } else {
                        receiptTotal = 0;
                    }

                    // A staff row prints only when the trade count, the discount or the receivable
                    // is above zero. For example, count 0, discount 0 and receivable 0 drops the
                    // row, while count 0 with discount 2.00 keeps it.
                    if (statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt() > 0 || (statisticsInfoBean.getShiftStaff().get(i).statistics != null && statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt() > 0) || receiptTotal > 0) {
                        // receiptTotal is appended as a plain double, so 105.5 prints as "￥105.5"
                        // and 100 as "￥100.0". The discount cell goes through keepTwoSecimalStr,
                        // and "0.00" is used when statistics is null.
                        mPrinterWriter.printInOneLine(statisticsInfoBean.getShiftStaff().get(i).getStaff(), statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt() + "", "￥" + (statisticsInfoBean.getShiftStaff().get(i).statistics != null ? SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt()) : "0.00"), "￥" + receiptTotal, 0);//四个数据
                        mPrinterWriter.printLineFeed();//换行
                    }
                }
            }
        }
    }

    /**
     * 油品
     *
     * @param isTile   是否是标题
     * @param printEnt 数据
     * @param dataList 合计数据
     */
    public void getOilPrint(boolean isTile, ReceiptDataDetailsInfo.OilsDataBean.OilsListBean printEnt, Map<String, String> dataList) {
        // Builds one product-table row: with isTile the column labels, otherwise the values of
        // printEnt, or a "合计:" total row when printEnt is null. Each enabled template key adds one
        // entry to both lists, so labels and values have the same count and order. Total values
        // come from the dataList keys cnt, dis, tradeCnt and totalOrderReceivable, or are zeros
        // when dataList is null.
        List<String> printTitleList = new ArrayList<>();
        List<String> printNumList = new ArrayList<>();
        String oilName;
        try {

            PrintTemplateDetails oilsDetail = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDetail");
            boolean can_print = oilsDetail != null && oilsDetail.available == 1;
            if (can_print) {
                printTitleList.add("油品 ");//油品名称
                if (printEnt != null) {
                    oilName = printEnt.getDataName();//油品名称

                    printNumList.add(oilName);
                } else {
                    oilName = "合计:";//统计名称

                    printNumList.add(oilName);
                }
            }
            PrintTemplateDetails oilsQuantity = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsQuantity");
            can_print = oilsQuantity != null && oilsQuantity.available == 1;
            if (can_print) {
                printTitleList.add("升数/千克");//升数
                String oilCount;//升数
                if (printEnt != null) {
                    // Product data rows show the quantity without a unit; only total rows append
                    // "L".
                    oilCount = SomeUtils.twoSecimalStr(printEnt.getDataWeight());
                    printNumList.add(oilCount);
                } else {
                    if (dataList != null) {
                        oilCount = SomeUtils.twoSecimalStr(dataList.get("cnt")) + "L";
                    } else {
                        oilCount = "0.00" + "L";
                    }
                    printNumList.add(oilCount);
                }
            }
            PrintTemplateDetails oilsDiscountAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDiscountAmount");
            can_print = oilsDiscountAmount != null && oilsDiscountAmount.available == 1;
            if (can_print) {
                printTitleList.add("优惠金额");//优惠金额
                String totalDiscountAmount;//优惠金额
                if (printEnt != null) {
                    totalDiscountAmount = "￥" + SomeUtils.twoSecimalStr(printEnt.getDiscountAmount());
                    printNumList.add(totalDiscountAmount);
                } else {
                    if (dataList != null) {
                        totalDiscountAmount = "￥" + SomeUtils.twoSecimalStr(dataList.get("dis"));//优惠
                    } else {
                        totalDiscountAmount = "￥" + "0.00";//优惠
                    }
                    printNumList.add(totalDiscountAmount);
                }
            }
            PrintTemplateDetails oilsOrderCount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsOrderCount");
            can_print = oilsOrderCount != null && oilsOrderCount.available == 1;
            if (can_print) {
                printTitleList.add("笔数");//笔数
                String countNumber;//笔数
                if (printEnt != null) {
                    countNumber = String.valueOf(printEnt.getOrderCnt());//笔数
                    printNumList.add(countNumber);
                } else {
                    if (dataList != null) {
                        // The total count is the map's string as is, while the other total cells
                        // go through the formatting helper.
                        countNumber = dataList.get("tradeCnt");
                    } else {
                        countNumber = "0";
                    }
                    printNumList.add(countNumber);
                }
            }
            PrintTemplateDetails oilsReceiptAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsReceiptAmount");
            can_print = oilsReceiptAmount != null && oilsReceiptAmount.available == 1;
            if (can_print) {
                printTitleList.add("应收");//应收
                String receiptMoney;//应收
                if (printEnt != null) {
                    receiptMoney = "￥" + SomeUtils.twoSecimalStr(printEnt.getReceivableAmount());//应收
                    printNumList.add(receiptMoney);
                } else {
                    if (dataList != null) {
                        receiptMoney = "￥" + SomeUtils.twoSecimalStr(dataList.get("totalOrderReceivable"));//应收
                    } else {
                        receiptMoney = "￥" + "0.00";//应收
                    }
                    printNumList.add(receiptMoney);
                }
            }

            // The lists hold one entry per enabled column, in the fixed order name, quantity,
            // discount, count, receivable. Unused slots of the four-column line are padded with
            // "". All five print the first column on a line of its own and the other four on the
            // next. With no column enabled the lists are empty, no case matches and nothing is
            // printed.
            switch (printTitleList.size()) {
                case 1:
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), "", "", "", 0);//四个数据
                    break;
                case 2:
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), isTile ? printTitleList.get(1) : printNumList.get(1), "", "", 0);//四个数据
                    break;
                case 3:

                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), isTile ? printTitleList.get(1) : printNumList.get(1), isTile ? printTitleList.get(2) : printNumList.get(2), "", 0);//四个数据
                    break;
                case 4:
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), isTile ? printTitleList.get(1) : printNumList.get(1), isTile ? printTitleList.get(2) : printNumList.get(2), isTile ? printTitleList.get(3) : printNumList.get(3), 0);//四个数据
                    break;
                case 5:
                    printLine(true, isTile ? printTitleList.get(0) : printNumList.get(0), "", null);
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(1) : printNumList.get(1), isTile ? printTitleList.get(2) : printNumList.get(2), isTile ? printTitleList.get(3) : printNumList.get(3), isTile ? printTitleList.get(4) : printNumList.get(4), 0);//四个数据
                    break;
            }

        } catch (Exception e) {
            // Only the message is logged and the exception is not rethrown, so printOil carries on
            // with the next row.
            Log.e("TAG", "打印异常");
        }


    }

    /**
     * Nozzle-table counterpart of getOilPrint, with the same column order, the same dataList keys
     * and the same zero totals, but gated by the guns template keys. In a data row the quantity is
     * formatted with keepTwoSecimalStr, whereas the product row uses twoSecimalStr.
     */
    public void getOilGunPrint(boolean isTile, ReceiptDataDetailsInfo.GunsDataBean.GunsListBean printEnt, Map<String, String> dataList) {
        List<String> printTitleList = new ArrayList<>();
        List<String> printNumList = new ArrayList<>();
        try {
            PrintTemplateDetails gunsDetail = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsDetail");
            boolean can_print = gunsDetail != null && gunsDetail.available == 1;
            if (can_print) {
                printTitleList.add("油枪号");//油枪号
                String gunName;
                if (printEnt != null) {
                    gunName = printEnt.getDataName();
                    printNumList.add(gunName);
                } else {
                    gunName = "合计:";
                    printNumList.add(gunName);
                }
            }
            PrintTemplateDetails gunsQuantity = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsQuantity");
            can_print = gunsQuantity != null && gunsQuantity.available == 1;
            if (can_print) {
                printTitleList.add("升数/千克");//升数
                String oilWeight;
                if (printEnt != null) {
                    oilWeight = SomeUtils.keepTwoSecimalStr(printEnt.getDataWeight());//升数
                    printNumList.add(oilWeight);
                } else {
                    if (dataList != null) {
                        oilWeight = SomeUtils.twoSecimalStr(dataList.get("cnt")) + "L";
                    } else {
                        oilWeight = "0.00" + "L";
                    }
                    printNumList.add(oilWeight);
                }
            }
            PrintTemplateDetails gunsDiscountAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsDiscountAmount");
            can_print = gunsDiscountAmount != null && gunsDiscountAmount.available == 1;
            if (can_print) {
                printTitleList.add("优惠金额");//优惠金额
                String totalDiscountAmount;//优惠金额
                if (printEnt != null) {
                    totalDiscountAmount = "￥" + SomeUtils.twoSecimalStr(printEnt.getDiscountAmount());
                    printNumList.add(totalDiscountAmount);
                } else {
                    if (dataList != null) {
                        totalDiscountAmount = "￥" + SomeUtils.twoSecimalStr(dataList.get("dis"));//优惠
                    } else {
                        totalDiscountAmount = "￥" + "0.00";//优惠
                    }
                    printNumList.add(totalDiscountAmount);
                }
            }
            PrintTemplateDetails gunsOrderCount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsOrderCount");
            can_print = gunsOrderCount != null && gunsOrderCount.available == 1;
            if (can_print) {
                printTitleList.add("笔数");//笔数
                String countNumber;//笔数
                if (printEnt != null) {
                    countNumber = String.valueOf(printEnt.getOrderCnt());//笔数
                    printNumList.add(countNumber);
                } else {
                    if (dataList != null) {
                        countNumber = dataList.get("tradeCnt");
                    } else {
                        countNumber = "0";
                    }
                    printNumList.add(countNumber);
                }
            }
            PrintTemplateDetails gunsReceiptAmount = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsReceiptAmount");
            can_print = gunsReceiptAmount != null && gunsReceiptAmount.available == 1;
            if (can_print) {
                printTitleList.add("应收");//应收
                String receiptMoney;//应收
                if (printEnt != null) {
                    receiptMoney = "￥" + SomeUtils.twoSecimalStr(printEnt.getReceivableAmount());//应收
                    printNumList.add(receiptMoney);
                } else {
                    if (dataList != null) {
                        receiptMoney = "￥" + SomeUtils.twoSecimalStr(dataList.get("totalOrderReceivable"));//应收
                    } else {
                        receiptMoney = "￥" + "0.00";//应收
                    }
                    printNumList.add(receiptMoney);
                }
            }
            // The column count picks the layout. Up to four columns share one four-slot line with
            // empty slots filled by "". For example, with number, quantity and count enabled, the
            // title row is 油枪号, 升数/千克, 笔数 and one empty slot. With all five, the first goes on its
            // own line through printLine with no template, at font 0, and the other four follow on
            // one line. With none enabled, nothing prints.
            switch (printTitleList.size()) {
                case 1:
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), "", "", "", 0);//四个数据
                    break;
                case 2:
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), isTile ? printTitleList.get(1) : printNumList.get(1), "", "", 0);//四个数据
                    break;
                case 3:

                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), isTile ? printTitleList.get(1) : printNumList.get(1), isTile ? printTitleList.get(2) : printNumList.get(2), "", 0);//四个数据
                    break;
                case 4:
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(0) : printNumList.get(0), isTile ? printTitleList.get(1) : printNumList.get(1), isTile ? printTitleList.get(2) : printNumList.get(2), isTile ? printTitleList.get(3) : printNumList.get(3), 0);//四个数据
                    break;
                case 5:
                    printLine(true, isTile ? printTitleList.get(0) : printNumList.get(0), "", null);
                    mPrinterWriter.printInOneLine(isTile ? printTitleList.get(1) : printNumList.get(1), isTile ? printTitleList.get(2) : printNumList.get(2), isTile ? printTitleList.get(3) : printNumList.get(3), isTile ? printTitleList.get(4) : printNumList.get(4), 0);//四个数据
                    break;
            }
        } catch (Exception e) {
            // Logs and continues, as in getOilPrint, so one failed nozzle row does not stop the
            // rest of the table.
            Log.e("TAG", "打印异常");
        }
    }
}
