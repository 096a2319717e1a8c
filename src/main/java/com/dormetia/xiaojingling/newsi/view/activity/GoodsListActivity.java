/*
 * Shows goods grouped by category. onCreate places a CategorySegmentFrag, built with this activity
 * as its segment listener, in one container, and each segment change swaps a fragment from
 * GoodsListFactory into a second container. Tapping the ll_bottom bar starts a permission check.
 * The check logs in again with the newest stored user's credentials on an IO thread. On the main
 * thread it then opens GoodsCreateActivity with the selected segment index if the returned
 * operator has the required permission. inspectStorePermissionByLogin repeats this check with
 * credentials from the caller, and getIndex exposes the selected position.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.dormetia.xiaojingling.newsi.view.factory.GoodsListFactory;
import com.dormetia.xiaojingling.newsi.view.fragment.CategorySegmentFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.GoodsListFrag;
import com.evtevex.segmentcontrol.SegmentControl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsListActivity extends BaseXjlActivity implements SegmentControl.OnSegmentChangeListener<CategoryInfo> {

    /**
     * Intent extra key shared by the one-argument jumpTo and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private GoodsListFrag mFragment;
    private String mParam1;
    /**
     * Position of the last checked segment. It stays 0 until the first onCheckedChanged, and it is
     * the value handed to GoodsCreateActivity.
     */
    private int mIndex;
    private CategoryInfo mCheckedCategoryInfo;
    private RefundConfirmFragDg mRefundConfirmFragDg;

    public static void jumpTo(Context ctx, String param1) {
        Intent intent = new Intent(ctx, GoodsListActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        ctx.startActivity(intent);
    }

    /**
     * Without the extra, getStringExtra in onCreate leaves mParam1 null.
     */
    public static void jumpTo(Context ctx) {
        Intent intent = new Intent(ctx, GoodsListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mParam1 = intent.getStringExtra(ARG_PARAM1);
        //分类Frag
        CategorySegmentFrag categorySegmentFrag = CategorySegmentFrag.newInstance(this);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but then this
        // transaction is not part of the saved state.
        // replace, not add: a fragment restored with saved state has lost its listener and is swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_type, categorySegmentFrag).commitAllowingStateLoss();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_list;
    }


    /**
     * Called by the segment control with the newly checked category and its position. Both are
     * stored before the list fragment is swapped, so getIndex and the create flow see the new
     * position.
     */
    @Override
    public void onCheckedChanged(CategoryInfo checkedData, int index) {
        mCheckedCategoryInfo = checkedData;
        mIndex = index;
        changedFragment(checkedData);
    }

    @OnClick(R.id.ll_bottom)
    public void onViewClicked() {
        inspectPermissionByLogin();
    }

    /**
     * Builds a new fragment on every change, even when the same category is chosen again, and
     * replaces whatever list fragment was showing. The commit is only scheduled, so
     * setCategoryName reaches the instance before it is attached.
     */
    private void changedFragment(CategoryInfo categoryInfo) {
        long categoryId = categoryInfo.categoryId;
        String categoryName = categoryInfo.categoryName;
        mFragment = GoodsListFactory.create(categoryId,categoryName);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_goods, mFragment).commitAllowingStateLoss();
        mFragment.setCategoryName(categoryName);
    }

    public int getIndex() {
        return mIndex;
    }

    public void inspectPermissionByLogin(){
        // Reads the most recent user and operator from the local database. The merchant code comes
        // from the stored operator, not from the login response, and the callback reads it from
        // this variable.
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        String code = operatorInfo.merchantCode;
        // The login runs on an IO thread, and its result is observed on the main thread because
        // onNext shows toasts and starts an activity.
        ApiFactory.getInstance().getMerchantApi().login(userEntity.userName,userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        // A failed login shows the server's message. A successful one is checked
                        // for permission against the stored merchant code.
                        if (operatorInfo.succeed()) {
                            boolean isPermission = operatorInfo.hasPermission(1111111,code);
                            if (isPermission){
                                // mIndex is read when the response arrives, so a segment change
                                // during the request changes which index is sent.
                                GoodsCreateActivity.jumpTo(mContext,mIndex);
                            }else {
                                showToast("当前账号没有创建权限");
                            }
                        } else {
                            showToast(operatorInfo.msg);
                        }
                    }
                });
    }

    /**
     * Same check using credentials from the caller. On success it also dismisses
     * mRefundConfirmFragDg if it has been assigned.
     */
    public void inspectStorePermissionByLogin(String name,String password){
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        String code = operatorInfo.merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(name,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        // Uses the same branching as inspectPermissionByLogin. The dialog is
                        // dismissed only after a permitted login, so a refused or failed login
                        // leaves it open for another try.
                        if (operatorInfo.succeed()) {
                            boolean isPermission = operatorInfo.hasPermission(1111111,code);
                            if (isPermission){
                                if (mRefundConfirmFragDg != null) {
                                    mRefundConfirmFragDg.dismiss();
                                }
                                GoodsCreateActivity.jumpTo(mContext,mIndex);
                            }else {
                                showToast("当前账号没有创建权限");
                            }
                        } else {
                            showToast(operatorInfo.msg);
                        }
                    }
                });
    }

}
