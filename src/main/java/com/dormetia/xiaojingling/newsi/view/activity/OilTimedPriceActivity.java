/*
 * Shows a paged, pull-to-refresh list of timed oil prices, with a status filter in the title bar
 * and entry points for adding a price or opening one in detail. onCreate sets up the list, click
 * handlers, the filter label with its pop-up, and the filter options, then makes the presenter the
 * refresh and load-more listener. After each page loads, the presenter calls getOilTimedPriceList,
 * which pushes the presenter's data list into the adapter. Choosing a filter sets the presenter's
 * status, resets paging and refreshes. Returning from AddOilPriceActivity triggers a refresh one
 * second later.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;
import com.dormetia.xiaojingling.newsi.presenter.OilTimedPricePresenter;
import com.dormetia.xiaojingling.newsi.utils.ScreenUtil;
import com.dormetia.xiaojingling.newsi.view.adapter.PopWindowAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.oilTimedPriceAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.OilTimedPriceEntity;
import com.dormetia.xiaojingling.newsi.view.widget.BaseTitleView;
import com.dormetia.xiaojingling.newsi.view.widget.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OilTimedPricePresenter.class)
public class OilTimedPriceActivity extends BaseXjlActivity<OilTimedPricePresenter> implements
        OilTimedPricePresenter.OilTimedPriceView {


    @BindView(R.id.oil_timed_price_list)
    RecyclerView oil_timed_price_list;
    @BindView(R.id.oil_timed_price_add)
    Button oil_timed_price_add;
    @BindView(R.id.title_common)
    BaseTitleView title_common;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;// 刷新

    /**
     * The request code shared by the add and detail launches, so onActivityResult handles both the
     * same way.
     */
    private static final int REQUEST_ADD_OIL_PRICE = 6984;
    private oilTimedPriceAdapter oilTimedPriceAdapter = new oilTimedPriceAdapter();
    private View popWindowView;
    TextView rightView;
    private CustomPopWindow customPopWindow;
    private PopWindowAdapter popWindowAdapter;
    /**
     * Filter options shown in the pop-up, filled once by initPopWindowData.
     */
    private List<CustomPopWindowInfo> consumptionList = new ArrayList<>();
    /**
     * Assigned in initClick and handed to PopWindowAdapter in initView.
     */
    private PopWindowAdapter.CheckClickListener checkClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_timed_price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();

        customPopWindow = new CustomPopWindow(this);

        initData();
        // initClick must run before initView: it assigns checkClickListener, which initView passes
        // to the PopWindowAdapter constructor, so swapping them would give the adapter null.
        initClick();
        initView();
        initPopWindowData();

        // The presenter itself handles refresh and load-more, and autoRefresh triggers its first
        // refresh.
        srlRefreshLayout.setOnRefreshListener(mPresenter);
        srlRefreshLayout.setOnLoadMoreListener(mPresenter);
        srlRefreshLayout.autoRefresh();
    }

    /**
     * Builds the five options in display order. Type 88 is the "all" entry and starts checked; the
     * others carry status codes 0 to 3, which the check listener sends to the presenter.
     */
    private void initPopWindowData() {
        CustomPopWindowInfo customPopWindowInfo1 = new CustomPopWindowInfo();
        customPopWindowInfo1.setTitle("全部");
        customPopWindowInfo1.setType(88);
        customPopWindowInfo1.setCheck(true);
        consumptionList.add(customPopWindowInfo1);

        CustomPopWindowInfo customPopWindowInfo = new CustomPopWindowInfo();
        customPopWindowInfo.setTitle("待生效");
        customPopWindowInfo.setType(0);
        consumptionList.add(customPopWindowInfo);

        CustomPopWindowInfo customPopWindowInfo2 = new CustomPopWindowInfo();
        customPopWindowInfo2.setTitle("已生效");
        customPopWindowInfo2.setType(1);
        consumptionList.add(customPopWindowInfo2);

        CustomPopWindowInfo customPopWindowInfo3 = new CustomPopWindowInfo();
        customPopWindowInfo3.setTitle("已失败");
        customPopWindowInfo3.setType(2);
        consumptionList.add(customPopWindowInfo3);

        CustomPopWindowInfo customPopWindowInfo4 = new CustomPopWindowInfo();
        customPopWindowInfo4.setTitle("已取消");
        customPopWindowInfo4.setType(3);
        consumptionList.add(customPopWindowInfo4);
    }

    private void initView() {

        // Inflated without a parent because the view is shown inside the pop-up window, not in the
        // activity layout.
        popWindowView = LayoutInflater.from(mContext).inflate(R.layout.custom_pop_window, null, false);
        RecyclerView rv = popWindowView.findViewById(R.id.rl_view);
        popWindowAdapter = new PopWindowAdapter(checkClickListener);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(popWindowAdapter);

        rightView = new TextView(this);
        rightView.setText("全部");
        rightView.setTextColor(UIUtils.getColor(R.color.main));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the option list into the pop-up adapter every time before the pop-up is
                // shown.
                popWindowAdapter.setNewInstance(consumptionList);
                int[] location = new int[2];
                v.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                int screenWidth = ScreenUtil.getScreenWidth(OilTimedPriceActivity.this);
               // Passes the distance from the label's left edge to the screen's right edge and the
               // label's top plus 100. For example, a label at x=900, y=60 on a 1080-wide screen
               // gives 180 and 160.
               customPopWindow.showWindow(popWindowView, rightView, screenWidth-x, y + 100);
            }
        });
        title_common.addRightView(rightView);
    }

    private void initClick() {

        // Runs when an option is picked: it puts the option's title on the label, updates the
        // presenter's filter, closes the pop-up and reloads.
        checkClickListener = (item) -> {
            rightView.setText(item.getTitle());
            // Type 88 ("all") is sent as an empty status, and other types are sent as their number
            // in text, so type 2 becomes "2".
            if (item.getType() == 88) {
                mPresenter.setStatus("");
            } else {
                mPresenter.setStatus(String.valueOf(item.getType()));
            }
            customPopWindow.hideWindow();
            // 重新刷新列表
            mPresenter.mCurrentPage = 1;
            srlRefreshLayout.autoRefresh();
        };

        oil_timed_price_add.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddOilPriceActivity.class);
            startActivityForResult(intent, REQUEST_ADD_OIL_PRICE);
        });
        oilTimedPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the same add screen in detail mode, under the same request code, so
                // closing it also refreshes the list.
                Intent intent = new Intent(OilTimedPriceActivity.this, AddOilPriceActivity.class);
                intent.putExtra("isDetail", true);
                // The id is read from the presenter's list by position; that list is what the
                // adapter was last given in getOilTimedPriceList.
                intent.putExtra("id", mPresenter.getDataList().get(position).getId());
                startActivityForResult(intent, REQUEST_ADD_OIL_PRICE);
            }
        });
    }

    private void initData() {
        oil_timed_price_list.setLayoutManager(new LinearLayoutManager(this));
        oil_timed_price_list.setAdapter(oilTimedPriceAdapter);
        mPresenter.executePageRequest();
        // The empty view is attached but hidden until the first result arrives, so it does not
        // show while the list is still loading.
        oilTimedPriceAdapter.setEmptyView(R.layout.layout_oil_timed_empty);
        oilTimedPriceAdapter.getEmptyLayout().setVisibility(View.GONE);
    }

    /**
     * Called by the presenter once a page has loaded. It toggles the empty layout, swaps in the
     * presenter's full list, and ends both the refresh and the load-more indicators, because this
     * one callback serves both actions.
     */
    @Override
    public void getOilTimedPriceList() {
        if (mPresenter.getDataList().isEmpty()) {
            oilTimedPriceAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
        } else {
            oilTimedPriceAdapter.getEmptyLayout().setVisibility(View.GONE);
        }
        oilTimedPriceAdapter.setNewInstance(mPresenter.getDataList());
        oilTimedPriceAdapter.notifyDataSetChanged();
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "6984----" + requestCode + "===========");
        // Any return from the add or detail screen refreshes the list, whatever the resultCode.
        if (requestCode == REQUEST_ADD_OIL_PRICE) {
            // The Handler is tied to the main thread's looper here, so the refresh runs on the UI
            // thread one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    srlRefreshLayout.autoRefresh();
                }
            }, 1 * 1000);

        }
    }
}
