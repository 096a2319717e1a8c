/*
 * Shows one date type's member statistics by hosting two child fragments, one for recharge and one
 * for trade, and passing page selection, merchant selection and event-bus teardown on to both.
 * newInstance stores the date type in the arguments. onCreate reads it back. onActivityCreated
 * hands it to each child when that child is created.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.dormetia.xiaojingling.newsi.view.iview.OnDatePageSelectListener;
import com.evtevex.presenter.view.BaseFragment;

public class MemberDatePageFrag extends BaseFragment implements IStatisticsDate, OnDatePageSelectListener,
        TitleFrag.OnMerchantSelectListener {
    private static final String ARG_DATE_TYPE = "arg_date_type";
    private int mDateType;
    private MemberTradeFrag mMemberTradeFrag;
    private MemberRechargeFrag mMemberRechargeFrag;

    /**
     * The date type goes into the arguments bundle rather than a field, so it is still there when
     * the framework recreates the fragment and onCreate reads it again.
     */
    public static MemberDatePageFrag newInstance(int dateType) {
        MemberDatePageFrag fragment = new MemberDatePageFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, mDateType keeps its default of 0.
        if (getArguments() != null)
            mDateType = getArguments().getInt(ARG_DATE_TYPE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both children are found or created here, so until this runs both fields are null and the
        // forwarding methods below skip them. Both receive this page's date type.
        mMemberRechargeFrag = (MemberRechargeFrag) getChildFragmentManager()
                .findFragmentById(R.id.fl_container_recharge);
        // After recreation, the child fragment manager may already have restored a child in this
        // container. Looking it up first reuses that child instead of stacking a second copy on
        // top of it.
        if (mMemberRechargeFrag == null) {
            mMemberRechargeFrag = MemberRechargeFrag.newInstance(mDateType);
            getChildFragmentManager().beginTransaction().add(R.id.fl_container_recharge, mMemberRechargeFrag)
                    .commitAllowingStateLoss();
        }
        mMemberTradeFrag = (MemberTradeFrag) getChildFragmentManager()
                .findFragmentById(R.id.fl_container_trade);
        if (mMemberTradeFrag == null) {
            mMemberTradeFrag = MemberTradeFrag.newInstance(mDateType);
            getChildFragmentManager().beginTransaction().add(R.id.fl_container_trade, mMemberTradeFrag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_date_page;
    }

    @Override
    public void onDatePageSelect(int position) {
        LogUtils.i(getClass().getSimpleName() + "-->onDatePageSelect-->position:" + position);
        // Only positions 0 and 1 reload the children; any other position is logged and ignored.
        // For example, position 2 does nothing.
        if (position == 0 || position == 1) {
            if (mMemberRechargeFrag != null)
                mMemberRechargeFrag.getData();
            if (mMemberTradeFrag != null)
                mMemberTradeFrag.getData();
        }
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        if (mMemberRechargeFrag != null)
            mMemberRechargeFrag.onMerchantSelect(merchantCode);
        if (mMemberTradeFrag != null) {
            mMemberTradeFrag.onMerchantSelect(merchantCode);
        }
    }

    /**
     * Asks each existing child to leave the event bus; a child that has not been created yet is
     * skipped.
     */
    public void unRegisterEventBus() {
        if (mMemberRechargeFrag != null) {
            mMemberRechargeFrag.unRegEventBus();
        }
        if (mMemberTradeFrag != null) {
            mMemberTradeFrag.unRegEventBus();
        }
    }
}
