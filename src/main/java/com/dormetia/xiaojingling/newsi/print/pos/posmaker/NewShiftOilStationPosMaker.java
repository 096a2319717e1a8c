/*
 * Builds the list of receipt print entries for a shift handover at an oil station, using the data
 * in a ReceiptDataDetailsInfo. getPrintData is the entry point. It clears the shared buffers and
 * writes a title and a time and store header. It then adds the oil, oil-gun and employee sections
 * and the other-statistics section, and ends with an optional QR entry. Every element is gated by
 * a PrintTemplateDetails row, looked up by name under the shift template type. That row's
 * available flag decides whether the element prints, and its fontSize picks the font. All output
 * goes through printLine and printNewline into the sunMiPrints list, which getPrintData returns.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.OilStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.ReceiptDataDetailsInfo;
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
import java.util.List;
import java.util.Map;

/**
 * Implements IPosMaker. An instance keeps its result list and scratch buffer between calls, so
 * each getPrintData call rebuilds the list in place and does not start a new one.
 */
public class NewShiftOilStationPosMaker implements IPosMaker {
    /**
     * Source data for the whole receipt. The type, printType, batchHandover, nextDayList and
     * defaultHandoverId fields, and the statistics, oils, guns, other and staff getters, drive
     * which sections print.
     */
    private ReceiptDataDetailsInfo statisticsInfoBean;
    private String operatorName;
    /**
     * Latest operator, read once at construction. Its isAB flag chooses between the two layouts in
     * getPrintData.
     */
    private OperatorInfo operator;
    /**
     * Scratch buffer that printLine fills and empties for each entry. It never holds text between
     * calls.
     */
    StringBuilder msgDetail = new StringBuilder();;

    /**
     * Uses the given operatorName when it is non-empty. Otherwise it falls back to the bean's
     * operatorName, so the bean must be non-null whenever no name is passed.
     */
    public NewShiftOilStationPosMaker(ReceiptDataDetailsInfo statisticsInfoBean,String operatorName){
        this.statisticsInfoBean=statisticsInfoBean;
        operator = XjlApp.app.queryLatestOperator();
        if (TextUtils.isEmpty(operatorName)){
            this.operatorName= this.statisticsInfoBean.operatorName;
        }else {
            this.operatorName=operatorName;
        }
    }

    /**
     * Output list. It is cleared at the start of getPrintData and returned as is, so a caller that
     * keeps the returned list sees it change on the next call.
     */
    List<PosPrintInfo> sunMiPrints = new ArrayList<>();
    /**
     * Template type used for every template lookup in this class, including the direct
     * PrintTemplateSQLUtils calls in the column builders.
     */
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.SHIFT_TEMPLATE.getNumber();
    @Override
    public List<PosPrintInfo> getPrintData() {
        // Both buffers are reset so that a repeated call does not append to the previous receipt.
        sunMiPrints.clear();
        msgDetail.delete(0,msgDetail.length());
        // With no data the list comes back empty, not null.
        if (statisticsInfoBean == null) return sunMiPrints;
        String titleName;
        // Type 0 uses the plain operator name as the title. Any other type appends " - 补打", and
        // type 1 also prints an extra time line below.
        if(statisticsInfoBean.type==0){
            titleName=operatorName;
        }else {
            titleName=operatorName+" - 补打";
        }
        // One try covers all sections. An exception ends the build early, and the entries added so
        // far are still returned.
        try {
            // The "statisticsInfo" row gates the title, the header lines and the oil and employee
            // sections. The other-statistics and QR parts below are checked separately.
            PrintTemplateDetails statisticsInfo = getPrintDetails("statisticsInfo");
            if (statisticsInfo != null && statisticsInfo.available == 1) {

                // Titles longer than 9 characters print left aligned and are followed by a blank
                // line. A 10-character title takes this branch, while a 9-character one prints
                // centred with no blank line. If the "title" row exists but is not available,
                // printLine emits nothing in either case.
                if(!TextUtils.isEmpty(titleName)&&titleName.length()>9){
                    printLine(false,titleName,getPrintDetails("title"));
                    printNewline(1);
                }else {
                    printLine(true, titleName, getPrintDetails("title"));
                }

                // A divider with null details always prints, because printLine emits null-details
                // lines unconditionally.
                printLine(true, PrintFormatHelper.getOneLine58(), null);

                // The same "timeLimit" row is passed to twoLineTitle for layout and to printLine
                // for gating and font, so disabling it hides both time lines.
                printLine(false, PrintFormatHelper.twoLineTitle("开始时间:", statisticsInfoBean.beginTime, 0, getPrintDetails("timeLimit")),
                        getPrintDetails("timeLimit"));
                printLine(false, PrintFormatHelper.twoLineTitle("结束时间:", statisticsInfoBean.endTime, 0, getPrintDetails("timeLimit")),
                        getPrintDetails("timeLimit"));
                if (statisticsInfoBean.type==1){
                    // The current device time is added only for type 1, next to the stored begin
                    // and end times.
                    printLine(false, PrintFormatHelper.twoLineTitle("补打时间:", TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss"), 0, getPrintDetails("timeLimit")),
                            getPrintDetails("timeLimit"));
                }
                printLine(false, PrintFormatHelper.twoLineTitle("门店名称:", statisticsInfoBean.merchantName, 0, getPrintDetails("storeName")),
                        getPrintDetails("storeName"));
                // An operator whose isAB is anything other than "1", including null, always gets
                // the oil and employee sections. With isAB "1" they print only when printType is
                // 2.
                if (!"1".equals(operator.isAB)) {
                    printOil();
                    printEmployee();
                }else {
                    if (statisticsInfoBean.printType==2){
                        printOil();
                        printEmployee();
                    }
                }
            }
            //其它统计;
            PrintTemplateDetails otherStatisticsInfo = getPrintDetails("otherStatisticsInfo");
            if (otherStatisticsInfo != null && otherStatisticsInfo.available == 1) {

                //其他统计数据类型;
                PrintTemplateDetails statisticsType = getPrintDetails("statisticsType");
                // The per-period layout needs "statisticsType" enabled and exactly two entries in
                // nextDayList. A list of one or three entries falls through to the single summary
                // in the else branch.
                if (statisticsType != null && statisticsType.available == 1
                        && statisticsInfoBean.nextDayList!=null&&statisticsInfoBean.nextDayList.size()==2){
                    printNewline(1);

                    printLine(true, "其他统计", getPrintDetails("otherDetailTitle"));
                    printLine(true, PrintFormatHelper.getOneLine58(), null);
                    for (ReceiptDataDetailsInfo nextDayStatisticsInfo :statisticsInfoBean.nextDayList){
                        // An entry with no statistics data skips its time range and column header
                        // but can still print its other-list rows below.
                        if(nextDayStatisticsInfo.getStatisticsData()!=null){
                            String startTime="",endTime="";
                            // An empty start or end content leaves the time as "", so the line
                            // prints with a blank value.
                            if (!TextUtils.isEmpty(nextDayStatisticsInfo.getStatisticsData().getStartTime().getContent())){
                                startTime=nextDayStatisticsInfo.getStatisticsData().getStartTime().getContent();
                            }
                            if (!TextUtils.isEmpty(nextDayStatisticsInfo.getStatisticsData().getEndTime().getContent())){
                                endTime=nextDayStatisticsInfo.getStatisticsData().getEndTime().getContent();
                            }
                            printLine(false, PrintFormatHelper.twoLineTitle("开始时间:", startTime, 0, getPrintDetails("otherDetailTitle")),
                                    getPrintDetails("otherDetailTitle"));
                            printLine(false, PrintFormatHelper.twoLineTitle("结束时间:", endTime, 0, getPrintDetails("otherDetailTitle")),
                                    getPrintDetails("otherDetailTitle"));
                            // Column header sent with null details, so it prints whenever this
                            // entry has statistics data.
                            printLine(false, PrintFormatHelper.threeLineTitle("支付方式 ", "实收/笔数 ", "充值/笔数", 0), null);
                        }
                        if(nextDayStatisticsInfo.getOtherData()!=null){
                            if (nextDayStatisticsInfo.getOtherData().getOtherList()!=null){
                                for (ReceiptDataDetailsInfo.OtherDataBean.OtherListBean otherListBean :nextDayStatisticsInfo.getOtherData().getOtherList()){
                                    // Each row reads name, then "￥trade/count", then
                                    // "￥recharge/count", with both amounts passed through
                                    // SomeUtils.keepTwoSecimalStr.
                                    printLine(false, PrintFormatHelper.threeLineTitle(otherListBean.getDataName(), "￥"+SomeUtils.keepTwoSecimalStr(otherListBean.getTradeAmount())+"/"+otherListBean.getTradeCnt(), "￥"+SomeUtils.keepTwoSecimalStr(otherListBean.getRechargeAmount())+"/"+otherListBean.getRechargeCnt(), 0), null);
                                }
                            }
                        }
                        // A blank line follows every entry, so two entries give two separated
                        // blocks.
                        printNewline(1);
                    }
                }else {
                    // Summary layout built from the top-level bean's other data, not from
                    // nextDayList.
                    printNewline(1);
                    //非AB班显示标题;
                    if (!"1".equals(operator.isAB)) {
                        printLine(true, "其他统计", getPrintDetails("otherDetailTitle"));
                        printLine(true, PrintFormatHelper.getOneLine58(), null);
                    }
                    printLine(false, PrintFormatHelper.threeLineTitle("支付方式 ", "实收/笔数 ", "充值/笔数", 0), null);
                    // Rows print only when other data exists and its otherDetail is available. An
                    // empty or null list leaves just the column header.
                    if (statisticsInfoBean.getOtherData() != null && statisticsInfoBean.getOtherData().getOtherDetail()
                            .getAvailable() == 1) {
                        if (statisticsInfoBean.getOtherData().getOtherList() != null && statisticsInfoBean.getOtherData()
                                .getOtherList()
                                .size() > 0) {
                            for (ReceiptDataDetailsInfo.OtherDataBean.OtherListBean otherListBean : statisticsInfoBean
                                    .getOtherData
                                            ().getOtherList()) {
                                // Same three columns as the per-period rows, except that the
                                // recharge amount here is not prefixed with "￥".
                                printLine(false, PrintFormatHelper.threeLineTitle(otherListBean.getDataName(), "￥" +
                                        SomeUtils.keepTwoSecimalStr(otherListBean.getTradeAmount()) + "/" + otherListBean
                                        .getTradeCnt(), SomeUtils
                                        .keepTwoSecimalStr(otherListBean.getRechargeAmount()) + "/" + otherListBean
                                        .getRechargeCnt(), 0), null);

                            }
                        }
                    }
                }
            }

            // Used when the QR template row has empty content, so the image entry then carries "".
            String msg = "";
            // The QR entry is added only on devices that SmartDeviceUtils reports as SunMi or
            // LianDi. Other devices skip it even when the template is enabled.
            PrintTemplateDetails temDetails = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "qrCode");
            if (temDetails != null && temDetails.available == 1) {
                if (SmartDeviceUtils.isSunMiDevices() || SmartDeviceUtils.isLianDiDevice()) {
                    // The template's content becomes a centred entry of type PRINT_TYPE_BAR_IMAGE,
                    // not a text line.
                    sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER,
                            TextUtils.isEmpty(
                                    temDetails.getContent()) ? msg : temDetails.getContent(),
                            PosPrintInfo.TEXT_NORMAL_FONT, PosPrintInfo.PRINT_TYPE_BAR_IMAGE));
                }
            }
            // Trailing blank line, added whether or not the QR entry was printed.
            printNewline(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sunMiPrints;
    }

    /**
     * Prints the top-level amounts in a fixed order, then the oil and oil-gun tables. Each amount
     * line needs a non-null field and an available template row of the matching name. If
     * statistics data is null, the whole method, tables included, is skipped.
     */
    public void printOil(){
        if(statisticsInfoBean.getStatisticsData()==null){return;}

        if(statisticsInfoBean.getStatisticsData().getOilActualAmount()!=null){
            // Label and amount are merged into one two-column line by twoLineTitle. The amount is
            // "￥" plus the field's content passed through keepTwoSecimalStr.
            printLine(false, PrintFormatHelper.twoLineTitle("加油实收:", "￥"+ SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getOilActualAmount().getContent()), 0, getPrintDetails("oilActualAmount")),
                    getPrintDetails("oilActualAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getActualAmount()!=null){
            printLine(false, PrintFormatHelper.twoLineTitle("非油实收:", "￥"+ SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getActualAmount().getContent()), 0, getPrintDetails("actualAmount")),
                    getPrintDetails("actualAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getOrderAmount()!=null){
            printLine(false, PrintFormatHelper.twoLineTitle("订单总额:", "￥"+ SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getOrderAmount().getContent()), 0, getPrintDetails("orderAmount")),
                    getPrintDetails("orderAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getTotalTradeFee()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("手续费:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalTradeFee().getContent()), 0, getPrintDetails("totalTradeFee")),
                    getPrintDetails("totalTradeFee"));
        }
        if(statisticsInfoBean.getStatisticsData().getTotalRechargeBalance()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("实充余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalRechargeBalance().getContent()), 0, getPrintDetails("totalRechargeBalance")),
                    getPrintDetails("totalRechargeBalance"));
        }
        if(statisticsInfoBean.getStatisticsData().getTotalGiveBalance()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("赠送余额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalGiveBalance().getContent()), 0, getPrintDetails("totalGiveBalance")),
                    getPrintDetails("totalGiveBalance"));
        }
        if(statisticsInfoBean.getStatisticsData().getRechargeTradeFee()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("充值手续费:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getRechargeTradeFee().getContent()), 0, getPrintDetails("rechargeTradeFee")),
                    getPrintDetails("rechargeTradeFee"));
        }
        if(statisticsInfoBean.getStatisticsData().getOilTotalAmount()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("加油应收:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getOilTotalAmount().getContent()), 0, getPrintDetails("oilTotalAmount")),
                    getPrintDetails("oilTotalAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getUnOilTotalAmount()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("非油应收:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getUnOilTotalAmount().getContent()), 0, getPrintDetails("unOilTotalAmount")),
                    getPrintDetails("unOilTotalAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getRefundAmount()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("退款总额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getRefundAmount().getContent()), 0, getPrintDetails("refundAmount")),
                    getPrintDetails("refundAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getDiscountAmount()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("优惠金额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getDiscountAmount().getContent()), 0, getPrintDetails("discountAmount")),
                    getPrintDetails("discountAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getReceiptAmount()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("实收总额:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getReceiptAmount().getContent()), 0, getPrintDetails("receiptAmount")),
                    getPrintDetails("receiptAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getRechargeRefundAmount()!=null) {
            printLine(false, PrintFormatHelper.twoLineTitle("充值退款:", "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getRechargeRefundAmount().getContent()), 0, getPrintDetails("rechargeRefundAmount")),
                    getPrintDetails("rechargeRefundAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getMerchantMemberBalance()!=null){
            printLine(false, PrintFormatHelper.twoLineTitle("会员余额:", "￥"+ SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getMerchantMemberBalance().getContent()), 0, getPrintDetails("merchantMemberBalance")),
                    getPrintDetails("merchantMemberBalance"));
        }
        if(statisticsInfoBean.getStatisticsData().getTotalSettleAmount()!=null){
            printLine(false, PrintFormatHelper.twoLineTitle("结算金额:", "￥"+ SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalSettleAmount().getContent()), 0, getPrintDetails("totalSettleAmount")),
                    getPrintDetails("totalSettleAmount"));
        }
        if(statisticsInfoBean.getStatisticsData().getTotalReceiptBalance()!=null){
            printLine(false, PrintFormatHelper.twoLineTitle("实收余额:", "￥"+ SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getStatisticsData().getTotalReceiptBalance().getContent()), 0, getPrintDetails("totalReceiptBalance")),
                    getPrintDetails("totalReceiptBalance"));
        }
        //油品统计
        PrintTemplateDetails gunStatisticsInfo = getPrintDetails("oilsStatisticsInfo");
        if (gunStatisticsInfo!=null&&gunStatisticsInfo.available==1) {
            printNewline(1);
            printLine(true, "油品统计", getPrintDetails("gunsDetailTitle"));
            printLine(true, PrintFormatHelper.getOneLine58(), null);
            // A call with titleType true prints the column header. The data arguments are ignored
            // because only the title strings are chosen.
            getOilPrint(true, null, null);
            if (statisticsInfoBean.getOilsData()!=null&&statisticsInfoBean.getOilsData().getOilsList()!=null&&statisticsInfoBean.getOilsData().getOilsList().size()>0) {
                for (int i=0;i<statisticsInfoBean.getOilsData().getOilsList().size();i++){
                    // One row per oil entry, in list order.
                    getOilPrint(false, statisticsInfoBean.getOilsData().getOilsList().get(i), null);
                }
            }else{
                // With no oil list, a totals row is printed instead. Because the map is null, it
                // reads "合计:", "0.00L", "￥0.00", "0", "￥0.00", limited to the enabled columns.
                getOilPrint(false, null, null);
            }
        }

        //油枪统计
        PrintTemplateDetails gunInfo = getPrintDetails("gunsStatisticsInfo");
        if (gunInfo!=null&&gunInfo.available==1) {
            printNewline(1);
            printLine(true, "油枪统计", getPrintDetails("gunsDetailTitle"));
            printLine(true, PrintFormatHelper.getOneLine58(), null);
            getOilGunPrint(true, null, null);
            if (statisticsInfoBean.getGunsData()!=null&&statisticsInfoBean.getGunsData().getGunsList()!=null&&statisticsInfoBean.getGunsData().getGunsList().size()>0) {
                for (int i=0;i<statisticsInfoBean.getGunsData().getGunsList().size();i++){
                    getOilGunPrint(false, statisticsInfoBean.getGunsData().getGunsList().get(i), null);
                }
            }else{
                getOilGunPrint(false, null, null);
            }
        }
    }

    /**
     * The employee table needs the "employeeStatisticsInfo" row to be available and batchHandover
     * to be true. Only then are the title, divider and four-column header printed.
     */
    public void printEmployee(){
        PrintTemplateDetails employee = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "employeeStatisticsInfo");
        if (employee!=null&&employee.available==1&&statisticsInfoBean.batchHandover==true) {
            printNewline(1);
            printLine(true, "员工统计", getPrintDetails("employeeDetailTitle"));
            printLine(true, PrintFormatHelper.getOneLine58(), null);
            printLine(false, PrintFormatHelper.fourLineTitle("员工", "笔数", "优惠", "应收", 0), null);
            if (statisticsInfoBean.getShiftStaff() != null && statisticsInfoBean.getShiftStaff()
                    .size() > 0) {
                for (int i = 0; i < statisticsInfoBean.getShiftStaff().size(); i++) {
                    // Skips the staff member whose id, turned into a string, equals
                    // defaultHandoverId. A null defaultHandoverId throws here, which stops the
                    // build in getPrintData's catch.
                    if (!statisticsInfoBean.defaultHandoverId
                            .equals(String.valueOf(statisticsInfoBean.getShiftStaff().get(i).getStaffId())) ){
                        List<OilStatisticsBean> oilStatistics=statisticsInfoBean.getShiftStaff().get(i).oilStatistics;
                        // Totals refund, refundable-discount and order-detail amounts over the
                        // staff member's oil statistics. A null list leaves all three at 0.
                        double refundAmount=0,refundDiscountableAmount=0,orderAmount=0;
                        if (oilStatistics!=null){
                            for (int j=0;j<statisticsInfoBean.getShiftStaff().get(i).oilStatistics.size();j++){
                                refundAmount= refundAmount+statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).refundAmt;
                                refundDiscountableAmount= refundDiscountableAmount+statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).refundDiscountableAmt;
                                orderAmount=orderAmount+statisticsInfoBean.getShiftStaff().get(i).oilStatistics.get(j).getOrderAmtDetails();
                            }
                        }
                        // BigDecimalUtils.add returns the two refund parts added at scale 2 as a
                        // string, for example 3.1 and 0.25 give "3.35".
                        String refundAmountSum= BigDecimalUtils.add(refundAmount,refundDiscountableAmount,2);
                        BigDecimalUtils.subtract(orderAmount,Double.parseDouble(refundAmountSum),2);
                        // Stays 0 when the staff member has no statistics object, which also makes
                        // the last clause of the print test below false.
                        double totalDiscountableAmtAdd=0;
                        if(statisticsInfoBean.getShiftStaff().get(i).statistics!=null){
                            // Receivable is trade amount plus discountable amount at scale 2, for
                            // example 100.5 and 2.25 give 102.75.
                            totalDiscountableAmtAdd=BigDecimalUtils.addToDouble(statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalTradeAmt(),statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt(),2);
                        }
                        // A staff row prints only with at least one trade, a positive discount or
                        // a positive total. A missing statistics object shows a discount of 0.00.
                        if (statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt() > 0|| (statisticsInfoBean.getShiftStaff().get(i).statistics != null && statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt()>0)||totalDiscountableAmtAdd>0) {
                            // Columns are staff, trade count, discount and receivable. The
                            // receivable is concatenated as a raw double, so 100.0 prints as
                            // "￥100.0", while the discount goes through keepTwoSecimalStr.
                            printLine(false, PrintFormatHelper.fourLineContentShort(statisticsInfoBean.getShiftStaff().get(i).getStaff(), "" + statisticsInfoBean.getShiftStaff().get(i).getTotalTradeCnt(), "￥" + (statisticsInfoBean.getShiftStaff().get(i).statistics != null ? SomeUtils.keepTwoSecimalStr(statisticsInfoBean.getShiftStaff().get(i).statistics.getTotalDiscountableAmt()) : "0.00"), "￥" + totalDiscountableAmtAdd, 0), null);
                        }
                    }

                }
            }
        }
    }

    /**
     * Prints each pre-split line with no template and without the newline flag. A null or empty
     * list prints nothing.
     */
    public void printMultiContext(List<String> content){
        if(ListTool.isNotEmpty(content)){
            for(String str:content){
                printLine(false,str,null, false);
            }
        }
    }

    /**
     * Builds one table line of the oil-gun table. Each of the five "guns*" template rows that is
     * available adds a title and a content value in step, so index i of both lists refers to the
     * same column. titleType picks the titles for the header line and the contents for data and
     * totals lines. A null gunsStatistics means a totals line, taken from the map when one is
     * given.
     */
    public void getOilGunPrint(boolean titleType, ReceiptDataDetailsInfo.GunsDataBean.GunsListBean gunsStatistics, Map<String, String> all) {
        List<String> title = new ArrayList<>();
        List<String> content = new ArrayList<>();
        try{
            PrintTemplateDetails gunsDetail = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsDetail");
            boolean cntBl = gunsDetail != null && gunsDetail.available == 1;
            if (cntBl) {
                title.add("油枪号 ");
                if (gunsStatistics != null) {
                    // For a data row the first column is the gun's name. The totals row uses a
                    // fixed label instead.
                    content.add(gunsStatistics.getDataName());
                } else {
                    content.add("合计: ");
                }
            }
            PrintTemplateDetails gunsQuantity = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsQuantity");
            boolean quantityBl = gunsQuantity != null && gunsQuantity.available == 1;
            if (quantityBl) {
                title.add("升数 ");
                if (gunsStatistics != null) {
                    // Data rows show the weight without a unit, while totals rows append "L".
                    content.add(SomeUtils.twoSecimalStr(gunsStatistics.getDataWeight()));
                } else {
                    // The map is read by the keys "cnt", "dis", "tradeCnt" and
                    // "totalOrderReceivable". A null map gives zero placeholders instead.
                    if (all!=null){
                        content.add(SomeUtils.twoSecimalStr(all.get("cnt")) + "L");
                    } else {
                        content.add("0.00" + "L");
                    }
                }
            }

            PrintTemplateDetails temDetails1 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsDiscountAmount");
            boolean oilStatisticsTotalSwitch = temDetails1 != null && temDetails1.available == 1;
            if (oilStatisticsTotalSwitch) {
                title.add("优惠 ");
                if (gunsStatistics != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(gunsStatistics.getDiscountAmount()));
                } else {
                    if (all!=null){
                        content.add("￥" + SomeUtils.twoSecimalStr(all.get("dis")));
                    }else {
                        content.add("￥" + "0.00" );
                    }
                }
            }

            PrintTemplateDetails temDetails11 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsOrderCount");
            boolean orderCount = temDetails11 != null && temDetails11.available == 1;
            if (orderCount) {
                title.add("笔数 ");
                if (gunsStatistics != null) {
                    // The count is turned into a string by concatenation, so 0 prints as "0".
                    content.add(gunsStatistics.getOrderCnt() + "");
                } else {
                    if (all!=null){
                        content.add(all.get("tradeCnt"));
                    }else {
                        content.add("0" );
                    }
                }
            }
            PrintTemplateDetails temDetails2 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "gunsReceiptAmount");
            boolean gunsTotalSwitch = temDetails2 != null && temDetails2.available == 1;
            if (gunsTotalSwitch) {
                title.add("应收 ");
                if (gunsStatistics != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(gunsStatistics.getReceivableAmount()));
                } else {
                    if (all!=null){
                        content.add("￥" + SomeUtils.twoSecimalStr(all.get("totalOrderReceivable")));
                    }else {
                        content.add("￥" + "0.00");
                    }
                }
            }
            // One to three columns are padded with " " into the four-column short layout. Four
            // columns use the equal-width split. Five print the first column alone, then the other
            // four in the equal-width split. Zero enabled columns match no case, and no line is
            // printed.
            switch (content.size()) {
                case 1:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), " ", " ", " ", 0), null);
                    break;
                case 2:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), titleType ? title.get(1) : content.get(1), " ", " ", 0), null);
                    break;
                case 3:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), titleType ? title.get(1) : content.get(1), titleType ? title.get(2) : content.get(2), " ", 0), null);
                    break;
                case 4:
                    printMultiContext(PrintFormatHelper.getTextFourEqually(titleType ? title.get(0) : content.get(0), titleType ? title.get(1) : content.get(1), titleType ? title.get(2) : content.get(2), titleType ? title.get(3) : content.get(3), 1, 1, 1, 1));
                    break;
                case 5:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), " ", " ", " ", 0), null);
                    printMultiContext(PrintFormatHelper.getTextFourEqually(titleType ? title.get(1) : content.get(1), titleType ? title.get(2) : content.get(2), titleType ? title.get(3) : content.get(3), titleType ? title.get(4) : content.get(4), 1, 1, 1, 1));
                    break;
            }
        }catch (Exception e){
            // Any failure, including a template lookup error, drops only this line, and the rest
            // of the table continues.
            Log.e("TAG", "打印异常");
        }

    }

    /**
     * Same column building and layout as getOilGunPrint, but it reads the "oils*" template rows
     * and takes an oil list entry. The only differences are in the header text: "升数", "优惠" and
     * "应收" have no trailing space here.
     */
    public void getOilPrint(boolean titleType, ReceiptDataDetailsInfo.OilsDataBean.OilsListBean gunsStatistics, Map<String, String> all) {
        List<String> title = new ArrayList<>();
        List<String> content = new ArrayList<>();
        try{
            PrintTemplateDetails gunsDetail = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDetail");
            boolean cntBl = gunsDetail != null && gunsDetail.available == 1;
            if (cntBl) {
                title.add("油品 ");
                if (gunsStatistics != null) {
                    content.add(gunsStatistics.getDataName());
                } else {
                    // Totals label without the trailing space used by the oil-gun table.
                    content.add("合计:");
                }
            }
            PrintTemplateDetails gunsQuantity = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsQuantity");
            boolean quantityBl = gunsQuantity != null && gunsQuantity.available == 1;
            if (quantityBl) {
                title.add("升数");
                if (gunsStatistics != null) {
                    content.add(SomeUtils.twoSecimalStr(gunsStatistics.getDataWeight()));
                } else {
                    if (all!=null){
                        content.add(SomeUtils.twoSecimalStr(all.get("cnt")) + "L");
                    } else {
                        content.add("0.00" + "L");
                    }
                }
            }

            PrintTemplateDetails temDetails1 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsDiscountAmount");
            boolean oilStatisticsTotalSwitch = temDetails1 != null && temDetails1.available == 1;
            if (oilStatisticsTotalSwitch) {
                title.add("优惠");
                if (gunsStatistics != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(gunsStatistics.getDiscountAmount()));
                } else {
                    if (all!=null){
                        content.add("￥" + SomeUtils.twoSecimalStr(all.get("dis")));
                    }else {
                        content.add("￥" + "0.00" );
                    }
                }
            }

            PrintTemplateDetails temDetails11 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsOrderCount");
            boolean orderCount = temDetails11 != null && temDetails11.available == 1;
            if (orderCount) {
                title.add("笔数 ");
                if (gunsStatistics != null) {
                    content.add(gunsStatistics.getOrderCnt() + "");
                } else {
                    if (all!=null){
                        content.add(all.get("tradeCnt"));
                    }else {
                        content.add("0" );
                    }
                }
            }
            PrintTemplateDetails temDetails2 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "oilsReceiptAmount");
            boolean gunsTotalSwitch = temDetails2 != null && temDetails2.available == 1;
            if (gunsTotalSwitch) {
                title.add("应收");
                if (gunsStatistics != null) {
                    content.add("￥" + SomeUtils.twoSecimalStr(gunsStatistics.getReceivableAmount()));
                } else {
                    if (all!=null){
                        content.add("￥" + SomeUtils.twoSecimalStr(all.get("totalOrderReceivable")));
                    }else {
                        content.add("￥" + "0.00");
                    }
                }
            }
            // For example, with only "oilsDetail", "oilsQuantity" and "oilsReceiptAmount"
            // available, content has 3 entries. Case 3 then prints name, litres and receivable,
            // with a blank fourth column.
            switch (content.size()) {
                case 1:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), " ", " ", " ", 0), null);
                    break;
                case 2:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), titleType ? title.get(1) : content.get(1), " ", " ", 0), null);
                    break;
                case 3:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), titleType ? title.get(1) : content.get(1), titleType ? title.get(2) : content.get(2), " ", 0), null);
                    break;
                case 4:
                    printMultiContext(PrintFormatHelper.getTextFourEqually(titleType ? title.get(0) : content.get(0), titleType ? title.get(1) : content.get(1), titleType ? title.get(2) : content.get(2), titleType ? title.get(3) : content.get(3), 1, 1, 1, 1));
                    break;
                case 5:
                    printLine(false, PrintFormatHelper.fourLineContentShort(titleType ? title.get(0) : content.get(0), " ", " ", " ", 0), null);
                    printMultiContext(PrintFormatHelper.getTextFourEqually(titleType ? title.get(1) : content.get(1), titleType ? title.get(2) : content.get(2), titleType ? title.get(3) : content.get(3), titleType ? title.get(4) : content.get(4), 1, 1, 1, 1));
                    break;
            }
        }catch (Exception e){
            // Logs and skips the current line without rethrowing, so getPrintData keeps going.
            Log.e("TAG", "打印异常");
        }

    }


    /**
     * Public form that always ends the entry with a newline.
     */
    public void printLine(boolean textCenter, String content, PrintTemplateDetails temDetails) {
        printLine(textCenter, content, temDetails, true);
    }

    /**
     * Adds one entry to sunMiPrints. Null details print left aligned in the normal font, and
     * textCenter is ignored. Details with available 1 map fontSize 0, 1 and 2 to the three
     * PosPrintInfo fonts, keep the normal font for any other value, and honour textCenter. Details
     * that are not available add nothing.
     */
    private void printLine(boolean textCenter, String content, PrintTemplateDetails temDetails, Boolean newline) {
        int fontSize = PosPrintInfo.TEXT_NORMAL_FONT;
        int fontType = PosPrintInfo.ALIGIN_LEFT;
        try {
            if (temDetails == null) {
                // msgDetail is emptied after every entry, so each entry holds only its own
                // content.
                msgDetail.append(content);
                sunMiPrints.add(new PosPrintInfo(fontType, msgDetail.toString(), fontSize, newline));
                msgDetail.delete(0, msgDetail.length());
                return;
            }

            if (temDetails.available == 1) {
                int fontWeight = temDetails.fontWeight;
                switch (temDetails.fontSize) {
                    case 0:
                        fontSize = PosPrintInfo.TEXT_NORMAL_FONT;
                        break;
                    case 1:
                        fontSize = PosPrintInfo.TEXT_NORMAL_FONT_RMB;
                        break;
                    case 2:
                        fontSize = PosPrintInfo.TEXT_BIG_FONT;
                        break;
                }
                if (textCenter) {
                    fontType = PosPrintInfo.ALIGIN_CENTER;
                }

                msgDetail.append(content);
                sunMiPrints.add(new PosPrintInfo(fontType, msgDetail.toString(), fontSize, newline));
                msgDetail.delete(0, msgDetail.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds num separate "\n" entries. The constructor used here takes no newline flag, unlike
     * printLine's entries.
     */
    public void printNewline(int num){
        for (int i = 0;i < num;i++){
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,"\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
    }

    /**
     * Each call runs a new lookup for the given name under the shift template type. Lines that
     * pass the same name twice therefore query it twice.
     */
    public PrintTemplateDetails getPrintDetails(String name) {
        return PrintTemplateSQLUtils.selectTemplateName(printTemplateType, name);

    }

}
