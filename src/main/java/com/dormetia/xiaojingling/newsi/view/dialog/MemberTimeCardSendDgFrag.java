/*
 * Dialog that lists a member's times cards page by page and sends the chosen ones.
 * newInstance(String) stores the member id, onCreate gives it to MemberTimeCardSendPresenter, and
 * onActivityCreated builds the list and refresh layout before requesting the first page. The
 * presenter holds the paging state and rows and reports back through the IMemberCouponSendView
 * callbacks. No adapter change listener is registered here, so this class never changes the
 * confirm button's enabled state.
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
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberTimeCardSendPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberTimeCardSendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.List;

@CreatePresenter(MemberTimeCardSendPresenter.class)
public class MemberTimeCardSendDgFrag extends BaseDialogFragment<MemberTimeCardSendPresenter> implements MemberTimeCardSendPresenter.IMemberCouponSendView {


    private static final String ARG_PARAM1 = "param1";

    /**
     * Member id. Without arguments it stays null and is never given to the presenter.
     */
    private String mParam1;
    private MemberTimeCardSendAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    public static MemberTimeCardSendDgFrag newInstance(String param1) {
        MemberTimeCardSendDgFrag fragment = new MemberTimeCardSendDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    public static MemberTimeCardSendDgFrag newInstance() {
        return new MemberTimeCardSendDgFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Set here, before onActivityCreated issues the first page request.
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

        // 20dp gaps go on every side of each row, including before the first and after the last.
        rv.addItemDecoration(new RvItemDecoration.Builder(mContext).bgColor(R.color.c_f3f4f7)
                .widthDp(20)
                .showFirstDivider(true).showLastDiveder(true)
                .showLeft(true).showRight(true)
                .setOrientation(1)
                .createLinear());

        mAdapter = new MemberTimeCardSendAdapter();
        rv.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_time_card_send_dg;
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
    public void onLoadPageData(boolean success, List<ListTimesCardInfo> list) {

        // The presenter's data list replaces the adapter contents, and the list argument is
        // ignored. The success flag is not checked, so the indicators below stop even when the
        // request fails.
        mAdapter.setList(mPresenter.getDataList());

        // One callback serves both the first load and load-more, so both indicators are finished.
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();

    }

    @Override
    public void onExecuteCouponGet(boolean success) {
        // On failure the dialog stays open with no message.
        if(success){
            showToast("赠送成功");
            dismiss();
        }
    }



    private void onInitSmartRefreshLayout() {
        // Refresh is disabled, so only onLoadMore below takes effect.
        srlRefreshLayout.setEnableRefresh(false);
        srlRefreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is advanced first so that executePageRequest fetches the next
                // page. Once hasMore is false, the footer switches to its no-more-data state.
                if (mPresenter.hasMore()) {
                    mPresenter.updateCurrentPage();
                    mPresenter.executePageRequest();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // Loads the first page after the listener is in place.
        mPresenter.executePageRequest();

    }
}
