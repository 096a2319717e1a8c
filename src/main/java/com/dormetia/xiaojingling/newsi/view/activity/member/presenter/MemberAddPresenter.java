/*
 * Looks up a member by mobile number or physical card uid, and creates new members, reporting back
 * through IMemberAddCardView. Both methods sign their map with the latest operator's key once
 * every parameter is in place. The request runs on the I/O scheduler, and results arrive on the
 * main thread.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MemberAddPresenter extends XjlShhtPresenter<MemberAddPresenter.IMemberAddCardView> {

    /**
     * 根据手机号或实体卡号获取会员资料
     *
     * @param value   手机号或实体卡号
     * @param isPhone true 用手机号查询 false 用实体卡号查询
     */
    public void getMember(final String value, final boolean isPhone) {

        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, String> stringStringHashMap = initParameters();
        // Exactly one lookup key is sent: mobile when isPhone is true, otherwise physicalCardUid.
        // The value goes under that key unchanged.
        if (isPhone) {
            stringStringHashMap.put("mobile", value);
        } else {
            stringStringHashMap.put("physicalCardUid", value);
        }

        // Signing happens after the lookup key is added, so the key is covered by the sign.
        stringStringHashMap.put("sign", SignUtils.getParametersToString1(stringStringHashMap, operator.key));
        ApiFactory.getInstance().getMemberApi().getMember(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberInfo) {
                        // A null response becomes a null member. isPhone is passed back so the
                        // view knows which kind of search produced the result.
                        MemberBeanInfo memberBeanInfo = null;
                        if (memberInfo != null) {
                            memberBeanInfo = memberInfo.member;
                        }
                        getView().getMemSuccess(memberBeanInfo, isPhone);
                    }
                });
    }

    /**
     * Registers a member under the latest operator's merchantCode, sent as merchantNo, together
     * with mobile, name and sex. operatorId is added only when the operator is an employee or a
     * store manager.
     */
    public void memCreate(String mobile, String name, String sex) {
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, String> stringStringHashMap = initParameters();
        stringStringHashMap.put("merchantNo", operator.merchantCode);
        if (operator.isEmployee() || operator.isStoreManager()) {
            // operatorId comes from a second lookup through the inherited queryLatestOperator(),
            // not from the local operator variable.
            stringStringHashMap.put("operatorId", queryLatestOperator().operatorId);
        }
        stringStringHashMap.put("mobile", mobile);
        stringStringHashMap.put("name", name);
        stringStringHashMap.put("sex", sex);

        // The sign covers merchantNo, the optional operatorId and the three member fields, so no
        // parameter may be added after this line.
        stringStringHashMap.put("sign", SignUtils.getParametersToString1(stringStringHashMap, operator.key));

        ApiFactory.getInstance().getMemberApi().memCreate(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // Drops the result when the view has detached, before any toast is shown.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A succeeded reply triggers createMemSuccess. Otherwise only the server's
                        // msg is toasted, and the view is not told.
                        if (baseInfo.isSucceed()) {
                            getView().createMemSuccess();
                        } else {
                            UIUtils.toast(baseInfo.msg);
                        }
                    }
                });
    }

    public interface IMemberAddCardView extends IView {
        void getMemSuccess(MemberBeanInfo beanInfo, boolean isPhone);

        void createMemSuccess();
    }
}
