package com.dormetia.xiaojingling.newsi.print.pos.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.postar.sdk.PostarUtils;
import cn.postar.sdk.callback.DefaultCallback;

import com.allinpay.usdk.core.data.BaseData;
import com.allinpay.usdk.core.data.RequestData;
import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.TransData;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.PackageUtil;
import com.dormetia.xiaojingling.newsi.utils.SXFPosUtil;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.utils.YiBaoPosUtil;
import com.calmeto.smartpos.TradeController;
import com.calmeto.smartpos.TransCallback;
import com.calmeto.smartpos.service.RequestBean;
import com.calmeto.smartpos.service.ResponseBean;
import com.evtevex.time.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmartDeviceUtils {

    //随行付默认的poswap的包名
    private static final String PACKAGE_SXFPOS = "com.selrelia.nl.addpay";

    /**
     * 随行付刷卡
     */
    public static void SXFPosPay(final Activity context, String money, String payNum, SXFPosUtil.CallSuccess callSuccess) {
        // The amount string goes into TransData unchanged, unlike the fuYou and liandi paths,
        // which multiply by 100 first; the outcome arrives through callSuccess, not through
        // onActivityResult.
        TransData transData = new TransData();
        transData.setPackageName(context.getPackageName());
        transData.setOrderId(payNum);
        transData.setTradeKind("collection");
        transData.setTradeType("type_card");
        transData.setAmount(money);
        Log.d("SXFPosUtil", "SXFPosPay transData == " + transData.toString());
        // doTrans on the SXFPosUtil singleton carries out the trade, and all three SXF methods go
        // through it.
        SXFPosUtil.getInstance().doTrans(transData, callSuccess);
    }

    /**
     * 随行付撤销
     */
    public static void SXFPosCancel(final Activity context, String money,String payNum, String batchNum, String typeNum, String time, SXFPosUtil.CallSuccess callSuccess) {
        // Cuts the full timestamp down to the day, e.g. 20170221174723 becomes 20170221, so time
        // must be in yyyyMMddHHmmss form for the conversion to match.
        String month_day = TimeUtils.timeToTime(time, "yyyyMMddHHmmss", "yyyyMMdd");
        TransData transData = new TransData();
        transData.setPackageName(context.getPackageName());
        transData.setOrderId(payNum);
        transData.setIndustryId("93374907");
        transData.setProductId("72145726");
        // The void and refund requests share every field except the revoke type set on the next
        // line; SXFPosRefund sets it to revoke_card_refund instead.
        transData.setTradeKind("revoke");
        transData.setRevokeType("revoke_card_void");
        transData.setBatchNumber(batchNum);
        transData.setVoucherNumber(typeNum);
        transData.setDateTime(month_day);
        transData.setAmount(money);
        Log.d("SXFPosUtil", "SXFPosCancel transData == " + transData.toString());

        SXFPosUtil.getInstance().doTrans(transData, callSuccess);
    }

    /**
     * 易宝-撤销
     *
     * @param transAmount          金额
     * @param payNum               支付流水号
     * @param time                 时间 20170221174723
     * @param purchaseVoidOrderNo  易宝交官方流水,需要填入
     * @param callSuccess          结果回调
     */
    public static void YiBaoPosCancel(final Activity activity, String transAmount, String payNum, String batchNum, String purchaseVoidOrderNo, String time, final YiBaoPosUtil.CallSuccess callSuccess) {
        // The request carries the mode, the business type and the original order number. onSuccess
        // forwards the response to callSuccess.Success and onError forwards the message to Fail,
        // while onTransSuccess has no body.
        RequestBean requestBean = new RequestBean();
        requestBean.setBusinessMode("1");
        requestBean.setBusinessType("2");
        requestBean.setPurchaseVoidOrderNo(purchaseVoidOrderNo);
        TradeController.getInstance().doBusiness(requestBean, new TransCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                callSuccess.Success(responseBean);
            }

            @Override
            public void onTransSuccess(ResponseBean responseBean) {
            }

            @Override
            public void onError(String code, String msg) {
                callSuccess.Fail(msg);
            }
        });
    }

    /**
     * 随行付退款
     */
    public static void SXFPosRefund(final Activity context, String money, String payNum, String batchNum, String typeNum, String time, SXFPosUtil.CallSuccess callSuccess) {
        String month_day = TimeUtils.timeToTime(time, "yyyyMMddHHmmss", "yyyyMMdd");
        TransData transData = new TransData();
        transData.setPackageName(context.getPackageName());
        transData.setOrderId(payNum);
        transData.setIndustryId("93374907");
        transData.setProductId("72145726");
        transData.setTradeKind("revoke");
        transData.setRevokeType("revoke_card_refund");
        transData.setBatchNumber(batchNum);
        transData.setVoucherNumber(typeNum);
        transData.setDateTime(month_day);
        transData.setAmount(money);
        Log.d("SXFPosUtil", "SXFPosRefund transData == " + transData.toString());
        SXFPosUtil.getInstance().doTrans(transData, callSuccess);
    }

    /**
     * 易宝-退款
     *
     * @param transAmount          金额
     * @param payNum               支付流水号
     * @param time                 时间 20170221174723
     * @param purchaseVoidOrderNo  易宝交官方流水,需要填入
     * @param callSuccess          结果回调
     */
    public static void YiBaoPosRefund(final Activity activity, String transAmount, String payNum, String batchNum, String purchaseVoidOrderNo, String time, final YiBaoPosUtil.CallSuccess callSuccess) {
        RequestBean requestBean = new RequestBean();
        requestBean.setBusinessMode("1");
        // Differs from the void request in its business type, and it also carries the refund
        // amount.
        requestBean.setBusinessType("4");
        requestBean.setTransAmount(transAmount);
        requestBean.setPurchaseVoidOrderNo(purchaseVoidOrderNo);
        TradeController.getInstance().doBusiness(requestBean, new TransCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                callSuccess.Success(responseBean);
            }

            @Override
            public void onTransSuccess(ResponseBean responseBean) {
            }

            @Override
            public void onError(String code, String msg) {
                // Fail receives the error code here, whereas YiBaoPosCancel passes the error
                // message, so callers of the two get different strings.
                callSuccess.Fail(code);
            }
        });
    }

    /**
     * 富友签到
     */
    public static void fuYouSignIn(Activity activity) {
        // Each fuYou method targets this explicit component; if that app is absent,
        // startActivityForResult throws ActivityNotFoundException, which nothing here catches.
        ComponentName component = new ComponentName("com.fuiou.pay.fzgpos", "com.fuiou.pay.fzgpos.support.PosSupportActivity");
        Intent intent = new Intent();
        intent.setComponent(component);
        Bundle bd = new Bundle();
        bd.putInt("transType", 1);
        intent.putExtras(bd);

        // The caller's onActivityResult must handle request code 4000 to see the sign-in result;
        // the pay, void and refund methods use 4001, 4002 and 4003.
        activity.startActivityForResult(intent, 4000);
    }

    /**
     * 富友刷卡
     */
    public static void fuYouPosPay(Activity activity, String money, String payNum) {

        ComponentName component = new ComponentName("com.fuiou.pay.fzgpos", "com.fuiou.pay.fzgpos.support.PosSupportActivity");
        Intent intent = new Intent();
        intent.setComponent(component);

        // The target expects a 12-digit, zero-padded amount in hundredths, which fuYouAmount
        // produces.
        money = fuYouAmount(money);

        Bundle bd = new Bundle();
        bd.putInt("transType", 21);
        bd.putString("amount", money);
        bd.putString("orderNumber", payNum);
        bd.putString("version", "1.2.0");
        intent.putExtras(bd);

        activity.startActivityForResult(intent, 4001);
    }

    /**
     * 富友扫码撤销
     */
    public static void fuYouPosCancel(Activity activity, String money, String payNum, String oldTrace) {
        // Identical to SunMifuYouPosCancel except for the version extra; both use request code
        // 4002, so the result handler cannot tell them apart by code.
        ComponentName component = new ComponentName("com.fuiou.pay.fzgpos", "com.fuiou.pay.fzgpos.support.PosSupportActivity");
        Intent intent = new Intent();
        intent.setComponent(component);

        money = fuYouAmount(money);

        Bundle bd = new Bundle();
        bd.putInt("transType", 22);
        bd.putString("oldTrace", oldTrace);
        bd.putString("amount", money);
        bd.putString("isManagePwd", "false");
        bd.putString("orderNumber", payNum);
        bd.putString("version", "1.0.7");
        intent.putExtras(bd);

        activity.startActivityForResult(intent, 4002);
    }

    /**
     * 富友刷卡撤销
     */
    public static void SunMifuYouPosCancel(Activity activity, String money, String payNum, String oldTrace) {
        ComponentName component = new ComponentName("com.fuiou.pay.fzgpos", "com.fuiou.pay.fzgpos.support.PosSupportActivity");
        Intent intent = new Intent();
        intent.setComponent(component);

        money = fuYouAmount(money);

        Bundle bd = new Bundle();
        bd.putInt("transType", 22);
        bd.putString("oldTrace", oldTrace);
        bd.putString("amount", money);
        bd.putString("isManagePwd", "false");
        bd.putString("orderNumber", payNum);
        bd.putString("version", "1.2.0");
        intent.putExtras(bd);

        activity.startActivityForResult(intent, 4002);
    }

    /**
     * 富友扫码退款
     */
    public static void fuYouPosRefund(Activity activity, String money, String payNum) {
        // Matches SunMifuYouPosRefund apart from the version extra, and both share request code
        // 4003; only the amount and order number identify the refund.
        ComponentName component = new ComponentName("com.fuiou.pay.fzgpos", "com.fuiou.pay.fzgpos.support.PosSupportActivity");
        Intent intent = new Intent();
        intent.setComponent(component);

        money = fuYouAmount(money);

        Bundle bd = new Bundle();
        bd.putInt("transType", 23);
        bd.putString("amount", money);
        bd.putString("orderNumber", payNum);
        bd.putString("version", "1.0.7");
        intent.putExtras(bd);

        activity.startActivityForResult(intent, 4003);
    }

    /**
     * 富友刷卡退款
     */
    public static void SunMifuYouPosRefund(Activity activity, String money, String payNum) {
        ComponentName component = new ComponentName("com.fuiou.pay.fzgpos", "com.fuiou.pay.fzgpos.support.PosSupportActivity");
        Intent intent = new Intent();
        intent.setComponent(component);

        money = fuYouAmount(money);

        Bundle bd = new Bundle();
        bd.putInt("transType", 23);
        bd.putString("amount", money);
        bd.putString("orderNumber", payNum);
        bd.putString("version", "1.2.0");
        intent.putExtras(bd);

        activity.startActivityForResult(intent, 4003);
    }

    /**
     * 富友金额处理：转为分并左补零至12位
     */
    public static String fuYouAmount(String money) {
        // Multiplies by 100 with zero decimal places, then left-pads from a 12-zero string: 12.5
        // gives 1250, substring(4) keeps eight zeros, and the result is 000000001250. A value
        // longer than 12 characters makes substring throw StringIndexOutOfBoundsException.
        money = BigDecimalUtils.multiply(money, String.valueOf(100), 0);
        return "000000000000".substring(money.length()) + money;
    }


    /**
     * 联迪扫码pos
     */
    public static void liandiPosPay(Activity context, String money, String payNum) {
        String TRADE_SCHEME = "payment://com.pnr.pospp/payment?";

        //channelId
        String SCHEME_PARAM_CHANNEL_ID = "channelId=";
        //交易金额,以分为单位
        String SCHEME_PARAM_ORDER_AMOUNT = "ordAmt=";
        //外部订单号
        String SCHEME_PARAM_ORDER_Mer_ORDER_ID = "merOrdId=";
        //交易结果通知地址
        String SCHEME_PARAM_ORDER_BG_RETURN_URL = "bgRetUrl=";

        String appId = "virgo";

        String schemeUrl = TRADE_SCHEME
                + "&" + SCHEME_PARAM_CHANNEL_ID + "acquire"
                + "&" + SCHEME_PARAM_ORDER_AMOUNT + BigDecimalUtils.multiply(money, String.valueOf(100), 0)
                + "&" + SCHEME_PARAM_ORDER_Mer_ORDER_ID + payNum
                + "&" + SCHEME_PARAM_ORDER_BG_RETURN_URL + appId + "://"
                + ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/hfdg";

        Log.i("liandiPosPay", schemeUrl);

        Uri uri = Uri.parse(schemeUrl);

        // ACTION_VIEW lets the system pick whichever app handles this payment URI; if none does,
        // startActivityForResult throws ActivityNotFoundException. The result returns under
        // request code 605.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivityForResult(intent, 605);
    }

    /**
     * 联迪撤销
     */
    public static void liandiPosCancel(Activity context, String voucherNo, String merOrdId) {
        String TRADE_SCHEME = "payment://com.pnr.pospp/paymentVoid?";

        //channelId
        String SCHEME_PARAM_CHANNEL_ID = "channelId=";
        //原支付金融交易凭证号
        String SCHEME_PARAM_ORI_VOUCHER_NO = "oriVoucherNo=";
        //外部订单号
        String SCHEME_PARAM_ORDER_Mer_ORDER_ID = "merOrdId=";

        // The void identifies the original payment by voucherNo and carries no amount; its result
        // returns under request code 101.
        String schemeUrl = TRADE_SCHEME
                + "&" + SCHEME_PARAM_CHANNEL_ID + "acquire"
                + "&" + SCHEME_PARAM_ORI_VOUCHER_NO + voucherNo
                + "&" + SCHEME_PARAM_ORDER_Mer_ORDER_ID + merOrdId;

        Log.i("liandiPosRefund", schemeUrl);

        Uri uri = Uri.parse(schemeUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivityForResult(intent, 101);
    }

    /**
     * 联迪退款
     */
    public static void liandiPosRefund(Activity context, String money, String payNum, String msgNum) {
        String TRADE_SCHEME = "payment://com.pnr.pospp/refund?";

        //channelId
        String SCHEME_PARAM_CHANNEL_ID = "channelId=";
        //原系统订单号
        String SCHEME_PARAM_ORI_ORDER_Mer_ORDER_ID = "oriSelfOrdId=";
        //交易金额,以分为单位
        String SCHEME_PARAM_ORDER_AMOUNT = "ordAmt=";
        //外部订单号
        String SCHEME_PARAM_ORDER_Mer_ORDER_ID = "merOrdId=";

        // payNum fills oriSelfOrdId, the original order, while msgNum becomes the new merOrdId;
        // the result returns under request code 102.
        String schemeUrl = TRADE_SCHEME
                + "&" + SCHEME_PARAM_CHANNEL_ID + "acquire"
                + "&" + SCHEME_PARAM_ORI_ORDER_Mer_ORDER_ID + payNum
                + "&" + SCHEME_PARAM_ORDER_AMOUNT + BigDecimalUtils.multiply(money, String.valueOf(100), 0)
                + "&" + SCHEME_PARAM_ORDER_Mer_ORDER_ID + msgNum;

        Log.i("liandiPosRefund", schemeUrl);

        Uri uri = Uri.parse(schemeUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivityForResult(intent, 102);
    }


    /**
     * 通联打印
     *
     * @param msg     打印的文本
     * @param context 如果当前activity有需要返回的数据那么返回当前的context，没有就传null
     */
    public static void tlPrint(String msg, Context context) {
        // msg must be non-null because msg.toString() would throw on null; the text is sent as
        // appended print content in a bank-card paper-print request.
        RequestData requestData = new RequestData();
        //卡类型
        requestData.putValue("CARDTYPE", BaseData.CARDTYPE_BANKCARD);
        //交易类型 打印小票
        requestData.putValue("TRANSTYPE", BaseData.TRANSTYPE_PRINT_PAPER);
        //打印前的相关文本
        requestData.putValue("PRINT_APPEND_TEXT", msg.toString());
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName("com.allinpay.usdk", "com.allinpay.usdk.MainActivity"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("REQUEST", requestData);
        mIntent.putExtras(bundle);
        // Without an Activity, the intent starts from the application context, which Android
        // requires FLAG_ACTIVITY_NEW_TASK for and which returns no result. A non-null context must
        // be an Activity or the cast throws ClassCastException, and its result comes back under
        // request code 1.
        if (context == null) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XjlApp.app.startActivity(mIntent);
        } else {
            ((Activity) context).startActivityForResult(mIntent, 1);
        }
    }

    /**
     * 拉卡拉刷卡
     */
    public static void lakalaPosPay(Activity context, String money, String payNum, String systraceNo) {
        // The amount goes in unchanged; time_stamp is the current device time as yyyyMMddHHmmss in
        // the default locale, and the result returns under request code 1100.
        Intent in1 = new Intent();
        ComponentName comp1 = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Bundle bd = new Bundle();
        bd.putString("msg_tp", "0200");
        bd.putString("pay_tp", "0");
        bd.putString("proc_tp", "00");
        bd.putString("proc_cd", "000000");
        bd.putString("amt", money);//金额
        bd.putString("order_no", payNum);//订单号
        bd.putString("pay_order_no", systraceNo);//流水号
        bd.putString("appid", context.getPackageName());
        bd.putString("time_stamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));//YYYYMMDDhhmmss
        bd.putString("return_type", "1");
        bd.putString("reverse_sign", "0");
        in1.putExtras(bd);
        in1.setComponent(comp1);
        context.startActivityForResult(in1, 1100);
    }

    /**
     * 拉卡拉退款
     */
    public static void lakalaPosRefund(Activity context, String systraceNo) {
        // The refund names the original transaction only by systraceNo in batchbillno, with
        // proc_cd 200000 instead of the pay request's 000000; the result returns under request
        // code 1101.
        Intent in1 = new Intent();
        ComponentName comp1 = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Bundle bd = new Bundle();
        bd.putString("msg_tp", "0200");
        bd.putString("pay_tp", "0");
        bd.putString("proc_tp", "00");
        bd.putString("proc_cd", "200000");//交易处理码
        bd.putString("batchbillno", systraceNo);
        bd.putString("appid", context.getPackageName());
        bd.putString("time_stamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));//YYYYMMDDhhmmss
        bd.putString("return_type", "1");
        in1.putExtras(bd);
        in1.setComponent(comp1);
        context.startActivityForResult(in1, 1101);
    }

    /**
     * 新大陆刷卡
     */
    public static boolean startXinDaLuPosPay_(Activity context, String payNum, String money) {
        // Any exception, including ActivityNotFoundException when the app is missing, shows a
        // toast and returns false. True only means the activity was started; the payment result
        // still arrives under request code 3000.
        try {
            ComponentName comp = new ComponentName("com.newland.caishen", "com.newland.caishen.ui.activity.MainActivity");
            Intent in = new Intent();
            in.setComponent(comp);
            Bundle bd = new Bundle();
            bd.putString("msg_tp", "0200");
            bd.putString("pay_tp", "0");
            bd.putString("proc_tp", "00");
            bd.putString("proc_cd", "000000");
            bd.putString("amt", money);//金额
            bd.putString("order_no", payNum);
            // appid comes from the application object rather than the passed Activity, but both
            // give the same package name.
            bd.putString("appid", XjlApp.app.getPackageName());
            in.putExtras(bd);
            context.startActivityForResult(in, 3000);
        } catch (Exception e) {
            e.printStackTrace();
            XjlApp.toast("未安装星云POS");
            return false;
        }
        return true;
    }

    /**
     * 新大陆刷卡退款
     */
    public static boolean startXinDaLuPosRefund_(Activity context, boolean cancel, String systraceNo) {
        try {
            ComponentName comp = new ComponentName("com.newland.caishen", "com.newland.caishen.ui.activity.MainActivity");
            Intent in = new Intent();
            in.setComponent(comp);
            Bundle bd = new Bundle();
            bd.putString("msg_tp", "0200");
            bd.putString("pay_tp", "0");
            bd.putString("proc_tp", "00");
            // cancel true sends proc_cd 200000 and false sends 500000; either way the result
            // returns under request code 3001.
            bd.putString("proc_cd", cancel ? "200000" : "500000");
            bd.putString("systraceno", systraceNo);
            bd.putString("appid", XjlApp.app.getPackageName());
            in.putExtras(bd);
            context.startActivityForResult(in, 3001);
        } catch (Exception e) {
            e.printStackTrace();
            XjlApp.toast("未安装星云POS");
            return false;
        }
        return true;
    }

    /**
     * 新意付撤销
     */
    public static void startXinYiFuosCancel(Activity context, String payNum, DefaultCallback defaultCallback) {
        // Both methods delegate to the PostarUtils SDK, which reports through defaultCallback
        // rather than onActivityResult.
        PostarUtils.cardCancel(context, payNum, defaultCallback);
    }

    /**
     * 新意付退款
     */
    public static void startXinYiFuosRefund_(Activity context, String payNum, String money, DefaultCallback defaultCallback) {
        // The amount string is passed through unchanged, and the fourth argument is null.
        PostarUtils.cardReturn(context, payNum, money, null, defaultCallback);
    }

    /**
     * Counts the same way as PrintToolsUtil.length, with a private isLetter: each char below 0x80
     * counts 1 and any other counts 2, so "ab中" gives 4 and null gives 0.
     */
    public static int length(String s) {
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

    private static boolean isLetter(char c) {
        int k = 0x80;
        return c / k == 0;
    }

    public static boolean isSmartDevice() {
        // Stops at the first check that returns true, so later package lookups are skipped. The
        // final case-sensitive BRAND test also catches a SUNMI M2, which isSunMiDevices rejects.
        return isWeiPos() || isSunMiDevices() || isTongLianDevice() || isLakalaDevice() ||
                isXinDaLuDevice() || isLianDiDevice() || isBlackDevice() || isShangRuiDevice() ||
                isXinYaDaDevice() || isXGDDevice() || isYiMinDevice() || Build.BRAND.equals("SUNMI");
    }

    public static boolean isPosDevice() {
        // Logs the build fields at error level on every call. SUNMI models containing V2 return
        // false before any other test, and WeiPos counts only when MODEL is not WISENET5.
        LogUtils.e("POSDevice: " + Build.MANUFACTURER);
        LogUtils.e("POSDevice: " + Build.BRAND);
        LogUtils.e("POSDevice: " + Build.MODEL);
        LogUtils.e("POSDevice: " + Build.ID);

        if (isSunMiV2SDevices()) {
            return false;
        }
        return isTongLianDevice() || (isWeiPos() && !("WISENET5".equals(Build.MODEL))) || isLakalaDevice() ||
                isXinDaLuDevice() || isSunMiDevices() || isLianDiDevice() || isXGDDevice();
    }

    public static boolean isXinDaLuDevice() {
        // MANUFACTURER is matched case-sensitively, so only the lowercase newland matches.
        if (Build.MANUFACTURER.equals("newland")) {
            return true;
        }
        return false;
    }

    public static boolean isLianDiDevice() {
        // Case-sensitive, so only the uppercase LANDI matches.
        if (Build.MANUFACTURER.equals("LANDI")) {
            return true;
        }
        return false;
    }

    public static boolean isXGDDevice() {
        // Exact, case-sensitive MANUFACTURER match on XGD or sprd; isBlackDevice tests BRAND
        // instead, and ignores case.
        return Build.MANUFACTURER.equals("XGD") ||
                Build.MANUFACTURER.equals("sprd");
    }

    public static boolean isYiMinDevice() {
        // Uses contains rather than equals, so any MANUFACTURER with iMin inside matches,
        // case-sensitively.
        if (Build.MANUFACTURER.contains("iMin")) {
            return true;
        }
        return false;
    }

    public static boolean isXinDaLuDevice_nongxin() {
        // 判断是否安装新大陆的应用，如果有就是新大陆设备，没有就不是
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means the package is installed.
            XjlApp.app.getPackageManager().getPackageInfo(
                    "com.newland.nxypayment", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isTongLianDevice() {
        // 判断是否安装通联的应用，如果有就是通联设备，没有就不是
        try {
            XjlApp.app.getPackageManager().getPackageInfo(
                    "com.allinpay.usdk", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLakalaDevice() {
        // 判断是否安装拉卡拉的应用，如果有就是拉卡拉设备，没有就不是
        try {
            // Both packages must be present: if the first is missing, the throw happens before the
            // second lookup, and a miss on either returns false.
            XjlApp.app.getPackageManager().getPackageInfo(
                    "com.lkl.cloudpos.payment", PackageManager.GET_ACTIVITIES);
            XjlApp.app.getPackageManager().getPackageInfo(
                    "com.lklcloudpos.midservice", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSunMiDevices() {

        // BRAND is compared ignoring case, and only a MODEL equal to M2, ignoring case, is
        // excluded, so a model named M2 Pro still returns true.
        if ("SUNMI".equalsIgnoreCase(Build.BRAND)) {
            if ("M2".equalsIgnoreCase(Build.MODEL)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static boolean isCheckCardSunMiDevices() {

        if ("SUNMI".equalsIgnoreCase(Build.BRAND)) {
            // Testing for V2 already covers V2s, so any model containing V2 returns false, e.g. V2
            // Pro gives false and P1 gives true.
            return !Build.MODEL.contains("V2s") && !Build.MODEL.contains("V2");
        }
        return false;
    }

    public static boolean isSunMiV2SDevices() {

        if ("SUNMI".equalsIgnoreCase(Build.BRAND)) {
            // contains is case-sensitive and matches V2 anywhere in MODEL, so V2s and V2 Pro both
            // return true; isPosDevice relies on this to exclude those models.
            return Build.MODEL.contains("V2s") || Build.MODEL.contains("V2");
        }
        return false;
    }

    public static boolean isSunMiV1SDevices() {

        if ("SUNMI".equalsIgnoreCase(Build.BRAND)) {
            // Same pattern for V1: contains("V1") already covers V1s, and a model such as V10
            // matches too.
            return Build.MODEL.contains("V1s") || Build.MODEL.contains("V1");
        }
        return false;
    }

    public static boolean isWeiPos() {
        // Reads the static flag StaticValue.isWangPos at call time instead of inspecting the
        // device.
        return StaticValue.isWangPos;
    }

    /**
     * 是否是黑盒子
     */
    public static boolean isBlackDevice() {
        // Reads BRAND ignoring case, so both SPRD and sprd match.
        if ("SPRD".equalsIgnoreCase(Build.BRAND)) {
            return true;
        }
        return false;
    }

    /**
     * 商锐
     */
    public static boolean isShangRuiDevice() {
        // Exact, case-sensitive MANUFACTURER match on QUALCOMM or SENRAISE.
        return Build.MANUFACTURER.equals("QUALCOMM") || Build.MANUFACTURER.equals("SENRAISE") ||
                Build.MANUFACTURER.equals("QUALCOMM") || Build.MANUFACTURER.equals("SENRAISE");
    }

    public static boolean isXinYaDaDevice() {
        // Logs the build fields at info level on every call, then matches BRAND exactly against
        // Sunyard.
        LogUtils.i("isXinYaDaDevice: " + Build.MANUFACTURER);
        LogUtils.i("isXinYaDaDevice: " + Build.BRAND);
        LogUtils.i("isXinYaDaDevice: " + Build.MODEL);
        LogUtils.i("isXinYaDaDevice: " + Build.ID);
        if (Build.BRAND.equals("Sunyard")) {
            return true;
        }
        return false;
    }

    public static boolean isHuiFuDevice(Context context) {
        // Checks PACKAGE_SXFPOS with the given context here, and with the application context in
        // the overloads below.
        return PackageUtil.hasApplication(context, PACKAGE_SXFPOS);
    }

    public static boolean isHuiFuDevice() {
        // Uses the application context, so it can be called without an Activity.
        return PackageUtil.hasApplication(XjlApp.app, PACKAGE_SXFPOS);
    }

    public static boolean isSuiXingFuDevice() {
        return PackageUtil.hasApplication(XjlApp.app, PACKAGE_SXFPOS);
    }

    public static boolean isExitsXYFApp() {
        return PackageUtil.hasApplication(XjlApp.app, "com.gtxy.yyf.smart.pos");
    }

    /**
     * 易宝sdk中是否安装
     */
    public static boolean isYiBaoDevice() {
        return PackageUtil.hasApplication(XjlApp.app, "com.calmeto.service");
    }

    public static void sklPos(Activity activity, int requestCode) {
        // Starts an explicit component with option sign under the caller's requestCode.
        // isExitsSKLApp checks the same package; if it is not installed, startActivityForResult
        // throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("net.worthtech.worthcasher", "net.worthtech.worthcasher.activity.PayService"));
        intent.putExtra("option", "sign");
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isExitsSKLApp() {
        return PackageUtil.hasApplication(XjlApp.app, "net.worthtech.worthcasher");
    }
}
