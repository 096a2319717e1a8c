/*
 * Builds a recharge receipt as a list of PosPrintInfo entries, each holding alignment, text and a
 * font constant, rather than raw bytes. getPrintData clears the shared sunMiPrints list and
 * msgDetail buffer, works out the cashier, title, order number and time, then adds one entry per
 * printLine call. msgDetail only holds one row's text at a time and is emptied after each entry.
 * The returned list is the object held in the field, so a later call clears the list an earlier
 * caller received. When an exception occurs, the stack trace is logged and the rows added so far
 * are returned.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.IPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintFormatHelper;
import com.dormetia.xiaojingling.newsi.print.pos.utils.PrintTemplateSQLUtils;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 充值订单打印类
 */
public class RechargeOrderPosMaker implements IPosMaker {
    private OrderDetailInfo mBaseInfo;
    private ArrayList<CouponListInfo> mCouponData;
    private int printTemplateType = XjlApp.PRINT_TEMPLATE_TYPE.RECHARGE_TEMPLATE.getNumber();
    List<PosPrintInfo> sunMiPrints = new ArrayList<>();
    StringBuilder msgDetail = new StringBuilder();

    public RechargeOrderPosMaker(OrderDetailInfo mBaseInfo, ArrayList<CouponListInfo> couponData) {
        this.mBaseInfo = mBaseInfo;
        mCouponData = couponData;
    }

    public RechargeOrderPosMaker(OrderDetailInfo mBaseInfo) {
        this.mBaseInfo = mBaseInfo;
    }

    @Override
    public List<PosPrintInfo> getPrintData() {
        sunMiPrints.clear();
        msgDetail.delete(0, msgDetail.length());
        // The latest operator supplies the store name, and for non-push orders the cashier name,
        // so a null result throws and ends the receipt at the rows already added.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        try {
            String cashierName = "";

            /*********************************稍后接单和云打印区分字段*************************************/
            // 稍后接单收银员业务替换
            if (mBaseInfo.isPush) {
                cashierName = TextUtils.isEmpty(mBaseInfo.cashierName) ? mBaseInfo.merchantName : mBaseInfo.cashierName;
            } else {
                // An operator whose role is 1 is printed as the merchant name; any other role
                // prints the operator's own name.
                cashierName = 1 == operatorInfo.role ? mBaseInfo.merchantName : operatorInfo.operatorName;
            }

            /*********************************头部字段：模板标题+补打*************************************/
            String title;
            //获取模板title
            if (getPrintDetails("title") == null || getPrintDetails("title").content.isEmpty()) {
                title = "";
            } else {
                title = getPrintDetails("title").content;
            }

            if (mBaseInfo.isSupply) {
                // A reprint gets a marker suffix, so a title of "T" becomes "T-补打".
                title += "-补打";
            }
            //非稍后接单云收银的key有变
            String orderKey, payTimeKey;
            // Push orders use orderNo and tradeTime; other orders use outTradeNo and createTime
            // for the same two rows.
            if (mBaseInfo.isPush) {
                orderKey = mBaseInfo.orderNo;
                payTimeKey = mBaseInfo.tradeTime;
            } else {
                orderKey = mBaseInfo.outTradeNo;
                payTimeKey = mBaseInfo.createTime;
            }

            printLine(true, title, getPrintDetails("title"));
            // Separator rows pass a null template, so they take the default path: left-aligned at
            // normal font.
            printLine(true, PrintFormatHelper.getOneLine58(), null);

            PrintTemplateDetails orderInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "orderInfo");
            if (orderInfo != null && orderInfo.available == 1) {
                // Each row's template is fetched twice, once for twoLineTitle to lay out label and
                // value and once for printLine to set alignment and size.
                printLine(false, PrintFormatHelper.twoLineTitle("订单编号:", orderKey, 0, getPrintDetails("orderNo")), getPrintDetails("orderNo"));//订单编号
                printLine(false, PrintFormatHelper.twoLineTitle("充值时间:", payTimeKey, 0, getPrintDetails("rechargeTime")), getPrintDetails("rechargeTime"));
                printLine(false, PrintFormatHelper.twoLineTitle("门店名称:", operatorInfo.merchantName, 0, getPrintDetails("storeName")), getPrintDetails("storeName"));  //当前门店名称

                printLine(false, PrintFormatHelper.twoLineTitle("充值卡名称:", mBaseInfo.cardName, 0, getPrintDetails("typeCardName")), getPrintDetails("typeCardName"));
                printLine(false, PrintFormatHelper.twoLineTitle("收银员:", cashierName, 0, getPrintDetails("cashierName")), getPrintDetails("cashierName")); //收银员名
                printLine(true, PrintFormatHelper.getOneLine58(), null);
            }

            PrintTemplateDetails memberInfo1 = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "memberInfo");
            if (memberInfo1 != null && memberInfo1.available == 1) {
                //会员信息
                printLine(false, PrintFormatHelper.twoLineTitle("会员姓名:", mBaseInfo.memberName, 0, getPrintDetails("memberName")), getPrintDetails("memberName"));
                printLine(false, PrintFormatHelper.twoLineTitle("会员手机:", NumUtils.hidePhoneNum(mBaseInfo.mobile), 0, getPrintDetails("memberMobile")), getPrintDetails("memberMobile"));
                printLine(true, PrintFormatHelper.getOneLine58(), null);
            }
            PrintTemplateDetails payInfo = PrintTemplateSQLUtils.selectTemplateName(printTemplateType, "payInfo");
            if (payInfo != null && payInfo.available == 1) {
                // When the first lookup yields text, payType's string form is parsed as a double
                // and looked up again; a parse failure keeps the first text.
                String result = OrderMsgInfo.showPayType(mBaseInfo.payType);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Double payType = Double.parseDouble(mBaseInfo.payType.toString());
                        result = OrderMsgInfo.showPayType(payType);
                    } catch (Exception e) {
                    }
                }
                printLine(false, PrintFormatHelper.twoLineTitle("支付方式:", result, 0, getPrintDetails("payType")), getPrintDetails("payType"));
                // Amounts are appended in their plain string form after the yen sign, with no
                // two-decimal formatting.
                printLine(false, PrintFormatHelper.twoLineTitle("实充金额:", "￥" + mBaseInfo.rechargeAmount, 0, getPrintDetails("rechargeAmount")), getPrintDetails("rechargeAmount"));
                printLine(false, PrintFormatHelper.twoLineTitle("赠送金额:", "￥" + mBaseInfo.giftAmount, 0, getPrintDetails("giveAmount")), getPrintDetails("giveAmount"));
                printLine(false, PrintFormatHelper.twoLineTitle("账户余额:", "￥" + mBaseInfo.memberBalance, 0, getPrintDetails("memberBalance")), getPrintDetails("memberBalance"));
            }

            // Adds one trailing blank entry after the last section.
            printNewline(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sunMiPrints;
    }

    /**
     * Alignment and size start at left and normal so that the null-template path uses them
     * unchanged, even when isCenter is true. A template with available other than 1 adds no entry.
     */
    public void printLine(boolean isCenter, String title, PrintTemplateDetails printTemplate) {
        int printLength = PosPrintInfo.TEXT_NORMAL_FONT;
        int alignType = PosPrintInfo.ALIGIN_LEFT;

        try {
            if (printTemplate == null) {
                // 进入默认内容
                msgDetail.append(title);
                sunMiPrints.add(new PosPrintInfo(alignType, msgDetail.toString(), printLength));
                msgDetail.delete(0, msgDetail.length());
                return;
            }
            if (printTemplate.available == 1) {
                int weight = printTemplate.fontWeight;
                //字号
                int size = printTemplate.fontSize;
                // Sizes 0, 1 and 2 map to the normal, RMB and big font constants; any other value
                // keeps the normal font.
                switch (size) {
                    case 0://字号：普通
                        printLength = PosPrintInfo.TEXT_NORMAL_FONT;
                        break;
                    case 1://字号：大号
                        printLength = PosPrintInfo.TEXT_NORMAL_FONT_RMB;
                        break;
                    case 2://字号：加大
                        printLength = PosPrintInfo.TEXT_BIG_FONT;
                        break;
                }
                alignType = isCenter ? PosPrintInfo.ALIGIN_CENTER : PosPrintInfo.ALIGIN_LEFT;
                msgDetail.append(title);
                Log.e("TAG", "打印的string是" + msgDetail.toString());
                sunMiPrints.add(new PosPrintInfo(alignType, msgDetail.toString(), printLength));
                msgDetail.delete(0, msgDetail.length());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Queries the recharge template each time it is called, so the title entry may be looked up up
     * to three times.
     */
    public PrintTemplateDetails getPrintDetails(String details) {
        return PrintTemplateSQLUtils.selectTemplateName(printTemplateType, details);
    }

    /**
     * Adds one newline entry per count; zero or a negative count adds none.
     */
    public void printNewline(int line) {
        while (line > 0) {
            sunMiPrints.add(new PosPrintInfo(PosPrintInfo.ALIGIN_LEFT, "\n", PosPrintInfo.TEXT_NORMAL_FONT));
            line--;
        }
    }
}
