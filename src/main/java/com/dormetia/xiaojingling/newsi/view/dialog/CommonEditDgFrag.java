/*
 * Shows a centred dialog with a text field whose title, message and button count come from the
 * caller's IDialogCreate. On confirm it dismisses, sends the trimmed text through getContent, and
 * then calls onConfirmClick, in that order, so the confirm handler can use the text it was just
 * given.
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
 * Prompt with a text field (a remark, a reason): confirm hands the typed text to getContent, then
 * calls onConfirmClick and closes.
 */
public class CommonEditDgFrag extends BaseDialogFragment {
    private IDialogCreate mDialogCreate;

    public static CommonEditDgFrag newInstance(IDialogCreate dialogCreate) {
        CommonEditDgFrag fragment = new CommonEditDgFrag();
        fragment.mDialogCreate = dialogCreate;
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
        // A missing IDialogCreate closes the dialog before any view is filled in.
        if (mDialogCreate == null) {
            dismiss();
            return;
        }
        EditText input = view.findViewById(R.id.et_dialog_input);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mDialogCreate.getTitle());
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(mDialogCreate.getMessage());
        View cancel = view.findViewById(R.id.tv_btn_left);
        cancel.setVisibility(mDialogCreate.isSingleButton() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            dismiss();
            // The text is trimmed: "  abc " arrives as "abc", and an empty or blank field arrives
            // as "". No validation happens here.
            mDialogCreate.getContent(input.getText().toString().trim());
            mDialogCreate.onConfirmClick(v);
        });
    }

    /**
     * The name getContent is a callback that receives the text; it does not supply it.
     */
    public interface IDialogCreate {
        void getContent(String content);

        String getMessage();

        String getTitle();

        boolean isSingleButton();

        void onConfirmClick(View v);
    }
}
