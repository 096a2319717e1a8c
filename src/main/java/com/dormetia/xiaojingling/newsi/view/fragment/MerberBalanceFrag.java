/*
 * Lists a member's times cards in a RecyclerView and lets the user send a new card to that member.
 * The member id comes in through newInstance and is handed to MemberTimesCardPresenter in
 * onCreate. Page loads are started by onActivityTabSelect, by card-consumed or card-sent events,
 * or by the refresh listener. Results come back through onLoadPageData or
 * onExecuteMemberTimesCard, which copy the presenter's list into mAdapter. The send button opens
 * MemberTimeCardSendDgFrag directly for headquarters, and otherwise only after a permission check
 * reported to onInspectPermission.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberTimesCardPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.CardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberTimesCardAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.MemberTimeCardSendDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Use the {@link MerberBalanceFrag#newInstance} factory method to
 * create an instance of this fragment.
 */
@CreatePresenter(MemberTimesCardPresenter.class)
public class MerberBalanceFrag extends BaseFragment<MemberTimesCardPresenter>
    implements MemberTimesCardPresenter.IMemberTimesCardView {

  // the fragment initialization parameters
  private static final String ARG_PARAM1 = "param1";

  @BindView(R.id.rv_member_card)
  RecyclerView rvMemberCard;
  @BindView(R.id.srl_refresh_layout)
  SmartRefreshLayout srlRefreshLayout;
  @BindView(R.id.btn_send)
  TextView btnSend;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;

  /**
   * The member id from the arguments. It is null when the fragment is built with the no-argument
   * newInstance; then the presenter never gets setMemberId and the send dialog receives null.
   */
  private String mParam1;

  private MemberTimesCardAdapter mAdapter;

  public MerberBalanceFrag() {
    // Required empty public constructor
  }

  public static MerberBalanceFrag newInstance(String param1) {
    MerberBalanceFrag fragment = new MerberBalanceFrag();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    fragment.setArguments(args);
    return fragment;
  }

  public static MerberBalanceFrag newInstance() {
    return new MerberBalanceFrag();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      // The presenter has to know the member before any page request. This runs only when
      // arguments exist.
      mPresenter.setMemberId(mParam1);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    onInitRecyclerView();
    onInitSmartRefreshLayout();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_merber_balance;
  }

  @Override
  protected boolean usedEventBus() {
    return true;
  }

  @Override
  public void onExecuteMemberTimesCard() {
    // An empty list only reveals the empty layout and leaves the adapter's current items as they
    // are. A non-empty list hides the empty layout and replaces the items with the presenter's
    // list.
    if (mPresenter.getDataList().isEmpty()){
      mAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
    } else {
      mAdapter.getEmptyLayout().setVisibility(View.GONE);
      mAdapter.setList(mPresenter.getDataList());
    }
  }

  @Override
  public void onInspectPermission(boolean isHaving) {
    // A denied check does nothing here, so the send dialog opens only when permission is granted.
    if (isHaving) {
      onStorePermissionPass();
    }
  }

  @Override
  public void onStorePermissionPass() {
    // Dismisses the refund dialog first if one is held, then opens the send dialog for mParam1 in
    // the child fragment manager.
    if (mRefundConfirmFragDg != null)
      mRefundConfirmFragDg.dismiss();
    MemberTimeCardSendDgFrag.newInstance(mParam1).show(getChildFragmentManager());
  }

  private RefundConfirmFragDg mRefundConfirmFragDg;

  @OnClick(R.id.btn_send)
  public void onViewClicked() {
    // Headquarters skips the permission round trip. Other accounts call inspectPermissionByLogin,
    // and the dialog then opens from onInspectPermission.
    if (mPresenter.isHeadquarters()) {
      MemberTimeCardSendDgFrag.newInstance(mParam1).show(getChildFragmentManager());
    } else {
      mPresenter.inspectPermissionByLogin();
    }
  }

  private void onInitRecyclerView() {
    rvMemberCard.setLayoutManager(new LinearLayoutManager(mContext));
    rvMemberCard.setHasFixedSize(true);
    // A linear decoration 20 dp wide in c_f2f2f7, with dividers before the first row, after the
    // last row, and on both sides.
    rvMemberCard.addItemDecoration(
        new RvItemDecoration.Builder(mContext).bgColor(R.color.c_f2f2f7)
            .widthDp(20)
            .showFirstDivider(true)
            .showLastDiveder(true)
            .showLeft(true)
            .showRight(true)
            .setOrientation(1)
            .createLinear());
    mAdapter = new MemberTimesCardAdapter();
    rvMemberCard.setAdapter(mAdapter);
    // Only taps on the tv_coupon child react, opening CardActivity with that row's cardNo.
    // position indexes mAdapter.getData(), so it refers to the list most recently set on the
    // adapter.
    mAdapter.setOnItemClickListenner((view, position) -> {
      if (view.getId() == R.id.tv_coupon) {
        CardActivity.jumpTo(mContext, mAdapter.getData().get(position).cardNo);
      }
    });
    // The empty view is attached now but hidden, so it stays out of sight until
    // onExecuteMemberTimesCard finds no cards.
    mAdapter.setEmptyView(R.layout.layout_empty_member_times_card);
    mAdapter.getEmptyLayout().setVisibility(View.GONE);
  }

  private void onInitSmartRefreshLayout() {
    srlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more advances the page only while the presenter reports more data; otherwise the
        // footer switches to its no-more-data state. Refresh resets the page counter before
        // requesting.
        if (mPresenter.hasMore()) {
          mPresenter.updateCurrentPage();
          mPresenter.executePageRequest();
        } else {
          refreshLayout.finishLoadMoreWithNoMoreData();
        }
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.resetCurrentPage();
        mPresenter.executePageRequest();
      }
    });
    // Both gestures are switched off right after the listener is set, so the callbacks above stay
    // idle unless something enables them again.
    srlRefreshLayout.setEnableRefresh(false);
    srlRefreshLayout.setEnableLoadMore(false);
  }

  @Override
  public void onLoadPageData(boolean isTopPage, List<TimesCardInfo> dataAdd) {
    // isTopPage and dataAdd are not read, and the adapter gets the presenter's whole list. Both
    // indicators are stopped because either gesture may have started the request.
    mAdapter.setList(mPresenter.getDataList());
    srlRefreshLayout.finishRefresh();
    srlRefreshLayout.finishLoadMore();
  }

  public void onActivityTabSelect() {
    // Requests a page only when the host is MemberInfoActivity and its current tab is 2.
    if (mContext instanceof MemberInfoActivity &&
        ((MemberInfoActivity) mContext).getCurrentTab() == 2) {
      mPresenter.executePageRequest();
    }
  }

  @Subscribe
  public void onEvent(CommonEvent event) {
    LogUtils.i("onEvent:" + event.what);
    // Consumed and sent cards both re-run the page request so that the list reflects the change.
    if (event.equals("event_card_consumed_on_member")) {
      mPresenter.executePageRequest();
    } else if (event.equals("event_card_send_on_member")) {
      mPresenter.executePageRequest();
    }
  }
}
