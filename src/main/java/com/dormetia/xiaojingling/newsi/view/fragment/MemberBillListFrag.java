/*
 * Shows one member's bills as a paged, pull-to-refresh list in one of three modes: consumption,
 * recharge or refund. autoRefresh(position) sets the presenter's filters, the adapter's mode and
 * the empty-state text, then starts a refresh. That refresh resets the presenter's page and sends
 * a request. The presenter answers through onLoadPageData, which shows the presenter's list. The
 * bottom bar's two buttons first log in again with the latest stored user, then check a permission
 * flag before opening the consume or recharge screen. The member comes from the fragment's
 * arguments.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.presenter.MemberBillListPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.CardRechargeOrConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberBillListAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.OliRechargeTypeSelectDialog;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.TVUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用作消费记录，充值记录，退款记录 列表
 */
@CreatePresenter(MemberBillListPresenter.class)
public class MemberBillListFrag extends BaseFragment<MemberBillListPresenter> implements MemberBillListPresenter.IMemberBillListView {


    /**
     * Argument key for the serialized MemberBeanInfo.
     */
    private static final String ARG_PARAM1 = "arg_param1";
    /**
     * Argument key for the flag that shows or hides the bottom button bar.
     */
    private static final String ARG_PARAM2 = "arg_param2";
    @BindView(R.id.rv_member_bill)
    RecyclerView mMemberBillListRv;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;




    /**
     * Stays null when the fragment is created without arguments.
     */
    private MemberBeanInfo member;
    private MemberBillListAdapter mAdapter;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * The bottom bar is shown by default.
     */
    public static MemberBillListFrag newInstance(MemberBeanInfo param1) {
        return newInstance(param1, true);
    }

    public static MemberBillListFrag newInstance(MemberBeanInfo param1, boolean isShowBottom) {
        MemberBillListFrag fragment = new MemberBillListFrag();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isShowBottom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment with no arguments. member then stays null and isShowBottom keeps its
     * default of false.
     */
    public static MemberBillListFrag newInstance() {
        return new MemberBillListFrag();
    }

    public MemberBillListFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            member = (MemberBeanInfo) getArguments().getSerializable(ARG_PARAM1);
            isShowBottom = getArguments().getBoolean(ARG_PARAM2);
            // The presenter receives the member id as a string. Every page request is then scoped
            // to this member.
            mPresenter.setMemberId(member.memberId + "");
        }
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_bill_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and adapter must exist before any autoRefresh call below. autoRefresh reads the
        // adapter's empty layout.
        onCreateRecyclerView();
        srlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page only while the presenter reports more data.
                // Otherwise the footer switches to its no-more-data state.
                if (mPresenter.hasMore()) {
                    mPresenter.updateCurrentPage();
                    mPresenter.executePageRequest();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at the first page, using whichever filters autoRefresh
                // set last.
                mPresenter.resetCurrentPage();
                mPresenter.executePageRequest();
            }
        });

        // Inside MemberInfoActivity, the list loads itself only if three conditions hold: the
        // activity holds more than four fragments, its fragment at index 3 is a MemberBillTabFrag,
        // and both the activity and that tab fragment show the tabs the condition checks. In every
        // other case, loading waits for an autoRefresh call from elsewhere.
        if (mContext instanceof MemberInfoActivity) {
            MemberInfoActivity mActivity = (MemberInfoActivity) mContext;
            if (mActivity.getFragments().size() > 4) {
                Fragment frag = mActivity.getFragments().get(3);
                if (frag instanceof MemberBillTabFrag) {
                    MemberBillTabFrag tab = (MemberBillTabFrag)frag;
                    if (mActivity.getCurrentTab() == 3 && tab.getCurrentTab() == 0) {
                        autoRefresh(tab.getCurrentTab());
                    }
                }
            }

            //默认选择消费记录
        } else {
            // In any other host, the consumption list (mode 0) is loaded at once.
            autoRefresh(0);
        }


        if (isShowBottom) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Rows are separated by 20dp gaps in a light grey colour, including before the first row,
     * after the last row and at both sides.
     */
    private void onCreateRecyclerView() {
        mMemberBillListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMemberBillListRv.setHasFixedSize(true);
        mMemberBillListRv.addItemDecoration(new RvItemDecoration.Builder(getActivity())
                .setOrientation(LinearLayout.VERTICAL)
                .widthDp(20.0f)
                .showLeft(true)
                .showRight(true)
                .showFirstDivider(true)
                .showLastDiveder(true)
                .bgColor(R.color.c_f2f2f7)
                .createLinear()
        );
        mAdapter = new MemberBillListAdapter();
        mMemberBillListRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {});
        // The empty view is installed but hidden. onLoadPageData decides whether to show it once a
        // result arrives.
        mAdapter.setEmptyView(R.layout.layout_empty_member_points);
        mAdapter.getEmptyLayout().setVisibility(View.GONE);
    }

    /**
     * Maps a tab position to filters. Position 0 sets orderType 0, refundType 0 and MEMBERCONSUME.
     * Position 1 sets orderType 1, refundType -1 and MEMBERALL. Position 2 sets presenter
     * orderType -1, refundType 1 and MEMBERALL, but gives the adapter mode 2. Any other position
     * changes nothing. The filters are set before autoRefresh, so the request it starts uses them.
     */
    public void autoRefresh(int position) {
        if (position == 0) {
            mPresenter.setOrderType(position);
            //消费记录 refundtype
            mPresenter.setRefundType(0);
            mPresenter.setShopOrderType("MEMBERCONSUME");
            mAdapter.setOrderType(0);
            // The refresh starts only when the refresh layout is bound. The filters are stored
            // either way.
            if (srlRefreshLayout != null) {
                srlRefreshLayout.autoRefresh();
            }
            // The empty view's text and top icon are swapped so they match the chosen mode.
            TextView textView = mAdapter.getEmptyLayout().findViewById(R.id.tv_empty);
            textView.setText("您还没有消费记录哦~");
            TVUtil.drawableTop(textView, R.drawable.ic_empty_member_bill_type0);
        } else if (position == 1) {
            //充值记录
            mAdapter.setOrderType(position);
            mPresenter.setOrderType(position);
            mPresenter.setRefundType(-1);
            mPresenter.setShopOrderType("MEMBERALL");
            if (srlRefreshLayout != null) {
                srlRefreshLayout.autoRefresh();
            }
            TextView textView = mAdapter.getEmptyLayout().findViewById(R.id.tv_empty);
            textView.setText("您还没有充值记录哦~");
            TVUtil.drawableTop(textView, R.drawable.ic_empty_member_bill_type1);
        } else if (position == 2) {
            //退款记录
            mPresenter.setOrderType(-1);
            mAdapter.setOrderType(position);
            mPresenter.setRefundType(1);
            mPresenter.setShopOrderType("MEMBERALL");
            if (srlRefreshLayout != null) {
                srlRefreshLayout.autoRefresh();
            }
            TextView textView = mAdapter.getEmptyLayout().findViewById(R.id.tv_empty);
            textView.setText("您还没有退款记录哦~");
            TVUtil.drawableTop(textView, R.drawable.ic_empty_member_bill_type2);
        }
    }

    @Override
    public void onInspectPermission(boolean inspectPermission) {

    }

    @Override
    public void onStorePermissionPass() {

    }



    /**
     * The rows are taken from the presenter's getDetailInfoList rather than from the list
     * parameter. Both the refresh and load-more indicators are stopped, whichever one started the
     * request. The empty view is shown only when the adapter ends up with no data.
     */
    @Override
    public void onLoadPageData(boolean hasMore, List<OrderDetailInfo> list) {
        mAdapter.setList(mPresenter.getDetailInfoList());
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
        mAdapter.getEmptyLayout().setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Read from ARG_PARAM2 in onCreate, and applied to llBottom in onActivityCreated.
     */
    private boolean isShowBottom;
    private RefundConfirmFragDg mRefundConfirmFragDg;
    /**
     * The consume button runs the login check with code 0, and the cash-recharge button with code
     * 1.
     */
    @OnClick({R.id.btn_hand_consume, R.id.btn_cash_recharge})
    public void onViewClicked(View view) {
        int id = view.getId();
        mClickViewId = id;
        if (id == R.id.btn_hand_consume) {
            loginCheck(0);
        } else if (id == R.id.btn_cash_recharge) {
            loginCheck(1);
        }
    }
    private int mClickViewId;
    /**
     * Holds the running login call so that onDestroyView can dispose of it.
     */
    private Disposable mLoginDisposable;

    @Override
    public void onDestroyView() {
        // Disposing stops the login callbacks from touching this fragment's views after they are
        // destroyed.
        if (mLoginDisposable != null) {
            mLoginDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Logs in again with the newest UserEntity from the local greenDAO database. The network call
     * runs on the io scheduler, and the result is handled on the main thread. code picks which
     * permission is checked and which screen opens afterwards.
     */
    private void loginCheck(int code) {
        UserEntity userEntity = ((XjlApp)XjlApp.getApplication()).mGreenDB.queryLatestUser();
        ApiFactory.getInstance()
                .getMerchantApi()
                .login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperatorInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoginDisposable = d;
                        // The loading indicator shown here is closed in onComplete or onError.
                        showLoading();
                    }

                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            if (code == 0) {
                                // Consumption is allowed only when balancePayConfig is the string
                                // "0". The consume screen is then opened in mode 0 with the
                                // member's id, name, card number and balance as strings.
                                if ("0".equals(info.permissionJson.balancePayConfig)) {
                                    CardRechargeOrConsumeActivity.intentActivity(
                                            getActivity(),
                                            0,
                                            String.valueOf(member.memberId),
                                            member.memberName,
                                            member.memberCardNo,
                                            String.valueOf(member.totalBalance),
                                            1,
                                            null,
                                            member,
                                            102
                                    );
                                } else {
                                    showToast("无消费权限");
                                }
                            } else {
                                // Recharge is allowed only when balanceConfig is "0". A dialog
                                // then asks for the pay type, and that payType and payTypeStr are
                                // passed to the recharge screen in mode 1.
                                if ("0".equals(info.permissionJson.balanceConfig)) {
                                    new OliRechargeTypeSelectDialog(
                                            new OliRechargeTypeSelectDialog.OnOilRechargeTypeSelectListener() {
                                                @Override
                                                public void onOilRechargeTypeSelectListener(int payType, String payTypeStr) {
                                                    CardRechargeOrConsumeActivity.intentActivity(
                                                            getActivity(),
                                                            1,
                                                            String.valueOf(member.memberId),
                                                            member.memberName,
                                                            member.memberCardNo,
                                                            String.valueOf(member.totalBalance),
                                                            payType,
                                                            payTypeStr,
                                                            null,
                                                            member,
                                                            102
                                                    );
                                                }
                                            },
                                            true)
                                            .show(getChildFragmentManager());
                                } else {
                                    showToast("无充值权限");
                                }
                            }
                        } else {
                            // The login response reported no success, so no screen is opened.
                            showToast("登录验证失败，请重新登录");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoading();
                        // Network or other failures close the loader and show the exception
                        // message in a toast.
                        showToast("系统异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        closeLoading();
                    }
                });
    }
}
