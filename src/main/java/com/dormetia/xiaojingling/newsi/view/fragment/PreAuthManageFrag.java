/*
 * Shows one tab of pre-authorization orders in a refreshable list, picked by a type code passed
 * through the fragment arguments. onActivityCreated gives the type to the presenter and the
 * adapter and makes the presenter the refresh and load-more listener. The presenter then calls
 * back onBill, setPageInfo or handleFail, which update the list and end the refresh animations.
 * Tapping a row opens the detail screen, with the merchant code added for role 0 operators.
 * EventBus events after a reversal, a completion or a merchant switch restart the refresh on the
 * tabs they affect.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.PreAuthManagePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.PreAuthDetailActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.PreAuthManageAdapter;
import com.dormetia.xiaojingling.newsi.view.holder.PreAuthManageHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 预授权管理界面
 */
@CreatePresenter(PreAuthManagePresenter.class)
public class PreAuthManageFrag extends BaseFragment<PreAuthManagePresenter>
        implements OnItemClickListener,
        PreAuthManagePresenter.IPreAuthManageView {

    /**
     * Type codes shared with the adapter and presenter; revoked is 1 and finished is 2, which is
     * not the order they are declared in.
     */
    public static final int PRE_AUTH_TYPE_REQUEST = 0;
    public static final int PRE_AUTH_TYPE_FINISH = 2;
    public static final int PRE_AUTH_TYPE_REVOKED = 1;

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    private PreAuthManageAdapter mAdapter;

    private static final String ARG_PRE_AUTH = "arg_pre_auth";
    private static final String ARG_SHOW_NOTICE = "arg_show_notice";


    /**
     * Both keep their defaults, type 0 (request) and no notice, when the fragment comes from the
     * no-argument newInstance.
     */
    private int mPreAuthType;
    private boolean mShowNotice;

    /**
     * Arguments survive fragment re-creation, unlike plain fields, so the type and notice flag are
     * read back from them in onCreate.
     */
    public static PreAuthManageFrag newInstance(int type, boolean showNotice) {
        PreAuthManageFrag fragment = new PreAuthManageFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PRE_AUTH, type);
        args.putBoolean(ARG_SHOW_NOTICE, showNotice);
        fragment.setArguments(args);
        return fragment;
    }


    public static PreAuthManageFrag newInstance() {
        return new PreAuthManageFrag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPreAuthType = getArguments().getInt(ARG_PRE_AUTH);
            mShowNotice = getArguments().getBoolean(ARG_SHOW_NOTICE, false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pre_auth_manage;
    }


    /**
     * onEvent below only receives posts while the fragment is registered with EventBus; this
     * override tells the base fragment that it is used.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvCommon.setHasFixedSize(true);
        rvCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PreAuthManageAdapter();
        // The header is added before the adapter is attached, and the first divider is drawn only
        // without a header, so a divider above the top row appears only when that row is an order.
        if (mShowNotice) {
            PreAuthManageHeader preAuthManageHeader = new PreAuthManageHeader(this);
            View view = preAuthManageHeader.getView();
            mAdapter.addHeaderView(view);
        }
        rvCommon.setAdapter(mAdapter);
        RvItemDecoration itemDecoration = new RvItemDecoration.Builder(getActivity()).setOrientation(RecyclerView.VERTICAL)
                .bgColor(R.color.c_eeeeee)
                .widthDp(1)
                .showFirstDivider(!mShowNotice)
                .createLinear();
        rvCommon.addItemDecoration(itemDecoration);
        mAdapter.setOnItemClickListener(this);
        //设置预授权类型
        mPresenter.setOrderStatus(mPreAuthType);
        mAdapter.setPreAuthType(mPreAuthType);
        // The presenter receives pull-to-refresh and load-more gestures directly and reports back
        // through onBill, setPageInfo and handleFail.
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);

        // Only the request tab loads on creation; the revoked and finished tabs stay empty until a
        // refresh is started by the user, by autoRefresh or by an event in onEvent.
        if (mPreAuthType == PRE_AUTH_TYPE_REQUEST) {
            autoRefresh();
        }
    }


    /**
     * Returns what SmartRefreshLayout reports, that is whether the animated refresh was started.
     */
    public boolean autoRefresh() {
        return srlRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        String outTradeNo = mAdapter.getData().get(position).outTradeNo;
        String merchantCode = mAdapter.getData().get(position).merchantCode;
        // The operator is queried on each tap; role 0 opens the detail with the merchant code, any
        // other role opens it without one.
        if (mPresenter.queryLatestOperator().role == 0) {
            //0： 经理权限
            // ，1：收银员权限
            if (mPreAuthType == PRE_AUTH_TYPE_REQUEST) {
                //跳转到预授权详情界面
                PreAuthDetailActivity.jumpTo(view.getContext(), outTradeNo, outTradeNo, mPreAuthType, merchantCode);
            } else if (mPreAuthType == PRE_AUTH_TYPE_REVOKED) {
                //跳转到预授权详情界面
                PreAuthDetailActivity.jumpTo(view.getContext(), outTradeNo, outTradeNo, mPreAuthType, merchantCode);
            } else if (mPreAuthType == PRE_AUTH_TYPE_FINISH) {
                //设置传过去的订单号为 预授权原单号
                String outTradeNoRelation = mAdapter.getData().get(position).preAuthRelationOrderNo;
                // For finished orders the second order number is the related original pre-auth
                // order, while the request and revoked tabs pass the row's own number twice.
                PreAuthDetailActivity.jumpTo(view.getContext(), outTradeNo, outTradeNoRelation, mPreAuthType, merchantCode);
            }
        } else {
            if (mPreAuthType == PRE_AUTH_TYPE_REQUEST) {
                //跳转到预授权详情界面
                PreAuthDetailActivity.jumpTo(view.getContext(), outTradeNo, outTradeNo, mPreAuthType);
            } else if (mPreAuthType == PRE_AUTH_TYPE_REVOKED) {
                //跳转到预授权详情界面
                PreAuthDetailActivity.jumpTo(view.getContext(), outTradeNo, outTradeNo, mPreAuthType);
            } else if (mPreAuthType == PRE_AUTH_TYPE_FINISH) {
                //设置传过去的订单号为 预授权原单号
                String outTradeNoRelation = mAdapter.getData().get(position).preAuthRelationOrderNo;
                // A type code other than 0, 1 or 2 opens nothing, for either role.
                PreAuthDetailActivity.jumpTo(view.getContext(), outTradeNo, outTradeNoRelation, mPreAuthType);
            }
        }
    }


    @Override
    public void onBill() {
        // Replaces the whole list with the presenter's items and ends both animations, since
        // either a refresh or a load-more may have started the request.
        mAdapter.setList(mPresenter.getItems());
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
    }

    @Override
    public void setPageInfo(int total, int page, List<OrderDetailInfo> rows) {
        // The presenter loads another page only while mCurrentPage < mPageCount.
        mPresenter.mPageCount = (total + mPresenter.mPageSize - 1) / mPresenter.mPageSize;
        // The page count is a ceiling division: a total of 25 with page size 10 gives (25 + 9) /
        // 10 = 3, so no more data is flagged once page 3 arrives; a total of 0 gives 0 pages,
        // flagged at once.
        srlRefreshLayout.setNoMoreData(page >= mPresenter.mPageCount);
    }

    @Override
    public void handleFail(String msg) {
        // A failure also ends both animations, so the list is not left spinning.
        showToast(msg);
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        // Delivered on the main thread, so the refresh layout can be touched directly.
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_preauth_reverse")) {
            //刷新预授权的数据
            if (mPreAuthType == PRE_AUTH_TYPE_REQUEST || mPreAuthType == PRE_AUTH_TYPE_REVOKED) {
                srlRefreshLayout.autoRefresh();
            }
        } else if (event.equals("event_preauth_complete")) {
            //刷新预授权的数据
            if (mPreAuthType == PRE_AUTH_TYPE_REQUEST || mPreAuthType == PRE_AUTH_TYPE_FINISH) {
                srlRefreshLayout.autoRefresh();
            }

        } else if (event.equals("event_preauth_merchant_switch")) {
            //预授权中商户改变的消息
            String message = event.data.toString();
            mPresenter.setMerchantCode(message);
            srlRefreshLayout.autoRefresh();
        }
    }
}
