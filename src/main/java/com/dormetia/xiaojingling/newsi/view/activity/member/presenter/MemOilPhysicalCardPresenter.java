/*
 * Loads member and staff-card data for the physical-card member screen and hands each result to
 * the attached view through IMemOilPhysicalCardView. Each method builds a parameter map, adds its
 * lookup key, signs the map last, and subscribes to a request that runs on the RxJava I/O
 * scheduler and reports back on the Android main thread. getUserTypeCardList is the only method
 * that shows and closes a loading indicator. It is also the only one that reports a failure to the
 * view, by passing a null list.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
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
 * description：会员卡
 */
public class MemOilPhysicalCardPresenter extends XjlShhtPresenter<MemOilPhysicalCardPresenter.IMemOilPhysicalCardView> {

    /**
     * Looks a member up by member id. merchantCode is removed from the base parameters before
     * memberId is added, so it is not in the map when putSign runs.
     */
    public void getMemberByMemberId(String memberId) {
        HashMap<String, String> stringStringHashMap = initParameters();
        stringStringHashMap.remove("merchantCode");
        stringStringHashMap.put("memberId", memberId);
        putSign(stringStringHashMap);
        ApiFactory.getInstance().getMemberApi().getMember(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberInfo) {
                        // Delivers the result only while a view is attached, because the reply can
                        // arrive after the screen has gone.
                        if (isViewAttached()) {
                            getView().getMemSuccessByMemId(memberInfo.member);
                        }
                    }
                });
    }

    /**
     * 根据实体卡号获取会员资料
     *
     * @param physicalCardUid
     */
    public void getMember(final String physicalCardUid) {

        // The latest stored operator supplies the key used to sign this request.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, String> stringStringHashMap = initParameters();
        stringStringHashMap.put("physicalCardUid", physicalCardUid);

        // Signs after physicalCardUid is added, so the card id is part of the signature input. A
        // parameter put after this call would be sent but left out of the sign.
        stringStringHashMap.put("sign", SignUtils.getParametersToString1(stringStringHashMap, operator.key));

        ApiFactory.getInstance().getMemberApi().getMember(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberInfo) {
                        // A null response gives a null member. The view is still called, with null
                        // and the scanned uid, so it can tell which card had no member.
                        MemberBeanInfo memberBeanInfo = null;
                        if (memberInfo != null) {
                            memberBeanInfo = memberInfo.member;
                        }
                        getView().getMemSuccess(memberBeanInfo, physicalCardUid);
                    }
                });
    }

    // <editor-fold defaultstate="collapsed" desc="员工卡类型查询">

    /**
     * 员工卡类型查询
     *
     * @param memberId
     */
    public void getUserTypeCardList(final String memberId) {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        showLoading();

        // Built by hand rather than from initParameters(): a fresh random int under "random" (it
        // may be negative), the operator's appId, the member id, and status as the Integer 1. The
        // Integer is why the map holds Object values.
        HashMap<String, Object> map = new HashMap<>(8);
        map.put("random", String.valueOf(new Random().nextInt()));
        map.put("appId", operatorInfo.appId);
        map.put("memberId", memberId);
        map.put("status", 1);

        // The sign is computed over the four entries above, so it must stay the last entry added.
        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));
        ApiFactory.getInstance().getPayApi().getUserTypeCardList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo userTypeCardListInfo) {
                        // Closes the loading indicator opened at the start before handing the
                        // staff-card items to the view.
                        closeLoading();
                        getView().getTypeCardListSuccess(userTypeCardListInfo.items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the base handling in super.onError runs first, then the
                        // indicator is closed and the error message toasted. The view then gets
                        // null through the same success callback, so it has to accept a null list.
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                        getView().getTypeCardListSuccess(null);
                    }
                });
    }
    // </editor-fold>

    public interface IMemOilPhysicalCardView extends IView {
        void getMemSuccess(MemberBeanInfo beanInfo, String physicalCardUid);

        void getTypeCardListSuccess(List<UserTypeCardListInfo.ItemsBean> items);

        void getMemSuccessByMemId(MemberBeanInfo memberBeanInfo);
    }
}
