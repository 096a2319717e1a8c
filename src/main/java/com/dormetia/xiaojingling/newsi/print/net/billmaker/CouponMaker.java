/*
 * Builds the bytes for a coupon write-off receipt. The receipt has a header, the merchant, the
 * current time and the operator, then a title and number for each coupon. An optional member block
 * with masked name and phone follows, then a footer and a partial cut. Merchant and operator names
 * come from the latest operator record at print time. The finished bytes are appended as one entry
 * to the list returned by BaseMaker.getPrintData. Any exception during the build yields an empty
 * list instead of a partial receipt.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销凭证打印
 */
public class CouponMaker extends BaseMaker {
    private String merchantName;
    private String operatorName;
    private CouponMember mCouponMember; //会员信息
    private List<CouponListInfo> mList; //优惠券信息

    /**
     * couponMember may be null, which leaves out the member block; a null list makes the coupon
     * loop throw, which ends in the empty-list result.
     */
    public CouponMaker(CouponMember couponMember,List<CouponListInfo> list) {
        super();
        mCouponMember = couponMember;
        mList = list;
    }

    @Override
    public List<byte[]> getPrintData(int paper) {
        // Only the list from the base call is kept; the writer it created is replaced below.
        List<byte[]> Data = super.getPrintData(paper);

        // This lookup sits outside the try, so a null result makes the next line throw to the
        // caller instead of yielding an empty list.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        merchantName = operatorInfo.merchantName;
        operatorName = operatorInfo.operatorName;
        try {
            // 根据打印机的纸张宽度适配所需的类去处理硬件指令
            mPrinterWriter = paper == 58 ? new CustomPrinterWriter58mm(height)
                    : new CustomPrinterWriter80mm(height);

            // 硬件初始化
            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);

            // 表头
            mTitle = "核销凭证";
            // The fixed title is also stored in mTitle, replacing whatever was there.
            mPrinterWriter.print(mTitle);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setEmphasizedOff();

            // Body text is left-aligned at font size 0, after the size-1 header.
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_merchant_name_value,merchantName));
            mPrinterWriter.printLineFeed();

            // 时间
            String currentTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            // The date is the moment of printing, formatted as yyyy-MM-dd HH:mm:ss.
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_date_text,currentTime));
            mPrinterWriter.printLineFeed();

            // 操作员
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("操作员:"+operatorName);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            // 优惠券使用列表
            for(CouponListInfo info:mList){
                // 标题
                mPrinterWriter.setAlignLeft();
                // An entry with a null cardTemplate throws here, and the whole receipt becomes an
                // empty list.
                mPrinterWriter.print(info.cardTemplate.getTitle());
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("劵号:"+info.couponNo);
                mPrinterWriter.printLineFeed();
            }

            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            // 会员信息
            if(mCouponMember != null){
                // 会员级别
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("会员级别:"+mCouponMember.getLevelName());
                mPrinterWriter.printLineFeed();

                //姓名(打印时需要脱敏处理)
                mPrinterWriter.setAlignLeft();
                // Only the first character survives masking: "张三丰" prints as "张**", and an empty
                // or null name prints as an empty string.
                String encryptedName = "";
                if (!TextUtils.isEmpty(mCouponMember.memberName)) {
                    encryptedName = mCouponMember.memberName.charAt(0) + "**";
                }
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_name,encryptedName));
                mPrinterWriter.printLineFeed();

                //手机号(打印时需要脱敏处理)
                mPrinterWriter.setAlignLeft();
                // Phone masking is left to NumUtils.hidePhoneNum.
                String encryptedNumber = NumUtils.hidePhoneNum(mCouponMember.getMobile());
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_phone,encryptedNumber));
                mPrinterWriter.printLineFeed();

                //会员剩余金额
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_residue, mCouponMember.getTotalBalance()));
                mPrinterWriter.printLineFeed();

                // 车牌号
                if(!TextUtils.isEmpty(mCouponMember.getPlateNumber())){
                    mPrinterWriter.setAlignLeft();
                    mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_license_plate,mCouponMember.getPlateNumber()));
                    mPrinterWriter.printLineFeed();
                }

                //会员积分
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_point,mCouponMember.point));
                mPrinterWriter.printLineFeed();

                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();
            }
            //谢谢惠顾
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.print("谢谢惠顾");
            mPrinterWriter.printLineFeed();

            // Two blank lines are fed after the thank-you line, before the partial cut command.
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.feedPaperCutPartial();

            // getDataAndClose returns the finished bytes and closes the writer, so nothing may be
            // written to it after this line.
            Data.add(mPrinterWriter.getDataAndClose());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards everything written so far and returns a fresh empty list.
            return new ArrayList<>();
        }
        return Data;
    }
}
