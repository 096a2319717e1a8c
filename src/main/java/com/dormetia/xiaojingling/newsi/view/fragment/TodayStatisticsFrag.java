/*
 * Shows today's order amount, order count and trade amount for one merchant. The merchant code
 * travels in the arguments Bundle set by newInstance(String) and is read in onCreate.
 * onActivityCreated hands it to the presenter just before summaryMerchant is requested. The
 * presenter answers through onSummaryMerchant, which writes the three bound TextViews. CommonEvent
 * posts on the event bus reach onEvent, which can ask for the summary again.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.TradeInfo;
import com.dormetia.xiaojingling.newsi.presenter.TodayStatisticsPresenter;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.NumUtils;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(TodayStatisticsPresenter.class)
public class TodayStatisticsFrag extends BaseFragment<TodayStatisticsPresenter> implements TodayStatisticsPresenter.ITodayStatisticsView {

    /**
     * Bundle key under which newInstance(String) stores the merchant code and onCreate reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mMerchantCode;

    @BindView(R.id.tv_today_order_amt)
    TextView tvTodayOrderAmt;
    @BindView(R.id.tv_today_order_cnt)
    TextView tvTodayOrderCnt;
    @BindView(R.id.tv_today_trade_amt)
    TextView tvTodayTradeAmt;

    public TodayStatisticsFrag() {

    }

    /**
     * Creates the fragment without arguments, so mMerchantCode stays null and null is what the
     * presenter receives.
     */
    public static TodayStatisticsFrag newInstance() {
        return new TodayStatisticsFrag();
    }

    public static TodayStatisticsFrag newInstance(String merchantCode) {
        TodayStatisticsFrag fragment = new TodayStatisticsFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMerchantCode = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The merchant code has to be set before summaryMerchant runs; onCreate has already filled
        // it, because the fragment lifecycle calls it before this method.
        mPresenter.setMerchantCode(mMerchantCode);
        mPresenter.summaryMerchant();
    }

    @Override
    public void onSummaryMerchant(TradeInfo tradeInfo) {
        tvTodayOrderAmt.setText("¥" + NumUtils.formatByTwo(tradeInfo.todayOrderAmt));
        // String.valueOf turns the count into text first; if the count is an int, passing it
        // straight to setText would be read as a string resource id.
        tvTodayOrderCnt.setText(String.valueOf(tradeInfo.todayOrderCnt));
        tvTodayTradeAmt.setText("¥" + NumUtils.formatByTwo(tradeInfo.todayTradeAmt));
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_notify_order_after_refund")) {
            mPresenter.summaryMerchant();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_today_statistics;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

}
