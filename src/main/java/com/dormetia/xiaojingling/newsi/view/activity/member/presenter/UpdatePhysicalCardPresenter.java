/*
 * Sends signed requests about a member's physical card (bind, look up the member on a card, list
 * holder type cards, fetch card details, reset limits, unbind, update) and reports each outcome to
 * the attached AddPhysicalCardView. Each method builds a parameter map, adds its own fields, signs
 * the map with the stored operator's key, then runs the request on the io scheduler and delivers
 * the result on the Android main thread. A success from the server goes to a view callback, while
 * a response whose succeed() is false shows its msg in a long Toast. The class keeps no fields, so
 * calls are independent and may run in any order.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Presenter for the physical card screens; the view type it drives is the nested
 * AddPhysicalCardView.
 */
public class UpdatePhysicalCardPresenter extends XjlShhtPresenter<UpdatePhysicalCardPresenter.AddPhysicalCardView> {


    /**
     * 绑定实体卡
     */
    public void bindingPhysicalCard(String memberId, String physicalCardUid, String memberTypeCardNo, String userName, String mobile, String amount, String ordinaryAmount, String oilCardNum, String oilCardMoney, String userPassword, String plateNumber) {

        // Optional fields below are put only when non-empty, so the server sees the key absent
        // rather than an empty string.
        HashMap<String, String> stringObjectHashMap = initParameters();
        stringObjectHashMap.put("memberId", memberId);
        // Needs a stored operator: its operatorId is always sent, and its appId is sent as
        // merchantCode for non-headquarters accounts.
        OperatorInfo operatorInfo = queryLatestOperator();
        stringObjectHashMap.put("operatorId", operatorInfo.operatorId);
        if (!TextUtils.isEmpty(physicalCardUid)) {
            stringObjectHashMap.put("physicalCardUid", physicalCardUid);
        }

        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            stringObjectHashMap.put("memberTypeCardNo", memberTypeCardNo);
        }

        if (!TextUtils.isEmpty(userPassword)) {
            stringObjectHashMap.put("userPassword", userPassword);
        }
        // userSex is always sent as "0"; the method takes no sex argument.
        stringObjectHashMap.put("userSex", "0");
        if (!TextUtils.isEmpty(mobile)) {
            stringObjectHashMap.put("userMobile", mobile);
        }
        if (!TextUtils.isEmpty(userName)) {
            stringObjectHashMap.put("userName", userName);
        }
        // balanceLimit and singleLimit are put unconditionally, so a null argument is stored as a
        // null value in the map.
        stringObjectHashMap.put("balanceLimit", amount);
        if (!TextUtils.isEmpty(ordinaryAmount)) {
            stringObjectHashMap.put("availableBalance", ordinaryAmount);
        }
        stringObjectHashMap.put("singleLimit", oilCardNum);
        if (!TextUtils.isEmpty(oilCardMoney)) {
            stringObjectHashMap.put("singleLimitAmount", oilCardMoney);
        }
        if (!TextUtils.isEmpty(plateNumber)) {
            stringObjectHashMap.put("plateNumber", plateNumber);
        }
        stringObjectHashMap.put("version","1");
        // Only non-headquarters accounts scope the binding to a merchant, using the operator's
        // appId as the merchant code.
        if (!isHeadquarters()) {
            stringObjectHashMap.put("merchantCode", operatorInfo.appId);
        }
        // Signing happens after every field is in place. In getMember the sign is computed from
        // the finished map, so a field added after this step would not be part of it.
        putSign(stringObjectHashMap);
        // The request runs on an io thread and the observer runs on the main thread, so the view
        // callback and the Toast touch the UI from the correct thread.
        ApiFactory.getInstance().getOilApi().bindPhysicalCard(stringObjectHashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        // A reply can arrive and still be a failure. Only succeed() decides, and
                        // on failure the server's msg is shown and the view is not notified.
                        if (info.succeed()) {
                            getView().bindingPhysicalCardSuccess();
                        } else {
                            Toast.makeText(XjlApp.app, info.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Looks up which member a physical card UID belongs to. It reads the operator through the
     * GreenDB singleton instead of the presenter helper.
     */
    public void getMember(String physicalCardUid) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parametersWithoutKey = initParameters();
        parametersWithoutKey.put("physicalCardUid", physicalCardUid);
        // The sign is computed over the map as it stands here, using the operator's key, and is
        // then stored in the same map.
        parametersWithoutKey.put("sign", SignUtils.getParametersToString1(parametersWithoutKey, operatorInfo.key));
        ApiFactory.getInstance().getMemberApi().getMember(parametersWithoutKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<MemberInfo>() {
            @Override
            public void onNext(MemberInfo memberInfo) {
                // The view gets null when the response or its member is null, always together with
                // the UID that was queried.
                MemberBeanInfo member = null;
                if (memberInfo != null) {
                    member = memberInfo.member;
                }
                getView().getMemSuccess(member, physicalCardUid);
            }
        });
    }

    /**
     * 查询持卡人的持卡人类型列表
     */
    public void getUserTypeCardList(String memberId) {
        // Unlike the other methods, this builds its own map with Object values, sets appId and a
        // random value itself, and sends status as the Integer 1.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        // The loading indicator opened here is closed in both onNext and onError, so either
        // outcome clears it.
        showLoading();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>(8);
        // Random().nextInt() covers the whole int range, so the value sent can be negative, for
        // example "-1514".
        stringObjectHashMap.put("random", String.valueOf(new Random().nextInt()));
        stringObjectHashMap.put("appId", operatorInfo.appId);
        stringObjectHashMap.put("memberId", memberId);
        stringObjectHashMap.put("status", 1);
        stringObjectHashMap.put("sign", SignUtils.getParametersToString1(stringObjectHashMap, operatorInfo.key));
        ApiFactory.getInstance().getPayApi()
                .getUserTypeCardList(stringObjectHashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo info) {
                        closeLoading();
                        getView().getTypeCardListSuccess(info.items);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Calling super first keeps the base observer's error handling. Passing
                        // null to the view then gives it a single callback for both outcomes.
                        super.onError(throwable);
                        closeLoading();
                        showToast(throwable.getMessage());
                        getView().getTypeCardListSuccess(null);
                    }
                });
    }

    /**
     * Fetches one card's details by UID. The whole bean goes to the view only when succeed() is
     * true.
     */
    public void getPhysicalCardDetails(String physicalCardUid) {

        HashMap<String, String> stringObjectHashMap = initParameters();
        stringObjectHashMap.put("physicalCardUid", physicalCardUid);
        putSign(stringObjectHashMap);
        ApiFactory.getInstance().getOilApi().getPhysicalCardDetails(stringObjectHashMap).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean info) {
                        if (info.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(info);
                        } else {
                            Toast.makeText(XjlApp.app, info.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Resets the limits on a member's card. The operatorId is read fresh from the app's GreenDB
     * instance on each call.
     */
    public void resetPhysicalLimit(String physicalCardUid, String memberId) {
        HashMap<String, String> stringObjectHashMap = initParameters();
        stringObjectHashMap.put("memberId", memberId);
        stringObjectHashMap.put("physicalCardUid", physicalCardUid);
        stringObjectHashMap.put("operatorId", XjlApp.app.mGreenDB.queryLatestOperator().operatorId);
        putSign(stringObjectHashMap);
        ApiFactory.getInstance().getOilApi().resetPhysicalCardLimit(stringObjectHashMap).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                if (info.succeed()) {
                    getView().resetPhysicalLimitSuccess();
                } else {
                    Toast.makeText(XjlApp.app, info.msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Unbinds a card from a member. Unlike bind and update, it sends no operatorId, and its reply
     * is read as BasePageInfo.
     */
    public void unbindPhysicalCard(String physicalCardUid, String memberId) {
        HashMap<String, String> stringObjectHashMap = initParameters();
        stringObjectHashMap.put("memberId", memberId);
        stringObjectHashMap.put("physicalCardUid", physicalCardUid);
        stringObjectHashMap.put("version","1");
        putSign(stringObjectHashMap);
        ApiFactory.getInstance().getOilApi().unbindPhysicalCard(stringObjectHashMap).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BasePageInfo>() {
            @Override
            public void onNext(BasePageInfo info) {
                if (info.succeed()) {
                    getView().unbindPhysicalCard();
                } else {
                    Toast.makeText(XjlApp.app, info.msg, Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Unlike binding, the update always sends physicalCardUid, availableBalance and
     * singleLimitAmount, even when they are empty or null.
     */
    public void updateMemberPhysicalCard(String memberId, String physicalCardUid, String memberTypeCardNo, String userName, String mobile, String amount, String ordinaryAmount, String oilCardNum, String oilCardMoney, String userPassword, String plateNumber) {
        HashMap<String, String> stringObjectHashMap = initParameters();
        // String.valueOf on a null memberId yields the text "null", which is then sent as the
        // member id.
        stringObjectHashMap.put("memberId", String.valueOf(memberId));
        OperatorInfo operatorInfo = queryLatestOperator();
        stringObjectHashMap.put("operatorId", operatorInfo.operatorId);
        stringObjectHashMap.put("physicalCardUid", physicalCardUid);
        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            stringObjectHashMap.put("memberTypeCardNo", memberTypeCardNo);
        }
        stringObjectHashMap.put("userSex","0");
        if (mobile != null && !TextUtils.isEmpty(mobile)) {
            stringObjectHashMap.put("userMobile", mobile);
        }
        if (userName != null && !TextUtils.isEmpty(userName)) {
            stringObjectHashMap.put("userName", userName);
        }
        if (!TextUtils.isEmpty(plateNumber)) {
            stringObjectHashMap.put("plateNumber", plateNumber);
        }
        stringObjectHashMap.put("balanceLimit", amount);
        stringObjectHashMap.put("availableBalance", ordinaryAmount);
        stringObjectHashMap.put("singleLimit", oilCardNum);
        stringObjectHashMap.put("singleLimitAmount", oilCardMoney);
        if (userPassword != null && !TextUtils.isEmpty(userPassword)) {
            stringObjectHashMap.put("userPassword", userPassword);
        }
        // The merchant scoping matches bindingPhysicalCard: non-headquarters accounts send their
        // appId as merchantCode.
        if (!isHeadquarters()) {
            stringObjectHashMap.put("merchantCode", operatorInfo.appId);
        }
        stringObjectHashMap.put("version", "1");
        putSign(stringObjectHashMap);
        ApiFactory.getInstance().getOilApi().updateMemberPhysicalCard(stringObjectHashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.succeed()) {
                            getView().editPhysicalCardSuccess();
                        } else {
                            Toast.makeText(XjlApp.app, info.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Callbacks the presenter calls on the main thread, one for each request outcome it reports.
     */
    public interface AddPhysicalCardView extends IView {
        //绑定成功回调
        void bindingPhysicalCardSuccess();

        //获取到会员相关信息
        void getMemSuccess(MemberBeanInfo member, String physicalCardUid);

        //编辑成功
        void editPhysicalCardSuccess();


        /**
         * Receives the holder type card items, or null when the request failed.
         */
        void getTypeCardListSuccess(List<UserTypeCardListInfo.ItemsBean> items);

        /**
         * Receives the full details bean, and only when the server reported success.
         */
        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean info);

        /**
         * Called after the card limits were reset successfully.
         */
        void resetPhysicalLimitSuccess();


        /**
         * Called after the card was unbound successfully.
         */
        void unbindPhysicalCard();

    }
}
