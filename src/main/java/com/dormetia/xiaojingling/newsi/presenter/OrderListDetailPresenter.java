/*
 * Loads the details of one food order by its order number and prints that order's menu. The order
 * number comes from setOrderNo, or from setOrderFoodInfoJson, which rebuilds the order from Gson
 * JSON. executePageRequest fetches the order and hands the result straight to the view. print and
 * getOrderFoodInfo use mOrderFoodInfo, which only setOrderFoodInfoJson assigns.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.FoodMenuMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.FoodMenuPosMaker;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListDetailPresenter
        extends XjlShhtPresenter<OrderListDetailPresenter.IOrderListDetailView>
        implements IParameter {

    private static final String TAG = "OrderListDetailPresenter";

    private OrderFoodInfo mOrderFoodInfo;
    private String mOrderNo;
    private List<OrderGoodsInfo> mGoodsList = new ArrayList<>();

    public OrderFoodInfo getOrderFoodInfo() {
        return mOrderFoodInfo;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    @Override
    public void executePageRequest() {
        executeOrderListDetail();
    }

    public void executeOrderListDetail() {
        HashMap<String, String> map = initParameters();
        // mOrderNo is null unless setOrderNo or setOrderFoodInfoJson ran before this request.
        map.put("orderNo", mOrderNo);
        putSign(map);
        ApiFactory.getInstance().getFoodOrder()
                .orderDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> value) {
                        // The view is called only on success while attached; failures get no view
                        // callback here.
                        if (value.succeed() && isViewAttached()) {
                            getView().onExecuteOrderListDetail(value.result);
                        }
                    }
                });
    }

    public String getOrderFoodInfoJson() {
        // Serialises the current order with the shared Gson instance; setOrderFoodInfoJson reads
        // that format back.
        return ApiFactory.getInstance().getGson().toJson(mOrderFoodInfo);
    }

    public void setOrderFoodInfoJson(String json) {
        mOrderFoodInfo = ApiFactory.getInstance().getGson().fromJson(json, OrderFoodInfo.class);
        // Taking the order number from the parsed object means a later executeOrderListDetail
        // fetches the same order.
        mOrderNo = mOrderFoodInfo.orderNo;
    }

    public void print() {
        // Prints the stored order through both a FoodMenuMaker and a FoodMenuPosMaker.
        XjlPrinterManager.startPrint(new FoodMenuMaker(mOrderFoodInfo),
                new FoodMenuPosMaker(mOrderFoodInfo));
    }

    /**
     * 点单列表-详情-页面操作
     */
    public interface IOrderListDetailView extends IView {
        void onExecuteOrderListDetail(OrderFoodInfo orderFoodInfo);
    }
}
