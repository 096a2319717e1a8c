/*
 * Builds a JSON body of merchant code, employee id, coupon url and count from the latest operator
 * and posts it with OkHttp, adding client-id, client-time and an MD5 client-sign header. The
 * answer is parsed with Gson into WriteOffResultInfo. Code 200 goes to writeOffSuccess, and every
 * other outcome, including network failure and parse errors, goes to writeOffFaild through fail.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.PreparationCouponInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WriteOffResultInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.evtevex.presenter.presenter.IView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Writes off group-buy coupons prepared by market/coupon/prepare: count of the prepared coupons
 * are consumed through market/coupon/consume, signed like the other coupon calls. The answer
 * arrives off the main thread; the view switches back itself.
 */
public class VerificationPresenter extends XjlShhtPresenter<VerificationPresenter.VerificationView> {
    private final Gson gson = new Gson();

    public void writeOffVolume(PreparationCouponInfo.DataBean data, int count) {
        showLoading();
        OperatorInfo operator = queryLatestOperator();
        Map<String, Object> params = new HashMap<>();
        params.put("merchant_code", operator.merchantCode);
        params.put("employee_id", operator.operatorId);
        params.put("url", data.getUrl());
        // count is an Integer in the map, so Gson writes it as a JSON number.
        params.put("count", count);
        // The JSON string is built once and used both as the body and inside the signature, so the
        // two always match exactly.
        String json = gson.toJson(params);
        String time = String.valueOf(System.currentTimeMillis());
        // client-time and the signed text use the same millisecond string. client-sign is the MD5
        // of appId, time, key and the JSON body joined with no separators; for example, appId A,
        // time 123, key K and body {} sign the text A123K{}.
        Request request = new Request.Builder()
                .url(ApiFactory.getInstance().getRestaurantUrl() + "market/coupon/consume")
                .header("content-type", "application/json")
                .addHeader("client-id", operator.appId)
                .addHeader("client-time", time)
                .addHeader("client-sign", BankCardActivity.MD5.md5(operator.appId + time + operator.key + json))
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        // A client is built for every call, with the presenter's own SSL socket factory, trust
        // manager and hostname verifier.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("核销失败!" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    WriteOffResultInfo result = gson.fromJson(response.body().string(), WriteOffResultInfo.class);
                    // Gson returns null for an empty body, which gives the generic failure text.
                    // Any code other than 200 shows the server's msg.
                    if (result != null && result.getCode() == 200) {
                        if (isViewAttached()) getView().writeOffSuccess(result);
                    } else {
                        fail(result == null ? "核销失败!" : result.getMsg());
                    }
                } catch (RuntimeException e) {
                    fail("接口异常!" + e.getMessage());
                }
            }
        });
    }

    /**
     * The attachment check means a message arriving after the view has left is dropped.
     */
    private void fail(String msg) {
        if (isViewAttached()) getView().writeOffFaild(msg);
    }

    public interface VerificationView extends IView {
        void writeOffSuccess(WriteOffResultInfo result);

        void writeOffFaild(String msg);
    }
}
