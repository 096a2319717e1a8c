/*
 * Sales report screen in which a tab row picks a period type, a text view shows the current range
 * and a grouped RecyclerView shows the figures. SellReportPresenter holds the trade date state.
 * For each change the activity calls initTradeDate or setTradeDate, reads back the display and
 * statistics dates, refreshes the header of group 0 and calls executePageRequest; results come
 * back through onExecuteSellReport. Custom ranges come from AccountCalendarActivity, opened in a
 * mode that matches the tab, and return as event-bus events carrying a Pair of start and end
 * strings.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.GroupEntity;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.presenter.SellReportPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.SellReportAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.MemberRatioFragDg;
import com.dormetia.xiaojingling.newsi.view.fragment.TitleFrag;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 销售报表
 */
@CreatePresenter(SellReportPresenter.class)
public class SellReportActivity extends BaseXjlActivity<SellReportPresenter>
        implements SellReportPresenter.ISellReportView {

    private static final String ARG_PARAM1 = "param1";


    private String mParam1;
    @BindView(R.id.ctl_time_type)
    CommonTabLayout ctlTimeType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private SellReportAdapter mSellReportAdapter;
    @BindView(R.id.rv_sell)
    RecyclerView rvSell;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, SellReportActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, SellReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts a TitleFrag into fl_container_title; commitAllowingStateLoss lets the transaction run
     * even after state was saved, at the cost of it not being restored.
     */
    private void onInitTitle() {
        TitleFrag titleFrag = TitleFrag.newInstance();
        titleFrag.setOnMerchantSelectListener(selected -> {

        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_title, titleFrag).commitAllowingStateLoss();
    }

    private void onInitTabLayout() {
        // Tab labels come from array_time_type, and the tab index is what initTradeDate and the
        // calendar mode are keyed on.
        String[] timeTypeArray = UIUtils.getStringArray(R.array.array_time_type);
        List<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.clear();
        for (String time : timeTypeArray) {
            tabEntityList.add(new TabEntity(time));
        }
        this.ctlTimeType.setTabData(tabEntityList);
        // Each tab switch resets the range to that tab's default, refreshes the display and
        // reloads.
        ctlTimeType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // 切换时间 执行对应的请求
                mPresenter.initTradeDate(position);
                tvTime.setText(mPresenter.getDisplayDate(ctlTimeType.getCurrentTab()));

                // Group 0's header shows the statistics period, so it is updated before the
                // adapter is told to redraw that group.
                mSellReportAdapter.getGroupList().get(0).headerDesc = mPresenter.getStatisticsDate();
                mSellReportAdapter.notifyGroupChanged(0);
                mPresenter.executePageRequest();
            }

            @Override
            public void onTabReselect(int position) {
            }

        });

        // Selects the first tab; onCreate then loads data for the current tab explicitly.
        ctlTimeType.setCurrentTab(0);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        // Order matters: the tab layout must be set up before onCreate reads getCurrentTab, and
        // the adapter must exist before executePageRequest can lead to onExecuteSellReport.
        onInitTitle();
        onInitTabLayout();
        onInitStickyHeaderLayout();

        // Initial load for the selected tab, mirroring onTabSelect except for the group 0 header
        // update.
        mPresenter.initTradeDate(ctlTimeType.getCurrentTab());
        tvTime.setText(mPresenter.getDisplayDate(ctlTimeType.getCurrentTab()));
        mPresenter.executePageRequest();
    }

    private void onInitStickyHeaderLayout() {
        rvSell.setLayoutManager(new LinearLayoutManager(mContext));
        rvSell.setHasFixedSize(true);
        // Stops the list from taking part in nested scrolling with its parents.
        rvSell.setNestedScrollingEnabled(false);
        mSellReportAdapter = new SellReportAdapter(mContext);
        // Two column titles in the adapter open the member ratio dialog: the trade ratio title
        // uses the no-argument factory and the sales ratio title passes 1.
        mSellReportAdapter.setMemberRatioClickListener(view -> {
            if (view.getId() == R.id.tv_title_memberTradeRatio) {
                MemberRatioFragDg.newInstance().show(getSupportFragmentManager());
            } else if (view.getId() == R.id.tv_title_memberSalesRatio) {
                MemberRatioFragDg.newInstance(1).show(getSupportFragmentManager());
            }
        });
        rvSell.setAdapter(mSellReportAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sell_report;
    }

    @OnClick({R.id.ll_time_select, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_select:
            case R.id.tv_time:
                // Tabs 0, 1 and 2 open the calendar in modes 1, 2 and 3; any other tab opens
                // nothing.
                if (ctlTimeType.getCurrentTab() == 0) {
                    AccountCalendarActivity.jumpTo(mContext, 1);
                } else if (ctlTimeType.getCurrentTab() == 1) {
                    AccountCalendarActivity.jumpTo(mContext, 2);
                } else if (ctlTimeType.getCurrentTab() == 2) {
                    AccountCalendarActivity.jumpTo(mContext, 3);
                }
                break;


            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_sell_report_day_select_pair")) {
            // The type check skips events whose data is not a Pair; the cast still assumes both
            // parts are Strings.
            if (event.data instanceof Pair) {
                Pair<String, String> timePair = (Pair<String, String>) event.data;
                mPresenter.setTradeDate(timePair.first, timePair.second);
                tvTime.setText(mPresenter.getDisplayDate(ctlTimeType.getCurrentTab()));
                mSellReportAdapter.getGroupList().get(0).headerDesc = mPresenter.getStatisticsDate();
                mSellReportAdapter.notifyGroupChanged(0);
                mPresenter.executePageRequest();
            }
        } else if (event.equals("event_sell_report_week_select_pair")) {
            if (event.data instanceof Pair) {
                Pair<String, String> timePair = (Pair<String, String>) event.data;
                mPresenter.setTradeDate(timePair.first, timePair.second);
                tvTime.setText(mPresenter.getDisplayDate(ctlTimeType.getCurrentTab()));
                mSellReportAdapter.getGroupList().get(0).headerDesc = mPresenter.getStatisticsDate();
                mSellReportAdapter.notifyGroupChanged(0);
                mPresenter.executePageRequest();
            }
        } else if (event.equals("event_sell_report_month_select_pair")) {
            if (event.data instanceof Pair) {
                Pair<String, String> timePair = (Pair<String, String>) event.data;
                mPresenter.setTradeDate(timePair.first, timePair.second);
                tvTime.setText(mPresenter.getDisplayDate(ctlTimeType.getCurrentTab()));
                mSellReportAdapter.getGroupList().get(0).headerDesc = mPresenter.getStatisticsDate();
                mSellReportAdapter.notifyGroupChanged(0);
                mPresenter.executePageRequest();
            }
        }
    }

    @Override
    public void onExecuteSellReport() {
        mSellReportAdapter.onExecuteReport(mPresenter.getBusinessInfo());
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }
}
