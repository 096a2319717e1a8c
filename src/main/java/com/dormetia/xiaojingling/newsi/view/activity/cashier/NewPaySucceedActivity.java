/*
 * Shows the result screen after a payment or deposit freeze, then hands control back to the
 * cashier flow. Callers launch it through one of the jumpTo overloads, which pack the order,
 * coupons, member data and return-target flags into Intent extras. onCreate decodes them, fills
 * the views, prints the bill and plays the cash-box cue according to operator type and pay method,
 * and, when there are no coupons, starts a countdown. The countdown, the confirm button and the
 * back key all end in continueCollect, which posts refresh events, picks the next screen and
 * finishes this one.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.push.TakeOutPush;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OrderBillMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillOilMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosOilMaker;
import com.dormetia.xiaojingling.newsi.utils.BroadcastAction;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceOrderActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.umeng.analytics.MobclickAgent;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.utils.UIUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新版收款成功界面
 */
public class NewPaySucceedActivity extends BaseXjlActivity {

    /**
     * Coupons used on the order, read from ARG_COUPON_DATA; when non-null, onCreate lists them and
     * skips the auto-return countdown, and the non-oil bill makers receive them for printing.
     */
    ArrayList<CouponListInfo> couponData;
    CouponMember couponMember;
    String orderPrice;
    @BindView(R.id.text_realMoney)
    TextView textRealMoney;
    @BindView(R.id.text_orderMoney)
    TextView textOrderMoney;
    @BindView(R.id.text_disMoney)
    TextView textDisMoney;
    @BindView(R.id.text_sumPrice)
    TextView textSumPrice;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.text_menberName)
    TextView textMenberName;
    @BindView(R.id.lin_menber_name)
    LinearLayout linMenberName;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_outTradeNo)
    TextView tvOutTradeNo;
    @BindView(R.id.tv_operatorName)
    TextView tvOperatorName;
    @BindView(R.id.tv_payType)
    TextView tvPayType;

    @BindView(R.id.tv_order_succeed)
    TextView tvOrderSucceed;
    @BindView(R.id.tv_receiptAmountName)
    TextView tvReceiptAmount;

    /**
     * Subscription of the auto-return countdown; disposed in continueCollect and onDestroy so the
     * timer cannot fire after leaving the screen.
     */
    private Disposable mDisposable;
    private String mParam1;
    private String mMobile;
    private String mMemberName = "";

    /**
     * 支付类型
     */
    private static final String ARG_PAY_TYPE = "pay_type";
    /**
     * Comes from the ARG_PAY_TYPE extra, not from the order's own payType; the value "3" makes the
     * screen post event_recharge_finish and close instead of returning to collection.
     */
    private String payType;
    private OrderDetailInfo orderDetailInfo;
    private NewSi_Pay order;
    private static final String ARG_ORDER_JSON = "arg_order_json";

    /**
     * When true, continueCollect reopens CollectMoneyActivityV1; read from the literal
     * "toCollectMoneyActivity" key, which is not one of the ARG_ constants.
     */
    private boolean toCollectMoneyActivity = false;

    private static final String ARG_TO_OIL_ENGINE_COLLECT = "toOilEngineCollect";
    /**
     * When true and toCollectMoneyActivity is false, continueCollect posts the close and refresh
     * events for oil-engine orders.
     */
    private boolean toOilEngineCollect = false;

    private static final String ARG_ORDER_MEMBER_JSON = "arg_order_number_json";
    private static final String ARG_MEMBER_NAME = "arg_member_name";
    private static final String ARG_MOBILE = "arg_mobile";

    /**
     * Sends the order as a JSON string, which onCreate prefers over a Serializable order;
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    public static void jumpTo(Context context, String orderJson, boolean toCollectMoneyActivity) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_ORDER_JSON, orderJson);
        intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context, String orderJson, boolean toCollectMoneyActivity, boolean toOilEngineCollect) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_ORDER_JSON, orderJson);
        intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
        intent.putExtra(ARG_TO_OIL_ENGINE_COLLECT, toOilEngineCollect);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final String ARG_COUPON_DATA = "arg_coupon_data";
    private static final String ARG_COUPON_MEMBER = "arg_coupon_member";
    private static final String ARG_ORDER_PRICE = "arg_order_price";
    private static final String ARG_SUM_PRICE = "arg_sum_price";
    private static final String ARG_ORDER = "arg_order";

    /**
     * The coupon overloads pass the order as a Serializable and add no NEW_TASK flag, so the
     * context must be able to start activities on its own.
     */
    public static void jumpTo(Context context, Serializable couponData, CouponMember couponMember,
                              String orderPrice, double sumPrice, Serializable order, boolean toOilEngineCollect) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_COUPON_DATA, couponData);
        intent.putExtra(ARG_COUPON_MEMBER, couponMember);
        intent.putExtra(ARG_ORDER_PRICE, orderPrice);
        intent.putExtra(ARG_SUM_PRICE, sumPrice);
        intent.putExtra(ARG_ORDER, order);
        intent.putExtra(ARG_TO_OIL_ENGINE_COLLECT, toOilEngineCollect);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context, Serializable couponData, CouponMember couponMember,
                              String orderPrice, double sumPrice, Serializable order, String payType) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_COUPON_DATA, couponData);
        intent.putExtra(ARG_COUPON_MEMBER, couponMember);
        intent.putExtra(ARG_ORDER_PRICE, orderPrice);
        intent.putExtra(ARG_SUM_PRICE, sumPrice);
        intent.putExtra(ARG_ORDER, order);
        intent.putExtra(ARG_PAY_TYPE, payType);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context, Serializable couponData, CouponMember couponMember,
                              String orderPrice, double sumPrice, Serializable order, String payType, boolean toOilEngineCollect) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_COUPON_DATA, couponData);
        intent.putExtra(ARG_COUPON_MEMBER, couponMember);
        intent.putExtra(ARG_ORDER_PRICE, orderPrice);
        intent.putExtra(ARG_SUM_PRICE, sumPrice);
        intent.putExtra(ARG_ORDER, order);
        intent.putExtra(ARG_PAY_TYPE, payType);
        intent.putExtra(ARG_TO_OIL_ENGINE_COLLECT, toOilEngineCollect);
        context.startActivity(intent);
    }

    /**
     * Member details are serialized to JSON with Gson; onCreate parses them back and copies them
     * into the printed bill's member fields.
     */
    public static void jumpTo(Context context, NewSi_Pay order, String memberName,
                              String mobile, Serializable couponData, boolean toCollectMoneyActivity, MemberBeanInfo memberInfo) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_ORDER, order);
        if(memberInfo!=null){
            String mJson=new Gson().toJson(memberInfo);
            intent.putExtra(ARG_ORDER_MEMBER_JSON, mJson);
        }
        intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
        intent.putExtra(ARG_MEMBER_NAME, memberName);
        intent.putExtra(ARG_MOBILE, mobile);
        intent.putExtra(ARG_COUPON_DATA, couponData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context, NewSi_Pay order, String memberName,
                              String mobile, Serializable couponData, boolean toCollectMoneyActivity,boolean toOilEngineCollect, MemberBeanInfo memberInfo) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_ORDER, order);
        if(memberInfo!=null){
            String mJson=new Gson().toJson(memberInfo);
            intent.putExtra(ARG_ORDER_MEMBER_JSON, mJson);
        }
        intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
        intent.putExtra(ARG_TO_OIL_ENGINE_COLLECT, toOilEngineCollect);
        intent.putExtra(ARG_MEMBER_NAME, memberName);
        intent.putExtra(ARG_MOBILE, mobile);
        intent.putExtra(ARG_COUPON_DATA, couponData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Carries only the order and a price, so the screen shows no member line and, with no coupons,
     * starts the countdown.
     */
    public static void jumpTo(Context context, double orderPrice, NewSi_Pay order) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        intent.putExtra(ARG_SUM_PRICE, orderPrice);
        intent.putExtra(ARG_ORDER, order);
        context.startActivity(intent);
    }

    /**
     * Passes no order, so onCreate finds none and finishes straight away.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, NewPaySucceedActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disables the enter animation; finish() disables the exit animation in the same way.
        overridePendingTransition(0, 0);

        toCollectMoneyActivity = getIntent().getBooleanExtra("toCollectMoneyActivity", false);
        toOilEngineCollect = getIntent().getBooleanExtra(ARG_TO_OIL_ENGINE_COLLECT, false);

        // Orders arrive either as JSON under ARG_ORDER_JSON or as a Serializable under ARG_ORDER;
        // the JSON form wins when both are present.
        String json = getIntent().getStringExtra(ARG_ORDER_JSON);
        OperatorInfo operatorInfo = queryLatestOperator();

        String orderMemberJson = getIntent().getStringExtra(ARG_ORDER_MEMBER_JSON);
        payType = getIntent().getStringExtra(ARG_PAY_TYPE);

        umengEvent();
        MemberBeanInfo memberInfo = null;
        // A member JSON that fails to parse is only logged, and memberInfo stays null, so the bill
        // is printed without member fields.
        if (!TextUtils.isEmpty(orderMemberJson)) {
            try {
                memberInfo = ApiFactory.getInstance().getGson().fromJson(orderMemberJson, MemberBeanInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(json)){
            order = ApiFactory.getInstance().getGson().fromJson(json, NewSi_Pay.class);
        } else {
            order = (NewSi_Pay) getIntent().getSerializableExtra(ARG_ORDER);
        }
        // No order means nothing can be shown, so the screen closes before any view is touched.
        if (order == null) {
            finish();
            return;
        }

        TextView txvTitle = new TextView(this);
        txvTitle.setText("开发票");
        txvTitle.setTextColor(getResources().getColor(R.color.white));
        txvTitle.setTextSize(17);
        // Sets isToInvoiceOrder before opening the invoice screen, so any later continueCollect
        // call returns without navigating or posting events.
        txvTitle.setOnClickListener((v) -> {
            isToInvoiceOrder=true;
            Intent invoceIntent=new Intent(this, InvoiceOrderActivity.class);
            invoceIntent.putExtra("orderNo",order.getOutTradeNo());
            startActivity(invoceIntent);
            finish();
        });

        couponData = (ArrayList<CouponListInfo>) getIntent().getSerializableExtra(ARG_COUPON_DATA);
        couponMember = (CouponMember) getIntent().getSerializableExtra(ARG_COUPON_MEMBER);
        orderPrice = getIntent().getStringExtra(ARG_ORDER_PRICE);
        mMemberName = getIntent().getStringExtra(ARG_MEMBER_NAME);
        mMobile = getIntent().getStringExtra(ARG_MOBILE);
        StaticValue.setInitData();

        // Any exception from these broadcasts is swallowed, so the success screen still renders.
        try {
            sendBaseBroadcast(BroadcastAction.orderDetailed_exit);
            sendBaseBroadcast(BroadcastAction.main_initData);
            sendBaseBroadcast("quickcashier_clear_collect_money");
        } catch (Exception e) {
        }

        //设置值
        textOrderMoney.setText("\u00A5" + SomeUtils.keepTwoSecimalStr(order.getTotalAmount()));
        textDisMoney.setText("\u00A5" + SomeUtils.keepTwoSecimalStr(order.getDiscountAmount()));
        // Trade numbers starting with "99" get the deposit labels and show the total amount;
        // textSumPrice is left unset in that case, while other orders show the receipt amount in
        // both fields.
        if(!TextUtils.isEmpty(order.outTradeNo)&&order.outTradeNo.startsWith("99")){
            tvOrderSucceed.setText("押金冻结成功!");
            tvReceiptAmount.setText("押金金额");
            textRealMoney.setText("\u00A5" + SomeUtils.keepTwoSecimalStr(order.getTotalAmount()));
        }else {
            textSumPrice.setText("\u00A5" + SomeUtils.keepTwoSecimalStr(order.getReceiptAmount()));//实收金额
            textRealMoney.setText("\u00A5" + SomeUtils.keepTwoSecimalStr(order.getReceiptAmount()));//实收金额
        }

        tvPayType.setText(getPayTypeSimpleText(order.payType));
        tvOperatorName.setText(queryLatestOperator().operatorName);
        tvOutTradeNo.setText(order.outTradeNo);
        // The member line appears only when a mobile is given, formatted as "name / mobile", e.g.
        // "Li / 138...".
        if (!TextUtils.isEmpty(mMobile)) {
            textMenberName.setText(mMemberName + " / " + mMobile);
            findViewById(R.id.lin_menber_name).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lin_menber_name).setVisibility(View.GONE);
        }
        //判断是否使用优惠券
        if (couponData != null) {
            // With coupons the hint stays visible and no countdown runs, so the user must tap
            // tv_ok or press back to continue.
            llContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < couponData.size(); i++) {
                final CouponListInfo c = couponData.get(i);
                View tem = LayoutInflater.from(mContext).inflate(R.layout.collection_listview_item, null);
                final TextView name = (TextView) tem.findViewById(R.id.text_name);
                final TextView num = (TextView) tem.findViewById(R.id.text_num);
                name.setTextColor(getResources().getColor(R.color.gray_999));
                num.setTextColor(getResources().getColor(R.color.black));

                name.setText(c.getCardTemplate().getTitle());
                // Each coupon entry is one card, so every row shows a count of one; two entries of
                // the same template produce two rows.
                num.setText("1" + "张");
                llContainer.addView(tem);
            }
        } else {
            // Without coupons, the hint is hidden and onInitTime starts the countdown that calls
            // continueCollect automatically.
            textHint.setVisibility(View.GONE);
            //开始倒计时，结束后自动继续收款
            onInitTime();
        }

        // Round-trips the order through Gson to build an OrderDetailInfo: fields with matching
        // JSON names are copied, and the rest keep their defaults.
        Gson gson = ApiFactory.getInstance().getGson();
        String jsonStr = gson.toJson(order);
        orderDetailInfo = gson.fromJson(jsonStr, OrderDetailInfo.class);
        // Member fields overwrite whatever the round-trip produced; the point count is turned into
        // a string.
        if (memberInfo != null) {
            orderDetailInfo.mobile = memberInfo.mobile;
            orderDetailInfo.memberName = memberInfo.memberName;
            orderDetailInfo.memberBalance = memberInfo.totalBalance;
            orderDetailInfo.memberPoint = String.valueOf(memberInfo.point);
            orderDetailInfo.memberLevel = memberInfo.levelName;
            orderDetailInfo.plateNumber = memberInfo.plateNumber;
            orderDetailInfo.givePoint = memberInfo.givePoint;
        }

        // A missing operator name falls back to the merchant name for stores and to the operator's
        // own name otherwise; a non-empty cashierName below replaces both.
        if (operatorInfo.isStore()) {
            if (TextUtils.isEmpty(orderDetailInfo.operatorName)) {
                orderDetailInfo.operatorName = operatorInfo.merchantName;
            }
        } else {
            if (TextUtils.isEmpty(orderDetailInfo.operatorName)) {
                orderDetailInfo.operatorName = operatorInfo.operatorName;
            }
        }

        //pos的收银员名称
        if (!TextUtils.isEmpty(order.cashierName)) {
            orderDetailInfo.operatorName = order.cashierName;
        }

        // The immediate print runs only for non-BANK orders whose trade number does not start with
        // "99", when the key_cashier_printer_switch preference (default true) is on and the pay
        // type is a local-print type.
        if (!"BANK".equals(orderDetailInfo.payType)) {
            if (!orderDetailInfo.outTradeNo.startsWith("99")) {
                //成功后立即打印 -- 前提是需要本地打印机
                if (SPUtils.getBoolean("key_cashier_printer_switch", true) && orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) {
                    orderDetailInfo.orderNo = orderDetailInfo.outTradeNo;
                // Gas stations print with the oil bill makers, which take no coupon list; other
                // operators print with the coupon-aware makers.
                if (operatorInfo.iSGasStation()) {
                    XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo),new OrderBillPosOilMaker(orderDetailInfo));
                    } else
                    XjlPrinterManager.startPrint(new OrderBillMaker(orderDetailInfo, couponData),new OrderBillPosMaker(orderDetailInfo, couponData));
                }
            }
        }

        //如果是油站
        if (operatorInfo.iSGasStation()) {
            // At gas stations, CASH and local-print types play the box cue, while BANK orders get
            // a delayed print instead.
            if ("CASH".equals(orderDetailInfo.payType)) {
                TakeOutPush.playBox(orderDetailInfo);
            } else {
                if (orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) {
                    TakeOutPush.playBox(orderDetailInfo);
                } else if ("BANK".equals(orderDetailInfo.payType)) {
                    orderDetailInfo.orderNo = orderDetailInfo.outTradeNo;
                    // With payType "3" a gas-station bank order returns here, skipping both the
                    // delayed print and the recharge-finish check at the end of onCreate.
                    if (!TextUtils.isEmpty(payType)&&"3".equals(payType)) {
                        return;
                    }
                    // The Handler is created on the main thread, so the print runs there 1000 ms
                    // later, and only if the user_bank_print preference (default true) is on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //判断银行卡本地打印开关
                            if (SPUtils.getBoolean("user_bank_print", true)) {
                                XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo),new OrderBillPosOilMaker(orderDetailInfo));
                            }
                        }
                    }, 1000);
                }
            }
        } else {
            // For non-gas operators, local-print types play the box cue and return here, so the
            // payType "3" check below runs only for the remaining pay types.
            if (orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) {
                if ("CASH".equals(orderDetailInfo.payType)) {
                    TakeOutPush.playBox(orderDetailInfo);
                } else {
                    if (orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) {
                        TakeOutPush.playBox(orderDetailInfo);
                    } else {
                        if (!TextUtils.isEmpty(payType)&&"3".equals(payType)) {
                            CommonEventBus.post(new CommonEvent("event_recharge_finish"));
                            finish();
                        }
                    }
                }
                return;
            }
        }

        // Reached by gas-station orders other than the BANK-with-"3" case and by non-local-print
        // orders elsewhere; payType "3" closes the screen at once.
        if (!TextUtils.isEmpty(payType) && "3".equals(payType)) {
            CommonEventBus.post(new CommonEvent("event_recharge_finish"));
            finish();
        }
    }

    /**
     * Records a paySuccess analytics event with a fixed type value each time the screen is
     * created.
     */
    private void umengEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "支付成功");
        MobclickAgent.onEventObject(this, "paySuccess", map);
    }


    /**
     * intervalRange(0, 9, 0, 1 s) emits 0 through 8, the first one at once, so the button reads
     * 8s, 7s, ... 0s. On completion, about 8 s later, it calls continueCollect.
     */
    private void onInitTime() {
        mDisposable = Flowable.intervalRange(0, 9l, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    tvOk.setText("继续收款(" + String.valueOf(8 - aLong) + "s)");
                })
                .doOnComplete(() -> {
                    // Disposing inside completion is harmless and also clears the shared handle's
                    // subscription before continueCollect disposes it again.
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    continueCollect();
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot call continueCollect on a destroyed activity.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    /**
     * Only the invoice click listener in onCreate sets this flag; continueCollect checks it to do
     * nothing once the user has chosen to issue an invoice.
     */
    private boolean isToInvoiceOrder;
    /**
     * Tapping tv_ok runs continueCollect right away, which also cancels the countdown.
     */
    @OnClick({R.id.tv_ok, R.id.tv_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                continueCollect();
                break;

        }
    }

    /**
     * 继续收款
     */
    private void continueCollect() {
        // Cancels the countdown first, so a manual tap followed by the timer's completion cannot
        // navigate twice.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // After the invoice screen was chosen, this returns without finishing or posting any
        // events.
        if(isToInvoiceOrder){
            return;
        }

        // For payType "3", the recharge-finish event replaces all collection navigation.
        if (!TextUtils.isEmpty(payType) && "3".equals(payType)) {
            CommonEventBus.post(new CommonEvent("event_recharge_finish"));
            finish();
            return;
        }
        // A non-verification order reopens the collect screen; a verification order restarts it
        // only if an instance already exists, finishing the old one first.
        if (toCollectMoneyActivity) {
            if(!order.mIsVerification){
                CollectMoneyActivityV1.jumpTo(mContext, true);
            }else{
                // Relies on the static instance reference that CollectMoneyActivityV1 exposes; if
                // it is null, a verification order opens nothing here.
                if(CollectMoneyActivityV1.instance!=null){
                    CollectMoneyActivityV1.instance.finish();
                    CollectMoneyActivityV1.jumpTo(mContext, true);
                }
            }

        } else if (toOilEngineCollect) {
            //刷新油站订单
            CommonEventBus.post(new CommonEvent("event_close_oil_engine_order"));
            CommonEventBus.post(new CommonEvent("event_refresh_oil_engine_order"));
        }

        // Runs after any jumpTo above, finishing whatever instance the static field points to at
        // this moment.
        if (CollectMoneyActivityV1.instance != null) {
            CollectMoneyActivityV1.instance.finish();
        }

        // An order with a null or empty mall goods list refreshes the list without oil items;
        // otherwise the oil-item list is refreshed.
        if(order!=null && (order.getMallGoodsList()==null
                ||order.getMallGoodsList().size()==0)){
            //刷新未付订单(没有油脂的单订)
            CommonEventBus.post(new CommonEvent("event_refresh_collect_no_oil_order"));
        }else{
            //刷新未付订单(油脂单订)
            CommonEventBus.post(new CommonEvent("event_refresh_collect_oil_order"));
        }

        // Bank-card orders always reopen the collect screen, with the flag false when there are no
        // mall goods and true otherwise, whatever toCollectMoneyActivity is.
        if ("BANK".equals(orderDetailInfo.payType)) {
            if(order!=null && (order.getMallGoodsList()==null
                    ||order.getMallGoodsList().size()==0)){
                CollectMoneyActivityV1.jumpTo(mContext, false);
            }else{
                CollectMoneyActivityV1.jumpTo(mContext, true);
            }

        }
        // Every path that gets past the invoice check ends by closing this screen.
        finish();
    }

    /**
     * 返回时继续收款
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same exit path as the confirm button.
        super.onBackPressed();
        continueCollect();
    }


    /**
     * Maps pay-method codes to short localized labels; unknown codes are returned unchanged, e.g.
     * "OTHER" becomes "OTHER".
     */
    public String getPayTypeSimpleText(String payType) {
        String result = "";
        // A null payType fails the instanceof test, so the method returns an empty string instead
        // of throwing.
        if (payType instanceof String) {
            if (payType.equals("WXPAY")) {
                result = UIUtils.getString(R.string.text_pay_wxpay_simple);
            } else if (payType.equals("ALIPAY")) {
                result = UIUtils.getString(R.string.text_pay_alipay_simple);
            } else if (payType.equals("MPAY")) {
                result = UIUtils.getString(R.string.text_pay_mpay_simple);
            } else if (payType.equals("BANK")) {
                result = UIUtils.getString(R.string.text_pay_card_simple);
            } else if (payType.equals("UNIONPAY")) {
                result = UIUtils.getString(R.string.text_pay_unionpay_simple);
            } else if (payType.equals("CASH")) {
                result = UIUtils.getString(R.string.text_pay_cash_simple);
            } else {
                result = payType;
            }
        }
        return result;
    }


    @Subscribe
    public void onEvent(CommonEvent msg) {
    }

    @Override
    public void finish() {
        // Disables the exit animation after every finish call, including the ones in onCreate and
        // continueCollect.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean usedEventBus() {
        // Tells the base activity that this screen takes part in the event bus.
        return true;
    }
    @Override
    protected boolean usedAnimation() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_pay_succeed;
    }

}
