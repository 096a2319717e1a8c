/*
 * Shows one non-paged list of coupon consumption records for the current merchant.
 * onActivityCreated sets up the list, attaches the click listener given to newInstance, and asks
 * ConsumeListPresenter for data. The presenter replies through onCouponConsumeList, which replaces
 * every row. TitleFrag sends merchant changes that are stored and reloaded. DataReportActivity
 * and, for headquarters operators only, an EventBus event send merchant changes that are only
 * stored.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.ConsumeListPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.ConsumeListAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消费记录：  代金券详情列表
 */
@CreatePresenter(ConsumeListPresenter.class)
public class ConsumeListFrag extends BaseFragment<ConsumeListPresenter>
        implements ConsumeListPresenter.IConsumeListView, TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener {

    /**
     * Assigned by ConsumeListFrag_ViewBinding, so it must not be private.
     */
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private ConsumeListAdapter mAdapter;
    /**
     * Set only by newInstance and applied in onActivityCreated; it is null when the fragment is
     * built any other way.
     */
    private OnItemClickListener mOnItemClickListener;

    public static ConsumeListFrag newInstance(OnItemClickListener listener) {
        ConsumeListFrag fragment = new ConsumeListFrag();
        fragment.mOnItemClickListener = listener;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_edf4f8)
                .widthDp(1)
                .setOrientation(1)
                .createLinear());

        mAdapter = new ConsumeListAdapter();
        rvCommon.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // The first load runs after the adapter exists, so onCouponConsumeList has somewhere to
        // put the rows.
        couponConsumeList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_consume_list;
    }

    public void couponConsumeList() {
        mPresenter.couponConsumeList();
    }

    @Override
    public void onCouponConsumeList(List<CouponListInfo> data) {
        // Each result replaces the whole list; nothing is appended.
        mAdapter.setList(data);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_select_merchant_form_title")) {
            // String.valueOf yields the text "null" for a null payload instead of throwing.
            mPresenter.setMerchantCode(String.valueOf(event.data));
        }
    }

    @Override
    protected boolean usedEventBus() {
        // Reads the latest operator from the app-wide database on each call; only headquarters
        // operators subscribe to events.
        return queryLatestOperator().isHeadquarters();
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
        // Unlike the event path, a merchant chosen in TitleFrag reloads the list at once.
        mPresenter.couponConsumeList();
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
    }

    public OperatorInfo queryLatestOperator() {
        // Runs the database query on the calling thread.
        return XjlApp.app.mGreenDB.queryLatestOperator();
    }
}
