/*
 * Shows a pull-to-refresh, paged list of coupon consumption records for one date type, plus a
 * total count. The date type comes in through the fragment arguments in onCreate.
 * onActivityCreated builds the list and then hands the date type to ConsumeDatePagePresenter. That
 * presenter also serves as the refresh and load-more listener, and it returns each page through
 * onLoadPageData. Filters reach the presenter from EventBus events and merchant-selection
 * callbacks: time window, coupon id, operator id and merchant code. Several of these then call
 * autoRefresh so the list reloads with the new filter.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.presenter.ConsumeDatePagePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.ConsumeInfoAdapter;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.time.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消费记录： 根据当天，昨日，一周...代金券详情列表
 */
@CreatePresenter(ConsumeDatePagePresenter.class)
@Deprecated
public class ConsumeDatePageFrag extends BaseFragment<ConsumeDatePagePresenter> implements IStatisticsDate, IPageDataView<CouponListInfo>, TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener {
    /**
     * Bundle key that newInstance writes and onCreate reads; both must use this same key.
     */
    private static final String ARG_DATE_TYPE = "arg_date_type";

    /**
     * Filled by ConsumeDatePageFrag_ViewBinding, which Butter Knife requires to reach these
     * fields, so they cannot be private.
     */
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;

    /**
     * Stays 0 when the fragment has no arguments. The value 4 is the only one tested here:
     * time-range events are acted on only in that case.
     */
    private int mDateType;
    /**
     * Created in onActivityCreated; onLoadPageData uses it unchecked, so pages must not arrive
     * earlier.
     */
    private ConsumeInfoAdapter mAdapter;

    /**
     * Keeping the date type in the Bundle, not only in a field, lets the system restore it when it
     * recreates the fragment.
     */
    public static ConsumeDatePageFrag newInstance(int dateType) {
        ConsumeDatePageFrag fragment = new ConsumeDatePageFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the plain constructor was used, so mDateType keeps its
        // default.
        if (getArguments() != null) {
            mDateType = getArguments().getInt(ARG_DATE_TYPE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_ffffff)
                .widthDp(10)
                .showLeft(true)
                .showRight(true)
                .setOrientation(1)
                .createLinear());

        mAdapter = new ConsumeInfoAdapter();
        rvCommon.setAdapter(mAdapter);

        // The date type reaches the presenter before the refresh listener is attached, so the
        // first refresh already queries the right range.
        mPresenter.setDateType(mDateType);
        // Pull and load-more gestures go straight to the presenter, which answers through
        // onLoadPageData.
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
    }

    public void autoRefresh() {
        srlRefreshLayout.autoRefresh();
    }

    /**
     * Resets the coupon and operator filters set by events back to 0, then reloads from the first
     * page.
     */
    public void recoverAutoRefresh() {
        mPresenter.setCouponId(0L);
        mPresenter.setOperatorId(0L);
        srlRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadPageData(boolean isRefresh, List<CouponListInfo> data) {
        // On refresh the adapter takes the new list. On load-more only a redraw is requested and
        // data is not used, so new rows appear only if they are already in the list the adapter
        // holds.
        if (isRefresh) {
            mAdapter.setList(data);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The count comes from the presenter, not from the number of rows loaded. Concatenating
        // with an empty string passes text, so setText does not treat the number as a resource id.
        tvTotalCount.setText(mPresenter.getTotalCount() + "");
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_select_time_consume_pair")) {
            // Payloads of any other type are skipped here rather than failing in the cast below.
            if (event.data instanceof Pair) {
                Pair<String, String> data = (Pair<String, String>) event.data;
                // 4: custom date range
                if (mDateType == 4) {
                    // Turns the picker's "yyyy-MM-dd HH:mm" text into the 14-digit
                    // "yyyyMMddHHmmss" form that the presenter receives.
                    String startTime = TimeUtils.timeToTime(data.first.toString(), "yyyy-MM-dd HH:mm","yyyyMMddHHmmss");
                    String endTime = TimeUtils.timeToTime(data.second.toString(),"yyyy-MM-dd HH:mm","yyyyMMddHHmmss");
                    mPresenter.setTime(startTime, endTime);
                    srlRefreshLayout.autoRefresh();
                }
            }
        } else if (event.equals("event_select_coupon_no")) {
            if (event.data instanceof Long) {
                // Unboxes the Long payload checked just above.
                long couponId = (long) event.data;
                mPresenter.setCouponId(couponId);
                srlRefreshLayout.autoRefresh();
            }
        } else if (event.equals("event_select_operator_id")) {
            if (event.data instanceof Long) {
                long operatorId = (long) event.data;
                mPresenter.setOperatorId(operatorId);
                srlRefreshLayout.autoRefresh();
            }
        } else if (event.equals("event_select_merchant_form_title")) {
            if (event.data instanceof String) {
                String merchantCode = (String) event.data;
                // Updates the filter without reloading, unlike onMerchantSelect; the next refresh
                // picks it up.
                mPresenter.setMerchantCode(merchantCode);
            }
        }
    }

    @Override
    protected boolean usedEventBus() {
        // Every instance subscribes, whatever its date type, so each tab filters events itself by
        // mDateType.
        return true;
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        // Called from TitleFrag: stores the merchant and reloads at once.
        mPresenter.setMerchantCode(merchantCode);
        autoRefresh();
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        // Called from DataReportActivity: stores the merchant only, with no reload.
        mPresenter.setMerchantCode(merchantCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_consume_date_page;
    }
}
