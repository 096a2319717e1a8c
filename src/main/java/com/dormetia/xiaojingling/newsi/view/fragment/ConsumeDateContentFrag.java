/*
 * Shows redemption records for one merchant over a chosen date range, along with a total. A
 * segment tab picks the range, and EventBus events from other screens set a custom date pair,
 * coupon, operator, times card or merchant on the presenter. The presenter is the refresh and
 * load-more listener of the SmartRefreshLayout, so autoRefresh starts each reload. Results come
 * back either through onLoadPageData for coupon records or onRecordStatisticsList for times-card
 * statistics. Each callback puts its own adapter on the same RecyclerView and sets the total with
 * a unit suffix.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RecordStatistics;
import com.dormetia.xiaojingling.newsi.presenter.ConsumeDatePagePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SelectTimeActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.CardCouponInfoAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.ConsumeInfoAdapter;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description:<ConsumeDateContentFrag><br>
 */
@CreatePresenter(ConsumeDatePagePresenter.class)
public class ConsumeDateContentFrag extends BaseFragment<ConsumeDatePagePresenter> implements OnTabSelectListener, IStatisticsDate, TitleFrag.OnMerchantSelectListener, IPageDataView<CouponListInfo>, DataReportActivity.OnFragChangeListener, ConsumeDatePagePresenter.RecordStatisticsView {
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";
    @BindView(R.id.st_tablayout)
    SegmentTabLayout stTablayout;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private ConsumeInfoAdapter mAdapter;
    /**
     * Stores the last tab 0 or 1; tab 2 never updates it.
     */
    private int mPosition;
    private String mMerchantCode;
    /**
     * Mirrors the presenter's date type: -1 for tab 0, 0 for tab 1 (the default), 1 for a custom
     * range chosen on the time screen.
     */
    private int mDateType = 0;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    /**
     * Second adapter for times-card statistics; it is swapped onto the same RecyclerView when that
     * kind of result arrives.
     */
    CardCouponInfoAdapter mCardCouponInfoAdapter;


    public static ConsumeDateContentFrag newInstance(String merchantCode) {
        ConsumeDateContentFrag fragment = new ConsumeDateContentFrag();
        Bundle args = new Bundle();
        args.putString(ARG_MERCHANT_CODE, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verification_statistics;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMerchantCode = getArguments().getString(ARG_MERCHANT_CODE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        //拖拽事件、点击事件等如果 RecyclerView 的布局是固定不变的就可以加上这个属性
        rvCommon.setHasFixedSize(true);

        // White 10dp gaps between items, also drawn along the left and right edges.
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_ffffff)
                .widthDp(10)
                .showLeft(true)
                .showRight(true)
                .setOrientation(RecyclerView.VERTICAL)
                .createLinear());

        mAdapter = new ConsumeInfoAdapter();
        rvCommon.setAdapter(mAdapter);
        mCardCouponInfoAdapter = new CardCouponInfoAdapter();

        // Set before the first refresh so that statistics results already have a view to go to.
        mPresenter.recordStatisticsView = this;
        mPresenter.setDateType(mDateType);
        // Keeps any merchant code already held by the presenter when no argument was given.
        if (mMerchantCode != null) {
            mPresenter.setMerchantCode(mMerchantCode);
        }
        // Must be registered before autoRefresh, since the refresh callback is what makes the
        // presenter load.
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);

        autoRefresh();

    }

    @Override
    public void onTabSelect(int position) {
        // Tab 2 opens the time picker and switches to custom mode without refreshing; the reload
        // waits for the event carrying the chosen date pair.
        if (position == 2) {
            SelectTimeActivity.jumpToForResult(getActivity(), SelectTimeActivity.REQUEST_CODE_CONSUME_OTHER);
            mPresenter.setDateType(1);
            mDateType = 1;
        } else {
            // For example, tapping tab 0 sets the date type to -1 on both fragment and presenter
            // and then refreshes; tab 1 sets it back to 0.
            if (position == 0) {
                mDateType = -1;
                mPresenter.setDateType(-1);
            } else if (position == 1) {
                mDateType = 0;
                mPresenter.setDateType(0);
            }
            mPosition = position;

            autoRefresh();
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting the custom tab opens the picker again so the range can be changed; other
        // tabs do nothing on reselect.
        if (position == 2) {
            SelectTimeActivity.jumpToForResult(getActivity(), SelectTimeActivity.REQUEST_CODE_CONSUME_OTHER);
        }
    }

    public void onStatisticsPageSelect() {
        stTablayout.setCurrentTab(0);
    }


    @Override
    public void onMerchantSelect(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
        autoRefresh();
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
    }

    @Override
    public void onLoadPageData(boolean isFirstCall, List<CouponListInfo> data) {
        // Swaps back to the coupon adapter, since a statistics result may have replaced it.
        rvCommon.setAdapter(mAdapter);
        mAdapter.setList(data);
        // The total has the unit 张 for coupon records; the statistics view uses 次.
        tvTotalCount.setText(String.valueOf(mPresenter.getTotalCount()) + "张");
    }

    @Override
    public void onRecordStatisticsList(boolean isFirst, List<RecordStatistics> list) {
        rvCommon.setAdapter(mCardCouponInfoAdapter);
        mCardCouponInfoAdapter.setList(list);
        tvTotalCount.setText(String.valueOf(mPresenter.getTotalCount()) + "次");
    }

    public void autoRefresh() {
        srlRefreshLayout.autoRefresh();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event.equals("event_select_time_consume_pair")) {
            // Date pairs are applied only in custom mode (type 1), so a pair arriving after a
            // switch to tab 0 or 1 is ignored.
            if (mDateType == 1) {
                if (event.data instanceof Pair) {
                    Pair pair = (Pair) event.data;
                    // Both halves are turned into strings with toString, so a null half throws
                    // NullPointerException.
                    mPresenter.setTradeDate(pair.first.toString(), pair.second.toString());
                    autoRefresh();
                }
            }
        } else if (event.equals("event_select_coupon_no")) {
            if (event.data instanceof Long) {
                long couponId = (long) event.data;
                mPresenter.setCouponId(couponId);
                // Write type 0 selects coupon records; the times-card event sets 1, and the
                // presenter's current type decides which callback the next load uses.
                mPresenter.setmWriteType(0);
                srlRefreshLayout.autoRefresh();
            }
        } else if (event.equals("event_select_operator_id")) {
            if (event.data instanceof Long) {
                long operatorId = (long) event.data;
                mPresenter.setOperatorId(operatorId);
                srlRefreshLayout.autoRefresh();
            }
        } else if (event.equals("event_select_card_id")) {
            if (event.data instanceof ListTimesCardInfo) {
                ListTimesCardInfo timesCardInfo = (ListTimesCardInfo) event.data;
                mPresenter.setmWriteType(1);
                mPresenter.setTimesCardInfo(timesCardInfo);
                srlRefreshLayout.autoRefresh();
            }
        } else if (event.equals("event_select_merchant_form_title")) {
            if (event.data instanceof String) {
                String merchantCode = (String) event.data;
                mPresenter.setMerchantCode(merchantCode);
            }
        }
    }

    /**
     * Updates only the fragment and presenter state; the caller must refresh to see new data.
     */
    public void setDateType(int type) {
        mDateType = type;
        mDateType = type;
        mPresenter.setDateType(type);
    }

    /**
     * Passes the range straight to the presenter without checking the date type and without
     * refreshing.
     */
    public void setTradeDate(String start, String end) {
        mPresenter.setTradeDate(start, end);
    }
}
