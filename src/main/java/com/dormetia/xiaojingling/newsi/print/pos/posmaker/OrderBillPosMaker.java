/*
 * Builds the ordered list of print entries for a 58 mm checkout receipt from one order record and,
 * optionally, a list of coupons. getPrintData first resolves the staff name, store name, order
 * number and payment time. It then adds blocks in a fixed order: centred title and store, order
 * header, coupons, total and payment method, received amount, member recharge and discount lines,
 * remark, member details, and a barcode on some devices. Multi-line blocks are built in one shared
 * StringBuilder that is emptied after each block is added, and the receipt ends with a thank-you
 * footer padded by a configured number of blank lines.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pos结账单数据制作
 */
public class OrderBillPosMaker implements IPosMaker{

    /**
     * The order being printed; getPrintData reads it and also writes payTime back into it when
     * that field is blank.
     */
    private OrderDetailInfo mBaseInfo;
    /**
     * Coupons printed after the header; the single-argument constructor leaves this null, so the
     * coupon block is skipped.
     */
    private ArrayList<CouponListInfo> mCouponData;

    public OrderBillPosMaker(OrderDetailInfo info){
        this.mBaseInfo = info;
    }

    /**
     * 带卡券打印
     */
    public OrderBillPosMaker(OrderDetailInfo info, ArrayList<CouponListInfo> couponListInfos){
        this.mBaseInfo = info;
        this.mCouponData = couponListInfos;
    }

    /**
     * 实现接口获取打印数据的方法
     */
    @Override
    public List<PosPrintInfo> getPrintData() {
        // 查询操作员信息
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();

        List<PosPrintInfo> list = new ArrayList<>();
        // isSupply marks a reprint; besides the title, it later decides whether the member
        // balance, the recharge lines and the level name are used.
        String title = mBaseInfo.isSupply ? "结账单-补打" : "结账单" ;
        // 员工：如果收银员不为空，取收银员名称；
        //       如果收银员为空，则取操作员的名称，再为空取商户名称
        String operatorName;
        // Pushed orders skip the operator name and fall back from cashier straight to merchant;
        // other orders try cashier, then operator, then merchant.
        if (mBaseInfo.isPush){
            operatorName = UIUtils.isEmpty(mBaseInfo.cashierName) ? mBaseInfo.merchantName : mBaseInfo.cashierName;
        }else {
            operatorName = !UIUtils.isEmpty(mBaseInfo.cashierName)? mBaseInfo.cashierName :
                    UIUtils.isEmpty(mBaseInfo.operatorName) ? mBaseInfo.merchantName : mBaseInfo.operatorName;
        }

        // 店铺名称从操作员这里拿，角色为0时从已选择店铺获取
        String storeName = operator.merchantName;
        // Role 0 replaces the operator's merchant name with the store name saved in preferences,
        // defaulting to an empty string.
        if (operator.role == 0){
            storeName =  SPUtils.get(XjlApp.app,"key_select_merchant_name", "");
        }

        String orderNo;
        // 订单编号
        if (mBaseInfo.isPush){
            // The chosen number is printed both in the header and, on some devices, as the barcode
            // at the end.
            orderNo = mBaseInfo.orderNo;
        }else {
            orderNo = mBaseInfo.outTradeNo;
        }

        // 支付时间为空时以当前时间作为支付时间
        if (TextUtils.isEmpty(mBaseInfo.payTime)){
            // The current time is stored back on mBaseInfo in the same fourteen-digit
            // yyyyMMddHHmmss form, so the order object keeps it after printing.
            mBaseInfo.payTime = TimeUtils.currentTime("yyyyMMddHHmmss");
        }

        String payDate;
        if (mBaseInfo.isPush){
            // Pushed orders print tradeTime as stored; other orders reformat payTime from
            // yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss.
            payDate = mBaseInfo.tradeTime;
        }else {
            payDate = TimeUtils.timeToTime(mBaseInfo.payTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss");
        }

        // Each block is appended here, copied into a PosPrintInfo through toString, then cleared
        // with delete(0, length) so the next block starts empty.
        StringBuilder builder = new StringBuilder();
        // An exception inside this block stops the remaining blocks but keeps the entries already
        // added; the padding and footer below are still appended.
        try {
            // 标题
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, title, PosPrintInfo.TEXT_BIG_FONT));
            // 店铺名称
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, storeName, PosPrintInfo.TEXT_BIG_FONT));

            // 一行----
            builder.append(PrintFormatHelper.getOneLine58());
            // 日期
            builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_date), payDate));
            // 门店名称
            builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getBlankString("门   店:"), storeName));
            // 款台
            builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getBlankString("款   台:"), ""));
            // 操作员
            builder.append(PrintFormatHelper.frontFormat_58("操作员:", operatorName));
            // 订单号
            builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_order_no) , orderNo));
            // 一行----
            builder.append(PrintFormatHelper.getOneLine58());

            // The whole header, between two separator lines, becomes a single normal-font entry.
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,builder.toString(),PosPrintInfo.TEXT_NORMAL_FONT));
            // 清理缓存
            builder.delete(0,builder.length());


            // 卡券信息
            if (mCouponData != null && !mCouponData.isEmpty()){
                // Each coupon adds two lines, its template title and its coupon number, so
                // cardTemplate is read on every element.
                for (CouponListInfo couponListInfo : mCouponData) {
                    String cardDescribe = couponListInfo.cardTemplate.title; // 卡券描述
                    String cardNo = couponListInfo.couponNo;// 券号
                    // NAME
                    builder.append(PrintFormatHelper.frontFormat_58(cardDescribe));
                    // 券号:xxxxxxxxxxxxxx
                    builder.append(PrintFormatHelper.frontFormat_58("券号:" + cardNo));
                }
                // 一行----
                builder.append(PrintFormatHelper.getOneLine58());

                // All coupons and their closing separator become one entry.
                list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,builder.toString(),PosPrintInfo.TEXT_NORMAL_FONT));
                // 清理缓存
                builder.delete(0,builder.length());
            }

            /**
             * 总实收:RMB:(实际支付方式
             * 优惠:(优惠方式
             * 备注:
             * 一行----
             */
            builder.append(UIUtils.getString(R.string.text_print_title_total_consumption,
                    String.valueOf(mBaseInfo.totalAmount)) + "\n");

            String payType = OrderMsgInfo.showPayType(mBaseInfo.payType);
            if (!TextUtils.isEmpty(payType)){
                try {
                    // If payType cannot be parsed as a number, the exception is swallowed and the
                    // label already held in payType is kept.
                    payType = OrderMsgInfo.showPayType(Double.valueOf(Double.parseDouble(mBaseInfo.payType)));
                } catch (Exception e) {}
            }
            // 附加冒号
            builder.append(PrintFormatHelper.frontFormat_58(payType + ":"));
            // The total line and the payment label share one entry in TEXT_NORMAL_FONT_RMB.
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, builder.toString(), PosPrintInfo.TEXT_NORMAL_FONT_RMB));
            // 实收金额
            String realPrice = String.valueOf(mBaseInfo.isPush ? mBaseInfo.receiptAmount : mBaseInfo.receiptAmount);//实收
            builder.delete(0,builder.length());
            // The received amount gets its own entry in TEXT_BIG_FONT_RMB, so it prints larger
            // than the lines around it.
            builder.append(PrintFormatHelper.frontFormat_58("RMB " + realPrice));
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,builder.toString(),PosPrintInfo.TEXT_BIG_FONT_RMB));

            builder.delete(0,builder.length());

            // 会员余额(补打时显示)
            if (mBaseInfo.memberBalance > 0 && mBaseInfo.isSupply){
                // The balance line appears only on a reprint whose balance is above zero.
                builder.append(PrintFormatHelper.frontFormat_58("会员余额:" + mBaseInfo.memberBalance));
            }

            // phoneNum stays empty when there is no mobile; a non-empty value gates the recharge
            // lines for non-reprints and the whole member block below.
            String phoneNum = TextUtils.isEmpty(mBaseInfo.mobile) ? "" : NumUtils.hidePhoneNum(mBaseInfo.mobile);

            // Reprints show the recharge lines only when the real recharge is above zero; other
            // orders show them whenever a member phone exists, even if both amounts are zero.
            if (mBaseInfo.isSupply){
                // 补打的会员信息充值金额
                if (mBaseInfo.memberPayRealAmount > 0){
                    builder.append("实充消费金额:" + mBaseInfo.memberPayRealAmount + "\n");
                    builder.append("赠送消费金额:" + mBaseInfo.memberPayGiveAmount + "\n");
                }
            }else {
                if (!TextUtils.isEmpty(phoneNum)){
                    builder.append("实充消费金额:" + mBaseInfo.memberPayRealAmount + "\n");
                    builder.append("赠送消费金额:" + mBaseInfo.memberPayGiveAmount + "\n");
                }
            }

            // This entry also carries the balance and recharge lines appended above; pushed orders
            // read discountableAmount and other orders read discountAmount.
            builder.append(UIUtils.getString(R.string.text_print_title_preferential,  String.valueOf(mBaseInfo.isPush ? mBaseInfo.discountableAmount : mBaseInfo.discountAmount)) + "\n");// 【优惠：YUAN】
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT,builder.toString(),PosPrintInfo.TEXT_NORMAL_FONT_RMB));

            // 备注
            builder.delete(0,builder.length());
            builder.append(PrintFormatHelper.getOneLine58());
            // The remark is printed between two separator lines as its own normal-font entry.
            builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getBlankString("备   注:"), mBaseInfo.orderRemark));
            builder.append(PrintFormatHelper.getOneLine58());

            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, builder.toString(), PosPrintInfo.TEXT_NORMAL_FONT));

            /**
             * 会员信息
             */
            builder.delete(0, builder.length());
            // 会员等级
            String memberLevel = TextUtils.isEmpty(mBaseInfo.memberLevel) ? "" : mBaseInfo.memberLevel;
            // Reprints print memberLevelName and other orders print memberLevel; blank values
            // become empty strings so the format calls never get null.
            String memberLevelName = TextUtils.isEmpty(mBaseInfo.memberLevelName) ? "" : mBaseInfo.memberLevelName;
            // 会员姓名
            String memberName = TextUtils.isEmpty(mBaseInfo.memberName) ? "" : mBaseInfo.memberName;


            // 有会员手机号时打印会员信息
            if (!TextUtils.isEmpty(phoneNum)){
                // 等级名称
                builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_meber_level, mBaseInfo.isSupply?memberLevelName:memberLevel)));
                // 会员名称只显示首字，没有会员名称则留空
                builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_meber_name, !TextUtils.isEmpty(memberName) ? (memberName.charAt(0) + "**") : "")));
                // 手机号:***
                builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_phone,phoneNum)));
                // 余额:XXX
                builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_meber_residue,NumUtils.formatByTwo(mBaseInfo.memberBalance))));
                // 积分 固定格式 积分:YY积分
                builder.append(PrintFormatHelper.frontFormat_58(UIUtils.getString(R.string.text_print_title_meber_point, mBaseInfo.memberPoint)));
                // 一行----
                builder.append(PrintFormatHelper.getOneLine58());
                // The member name in this block is cut to its first character plus "**", so a
                // three-character name prints as one character and two asterisks; an empty name
                // leaves the field blank.
                list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, builder.toString(), PosPrintInfo.TEXT_NORMAL_FONT));
            }



            /*
             * SunMi/LianDi设备的条码打印功能
             */
            if (SmartDeviceUtils.isSunMiDevices()||SmartDeviceUtils.isLianDiDevice()){
                // The barcode encodes orderNo and is added only on the two device families
                // checked.
                list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER,orderNo ,PosPrintInfo.TEXT_NORMAL_FONT,PosPrintInfo.PRINT_TYPE_BAR_CODE));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The printLine preference sets the number of blank lines on each side of the footer; for
        // example, 3 adds three newline entries above it and three below. It is parsed outside the
        // try, so a non-numeric value throws from this method.
        int empty = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine")) ;
        for (int i = 0; i < empty; i++) {
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }

        // 底部
        list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, "谢谢惠顾"));

        // The same count of blank lines follows the footer.
        for (int i = 0; i < empty; i++) {
            list.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
        // Entries are returned in print order, top to bottom.
        return list;
    }
}
