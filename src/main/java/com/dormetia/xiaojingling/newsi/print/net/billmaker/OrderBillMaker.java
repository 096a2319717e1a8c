/*
 * Builds the printer byte stream for an order receipt from an order record and an optional coupon
 * list. getPrintData writes a title, the order date, merchant, terminal, operator and order
 * number, then any coupons, amounts, pay type, member spending details, discount and remark. When
 * a mobile number is present it adds a member block with a masked name and phone. Which fields are
 * shown depends on the record's isPush and isSupply flags. All text goes through one writer and is
 * returned as a single closing chunk after the inherited data.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderBillMaker extends BaseMaker {

    public OrderDetailInfo mBaseInfo;
    private ArrayList<CouponListInfo> mCouponData;

    /**
     * Leaves mCouponData null, which makes getPrintData skip the coupon section entirely.
     */
    public OrderBillMaker(OrderDetailInfo baseInfo) {
        this.mBaseInfo = baseInfo;
    }

    public OrderBillMaker(OrderDetailInfo baseInfo, ArrayList<CouponListInfo> couponData) {
        this.mBaseInfo = baseInfo;
        this.mCouponData = couponData;
    }

    @Override
    public List<byte[]> getPrintData(int width) {
        // Text is appended after the base class's chunks; nothing is flushed early because this
        // receipt has no image.
        List<byte[]> data = super.getPrintData(width);
        try {
            // Only a width of 58 chooses the narrow writer; any other value uses the 80mm layout.
            if (width == 58) {
                mPrinterWriter = new CustomPrinterWriter58mm(height);
            } else {
                mPrinterWriter = new CustomPrinterWriter80mm(height);
            }

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);
            // A supplementary (re)print gets "-补打" appended to the merchant name in the title; the
            // result is stored in the inherited mTitle.
            if (mBaseInfo.isSupply){
                mTitle = mBaseInfo.merchantName+"-补打";
            }else {
                mTitle = mBaseInfo.merchantName;
            }
            mPrinterWriter.print(mTitle);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            // A missing pay time is filled with the current time and written back into the record,
            // so the record itself is changed by printing.
            if (TextUtils.isEmpty(mBaseInfo.payTime)){
                mBaseInfo.payTime = TimeUtils.currentTime("yyyyMMddHHmmss");
            }
            // Push orders print tradeTime as stored; other orders reformat payTime from
            // yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss.
            String orderDate = mBaseInfo.isPush ? mBaseInfo.tradeTime : UIUtils.isEmpty(mBaseInfo.payTime) ? "" :
                    TimeUtils.timeToTime(mBaseInfo.payTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss");
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_date_text, orderDate));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_merchant_name_value, mBaseInfo.merchantName));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_terminal_name_value, mBaseInfo.terminalName));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // Operator falls back to the merchant name: for push orders when cashierName is empty,
            // otherwise when operatorName is empty.
            if (mBaseInfo.isPush){
                String operatorName = UIUtils.isEmpty(mBaseInfo.cashierName) ?
                        mBaseInfo.merchantName : mBaseInfo.cashierName;
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_terminal_operator_name_value, operatorName));
            }else if (!UIUtils.isEmpty(mBaseInfo.operatorName)){
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_terminal_operator_name_value, mBaseInfo.operatorName));
            }else {
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_terminal_operator_name_value,mBaseInfo.merchantName));
            }
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // Push orders show orderNo and all others outTradeNo under the same label.
            if (mBaseInfo.isPush){
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_order_menu_no, mBaseInfo.orderNo));
            }else {
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_order_menu_no, mBaseInfo.outTradeNo));
            }
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            // Each coupon prints its template title and "券号:" number; the closing dashed rule
            // appears only when at least one coupon is listed, and a coupon without a template
            // throws and empties the result.
            if (mCouponData != null && !mCouponData.isEmpty()) {
                for (CouponListInfo cardInfo : mCouponData) {
                    String title = cardInfo.cardTemplate.title;
                    String couponNo = cardInfo.couponNo;
                    mPrinterWriter.print(title);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setAlignLeft();
                    mPrinterWriter.print("券号:" + couponNo);
                    mPrinterWriter.printLineFeed();
                }
                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();
            }

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_order_amount,mBaseInfo.totalAmount));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            String num = mBaseInfo.isPush ? String.valueOf(mBaseInfo.receiptAmount)
                    : String.valueOf(mBaseInfo.receiptAmount);
            // The pay type name is first resolved from the raw string; when that gives text, the
            // raw value is also parsed as a number and resolved again through the Double overload.
            String payType = OrderMsgInfo.showPayType(mBaseInfo.payType);
            if (!TextUtils.isEmpty(payType)) {
                try {
                    payType = OrderMsgInfo.showPayType(Double.valueOf(Double.parseDouble(mBaseInfo.payType)));
                } catch (Exception e) {
                    // keep the pay type name resolved from the raw value
                }
            }
            String payTypeStr = payType + ":" + num;
            mPrinterWriter.print(payTypeStr);
            mPrinterWriter.printLineFeed();



            // The balance line here is shown only on a supplementary print with a positive
            // balance.
            if (mBaseInfo.memberBalance > 0 && mBaseInfo.isSupply){
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("会员余额:"+mBaseInfo.memberBalance);
                mPrinterWriter.printLineFeed();
            }
            // On supplementary prints the two spending lines need a positive real amount;
            // otherwise they appear whenever a mobile number is set, even when the amounts are
            // zero.
            if (mBaseInfo.isSupply){
                if (mBaseInfo.memberPayRealAmount > 0){
                    mPrinterWriter.setAlignLeft();
                    mPrinterWriter.print("实充消费金额:"+mBaseInfo.memberPayRealAmount);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.setAlignLeft();
                    mPrinterWriter.print("赠送消费金额:"+mBaseInfo.memberPayGiveAmount);
                    mPrinterWriter.printLineFeed();
                }
            }else if (!TextUtils.isEmpty(mBaseInfo.mobile)){
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("实充消费金额:"+mBaseInfo.memberPayRealAmount);
                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("赠送消费金额:"+mBaseInfo.memberPayGiveAmount);
                mPrinterWriter.printLineFeed();
            }

            // A positive discountAmount is printed; if it is zero or negative the label shows
            // discountableAmount instead.
            if (mBaseInfo.discountAmount > 0){
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_preferential,mBaseInfo.discountAmount));
                mPrinterWriter.printLineFeed();
            }else {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_preferential,mBaseInfo.discountableAmount));
                mPrinterWriter.printLineFeed();
            }
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_remark_menu,mBaseInfo.orderRemark));

            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();


            // The member block prints only when a mobile number is present; level uses
            // memberLevelName on supplementary prints and memberLevel otherwise, with missing
            // values shown as empty.
            if (!TextUtils.isEmpty(mBaseInfo.mobile)){
                mPrinterWriter.setAlignLeft();
                String memberLevel = TextUtils.isEmpty(mBaseInfo.memberLevel)?"":mBaseInfo.memberLevel;
                String memberLevelName = TextUtils.isEmpty(mBaseInfo.memberLevelName)?"":mBaseInfo.memberLevelName;
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_level,mBaseInfo.isSupply?memberLevelName:memberLevel));
                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                // The name is reduced to its first character plus "**", so any three-character
                // name prints as that character and two stars; an empty name prints nothing.
                String memberName = TextUtils.isEmpty(mBaseInfo.memberName)?"":mBaseInfo.memberName.charAt(0)+"**";
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_name, memberName));
                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                // The phone number is passed through hidePhoneNum before printing rather than
                // printed raw.
                String phone = NumUtils.hidePhoneNum(mBaseInfo.mobile);
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_phone, phone));
                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_residue, mBaseInfo.memberBalance));
                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_point, mBaseInfo.memberPoint));
                mPrinterWriter.printLineFeed();
            }


            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();

            mPrinterWriter.setAlignCenter();

            mPrinterWriter.print("谢谢惠顾");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();
            // The whole receipt goes out as one final chunk that closes the writer, so each call
            // builds a new writer.
            data.add(mPrinterWriter.getDataAndClose());
            return data;
        } catch (Exception e) {
            // Any exception, including one from a missing field, returns an empty list without
            // logging.
            return new ArrayList<>();
        }

    }
}
