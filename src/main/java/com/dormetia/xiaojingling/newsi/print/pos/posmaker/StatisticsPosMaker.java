/*
 * Turns one StatisticsBean of counts and amounts into the ordered list of PosPrintInfo lines for a
 * receipt printer, with a title, a time range, store and cashier lines, an always-present totals
 * block, one optional block per payment channel and a footer. The constructor only stores the
 * bean; getPrintData reads it on every call and builds a fresh list from top to bottom. It then
 * calls addPaddBottom, which appends blank lines whose count comes from the "printLine"
 * preference. Any exception while building is caught, so the caller may get a partial list but
 * never an exception.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IPosMaker with getPrintData as its only entry point. No print state is kept between
 * calls, so each call returns a new list.
 */
public class StatisticsPosMaker implements IPosMaker {
    /**
     * Only a reference is kept, so field changes made to the bean after construction show up in
     * the next getPrintData call.
     */
    private StatisticsBean mStatisticsBean;
    private boolean isJJB;

    /**
     * There is no null check here. A null bean fails at the first field access inside
     * getPrintData's try block, so the caller gets an empty list and the error toast.
     */
    public StatisticsPosMaker(StatisticsBean statisticsBean) {
        mStatisticsBean = statisticsBean;
    }


    /**
     * Builds the receipt line by line in print order. Each PosPrintInfo carries an alignment, its
     * text and usually a font. Data lines end with "\n", so each one prints on its own row. The
     * layout is header, time range, store and cashier, totals, channel blocks, then footer and
     * padding.
     */
    @Override
    public List<PosPrintInfo> getPrintData() {

        List<PosPrintInfo> posPrintInfos = new ArrayList<>();

        // Everything, padding included, runs inside this try. A failure at any step keeps the
        // lines already added and drops the rest.
        try {
            // This one separator string is fetched once and reused between every section, so all
            // blocks share the same rule line.
            String ONE_LINE = PrintFormatHelper.getOneLine58();
            // The title depends only on printType being 0. Every other value, including ones not
            // handled below, gets the second title.
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, mStatisticsBean.printType == 0 ? "结算报表" : "交班报表"));

            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));

            // The time range depends on printType. Type 0 prints startTime and endTime as stored.
            // Type 1 reformats the sign-in and sign-out times. Type 2 prints the sign-in and
            // sign-out times as stored. Any other value prints no time lines at all.
            if (mStatisticsBean.printType == 0) {
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "开始时间：" + mStatisticsBean.startTime + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "结束时间：" + mStatisticsBean.endTime + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            } else if (mStatisticsBean.printType == 1) {
                // Converts the compact 14-digit yyyyMMddHHmmss form into the dashed yyyy-MM-dd
                // HH:mm:ss form. An empty or null time leaves only the label, because
                // TextUtils.isEmpty treats both as empty. This branch uses an ASCII colon, while
                // types 0 and 2 use a full-width one.
                String signIn = "开始时间:" + (TextUtils.isEmpty(mStatisticsBean.signInTime) ? "" : TimeUtils.timeToTime(mStatisticsBean.signInTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, signIn + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                String signOut = "结束时间:" + (TextUtils.isEmpty(mStatisticsBean.signOutTime) ? "" : TimeUtils.timeToTime(mStatisticsBean.signOutTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, signOut + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            } else if (mStatisticsBean.printType == 2) {
                // No format conversion is done for type 2, so whatever string is in the bean (null
                // shows as "null") is printed directly.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "开始时间：" + mStatisticsBean.signInTime + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "结束时间：" + mStatisticsBean.signOutTime + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }
            // Store and cashier lines are printed for every printType. String concatenation turns
            // a null name into the text "null".
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "门    店：" + mStatisticsBean.merchantName + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "收 银 员：" + mStatisticsBean.operatorName + "\n", PosPrintInfo.TEXT_NORMAL_FONT));


            // The blocks below read indexes 0 through 6 of this resource array by position. It
            // must hold at least seven names in the same order as the blocks, or the catch below
            // cuts the receipt short.
            String[] payTypeNames = UIUtils.getStringArray(R.array.array_shift_name);

            //合计
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
            // The totals block has no guard, so it prints even when every count is zero. Each
            // channel block below repeats the same eight-line layout: order, trade, refund and
            // discount counts and amounts.
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, payTypeNames[0] + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易笔数:" + mStatisticsBean.totalOrderCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易金额:" + NumUtils.formatByTwo(mStatisticsBean.totalOrderAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收笔数:" + mStatisticsBean.totalTradeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收金额:" + NumUtils.formatByTwo(mStatisticsBean.totalTradeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款笔数:" + mStatisticsBean.totalRefundCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            // Math.abs drops any sign on the refund amount, so a stored -12.5 and 12.5 print
            // identically. The same applies to every channel's refund line.
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.getTotalRefundAmt())) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));

            // Discount figures come through getters rather than public fields, unlike the other
            // totals. Their values therefore depend on how StatisticsBean computes them.
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠笔数:" + mStatisticsBean.getTotalDiscountableCnt() + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠金额:" + NumUtils.formatByTwo( mStatisticsBean.getTotalDiscountableAmt()) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));

            //微信
            if (mStatisticsBean.wechatOrderCnt != 0) {
                // The WeChat block is gated only on its order count. A channel with zero orders is
                // omitted entirely, even if its refund or discount fields are non-zero.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, payTypeNames[1] + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易笔数:" + mStatisticsBean.wechatOrderCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易金额:" + NumUtils.formatByTwo(mStatisticsBean.wechatOrderAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收笔数:" + mStatisticsBean.wechatTradeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收金额:" + NumUtils.formatByTwo(mStatisticsBean.wechatTradeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));

                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款笔数:" + mStatisticsBean.wechatRefundCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.wechatRefundAmt)) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));

                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠笔数:" + mStatisticsBean.getWechatDiscountableCnt() + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠金额:" + NumUtils.formatByTwo( mStatisticsBean.getWechatDiscountableAmt()) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));

            }

            //支付宝
            if (mStatisticsBean.alipayOrderCnt != 0) {
                // The Alipay block follows the same rule: it is skipped when alipayOrderCnt is 0,
                // and it uses name index 2.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, payTypeNames[2] + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易笔数:" + mStatisticsBean.alipayOrderCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易金额:" + NumUtils.formatByTwo(mStatisticsBean.alipayOrderAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收笔数:" + mStatisticsBean.alipayTradeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收金额:" + NumUtils.formatByTwo(mStatisticsBean.alipayTradeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款笔数:" + mStatisticsBean.alipayRefundCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.alipayRefundAmt)) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠笔数:" + mStatisticsBean.getAlipayDiscountableCnt() + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠金额:" + NumUtils.formatByTwo( mStatisticsBean.getAlipayDiscountableAmt()) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }

            if (mStatisticsBean.qpOrderCnt != 0) {
                // This block is gated on qpOrderCnt and uses name index 3. Its lines mirror the
                // other channels field for field.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, payTypeNames[3] + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易笔数:" + mStatisticsBean.qpOrderCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易金额:" + NumUtils.formatByTwo(mStatisticsBean.qpOrderAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收笔数:" + mStatisticsBean.qpTradeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收金额:" + NumUtils.formatByTwo(mStatisticsBean.qpTradeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款笔数:" + mStatisticsBean.qpRefundCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.qpRefundAmt)) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠笔数:" + mStatisticsBean.getQpDiscountableCnt() + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠金额:" + NumUtils.formatByTwo( mStatisticsBean.getQpDiscountableAmt()) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }

            //会员
            if (mStatisticsBean.memberOrderCnt != 0) {
                // The member block is gated on memberOrderCnt and uses name index 4.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, payTypeNames[4] + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易笔数:" + mStatisticsBean.memberOrderCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易金额:" + NumUtils.formatByTwo(mStatisticsBean.memberOrderAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收笔数:" + mStatisticsBean.memberTradeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收金额:" + NumUtils.formatByTwo(mStatisticsBean.memberTradeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款笔数:" + mStatisticsBean.memberRefundCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.memberRefundAmt)) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠笔数:" + mStatisticsBean.getMemberDiscountableCnt() + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠金额:" + NumUtils.formatByTwo( mStatisticsBean.getMemberDiscountableAmt()) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }


            //POS
            if (mStatisticsBean.posOrderCnt != 0) {
                // The POS block is gated on posOrderCnt and uses name index 5.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, payTypeNames[5] + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易笔数:" + mStatisticsBean.posOrderCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易金额:" + NumUtils.formatByTwo(mStatisticsBean.posOrderAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收笔数:" + mStatisticsBean.posTradeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收金额:" + NumUtils.formatByTwo(mStatisticsBean.posTradeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款笔数:" + mStatisticsBean.posRefundCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.posRefundAmt)) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠笔数:" + mStatisticsBean.getPosDiscountableCnt() + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠金额:" + NumUtils.formatByTwo( mStatisticsBean.getPosDiscountableAmt()) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }


            //现金
            if (mStatisticsBean.cashOrderCnt != 0) {
                // The cash block is gated on cashOrderCnt and uses name index 6, the highest index
                // read from the name array.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, payTypeNames[6] + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易笔数:" + mStatisticsBean.cashOrderCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "交易金额:" + NumUtils.formatByTwo(mStatisticsBean.cashOrderAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收笔数:" + mStatisticsBean.cashTradeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "实收金额:" + NumUtils.formatByTwo(mStatisticsBean.cashTradeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款笔数:" + mStatisticsBean.cashRefundCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "退款金额:" + NumUtils.formatByTwo(Math.abs(mStatisticsBean.cashRefundAmt)) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠笔数:" + mStatisticsBean.getCashDiscountableCnt() + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "优惠金额:" + NumUtils.formatByTwo( mStatisticsBean.getCashDiscountableAmt()) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                // Only the cash block adds change-given count and amount. These two lines make it
                // ten lines long instead of eight. The change amount is printed without Math.abs.
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "找零笔数:" + mStatisticsBean.cashGiveChangeCnt + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
                posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "找零金额:" + NumUtils.formatByTwo(mStatisticsBean.cashGiveChangeAmt) + "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            }

            // A closing separator always precedes the footer, whether or not any channel block was
            // printed.
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, ONE_LINE, PosPrintInfo.TEXT_NORMAL_FONT));
            // The timestamp is taken from the device clock when the list is built, not from the
            // report's own start or end time.
            String print_time = "打印时间:" + TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss") + "\n";
            // The footer lines use the constructor without a font argument, unlike the body lines,
            // so they get whatever default PosPrintInfo applies.
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, print_time));
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "生意兴隆"));
            // Padding is added last so the blank lines follow the footer. If it throws, all
            // receipt content is already in the list and only the padding is lost.
            addPaddBottom(posPrintInfos);

        } catch (Exception e) {
            // The exception is logged and a toast is shown, and nothing is rethrown. Callers
            // cannot tell a partial list from a complete one by return value alone.
            e.printStackTrace();
            XjlApp.toast("打印异常!");
        }

        // The return value is never null. It is empty only if the failure happens before the first
        // add, as with a null bean.
        return posPrintInfos;
    }


    /**
     * Appends trailing blank lines to the given list in place. The count is read from shared
     * preferences on every call, so a changed setting takes effect on the next print.
     */
    protected void addPaddBottom(List<PosPrintInfo> posPrintInfos) {

        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric stored
        // value. From getPrintData that exception is caught, so the receipt prints without
        // padding.
        int lineNum = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));

        // A zero or negative setting skips the loop and adds no padding. For example, a setting of
        // 3 appends three newline-only lines.
        for (int i = 0; i < lineNum; i++) {
            posPrintInfos.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
    }
}
