/*
 * Records a member consumption at a shop and loads the headquarters' shop list for picking that
 * shop. The view fills amount, remark, member id and shop code through setters and then calls
 * executeMemberConsume. That method rate-limits clicks, validates the input and chooses the shop
 * from the operator role. It then sends a signed modify request with a loading indicator around
 * it. On success it broadcasts an event on CommonEventBus and notifies the view.
 * requestMerchantList fills mMerchantList, which getMerchantList returns directly.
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
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MemberConsumePresenter extends BasePresenter<MemberConsumePresenter.IMemberConsumeView>
        implements IParameter {


    public interface IMemberConsumeView extends IView {

        void onExecuteMemberConsume();

        void onGetMerchantList();
    }

    private static final String TAG = "MemberConsumePresenter";
    private String consumAmount;
    /**
     * Time of the last accepted consume click in milliseconds; 0 until the first click, so the
     * first click always passes.
     */
    private long mLastClickTime;
    /**
     * Refilled in place by requestMerchantList, so a reference taken earlier from getMerchantList
     * sees the new shops.
     */
    private ArrayList<MerchantInfo> mMerchantList = new ArrayList<>();
    private String memberId;
    private String merchantCode;
    private String remark;

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public List<MerchantInfo> getMerchantList() {
        return mMerchantList;
    }

    public void setConsumAmount(String consumAmount) {
        this.consumAmount = consumAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void executeMemberConsume() {
        long time = Calendar.getInstance().getTimeInMillis();
        // Clicks within 3 seconds are ignored, e.g. last at 10000 ms then 12500 is dropped and
        // 13000 passes; the time is stored before validation, so a rejected input also blocks
        // retries for 3 seconds.
        if (time - mLastClickTime < 3000L) {
            return;
        }
        mLastClickTime = time;
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (TextUtils.isEmpty(consumAmount)) {
            showToast("请输入消费金额");
            return;
        }
        // Empty, unparsable and non-positive amounts all show the same prompt.
        double tmpAmount;
        try {
            tmpAmount = Double.parseDouble(consumAmount);
        } catch (NumberFormatException e) {
            showToast("请输入消费金额");
            return;
        }
        if (tmpAmount <= 0) {
            showToast("请输入消费金额");
            return;
        }
        // The upper bound is inclusive, so "100000" passes and "100000.01" is rejected; the
        // original string, not the parsed value, is sent.
        if (tmpAmount > 100000) {
            showToast("消费金额不得大于100000元");
            return;
        }
        // A non-headquarters operator always consumes at its own shop and overrides any code set
        // through setMerchantCode; headquarters must have picked a shop beforehand.
        if (!operatorInfo.isHeadquarters()) {
            merchantCode = operatorInfo.merchantCode;
            parameters.put("operatorId", operatorInfo.operatorId);
        }
        if (TextUtils.isEmpty(merchantCode)) {
            showToast("请选择消费门店");
            return;
        }
        parameters.put("consumAmount", consumAmount);
        parameters.put("shopNo", merchantCode);
        parameters.put("memberId", memberId);
        // operatorId is put for every role, whatever the branch above did.
        parameters.put("operatorId", operatorInfo.operatorId);
        if (!TextUtils.isEmpty(remark)) {
            // A remark is optional, but a non-empty one longer than 99 characters stops the
            // request.
            if (remark.length() > 99) {
                showToast("备注字数限制99位");
                return;
            }
            parameters.put("remark", remark);
        }
        parameters.put("merchantCode", operatorInfo.appId);
        // Computed after merchantCode is overwritten, so the signed value is the appId placed on
        // the previous line.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getMemberApi()
                .modify(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseInfo value) {
                        if (value.isSucceed()) {
                            showToast(value.msg);
                            // The event is posted before the view check, so it goes out even when
                            // the view has already detached.
                            CommonEventBus.post(new CommonEvent<Object>("event_modify_member_consum_amount"));
                            if (isViewAttached()) {
                                getView().onExecuteMemberConsume();
                            }
                        } else {
                            // Prefers msg and falls back to subMsg when msg is empty.
                            showToast(TextUtils.isEmpty(value.msg) ? value.subMsg : value.msg);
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
     * Starts every request with a random integer string and appId, and adds the operator's
     * merchantCode only when it is non-empty.
     */
    protected HashMap<String, String> initParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
            parameters.put("merchantCode", operatorInfo.merchantCode);
        }
        return parameters;
    }

    public void requestMerchantList() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        // Only an operator with role 0 requests the list; other roles get no request and no
        // callback.
        if (operatorInfo.getRole() != 0) {
            //当前不是总部，不应该请求门店列表
            return;
        }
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
                        // A failed reply leaves the previous list in place and does not notify the
                        // view.
                        if (value.isSucceed()) {
                            //获取门店列表成功
                            mMerchantList.clear();
                            mMerchantList.addAll(value.merchantList);
                            if (isViewAttached()) {
                                getView().onGetMerchantList();
                            }
                        }
                    }
                });
    }
}
