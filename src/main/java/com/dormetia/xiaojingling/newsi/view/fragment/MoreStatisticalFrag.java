/*
 * Shows one page of business statistics for a merchant, as a merchant list when the trade type is
 * 2 and as a terminal list otherwise. Trade type, date type, merchant code and optional begin and
 * end dates come in through the arguments. onActivityCreated hands them to the presenter, which
 * also listens for refresh and load more and returns data through onLoadPageData. On creation,
 * only an instance whose date type matches the activity's current tab refreshes at once: tab 0
 * with date type -1, tab 1 with 0, tab 2 with 1. Only date type 1 listens on the event bus, where
 * a chosen time range sets new dates and refreshes; with the merchant list, a row tap posts the
 * chosen merchant and closes.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.presenter.MoreStatisticalPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.MoreStatisticalActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.BusinessMerchantAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.BusinessTerminalAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.presenter.view.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 更多统计
 */
@CreatePresenter(MoreStatisticalPresenter.class)
public class MoreStatisticalFrag extends BaseFragment<MoreStatisticalPresenter> implements IPageDataView<StatisticsBean>, OnItemClickListener {

    /**
     * Argument keys; the two date keys are written only by the five-argument newInstance, so with
     * the three-argument one the show dates read back as null.
     */
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_DATE_TYPE = "arg_date_type";
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";
    private static final String ARG_SHOW_BEGIN_DATE = "arg_show_begin_date";
    private static final String ARG_SHOW_END_DATE = "arg_show_end_date";

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private int mTradeType;
    private int mDateType;
    private String mMerchantCode;
    private BaseQuickAdapter mAdapter;

    private String mShowBeginDate,mShowEndDate;

    public MoreStatisticalFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MoreStatisticalFrag.
     */
    public static MoreStatisticalFrag newInstance(int tradeType,int dateType,String merchantCode) {
        MoreStatisticalFrag fragment = new MoreStatisticalFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, tradeType);
        args.putInt(ARG_DATE_TYPE, dateType);
        args.putString(ARG_MERCHANT_CODE,merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    public static MoreStatisticalFrag newInstance(int tradeType,int dateType,String merchantCode,String showBeginDate,String showEndDate) {
        MoreStatisticalFrag fragment = new MoreStatisticalFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, tradeType);
        args.putInt(ARG_DATE_TYPE, dateType);
        args.putString(ARG_MERCHANT_CODE,merchantCode);
        args.putString(ARG_SHOW_BEGIN_DATE,showBeginDate);
        args.putString(ARG_SHOW_END_DATE,showEndDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_statistical;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTradeType = getArguments().getInt(ARG_TYPE);
            mDateType = getArguments().getInt(ARG_DATE_TYPE);
            mMerchantCode = getArguments().getString(ARG_MERCHANT_CODE);
            mShowBeginDate = getArguments().getString(ARG_SHOW_BEGIN_DATE);
            mShowEndDate = getArguments().getString(ARG_SHOW_END_DATE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The merchant code reaches the presenter before the refresh listener is set or any
        // refresh starts.
        mPresenter.setMerchantCode(mMerchantCode);
        // 设置组件
        rvCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getActivity())
                .bgColor(R.color.c_edf4f8).widthDp(1)
                .showFirstDivider(true).showLastDiveder(true)
                .setOrientation(1).createLinear());
        // Example: trade type 2 gives BusinessMerchantAdapter, with row clicks routed to
        // onItemClick; 0, 1 or any other value gives BusinessTerminalAdapter, with no click
        // listener.
        if (mTradeType == 2){
            mAdapter = new BusinessMerchantAdapter();
        }else {
            mAdapter = new BusinessTerminalAdapter();
        }
        if (mAdapter instanceof  BusinessTerminalAdapter){
            ((BusinessTerminalAdapter) mAdapter).setTradeType(mTradeType);
        }
        if (mAdapter instanceof BusinessMerchantAdapter){
            ((BusinessMerchantAdapter) mAdapter).setTradeType(mTradeType);
            ((BusinessMerchantAdapter) mAdapter).setOnItemClickListener(this);
        }
        rvCommon.setAdapter(mAdapter);

        // 设置数据
        mPresenter.setTradeAndDateType(mTradeType,mDateType);
        // Set after setTradeAndDateType, so the first refresh the presenter runs already has both
        // types.
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);

        if (getActivity() instanceof MoreStatisticalActivity){
            MoreStatisticalActivity activity = (MoreStatisticalActivity) getActivity();
            // Only the instance whose date type matches the current tab loads now; the others stay
            // empty until autoRefresh is called on them.
            if (activity.getCurrentTab() == 0){
                // 当页面为其他时，才刷新
                if (mDateType==-1){
                    autoRefresh();
                }
            }else if (activity.getCurrentTab() == 1){
                if (mDateType==0){
                    autoRefresh();
                }
            }
            else if (activity.getCurrentTab() == 2){
                // On the custom tab the argument dates must reach the presenter before the
                // refresh; for example, tab 2 with date type 1 calls setDate with the shown begin
                // and end dates, then autoRefresh.
                if (mDateType==1){
                    // 首先设置时间
                    mPresenter.setDate(mShowBeginDate,mShowEndDate);
                    autoRefresh();
                }
            }
        }

    }

    /**
     * 开启自动刷新
     */
    public void autoRefresh(){
        // There is no null check, so this requires the views to be bound; calling it before
        // onActivityCreated throws a NullPointerException.
        srlRefreshLayout.autoRefresh();
    }

    //------------------------interface---------------------------
    @Override
    public void onLoadPageData(boolean isRefresh, List<StatisticsBean> data) {
        // Refresh and load more both replace the adapter's list with data, so what is shown is
        // always the last list passed in.
        if (isRefresh){
            mAdapter.setList(data);
        }else {
            mAdapter.setList(data);
        }
    }

    //-------------------eventbus-----------------------------

    /**
     * 仅自定义时间时订阅
     * @return
     */
    @Override
    protected boolean usedEventBus() {
        // Only the custom-date instance, date type 1, registers for events.
        return mDateType == 1;
    }

    /**
     * Priority 2 makes EventBus deliver to this subscriber ahead of lower-priority subscribers in
     * the same thread mode.
     */
    @Subscribe(priority = 2)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // Repeats the date-type check, so that any event reaching an instance whose date type is
        // not 1 is ignored.
        if (mDateType != 1){
            // 当且仅当是自定义时,才会进行到下一步执行,否则会出现问题;
            return;
        }
        if(event.equals("event_select_time_more_pair")){
            // A Pair carries the begin and end dates as its first and second values, turned into
            // strings with toString; any other payload calls setCurrentTab on the activity
            // instead.
            if (event.data instanceof Pair){
                Pair pair =( (Pair)event.data);
                mPresenter.setDate(pair.first.toString(),pair.second.toString());
                // 开始刷新
                autoRefresh();
            }else {
                if (getActivity() instanceof MoreStatisticalActivity){
                    ((MoreStatisticalActivity)getActivity()).setCurrentTab();
                }
            }
        }else if(event.equals("event_add_time_merchant_pair")){
            // 非点击点击自定义.而是选择其他时间,而怎需要进行检测点击
            if (event.data instanceof Pair){
                // Unlike the branch above, this also stores the dates in mShowBeginDate and
                // mShowEndDate before setting them on the presenter.
                Pair pair = (Pair) event.data;
                mShowBeginDate = pair.first.toString();
                mShowEndDate = pair.second.toString();
                mPresenter.setDate(pair.first.toString(),pair.second.toString());
                // 开始刷新
                autoRefresh();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read from the presenter's list by position, so that list must hold the same
        // items, in the same order, as the adapter.
        StatisticsBean item = mPresenter.getDataList().get(position);
        // The pair holds the merchant name first and the code second; the event is posted before
        // finish() is called.
        CommonEvent optionSelected = new CommonEvent<>("event_select_merchant_from_more",new Pair<>(item.merchantName,item.merchantCode));
        CommonEventBus.post(optionSelected);
        finish();
    }
}
