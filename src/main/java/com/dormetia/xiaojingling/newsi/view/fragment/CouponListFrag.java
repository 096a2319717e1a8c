/*
 * Hosts the coupon list. On activity creation it gives the RecyclerView a vertical linear layout,
 * a 10dp divider and a CouponListAdapter. It acts as the view for CouponListPresenter, which the
 * CreatePresenter annotation names, and takes that presenter's results through the ICouponListView
 * callbacks.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.presenter.CouponListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.CouponListAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;

/**
 * 代金券列表
 */
@CreatePresenter(CouponListPresenter.class)
public class CouponListFrag extends BaseFragment implements CouponListPresenter.ICouponListView {

    /**
     * Assigned by CouponListFrag_ViewBinding, so it must stay non-private.
     */
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    /**
     * Exists only after onActivityCreated; callbacks that touch it must not run earlier.
     */
    private CouponListAdapter mAdapter;

    /**
     * Takes no arguments, so no Bundle is set.
     */
    public static CouponListFrag newInstance() {
        return new CouponListFrag();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Vertical list; setHasFixedSize tells RecyclerView that item changes do not resize it.
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommon.setHasFixedSize(true);
        // A 10dp divider in colour c_edf4f8 between items; orientation 1 is passed to the divider
        // builder.
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_edf4f8)
                .widthDp(10)
                .setOrientation(1)
                .createLinear());

        // Starts empty; rows appear only once something calls into the adapter.
        mAdapter = new CouponListAdapter();
        rvCommon.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    public void onConsumeType2(ArrayList<CouponListInfo> listData, CouponMember couponMember) {

    }

    @Override
    public void onCouponList() {

    }

    @Override
    public void onExecuteConsumeTake(ArrayList<CouponListInfo> listData, String count, String memberInfo) {

    }

    @Override
    public void onGetMerber(MemberBeanInfo memberInfo) {

    }

    @Override
    public void onInspectPermission(boolean isMainOperator) {

    }

    @Override
    public void onStorePermissionPass() {

    }
}
