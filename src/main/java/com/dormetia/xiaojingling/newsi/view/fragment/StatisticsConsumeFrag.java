/*
 * Builds the redemption statistics screen: a segmented tab bar picks the date range, a dropdown
 * menu holds coupon, times card and (for store operators) employee filters, and a content fragment
 * shows the results. The date fragment and the tab bar keep each other in sync, and both drive the
 * content fragment's date type and refresh. Filter picks are sent through CommonEventBus rather
 * than by calling the content fragment. Page switches and merchant changes arrive through the two
 * listener interfaces and are passed on to every child fragment that exists.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.activity.SelectTimeActivity;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.dormetia.xiaojingling.newsi.view.iview.OnStatisticsPageSelectListener;
import com.evtevex.dropdown.DropdownMenu;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.time.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：统计-核销统计
 */
public class StatisticsConsumeFrag extends BaseFragment implements IStatisticsDate, OnStatisticsPageSelectListener, TitleFrag.OnMerchantSelectListener {
    @BindView(R.id.dropDownMenu)
    DropdownMenu dropDownMenu;

    /**
     * Popup panels for the dropdown, in the same order as the header labels; the menu pairs them
     * by index, so this list must match the chosen header array in length (two or three).
     */
    private List<View> popupViews = new ArrayList<>();
    private String[] mHeaders1 = {"全部优惠券", "全部计次卡"};
    /**
     * Used when an employee filter is added, so it has a third label matching the employee popup.
     */
    private String[] mHeaders2 = {"全部优惠券", "全部计次卡", "全部店员"};
    private ConsumeListFrag mConsumeListFrag;
    private EmployeeListFrag mEmployeeListFrag;
    private CardListListFrag mCardListListFrag;
    private View mEmployeeView;
    private View mTimesCardView;
    private View mContentView;
    private ConsumeDateContentFrag mConsumeDateContentFrag;
    /**
     * Passed to the content fragment only when that fragment is created; later merchant changes
     * come through onMerchantSelect.
     */
    private String mMerchantCode;
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";
    @BindView(R.id.st_tablayout)
    SegmentTabLayout stTablayout;
    private StatisticsDateFrag mStatisticsDateFrag;
    private int mPosition;

    public static StatisticsConsumeFrag newInstance(String merchantCode) {
        // Keeps the merchant code in the arguments so onCreate can read it back after the fragment
        // is recreated.
        StatisticsConsumeFrag fragment = new StatisticsConsumeFrag();
        Bundle args = new Bundle();
        args.putString(ARG_MERCHANT_CODE, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the merchant code stays null and is still passed to the content
        // fragment.
        if (getArguments() != null) {
            mMerchantCode = getArguments().getString(ARG_MERCHANT_CODE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i("StatisticsConsumeFrag--->onActivityCreated");
        if (getActivity() != null) {
            // Tab data comes from mTitles, which must be set before the current tab is chosen
            // below.
            stTablayout.setTabData(mTitles);
        }
        // Starts on tab 1, matching the date fragment, which is created with date type 0.
        stTablayout.setCurrentTab(1);
        stTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPosition = position;

                // Tab position maps to date type as position minus one: tab 0 gives -1, tab 1
                // gives 0, tab 2 gives 1 (custom date).
                if (position == 0) {
                    mStatisticsDateFrag.changeDateType(-1);
                } else if (position == 1) {
                    mStatisticsDateFrag.changeDateType(0);
                } else if (position == 2) {
                    mStatisticsDateFrag.changeDateType(1);
                }

                // The content fragment is null until onInitView has run.
                if (null != mConsumeDateContentFrag) {
                    mConsumeDateContentFrag.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the custom date tab again opens the time picker, with a request code
                // that marks the result as coming from this screen.
                if (position == 2) {
                    SelectTimeActivity.jumpToForResult(getActivity(), SelectTimeActivity.REQUEST_CODE_CONSUME_OTHER);
                }
            }
        });
        mStatisticsDateFrag = StatisticsDateFrag.newInstance(0);
        // Reverses the tab mapping: date type -1 selects tab 0, 0 selects tab 1, and any other
        // value selects tab 2 and counts as a custom date.
        mStatisticsDateFrag.setOnDateChangeListener((dateType, date) -> {
            if (dateType == -1) {
                stTablayout.setCurrentTab(0);
            } else if (dateType == 0) {
                stTablayout.setCurrentTab(1);
            } else {
                mConsumeDateContentFrag.setDateType(1);
                stTablayout.setCurrentTab(2);
            }

            mConsumeDateContentFrag.setDateType(dateType);
            // Only a custom date sets an explicit range: it starts at the chosen time and ends at
            // 23:59 of the same day.
            if (dateType == 1) {
                String startTime = date;
                // The date must be in yyyy-MM-dd HH:mm form; its day part is kept and " 23:59" is
                // added, so the range runs to the last minute of that day.
                String endTime = TimeUtils.timeToTime(date, "yyyy-MM-dd HH:mm", "yyyy-MM-dd") + " 23:59";
                mConsumeDateContentFrag.setTradeDate(startTime, endTime);
            }
            // The refresh always runs last, after the date type and any range are set.
            mConsumeDateContentFrag.autoRefresh();
        });
        // commitAllowingStateLoss lets the transaction go through even after the fragment's state
        // has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container_date, mStatisticsDateFrag).commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onActivityCreated, so the content fragment exists before the
        // date listener above can use it.
        onInitView();
    }

    @Override
    public CharSequence getPageTitle() {
        // Sets the title before calling super, which reads and returns it.
        mPageTitle = "核销统计";
        return super.getPageTitle();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_drop_down_menu;
    }

    //初始化
    private void onInitView() {
        // init popupViews
        //筛选优惠券
        View couponListView = getLayoutInflater().inflate(R.layout.popup_consume_list_container, null);
        popupViews.add(couponListView);
        mTimesCardView = getLayoutInflater().inflate(R.layout.popup_timescard_list_container, null);
        popupViews.add(mTimesCardView);
        // Only store and store manager operators get the employee filter; other operators see two
        // filters.
        if (queryLatestOperator().isStore() || queryLatestOperator().isStoreManager()) {
            //店铺版显示店员
            mEmployeeView = getLayoutInflater().inflate(R.layout.popup_employee_list_container, null);
            popupViews.add(mEmployeeView);
        }
        //中间用于显示统计的view
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_consume_date_content, null);
        // Repeats the operator check made above, so the header count always matches the popup
        // count.
        if (queryLatestOperator().isStore() || queryLatestOperator().isStoreManager()) {
            dropDownMenu.setDropDownMenu(Arrays.asList(mHeaders2), popupViews, mContentView);
        } else {
            dropDownMenu.setDropDownMenu(Arrays.asList(mHeaders1), popupViews, mContentView);
        }

        //优惠券列表
        OnItemClickListener mCouponListener = (adapter, view, position) -> {
            if (adapter.getItem(position) instanceof CouponListInfo) {
                CouponListInfo data = (CouponListInfo) adapter.getItem(position);
                //筛选列表
                dropDownMenu.setTabText(data.couponName);
                CommonEvent eventCoupon = new CommonEvent<>("event_select_coupon_no", Long.valueOf(data.couponId));
                CommonEventBus.post(eventCoupon);
            }
            dropDownMenu.closeMenu();
        };
        
        mConsumeListFrag = ConsumeListFrag.newInstance(mCouponListener);
        // Each child fragment goes into the container view of its own popup, so popups and child
        // fragments stay in step.
        getChildFragmentManager().beginTransaction().add(couponListView.getId(), mConsumeListFrag).commitAllowingStateLoss();
        
        //员工列表
        if (null != mEmployeeView) {
            OnItemClickListener mEmployeeListener = (adapter, view, position) -> {
                if (adapter.getItem(position) instanceof EmployeeInfo) {
                    EmployeeInfo data = (EmployeeInfo) adapter.getItem(position);
                    //筛选列表
                    dropDownMenu.setTabText(data.operatorName);
                    CommonEvent eventOperator = new CommonEvent<>("event_select_operator_id", Long.valueOf(data.operatorId));
                    CommonEventBus.post(eventOperator);
                }
                dropDownMenu.closeMenu();
            };
            mEmployeeListFrag = EmployeeListFrag.newInstance(mEmployeeListener);
            getChildFragmentManager().beginTransaction().add(mEmployeeView.getId(), mEmployeeListFrag).commitAllowingStateLoss();
        }
        //计次卡列表
        if (null != mTimesCardView) {
            OnItemClickListener mTimesCardListener = (adapter, view, position) -> {
                if (adapter.getItem(position) instanceof ListTimesCardInfo) {
                    ListTimesCardInfo data = (ListTimesCardInfo) adapter.getItem(position);
                    //筛选列表
                    dropDownMenu.setTabText(data.brandName);
                    // Unlike the coupon and employee events, this one carries the whole card
                    // object, not just an id.
                    CommonEvent<ListTimesCardInfo> mTimesCardEvent = new CommonEvent<>("event_select_card_id", data);
                    CommonEventBus.post(mTimesCardEvent);
                }
                dropDownMenu.closeMenu();
            };
            mCardListListFrag = CardListListFrag.newInstance(mTimesCardListener);
            getChildFragmentManager().beginTransaction().add(mTimesCardView.getId(), mCardListListFrag).commitAllowingStateLoss();
        }
        //中间的列表
        mConsumeDateContentFrag = ConsumeDateContentFrag.newInstance(mMerchantCode);
        getChildFragmentManager().beginTransaction().add(mContentView.getId(), mConsumeDateContentFrag).commitAllowingStateLoss();
    }

    //由统计页面进行回调，控制子页面刷新
    @Override
    public void onStatisticsPageSelect(int position) {
        LogUtils.i(getClass().getSimpleName() + "-->onStatisticsPageSelect-->position:" + position);
        if (null != dropDownMenu) {
            // Sets the dropdown tabs back to their default labels so stale filter names are not
            // shown when the page becomes visible again.
            dropDownMenu.recoverMenuTab();
        }
        if (null != mConsumeListFrag) {
            mConsumeListFrag.couponConsumeList();
        }
        if (null != mEmployeeListFrag) {
            mEmployeeListFrag.employeeList();
        }
        if (null != mCardListListFrag) {
            // Passing null reloads the card list without a merchant filter, unlike
            // onMerchantSelect, which passes the chosen code.
            mCardListListFrag.executeMemberCouponSend(null);
        }
        if (null != mConsumeDateContentFrag) {
            mConsumeDateContentFrag.onStatisticsPageSelect();
        }
    }

    //选择商户
    @Override
    public void onMerchantSelect(String merchantCode) {
        // Each child is null-checked because the employee fragment exists only for store operators
        // and none exist before onInitView.
        if (null != mConsumeListFrag) {
            mConsumeListFrag.onMerchantSelect(merchantCode);
        }
        if (null != mCardListListFrag) {
            mCardListListFrag.executeMemberCouponSend(merchantCode);
        }

        if (null != mEmployeeListFrag) {
            mEmployeeListFrag.onMerchantSelect(merchantCode);
        }

        if (null != mConsumeDateContentFrag) {
            mConsumeDateContentFrag.onMerchantSelect(merchantCode);
        }
    }

    public OperatorInfo queryLatestOperator() {
        // Reads the latest operator from the app-wide database; onInitView calls this several
        // times to choose the filter layout.
        return XjlApp.app.mGreenDB.queryLatestOperator();
    }
}
