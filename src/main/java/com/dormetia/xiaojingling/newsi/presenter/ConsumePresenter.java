/*
 * Turns a checkout amount, an operator and optional member, discount and pump selections into
 * signed payment requests, and reports each result to an IConsumeView. The view first fills shared
 * fields through setters: selected pump, manual discount, goods JSON and locked recharge discount.
 * The pay entry points then read those fields, and obtainPayRequestData plus pay build the common
 * parameters. Code payments may first look the payer up as a member and then either pay once or
 * split the amount between a wallet and stored balance. codePayResponse clears most of the shared
 * state after a reply. payQuery polls an order until it reports SUCCESS.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.GetOpenIdByAuthCode;
import com.dormetia.xiaojingling.newsi.model.bean.GoodsDetailInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.bean.request.MixedPayBean;
import com.dormetia.xiaojingling.newsi.model.bean.request.PayRequest;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.VerifyOrderMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.VerifyOrderPosMaker;
import com.dormetia.xiaojingling.newsi.services.PayHelper;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.NumTool;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.entity.DoRechargeDiscount;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.DateUtils;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Builds on XjlShhtPresenter, whose initParameters, putSign, createOutTradeNo,
 * queryLatestOperator, isStore, loading and toast helpers and isPaySucceed, mQueryCount and mDelay
 * fields it uses throughout. Every request observes on the Android main thread, so the reply
 * handlers that read and reset the fields below run there.
 */
public class ConsumePresenter extends XjlShhtPresenter<ConsumePresenter.IConsumeView> {

    /**
     * Receipt record built with NewSi_Pay.create once a payment succeeds, in codePayResponse,
     * cashPay, customToPay, toPayGiftCardPay or payQuery. It is public so the view can read it
     * after onPay or onPayQuery.
     */
    public NewSi_Pay mNewSi_pay;

    /**
     * Trade number of the current code or mixed payment. writeOff, getOpenIdByAuthCode and
     * lockMixedPay set it ahead of time. obtainPayRequestData keeps that value only while
     * StaticValue.mixedPayStatus is "1" and otherwise replaces it. codePayResponse nulls it when a
     * failed reply carries no trade number.
     */
    private String outTradeNo;

    /**
     * Holds the polling subscription started by payQuery, so disposePreauthQuery can stop it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Pump chosen by the view. When it is set, requests carry terminalId and terminalName, codePay
     * routes by code type, and the card lookups match the pump's classify item oilsType and
     * naturalType against the member's cards.
     */
    private OilGun selectOilGun;
    /**
     * Reply counters for the two couponConsume overloads. Each overload resets and advances only
     * its own counter, so running both flows does not mix their counts.
     */
    private int consumeCount;
    private int mConsumeCount;
    /**
     * Locked recharge discount selection made in the view. Pay errors, a failed amount check and
     * codePayResponse reset both this flag and lockItems.
     */
    private boolean isSelectLockDiscount = false;
    private List<LockActivityPayEntity.ItemsBean> lockItems;
    /**
     * Locked recharge item the payment relies on. Its rechargeAmt minus consumeAmt is treated as
     * the remaining discounted balance in payAuthCode and lockMixedPay. An activity id of 789
     * makes its card number the memberTypeCardNo sent with the order.
     */
    private LockActivityPayEntity.ItemsBean cardDetailsBean;
    /**
     * JSON array of goods lines, sent as goodsDetail. Its first entry's goodsWeight and price feed
     * the amount check in pay, cashPay and customToPay. It is cleared after code, cash, custom and
     * gift-card payment replies.
     */
    private String goodsDetailArray;
    /**
     * Goods JSON that only the discount queries send (getCashierDiscountInfo and getDiscountInfo).
     * It is kept apart from goodsDetailArray, and no payment reply clears it.
     */
    private String goodsDiscountDetails;
    private String mOrderRemark;
    /**
     * The member card whose oilsType is "4", taken from card-list replies. Its balance is the
     * fallback in getUserTypeCardList when the pump's own card cannot cover the amount.
     */
    private UserTypeCardListInfo.ItemsBean currencyCardDetails;
    /**
     * Despite the list-like name, a single member card: the one whose oilsType equals the selected
     * pump's oilsType. Each card lookup resets it and sets it again.
     */
    private UserTypeCardListInfo.ItemsBean typeCardList;
    private String currencyCardCode;
    /**
     * Manual discount typed by the operator, as text. When non-empty it is sent as the discount
     * with manualDiscount "true". The weight-times-price check adds it back to the charged amount.
     * It also makes getMemberRechargeDiscountList return an empty list.
     */
    private String manualAmt;
    /**
     * Card number that obtainPayRequestData sends as memberTypeCardNo. The card lookups choose it,
     * payAuthCode sets it for activity 789, and a successful codePayResponse empties it.
     */
    private String oilCardId;
    /**
     * Physical card uid. setOilCardId reads it and then empties it; mixed payments add it while
     * secondaryCardPay is true.
     */
    private String physicalCardUid;
    /**
     * Display text of the chosen collection type. setOilCardId compares it with the
     * text_collect_type3 string resource to choose the card-swipe path.
     */
    private String payCashType;
    private boolean secondaryCardPay = false;
    /**
     * Member cards whose oilsType equals the pump's naturalType. Only the first entry's balance
     * and card number are ever used.
     */
    private List<UserTypeCardListInfo.ItemsBean> cardList = new ArrayList<>();
    /**
     * Every card returned by the card-list queries. Each reply is appended rather than replacing
     * earlier ones, and only codePayResponse empties the list. Both payAuthCode overloads scan it
     * for cards of type 6, 7 or 8.
     */
    private List<UserTypeCardListInfo.ItemsBean> userTypeCardList = new ArrayList<>();
    /**
     * Split plan for a locked recharge discount. payAuthCode creates one with mix 1 when the card
     * balance cannot cover the rest. pay copies its amounts into the request, and codePayResponse
     * drops it.
     */
    private DoRechargeDiscount doRechargeDiscount;
    /**
     * Value kept for the view. The payAuthCode methods compute a local variable with this name and
     * never read or write this field.
     */
    private String oilsType;

    public String getOilsType() {
        return oilsType;
    }

    public void setOilsType(String oilsType) {
        this.oilsType = oilsType;
    }

    public boolean isSecondaryCardPay() {
        return secondaryCardPay;
    }

    public void setSecondaryCardPay(boolean secondaryCardPay) {
        this.secondaryCardPay = secondaryCardPay;
    }

    public List<UserTypeCardListInfo.ItemsBean> getUserTypeCardList() {
        return userTypeCardList;
    }

    public void setUserTypeCardList(List<UserTypeCardListInfo.ItemsBean> userTypeCardList) {
        this.userTypeCardList = userTypeCardList;
    }

    /**
     * Returns the type "4" card from the latest card-list reply, or null when none was found.
     */
    public UserTypeCardListInfo.ItemsBean getCurrencyCard() {
        return currencyCardDetails;
    }

    /**
     * Returns the live cardList, which later lookups clear and refill in place.
     */
    public List<UserTypeCardListInfo.ItemsBean> getCurrencyCardList() {
        return cardList;
    }

    public boolean isSelectLockDiscount() {
        return isSelectLockDiscount;
    }

    public void setSelectLockDiscount(boolean selectLockDiscount) {
        isSelectLockDiscount = selectLockDiscount;
    }

    public void setManualAmt(String manualAmt) {
        this.manualAmt = manualAmt;
    }

    public String getManualAmt() {
        return manualAmt;
    }

    public LockActivityPayEntity.ItemsBean getCardDetailsBean() {
        return cardDetailsBean;
    }

    public void setCardDetailsBean(LockActivityPayEntity.ItemsBean cardDetailsBean) {
        this.cardDetailsBean = cardDetailsBean;
    }

    public List<LockActivityPayEntity.ItemsBean> getLockItems() {
        return lockItems;
    }

    public void setLockItems(List<LockActivityPayEntity.ItemsBean> lockItems) {
        this.lockItems = lockItems;
    }

    public String getPayCashType() {
        return payCashType;
    }

    public void setPayCashType(String payCashType) {
        this.payCashType = payCashType;
    }

    public String getPhysicalCardUid() {
        return physicalCardUid;
    }

    public void setPhysicalCardUid(String physicalCardUid) {
        this.physicalCardUid = physicalCardUid;
    }

    public DoRechargeDiscount getDoRechargeDiscount() {
        return doRechargeDiscount;
    }

    public void setDoRechargeDiscount(DoRechargeDiscount doRechargeDiscount) {
        this.doRechargeDiscount = doRechargeDiscount;
    }

    public void setSelectOilGun(OilGun selectOilGun) {
        this.selectOilGun = selectOilGun;
    }

    public String getGoodsDetailArray() {
        return goodsDetailArray;
    }

    public void setGoodsDetailArray(String goodsDetailArray) {
        this.goodsDetailArray = goodsDetailArray;
    }

    public String getGoodsDiscountDetails() {
        return goodsDiscountDetails;
    }

    public void setGoodsDiscountDetails(String goodsDiscountDetails) {
        this.goodsDiscountDetails = goodsDiscountDetails;
    }

    public void setOrderRemark(String orderRemark) {
        this.mOrderRemark = orderRemark;
    }

    /**
     * 核销，以新订单号发起支付
     */
    public void writeOff(String authCode, String operatorId, String totalAmount, String unDiscountAmount, String discountAmount) {
        // Amounts pass through NumTool.formatByTwo, and an empty discount or undiscounted string
        // becomes 0. The fresh trade number set below reaches the request only while
        // mixedPayStatus is "1"; otherwise obtainPayRequestData replaces it.
        PayRequest payRequest = new PayRequest();
        payRequest.authCode = authCode;
        payRequest.operatorId = operatorId;
        payRequest.totalAmount = NumTool.formatByTwo(totalAmount);
        payRequest.unDiscountAmount = TextUtils.isEmpty(unDiscountAmount) ? 0 : NumTool.formatByTwo(unDiscountAmount);
        payRequest.discountAmount = TextUtils.isEmpty(discountAmount) ? 0 : NumTool.formatByTwo(discountAmount);
        outTradeNo = createOutTradeNo();
        pay(payRequest);
    }

    /**
     * 二维码顾客支付，扫消费者主扫，以被扫码方式支付
     *
     * @param authCode   用户authCode码
     * @param operatorId 操作员id
     */
    public void codePay(String authCode, String operatorId, String totalAmount, String unDiscountAmount, String discountAmount, long memberId) {
        if (UIUtils.isEmpty(totalAmount)) {
            showToast("输入金额不能为空!");
            return;
        }
        PayRequest payRequest = new PayRequest();
        payRequest.authCode = authCode;
        payRequest.operatorId = operatorId;
        payRequest.totalAmount = NumTool.formatByTwo(totalAmount);
        payRequest.unDiscountAmount = TextUtils.isEmpty(unDiscountAmount) ? 0 : NumTool.formatByTwo(unDiscountAmount);
        payRequest.discountAmount = TextUtils.isEmpty(discountAmount) ? 0 : NumTool.formatByTwo(discountAmount);
        // A memberId of 0 means no member, and obtainPayRequestData then leaves the field out.
        payRequest.memberId = memberId;
        // Routing depends on the pump. With no pump selected, the request goes straight to pay.
        // With a pump, codes accepted by isWxCode or isAlipayCode try a member lookup first while
        // mixedPayStatus is "1". Codes accepted by isMemCode or isYsfCode pay directly. Any other
        // code gets a toast and no request is sent.
        if (selectOilGun == null) {
            pay(payRequest);
        } else if (PayHelper.isWxCode(authCode) || PayHelper.isAlipayCode(authCode)) {
            if ("1".equals(StaticValue.mixedPayStatus)) {
                getOpenIdByAuthCode(payRequest, PayHelper.isWxCode(authCode));
            } else {
                pay(payRequest);
            }
        } else {
            if (PayHelper.isMemCode(authCode) || PayHelper.isYsfCode(authCode)) {
                pay(payRequest);
            } else {
                showToast("支付码不合法！");
            }
        }
    }

    /**
     * Sets a new outTradeNo and asks the member service for the payer identity behind an isWxCode
     * code; an Alipay-type code skips the lookup and pays at once. A reply with code "0" and a
     * non-empty result continues to getMemberByPayCode. Any other reply, or an error, falls back
     * to a plain pay, so the lookup can delay the payment but not stop it.
     */
    private void getOpenIdByAuthCode(PayRequest payRequest, boolean isWxPayCode) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        outTradeNo = createOutTradeNo();
        params.put("outTradeNo", outTradeNo);
        params.put("authCode", payRequest.authCode);
        // The operator id in the request wins; otherwise the latest stored operator's id is sent.
        if (!TextUtils.isEmpty(payRequest.operatorId)) {
            params.put("operatorId", payRequest.operatorId);
        } else {
            params.put("operatorId", operatorInfo.getOperatorId());
        }
        if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
            params.put("terminalId", selectOilGun.oilGunNum);
            params.put("terminalName", selectOilGun.oilGunNum + "号枪");
        }
        if (!TextUtils.isEmpty(goodsDetailArray)) {
            params.put("goodsDetail", goodsDetailArray);
        }
        params.put("totalAmount", String.valueOf(payRequest.totalAmount));
        // The signature covers the map only as it stands at this point, so any field added after
        // the sign entry would go out unsigned.
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        if (isWxPayCode) {
            ApiFactory.getInstance().getMemberApi().getOpenIdByAuthCode(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<GetOpenIdByAuthCode>() {
                        @Override
                        public void onNext(GetOpenIdByAuthCode result) {
                            if (result.code.equals("0") && !TextUtils.isEmpty(result.getResult())) {
                                getMemberByPayCode(payRequest, result.getResult(), isWxPayCode);
                            } else {
                                pay(payRequest);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            pay(payRequest);
                        }
                    });
        } else {
            pay(payRequest);
        }
    }

    /**
     * Builds the parameter map that pay, mixedPay and lockMixedPay share. It writes the chosen
     * trade number back into payRequest.outTradeNo, which the reply handler later reports. Amount
     * fields are added only when positive or non-empty. Nothing here is signed: callers add their
     * own fields and sign afterwards.
     */
    private HashMap<String, String> obtainPayRequestData(PayRequest payRequest) {
        HashMap<String, String> params = initParameters();
        // With mixed payment enabled, a trade number set earlier by writeOff, getOpenIdByAuthCode
        // or lockMixedPay is kept; otherwise every build takes a new one.
        if (!"1".equals(StaticValue.mixedPayStatus)) {
            this.outTradeNo = createOutTradeNo();
        }
        // The manual discount goes in first, and a positive payRequest.discountAmount put below
        // replaces it. Example: manualAmt "5" with discountAmount 3.0 ends with discountAmount
        // "3.0", while manualDiscount stays "true".
        if (!TextUtils.isEmpty(manualAmt)) {
            params.put("discountAmount", manualAmt);
            params.put("manualDiscount", "true");
        }
        if (!TextUtils.isEmpty(oilCardId)) {
            params.put("memberTypeCardNo", oilCardId);
        }
        payRequest.outTradeNo = outTradeNo;
        // Covers a null trade number, as left by codePayResponse after a failed reply while mixed
        // payment is on.
        if (TextUtils.isEmpty(payRequest.outTradeNo)) {
            payRequest.outTradeNo = outTradeNo = createOutTradeNo();
        }
        params.put("outTradeNo", outTradeNo);
        params.put("totalAmount", "" + payRequest.totalAmount);
        if (!UIUtils.isEmpty(payRequest.physicalCardUid)) {
            params.put("physicalCardUid", payRequest.physicalCardUid);
        }
        if (payRequest.discountAmount > 0) {
            params.put("discountAmount", "" + payRequest.discountAmount);
        }
        if (!TextUtils.isEmpty(payRequest.authCode)) {
            params.put("authCode", payRequest.authCode);
        }
        if (payRequest.unDiscountAmount > 0) {
            params.put("unDiscountAmount", "" + payRequest.unDiscountAmount);
        }
        if (!UIUtils.isEmpty(mOrderRemark)) {
            params.put("orderRemark", mOrderRemark);
        }
        // orderSource is "20" only for a gas-station operator with goods detail. Every other case
        // sends "2", and the non-gas branch below sets "2" again.
        if (!TextUtils.isEmpty(goodsDetailArray) && queryLatestOperator().iSGasStation()) {
            params.put("orderSource", "20");
        } else {
            params.put("orderSource", "2");
        }
        OperatorInfo operatorInfo = queryLatestOperator();
        // Operator id rules differ by operator type. At a gas station, a store-level login sends
        // the operator chosen on screen, if any, and other logins send their own stored id.
        // Outside gas stations only non-store logins send the stored id, so a store login sends no
        // operatorId.
        if (operatorInfo.iSGasStation()) {
            if (operatorInfo.isStore()) {
                if (!TextUtils.isEmpty(payRequest.operatorId)) {
                    params.put("operatorId", payRequest.operatorId);
                }
            } else {
                params.put("operatorId", operatorInfo.getOperatorId());
            }

            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                params.put("terminalId", selectOilGun.oilGunNum);
                params.put("terminalName", selectOilGun.oilGunNum + "号枪");
            }
        } else {
            params.put("orderSource", "2");
            if (!isStore()) {
                params.put("operatorId", operatorInfo.getOperatorId());
            }

        }
        if (!TextUtils.isEmpty(goodsDetailArray)) {
            params.put("goodsDetail", goodsDetailArray);
        }

        // memberId and memberPayPsw are optional and go out only when set.
        if (payRequest.memberId != 0) {
            params.put("memberId", payRequest.memberId + "");
        }
        if (!TextUtils.isEmpty(payRequest.memberPayPsw)) {
            params.put("memberPayPsw", payRequest.memberPayPsw);
        }
        params.put("sysSource", "2");
        return params;
    }

    /**
     * 二维码顾客支付，扫消费者主扫，以被扫码方式支付
     */
    public void pay(PayRequest payRequest) {
        // Shared last step for code and member payments. It builds the base map, overlays the
        // locked recharge discount, adds device and location fields, checks the amount against the
        // fuel weight, then signs and sends. A reply goes through codePayResponse; an error resets
        // the lock and card selections here.
        HashMap<String, String> params = obtainPayRequestData(payRequest);
        String goodsDetailJson = params.get("goodsDetail");
        String totalAmount = params.get("totalAmount");
        // A locked recharge discount overrides the discount, undiscounted amount and card number
        // set by obtainPayRequestData, and adds the activity id and recharge order number.
        if (doRechargeDiscount != null) {
            params.put("discountAmount", "" + doRechargeDiscount.getDiscountAmount());
            params.put("unDiscountAmount", "" + doRechargeDiscount.getUnDiscountAmount());
            if (!TextUtils.isEmpty(doRechargeDiscount.getMemberTypeCardNo())) {
                params.put("memberTypeCardNo", "" + doRechargeDiscount.getMemberTypeCardNo());
            }
            params.put("activityId", "" + doRechargeDiscount.getActivityId());
            params.put("rechargeOrderNo", "" + doRechargeDiscount.getRechargeOrderNo());
            if (!TextUtils.isEmpty(doRechargeDiscount.getDiscountActivityInfo())) {
                params.put("discountActivityInfo", "" + doRechargeDiscount.getDiscountActivityInfo());
            }
        }
        String macAddress = SystemUtils.getMacAddress(XjlApp.app); // 获取本机mac地址
        // memberIdentityCheck is always "1" on this path. Longitude and latitude come from
        // XjlApp's static fields as last stored there.
        params.put("memberIdentityCheck", "1");
        params.put("macInfo", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        params.put("longitude", String.valueOf(XjlApp.longitude));
        params.put("latitudle", String.valueOf(XjlApp.latitude));


        // Amount check: the first goods line's goodsWeight times price, kept to two places, is
        // compared with the amount to charge. Example: weight 10 at price 7.5 gives 75.00.
        // Charging 71.00 leaves 4.00, above the margin of 3, so the payment is refused. With
        // manualAmt 2 the charge counts as 73.00, the gap is 2.00 and the payment goes ahead. A
        // charge above weight times price gives a negative gap and passes.
        if (!TextUtils.isEmpty(goodsDetailJson) && !TextUtils.isEmpty(totalAmount)) {
            List<OilDetailsInfo> oilDetailsInfoList;
            oilDetailsInfoList = new Gson().fromJson(goodsDetailJson, new TypeToken<List<OilDetailsInfo>>() {
            }.getType());
            if (oilDetailsInfoList != null) {
                // get(0) expects the goods JSON to hold at least one line.
                OilDetailsInfo oilDetailsInfo = oilDetailsInfoList.get(0);
                if (oilDetailsInfo != null && !TextUtils.isEmpty(oilDetailsInfo.goodsWeight)) {
                    String curTotalAmt = BigDecimalUtils.multiply(oilDetailsInfo.goodsWeight, String.valueOf(oilDetailsInfo.price), 2);
                    String diff = BigDecimalUtils.subtract(curTotalAmt, totalAmount, 2);
                    String disDiff = "";
                    if (!TextUtils.isEmpty(manualAmt)) {
                        String payTotalAmt = BigDecimalUtils.add(Double.valueOf(Double.parseDouble(totalAmount)), Double.valueOf(Double.parseDouble(manualAmt)), 2);
                        disDiff = BigDecimalUtils.subtract(curTotalAmt, payTotalAmt, 2);
                    }
                    double diffAmt = !TextUtils.isEmpty(manualAmt) ? Double.parseDouble(disDiff) : Double.parseDouble(diff);
                    double MARGIN_OF_ERROR = 3;
                    // When the check fails, the lock and card selections are reset and nothing is
                    // sent, so the operator has to start the collection again.
                    if (MARGIN_OF_ERROR < diffAmt) {
                        showToast("检测到当前收款支付金额异常!请重新收款!");
                        lockItems = null;
                        isSelectLockDiscount = false;
                        typeCardList = null;
                        cardList.clear();
                        currencyCardCode = "";
                        currencyCardDetails = null;
                        return;
                    }
                }
            }
        }
        putSign(params);
        // The copy used for logging drops memberPayPsw so the member's payment password does not
        // reach the log; the map sent to the server keeps it.
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("memberPayPsw");
        LogUtils.e("扫码支付的json是: " + new Gson().toJson(logParams));
        ApiFactory.getInstance().getPayApi()
                .pay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderInfo) {
                        codePayResponse(payRequest.outTradeNo, orderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error closes loading and resets lock and card selections.
                        // goodsDetailArray, userTypeCardList and doRechargeDiscount stay set,
                        // unlike after codePayResponse.
                        super.onError(e);
                        closeLoading();
                        lockItems = null;
                        isSelectLockDiscount = false;
                        typeCardList = null;
                        cardList.clear();
                        currencyCardCode = "";
                        currencyCardDetails = null;
                        showToast("支付失败" + e.getMessage());
                    }
                });

    }

    public void getMemberDetails(String mobile, String outTradeNo) {
        // Looks a member up by mobile number, with merchantCode removed from the signed map. The
        // member goes to the view together with the caller's outTradeNo, and a reply without a
        // member is dropped silently.
        HashMap<String, String> params = initParameters();
        params.remove("merchantCode");
        params.put("mobile", mobile);
        putSign(params);
        ApiFactory.getInstance()
                .getMemberApi()
                .getMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberBeanInfo) {
                        if (memberBeanInfo != null && memberBeanInfo.member != null) {
                            getView().getMemberInfoDetailsSuccess(memberBeanInfo.member, outTradeNo);
                        }
                    }
                });
    }

    /**
     * 混合支付
     */
    public void mixedPay(PayRequest payRequest, double mPayMemberPrice) {
        // Splits a code payment in two: the code's wallet pays the total minus mPayMemberPrice,
        // and the member's stored balance (MPAY) pays mPayMemberPrice. Example: total 100 with
        // balance 60 gives a wallet part of 40 and MPAY 60. A manual discount goes on the wallet
        // part only. The split is sent as mixedPayDetailJson, and the reply goes through
        // codePayResponse like a single payment.
        List<MixedPayBean> mixedLists = new ArrayList<>();
        MixedPayBean walletPart = new MixedPayBean();
        // Any code that isWxCode rejects is labelled ALIPAY.
        walletPart.mixPayType = PayHelper.isWxCode(payRequest.authCode) ? "WXPAY" : "ALIPAY";
        walletPart.mixAmount = payRequest.totalAmount - mPayMemberPrice;
        if (!TextUtils.isEmpty(manualAmt)) {
            walletPart.mixDisAmount = Double.parseDouble(manualAmt);
        }
        walletPart.mixAuthCode = payRequest.authCode;
        mixedLists.add(walletPart);
        MixedPayBean bean = new MixedPayBean();
        bean.mixPayType = "MPAY";
        bean.mixAmount = mPayMemberPrice;
        mixedLists.add(bean);
        payRequest.mixedList = mixedLists;
        HashMap<String, String> params = obtainPayRequestData(payRequest);
        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        params.put("mixedPayDetailJson", ApiFactory.getInstance().getGson().toJson(payRequest.mixedList));
        // A secondary card uid is sent only while secondaryCardPay is on.
        if (secondaryCardPay && !TextUtils.isEmpty(physicalCardUid)) {
            params.put("physicalCardUid", physicalCardUid);
        }
        putSign(params);
        ApiFactory.getInstance().getPayApi()
                .mixedPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderInfo) {
                        codePayResponse(payRequest.outTradeNo, orderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike pay, an error here keeps the card and lock selections.
                        super.onError(e);
                        closeLoading();
                        showToast("支付失败" + e.getMessage());
                    }
                });
    }

    /**
     * Every code, mixed and lock-mixed reply ends here. Success stores the receipt and calls
     * onPay. A failure that still carries the server's trade number also calls onPay, with loading
     * left showing, so the view can follow that order; a failure without one clears outTradeNo. In
     * every case the discount, card and goods state is wiped so the next payment starts empty.
     */
    private void codePayResponse(String outTradeNo, OrderDetailInfo orderDetailInfo) {
        closeLoading();
        // The inherited isPaySucceed flag is the same one payQuery checks before each poll.
        isPaySucceed = orderDetailInfo.isSucceed();
        if (isPaySucceed) {
            // oilCardId is emptied only on success, so after a failure it still names the card
            // chosen for this order.
            oilCardId = "";
            if (isViewAttached()) {
                mNewSi_pay = NewSi_Pay.create(orderDetailInfo);
                getView().onPay(outTradeNo, null);
            }
        } else {
            if (!UIUtils.isEmpty(orderDetailInfo.subMsg)) {
                showToast(orderDetailInfo.subMsg);
            } else {
                showToast(orderDetailInfo.msg);
            }
            if (!UIUtils.isEmpty(orderDetailInfo.outTradeNo)) {
                showLoading("支付中,请稍等...", true);
                if (isViewAttached()) {
                    getView().onPay(outTradeNo, null);
                }
            } else {
                this.outTradeNo = null;
            }
        }
        lockItems = null;
        isSelectLockDiscount = false;
        goodsDetailArray = null;
        typeCardList = null;
        cardList.clear();
        currencyCardCode = "";
        currencyCardDetails = null;
        userTypeCardList.clear();
        doRechargeDiscount = null;
    }

    public void cleanSelectDiscount() {
        // Drops the chosen locked discount but leaves cardDetailsBean and doRechargeDiscount as
        // they are.
        lockItems = null;
        isSelectLockDiscount = false;
    }

    /**
     * 现金支付
     *
     * @param totalAmount  收款金额
     * @param operatorId   操作员id
     * @param operatorName 操作员姓名
     */
    public void cashPay(String totalAmount,
                        String operatorId,
                        String operatorName,
                        String unDiscountAmount,
                        String discountAmount,
                        long memberId,
                        MemberBeanInfo memberBeanInfo,
                        String adjustDiscountAmt) {
        // Cash has no auth code, so the whole request is built here rather than in
        // obtainPayRequestData. Its trade number is a final local that the reply handler reuses.
        // The orderSource, operator and weight-check rules match pay. On success the handler fills
        // the receipt from local values and the device clock, and copies member points from the
        // reply into memberBeanInfo before onPay.
        showLoading();
        HashMap<String, String> params = initParameters();
        final String outTradeNo = createOutTradeNo();
        params.put("outTradeNo", outTradeNo);
        if (UIUtils.isEmpty(totalAmount)) {
            showToast("输入金额不能为空!");
            return;
        }
        params.put("totalAmount", totalAmount);
        if (!UIUtils.isEmpty(discountAmount)) {
            params.put("discountAmount", discountAmount);
        }

        // A non-empty manualAmt replaces the discountAmount argument and marks the discount as
        // manual.
        if (!TextUtils.isEmpty(manualAmt)) {
            params.put("discountAmount", manualAmt);
            params.put("manualDiscount", "true");
        }

        if (!UIUtils.isEmpty(unDiscountAmount)) {
            params.put("unDiscountAmount", unDiscountAmount);
        }

        if (!UIUtils.isEmpty(mOrderRemark)) {
            params.put("orderRemark", mOrderRemark);
        }

        if (!TextUtils.isEmpty(goodsDetailArray)) {
            params.put("goodsDetail", goodsDetailArray);
        }

        if (!TextUtils.isEmpty(goodsDetailArray) && queryLatestOperator().iSGasStation()) {
            params.put("orderSource", "20");
        } else {
            params.put("orderSource", "2");
        }

        if (memberId != 0) {
            params.put("memberId", memberId + "");
        }
        // adjustDiscountAmt is sent only when the caller supplies one.
        if (!TextUtils.isEmpty(adjustDiscountAmt)) params.put("adjustDiscountAmt", adjustDiscountAmt);
        params.put("sysSource", "2");

        OperatorInfo operatorInfo = queryLatestOperator();
        if (operatorInfo.iSGasStation()) {
            if (operatorInfo.isStore()) {
                if (!TextUtils.isEmpty(operatorId)) {
                    params.put("operatorId", operatorId);
                }
            } else {
                params.put("operatorId", operatorInfo.getOperatorId());
            }

            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                params.put("terminalId", selectOilGun.oilGunNum);
                params.put("terminalName", selectOilGun.oilGunNum + "号枪");
            }
        } else {
            params.put("orderSource", "2");
            if (!isStore()) {
                params.put("operatorId", operatorInfo.getOperatorId());
            }
        }
        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String goodsDetailJson = params.get("goodsDetail");
        // Same weight-times-price check as in pay, with the margin of 3 written inline.
        if (!TextUtils.isEmpty(goodsDetailJson) && !TextUtils.isEmpty(totalAmount)) {
            List<OilDetailsInfo> oilDetailsInfoList = new Gson().fromJson(goodsDetailJson, new TypeToken<List<OilDetailsInfo>>() {
            }.getType());
            if (oilDetailsInfoList != null) {
                OilDetailsInfo oilDetailsInfo = oilDetailsInfoList.get(0);
                if (oilDetailsInfo != null && !TextUtils.isEmpty(oilDetailsInfo.goodsWeight)) {
                    String curTotalAmt = BigDecimalUtils.multiply(oilDetailsInfo.goodsWeight, String.valueOf(oilDetailsInfo.price), 2);
                    String diff = BigDecimalUtils.subtract(curTotalAmt, totalAmount, 2);

                    String disDiff = "";
                    if (!TextUtils.isEmpty(manualAmt)) {
                        String payTotalAmt = BigDecimalUtils.add(Double.valueOf(Double.parseDouble(totalAmount)), Double.valueOf(Double.parseDouble(manualAmt)), 2);
                        disDiff = BigDecimalUtils.subtract(curTotalAmt, payTotalAmt, 2);
                    }

                    double diffAmt = !TextUtils.isEmpty(manualAmt) ? Double.parseDouble(disDiff) : Double.parseDouble(diff);
                    if (3 < diffAmt) {
                        showToast("检测到当前收款支付金额异常!请重新收款!");
                        lockItems = null;
                        isSelectLockDiscount = false;
                        typeCardList = null;
                        cardList.clear();
                        currencyCardCode = "";
                        currencyCardDetails = null;
                        return;
                    }
                }
            }
        }

        putSign(params);
        ApiFactory.getInstance().getPayApi()
                .cashPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        closeLoading();
                        isPaySucceed = orderDetailInfo.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                orderDetailInfo.setTotalAmount(SomeUtils.keepTwoSecimalDou(totalAmount));
                                orderDetailInfo.payType = "CASH";
                                orderDetailInfo.operatorName = operatorName;
                                orderDetailInfo.operatorId = operatorId;
                                orderDetailInfo.merchantCode = queryLatestOperator().merchantCode;
                                orderDetailInfo.merchantName = queryLatestOperator().merchantName;
                                // payTime is a 14-digit yyyyMMddHHmmss string taken from the
                                // device clock, not from the server.
                                orderDetailInfo.payTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                                if (!TextUtils.isEmpty(mOrderRemark)) {
                                    orderDetailInfo.orderRemark = mOrderRemark;
                                }
                                orderDetailInfo.outTradeNo = outTradeNo;
                                // Points arrive as strings and are parsed as whole numbers. They
                                // are copied only when memberBeanInfo was passed in.
                                if (!TextUtils.isEmpty(orderDetailInfo.memberPoint) && memberBeanInfo != null) {
                                    memberBeanInfo.point = Integer.parseInt(orderDetailInfo.memberPoint);
                                }

                                if (memberBeanInfo != null && !TextUtils.isEmpty(orderDetailInfo.orderGivePoint)) {
                                    memberBeanInfo.givePoint = Integer.parseInt(orderDetailInfo.orderGivePoint);
                                }

                                mNewSi_pay = NewSi_Pay.create(orderDetailInfo);
                                getView().onPay(outTradeNo, memberBeanInfo);
                            }
                        } else {
                            if (!UIUtils.isEmpty(orderDetailInfo.subMsg)) {
                                showToast(orderDetailInfo.subMsg);
                            } else {
                                showToast(orderDetailInfo.msg);
                            }
                            // A failed reply that still names a trade number goes to onPay with
                            // loading left showing, as in codePayResponse.
                            if (!UIUtils.isEmpty(orderDetailInfo.outTradeNo)) {
                                showLoading("支付中,请稍等...", true);
                                if (isViewAttached()) {
                                    getView().onPay(outTradeNo, memberBeanInfo);
                                }
                            }
                        }
                        // After a cash reply only goodsDetailArray is cleared; discount and card
                        // selections stay.
                        goodsDetailArray = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("支付失败" + e.getMessage());
                        closeLoading();
                    }
                });
    }

    /**
     * 取消支付结果轮询
     */
    public void disposePreauthQuery() {
        // Stops the payQuery loop by disposing the composite that holds its subscription.
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
    }

    /**
     * 多张优惠券消费
     */
    public void couponConsume(ArrayList<CouponListInfo> list, String orderNo) {
        // Sends one consume request per coupon, all for the same orderNo, with each discount kept
        // to two decimals. Replies may arrive in any order. Every reply, failed or not, advances
        // mConsumeCount. The view gets onCouponConsumeSuccess, with the coupons consumed so far,
        // when a successful reply is handled while the counter equals list.size() - 1. An empty
        // list sends nothing and never calls back.
        OperatorInfo operatorInfo = queryLatestOperator();
        mConsumeCount = 0;
        ArrayList<CouponListInfo> consumeList = new ArrayList<>();
        for (CouponListInfo info : list) {
            HashMap<String, String> map = initParameters();
            String couponNo = info.getCouponNo();
            double myDiscountAmount = info.getMyDiscountAmount();
            map.put("consumeSource", "2");

            map.put("couponNo", couponNo);
            map.put("orderNo", orderNo);
            map.put("discountAmt", String.valueOf(SomeUtils.keepTwoSecimalStr(myDiscountAmount)));
            map.put("operatorId", operatorInfo.operatorId);
            putSign(map);
            ApiFactory.getInstance().getMarketingApi()
                    .consume(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<CouponListInfo>() {
                        @Override
                        public void onNext(CouponListInfo info) {
                            if (info.succeed()) {
                                //会员消费刷新数据显示
                                CommonEventBus.post(new CommonEvent<>("event_consumed_on_member"));
                                consumeList.add(info);
                                if (mConsumeCount == list.size() - 1) {
                                    getView().onCouponConsumeSuccess(consumeList);
                                }
                            }
                            mConsumeCount++;
                        }
                    });
        }
    }

    /**
     * Reports the inherited flag set by the last payment reply or poll.
     */
    public boolean isPaySucceed() {
        return isPaySucceed;
    }


    /**
     * 获取商品列表
     *
     * @return 商品列表
     */
    public List<GoodsDetailInfo> getGoodsDetailInfoList() {
        // Parses goodsDetailArray with the ApiFactory Gson. It returns null when the field is
        // null, as Gson does for null input, for example after a payment reply has cleared it.
        return ApiFactory.getInstance().getGson().fromJson(goodsDetailArray, new TypeToken<List<GoodsDetailInfo>>() {
        }.getType());
    }

    /**
     * 获取商品总数
     *
     * @return 商品总数
     */
    public int goodsQuantity() {
        // Sums quantity across the goods lines. Call it only while goodsDetailArray holds a JSON
        // array, because the loop expects a list.
        int quantity = 0;
        List<GoodsDetailInfo> goodsList = getGoodsDetailInfoList();
        for (GoodsDetailInfo info : goodsList) {
            quantity += info.quantity;
        }
        return quantity;
    }

    //更新交易状态
    public void updateStatusForApp(final String fetchCode) {
        // Marks the food order named by fetchCode as handled by the latest operator, signing an
        // Object map with that operator's key. On success, while the view is attached, the
        // returned order is printed through both receipt makers and passed to the view as JSON.
        // The reply message is toasted either way.
        HashMap<String, Object> hashMap = new HashMap<>();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // A new random value per request is part of the signed map, so two otherwise identical
        // calls produce different signatures.
        hashMap.put("random", String.valueOf(new Random().nextInt()));
        hashMap.put("appId", operatorInfo.appId);
        hashMap.put("fetchCode", fetchCode);
        hashMap.put("merchantCode", operatorInfo.merchantCode);
        hashMap.put("operatorId", operatorInfo.operatorId);
        hashMap.put("operatorName", operatorInfo.operatorName);
        hashMap.put("operatorTime", DateUtils.getCurDateStr("yyyy-MM-dd HH:mm:ss"));
        String sign = SignUtils.getParametersToString1(hashMap, operatorInfo.key);
        hashMap.put("sign", sign);

        ApiFactory.getInstance()
                .getFoodOrder()
                .updateStatusForApp(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> orderFood) {
                        if (orderFood.succeed() && isViewAttached()) {
                            OrderFoodInfo orderFoodInfo = orderFood.result;
                            XjlPrinterManager.startPrint(new VerifyOrderMaker(orderFoodInfo), new VerifyOrderPosMaker(orderFoodInfo));
                            String json = ApiFactory.getInstance().getGson().toJson(orderFoodInfo);
                            getView().onUpdateStatusForApp(json);
                        }
                        showToast(orderFood.msg);
                    }
                });
    }

    /**
     * 获取物理卡信息详情
     */
    public void getPhysicalCardDetails(String physicalCardUid) {
        // An empty uid returns before any request. A failed reply shows its message instead of
        // calling the view.
        HashMap<String, String> params = initParameters();
        if (TextUtils.isEmpty(physicalCardUid)) {
            return;
        }
        params.put("physicalCardUid", physicalCardUid);
        putSign(params);
        ApiFactory.getInstance().getOilApi()
                .getPhysicalCardDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean orderDetailInfo) {
                        if (orderDetailInfo.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(orderDetailInfo);
                        } else {
                            showToast(orderDetailInfo.msg);
                        }
                    }
                });

    }

    /**
     * 获取模糊搜索会员
     */
    public void getLikeSelectMemberDetails(String memeberDetails) {
        // Searches members by keyword; an empty keyword leaves searchKeyword out of the request.
        // merchantCode is overwritten with the latest stored operator's code.
        showLoading();
        HashMap<String, String> params = initParameters();
        if (!TextUtils.isEmpty(memeberDetails)) {
            params.put("searchKeyword", memeberDetails);
        }
        params.put("merchantCode", GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator().getMerchantCode());
        putSign(params);
        ApiFactory.getInstance()
                .getMemberApi()
                .getMemberPhysicalCardList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<SecondaryCardManageInfo>() {
                    @Override
                    public void onNext(SecondaryCardManageInfo secondaryCardManageInfo) {
                        closeLoading();
                        if (secondaryCardManageInfo.succeed()) {
                            if (isViewAttached()) {
                                getView().getAllSecondaryCard(secondaryCardManageInfo.getPhysicalCardList());
                            }
                        } else {
                            if (!TextUtils.isEmpty(secondaryCardManageInfo.msg)) {
                                showToast(secondaryCardManageInfo.msg);
                            }
                        }
                    }

                });


    }

    /**
     * 通过会员id获取authCode，再通过authCode发起支付
     *
     * @param memberId
     * @param totalAmount
     * @param operator
     * @param memberPayPsw
     * @param unDiscountAmount
     */
    public void payAuthCode(long memberId,
                            String totalAmount,
                            String operator,
                            String memberPayPsw,
                            String unDiscountAmount) {

        // Swaps a memberId for a pay auth code, then pays with it. Before paying it checks whether
        // a locked recharge discount can cover the amount. If it cannot, it stores a split plan in
        // doRechargeDiscount and calls toLockScanPay instead of paying. The other arguments are
        // carried into the PayRequest built in the reply.
        HashMap<String, Object> hashMap = new HashMap<>();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        hashMap.put("random", String.valueOf(new Random().nextInt()));
        hashMap.put("appId", operatorInfo.appId);
        hashMap.put("memberId", memberId);
        // shopNo is sent only for operators where iSSm() is true and a merchant code is present.
        if (operatorInfo != null && operatorInfo.iSSm() && !TextUtils.isEmpty(operatorInfo.getMerchantCode()))
            hashMap.put("shopNo", operatorInfo.getMerchantCode());
        String sign = SignUtils.getParametersToString1(hashMap, operatorInfo.key);
        hashMap.put("sign", sign);

        ApiFactory.getInstance()
                .getMemberApi()
                .payAuthCode(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.succeed()) {
                            PayRequest payRequest = new PayRequest();
                            payRequest.authCode = baseInfo.payAuthCode;
                            payRequest.operatorId = operator;
                            payRequest.memberId = memberId;
                            payRequest.totalAmount = NumTool.formatByTwo(totalAmount);
                            if (!TextUtils.isEmpty(memberPayPsw)) {
                                payRequest.memberPayPsw = memberPayPsw;
                            }
                            payRequest.unDiscountAmount = TextUtils.isEmpty(unDiscountAmount) ? 0 : NumTool.formatByTwo(unDiscountAmount);
                            // This local oilsType shadows the field of the same name. It ends as
                            // "6", "7" or "8" only when three things hold: the pump's classify
                            // oilsType is "2", the member holds a card of type 6, 7 or 8, and
                            // oilsInfoCode contains LNG, CNG or LPG, tested in that order.
                            String oilsType = "";
                            boolean isExistGasCard = false;
                            if (selectOilGun != null && "2".equals(selectOilGun.getClassifyItem().getOilsType())) {
                                for (int i = 0; i < getUserTypeCardList().size(); i++) {
                                    if (getUserTypeCardList().get(i) != null &&
                                            ("6".equals(getUserTypeCardList().get(i).oilsType)
                                                    || "7".equals(getUserTypeCardList().get(i).oilsType)
                                                    || "8".equals(getUserTypeCardList().get(i).oilsType))) {
                                        isExistGasCard = true;
                                        break;
                                    }
                                }

                                if (isExistGasCard) {
                                    if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LNG")) {
                                        oilsType = "6";
                                    } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("CNG")) {
                                        oilsType = "7";
                                    } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LPG")) {
                                        oilsType = "8";
                                    }
                                }
                            }
                            // The locked-discount branch runs for those gas types, or for pumps
                            // whose classify oilsType is "0" or "1". When cardDetailsBean is set,
                            // the branch always returns, either by paying or by calling
                            // toLockScanPay.
                            if (selectOilGun != null && selectOilGun.getClassifyItem() != null
                                    && ("6".equals(oilsType)
                                    || "7".equals(oilsType)
                                    || "8".equals(oilsType)
                                    || "0".equals(selectOilGun.getClassifyItem().getOilsType())
                                    || "1".equals(selectOilGun.getClassifyItem().getOilsType()))) {
                                if (cardDetailsBean != null && cardDetailsBean.getActivityId() == 789) {
                                    oilCardId = cardDetailsBean.getCardNo();
                                }
                                if (cardDetailsBean != null) {
                                    // discountBalance is what is left on the locked card. chaAmt
                                    // is the total minus the manual amount, or minus
                                    // consumptionAmount when no manual amount is set. Example:
                                    // recharge 500 and consumed 450 leave a balance of 50. Total
                                    // 100 with consumptionAmount 10 gives 90, which exceeds 50.
                                    // The plan then records otherPayAmount 100 - 50 = 50 and
                                    // otherDisAmount 10, and the view is sent to toLockScanPay.
                                    double discountBalance = BigDecimalUtils.subtractDouble(cardDetailsBean.getRechargeAmt(), cardDetailsBean.getConsumeAmt(), 2);
                                    double chaAmt = 0;
                                    if (!TextUtils.isEmpty(manualAmt)) {
                                        double disAmt = Double.parseDouble(manualAmt);
                                        chaAmt = BigDecimalUtils.subtractDouble(payRequest.totalAmount, disAmt, 2);
                                    } else {
                                        chaAmt = BigDecimalUtils.subtractDouble(payRequest.totalAmount, cardDetailsBean.getConsumptionAmount(), 2);
                                    }
                                    if (chaAmt > discountBalance) {
                                        String otherPayAmount = BigDecimalUtils.subtract(Double.valueOf(payRequest.totalAmount), Double.valueOf(discountBalance), 2);
                                        doRechargeDiscount = new DoRechargeDiscount();
                                        doRechargeDiscount.setMix(1);
                                        doRechargeDiscount.setOtherPayAmount(otherPayAmount);
                                        doRechargeDiscount.setOtherDisAmount(String.valueOf(cardDetailsBean.getConsumptionAmount()));
                                        if (!TextUtils.isEmpty(cardDetailsBean.getCardNo())) {
                                            doRechargeDiscount.setMemberTypeCardNo(cardDetailsBean.getCardNo());
                                        }
                                        getView().toLockScanPay();
                                    } else {
                                        pay(payRequest);
                                    }
                                    return;
                                }
                            }
                            // Outside that branch, an existing split plan still diverts to
                            // toLockScanPay when its mix is 1 and the remaining card balance is
                            // positive but below the total. Without a plan, an activity 789 card
                            // is chosen before the plain payment.
                            if (doRechargeDiscount != null) {
                                double disAmt = 0;
                                if (cardDetailsBean != null) {
                                    disAmt = BigDecimalUtils.subtractDouble(cardDetailsBean.getRechargeAmt(), cardDetailsBean.getConsumeAmt(), 2);
                                }
                                if (doRechargeDiscount.getMix() == 1 && disAmt > 0 && disAmt < payRequest.totalAmount) {
                                    getView().toLockScanPay();
                                    return;
                                }
                            } else {
                                if (cardDetailsBean != null && cardDetailsBean.getActivityId() == 789) {
                                    oilCardId = cardDetailsBean.getCardNo();
                                }
                            }
                            pay(payRequest);
                        } else {
                            // subMsg is shown when present, msg otherwise.
                            String msg = TextUtils.isEmpty(baseInfo.subMsg) ? baseInfo.msg : baseInfo.subMsg;
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 锁定充值优惠的混合支付：其它支付方式与会员储值组合支付
     */
    public void lockMixedPay(String authCode,
                             String operator,
                             String totalAmount,
                             long memberId) {
        // Second half of a locked-discount payment planned in payAuthCode. Both doRechargeDiscount
        // and cardDetailsBean must be set, or the call stops with a toast. The wallet part pays
        // otherPayAmount with otherDisAmount as its discount, and the MPAY part pays the card's
        // remaining recharge balance; both are JSAPI trades. In payAuthCode's example, a total of
        // 100 becomes a 50 wallet part and a 50 MPAY part.
        if (doRechargeDiscount == null || cardDetailsBean == null) {
            showToast("支付优惠查询失败!请重新发起支付!");
            return;
        }
        PayRequest payRequest = new PayRequest();
        payRequest.memberId = memberId;
        payRequest.operatorId = operator;
        payRequest.totalAmount = NumTool.formatByTwo(totalAmount);
        // Discount and undiscounted amounts come from the plan, not from the view.
        payRequest.discountAmount = Double.parseDouble(doRechargeDiscount.getOtherDisAmount());
        payRequest.unDiscountAmount = doRechargeDiscount.getUnDiscountAmount();

        List<MixedPayBean> mixedLists = new ArrayList<>();

        MixedPayBean bean = new MixedPayBean();
        bean.mixPayType = PayHelper.isWxCode(authCode) ? "WXPAY" : "ALIPAY";
        bean.mixAmount = Double.parseDouble(doRechargeDiscount.getOtherPayAmount());
        double otherDisAmount = Double.parseDouble(doRechargeDiscount.getOtherDisAmount());
        bean.mixDisAmount = otherDisAmount;
        bean.mixAuthCode = authCode;
        bean.mixTradeType = "JSAPI";
        mixedLists.add(bean);

        MixedPayBean balancePart = new MixedPayBean();
        balancePart.mixPayType = "MPAY";
        balancePart.mixTradeType = "JSAPI";
        double disPrice = 0;
        if (cardDetailsBean != null) {
            disPrice = BigDecimalUtils.subtractDouble(Double.valueOf(cardDetailsBean.getRechargeAmt()), Double.valueOf(cardDetailsBean.getConsumeAmt()), 2);
        }
        balancePart.mixAmount = disPrice;
        mixedLists.add(balancePart);

        payRequest.mixedList = mixedLists;
        // A fresh trade number is set first, and obtainPayRequestData keeps it only while
        // mixedPayStatus is "1".
        outTradeNo = createOutTradeNo();
        HashMap<String, String> params = obtainPayRequestData(payRequest);
        params.put("mixedPayDetailJson", ApiFactory.getInstance().getGson().toJson(payRequest.mixedList));
        // activityId and rechargeOrderNo are sent only when the locked card carries an order
        // number.
        if (cardDetailsBean != null && !TextUtils.isEmpty(cardDetailsBean.getOrderNo())) {
            params.put("activityId", String.valueOf(cardDetailsBean.getActivityId()));
            params.put("rechargeOrderNo", String.valueOf(cardDetailsBean.getOrderNo()));
        }

        if (secondaryCardPay && !TextUtils.isEmpty(physicalCardUid)) {
            params.put("physicalCardUid", physicalCardUid);
        }
        // The plan's card number overrides any memberTypeCardNo that obtainPayRequestData took
        // from oilCardId.
        if (!TextUtils.isEmpty(doRechargeDiscount.getMemberTypeCardNo())) {
            params.put("memberTypeCardNo", doRechargeDiscount.getMemberTypeCardNo());
        }
        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        putSign(params);

        ApiFactory.getInstance().getPayApi()
                .mixedPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        codePayResponse(payRequest.outTradeNo, orderDetailInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("支付失败" + e.getMessage());
                    }
                });
    }

    /**
     * 通过物理卡获取authCode，再通过authCode发起支付
     *
     * @param physicalCardUid
     * @param memberTypeCardNo
     * @param totalAmount
     * @param operator
     */
    public void payAuthCode(String physicalCardUid,
                            String memberTypeCardNo,
                            String totalAmount,
                            String operator) {
        // Same flow as the member overload, but the auth code comes from a physical card uid,
        // optionally narrowed by memberTypeCardNo, and the uid travels with the payment. For LNG,
        // CNG or LPG gas types it pays at once. The locked-discount step is only the split-plan
        // test. A failed lookup also drops the lock selection.
        HashMap<String, Object> hashMap = new HashMap<>();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        hashMap.put("random", String.valueOf(new Random().nextInt()));
        hashMap.put("appId", operatorInfo.appId);

        hashMap.put("physicalCardUid", physicalCardUid);
        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            hashMap.put("memberTypeCardNo", memberTypeCardNo);
        }

        if (operatorInfo != null && operatorInfo.iSSm() && !TextUtils.isEmpty(operatorInfo.getMerchantCode())) {
            hashMap.put("shopNo", operatorInfo.getMerchantCode());
        }
        String sign = SignUtils.getParametersToString1(hashMap, operatorInfo.key);
        hashMap.put("sign", sign);

        ApiFactory.getInstance()
                .getMemberApi()
                .payAuthCode(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.succeed()) {
                            PayRequest payRequest = new PayRequest();
                            payRequest.authCode = baseInfo.payAuthCode;
                            payRequest.operatorId = operator;
                            payRequest.totalAmount = NumTool.formatByTwo(totalAmount);
                            payRequest.physicalCardUid = physicalCardUid;
                            String oilsType = "";
                            boolean isExistGasCard = false;
                            // Gas type is derived as in the member overload: a classify oilsType
                            // of "2", a held card of type 6, 7 or 8, and the first of LNG, CNG or
                            // LPG found in oilsInfoCode.
                            if (selectOilGun != null && "2".equals(selectOilGun.getClassifyItem().getOilsType())) {
                                for (int i = 0; i < getUserTypeCardList().size(); i++) {
                                    if (getUserTypeCardList().get(i) != null &&
                                            ("6".equals(getUserTypeCardList().get(i).oilsType)
                                                    || "7".equals(getUserTypeCardList().get(i).oilsType)
                                                    || "8".equals(getUserTypeCardList().get(i).oilsType))) {
                                        isExistGasCard = true;
                                        break;
                                    }
                                }

                                if (isExistGasCard) {
                                    if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LNG")) {
                                        oilsType = "6";
                                    } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("CNG")) {
                                        oilsType = "7";
                                    } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LPG")) {
                                        oilsType = "8";
                                    }
                                }
                            }
                            if ("6".equals(oilsType) || "7".equals(oilsType) || "8".equals(oilsType)) {
                                if (cardDetailsBean != null && cardDetailsBean.getActivityId() == 789) {
                                    oilCardId = cardDetailsBean.getCardNo();
                                }
                                pay(payRequest);
                                return;
                            }
                            if (doRechargeDiscount != null) {
                                double disAmt = 0;
                                if (cardDetailsBean != null) {
                                    disAmt = BigDecimalUtils.subtractDouble(cardDetailsBean.getRechargeAmt(), cardDetailsBean.getConsumeAmt(), 2);
                                }
                                if (doRechargeDiscount.getMix() == 1 && disAmt > 0 && disAmt < payRequest.totalAmount) {
                                    getView().toLockScanPay();
                                    return;
                                }
                            } else {
                                // For an activity 789 card without secondary-card payment, the uid
                                // is removed, so obtainPayRequestData leaves physicalCardUid out
                                // and sends only the card number in oilCardId as memberTypeCardNo.
                                if (cardDetailsBean != null && cardDetailsBean.getActivityId() == 789) {
                                    oilCardId = cardDetailsBean.getCardNo();
                                    if (!secondaryCardPay) {
                                        payRequest.physicalCardUid = "";
                                    }
                                }
                            }
                            pay(payRequest);
                        } else {
                            String msg = TextUtils.isEmpty(baseInfo.subMsg) ? baseInfo.msg : baseInfo.subMsg;
                            showToast(msg);
                            lockItems = null;
                            isSelectLockDiscount = false;
                        }
                    }
                });
    }

    public void getMemberByCardUid(String physicalCardUid, String pwd) {
        // Looks up the member behind a physical card and passes it to the view with the caller's
        // password unchanged. A failure toasts subMsg, or msg when subMsg is empty.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        params.put("physicalCardUid", physicalCardUid);
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance().getMemberApi()
                .getMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo result) {
                        if (result.succeed() && result.member != null) {
                            getView().getMemberByCardUidSuccess(result.member, pwd);
                        } else {
                            showToast(TextUtils.isEmpty(result.subMsg) ? result.msg : result.subMsg);
                        }
                    }
                });
    }

    /**
     * Turns the identity from getOpenIdByAuthCode into a member, then chooses how to pay. iSSm
     * operators check the club card balance through getClubMemberList. Gas stations with a pump go
     * through getUserTypeCardList. Others use the member's totalBalance. A failed reply, a missing
     * member or an error all end in a plain pay.
     */
    public void getMemberByPayCode(PayRequest payRequest, String userIdentity, boolean isWxPayCode) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        // shopNo takes the place of merchantCode. isWxPayCode decides whether the identity is sent
        // as openId or as userId.
        params.put("shopNo", operatorInfo.merchantCode);
        params.remove("merchantCode");
        if (isWxPayCode) {
            params.put("openId", userIdentity);
        } else {
            params.put("userId", userIdentity);
        }
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance().getMemberApi()
                .getMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo result) {
                        if (result.succeed() && result.member != null) {
                            if (XjlApp.app.mGreenDB.queryLatestOperator().iSSm()){
                                getClubMemberList(payRequest,result.member.memberId);
                                return;
                            }
                            if (selectOilGun != null && XjlApp.app.mGreenDB.queryLatestOperator().iSGasStation()) {
                                getUserTypeCardList(payRequest, result.member.memberId);
                            } else {
                                // The payment is split only when the balance is positive but
                                // short. Example: balance 30 with total 100 gives mixedPay taking
                                // 30 from the balance. A balance of 150, or of 0, gives a plain
                                // pay.
                                double memberTotalAmt = result.member.totalBalance;
                                if (memberTotalAmt > 0 && payRequest.totalAmount > memberTotalAmt) {
                                    mixedPay(payRequest, memberTotalAmt);
                                } else {
                                    pay(payRequest);
                                }
                            }
                        } else {
                            pay(payRequest);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pay(payRequest);
                    }
                });
    }

    //查询会员卡余额，余额不足时发起混合支付
    public void getClubMemberList(PayRequest payRequest,long memberId){
        // Uses the first member card returned, with the same positive-but-short rule as
        // getMemberByPayCode. An empty or failed reply, or an error, pays normally.
        HashMap<String,String> map = initParameters();
        map.put("memberId",memberId+"");
        putSign(map);
        ApiFactory.getInstance()
                .getMemberApi()
                .merchantCardMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<BasePageInfo<MemberBeanInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MemberBeanInfo> memberBasePageInfo) {
                        if (memberBasePageInfo.succeed()){
                            List<MemberBeanInfo> items = memberBasePageInfo.items;
                            if (ListTool.isNotEmpty(items)){
                                MemberBeanInfo info = items.get(0);
                                double totalMoney = info.totalBalance;
                                if (totalMoney > 0 && payRequest.totalAmount > totalMoney) {
                                    mixedPay(payRequest, totalMoney);
                                } else {
                                    pay(payRequest);
                                }
                                return;
                            }

                        }
                        pay(payRequest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pay(payRequest);
                    }
                });
    }

    public void getUserTypeCardList(PayRequest payRequest, long memberId) {
        // Loads the member's cards with status 1 and picks which card pays and whether the amount
        // is split. It is reached from getMemberByPayCode only when selectOilGun is set, which the
        // selectOilGun dereference after the loop relies on.
        showLoading();
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, Object> parameters = new HashMap<>(8);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        parameters.put("memberId", memberId);
        parameters.put("status", 1);
        String sign = SignUtils.getParametersToString1(parameters, operatorInfo.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance()
                .getPayApi()
                .getUserTypeCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo result) {
                        // Selections are reset before the reply is read, so a card picked for an
                        // earlier member is not sent.
                        closeLoading();
                        oilCardId = "";
                        currencyCardCode = "";
                        typeCardList = null;
                        cardList.clear();
                        currencyCardDetails = null;
                        if (result.succeed()) {
                            List<UserTypeCardListInfo.ItemsBean> items = result.items;
                            if (items != null) {
                                userTypeCardList.addAll(items);
                            }
                            if (items != null && items.size() > 0) {
                                // When several cards match, the last match wins for
                                // currencyCardDetails, oilCardId and typeCardList; cardList
                                // collects every naturalType match.
                                for (int i = 0; i < items.size(); i++) {
                                    UserTypeCardListInfo.ItemsBean bean = items.get(i);
                                    if ("4".equals(bean.oilsType)) {
                                        currencyCardCode = bean.cardNo;
                                        currencyCardDetails = bean;
                                    }
                                    if (selectOilGun != null && selectOilGun.classifyItem.oilsType.equals(bean.oilsType)) {
                                        oilCardId = bean.cardNo;
                                        typeCardList = items.get(i);
                                    }
                                    if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.classifyItem.naturalType) && selectOilGun.classifyItem.naturalType.equals(bean.oilsType)) {
                                        cardList.add(bean);
                                    }
                                }
                            }
                        }
                        double oilsTypeGunBal = 0;
                        if (typeCardList != null) {
                            oilsTypeGunBal = NumTool.formatByTwo(typeCardList.totalBalance);
                        }
                        double nature_oilsTypeBal = 0;
                        if (cardList != null && cardList.size() > 0) {
                            nature_oilsTypeBal = NumTool.formatByTwo(cardList.get(0).totalBalance);
                        }
                        double currencyPrice = 0;
                        if (currencyCardDetails != null) {
                            currencyPrice = NumTool.formatByTwo(currencyCardDetails.totalBalance);
                        }

                        // LNG, CNG or LPG in oilsInfoCode switches the balance test to the first
                        // naturalType card in cardList; other fuels use the pump-type card.
                        String oilsType = "";
                        if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LNG")) {
                            oilsType = "6";
                        } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("CNG")) {
                            oilsType = "7";
                        } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LPG")) {
                            oilsType = "8";
                        }
                        // Same four cases as the branch below, using the naturalType card's
                        // balance.
                        if ("6".equals(oilsType) || "7".equals(oilsType) || "8".equals(oilsType)) {
                            if (payRequest.totalAmount > nature_oilsTypeBal) {
                                if (nature_oilsTypeBal == 0 && currencyPrice > 0 && currencyPrice < payRequest.totalAmount) {
                                    oilCardId = currencyCardDetails.cardNo;
                                    mixedPay(payRequest, currencyPrice);
                                    return;
                                } else if (nature_oilsTypeBal < payRequest.totalAmount && currencyPrice > payRequest.totalAmount) {
                                    oilCardId = currencyCardDetails.cardNo;
                                } else if (nature_oilsTypeBal > 0 && currencyPrice < payRequest.totalAmount) {
                                    oilCardId = cardList.get(0).cardNo;
                                    mixedPay(payRequest, nature_oilsTypeBal);
                                    return;
                                } else if (nature_oilsTypeBal == 0 && currencyPrice > 0) {
                                    oilCardId = currencyCardDetails.cardNo;
                                }
                            }
                        } else {
                            // Nothing changes when the pump-type card covers the total. Otherwise,
                            // with a total of 100: card 0 and type-4 card 50 gives mixedPay of 50
                            // from the type-4 card. Card 0 and type-4 card 150 pays in full with
                            // the type-4 card. Card 30 and type-4 card 0 gives mixedPay of 30 from
                            // the pump card. When no case matches, oilCardId keeps the loop's
                            // choice.
                            if (payRequest.totalAmount > oilsTypeGunBal) {

                                if (oilsTypeGunBal == 0 && currencyPrice > 0 && currencyPrice < payRequest.totalAmount) {
                                    oilCardId = currencyCardDetails.cardNo;
                                    mixedPay(payRequest, currencyPrice);
                                    return;
                                } else if (oilsTypeGunBal < payRequest.totalAmount && currencyPrice > payRequest.totalAmount) {
                                    oilCardId = currencyCardDetails.cardNo;
                                } else if (oilsTypeGunBal > 0 && currencyPrice < payRequest.totalAmount) {
                                    oilCardId = typeCardList.cardNo;
                                    mixedPay(payRequest, oilsTypeGunBal);
                                    return;
                                } else if (oilsTypeGunBal == 0 && currencyPrice > 0) {
                                    oilCardId = currencyCardDetails.cardNo;
                                }
                            }
                        }
                        // Reached when no split was chosen; oilCardId, possibly empty, goes out as
                        // memberTypeCardNo.
                        pay(payRequest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Chooses oilCardId ahead of a payment. For the card-swipe collection type it fetches the
     * physical card and keeps its number when cardType is "0". For any other non-empty type it
     * loads the member's cards with the matching of getUserTypeCardList, but only records the
     * selections and sends no payment. An empty payCashType only clears oilCardId.
     */
    public void setOilCardId(long memberId) {
        oilCardId = "";
        showLoading();
        if (!TextUtils.isEmpty(payCashType)) {
            //刷卡支付
            if (UIUtils.getString(R.string.text_collect_type3).equals(payCashType)) {
                String physicalCardUid = getPhysicalCardUid();
                if (!TextUtils.isEmpty(physicalCardUid)) {
                    HashMap<String, String> params = initParameters();
                    params.put("physicalCardUid", physicalCardUid);
                    if (TextUtils.isEmpty(physicalCardUid)) {
                        return;
                    }
                    putSign(params);
                    ApiFactory.getInstance().getOilApi()
                            .getPhysicalCardDetails(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<OilPhysicalCardDetailsBean>() {
                                @Override
                                public void onNext(OilPhysicalCardDetailsBean orderDetailInfo) {
                                    closeLoading();
                                    if (orderDetailInfo.succeed()) {
                                        if (orderDetailInfo.getCardType().equals("0"))
                                            oilCardId = orderDetailInfo.getCardNo();
                                    } else {
                                        showToast(orderDetailInfo.msg);
                                    }
                                }
                            });
                }
            } else {
                OperatorInfo operatorInfo = queryLatestOperator();
                HashMap<String, Object> parameters = new HashMap<>(8);
                parameters.put("random", String.valueOf(new Random().nextInt()));
                parameters.put("appId", operatorInfo.appId);
                parameters.put("memberId", memberId);
                parameters.put("status", 1);
                String sign = SignUtils.getParametersToString1(parameters, operatorInfo.key);
                parameters.put("sign", sign);
                ApiFactory.getInstance()
                        .getPayApi()
                        .getUserTypeCardList(parameters)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                            @Override
                            public void onNext(UserTypeCardListInfo result) {
                                closeLoading();
                                oilCardId = "";
                                currencyCardCode = "";
                                typeCardList = null;
                                cardList.clear();
                                if (result.succeed()) {
                                    List<UserTypeCardListInfo.ItemsBean> items = result.items;
                                    if (items != null) {
                                        userTypeCardList.addAll(items);
                                    }
                                    if (items != null && items.size() > 0) {
                                        for (int i = 0; i < items.size(); i++) {
                                            UserTypeCardListInfo.ItemsBean bean = items.get(i);
                                            if ("4".equals(bean.oilsType)) {
                                                currencyCardCode = bean.cardNo;
                                                currencyCardDetails = bean;
                                            }

                                            if (selectOilGun != null && selectOilGun.classifyItem.oilsType.equals(bean.oilsType)) {
                                                typeCardList = items.get(i);
                                                oilCardId = bean.cardNo;
                                            }

                                            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.classifyItem.naturalType) && selectOilGun.classifyItem.naturalType.equals(bean.oilsType)) {
                                                cardList.add(bean);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                closeLoading();
                                showToast(e.getMessage());
                            }
                        });
            }
        }
        // These two statements run right after the request is started, not after its reply. The
        // card request has already copied physicalCardUid into its parameters.
        closeLoading();
        physicalCardUid = "";
    }

    /**
     * 查询收银优惠信息；无会员且非支付宝/微信支付时直接回调空结果
     */
    public void getCashierDiscountInfo(String payPrice, String unDiscountAmount, String memberId, String payType, String payTypeData) {
        // A memberId of at most one character, such as "" or "0", counts as no member. In that
        // case only payType "3" or "4" continues, sending the fixed buyerUserId value shown
        // instead of memberId; other types get a null result at once. A null memberId becomes the
        // text "null", which is long enough to be sent as a member id.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        params.put("payPrice", payPrice);
        params.put("unDiscountAmount", unDiscountAmount);
        if (("" + memberId).length() <= 1) {
            if (!payType.equals("3") && !payType.equals("4")) {
                getView().getCashierDiscountInfoSuccess(null, payTypeData);
                return;
            }
            params.put("buyerUserId", "abc");
        } else {
            params.put("memberId", memberId);
        }
        params.put("payType", payType);
        if (!TextUtils.isEmpty(goodsDiscountDetails)) {
            params.put("goodsDetail", goodsDiscountDetails);
        }
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance()
                .getPayApi()
                .getCashierDiscountInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CashierDiscountInfo>() {
                    @Override
                    public void onNext(CashierDiscountInfo discountInfo) {
                        // A failed reply also reaches the view, as a null result, so the view can
                        // continue without a discount.
                        if (discountInfo.succeed()) {
                            getView().getCashierDiscountInfoSuccess(discountInfo, payTypeData);
                        } else {
                            getView().getCashierDiscountInfoSuccess(null, payTypeData);
                        }
                    }
                });
    }

    public void getDiscountInfo(String payPrice, String unDiscountAmount, String memberId, String payType, String payTypeData) {
        // Same request as getCashierDiscountInfo but without the no-member shortcut: memberId is
        // always sent as given. The result goes to getDiscountInfoSuccess, and it is null when the
        // reply fails.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        params.put("payPrice", payPrice);
        params.put("unDiscountAmount", unDiscountAmount);
        params.put("memberId", memberId);
        params.put("payType", payType);
        if (!TextUtils.isEmpty(goodsDiscountDetails)) {
            params.put("goodsDetail", goodsDiscountDetails);
        }
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance()
                .getPayApi()
                .getCashierDiscountInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CashierDiscountInfo>() {
                    @Override
                    public void onNext(CashierDiscountInfo discountInfo) {
                        if (discountInfo.succeed()) {
                            getView().getDiscountInfoSuccess(discountInfo, payTypeData);
                        } else {
                            getView().getDiscountInfoSuccess(null, payTypeData);
                        }
                    }
                });
    }

    /**
     * 查询会员充值锁定优惠列表，手动改价时返回空列表
     */
    public void getMemberRechargeDiscountList(String memberId, String oilsType) {
        // Asks for the member's active locked recharge offers. oilsType "3" is sent when the last
        // card lookup matched neither a pump-type card nor a naturalType card; otherwise the
        // caller's oilsType is sent. With a manual discount in place, the view gets an empty list
        // and nothing is sent.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        params.put("memberId", memberId);
        params.put("status", "1");
        if (typeCardList == null && (cardList == null || cardList.size() == 0)) {
            params.put("oilsType", "3");
        } else {
            params.put("oilsType", oilsType);
        }
        params.remove("merchantCode");
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        if (!StringUtil.isEmpty(manualAmt)) {
            getView().getMemberRechargeDiscountList(new ArrayList<>());
            return;
        }
        ApiFactory.getInstance()
                .getPayApi()
                .memberRechargeDiscountList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LockActivityPayEntity>() {
                    @Override
                    public void onNext(LockActivityPayEntity entity) {
                        if (entity.succeed()) {
                            getView().getMemberRechargeDiscountList(entity.getItems());
                        } else {
                            showToast("当前网络问题请求失败!请重试!");
                        }
                    }
                });
    }

    /**
     * 查询会员对应油品卡余额
     */
    public void getUserCardPriceList(long memberId) {
        // Reloads the member's cards with the same matching as getUserTypeCardList and reports the
        // pump-type card's balance and name to the view, or 0 and null when nothing matches.
        // Unlike getUserTypeCardList, it does not reset currencyCardDetails, so an earlier type-4
        // card stays when the new reply has none.
        showLoading();
        typeCardList = null;
        cardList.clear();
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, Object> parameters = new HashMap<>(8);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        parameters.put("memberId", memberId);
        parameters.put("status", 1);
        String sign = SignUtils.getParametersToString1(parameters, operatorInfo.key);
        parameters.put("sign", sign);
        ApiFactory.getInstance()
                .getPayApi()
                .getUserTypeCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo result) {
                        closeLoading();
                        oilCardId = "";
                        currencyCardCode = "";
                        String cardName = null;
                        typeCardList = null;
                        cardList.clear();
                        double cardBalance = 0;
                        if (result.succeed()) {
                            List<UserTypeCardListInfo.ItemsBean> items = result.items;
                            if (items != null) {
                                userTypeCardList.addAll(items);
                            }
                            if (items != null && items.size() > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    UserTypeCardListInfo.ItemsBean bean = items.get(i);
                                    if ("4".equals(bean.oilsType)) {
                                        currencyCardCode = bean.cardNo;
                                        currencyCardDetails = bean;
                                    }

                                    if (selectOilGun != null && selectOilGun.classifyItem.oilsType.equals(bean.oilsType)) {
                                        typeCardList = items.get(i);
                                        oilCardId = bean.cardNo;
                                        cardName = bean.cardName;
                                        cardBalance = NumTool.formatByTwo(bean.totalBalance);
                                    }

                                    if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.classifyItem.naturalType) && selectOilGun.classifyItem.naturalType.equals(bean.oilsType)) {
                                        cardList.add(bean);
                                    }
                                }
                            }
                        }
                        getView().getMemberCardPriceSuccess(cardBalance, cardName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Callbacks for the checkout screen. Every request in this presenter observes on the main
     * thread, so the calls made from reply handlers arrive there.
     */
    public interface IConsumeView extends IView {
        void onBankCouponConsume();

        void onCouponConsumeSuccess(ArrayList<CouponListInfo> list);

        /**
         * memberBeanInfo is non-null only from cashPay, and only when cashPay's caller passed one.
         */
        void onPay(String outTradeNo, MemberBeanInfo memberBeanInfo);

        /**
         * Called with true and the order JSON once the order reports SUCCESS, and with false and
         * the latest order JSON on each poll after the 40th.
         */
        void onPayQuery(boolean isPaySucceed, String result, String outTradeNo);

        void getMemberSuccess(MemberBeanInfo memberBeanInfo);

        void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean data, String cardInfo);

        void onUpdateStatusForApp(String mOrderFoodJson);

        void getOilSuccess();

        void getFailOilGun();

        void getCustomPaySuccess();

        void getMemberInfoDetailsSuccess(MemberBeanInfo object, String outTradeNo);

        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean response);

        void getDiscountInfoSuccess(CashierDiscountInfo discountInfo, String payType);

        void getCashierDiscountInfoSuccess(CashierDiscountInfo discountInfo, String payType);

        void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> lockItems);

        /**
         * price is the card balance after NumTool.formatByTwo. getUserCardPriceList passes the
         * card name as the second argument.
         */
        void getMemberCardPriceSuccess(double price, String cardCode);

        void toLockScanPay();

        void getMemberByCardUidSuccess(MemberBeanInfo member, String pwd);

        void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> secondaryCardDataList);
    }

    /**
     * Polls the order status for outTradeNo until it reports SUCCESS or the subscription is
     * disposed. repeat resubscribes after each reply, and retryWhen resubscribes after each error
     * once a timer of mDelay seconds has run. The delay step holds each reply back before it is
     * passed on. Every unsuccessful poll after the 40th is also reported to the view as a failure,
     * and polling continues.
     */
    public void payQuery(final String outTradeNo) {
        HashMap<String, String> params = initParameters();
        params.put("outTradeNo", outTradeNo);
        putSign(params);

        Disposable disposable = ApiFactory.getInstance().getPayApi().payQueryV1(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) {
                        // repeat() and retryWhen() subscribe again after every response and after
                        // every error, so this runs once per poll.
                        mQueryCount++;
                        LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                        LogUtils.i("mQueryCount:" + mQueryCount);
                        // A success already recorded, by this loop or by a payment reply, ends the
                        // loop before another request goes out.
                        if (isPaySucceed) {
                            disposable.dispose();
                            disposePreauthQuery();
                            return;
                        }
                        // After 20 polls mDelay becomes 2. The retry timer reads the field again
                        // on each error, but the delay step received its value when the chain was
                        // built.
                        if (mQueryCount > 20 && mDelay != 2) {
                            mDelay = 2;
                        }
                    }
                })
                .doOnNext(new Consumer<OrderDetailInfo>() {
                    @Override
                    public void accept(OrderDetailInfo orderDetailInfo) {
                        LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                        Log.d(TAG, "loopSequence doOnNext: " + orderDetailInfo);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                        LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                    }
                })
                .delay(mDelay, TimeUnit.SECONDS, false)
                .subscribeOn(Schedulers.io())
                .repeat()
                .retryWhen(errors -> errors.flatMap(throwable -> Observable.timer(mDelay, TimeUnit.SECONDS)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailInfo>() {
                    @Override
                    public void accept(OrderDetailInfo orderDetailInfo) {
                        LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                        // Only the orderStatus "SUCCESS" counts as paid; any other status leaves
                        // the loop running.
                        isPaySucceed = "SUCCESS".equals(orderDetailInfo.orderStatus);
                        if (isPaySucceed) {
                            mNewSi_pay = NewSi_Pay.create(orderDetailInfo);
                            disposePreauthQuery();
                            if (isViewAttached()) {
                                closeLoading();
                                String json = ApiFactory.getInstance().getGson().toJson(orderDetailInfo);
                                getView().onPayQuery(isPaySucceed, json, outTradeNo);
                            }
                            return;
                        }

                        if (mQueryCount > 40 && isViewAttached()) {
                            String json = ApiFactory.getInstance().getGson().toJson(orderDetailInfo);
                            getView().onPayQuery(false, json, outTradeNo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                    }
                });
        // Added to the composite so disposePreauthQuery can end the loop.
        mCompositeDisposable.add(disposable);
    }

    public void customToPay(int customPayId,
                            String totalAmount,
                            String unDiscountAmount,
                            String operator,
                            String name,
                            String payType,
                            long memberId) {
        // Pays through a merchant-defined payment method identified by customPayId. Parameters
        // follow cashPay's rules, except that memberId is always sent (0 as "0") and a manual
        // discount goes out as adjustDiscountAmt with manualDiscount "true". On success a receipt
        // OrderDetailInfo is built from the arguments plus the reply's receipt, discount and point
        // amounts.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        final String outTradeNo = createOutTradeNo();
        params.put("customPayId", customPayId + "");
        params.put("outTradeNo", outTradeNo);
        params.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(unDiscountAmount)) {
            params.put("unDiscountAmount", unDiscountAmount);
        }
        if (!TextUtils.isEmpty(goodsDetailArray)) {
            params.put("goodsDetail", goodsDetailArray);
        }
        if (!TextUtils.isEmpty(goodsDetailArray) && queryLatestOperator().iSGasStation()) {
            params.put("orderSource", "20");
        } else {
            params.put("orderSource", "2");
        }
        params.put("memberId", String.valueOf(memberId));
        // Two operator lookups: operatorInfo supplies the signing key and operatorInfo1 the
        // station and store rules.
        OperatorInfo operatorInfo1 = queryLatestOperator();
        if (operatorInfo1.iSGasStation()) {
            if (operatorInfo1.isStore()) {
                if (!TextUtils.isEmpty(operator)) {
                    params.put("operatorId", operator);
                }
            } else {
                params.put("operatorId", operatorInfo1.getOperatorId());
            }

            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                params.put("terminalId", selectOilGun.oilGunNum);
                params.put("terminalName", selectOilGun.oilGunNum + "号枪");
            }
        } else {
            params.put("orderSource", "2");
            if (!isStore()) {
                params.put("operatorId", operatorInfo1.getOperatorId());
            }
        }
        if (!TextUtils.isEmpty(manualAmt)) {
            params.put("adjustDiscountAmt", manualAmt);
            params.put("manualDiscount", "true");
        }

        String goodsDetailJson = params.get("goodsDetail");
        // Same weight-times-price check as in pay, with a margin of 3. The manual amount counts as
        // already discounted.
        if (!TextUtils.isEmpty(goodsDetailJson) &&
                !TextUtils.isEmpty(totalAmount)) {
            List<OilDetailsInfo> oilDetailsInfoList = new Gson().fromJson(goodsDetailJson, new TypeToken<List<OilDetailsInfo>>() {
            }.getType());
            if (oilDetailsInfoList != null) {
                OilDetailsInfo oilDetailsInfo = oilDetailsInfoList.get(0);
                if (oilDetailsInfo != null && !TextUtils.isEmpty(oilDetailsInfo.goodsWeight)) {
                    String curTotalAmt = BigDecimalUtils.multiply(oilDetailsInfo.goodsWeight, String.valueOf(oilDetailsInfo.price), 2);
                    String diff = BigDecimalUtils.subtract(curTotalAmt, totalAmount, 2);
                    String disDiff = "";
                    if (!TextUtils.isEmpty(manualAmt)) {
                        String payTotalAmt = BigDecimalUtils.add(Double.valueOf(Double.parseDouble(totalAmount)), Double.valueOf(Double.parseDouble(manualAmt)), 2);
                        disDiff = BigDecimalUtils.subtract(curTotalAmt, payTotalAmt, 2);
                    }

                    double diffAmt = !TextUtils.isEmpty(manualAmt) ? Double.parseDouble(disDiff) : Double.parseDouble(diff);
                    if (3 < diffAmt) {
                        showToast("检测到当前收款支付金额异常!请重新收款!");
                        lockItems = null;
                        isSelectLockDiscount = false;
                        typeCardList = null;
                        cardList.clear();
                        currencyCardCode = "";
                        currencyCardDetails = null;
                        return;
                    }
                }
            }
        }


        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // Signed last, so every field above is covered by the signature.
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance()
                .getMemberApi()
                .customPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayDetailsInfo>() {
                    @Override
                    public void onNext(CustomPayDetailsInfo orderDetailInfo) {
                        closeLoading();
                        isPaySucceed = orderDetailInfo.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                OrderDetailInfo info = new OrderDetailInfo();
                                info.setTotalAmount(SomeUtils.keepTwoSecimalDou(totalAmount));
                                info.payType = payType;
                                info.outTradeNo = outTradeNo;
                                info.operatorName = name;
                                info.operatorId = operator;
                                info.merchantCode = queryLatestOperator().merchantCode;
                                info.merchantName = queryLatestOperator().merchantName;
                                info.receiptAmount = orderDetailInfo.getReceiptAmount();
                                info.discountAmount = orderDetailInfo.getDiscountAmount();
                                info.orderGivePoint = String.valueOf(orderDetailInfo.getOrderGivePoint());
                                info.payTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                                if (!TextUtils.isEmpty(mOrderRemark)) {
                                    info.orderRemark = mOrderRemark;
                                }
                                info.outTradeNo = outTradeNo;
                                mNewSi_pay = NewSi_Pay.create(info);
                                getView().onPay(outTradeNo, null);
                            }
                        } else {
                            if (!UIUtils.isEmpty(orderDetailInfo.subMsg)) {
                                showToast(orderDetailInfo.subMsg);
                            } else {
                                showToast(orderDetailInfo.msg);
                            }
                        }
                        // goodsDetailArray is cleared after any reply, success or failure; only a
                        // transport error leaves it set.
                        goodsDetailArray = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("自定义支付失败!" + e.getMessage());
                    }
                });
    }

    public void getMember(String memberId) {
        // Fetches a member by id, with merchantCode removed, and passes the member object from the
        // reply to the view unchanged.
        HashMap<String, String> params = initParameters();
        params.remove("merchantCode");
        params.put("memberId", memberId);
        putSign(params);
        ApiFactory.getInstance()
                .getMemberApi()
                .getMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberBeanInfo) {
                        getView().getMemberSuccess(memberBeanInfo.member);
                    }
                });
    }

    public void getGasolineList() {
        // Requests the first page of up to 100 oil entries. A successful reply with at least one
        // item calls getOilSuccess; anything else calls getFailOilGun.
        HashMap<String, String> params = initParameters();
        params.put("currentPage", "1");
        params.put("pageSize", "100");
        putSign(params);
        ApiFactory.getInstance()
                .getOilApi()
                .getOilList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlShhtPresenter<IConsumeView>.XjlObserver<BasePageInfo<OilClassifyItem>>() {
                    @Override
                    public void onNext(BasePageInfo<OilClassifyItem> orderDetailInfo) {
                        if (orderDetailInfo.isSucceed() && orderDetailInfo != null &&
                                orderDetailInfo.items != null && orderDetailInfo.items.size() > 0) {
                            getView().getOilSuccess();
                        } else {
                            getView().getFailOilGun();
                        }

                    }
                });
    }

    public void getGiftCardDetails(final String cardNo) {
        // Looks a gift card up by its physical card number, with merchantCode dropped from the
        // signed map. The view receives the detail together with the number it asked about, and a
        // failure toasts subMsg.
        showLoading();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        if (params.containsKey("merchantCode")) {
            params.remove("merchantCode");
        }
        params.put("physicalCardNo", cardNo);
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance()
                .getMemberApi()
                .getGiftCardDetail(params)
                .subscribeOn(Schedulers.io())  //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程中执行
                .subscribe(new ApiObserver<GiftCardTypeDetailsInfo>() {
                    @Override
                    public void onNext(GiftCardTypeDetailsInfo loginInfo) {
                        closeLoading();
                        if (loginInfo != null && loginInfo.succeed()) {
                            getView().getGiftCardDetails(loginInfo.getDetail(), cardNo);
                        } else {
                            showToast(loginInfo.subMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    /**
     * 礼品卡消费
     *
     * @param memberTypeCardNo
     * @param totalAmount
     * @param operator
     * @param name
     */
    public void toPayGiftCardPay(String memberTypeCardNo,
                                 String totalAmount,
                                 String operator,
                                 String name,
                                 String payType,
                                 String discountAmount) {
        // Charges a gift card through the customPay endpoint, sending memberTypeCardNo instead of
        // customPayId. orderSource and operator follow the same rules as cashPay. The
        // discountAmount argument, not manualAmt, is sent as the manual discount. The success
        // receipt is built as in customToPay, with the caller's payType.
        showLoading();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        final String outTradeNo = createOutTradeNo();
        params.put("memberTypeCardNo", memberTypeCardNo);
        params.put("outTradeNo", outTradeNo);
        params.put("totalAmount", totalAmount);
        if (!TextUtils.isEmpty(goodsDetailArray)) {
            params.put("goodsDetail", goodsDetailArray);
        }
        if (!TextUtils.isEmpty(goodsDetailArray) && queryLatestOperator().iSGasStation()) {
            params.put("orderSource", "20");
        } else {
            params.put("orderSource", "2");
        }

        OperatorInfo operatorInfo1 = queryLatestOperator();
        if (operatorInfo1.iSGasStation()) {
            if (operatorInfo1.isStore()) {
                if (!TextUtils.isEmpty(operator)) {
                    params.put("operatorId", operator);
                }
            } else {
                params.put("operatorId", operatorInfo1.getOperatorId());
            }

            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                params.put("terminalId", selectOilGun.oilGunNum);
                params.put("terminalName", selectOilGun.oilGunNum + "号枪");
            }
        } else {
            params.put("orderSource", "2");
            if (!isStore()) {
                params.put("operatorId", operatorInfo1.getOperatorId());
            }
        }

        if (!TextUtils.isEmpty(discountAmount)) {
            params.put("discountAmount", discountAmount);
            params.put("manualDiscount", "true");
        }

        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance()
                .getMemberApi()
                .customPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayDetailsInfo>() {
                    @Override
                    public void onNext(CustomPayDetailsInfo orderDetailInfo) {
                        closeLoading();
                        isPaySucceed = orderDetailInfo.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                OrderDetailInfo info = new OrderDetailInfo();
                                info.setTotalAmount(SomeUtils.keepTwoSecimalDou(totalAmount));
                                info.payType = payType;
                                info.outTradeNo = outTradeNo;
                                info.operatorName = name;
                                info.operatorId = operator;
                                info.merchantCode = queryLatestOperator().merchantCode;
                                info.merchantName = queryLatestOperator().merchantName;
                                info.receiptAmount = orderDetailInfo.getReceiptAmount();
                                info.discountAmount = orderDetailInfo.getDiscountAmount();
                                info.orderGivePoint = String.valueOf(orderDetailInfo.getOrderGivePoint());
                                info.payTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                                if (!TextUtils.isEmpty(mOrderRemark)) {
                                    info.orderRemark = mOrderRemark;
                                }
                                info.outTradeNo = outTradeNo;
                                mNewSi_pay = NewSi_Pay.create(info);
                                getView().onPay(outTradeNo, null);
                            }
                        } else {
                            if (!UIUtils.isEmpty(orderDetailInfo.subMsg)) {
                                showToast(orderDetailInfo.subMsg);
                            } else {
                                showToast(orderDetailInfo.msg);
                            }
                        }
                        goodsDetailArray = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("自定义支付失败!" + e.getMessage());
                    }
                });
    }

    public void saveLog(String requestData) {
        // Uploads requestData with the app version to the order-log endpoint, signed with the
        // operator key. The reply is ignored, and errors get only the base observer's handling.
        HashMap<String, String> map = new HashMap<String, String>();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("appId", operatorInfo.getAppId());
        map.put("random", new Random().nextInt() + "");
        map.put("requestData", requestData);
        map.put("appVersion", SystemUtils.getVersionName(XjlApp.app));

        String sign = SignUtils.getParametersToString1(map, operatorInfo.key);
        map.put("sign", sign);
        ApiFactory.getInstance()
                .getPayApi()
                .SaveLaKaLaOrderLog(map)
                .subscribeOn(Schedulers.io())  //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程中执行
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo loginInfo) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Variant used after a payment has finished. It sends the same per-coupon requests as the
     * other overload, counted with consumeCount. When the counted reply is successful, it opens
     * PaySucceedActivity with netInfoJson instead of calling the view. Its plain Observer does
     * nothing on error, so a failed request is silent and does not advance the counter.
     */
    public void couponConsume(ArrayList<CouponListInfo> list, final String orderNo, String netInfoJson) {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        consumeCount = 0;
        ArrayList<CouponListInfo> consumeList = new ArrayList<>();
        for (CouponListInfo info : list) {
            HashMap<String, String> map = initParameters();
            String couponNo = info.getCouponNo();
            double myDiscountAmount = info.getMyDiscountAmount();
            map.put("consumeSource", "2");

            map.put("couponNo", couponNo);
            map.put("orderNo", orderNo);
            map.put("discountAmt", String.valueOf(SomeUtils.keepTwoSecimalStr(myDiscountAmount)));
            map.put("operatorId", operatorInfo.operatorId);
            putSign(map);
            ApiFactory.getInstance().getMarketingApi()
                    .consume(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CouponListInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CouponListInfo info) {
                            if (info.succeed()) {
                                //会员消费刷新数据显示
                                CommonEventBus.post(new CommonEvent<>("event_consumed_on_member"));
                                consumeList.add(info);
                                if (consumeCount == list.size() - 1) {
                                    // Started from the application context, with netInfoJson
                                    // passed through unchanged.
                                    PaySucceedActivity.jumpTo(XjlApp.getApplication(), netInfoJson, true);
                                }
                            }
                            consumeCount++;
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
