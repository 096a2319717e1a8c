/*
 * Requests an authorization URL for a store on a given channel and passes it to the view. It
 * builds a plain OkHttp POST with a JSON body and signs it in headers with an MD5 of appId, the
 * current time, the operator key and the exact JSON body. The response is parsed with Gson into
 * QueryCodeResult. The loading dialog opened at the start is closed on a failure and at the end of
 * every response.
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

/** 关联券码逻辑交互层
 */
public class RelationCouponPresenter extends XjlShhtPresenter<RelationCouponPresenter.RelationCouponView> {
    /**
     * A single Gson instance serializes the request and parses the reply.
     */
    private Gson gson = new Gson();

    /**
     * Sends one authorization request for the given channel type and hands any returned URL to the
     * view.
     */
    public void requestStoreAuthUrl(int CHANNEL_TYPE) {
        showLoading();
        // A new client is built on each call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();


        Map<String, Object> params = new HashMap<>();
        // Head-office operators send no merchant_code; any other operator sends its own.
        if (!queryLatestOperator().isHead()) {
            params.put("merchant_code", queryLatestOperator().merchantCode);
        }
        params.put("channel_type", CHANNEL_TYPE);

        String clientTime = String.valueOf(System.currentTimeMillis());
        // The signed text is appId, then the time in milliseconds, then key, then the JSON body.
        // For example, appId "a", time "123", key "k" and body {"channel_type":1} give the MD5 of
        // a123k{"channel_type":1}.
        String token = queryLatestOperator().appId + clientTime + queryLatestOperator().key+gson.toJson(params);
        String md5 = BankCardActivity.MD5.md5(token);
        // The body is serialized from the same unchanged map as the signed text, so both produce
        // the same JSON. Changing params between the two calls would make the sign stop matching
        // the body.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(params));
        Request request = new Request.Builder().url(
                ApiFactory.getInstance().getRestaurantUrl() + "market/channel/auth")//请求接口
                .header("content-type", "application/json") // json数据类型请求头
                .addHeader("client-id", queryLatestOperator().appId)
                .addHeader("client-time", clientTime)
                .addHeader("client-sign", md5)
                .post(requestBody).build();
        // enqueue sends the request asynchronously, and its callbacks run on an OkHttp worker
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!"+e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception while reading or parsing is caught and shown as a toast, and
                // finally closes the loading dialog on every path through onResponse.
                try {
                    String result = response.body().string();
                    Log.e("TAG", result);
                    // An empty body shows nothing and only closes the loading dialog.
                    if (!TextUtils.isEmpty(result)) {
                        QueryCodeResult queryCodeResult = gson.fromJson(result, QueryCodeResult.class);
                        // Only code 200 passes the URL to the view; any other code just shows msg.
                        if (queryCodeResult.getCode() == 200) {
                            getView().requestStoreAuthUrl(queryCodeResult.getData().getUrl());
                            showToast(queryCodeResult.getMsg());
                        } else {
                            showToast(queryCodeResult.getMsg());
                        }
                    }
                } catch (Exception e) {
                    showToast("接口异常!"+e.getMessage());
                }finally {
                    closeLoading();
                }
            }
        });
    }

    /**
     * Receives the authorization URL returned for a successful request.
     */
    public interface RelationCouponView extends IView {
        void requestStoreAuthUrl(String url);
    }
}
