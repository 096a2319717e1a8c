/*
 * Builds the print entries for a member sign-in slip: a centred title, a left-aligned block of
 * labelled member fields between separator lines, blank feed lines, and a centred date footer. The
 * store name comes from the most recently stored operator, and every other value comes from the
 * member bean given to the constructor.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到单
 */
public class SignInInfoPosMaker implements IPosMaker {

    /**
     * Set once by the constructor and read on each getPrintData call.
     */
    private final MemberBeanInfo mMemberBeanInfo;

    public SignInInfoPosMaker(MemberBeanInfo memberBeanInfo){
        mMemberBeanInfo = memberBeanInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        List<PosPrintInfo> posPrintInfoList = new ArrayList<>();
        // This read happens before the try, so a null operator or a failed lookup reaches the
        // caller instead of being logged.
        String merName = operatorInfo.merchantName;
        StringBuilder stringBuilder = new StringBuilder();
        // An exception in this block is only logged, and the list keeps the entries added so far,
        // which may be just the title. The padding and footer below are still appended.
        try {

            String title = "贵宾签到单";

            posPrintInfoList.add(new PosPrintInfo(
                    PosPrintInfo.ALIGIN_CENTER,
                    PrintFormatHelper.titleCenterFormat_58(title) + "\n",
                    PosPrintInfo.TEXT_NORMAL_FONT
            ));
            stringBuilder.append(PrintFormatHelper.getOneLine58());

            stringBuilder.append(PrintFormatHelper.frontFormat_58("签到时间:", mMemberBeanInfo.time));
            stringBuilder.append(PrintFormatHelper.frontFormat_58(UIUtils.getBlankString("签到门店:"), merName));
            stringBuilder.append(PrintFormatHelper.frontFormat_58("会员昵称:", mMemberBeanInfo.nickName));
            stringBuilder.append(PrintFormatHelper.frontFormat_58("会员姓名:", mMemberBeanInfo.memberName));
            stringBuilder.append(PrintFormatHelper.frontFormat_58("会员手机号:", NumUtils.hidePhoneNum(mMemberBeanInfo.phone)));
            stringBuilder.append(PrintFormatHelper.frontFormat_58("会员等级:", mMemberBeanInfo.levelName));

            stringBuilder.append(PrintFormatHelper.getOneLine58());


            // The whole field block goes to the printer as a single left-aligned entry.
            posPrintInfoList.add(new PosPrintInfo(
                    PosPrintInfo.ALIGIN_LEFT,
                    stringBuilder.toString(),
                    PosPrintInfo.TEXT_NORMAL_FONT
            ));
            stringBuilder.delete(0, stringBuilder.length());


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "printLine" preference sets how many blank entries are added; for example, "3" adds
        // three "\n" entries. parseInt throws NumberFormatException on a non-integer value, and
        // that exception reaches the caller.
        int num = Integer.parseInt(SPUtils.get(XjlApp.app, "printLine"));
        for (int i = 0; i < num; i++) {
            posPrintInfoList.add(new PosPrintInfo(
                    PosPrintInfo.ALIGIN_LEFT,
                    "\n",
                    PosPrintInfo.TEXT_NORMAL_FONT
            ));
        }
        // The footer reuses the member's time field rather than the clock at print time.
        posPrintInfoList.add(new PosPrintInfo(
                PosPrintInfo.ALIGIN_CENTER,
                PrintFormatHelper.titleCenterFormat_58("打印日期:" +mMemberBeanInfo.time) + "\n",
                PosPrintInfo.TEXT_NORMAL_FONT
        ));
        return posPrintInfoList;
    }
}
