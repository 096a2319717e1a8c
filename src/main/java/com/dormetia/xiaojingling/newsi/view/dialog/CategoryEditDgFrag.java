/*
 * Shows a centered dialog for renaming a category. The current name is appended to the label's
 * text, the user types a new name, and OK hands the input field to a caller-supplied listener. The
 * name travels through fragment arguments, but the listener is held only in a field, so a fragment
 * recreated from saved state loses it and OK then only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

public class CategoryEditDgFrag extends BaseDialogFragment {
    private static final String ARG_CATEGORY_NAME = "arg_category_name";

    /**
     * 对话框的确定事件回调
     */
    private OnDialogClickListener<EditText> mOnDialogClickListener;

    @BindView(R.id.et_region_name)
    EditText etRegionName;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_original_name)
    TextView tvOriginalName;


    private String mCategoryName;

    /**
     * Builds a dialog that shows categoryName and reports confirmation to onDialogClickListener.
     */
    public static CategoryEditDgFrag newInstance(String categoryName, OnDialogClickListener<EditText> onDialogClickListener) {

        CategoryEditDgFrag fragment = new CategoryEditDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_NAME, categoryName);
        fragment.setArguments(args);
        fragment.mOnDialogClickListener = onDialogClickListener;
        return fragment;
    }

    /**
     * Creates a dialog with no arguments and no listener: the label keeps only its layout text and
     * OK just dismisses.
     */
    public static CategoryEditDgFrag newInstance() {
        return new CategoryEditDgFrag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategoryName = getArguments().getString(ARG_CATEGORY_NAME);
        }

        // Applies the bottom edit dialog theme here in onCreate so it takes effect before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomEditBaseDialogFragment);
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams layoutParams, Dialog dialog) {
        super.onDialogCreated(layoutParams, dialog);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null name appends an empty string; for example, a label reading "Name:" with the name
        // "Fruit" becomes "Name:Fruit".
        tvOriginalName.setText(tvOriginalName.getText().toString().concat(mCategoryName == null ? "" : mCategoryName));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category_edit_dg;
    }


    @OnClick({R.id.tv_dialog_cancle, R.id.tv_dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
            case R.id.tv_dialog_ok:
                // The dialog is dismissed before the listener runs, and the EditText itself is
                // passed so the listener can read the typed text.
                dismiss();
                if(null != mOnDialogClickListener){
                    mOnDialogClickListener.onConfirmClick(etRegionName);
                }
                break;

        }
    }
}
