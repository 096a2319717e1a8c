/*
 * Manages a merchant's goods categories: it creates, lists, deletes, renames and reorders them
 * through the goods API, and checks a permission by logging in again with the stored user. Every
 * request starts from initParameters, adds its own fields, and calls putSign after the last field.
 * It then runs on the io scheduler and reports back on the main thread. listCategory fills
 * mDataList, which getDataList hands to the view and getCategoryIds joins for sortCategory, so the
 * order held in that list is the order sent when sorting. Successful changes post a CommonEvent
 * and tell the view which action finished with one of the four CATEGORY_ codes.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategorySettingPresenter extends XjlShhtPresenter<CategorySettingPresenter.ICategorySettingView>
        implements IPageDataPresenter<CategoryInfo> {

    /**
     * Calls login again with the stored user name and password, so the check runs against the
     * OperatorInfo that this login returns. position is not used here and is passed back unchanged
     * to onInspectPermission, so the view can tell which row asked.
     */
    public void inspectPermissionByLogin(int permissionById, int position) {
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        // merchantCode is taken from the locally stored operator before the request starts, and
        // hasPermission later checks the returned info against this code.
        String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo info) {
                        // A failed login shows the server's message and stops, so the view gets no
                        // callback.
                        if (!info.isSucceed()) {
                            showToast(info.msg);
                            return;
                        }

                        // Only the three ids tested below produce a toast, with text naming
                        // delete, edit or create. Any other refused id returns silently. The view
                        // is called only when the permission is held.
                        if (!info.hasPermission(permissionById, merchantCode)) {
                            if (permissionById == 11111111) {
                                showToast("您的账号没有删除权限");
                            } else if (permissionById == 111111111) {
                                showToast("您的账号没有编辑权限");
                            } else if (permissionById == 1111111) {
                                showToast("您的账号没有创建权限");
                            }
                            return;
                        }

                        // The login reply arrives asynchronously, so the view may already be
                        // detached; in that case the result is dropped.
                        if (isViewAttached()) {
                            getView().onInspectPermission(permissionById, position);
                        }
                    }
                });
    }

    public interface ICategorySettingView extends IView {
        /**
         * These four codes are passed to onCategory to say which operation succeeded; they are
         * never sent to the server.
         */
        int CATEGORY_CREATE = 0;
        int CATEGORY_DEL = 1;
        int CATEGORY_UPDATE = 2;
        int CATEGORY_SORT = 3;

        void onListCategory(List<CategoryInfo> list);

        /**
         * Despite the parameter name, every caller in this class passes one of the CATEGORY_ codes
         * above.
         */
        void onCategory(int width);

        void onInspectPermission(int permissionById, int position);
    }

    //数据源
    private List<CategoryInfo> mDataList = new ArrayList<>();

    /**
     * 创建分类
     *
     * @param categoryName 分类名字
     */
    public void createCategory(String categoryName) {
        // A null or empty name is rejected locally with a toast and no request is made.
        if (UIUtils.isEmpty(categoryName)) {
            showToast("请输入分类名称");
            return;
        }
        HashMap<String, String> parameters = initParameters();
        parameters.put("categoryName", categoryName);

        // putSign is called only after categoryName is in the map, so every field is present when
        // it runs.
        putSign(parameters);
        ApiFactory.getInstance().getGoodsApi()
                .createCategory(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<CategoryInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<CategoryInfo> info) {
                        if (info.isSucceed()) {
                            // Here the event is posted before the view check, so other subscribers
                            // hear of the new category even if this view has gone.
                            CommonEventBus.post(new CommonEvent<>("event_category_create"));
                            if (isViewAttached()) {
                                getView().onCategory(ICategorySettingView.CATEGORY_CREATE);
                            }

                        }
                        // The server's msg is shown on success and on failure alike.
                        showToast(info.msg);
                    }
                });
    }

    /**
     * 列表分类列表
     */
    public void listCategory() {
        HashMap<String, String> parameters = initParameters();

        putSign(parameters);
        ApiFactory.getInstance().getGoodsApi()
                .listCategory(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<CategoryInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<CategoryInfo> info) {
                        if (info.isSucceed()) {
                            if (isViewAttached()) {
                                // The list is replaced only while a view is attached, so a reply
                                // that arrives after detach leaves mDataList as it was. clear plus
                                // addAll keeps the same list object that getDataList returned
                                // earlier.
                                mDataList.clear();
                                mDataList.addAll(info.result);
                                getView().onListCategory(mDataList);
                            }
                        }
                    }
                });
    }

    /**
     * 删除分类
     *
     * @param categoryId 分类id
     */
    public void delCategory(String categoryId) {
        HashMap<String, String> parameters = initParameters();
        parameters.put("categoryId", categoryId);

        putSign(parameters);
        ApiFactory.getInstance().getGoodsApi()
                .delCategory(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed()) {
                            if (isViewAttached()) {
                                // Unlike createCategory, the delete event is posted only while the
                                // view is attached.
                                CommonEventBus.post(new CommonEvent<>("event_category_del"));
                                getView().onCategory(ICategorySettingView.CATEGORY_DEL);
                            }

                        }

                        showToast(info.msg);
                    }
                });
    }

    /**
     * 编辑分类
     *
     * @param categoryId   分类id
     * @param categoryName 分类名称
     */
    public void updateCategory(String categoryId, String categoryName) {
        // Same local check as createCategory, with its own message; categoryId itself is not
        // checked.
        if (UIUtils.isEmpty(categoryName)) {
            showToast("分类名称不能为空");
            return;
        }

        HashMap<String, String> parameters = initParameters();
        parameters.put("categoryId", categoryId);
        parameters.put("categoryName", categoryName);

        putSign(parameters);
        ApiFactory.getInstance().getGoodsApi()
                .updateCategory(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed()) {
                            if (isViewAttached()) {
                                CommonEventBus.post(new CommonEvent<>("event_category_update"));
                                getView().onCategory(ICategorySettingView.CATEGORY_UPDATE);
                            }

                        }

                        showToast(info.msg);
                    }
                });
    }

    /**
     * 将分类排序
     */
    public void sortCategory() {
        HashMap<String, String> parameters = initParameters();
        // The ids come from mDataList in whatever order it holds now, including changes made
        // through the list returned by getDataList. An empty list yields "", which stops here with
        // a toast.
        String categoryIds = getCategoryIds();
        if (UIUtils.isEmpty(categoryIds)) {
            showToast("排序数据不能为空!");
            return;
        }
        parameters.put("categoryIds", categoryIds);

        putSign(parameters);
        ApiFactory.getInstance().getGoodsApi()
                .sortCategory(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed()) {
                            if (isViewAttached()) {
                                CommonEventBus.post(new CommonEvent<>("event_category_sort"));
                                getView().onCategory(ICategorySettingView.CATEGORY_SORT);
                            }
                        }

                        showToast(info.msg);
                    }
                });
    }

    /**
     * Joins each categoryId with commas and adds no trailing comma. For example, ids 5, 8 and 2
     * give "5,8,2", one id gives "5", and an empty list gives "". setLength(0) on the new builder
     * changes nothing.
     */
    public String getCategoryIds() {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);
        for (int i = 0; i < mDataList.size(); i++) {
            sb.append(mDataList.get(i).categoryId);
            if (i != mDataList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public List<CategoryInfo> getDataList() {
        // Returns the live list rather than a copy, so the view and getCategoryIds see the same
        // data.
        return mDataList;
    }
}
