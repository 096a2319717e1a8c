/*
 * Drives the screen for scheduling oil price changes: it loads selectable oils and applicable
 * stores, and saves, cancels and shows a scheduled change. Each request takes the base parameters,
 * adds its own fields, signs them and runs on an IO thread with the reply on the main thread.
 * Successes go to an AddOilPriceView callback, and failures mostly to a toast. selectOil and store
 * are shared state set from outside. addOilTimedPrice and getOilsSuitMerchant read selectOil, so
 * it must be set before either is called.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClubItem;
import com.dormetia.xiaojingling.newsi.utils.OilClubItem2ClassifyUtils;
import com.dormetia.xiaojingling.newsi.view.entity.ApplicableStoresEntity;
import com.dormetia.xiaojingling.newsi.view.entity.OilTimedPriceDetailsInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddOilPricePresenter extends XjlShhtPresenter<AddOilPricePresenter.AddOilPriceView> {

    /**
     * Public and mutable. setStore replaces its contents in place and keeps the same list
     * reference.
     */
    public List<ApplicableStoresEntity.MerchantListBean> store = new ArrayList<>();
    public OilClassifyItem selectOil;

    public List<ApplicableStoresEntity.MerchantListBean> getStore() {
        return store;
    }

    /**
     * Clears store and copies the given items in, so later changes to the argument list do not
     * reach store.
     */
    public void setStore(List<ApplicableStoresEntity.MerchantListBean> list) {
        this.store.clear();
        this.store.addAll(list);
    }

    public OilClassifyItem getSelectOil() {
        return selectOil;
    }

    public void setSelectOil(OilClassifyItem selectOil) {
        this.selectOil = selectOil;
    }

    //获取可选油品列表
    public void getGasolineList() {
        HashMap<String, String> parameters = initParameters();
        // Head-office operators get the club oil list with merchantCode removed. Other operators
        // get page 1, up to 100 oils, with the parameters initParameters produced.
        if (queryLatestOperator().isHead()) {
            parameters.remove("merchantCode");
            putSign(parameters);
            ApiFactory.getInstance().getOilApi().getOilClubList(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<BasePageInfo<OilClubItem>>() {
                        @Override
                        public void onNext(BasePageInfo<OilClubItem> info) {
                            if (info.isSucceed()) {
                                if (info != null && info.oilsInfos != null && info.oilsInfos.size() > 0) {
                                    // Club items are converted to OilClassifyItem so both branches
                                    // hand the view the same type. An empty or missing list
                                    // produces no callback at all.
                                    getView().getOilSuccess(OilClubItem2ClassifyUtils.oilClubItem2Classify(info.oilsInfos));
                                }
                            }
                        }
                    });
        } else {
            parameters.put("currentPage", "1");
            parameters.put("pageSize", "100");
            putSign(parameters);
            ApiFactory.getInstance().getOilApi().getOilList(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<BasePageInfo<OilClassifyItem>>() {
                        @Override
                        public void onNext(BasePageInfo<OilClassifyItem> info) {
                            if (info.isSucceed()) {
                                // Same rule as the head-office branch: an empty page gives no
                                // callback.
                                if (info != null && info.items != null && info.items.size() > 0) {
                                    getView().getOilSuccess(info.items);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Requests page 1, up to 100 oils filtered by oilsCode. The reply produces no view callback
     * and no stored state.
     */
    public void getGasolineListStore(String oilsCode) {
        HashMap<String, String> parameters = initParameters();
        parameters.put("currentPage", "1");
        parameters.put("pageSize", "100");
        parameters.put("oilsInfo", oilsCode);
        putSign(parameters);
        ApiFactory.getInstance().getOilApi().getOilList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OilClassifyItem>>() {
                    @Override
                    public void onNext(BasePageInfo<OilClassifyItem> info) {
                        if (info.succeed()) {
                            if (info != null && info.items != null) {
                                int size = info.items.size();
                            }
                        }
                    }
                });
    }

    //添加定时调价
    public void addOilTimedPrice(String price, String adjustTime, String suitShops, String merchantCodes) {
        HashMap<String, String> parameters = initParameters();
        // selectOil must be non-null here, and its oilsInfoCode identifies the oil being
        // rescheduled.
        parameters.put("oilsCode", selectOil.oilsInfoCode);
        parameters.put("price", price);
        parameters.put("suitShops", suitShops);
        parameters.put("suitShopCodes", merchantCodes);
        parameters.put("adjustTime", adjustTime);
        // operatorId comes from the latest stored operator, as in removeOilTimedPrice.
        parameters.put("operatorId", queryLatestOperator().getOperatorId());
        putSign(parameters);
        ApiFactory.getInstance().getOilTimePriceApi().saveOilsSchedule(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.succeed()) {
                            // On success only the view is notified. On failure the server message
                            // is shown as a toast.
                            getView().addOilTimedPriceSuccess();
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }

    //适用门店列表
    public void getOilsSuitMerchant() {
        HashMap<String, String> parameters = initParameters();
        // Filters by selectOil.oilsInfo rather than oilsInfoCode.
        parameters.put("oilsInfo", selectOil.oilsInfo);
        putSign(parameters);
        ApiFactory.getInstance().getOilTimePriceApi().getOilsSuitMerchant(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ApplicableStoresEntity>() {
                    @Override
                    public void onNext(ApplicableStoresEntity info) {
                        if (info.succeed()) {
                            getView().getOilsSuitMerchant(info.getMerchantList());
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }

    //删除定时调价
    public void removeOilTimedPrice(OilTimedPriceDetailsInfo.DetailBean detail) {
        HashMap<String, String> parameters = initParameters();
        // Only the detail's id and the operator are sent. Other fields of the detail are not used.
        parameters.put("id", String.valueOf(detail.getId()));
        parameters.put("operatorId", queryLatestOperator().getOperatorId());
        putSign(parameters);
        ApiFactory.getInstance().getOilTimePriceApi().cancelOilsSchedule(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.succeed()) {
                            getView().removeOilTimedPriceSuccess();
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }

    //查看调价详情
    public void oilsScheduleDetail(int detailId) {
        HashMap<String, String> parameters = initParameters();
        parameters.put("id", String.valueOf(detailId));
        putSign(parameters);
        ApiFactory.getInstance().getOilTimePriceApi().oilsScheduleDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilTimedPriceDetailsInfo>() {
                    @Override
                    public void onNext(OilTimedPriceDetailsInfo info) {
                        if (info.succeed()) {
                            getView().getOilsDetail(info.getDetail());
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }


    /**
     * Each callback matches one request above and is called only after a successful reply.
     */
    public interface AddOilPriceView extends IView {
        void getOilSuccess(List<OilClassifyItem> list);

        void addOilTimedPriceSuccess();

        void getOilsSuitMerchant(List<ApplicableStoresEntity.MerchantListBean> merchantList);

        void removeOilTimedPriceSuccess();

        void getOilsDetail(OilTimedPriceDetailsInfo.DetailBean detail);
    }
}
