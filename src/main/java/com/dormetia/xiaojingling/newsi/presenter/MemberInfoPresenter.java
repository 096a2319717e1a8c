/*
 * Looks up one member for a view and refreshes that member's card balances. executePageRequest
 * picks the lookup key by priority — member card number, then coupon number, then member id, then
 * mobile. Each lookup signs a request to the member getMember API and stores the reply in
 * mMemberInfo. When the reply carries a member, getClubMemberList is called with that member's
 * mobile. For SSM operators it overwrites balances and points from the first card record, then
 * calls onGetMember; for other operators it calls onGetMember directly. signInRecord is a separate
 * sign-in request whose result goes to the view as JSON.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.SignInInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MemberInfoPresenter extends XjlShhtPresenter<MemberInfoPresenter.IMemberInfoView> {
    public interface IMemberInfoView extends IView {
        /**
         * Receives the current mIsModify flag each time a lookup finishes.
         */
        void onGetMember(boolean isModify);
        /**
         * 签到回调
         * @param memberJson
         */
        void onSignInRecord(String memberJson);

    }

    /**
     * Set by setMemberId and getMember, and overwritten by successful card, coupon or mobile
     * lookups.
     */
    private String memberId;
    /**
     * Holds the latest lookup reply and is replaced even by failed replies. getMemberJson and
     * getClubMemberList dereference it, so a lookup must have completed first.
     */
    private MemberInfo mMemberInfo;
    /**
     * Deprecated, but its value is still passed to every onGetMember call.
     */
    @Deprecated
    private boolean mIsModify; // 是否修改资料

    private String memberCardNo; // 会员卡号
    private String couponNo; // 优惠券号

    public String getMemberId() {
        return memberId;
    }


    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setMobileNo(String mobile) {
        this.mobile = mobile;
    }

    private String mobile; // 手机号


    @Override
    public void executePageRequest() {
        // Only the first non-empty key is used. Example: with card number empty, coupon "C1" and
        // memberId "5" both set, only the coupon lookup runs.
        if(!TextUtils.isEmpty(memberCardNo)) {
            getMemberByMemberCardNo(memberCardNo);
        } else if(!TextUtils.isEmpty(couponNo)) {
            getMemberByCouponNo(couponNo);
        } else if(!TextUtils.isEmpty(memberId)) {
            getMember(memberId);
        } else if(!TextUtils.isEmpty(mobile)) {
            getMemberByMobileNo(mobile);
        }
    }

    /**
     * 通过优惠券查询会员
     * @param couponNo
     */
    public void getMemberByCouponNo(String couponNo) {
        HashMap<String, String> param = initParameters();
        param.put("couponNo", couponNo);
        // Any merchantCode key is dropped from the base parameters before signing, so the
        // signature covers only what is sent.
        param.remove("merchantCode");
        XjlShhtPresenter.putSign(param);
        ApiFactory.getInstance()
                .getMemberApi()
                .getMember(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo entity) {
                        mMemberInfo = entity;

                        // memberId is updated only on success; a failed reply leaves the previous
                        // id in place.
                        if (entity.succeed()) {
                            memberId = String.valueOf(entity.member.memberId);
                        }

                        // With no member in the reply, the card-balance step is skipped and the
                        // view is notified right away.
                        if (mMemberInfo.member != null) {
                            getClubMemberList(mMemberInfo.member.mobile);
                        } else {
                            getView().onGetMember(mIsModify);
                        }
                    }
                });
    }

    /**
     * 通过手机号查询会员
     * @param mobile
     */
    public void getMemberByMobileNo(String mobile) {
        HashMap<String, String> param = initParameters();
        param.put("mobile", mobile);
        param.remove("merchantCode");
        XjlShhtPresenter.putSign(param);
        ApiFactory.getInstance()
                .getMemberApi()
                .getMember(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo entity) {
                        mMemberInfo = entity;

                        if (entity.succeed()) {
                            memberId = String.valueOf(entity.member.memberId);
                        }

                        if (mMemberInfo.member != null) {
                            getClubMemberList(mMemberInfo.member.mobile);
                        } else {
                            getView().onGetMember(mIsModify);
                        }
                    }
                });
    }

    /**
     * 通过会员卡号查询会员
     * @param memberCardNo
     */
    public void getMemberByMemberCardNo(String memberCardNo) {
        HashMap<String, String> param = initParameters();
        // As with the coupon and mobile lookups, merchantCode is removed before putSign.
        param.remove("merchantCode");
        param.put("memberCardNo", memberCardNo);
        XjlShhtPresenter.putSign(param);
        ApiFactory.getInstance()
                .getMemberApi()
                .getMember(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo entity) {
                        mMemberInfo = entity;

                        if (entity.succeed()) {
                            memberId = String.valueOf(entity.member.memberId);
                        }

                        if (mMemberInfo.member != null) {
                            getClubMemberList(mMemberInfo.member.mobile);
                        } else {
                            getView().onGetMember(mIsModify);
                        }
                    }
                });
    }


    /**
     * Unlike the other lookups, this one stores memberId before the request, keeps merchantCode,
     * and never reassigns memberId from the reply.
     */
    public void getMember(String memberId) {
        this.memberId = memberId;
        HashMap<String, String> param = initParameters();
        OperatorInfo operator = queryLatestOperator();
        param.put("memberId", memberId);
        // shopNo is added only for SSM operators that have a non-empty merchant code.
        if (operator.iSSm() && operator != null && !TextUtils.isEmpty(operator.getMerchantCode())) {
            param.put("shopNo", operator.getMerchantCode());
        }
        XjlShhtPresenter.putSign(param);
        ApiFactory.getInstance()
                .getMemberApi()
                .getMember(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberInfo>(){
                    @Override
                    public void onNext(MemberInfo entity) {
                        mMemberInfo = entity;
                        if (mMemberInfo.member != null) {
                            getClubMemberList(mMemberInfo.member.mobile);
                        } else {
                            getView().onGetMember(mIsModify);
                        }
                    }
                });
    }




    public MemberInfo getMemberInfo() {
        return mMemberInfo;
    }

    public String getMemberJson() {
        // Serializes only the member part of the last reply with the shared Gson instance.
        MemberBeanInfo memberBeanInfo = mMemberInfo.member;
        return ApiFactory.getInstance().getGson().toJson(memberBeanInfo);
    }


    public void setIsModify(boolean isModify) {
        mIsModify = isModify;
    }

    public boolean isModify() {
        return mIsModify;
    }

    public void signInRecord(){

        // The map is built directly rather than through initParameters, so the signature covers
        // just appId and merchantCode.
        HashMap<String,String > map =new HashMap<>();
        OperatorInfo latestOperator = queryLatestOperator();
        map.put("appId",latestOperator.getAppId());
        map.put("merchantCode",latestOperator.merchantCode);
        map.put("sign",SignUtils.getParametersToString1(map,latestOperator.key));
        ApiFactory.getInstance().getSignInRecordApi().signInRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SignInInfo>(){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(SignInInfo entity) {
                        showToast(entity.returnMessage);
                        // A returnCode of "S" counts as signed in; any other code is treated as
                        // failure.
                        boolean isSign = entity.returnCode.equals("S");
                        if (isSign){
                            String result = ApiFactory.getInstance().getGson().toJson(entity.result);
                            if (isViewAttached()){
                                getView().onSignInRecord(result);
                            }
                        }
                        // This second toast always follows the returnMessage toast, so the user
                        // sees two messages.
                        String msg = isSign ? "签到成功" : "签到失败";
                        showToast(msg);
                    }
                });
    }

    /**
     * 查询会员卡列表，用首条记录更新会员余额和积分
     * @param mobile
     */
    public void getClubMemberList(String mobile) {
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // Non-SSM operators get the view notified with the balances unchanged, and no card list is
        // requested.
        if (!operator.iSSm()) {
            if (isViewAttached()) {
                getView().onGetMember(mIsModify);
            }
            return;
        }

        // An empty mobile returns without notifying the view, so that lookup produces no
        // onGetMember callback.
        if(TextUtils.isEmpty(mobile)) {
            return;
        }
        HashMap<String, String> param = initParameters();
        // Requests only the first page, of up to 20 card records.
        param.put("pageSize", "20");
        param.put("pageNumber", "1");
        param.put("mobile", mobile);
        XjlShhtPresenter.putSign(param);
        ApiFactory.getInstance()
                .getMemberApi()
                .merchantCardMemberList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<MemberBeanInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MemberBeanInfo> entity) {
                        // A failed reply leaves the balances untouched and sends no callback.
                        if (entity.succeed()) {

                            List<MemberBeanInfo> members = entity.items;
                            // Stores the total page count in the inherited mPageCount field.
                            mPageCount = entity.totalPage;
                            if (ListTool.isNotEmpty(members)) {
                                // Only the first record is used. With three cards returned, the
                                // balance and point values come from items[0] and are copied onto
                                // mMemberInfo.member, which is non-null whenever a lookup reached
                                // this method.
                                MemberBeanInfo member = members.get(0);
                                mMemberInfo.member.totalBalance = member.totalBalance; // 可用余额
                                mMemberInfo.member.caBalance = member.caBalance; // 储值余额
                                mMemberInfo.member.giftBalance = member.giftBalance; // 赠送余额
                                mMemberInfo.member.point = member.point; // 积分
                            }
                            if (isViewAttached()) {
                                getView().onGetMember(mIsModify);
                            }
                        }
                    }
                });
    }



}
