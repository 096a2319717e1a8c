/*
 * Loads up to 1000 discount goods in one request and merges them with a previously selected list,
 * keeping each item's count and a pinyin search key. mData holds the merged server list,
 * mResultList is the copy handed to the view through getDataList, and mDiscountGoodsVosInfoList
 * holds the selections parsed by setCheckedList. For counts to carry over, setCheckedList must run
 * before executeDiscountGoodsList. discountGoodsVosJsonArray turns goods with a positive count
 * back into GoodsDetailInfo JSON, and resetting clears the selection, reloads and posts that JSON
 * on the event bus.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.DiscountGoodsVosInfo;
import com.dormetia.xiaojingling.newsi.model.bean.GoodsDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.fuzzysearch.PinyinUtil;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class DiscountGoodsListPresenter extends XjlShhtPresenter<DiscountGoodsListPresenter.IDiscountGoodsListView>
        implements IPageDataPresenter<DiscountGoodsVosInfo> {

    public interface IDiscountGoodsListView extends IView {
        void onExecuteDiscountGoodsList();
    }

    private static final String TAG = "DiscountGoodsListPresenter";

    /**
     * Merged server list; searchGoods and discountGoodsVosJsonArray read from it.
     */
    private List<DiscountGoodsVosInfo> mData;
    /**
     * Selections holding only goodsNo and count, matched by goodsNo on each load.
     */
    private List<DiscountGoodsVosInfo> mDiscountGoodsVosInfoList;
    /**
     * List returned by getDataList; refilled from mData after each load that has a non-null goods
     * list, and changed in place by onScan.
     */
    private List<DiscountGoodsVosInfo> mResultList;
    /**
     * True from resetting until the next successful load with the view attached posts the goods
     * JSON.
     */
    private boolean isResetting;

    public DiscountGoodsListPresenter() {
        mData = new ArrayList<>();
        mDiscountGoodsVosInfoList = new ArrayList<>();
        mResultList = new ArrayList<>();
    }

    /**
     * 搜索
     */
    public List<DiscountGoodsVosInfo> searchGoods(String goodsNo) {
        // Builds a new list of exact goodsNo matches from mData, so adding to or removing from the
        // result leaves mData unchanged.
        List<DiscountGoodsVosInfo> data = new ArrayList<>();
        data.clear();
        for (DiscountGoodsVosInfo info : mData) {
            if (info.goodsNo.equals(goodsNo)) {
                data.add(info);
            }
        }
        return data;
    }

    /**
     * Signs the parameters with the operator key and loads the list; a failed response or a
     * detached view leaves the cached lists unchanged.
     */
    public void executeDiscountGoodsList() {
        HashMap<String, Object> params = getParameters();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance().getMarketingApi().alipayDiscountGoodsList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<DiscountGoodsVosInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<DiscountGoodsVosInfo> response) {
                        if (response.succeed()) {
                            if (isViewAttached()) {
                                // When the response list is null, mData is cleared but mResultList
                                // keeps its earlier contents.
                                mData.clear();
                                if (response.discountGoodsVos != null) {
                                    for (DiscountGoodsVosInfo vosInfo : response.discountGoodsVos) {
                                        // Copies the selected count onto the matching server item;
                                        // if the selection repeats a goodsNo, the last one wins.
                                        // Example: a selection of goodsNo A with count 2 sets item
                                        // A to 2 and leaves the other items at the server's count.
                                        for (DiscountGoodsVosInfo info : mDiscountGoodsVosInfoList) {
                                            if (vosInfo.goodsNo.equals(info.goodsNo)) {
                                                vosInfo.count = info.count;
                                            }
                                        }
                                        // The search key is built from goodsName followed by
                                        // goodsNo, so either one can be matched.
                                        vosInfo.mFuzzySearchKey = PinyinUtil.getPinYinList(vosInfo.goodsName + vosInfo.goodsNo);
                                        mData.add(vosInfo);
                                    }
                                    mResultList.clear();
                                    mResultList.addAll(mData);
                                }
                                getView().onExecuteDiscountGoodsList();

                                // The JSON is posted only after onExecuteDiscountGoodsList, and
                                // only for a load started by resetting.
                                if (isResetting) {
                                    String jsonData = discountGoodsVosJsonArray();
                                    CommonEventBus.post(new CommonEvent<>("event_discount_goods", jsonData));
                                    isResetting = false;
                                }
                            }
                        }

                    }
                });
    }


    /**
     * Requests page 1 with pageSize 1000, so only the first 1000 goods are loaded; merchantCode is
     * sent only when the operator has one, and random is an int in this map.
     */
    protected HashMap<String, Object> getParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("random", new Random().nextInt());
        maps.put("appId", operatorInfo.appId);
        if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
            maps.put("merchantCode", operatorInfo.merchantCode);
        }
        maps.put("currentPage", 1);
        maps.put("pageSize", 1000);
        return maps;
    }

    @Override
    public List<DiscountGoodsVosInfo> getDataList() {
        return mResultList;
    }

    /**
     * Keeps only items whose count is above zero; goodsPrice is parsed as a double, so a
     * non-numeric price throws NumberFormatException.
     */
    public String discountGoodsVosJsonArray() {
        List<GoodsDetailInfo> data = new ArrayList<>();
        for(DiscountGoodsVosInfo info : mData) {
            if (info.count > 0 ) {
                GoodsDetailInfo goodsDetailInfo = new GoodsDetailInfo();
                goodsDetailInfo.quantity = info.count;
                goodsDetailInfo.goodsId = info.goodsNo;
                goodsDetailInfo.price = Double.parseDouble(info.goodsPrice);
                goodsDetailInfo.goodsName = info.goodsName;
                data.add(goodsDetailInfo);
            }
        }
        Gson gson = ApiFactory.getInstance().getGson();
        return gson.toJson(data);
    }

    /**
     * Replaces the remembered selection from a GoodsDetailInfo JSON array, and a null parse result
     * leaves it empty. The counts reach the list only on the next executeDiscountGoodsList.
     */
    public void setCheckedList(String orderDetail) {
        mDiscountGoodsVosInfoList.clear();
        Gson gson = ApiFactory.getInstance().getGson();
        List<GoodsDetailInfo> data = gson.fromJson(orderDetail, new TypeToken<List<GoodsDetailInfo>>(){}.getType());
        if (data != null) {
            for (GoodsDetailInfo info : data) {
                DiscountGoodsVosInfo vosInfo = new DiscountGoodsVosInfo();
                vosInfo.count = info.quantity;
                vosInfo.goodsNo = info.goodsId;
                mDiscountGoodsVosInfoList.add(vosInfo);
            }
        }
    }

    /**
     * 清空已选商品并重新加载
     */
    public void resetting() {
        // Set before the request so that the response handler posts the cleared selection.
        isResetting = true;
        mDiscountGoodsVosInfoList.clear();
        executeDiscountGoodsList();
    }

    /**
     * Applies the count of the first scanned item to every mResultList entry with the same
     * goodsNo; any further items in the scanned array are ignored, and the view is not notified
     * here.
     */
    public void onScan(String msg) {
        Gson gson = ApiFactory.getInstance().getGson();
        List<DiscountGoodsVosInfo> data = gson.fromJson(msg, new TypeToken<List<DiscountGoodsVosInfo>>(){}.getType());
        if (data != null && !data.isEmpty()) {
            DiscountGoodsVosInfo info = data.get(0);
            for (DiscountGoodsVosInfo vosInfo : mResultList) {
                if (info.goodsNo.equals(vosInfo.goodsNo)) {
                    vosInfo.count = info.count;
                }
            }
        }
    }
}
