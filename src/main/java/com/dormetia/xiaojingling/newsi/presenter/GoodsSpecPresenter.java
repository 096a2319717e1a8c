/*
 * Keeps an editable list of goods spec rows. setDataList loads the rows from JSON, addGoodsSpec
 * and removeGoodsSpec change them, and sendGoodsSpec checks each row before posting the whole list
 * as JSON under "event_goods_spec". getDataList returns the same list instance, so a view bound to
 * it sees every change without copying.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsSpecInfo;
import com.evtevex.chartview.util.LogUtil;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格
 *
 * @Package com.dormetia.xiaojingling.newsi.presenter
 * @FileName GoodsSpecPresenter
 */
public class GoodsSpecPresenter extends XjlShhtPresenter<GoodsSpecPresenter.IGoodsSpecView> implements IPageDataPresenter<GoodsSpecInfo> {

    private List<GoodsSpecInfo> mDataList = new ArrayList<>();

    @Override
    public List<GoodsSpecInfo> getDataList() {
        return mDataList;
    }

    public void setDataList(String json) {
        // Empty input keeps the current rows.
        if (UIUtils.isEmpty(json)) {
            return;
        }
        Type listType = new TypeToken<List<GoodsSpecInfo>>() { }.getType();
        List<GoodsSpecInfo> inventoryList = ApiFactory.getInstance().getGson().fromJson(json, listType);
        // An empty array also keeps the existing rows instead of clearing them.
        if (!inventoryList.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(inventoryList);
        }
    }

    public void addGoodsSpec() {
        LogUtil.d("addGoodsSpec2222");
        // Appends a blank row, which sendGoodsSpec will reject until it is filled in.
        mDataList.add(new GoodsSpecInfo());
        LogUtil.d("mDataList == "+mDataList.size());
    }

    public void removeGoodsSpec(int position) {
        // position must be within the list's range, or remove throws.
        mDataList.remove(position);
    }

    public boolean sendGoodsSpec() {
        // Stops at the first bad row. A price of 0 and a stock of -1 both count as not entered.
        for (GoodsSpecInfo specInfo : mDataList) {
            if (UIUtils.isEmpty(specInfo.name)) {
                showToast("请输入规格名称");
                return false;
            } else if (specInfo.price == 0) {
                showToast("请输入售价");
                return false;
            } else if (specInfo.stock == -1) {
                showToast("请输入库存");
                return false;
            }
        }

        String goodsSpecJson = ApiFactory.getInstance().getGson().toJson(mDataList);
        // The event is posted only when every row passes.
        CommonEventBus.post(new CommonEvent<>("event_goods_spec", goodsSpecJson));
        return true;
    }


    public interface IGoodsSpecView extends IView {

    }
}
