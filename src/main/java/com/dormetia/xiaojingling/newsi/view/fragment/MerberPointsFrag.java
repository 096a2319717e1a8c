/*
 * Shows a member's points records in a paged, pull-to-refresh list, with loading driven by the
 * presenter, which is set as the refresh and load-more listener. Tapping the expense or income
 * button sets the record type on the presenter. At headquarters it then opens the points dialog
 * directly; otherwise it first asks the presenter to check the login's permission, and the answer
 * returns through onInspectPermission. The presenter hands back each page through onGetList, and
 * an event on the bus can start a new refresh.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.MerberPointsPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberOptionsAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.MerberPointsDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 积分列表
 */
@CreatePresenter(MerberPointsPresenter.class)
public class MerberPointsFrag extends BaseFragment<MerberPointsPresenter> implements MerberPointsPresenter.IMerberPointsView{

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv_options)
    RecyclerView rvOptions;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_record_type_decrease)
    TextView tvRecordTypeDecrease;//支出
    @BindView(R.id.tv_ok)
    TextView tvOk;//收入

    private String mMemberId;
    private RefundConfirmFragDg mRefundConfirmFragDg;
    private MemberOptionsAdapter mMemberOptiosAdapter;


    public MerberPointsFrag() {
        // Required empty public constructor
    }

    public static MerberPointsFrag newInstance(String param1) {
        MerberPointsFrag fragment = new MerberPointsFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_merber_points;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMemberId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvOptions.setHasFixedSize(true);
        rvOptions.addItemDecoration(new RvItemDecoration.Builder(getActivity())
                .setOrientation(1)
                .widthDp(10)
                .showLeft(true)
                .showRight(true)
                .showFirstDivider(true)
                .showLastDiveder(true)
                .bgColor(R.color.c_f2f2f7)
                .createLinear());
        rvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMemberOptiosAdapter = new MemberOptionsAdapter();
        rvOptions.setAdapter(mMemberOptiosAdapter);
        mMemberOptiosAdapter.setEmptyView(R.layout.layout_empty_member_points);
        // The member id read in onCreate reaches the presenter only here, after the views are
        // bound.
        mPresenter.setMemberId(mMemberId);

        // From here on the presenter receives the pull-to-refresh and load-more gestures.
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
    }

    public void  autoRefresh(){
        // srlRefreshLayout is null until the views are bound, so a call from outside before that
        // does nothing.
        if (srlRefreshLayout != null){
            srlRefreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.tv_record_type_decrease, R.id.tv_ok})
    public void onViewClicked(View view) {
        // 支出为1,其余为0
        int permissionType = 0;
        // Example: tapping expense sets record type false and permission type 1; tapping income
        // sets true and leaves permission type 0.
        if (view.getId() == R.id.tv_record_type_decrease) {
            mPresenter.setRecordType(false);
            permissionType = 1;
        } else if (view.getId() == R.id.tv_ok) {
            mPresenter.setRecordType(true);
        }
        // 是否总部权益:是
        if (mPresenter.isHeadquarters()){
            // At headquarters the dialog opens with no permission check.
            MerberPointsDgFrag.newInstance(mMemberId,mPresenter.isAdd()).show(getChildFragmentManager());
        }else {
            mPresenter.inspectPermissionByLogin(permissionType);
        }
    }

    @Override
    public void onGetList() {
        mMemberOptiosAdapter.setList(mPresenter.getPoints());
        // Both finish calls are made because this one callback serves refresh and load more, and
        // either one may be running.
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
        // Relies on setEmptyView having been called in onActivityCreated; the empty layout shows
        // only when the points list has no items.
        mMemberOptiosAdapter.getEmptyLayout().setVisibility(mPresenter.getPoints().isEmpty()?View.VISIBLE:View.GONE);
    }

    @Override
    public void onInspectPermission(boolean hasPermission) {
        if (hasPermission){
            onStorePermissionPass();
        }else {
            showToast("您的账号没有积分修改权限!");
        }
    }

    @Override
    public void onStorePermissionPass() {
        // If a refund confirm dialog is held, savePW is called on it and it is dismissed before
        // the points dialog opens.
        if(mRefundConfirmFragDg != null){
            mRefundConfirmFragDg.savePW();
            mRefundConfirmFragDg.dismiss();
        }
        MerberPointsDgFrag.newInstance(mMemberId,mPresenter.isAdd()).show(getChildFragmentManager());
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // Only the modify-member event refreshes the list; the log line runs for every event.
        if (event.equals("event_modify_member")){
            // 需要刷新列表
            srlRefreshLayout.autoRefresh();
        }
    }

}
