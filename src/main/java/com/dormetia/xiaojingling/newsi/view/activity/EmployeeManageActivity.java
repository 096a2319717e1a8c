/*
 * Shows the employee list in a pull-to-refresh RecyclerView and lets the user open an employee's
 * details or the add-employee screen. onCreate sets up the list, the refresh listener and an
 * immediate first refresh, then adds an add button to the title bar. Each refresh asks the
 * presenter for the list, and the presenter replies through onLoadPageData, which fills the
 * adapter and ends the refresh animation. The events that onEvent recognises start another
 * refresh, so the list is reloaded from the presenter rather than edited in place.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.presenter.EmployeeManagePresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.EmployeeManageAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.holder.EmployeeEmptyHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 员工管理
 */
@CreatePresenter(EmployeeManagePresenter.class)
public class EmployeeManageActivity extends BaseXjlActivity<EmployeeManagePresenter> implements EmployeeManagePresenter.IEmployeeManageView {
    @BindView(R.id.rv) RecyclerView mEmployeeManageRv;
    @BindView(R.id.title_view) TitleView titleView;
    @BindView(R.id.srl_refresh_layout) SmartRefreshLayout srlRefreshLayout;

    /**
     * Intent extra key shared by jumpTo and onCreate. mParam1 reads it back and is null when the
     * no-argument jumpTo started the screen.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private EmployeeManageAdapter mAdapter;

    /**
     * Empty-state view set on the adapter; onLoadPageData makes it visible once data has arrived.
     */
    private EmployeeEmptyHolder employeeEmptyHolder;

    /**
     * 启动
     * @param context Context
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, EmployeeManageActivity.class);
        intent.putExtra(ARG_PARAM1, param1);

        context.startActivity(intent);
    }


    /**
     * Starts the screen with no extra, so mParam1 stays null.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, EmployeeManageActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

        onCreateRecyclerView();

        onInitTitle();
    }

    private void onCreateRecyclerView() {
        LinearLayoutManager troubleReportLinearLayoutManager = new LinearLayoutManager(mContext);
        mEmployeeManageRv.setLayoutManager(troubleReportLinearLayoutManager);
        // Tells RecyclerView that the view's size does not depend on its contents, so changes to
        // the items do not force a relayout of the list itself.
        mEmployeeManageRv.setHasFixedSize(true);

        RvItemDecoration troubleReportItemDecoration = new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f2f2f7)
                .widthDp(1)
                .setOrientation(1).createLinear();
        mEmployeeManageRv.addItemDecoration(troubleReportItemDecoration);

        mAdapter = new EmployeeManageAdapter();
        mEmployeeManageRv.setAdapter(mAdapter);

        // Serializes the tapped employee to JSON with the shared Gson instance and hands that
        // string to EmployeeDetailsActivity.jumpTo. The details screen therefore works on a copy,
        // not on the adapter's object.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EmployeeInfo employeeInfo = mAdapter.getData().get(position);
            String json = ApiFactory.getInstance().getGson().toJson(employeeInfo);

            //跳转到员工详情页
            EmployeeDetailsActivity.jumpTo(mContext, json);
        });

        employeeEmptyHolder = new EmployeeEmptyHolder(this);
        // The adapter shows this view instead of rows whenever its list has no items.
        mAdapter.setEmptyView(employeeEmptyHolder.getView());

        //下拉刷新
        srlRefreshLayout.setEnableLoadMore(false);
        // Load-more is turned off, so onLoadMore is left empty. Only onRefresh is used, and it
        // reloads the whole list through the presenter.
        srlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.employeeList();
            }
        });

        // Starts a refresh right away, which calls onRefresh, so the first load takes the same
        // path as a pull-down.
        srlRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employee_manage;
    }

    /**
     * 标题右侧按钮
     */
    private void onInitTitle() {
        //新增按钮
        TextView next = new TextView(mContext);
        next.setText("添加");
        next.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        next.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        next.setOnClickListener(v -> EmployeeAddActivity.jumpTo(mContext));
        this.titleView.addRightView(next);
    }

    @Override
    public void onLoadPageData(boolean refreshing, List<EmployeeInfo> data) {
        if (refreshing) { // refreshing data
            mAdapter.setList(data);
        } else { // loading data
            mAdapter.addData(data);
        }

        srlRefreshLayout.finishRefresh();
        employeeEmptyHolder.setVisibility(true);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // Both recognised events lead to the same full reload of the list.
        if (event.equals("event_modify_employee_del")) {
            srlRefreshLayout.autoRefresh();
        } else if (event.equals("event_add_employee")) {
            srlRefreshLayout.autoRefresh();
        }
    }
}
