/*
 * Shows one member's details in a fragment hosted by MemberInfoActivity: a holder view filled from
 * the activity's member bean, and two tag lists of crowds, automatic and hand-set, fed by the
 * presenter. The member id comes in through the arguments and is passed to the presenter in
 * onCreate. When the activity's current tab is 0, onActivityCreated and onActivityTabSelect copy
 * the activity's member bean into the holder and start a presenter request. The presenter answers
 * through onExecuteMerberOperate, which redraws the tags, and onExecuteGetMember, which redraws
 * the holder. If the activity has no member bean, a toast is shown and no request is made.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.presenter.MerberOperatePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.CrowdAdapter;
import com.dormetia.xiaojingling.newsi.view.holder.MerberInfoHolder;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

/**
 * @desc 会员信息页面
 */
@CreatePresenter(MerberOperatePresenter.class)
public class MerberInfoFrag extends BaseFragment<MerberOperatePresenter> implements MerberOperatePresenter.IMerberOperateView{

    /**
     * Bundle key for the member id; newInstance(String) writes it and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "arg_param1";

    @BindView(R.id.tfl_layout_audo)
    TagFlowLayout tflLayoutAudo;
    @BindView(R.id.tfl_layout_self)
    TagFlowLayout tflLayoutSelf;
    @BindView(R.id.fl_container_member)
    FrameLayout flContainerMember;
    @BindView(R.id.tv_label_self)
    TextView tvLabelSelf;

    private String mParam1;

    /**
     * Created in onActivityCreated, so every callback and public method that calls setData on it
     * must run after that.
     */
    private MerberInfoHolder mMerberInfoHolder;
    private CrowdAdapter mAutoAdapter,mSelfAdapter;

    public MerberInfoFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MerberInfoFrag.
     */
    public static MerberInfoFrag newInstance(String param1) {
        MerberInfoFrag fragment = new MerberInfoFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment with no arguments, so onCreate skips setMemberId and the presenter gets
     * no member id from this fragment.
     */
    public static MerberInfoFrag newInstance() {
        return new MerberInfoFrag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_merber_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Requires mPresenter to be set already when onCreate runs.
            mPresenter.setMemberId(mParam1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The holder is built and added to the container before any setData call below, so the
        // first data lands in a view already on screen.
        mMerberInfoHolder = new MerberInfoHolder(this);
        flContainerMember.addView(mMerberInfoHolder.getView());

        // Each adapter wraps the list the presenter returns at this moment; onExecuteMerberOperate
        // only calls notifyDataChanged, so new tags appear only if the presenter fills these same
        // lists.
        mAutoAdapter = new CrowdAdapter(mPresenter.getAutoCrowdList());
        tflLayoutAudo.setAdapter(mAutoAdapter);
        mSelfAdapter = new CrowdAdapter(mPresenter.getHandCrowdList());
        tflLayoutSelf.setAdapter(mSelfAdapter);

        if (mContext instanceof MemberInfoActivity){
            MemberInfoActivity activity = (MemberInfoActivity) mContext;
            // On any other tab nothing is loaded here; onActivityTabSelect repeats this check
            // later.
            if (activity.getCurrentTab() == 0){
                // 只在显示第一页时,才请求接口
                if (activity.getMemberBeanInfo() == null){
                    showToast("获取会员信息失败");
                    return;
                }
                mMerberInfoHolder.setData(activity.getMemberBeanInfo());
                mPresenter.executeMerberOperate();
            }
        }


    }

    @Override
    public void onExecuteMerberOperate() {
        mAutoAdapter.notifyDataChanged();
        mSelfAdapter.notifyDataChanged();
        // The hand-set label follows the hand-set list: zero tags gives GONE, one or more gives
        // VISIBLE.
        if (mPresenter.getHandCrowdList().isEmpty()){
            tvLabelSelf.setVisibility(View.GONE);
        }else {
            tvLabelSelf.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExecuteGetMember() {
        // Shows the member the presenter has fetched, replacing what was copied from the activity.
        mMerberInfoHolder.setData(mPresenter.getMemberInfo().member);
    }

    /**
     * 显示最新的会员信息
     * @param memberBeanInfo
     */
    public void onGetMember(MemberBeanInfo memberBeanInfo) {
        mMerberInfoHolder.setData(memberBeanInfo);
    }

    /**
     * 当切换到第一页,则请求会员信息
     */
    public void onActivityTabSelect(){
        if (mContext instanceof MemberInfoActivity){
            MemberInfoActivity activity = (MemberInfoActivity) mContext;
            if (activity.getCurrentTab() == 0){
                // 只在显示第一页时,才请求接口
                if (activity.getMemberBeanInfo() == null){
                    showToast("获取会员信息失败");
                    return;
                }
                mMerberInfoHolder.setData(activity.getMemberBeanInfo());
                // Unlike onActivityCreated, this starts executePageRequest rather than
                // executeMerberOperate.
                mPresenter.executePageRequest();
            }
        }
    }

    /**
     * 当切换到第一页,则显示会员信息;
     * 本页不主动刷新会员信息(由activity主动处理刷新)
     */
    public void showMemberInfo(){
        if (mContext instanceof MemberInfoActivity){
            MemberInfoActivity activity = (MemberInfoActivity) mContext;
            if (activity.getCurrentTab() == 0){
                if (activity.getMemberBeanInfo() == null){
                    showToast("获取会员信息失败");
                    return;
                }
                // Only refreshes the holder from the activity's bean; no presenter request is
                // made.
                mMerberInfoHolder.setData(activity.getMemberBeanInfo());
            }
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
    }
}
