/*
 * Holds three MemberBillListFrag instances behind a CommonTabLayout labelled consumption, recharge
 * and refund records. The tab index is used directly as the list mode passed to autoRefresh. It
 * refreshes on tab selection, when onActivityTabSelect is called, and from onEvent. onEvent logs
 * each CommonEvent and refreshes the visible list only for a matching event while the related tab
 * is showing.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MemberBillTabFrag extends BaseFragment implements OnTabSelectListener {

    private static final String ARG_PARAM1 = "arg_param1";
    @BindView(R.id.ctl_member_bill)
    CommonTabLayout ctlMemberBill;
    @BindView(R.id.fl_member_bill)
    FrameLayout flMemberBill;

    private MemberBeanInfo member;

    /**
     * Filled in onActivityCreated. Index i holds the list shown for tab i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static MemberBillTabFrag newInstance(MemberBeanInfo param1) {
        MemberBillTabFrag fragment = new MemberBillTabFrag();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static MemberBillTabFrag newInstance() {
        return new MemberBillTabFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            member = (MemberBeanInfo) getArguments().getSerializable(ARG_PARAM1);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_bill_tab;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("消费记录"));
        tabEntities.add(new TabEntity("充值记录"));
        tabEntities.add(new TabEntity("退款记录"));

        // All three lists get the same member and show the bottom bar. Their mode is set later by
        // autoRefresh, not when they are created.
        fragments.add(MemberBillListFrag.newInstance(member));
        fragments.add(MemberBillListFrag.newInstance(member));
        fragments.add(MemberBillListFrag.newInstance(member));

        // The tabs and fragments are handed to the tab layout, which shows them inside
        // fl_member_bill.
        ctlMemberBill.setTabData(tabEntities, mContext, R.id.fl_member_bill, fragments);
        ctlMemberBill.setCurrentTab(0);
        // The listener is attached after setCurrentTab(0). The initial selection therefore cannot
        // reach onTabSelect.
        ctlMemberBill.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        // Tab position 0, 1 or 2 becomes the list's mode: consumption, recharge or refund.
        if (fragments.get(position) instanceof MemberBillListFrag) {
            ((MemberBillListFrag)fragments.get(position)).autoRefresh(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public int getCurrentTab() {
        return ctlMemberBill.getCurrentTab();
    }

    /**
     * Jumps back to the first tab and reloads that list in consumption mode.
     */
    public void onActivityTabSelect() {
        ctlMemberBill.setCurrentTab(0);
        ((MemberBillListFrag)fragments.get(ctlMemberBill.getCurrentTab())).autoRefresh(ctlMemberBill.getCurrentTab());
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Every received event is logged, whatever its kind.
        LogUtils.i("onEvent:" + event.what);
        // The consumption list is reloaded only if tab 0 is showing. Otherwise the event is
        // ignored.
        if (event.equals("event_modify_member_consum_amount")) {
            if (getCurrentTab() == 0) {
                ((MemberBillListFrag)fragments.get(ctlMemberBill.getCurrentTab())).autoRefresh(ctlMemberBill.getCurrentTab());
            }
        } else if (event.equals("event_modify_member_recharge")) {
            //当前为充值记录时
            if (getCurrentTab() == 1) {
                ((MemberBillListFrag)fragments.get(ctlMemberBill.getCurrentTab())).autoRefresh(ctlMemberBill.getCurrentTab());
            }
        }
    }
}
