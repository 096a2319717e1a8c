/*
 * Builds the print entries for a times-card usage voucher: a centred title, a left-aligned block,
 * and a centred closing line. The block holds the current time, the latest operator's store and
 * name, and the member's card details. Each member line is wrapped by lineBreak at width 30 and
 * ends in CRLF.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 次卡
 */
public class TimesCardPosMaker implements IPosMaker {

    /**
     * Holds the card and member data that each getPrintData call reads.
     */
    private TimesCardInfo mBaseInfo;

    public TimesCardPosMaker(TimesCardInfo baseInfo) {
        mBaseInfo = baseInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        List<PosPrintInfo> posPrintInfoList = new ArrayList<>();
        String title;
        String content;
        StringBuilder stringBuilder = new StringBuilder();
        // Any exception here is only logged, and the list built so far is returned. For example,
        // if the operator lookup gives null, only the title has been added, so a one-entry list
        // comes back.
        try {
            title = "核销凭证";
            //标题
            posPrintInfoList.add(new PosPrintInfo(
                    PosPrintInfo.ALIGIN_CENTER,
                    title
            ));

            //内容
            stringBuilder
                    .append(PrintFormatHelper.getOneLine58())
                    .append("日期：" + TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss") + "\r\n")
                    .append("门店：" + operatorInfo.merchantName + "\r\n")
                    .append("核销员工：" + operatorInfo.operatorName + "\r\n")
                    .append(PrintFormatHelper.getOneLine58())
                    .append(PrintFormatHelper.lineBreak("会员名称:" + mBaseInfo.memberName, 30) + "\r\n")
                    .append(PrintFormatHelper.lineBreak("手机号:" + NumUtils.hidePhoneNum(mBaseInfo.memberMobile), 30) + "\r\n")
                    .append(PrintFormatHelper.lineBreak("次卡名称:" + mBaseInfo.cardName, 30) + "\r\n")
                    .append(PrintFormatHelper.lineBreak("核销次数:" + mBaseInfo.currentTimes, 30) + "\r\n")
                    .append(PrintFormatHelper.lineBreak("剩余次数:" + mBaseInfo.suplusTimes, 30) + "\r\n")
                    .append(PrintFormatHelper.getOneLine58());

            // The whole content block goes to the printer as one left-aligned entry.
            posPrintInfoList.add(new PosPrintInfo(
                    PosPrintInfo.ALIGIN_LEFT,
                    stringBuilder.toString(),
                    PosPrintInfo.TEXT_NORMAL_FONT
            ));

            content = "谢谢惠顾";
            posPrintInfoList.add(new PosPrintInfo(
                    PosPrintInfo.ALIGIN_CENTER,
                    content
            ));
        }catch (Exception e){
            e.printStackTrace();
        }

        return posPrintInfoList;
    }
}
