/*
 * Drives the member recharge screen. It loads the selectable merchants, fetches the marketing
 * rules for a member card, pre-creates a recharge order, and submits a recharge payment that
 * carries an authCode. Each request builds a parameter map, signs it with the latest operator's
 * key and runs on an io thread, and its result is delivered to the view on the Android main
 * thread. The caller can set the public selectOperatorId field before memberModify or pay to
 * change the operator id that is sent. Both the marketing query and pay write the inherited
 * isPaySucceed flag, which isPaySucceed() exposes.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeActivityBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RechargeLockPayPresenter extends XjlShhtPresenter<RechargeLockPayPresenter.IoilCardRechargeOrConsumeView> {
    /**
     * Holds the out-trade number generated by the most recent pay call; each pay replaces it.
     */
    private String mOutTradeNo;

    /**
     * 获取可选门店列表
     */
    public void requestMerchantList() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        // An operator whose role is anything but 0 gets no request and no view callback.
        if (operatorInfo.getRole() != 0) {
            return;
        }
        HashMap<String, String> params = initParameters();
        // Removes any merchantCode entry that initParameters supplied, so that key is neither
        // signed nor sent.
        params.remove("merchantCode");
        // The sign is computed over the map before it is added, so it never covers its own value.
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance().getMerchantApi().list(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<MerchantInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MerchantInfo> basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onGetMerchantList(basePageInfo.merchantList);
                            }
                        } else {
                            // The error text is msg, falling back to subMsg only when msg is
                            // empty.
                            getView().onGetMerchantListError(TextUtils.isEmpty(basePageInfo.msg) ? basePageInfo.subMsg : basePageInfo.msg);
                        }
                    }
                });
    }

    /**
     * 获取营销活动
     *
     * @param memberId
     * @param memberTypeCardNo
     */
    public void getMarketingActivities(String memberId, String memberTypeCardNo) {
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> params = new HashMap<>(8);
        // A fresh random int is added on each call, so two calls with the same member sign
        // different maps.
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", operatorInfo.appId);
        params.put("memberId", memberId);
        params.put("memberTypeCardNo", memberTypeCardNo);
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        putSign(params);
        ApiFactory.getInstance().getPayApi().getMarketing(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeActivityBean>() {
                    @Override
                    public void onNext(RechargeActivityBean rechargeActivityBean) {
                        closeLoading();
                        // Stores the outcome in the flag that pay also writes, so isPaySucceed()
                        // reports whichever of the two responses arrived last.
                        isPaySucceed = rechargeActivityBean.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                getView().onShowMarketingActivities(rechargeActivityBean.rechargeReturnActivityRule);
                            }
                        } else {
                            // Prefers subMsg and shows msg only when subMsg is empty; for example,
                            // subMsg "" and msg "x" shows "x".
                            if (!UIUtils.isEmpty(rechargeActivityBean.subMsg)) {
                                showToast(rechargeActivityBean.subMsg);
                            } else {
                                showToast(rechargeActivityBean.msg);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error this only closes the loading dialog, and the view gets no
                        // callback.
                        closeLoading();
                    }
                });

    }

    /**
     * 预生成充值单
     *
     * @param isRechargeMoney 是否传入充值金额
     * @param isRechargePaid  为 true 时渠道为 BANK，否则为 CASH
     */
    public void memberModify(boolean isRechargeMoney,
                             boolean isRechargePaid,
                             String memberId,
                             String memberTypeCardNo,
                             String totalAmount,
                             String id,
                             String remark,
                             String activityId,
                             String openId) {
        HashMap<String, String> params = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        params.put("merchantCode", id);
        params.put("memberId", memberId);
        params.put("memberTypeCardNo", memberTypeCardNo);
        params.put("tradeType", "NATIVE");
        // The HashMap keeps only the last value for a key, and orderSource is put again below as
        // "2", so "20" is never sent.
        params.put("orderSource", "20");
        params.put("activityId", activityId);
        params.put("orderType", "RECHARGE");
        // Each call generates a new outTradeNo, and unlike pay it does not store it in
        // mOutTradeNo.
        params.put("outTradeNo", createOutTradeNo());
        // A positive selectOperatorId from the caller takes precedence; 0 or a negative value
        // falls back to the logged-in operator's own id.
        if (selectOperatorId > 0) {
            params.put("operatorId", String.valueOf(selectOperatorId));
        } else {
            params.put("operatorId", operatorInfo.operatorId);
        }
        // A null, empty or whitespace-only openId such as "  " is replaced by memberId.
        if (openId == null || TextUtils.isEmpty(openId.trim())) {
            params.put("openId", memberId);
        } else {
            params.put("openId", openId);
        }
        if (isRechargePaid) {
            params.put("channel", "BANK");
        } else {
            params.put("channel", "CASH");
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        // Without isRechargeMoney the totalAmount argument is ignored and no amount is sent.
        if (isRechargeMoney) {
            params.put("totalAmount", totalAmount);
        }
        params.put("orderSource", "2");
        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // Signing comes last so that appVersion and every optional field above are covered by the
        // sign.
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance().getPayApi().precreate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The loading dialog opens at subscription and is closed in onComplete or
                        // onError, whichever ends the stream.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.isSucceed()) {
                            showToast(baseInfo.msg);
                            if (isViewAttached()) {
                                getView().onMemberModify();
                            }
                        } else {
                            // On failure it shows msg, or subMsg when msg is empty, which is the
                            // reverse order from the marketing query.
                            showToast(TextUtils.isEmpty(baseInfo.msg) ? baseInfo.subMsg : baseInfo.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // Passes the throwable's message, which can be null, on to the view.
                        getView().onMemberModifyError(e.getMessage());
                    }
                });
    }

    /**
     * Submits a recharge payment for the member with the given authCode and amount string, and
     * reports the resulting order to the view. An empty amount is sent as "0"; any other string is
     * sent unchanged.
     */
    public void pay(String authCode, String payMoneyForString, String memberId, String memberTypeCardNo, String merchantCode, String activityId) {
        if (UIUtils.isEmpty(payMoneyForString)) {
            payMoneyForString = "0";
        }
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> params = initParameters();
        // Generates a new out-trade number for this attempt, keeps it in the field and sends it.
        mOutTradeNo = createOutTradeNo();

        params.put("orderType", "RECHARGE");
        params.put("outTradeNo", mOutTradeNo);
        params.put("merchantCode", merchantCode);
        params.put("totalAmount", payMoneyForString);
        params.put("authCode", authCode);
        params.put("orderSource", "2");
        params.put("activityId", activityId);
        // Non-store operators always send their own id. Store operators send selectOperatorId only
        // when it is positive and otherwise omit operatorId.
        if (!isStore()) {
            params.put("operatorId", operatorInfo.getOperatorId());
        } else {
            if (selectOperatorId > 0) {
                params.put("operatorId", String.valueOf(selectOperatorId));
            }
        }
        params.put("memberId", memberId);
        // memberTypeCardNo is added only when it is non-empty, while memberId is always sent.
        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            params.put("memberTypeCardNo", memberTypeCardNo);
        }
        String macAddress = SystemUtils.getMacAddress(XjlApp.app);
        params.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // A null or empty MAC address is sent as an empty string.
        params.put("macInfo", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        params.put("longitude", String.valueOf(XjlApp.longitude));
        params.put("latitudle", String.valueOf(XjlApp.latitude));


        // Unlike the other requests in this class, pay is signed only through putSign, with no
        // SignUtils sign entry.
        putSign(params);
        ApiFactory.getInstance().getPayApi().pay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo result) {
                        closeLoading();
                        isPaySucceed = result.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                getView().onRechargeSuccess(result);
                            }
                        } else {
                            if (!UIUtils.isEmpty(result.subMsg)) {
                                showToast(result.subMsg);
                            } else {
                                showToast(result.msg);
                            }
                            // A failed result that still carries an outTradeNo shows a loading
                            // dialog and is still handed to onRechargeSuccess, so the view
                            // receives the pending order. A failed result without one only shows
                            // the toast.
                            if (!UIUtils.isEmpty(result.outTradeNo)) {
                                showLoading("支付中,请稍等...",true);
                                getView().onRechargeSuccess(result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // Any stream error closes the loading dialog and shows a fixed
                        // payment-failed toast.
                        showToast("支付失败");
                    }
                });
    }

    /**
     * Returns the flag last set by either getMarketingActivities or pay; it stays at its inherited
     * value until one of them gets a response.
     */
    public boolean isPaySucceed() {
        return isPaySucceed;
    }

    /**
     * Set by the caller before memberModify or pay. Only values above 0 are ever sent.
     */
    public long selectOperatorId;

    /**
     * Callbacks the recharge screen implements; the observers above call them on the main thread.
     */
    public interface IoilCardRechargeOrConsumeView extends IView {
        void onRechargeSuccess(OrderDetailInfo orderDetailInfo);

        void onRechargeFail();

        void onGetMerchantList(List<MerchantInfo> merchantCode);

        void onGetMerchantListError(String msg);

        void onMemberModify();

        void onMemberModifyError(String msg);

        void onShowMarketingActivities(List<RechargeActivityBean.ActivityRules> rechargeReturnActivityRule);
    }
}
