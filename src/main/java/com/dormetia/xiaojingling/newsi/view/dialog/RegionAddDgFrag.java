/*
 * Shows a centered, content-width dialog for entering a region name, and passes the EditText to a
 * caller's listener when save is tapped. Only the one-argument newInstance sets the listener; the
 * no-argument factory and the constructor leave it null, so save then only dismisses. onCreate
 * reads an optional string argument and sets the style, while onDialogCreated adjusts the window
 * attributes handed in by the base class. Cancel and save clicks both reach onViewClicked through
 * the generated binding.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * 添加地区信息Dg
 */
public class RegionAddDgFrag extends BaseDialogFragment {

    @BindView(R.id.iv_dialog_cancle)
    ImageView ivDialogCancle;
    @BindView(R.id.et_region_name)
    EditText etRegionName;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Key for the optional string argument read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private String mParam1;

    private OnDialogClickListener<EditText> mOnDialogClickListener;

    public static RegionAddDgFrag newInstance(OnDialogClickListener<EditText> listener) {
        RegionAddDgFrag fragment = new RegionAddDgFrag();
        fragment.mOnDialogClickListener = listener;
        return fragment;
    }

    public static RegionAddDgFrag newInstance() {
        return new RegionAddDgFrag();
    }

    /**
     * The framework needs this public no-argument constructor to re-create the fragment; a
     * re-created instance has no listener.
     */
    public RegionAddDgFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        setStyle(STYLE_NORMAL, R.style.BottomEditBaseDialogFragment);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_region_add_dg;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams attrs, Dialog dialog) {
        super.onDialogCreated(attrs, dialog);
        // Edits the attributes object the base class passes in, so the width follows the content
        // and the dialog sits centered instead of at the bottom.
        attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.CENTER;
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
                // Dismisses first, then hands over the EditText only if a listener was given.
                dismiss();
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.onConfirmClick(etRegionName);
                }
                break;
            default:
                break;
        }
    }
}
