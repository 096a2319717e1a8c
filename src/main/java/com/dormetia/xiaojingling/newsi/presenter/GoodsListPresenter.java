/*
 * Manages the goods of one category: it lists them, saves their order, deletes one, and checks by
 * a fresh login whether an account holds a permission before an action. listGoods records its
 * category in mCategoryIds and replaces mDataList on success. sortGoods and delGoods reload that
 * recorded category after a successful change, so listGoods has to run first for those reloads to
 * target the right category. Requests are signed with putSign, run on the IO scheduler and answer
 * on the main thread through XjlObserver.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListPresenter extends XjlShhtPresenter<GoodsListPresenter.IGoodsListView> implements IPageDataPresenter<GoodsInfo> {

    /**
     * Goods as currently held. sortGoods sends the order of this list exactly as it stands.
     */
    private List<GoodsInfo> mDataList = new ArrayList<>();

    /**
     * Category of the last listGoods call, reused to reload after a sort or a delete; it is 0
     * until listGoods runs.
     */
    private long mCategoryIds;

    /**
     * Joins the goodsId of every entry, in list order, with commas and no trailing comma. For
     * example, ids 5, 9 and 2 give "5,9,2", and an empty list gives an empty string.
     */
    public String getGoodsIds() {
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        for (int i = 0; i < mDataList.size(); i++) {
            builder.append(mDataList.get(i).goodsId);
            if (i != mDataList.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public void sortGoods() {
        HashMap<String,String> parameters = initParameters();
        String goodsIds = getGoodsIds();
        // An empty list is rejected locally with a toast saying the sort data cannot be empty, and
        // no request is sent.
        if(UIUtils.isEmpty(goodsIds)){
            showToast("排序数据不能为空!");
            return;
        }
        parameters.put("goodsIds", goodsIds);
        putSign(parameters);
        ApiFactory.getInstance()
                .getGoodsApi()
                .sortGoods(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        // On success the category is reloaded and the view is told the sort
                        // finished. The server's msg is shown as a toast in every case, success or
                        // not.
                        if (info.isSucceed() && isViewAttached()) {
                            listGoods(mCategoryIds);
                            getView().onSortGoods();
                        }
                        showToast(info.msg);
                    }
                });
    }

    /**
     * Deletes one goods entry and sends the latest operator's id with it. On success the msg is
     * shown and the category reloaded; otherwise the subMsg is shown.
     */
    public void delGoods(long goodsId) {
        HashMap<String, String> parameters = initParameters();
        parameters.put("goodsId", String.valueOf(goodsId));
        OperatorInfo operatorInfo = queryLatestOperator();
        parameters.put("operatorId", operatorInfo.operatorId);
        putSign(parameters);
        ApiFactory.getInstance()
                .getGoodsApi()
                .delGoods(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed() && isViewAttached()) {
                            showToast(info.msg);
                            listGoods(mCategoryIds);
                        } else {
                            showToast(info.subMsg);
                        }
                    }
                });
    }

    /**
     * Loads every goods entry of categoryIds, records the category, then replaces mDataList and
     * passes it to onLoadPageData with true.
     */
    public void listGoods(long categoryIds) {
        mCategoryIds = categoryIds;
        HashMap<String, String> parameters = initParameters();
        parameters.put("categoryIds", String.valueOf(categoryIds));
        putSign(parameters);
        ApiFactory.getInstance()
                .getGoodsApi()
                .listGoods(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<GoodsInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<GoodsInfo> basePageInfo) {
                        if (basePageInfo.isSucceed() && isViewAttached()) {
                            // Clearing before adding makes each reload replace the earlier
                            // contents rather than append to them.
                            mDataList.clear();
                            mDataList.addAll(basePageInfo.result);
                            getView().onLoadPageData(true, mDataList);
                        }
                    }
                });
    }

    @Override
    public List<GoodsInfo> getDataList() {
        return mDataList;
    }

    /**
     * Serialises one goods entry to JSON with the shared Gson instance from ApiFactory.
     */
    public String getGoodsInfoJson(GoodsInfo data) {
        return ApiFactory.getInstance().getGson().toJson(data);
    }

    /**
     * 验证账号是否有对应的权限
     */
    public void inspectPermissionByLogin(int type, int position) {
        // Logs in again with the stored user's name and password, so the permission is read from
        // the login response. The merchant code is taken from the cached operator before the
        // request starts.
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {

                        if (operatorInfo.isSucceed()) {
                            // On denial the toast depends on type: 11111111 reports a missing
                            // delete permission, 111111111 a missing edit permission, and any
                            // other type shows nothing. On success position is passed back
                            // unchanged as the row index.
                            if (operatorInfo.hasPermission(type, merchantCode)) {
                                if (isViewAttached()) {
                                    getView().onInspectPermission(type, position);
                                }
                            } else {
                                if (type == 11111111) {
                                    showToast("您的账号没有删除权限");
                                } else if (type == 111111111) {
                                    showToast("您的账号没有编辑权限");
                                }
                            }
                        } else {
                            showToast(operatorInfo.msg);
                        }
                    }
                });
    }

    /**
     * Runs the same check with credentials supplied by the caller instead of the stored user. Any
     * denial reports a missing refund permission, whatever type is.
     */
    public void inspectStorePermissionByLogin(String username, String password, int type) {
        String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {

                        if (operatorInfo.succeed()) {
                            if (operatorInfo.hasPermission(type, merchantCode)) {
                                if (isViewAttached()) {
                                    getView().onStorePermissionPass(type);
                                }
                            } else {
                                showToast("当前账号没有退款权限");
                            }
                        } else {
                            showToast(operatorInfo.msg);
                        }
                    }
                });
    }

    /**
     * Besides page data, the view is told when a sort has finished and when either permission
     * check passes.
     */
    public interface IGoodsListView extends IPageDataView<GoodsInfo> {
        void onSortGoods();

        void onInspectPermission(int key, int dataIndex);

        void onStorePermissionPass(int type);
    }

}
