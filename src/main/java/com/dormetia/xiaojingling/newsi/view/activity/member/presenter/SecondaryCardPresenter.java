/*
 * Fetches a member by member id for the secondary-card screen and passes the member from the
 * response to SecondaryCardView.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SecondaryCardPresenter extends XjlShhtPresenter<SecondaryCardPresenter.SecondaryCardView> {
    public void getMemberByMemberId(final String memberId) {
        HashMap<String, String> stringStringHashMap = initParameters();
        // merchantCode is removed from the base parameters before the member id is added and the
        // map is signed, so it is neither sent nor signed.
        stringStringHashMap.remove("merchantCode");
        stringStringHashMap.put("memberId", memberId);
        putSign(stringStringHashMap);
        ApiFactory.getInstance().getMemberApi().getMember(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberInfo) {
                        // Calls the view only while it is attached, because the reply may arrive
                        // after the screen has closed.
                        if (isViewAttached()) {
                            getView().getMemSuccessByMemId(memberInfo.member);
                        }
                    }
                });
    }
    public interface SecondaryCardView extends IView{
        void getMemSuccessByMemId(MemberBeanInfo memberBeanInfo);
    }
}
