/*
 * Sends the bind-physical-card request that links a card, its holder data and its limits to a
 * member, and tells the view when the server accepts it. The signed parameter map goes through the
 * oil API on the I/O scheduler, and the reply is handled on the main thread. There a failure only
 * shows the server message.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MemberBindingCardPresenter extends XjlShhtPresenter<MemberBindingCardPresenter.IMemberBindingCardView> {
    /**
     * Optional fields (card uid, staff-card number, password, mobile, name) are sent only when
     * non-empty. Sex and the four balance and limit fields are always put, even when null or
     * empty.
     */
    public void bindingPhysicalCard(long memberId, String physicalCardUid,
                                    String memberTypeCardNo, String userName,
                                    String userSex, String userMobile,
                                    String balanceLimit, String availableBalance,
                                    String singleLimit, String singleLimitAmount, String userPassword) {
        HashMap<String, String> stringStringHashMap = initParameters();
        // The numeric member id is sent as its decimal text, for example 1024 becomes "1024".
        stringStringHashMap.put("memberId", String.valueOf(memberId));
        OperatorInfo operatorInfo = queryLatestOperator();
        stringStringHashMap.put("operatorId", operatorInfo.operatorId);
        if (!TextUtils.isEmpty(physicalCardUid)) {
            stringStringHashMap.put("physicalCardUid", physicalCardUid);
        }
        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            stringStringHashMap.put("memberTypeCardNo", memberTypeCardNo);//员工卡编号
        }
        if (!TextUtils.isEmpty(userPassword)) {
            stringStringHashMap.put("userPassword", userPassword);//员工卡密码
        }
        stringStringHashMap.put("userSex", userSex);

        if (!TextUtils.isEmpty(userMobile)) {
            stringStringHashMap.put("userMobile", userMobile);
        }
        if (!TextUtils.isEmpty(userName)) {
            stringStringHashMap.put("userName", userName);
        }
        stringStringHashMap.put("balanceLimit", balanceLimit);
        stringStringHashMap.put("availableBalance", availableBalance);
        stringStringHashMap.put("singleLimit", singleLimit);
        stringStringHashMap.put("singleLimitAmount", singleLimitAmount);
        // Operators that are not headquarters also send their appId under merchantCode.
        if(!isHeadquarters()){
            stringStringHashMap.put("merchantCode",operatorInfo.appId);
        }
        // Signs after every field, including the optional merchantCode, has been added.
        putSign(stringStringHashMap);
        ApiFactory.getInstance().getOilApi().bindPhysicalCard(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // On success the view gets bindingPhysicalCardSuccess. Otherwise the
                        // server's msg is shown in a long toast, and the view is not called.
                        if (baseInfo.succeed()) {
                            getView().bindingPhysicalCardSuccess();
                        } else {
                            Toast.makeText(XjlApp.app, baseInfo.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public interface IMemberBindingCardView extends IView {
        void bindingPhysicalCardSuccess();
    }

}
