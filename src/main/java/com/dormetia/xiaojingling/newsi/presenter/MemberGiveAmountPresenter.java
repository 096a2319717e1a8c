/*
 * Backs a member balance adjustment screen: setters collect the recharge amount, gift amount,
 * store code, remark and member id, and checkParameter validates them before any request is built.
 * inspectPermissionByLogin logs in again with the stored user and, if the returned operator holds
 * permission 11 for the stored merchant code, calls executeMemberGiveAmount, which signs the
 * fields with the operator key and posts them to the member modify API. pay instead places a
 * barcode recharge order through the pay API and reuses one outTradeNo across calls.
 * requestMerchantList fills the shared store list for role-0 operators only. Results reach
 * IMemberGiveAmountView, and each successful recharge also posts "event_modify_member_recharge" on
 * the event bus.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MemberGiveAmountPresenter extends BasePresenter<MemberGiveAmountPresenter.IMemberGiveAmountView> implements IParameter{
    private static final String TAG = "MemberGiveAmountPresenter";
    private String rechargeAmount; // 充值金额
    private String giveAmount; // 赠送金额
    private String merchantCode; // 消费门店
    private String remark; // 充值备注
    private String memberId; // 会员ID
    /**
     * Cleared and refilled in place by requestMerchantList, so the reference returned by
     * getMerchantList stays valid and sees the new entries.
     */
    private ArrayList<MerchantInfo> mMerchantList = new ArrayList<>();
    /**
     * Snapshot taken when the presenter is created; checkParameter and executeMemberGiveAmount
     * read it, while pay, initParameters and requestMerchantList query the latest operator again
     * on each call.
     */
    private OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();

    /**
     * A value above zero overrides the operator id sent. In executeMemberGiveAmount, zero or less
     * falls back to the operator's own id; in pay, it is only consulted for store operators.
     */
    public long selectOperatorId;

    public void setRechargeAmount(String amount){
        this.rechargeAmount = amount;
    }

    public void setGiveAmount(String amount){
        this.giveAmount = amount;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public List<MerchantInfo> getMerchantList(){
        return mMerchantList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Fetches current permissions by logging in again with the stored user name and password. The
     * permission check uses the latest operator's merchantCode, not the store chosen through
     * setMerchantCode.
     */
    public void inspectPermissionByLogin() {
        final UserEntity latestUser = XjlApp.app.mGreenDB.queryLatestUser();
        final String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance()
                .getMerchantApi()
                .login(latestUser.userName, latestUser.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>(){
                    @Override
                    public void onNext(OperatorInfo entity) {
                        if(!entity.succeed()) {
                            // On failure, subMsg is shown when present, otherwise msg.
                            showToast(UIUtils.isEmpty(entity.subMsg) ? entity.msg : entity.subMsg);
                        } else {
                            if(entity.hasPermission(11, merchantCode)) {
                                // Passes false, so no rechargeType of BANK is added.
                                executeMemberGiveAmount(false);
                            } else {
                                showToast("您的账号没有余额调整权限!");
                            }
                        }
                    }
                });
    }


    /**
     * 校验参数
     * @return
     */
    private boolean checkParameter() {
        // Checks run in order: empty amount, non-positive amount, gift defaulting, store forcing,
        // then store required. Both "0" and "-5" fail at the second check with the same toast.
        // Double.parseDouble throws NumberFormatException on non-numeric text.
        if(TextUtils.isEmpty(rechargeAmount)) {
            showToast("请输入实充金额");
            return false;
        }

        if(Double.parseDouble(rechargeAmount) <= 0) {
            showToast("请输入实充金额");
            return false;
        }

        if(TextUtils.isEmpty(giveAmount)) {
            // Writes "0" back into the field so executeMemberGiveAmount can parse giveAmount
            // without a null check.
            giveAmount = "0";
        }

        // Non-headquarters operators are locked to their own store, which overrides any value
        // passed to setMerchantCode.
        if (!operator.isHeadquarters()) {
            merchantCode = operator.merchantCode;
        }

        if(TextUtils.isEmpty(merchantCode)) {
            showToast("请选择消费门店");
            return false;
        }
        return true;
    }




    /**
     * Starts at 0, so the first call always passes the 3-second guard.
     */
    private double mLastClickTime;
    public void executeMemberGiveAmount(boolean isBankRecharge) {
        double currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Calls within 3000 ms of the last accepted one are dropped. The timestamp is stored
        // before validation, so a call rejected by checkParameter still blocks a retry. Example:
        // accepted at t=10000, a call at 12500 returns (2500 < 3000), and a call at 13000
        // proceeds.
        if(currentTimeMillis - mLastClickTime < 3000) {
            return;
        }
        mLastClickTime = currentTimeMillis;

        HashMap<String, String> param = initParameters();
        if(!checkParameter()) {
            return;
        }

        double giveVal = Double.parseDouble(giveAmount);

        param.put("rechargeAmount", rechargeAmount);
        // The defaulted "0" is not sent; only a positive gift amount adds the giveAmount key.
        if(giveVal > 0) {
            param.put("giveAmount", giveAmount);
        }
        // The chosen store goes out as shopNo. The merchantCode key placed by initParameters is
        // replaced below by operator.appId.
        param.put("shopNo", merchantCode);
        param.put("memberId", memberId);
        if (selectOperatorId > 0) {
            param.put("operatorId", String.valueOf(selectOperatorId));
        } else {
            param.put("operatorId", operator.operatorId);
        }
        if(!TextUtils.isEmpty(remark)) {
            param.put("remark", remark);
        }
        param.put("merchantCode", operator.appId);
        if (isBankRecharge) {
            param.put("rechargeType", "BANK");
        }
        // The signature covers every key put so far. Anything added after this line, including
        // sign itself, is not signed.
        String sign = SignUtils.getParametersToString1(param, operator.key);
        param.put("sign", sign);
        ApiFactory.getInstance()
                .getMemberApi()
                .modify(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown when the subscription starts and is closed in onError
                        // or onComplete.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseInfo entity) {
                        if(entity.succeed()) {
                            showToast(entity.msg);
                            // The event is posted before the view check, so other listeners hear
                            // about the recharge even when this view is detached.
                            CommonEventBus.post(new CommonEvent<String>("event_modify_member_recharge"));
                            if(isViewAttached()) {
                                getView().onExecuteMemberGiveAmount();
                            }
                        } else {
                            showToast(TextUtils.isEmpty(entity.msg) ? entity.subMsg : entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }
                });
    }

    /**
     * Created on the first pay call and reused by later calls on this presenter, so a retry sends
     * the same order number.
     */
    private String mOutTradeNo;
    /**
     * 通过条码下单充值
     */
    public void pay(String authCode) {
        // Unlike executeMemberGiveAmount, pay has no 3-second repeat guard.
        if (!checkParameter()) {
            return;
        }
        // This local variable shadows the field, so pay uses a fresh query of the latest operator.
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> param = initParameters();

        if (UIUtils.isEmpty(mOutTradeNo)) {
            // The order number is derived from the latest operator's merchantCode, while the
            // merchantCode parameter below uses the validated field.
            mOutTradeNo = ApiFactory.createOutTradeNo(operator.merchantCode);
        }

        param.put("orderType", "RECHARGE");
        param.put("outTradeNo", mOutTradeNo);
        param.put("merchantCode", merchantCode);
        param.put("totalAmount", rechargeAmount);
        param.put("authCode", authCode);
        param.put("orderSource", "2");
        // Non-store operators send their own id. Store operators send selectOperatorId only when
        // it is positive and otherwise send no operatorId.
        if (!operator.isStore()) {
            param.put("operatorId", operator.getOperatorId());
        } else {
            if (selectOperatorId > 0) {
                param.put("operatorId", String.valueOf(selectOperatorId));
            }
        }
        param.put("memberId", memberId);


        String mac = SystemUtils.getMacAddress(XjlApp.app);
        // A null or empty MAC address becomes "", so the map holds no null for macInfo.
        mac = TextUtils.isEmpty(mac)? "": mac;
        param.put("macInfo", mac);
        param.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        param.put("longitude", String.valueOf(XjlApp.longitude));
        param.put("latitudle", String.valueOf(XjlApp.latitude));

        // Signing happens after all fields are in place, so every field sent is covered by the
        // sign.
        XjlShhtPresenter.putSign(param);
        ApiFactory.getInstance().getPayApi().pay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderDetailInfo>() {

                    @Override
                    public void onNext(OrderDetailInfo entity) {
                        // Any loading indicator is closed before the result is handled.
                        closeLoading();
                        if (entity.isSucceed()) {
                            CommonEventBus.post(new CommonEvent<String>("event_modify_member_recharge"));
                            if(isViewAttached()) {
                                getView().onRechargeSuccess(entity);
                            }
                        } else {
                            if(!UIUtils.isEmpty(entity.subMsg)) {
                                showToast(entity.subMsg);
                            } else {
                                showToast(entity.msg);
                            }
                            // A failed reply that still carries an outTradeNo means an order
                            // exists. The loading indicator stays up and the view receives the
                            // entity through onRechargeSuccess so it can follow the order.
                            if (!UIUtils.isEmpty(entity.outTradeNo)) {
                                // 已生成订单号时交给界面继续处理
                                showLoading ("支付中,请稍等...", true);
                                if(isViewAttached()) {
                                    getView().onRechargeSuccess(entity);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // mOutTradeNo is kept after a network error, so the next pay call retries
                        // under the same number.
                        showToast("支付失败");
                    }
                });

    }

    /**
     * Builds the base map: a random int, which may be negative because it comes from a new Random
     * each call, plus appId, and merchantCode only when non-empty.
     */
    protected HashMap<String, String> initParameters() {
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> param = new HashMap<>();
        param.put("random", String.valueOf(new Random().nextInt()));
        param.put("appId", operator.appId);
        if(!TextUtils.isEmpty(operator.merchantCode)) {
            param.put("merchantCode", operator.merchantCode);
        }
        return param;
    }


    /**
     * 请求门店列表列表
     */
    public void requestMerchantList() {
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
    
        // Only role-0 operators request the list. For any other role the list keeps its current
        // contents, which start empty.
        if (operator.getRole() != 0) {
            return;
        }
        
        HashMap<String, String> param = initParameters();
        // merchantCode is removed before signing, so the sign matches the keys actually sent.
        param.remove("merchantCode");
        param.put("sign", SignUtils.getParametersToString1(param, operator.key));
        ApiFactory.getInstance()
                .getMerchantApi()
                .list(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<MerchantInfo>>(){
                    @Override
                    public void onNext(BasePageInfo<MerchantInfo> entity) {
                        // On failure the list is left unchanged and the view is not notified.
                        if (entity.isSucceed()) {
                            mMerchantList.clear();
                            mMerchantList.addAll(entity.merchantList);
                            if(isViewAttached
                                    ()) {
                                getView().onGetMerchantList(mMerchantList);
                            }
                        }
                    }
                });
    }



    /**
     * onRechargeFail is declared here but is not called anywhere in this presenter.
     */
    public interface IMemberGiveAmountView extends IView {
        void onExecuteMemberGiveAmount();

        void onRechargeFail();

        void onRechargeSuccess(OrderDetailInfo data);

        void onGetMerchantList(ArrayList<MerchantInfo> merchantList);
    }

}
