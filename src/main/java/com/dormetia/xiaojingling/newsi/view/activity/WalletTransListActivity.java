/*
 * Shows a wallet's transactions in a pull-to-refresh list, with a date-range label and a calendar
 * button. The walletNo in param1 goes to WalletTransListPresenter, which is also the refresh
 * listener. autoRefresh starts the first load, and the presenter pushes pages back through
 * onLoadPageData. A date pair received over EventBus changes the presenter's range and triggers
 * another refresh. Tapping a row converts it to WithdrawInfo and opens its details.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.WalletTransInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WithdrawInfo;
import com.dormetia.xiaojingling.newsi.presenter.WalletTransListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.WalletTransListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(WalletTransListPresenter.class)
public class WalletTransListActivity extends BaseXjlActivity<WalletTransListPresenter> implements WalletTransListPresenter.IWalletTransListView {

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_wallet_trans_list)
    RecyclerView rvWalletTransList;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    private WalletTransListAdapter mAdapter;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, WalletTransListActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, WalletTransListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        // The wallet number is set before onInitSmartRefreshLayout calls autoRefresh, which hands
        // the first load to the presenter.
        mPresenter.setWalletNo(mParam1);
        onCreateTitleView();
        onInitRecyclerView();
        onInitSmartRefreshLayout();
    }

    private void onCreateTitleView() {
        // Adds a calendar icon to the right of the title bar that opens AccountCalendarActivity.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.ic_calendar);
        imageView.setOnClickListener(v->{
            AccountCalendarActivity.jumpTo(v.getContext());
        });
        titleView.addRightView(imageView);
    }

    private void onInitRecyclerView() {
        rvWalletTransList.setLayoutManager(new LinearLayoutManager(mContext));
        rvWalletTransList.setHasFixedSize(true);
        rvWalletTransList.addItemDecoration(new RvItemDecoration.Builder(mContext)
                .bgColor(R.color.c_edf4f8)
                .widthDp(1.0F)
                .setOrientation(1)
                .createLinear());
        mAdapter = new WalletTransListAdapter();
        rvWalletTransList.setAdapter(mAdapter);
        // Takes the row from the adapter's data, converts it with WithdrawInfo.create, serializes
        // it with the shared Gson and passes that JSON to WithdrawDetailsActivity.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            WithdrawInfo withdrawInfo = WithdrawInfo.create(mAdapter.getData().get(position));
            String bodyJson = ApiFactory.getInstance().getGson().toJson(withdrawInfo);
            WithdrawDetailsActivity.jumpTo(mContext, bodyJson, true);
        });
    }

    private void onInitSmartRefreshLayout() {
        // The presenter handles pull-to-refresh itself, so manual pulls and autoRefresh go through
        // the same load path.
        srlRefreshLayout.setOnRefreshListener(mPresenter);
        srlRefreshLayout.autoRefresh();
    }

    @Override
    public void onExecuteWalletTransList() {

    }

    @Override
    public void onLoadPageData(boolean isRefresh, List<WalletTransInfo> transInfos) {
        // A refresh replaces all rows with the new page. Any other call only asks the adapter to
        // redraw its current data.
        if(isRefresh) {
            mAdapter.setList(transInfos);
        }else{
            mAdapter.notifyDataSetChanged();
        }
        // The label is reset after every page so it shows the presenter's current range.
        tvDate.setText(mPresenter.getStartAndEndDate());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_trans_list;
    }

    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        // Logs every event's what value before any filtering.
        LogUtils.i("onEvent:" + commonEvent.what);
        if(commonEvent.equals("event_account_date_select_pair") && commonEvent.data instanceof Pair) {
            // Only the Pair type is checked, so first and second are cast to String without a
            // check and passed to setDate in that order.
            Pair<String, String> dateSelect = (Pair<String, String>) commonEvent.data;
            mPresenter.setDate(dateSelect.first, dateSelect.second);
            // autoRefresh reloads with the new range. The label is updated at once, without
            // waiting for the page.
            srlRefreshLayout.autoRefresh();
            tvDate.setText(mPresenter.getStartAndEndDate());
        }
    }

    @Override
    protected boolean usedEventBus() {
        // Tells the base activity this screen uses EventBus, so onEvent can receive the date
        // selection.
        return true;
    }
}
