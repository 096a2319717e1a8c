/*
 * Lists food orders in a pull-to-refresh RecyclerView under a header that shows the shop's name
 * and image, and handles the copy, print and refund buttons on each order. The presenter drives
 * the data: it is the refresh and load-more listener, it delivers pages to onLoadPageData, and
 * after onCreate calls shopConfigGet it supplies the shop details through onShopConfigGet. Button
 * taps look up the order by position in the presenter's data list, so that list and the adapter
 * must hold the same orders in the same order. onEvent starts a fresh refresh for the events it
 * recognises.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderStatusInfo;
import com.dormetia.xiaojingling.newsi.presenter.FoodMenuPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.FoodMenuAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.holder.FoodMenuHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(FoodMenuPresenter.class)
public class FoodMenuActivity extends BaseXjlActivity<FoodMenuPresenter> implements FoodMenuPresenter.IFoodMenuView, OnItemChildClickListener {
    @BindView(R.id.title_common) TitleView titleCommon;
    @BindView(R.id.rv_common) RecyclerView rvCommon;
    @BindView(R.id.srl_refresh_layout) SmartRefreshLayout srlRefreshLayout;
    /**
     * Header holder. A refresh sets its empty state, and onShopConfigGet fills its name and image
     * views.
     */
    private FoodMenuHolder mFoodMenuHolder;

    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private FoodMenuAdapter mAdapter;

    /**
     * 启动
     * @param context Context
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, FoodMenuActivity.class);
        intent.putExtra(ARG_PARAM1, param1);

        context.startActivity(intent);
    }


    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, FoodMenuActivity.class);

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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCommon.setLayoutManager(linearLayoutManager);
        rvCommon.setHasFixedSize(true);

        // Dividers 20dp thick in the list's background colour, drawn on the left and right sides,
        // with no divider before the first item. The head count of 1 matches the one header view
        // that is added to the adapter below.
        RvItemDecoration rvItemDecoration = new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_edf4f8).widthDp(20).showFirstDivider(false)
                .showLeft(true).showRight(true).showHeadDecoration(false)
                .headCount(1).setOrientation(1).createLinear();
        rvCommon.addItemDecoration(rvItemDecoration);

        mAdapter = new FoodMenuAdapter();
        mFoodMenuHolder = new FoodMenuHolder(this);
        mAdapter.addHeaderView(mFoodMenuHolder.getView());
        mAdapter.setOnItemChildClickListener(this);
        rvCommon.setAdapter(mAdapter);

        // Handles the same three buttons as onItemChildClick, through the adapter's own listener
        // interface.
        mAdapter.setOnItemClickListener(new FoodMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.tv_copy) {
                    // The position indexes the presenter's data list, not the adapter's list.
                    String orderNo = mPresenter.getDataList().get(position).orderNo;

                    // When the order has no number, nothing is copied and no toast is shown.
                    if (!UIUtils.isEmpty(orderNo)) {
                        UIUtils.setPrimaryClip(mContext, orderNo);
                        showToast(R.string.text_copy_succeed);
                    }
                } else if (view.getId() == R.id.tv_print_order) {
                    mPresenter.print(position);
                } else if (view.getId() == R.id.tv_order_refund) {
                    // The refund screen receives the order as a JSON string built by the
                    // presenter.
                    String json = mPresenter.getOrderFoodInfoJson(position);
                    GoodsOrderRefundActivity.jumpTo(mContext, json);
                }
            }
        });

        //下拉刷新
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
        // The presenter was set as the refresh listener just above, so this first load runs
        // through its refresh callback.
        srlRefreshLayout.autoRefresh();

        // The shop name and image arrive later, through onShopConfigGet.
        mPresenter.shopConfigGet();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_food_menu;
    }

    @Override
    public void onLoadPageData(boolean refreshing, List<OrderFoodInfo> data) {
        if (refreshing) { // refreshing data
            mFoodMenuHolder.setHolderData(data.isEmpty());
            rvCommon.smoothScrollToPosition(0);
        }

        mAdapter.setList(data);
    }

    @Override
    public void onGetStatusCount(OrderStatusInfo orderStatusInfo) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_copy) {
            OrderFoodInfo orderFoodInfo = mPresenter.getDataList().get(position);

            String orderNo = orderFoodInfo.orderNo;

            if (!UIUtils.isEmpty(orderNo)) {
                UIUtils.setPrimaryClip(mContext, orderNo);
                showToast(R.string.text_copy_succeed);
            }
        } else if (view.getId() == R.id.tv_print_order) {
            mPresenter.print(position);
        } else if (view.getId() == R.id.tv_order_refund) {
            String json = mPresenter.getOrderFoodInfoJson(position);

            GoodsOrderRefundActivity.jumpTo(mContext, json);
        }
    }

    @Override
    public void onShopConfigGet(String hotelName, String hotelUrl) {
        // The name is set even when hotelUrl is null; in that case only the image load is skipped,
        // and the header image stays as it was.
        mFoodMenuHolder.tvHotelName.setText(hotelName);

        if (hotelUrl == null) {
            return;
        }

        // The dp_4 dimension in pixels becomes the corner radius for Glide's RoundedCorners
        // transform.
        int corner = UIUtils.getDimensionPixelSize(R.dimen.dp_4);
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(corner));

        // The URL is trimmed before loading, and Glide shows img_header_shop if the load fails.
        // Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this)
                .load(hotelUrl.trim())
                .apply(requestOptions
                .error(R.drawable.img_header_shop)
        ).into(mFoodMenuHolder.ivHotel);
    }

    /**
     * Delivered on the main thread, so it can safely call the refresh layout whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_goods_refund_succeed")) {
            srlRefreshLayout.autoRefresh();
        } else if (event.equals("event_on_receive_push_order")) {
            srlRefreshLayout.autoRefresh();
        }
    }
}
