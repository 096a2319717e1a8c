/*
 * Screen showing a member's crowd labels in two tag flow layouts, one for automatic crowds and one
 * for hand-set crowds. onCreate hands the member id extra to MerberOperatePresenter and starts its
 * request. It then wraps the presenter's two crowd lists in CrowdAdapter instances. When the
 * presenter calls onExecuteMerberOperate, both adapters are told to redraw.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.MerberOperatePresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.CrowdAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

@CreatePresenter(MerberOperatePresenter.class)
public class MemberCrowdEditActivity extends BaseXjlActivity<MerberOperatePresenter> implements MerberOperatePresenter.IMerberOperateView {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Passes param1 as the member id extra. The overload without it starts the screen with no
     * extra, so the presenter receives a null id.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, MemberCrowdEditActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MemberCrowdEditActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title_view)
    TitleView    titleView;
    @BindView(R.id.btn_save)
    Button       btnSave;
    @BindView(R.id.tv_label_info)
    TextView     tvLabelInfo;
    @BindView(R.id.iv_label_auto)
    ImageView    ivLabelAuto;
    @BindView(R.id.tv_label_auto)
    TextView     tvLabelAuto;
    @BindView(R.id.tfl_layout_audo)
    TagFlowLayout tflLayoutAudo;
    @BindView(R.id.iv_label_self)
    ImageView     ivLabelSelf;
    @BindView(R.id.tv_label_self)
    TextView      tvLabelSelf;
    @BindView(R.id.tfl_layout_self)
    TagFlowLayout tflLayoutSelf;

    private String        mParam1;
    /**
     * Feeds the automatic crowd layout from getAutoCrowdList; mSelfAdapter feeds the hand-set
     * layout from getHandCrowdList.
     */
    private CrowdAdapter mAutoAdapter;
    private CrowdAdapter mSelfAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merber_crowd_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        mPresenter.setMemberId(mParam1);

        // The request starts before the adapters are built from the presenter's automatic and
        // hand-set lists. Its completion callback then asks both adapters to redraw.
        mPresenter.executeMerberOperate();

        mAutoAdapter = new CrowdAdapter(mPresenter.getAutoCrowdList());
        tflLayoutAudo.setAdapter(mAutoAdapter);

        mSelfAdapter = new CrowdAdapter(mPresenter.getHandCrowdList());
        tflLayoutSelf.setAdapter(mSelfAdapter);
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked() {
    }

    @Override
    public void onExecuteGetMember() {

    }

    @Override
    public void onExecuteMerberOperate() {
        // Both adapters are refreshed together because one callback covers both crowd lists.
        mAutoAdapter.notifyDataChanged();
        mSelfAdapter.notifyDataChanged();
    }
}
