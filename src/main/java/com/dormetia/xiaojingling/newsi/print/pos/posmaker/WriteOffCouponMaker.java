/*
 * Builds the ESC-style byte data for a coupon write-off voucher from the first consumed coupon in
 * the list passed to the constructor. getPrintData starts from the byte list returned by
 * BaseMaker, selects a 58 mm or 80 mm writer, and writes title, coupon, time, cashier and store
 * lines through printLine, which sets the font size for each line. It finishes with a feed and a
 * partial cut, then appends the writer's closed output.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.model.bean.WriteOffResultInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.BaseMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.CustomPrinterWriter58mm;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.CustomPrinterWriter80mm;
import com.evtevex.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WriteOffCouponMaker extends BaseMaker {
    /**
     * Only the first element is printed, so the list must hold at least one entry.
     */
    private List<WriteOffResultInfo.DataBean.CouponConsumesBean> mList;
    private CouponMember mCouponMember;

    /**
     * Stores both arguments for getPrintData; the coupon member is not read by anything in this
     * class.
     */
    public WriteOffCouponMaker(CouponMember couponMember,List<WriteOffResultInfo.DataBean.CouponConsumesBean> list) {
        mCouponMember = couponMember;
        mList = list;
    }

    @Override
    public List<byte[]> getPrintData(int dataType) {
        // Keeps whatever the base class supplies, so the voucher bytes are added after it rather
        // than replacing it.
        List<byte[]> msgList = super.getPrintData(dataType);

        try {

            WriteOffResultInfo.DataBean.CouponConsumesBean bean = mList.get(0);
            // A dataType of exactly 58 selects the 58 mm writer; every other value falls back to
            // 80 mm, using the height inherited from BaseMaker.
            mPrinterWriter = (dataType == 58) ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);

            printLine(false, "核销凭证", "小精灵券", 1);
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();

            printLine(false,"兑换券名称 NAME",bean.getCoupon_title(),0);
            printLine(false,"券号 NUMBER",bean.getCoupon_code(),0);
            mPrinterWriter.printDashedLine();
            printLine(false,"核销时间 TIME",bean.getVerify_time(),0);
            printLine(false,"收银员 CASHIER",bean.getConsume_employee_name(),0);
            printLine(false,"门店 STORE",bean.getMerchant_name(),0);
            mPrinterWriter.printDashedLine();
            printLine(false,"打印时间 PRINT TIME", TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss"),0);
            mPrinterWriter.setAlignCenter();
            printLine(true,"技术支持","",0);
            printLine(true,"小精灵","",0);
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();

            msgList.add(mPrinterWriter.getDataAndClose());

            return msgList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure, such as an empty list, this returns a new empty list rather than the base
        // data collected above.
        return new ArrayList<>();
    }

    /**
     * When isOne is set, the method prints only the name and returns before resetting the font to
     * 0, so the size stays for the next line. Otherwise, name and content are laid out on one
     * line, followed by a feed and a reset to font size 0. Errors are swallowed here, so
     * getPrintData continues past a failed line.
     */
    public void printLine(boolean isOne,String name,String content,int type){
        try {
            mPrinterWriter.setFontSize(type);
            if(isOne){
                mPrinterWriter.print(name);
                mPrinterWriter.printLineFeed();
                return;
            }else {
                mPrinterWriter.printInOneLine(name,content,type);
            }
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setFontSize(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
