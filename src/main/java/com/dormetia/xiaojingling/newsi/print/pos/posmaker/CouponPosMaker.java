/*
 * Builds the print data for a coupon redemption receipt from an optional member and a list of
 * redeemed coupons. getPrintData returns a centered title item and then one left-aligned,
 * normal-font item. That item's text holds the store, print time and operator, then each coupon's
 * title and number. It ends with masked member details when a member is given. Each coupon and
 * member line goes through PrintFormatHelper.lineBreak with a limit of 30 and ends with CRLF.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponPosMaker implements IPosMaker {
    private CouponMember mCouponMember;
    private List<CouponListInfo> mList;

    public CouponPosMaker(CouponMember couponMember, List<CouponListInfo> list) {
        this.mCouponMember = couponMember;
        this.mList = list;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        // May be null; the store and operator lines then print empty.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        List<PosPrintInfo> data = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Any exception, such as a null list or a null cardTemplate, is only printed, and the
        // method returns what it has added so far, which may be just the title.
        try {
            //标题
            data.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "核销凭证"));
            sb.append(PrintFormatHelper.getOneLine58());
            //门店，打印时间，操作员
            sb.append("门    店：" + (operatorInfo == null ? "" : operatorInfo.getMerchantName()) + "\r\n");
            // Formats the current time as year-month-day hour:minute:second using the default
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String time = sdf.format(new Date());
            String operatorName = operatorInfo == null ? "" : operatorInfo.getOperatorName();
            sb.append("打印时间：" + time + "\r\n");
            sb.append("操 作 员：" + operatorName + "\r\n");
            sb.append(PrintFormatHelper.getOneLine58());
            //卡券详情
            for (CouponListInfo i : mList) {
                sb.append(PrintFormatHelper.lineBreak(i.cardTemplate.getTitle(), 30).toString() + "\r\n");
                sb.append(PrintFormatHelper.lineBreak("劵号:" + i.couponNo, 30).toString() + "\r\n");
            }

            //会员信息
            if (mCouponMember != null) {
                sb.append(PrintFormatHelper.lineBreak("会员级别:" + mCouponMember.getLevelName(), 30).toString() + "\r\n");
                // Prints only the first character of the name followed by **, so a name starting
                // with X prints X**; a null or empty name prints just **.
                sb.append(PrintFormatHelper.lineBreak("会员名称:" + (TextUtils.isEmpty(mCouponMember.getMemberName()) ? "" : mCouponMember.getMemberName().substring(0, 1)) + "**", 30).toString() + "\r\n");
                // An 11-digit number keeps its first 3 and last 4 digits, e.g. "12345678901" gives
                // "123****8901"; other lengths print in full, and null prints empty.
                sb.append(PrintFormatHelper.lineBreak("手机号:" + (mCouponMember.getMobile() == null ? "" : (mCouponMember.getMobile().length() == 11) ? mCouponMember.getMobile().substring(0, 3) + "****" + mCouponMember.getMobile().substring(7, 11) : mCouponMember.getMobile()), 30).toString() + "\r\n");
                // The plate line appears only for a non-empty plate, while the balance and points
                // lines always print for a member.
                if (!TextUtils.isEmpty(mCouponMember.getPlateNumber())) {
                    sb.append(PrintFormatHelper.lineBreak("会员车牌:" + mCouponMember.getPlateNumber(), 30).toString() + "\r\n");
                }
                sb.append(PrintFormatHelper.lineBreak("会员余额:￥" + mCouponMember.getTotalBalance(), 30).toString() + "\r\n");
                sb.append(PrintFormatHelper.lineBreak("会员积分:" + mCouponMember.point, 30).toString() + "\r\n");
            }

            // The whole body goes out as one item, so its CRLF line ends, not separate items,
            // carry the receipt layout.
            data.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, sb.toString(), PosPrintInfo.TEXT_NORMAL_FONT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
