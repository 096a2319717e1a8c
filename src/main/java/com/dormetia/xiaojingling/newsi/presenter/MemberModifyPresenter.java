/*
 * Sends a points adjustment for one member. modify first rejects an empty amount with a toast. It
 * then adds the member, operator, amount, optional remark and role-dependent merchant fields,
 * signs them and posts the request. The server message is toasted for every response; on success
 * "event_modify_member" is broadcast on CommonEventBus and the view's onModify is called.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MemberModifyPresenter extends XjlShhtPresenter<MemberModifyPresenter.IMemberModifyView> {

    public void modify(String memberId, String modPoint, String remark) {
        if (TextUtils.isEmpty(modPoint)) {
            showToast("请输入积分数量");
            return;
        }
        HashMap<String, String> map = initParameters();
        map.put("memberId", memberId);
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("operatorId", info.operatorId);
        map.put("modPoint", modPoint);
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        // For store, employee and store-manager operators, merchantCode is overwritten with the
        // operator's appId.
        if (isStore() || isEmployee() || isStoreManager()) {
            map.put("merchantCode", info.appId);
        }
        // shopNo is added only when iSSm() holds and the operator has a non-empty merchant code.
        if (info != null && info.iSSm() && !TextUtils.isEmpty(info.getMerchantCode())) {
            map.put("shopNo", info.getMerchantCode());
        }
        putSign(map);
        ApiFactory.getInstance().getMemberApi().modify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlShhtPresenter<IMemberModifyView>.XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                showToast(info.msg);
                if (info.succeed()) {
                    // The event is posted whether or not the view is still attached, so bus
                    // subscribers learn of the change even after this screen has gone.
                    CommonEventBus.post(new CommonEvent<Object>("event_modify_member"));
                    if (isViewAttached()) getView().onModify();
                }
            }
        });
    }

    public interface IMemberModifyView extends IView {

        void onModify();
    }
}
