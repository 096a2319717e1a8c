/*
 * Lists and manages a merchant's scan codes and payment codes for a paged screen, using two
 * request styles. Restaurant code endpoints get a hand-built OkHttp JSON POST, signed in headers
 * with an MD5 of app id, timestamp, key and body. Payment code endpoints go through ApiFactory's
 * device API with putSign parameters on RxJava, and their replies arrive on the main thread. On
 * page 1, loadPageData first fetches restaurant codes into restaurantList and then, on success or
 * failure, loads payment or table codes by mType into mItemData; later pages skip the restaurant
 * step. Bind and unbind calls report through onPayCodeBindChange, and list loads report through
 * onPayCodeList.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RestaurantCodeInfo;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PayCodeListPresenter extends XjlShhtPresenter<PayCodeListPresenter.IPayCodeListView> {
    /**
     * Code type sent as "type" in the list requests. A value of 1 picks payCodeList and any other
     * value picks tableCodeList, both in loadPageData and after getCodeList, so setType must be
     * called before loading.
     */
    private int mType = 1;
    /**
     * Payment code rows for the view. payCodeList and tableCodeList replace them on refresh and
     * append to them on later pages; getItemData returns this same live list.
     */
    private List<PayCodeInfo> mItemData = new ArrayList<>();
    /**
     * Restaurant codes from the last getCodeList reply that carried a non-null list. It is written
     * from OkHttp's callback thread and left unchanged when a reply is empty or cannot be parsed.
     */
    public List<RestaurantCodeInfo.DataBean.ListBean> restaurantList = new ArrayList<>();
    /**
     * One Gson instance serves three jobs: building request bodies, building the JSON text inside
     * signatures, and parsing restaurant replies.
     */
    public Gson gson = new Gson();
    public List<PayCodeInfo> getItemData() {
        return mItemData;
    }
       public List<RestaurantCodeInfo.DataBean.ListBean> getRestaurantList() {
        return restaurantList;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void loadPageData() {
        // On the first page the restaurant codes are fetched first, and getCodeList then chains to
        // the matching payment or table list. This way page 1 loads both lists in sequence, while
        // later pages fetch only the next page of payment or table codes.
        super.loadPageData();
        if (mCurrentPage == 1){
            getCodeList();
        } else {
            if (mType == 1) {
                payCodeList();
            } else {
                tableCodeList();
            }
        }

    }

    /**
     * View callbacks: onPayCodeList follows each list load and onPayCodeBindChange follows a
     * successful bind or unbind.
     */
    public interface IPayCodeListView extends IView {
        void onPayCodeList();

        void onPayCodeBindChange();

        void onGetPayQrcode(String qrcode);
        void getRestaurantCodeList(List<RestaurantCodeInfo.DataBean.ListBean> list);
    }


    /**二维码(保留处理)*/
    public void getCodeList(){

        // A new client is built per call, configured with the presenter's SSL socket factory,
        // trust manager and hostname verifier.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier()).build();

        Map<String, String> treeMap = new HashMap<>();
        // Asks for bound codes only. Operators who are neither headquarters nor head are narrowed
        // to their own merchant_code; the others send no merchant filter.
        treeMap.put("bind_status", "1");
        if (!queryLatestOperator().isHeadquarters() && ! queryLatestOperator().isHead()  )
            treeMap.put("merchant_code", queryLatestOperator().merchantCode);

        treeMap.put("page", String.valueOf(mCurrentPage));
        // Page size is fixed at 200 here and in both list methods, overwriting whatever the paging
        // base held.
        mPageSize = 200;
        treeMap.put("limit", String.valueOf(mPageSize));

        final String ts = String.valueOf(System.currentTimeMillis());
        // The signature is MD5 of appId + ts + key + JSON body. The body below is serialized from
        // the same unchanged map, so the signed text and the sent text match, and the same ts goes
        // out as client-time.
        String sign1 = BankCardActivity.MD5.md5(queryLatestOperator().appId + ts + queryLatestOperator().key+gson.toJson(treeMap) );


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(treeMap));


        Request request = new Request.Builder().url(ApiFactory.getInstance().getRestaurantUrl() + "code/list").header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId).addHeader("client-time", ts)
                .addHeader("client-sign", sign1)
                .post(body).build();
        Call call = okHttpClient.newCall(request);

        // enqueue sends the request without blocking the caller and runs these callbacks on an
        // OkHttp worker thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure still moves on to the payment or table code list, so that list
                // loads even without restaurant codes.
                XjlApp.toast("请求数据失败!" + e.getMessage());
                if (mType == 1) {
                    payCodeList();
                } else {
                    tableCodeList();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it, so it can be read only once.
                    String data = response.body().string();

                    Log.e("TAG", data);
                    if (!TextUtils.isEmpty(data)) {
                        RestaurantCodeInfo resultDemo = gson.fromJson(data, RestaurantCodeInfo.class);
                        // Only a reply with a non-null data list replaces restaurantList. Using
                        // clear then addAll keeps the same list instance that getRestaurantList
                        // hands out.
                        if (resultDemo!=null && resultDemo.getData()!=null && resultDemo.getData().getList()!=null){
                            restaurantList.clear();
                            restaurantList.addAll(resultDemo.getData().getList());
                        }
                    }
                }catch(Exception e){
                    // ignored: the list below is loaded either way
                }
                finally {
                    // finally runs after success, after an empty reply and after a parse exception
                    // alike, so the payment or table list always loads next. That Rx call delivers
                    // its result back on the main thread.
                    if (mType == 1) {
                        payCodeList();
                    } else {
                        tableCodeList();
                    }
                }

            }
        });
    }

    /**
     *
     * 扫码绑定接口
     */
    public void bingRestaurantCode(String code){

        OkHttpClient okHttpClient = new OkHttpClient.Builder().sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier()).build();

        // The bind request sends operator, merchant, type "0" and the scanned code unchanged.
        // Employees also send their operator id as employee_id.
        Map<String, String> treeMap = new HashMap<>();
        treeMap.put("operator_id", queryLatestOperator().operatorId);
        treeMap.put("merchant_code", queryLatestOperator().merchantCode);
        treeMap.put("type", "0");
        treeMap.put("code", code);

        if ( queryLatestOperator().isEmployee())                           //员工
            treeMap.put("employee_id", queryLatestOperator().operatorId );


        final String ts = String.valueOf(System.currentTimeMillis());
        // Signed the same way as getCodeList, over this request's JSON.
        String sign1 = BankCardActivity.MD5.md5(queryLatestOperator().appId + ts + queryLatestOperator().key+gson.toJson(treeMap) );


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(treeMap));


        Request request = new Request.Builder().url(ApiFactory.getInstance().getRestaurantUrl() + "code/bind").header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId).addHeader("client-time", ts)
                .addHeader("client-sign", sign1)
                .post(body).build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-empty reply is parsed as RestaurantCodeInfo and its succeed() chooses
                // between the success path and the server's msg; an empty body does nothing.
                String data = response.body().string();

                Log.e("TAG", data);
                if (!TextUtils.isEmpty(data)) {
                    RestaurantCodeInfo resultDemo = gson.fromJson(data, RestaurantCodeInfo.class);
                    if (resultDemo.succeed()){
                       // The view hears of the change only while it is attached, but the success
                       // toast shows either way.
                       if (isViewAttached())
                       getView().onPayCodeBindChange();
                        showToast("绑定成功!");
                    } else {
                        showToast(resultDemo.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 扫码解绑
     * @param info
     */
    public void unBindRestaurantCode(final PayCodeInfo info){

        OkHttpClient okHttpClient = new OkHttpClient.Builder().sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                .hostnameVerifier(getHostnameVerifier()).build();

        Map<String, String> treeMap = new HashMap<>();
        treeMap.put("operator_id", queryLatestOperator().operatorId);
        // Unbind takes the merchant from the row's own merchantCode rather than the current
        // operator's, and identifies the code by the row's cacheKey.
        treeMap.put("merchant_code", info.merchantCode);
        treeMap.put("code", info.cacheKey);




        final String ts = String.valueOf(System.currentTimeMillis());
        String sign1 = BankCardActivity.MD5.md5(queryLatestOperator().appId + ts + queryLatestOperator().key+gson.toJson(treeMap) );


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(treeMap));


        Request request = new Request.Builder().url(ApiFactory.getInstance().getRestaurantUrl() + "code/unbind").header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId).addHeader("client-time", ts)
                .addHeader("client-sign", sign1)
                .post(body).build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();

                Log.e("TAG", data);
                if (!TextUtils.isEmpty(data)) {
                    RestaurantCodeInfo resultDemo = gson.fromJson(data, RestaurantCodeInfo.class);
                    // Same reply handling as the bind call, with its own success toast.
                    if (resultDemo.succeed()){
                        if (isViewAttached())
                            getView().onPayCodeBindChange();
                        showToast("解绑成功!");
                    } else {
                        showToast(resultDemo.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 支付二维码绑定
     *
     * @param url
     */
    public void bindPayCode(String url) {
        // An empty scan is rejected before any splitting.
        if (UIUtils.isEmpty(url)) {
            showToast("支付码不合法!");
            return;
        }
        String[] strs = url.split("code=");
        if (strs.length < 2) {
            showToast("支付码不合法!");
            return;
        }
        HashMap<String, String> parameters = initParameters();
        parameters.put("payCode", strs[1]);
        // When isStore() is false the current operator id is added, tying the code to that
        // operator.
        if (!isStore())
            parameters.put("operatorId", queryLatestOperator().operatorId);
        putSign(parameters);

        ApiFactory.getInstance().getDeviceApi().bindPayCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // Success with an attached view toasts msg and notifies
                        // onPayCodeBindChange. Every other case, including success after the view
                        // has detached, toasts subMsg.
                        if (baseInfo.isSucceed() && isViewAttached()) {
                            showToast(baseInfo.msg);
                            getView().onPayCodeBindChange();
                        } else {
                            showToast(baseInfo.subMsg);
                        }
                    }
                });
    }

    /**
     * 店员收款码解绑
     *
     * @param operatorId
     * @param payCode
     */
    public void unBindPayCode(String operatorId, String payCode) {
        HashMap<String, String> parameters = initParameters();
        // operatorId is optional: null or empty leaves it out of the request.
        if (!TextUtils.isEmpty(operatorId)) {
            parameters.put("operatorId", operatorId);
        }
        parameters.put("payCode", payCode);
        putSign(parameters);

        ApiFactory.getInstance().getDeviceApi().unBindPayCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // msg is toasted for success and failure alike; only success notifies the
                        // view.
                        showToast(baseInfo.msg);
                        if (baseInfo.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onPayCodeBindChange();
                            }
                        }
                    }
                });
    }

    /**
     * 店员自助码解绑
     * @param tableCode
     */
    public void unBindTableCode(final String tableCode){
        // Uses the same unBindPayCode endpoint as unBindPayCode, sending only the code and no
        // operatorId.
        HashMap<String, String> parameters = initParameters();
        parameters.put("payCode", tableCode);
        putSign(parameters);

        ApiFactory.getInstance().getDeviceApi().unBindPayCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        showToast(baseInfo.msg);
                        if (baseInfo.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onPayCodeBindChange();
                            }
                        }
                    }
                });
    }

    /**
     * 扫码点列表
     */
    public void payCodeList() {

        HashMap<String, String> parameters = initParameters();
        // Employees add their own operator id to the query; other roles send none.
        if (isEmployee()) {
            parameters.put("operatorId", queryLatestOperator().operatorId);
        }
        parameters.put("type", String.valueOf(mType));
        parameters.put("currentPage", String.valueOf(mCurrentPage));
        mPageSize = 200;
        parameters.put("pageSize", String.valueOf(mPageSize));
        putSign(parameters);
        ApiFactory.getInstance().getDeviceApi().payCodeList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<PayCodeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<PayCodeInfo> basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            // totalPage is stored in mPageCount for the paging base class, and
                            // only on success.
                            mPageCount = basePageInfo.totalPage;

                            // A refresh replaces the rows and a later page appends them. A null or
                            // empty payCodeList therefore empties the list on refresh and adds
                            // nothing otherwise.
                            if (isRefresh()) {
                                mItemData.clear();
                                if (basePageInfo.payCodeList != null && !basePageInfo.payCodeList.isEmpty()) {
                                    mItemData.addAll(basePageInfo.payCodeList);
                                }
                            } else {
                                if (basePageInfo.payCodeList != null && !basePageInfo.payCodeList.isEmpty()) {
                                    mItemData.addAll(basePageInfo.payCodeList);
                                }
                            }
                        }

                        // The view is notified even when isSucceed() is false, in which case
                        // mItemData is left as it was.
                        if (isViewAttached())
                            getView().onPayCodeList();
                    }
                });
    }

    public void tableCodeList() {
        // Same request and merging as payCodeList, but with no operator id filter for any role.
        HashMap<String, String> parameters = initParameters();
        parameters.put("type", String.valueOf(mType));
        parameters.put("currentPage", String.valueOf(mCurrentPage));
        mPageSize = 200;
        parameters.put("pageSize", String.valueOf(mPageSize));
        putSign(parameters);
        ApiFactory.getInstance().getDeviceApi().payCodeList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<PayCodeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<PayCodeInfo> basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            mPageCount = basePageInfo.totalPage;

                            if (isRefresh()) {
                                mItemData.clear();
                                if (basePageInfo.payCodeList != null && !basePageInfo.payCodeList.isEmpty()) {
                                    mItemData.addAll(basePageInfo.payCodeList);
                                }
                            } else {
                                if (basePageInfo.payCodeList != null && !basePageInfo.payCodeList.isEmpty()) {
                                    mItemData.addAll(basePageInfo.payCodeList);
                                }
                            }
                        }

                        if (isViewAttached())
                            getView().onPayCodeList();
                    }
                });
    }

}
