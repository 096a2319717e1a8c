/*
 * Serves the license-plate consumption screen by sending four signed requests: the merchant list,
 * a member looked up by plate number, that member's type cards, and an order precreate. Each
 * request method reads the latest operator from the local database and fills a parameter map. It
 * signs the map with the operator key as the last step and subscribes on the io scheduler. Each
 * reply is handled on the main thread and goes to a matching ILicenseConsumeView callback, or is
 * dropped if the view has detached. No method depends on another having run; the view passes
 * values such as memberId back in as arguments.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class LicenseConsumePresenter extends XjlShhtPresenter<LicenseConsumePresenter.ILicenseConsumeView> {

    /**
     * Callbacks come in success/error pairs, one pair per request method, and all run on the main
     * thread because every chain observes on AndroidSchedulers.mainThread().
     */
    public interface ILicenseConsumeView extends IView {
        void onGetMerchantList(List<MerchantInfo> merchantList);

        void onGetMerchantListError(String message);

        void onGetMember(MemberInfo memberInfo);

        void onGetMemberError(String msg);

        void onGetTypeCardList(UserTypeCardListInfo cardListInfo);

        void onGetTypeCardListError(String msg);

        void onPrecreate(OrderDetailInfo orderDetailInfo);

        void onPrecreateError(String message);
    }

    /**
     * Builds the trade number from the latest operator's merchantCode; precreate calls this once
     * per order, so each precreate request carries a newly generated outTradeNo.
     */
    @Override
    public String createOutTradeNo() {
        return ApiFactory.createOutTradeNo(queryLatestOperator().merchantCode);
    }

    /**
     * 获取门店列表
     */
    public void requestMerchantList() {
        // Only an operator whose role is 0 gets a request; for any other role the method returns
        // without calling the view at all.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo.getRole() != 0) {
            //当前不是总部，不应该请求门店列表
            return;
        }
        // merchantCode is removed before signing, so it is neither sent nor covered by the sign.
        HashMap<String, String> parameters = initParameters();
        parameters.remove("merchantCode");
        parameters.put("sign",
                SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getMerchantApi()
                .list(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<MerchantInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MerchantInfo> value) {
                        // A reply that arrives after the view has detached is discarded and no
                        // callback fires.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (value.succeed()) {
                            getView().onGetMerchantList(value.merchantList);
                        } else {
                            // Prefers msg and falls back to subMsg, e.g. msg "" and subMsg
                            // "timeout" shows "timeout".
                            getView().onGetMerchantListError(TextUtils.isEmpty(value.msg) ? value.subMsg : value.msg);
                        }
                    }
                });
    }

    public void getMemberByLicense(String licenseNo) {
        // The operator's merchantCode is resent under the key shopNo and the merchantCode key is
        // dropped, so the lookup carries plateNumber plus shopNo.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("shopNo", operatorInfo.merchantCode);
        parameters.remove("merchantCode");
        parameters.put("plateNumber", licenseNo);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));

        ApiFactory.getInstance().getMemberApi()
                .getMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo value) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A successful reply whose member is null counts as not found and is
                        // routed to the error callback with the reply's own message.
                        if (value.succeed() && value.member != null) {
                            getView().onGetMember(value);
                        } else {
                            getView().onGetMemberError(value.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 拉取会员卡列表
     *
     * @param memberId 会员id
     */
    public void getUserTypeCardList(long memberId) {
        // Loading opens before the request and is closed in both onNext and onError, so either
        // outcome releases it.
        showLoading();
        OperatorInfo operatorInfo = queryLatestOperator();
        // Built by hand with Object values instead of initParameters, so memberId and status go
        // out as numbers, no merchantCode is included and status is fixed at 1.
        HashMap<String, Object> parameters = new HashMap<>(8);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        parameters.put("memberId", memberId);
        parameters.put("status", 1);
        // The sign is computed after every other field is in the map; a field added after this
        // line would be sent unsigned.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getPayApi()
                .getUserTypeCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo value) {
                        closeLoading();
                        if (!isViewAttached()) {
                            return;
                        }
                        if (value.succeed()) {
                            getView().onGetTypeCardList(value);
                        } else {
                            getView().onGetTypeCardListError(value.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures skip the view's error callback and show the exception
                        // message as a toast instead.
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * @param merchantCode 商户号
     * @param openId       openID
     * @param memberId     当前会员id
     * @param totalAmount  总金额
     * @param goodsDetail  商品详情
     * @param operatorId   操作员id
     */
    public void precreate(String merchantCode, String openId,
                          String memberId, String totalAmount, String goodsDetail, String operatorId,
                          String memberTypeCardNo, String terminalId, boolean addDetailInfo) {
        // The channel, orderSource and tradeType values are fixed for every precreate, and
        // merchantCode comes from the caller, not the operator.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("channel", "MPAY");
        parameters.put("orderSource", "20");
        parameters.put("tradeType", "JSAPI");
        parameters.put("merchantCode", merchantCode);
        parameters.put("outTradeNo", createOutTradeNo());
        // A null, empty or whitespace-only openId falls back to memberId, e.g. openId "  " with
        // memberId "88" sends openId "88".
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(openId.trim())) {
            parameters.put("openId", memberId);
        } else {
            parameters.put("openId", openId);
        }
        parameters.put("memberId", memberId);
        parameters.put("totalAmount", totalAmount);
        // goodsDetail is sent only when addDetailInfo is true; memberTypeCardNo is put again below
        // regardless, so it is sent in both cases.
        if (addDetailInfo) {
            parameters.put("goodsDetail", goodsDetail);
            parameters.put("memberTypeCardNo", memberTypeCardNo);
        }
        parameters.put("operatorId", operatorId);
        parameters.put("memberTypeCardNo", memberTypeCardNo);
        // Terminal fields appear only for a non-empty id, and the name is derived from it, e.g.
        // "3" gives terminalName "3号枪".
        if (!TextUtils.isEmpty(terminalId)) {
            parameters.put("terminalId", terminalId);
            parameters.put("terminalName", terminalId + "号枪");
        }
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // Signed last, after appVersion, so the sign covers every field that precedes it.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getPayApi()
                .precreate(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo value) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (value.succeed()) {
                            getView().onPrecreate(value);
                        } else {
                            getView().onPrecreateError(value.getErrMsg());
                        }
                    }
                });
    }
}
