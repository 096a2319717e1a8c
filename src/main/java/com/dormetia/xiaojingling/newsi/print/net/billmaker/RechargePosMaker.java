/*
 * Builds a recharge receipt as a list of PosPrintInfo rows for a device printer, each row holding
 * alignment, text and font size. getPrintData resets the shared row list and text buffer, then
 * walks the recharge template's sections (title, order info, member info, payment, QR code,
 * remark), looking each up by name. A section is emitted only when its template entry exists with
 * available == 1. printLine and printNewline append to the same sunMiPrints field, and
 * getPrintData returns that field itself, so a later call also changes the list an earlier caller
 * holds.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PushOrderListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.IPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargePosMaker implements IPosMaker {

    private PushOrderListInfo mBaseInfo;

    /**
     * Selects the recharge template, so every getPrintDetails and selectTemplateName lookup in
     * this class reads that template's rows.
     */
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.RECHARGE_TEMPLATE.getNumber();

    /**
     * Rows accumulated by printLine and printNewline in print order; getPrintData returns this
     * list rather than a copy.
     */
    List<PosPrintInfo> sunMiPrints = new ArrayList<>();
    /**
     * Scratch buffer: printLine appends the value, copies it into a row, then empties it, so it is
     * empty between calls.
     */
    StringBuilder msgDetail = new StringBuilder();

    public RechargePosMaker(PushOrderListInfo baseInfo) {
        this.mBaseInfo = baseInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {

        // Both shared fields must be emptied first; otherwise a reused maker would repeat the
        // previous receipt's rows ahead of the new ones.
        sunMiPrints.clear();
        msgDetail.delete(0, msgDetail.length());

        // Supplies the store name and the fallback cashier name. If it is null, the first
        // dereference throws, the catch below ends building, and only the rows added so far are
        // returned.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        try {

            // Title stays empty when there is no title row or its content is empty. Each
            // getPrintDetails call is a separate template query.
            String title = "";
            if (getPrintDetails("title") != null) {
                if (!getPrintDetails("title").content.isEmpty()) {
                    title = getPrintDetails("title").content;
                }
            }

            // A title longer than 9 characters is printed left-aligned and followed by a blank
            // row; a shorter or empty title is centered. If the title row is missing, printLine's
            // null branch prints it left-aligned either way.
            if (!TextUtils.isEmpty(title) && title.length() > 9) {
                printLine(false, title, getPrintDetails("title"));
                printNewline(1);
            } else {
                printLine(true, title, getPrintDetails("title"));
            }


            // Passing null as the template routes through printLine's null branch, so the
            // separator always prints, left-aligned at normal size, even though isCenter is true.
            printLine(true, PrintFormatHelper.getOneLine58(), null);

            PrintTemplateDetails orderInfoTital = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            // The section row only gates the block. Each field row is then checked again inside
            // printLine: a disabled field is skipped, while a missing field row still prints.
            if (orderInfoTital != null && orderInfoTital.available == 1) {
                printLine(false, PrintFormatHelper.twoLineTitle("订单编号:", mBaseInfo.orderNo, 0, getPrintDetails("orderNo")), getPrintDetails("orderNo"));
                printLine(false, PrintFormatHelper.twoLineTitle("充值时间:", mBaseInfo.createTime, 0, getPrintDetails("rechargeTime")), getPrintDetails("rechargeTime"));
                printLine(false, PrintFormatHelper.twoLineTitle("门店名称:", operatorInfo.merchantName, 0, getPrintDetails("storeName")), getPrintDetails("storeName"));

                printLine(false, PrintFormatHelper.twoLineTitle("充值卡名称:", mBaseInfo.cardName, 0, getPrintDetails("typeCardName")), getPrintDetails("typeCardName"));
                // An empty cashier name falls back to the merchant name.
                printLine(false, PrintFormatHelper.twoLineTitle("收银员:", TextUtils.isEmpty(mBaseInfo.cashierName) ? operatorInfo.merchantName : mBaseInfo.cashierName, 0, getPrintDetails("cashierName")), getPrintDetails("cashierName"));


                printLine(true, PrintFormatHelper.getOneLine58(), null);
            }


            PrintTemplateDetails memberInfoTital = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberInfo");
            if (memberInfoTital != null && memberInfoTital.available == 1) {

                printLine(false, PrintFormatHelper.twoLineTitle("会员姓名:", mBaseInfo.memberName, 0, getPrintDetails("memberName")), getPrintDetails("memberName"));

                // When the mobileType row is enabled, the full number is printed; otherwise it
                // goes through NumUtils.hidePhoneNum.
                PrintTemplateDetails mobileType = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "mobileType");
                if (mobileType != null && mobileType.available == 1) {
                    printLine(false, PrintFormatHelper.twoLineTitle("会员手机:", mBaseInfo.mobile, 0, getPrintDetails("memberMobile")), getPrintDetails("memberMobile"));
                } else {
                    printLine(false, PrintFormatHelper.twoLineTitle("会员手机:", NumUtils.hidePhoneNum(mBaseInfo.mobile), 0, getPrintDetails("memberMobile")), getPrintDetails("memberMobile"));
                }


                printLine(true, PrintFormatHelper.getOneLine58(), null);
            }

            PrintTemplateDetails payInfoTital = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payInfo");
            if (payInfoTital != null && payInfoTital.available == 1) {

                // The label is first derived from the raw payType. Only if that gives text is it
                // recomputed from payType parsed as a Double. A parse failure is swallowed and
                // keeps the first label.
                String payTypeStr = OrderMsgInfo.showPayType(mBaseInfo.payType);
                if (!TextUtils.isEmpty(payTypeStr)) {
                    try {
                        payTypeStr = OrderMsgInfo.showPayType(Double.valueOf(Double.parseDouble(mBaseInfo.payType.toString())));
                    } catch (Exception e) {
                    }
                }

                // A non-empty custom payment method name takes precedence over the label derived
                // from payType.
                if (!TextUtils.isEmpty(mBaseInfo.customPayMethodName)) {
                    printLine(false, PrintFormatHelper.twoLineTitle("支付方式:", mBaseInfo.customPayMethodName, 0, getPrintDetails("payType")), getPrintDetails("payType"));
                } else {
                    printLine(false, PrintFormatHelper.twoLineTitle("支付方式:", payTypeStr, 0, getPrintDetails("payType")), getPrintDetails("payType"));
                }

                // Amounts are concatenated as-is after the currency sign, with no rounding or
                // formatting here.
                printLine(false, PrintFormatHelper.twoLineTitle("实充金额:", "￥" + mBaseInfo.rechargeAmount, 0, getPrintDetails("rechargeAmount")), getPrintDetails("rechargeAmount"));
                printLine(false, PrintFormatHelper.twoLineTitle("赠送金额:", "￥" + mBaseInfo.giftAmount, 0, getPrintDetails("giveAmount")), getPrintDetails("giveAmount"));
                printLine(false, PrintFormatHelper.twoLineTitle("账户余额:", "￥" + mBaseInfo.memberBalance, 0, getPrintDetails("memberBalance")), getPrintDetails("memberBalance"));

            }


            PrintTemplateDetails qrCodeInfoTital = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "qrCode");
            if (qrCodeInfoTital != null && qrCodeInfoTital.available == 1) {
                // The QR row is added only when isSunMiDevices or isLianDiDevice returns true. It
                // is an image-type row carrying the template content, or "" when that content is
                // empty.
                if (SmartDeviceUtils.isSunMiDevices() || SmartDeviceUtils.isLianDiDevice()) {
                    sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_CENTER, TextUtils.isEmpty(qrCodeInfoTital.getContent()) ? "" : qrCodeInfoTital.getContent(), PosPrintInfo.TEXT_NORMAL_FONT, PosPrintInfo.PRINT_TYPE_BAR_IMAGE));
                }
            }


            //备注
            printNewline(1);
            // The remark is centered and framed by one blank row before and one after.
            PrintTemplateDetails remarkInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark");
            if (remarkInfo != null && remarkInfo.available == 1) {
                printLine(true, !TextUtils.isEmpty(remarkInfo.content) ? remarkInfo.content : "", PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "remark"));
            }

            printNewline(1);



        } catch (Exception e) {
            // Any exception stops building. The rows added before it are still returned, so the
            // receipt can be partial.
            e.printStackTrace();
        }


        return sunMiPrints;
    }

    /**
     * Appends one text row. With a null template it adds a left-aligned, normal-size row and
     * ignores isCenter. With a template whose available is not 1 it adds nothing. Otherwise it
     * takes size and alignment from the template and isCenter.
     */
    public void printLine(boolean isCenter, String value, PrintTemplateDetails pt) {
        int align = PosPrintInfo.ALIGIN_LEFT;
        int size = PosPrintInfo.TEXT_NORMAL_FONT;
        try {

            if (pt == null) {
                msgDetail.append(value);
                sunMiPrints.add(new PosPrintInfo(align, msgDetail.toString(), size));
                msgDetail.delete(0, msgDetail.length());
                return;
            }


            if (pt.available == 1) {
                int boldWeight = pt.fontWeight;//0-正常，1-加粗
                // Template sizes 0, 1 and 2 map to normal, the currency-sized font and big. Any
                // other value keeps the normal size set above.
                switch (pt.fontSize) {
                    case 0:
                        size = PosPrintInfo.TEXT_NORMAL_FONT;
                        break;

                    case 1:
                        size = PosPrintInfo.TEXT_NORMAL_FONT_RMB;
                        break;

                    case 2:
                        size = PosPrintInfo.TEXT_BIG_FONT;
                        break;
                }


                if (isCenter) {
                    align = PosPrintInfo.ALIGIN_CENTER;
                } else {
                    align = PosPrintInfo.ALIGIN_LEFT;
                }

                msgDetail.append(value);
                Log.e("TAG", "打印的string是" + msgDetail.toString());
                sunMiPrints.add(new PosPrintInfo(align, msgDetail.toString(), size));
                msgDetail.delete(0, msgDetail.length());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every call runs a fresh template lookup; nothing is cached, so repeated calls for the same
     * name query again.
     */
    public PrintTemplateDetails getPrintDetails(String type) {
        return PrintTemplateSQLUtils.selectTemplateName(printTemplateType, type);
    }

    /**
     * Each blank line is a separate "\n" row; a count of zero or less adds nothing.
     */
    public void printNewline(int line) {
        for (int i = 0; i < line; i++) {
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
        }
    }

}
