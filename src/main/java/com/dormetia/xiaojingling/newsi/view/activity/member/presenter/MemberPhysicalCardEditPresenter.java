/*
 * Backs the physical-card edit screen with three independent requests: unbinding a card from a
 * member, loading a card's details, and updating the card's holder data and limits. Each builds a
 * map from initParameters(), adds its fields, calls putSign last, and runs on the I/O scheduler,
 * with the reply checked on the main thread. A succeeded reply goes to the matching
 * IMemberEditPhysicalCardView callback. Otherwise the server message appears in a long toast, and
 * the view is not called.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * description：会员信息编辑
 */
public class MemberPhysicalCardEditPresenter extends XjlShhtPresenter<MemberPhysicalCardEditPresenter.IMemberEditPhysicalCardView> {

    /**
     * Sends both the member id and the card uid with no empty checks. The reply is read as a
     * BasePageInfo rather than a BaseInfo.
     */
    public void unbindPhysicalCard(String physicalCardUid, String memberId) {
        HashMap<String, String> stringStringHashMap = initParameters();
        stringStringHashMap.put("memberId", memberId);
        stringStringHashMap.put("physicalCardUid", physicalCardUid);
        putSign(stringStringHashMap);
        ApiFactory.getInstance().getOilApi().unbindPhysicalCard(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo>() {
                    @Override
                    public void onNext(BasePageInfo basePageInfo) {
                        if (basePageInfo.succeed()) {
                            getView().unbindPhysicalCard();
                        } else {
                            Toast.makeText(XjlApp.app, basePageInfo.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Only the card uid is added to the base parameters. On success the whole details bean, not
     * just its data, goes to the view.
     */
    public void getPhysicalCardDetails(String physicalCardUid) {
        HashMap<String, String> stringStringHashMap = initParameters();
        stringStringHashMap.put("physicalCardUid", physicalCardUid);
        putSign(stringStringHashMap);
        ApiFactory.getInstance().getOilApi().getPhysicalCardDetails(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean baseInfo) {
                        if (baseInfo.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(baseInfo);
                        } else {
                            Toast.makeText(XjlApp.app, baseInfo.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Builds the same fields as the binding request, except that physicalCardUid is always sent
     * and memberId arrives as a String. String.valueOf returns such an id unchanged, and turns a
     * null id into the text "null".
     */
    public void updateMemberPhysicalCard(String memberId, String physicalCardUid,
                                         String memberTypeCardNo, String userName,
                                         String userSex, String userMobile,
                                         String balanceLimit, String availableBalance,
                                         String singleLimit, String singleLimitAmount, String userPassword) {
        HashMap<String, String> stringStringHashMap = initParameters();
        stringStringHashMap.put("memberId", String.valueOf(memberId));
        OperatorInfo operatorInfo = queryLatestOperator();
        stringStringHashMap.put("operatorId", operatorInfo.operatorId);
        stringStringHashMap.put("physicalCardUid", physicalCardUid);

        if (!TextUtils.isEmpty(memberTypeCardNo)) {
            stringStringHashMap.put("memberTypeCardNo", memberTypeCardNo);
        }
        // Sex and the four balance and limit values are always sent, even when empty.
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
        // A blank password sends no userPassword entry at all, rather than an empty one.
        if (!TextUtils.isEmpty(userPassword)) {
            stringStringHashMap.put("userPassword", userPassword);//员工卡密码
        }
        // Operators that are not headquarters send their appId as merchantCode, just as when
        // binding.
        if(!isHeadquarters()){
            stringStringHashMap.put("merchantCode",operatorInfo.appId);
        }

        // Signs after the optional password and merchantCode entries, so both are covered when
        // present.
        putSign(stringStringHashMap);
        ApiFactory.getInstance().getOilApi().updateMemberPhysicalCard(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.succeed()) {
                            getView().editPhysicalCardSuccess();
                        } else {
                            Toast.makeText(XjlApp.app, baseInfo.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public interface IMemberEditPhysicalCardView extends IView {
        void unbindPhysicalCard();

        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean basePageInfo);

        void editPhysicalCardSuccess();

    }
}
