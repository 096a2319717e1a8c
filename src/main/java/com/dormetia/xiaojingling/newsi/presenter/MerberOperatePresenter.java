/*
 * Loads the crowds a member belongs to and the member's own record for the member operation
 * screen. Crowd responses are split into an auto list and a hand list by crowdType; crowds of any
 * other type are dropped. executePageRequest starts both requests at once, so their callbacks can
 * arrive in either order, each with its own view callback. Reloading the member keeps the point
 * value from the previous load.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CrowdInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MerberOperatePresenter extends BasePresenter<MerberOperatePresenter.IMerberOperateView> implements IParameter {
    private static final String TAG = "MerberOperatePresenter";

    /**
     * Null until the first member response arrives; later responses replace it but carry over the
     * earlier point value.
     */
    private MemberInfo mMemberInfo;

    private String mMemberId;


    /**
     * Crowds with crowdType 0. The getters return this same instance, so the view sees it change
     * on every reload.
     */
    private List<CrowdInfo> mAutoCrowdList = new ArrayList<>();
    /**
     * Crowds with crowdType 1, cleared and refilled together with mAutoCrowdList.
     */
    private List<CrowdInfo> mHandCrowdList = new ArrayList<>();

    public MerberOperatePresenter() {

    }

    public MemberInfo getMemberInfo() {
        return mMemberInfo;
    }

    public void setMemberId(String memberId) {
        this.mMemberId = memberId;
    }

    public String getMemberId() {
        return mMemberId;
    }

    /**
     * 会员人群查询
     */
    @Deprecated
    public void executeAllCrowd() {
        // Uses the same crowd endpoint as executeMerberOperate, but sends type 4 and no memberId.
        HashMap<String, Object> parameters = new HashMap<>();

        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operatorInfo.appId);
        parameters.put("random", new Random().nextInt());
        parameters.put("merchantCode", operatorInfo.appId);
        parameters.put("type", 4);
        // Signed after every other field is in place, so the signature covers the whole map.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));

        ApiFactory.getInstance().getMemberApi().operateMemberCrowd(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<CrowdInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<CrowdInfo> data) {
                        // Both lists are cleared before refilling, so each response replaces the
                        // previous split rather than merging into it.
                        if (data.succeed()&&isViewAttached()) {
                            List<CrowdInfo> crowdList = data.memberCrowd;
                            mAutoCrowdList.clear();
                            mHandCrowdList.clear();
                            for (CrowdInfo temp : crowdList) {
                                if (temp.crowdType == 0) {
                                mAutoCrowdList.add(temp);
                                } else if (temp.crowdType == 1) {
                                mHandCrowdList.add(temp);
                                }
                            }
                            getView().onExecuteMerberOperate();
                        }
                    }
                });
    }

    /**
     * Requests the member's crowds with type 3 and mMemberId, and signs the map after both are
     * set.
     */
    public void executeMerberOperate() {
        HashMap<String, Object> parameters = new HashMap<>();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operatorInfo.appId);
        parameters.put("random", new Random().nextInt());
        parameters.put("merchantCode", operatorInfo.appId);
        parameters.put("type", 3);
        parameters.put("memberId", mMemberId);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));

        ApiFactory.getInstance().getMemberApi().operateMemberCrowd(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<CrowdInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<CrowdInfo> data) {
                        // Splits the crowds by type. For example, crowdTypes [0,1,0,2] give two
                        // auto crowds and one hand crowd, and the type-2 crowd is dropped; both
                        // lists are emptied first.
                        if (data.succeed()&&isViewAttached()) {
                            List<CrowdInfo> autoCrowdInfoList = data.memberCrowd;
                            mAutoCrowdList.clear();
                            mHandCrowdList.clear();
                            for (CrowdInfo temp : autoCrowdInfoList) {
                                if (temp.crowdType == 0) {
                                    mAutoCrowdList.add(temp);
                                } else if (temp.crowdType == 1) {
                                    mHandCrowdList.add(temp);
                                }
                            }
                            getView().onExecuteMerberOperate();
                        }
                    }
                });
    }


    /**
     * 获取会员信息
     */
    public void executeGetMember() {
        // initParameters is reused and its merchantCode is then removed, so this request carries
        // only random, appId, memberId and sign.
        OperatorInfo loginEntity = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.remove("merchantCode");
        parameters.put("memberId", mMemberId);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, loginEntity.key));
        ApiFactory.getInstance().getMemberApi()
                .getMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo data) {
                        // A null response leaves mMemberInfo as it was, but the view is still
                        // notified.
                        if (data!=null){
                            // Keeps the old point value. For example, if the old point is 120 and
                            // the new response has 150, 120 is stored. The old and new records
                            // must both have member set.
                            if (mMemberInfo != null) {
                                // 保留上次的积分
                                int lastPoint = mMemberInfo.member.point;
                                mMemberInfo = data;
                                data.member.point = lastPoint;
                            } else {
                                mMemberInfo = data;
                            }
                        }
                        if (isViewAttached()){
                            getView().onExecuteGetMember();
                        }
                    }
                }); //获取会员信息
    }

    /**
     * Common string fields: a random integer, the appId, and merchantCode only when it is
     * non-empty.
     */
    protected HashMap<String, String> initParameters() {
        OperatorInfo loginEntity = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", loginEntity.appId);
        if (!TextUtils.isEmpty(loginEntity.merchantCode)) {
            params.put("merchantCode", loginEntity.merchantCode);
        }
        return params;
    }

    /**
     * 获取会员人群及会员信息
     */
    @Override
    public void executePageRequest() {
        // The two requests run independently, so the view must not rely on onExecuteMerberOperate
        // arriving before onExecuteGetMember or after it.
        executeMerberOperate();
        executeGetMember();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CrowdInfo> getAutoCrowdList() {
        return mAutoCrowdList;
    }

    public List<CrowdInfo> getHandCrowdList() {
        return mHandCrowdList;
    }

    /**
     * One callback per request, so the view can refresh the crowd section and the member section
     * separately.
     */
    public interface IMerberOperateView extends IView {
        /**
         * 刷新会员人群及标签数据
         */
        void onExecuteMerberOperate();

        /**
         * 刷新会员数据
         */
        void onExecuteGetMember();
    }
}
