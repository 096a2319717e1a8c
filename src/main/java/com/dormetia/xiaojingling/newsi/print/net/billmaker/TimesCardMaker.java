/*
 * Builds the printer byte stream for a times-card redemption receipt. The receipt has a bold
 * centred title, then the print time, merchant and operator, the member's masked name and phone,
 * the card name and the redeemed and remaining counts, then a thank-you footer and a partial cut.
 * getPrintData takes the list returned by the base class, creates a 58 mm or 80 mm writer, and
 * sends formatting and text commands to it in order. It then adds the writer's bytes to that list
 * as one more element. Any exception makes the call return an empty list instead.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TimesCardMaker extends BaseMaker {

    /**
     * Source of every field on the receipt, read on each getPrintData call; a null here throws
     * inside the try, so the call returns an empty list.
     */
    public TimesCardInfo mBaseInfo;

    public TimesCardMaker(TimesCardInfo baseInfo) {
        this.mBaseInfo = baseInfo;
    }

    @Override
    public List<byte[]> getPrintData(int paper) {
        List<byte[]> data = super.getPrintData(paper);
        try {
            // Only a width of exactly 58 selects the narrow writer; any other value, such as 80 or
            // 76, gets the 80 mm writer, with the inherited height passed to either one.
            mPrinterWriter = paper == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);
            mTitle = "核销凭证";
            mPrinterWriter.print(mTitle);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setEmphasizedOff();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            String currentTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_date_text, currentTime));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_merchant_name_value, mBaseInfo.merchantName));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("核销员工:" + mBaseInfo.operatorName);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // Masks the member name to its first character plus two asterisks, so a
            // three-character name prints as its first character followed by "**"; a null or empty
            // name prints only the label.
            String memberNameFirst = TextUtils.isEmpty(mBaseInfo.memberName) ? "" : mBaseInfo.memberName.charAt(0) + "**";
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_meber_name, memberNameFirst));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_phone, mBaseInfo.memberMobile));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("次卡名称:" + mBaseInfo.cardName);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("核销次数:" + mBaseInfo.currentTimes);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("剩余次数:" + mBaseInfo.suplusTimes);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignCenter();
            mPrinterWriter.print("谢谢惠顾");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();

            // The closed writer's bytes become one element appended after whatever the base class
            // list already held.
            data.add(mPrinterWriter.getDataAndClose());
        } catch (Exception e) {
            e.printStackTrace();
            // Returns a fresh empty list rather than a partial receipt, which also discards
            // anything the base class put in its list.
            return new ArrayList<>();
        }
        return data;
    }

}
