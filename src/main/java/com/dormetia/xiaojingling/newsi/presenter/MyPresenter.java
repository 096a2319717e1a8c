/*
 * Loads what the Mine tab shows through three signed requests, each run on the io scheduler with
 * its answer on the main thread. executePageRequest starts the shop config and contact requests
 * together; the advertisement is fetched only when the view calls getAdvertisement. The shop
 * config answer is parsed by hand, and its logo is written onto the latest saved operator in the
 * local database before the view hears onShopConfigGet. The other two answers reach IMyView only
 * on success, and unsuccessful ones are dropped.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.ContactsDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.entity.MineAdvertisementInfo;
import com.evtevex.presenter.presenter.IView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.util.HashMap;

/**
 * The Mine tab: the shop's logo from its settings, the contact who serves the merchant, the
 * advertisement banner, and the offline report on logout.
 */
public class MyPresenter extends AppSavePresenter<MyPresenter.IMyView> {
    private String mUrl;

    /** The withdraw page (ksAuthUrl); HomeSelfFrag requests none, so it stays null. */
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void executePageRequest() {
        // The two requests are independent and neither waits for the other, so their callbacks can
        // arrive in either order.
        shopConfigGet();
        getContactsDetails();
    }

    /** Keeps the shop's logo on the operator, then tells the view. */
    private void shopConfigGet() {
        HashMap<String, String> params = initParameters();
        // The merchant id of the latest saved operator names the shop whose config is read.
        params.put("id", queryLatestOperator().merchantId);
        putSign(params);
        ApiFactory.getInstance().getShopConfig().shopConfigGetResponse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read as raw JSON rather than a bean. A top-level value
                            // that is not an object, or a result that is not one, throws and lands
                            // in the catch below; a missing result gives null and is handled on
                            // the next line.
                            JsonObject result = new JsonParser().parse(body.string()).getAsJsonObject().getAsJsonObject("result");
                            JsonElement logo = result == null ? null : result.get("logo");
                            // A missing or JSON-null logo leaves the stored operator unchanged,
                            // but the view is still told below.
                            if (logo != null && !logo.isJsonNull()) {
                                // The operator is queried again here rather than reused from the
                                // request, so the logo is written onto the newest saved row at the
                                // time the answer arrives.
                                OperatorInfo operator = queryLatestOperator();
                                operator.logo = logo.getAsString();
                                XjlApp.app.mGreenDB.insertOrReplaceOperator(operator);
                            }
                            if (isViewAttached()) getView().onShopConfigGet();
                        } catch (Exception e) {
                            // A read or parse failure is only printed, and onShopConfigGet is then
                            // not called.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getContactsDetails() {
        HashMap<String, String> params = initParameters();
        putSign(params);
        ApiFactory.getInstance().getSettleAccountsApi().getContactsDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ContactsDetailsInfo>() {
                    @Override
                    public void onNext(ContactsDetailsInfo info) {
                        if (info.succeed() && isViewAttached()) getView().getContactsDetails(info);
                    }
                });
    }

    public void getAdvertisement() {
        HashMap<String, String> params = initParameters();
        putSign(params);
        ApiFactory.getInstance().getSettleAccountsApi().getMineAdvertisement(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MineAdvertisementInfo>() {
                    @Override
                    public void onNext(MineAdvertisementInfo info) {
                        if (info.succeed() && isViewAttached()) getView().showMineAdvertisement(info);
                    }
                });
    }

    public interface IMyView extends IView {
        void getContactsDetails(ContactsDetailsInfo info);

        void onKsAuthUrl();

        void onShopConfigGet();

        void onUpdatePassword(boolean isSuccess, String msg);

        void showMineAdvertisement(MineAdvertisementInfo info);
    }
}
