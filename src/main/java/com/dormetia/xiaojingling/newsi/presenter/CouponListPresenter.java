/*
 * Fetches a merchant's usable coupons, lets the view filter and select them, and then either
 * consumes them directly or hands them to the view for redemption. requestCouponList, also run by
 * executePageRequest, first reloads mMerchantList. Its response always starts couponList, which
 * rebuilds mDataList and may pre-check the coupon matching mCouponNo. filterDataList fills
 * mFilterItemList from mDataList, and executeCouponConsumeRequest and getSelectCoupon read only
 * that filtered list, so a filter must be applied before consuming. Two login calls check a
 * permission for the current operator's merchant code.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.CouponMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.CouponPosMaker;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CouponListPresenter extends XjlShhtPresenter<CouponListPresenter.ICouponListView> {

    /**
     * couponList uses this number both as a query filter when no memberId is set and to pre-check
     * the matching item in the response.
     */
    public void setCouponNo(String mCouponNo) {
        this.mCouponNo = mCouponNo;
    }

    private String mCouponNo;

    /**
     * Requests page 1 with a page size of 1000 and status 1, sorted with orderby 1, then rebuilds
     * mDataList from the items.
     */
    public void couponList() {
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> map = initParameters();
        // memberId takes priority: when it is set, couponNo is not sent even if mCouponNo is set,
        // though mCouponNo is still used for pre-checking below.
        if (!UIUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
        } else if (!UIUtils.isEmpty(mCouponNo)) {
            map.put("couponNo", mCouponNo);
        }
        map.put("status", 1 + "");
        map.put("pageNumber", "1");
        map.put("pageSize", "1000");
        map.put("orderby", "1");
        // Non-headquarters accounts limit the query to the latest operator's merchantId as
        // suitMerchantId; headquarters accounts send no such limit.
        if (!isHeadquarters()) {
            map.put("suitMerchantId", info.merchantId);
        }
        putSign(map);
        ApiFactory.getInstance()
                .getMarketingApi()
                .couponList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<CouponListInfo>>() {
                    @Override
                    public void onNext(
                            BasePageInfo<CouponListInfo> couponListInfo) {
                        // The raw response is kept even when it did not succeed, so
                        // getCouponListInfo returns the last reply either way.
                        mCouponListInfo = couponListInfo;
                        if (couponListInfo.succeed()) {
                            mDataList.clear();
                            if (couponListInfo.items != null) {
                                for (CouponListInfo info : couponListInfo.items) {
                                    // For coupon types 5, 7 and 8 the coupon is checked only when
                                    // its template has exactly one goods item, and that item is
                                    // checked too; with zero or several items nothing is
                                    // pre-selected. Every other type is checked outright.
                                    if (!TextUtils.isEmpty(mCouponNo)
                                            && info.getCouponNo().equals(mCouponNo)) {
                                            if(info.getCardTemplate().getType() ==5 || info.getCardTemplate().getType() ==8 || info.getCardTemplate().getType() ==7){
                                                if(info.getCardTemplate().getGoodItems()!=null && info.getCardTemplate().getGoodItems().size()==1){
                                                    info.setCheck(true);
                                                    info.getCardTemplate().getGoodItems().get(0).setCheck(true);
                                                }
                                            }else{
                                                info.setCheck(true);
                                            }
                                    }

                                    // Every item is added whether or not it matched, so mDataList
                                    // keeps the response order.
                                    mDataList.add(info);
                                }
                            }
                            if (isViewAttached()) {
                                getView().onCouponList();
                            }
                        }
                    }
                });
    }

    private BasePageInfo<CouponListInfo> mCouponListInfo;

    public BasePageInfo<CouponListInfo> getCouponListInfo() {
        return mCouponListInfo;
    }

    /**
     * Holds the result of the last filterDataList call; executeCouponConsumeRequest and
     * getSelectCoupon read only this list.
     */
    private List<CouponListInfo> mFilterItemList = new ArrayList<>();

    /**
     * Rebuilds mFilterItemList in place and returns that same instance. Filter 0 keeps all of
     * mDataList as the same objects, 1 keeps type 2, 2 keeps types 5, 7 and 8, and 3 keeps types
     * 0, 1 and 9; any other value yields an empty list. Filters 1 to 3 add what clone() returns
     * rather than the mDataList entries themselves.
     */
    public List<CouponListInfo> filterDataList(int filterType) {
        mFilterItemList.clear();
        if (filterType == 0) {
            mFilterItemList.addAll(mDataList);
        } else if (filterType == 1) {
            for (CouponListInfo info : mDataList) {
                if (info.cardTemplate.type == 2) {
                    mFilterItemList.add(info.clone());
                }
            }
        } else if (filterType == 2) {
            for (CouponListInfo info : mDataList) {
                if (info.cardTemplate.type == 5|| info.cardTemplate.type == 7 || info.cardTemplate.type == 8) {
                    mFilterItemList.add(info.clone());
                }
            }
        } else if (filterType == 3) {
            for (CouponListInfo info : mDataList) {
                if (info.cardTemplate.type == 0 || info.cardTemplate.type == 1|| info.cardTemplate.type == 9) {
                    mFilterItemList.add(info.clone());
                }
            }
        }

        return mFilterItemList;
    }

    public List<CouponListInfo> getFilterItemList() {
        return mFilterItemList;
    }

    private List<CouponListInfo> mDataList = new ArrayList<>();

    public List<CouponListInfo> getDataList() {
        return mDataList;
    }

    /**
     * Replaces mMerchantList from the merchant API, then chains into couponList from the response.
     */
    private void requestMerchantList() {

        mMerchantList.clear();

        HashMap<String, String> map = initParameters();
        // The merchant list request carries no merchantCode; it is removed before signing.
        map.remove("merchantCode");

        putSign(map);

        ApiFactory.getInstance().getMerchantApi().list(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<MerchantInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MerchantInfo> info) {
                        if (info.succeed()) {
                            mMerchantList.addAll(info.merchantList);
                        }

                        // couponList runs after every onNext, even a failed one, so coupons still
                        // load when the merchant list does not; mMerchantList then stays empty
                        // from the clear above.
                        couponList();
                    }
                });
    }

    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Entry point for loading: the merchant list is requested first and the coupon list follows
     * from its response.
     */
    public void requestCouponList() {
        requestMerchantList();
    }

    public List<MerchantInfo> getMerchantList() {
        return mMerchantList;
    }

    private List<MerchantInfo> mMerchantList = new ArrayList<>();

    /**
     * Returns a new list of the checked entries of mFilterItemList, not of mDataList.
     */
    public List<CouponListInfo> getSelectCoupon() {
        ArrayList<CouponListInfo> couponListInfo = new ArrayList<>();
        for (CouponListInfo info : mFilterItemList) {
            if (info.isChecked) {
                couponListInfo.add(info);
            }
        }

        return couponListInfo;
    }

    /**
     * Consumes the checked coupons of the filtered list. If every checked coupon is type 2 they
     * are consumed here through the API; otherwise the selection is validated and passed to the
     * view. With none checked the flag stays true, and the type 2 path then sends no request.
     */
    public void executeCouponConsumeRequest() {
        if (mFilterItemList.isEmpty()) {
            showToast("没有可以核销的优惠券");
            return;
        }

        ArrayList<CouponListInfo> mCheckedDataList = new ArrayList<>();

        boolean isConsumeType2 = true;
        for (CouponListInfo info : mFilterItemList) {
            if (info.isChecked) {
                mCheckedDataList.add(info);
                if (info.cardTemplate.getType() != 2) {
                    isConsumeType2 = false;
                }
            }
        }
        if (isConsumeType2) {
            executeConsumeType2(mCheckedDataList);
        } else {
            executeConsumeTake(mCheckedDataList);
        }
    }

    /**
     * Splits the checked coupons into types 0, 1 and 9, the whole-store coupons of the toasts, and
     * types 5, 7 and 8, the single-item ones; other types fall into neither list and pass through
     * unchecked. For example, two type 1 coupons stop at the first check, and one type 0 plus one
     * type 7 stop at the second.
     */
    private void executeConsumeTake(ArrayList<CouponListInfo> mCheckedDataList) {
        List<CouponListInfo> signList = new ArrayList<>();
        List<CouponListInfo> noList = new ArrayList<>();
        for (CouponListInfo couponListInfo : mCheckedDataList) {
            if (couponListInfo.getCardTemplate().getType() == 0 || couponListInfo.getCardTemplate().getType() == 1|| couponListInfo.getCardTemplate().getType() == 9) {
                signList.add(couponListInfo);
            }else  if (couponListInfo.getCardTemplate().getType() == 5 || couponListInfo.getCardTemplate().getType() == 8|| couponListInfo.getCardTemplate().getType() == 7) {
                noList.add(couponListInfo);
            }
        }

        if (signList.size()>1){
            XjlApp.toast("全场劵只能核销一张");
            return;
        }
        if (signList.size()>0 && noList.size()>0){
            XjlApp.toast("单品券和全场券不能混合核销");
            return;
        }
        // Once validated, the cashier activity is closed and the full checked list, not the split
        // lists, goes to the view with member name and mobile, or with empty strings when
        // memberBeanInfo is unset.
        ActivityManager.getInstance().closeActivity(
                CollectMoneyActivityV1.class);
        String memberName="";
        String mobile = "";
        if (memberBeanInfo!=null){
            memberName = memberBeanInfo.memberName;
            mobile = memberBeanInfo.mobile;
        }
        getView().onExecuteConsumeTake(mCheckedDataList, memberName, mobile);
    }

    public void setMemberBeanInfo(MemberBeanInfo memberBeanInfo) {
        this.memberBeanInfo = memberBeanInfo;
    }

    private MemberBeanInfo memberBeanInfo;

    /**
     * Sends one consume request per coupon. All requests share one order number, but each has its
     * own random value and a sign computed with the latest operator's key over the map before sign
     * is added.
     */
    private void executeConsumeType2(List<CouponListInfo> mCheckedDataList) {
        final ArrayList<CouponListInfo> successCouponList = new ArrayList<>();
        // A one-element array lets the anonymous observers update a shared count; increments
        // happen in onNext, which is observed on the main thread.
        final int[] responseCount = {0};

        final OperatorInfo info = queryLatestOperator();
        final String outTradeNo = createOutTradeNo();

        for (final CouponListInfo couponListInfo : mCheckedDataList) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("appId", info.getAppId());
            map.put("consumeSource", "2");
            map.put("merchantCode", info.getMerchantCode());
            map.put("operatorId", info.getOperatorId());
            map.put("random", "" + new Random().nextInt());
            map.put("couponNo", couponListInfo.couponNo);
            map.put("orderNo", outTradeNo);

            String sign = SignUtils.getParametersToString1(map, info.key);

            map.put("sign", sign);

            ApiFactory.getInstance().getMarketingApi().consume(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<CouponListInfo>() {
                        @Override
                        public void onNext(CouponListInfo result) {
                            if (result.succeed()) {
                                successCouponList.add(couponListInfo);
                            } else {
                                showToast(UIUtils.isEmpty(result.subMsg) ? result.msg : result.subMsg);
                            }

                            responseCount[0]++;
                            // Printing and the view callback run on the response that brings the
                            // count to the number of checked coupons, and only if at least one
                            // succeeded. With 3 coupons of which 1 fails, the failing one shows a
                            // toast and the third response prints and reports the 2 successes. If
                            // all 3 fail, nothing is printed. Only onNext increments the count.
                            if (responseCount[0] == mCheckedDataList.size() && !successCouponList.isEmpty()) {
                                CouponMember member = null;
                                // Without memberBeanInfo the member stays null, and the printers
                                // and the view receive null.
                                if (memberBeanInfo != null) {
                                    member = CouponMember.create(memberBeanInfo);
                                    member.merchantName = info.merchantName;
                                    member.operatorName = info.operatorName;
                                }

                                XjlPrinterManager.startPrint(new CouponMaker(member, successCouponList), new CouponPosMaker(member, successCouponList));
                                getView().onConsumeType2(successCouponList, member);
                            }
                        }
                    });
        }
    }

    /**
     * A page request reloads merchants and then coupons.
     */
    @Override
    public void executePageRequest() {
        requestCouponList();
    }

    public interface ICouponListView extends IView {
        void onCouponList();

        void onGetMerber(MemberBeanInfo memberBeanInfo);

        void onExecuteConsumeTake(ArrayList<CouponListInfo> mCheckedDataList, String memberName, String mobile);

        void onConsumeType2(ArrayList<CouponListInfo> successCouponList, CouponMember member);

        void onInspectPermission(boolean isPass);

        /**
         * 店员权限验证通过
         */
        void onStorePermissionPass();
    }

    /**
     * Logs in again with the latest stored user's credentials and checks permission 111111 for the
     * latest operator's merchant code. The view hears only a positive result; a missing permission
     * or a failed login shows a toast instead, using subMsg when it is non-empty.
     */
    public void inspectPermissionByLogin() {
        UserEntity mUserEntity = XjlApp.app.mGreenDB.queryLatestUser();
        String code = queryLatestOperator().merchantCode;
        ApiFactory.getInstance()
                .getMerchantApi()
                .login(mUserEntity.userName, mUserEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo result) {
                        if (result.succeed()) {
                            if (result.hasPermission(111111, code)) {
                                getView().onInspectPermission(true);

                            } else {
                                showToast("您的账号没有赠送卡券权限!");
                            }
                        } else {
                            showToast(UIUtils.isEmpty(result.subMsg) ? result.msg : result.subMsg);
                        }
                    }
                });
    }

    /**
     * 店员权限密码验证
     */
    public void inspectStorePermissionByLogin(String userName, String password) {
        // Same check as inspectPermissionByLogin, but with the given credentials; the view is
        // notified only while attached, and a failed login shows msg alone.
        String code = queryLatestOperator().merchantCode;
        ApiFactory.getInstance()
                .getMerchantApi()
                .login(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo result) {
                        if (result.succeed()) {
                            if (result.hasPermission(111111, code)) {
                                if (isViewAttached()) {
                                    getView().onStorePermissionPass();
                                }
                            } else {
                                showToast("您的账号没有赠送卡券权限!");
                            }
                        } else {
                            showToast(result.msg);
                        }
                    }
                });
    }
}
