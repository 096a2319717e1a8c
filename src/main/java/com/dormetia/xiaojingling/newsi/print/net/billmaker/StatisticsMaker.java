/*
 * Builds the printer byte stream for a sales summary receipt from one StatisticsBean, writing into
 * a 58 mm or 80 mm writer chosen by the paper type. getPrintData lays out a fixed sequence: a bold
 * centered title, a reporting period whose source fields depend on printType, store and operator
 * lines, and an overall totals block. After those come one block per payment channel that had
 * orders, then a centered print time, a slogan and a partial cut. The bean is only read, while
 * each call replaces the inherited mPrinterWriter and mTitle.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticsMaker extends BaseMaker {
    /**
     * Source of every printed value; it is read afresh on each getPrintData call, so changes made
     * to it after construction appear in the next print.
     */
    public StatisticsBean mStatisticsBean;

    /**
     * Keeps the reference as given; a null bean is not rejected here, but the first field access
     * in getPrintData then throws and that method returns an empty list.
     */
    public StatisticsMaker(StatisticsBean StatisticsBean) {
        mStatisticsBean = StatisticsBean;
    }

    /**
     * Starts from the list returned by the base class and appends the finished receipt as one byte
     * array. If anything inside the try throws, the whole list, base entries included, is replaced
     * by an empty one.
     */
    @Override
    public List<byte[]> getPrintData(int type) {
        List<byte[]> data = super.getPrintData(type);
        try {
            // Only exactly 58 selects the narrow writer; any other value, such as 80 or 0, falls
            // back to the 80 mm writer. The inherited height is passed through unchanged.
            mPrinterWriter = type == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);
            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);

            // printType 0 gives the settlement report title; every other value, including 1, 2 and
            // unknown ones, gives the shift handover title.
            mTitle = (mStatisticsBean.printType == 0 ? "结算报表" : "交班报表");
            mPrinterWriter.print(mTitle);
            // Emphasis is switched off right after the title, and the font drops back to size 0
            // below, so only the title uses the large bold style.
            mPrinterWriter.setEmphasizedOff();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // The period lines depend on printType. 0 prints startTime and endTime as stored, 1
            // reformats the sign-in and sign-out stamps, and 2 prints those stamps as stored. Any
            // other value prints no period lines, leaving only the following line feed.
            if (mStatisticsBean.printType == 0) {
                String startLine = "开始时间:" + mStatisticsBean.startTime;
                mPrinterWriter.print(startLine);
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setAlignLeft();
                String endLine = "结束时间:" + mStatisticsBean.endTime;
                mPrinterWriter.print(endLine);
            } else if (mStatisticsBean.printType == 1) {
                // The stamp is parsed with the compact fourteen-digit yyyyMMddHHmmss pattern and
                // reprinted with dashes and colons. A null or empty stamp yields just the label,
                // so an empty value is never handed to the parser.
                String startLine = "开始时间:" + (TextUtils.isEmpty(mStatisticsBean.signInTime) ? "" : TimeUtils.timeToTime(mStatisticsBean.signInTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
                mPrinterWriter.print(startLine);
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setAlignLeft();
                // Same conversion for sign-out; when no sign-out stamp is present, the end time is
                // left blank after the label.
                String endLine = "结束时间:" + ((!TextUtils.isEmpty(mStatisticsBean.signOutTime) ? TimeUtils.timeToTime(mStatisticsBean.signOutTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss") : ""));
                mPrinterWriter.print(endLine);
            } else if (mStatisticsBean.printType == 2) {
                // Here the raw strings are concatenated with no empty check, so a null field
                // prints as the text null.
                String startLine = "开始时间:" + mStatisticsBean.signInTime;
                mPrinterWriter.print(startLine);
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setAlignLeft();
                String endLine = "结束时间:" + mStatisticsBean.signOutTime;
                mPrinterWriter.print(endLine);
            }

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("门店名称:" + mStatisticsBean.merchantName);

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            // When the most recent operator read from the local database is a store account, the
            // merchant name is printed as the operator. A null result from queryLatestOperator
            // throws here, and the method then returns an empty list.
            if (XjlApp.app.mGreenDB.queryLatestOperator().isStore()) {
                mPrinterWriter.print("操作员:" + mStatisticsBean.merchantName);
            } else {
                // Otherwise the cashier name is used when present, and operatorName is the
                // fallback when cashierName is null or empty.
                if (TextUtils.isEmpty(mStatisticsBean.cashierName)) {
                    mPrinterWriter.print("操作员:" + mStatisticsBean.operatorName);
                } else {
                    mPrinterWriter.print("操作员:" + mStatisticsBean.cashierName);
                }
            }

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.printDashedLine();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.print("总订单统计");
            mPrinterWriter.setEmphasizedOff();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();

            // The overall block always prints, even when every total is zero. Counts print as
            // plain numbers, and each amount goes through NumUtils.formatByTwo.
            mPrinterWriter.print("交易笔数:" + mStatisticsBean.totalOrderCnt);

            mPrinterWriter.printLineFeed();
            mPrinterWriter.print("交易金额:" + NumUtils.formatByTwo(mStatisticsBean.totalOrderAmt));

            mPrinterWriter.printLineFeed();
            mPrinterWriter.print("实收笔数:" + mStatisticsBean.totalTradeCnt);

            mPrinterWriter.printLineFeed();
            mPrinterWriter.print("实收金额:" + NumUtils.formatByTwo(mStatisticsBean.totalTradeAmt));

            mPrinterWriter.printLineFeed();
            mPrinterWriter.print("退款笔数:" + mStatisticsBean.totalRefundCnt);

            mPrinterWriter.printLineFeed();
            // Math.abs prints only the magnitude of the refund total, so a stored -12.5 and 12.5
            // are passed to the formatter as the same value.
            mPrinterWriter.print("退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.getTotalRefundAmt())));

            mPrinterWriter.printLineFeed();
            // Discount count and amount are read through getters, unlike the public fields used
            // for the lines above.
            mPrinterWriter.print("优惠笔数:" + mStatisticsBean.getTotalDiscountableCnt());

            mPrinterWriter.printLineFeed();
            mPrinterWriter.print("优惠金额:" + NumUtils.formatByTwo(mStatisticsBean.getTotalDiscountableAmt()));

            mPrinterWriter.printLineFeed();

            // A channel block prints only when that channel's order count is nonzero, so a channel
            // with a zero order count is skipped whatever its other fields hold. Each block opens
            // with its own dashed separator and a bold heading, then repeats the eight label lines
            // of the overall block using that channel's fields.
            if (mStatisticsBean.wechatOrderCnt != 0) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.printDashedLine();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.print("微信支付订单统计");
                mPrinterWriter.setEmphasizedOff();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();

                mPrinterWriter.print("交易笔数:" + mStatisticsBean.wechatOrderCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("交易金额:" + NumUtils.formatByTwo(mStatisticsBean.wechatOrderAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收笔数:" + mStatisticsBean.wechatTradeCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收金额:" + NumUtils.formatByTwo(mStatisticsBean.wechatTradeAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款笔数:" + mStatisticsBean.wechatRefundCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.wechatRefundAmt)));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠笔数:" + mStatisticsBean.getWechatDiscountableCnt());

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠金额:" + NumUtils.formatByTwo(mStatisticsBean.getWechatDiscountableAmt()));

                mPrinterWriter.printLineFeed();
            }

            // Same layout and gating as the block above, driven by the alipay fields and
            // alipayOrderCnt.
            if (mStatisticsBean.alipayOrderCnt != 0) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.printDashedLine();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.print("支付宝订单统计");
                mPrinterWriter.setEmphasizedOff();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();

                mPrinterWriter.print("交易笔数:" + mStatisticsBean.alipayOrderCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("交易金额:" + NumUtils.formatByTwo(mStatisticsBean.alipayOrderAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收笔数:" + mStatisticsBean.alipayTradeCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收金额:" + NumUtils.formatByTwo(mStatisticsBean.alipayTradeAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款笔数:" + mStatisticsBean.alipayRefundCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.alipayRefundAmt)));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠笔数:" + mStatisticsBean.getAlipayDiscountableCnt());

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠金额:" + NumUtils.formatByTwo(mStatisticsBean.getAlipayDiscountableAmt()));

                mPrinterWriter.printLineFeed();
            }

            // Same layout, driven by the qp fields; it is skipped when qpOrderCnt is zero.
            if (mStatisticsBean.qpOrderCnt != 0) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.printDashedLine();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.print("云闪付订单统计");
                mPrinterWriter.setEmphasizedOff();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();

                mPrinterWriter.print("交易笔数:" + mStatisticsBean.qpOrderCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("交易金额:" + NumUtils.formatByTwo(mStatisticsBean.qpOrderAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收笔数:" + mStatisticsBean.qpTradeCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收金额:" + NumUtils.formatByTwo(mStatisticsBean.qpTradeAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款笔数:" + mStatisticsBean.qpRefundCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.qpRefundAmt)));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠笔数:" + mStatisticsBean.getQpDiscountableCnt());

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠金额:" + NumUtils.formatByTwo(mStatisticsBean.getQpDiscountableAmt()));

                mPrinterWriter.printLineFeed();
            }

            // Same layout, driven by the member fields; it is skipped when memberOrderCnt is zero.
            if (mStatisticsBean.memberOrderCnt != 0) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.printDashedLine();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.print("会员卡订单统计");
                mPrinterWriter.setEmphasizedOff();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();

                mPrinterWriter.print("交易笔数:" + mStatisticsBean.memberOrderCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("交易金额:" + NumUtils.formatByTwo(mStatisticsBean.memberOrderAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收笔数:" + mStatisticsBean.memberTradeCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收金额:" + NumUtils.formatByTwo(mStatisticsBean.memberTradeAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款笔数:" + mStatisticsBean.memberRefundCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.memberRefundAmt)));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠笔数:" + mStatisticsBean.getMemberDiscountableCnt());

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠金额:" + NumUtils.formatByTwo(mStatisticsBean.getMemberDiscountableAmt()));

                mPrinterWriter.printLineFeed();
            }

            // Same layout, driven by the pos fields; it is skipped when posOrderCnt is zero.
            if (mStatisticsBean.posOrderCnt != 0) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.printDashedLine();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.print("银行卡订单统计");
                mPrinterWriter.setEmphasizedOff();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();

                mPrinterWriter.print("交易笔数:" + mStatisticsBean.posOrderCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("交易金额:" + NumUtils.formatByTwo(mStatisticsBean.posOrderAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收笔数:" + mStatisticsBean.posTradeCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收金额:" + NumUtils.formatByTwo(mStatisticsBean.posTradeAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款笔数:" + mStatisticsBean.posRefundCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.posRefundAmt)));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠笔数:" + mStatisticsBean.getPosDiscountableCnt());

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠金额:" + NumUtils.formatByTwo(mStatisticsBean.getPosDiscountableAmt()));

                mPrinterWriter.printLineFeed();
            }

            // The cash block adds two lines that no other block has, for the count and amount of
            // change given. cashGiveChangeAmt is formatted without Math.abs, unlike the refund
            // amounts.
            if (mStatisticsBean.cashOrderCnt != 0) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.printDashedLine();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.print("现金订单统计");
                mPrinterWriter.setEmphasizedOff();

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();

                mPrinterWriter.print("交易笔数:" + mStatisticsBean.cashOrderCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("交易金额:" + NumUtils.formatByTwo(mStatisticsBean.cashOrderAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收笔数:" + mStatisticsBean.cashTradeCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("实收金额:" + NumUtils.formatByTwo(mStatisticsBean.cashTradeAmt));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款笔数:" + mStatisticsBean.cashRefundCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.cashRefundAmt)));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠笔数:" + mStatisticsBean.getCashDiscountableCnt());

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("优惠金额:" + NumUtils.formatByTwo(mStatisticsBean.getCashDiscountableAmt()));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("找零笔数:" + mStatisticsBean.cashGiveChangeCnt);

                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("找零金额:" + NumUtils.formatByTwo(mStatisticsBean.cashGiveChangeAmt));

                mPrinterWriter.printLineFeed();
            }

            // The footer always prints, after whichever channel blocks appeared, starting with a
            // closing dashed separator.
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.printDashedLine();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();

            // The timestamp comes from the device clock at the moment the bytes are built, not
            // from the reporting period.
            String printTimeLine = "打印时间:" + TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            mPrinterWriter.print(printTimeLine);

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.print("生意兴隆");

            // The trailing line feeds leave blank paper below the slogan before the partial cut
            // command is written.
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            //切纸
            mPrinterWriter.feedPaperCutPartial();

            // The accumulated bytes for the whole receipt come back as a single array, so a
            // successful call adds exactly one element to the list.
            data.add(mPrinterWriter.getDataAndClose());
        } catch (Exception e) {
            // Callers can detect a failure only as an empty list; the exception itself is not
            // passed on.
            data = new ArrayList<>();
        }

        return data;
    }
}
