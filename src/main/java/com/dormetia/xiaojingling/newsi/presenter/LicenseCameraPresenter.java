/*
 * Looks up a member by licence plate and hands the member record or an error message to the camera
 * view. The shop number comes from the latest operator read from the GreenDB store, and the
 * request is signed with that operator's key. The request runs on the io scheduler and its reply
 * is handled on the main thread. A reply counts as found only when it succeeds and carries a
 * non-null member.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LicenseCameraPresenter extends XjlShhtPresenter<LicenseCameraPresenter.ILicenseCameraView> {

    public void getMemberByLicense(String plateNumber) {
        showLoading();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> map = initParameters();
        map.put("shopNo", operatorInfo.merchantCode);
        // Any merchantCode entry is dropped so the merchant code travels only as shopNo. This has
        // to happen before signing, because the sign is computed from the map as it stands at that
        // point.
        map.remove("merchantCode");
        map.put("plateNumber", plateNumber);
        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));
        ApiFactory.getInstance().getMemberApi().getMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberInfo) {
                        // A detached view ends handling here, before closeLoading, so on this path
                        // loading is not closed and the view is not touched.
                        if (!isViewAttached()) {
                            return;
                        }
                        closeLoading();
                        if (memberInfo.succeed() && memberInfo.member != null) {
                            getView().onGetMember(memberInfo);
                        } else {
                            // Also reached when the reply succeeds but has no member, and in that
                            // case the reply's getErrMsg text is passed on.
                            getView().onGetMemberError(memberInfo.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        closeLoading();
                        getView().onGetMemberError(e.getMessage());
                    }
                });
    }

    public interface ILicenseCameraView extends IView {
        void onGetMember(MemberInfo memberInfo);

        void onGetMemberError(String errMsg);
    }
}
