/*
 * Lists the gift cards issued from one template passed in by the template list. The screen has an
 * unbound/bound tab, a usage-status filter popup and paged refresh driven by the presenter.
 * onCreate's order matters: initData reads the template and creates the adapter, initClick
 * attaches to that adapter and builds checkClickListener, and initView hands that listener to
 * PopWindowAdapter. Swapping initClick and initView would give the popup a null listener. The
 * presenter holds the template number, status, tab and page, and getGiftCardList renders its
 * getDataList. Tapping a card opens GiftCardDetailsActivity with the card's gift number.
 */
package com.dormetia.xiaojingling.newsi.view.activity.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;
import com.dormetia.xiaojingling.newsi.presenter.GiftTypeCardListPresenter;
import com.dormetia.xiaojingling.newsi.utils.ScreenUtil;
import com.dormetia.xiaojingling.newsi.view.adapter.GitCardTypeListAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.PopWindowAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardListInfo;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTemplateEntity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description: 礼品卡列表
 */
@CreatePresenter(GiftTypeCardListPresenter.class)
public class GiftCardTypeListActivity extends BaseXjlActivity<GiftTypeCardListPresenter> implements GiftTypeCardListPresenter.GiftCardListView, OnTabSelectListener {
    /**
     * GiftCardDetailsActivity receives the tapped card's gift number string under this key.
     */
    public static String INTENT_CARD_DATA_KEY = "intent_card_data_key";
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.rv_gift_type_card)
    RecyclerView rv_gift_type_card;
    @BindView(R.id.tv_card_type_count)
    TextView tv_card_type_count;
    @BindView(R.id.tv_card_type_status)
    TextView tv_card_type_status;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.st_tablayout)
    SegmentTabLayout stTablayout;

    /**
     * Only created when the template extra is read successfully. initClick and getGiftCardList
     * both rely on it.
     */
    GitCardTypeListAdapter gitCardTypeListAdapter;


    /**
     * Filled once by initPopWindowData and handed to the popup adapter again each time the status
     * label is tapped.
     */
    private List<CustomPopWindowInfo> consumptionList = new ArrayList<>();
    private View popWindowView;
    private PopWindowAdapter popWindowAdapter;
    private PopWindowAdapter.CheckClickListener checkClickListener;
    private CustomPopWindow customPopWindow;

    /**
     * A tab's index goes straight to setBindingPhysicalCard: index 0 is the unbound tab and index
     * 1 is the bound tab.
     */
    private String[] mTitles = {"未绑卡", "已绑卡"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_card_type_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();
        // Created before initData so it exists for checkClickListener and onClickView.
        customPopWindow = new CustomPopWindow(this);
        initData();
        // initData calls finish() when the template cannot be read. Returning here skips
        // initClick, which would otherwise dereference the still-null adapter, and skips starting
        // any loads.
        if (isFinishing()) {
            return;
        }
        initClick();
        initView();
        initPopWindowData();

        // The presenter itself handles both pull-to-refresh and load-more.
        srlRefreshLayout.setOnRefreshListener(mPresenter);
        srlRefreshLayout.setOnLoadMoreListener(mPresenter);
        srlRefreshLayout.autoRefresh();
        // autoRefresh shows the header and fires the presenter's refresh listener, and
        // executePageRequest is also called directly.
        mPresenter.executePageRequest();
    }

    /**
     * Five filter options, with "全部" (all) checked by default. Type 88 marks "all" and is turned
     * into an empty status in checkClickListener. The other types, 0, 1, 2 and 4, are sent to the
     * presenter as their decimal string.
     */
    private void initPopWindowData() {
        CustomPopWindowInfo customPopWindowInfo = new CustomPopWindowInfo();
        customPopWindowInfo.setTitle("全部");
        customPopWindowInfo.setType(88);
        customPopWindowInfo.setCheck(true);
        consumptionList.add(customPopWindowInfo);
        CustomPopWindowInfo customPopWindowInfo1 = new CustomPopWindowInfo();
        customPopWindowInfo1.setTitle("未使用");
        customPopWindowInfo1.setType(0);
        consumptionList.add(customPopWindowInfo1);
        CustomPopWindowInfo customPopWindowInfo2 = new CustomPopWindowInfo();
        customPopWindowInfo2.setTitle("已使用");
        customPopWindowInfo2.setType(1);
        consumptionList.add(customPopWindowInfo2);
        CustomPopWindowInfo customPopWindowInfo3 = new CustomPopWindowInfo();
        customPopWindowInfo3.setTitle("已作废");
        customPopWindowInfo3.setType(2);
        consumptionList.add(customPopWindowInfo3);
        CustomPopWindowInfo customPopWindowInfo4 = new CustomPopWindowInfo();
        customPopWindowInfo4.setTitle("已过期");
        customPopWindowInfo4.setType(4);
        consumptionList.add(customPopWindowInfo4);

    }


    private void initClick() {
        // For example, picking "已使用" (type 1) shows that title on the label, sets status "1",
        // hides the popup and resets to page 1 before refreshing. Without the reset, the reload
        // could start from a later page.
        checkClickListener = (CustomPopWindowInfo info) -> {
            tv_card_type_status.setText(info.getTitle());
            if (info.getType() == 88) {
                mPresenter.setStatus("");
            } else {
                mPresenter.setStatus(String.valueOf(info.getType()));
            }
            customPopWindow.hideWindow();
            mPresenter.mCurrentPage = 1;
            srlRefreshLayout.autoRefresh();
        };

        gitCardTypeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(GiftCardTypeListActivity.this, GiftCardDetailsActivity.class);
                // The position indexes the presenter's list, which getGiftCardList also passes to
                // the adapter, so row and entry match.
                intent.putExtra(INTENT_CARD_DATA_KEY, mPresenter.getDataList().get(position).getGiftNo());
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.tv_card_type_status)
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_card_type_status) {
            // The popup's data is reset to consumptionList on every open, so it reflects the
            // current check states.
            popWindowAdapter.setNewInstance(consumptionList);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            int width = ScreenUtil.getScreenWidth(this);

            // For example, on a 1080-pixel-wide screen with the label at x 700, this passes 380,
            // together with the label's window y plus 100 pixels.
            customPopWindow.showWindow(popWindowView, tv_card_type_status, width - x, y + 100);
        }
    }

    private void initView() {
        // Inflated without a parent so it can be used as the popup's standalone content view.
        popWindowView = LayoutInflater.from(mContext).inflate(R.layout.custom_pop_window, null, false);
        RecyclerView rl_view = popWindowView.findViewById(R.id.rl_view);

        // checkClickListener must already be set by initClick, or the adapter gets null.
        popWindowAdapter = new PopWindowAdapter(checkClickListener);
        rl_view.setLayoutManager(new LinearLayoutManager(this));
        rl_view.setAdapter(popWindowAdapter);
    }


    private void initData() {
        GiftCardTemplateEntity.ItemsBean templateEntity;
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle, a null template or the wrong type lands in the catch. finish()
        // does not return from initData, so the tab setup below still runs; onCreate then stops.
        try {
            templateEntity = (GiftCardTemplateEntity.ItemsBean) bundle.getSerializable("REQUEST");
            title_common.setTitleText(templateEntity.getTitle());
            tv_card_type_count.setText("已发卡(" + templateEntity.getReceiveCnt() + "张)");
            // The adapter is created inside the try, so a bad extra leaves it null; onCreate's
            // isFinishing check guards that case.
            gitCardTypeListAdapter = new GitCardTypeListAdapter();
            rv_gift_type_card.setLayoutManager(new LinearLayoutManager(this));
            rv_gift_type_card.setAdapter(gitCardTypeListAdapter);
            // The empty view is installed but hidden until the first load, so it does not flash
            // before data arrives.
            gitCardTypeListAdapter.setEmptyView(R.layout.layout_empty_card);
            gitCardTypeListAdapter.getEmptyLayout().setVisibility(View.GONE);
            // The template's numeric id is sent to the presenter as a string, for example 42
            // becomes "42".
            mPresenter.setTemplateNo(String.valueOf(templateEntity.getId()));
        } catch (Exception e) {
            showToast("数据异常!");
            finish();
        }

        stTablayout.setTabData(mTitles);
        stTablayout.setOnTabSelectListener(this);
        stTablayout.setCurrentTab(0);

    }

    /**
     * Both refresh and load-more lead here, so both indicators are finished. The empty layout
     * follows whether the presenter's list has any entries.
     */
    @Override
    public void getGiftCardList() {
        if (mPresenter.getDataList().isEmpty()) {
            gitCardTypeListAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
        } else {
            gitCardTypeListAdapter.getEmptyLayout().setVisibility(View.GONE);
        }
        gitCardTypeListAdapter.setNewInstance(mPresenter.getDataList());
        gitCardTypeListAdapter.notifyDataSetChanged();
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
    }

    @Override
    public void onTabSelect(int position) {
        // Unlike the status filter, this does not reset mCurrentPage before refreshing.
        mPresenter.setBindingPhysicalCard(position);
        srlRefreshLayout.autoRefresh();
    }

    @Override
    public void onTabReselect(int position) {

    }
}
