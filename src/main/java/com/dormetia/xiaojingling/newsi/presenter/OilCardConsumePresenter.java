/*
 * Builds signed request maps for an oil-card consumption screen and sends them through the API
 * objects from ApiFactory, subscribing on an RxJava io thread and observing on the Android main
 * thread so view callbacks run on the UI thread. Both request methods start from the parent
 * presenter's initParameters(), add or remove fields, and then compute a "sign" entry from the
 * finished map with the latest operator's key. requestMerchantList fetches merchants for role-0
 * operators. memberModify pre-creates a consume order that can carry oil gun and fuel details.
 * Results reach the screen through the nested view interface.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OilCardConsumePresenter extends XjlShhtPresenter<OilCardConsumePresenter.IoilCardRechargeOrConsumeView> {
    /**
     * When positive, replaces the logged-in operator's id as the operatorId sent by memberModify;
     * otherwise the operator's own id is used.
     */
    public long selectOperatorId;


    public OilCardConsumePresenter() {
    }




    /**
     * Only an operator whose role is 0 gets a request; for any other role the method returns with
     * no request and no view callback.
     */
    public void requestMerchantList() {
        OperatorInfo mOperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (mOperatorInfo.getRole() != 0) return;
        HashMap<String, String> parameters = initParameters();
        //移除商户号
        parameters.remove("merchantCode");
        // The signature is computed over the map as it stands here, so any field put after this
        // line would be sent outside the signature.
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
                            // The error text prefers msg and falls back to subMsg when msg is
                            // empty.
                            getView().onGetMerchantListError(TextUtils.isEmpty(info.msg)?
                                    info.subMsg : info.msg);
                        }
                    }
                });
    }

    /**
     * 修改会员信息，充值消费
     *  @param isRecharge       充值{@code true},消费{@code false}
     * @param isBank           银行卡支付{@code true},现金或其它支付{@code false}
     * @param memberId         会员
     * @param memberTypeCardNo 会员类型卡号
     * @param amount           金额
     */
    public void memberModify(boolean isRecharge, boolean isBank, String memberId, String memberTypeCardNo, String amount, String giveAmount, String merchantCode, String remark, OilGun oilGun, String userId) {
        // Sends a consume order to the pay API's precreate endpoint. merchantCode falls back to
        // the operator's own code when the argument is empty, and totalAmount and unDiscountAmount
        // both carry amount unchanged.
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        if (StringUtil.isEmpty(merchantCode)) {
            parameters.put("merchantCode", operatorInfo.merchantCode);
        } else {
            parameters.put("merchantCode", merchantCode);
        }
        parameters.put("memberId", memberId);
        parameters.put("channel", "MPAY");
        parameters.put("tradeType", "JSAPI");
        parameters.put("outTradeNo", createOutTradeNo());
        parameters.put("totalAmount", amount);
        parameters.put("unDiscountAmount", amount);
        if (!TextUtils.isEmpty(remark)) {
            parameters.put("orderRemark", remark);
        }
        if (selectOperatorId > 0) {
            parameters.put("operatorId", String.valueOf(selectOperatorId));
        } else {
            parameters.put("operatorId", operatorInfo.operatorId);
        }


        //加油参数
        if (oilGun != null) {
            // Terminal fields are added only when the gun number is non-empty; for example, gun
            // "3" gives terminalName "3号枪".
            if (!TextUtils.isEmpty(oilGun.oilGunNum)) {
                //油机编号
                parameters.put("terminalId", oilGun.oilGunNum);
                //油机名称
                parameters.put("terminalName", oilGun.oilGunNum + "号枪");
            }

            //商品列表详情
            List<OilDetailsInfo> list = new ArrayList<>();
            OilDetailsInfo oilDetailsInfo = new OilDetailsInfo();
            oilDetailsInfo.goodsId = oilGun.getClassifyItem().oilsInfoCode;
            // The price string is parsed here, so a non-numeric price throws NumberFormatException
            // before any request is sent.
            oilDetailsInfo.price = Double.parseDouble(oilGun.getClassifyItem().price);
            oilDetailsInfo.goodsName = oilGun.getClassifyItem().oilsInfo;
            // Litres are derived as amount divided by unit price and passed to
            // NumUtils.formatByTwo; for example, amount "100" at price "7.5" gives 13.333…, and a
            // price of 0 makes the quotient Infinity.
            oilDetailsInfo.goodsWeight = NumUtils.formatByTwo(Double.parseDouble(amount)  / oilDetailsInfo.price);
            list.add(oilDetailsInfo);
            // The one-item list is serialised with the factory's Gson and sent as the goodsDetail
            // string.
            String goodsDetail = ApiFactory.getInstance().getGson().toJson(list);
            parameters.put("goodsDetail", goodsDetail);
        }

        parameters.put("orderType", "CONSUME");
        parameters.put("orderSource", "20");

        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            parameters.put("memberTypeCardNo", memberTypeCardNo);
        }

        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));

        // openId is userId when it has non-blank text; null or whitespace such as "  " falls back
        // to memberId.
        if (userId == null || TextUtils.isEmpty(userId.trim())) {
            parameters.put("openId", memberId);
        } else {
            parameters.put("openId", userId);
        }

        // Signing must stay the last map change so that every sent key is covered.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getPayApi().precreate(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown on subscribe and closed in onComplete or onError.
                        OilCardConsumePresenter.this.showLoading();
                    }

                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed()) {
                            OilCardConsumePresenter.this.showToast(info.msg);
                            if (isViewAttached()) {
                                getView().onMemberModify();
                            }
                        } else {
                            OilCardConsumePresenter.this.showToast(TextUtils.isEmpty(info.msg) ? info.subMsg : info.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        OilCardConsumePresenter.this.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        OilCardConsumePresenter.this.closeLoading();
                        // Transport or parse failures reach the view with the throwable's message,
                        // which may be null.
                        getView().onMemberModifyError(e.getMessage());
                    }
                });
    }


    /**
     * Returns the inherited pay flag; no method in this class writes it.
     */
    public boolean isPaySucceed() {
        return isPaySucceed;
    }



    /**
     * Callbacks this presenter invokes on the main thread.
     */
    public interface IoilCardRechargeOrConsumeView extends IView {
        void onMemberModify();

        void onMemberModifyError(String msg);

        void onGetMerchantList(List<MerchantInfo> merchantInfoList);

        void onGetMerchantListError(String msg);
    }
}
