/*
 * Pages food orders for a list view and filters them by order type, order status, refund status,
 * store and cashier. Setters store these filters in fields that loadPageData reads, so they must
 * be called before a load to take effect. Each response updates the page count, ends the
 * pull-to-refresh or load-more action, and then replaces or extends mDataList after a client-side
 * filter. Position-based helpers read mDataList for printing and JSON export. Separate calls fetch
 * per-status counts and the shop's name and logo.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderStatusInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.FoodMenuMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.FoodMenuPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class FoodMenuPresenter extends XjlShhtPresenter<FoodMenuPresenter.IFoodMenuView> implements IPageDataPresenter<OrderFoodInfo> {

    /**
     * Sent as orderType on each page load unless empty; defaults to "2".
     */
    String mOrderType = "2";
    List<OrderFoodInfo> mDataList = new ArrayList<>();

    private String mOrderStatus;
    private String mRefundStatus;
    private String mMerchantCode;
    /**
     * Used only by getStatusCountByType as its orderType, separate from mOrderType.
     */
    private int mOrderTypeStatus = 1;

    public void setDeliveryType(int deliveryType) {
        mDeliveryType = deliveryType;
    }

    /**
     * 0 means keep only orders that have goods; any other value keeps only orders whose
     * deliveryType equals it.
     */
    private int mDeliveryType = 0;


    public void setOrderTypeStatus(int orderTypeStatus) {
        mOrderTypeStatus = orderTypeStatus;


    }

    /**
     * Builds its own signed map with no random nonce, and always includes merchantCode, even when
     * it is empty. The result's payload goes straight to the view.
     */
    public void getStatusCountByType() {
        OperatorInfo operatorInfo = queryLatestOperator();

        HashMap<String, Object> param = new HashMap<>();
        param.put("appId", queryLatestOperator().appId);
        param.put("merchantCode", queryLatestOperator().merchantCode);
        param.put("orderType", mOrderTypeStatus);
        String sign = SignUtils.getParametersToString1(param, operatorInfo.key);
        param.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().getStatusCountByType(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderStatusInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderStatusInfo> result) {
                        OrderStatusInfo data = result.result;

                        getView().onGetStatusCount(data);

                    }
                });

    }

    public void setRefundStatus(String refundStatus) {
        mRefundStatus = refundStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    /**
     * Reads the raw body to pull out result.merchantName and result.logo.
     */
    public void shopConfigGet() {

        HashMap<String, String> params = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();

        params.put("id", operatorInfo.merchantId);

        putSign(params);

        ApiFactory.getInstance().getShopConfig().shopConfigGetResponse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody result) {

                        try {
                            String jsonBody = result.string();
                            JsonParser jsonParser = new JsonParser();
                            JsonElement parse = jsonParser.parse(jsonBody);
                            JsonObject jsonObject = parse.getAsJsonObject();
                            JsonObject asJsonObject = jsonObject.getAsJsonObject("result");
                            String merchantName = asJsonObject.getAsJsonPrimitive("merchantName").getAsString();
                            JsonPrimitive logo1 = asJsonObject.getAsJsonPrimitive("logo");
                            // A missing logo becomes an empty string, but a missing result object
                            // or merchantName throws. That exception is caught below, and the view
                            // is then not called.
                            String logo = logo1 == null ? "" : logo1.getAsString();

                            if (isViewAttached())
                                getView().onShopConfigGet(merchantName, logo);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the current page number and a page size of 10 with the stored filters, then processes
     * the response.
     */
    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        super.loadPageData(refreshLayout);

        HashMap<String, String> params = initParameters();

        if (isHeadquarters() && !TextUtils.isEmpty(mMerchantCode))//总公司查询指定门店的订单
            params.put("merchantCode", mMerchantCode);

        params.put("pageNumber", String.valueOf(mCurrentPage));
        mPageSize = 10;
        // cashierId limits an employee account to its own orders.
        if (isEmployee()) {
            params.put("cashierId", queryLatestOperator().operatorId);
        }
        params.put("pageSize", String.valueOf(mPageSize));
        if (!UIUtils.isEmpty(mOrderType))
            params.put("orderType", mOrderType);
        if (!UIUtils.isEmpty(mOrderStatus)) {
            params.put("orderStatus", mOrderStatus);
            mPageSize = 10;
        }
        if (!UIUtils.isEmpty(mRefundStatus)) {
            params.put("refundStatus", mRefundStatus);
        }

        if (isEmployee()) {
            params.put("cashierId", queryLatestOperator().operatorId);
        }

        putSign(params);

        ApiFactory.getInstance().getFoodOrder().orderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<OrderFoodInfo> result) {

                        List<OrderFoodInfo> foodInfos = result.orderList;
                        mPageCount = result.pageCount;
                        // This stops whichever action is running: a refresh if it is
                        // refreshing, otherwise load-more. It runs for every response.
                        if (refreshLayout != null) {
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh(result.isSucceed());
                            } else {
                                refreshLayout.finishLoadMore(result.isSucceed());
                            }
                        }
                        if (result.isSucceed() && isViewAttached()) {

                            // With no delivery filter, orders whose goods list is null or empty
                            // are skipped. Example: a page of 10 orders where 3 have no goods adds
                            // 7.
                            if (mDeliveryType == 0) {
                                if (isRefresh()) {
                                    mDataList.clear();
                                    if (foodInfos != null) {
                                        for (int i = 0; i < foodInfos.size(); i++) {
                                            OrderFoodInfo foodInfo = foodInfos.get(i);
                                            if (foodInfo.orderMallGoodsList == null || foodInfo.orderMallGoodsList.isEmpty())
                                                continue;
                                            mDataList.add(foodInfo);
                                        }
                                    }
                                } else {
                                    if (foodInfos != null) {
                                        for (int i = 0; i < foodInfos.size(); i++) {
                                            OrderFoodInfo foodInfo = foodInfos.get(i);
                                            if (foodInfo.orderMallGoodsList == null || foodInfo.orderMallGoodsList.isEmpty())
                                                continue;
                                            mDataList.add(foodInfo);
                                        }
                                    }
                                }
                            } else {
                                // A delivery filter replaces the goods check: only orders whose
                                // deliveryType equals mDeliveryType are kept, even if they have no
                                // goods.
                                if (isRefresh()) {
                                    mDataList.clear();
                                    if (foodInfos != null) {
                                        for (int i = 0; i < foodInfos.size(); i++) {
                                            OrderFoodInfo foodInfo = foodInfos.get(i);
                                            if (foodInfo.deliveryType != mDeliveryType)
                                                continue;
                                            mDataList.add(foodInfo);
                                        }
                                    }
                                } else {
                                    if (foodInfos != null) {
                                        for (int i = 0; i < foodInfos.size(); i++) {
                                            OrderFoodInfo foodInfo = foodInfos.get(i);
                                            if (foodInfo.deliveryType != mDeliveryType)
                                                continue;
                                            mDataList.add(foodInfo);
                                        }
                                    }
                                }
                            }

                            // The view always gets the whole accumulated list, not just this page.
                            getView().onLoadPageData(isRefresh(), mDataList);
                        }
                    }
                });

    }

    /**
     * The stored code is applied in loadPageData only for headquarters accounts.
     */
    @Override
    public void setMerchantCode(String merchantCode) {

        mMerchantCode = merchantCode;
    }

    @Override
    public List<OrderFoodInfo> getDataList() {
        return mDataList;
    }


    /**
     * position indexes mDataList, so it must match the list the view was last given. The order is
     * passed to the printer manager with both a bill maker and a POS maker.
     */
    public void print(int position) {
        OrderFoodInfo foodInfo = mDataList.get(position);
        XjlPrinterManager.startPrint(new FoodMenuMaker(foodInfo), new FoodMenuPosMaker(foodInfo));
    }

    /**
     * Serialises that order's goods list and logs it before returning it.
     */
    public String getGoodsJsonArray(int position) {
        List<OrderGoodsInfo> orderMallGoodsList = mDataList.get(position).orderMallGoodsList;
        String s = ApiFactory.getInstance().getGson().toJson(orderMallGoodsList);
        LogUtils.i(s);
        return s;
    }

    /**
     * Returns receiptAmount only when discountAmount is positive. Example: discount 5 and receipt
     * 20 return 20, while a discount of 0 returns 0 whatever the receipt.
     */
    public double receiptAmount(int position) {
        return mDataList.get(position).discountAmount > 0 ? mDataList.get(position).receiptAmount : 0d;
    }

    /**
     * Serialises the whole order at that position with the shared Gson instance.
     */
    public String getOrderFoodInfoJson(int position) {
        return ApiFactory.getInstance().getGson().toJson(mDataList.get(position));
    }

    public interface IFoodMenuView extends IPageDataView<OrderFoodInfo>, IView {


        void onGetStatusCount(OrderStatusInfo statusInfo);

        void onShopConfigGet(String merchantName, String logo);


    }
}
