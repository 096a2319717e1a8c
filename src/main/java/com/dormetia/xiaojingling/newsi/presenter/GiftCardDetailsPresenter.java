/*
 * Talks to the member API about one gift card: it fetches the card's details, binds the card to a
 * member's mobile number and binds it to a physical card. Each public method follows the same
 * path. It shows the loading indicator, takes the latest operator from the local GreenDB store and
 * starts from the base map of initParameters with merchantCode removed. It then adds its own
 * fields, signs the map with the operator's key, runs the call on the IO scheduler and handles the
 * answer on the main thread. Both onNext and onError close the loader, and only successful
 * responses reach the GiftCardDetailsView callbacks.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GiftCardDetailsPresenter extends XjlShhtPresenter<GiftCardDetailsPresenter.GiftCardDetailsView> {


    /**
     * Requests the detail of the card identified by giftCardCode, which is sent under the key
     * giftNo, and hands the response's detail bean to the view.
     */
    public void getGiftCardDetails(String giftCardCode) {
        showLoading();
        // A locally stored operator is a precondition, because its key is read below to sign the
        // request.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        // merchantCode is dropped from the base parameters before signing, so it is neither sent
        // nor part of the signature for this endpoint.
        if (parameters.containsKey("merchantCode")) {
            parameters.remove("merchantCode");
        }
        parameters.put("giftNo",giftCardCode);
        // The signature is computed from the map as it stands at this point, so sign must stay the
        // last entry; any field put after this line would not be covered.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().getGiftCardDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GiftCardTypeDetailsInfo>() {
                    @Override
                    public void onNext(GiftCardTypeDetailsInfo info) {
                        closeLoading();
                        // A null or unsuccessful response ends quietly once the loader is closed,
                        // and the view is not told.
                        if (info == null || !info.succeed()) {
                            return;
                        }
                        // The view can detach while the request is in flight, so it is checked
                        // before the callback.
                        if (isViewAttached()) {
                            getView().getGiftCardDetails(info.getDetail());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the loader is closed
                        // so it never stays on screen after a failure.
                        super.onError(e);
                        closeLoading();
                    }
                });
    }


    /**
     * Binds the gift card to memberMobile. bindingType is sent as its decimal string and handed
     * back to the view with the result, so the view can tell which operation finished.
     */
    public void bindingMember(String giftCardNo, String memberMobile, int bindingType) {
        showLoading();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        if (parameters.containsKey("merchantCode")) {
            parameters.remove("merchantCode");
        }
        parameters.put("giftCardNo", giftCardNo);
        parameters.put("memberMobile", memberMobile);
        parameters.put("bindingType", String.valueOf(bindingType));
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().bindingMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        closeLoading();
                        if (info == null || !info.succeed()) {
                            return;
                        }
                        // This line is reached only on success, so bindingResult is true whenever
                        // this callback fires.
                        getView().bindingMember(bindingType,info.succeed());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }


    /**
     * Links the gift card with physicalCardNo under bindingType. isBindCard is never sent; it is
     * only handed back to the view together with bindingType and the card number.
     */
    public void bindPhysicalCard(String giftCardNo, String physicalCardNo, int bindingType, boolean isBindCard) {
        showLoading();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        if (parameters.containsKey("merchantCode")) {
            parameters.remove("merchantCode");
        }
        parameters.put("giftCardNo", giftCardNo);
        parameters.put("bindingType", String.valueOf(bindingType));
        parameters.put("physicalCardNo", physicalCardNo);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().bindPhysicalCard(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        closeLoading();
                        // Unlike the other two calls, a server-side failure shows the response's
                        // subMsg as a toast. A null response only closes the loader.
                        if (info == null || !info.succeed()) {
                            if (info != null) {
                                showToast(info.subMsg);
                            }
                            return;
                        }
                        getView().bindPhysicalCard(bindingType,isBindCard,physicalCardNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }


    /**
     * Callbacks the presenter invokes on the main thread after a successful response.
     */
    public interface GiftCardDetailsView extends IView {
        void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean info);

        void bindingMember(int bindingType, boolean bindingResult);

        void bindPhysicalCard(int bindingType, boolean isBindCard, String physicalCardNo);
    }
}
