/*
 * Dialog that lists a member's coupons page by page and sends the chosen ones. newInstance(String)
 * stores the member id, and onCreate hands it to the presenter. onActivityCreated then sets up the
 * list and the refresh layout, and requests the first page. Paging state, the loaded rows and the
 * selection logic all live in MemberCouponSendPresenter. The presenter answers through
 * onLoadPageData and onExecuteCouponGet, and this class only mirrors its data into the adapter and
 * the confirm button.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberCouponSendPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberCouponSendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.List;

@CreatePresenter(MemberCouponSendPresenter.class)
public class MemberCouponSendDgFrag extends BaseDialogFragment<MemberCouponSendPresenter> implements MemberCouponSendPresenter.IMemberCouponSendView {


    private static final String ARG_PARAM1 = "param1";

    /**
     * Member id. Without arguments it stays null and is never passed to the presenter.
     */
    private String mParam1;
    private MemberCouponSendAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    public static MemberCouponSendDgFrag newInstance(String param1) {
        MemberCouponSendDgFrag fragment = new MemberCouponSendDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    public static MemberCouponSendDgFrag newInstance() {
        return new MemberCouponSendDgFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Runs before onActivityCreated issues the first page request.
            mPresenter.setMemberId(mParam1);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInitRecyclerView();
        onInitSmartRefreshLayout();
    }

    private void onInitRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setHasFixedSize(true);

        // 20dp gaps go above the first row, below the last row and on both sides, so each coupon
        // sits as a separate card.
        rv.addItemDecoration(new RvItemDecoration.Builder(mContext).bgColor(R.color.c_f3f4f7)
                .widthDp(20)
                .showFirstDivider(true).showLastDiveder(true)
                .showLeft(true).showRight(true)
                .setOrientation(1)
                .createLinear());

        mAdapter = new MemberCouponSendAdapter();
        rv.setAdapter(mAdapter);

        mAdapter.setOnCreaseChangeListener(new MemberCouponSendAdapter.OnCouponChangeListener() {
            @Override
            public void onCouponChange() {
                // Each change in the adapter asks the presenter again whether the current
                // selection is sendable, and enables or disables confirm to match.
                tvOk.setEnabled(mPresenter.filterCouponList());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_coupon_send_dg;
    }

    @OnClick({R.id.iv_colse, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.tv_ok:
                // The dialog stays open until onExecuteCouponGet reports success.
                mPresenter.sendPrize();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadPageData(boolean success, List<CouponListInfo> list) {

        // The adapter gets the presenter's own data list, not the list argument. The success flag
        // is not checked, so the indicators below stop even when the request fails.
        mAdapter.setList(mPresenter.getDataList());

        // Both the first load and load-more end here, so both indicators are finished and
        // whichever one is running stops.
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();

    }

    @Override
    public void onExecuteCouponGet(boolean success) {
        // On failure nothing happens here and the dialog stays open.
        if(success){
            showToast("赠送成功");
            dismiss();
        }
    }



    private void onInitSmartRefreshLayout() {
        // Pull-to-refresh is turned off, so the empty onRefresh below is never used and only
        // load-more drives paging.
        srlRefreshLayout.setEnableRefresh(false);
        srlRefreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is advanced before the request so that the request asks for the
                // next page. When nothing remains, the layout shows its no-more-data state and
                // further load-more requests stop.
                if (mPresenter.hasMore()) {
                    mPresenter.updateCurrentPage();
                    mPresenter.executePageRequest();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The first page is requested only after the load-more listener is attached.
        mPresenter.executePageRequest();

    }
}
