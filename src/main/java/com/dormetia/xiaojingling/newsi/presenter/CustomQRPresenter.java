/*
 * Calls the restaurant service with hand-built OkHttp requests, to look up a transferred coupon by
 * code and to consume one by number. Each method shows loading and signs a JSON body with an MD5
 * over the latest operator's appId, a millisecond timestamp, its key and the body. It posts that
 * body with client-id, client-time and client-sign headers and parses the reply with the shared
 * Gson instance. A code of 200 reports success to the view; any other code shows the server
 * message, and loading is closed on every outcome.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.PreparationCouponInfo;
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

public class CustomQRPresenter extends XjlShhtPresenter<CustomQRPresenter.CustomQRView> {

    /**
     * Shared by both requests, both to build the signed JSON and to parse replies.
     */
    public Gson gson;

    public CustomQRPresenter() {
        gson = new Gson();
    }

    /**
     * 转赠卡券查询
     */
    public void couponExchangeQuery(String code) {
        showLoading();
        // A new client is built for every call, using getSSLSocketFactory, getX509TrustManager and
        // getHostnameVerifier.
        OkHttpClient client;
        client = new OkHttpClient.Builder()
                .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .build();

        Map<String, String> paramsMap1 = new HashMap<>();
        paramsMap1.put("merchant_code",
                queryLatestOperator().merchantCode);
        paramsMap1.put("coupon_code", code);

        String times = String.valueOf(System.currentTimeMillis());
        // The sign covers appId, then the timestamp, then the key, then the JSON text. The body
        // below is a second toJson of the same map, so both carry the same text only while the map
        // stays unchanged between the two calls.
        String sign = BankCardActivity.MD5.md5(queryLatestOperator().appId + times +
                queryLatestOperator().key + gson.toJson(paramsMap1));

        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(paramsMap1));
        Request request = new Request.Builder()
                .url(ApiFactory.getInstance().getRestaurantUrl()+"market/coupon/prepare")
                .header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId)
                .addHeader("client-time", times)
                .addHeader("client-sign", sign)
                .post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try covers reading, parsing and the view call; any exception becomes a toast,
                // and finally still closes loading.
                try {
                    String result = response.body().string();
                    Log.e("TAG", result);
                    // An empty body ends with only closeLoading; a non-200 code shows the server
                    // msg instead.
                    if (!TextUtils.isEmpty(result)) {
                        PreparationCouponInfo userInfo = gson.fromJson(result, PreparationCouponInfo.class);
                        if (userInfo.getCode() == 200) {
                            // The code that was queried is passed back alongside the returned
                            // data.
                            getView().querySuccess(userInfo.getData(), code);
                        } else {
                            showToast(userInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    showToast("接口异常!" + e.getMessage());
                } finally {
                    closeLoading();
                }
            }
        });
    }

    /**
     * 卡券核销
     */
    public void writeOffVolume(String coupon_no) {
        showLoading();
        OkHttpClient client;
        client = new OkHttpClient.Builder()
                .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .build();

        // Map<String, Object> lets consume_source go out as the JSON number 2 rather than a
        // string; employee_id comes from the latest operator.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("merchant_code", queryLatestOperator().merchantCode);
        paramsMap.put("coupon_no", coupon_no);
        paramsMap.put("consume_source", 2);
        paramsMap.put("employee_id", queryLatestOperator().operatorId);

        String times = String.valueOf(System.currentTimeMillis());
        String sign = BankCardActivity.MD5.md5(queryLatestOperator().appId + times +
                queryLatestOperator().key + gson.toJson(paramsMap));

        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(paramsMap));
        Request request = new Request.Builder()
                .url(ApiFactory.getInstance().getRestaurantUrl()+"coupon/exchange/consume")
                .header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId)
                .addHeader("client-time", times)
                .addHeader("client-sign", sign)
                .post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("TAG", result);
                    if (!TextUtils.isEmpty(result)) {
                        QueryCodeResult userInfo = gson.fromJson(result, QueryCodeResult.class);
                        if (userInfo.getCode() == 200) {
                            // On success the view gets the coupon object from the reply.
                            getView().writeOffSuccess(userInfo.getCoupon());
                        } else {
                            showToast(userInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    showToast("接口异常!" + e.getMessage());
                } finally {
                    closeLoading();
                }
            }
        });
    }

    public interface CustomQRView extends IView {
        /**
         * 查询成功接口
         */
        void querySuccess(PreparationCouponInfo.DataBean info, String couponCode);

        /**
         * 核销卡券
         */
        void writeOffSuccess(QueryCodeResult.ExchangeCoupon info);

    }
}
