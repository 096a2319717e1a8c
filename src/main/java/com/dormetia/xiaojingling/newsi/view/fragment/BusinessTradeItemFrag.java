/*
 * Shows a list of trade statistics with one row per terminal, operator or merchant, chosen by the
 * tradeType argument, plus a title header and a footer. newInstance stores the trade and date
 * types as arguments and onCreate reads them. onActivityCreated then picks the adapter and builds
 * the header and footer holders, and the list is filled only when the presenter calls onTerminal.
 * Page, date and merchant callbacks and EventBus events set the merchant code or dates on the
 * presenter and ask it for data through getTrade. onDateSelect and onTerminal use the holders, so
 * they expect onActivityCreated to have run.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.BusinessTerminalPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.BusinessMerchantAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.BusinessTerminalAdapter;
import com.dormetia.xiaojingling.newsi.view.holder.BusinessHeadHolder;
import com.dormetia.xiaojingling.newsi.view.holder.BusinessTerminalFootHolder;
import com.dormetia.xiaojingling.newsi.view.iview.OnDatePageSelectListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.ViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(BusinessTerminalPresenter.class)
public class BusinessTradeItemFrag extends BaseFragment<BusinessTerminalPresenter>
        implements BusinessTerminalPresenter.IBusinessTerminalView, BusinessDateTradeFrag.OnSelectDateListener,
        OnDatePageSelectListener, TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener {

    /**
     * Source-retained, so it only lets tools check that newInstance receives one of the three
     * constants; nothing is checked at run time.
     */
    @IntDef({TERMINAL_TYPE, OPERATOR_TYPE, MERCHANT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessType {
    }

    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_DATE_TYPE = "arg_date_type";
    public static final int TERMINAL_TYPE = 0;
    public static final int OPERATOR_TYPE = 1;
    public static final int MERCHANT_TYPE = 2;

    /**
     * Read from the arguments. The code compares it with -1 and 0, and it stays 0 when no
     * arguments are set.
     */
    private int mDateType;
    private int mTradeType = TERMINAL_TYPE;
    private String mTitle;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private BaseQuickAdapter mAdapter;
    private ViewHolder mHeadHolder;
    private BusinessTerminalFootHolder mViewHolder;

    @Override
    public void onDatePageSelect(int position) {
        // Only the first two pages trigger a fetch; any other position leaves the shown data as
        // is.
        if (position == 0 || position == 1) {
            mPresenter.getTrade(mTradeType, mDateType);
        }
    }

    @Override
    public void onMerchantSelect(String merchant) {
        mPresenter.setMerchantCode(merchant);
        // Unlike setMerchantCode at the end of the class, this callback also refetches with the
        // new code.
        mPresenter.getTrade(mTradeType, mDateType);
    }

    @Override
    public void onFragChangeMerchantSelect(String merchant) {
        mPresenter.setMerchantCode(merchant);
        if (null != mViewHolder) {
            mViewHolder.setMerchantCode(merchant);
        }
        // Requires the host to be a DataReportActivity, since the cast throws otherwise. The fetch
        // runs only when the date type matches the activity's current page: -1 with page 0, or 0
        // with page 1. For example, a fragment with date type 0 does not reload while page 0 is
        // shown.
        DataReportActivity activity = (DataReportActivity) getActivity();
        if (mDateType == -1 && activity.getPosition() == 0) {
            mPresenter.getTrade(mTradeType, mDateType);
        }

        if (mDateType == 0 && activity.getPosition() == 1) {
            mPresenter.getTrade(mTradeType, mDateType);
        }
    }

    public static BusinessTradeItemFrag newInstance(@BusinessType int tradeType, int dateType) {
        BusinessTradeItemFrag fragment = new BusinessTradeItemFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, tradeType);
        args.putInt(ARG_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mTradeType stays TERMINAL_TYPE and mDateType stays 0. getInt also
        // returns 0 for a missing key.
        if (getArguments() != null) {
            mTradeType = getArguments().getInt(ARG_TYPE);
            mDateType = getArguments().getInt(ARG_DATE_TYPE);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_terminal;
    }

    @Override
    public void onDateSelect(String startDate, String endDate, boolean isDateSelect) {
        mPresenter.setTradeDate(startDate, endDate, isDateSelect);
        mPresenter.getTrade(mTradeType, mDateType);
        // Uses mViewHolder without a null check, so this must only be called after
        // onActivityCreated.
        mViewHolder.setOtherDate(startDate, endDate, isDateSelect);
    }

    /**
     * Returns true. onEvent below receives CommonEvent posts only while the fragment is registered
     * with EventBus.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommon.setHasFixedSize(true);
        rvCommon.setNestedScrollingEnabled(false);
        // headCount(1) corresponds to the single header view added to the adapter below.
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getActivity())
                .bgColor(R.color.c_edf4f8)
                .widthDp(1f)
                .headCount(1)
                .showLastDiveder(true)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .createLinear());

        // Terminal and operator lists share BusinessTerminalAdapter and differ only in title and
        // trade type. mTradeType must be one of the three constants, because these branches are
        // the only place mAdapter is assigned.
        if (mTradeType == TERMINAL_TYPE) {
            mTitle = "款台统计";
            mAdapter = new BusinessTerminalAdapter();
        } else if (mTradeType == OPERATOR_TYPE) {
            mTitle = "收银员统计";
            mAdapter = new BusinessTerminalAdapter();
        } else if (mTradeType == MERCHANT_TYPE) {
            mTitle = "门店统计";
            mAdapter = new BusinessMerchantAdapter();
        }

        mHeadHolder = new BusinessHeadHolder(this).setHolderData(mTitle);
        mAdapter.addHeaderView(mHeadHolder.getView());

        mViewHolder = new BusinessTerminalFootHolder(this);
        mViewHolder.setHolderData(mTradeType);
        mViewHolder.setDateType(mDateType);
        mAdapter.addFooterView(mViewHolder.getView());
        // The instanceof checks pass the trade type to whichever adapter class was chosen; only
        // the merchant adapter also gets an item click listener.
        if (mAdapter instanceof BusinessTerminalAdapter) {
            BusinessTerminalAdapter adapter = (BusinessTerminalAdapter) mAdapter;
            adapter.setTradeType(mTradeType);
        }

        if (mAdapter instanceof BusinessMerchantAdapter) {
            BusinessMerchantAdapter adapter = (BusinessMerchantAdapter) mAdapter;
            adapter.setTradeType(mTradeType);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        rvCommon.setAdapter(mAdapter);
    }


    @Override
    public void onTerminal() {
        // Footer visibility compares the total with the loaded rows: a total of 25 with 10 rows
        // shows the footer, while 10 of 10 hides it. A total of 0 hides the header, and a null
        // list hides both.
        mAdapter.setList(mPresenter.getStatisticsList());
        if (mPresenter.getStatisticsList() != null) {
            mViewHolder.setVisibility(mPresenter.getTotalCount() > mPresenter
                    .getStatisticsList().size());
            mHeadHolder.setVisibility(mPresenter.getTotalCount() > 0);
        } else {
            mViewHolder.setVisibility(false);
            mHeadHolder.setVisibility(false);
        }
    }

    @Subscribe
    public void onEvent(CommonEvent data) {
        LogUtils.i("onEvent:" + data.what);
        // Only the merchant-more event refetches, and only on terminal and operator tabs when the
        // payload is a Pair, whose second element's string becomes the merchant code. The title
        // event updates the code on the presenter and footer but does not refetch.
        if (data.equals("event_select_merchant_more")) { //门店选择更多
            if (mTradeType != MERCHANT_TYPE) { //款台，收银员
                if (data.data instanceof Pair) {
                    String merchant = ((Pair) data.data).second.toString();
                    mPresenter.setMerchantCode(merchant);
                    mPresenter.getTrade(mTradeType, mDateType);
                    mViewHolder.setMerchantCode(merchant);
                }
            }
        } else if (data.equals("event_select_merchant_form_title")) {
            String merchant = data.data.toString();
            mPresenter.setMerchantCode(merchant);
            mViewHolder.setMerchantCode(merchant);
        }
    }

    /**
     * Only updates the presenter; no data is requested until a later getTrade call.
     */
    public void setMerchantCode(String merchant) {
        mPresenter.setMerchantCode(merchant);
    }
}
