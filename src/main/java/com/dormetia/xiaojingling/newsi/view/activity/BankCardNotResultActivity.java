/*
 * Lets a cashier settle a bank-card payment whose terminal result never came back, by confirming
 * it by hand as failed or as succeeded. onCreate copies the order, coupon and member data from the
 * launching Intent into fields. The two buttons open a two-button confirm dialog. Confirming
 * failure closes the screen. Confirming success runs sendPosData, which works out the coupon
 * discount, and then posPay builds and signs a parameter map from the latest operator record and
 * posts it. A SUCCESS reply becomes a NewSi_Pay record, is broadcast as an event and is handed to
 * PaySucceedActivity, while the back key is swallowed so the screen is left only through the
 * dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.time.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BankCardNotResultActivity extends BaseXjlActivity implements View.OnClickListener {

    /**
     * onCreate overwrites these empty defaults from the Intent.
     */
    private String cardOrderNo ="";
    private String price ="";
    /**
     * mid is read from the Intent only when paytype is "3".
     */
    private String mid ="";
    /**
     * A value of 0 means no member, and posPay then leaves memberId out of the request.
     */
    private long mMemberId = 0;
    ArrayList<CouponListInfo> couponData;
    CouponMember couponMember;
    String orderPrice;
    String noDiscountAmt;
    /**
     * A non-empty value is sent to the server and also marks the payment as OTO when it is handed
     * to the success screen.
     */
    private String serviceOrderNo;

    private String paytype ="";
    private OperatorInfo operator;
    String rmk;
    @BindView(R.id.tv_fail)
    TextView tv_fail;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_card_not_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // posPay queries the operator again, so the operator current at submit time is the one
        // that signs the request.
        operator =XjlApp.app.mGreenDB.queryLatestOperator();
        couponData = (ArrayList<CouponListInfo>) getIntent().getSerializableExtra("couponData");
        couponMember = (CouponMember) getIntent().getSerializableExtra("couponMember");
        orderPrice =getIntent().getStringExtra("orderPrice");
        noDiscountAmt =getIntent().getStringExtra("noDiscountAmt");
        cardOrderNo =getIntent().getStringExtra("cardOrderNo");
        // The price goes through Double.parseDouble, so an extra of "12" is stored as "12.0". A
        // missing or non-numeric extra throws here.
        price =""+Double.parseDouble(getIntent().getStringExtra("price"));
        paytype =getIntent().getStringExtra("paytype");
        rmk =getIntent().getStringExtra("remarks");
        mMemberId = getIntent().getLongExtra("memberId", 0);
        serviceOrderNo = getIntent().getStringExtra("serviceOrderNo");
        if(paytype.equals("3")){
            mid = getIntent().getStringExtra("mid");
        }
        tv_fail.setOnClickListener(this);
        tv_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_fail:
                // success=false means that confirming only shows a toast and closes the screen,
                // and nothing is sent.
                showButtonMsgDialog("确认刷卡失败","点击确认后，请重新发起支付",false);
                break;
            case R.id.tv_success:
                showButtonMsgDialog("确认刷卡成功","确认刷卡成功后系统将自动生成订单",true);
                break;
        }
    }
    /**
     * Only onConfirmClick is overridden, so confirming is the only dialog action this screen
     * reacts to. isSingleButton returning false gives the dialog a second button.
     */
    private void showButtonMsgDialog(final String title, final String msg, final boolean success) {
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
            @Override
            public void onConfirmClick(View view) {
                if(success){
                    // There is no terminal data for a manual confirmation, so "000000" is sent as
                    // both the card number and the reference number, and "0" is sent as the card
                    // type.
                    sendPosData("000000","000000","0");
                }else{
                    showToast("请重新发起支付");
                    finish();
                }

            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getContent() {
                return msg;
            }

            @Override
            public boolean isSingleButton() {
                return false;
            }
        }).show(getSupportFragmentManager());
    }
    /**
     * 刷卡交易数据发送统一调用
     *
     * @param cardNo
     */
    private void sendPosData(String cardNo,String bankVoucherNo,String type) {
        // The discount comes from the coupon list checked against the order price and the
        // no-discount amount. It is sent as discountAmount and later subtracted from the total to
        // give the receipt amount.
        double coupons = SomeUtils.verificationCouponSingle(cardOrderNo, couponData, orderPrice, noDiscountAmt);
        String tradeNo = cardOrderNo;
        // 金额
        String totalAmount = orderPrice;
        //刷卡卡号
        String bankNo = cardNo;
        //刷卡交易凭证
        String bankRefNo = bankVoucherNo;
        String orderRemark =rmk;
        String unDiscountAmount = noDiscountAmt;
        String bankCardType = type;
        posPay(tradeNo, totalAmount, bankNo,bankRefNo, orderRemark, unDiscountAmount,
                coupons,bankCardType);
    }
    /**
     * Each optional field is put into the map only when it is non-empty, so absent values are left
     * out rather than sent as blanks. discountAmount is always sent, formatted to two decimals.
     */
    public void posPay(final String outTradeNo, String totalAmount, String bankNo, String bankRefNo,
                       String orderRemark,
                       String unDiscountAmount, final double coupons, String bankCardType) {
        final HashMap<String, String> parameters = new HashMap<String, String>();
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        // A fresh random value is used for each request.
        parameters.put("random", "" + new Random().nextInt());
        parameters.put("merchantCode", operator.getMerchantCode());
        if (!TextUtils.isEmpty(outTradeNo)) {
            parameters.put("outTradeNo", outTradeNo);
            //对于刷卡交易，商户订单号、三方的交易流水号、用户付款码，三者都相同
            parameters.put("thirdTradeNo", outTradeNo);
            parameters.put("authCode", outTradeNo);
        }
        if (!TextUtils.isEmpty(totalAmount)) {
            parameters.put("totalAmount", totalAmount);
        }
        if (!TextUtils.isEmpty(bankNo)) {
            parameters.put("bankNo", bankNo);
        }
        if (!TextUtils.isEmpty(unDiscountAmount)) {
            parameters.put("unDiscountAmount", unDiscountAmount);
        }
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(coupons));
        if (!TextUtils.isEmpty(bankRefNo)) {
            parameters.put("bankRefNo", bankRefNo);
        }
        if (!TextUtils.isEmpty(orderRemark)) {
            parameters.put("orderRemark", orderRemark);
        }
        if (!TextUtils.isEmpty(bankCardType)) {
            parameters.put("bankCardType", bankCardType);
        }
        // A member id of 0 is treated as no member and is not sent.
        if (mMemberId != 0) {
            parameters.put("memberId", "" + mMemberId);
        }
        if (!TextUtils.isEmpty(serviceOrderNo)) parameters.put("serviceOrderNo", serviceOrderNo);
        parameters.put("operatorId", operator.getOperatorId());
        // The signature is computed over every parameter added so far with the operator's key, and
        // only then added itself. Any parameter put after this point would not be covered by it.
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);
        posPay(parameters, coupons);
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so the UI
     * calls inside them are made on the main thread.
     */
    private void posPay(final HashMap<String, String> parameters, final double coupons) {
        // The loading dialog cannot be dismissed by the user. onNext, onError and onComplete close it.
        showLoading("正在加载......",false);
        ApiFactory.getInstance().getPayApi()
                .posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                      // On failure the screen stays open, so the cashier can confirm again from
                      // the dialog.
                      XjlApp.toast("发送数据失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        closeLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String code = jsonObject.getString("code");
                            // Only the code "SUCCESS" counts. Any other code shows a toast and
                            // leaves the screen open.
                            if ("SUCCESS".equals(code)) {
                                NewSi_Pay pay = new NewSi_Pay();
                                pay.setOutTradeNo(parameters.get("outTradeNo"));
                                // A missing totalAmount makes parseDouble throw. The catch below
                                // then shows a failure toast and does not navigate.
                                pay.setTotalAmount(Double.parseDouble(parameters.get("totalAmount")));
                                // The receipt amount is the total minus the coupon discount. For
                                // example, a total of 100.00 with a discount of 15.5 gives 84.5.
                                pay.setReceiptAmount(Double.parseDouble(parameters.get("totalAmount")) - coupons);
                                pay.setDiscountAmount(coupons);
                                // The pay time comes from the device clock in yyyyMMddHHmmss form,
                                // not from the server reply.
                                pay.setPayTime(DateUtils.getCurDateStr("yyyyMMddHHmmss"));
                                pay.setCashierName(operator.getOperatorName());
                                pay.setMerchantName(operator.getMerchantName());
                                pay.setOrderStatus("SUCCESS");
                                pay.setPayType("BANK");
                                pay.setBankRefNo(TextUtils.isEmpty(parameters.get("bankRefNo")) ? "" : parameters.get("bankRefNo"));
                                pay.setBankNo(TextUtils.isEmpty(parameters.get("bankNo")) ? "" : parameters.get("bankNo"));
                                pay.setBankVoucherNo(TextUtils.isEmpty(parameters.get("bankVoucherNo")) ? "" : parameters.get("bankVoucherNo"));
                                // The event is posted before navigation, so listeners for
                                // event_bank_collect_money_succeed hear of the payment even though
                                // this screen then closes.
                                CommonEventBus.post(new CommonEvent<>("event_bank_collect_money_succeed"));
                                boolean isOto = !TextUtils.isEmpty(BankCardNotResultActivity.this.serviceOrderNo);
                                // The success screen gets the total as the sent string, plus the
                                // Intent price parsed back to a Double.
                                PaySucceedActivity.jumpTo(BankCardNotResultActivity.this,couponData,couponMember,parameters.get("totalAmount"),Double.valueOf(price),pay,isOto);
                                // Finishing here keeps this screen from reappearing when the user
                                // goes back from the success screen.
                                finish();
                            } else {
                                XjlApp.toast( "发送数据失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            XjlApp.toast("发送数据失败");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//拦截
        }
        return super.onKeyDown(keyCode, event);
    }
}
