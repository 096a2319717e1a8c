/*
 * Dialog fragment with three text fields that must all be non-empty before a save is accepted.
 * When the dialog comes from the listener factory, a valid save dismisses it and then calls
 * onConfirmClick with the root view, and the caller reads the entered values from that view. The
 * string factory passes a value through the arguments bundle, and onCreate reads it back into
 * mParam1. Cancel only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

public class TableAddDgFrag extends BaseDialogFragment {

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    @BindView(R.id.et_region_num)
    EditText etRegionNum;
    @BindView(R.id.et_table_name)
    EditText etTableName;
    @BindView(R.id.et_table_num)
    EditText etTableNum;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private OnDialogClickListener<View> mOnDialogClickListener;

    /**
     * The value travels in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static TableAddDgFrag newInstance(String param1) {
        TableAddDgFrag fragment = new TableAddDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is held only in a field and not in the arguments, so an instance the system
     * recreates has no listener.
     */
    public static TableAddDgFrag newInstance(OnDialogClickListener<View> onDialogClickListener) {
        TableAddDgFrag fragment = new TableAddDgFrag();
        fragment.mOnDialogClickListener = onDialogClickListener;
        return fragment;
    }

    public TableAddDgFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

        // setStyle has to run before the dialog is created, and onCreate comes before that.
        setStyle(STYLE_NORMAL, R.style.BottomEditBaseDialogFragment);
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        super.onDialogCreated(lp, dialog);

        // Wrap-content width, centred on screen
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_table_add_dg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.iv_dialog_cancle, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_cancle:
                dismiss();
                break;
            case R.id.tv_save:
                // Fields are checked in order and only the first empty one is reported: with the
                // count filled and the name and people fields blank, only the name prompt appears.
                if(UIUtils.isEmpty(etRegionNum.getText())){
                    showToast("请输入桌台数量");
                    return;
                }
                if(UIUtils.isEmpty(etTableName.getText())){
                    showToast("请输入桌台名称");
                    return;
                }
                if(UIUtils.isEmpty(etTableNum.getText())){
                    showToast("请输入桌台人数");
                    return;
                }

                // Dismissed before the callback, so the listener sees a closed dialog but still
                // gets mRootView to read the fields from.
                dismiss();

                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onConfirmClick(mRootView);

                break;
        }
    }
}
