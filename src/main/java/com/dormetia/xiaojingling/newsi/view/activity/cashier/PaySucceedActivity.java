/*
 * Shows the result of a completed cashier payment and starts the follow-up work. One of the jumpTo
 * overloads packs the order, member, coupon and pay-type extras. onCreate rebuilds the order from
 * them, fills the views, copies the order into an OrderDetailInfo and uses it to decide printing
 * and TakeOutPush.playBox calls from the operator kind and pay type. Leaving goes through
 * continueCollect, which the button, the back key and an 8-second countdown all call; the
 * countdown runs only when there are no coupons. The title's invoice button opens
 * OliInvoiceDialog, which goes through the presenter to orderInvoiceUrl or getOrderInvoiceUrlFail.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.dormetia.xiaojingling.newsi.presenter.PaySuccessPresenter;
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
import com.dormetia.xiaojingling.newsi.view.dialog.OliInvoiceDialog;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.umeng.analytics.MobclickAgent;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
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
 * 支付成功
 */
@CreatePresenter(PaySuccessPresenter.class)
public class PaySucceedActivity extends BaseXjlActivity<PaySuccessPresenter> implements PaySuccessPresenter.InvoiceView {

  /**
   * Intent keys shared by the jumpTo overloads and onCreate. Some overloads write the literal
   * strings "arg_member_name", "arg_mobile" and "arg_coupon_data" instead of these constants, so
   * changing a value here also means changing those literals. The "toCollectMoneyActivity" and
   * "toOilEngineCollect" flags have no constant at all.
   */
  private static final String ARG_SUM_PRICE = "arg_sum_price";
  private static final String ARG_ORDER = "arg_order";
  private static final String ARG_PAY_TYPE = "pay_type";
  private static final String ARG_COUPON_DATA = "arg_coupon_data";
  private static final String ARG_COUPON_MEMBER = "arg_coupon_member";
  private static final String ARG_ORDER_PRICE = "arg_order_price";
  private static final String ARG_MEMBER_NAME = "arg_member_name";
  private static final String ARG_MOBILE = "arg_mobile";
  private static final String ARG_ORDER_MEMBER_JSON = "arg_order_number_json";
  private static final String ARG_ORDER_JSON = "arg_order_json";

  @BindView(R.id.title_pay_sucess)
  TitleView titlePaySucess;
  @BindView(R.id.text_orderMoney)
  TextView textOrderMoney;
  @BindView(R.id.text_sumPrice)
  TextView textSumPrice;
  @BindView(R.id.tv_payType)
  TextView tvPayType;
  @BindView(R.id.tv_operatorName)
  TextView tvOperatorName;
  @BindView(R.id.tv_outTradeNo)
  TextView tvOutTradeNo;
  @BindView(R.id.tv_ok)
  TextView tvOk;

  @BindView(R.id.ll_container)
  LinearLayout llContainer;
  @BindView(R.id.text_menberName)
  TextView textMenberName;
  @BindView(R.id.lin_menber_name)
  LinearLayout linMenberName;
  @BindView(R.id.text_disMoney)
  TextView textDisMoney;
  @BindView(R.id.text_realMoney)
  TextView textRealMoney;
  @BindView(R.id.text_hint)
  TextView textHint;
  @BindView(R.id.tv_order_succeed)
  TextView tvOrderSucceed;
  @BindView(R.id.tv_receiptAmountName)
  TextView tvReceiptAmount;
  private String mMemberName = "";
  private String mMobile;
  /**
   * Set once in onCreate from either the JSON or the serialized extra; every later method
   * dereferences it without a null check, relying on onCreate finishing when it is absent.
   */
  NewSi_Pay order;
  ArrayList<CouponListInfo> couponData;
  CouponMember couponMember;
  String orderPrice;

  /**
   * Countdown subscription from onInitTime, null when coupons were shown. It is disposed on
   * completion, in continueCollect, in onDestroy and when the invoice button is tapped, so a
   * pending auto-continue cannot close the screen underneath the invoice flow.
   */
  private Disposable mDisposable;

  /**
   * Sets no FLAG_ACTIVITY_NEW_TASK, unlike the member and JSON overloads, so it expects an
   * activity context.
   */
  public static void jumpTo(Context context, double sumPrice, NewSi_Pay order) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_SUM_PRICE, sumPrice);
    intent.putExtra(ARG_ORDER, order);
    context.startActivity(intent);
  }

  /**
   * The member is sent as a Gson JSON string and parsed back in onCreate; with a null info the
   * extra is absent and the print data keeps only the order's own member fields. A true
   * toCollectMoneyActivity makes continueCollect reopen CollectMoneyActivityV1.
   */
  public static void jumpTo(Context context, NewSi_Pay order, String memberName, String mobile,
      Serializable data, boolean toCollectMoneyActivity, MemberBeanInfo info) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_ORDER, order);
    if (info != null) {
      String jsonInfo = new Gson().toJson(info);
      intent.putExtra(ARG_ORDER_MEMBER_JSON, jsonInfo);
    }
    intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
    intent.putExtra("arg_member_name", memberName);
    intent.putExtra("arg_mobile", mobile);
    intent.putExtra("arg_coupon_data", data);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * If both flags are true, continueCollect checks toCollectMoneyActivity first, so the oil-engine
   * close and refresh events are not posted.
   */
  public static void jumpTo(Context context, NewSi_Pay order, String memberName, String mobile,
      Serializable data, boolean toCollectMoneyActivity, boolean toOilEngineCollect,
      MemberBeanInfo info) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_ORDER, order);
    if (info != null) {
      String jsonInfo = new Gson().toJson(info);
      intent.putExtra(ARG_ORDER_MEMBER_JSON, jsonInfo);
    }
    intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
    intent.putExtra("toOilEngineCollect", toOilEngineCollect);
    intent.putExtra("arg_member_name", memberName);
    intent.putExtra("arg_mobile", mobile);
    intent.putExtra("arg_coupon_data", data);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void jumpTo(Context context) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    context.startActivity(intent);
  }

  /**
   * Carries no pay type or coupons, so the invoice button is added and the auto-continue countdown
   * starts.
   */
  public static void jumpTo(Context context, String orderJson, boolean toCollectMoneyActivity) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_ORDER_JSON, orderJson);
    intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void jumpTo(Context context, String orderJson, boolean toCollectMoneyActivity,
      boolean toOilEngineCollect) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_ORDER_JSON, orderJson);
    intent.putExtra("toCollectMoneyActivity", toCollectMoneyActivity);
    intent.putExtra("toOilEngineCollect", toOilEngineCollect);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * couponData must really be an ArrayList of CouponListInfo and order a NewSi_Pay, because
   * onCreate casts both; another Serializable type fails with ClassCastException there.
   */
  public static void jumpTo(Context context, Serializable couponData, CouponMember couponMember,
      String orderPrice,
      double sumPrice, Serializable order, boolean toOilEngineCollect) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_COUPON_DATA, couponData);
    intent.putExtra(ARG_COUPON_MEMBER, couponMember);
    intent.putExtra(ARG_ORDER_PRICE, orderPrice);
    intent.putExtra(ARG_SUM_PRICE, sumPrice);
    intent.putExtra(ARG_ORDER, order);
    intent.putExtra("toOilEngineCollect", toOilEngineCollect);
    context.startActivity(intent);
  }

  /**
   * A payType of "3" takes the recharge path: no invoice button, and continueCollect posts
   * event_recharge_finish and closes instead of returning to the collect screen.
   */
  public static void jumpTo(Context context, Serializable couponData, CouponMember couponMember,
      String orderPrice,
      double sumPrice, Serializable order, String payType) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_COUPON_DATA, couponData);
    intent.putExtra(ARG_COUPON_MEMBER, couponMember);
    intent.putExtra(ARG_ORDER_PRICE, orderPrice);
    intent.putExtra(ARG_SUM_PRICE, sumPrice);
    intent.putExtra(ARG_ORDER, order);
    intent.putExtra(ARG_PAY_TYPE, payType);
    context.startActivity(intent);
  }

  public static void jumpTo(Context context, Serializable couponData, CouponMember couponMember,
      String orderPrice,
      double sumPrice, Serializable order, String payType, boolean toOilEngineCollect) {
    Intent intent = new Intent(context, PaySucceedActivity.class);
    intent.putExtra(ARG_COUPON_DATA, couponData);
    intent.putExtra(ARG_COUPON_MEMBER, couponMember);
    intent.putExtra(ARG_ORDER_PRICE, orderPrice);
    intent.putExtra(ARG_SUM_PRICE, sumPrice);
    intent.putExtra(ARG_ORDER, order);
    intent.putExtra(ARG_PAY_TYPE, payType);
    intent.putExtra("toOilEngineCollect", toOilEngineCollect);
    context.startActivity(intent);
  }

  /**
   * Read once in onCreate, both default to false; they only steer where continueCollect navigates.
   */
  private boolean toCollectMoneyActivity = false;
  private boolean toOilEngineCollect = false;

  @Override
  protected boolean usedEventBus() {
    return true;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_pay_succeed;
  }

  @Subscribe
  public void onEvent(CommonEvent event) {
  }

  private String mParam1;
  private OrderDetailInfo orderDetailInfo;
  private boolean isToInvoiceOrder;
  private String payType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toCollectMoneyActivity = getIntent()
        .getBooleanExtra("toCollectMoneyActivity", false);
    toOilEngineCollect = getIntent().getBooleanExtra("toOilEngineCollect", false);
    String jsonOrder = getIntent().getStringExtra(ARG_ORDER_JSON);
    // 获取当前收银员
    OperatorInfo operatorInfo = queryLatestOperator();

    String jsonMember = getIntent().getStringExtra(ARG_ORDER_MEMBER_JSON);
    payType = getIntent().getStringExtra(ARG_PAY_TYPE);
    // Logged before the order check, so a screen that finishes at once for lack of an order still
    // records a paySuccess event.
    umengEvent();

    MemberBeanInfo memberInfo = null;
    if (!TextUtils.isEmpty(jsonMember)) {
      // A malformed member string is only printed; memberInfo stays null and the member fields are
      // not copied into the print data.
      try {
        memberInfo = ApiFactory.getInstance().getGson().fromJson(jsonMember,
            MemberBeanInfo.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The JSON extra wins over the serialized order, so callers should set only one of them. Later
    // lines dereference order, so a screen opened without one (the context-only jumpTo) closes.
    if (!TextUtils.isEmpty(jsonOrder)) {
      // Only the member parse above catches exceptions, so a malformed order string throws out of
      // onCreate here.
      order = ApiFactory.getInstance().getGson().fromJson(jsonOrder, NewSi_Pay.class);
    } else {
      order = (NewSi_Pay) getIntent().getSerializableExtra(ARG_ORDER);
    }
    if (order == null) {
      finish();
      return;
    }

    Log.e("payType==", payType + "");

    // The button is added only when the pay type is not "3"; a null payType counts as not "3".
    // Tapping it stops the countdown first so the screen is not auto-closed while the dialog is
    // open.
    if (!"3".equals(payType)) {
      TextView textView = new TextView(this);
      textView.setText("开发票");
      textView.setTextColor(getResources().getColor(R.color.white));
      textView.setTextSize(17);
      textView.setOnClickListener(view -> {
        if (mDisposable != null) {
          mDisposable.dispose();
        }
        new OliInvoiceDialog(onOilRechargeTypeSelectListener).show(getSupportFragmentManager());
      });
      titlePaySucess.addRightView(textView);
    }

    // These extras are absent for the JSON overloads, leaving couponData null, which is what
    // starts the countdown further down.
    couponData = (ArrayList<CouponListInfo>) getIntent().getSerializableExtra(ARG_COUPON_DATA);
    couponMember = (CouponMember) getIntent().getSerializableExtra(ARG_COUPON_MEMBER);
    orderPrice = getIntent().getStringExtra(ARG_ORDER_PRICE);
    mMemberName = getIntent().getStringExtra(ARG_MEMBER_NAME);
    mMobile = getIntent().getStringExtra(ARG_MOBILE);

    StaticValue.setInitData();

    // Exceptions from these broadcasts are swallowed so a failed notification never stops the
    // receipt from being shown.
    try {
      sendBaseBroadcast(BroadcastAction.orderDetailed_exit);
      sendBaseBroadcast(BroadcastAction.main_initData);
      sendBaseBroadcast("quickcashier_clear_collect_money");
    } catch (Exception e) {
    }

    // Amounts are shown with a yen sign and two decimals via keepTwoSecimalStr.
    textOrderMoney.setText("\u00a5" + SomeUtils.keepTwoSecimalStr(order.getTotalAmount()));
    textDisMoney.setText("\u00a5" + SomeUtils.keepTwoSecimalStr(order.getDiscountAmount()));

    //判断是否是押金订单，是的话显示押金冻结金额。
    if (!TextUtils.isEmpty(order.outTradeNo) && order.outTradeNo.startsWith("99")) {
      // A trade number starting with "99" marks a deposit order: the total amount fills the
      // real-money line and the sum-price view keeps its layout text. For example, "99123" shows
      // the deposit frozen message; "12345" shows the receipt amount twice.
      tvOrderSucceed.setText("押金冻结成功!");
      tvReceiptAmount.setText("押金金额");
      textRealMoney.setText("\u00a5" + SomeUtils.keepTwoSecimalStr(order.getTotalAmount()));
    } else {
      textSumPrice.setText("\u00a5" + SomeUtils.keepTwoSecimalStr(order.getReceiptAmount()));
      textRealMoney.setText("\u00a5" + SomeUtils.keepTwoSecimalStr(order.getReceiptAmount()));
    }
    // An unrecognised or null pay type shows an empty label.
    tvPayType.setText(getPayTypeSimpleText(order.payType));
    tvOperatorName.setText(queryLatestOperator().operatorName);
    tvOutTradeNo.setText(order.outTradeNo);

    // The member row depends on the mobile alone; a name without a mobile stays hidden.
    if (!TextUtils.isEmpty(mMobile)) {
      textMenberName.setText(mMemberName + " / " + mMobile);
      findViewById(R.id.lin_menber_name).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.lin_menber_name).setVisibility(View.GONE);
    }
    // One row per coupon, each counted as a single card. With coupons present there is no
    // countdown, so the screen waits for a tap or back.
    if (couponData != null) {
      llContainer.setVisibility(View.VISIBLE);
      for (int i = 0; i < couponData.size(); i++) {
        CouponListInfo couponListInfo = couponData.get(i);
        View view = LayoutInflater.from(mContext).inflate(R.layout.collection_listview_item, null);
        TextView textName = (TextView) view.findViewById(R.id.text_name);
        TextView textNum = (TextView) view.findViewById(R.id.text_num);
        textName.setTextColor(getResources().getColor(R.color.gray_999));
        textNum.setTextColor(getResources().getColor(R.color.black));
        textName.setText(couponListInfo.getCardTemplate().getTitle());
        textNum.setText("1张");
        llContainer.addView(view);
      }
    } else {
      textHint.setVisibility(View.GONE);
      onInitTime();
    }

    // Copies the order into OrderDetailInfo by serialising it and parsing it back, so only fields
    // whose JSON names match are carried over; the rest keep their defaults.
    String orderJson = ApiFactory.getInstance().getGson().toJson(order);
    this.orderDetailInfo = ApiFactory.getInstance().getGson()
        .fromJson(orderJson, OrderDetailInfo.class);

    // Member data passed by the caller overrides whatever the order copy held, including mobile
    // and points, which are taken from memberInfo.point as text.
    if (memberInfo != null) {
      this.orderDetailInfo.mobile = memberInfo.mobile;
      orderDetailInfo.memberName = memberInfo.memberName;
      orderDetailInfo.memberBalance = memberInfo.totalBalance;
      orderDetailInfo.memberPoint = String.valueOf(memberInfo.point);
      orderDetailInfo.memberLevel = memberInfo.levelName;
      orderDetailInfo.plateNumber = memberInfo.plateNumber;
      orderDetailInfo.givePoint = memberInfo.givePoint;
    }

    // Fallback for the operator name printed on the bill: a store uses the merchant name, other
    // operators their own name. An order cashierName then overrides both. For example, empty
    // operatorName, a store operator and cashierName "A" give "A".
    if (operatorInfo.isStore()) { // 门店
      // 默认设置店铺名字
      if (TextUtils.isEmpty(orderDetailInfo.operatorName)) {
        orderDetailInfo.operatorName = operatorInfo.merchantName;
      }
    } else {
      if (TextUtils.isEmpty(orderDetailInfo.operatorName)) { // 默认设置成收银员名字
        orderDetailInfo.operatorName = operatorInfo.operatorName;
      }
    }

    // 订单带有收银员名字时优先使用
    if (!TextUtils.isEmpty(order.cashierName)) {
      orderDetailInfo.operatorName = order.cashierName;
    }

    // 银行卡支付、押金订单不进行打印；非本地打印支付方式也不进行打印。
    if (!"BANK".equals(orderDetailInfo.payType) && !orderDetailInfo.outTradeNo.startsWith("99") &&

        // 打印开关
        SPUtils.getBoolean("key_cashier_printer_switch", true) &&
        orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) {
      // 影响打印 OrderNo
      orderDetailInfo.orderNo = orderDetailInfo.outTradeNo;
      // Printing happens only when all of these hold: the pay type is not BANK, the trade number
      // does not start with "99", the printer switch preference (default on) is set, and the pay
      // type is a local-print one. Gas stations use the oil makers without coupons; others pass
      // couponData, which may be null.
      if (operatorInfo.iSGasStation()) {
        XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo),
            new OrderBillPosOilMaker(orderDetailInfo));
      } else {
        XjlPrinterManager.startPrint(new OrderBillMaker(orderDetailInfo, couponData),
            new OrderBillPosMaker(orderDetailInfo, couponData));
      }
    }

    // Gas stations call playBox for cash and local-print pay types. BANK is handled separately: it
    // was excluded from the print above, but here it is printed after a one-second delay when
    // user_bank_print (default true) is on.
    if (operatorInfo.iSGasStation()) {
      if ("CASH".equals(orderDetailInfo.payType)) {
        TakeOutPush.playBox(orderDetailInfo);
      } else if (orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) { // 本地打印支付开箱
        TakeOutPush.playBox(orderDetailInfo);
      } else if ("BANK".equals(orderDetailInfo.payType)) {
        orderDetailInfo.orderNo = orderDetailInfo.outTradeNo;

        // A recharge ("3") with BANK returns before the delayed print and also before the
        // recharge-finish block at the end.
        if (!TextUtils.isEmpty(payType) && "3".equals(payType)) {
          return;
        }

        //延迟打印
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (SPUtils.getBoolean("user_bank_print", true)) {
              XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo),
                  new OrderBillPosOilMaker(orderDetailInfo));
            }
          }
        }, 1000);
      }
    } else if (orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) {
      // The outer test already guarantees a local-print pay type, so every path here calls
      // playBox.
      if ("CASH".equals(orderDetailInfo.payType)) {
        TakeOutPush.playBox(orderDetailInfo);
      } else if (orderDetailInfo.isLocalPrintPayType(orderDetailInfo.payType)) { // 本地打印支付开箱
        TakeOutPush.playBox(orderDetailInfo);
      } else if (!TextUtils.isEmpty(payType) && "3".equals(payType)) {
        CommonEventBus.post(new CommonEvent("event_recharge_finish"));
        finish();
      }
      // Returning here means the final recharge block runs only for gas stations, or for other
      // operators whose pay type is not a local-print one.
      return;
    }

    // The recharge flow closes straight away rather than waiting for the countdown; onDestroy then
    // disposes any countdown started above.
    if (!TextUtils.isEmpty(payType) && "3".equals(payType)) {
      CommonEventBus.post(new CommonEvent("event_recharge_finish"));
      finish();
    }
  }

  private void umengEvent() {
    Map<String, Object> objectMap = new HashMap<>();
    objectMap.put("type", "支付成功");
    MobclickAgent.onEventObject(PaySucceedActivity.this, "paySuccess", objectMap);
  }

  /**
   * intervalRange emits 0 to 8, the first value immediately and then one per second, so the label
   * runs from "(8s)" down to "(0s)". Completion about 8 seconds after start calls continueCollect.
   * observeOn moves the emissions to the main thread so setText is allowed.
   */
  private void onInitTime() {
    mDisposable = Flowable.intervalRange(0, 9, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(
            aLong -> tvOk.setText("继续收款(" + String.valueOf(8 - aLong) + "s)"))
        .doOnComplete(() -> {
          // Disposing again inside continueCollect is harmless, since a Disposable may be disposed
          // more than once.
          if (mDisposable != null) {
            mDisposable.dispose();
          }
          continueCollect();
        })
        .subscribe();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Without this, a countdown still running after the activity is destroyed would call
    // continueCollect and start navigation from a dead screen.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  @OnClick({R.id.tv_ok, R.id.tv_order_succeed})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Clicks on the success title are bound but ignored.
      case R.id.tv_order_succeed:
        break;
      case R.id.tv_ok:
        continueCollect();
        break;
    }
  }

  /**
   * The single exit point for the button, countdown completion and back. The checks run in this
   * order: invoice flag, recharge, collect-screen return, oil-engine events, then the BANK
   * fallback.
   */
  private void continueCollect() {
    if (mDisposable != null) {
      mDisposable.dispose();
    }

    if (isToInvoiceOrder) {//跳转到发票订单
      return;
    }

    if (!TextUtils.isEmpty(payType) && "3".equals(payType)) {

      CommonEventBus.post(new CommonEvent("event_recharge_finish"));
      finish();
    } else {
      boolean collectStarted = false;
      // A non-verification order reopens CollectMoneyActivityV1. A verification order does so only
      // if an instance exists, finishing it first; otherwise nothing is started in this branch.
      if (toCollectMoneyActivity) {
        if (!order.mIsVerification) {
          CollectMoneyActivityV1.jumpTo(mContext, true);
          collectStarted = true;
        } else if (CollectMoneyActivityV1.instance != null) {
          CollectMoneyActivityV1.instance.finish();
          CollectMoneyActivityV1.jumpTo(mContext, true);
          collectStarted = true;
        }
      } else if (toOilEngineCollect) {
        CommonEventBus.post(new CommonEvent("event_close_oil_engine_order"));
        CommonEventBus.post(new CommonEvent("event_refresh_oil_engine_order"));
      }

      // Finishes any existing CollectMoneyActivityV1 instance, whichever branch ran above.
      if (CollectMoneyActivityV1.instance != null) {
        CollectMoneyActivityV1.instance.finish();
      }

      // Bank payments always land back on the collect screen. For example, toOilEngineCollect true
      // with BANK posts both oil-engine events and then opens CollectMoneyActivityV1, since
      // collectStarted is still false.
      if ("BANK".equals(orderDetailInfo.payType) && !collectStarted) {
        CollectMoneyActivityV1.jumpTo(mContext, true);
      }

      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first, then continueCollect applies the same navigation as
    // the button.
    super.onBackPressed();
    continueCollect();
  }

  // 支付方式简称
  public String getPayTypeSimpleText(String textPayType) {
    // For a String parameter, instanceof is false only for null, so null returns the empty string.
    // Codes outside the six listed, or with different case, also return empty.
    if (textPayType instanceof String) {
      if (textPayType.equals("WXPAY")) {
        return UIUtils.getString(R.string.text_pay_wxpay_simple);
      } else if (textPayType.equals("ALIPAY")) {
        return UIUtils.getString(R.string.text_pay_alipay_simple);
      } else if (textPayType.equals("MPAY")) {
        return UIUtils.getString(R.string.text_pay_mpay_simple);
      } else if (textPayType.equals("BANK")) {
        return UIUtils.getString(R.string.text_pay_card_simple);
      } else if (textPayType.equals("UNIONPAY")) {
        return UIUtils.getString(R.string.text_pay_unionpay_simple);
      } else if (textPayType.equals("CASH")) {
        return UIUtils.getString(R.string.text_pay_cash_simple);
      }
    }
    return "";
  }

  /**
   * Type 0 requests plain invoice data; any other value requests VAT invoice data. Both requests
   * are keyed by the order's outTradeNo, and the presenter answers through the two InvoiceView
   * methods below.
   */
  private OliInvoiceDialog.OnOilRechargeTypeSelectListener onOilRechargeTypeSelectListener = new OliInvoiceDialog.OnOilRechargeTypeSelectListener() {
    @Override
    public void onOilInvoiceListener(int invoiceType) {
      if (invoiceType == 0) {
        mPresenter.getInvoiceData(order.getOutTradeNo(), invoiceType);
      } else {
        mPresenter.getInvoiceVATData(order.getOutTradeNo(), invoiceType);
      }
    }
  };

  /**
   * Opens the invoice screen with status 0 and the invoice data, then closes this screen without
   * going through continueCollect, so no collect-screen navigation or recharge event happens.
   */
  @Override
  public void orderInvoiceUrl(InvoiceInfo invoiceInfo, int invoiceType) {
    Intent intent = new Intent(this, InvoiceOrderActivity.class);
    intent.putExtra("orderNo", order.getOutTradeNo());
    intent.putExtra("INVOICE_TYPE", invoiceType);
    intent.putExtra("INVOICESTATUS", 0);
    intent.putExtra("INVOICEINFO", invoiceInfo);
    startActivity(intent);
    finish();
  }

  @Override
  public void getOrderInvoiceUrlFail(String errorMsg, int invoiceType) {
    // Only a toast appears; the screen stays open, and because the countdown was disposed when the
    // invoice button was tapped, leaving now requires the button or back.
    showToast(errorMsg);
  }
}
