/*
 * Builds signed request maps for member-card work (merchant listing, marketing-activity lookup,
 * balance recharge or consumption, scanned-code recharge payment and custom payment). It sends
 * each map through an ApiFactory API on the io scheduler and handles the reply on the Android main
 * thread. Each request method starts from the latest operator record, fills a HashMap, signs it
 * (with SignUtils and the operator's key, or with putSign) and subscribes an observer that toasts
 * failures and passes results to the attached IoilCardRechargeOrConsumeView. selectOperatorId is
 * set from outside and replaces the operator id in memberModify and pay when it is above zero. pay
 * and customToPay store their outcome for isPaySucceed.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeActivityBean;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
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

/***
 * 卡消费充值-
 * Ioil
 */

public class CardRechargeOrConsumePresenter extends XjlShhtPresenter<CardRechargeOrConsumePresenter
        .IoilCardRechargeOrConsumeView> {

    /**
     * Operator picked on the page; 0 or below means none was picked. Then memberModify falls back
     * to the logged-in operator's id, and pay, for store accounts, leaves operatorId out.
     */
    public long selectOperatorId;
    /**
     * Trade number created by the latest pay call; each call replaces it.
     */
    private String mOutTradeNo;

    /**
     * 商户列表
     */
    public void requestMerchantList() {
        OperatorInfo latestOperator = XjlApp.app.mGreenDB.queryLatestOperator();
        // Only role 0 may list merchants; any other role returns with no request and no view
        // callback.
        if (latestOperator.getRole() != 0) {
            return;
        }

        HashMap<String, String> param = initParameters();
        // merchantCode is removed before signing, so it is neither sent nor covered by the sign,
        // which is computed last over every remaining entry.
        param.remove("merchantCode");
        param.put("sign", SignUtils.getParametersToString1(param, latestOperator.key));

        ApiFactory.getInstance().getMerchantApi()
                .list(param)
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
                            // On failure msg is preferred, and subMsg is used only when msg is
                            // empty.
                            getView().onGetMerchantListError(TextUtils.isEmpty(basePageInfo.msg) ? basePageInfo.subMsg : basePageInfo.msg);
                        }
                    }
                });
    }

    /**
     * @desc 获取营销活动
     * @param memberId
     * @param memberTypeCardNo
     */
    public void getMarketingActivities(String memberId, String memberTypeCardNo) {
        OperatorInfo operatorInfo = queryLatestOperator();

        // This request starts from an empty map rather than initParameters, and a fresh random int
        // makes each request's parameters, and so its signature, differ.
        HashMap<String, String> param = new HashMap<>(8);
        param.put("random", String.valueOf(new Random().nextInt()));
        param.put("appId", operatorInfo.appId);
        param.put("memberId", memberId);
        param.put("memberTypeCardNo", memberTypeCardNo);
        // The sign covers random, appId, memberId and memberTypeCardNo, signed with the operator's
        // key.
        param.put("sign", SignUtils.getParametersToString1(param, operatorInfo.key));
        putSign(param);
        ApiFactory.getInstance().getPayApi()
                .getMarketing(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeActivityBean>() {

                    @Override
                    public void onNext(RechargeActivityBean result) {
                        // Loading is closed in both onNext and onError, so whichever ends the call
                        // hides the indicator.
                        closeLoading();
                        // This does not write the isPaySucceed flag; only pay and customToPay do.
                        if (result.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onShowMarketingActivities(result.rechargeReturnActivityRule);
                            }
                        } else {
                            // Failure messages prefer subMsg and fall back to msg, the reverse of
                            // requestMerchantList and memberModify.
                            if (!UIUtils.isEmpty(result.subMsg)) {
                                showToast(result.subMsg);
                            } else {
                                showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        closeLoading();
                    }
                });
    }

    /**
     * 会员变更
     * @param isRecharge
     * @param memberId
     * @param phone
     * @param consumeOrRechargeAmount
     * @param giveAmount
     * @param shopNo
     * @param remark
     * @param isBankRecharge
     */
    public void memberModify(boolean isRecharge,
                             String memberId,
                             String phone,
                             String consumeOrRechargeAmount,
                             String giveAmount,
                             String shopNo,
                             String remark,
                             boolean isBankRecharge) {
        HashMap<String, String> param = initParameters();
        OperatorInfo latestOperator = queryLatestOperator();
        param.put("merchantCode", latestOperator.appId);
        param.put("memberId", memberId);
        param.put("shopNo", shopNo);
        // A picked operator overrides the logged-in one. For example, selectOperatorId 0 sends
        // latestOperator.operatorId, while 12 sends "12".
        if (selectOperatorId > 0) {
            param.put("operatorId", String.valueOf(selectOperatorId));
        } else {
            param.put("operatorId", latestOperator.operatorId);
        }

        if (!TextUtils.isEmpty(remark)) {
            param.put("remark", remark);
        }

        if (isRecharge) {
            // Double.valueOf throws NumberFormatException on empty or non-numeric text, so both
            // amounts must be parseable for a recharge. For example, giveAmount "5" with
            // consumeOrRechargeAmount "0" sends only giveAmount=5.
            double g = Double.valueOf(giveAmount);
            if (g > 0.0) {
                param.put("giveAmount", giveAmount);
            }
            double r = Double.valueOf(consumeOrRechargeAmount);
            if (r > 0) {
                param.put("rechargeAmount", consumeOrRechargeAmount);
            }

            // Both amounts at or below zero are rejected locally: the view gets the error and no
            // request is sent.
            if (g <= 0 && r <= 0) {
                getView().onMemberModifyError("充值金额和赠送金额不能都为0");
                return;
            }

            // rechargeType is added only for bank recharges; otherwise the key is absent.
            if (isBankRecharge) {
                param.put("rechargeType", "BANK");
            }
        } else {
            // Consumption sends the amount under the key consumAmount with no zero or parse check.
            param.put("consumAmount", consumeOrRechargeAmount);
        }

        // Signed last so that the sign covers every optional key added above.
        param.put("sign", SignUtils.getParametersToString1(param, latestOperator.key));
        ApiFactory.getInstance().getMemberApi()
                .modify(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading starts on subscription and is closed on completion or on error.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseInfo result) {
                        if (result.isSucceed()) {
                            // On success the server's msg is toasted before the view is told.
                            showToast(result.msg);
                            if (isViewAttached()) {
                                getView().onMemberModify();
                            }
                        } else {
                            showToast(TextUtils.isEmpty(result.msg) ? result.subMsg : result.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        closeLoading();
                        // The view receives the throwable's message after the loading indicator is
                        // closed.
                        getView().onMemberModifyError(t.getMessage());
                    }
                });
    }

    /**
     * Lets the page check, once a payment call has answered, whether the server accepted that
     * payment.
     */
    public boolean isPaySucceed() {
        return isPaySucceed;
    }

    /**
     * 支付
     * @param authCode
     * @param totalAmount
     * @param memberId
     * @param shopNo
     * @param merchantCode
     * @param rechargeGiveAmount
     */
    public void pay(String authCode, String totalAmount, String memberId, String shopNo, String merchantCode, String rechargeGiveAmount) {
        // An empty totalAmount is sent as "0" rather than left out.
        if (UIUtils.isEmpty(totalAmount)) {
            totalAmount = "0";
        }
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> param = initParameters();
        // A new out trade number is made on every call and kept in mOutTradeNo, replacing the
        // previous one.
        mOutTradeNo = createOutTradeNo();

        param.put("orderType", "RECHARGE");
        param.put("outTradeNo", mOutTradeNo);
        param.put("merchantCode", merchantCode);
        param.put("totalAmount", totalAmount);
        param.put("authCode", authCode);
        param.put("orderSource", "2");
        param.put("appRechargeType", "1");
        // Non-store accounts always send their own operator id. Store accounts send the picked
        // operator only when selectOperatorId > 0 and otherwise omit operatorId.
        if (!isStore()) {
            param.put("operatorId", operatorInfo.getOperatorId());
        } else {
            if (selectOperatorId > 0) {
                param.put("operatorId", String.valueOf(selectOperatorId));
            }
        }

        param.put("memberId", memberId);
        String macAddress = SystemUtils.getMacAddress(XjlApp.app);
        // A null or empty MAC address is sent as an empty string, so the macInfo key is always
        // present.
        param.put("macInfo", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        // rechargeGiveAmount is sent only when non-empty.
        if (!TextUtils.isEmpty(rechargeGiveAmount)) {
            param.put("rechargeGiveAmount", rechargeGiveAmount);
        }
        param.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // Coordinates are read from XjlApp's static fields at call time, and latitude goes under
        // the key latitudle as written.
        param.put("longitude", String.valueOf(XjlApp.longitude));
        param.put("latitudle", String.valueOf(XjlApp.latitude));
        putSign(param);
        ApiFactory.getInstance().getPayApi()
                .pay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {

                    @Override
                    public void onNext(OrderDetailInfo result) {
                        closeLoading();
                        // Each response overwrites the stored flag, success or not.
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
                            // 返回了outTradeNo时交给页面继续处理
                            if (!UIUtils.isEmpty(result.outTradeNo)) {
                                // A failed reply that still carries an outTradeNo keeps a loading
                                // dialog up and reaches onRechargeSuccess, so that callback can
                                // receive results whose isSucceed is false.
                                showLoading("支付中,请稍等...", true);
                                getView().onRechargeSuccess(result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        closeLoading();
                        // Network or parse errors toast "支付失败" plus the exception message and
                        // leave isPaySucceed unchanged.
                        showToast("支付失败" + t.getMessage());
                    }
                });
    }

    /**
     * 自定义支付
     * @param customPayId
     * @param totalAmount
     * @param operatorId
     * @param shopNo
     * @param rechargeAmount
     * @param rechargeGiveAmount
     * @param memberId
     * @param memberTypeCardNo
     */
    public void customToPay(int customPayId,
                            String totalAmount,
                            String operatorId,
                            String shopNo,
                            String rechargeAmount,
                            String rechargeGiveAmount,
                            String memberId,
                            String memberTypeCardNo) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // Every field below is put unconditionally, so a null rechargeGiveAmount or
        // memberTypeCardNo still goes into the map.
        HashMap param = initParameters();

        param.put("customPayId", customPayId + "");
        // The generated out trade number is sent but not kept in mOutTradeNo.
        param.put("outTradeNo", createOutTradeNo());
        param.put("appType", "0");
        param.put("memberId", memberId);
        param.put("memberTypeCardNo", memberTypeCardNo);
        param.put("orderSource", "2");
        param.put("orderType", "RECHARGE");
        param.put("totalAmount", totalAmount);
        param.put("rechargeGiveAmount", rechargeGiveAmount);

        // Only non-store accounts may act for another operator: a non-empty operatorId argument is
        // used, otherwise the account's own id. Store accounts always send their own id, ignoring
        // both the argument and selectOperatorId.
        if (!operatorInfo.isStore()) {
            // 人员
            if (!TextUtils.isEmpty(operatorId)) {
                param.put("operatorId", operatorId);
            } else {
                param.put("operatorId", operatorInfo.getOperatorId());
            }
        } else {
            param.put("operatorId", operatorInfo.getOperatorId());
        }

        param.put("sign", SignUtils.getParametersToString1(param, operatorInfo.key));

        ApiFactory.getInstance().getMemberApi()
                .customPay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayDetailsInfo>() {
                    @Override
                    public void onNext(CustomPayDetailsInfo result) {
                        closeLoading();
                        isPaySucceed = result.isSucceed();
                        // Success notifies the view through onCustomPaySuccess without passing the
                        // result.
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                getView().onCustomPaySuccess();
                            }
                        } else {
                            if (!UIUtils.isEmpty(result.subMsg)) {
                                showToast(result.subMsg);
                            } else {
                                showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        closeLoading();
                        // Errors show a fixed toast and leave isPaySucceed unchanged.
                        showToast("自定义支付失败!");
                    }
                });
    }

    /**
     * Callbacks through which the presenter hands results and errors to the page; replies arrive
     * on the main thread because every request observes there.
     */
    public interface IoilCardRechargeOrConsumeView extends IView {
        void onGetMerchantList(List<MerchantInfo> merchantList);
        void onGetMerchantListError(String errorMsg);
        void onRechargeSuccess(OrderDetailInfo orderDetailInfo);
        void onRechargeFail();
        void onMemberModify();
        void onMemberModifyError(String errorMsg);
        void onShowMarketingActivities(List<RechargeActivityBean.ActivityRules> rules);
        void onCustomPaySuccess();
    }
}
