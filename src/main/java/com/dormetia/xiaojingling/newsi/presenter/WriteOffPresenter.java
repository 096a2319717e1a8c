/*
 * Cancels a consumed coupon through a JSON POST made directly with OkHttp rather than the shared
 * API factory. couponCancel shows loading, builds the body from the operator record and the
 * coupon, and signs it with MD5 over the app id, timestamp, key and body. It then enqueues the
 * call. The callback parses the reply and passes a code-200 result, together with the original
 * coupon, to the view; otherwise it shows the message. Loading is closed after both failure and
 * response.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.WriteOffResultInfo;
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

public class WriteOffPresenter extends XjlShhtPresenter<WriteOffPresenter.WriteOffView> {
    private Gson gson = new Gson();


    public void couponCancel(final WriteOffResultInfo.DataBean.CouponConsumesBean cb) {
        showLoading();
        //创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .build();

        Map<String, Object> params = new HashMap<>();
        // Non-head operators send their merchant code, while head operators send their app id in
        // the same merchant_code field.
        if (!queryLatestOperator().isHead()) {
            params.put("merchant_code", queryLatestOperator().merchantCode);
        } else {
            params.put("merchant_code", queryLatestOperator().appId);
        }
        params.put("coupon_code", cb.getCoupon_code());
        params.put("channel_type", cb.getChannel_type());
        params.put("employee_id", queryLatestOperator().operatorId);

        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The signed text is appId, then the millisecond timestamp, then key, then the JSON body;
        // the same timeStamp goes into the client-time header so both sides use one value.
        String sign = queryLatestOperator().appId + timeStamp + queryLatestOperator().key + gson.toJson(params);
        String signMD5 = BankCardActivity.MD5.md5(sign);

        // Serialized again from the unchanged map with the same Gson, giving the body text that
        // was signed above.
        RequestBody requestBody1 = FormBody.create(MediaType.parse("application/json"), gson.toJson(params));

        Request request = new Request.Builder()
                .url(ApiFactory.getInstance().getRestaurantUrl() + "market/coupon/cancel")
                .header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId)
                .addHeader("client-time", timeStamp)
                .addHeader("client-sign", signMD5)
                .post(requestBody1)
                .build();
        //创建/Call
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own background thread, not on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String mMessage = response.body().string();
                    Log.e("TAG", mMessage);
                    if (!TextUtils.isEmpty(mMessage)) {
                        WriteOffResultInfo mBean1 = gson.fromJson(mMessage, WriteOffResultInfo.class);
                        // Only code 200 counts as success; the coupon passed in is handed back so
                        // the view can tell which entry was cancelled.
                        if (mBean1.getCode() == 200) {
                            getView().writeOffCancel(mBean1, cb);
                        } else {
                            showToast(mBean1.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading or handling the reply becomes a toast, and the
                    // finally block closes loading either way.
                    showToast("接口异常!" + e.getMessage());
                } finally {
                    closeLoading();
                }
            }
        });
    }

    public interface WriteOffView extends IView {
        void writeOffCancel(WriteOffResultInfo infoBean, WriteOffResultInfo.DataBean.CouponConsumesBean cb);
    }

}
