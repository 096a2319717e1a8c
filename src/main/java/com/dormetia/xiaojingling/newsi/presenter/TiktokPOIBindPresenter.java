/*
 * Binds a channel shop id to the current merchant by posting signed JSON straight over OkHttp
 * instead of through ApiFactory's service interfaces. The body and the signature are both built
 * from the same map serialized by one Gson instance. The signature headers carry the app id, a
 * millisecond client time and an MD5 over those with the operator key and the body. A loading
 * indicator is shown at the start, and both response paths close it.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.QueryCodeResult;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.evtevex.presenter.presenter.IView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TiktokPOIBindPresenter extends XjlShhtPresenter<TiktokPOIBindPresenter.TiktokPOIBindView> {
    /**
     * The same Gson is used to serialize the map for the signature, to build the body, and to
     * parse the reply.
     */
    private Gson gson = new Gson();

    public interface TiktokPOIBindView extends IView {
        // 抖音POI绑定成功
        public void bindPOISuccess();
    }

    public void bindTiktokPoi(String channelShopId) {
        showLoading();
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .build();
        Map map = new HashMap();
        // Non-head operators send their merchantCode; head operators send their appId in the same
        // field.
        if(!queryLatestOperator().isHead()){
            map.put("merchant_code", queryLatestOperator().merchantCode);
        }else{
            map.put("merchant_code", queryLatestOperator().appId);
        }
        map.put("channel_shop_id", channelShopId);
        // These two values are put as Integers, so Gson writes them as JSON numbers, not strings.
        map.put("channel_type", 5);
        map.put("bind_status", 1);
        String clientTime = String.valueOf(System.currentTimeMillis());
        // The order is appId, time, key, then body JSON. The map is not changed between the two
        // toJson calls, so the signed text matches the bytes sent.
        String requestSign = BankCardActivity.MD5.md5(queryLatestOperator().appId + clientTime + queryLatestOperator().key+ gson.toJson(map));
        RequestBody formBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(map));
        Request request = new Request.Builder()
                .url(ApiFactory.getInstance().getRestaurantUrl() + "market/channel/shop/bind")
                .header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId)
                .addHeader("client-time", clientTime)
                .addHeader("client-sign", requestSign)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, not through the main-thread
        // scheduler the Rx-based presenters use.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The body can be read only once, so it is kept in s for logging and parsing.
                    String s = response.body().string();
                    Log.e("TAG", s);
                    // An empty body shows nothing; only the loading indicator is closed.
                    if (!TextUtils.isEmpty(s)) {
                        QueryCodeResult queryCodeResult = gson.fromJson(s, QueryCodeResult.class);
                        // Only a code of 200 counts as success; both branches show the server
                        // message.
                        if (queryCodeResult.getCode() == 200) {
                           getView().bindPOISuccess();
                           showToast(queryCodeResult.getMsg());
                        } else {
                            showToast(queryCodeResult.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // This also catches JSON parse errors and exceptions thrown by the view
                    // callback, and shows them as a toast.
                    showToast("接口异常!" + e.getMessage());
                }finally {
                    // finally closes the loading indicator on every response path, including the
                    // empty and exception cases.
                    closeLoading();
                }
            }
        });
    }
}
