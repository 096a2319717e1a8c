/*
 * Shows a centred dialog with one text field, titled and hinted for a new attribute name. Confirm
 * closes the dialog and passes the EditText itself to the listener, which reads the text from it.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * Asks for the name of a new goods attribute; confirm hands the field to the listener.
 */
public class AttributesEditDgFrag extends BaseDialogFragment {
    /**
     * Set only through newInstance and kept on the instance, not in the arguments.
     */
    private OnDialogClickListener<EditText> mListener;

    public static AttributesEditDgFrag newInstance(OnDialogClickListener<EditText> listener) {
        AttributesEditDgFrag fragment = new AttributesEditDgFrag();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_edit;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText input = view.findViewById(R.id.et_dialog_input);
        input.setHint("请输入属性名称");
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("添加属性");
        // The shared edit layout has a message row that this prompt does not use.
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            // The dialog is dismissed before the listener is called. The listener gets the field,
            // not its text, so trimming and empty checks are left to the listener.
            dismiss();
            if (mListener != null) mListener.onConfirmClick(input);
        });
    }
}
