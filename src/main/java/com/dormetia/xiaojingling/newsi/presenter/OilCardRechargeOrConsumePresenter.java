/*
 * Drives an oil-card member screen: recharging or consuming a balance, looking up recharge
 * marketing rules, paying with a scanned auth code, pre-creating recharge orders and running
 * custom payments. Each request method assembles a HashMap, mostly starting from the parent's
 * initParameters(), adds data from the latest operator and a signature, subscribes on an io thread
 * and observes on the main thread. pay and customToPay record their outcome in the inherited
 * isPaySucceed flag, which isPaySucceed() exposes. selectOperatorId, when positive, replaces the
 * logged-in operator id in memberModify and precreate, and in pay for store logins.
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

public class OilCardRechargeOrConsumePresenter extends XjlShhtPresenter<OilCardRechargeOrConsumePresenter.IoilCardRechargeOrConsumeView> {
    /**
     * Holds the outTradeNo generated by the most recent pay call; each call overwrites it.
     */
    private String mOutTradeNo;
    /**
     * Set by the caller; a value of 0 or below means "use the logged-in operator".
     */
    public long selectOperatorId;


    public OilCardRechargeOrConsumePresenter() {

    }

    /**
     * Only role-0 operators get a request; merchantCode is removed before signing, so it is
     * neither sent nor signed.
     */
    public void requestMerchantList() {
        OperatorInfo mOperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (mOperatorInfo.getRole() != 0) return;
        HashMap<String, String> parameters = initParameters();
        //移除商户号
        parameters.remove("merchantCode");
        parameters.put("sign", SignUtils.getParametersToString1(parameters, mOperatorInfo.key));
        ApiFactory.getInstance().getMerchantApi().list(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<MerchantInfo>>() {

                    @Override
                    public void onNext(BasePageInfo<MerchantInfo> info) {
                        if (info.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onGetMerchantList(info.merchantList);
                            }
                        } else {
                            // Error text prefers msg and falls back to subMsg when msg is empty.
                            getView().onGetMerchantListError(TextUtils.isEmpty(info.msg)?
                                    info.subMsg : info.msg);
                        }
                    }
                });
    }





    /**
     * 获取营销活动信息
     *
     * @param memberId         会员ID
     * @param memberTypeCardNo 卡号
     */
    public void getMarketingActivities(String memberId, String memberTypeCardNo) {
        // Builds its own map instead of calling initParameters(), holding a random value, appId,
        // member, card and rechargeTypes "0,1".
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> parameters = new HashMap<>(8);
        // nextInt() covers the whole int range, so the value can be negative, for example
        // "-12345".
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        parameters.put("memberId", memberId);
        parameters.put("memberTypeCardNo", memberTypeCardNo);
        parameters.put("rechargeTypes", "0,1");
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        // putSign receives the map with the sign entry already in it.
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().getMarketing(parameters)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeActivityBean>() {
                    @Override
                    public void onNext(RechargeActivityBean bean) {
                        // Loading is closed on every response, before the success check.
                        closeLoading();
                        // The pay flag is written only by pay and customToPay, not by this lookup.
                        if (bean.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onShowMarketingActivities(bean.rechargeReturnActivityRule);
                            }
                        } else {
                            // 失败提示
                            if (!UIUtils.isEmpty(bean.subMsg)) {
                                showToast(bean.subMsg);
                            }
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
     * 修改会员信息，充值消费
     *
     * @param isRecharge       充值{@code true},消费{@code false}
     * @param isBank           银行卡支付{@code true},现金或其它支付{@code false}
     * @param memberId         会员
     * @param memberTypeCardNo 会员类型卡号
     * @param rechargeAmount   充值或消费金额
     * @param giveAmount       赠送金额
     * @param shopNo        门店编号
     */
    public void memberModify(boolean isRecharge, boolean isBank, String memberId, String memberTypeCardNo, String rechargeAmount, String giveAmount, String shopNo, String remark) {
        // Changes the member balance through the member API's modify endpoint rather than creating
        // an order; merchantCode carries the operator's appId.
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        parameters.put("merchantCode", operatorInfo.appId);
        parameters.put("memberId", memberId);
        parameters.put("memberTypeCardNo", memberTypeCardNo);
        parameters.put("shopNo", shopNo);
        if (selectOperatorId > 0) {
            parameters.put("operatorId", String.valueOf(selectOperatorId));
        } else {
            parameters.put("operatorId", operatorInfo.operatorId);
        }


        // rechargeType is BANK when isBank is true, otherwise CASH.
        if (isBank) {
            parameters.put("rechargeType", "BANK");
        } else {
            parameters.put("rechargeType", "CASH");
        }

        if (!TextUtils.isEmpty(remark)) {
            parameters.put("remark", remark);
        }

        if (isRecharge) {
            // For a recharge, each amount is sent only when it parses above zero. For example,
            // rechargeAmount "0" with giveAmount "20" sends only giveAmount, and both "0" stops
            // with an error callback and no request. A null or non-numeric string throws from
            // Double.valueOf.
            boolean hasGive = Double.valueOf(giveAmount) > 0;
            if (hasGive) {
                parameters.put("giveAmount", giveAmount);
            }
            boolean hasRecharge = Double.valueOf(rechargeAmount) > 0;
            if (hasRecharge) {
                parameters.put("rechargeAmount", rechargeAmount);
            }
            if (!(hasGive || hasRecharge)) {
                getView().onMemberModifyError("充值金额和赠送金额不能都为0");
                return;
            }
        } else {
            // A consume sends the amount as consumAmount with no zero or format check.
            parameters.put("consumAmount", rechargeAmount);
        }

        // Signed last so that every field above is covered.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getMemberApi().modify(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown on subscribe and closed in onComplete or onError.
                        OilCardRechargeOrConsumePresenter.this.showLoading();
                    }

                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed()) {
                            OilCardRechargeOrConsumePresenter.this.showToast(info.msg);
                            if (isViewAttached()) {
                                getView().onMemberModify();
                            }
                        } else {
                            OilCardRechargeOrConsumePresenter.this.showToast(TextUtils.isEmpty(info.msg) ? info.subMsg : info.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        OilCardRechargeOrConsumePresenter.this.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        OilCardRechargeOrConsumePresenter.this.closeLoading();
                        // Transport failures go to the view's error callback with the throwable's
                        // message.
                        getView().onMemberModifyError(e.getMessage());
                    }
                });
    }

    /**
     * 加油充值支付
     *
     * @param authCode     授权码
     * @param amount       金额
     * @param memberId     会员ID
     * @param memberTypeCardNo      会员类型卡号
     * @param merchantCode 商户编码
     * @param marketingId  赠送金额
     */
    public void pay(String authCode, String amount, String memberId, String memberTypeCardNo, String merchantCode, String marketingId) {

        // An empty amount is sent as "0".
        if (UIUtils.isEmpty(amount)) {
            amount = "0";
        }

        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        // Kept in a field as well as sent, so the order number of the last payment stays on the
        // presenter.
        mOutTradeNo = createOutTradeNo();

        parameters.put("orderType", "RECHARGE");
        parameters.put("outTradeNo", mOutTradeNo);
        parameters.put("merchantCode", merchantCode);
        parameters.put("totalAmount", amount);
        parameters.put("authCode", authCode);
        parameters.put("orderSource", "2");
        // marketingId is always sent as rechargeGiveAmount, even when null or empty.
        parameters.put("rechargeGiveAmount", marketingId);

        // A non-store login always sends its own operator id. A store login sends selectOperatorId
        // only when it is positive and otherwise omits operatorId.
        if (!isStore()) {
            parameters.put("operatorId", operatorInfo.getOperatorId());
        } else {
            if (selectOperatorId > 0) {
                parameters.put("operatorId", String.valueOf(selectOperatorId));
            }
        }

        parameters.put("memberId", memberId);
        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            parameters.put("memberTypeCardNo", memberTypeCardNo);
        }
        parameters.put("appRechargeType", "0");
        String macAddress = SystemUtils.getMacAddress(XjlApp.app);
        // A null or empty MAC address is sent as "".
        parameters.put("macInfo", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        parameters.put("longitude", String.valueOf(XjlApp.longitude));
        parameters.put("latitudle", String.valueOf(XjlApp.latitude));

        // This request is signed through putSign rather than a sign entry computed here.
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().pay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo info) {
                        closeLoading();
                        // Stored before the view is notified, so isPaySucceed() already reflects
                        // this response inside the callbacks.
                        isPaySucceed = info.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                getView().onRechargeSuccess(info);
                            }
                        } else {
                            //提示
                            if (!UIUtils.isEmpty(info.subMsg)) {
                                showToast(info.subMsg);
                            } else {
                                showToast(info.msg);
                            }

                            // A failed response that still carries an outTradeNo shows a "paying"
                            // loading message and calls onRechargeSuccess with the same response;
                            // without an outTradeNo only the toast appears.
                            if (!UIUtils.isEmpty(info.outTradeNo)) {
                                OilCardRechargeOrConsumePresenter.this.showLoading("支付中,请稍等...", true);
                                if (isViewAttached()) {
                                    getView().onRechargeSuccess(info);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // Transport failures show a fixed toast and make no view callback.
                        showToast("支付失败");
                    }
                });
    }





    /**
     * 提前下单
     *
     * @param isBank           true 银行卡, false 现金
     * @param memberId         会员 ID
     * @param memberTypeCardNo 会员卡号
     * @param totalAmount      充值金额
     * @param merchantCode     商家号
     * @param remark           附加信息
     */
    public void precreate(boolean isBank, String memberId, String memberTypeCardNo, String totalAmount, String merchantCode, String remark, String userId, String marketingId) {
        // Pre-creates a recharge order through the pay API's precreate endpoint; the result
        // arrives as onPrecreateSuccess.
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        parameters.put("merchantCode", merchantCode);
        parameters.put("memberId", memberId);
        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            parameters.put("memberTypeCardNo", memberTypeCardNo);
        }
        parameters.put("tradeType", "JSAPI");
        parameters.put("orderSource", "2");
        parameters.put("orderType", "RECHARGE");
        parameters.put("outTradeNo", createOutTradeNo());
        if (selectOperatorId > 0) {
            parameters.put("operatorId", String.valueOf(selectOperatorId));
        } else {
            parameters.put("operatorId", operatorInfo.operatorId);
        }


        // openId is userId when it has non-blank text; null or whitespace falls back to memberId.
        if (userId == null || TextUtils.isEmpty(userId.trim())) {
            parameters.put("openId", memberId);
        } else {
            parameters.put("openId", userId);
        }

        // The channel is BANK when isBank is true, otherwise CASH.
        if (isBank) {
            parameters.put("channel", "BANK");
        } else {
            parameters.put("channel", "CASH");
        }

        if (!TextUtils.isEmpty(remark)) {
            parameters.put("remark", remark);
        }

        // Unlike pay, rechargeGiveAmount is sent only when marketingId is non-empty.
        if (!TextUtils.isEmpty(marketingId)) {
            parameters.put("rechargeGiveAmount", marketingId);
        }

        parameters.put("totalAmount", totalAmount);
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // Signed after every field has been put, so the sign covers the whole request.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));

        ApiFactory.getInstance().getPayApi().precreate(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        OilCardRechargeOrConsumePresenter.this.showLoading();
                    }

                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed()) {
                            OilCardRechargeOrConsumePresenter.this.showToast(info.msg);
                            if (isViewAttached()) {
                                getView().onPrecreateSuccess();
                            }
                        } else {
                            OilCardRechargeOrConsumePresenter.this.showToast(TextUtils.isEmpty(info.msg) ? info.subMsg : info.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        OilCardRechargeOrConsumePresenter.this.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        OilCardRechargeOrConsumePresenter.this.closeLoading();
                        // Errors are reported through onMemberModifyError, the same callback that
                        // memberModify uses.
                        getView().onMemberModifyError(e.getMessage());
                    }
                });
    }

    /**
     * 自定义支付
     *
     * @param customPayId      自定义充值ID
     * @param totalAmount      充值金额
     * @param operatorId       操作员id
     * @param extra1           其他信息拓展参数（预留）
     * @param extra2           其他信息拓展参数（预留）
     * @param rechargeGiveAmount      营销活动返回
     * @param memberId         会员Id
     * @param memberTypeCardNo 会员卡号
     */
    public void customToPay(int customPayId
            , String totalAmount
            , String operatorId
            , String extra1
            , String extra2
            , String rechargeGiveAmount
            , String memberId
            , String memberTypeCardNo) {
        // The operator is read through GreenDB.getInstance rather than the parent's
        // queryLatestOperator().
        OperatorInfo infoInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();

        params.put("customPayId", "" + customPayId);
        params.put("outTradeNo", createOutTradeNo());
        params.put("appType", "0");
        params.put("memberId", memberId);
        params.put("memberTypeCardNo", memberTypeCardNo);
        params.put("orderSource", "2");
        params.put("orderType", "RECHARGE");
        params.put("totalAmount", totalAmount);
        params.put("rechargeGiveAmount", rechargeGiveAmount);

        // A non-store login sends the operatorId argument when it is non-empty and its own id
        // otherwise. A store login always sends its own id and ignores the argument.
        if (!infoInfo.isStore()) {
            if (!TextUtils.isEmpty(operatorId)) {
                params.put("operatorId", operatorId);
            } else {
                params.put("operatorId", infoInfo.getOperatorId());
            }
        } else {
            params.put("operatorId", infoInfo.getOperatorId());
        }

        // Signed with the same operator's key after every field has been put.
        params.put("sign", SignUtils.getParametersToString1(params, infoInfo.key));

        ApiFactory.getInstance().getMemberApi().customPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayDetailsInfo>() {
                    @Override
                    public void onNext(CustomPayDetailsInfo info) {
                        closeLoading();
                        // Recorded before the view callback, so isPaySucceed() matches this
                        // response when onCustomPaySuccess runs.
                        isPaySucceed = info.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                getView().onCustomPaySuccess();
                            }
                        } else {
                            //提示
                            if (!UIUtils.isEmpty(info.subMsg)) {
                                showToast(info.subMsg);
                            } else {
                                showToast(info.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport failures show a fixed toast and make no view callback.
                        showToast("自定义支付失败!");
                    }
                });
    }


    /**
     * Reports the outcome of the latest pay or customToPay response.
     */
    public boolean isPaySucceed() {
        return isPaySucceed;
    }



    /**
     * Screen callbacks, invoked on the main thread; onMemberModifyError also receives precreate
     * transport errors.
     */
    public interface IoilCardRechargeOrConsumeView extends IView {
        void onMemberModify();

        void onMemberModifyError(String msg);

        void onGetMerchantList(List<MerchantInfo> merchantInfoList);

        void onGetMerchantListError(String msg);

        /**
         * 显示营销活动信息
         */
        void onShowMarketingActivities(List<RechargeActivityBean.ActivityRules> infoList);

        /**
         * 支付充值成功
         */
        void onRechargeSuccess(OrderDetailInfo info);

        /**
         * 支付充值失败
         */
        void onRechargeFail();

        /**
         * 自定义充值成功
         */
        void onCustomPaySuccess();

        /**
         * 提前下单成功
         */
        void onPrecreateSuccess();
    }
}
