/*
 * Shows a refreshable list of order bills. onInitView sets up a vertical RecyclerView with a thin
 * divider and an adapter, and setData hands a list to that adapter. Tapping a row opens the bill
 * detail screen for that row's trade number, and refresh and load-more events go to whatever
 * listener the caller passes in.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.OrderBillAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;

import java.util.List;

public class OrderBillHolder extends BaseHolder<List<OrderDetailInfo>> {

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    /**
     * Created in onInitView; setData dereferences it, so data must not be set before the view has
     * been initialized.
     */
    private OrderBillAdapter mAdapter;

    public OrderBillHolder(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_common_refresh_rv;
    }

    @Override
    protected void onInitView(View self) {
        rvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(mContext)
                .widthDp(1.0F)
                .bgColor(R.color.c_eeeeee)
                .setOrientation(1)
                .createLinear());
        mAdapter = new OrderBillAdapter();
        // position indexes the adapter's current data, so the trade number comes from the list
        // most recently passed to setData.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String outTradeNo = mAdapter.getData().get(position).outTradeNo;
            OrderBillDetailsActivity.jumpTo(view.getContext(), outTradeNo);
        });
        rvCommon.setAdapter(mAdapter);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        srlRefreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    /**
     * Starts a refresh from code and returns the refresh layout's own result; the listener set
     * above receives the refresh event.
     */
    public boolean autoRefresh() {
        return srlRefreshLayout.autoRefresh();
    }

    @Override
    public void setData(List<OrderDetailInfo> data) {
        mAdapter.setList(data);
    }
}
