/*
 * Runs one bank-card payment for an order passed in by intent extras. On the first onResume it
 * logs the order, picks a card channel from the device type and the payment apps installed, and
 * starts that app or SDK. Results come back through onActivityResult, SDK callbacks or a broadcast
 * receiver, and are then posted to a platform notify endpoint or signed and sent by the posPay
 * overloads. The shared field payTag records the stage, and the back key is blocked while a result
 * is being reported. Confirmed payments build a NewSi_Pay receipt and open a success screen, going
 * through the recharge callback first when paytype is "3".
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import cn.postar.sdk.PostarUtils;
import cn.postar.sdk.callback.DefaultCallback;
import cn.weipass.pos.sdk.BizServiceInvoker;

import com.allinpay.usdk.core.data.BaseData;
import com.allinpay.usdk.core.data.RequestData;
import com.allinpay.usdk.core.data.ResponseData;
import com.apkfuns.logutils.LogUtils;
import com.selrelia.pos.trans.PnrService;
import com.selrelia.pos.trans.PnrTransListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.SavePosPayLogInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TransData;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.print.pos.wangpos.WangPosUtil;
import com.dormetia.xiaojingling.newsi.ui.ResultReceiver;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.NetWorkUtils;
import com.dormetia.xiaojingling.newsi.utils.PackageUtil;
import com.dormetia.xiaojingling.newsi.utils.SXFPosUtil;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.NewPaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CustomDialog;
import com.dormetia.xiaojingling.newsi.view.entity.OilEnginePushEntity;
import com.ixdevo.shouyintong.sdk.ISytEventHandler;
import com.ixdevo.shouyintong.sdk.action.SwipeCardTrans;
import com.ixdevo.shouyintong.sdk.action.base.BaseResp;
import com.ixdevo.shouyintong.sdk.api.SytApi;
import com.ixdevo.shouyintong.sdk.api.SytFactory;
import com.ixdevo.shouyintong.sdk.info.TradeInfo;
import com.calmeto.smartpos.TradeController;
import com.calmeto.smartpos.TransCallback;
import com.calmeto.smartpos.service.ReleaseCallback;
import com.calmeto.smartpos.service.RequestBean;
import com.calmeto.smartpos.service.ResponseBean;
import com.evtevex.chartview.util.LogUtil;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.DigestException;
import java.security.MessageDigestSpi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends FragmentActivity {
    /**
     * Coupons chosen by the caller. They are forwarded unchanged to the success screens and to
     * BankCardNotResultActivity. SomeUtils.verificationCouponSingle also reads them, together with
     * orderPrice and noDiscountAmt, to get the coupon discount that goes into a payment report.
     */
    ArrayList<CouponListInfo> couponData;
    CouponMember couponMember;
    /**
     * orderPrice is the order total before discounts, and price is the amount actually charged.
     * Receipts show orderPrice minus price as the discount, so an order of "100" charged at "88.5"
     * shows 11.5. Both strings must parse as numbers wherever a receipt is built.
     */
    String orderPrice;
    String noDiscountAmt;
    /**
     * Broadcast action that resultReceiver listens for. onCreate registers the receiver under this
     * action, but only on the device types and app setups it checks.
     */
    String ACTION = "com.dormetia.xiaojingling.newsi.com.ixdevo.L3.RESULT";
    /**
     * Merchant order number for this payment. It goes to every card app as the third-party order
     * number, is used as outTradeNo in most reports, and is passed on to
     * BankCardNotResultActivity. The empty default is replaced in onCreate.
     */
    private String cardOrderNo = "";
    private String price = "";
    private String mid = "";
    private String paytype = "";
    String rmk;
    /**
     * Member id from the extras. 0 means no member: reports then leave memberId out, and
     * intentNotResult does not forward it.
     */
    private long mMemberId = 0L;
    private String goodsDetails = "";
    private String orderSource;
    /**
     * operatorId, terminalName and terminalId come from the extras and go into reports only when
     * non-empty. When operatorId is empty, the ten-argument posPay falls back to the stored
     * operator's id.
     */
    private String operatorId;
    private String terminalName;
    private String terminalId;
    /**
     * Payment stage shared by the UI, lifecycle and callback code: 0 before launch, 1 once
     * toPayTypePOS has started a channel, 2 when onActivityResult gets data, 3 when onResume still
     * saw 1 after one second, and 4 once a result is being reported. At 4 the back key and the
     * title back button do nothing. sendPosData writes it from a worker thread.
     */
    private int payTag = 0;
    /**
     * True only until the first onResume. toPayTypePOS clears it before launching, so later
     * resumes, such as the one after returning from the card app, do not start a second payment.
     */
    private boolean isToPayPOS = true;
    /**
     * Holds the reference number taken from a result with request code 1100. It is cleared at the
     * start of each such result.
     */
    Map<String, String> POSResultMap = new HashMap<>();
    /**
     * Shared serializer for the log payloads that saveLog and SaveLKLPOSLog send.
     */
    private Gson gson = new Gson();
    /**
     * A non-empty value marks a service order. Reports carry it, and notifyLSPOS, notifyXYFPOS and
     * notifyPOS then open OilEnginePaySuccessActivity instead of the usual success screen.
     */
    private String serviceOrderNo;
    private String orderDiscountAmount;
    /**
     * When true, every report adds orderDiscountAmount to the coupon discount, so
     * orderDiscountAmount must then parse as a number or Double.parseDouble throws. newCollect
     * picks NewPaySucceedActivity over PaySucceedActivity on success.
     */
    private boolean manualDiscount;
    private boolean newCollect;

    /**
     * Recharge bonus. It is sent as rechargeGiveAmount only when it is non-empty and parses above
     * zero, so "5" is sent and "0" is not. A non-numeric value makes Double.valueOf throw in
     * whichever builder reads it.
     */
    private String giveMoney;
    /**
     * memberTypeCardNo is added to reports whenever it is non-empty. activityId is sent only with
     * recharges.
     */
    private String memberTypeCardNo;
    private OperatorInfo operator;
    private String activityId;
    /**
     * Member credited by a recharge. In paytype "3" reports it overwrites memberId, because the
     * recharge block runs after memberId is set.
     */
    private String rechargeMemberId;
    /**
     * Filled from a primitive extra, so it is never null. It is passed to the success screens and
     * stored in the payment log as "true" or "false".
     */
    private Boolean oilEngineCollect;
    private String shopNo;

    /**
     * Request codes that onActivityResult compares against. REQUEST_CODE is matched there by its
     * literal value 4578, so the field and that literal must change together.
     */
    private static int REQUEST_CODE = 4578;
    private static int REQUEST_SHOUKUANBA_CODE = 4598;
    private static int SUNMI_FUYOU_REQUEST_CODE = 4588;

    /**
     * Registers the receiver when needed, loads the latest operator, wires the back button, copies
     * every intent extra into fields and registers the result launchers. The payment itself starts
     * later, from onResume, so all of these fields are set before any channel runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankpay_process);
        // The receiver is registered only on the device types listed here, and only when one of
        // the payment apps named in the inner test is installed.
        if (SmartDeviceUtils.isLianDiDevice() || PackageUtil.hasApplication(this, "com.ixdevo.android.pospay.union")
                || SmartDeviceUtils.isSunMiDevices()) {
            if (PackageUtil.hasApplication(this, "")
                    || PackageUtil.hasApplication(this, "com.ixdevo.android.pospay.union")) {
                registerReceiver(resultReceiver, new IntentFilter(ACTION));
            }
        }
        // Cached operator, used for receipt names and for the signing key in posRechargeCallback.
        // Most request builders query it again before signing.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While payTag is 4 a result is already being reported, so the click is ignored.
                // Otherwise the dialog lets the cashier leave (cancel) or ask the terminal for the
                // order's outcome through toPOSQuery (ok).
                if (payTag != 4) {
                    new CustomDialog(new CustomDialog.OnOkClickListener() {
                        @Override
                        public void onCancelClick() {
                            finish();
                        }

                        @Override
                        public void onOkClick(String code) {
                            toPOSQuery();
                        }
                    }).show(getSupportFragmentManager());
                }
            }
        });
        couponData = (ArrayList<CouponListInfo>) getIntent().getSerializableExtra("couponData");
        couponMember = (CouponMember) getIntent().getSerializableExtra("couponMember");
        orderPrice = getIntent().getStringExtra("orderPrice");
        noDiscountAmt = getIntent().getStringExtra("noDiscountAmt");
        cardOrderNo = getIntent().getStringExtra("cardOrderNo");
        // Parsing and printing the value again normalizes the amount, e.g. "12" becomes "12.0" and
        // "12.50" becomes "12.5". A missing or non-numeric extra throws here and the activity
        // fails to start.
        price = Double.parseDouble(getIntent().getStringExtra("price")) + "";
        paytype = getIntent().getStringExtra("paytype");
        rmk = getIntent().getStringExtra("remarks");
        goodsDetails = getIntent().getStringExtra("goodsDetails");
        mMemberId = getIntent().getLongExtra("memberId", 0);
        terminalName = getIntent().getStringExtra("terminalName");
        terminalId = getIntent().getStringExtra("terminalId");
        operatorId = getIntent().getStringExtra("operatorId");
        orderSource = getIntent().getStringExtra("orderSource");
        serviceOrderNo = getIntent().getStringExtra("serviceOrderNo");
        oilEngineCollect = getIntent().getBooleanExtra("oilEngineCollect", false);
        memberTypeCardNo = getIntent().getStringExtra("memberTypeCardNo");
        giveMoney = getIntent().getStringExtra("giveMoney");
        activityId = getIntent().getStringExtra("activityId");
        shopNo = getIntent().getStringExtra("shopNo");
        rechargeMemberId = getIntent().getStringExtra("rechargeMemberId");
        // Stored as orderDiscountAmount. It is read only when manualDiscount is true, and is then
        // added to the coupon discount.
        orderDiscountAmount = getIntent().getStringExtra("discountAmount");
        manualDiscount = getIntent().getBooleanExtra("manualDiscount", false);
        newCollect = getIntent().getBooleanExtra("newCollect", false);

        // Launchers have to be registered while the activity is being created, before it starts,
        // so this call must stay in onCreate.
        initResult();
    }

    /**
     * Registers the two activity-result launchers. xindaluPos is the one launched by toPOSQuery,
     * for the order query on isXinDaLuDevice terminals.
     */
    public void initResult() {
        lakalaPos = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only a RESULT_OK answer is read, and only its "data" extra.
            if (result.getResultCode() == RESULT_OK) {
                String data = result.getData().getStringExtra("data");
            }
        });
        // Handles the terminal's answer to the order query from toPOSQuery. The txndetail JSON
        // supplies the trace number and account number, and the bundle's cardtype becomes the card
        // code: "01" gives "1", and anything else, including a missing bundle that leaves "00",
        // gives "0".
        xindaluPos = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Bundle bundle = result.getData().getExtras();
                String data = result.getData().getStringExtra("txndetail");
                Map<String, String> m = ApiFactory.getInstance().getGson().fromJson(data, Map.class);
                String payTraceNo = m.get("systraceno");
                String payNo = m.get("priaccount");
                String payWay = "00";
                if (bundle != null)
                    payWay = bundle.getString("cardtype");
                if ("01".equals(payWay)) {
                    payWay = "1";
                } else {
                    payWay = "0";
                }
                // An answer without systraceno reports nothing and leaves the screen open.
                // Otherwise sendPosData reports it with the account number as card number.
                if (payTraceNo != null) {
                    sendPosData(payNo, payTraceNo, payWay);
                }
            }
        });
    }

    /**
     * Starts the card payment once. It clears isToPayPOS and sets payTag to 1 first, so the
     * onResume that follows the card app does not launch again. It then logs the order and picks
     * exactly one channel: by device type, and within a type by the first installed app that
     * matches. Each channel reports back its own way: activity results, SDK callbacks, or a
     * pre-order request whose reply launches the card app.
     */
    public void toPayTypePOS() {
        isToPayPOS = false;
        payTag = 1;
        SavePosPayLogInfo info = new SavePosPayLogInfo();
        info.setGoodsDetails(goodsDetails);
        info.setOrderPrice(orderPrice);
        info.setPrice(price);
        info.setPaytype(paytype);
        info.setOrderDiscountAmount(orderDiscountAmount);
        info.setOilEngineCollect(oilEngineCollect+"");
        // The log request is sent without waiting for its answer. The launch below does not depend
        // on whether the log was saved.
        saveLog(cardOrderNo, price, cardOrderNo, gson.toJson(info));
        // Request code 0 sends the answer to the REJCODE branch of onActivityResult. This SDK gets
        // price as a decimal string such as "12.5", while several other channels get cents.
        if (SmartDeviceUtils.isTongLianDevice()) {
            //通联POS支付
            RequestData request = new RequestData();
            request.putValue("CARDTYPE", BaseData.CARDTYPE_BANKCARD);
            request.putValue("TRANSTYPE", BaseData.TRANSTYPE_SALE);
            request.putValue("AMOUNT", price);

            Intent intent = new Intent();
            String pkg = "";
            String cls = "com.allinpay.usdk.MainActivity";
            intent.setComponent(new ComponentName(pkg, cls));

            Bundle bundle = new Bundle();
            bundle.putSerializable("REQUEST", request);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        } else if (SmartDeviceUtils.isWeiPos()) {
            // Both handled paytype groups map to a channel type; any other paytype leaves it null.
            // A null paytype throws on equals here.
            String payType = null;
            if (paytype.equals("1") || paytype.equals("2")) {
                payType = "";
            } else if (paytype.equals("3")) {
                payType = "";
            }
            // Results arrive in the listener rather than in onActivityResult. A trade_status of
            // 101 with a non-empty out_trade_no is reported through sendPosData, using the bank_no
            // as card number and card code "0". Any other status shows errMsg and closes the
            // screen.
            WangPosUtil.requestWangPosConsumption(this, this.getClass().getName(), cardOrderNo, payType, price, new BizServiceInvoker.OnResponseListener() {
                @Override
                public void onResponse(String s, String s1, byte[] bytes) {
                    try {
                        // The reply bytes are decoded with the platform default charset.
                        String str_json = new String(bytes);
                        JSONObject req_json = new JSONObject(str_json);
                        int trade_status = req_json.getJSONObject("data").getInt("trade_status");
                        if (trade_status == 101) {
                            String out_trade_no = req_json.getJSONObject("data").getString("out_trade_no");
                            System.err.println(req_json);
                            if (!TextUtils.isEmpty(out_trade_no)) {
                                sendPosData(req_json.getJSONObject("data").getJSONObject("bank").getString("bank_no"), out_trade_no, "0");
                            }
                        } else {
                            XjlApp.toast(req_json.getString("errMsg") + "");
                            finish();
                        }
                    } catch (Exception e) {
                        UIUtils.toast(e.getMessage() + "");
                        finish();
                    }
                }

                @Override
                public void onFinishSubscribeService(boolean b, String s) {
                    try {
                        JSONObject req_json = new JSONObject(s);
                        UIUtils.toast(req_json.getString("errMsg") + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            });
        } else if (SmartDeviceUtils.isLakalaDevice()) {
            // Two independent requests are started together. LKLPOSPlaceOrder creates the order
            // and, once its log is saved, launches the card app. LKLPOSBeforePay registers the
            // pre-order on the platform. Neither waits for the other.
            LKLPOSPlaceOrder(cardOrderNo, price);
            //提前预定单
            LKLPOSBeforePay(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "", new Date().toString(),
                    "0", mMemberId);
        } else if (SmartDeviceUtils.isXinDaLuDevice()) {
            // With the app installed, XYFPOSPay creates the pre-order and the card payment starts
            // from its reply. Without it, the terminal app is started directly with the normalized
            // price.
            if (SmartDeviceUtils.isExitsXYFApp()) {
                XYFPOSPay(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "", new Date().toString(), "0", mMemberId);
            } else {
                SmartDeviceUtils.startXinDaLuPosPay_(this, cardOrderNo + "", price);
            }
        } else if (SmartDeviceUtils.isLianDiDevice()) {
            // The installed-app checks run in order and the first match wins, so reordering them
            // changes which channel a terminal with several apps uses.
            if (PackageUtil.hasApplication(this, "")) {
                SmartDeviceUtils.fuYouPosPay(this, price, cardOrderNo);
            } else if (PackageUtil.hasApplication(this, "")) {
                SXFPOSPay(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "", new Date().toString(), "0", mMemberId);
            } else if (PackageUtil.hasApplication(this, "") || PackageUtil.hasApplication(this, "com.ixdevo.android.pospay.union")) {
                LSPosPlaceOrder(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "LeShua", new Date().toString(), "0", mMemberId);
            } else if (PackageUtil.hasApplication(this, "")) {
                Intent intent = new Intent();
                String pkg = "";
                String cls = "com.xgd.paysdk.PayActivity";
                intent.setComponent(new ComponentName(pkg, cls));
                Bundle bundle = new Bundle();
                bundle.putString("appName", "");
                bundle.putString("transId", "");
                bundle.putString("totalPrint", "2");
                // The amount goes in cents with no decimals, e.g. price "12.5" times 100 gives
                // "1250". The answer returns under REQUEST_CODE.
                bundle.putString("transData", BigDecimalUtils.multiply(price, "100", 0) + "\"}");
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
            } else if (PackageUtil.hasApplication(this, "net.worthtech.worthcasher")) {
                // The answer returns under REQUEST_SHOUKUANBA_CODE and carries result, respmsg and
                // the card details read in onActivityResult.
                Intent intent_skl = new Intent();
                intent_skl.setComponent(new ComponentName("net.worthtech.worthcasher",
                        "net.worthtech.worthcasher.activity.PayService"));
                intent_skl.putExtra("option", "consume");
                intent_skl.putExtra("amount", price);
                intent_skl.putExtra("orderNo", cardOrderNo);
                intent_skl.putExtra("remark", "");
                intent_skl.putExtra("paytype", "card");
                intent_skl.putExtra("returntime", "3");
                intent_skl.putExtra("optionpage", false);
                startActivityForResult(intent_skl, REQUEST_SHOUKUANBA_CODE);
            } else {
                // getAppInfo returns 0 when the package is missing, so this first branch also runs
                // when that app is absent. A version above 6000, or the other cashier app being
                // installed, sends the order to DGPOSPay with pos 0, which pays through dgPay.
                long boyunVersioCode = getAppInfo("com.selrelia.nl.addpay", this);
                if (!PackageUtil.hasApplication(this, "com.dougong.pos.cashier") && boyunVersioCode <= 6000) {
                    // With the service app present, the trade controller is released and then
                    // asked for a sale. Without it, DGPOSPay with pos 1 creates the pre-order and
                    // then calls zhgjPay.
                    if (PackageUtil.hasApplication(this, "com.calmeto.service")) {
                        ReleaseCallback releaseCallback = new ReleaseCallback() {
                            @Override
                            public void onRelease() {
                                // 释放服务成功
                                android.util.Log.e("TAG", "释放服务成功");
                            }
                        };
                        // releaseService is called before doBusiness starts the new sale. The
                        // release callback only writes to the log.
                        TradeController.getInstance().releaseService(releaseCallback);

                        RequestBean requestBean = new RequestBean();
                        requestBean.setTransAmount(price);
                        requestBean.setThirdPartyTransOrderNum(cardOrderNo);
                        requestBean.setBusinessType("1");
                        requestBean.setBusinessMode("1");
                        requestBean.setCardType("1");
                        TradeController.getInstance().doBusiness(requestBean, new TransCallback() {
                            @Override
                            public void onSuccess(ResponseBean responseBean) {
                                String tag = "";
                                android.util.Log.e("TAG", "---" + responseBean.toString());
                                //交易类型 1消费，且交易成功
                                if (responseBean.getBusinessMode().equals("1") && responseBean.getResponseCode().equals("00")) {
                                    // The value computed from the coupon list is the coupon
                                    // discount; it becomes discountAmount in the report.
                                    double verificationCoupon = SomeUtils.verificationCouponSingle(cardOrderNo, couponData, orderPrice, noDiscountAmt);
                                    // A card-type parse error is only logged, and the payment is
                                    // still reported.
                                    try {
                                        JSONObject orderData = new JSONObject(responseBean.getOrderData());
                                        String cardType = orderData.getString("cardType");
                                        if (!"DEBIT".equals(cardType)) {
                                            tag = "";
                                        }
                                    } catch (JSONException e) {
                                        android.util.Log.e("TAG", e.getMessage());
                                    }

                                    // In the ten-argument posPay the arguments land as: batch
                                    // number as bankNo, serial number as bankRefNo, tag as
                                    // bankCardType, and customer order number as bankVoucherNo.
                                    posPay(cardOrderNo, orderPrice, responseBean.getBatchNumber(),
                                            responseBean.getSerialNumber(), rmk, noDiscountAmt,
                                            verificationCoupon, tag, mMemberId,
                                            responseBean.getCustomerOrderNumber());
                                }
                            }

                            @Override
                            public void onError(String s, String s1) {
                                // A failure shows the message and leaves the screen open.
                                Toast.makeText(BankCardActivity.this, s1 + "", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTransSuccess(ResponseBean responseBean) {

                            }
                        });
                    } else {
                        DGPOSPay(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "", new Date().toString(), "0", mMemberId,1);
                    }
                } else {
                    DGPOSPay(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "", new Date().toString(), "0", mMemberId,0);
                }
            }
        } else if (SmartDeviceUtils.isSunMiDevices()) {
            // isSunMiDevices terminals try the installed apps in this order, and the first match
            // wins.
            if (PackageUtil.hasApplication(this, "com.suixingpayp2.usdk")) {
                Log.d ("SXFPosUtil","SXFPosPay");
                SXFPOSPay(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "", new Date().toString(), "0", mMemberId);
            } else if (PackageUtil.hasApplication(this, "com.calmeto.service")) {
                ReleaseCallback releaseCallback = new ReleaseCallback() {
                    @Override
                    public void onRelease() {
                        // 释放服务成功
                        android.util.Log.e("TAG", "释放服务成功");
                    }
                };
                TradeController.getInstance().releaseService(releaseCallback);

                RequestBean requestBean = new RequestBean();
                requestBean.setTransAmount(price);
                requestBean.setThirdPartyTransOrderNum(cardOrderNo);
                requestBean.setBusinessType("1");
                requestBean.setBusinessMode("1");
                requestBean.setCardType("1");
                TradeController.getInstance().doBusiness(requestBean, new TransCallback() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        String tag = "";
                        android.util.Log.e("TAG", "---" + responseBean.toString());
                        //交易类型 1消费，且交易成功
                        if (responseBean.getBusinessMode().equals("1") && responseBean.getResponseCode().equals("00")) {
                            double verificationCoupon = SomeUtils.verificationCouponSingle(cardOrderNo, couponData, orderPrice, noDiscountAmt);
                            try {
                                JSONObject orderData = new JSONObject(responseBean.getOrderData());
                                String cardType = orderData.getString("cardType");
                                if (!"DEBIT".equals(cardType)) {
                                    tag = "";
                                }
                            } catch (JSONException e) {
                                android.util.Log.e("TAG", e.getMessage());
                            }

                            posPay(cardOrderNo, orderPrice, responseBean.getBatchNumber(),
                                    responseBean.getSerialNumber(), rmk, noDiscountAmt,
                                    verificationCoupon, tag, mMemberId,
                                    responseBean.getCustomerOrderNumber());
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {
                        // Posted to the UI thread, so the toast runs on the main looper whatever
                        // thread the SDK calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BankCardActivity.this, s1 + "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onTransSuccess(ResponseBean responseBean) {

                    }
                });
            } else if (PackageUtil.hasApplication(this, "")) {
                ComponentName cn = new ComponentName("", "com.fuiou.pay.fzgpos.support.PosSupportActivity");
                Intent intent = new Intent();
                intent.setComponent(cn);

                Bundle bundle = new Bundle();
                // transType 21 and version "1.2.0" are passed as given. The amount is in cents,
                // e.g. "12.5" gives "1250", and the answer returns under SUNMI_FUYOU_REQUEST_CODE.
                bundle.putInt("transType", 21);
                bundle.putString("amount", BigDecimalUtils.multiply(price, "100", 0));  //消费金额
                bundle.putString("orderNumber", cardOrderNo);
                bundle.putString("version", "1.2.0");
                intent.putExtras(bundle);
                startActivityForResult(intent, SUNMI_FUYOU_REQUEST_CODE);
            } else if (PackageUtil.hasApplication(this, "") || PackageUtil.hasApplication(this, "com.ixdevo.android.pospay.union")) {
                LSPosPlaceOrder(cardOrderNo, orderPrice, "", "", "", rmk, noDiscountAmt, 0.0, "LeShua", new Date().toString(), "0", mMemberId);
            }
        } else if (SmartDeviceUtils.isXGDDevice()) {
            // Same launch as the matching isLianDiDevice branch, answered under REQUEST_CODE.
            if (PackageUtil.hasApplication(this, "")) {
                Intent intent = new Intent();
                String pkg = "";
                String cls = "com.xgd.paysdk.PayActivity";
                intent.setComponent(new ComponentName(pkg, cls));
                Bundle bundle = new Bundle();
                bundle.putString("appName", "");
                bundle.putString("transId", "");
                bundle.putString("totalPrint", "2");
                bundle.putString("transData", BigDecimalUtils.multiply(price, "100", 0) + "\"}");
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    /**
     * Starts the card payment through SmartDeviceUtils.SXFPosPay once SXFPOSPay has created the
     * pre-order. Transaction codes are routed as follows: 100 reports through notifyPOS; 102
     * reports, shows the message and closes; 101 and 104 show a message and close; 103 shows a
     * message and keeps the screen open. Other codes and a null result do nothing.
     */
    private void SXFPosPay() {
        SmartDeviceUtils.SXFPosPay(this, price, cardOrderNo, new SXFPosUtil.CallSuccess() {
            @Override
            public void Success(TransData transData) {
                if (transData != null) {
                    try {
                        LogUtils.d("CallSuccess", "在这里接收服务端返回的数据：" + transData);
                        switch (transData.getTransCode()) {
                            case 100:
                                Log.d("", transData.toString());
                                notifyPOS("", transData);
                                break;
                            case 101:
                                Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case 102:
                                notifyPOS("", transData);
                                Toast.makeText(BankCardActivity.this, "" + transData.getTransMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case 103:
                                Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                                break;
                            case 104:
                                Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Reports a finished card payment to the notify endpoint. The fields are serialized to JSON
     * and posted as the single form field resp_data. A matching reply builds the receipt and opens
     * the success or recharge flow. serviceOrderNo, rechargeGiveAmount and memberTypeCardNo are
     * added only when present.
     */
    private void notifyDGPOS(String threeOrderNo, String orderId, String orderStatus, String reserved, String voucherNo) {
        Map<String, String> map = new HashMap<>();
        map.put("appSource", "pos");
        map.put("", orderId);
        map.put("req_seq_id", threeOrderNo);
        map.put("fee_amount", orderStatus);
        map.put("trans_stat", reserved);
        map.put("posp_seq_id", voucherNo);
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            map.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
            map.put("rechargeGiveAmount",giveMoney);
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)){
            map.put("memberTypeCardNo",memberTypeCardNo);
        }
        // A new client is created for each call. The request runs asynchronously, and the
        // callbacks below run on an OkHttp worker thread, not the UI thread.
        OkHttpClient fuyouOkhttpClient = new OkHttpClient();
        FormBody fuyouFormBody = new FormBody.Builder()
                .add("resp_data", gson.toJson(map))
                .build();

        Request fuyouRequest = new Request.Builder()
                .url(ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/hfdg")
                .post(fuyouFormBody)
                .build();
        fuyouOkhttpClient.newCall(fuyouRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", e.getMessage() + "");
                // A network failure only shows a toast. The screen is not closed, so the cashier
                // can still go back and query.
                XjlApp.toast("发送数据失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. Only a non-empty reply that passes the contains
                // test builds the receipt; anything else is ignored silently.
                String response1 = response.body().string();
                Log.e("TAG", response1 + "");
                if (!TextUtils.isEmpty(response1)) {
                    if (response1.contains("")) {
                        NewSi_Pay wxPayInfo = new NewSi_Pay();
                        wxPayInfo.setOutTradeNo(orderId);
                        wxPayInfo.setTotalAmount(Double.parseDouble(orderPrice));
                        wxPayInfo.setReceiptAmount(Double.valueOf(price));
                        // The receipt's discount is orderPrice minus price, e.g. 100 - 88.5 =
                        // 11.5. Both must parse, or the exception escapes this callback.
                        wxPayInfo.setDiscountAmount(Double.parseDouble(orderPrice) - Double.valueOf(price));
                        wxPayInfo.setPayTime(DateUtils.getCurDateStr(""));
                        wxPayInfo.setCashierName(operator.getOperatorName());
                        wxPayInfo.setMerchantName(operator.getMerchantName());
                        wxPayInfo.setOrderStatus("SUCCESS");
                        wxPayInfo.setPayType("BANK");
                        // goodsDetails is a JSON list of OilDetailsInfo. Each item becomes one
                        // MallGoodsListInfo with its name, its weight as count, its unit price and
                        // its goods id as barcode. amount is set to the whole orderPrice on every
                        // line.
                        if (!TextUtils.isEmpty(goodsDetails)) {
                            Type listType = new TypeToken<List<OilDetailsInfo>>() {
                            }.getType();
                            List<OilDetailsInfo> infos = ApiFactory.getInstance().getGson().fromJson(goodsDetails, listType);
                            if (infos != null && infos.size() > 0) {
                                List<MallGoodsListInfo> listInfos = new ArrayList<>();
                                for (OilDetailsInfo detailsInfo : infos) {
                                    MallGoodsListInfo mallInfo = new MallGoodsListInfo();
                                    mallInfo.goodsName = detailsInfo.goodsName;
                                    mallInfo.goodsCount = detailsInfo.goodsWeight;
                                    mallInfo.goodsPrice = String.valueOf(detailsInfo.price);
                                    mallInfo.skuBarcode = detailsInfo.goodsId;
                                    mallInfo.amount = orderPrice;
                                    listInfos.add(mallInfo);
                                }
                                wxPayInfo.setMallGoodsList(listInfos);
                            }
                        }
                        // A recharge (paytype "3") goes through posRechargeCallback, which opens
                        // the success screen itself. Other payments post the success event,
                        // finish, and start the success screen on the UI thread.
                        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                            posRechargeCallback(rmk, true, wxPayInfo);
                        } else {
                            CommonEventBus.post(new CommonEvent<>("event_bank_collect_money_succeed"));
                            // finish() only schedules the close, so the success screen below is
                            // still started from this activity.
                            finish();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (newCollect) {
                                        NewPaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype,oilEngineCollect);
                                    } else {
                                        PaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype,oilEngineCollect);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });

    }


    /**
     * Reports a card result as JSON, with the trade details nested under order_trade_info and
     * amounts in cents. A reply with code SUCCESS (any letter case) or subCode USER_PAYING leads
     * to the receipt. Any parse error is swallowed silently.
     */
    private void notifyLKLPOS(String outTradeNo, String totalAmount, String batchNo, String seqNo, String cardType, String refNo, String status) {
        OkHttpClient lakalaOkhttpClient = new OkHttpClient();

        Map<String, Object> map = new HashMap<>();
        map.put("appSource", "pos");
        map.put("out_order_no", outTradeNo);
        Map<String, Object> order_trade_info = new HashMap<>();
        order_trade_info.put("client_batch_no", batchNo);
        order_trade_info.put("client_seq_no", seqNo);
        order_trade_info.put("trade_ref_no", refNo);
        order_trade_info.put("trade_status", status);
        // Amounts are sent in cents: trade_amount from totalAmount, e.g. "100" gives "10000", and
        // payer_amount from price, e.g. "88.5" gives "8850".
        order_trade_info.put("trade_amount", BigDecimalUtils.multiply(totalAmount, "100", 0));
        order_trade_info.put("payer_amount", BigDecimalUtils.multiply(price, "100", 0));
        order_trade_info.put("busi_type", "UPCARD");
        order_trade_info.put("trade_time", new SimpleDateFormat("").format(new Date()));
        order_trade_info.put("", cardType);
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            order_trade_info.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
            order_trade_info.put("rechargeGiveAmount",giveMoney);
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)){
            order_trade_info.put("memberTypeCardNo",memberTypeCardNo);
        }
        map.put("order_trade_info", order_trade_info);
        Gson gson = new Gson();
        // The body is the JSON of the outer map, so order_trade_info is sent as a nested object
        // rather than a string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
        Request lakalaRequest = new Request.Builder()
                .url(ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/lkl")
                .header("content-type", "application/json")
                .post(requestBody)
                .build();
        lakalaOkhttpClient.newCall(lakalaRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", e.getMessage() + "");
                XjlApp.toast("发送数据失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if ("".equals(status)) {
                    return;
                }
                String result = response.body().string();
                Log.e("TAG", result + "");
                try {
                    JSONObject object = new JSONObject(result);
                    // When code is missing, getString throws and the empty catch drops the reply.
                    // When code is SUCCESS, subCode is never read.
                    if ("SUCCESS".equalsIgnoreCase(object.getString("code"))
                            || "USER_PAYING".equals(object.getString("subCode"))) {
                        NewSi_Pay wxPayInfo = new NewSi_Pay();
                        wxPayInfo.setOutTradeNo(outTradeNo);
                        wxPayInfo.setTotalAmount(Double.parseDouble(orderPrice));
                        wxPayInfo.setReceiptAmount(Double.valueOf(price));
                        wxPayInfo.setDiscountAmount(Double.parseDouble(orderPrice) - Double.valueOf(price));
                        wxPayInfo.setPayTime(DateUtils.getCurDateStr(""));
                        wxPayInfo.setCashierName(operator.getOperatorName());
                        wxPayInfo.setMerchantName(operator.getMerchantName());
                        wxPayInfo.setOrderStatus("SUCCESS");
                        wxPayInfo.setPayType("BANK");
                        if (!TextUtils.isEmpty(goodsDetails)) {
                            Type listType = new TypeToken<List<OilDetailsInfo>>() {
                            }.getType();
                            List<OilDetailsInfo> infos = ApiFactory.getInstance().getGson().fromJson(goodsDetails, listType);
                            if (infos != null && infos.size() > 0) {
                                List<MallGoodsListInfo> listInfos = new ArrayList<>();
                                for (OilDetailsInfo detailsInfo : infos) {
                                    MallGoodsListInfo mallInfo = new MallGoodsListInfo();
                                    mallInfo.goodsName = detailsInfo.goodsName;
                                    mallInfo.goodsCount = detailsInfo.goodsWeight;
                                    mallInfo.goodsPrice = String.valueOf(detailsInfo.price);
                                    mallInfo.amount = orderPrice;
                                    mallInfo.skuBarcode = detailsInfo.goodsId;
                                    listInfos.add(mallInfo);
                                }
                                wxPayInfo.setMallGoodsList(listInfos);
                            }
                        }
                        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                            posRechargeCallback(rmk, true, wxPayInfo);
                        } else {
                            CommonEventBus.post(new CommonEvent<>("event_bank_collect_money_succeed"));
                            finish();
                            if (newCollect) {
                                NewPaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype,oilEngineCollect);
                            } else {
                                PaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype,oilEngineCollect);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Reports a result from resultReceiver as XML. Each map entry becomes a child element of one
     * root element, the XML declaration is removed, and the text is posted with an XML content
     * type. The reply body is never read: any answer counts as delivered, and the status passed in
     * decides the outcome.
     */
    private void notifyLSPOS(String thirdOrderId, String status, String reserved, String batchNo, String flowId,
                             String cardId, String referenceNumber, String cardType) {
        OkHttpClient leshuaOkhttpClient = new OkHttpClient();
        Map<String, String> map = new HashMap<>();
        map.put("third_order_id", thirdOrderId);  //商户方订单号
        map.put("status", status);  //订单状态
        map.put("batch_no", batchNo);
        map.put("flow_id", flowId);
        map.put("card_id", cardId);
        map.put("reference_number", referenceNumber);
        map.put("card_type", cardType);
        map.put("", price);
        if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
            map.put("rechargeGiveAmount",giveMoney);
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)){
            map.put("memberTypeCardNo",memberTypeCardNo);
        }
        map.put("appSource", "pos");
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            map.put("serviceOrderNo", serviceOrderNo);
        }
        //创建一个Document
        Document document = DocumentHelper.createDocument();
        //创建根节点
        Element element = document.addElement("leshua");
        // Child elements follow HashMap iteration order, which is unspecified.
        for (Map.Entry<String, String> stringObjectEntry : map.entrySet()) {
            Element keeler = element.addElement(stringObjectEntry.getKey());
            keeler.addText(stringObjectEntry.getValue());
        }
        String responseTest = document.asXML();
        // Removes the declaration by cutting after the first "?>" and trimming, e.g. `<?xml
        // version="1.0" encoding="UTF-8"?>\n<root>…` becomes `<root>…`.
        if (responseTest.startsWith("<?xml")) {
            responseTest = responseTest.substring(responseTest.indexOf("?>") + 2).trim();
        }
        Log.e("TAG", "---" + responseTest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/xml"), responseTest);
        Request lakalaRequest = new Request.Builder()
                .url(ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/ls")
                .header("content-type", "application/xml")
                .post(requestBody)
                .build();
        leshuaOkhttpClient.newCall(lakalaRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", e.getMessage() + "");
                XjlApp.toast("发送数据失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status other than "30" closes the screen without a receipt. The receiver
                // passes "30" for a successful swipe.
                if (!"30".equals(status)) {
                    finish();
                    return;
                }
                try {
                    NewSi_Pay wxPayInfo = new NewSi_Pay();
                    wxPayInfo.setOutTradeNo(cardOrderNo);
                    wxPayInfo.setTotalAmount(Double.parseDouble(orderPrice));
                    wxPayInfo.setReceiptAmount(Double.valueOf(price));
                    wxPayInfo.setDiscountAmount(Double.parseDouble(orderPrice) - Double.valueOf(price));
                    wxPayInfo.setPayTime(DateUtils.getCurDateStr(""));
                    wxPayInfo.setCashierName(operator.getOperatorName());
                    wxPayInfo.setMerchantName(operator.getMerchantName());
                    wxPayInfo.setOrderStatus("SUCCESS");
                    wxPayInfo.setPayType("BANK");
                    if (!TextUtils.isEmpty(goodsDetails)) {
                        Type listType = new TypeToken<List<OilDetailsInfo>>() {
                        }.getType();
                        List<OilDetailsInfo> infos = ApiFactory.getInstance().getGson().fromJson(goodsDetails, listType);
                        if (infos != null && infos.size() > 0) {
                            List<MallGoodsListInfo> listInfos = new ArrayList<>();
                            for (OilDetailsInfo detailsInfo : infos) {
                                MallGoodsListInfo mallInfo = new MallGoodsListInfo();
                                mallInfo.goodsName = detailsInfo.goodsName;
                                mallInfo.goodsCount = detailsInfo.goodsWeight;
                                mallInfo.goodsPrice = String.valueOf(detailsInfo.price);
                                mallInfo.amount = orderPrice;
                                mallInfo.skuBarcode = detailsInfo.goodsId;
                                listInfos.add(mallInfo);
                            }
                            wxPayInfo.setMallGoodsList(listInfos);
                        }
                    }
                    CommonEventBus.post(new CommonEvent<>("event_bank_collect_money_succeed"));
                    // Orders with a service order number open OilEnginePaySuccessActivity; its
                    // entity carries price as both total and receipt amount and orderPrice as the
                    // discountable amount. Recharges return early because posRechargeCallback
                    // closes the screen itself. All other orders open the usual success screen and
                    // then finish.
                    if (!TextUtils.isEmpty(serviceOrderNo)) { //油机订单跳转油机支付成功页
                        OilEnginePushEntity entity = new OilEnginePushEntity();
                        entity.payType = "BANK";
                        entity.totalAmount = Double.valueOf(price);
                        entity.receiptAmount = Double.valueOf(price);
                        entity.discountableAmount = Double.parseDouble(orderPrice);
                        Intent intent = new Intent(BankCardActivity.this, OilEnginePaySuccessActivity.class);
                        intent.putExtra("data", new Gson().toJson(entity));
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                        posRechargeCallback(rmk, true, wxPayInfo);
                        return;
                    } else {
                        if (newCollect) {
                            NewPaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                        } else {
                            PaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                        }
                    }
                    finish();
                } catch (Exception e) {
                    XjlApp.toast(e.getMessage());
                    finish();
                }
            }
        });

    }

    /**
     * Reports a card result as flat JSON. Only status "1" goes on to read the reply. The reply
     * must carry the "200" code or subCode USER_PAYING to build the receipt; otherwise subMsg or
     * msg is shown.
     */
    private void notifyXYFPOS(String threeOrderNo, String status, String reserved, String voucherNo, String refNo,
                              String cardNo, String batchNo, String payWay) {
        OkHttpClient leshuaOkhttpClient = new OkHttpClient();
        Map<String, Object> map = new HashMap<>();
        map.put("THREE_ORDER_NO", threeOrderNo);
        map.put("ORDER_STATUS", status);  //订单状态
        map.put("POS_VOUCHERNO", voucherNo);
        map.put("SREF_NO", refNo);
        map.put("BANK_CODE", cardNo);
        map.put("", batchNo);
        map.put("POS_PAY_WAY", payWay);
        map.put("", price);  //实际付款的金额
        if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
            map.put("rechargeGiveAmount",giveMoney);
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)){
            map.put("memberTypeCardNo",memberTypeCardNo);
        }
        map.put("appSource", "pos");
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            map.put("serviceOrderNo", serviceOrderNo);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Request lakalaRequest = new Request.Builder()
                .url(ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/gtxy")
                .header("content-type", "application/json")
                .post(requestBody)
                .build();
        leshuaOkhttpClient.newCall(lakalaRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", e.getMessage() + "");
                XjlApp.toast("发送数据失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Other statuses stop here, so the screen stays open and no receipt is built.
                if (!"1".equals(status)) {
                    return;
                }
                String result = response.body().string();
                Log.e("TAG", result + "");
                // errorMessage is filled before the success check so the catch block can show it.
                // If that lookup throws first, errorMessage keeps its initial value.
                String errorMessage = "";
                try {
                    JSONObject object = new JSONObject(result);
                    errorMessage = TextUtils.isEmpty(object.getString("")) ? object.getString("subMsg") : object.getString("");
                    if ("200".equals(object.getString("")) || "USER_PAYING".equals(object.getString("subCode"))) {
                        NewSi_Pay wxPayInfo = new NewSi_Pay();
                        wxPayInfo.setOutTradeNo(cardOrderNo);
                        wxPayInfo.setTotalAmount(Double.parseDouble(orderPrice));
                        wxPayInfo.setReceiptAmount(Double.valueOf(price));
                        wxPayInfo.setDiscountAmount(Double.parseDouble(orderPrice) - Double.valueOf(price));
                        wxPayInfo.setPayTime(DateUtils.getCurDateStr(""));
                        wxPayInfo.setCashierName(operator.getOperatorName());
                        wxPayInfo.setMerchantName(operator.getMerchantName());
                        wxPayInfo.setOrderStatus("SUCCESS");
                        wxPayInfo.setPayType("BANK");
                        if (!TextUtils.isEmpty(goodsDetails)) {
                            Type listType = new TypeToken<List<OilDetailsInfo>>() {
                            }.getType();
                            List<OilDetailsInfo> infos = ApiFactory.getInstance().getGson().fromJson(goodsDetails, listType);
                            if (infos != null && infos.size() > 0) {
                                List<MallGoodsListInfo> listInfos = new ArrayList<>();
                                for (OilDetailsInfo detailsInfo : infos) {
                                    MallGoodsListInfo mallInfo = new MallGoodsListInfo();
                                    mallInfo.goodsName = detailsInfo.goodsName;
                                    mallInfo.goodsCount = detailsInfo.goodsWeight;
                                    mallInfo.goodsPrice = String.valueOf(detailsInfo.price);
                                    mallInfo.amount = orderPrice;
                                    mallInfo.skuBarcode = detailsInfo.goodsId;
                                    listInfos.add(mallInfo);
                                }
                                wxPayInfo.setMallGoodsList(listInfos);
                            }
                        }
                        CommonEventBus.post(new CommonEvent<>("event_bank_collect_money_succeed"));
                        if (!TextUtils.isEmpty(serviceOrderNo)) { //油机订单跳转油机支付成功页
                            OilEnginePushEntity entity = new OilEnginePushEntity();
                            entity.payType = "BANK";
                            entity.totalAmount = Double.valueOf(price);
                            entity.receiptAmount = Double.valueOf(price);
                            entity.discountableAmount = Double.parseDouble(orderPrice);
                            Intent intent = new Intent(BankCardActivity.this, OilEnginePaySuccessActivity.class);
                            intent.putExtra("data", new Gson().toJson(entity));
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                            posRechargeCallback(rmk, true, wxPayInfo);
                        } else {
                            if (newCollect) {
                                NewPaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                            } else {
                                PaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                            }
                        }
                    } else {
                        // Shows subMsg, or msg when subMsg is empty. A missing subMsg throws and
                        // ends in the catch.
                        XjlApp.toast(TextUtils.isEmpty(object.getString("subMsg")) ? object.getString("msg") : object.getString("subMsg"));
                    }
                } catch (Exception e) {
                    XjlApp.toast(errorMessage);
                }

            }
        });

    }

    /**
     * Reports a transaction from SXFPosPay as flat JSON with transaction type "0001". A pay type
     * of "0" selects the first card code and any other value the second. A reply with code
     * "success" (exact case) or subCode USER_PAYING leads to the receipt; otherwise subMsg or msg
     * is shown, and parse errors are swallowed.
     */
    private void notifyPOS(String tranSts, TransData transData) {
        OkHttpClient leshuaOkhttpClient = new OkHttpClient();
        Map<String, Object> map = new HashMap<>();
        map.put("tranType", "0001");
        map.put("", tranSts);
        map.put("", cardOrderNo);
        // transData is read here before the null test further down, so callers must pass a
        // non-null result. SXFPosPay checks for null before calling.
        map.put("", transData.getTenantNumber());
        map.put("cardNo", transData.getCardNumber());
        map.put("", transData.getBatchNumber());
        map.put("posSeqNo", transData.getVoucherNumber());
        if (transData != null && "0".equals(transData.getPayType())) {
            map.put("", "00");
        } else {
            map.put("", "01");
        }
        map.put("", price);  //实际付款的金额
        if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
            map.put("rechargeGiveAmount",giveMoney);
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)){
            map.put("memberTypeCardNo",memberTypeCardNo);
        }
        map.put("appSource", "pos");
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            map.put("serviceOrderNo", serviceOrderNo);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Request lakalaRequest = new Request.Builder()
                .url(ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/sxf")
                .header("content-type", "application/json")
                .post(requestBody)
                .build();
        leshuaOkhttpClient.newCall(lakalaRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", e.getMessage() + "");
                XjlApp.toast("发送数据失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if ("".equals(tranSts)) {
                    return;
                }
                String result = response.body().string();
                Log.e("TAG", result + "");
                try {
                    JSONObject object = new JSONObject(result);
                    if ("success".equals(object.getString("code"))
                            || "USER_PAYING".equals(object.getString("subCode"))) {
                        NewSi_Pay wxPayInfo = new NewSi_Pay();
                        wxPayInfo.setOutTradeNo(cardOrderNo);
                        wxPayInfo.setTotalAmount(Double.parseDouble(orderPrice));
                        wxPayInfo.setReceiptAmount(Double.valueOf(price));
                        wxPayInfo.setDiscountAmount(Double.parseDouble(orderPrice) - Double.valueOf(price));
                        wxPayInfo.setPayTime(DateUtils.getCurDateStr(""));
                        wxPayInfo.setCashierName(operator.getOperatorName());
                        wxPayInfo.setMerchantName(operator.getMerchantName());
                        wxPayInfo.setOrderStatus("SUCCESS");
                        wxPayInfo.setPayType("BANK");
                        if (!TextUtils.isEmpty(goodsDetails)) {
                            Type listType = new TypeToken<List<OilDetailsInfo>>() {
                            }.getType();
                            List<OilDetailsInfo> infos = ApiFactory.getInstance().getGson().fromJson(goodsDetails, listType);
                            if (infos != null && infos.size() > 0) {
                                List<MallGoodsListInfo> listInfos = new ArrayList<>();
                                for (OilDetailsInfo detailsInfo : infos) {
                                    MallGoodsListInfo mallInfo = new MallGoodsListInfo();
                                    mallInfo.goodsName = detailsInfo.goodsName;
                                    mallInfo.goodsCount = detailsInfo.goodsWeight;
                                    mallInfo.goodsPrice = String.valueOf(detailsInfo.price);
                                    mallInfo.amount = orderPrice;
                                    mallInfo.skuBarcode = detailsInfo.goodsId;
                                    listInfos.add(mallInfo);
                                }
                                wxPayInfo.setMallGoodsList(listInfos);
                            }
                        }
                        CommonEventBus.post(new CommonEvent<>("event_bank_collect_money_succeed"));
                        if (!TextUtils.isEmpty(serviceOrderNo)) { //油机订单跳转油机支付成功页
                            OilEnginePushEntity entity = new OilEnginePushEntity();
                            entity.payType = "BANK";
                            entity.totalAmount = Double.valueOf(price);
                            entity.receiptAmount = Double.valueOf(price);
                            entity.discountableAmount = Double.parseDouble(orderPrice);
                            Intent intent = new Intent(BankCardActivity.this, OilEnginePaySuccessActivity.class);
                            intent.putExtra("data", new Gson().toJson(entity));
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                            posRechargeCallback(rmk, true, wxPayInfo);
                        } else {
                            if (newCollect) {
                                NewPaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                            } else {
                                PaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                            }
                        }
                    } else {
                        XjlApp.toast(TextUtils.isEmpty(object.getString("subMsg")) ? object.getString("msg") : object.getString("subMsg"));
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * The first resume starts the payment. Android delivers activity results before onResume, so
     * if payTag is still 1 on a later resume, no result with data arrived. After one second payTag
     * then moves to 3, unless something changed it in the meantime.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isToPayPOS) {
            toPayTypePOS();
        } else {
            if (payTag == 1) {
                // A Handler created on the main thread posts to the main looper, so the delayed
                // runnable already runs on the UI thread.
                Handler handler = new Handler();
                //延迟1秒后执行
                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Checked again because a result may have arrived during the delay
                                // and moved payTag to 2 or 4.
                                if (payTag == 1) {
                                    Log.e("TAG", "延迟1秒如果 3秒内没收到收银台的任何返回则去查询交易信息");
                                    payTag = 3;
                                }
                            }
                        });
                    }
                }, 1000);
            }
        }
    }

    /**
     * Back is consumed while payTag is 4, so the screen cannot be left during reporting. Otherwise
     * it opens the same cancel-or-query dialog as the title back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("TAG", "");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (payTag == 4) {
                return true;
            }
            new CustomDialog(new CustomDialog.OnOkClickListener() {
                @Override
                public void onCancelClick() {
                    finish();
                }

                @Override
                public void onOkClick(String code) {
                    toPOSQuery();
                }
            }).show(getSupportFragmentManager());
            return false;
        }
        return false;
    }

    /**
     * Asks for the outcome of cardOrderNo when the cashier chooses to query. Each device type
     * handles this its own way: a query intent answered through xindaluPos, an SDK query with a
     * callback, simply closing, or handing over to BankCardNotResultActivity through
     * intentNotResult.
     */
    public void toPOSQuery() {
        if (SmartDeviceUtils.isXinDaLuDevice()) {
            ComponentName cn = new ComponentName("com.newland.caishen", "com.newland.caishen.ui.activity.MainActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);
            Bundle bundle = new Bundle();
            // msg_tp "0300" with pay_tp "0" asks for the order by order_no. The answer is handled
            // by the xindaluPos callback registered in initResult.
            bundle.putString("msg_tp", "0300");
            bundle.putString("pay_tp", "0");
            bundle.putString("order_no", cardOrderNo);
            bundle.putString("appid", XjlApp.app.getPackageName());
            intent.putExtras(bundle);
            xindaluPos.launch(intent);
        } else if (SmartDeviceUtils.isLianDiDevice()) {
            if (PackageUtil.hasApplication(this, "")) {
                finish();
            } else if (PackageUtil.hasApplication(this, "net.worthtech.worthcasher")) {
                intentNotResult();
            } else {
                // Only versions above 6000 are queried through the SDK. At or below that,
                // including a missing app (version 0), nothing happens and the screen stays open.
                long boyunVersionCode = getAppInfo("com.selrelia.nl.addpay", this);
                if (boyunVersionCode > 6000) {
                    PnrTransListener pnrCallBackListener = new PnrTransListener() {  // 定义回调实例
                        @Override
                        public void onResult(String result) {
                            String responseString = result;
                            Log.e("TAG", responseString + "");
                            try {
                                final JSONObject jsonObject = new JSONObject(responseString);
                                String responseCode = jsonObject.getString("responseCode");
                                String message = "";
                                if (jsonObject.has("message")) {
                                    message = jsonObject.getString("message");
                                }
                                // 按返回码的哈希值区分结果
                                int resultType = -1;
                                // Switching on hashCode and then checking equals keeps a hash
                                // collision from picking the wrong case. 1536 is the hash of "00":
                                // '0' is 48, and 48 * 31 + 48 = 1536.
                                switch (responseCode.hashCode()) {
                                    case 1536:
                                        if (responseCode.equals("00")) resultType = 0;
                                        break;
                                    case 2674:
                                        if (responseCode.equals("")) resultType = 1;
                                        break;
                                    case 2711:
                                        if (responseCode.equals("")) resultType = 2;
                                        break;
                                    case 2684:
                                        if (responseCode.equals("")) resultType = 3;
                                        break;
                                    case 2705:
                                        if (responseCode.equals("")) resultType = 4;
                                        break;
                                    default:
                                        break;
                                }
                                // 0 reports the payment; 1 and 2 show a message and close; 3
                                // queries again by calling this method recursively, with no retry
                                // limit; 4 closes a recharge or hands other payments to
                                // intentNotResult. Any other code is ignored and the screen stays.
                                switch (resultType) {
                                    case 0:
                                        double verificationCoupon = SomeUtils.verificationCouponSingle(cardOrderNo, couponData, orderPrice, noDiscountAmt);
                                        String payCardId = jsonObject.getString("payCardId");
                                        String cardType = jsonObject.getString("cardType");
                                        String bankCode = jsonObject.getString("");
                                        String refNo = jsonObject.getString("refNo");
                                        String voucherNo = jsonObject.getString("voucherNo");
                                        if ("".equals(cardType)) {
                                            cardType = "0";
                                        } else if ("".equals(cardType)) {
                                            cardType = "1";
                                        }
                                        // In the ten-argument posPay the arguments land as: refNo
                                        // as bankNo, voucherNo as bankRefNo, the mapped card type,
                                        // and bankCode as bankVoucherNo.
                                        posPay(cardOrderNo, orderPrice, refNo, voucherNo, rmk, noDiscountAmt, verificationCoupon, cardType, mMemberId, bankCode);
                                        break;
                                    case 1:
                                        if (!TextUtils.isEmpty(message)) {
                                            Toast.makeText(BankCardActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        } else
                                            Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                    case 2:
                                        Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                    case 3:
                                        toPOSQuery();
                                        break;
                                    case 4:
                                        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                                            Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            intentNotResult();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    JsonObject messageReq = new JsonObject();
                    messageReq.addProperty("interfaceType", "queryOrder");
                    messageReq.addProperty("isSale", "1");
                    messageReq.addProperty("channelId", "acquire");
                    Log.e("TAG", cardOrderNo + "");
                    messageReq.addProperty("", cardOrderNo);
                    String messageReqStr = messageReq.toString();
                    PnrService pnrService = PnrService.getInstance(BankCardActivity.this);
                    // 查询订单，结果通过回调返回
                    pnrService.getData(messageReqStr, pnrCallBackListener);
                }
            }

        } else {
            // On other devices a recharge closes with a message, the listed app setups simply
            // close, and anything else goes to intentNotResult. An isSunMiDevices terminal with
            // none of the checked apps keeps the screen open.
            if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                finish();
            } else if (SmartDeviceUtils.isSunMiDevices()) {
                if (PackageUtil.hasApplication(this, "com.suixingpayp2.usdk")) {
                    finish();
                } else if (PackageUtil.hasApplication(this, "") || PackageUtil.hasApplication(this, "com.ixdevo.android.pospay.union")) {
                    finish();
                }
            } else if (SmartDeviceUtils.isLakalaDevice()){
                finish();
            }else {
                intentNotResult();
            }
        }
    }

    /**
     * Every launched payment app answers here, keyed by request code. A null Intent returns early
     * and leaves payTag unchanged, so onResume can then move it to 3. Any non-null data sets
     * payTag to 2 before the routing below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        payTag = 2;
        Log.e("TAG", "收到了收银台的数据返回不去查询收银台信息");
        if (requestCode == 0) {
            Bundle pnrResponseData = data.getExtras();
            // A missing RESPONSE object shows a message but keeps the screen open.
            if (pnrResponseData == null || pnrResponseData.getSerializable("RESPONSE") == null) {
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                return;
            }
            ResponseData response = (ResponseData) pnrResponseData.getSerializable("RESPONSE");
            String resCode = response.getValue("REJCODE");

            // Only REJCODE "00" goes on to report the payment. Any other code shows REJCODE_CN and
            // closes. A missing REJCODE leaves resCode null, and this line throws.
            if (!resCode.equals("00")) {
                String resMsg = response.getValue("REJCODE_CN");
                XjlApp.toast(resMsg + "");
                finish();
            } else {
                // Only the answer's result code is read, so the fixed values of a manual
                // confirmation go out as card number, voucher and card type.
                sendPosData("000000", "000000", "0");
            }

        } else if (requestCode == 1100) {
            // On RESULT_OK a 1100 answer reads the batch and trace numbers from txndetail and
            // reports them through notifyLKLPOS. The reference number is also kept in
            // POSResultMap.
            POSResultMap.clear();
            if (resultCode == RESULT_OK) {
                Bundle resultMap = data.getExtras();
                try {
                    String transData = resultMap.getString("txndetail");
                    String cardNo1 = resultMap.getString("card_no");
                    String orderNo = resultMap.getString("order_no");
                    String referNumber = resultMap.getString("refernumber");
                    JSONObject txndetail = new JSONObject(transData);
                    String batchno = txndetail.getString("batchno");
                    String systraceno = txndetail.getString("systraceno");
                    String cardOrg = resultMap.getString("card_org");
                    // Nothing is reported when card_org is missing, and the screen stays open.
                    if (!TextUtils.isEmpty(cardOrg)) {
                        String payWay = "";
                        if (cardOrg.contains("")) {
                            payWay = "00";
                        }
                        POSResultMap.put("refernumber", referNumber);
                        notifyLKLPOS(orderNo, orderPrice, batchno, systraceno, payWay, referNumber, "");
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else if (resultCode == -2) {
                notifyLKLPOS(cardOrderNo, orderPrice, "000000", "000000", "00", "000000", "");
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                // A cancel shows the reason, if one was given, and closes.
                String localModule = data.getExtras().getString("reason");
                if (localModule != null) {
                    XjlApp.toast(localModule);
                }
                finish();
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == 3000) {
            Bundle bundle = data.getExtras();
            if (resultCode == RESULT_OK) {
                try {
                    // Only a "0210" reply carries a transaction. Any other message type, or a
                    // parse error, hands over to intentNotResult.
                    if ("0210".equals(bundle != null ? bundle.getString("msg_tp") : "")) {
                        String response = data.getStringExtra("txndetail");
                        Map<String, String> m = ApiFactory.getInstance().getGson().fromJson(response, Map.class);
                        String payTraceNo = m.get("systraceno");
                        String payNo = m.get("priaccount");
                        String payWay = "";
                        if (bundle != null)
                            payWay = bundle.getString("cardtype");
                        // The card code is "1" for cardtype "01" and "0" for anything else,
                        // including a missing value.
                        if ("01".equals(payWay)) {
                            payWay = "1";
                        } else {
                            payWay = "0";
                        }
                        if (payTraceNo != null) {
                            sendPosData(payNo, payTraceNo, payWay);
                        } else {
                            XjlApp.toast("");
                            finish();
                        }
                    } else {
                        Toast.makeText(XjlApp.app.getApplicationContext(), "", Toast.LENGTH_LONG).show();
                        intentNotResult();
                    }
                } catch (Exception e) {
                    Toast.makeText(XjlApp.app.getApplicationContext(), "银行卡支付异常!", Toast.LENGTH_LONG).show();
                    intentNotResult();
                }
            } else if (resultCode == RESULT_CANCELED) {
                String errorMsg = bundle != null ? bundle.getString("reason") : "";
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(XjlApp.app.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
                finish();
            } else {
                intentNotResult();
            }
        } else if (requestCode == 605) {
            try {
                Log.e("", URLDecoder.decode(data.toURI(), "UTF-8"));
                String responseCode = data.getStringExtra("responseCode");
                if ("00".equals(responseCode)) {
                    String payCardId = data.getStringExtra("payCardId");
                    String orderNo = data.getStringExtra("refNo");
                    String cardNo = data.getStringExtra("");
                    String bankCode = data.getStringExtra("");
                    String bankFlowNo = data.getStringExtra("");
                    String voucherNo = data.getStringExtra("voucherNo");
                    String posSeqId = data.getStringExtra("");
                    String memberId = data.getStringExtra("memberId");
                    String bankTransNo = data.getStringExtra("");
                    String cardType = data.getStringExtra("cardType");
                    if (!"".equals(cardType)) {
                        "".equals(cardType);
                    }
                    notifyDGPOS(orderNo, cardOrderNo, "0", "", voucherNo);
                } else {
                    String message = data.getStringExtra("message");
                    if (!TextUtils.isEmpty(message)) {
                        UIUtils.toast(message);
                    }
                    finish();
                }
            } catch (Exception e) {
                intentNotResult();
            }
        } else if (requestCode == 4000) {
            // 4000 only logs the terminal details on success; it reports no payment. A cancel
            // shows the reason and closes.
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                String merchantId = extras.getString("merchantld");
                String terminalId = extras.getString("terminalld");
                String merchantName = extras.getString("merchantName");
                String termAlias = extras.getString("termAlias");
                LogUtil.d(merchantId + "   terminalld:" + terminalId
                        + " merchantName:" + merchantName);
            }else if (resultCode==RESULT_CANCELED){
                String reason = data.getExtras().getString("reason");
                LogUtil.d(reason+"");
                if (!TextUtils.isEmpty(reason)) {
                    UIUtils.toast(reason);
                }
                finish();
            }
        } else if (requestCode == 4001) {
            // 4001 and SUNMI_FUYOU_REQUEST_CODE read the same fields and report through the
            // twelve-argument posPay, with cardNo as bankNo, referenceNo as bankRefNo and traceNo
            // as bankVoucherNo. The type decides card code "0" or "1", and a missing type keeps
            // "0".
            if (resultCode == RESULT_OK) {
                try {
                    Bundle bundle = data.getExtras();
                    String traceNo = bundle.getString("traceNo");
                    String cardNo = bundle.getString("cardNo");
                    String referenceNo = bundle.getString("referenceNo");
                    String issue = bundle.getString("issue");
                    String orderNumber = bundle.getString("orderNumber");
                    String type = bundle.getString("type");
                    String tag = "0";
                    if (!TextUtils.isEmpty(type)) {
                        if (type.contains("")) {
                            tag = "0";
                        } else {
                            tag = "1";
                        }
                    }
                    posPay(orderNumber, orderPrice, cardNo, referenceNo, traceNo,
                            rmk, noDiscountAmt, 0.0, "FuYou", "", tag, mMemberId);
                } catch (Exception e) {
                    intentNotResult();
                }
            } else if (resultCode == RESULT_CANCELED) {
                String reason = data.getExtras().getString("reason");
                LogUtil.d(reason + "");
                if (!TextUtils.isEmpty(reason)) {
                    UIUtils.toast(reason);
                }
                finish();
            } else {
                intentNotResult();
            }
        } else if (requestCode == 4578) {
            // 4578 keeps its result code in the bundle as the int resultCode, where 0 is success.
            // A null bundle does nothing and leaves the screen open.
            Bundle bundle = data.getExtras();
            if (bundle!=null){
                int resultCode1 = bundle.getInt("resultCode");
                if (resultCode1==0){
                    try {
                        String transData = bundle.getString("transData");
                        JSONObject jsonObject = new JSONObject(transData);
                        String transNo = jsonObject.getString("transNo");
                        String cardNo = jsonObject.getString("cardNo");
                        String channelUid = jsonObject.getString("");
                        String outOrderNo = jsonObject.getString("jlpayOrderNo");
                        String transType = jsonObject.getString("transType");
                        String tag = "0";
                        if (!TextUtils.isEmpty(transType)) {
                            if (transType.contains("")) {
                                tag = "0";
                            } else {
                                tag = "1";
                            }
                        }
                        // jlpayOrderNo becomes outTradeNo. In the twelve-argument posPay, cardNo
                        // goes as bankNo, channelUid as bankRefNo and transNo as bankVoucherNo.
                        posPay(outOrderNo, orderPrice, cardNo, channelUid, transNo,
                                rmk, noDiscountAmt, 0.0, "", "", tag, mMemberId);
                    } catch (Exception e) {
                        intentNotResult();
                    }
                }else{
                    // Any non-zero resultCode shows resultMsg, if given, and closes.
                    String resultMsg = bundle.getString("resultMsg");
                    if (!TextUtils.isEmpty(resultMsg)){
                        UIUtils.toast(resultMsg);
                    }
                    finish();
                }
            }

        }else if (requestCode == SUNMI_FUYOU_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    Bundle bundle = data.getExtras();
                    String traceNo = bundle.getString("traceNo");
                    String cardNo = bundle.getString("cardNo");
                    String referenceNo = bundle.getString("referenceNo");
                    String issue = bundle.getString("issue");
                    String orderNumber = bundle.getString("orderNumber");
                    String type = bundle.getString("type");
                    String tag = "0";
                    if (!TextUtils.isEmpty(type)) {
                        if (type.contains("")) {
                            tag = "0";
                        } else {
                            tag = "1";
                        }
                    }
                    posPay(orderNumber, orderPrice, cardNo, referenceNo, traceNo,
                            rmk, noDiscountAmt, 0.0, "", "", tag, mMemberId);
                } catch (Exception e) {
                    intentNotResult();
                }
            } else if (resultCode == RESULT_CANCELED) {
                String reason = data.getExtras().getString("reason");
                LogUtil.d(reason + "");
                if (!TextUtils.isEmpty(reason)) {
                    UIUtils.toast(reason);
                }
                finish();
            } else {
                intentNotResult();
            }
        } else if (requestCode == REQUEST_SHOUKUANBA_CODE) {
            // Result "00" reports the payment using card_no, referenceNo and trace. Other results
            // show respmsg or a fixed message but leave the screen open. A missing bundle or a
            // parse error closes it.
            Bundle bundle1 = data.getExtras();
            String resultCode2;
            String resultMsg;
            try {
                resultCode2 = bundle1.getString("result");
                resultMsg = bundle1.getString("respmsg");
                if ("00".equals(resultCode2)) {//收款成功
                    String amount = bundle1.getString("amount");
                    String paytype = bundle1.getString("paytype");
                    String referenceNo = bundle1.getString("referenceNo");
                    //流水号
                    String trace = bundle1.getString("trace");
                    //参考号
                    String refernumber = bundle1.getString("refernumber");
                    //卡号
                    String card_no = bundle1.getString("card_no");
                    String orderNo = bundle1.getString("orderNo");
                    String clearIdentify = bundle1.getString("clearIdentify");
                    String printInfo = bundle1.getString("printInfo");
                    String tag = "0";
                    // card_mold in printInfo selects card code "1" or "0". Without printInfo the
                    // code stays "0".
                    if (!StringUtil.isEmpty(printInfo)) {
                        JSONObject bundlePrinter = new JSONObject(printInfo);
                        String card_mold = bundlePrinter.optString("card_mold");
                        if (!"".contains(card_mold)) {
                            tag = "1";
                        } else {
                            tag = "0";
                        }
                        Log.e("BundlePrinter", tag);
                    }
                    posPay(orderNo, orderPrice, card_no, referenceNo, trace,
                            rmk, noDiscountAmt, 0.0, "ShouKuanLa", "", tag, mMemberId);
                } else {
                    if ("".equals(resultCode2))
                        resultMsg = "未操作，通讯未发送";
                    else if ("".equals(resultCode2))
                        resultMsg = "通讯已发送，未收到结果";
                    if (!TextUtils.isEmpty(resultMsg))
                        UIUtils.toast(resultMsg);
                }
            } catch (Exception e) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    /**
     * Reports a payment that a launcher or callback has already confirmed. On a new thread it sets
     * payTag to 4, computes the coupon discount, and calls the ten-argument posPay for
     * cardOrderNo. The pay API chain inside subscribes on the IO scheduler and observes on the
     * main thread, so the reply is handled on the UI thread.
     */
    private void sendPosData(final String payNo, final String payTraceNo, final String payWay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                payTag = 4;
                double verificationCoupon = SomeUtils.verificationCouponSingle(cardOrderNo, couponData, orderPrice, noDiscountAmt);
                posPay(cardOrderNo, orderPrice, payNo, payTraceNo, rmk, noDiscountAmt, verificationCoupon, payWay, mMemberId, "");
            }
        }).start();
    }


    /**
     * Builds and signs a report with the given bank fields and a discount of 0.0, then sends it
     * through the shared posPay. Each optional field is added only when non-empty.
     */
    public void posPay(String outTradeNo, String totalAmount, String bankVoucherNo, String bankNo, String bankRefNo,
                       String bankBatchNo, String bankCardType, String orderRemark) {
        HashMap<String, String> parameters = new HashMap<>();
        // The operator is read again, so the ids and signing key match the latest stored operator.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        // A fresh random int is among the signed fields, so two requests with the same order data
        // still differ.
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        parameters.put("operatorId", operator.getOperatorId());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(bankNo))
            parameters.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(bankRefNo))
            parameters.put("bankRefNo", bankRefNo);
        if (!TextUtils.isEmpty(bankBatchNo))
            parameters.put("bankBatchNo", bankBatchNo);
        if (!TextUtils.isEmpty(bankCardType))
            parameters.put("bankCardType", bankCardType);
        // Recharge orders (paytype "3") add the recharge fields and set orderSource to "0".
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // The signature covers every parameter added so far. sign is put in afterwards so it is
        // not part of its own input, and any field added after this line would not be covered.
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        posPay(parameters, 0.0);
    }


    /**
     * Builds the report for callback-based channels. The coupon discount passed in becomes
     * discountAmount, operatorId comes from the extras or falls back to the stored operator, and
     * goods, store and service-order fields are added when present.
     */
    public void posPay(String outTradeNo, String totalAmount, String bankNo, String bankRefNo, String orderRemark,
                       String unDiscountAmount, double discountAmount, String bankCardType, long memberId,
                       String bankVoucherNo) {
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(bankNo))
            parameters.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(goodsDetails)) {
            parameters.put("goodsDetail", goodsDetails);
        }
        if (!TextUtils.isEmpty(orderSource)) {
            parameters.put("orderSource", orderSource);
        }
        if (!TextUtils.isEmpty(operatorId)) {
            parameters.put("operatorId", operatorId);
        } else {
            parameters.put("operatorId", operator.getOperatorId());
        }
        //门店名字
        if (!TextUtils.isEmpty(terminalName)) {
            parameters.put("terminalName", terminalName);
        }
        //门店ID
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
        }
        //不参与优惠金额
        if (!TextUtils.isEmpty(unDiscountAmount)) {
            parameters.put("unDiscountAmount", unDiscountAmount);
        }
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        // With manualDiscount, the order's own discount is added to the coupon discount, e.g. 5.0
        // plus "3.2" gives 8.2. Without it, only the coupon discount is sent.
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(bankRefNo))
            parameters.put("bankRefNo", bankRefNo);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(bankCardType))
            parameters.put("bankCardType", bankCardType);
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        // The recharge block runs after memberId and orderSource are set, so for recharges it
        // overwrites them with rechargeMemberId and "0".
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        posPay(parameters, discountAmount);
    }

    /**
     * Creates the order on the pay API with a validity of two days. On a payOrderNo it saves the
     * request log with SaveLKLPOSLog, which then launches the card app. A reply without payOrderNo
     * shows subMsg, and the screen stays.
     */
    public void LKLPOSPlaceOrder(String outTradeNo, String totalAmount) {
        Calendar instance = Calendar.getInstance();
        // The current time is taken before the calendar moves on by two days. payTime is therefore
        // now, and orderEfficientTime is the same clock time two days later.
        Date time = instance.getTime();
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantNo", operator.getMerchantCode());
        parameters.put("outTradeNo", outTradeNo);
        parameters.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
        parameters.put("totalAmount", totalAmount);
        instance.add(Calendar.DATE, 2);
        Date time1 = instance.getTime();
        parameters.put("orderEfficientTime", new SimpleDateFormat("").format(time1));
        parameters.put("supportCancel", "1");
        parameters.put("supportRefund", "1");
        parameters.put("supportRepeatPay", "1");
        parameters.put("spbillCreateIp", NetWorkUtils.getIpAddress(this));
        // notifyUrl points at the same endpoint that notifyLKLPOS posts to.
        parameters.put("notifyUrl", ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/lkl");
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi().posCreateOrder(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("发送数据失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            Log.e("TAG", "下单返回的JSON——————" + jsonObject.toString());
                            String payOrderNo = null;
                            String message = "";
                            if (jsonObject.has("payOrderNo"))
                                payOrderNo = jsonObject.getString("payOrderNo");
                            if (jsonObject.has("subMsg"))
                                message = jsonObject.getString("subMsg");
                            if (!TextUtils.isEmpty(payOrderNo)) {
                                SaveLKLPOSLog(outTradeNo, totalAmount, payOrderNo, gson.toJson(parameters));
                            } else if (!TextUtils.isEmpty(message)) {
                                XjlApp.toast(message);
                            }
                        } catch (Exception e) {
                            XjlApp.toast("拉卡拉下单异常!");
                        }

                    }
                });
    }

    /**
     * Saves the create-order request under outTradeNo and payOrderNo. Only when the save succeeds
     * does it start the card payment with payOrderNo. A failed save shows a message asking the
     * cashier to start again, and no card app is launched.
     */
    public void SaveLKLPOSLog(String outTradeNo, String totalAmount, String payOrderNo, String requestData) {

        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("orderNo", outTradeNo);
        parameters.put("payOrderNo", payOrderNo);
        parameters.put("requestData", requestData);
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi()
                .SaveLaKaLaOrderLog(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("拉卡拉保存下单日志失败!请重试发起收款!");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.succeed()) {
                            if (!TextUtils.isEmpty(payOrderNo))
                                SmartDeviceUtils.lakalaPosPay(BankCardActivity.this, totalAmount, cardOrderNo, payOrderNo);
                        } else {
                            XjlApp.toast("拉卡拉保存下单日志失败!请重试发起收款!");
                        }
                    }
                });
    }

    /**
     * Same log endpoint as SaveLKLPOSLog, but fire-and-forget: both the answer and any error are
     * ignored.
     */
    public void saveLog(String outTradeNo, String totalAmount, String payOrderNo, String requestData) {
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("orderNo", outTradeNo);
        parameters.put("payOrderNo", payOrderNo);
        parameters.put("requestData", requestData);
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi()
                .SaveLaKaLaOrderLog(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                    }
                });
    }

    /**
     * Registers a pre-order on the platform through posPayResponse, with the usual optional fields
     * and discount rules. The reply is only logged and triggers nothing else.
     */
    public void LKLPOSBeforePay(String outTradeNo, String totalAmount, String authCode, String tradeNo, String bankVoucherNo,
                                String orderRemark, String unDiscountAmount, double discountAmount,
                                String tradeNoPrefix, String tradeTime, String type, long memberId) {
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", tradeNoPrefix + outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(authCode))
            parameters.put("bankNo", authCode);
        if (!TextUtils.isEmpty(unDiscountAmount))
            parameters.put("unDiscountAmount", unDiscountAmount);
        if (!TextUtils.isEmpty(operatorId))
            parameters.put("operatorId", operatorId);
        if (!TextUtils.isEmpty(orderSource)) {
            parameters.put("orderSource", orderSource);
        }
        if (!TextUtils.isEmpty(goodsDetails)) {
            parameters.put("goodsDetail", goodsDetails);
        }
        //门店名字
        if (!TextUtils.isEmpty(terminalName)) {
            parameters.put("terminalName", terminalName);
        }
        //门店ID
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
        }
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(tradeNo))
            parameters.put("bankRefNo", tradeNo);
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(type))
            parameters.put("bankCardType", type);
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        // payStatus "0" is set for every order here, not only for recharges.
        parameters.put("payStatus", "0");
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi().posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("发送数据失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            Log.e("TAG", "我们平台下的预订单返回——————" + jsonObject.toString());
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 星驿付下预订单，成功后发起刷卡
     */
    public void XYFPOSPay(String outTradeNo, String totalAmount, String authCode, String tradeNo, String bankVoucherNo,
                          String orderRemark, String unDiscountAmount, double discountAmount,
                          String tradeNoPrefix, String tradeTime, String type, long memberId) {
        // Same pre-order parameters as the other channels. Once the platform answers with valid
        // JSON, onNext starts XYFPosPay, and onComplete then finishes the activity. A non-JSON
        // reply throws inside onNext, so no card payment starts.
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", tradeNoPrefix + outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(authCode))
            parameters.put("bankNo", authCode);
        if (!TextUtils.isEmpty(unDiscountAmount))
            parameters.put("unDiscountAmount", unDiscountAmount);
        if (!TextUtils.isEmpty(operatorId))
            parameters.put("operatorId", operatorId);
        if (!TextUtils.isEmpty(orderSource)) {
            parameters.put("orderSource", orderSource);
        }
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(goodsDetails)) {
            parameters.put("goodsDetail", goodsDetails);
        }
        //门店名字
        if (!TextUtils.isEmpty(terminalName)) {
            parameters.put("terminalName", terminalName);
        }
        //门店ID
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
        }
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(tradeNo))
            parameters.put("bankRefNo", tradeNo);
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(type))
            parameters.put("bankCardType", type);
        if ("".equals(tradeNoPrefix)) {
            parameters.put("tradeTime", new SimpleDateFormat("").format(new Date()));
        }
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        parameters.put("payStatus", "0");
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi().posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("星驿付下预订单失败请重新发起支付!");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            new JSONObject(responseBody.string());
                            XYFPosPay();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 斗拱下预订单，成功后按 pos 选择发起方式：0 斗拱，其它走联迪收银
     */
    public void DGPOSPay(String outTradeNo, String totalAmount, String authCode, String tradeNo, String bankVoucherNo,
                         String orderRemark, String unDiscountAmount, double discountAmount,
                         String tradeNoPrefix, String tradeTime, String type, long memberId, int pos) {
        // The pre-order is created first. A non-JSON reply throws inside onNext and neither
        // payment starts. onComplete finishes the activity after onNext.
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", tradeNoPrefix + outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(authCode))
            parameters.put("bankNo", authCode);
        if (!TextUtils.isEmpty(unDiscountAmount))
            parameters.put("unDiscountAmount", unDiscountAmount);
        if (!TextUtils.isEmpty(operatorId))
            parameters.put("operatorId", operatorId);
        if (!TextUtils.isEmpty(orderSource)) {
            parameters.put("orderSource", orderSource);
        }
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(goodsDetails)) {
            parameters.put("goodsDetail", goodsDetails);
        }
        //门店名字
        if (!TextUtils.isEmpty(terminalName)) {
            parameters.put("terminalName", terminalName);
        }
        //门店ID
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
        }
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(tradeNo))
            parameters.put("bankRefNo", tradeNo);
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(type))
            parameters.put("bankCardType", type);
        if ("".equals(tradeNoPrefix)) {
            parameters.put("tradeTime", new SimpleDateFormat("").format(new Date()));
        }
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        parameters.put("payStatus", "0");
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi().posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("斗拱下预订单失败请重新发起支付!");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            new JSONObject(responseBody.string());
                            if (pos == 0) {
                                dgPay();
                            } else {
                                zhgjPay();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Starts the sale through PnrService with the amount in cents, e.g. "12.5" gives "1250", and
     * cardOrderNo. The listener maps response codes the same way as the query in toPOSQuery:
     * success notifies the platform through notifyDGPOS, two failure kinds show a message and
     * close, one code starts toPOSQuery, and other codes are ignored.
     */
    public void dgPay() {
        PnrTransListener pnrCallBackListener = new PnrTransListener() {
            @Override
            public void onResult(String result) {
                Log.e("TAG", result + "");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String responseCode = jsonObject.getString("responseCode");
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    // 按返回码的哈希值区分结果
                    int resultType = -1;
                    // Matches on hashCode and then checks equals, so a collision cannot select the
                    // wrong outcome. 1536 is the hash of "00".
                    switch (responseCode.hashCode()) {
                        case 1536:
                            if (responseCode.equals("00")) resultType = 0;
                            break;
                        case 2674:
                            if (responseCode.equals("")) resultType = 1;
                            break;
                        case 2711:
                            if (responseCode.equals("")) resultType = 2;
                            break;
                        case 2684:
                            if (responseCode.equals("")) resultType = 3;
                            break;
                        default:
                            break;
                    }
                    switch (resultType) {
                        case 0:
                            SomeUtils.verificationCouponSingle(cardOrderNo, couponData, orderPrice, noDiscountAmt);
                            String payCardId = jsonObject.getString("payCardId");
                            String cardType = jsonObject.getString("cardType");
                            String bankCode = jsonObject.getString("");
                            String refNo = jsonObject.getString("refNo");
                            String voucherNo = jsonObject.getString("voucherNo");
                            if (!"".equals(cardType)) {
                                "".equals(cardType);
                            }
                            // The terminal's refNo is sent as the platform order number, together
                            // with cardOrderNo and voucherNo.
                            notifyDGPOS(refNo, cardOrderNo, "0", "", voucherNo);
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(BankCardActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case 2:
                            Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case 3:
                            toPOSQuery();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        JsonObject messageReq = new JsonObject();
        messageReq.addProperty("interfaceType", "payment");
        String amount = BigDecimalUtils.multiply(price, "100", 0);
        Log.e("TAG", "斗拱发起交易金额是:" + amount);
        messageReq.addProperty("", amount);
        messageReq.addProperty("channelId", "acquire");
        messageReq.addProperty("", cardOrderNo);
        messageReq.addProperty("", "virgo://" + ApiFactory.getInstance().getDevelopModeUrl() + "open/posNotify/hfdg");
        PnrService.getInstance(this).doTrans(messageReq.toString(), pnrCallBackListener);
    }

    /**
     * Hands price and cardOrderNo to the terminal's own payment flow. The answer returns through
     * onActivityResult.
     */
    public void zhgjPay() {
        SmartDeviceUtils.liandiPosPay(this, price, cardOrderNo);
    }

    /**
     * Logs the order with a pay message, then starts the card payment through PostarUtils. A
     * status of "1" in the reply is reported through notifyXYFPOS; "2" and other statuses only
     * show a message. A parse error or a failed call closes the screen.
     */
    private void XYFPosPay() {
        SavePosPayLogInfo info = new SavePosPayLogInfo();
        info.setGoodsDetails(goodsDetails);
        info.setOrderPrice(orderPrice);
        info.setPrice(price);
        info.setPaytype(paytype);
        info.setOrderDiscountAmount(orderDiscountAmount);
        info.setPayMessage("" + cardOrderNo + "" + cardOrderNo + "" + price);
        info.setOilEngineCollect(oilEngineCollect+"");
        saveLog(cardOrderNo, price, cardOrderNo, gson.toJson(info));
        PostarUtils.cardPay(this, String.valueOf(price), cardOrderNo + "", cardOrderNo, new DefaultCallback() {
            @Override
            public void onResponse(String bizCode, String bizContent) {
                super.onResponse(bizCode, bizContent);
                try {
                    JSONObject jsonObject = new JSONObject(bizContent);
                    String orderId = jsonObject.getString("orderNo");
                    String threeOrderNo = jsonObject.getString("threeOrderNo");
                    String cardType = jsonObject.getString("cardType");
                    // Card code is "0" when the card type is missing, otherwise "01" or "02"
                    // depending on the contains test.
                    if (!TextUtils.isEmpty(cardType)) {
                        if ("".contains(cardType)) {
                            cardType = "01";
                        } else
                            cardType = "02";
                    } else {
                        cardType = "0";
                    }
                    String outTradeNo = jsonObject.getString("voucherNo");
                    String cardNo = jsonObject.getString("cardNo");
                    String refernumber = jsonObject.getString("referenceNo");
                    String batchno = jsonObject.getString("batchNo");
                    String time = jsonObject.getString("payTime");
                    String status = jsonObject.getString("status");
                    String cashier = jsonObject.getString("clerk");
                    if ("1".equals(status)) {
                        notifyXYFPOS(threeOrderNo, status, "0", outTradeNo, refernumber, cardNo, batchno, cardType);
                    } else if ("2".equals(status)) {
                        Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(BankCardActivity.this, "", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailed(String bizCode, String bizMsg) {
                super.onFailed(bizCode, bizMsg);
                Toast.makeText(BankCardActivity.this, bizMsg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 乐刷付款方法
     */
    public void LSPosPlaceOrder(String outTradeNo, String totalAmount, String authCode, String tradeNo, String bankVoucherNo,
                                String orderRemark, String unDiscountAmount, double discountAmount,
                                String tradeNoPrefix, String tradeTime, String type, long memberId) {
        // Creates the platform pre-order, then uses the reply to send a swipe-card request to the
        // cashier app, with the amount in cents as an int, e.g. "12.5" gives 1250, the ticket
        // printed and the royalty flag off. The result arrives later through resultReceiver, not
        // here.
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", tradeNoPrefix + outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(authCode))
            parameters.put("bankNo", authCode);
        if (!TextUtils.isEmpty(unDiscountAmount))
            parameters.put("unDiscountAmount", unDiscountAmount);
        if (!TextUtils.isEmpty(operatorId))
            parameters.put("operatorId", operatorId);
        if (!TextUtils.isEmpty(orderSource)) {
            parameters.put("orderSource", orderSource);
        }
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(goodsDetails)) {
            parameters.put("goodsDetail", goodsDetails);
        }
        //门店名字
        if (!TextUtils.isEmpty(terminalName)) {
            parameters.put("terminalName", terminalName);
        }
        //门店ID
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
        }
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(tradeNo))
            parameters.put("bankRefNo", tradeNo);
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(type))
            parameters.put("bankCardType", type);
        if ("".equals(tradeNoPrefix)) {
            parameters.put("tradeTime", new SimpleDateFormat("").format(new Date()));
        }
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        parameters.put("payStatus", "0");
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi().posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("乐刷下预订单失败请重新发起支付!");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            Log.e("TAG", "下预定单成功" + result);
                            //我们平台生成了预订单在利用返回的预订单生成乐刷的订单
                            SytApi sytApi = SytFactory.createSytIml(BankCardActivity.this);
                            boolean sytInstalled = sytApi.isSytInstalled();
                            // Without the cashier app only a message is shown, and the screen
                            // stays open.
                            if (!sytInstalled) {
                                UIUtils.toast("");
                                return;
                            }
                            SwipeCardTrans.Req sntreq = new SwipeCardTrans.Req();
                            // Integer.parseInt fails for amounts above int range in cents, about
                            // 21,474,836.47. The exception is only logged.
                            sntreq.amount = Integer.parseInt(BigDecimalUtils.multiply(price, "100", 0));
                            sntreq.customOrderId = cardOrderNo;
                            sntreq.isPrintTicket = true;
                            //分账标记
                            sntreq.royaltyFlagPos = false;
                            sntreq.viewShowType = 1;
                            sytApi.sendReq(sntreq);
                        } catch (Exception e) {
                            Log.e("TAG", "" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Hands the order over to BankCardNotResultActivity, passing the order number, amounts,
     * coupons, remark and service order, then closes this screen. memberId is passed only when
     * non-zero, so a missing extra there means no member.
     */
    private void intentNotResult() {
        Intent intent = new Intent(this, BankCardNotResultActivity.class);
        intent.putExtra("cardOrderNo", cardOrderNo);
        intent.putExtra("price", price);
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("paytype", paytype);
        intent.putExtra("couponData", couponData);
        intent.putExtra("couponMember", couponMember);
        intent.putExtra("remarks", rmk);
        intent.putExtra("unDiscountAmount", noDiscountAmt);
        intent.putExtra("serviceOrderNo", serviceOrderNo);
        if (mMemberId != 0) {
            intent.putExtra("memberId", mMemberId);
        }
        startActivity(intent);
        finish();
    }

    public void SXFPOSPay(String outTradeNo, String totalAmount, String authCode, String tradeNo, String bankVoucherNo,
                          String orderRemark, String unDiscountAmount, double discountAmount,
                          String tradeNoPrefix, String tradeTime, String type, long memberId) {
        // Pre-order for the SXFPosPay channel. onNext starts SXFPosPay, onComplete then finishes
        // the activity, and a non-JSON reply starts nothing.
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", tradeNoPrefix + outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(authCode))
            parameters.put("bankNo", authCode);
        if (!TextUtils.isEmpty(unDiscountAmount))
            parameters.put("unDiscountAmount", unDiscountAmount);
        if (!TextUtils.isEmpty(operatorId))
            parameters.put("operatorId", operatorId);
        if (!TextUtils.isEmpty(orderSource)) {
            parameters.put("orderSource", orderSource);
        }
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(goodsDetails)) {
            parameters.put("goodsDetail", goodsDetails);
        }
        //门店名字
        if (!TextUtils.isEmpty(terminalName)) {
            parameters.put("terminalName", terminalName);
        }
        //门店ID
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
        }
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(tradeNo))
            parameters.put("bankRefNo", tradeNo);
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(type))
            parameters.put("bankCardType", type);
        if ("".equals(tradeNoPrefix)) {
            parameters.put("tradeTime", new SimpleDateFormat("").format(new Date()));
        }
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        parameters.put("payStatus", "0");
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance().getPayApi().posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("发送数据失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            //预订单生成后发起随行付刷卡
                            SXFPosPay();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Builds the report for channels that return bank details directly. tradeNoPrefix is joined to
     * outTradeNo to form thirdTradeNo, e.g. "P" and "123" give "P123". payTag is set to 4 before
     * sending, and memberTypeCardNo is added for any order that has one, not only recharges.
     */
    public void posPay(String outTradeNo, String totalAmount, String bankNo, String bankRefNo, String bankVoucherNo,
                       String orderRemark, String unDiscountAmount, double discountAmount, String tradeNoPrefix,
                       String tradeTime, String type, long memberId) {
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        payTag = 4;
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", tradeNoPrefix + outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(bankNo))
            parameters.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(unDiscountAmount))
            parameters.put("unDiscountAmount", unDiscountAmount);
        if (!TextUtils.isEmpty(operatorId))
            parameters.put("operatorId", operatorId);
        if (!TextUtils.isEmpty(orderSource)) {
            parameters.put("orderSource", orderSource);
        }
        if (!TextUtils.isEmpty(goodsDetails)) {
            parameters.put("goodsDetail", goodsDetails);
        }
        //门店名字
        if (!TextUtils.isEmpty(terminalName)) {
            parameters.put("terminalName", terminalName);
        }
        //门店ID
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
        }
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(bankRefNo))
            parameters.put("bankRefNo", bankRefNo);
        if (!TextUtils.isEmpty(bankVoucherNo))
            parameters.put("bankVoucherNo", bankVoucherNo);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(type))
            parameters.put("bankCardType", type);
        if ("".equals(tradeNoPrefix)) {
            parameters.put("tradeTime", TimeUtils.timeToTime(tradeTime, "", ""));
        }
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        //服务单订单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)){
            parameters.put("memberTypeCardNo",memberTypeCardNo);
        }
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        posPay(parameters, discountAmount);
    }

    /**
     * Variant that also sends a batch number as bankBatchNo and the tag as bankVoucherNo.
     * operatorId always comes from the stored operator here, so an operatorId extra is ignored.
     */
    public void posPay(String outTradeNo, String totalAmount, String authCode, String tradeNo, String batchNumber, String tag, String orderRemark,
                       String unDiscountAmount, double discountAmount, String tradeNoPrefix, String tradeTime, String type, long memberId) {
        HashMap<String, String> parameters = new HashMap<>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", new Random().nextInt() + "");
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            parameters.put("thirdTradeNo", tradeNoPrefix + outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount))
            parameters.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(authCode))
            parameters.put("bankNo", authCode);
        if (!TextUtils.isEmpty(unDiscountAmount))
            parameters.put("unDiscountAmount", unDiscountAmount);
        //是否手动优惠
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(discountAmount));
        if (manualDiscount) {
            parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(BigDecimalUtils.add(discountAmount, Double.parseDouble(orderDiscountAmount), 2)));
        }
        parameters.put("manualDiscount", String.valueOf(manualDiscount));
        if (!TextUtils.isEmpty(tradeNo))
            parameters.put("bankRefNo", tradeNo);
        if (!TextUtils.isEmpty(batchNumber))
            parameters.put("bankBatchNo", batchNumber);
        if (!TextUtils.isEmpty(tag))
            parameters.put("bankVoucherNo", tag);
        if (!TextUtils.isEmpty(orderRemark))
            parameters.put("orderRemark", orderRemark);
        if (!TextUtils.isEmpty(type))
            parameters.put("bankCardType", type);
        if ("".equals(tradeNoPrefix)) {
            parameters.put("tradeTime", TimeUtils.timeToTime(tradeTime, "", ""));
        }
        if (memberId != 0) {
            parameters.put("memberId", memberId + "");
        }
        if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
            parameters.put("orderType", "RECHARGE");
            if (!TextUtils.isEmpty(activityId)){
                parameters.put("activityId", activityId);
            }
            parameters.put("payStatus", "0");
            parameters.put("memberId", rechargeMemberId);
            if (!TextUtils.isEmpty(memberTypeCardNo)){
                parameters.put("memberTypeCardNo",memberTypeCardNo);
            }
            if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
                parameters.put("rechargeGiveAmount",giveMoney);
            }
            parameters.put("orderSource", "0");
        }
        parameters.put("operatorId", operator.getOperatorId());
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        payTag = 4;
        posPay(parameters, discountAmount);
    }

    /**
     * Shared sender for every posPay overload. It posts the signed parameters to posPayResponse,
     * and on code SUCCESS or subCode USER_PAYING builds the receipt from those same parameters, so
     * the receipt's order number, total and bank fields match what was reported.
     */
    private void posPay(HashMap<String, String> parameters, double discountAmount) {
        payTag = 4;
        LogUtils.e("刷卡支付的json是: " + new Gson().toJson(parameters));
        ApiFactory.getInstance().getPayApi().posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("发送数据失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onComplete finishes the screen after onNext whether or not the payment
                        // was confirmed. onError only shows a toast.
                        finish();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // When code is SUCCESS, subCode is not read. A reply without code
                            // throws, and the empty catch drops it.
                            if ("SUCCESS".equals(jsonObject.getString("code")) || "USER_PAYING".equals(jsonObject.getString("subCode"))) {
                                NewSi_Pay wxPayInfo = new NewSi_Pay();
                                wxPayInfo.setOutTradeNo(parameters.get("outTradeNo"));
                                wxPayInfo.setTotalAmount(Double.parseDouble(parameters.get("totalAmount")));
                                wxPayInfo.setReceiptAmount(Double.valueOf(price));
                                // The receipt's discount is the reported totalAmount minus price,
                                // e.g. 100 - 88.5 = 11.5.
                                wxPayInfo.setDiscountAmount(Double.parseDouble(parameters.get("totalAmount")) - Double.valueOf(price));
                                wxPayInfo.setPayTime(DateUtils.getCurDateStr(""));
                                wxPayInfo.setCashierName(operator.getOperatorName());
                                wxPayInfo.setMerchantName(operator.getMerchantName());
                                wxPayInfo.setOrderStatus("SUCCESS");
                                wxPayInfo.setPayType("BANK");
                                wxPayInfo.setBankRefNo(parameters.get("bankRefNo"));
                                wxPayInfo.setBankNo(parameters.get("bankNo"));
                                wxPayInfo.setBankVoucherNo(parameters.get("bankVoucherNo"));
                                if (!TextUtils.isEmpty(goodsDetails)) {
                                    Type listType = new TypeToken<List<OilDetailsInfo>>() {
                                    }.getType();
                                    List<OilDetailsInfo> infos = ApiFactory.getInstance().getGson().fromJson(goodsDetails, listType);
                                    if (infos != null && infos.size() > 0) {
                                        List<MallGoodsListInfo> listInfos = new ArrayList<>();
                                        for (OilDetailsInfo detailsInfo : infos) {
                                            MallGoodsListInfo mallInfo = new MallGoodsListInfo();
                                            mallInfo.goodsName = detailsInfo.goodsName;
                                            mallInfo.goodsCount = detailsInfo.goodsWeight;
                                            mallInfo.goodsPrice = String.valueOf(detailsInfo.price);
                                            mallInfo.amount = orderPrice;
                                            mallInfo.skuBarcode = detailsInfo.goodsId;
                                            listInfos.add(mallInfo);
                                        }
                                        wxPayInfo.setMallGoodsList(listInfos);
                                    }
                                }

                                if (!TextUtils.isEmpty(paytype) && "3".equals(paytype)) {
                                    posRechargeCallback(rmk, true, wxPayInfo);
                                } else {
                                    CommonEventBus.post(new CommonEvent<>("event_bank_collect_money_succeed"));
                                    if (newCollect) {
                                        NewPaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, parameters.get("totalAmount"), Double.valueOf(price), wxPayInfo, paytype, oilEngineCollect);
                                    } else {
                                        PaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, parameters.get("totalAmount"), Double.valueOf(price), wxPayInfo, paytype, oilEngineCollect);
                                    }
                                }
                            } else {
                                XjlApp.toast(TextUtils.isEmpty(jsonObject.getString("subMsg")) ? jsonObject.getString("msg") : jsonObject.getString("subMsg"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Launchers registered in initResult. They are null until onCreate has run.
     */
    ActivityResultLauncher<Intent> lakalaPos;
    ActivityResultLauncher<Intent> xindaluPos;

    /**
     * On isLianDiDevice terminals it calls LianDiPos logout, then unregisters resultReceiver. The
     * unregister is wrapped because unregisterReceiver throws IllegalArgumentException for a
     * receiver that was not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().logout();
        }
        if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) {
            if (PackageUtil.hasApplication(this, "")) {
                if (resultReceiver != null) {
                    try {
                        unregisterReceiver(resultReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the installed version code of pckName, or 0 when the package is not installed. From
     * API 28 (P) the long version code is read; before that, the int versionCode. A missing
     * package therefore passes the "<= 6000" test in toPayTypePOS and fails the "> 6000" test in
     * toPOSQuery.
     */
    public long getAppInfo(String pckName, Context context) {
        try {
            //getPackageInfo()第二个参数为特定标志位
            //0代表默认
            PackageInfo pi = context.getPackageManager().getPackageInfo(pckName, 0);
            String versionName = pi.versionName;
            long versionCode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = context.getPackageManager().getPackageInfo(pckName, 0).getLongVersionCode();
            } else {
                versionCode = context.getPackageManager().getPackageInfo(pckName, 0).versionCode;
            }
            Log.e("TAG", versionName + "---" + versionCode);
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("TAG", "error");
        }
        return 0;
    }

    /**
     * 查询乐刷设备信息
     */
    private void getBankMerchantId() {
        // Queries a remote service for device details by serial number and only logs the answer.
        // The request carries a serial made of the formatted time plus a random number, and a
        // sign: the lower-case MD5 hex of a string built from signedFields' JSON, Base64-encoded
        // with DEFAULT flags, which adds a trailing line break.
        Map<String,String> map = new HashMap<>();
        map.put("agentId", "");
        map.put("version", "2.0");
        SimpleDateFormat sdf = new SimpleDateFormat("");
        // nextInt(99999) gives 0 to 99998. It is appended without padding, so serial lengths vary.
        int i = new Random().nextInt(99999);
        String time = sdf.format(new Date());
        map.put("reqSerialNo", time + i);
        map.put("data", "{deviceSN:" + getDeviceSN() + "}");
        Map<String,String> signedFields = new HashMap<>();
        signedFields.put("deviceSN", getDeviceSN());
        String sign = Base64.encodeToString(MD5.md5(""+new Gson().toJson(signedFields)).toLowerCase().getBytes(StandardCharsets.UTF_8),Base64.DEFAULT);
        map.put("sign", sign);
        OkHttpClient fuyouOkhttpClient = new OkHttpClient();
        FormBody fuyouFormBody = new FormBody.Builder()
                .add("agentId", "")
                .add("version", "2.0")
                .add("reqSerialNo", time + i)
                .add("data", "{\"deviceSN\":"+"\""+getDeviceSN()+"\""+"}")
                .add("sign", sign)
                .build();

        Request fuyouRequest = new Request.Builder()
                .url("https://saas-mch.leshuazf.com/apiv2/facility/query")
                .post(fuyouFormBody)
                .build();
        fuyouOkhttpClient.newCall(fuyouRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", e.getMessage() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("TAG", response.body().string() + "");
            }
        });
    }

    /**
     * Reads the ro.serialno system property through reflection on android.os.SystemProperties.
     * Returns null when the lookup fails.
     */
    public String getDeviceSN() {
        String serialId = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            serialId = (String) c.getMethod("get", String.class).invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialId;
    }

    /**
     * base64 编码
     *
     * @param value
     * @return
     */

    public static String encodeBase64(String value) {
        // Null in gives null out. NO_WRAP keeps the result on one line, e.g. "abc" gives "YWJj".
        if (value == null) {
            return null;
        }
        try {
            byte[] aByte = Base64.encode((value).getBytes(StandardCharsets.UTF_8),Base64.NO_WRAP);
            return new String(aByte);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Computes MD5 digests as a MessageDigestSpi. Input bytes fill a 64-byte buffer, each full
     * block is mixed into four 32-bit chaining words by transform, and finishing pads the input
     * and appends its bit length. The static md5 helper turns a string's digest into lower-case
     * hex; getBankMerchantId signs with it.
     */
    public static class MD5 extends MessageDigestSpi implements Cloneable {

        /** Current state or buffer */
        private int[] state;

        /** Work space buffers */
        private int[] transformBuffer;

        /** Global counter used to maintain the state of the hash code */
        private long count;

        /** Input buffer */
        private byte[] buffer;

        /** Hash Code */
        private byte digestBits[];

        // -------------------------------------------------------------------
        // Constructor
        // -------------------------------------------------------------------

        public MD5() {
            // init sets up the chaining words and buffers, so a new instance starts an empty
            // digest.
            super();
            init();
        }

        /**
         * Copies every array, so the copy and the source can go on hashing independently.
         */
        private MD5(final MD5 m) {
            this();
            state = m.state.clone();
            transformBuffer = m.transformBuffer.clone();
            buffer = m.buffer.clone();
            digestBits = m.digestBits.clone();
            count = m.count;
        }

        // -------------------------------------------------------------------
        // Methods in the class MessageDigestSpi
        // -------------------------------------------------------------------
        /**
         * This is a MD5 implemenation using the algorithm spem.
         *
         * @param buf
         * @param off
         */
        void transform(final byte[] buf, final int off) {
            // Processes one 64-byte block at off. It loads sixteen little-endian words, runs four
            // rounds of sixteen steps, and adds the result into state. In the load, bytes 01 02 03
            // 04 form the word 0x04030201.
            int a;
            int b;
            int c;
            int d;
            final int tmpBuffer[] = transformBuffer;
            final int tmpState[] = state;

            a = tmpState[0];
            b = tmpState[1];
            c = tmpState[2];
            d = tmpState[3];
            for (int i = 0; i < 16; i++) {
                tmpBuffer[i]  = buf[i * 4 + off] & 0xFF;
                for (int j = 1; j < 4; j++) {
                    tmpBuffer[i] += (buf[i*4+j+off] & 0xFF) << (j * 8);
                }
            }

            // Each step takes the round function, a message word picked in that round's order, a
            // rotation and a per-step constant. The four working words take turns as the word
            // being updated.
            a = FF(a, b, c, d, tmpBuffer[0], 7, 0xd76aa478); // /* 1 */
            d = FF(d, a, b, c, tmpBuffer[1], 12, 0xe8c7b756); // /* 2 */
            c = FF(c, d, a, b, tmpBuffer[2], 17, 0x242070db); // /* 3 */
            b = FF(b, c, d, a, tmpBuffer[3], 22, 0xc1bdceee); // /* 4 */
            a = FF(a, b, c, d, tmpBuffer[4], 7, 0xf57c0faf); // /* 5 */
            d = FF(d, a, b, c, tmpBuffer[5], 12, 0x4787c62a); // /* 6 */
            c = FF(c, d, a, b, tmpBuffer[6], 17, 0xa8304613); // /* 7 */
            b = FF(b, c, d, a, tmpBuffer[7], 22, 0xfd469501); // /* 8 */
            a = FF(a, b, c, d, tmpBuffer[8], 7, 0x698098d8); // /* 9 */
            d = FF(d, a, b, c, tmpBuffer[9], 12, 0x8b44f7af); // /* 10 */
            c = FF(c, d, a, b, tmpBuffer[10], 17, 0xffff5bb1); // /* 11 */
            b = FF(b, c, d, a, tmpBuffer[11], 22, 0x895cd7be); // /* 12 */
            a = FF(a, b, c, d, tmpBuffer[12], 7, 0x6b901122); // /* 13 */
            d = FF(d, a, b, c, tmpBuffer[13], 12, 0xfd987193); // /* 14 */
            c = FF(c, d, a, b, tmpBuffer[14], 17, 0xa679438e); // /* 15 */
            b = FF(b, c, d, a, tmpBuffer[15], 22, 0x49b40821); // /* 16 */
            a = GG(a, b, c, d, tmpBuffer[1], 5, 0xf61e2562); // /* 17 */
            d = GG(d, a, b, c, tmpBuffer[6], 9, 0xc040b340); // /* 18 */
            c = GG(c, d, a, b, tmpBuffer[11], 14, 0x265e5a51); // /* 19 */
            b = GG(b, c, d, a, tmpBuffer[0], 20, 0xe9b6c7aa); // /* 20 */
            a = GG(a, b, c, d, tmpBuffer[5], 5, 0xd62f105d); // /* 21 */
            d = GG(d, a, b, c, tmpBuffer[10], 9, 0x02441453); // /* 22 */
            c = GG(c, d, a, b, tmpBuffer[15], 14, 0xd8a1e681); // /* 23 */
            b = GG(b, c, d, a, tmpBuffer[4], 20, 0xe7d3fbc8); // /* 24 */
            a = GG(a, b, c, d, tmpBuffer[9], 5, 0x21e1cde6); // /* 25 */
            d = GG(d, a, b, c, tmpBuffer[14], 9, 0xc33707d6); // /* 26 */
            c = GG(c, d, a, b, tmpBuffer[3], 14, 0xf4d50d87); // /* 27 */
            b = GG(b, c, d, a, tmpBuffer[8], 20, 0x455a14ed); // /* 28 */
            a = GG(a, b, c, d, tmpBuffer[13], 5, 0xa9e3e905); // /* 29 */
            d = GG(d, a, b, c, tmpBuffer[2], 9, 0xfcefa3f8); // /* 30 */
            c = GG(c, d, a, b, tmpBuffer[7], 14, 0x676f02d9); // /* 31 */
            b = GG(b, c, d, a, tmpBuffer[12], 20, 0x8d2a4c8a); // /* 32 */
            a = HH(a, b, c, d, tmpBuffer[5], 4, 0xfffa3942); // /* 33 */
            d = HH(d, a, b, c, tmpBuffer[8], 11, 0x8771f681); // /* 34 */
            c = HH(c, d, a, b, tmpBuffer[11], 16, 0x6d9d6122); // /* 35 */
            b = HH(b, c, d, a, tmpBuffer[14], 23, 0xfde5380c); // /* 36 */
            a = HH(a, b, c, d, tmpBuffer[1], 4, 0xa4beea44); // /* 37 */
            d = HH(d, a, b, c, tmpBuffer[4], 11, 0x4bdecfa9); // /* 38 */
            c = HH(c, d, a, b, tmpBuffer[7], 16, 0xf6bb4b60); // /* 39 */
            b = HH(b, c, d, a, tmpBuffer[10], 23, 0xbebfbc70); // /* 40 */
            a = HH(a, b, c, d, tmpBuffer[13], 4, 0x289b7ec6); // /* 41 */
            d = HH(d, a, b, c, tmpBuffer[0], 11, 0xeaa127fa); // /* 42 */
            c = HH(c, d, a, b, tmpBuffer[3], 16, 0xd4ef3085); // /* 43 */
            b = HH(b, c, d, a, tmpBuffer[6], 23, 0x04881d05); // /* 44 */
            a = HH(a, b, c, d, tmpBuffer[9], 4, 0xd9d4d039); // /* 45 */
            d = HH(d, a, b, c, tmpBuffer[12], 11, 0xe6db99e5); // /* 46 */
            c = HH(c, d, a, b, tmpBuffer[15], 16, 0x1fa27cf8); // /* 47 */
            b = HH(b, c, d, a, tmpBuffer[2], 23, 0xc4ac5665); // /* 48 */
            a = II(a, b, c, d, tmpBuffer[0], 6, 0xf4292244); // /* 49 */
            d = II(d, a, b, c, tmpBuffer[7], 10, 0x432aff97); // /* 50 */
            c = II(c, d, a, b, tmpBuffer[14], 15, 0xab9423a7); // /* 51 */
            b = II(b, c, d, a, tmpBuffer[5], 21, 0xfc93a039); // /* 52 */
            a = II(a, b, c, d, tmpBuffer[12], 6, 0x655b59c3); // /* 53 */
            d = II(d, a, b, c, tmpBuffer[3], 10, 0x8f0ccc92); // /* 54 */
            c = II(c, d, a, b, tmpBuffer[10], 15, 0xffeff47d); // /* 55 */
            b = II(b, c, d, a, tmpBuffer[1], 21, 0x85845dd1); // /* 56 */
            a = II(a, b, c, d, tmpBuffer[8], 6, 0x6fa87e4f); // /* 57 */
            d = II(d, a, b, c, tmpBuffer[15], 10, 0xfe2ce6e0); // /* 58 */
            c = II(c, d, a, b, tmpBuffer[6], 15, 0xa3014314); // /* 59 */
            b = II(b, c, d, a, tmpBuffer[13], 21, 0x4e0811a1); // /* 60 */
            a = II(a, b, c, d, tmpBuffer[4], 6, 0xf7537e82); // /* 61 */
            d = II(d, a, b, c, tmpBuffer[11], 10, 0xbd3af235); // /* 62 */
            c = II(c, d, a, b, tmpBuffer[2], 15, 0x2ad7d2bb); // /* 63 */
            b = II(b, c, d, a, tmpBuffer[9], 21, 0xeb86d391); // /* 64 */

            // Adding rather than replacing carries the earlier blocks into the chaining value. Int
            // overflow wraps modulo 2^32, which the algorithm relies on.
            tmpState[0] += a;
            tmpState[1] += b;
            tmpState[2] += c;
            tmpState[3] += d;
        }


        /**
         * Resets to an empty message: fresh arrays, a bit count of zero, and the fixed MD5
         * starting words.
         */
        public void init() {
            state = new int[4];
            transformBuffer = new int[16];
            buffer = new byte[64];
            digestBits = new byte[16];
            count = 0L;
            // load magic initialization constants.
            state[0] = 0x67452301;
            state[1] = 0xEFCDAB89 ;
            state[2] = 0x98BADCFE ;
            state[3] = 0x10325476 ;

            Arrays.fill(digestBits,(byte)0);
        }

        @Override
        protected int engineGetDigestLength() {
            return 16;
        }

        @Override
        public void engineReset() {
            init();
        }

        @Override
        public synchronized void engineUpdate(final byte input) {
            // count holds bits, so count >>> 3 is the byte count and & 0x3F its position in the
            // block. After 63 bytes, count is 504 and index is 63; the byte stored there fills the
            // block and triggers transform.
            final int index = (int) (count >>> 3 & 0x3F);

            // update number of bits
            count += 8L;
            buffer[index] = input;
            if (index >= 63) {
                transform(buffer, 0);
            }
        }
        /**
         * Convenience for a whole array. A null array throws.
         */
        public synchronized void engineUpdate(final byte input[]) {
            engineUpdate(input,0,input.length);
        }

        @Override
        public synchronized void engineUpdate(final byte[] input,
                                              final int offset, int len) {
            int index;
            int offs = offset;
            // update number of bits
            while (len > 0) {
                // When the buffer is empty and more than 64 bytes remain, a whole block is
                // transformed straight from input without copying. Exactly 64 remaining bytes take
                // the byte-by-byte path, which gives the same digest.
                index = (int) (count >>> 3 & 0x3F);

                //see if we can copy the whole 64 byte
                if (index == 0 && len > 64) {
                    //update bit counter
                    count += 64 * 8L;
                    transform(input, offs);
                    offs += 64;
                    len -= 64;
                    continue;
                }

                //at the end of the buffer, transform it
                count += 8L;
                buffer[index] = input[offs];
                if (index >= 63) {
                    transform(buffer, 0);
                }
                len--;
                offs++;
            }
        }

        // -------------------------------------------------------------------

        private void finish() {
            // Pads the message. The bit length is taken first because the padding itself updates
            // count. Then 0x80 and zeros bring the length to 56 mod 64, and the 8-byte
            // little-endian length completes the last block. With 10 bytes in the block, 46
            // padding bytes are added; with 60, 56 + 64 - 60 = 60 spill into a new block.
            int len;
            final byte bits[] = new byte[8];
            for (int i = 0; i < 8; i++) {
                bits[i] = (byte) (count >>> 8 * i & 0xFF);
            }

            final int tail = (int) (count >> 3) & (0x3F);
            if (tail >= 56) {
                len = 56 + 64 - tail;
            } else {
                len = 56 - tail;
            }
            final byte pad[] = new byte[len];
            pad[0] = (byte) 0x80;
            engineUpdate(pad, 0, len);
            engineUpdate(bits, 0, 8);
            // The digest is the four state words written out little-endian, sixteen bytes in all.
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    digestBits[i * 4 + j] = (byte)(state[i] >>> j * 8 & 0xFF);
                }
            }
        }


        @Override
        public byte[] engineDigest() {
            // Finishes, copies the 16 bytes and resets, so the same instance can hash the next
            // message.
            finish();
            final byte[] bits = new byte[16];
            System.arraycopy(digestBits,0,bits,0,16);
            init();
            return bits;
        }

        @Override
        public int engineDigest(final byte[] buf, final int offset, final int len)
                throws DigestException {
            finish();
            // Throws DigestException when len is under 16 or fewer than 16 bytes remain after
            // offset. Otherwise it writes 16 bytes at offset, resets and returns 16.
            if (len < 16) {
                throw new DigestException("partial digests not returned");
            }
            if (buf.length - offset < 16) {
                throw new DigestException("insufficient space in the output "
                        + "buffer to store the digest");
            }
            System.arraycopy(digestBits,0,buf,offset,16);
            init();
            return 16;
        }

        @Override
        public Object clone() {
            // Deep-copies the arrays so the clone hashes independently. The class implements
            // Cloneable, so super.clone() does not throw here.
            MD5 md = null;
            try {
                md = (MD5) super.clone();
                md.state = state.clone();
                md.transformBuffer = transformBuffer.clone();
                md.buffer = buffer.clone();
                md.digestBits = digestBits.clone();
                md.count = count;
            } catch (final CloneNotSupportedException e) {
                // cannot be ...
            }
            return md;
        }

        // -------------------------------------------------------------------
        // Static methods
        // -------------------------------------------------------------------

        public static String printByteArray(byte[] b) {
            StringBuilder byteStr = new StringBuilder();
            for (byte aB : b) {
                byteStr.append(byte2Hex(aB));
            }
            return byteStr.toString();
        }

        /**
         * Upper-case hex of one byte, high nibble first. Byte 0xAF (-81) gives "AF"; the mask
         * after the shift removes the sign bits a negative byte gets when widened to int.
         */
        public static String byte2Hex(byte b) {
            char[] hexDigit = {
                    '0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
            char[] outChars = new char[2];
            outChars[0] = hexDigit[b >>> 4 & 0x0F];
            outChars[1] = hexDigit[b & 0x0F];
            return new String(outChars);
        }

        /**
         * getBytes() uses the platform default charset, so non-ASCII input is hashed in that
         * encoding. The upper-case hex from printByteArray is lowered at the end.
         */
        public static String md5(String inStr) {
            MD5 md5 = new MD5();
            md5.engineUpdate(inStr.getBytes());
            String hex = printByteArray(md5.engineDigest());
            return hex.toLowerCase();
        }

        // F, G, H and I are basic MD5 functions
        private int FF(final int a, final int b, final int c, final int d,
                       final int x,
                       final int s, final int ac) {
            // FF, GG, HH and II each add a boolean mix of b, c and d, plus the message word and
            // the constant, to a; then they rotate left by s and add b. "tmp >>> 32 - s | tmp <<
            // s" is the rotation, e.g. s = 7 moves the top seven bits to the bottom. FF takes c
            // where b is set and d elsewhere.
            final int tmp = (a + (b & c | d & ~b) + x + ac);
            return ((tmp >>> 32 - s | tmp << s) + b);
        }

        private int GG(final int a, final int b, final int c, final int d,
                       final int x,
                       final int s, final int ac) {
            // GG takes b where d is set and c elsewhere.
            final int tmp = (a + (c & ~d | b & d) + x + ac);
            return ((tmp >>> 32 - s | tmp << s) + b);
        }

        private int HH(final int a, final int b, final int c, final int d,
                       final int x,
                       final int s, final int ac) {
            // HH is the bitwise parity of b, c and d.
            final int tmp = (a + (c ^ b ^ d) + x + ac);
            return ((tmp >>> 32 - s | tmp << s) + b);
        }

        private int II(final int a, final int b, final int c, final int d,
                       final int x,
                       final int s, final int ac) {
            // II mixes c with b OR the complement of d.
            final int tmp = (a + (c ^ (~d | b)) + x + ac);
            return ((tmp >>> 32 - s | tmp << s) + b);
        }
    }
    /**
     * Empty handler, so any CommonEvent delivered to it has no effect.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
    }

    /**
     * 乐刷收银台交易结果回调
     */
    ResultReceiver resultReceiver = new ResultReceiver() {
        // Passes the broadcast to the cashier SDK, which calls back with the parsed response. Any
        // failure shows the message and code. A successful swipe is reported through notifyLSPOS
        // with status "30", and a failed swipe shows a message and closes. super.onReceive runs
        // after this handling.
        @Override
        public void onReceive(Context context, Intent intent) {
            SytApi sytApiImpl = SytFactory.createSytIml(context);
            sytApiImpl.handleAction(intent, new ISytEventHandler() {
                @Override
                public void onResponse(BaseResp resp) {
                    boolean success = resp.isSuccessful();
                    if (!success) {
                        String msg = resp.getMsg();
                        String res = "" + resp.getCode();
                        Toast.makeText(BankCardActivity.this, msg + "" + res + ")", Toast.LENGTH_LONG).show();
                    }
                    if (resp instanceof SwipeCardTrans.Resp) {
                        if (success) {
                            Log.d("", "");
                            TradeInfo tradeInfo = ((SwipeCardTrans.Resp) resp).tradeInfo;
                            String bankNo = tradeInfo.getCardLabel();
                            String bankType="2";
                            // The card code comes from the card label. A suffix of "01" gives "1",
                            // and that test already covers "101" and "001". Any other label gives
                            // "2", and no label gives "0". So "0201" gives "1" and "02" gives "2".
                            if (bankNo!=null){
                                if(bankNo.endsWith("01")||bankNo.endsWith("101")||bankNo.endsWith("001"))
                                    bankType="1";
                                else
                                    bankType="2";
                            }else
                                bankType="0";
                            // The SDK's order id goes as the third-party order id, with "0" as the
                            // reserved value, followed by the batch, flow, card and reference
                            // numbers.
                            BankCardActivity.this.notifyLSPOS(tradeInfo.getOrderId(), "30", "0", tradeInfo.getBatchNo(), tradeInfo.getFlowId(), tradeInfo.getCardNo(), tradeInfo.getReferenceNo(), bankType);
                        } else {
                            Log.d("", "");
                            UIUtils.toast("");
                            BankCardActivity.this.finish();
                        }
                    }
                }
            });
            super.onReceive(context, intent);
        }
    };

    /**
     * Tells the member service that the recharge for cardOrderNo has finished, with payStatus "1"
     * for success and "0" otherwise, signed with the cached operator's key. Any reply closes the
     * screen and opens the success screen with wxPayInfo without checking the reply's result. An
     * error only shows the message and leaves the screen open.
     */
    public void posRechargeCallback(String remark, boolean payStatus, NewSi_Pay wxPayInfo) {
        HashMap<String, String> map = XjlShhtPresenter.initParameters();
        map.put("outTradeNo", cardOrderNo);
        if (payStatus) {
            map.put("payStatus", "1");
        } else {
            map.put("payStatus", "0");
        }
        if (!TextUtils.isEmpty(giveMoney) && Double.valueOf(giveMoney) > 0){
            map.put("rechargeGiveAmount",giveMoney);
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)){
            map.put("memberTypeCardNo",memberTypeCardNo);
        }
        map.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        map.put("sign", SignUtils.getParametersToString1(map, operator.key));

        ApiFactory.getInstance()
                .getMemberApi()
                .posRechargeCallback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        finish();
                        Log.e("TAG", "");
                        if (newCollect) {
                            NewPaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                        } else {
                            PaySucceedActivity.jumpTo(BankCardActivity.this, couponData, couponMember, orderPrice, Double.valueOf(price), wxPayInfo, paytype);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UIUtils.toast(e.getMessage());
                    }
                });
    }
}
