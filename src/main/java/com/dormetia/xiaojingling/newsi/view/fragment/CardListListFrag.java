/*
 * Shows a vertical list of times-card entries and hands row taps to a listener supplied by whoever
 * creates it. onActivityCreated sets up the RecyclerView and adapter, then asks the presenter for
 * data with a null argument. The presenter's result comes back through getDataListSuccesa, which
 * replaces the adapter's rows. Merchant changes from the title or the host activity only update
 * the presenter's merchant code and do not reload the list here.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.presenter.CardListPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.CardListAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.List;

/**
 * Description:<CardListListFrag><br>
 */
@CreatePresenter(CardListPresenter.class)
public class CardListListFrag extends BaseFragment<CardListPresenter> implements CardListPresenter.IEmployeeListView, TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener{
    private CardListAdapter mAdapter;
    /**
     * Set only by newInstance and handed to the adapter in onActivityCreated, so it stays null if
     * the fragment is built another way.
     */
    private OnItemClickListener mOnItemClickListener;
    @BindView(R.id.rv_common_employee)
    RecyclerView rvCommonEmployee;

    /**
     * Keeps the listener in a plain field rather than the arguments Bundle; the adapter picks it
     * up once the view is ready.
     */
    public static CardListListFrag newInstance(OnItemClickListener onItemClickListener) {
        CardListListFrag fragment = new CardListListFrag();
        fragment.mOnItemClickListener = onItemClickListener;
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_employee_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rvCommonEmployee.setLayoutManager(new LinearLayoutManager(getContext()));
        //拖拽事件、点击事件等如果 RecyclerView 的布局是固定不变的就可以加上这个属性
        rvCommonEmployee.setHasFixedSize(true);

        // Draws a 1dp divider between rows in the given background color.
        rvCommonEmployee.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_edf4f8)
                .widthDp(1)
                .setOrientation(RecyclerView.VERTICAL)
                .createLinear());

        mAdapter = new CardListAdapter();
        rvCommonEmployee.setAdapter(mAdapter);
        // Must run after the adapter is created just above; row taps then go straight to the
        // caller's listener.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // First load, with no filter value.
        this.executeMemberCouponSend(null);

    }

    public void executeMemberCouponSend(String value) {
        mPresenter.executeMemberCouponSend(value);
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        // Only records the merchant; a later executeMemberCouponSend call is what refetches.
        mPresenter.setMerchantCode(merchantCode);
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
    }

    @Override
    public void getDataListSuccesa(List<ListTimesCardInfo> data) {
        mAdapter.setList(data);
    }
}
