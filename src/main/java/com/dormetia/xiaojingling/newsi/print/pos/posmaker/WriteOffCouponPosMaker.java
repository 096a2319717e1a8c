/*
 * Builds the printable lines for a coupon write-off receipt from the first entry of the consumes
 * list. getPrintData resets the shared buffer and output list, then adds rows through printLine,
 * blank lines through printNewline, and label/value rows formatted by twoLineTitle. The same
 * instance can be reused because getPrintData clears msgDetail and sunMiPrints first. If any step
 * throws, the list is cleared, so callers get either a whole receipt or an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import android.util.Log;

import com.dormetia.xiaojingling.newsi.model.bean.WriteOffResultInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.evtevex.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description :  优惠券核销的打印
 */
public class WriteOffCouponPosMaker implements IPosMaker {
    /**
     * Member passed in at construction; getPrintData never reads it.
     */
    private CouponMember mCouponMember;
    private List<WriteOffResultInfo.DataBean.CouponConsumesBean> mList;
    /**
     * Scratch buffer reused by printLine; it is emptied after every appended row so no text
     * carries into the next row.
     */
    StringBuilder msgDetail = new StringBuilder();
    /**
     * Output list that getPrintData returns; it is the same list object on every call.
     */
    List<PosPrintInfo> sunMiPrints = new ArrayList<>();

    public WriteOffCouponPosMaker(CouponMember couponMember, List<WriteOffResultInfo.DataBean.CouponConsumesBean> list) {
        mCouponMember = couponMember;
        mList = list;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        sunMiPrints.clear();
        msgDetail.delete(0, msgDetail.length());

        try {
            // Only the first consume entry is printed; a null or empty list throws here and the
            // catch below returns an empty list.
            WriteOffResultInfo.DataBean.CouponConsumesBean consumesBean = mList.get(0);
            // A template with available 1 and fontSize 1 sends the title through printLine's
            // styled branch, giving centered TEXT_NORMAL_FONT_RMB text.
            PrintTemplateDetails title = new PrintTemplateDetails();
            title.fontSize = 1;
            title.available = 1;
            printLine(true, "核销凭证" +"      "+"小精灵券", title);
            printLine(true, PrintFormatHelper.getOneLine58(), null);

            // With zx 0 and bigFont 0, twoLineTitle pads the label and value to a width of 30 as
            // measured by chineseLength.
            printLine(false, twoLineTitle("兑换券名称", consumesBean.getCoupon_title(), 0, 0),
                    null);
            printLine(false, twoLineTitle("券号", consumesBean.getCoupon_code(), 0, 0),
                    null);
            printLine(true, PrintFormatHelper.getOneLine58(), null);
            printLine(false, twoLineTitle("核销时间", consumesBean.getVerify_time(), 0, 0),
                    null);

            printLine(false, twoLineTitle("收银员", consumesBean.getConsume_employee_name(), 0, 0),
                    null);
            printLine(false, twoLineTitle("门店", consumesBean.getMerchant_name(), 0, 0),
                    null);


            printLine(true, PrintFormatHelper.getOneLine58(), null);
            printLine(false, twoLineTitle("打印时间",TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss"), 0,
                    0),
                    null);
            printNewline(1);
            // bigFont 5 makes twoLineTitle return the bare label with no padding and no newline.
            printLine(true, twoLineTitle("技术支持", "", 0, 5),
                    null);
            printLine(true, twoLineTitle("小精灵", "", 0, 5),
                    null);
            printNewline(1);
        } catch (Exception e) {
            e.printStackTrace();
            // Drops any rows already added so a partial receipt is never returned.
            sunMiPrints.clear();
        }
        return sunMiPrints;
    }

    public void printNewline(int count) {
        for (int i = 0; i < count; i++) {
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
    }

    /**
     * 单行
     */
    public void printLine(boolean isCenter, String content, PrintTemplateDetails info) {
        // Defaults apply to the null-template branch, which ignores isCenter and always prints
        // left-aligned normal text.
        int textSize = PosPrintInfo.TEXT_NORMAL_FONT;
        int align = PosPrintInfo.ALIGIN_LEFT;
        try {
            // Without a template the content is passed through titleCenterFormat_58 and added as
            // one left-aligned row.
            if (info == null) {
                msgDetail.append(PrintFormatHelper.titleCenterFormat_58(content));
                sunMiPrints.add(new PosPrintInfo(align, msgDetail.toString(), textSize));
                msgDetail.delete(0, msgDetail.length());
                return;
            } else if (info.available == 1) {
                int lineMode = info.fontWeight;
                int size = info.fontSize;
                // fontSize 0, 1 and 2 pick a font; any other value keeps TEXT_NORMAL_FONT.
                switch (size) {
                    case 0:
                        textSize = PosPrintInfo.TEXT_NORMAL_FONT;
                        break;
                    case 1:
                        textSize = PosPrintInfo.TEXT_NORMAL_FONT_RMB;
                        break;
                    case 2:
                        textSize = PosPrintInfo.TEXT_BIG_FONT;
                        break;
                }
                align = isCenter ? PosPrintInfo.ALIGIN_CENTER : PosPrintInfo.ALIGIN_LEFT;
                msgDetail.append(content);
                Log.e("TAG", "打印的string是" + msgDetail.toString());
                sunMiPrints.add(new PosPrintInfo(align, msgDetail.toString(), textSize));
                msgDetail.delete(0, msgDetail.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns "title + spaces + content + newline", except bigFont 5, which returns the title
     * alone. With zx 0 the target width depends on bigFont: 0 gives 30; 1 gives 1 when content is
     * over 10 characters, otherwise 23; 2 gives 20 when content is 6 characters or fewer,
     * otherwise 0; any other value gives 0. Any non-zero zx uses 48. The space count is the width
     * minus chineseLength(title + content). For example, width 30 and a chineseLength of 12 give
     * 18 spaces.
     */
    public static String twoLineTitle(String title, String content, int zx, int bigFont) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bigFont == 5) {
            return stringBuilder.append(title).toString();
        } else if (zx == 0) {
            stringBuilder.append(title);
            int length = 0;
            if (bigFont == 0) {
                length = 30;
                Log.e("TAG", "title1--" + title + "走的fontSize0");
            } else if (bigFont == 1) {
                // Both tests together reduce to "longer than 10 characters".
                if (content.length() > 6 && content.length() > 10) {
                    length = 1;
                } else {
                    length = 23;
                }

                Log.e("TAG", "title1--" + title + "走的fontSize1");
            } else if (bigFont == 2) {
                Log.e("TAG", "title1--" + title + "走的fontSize2");
                if (content.length() <= 6) {
                    length = 20;
                }

            }

            int space = length - PrintFormatHelper.chineseLength(title + content);
            Log.e("TAG", "所以之后的间距是:" + title + "---------" + length + "-----------" + space);
            stringBuilder.append(PrintFormatHelper.createSpace(space));
            stringBuilder.append(content);

        } else {
            stringBuilder.append(title);
            stringBuilder.append(PrintFormatHelper.createSpace(48 - PrintFormatHelper.chineseLength(title + content)));
            stringBuilder.append(content);
        }
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }


}
