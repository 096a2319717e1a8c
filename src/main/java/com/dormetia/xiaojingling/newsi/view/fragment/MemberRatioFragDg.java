/*
 * Rule dialog about the member ratio. newInstance(int) stores a mode in the arguments. Mode 1
 * replaces the content text with the active-sales-rate definition; any other mode keeps the
 * layout's own text. Tapping OK dismisses the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * 会员规则
 */
public class MemberRatioFragDg extends BaseDialogFragment {
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays 0 when the dialog is built with the no-argument newInstance, so the content text from
     * the layout is shown.
     */
    private int mParam1;

    /**
     * A public no-argument constructor lets the framework recreate the dialog from saved state;
     * the value then comes back through the arguments.
     */
    public MemberRatioFragDg() {
    }

    public static MemberRatioFragDg newInstance(int Param1) {
        MemberRatioFragDg fragment = new MemberRatioFragDg();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, Param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static MemberRatioFragDg newInstance() {
        return new MemberRatioFragDg();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_ratio_frag_dg;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams params, Dialog dialog) {
        super.onDialogCreated(params, dialog);
    }

    @Override
    protected int initTheme() {
        return R.style.BaseDialog_Nice;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The text reads: the share of members with a transaction in the day, week or month among
        // all members; active-sales rate = active members total / members total.
        if (mParam1 == 1) {
            tvDialogContent.setText("当天、当周或当月有交易的会员数与所有会员的比例\n动销率=动销会员总计/会员总计");
        }
    }

    @OnClick(R.id.tv_dialog_ok)
    public void onViewClicked() {
        dismiss();
    }
}
