/*
 * Looks up a speaker id for the current operator and binds or unbinds a speaker for that operator.
 * getYunlabaId stores the id from a successful response in mId and then calls onGetId, so the view
 * can read getId from inside that callback. bind sends the operator's bind code, the speaker id
 * and a BIND/UNBIND status, reads the raw response body as JSON, and calls onBind only when the
 * code is SUCCESS.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.YunlabaInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BindCodeListPresenter extends XjlShhtPresenter<BindCodeListPresenter.IBindCodeListView> {
    /**
     * Last id from a successful lookup; it keeps its previous value when a lookup fails or the
     * view is detached.
     */
    private String mId;

    public void getYunlabaId() {
        HashMap<String, String> initParameters = initParameters();
        // Role 1 sends the merchant code as bindCode and any other role sends the operator id;
        // queryLatestOperator is called again for each read.
        initParameters.put("bindCode", queryLatestOperator().role == 1 ? queryLatestOperator().merchantCode : queryLatestOperator().operatorId);
        putSign(initParameters);
        ApiFactory.getInstance().getDeviceApi().getYunlabaId(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<YunlabaInfo>() {
                    @Override
                    public void onNext(YunlabaInfo info) {
                        // Both conditions are needed: the id is stored and the view called only
                        // for a successful response while a view is attached.
                        if (info.isSucceed() && isViewAttached()) {
                            mId = info.id;
                            getView().onGetId();
                        }
                    }
                });
    }

    public void bind(String status,String speakerId) {
        HashMap<String, String> initParameters = initParameters();
        // Unlike the lookup, bind chooses the bind code by employee or store-manager status
        // instead of role: those two get the operator id, everyone else the merchant code.
        if (isEmployee() || isStoreManager()) {
            initParameters.put("bindCode", queryLatestOperator().getOperatorId());
        } else {
            initParameters.put("bindCode", queryLatestOperator().getMerchantCode());
        }
        initParameters.put("speakerId", speakerId);
        // "1" maps to BIND and any other value, such as "0", to UNBIND; a null status throws
        // before any request is built.
        initParameters.put("status", status.equals("1") ? "BIND" : "UNBIND");
        putSign(initParameters);
        ApiFactory.getInstance().getDeviceApi().yunlabaBind(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // The raw body is parsed as JSON here; any parse error or missing key
                            // ends handling with a failure toast and no callback.
                            JSONObject jsonObject = new JSONObject(response.string());
                            // On success a toast is shown and the view gets back the same
                            // speakerId; any other code shows the server's subMsg and the view is
                            // not called.
                            if ("SUCCESS".equals(jsonObject.getString("code"))) {
                                showToast("云喇叭绑定成功");
                                getView().onBind(speakerId);
                            } else {
                                showToast(jsonObject.getString("subMsg"));
                            }
                        } catch (Exception e) {
                            showToast("云喇叭绑定失败");
                        }
                    }
                });
    }

    public String getId() {
        return mId;
    }

    public interface IBindCodeListView extends IView {
        void onBind(String speakerId);

        void onGetId();
    }
}
