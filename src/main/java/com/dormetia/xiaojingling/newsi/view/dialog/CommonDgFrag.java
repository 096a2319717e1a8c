/*
 * Shows a centred confirm dialog whose title, message, button count and confirm action all come
 * from an IDialogCreate supplied by the caller. It also holds centre, the window sizing shared by
 * the other dialogs in this package.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * Centred prompt with a title, a message and cancel/confirm (or one confirm) button, all given by
 * the caller's IDialogCreate. Confirm calls onConfirmClick and closes the dialog.
 */
public class CommonDgFrag extends BaseDialogFragment {
    /**
     * Kept only on the instance. When it is absent, onViewCreated closes the dialog straight away.
     */
    private IDialogCreate mDialogCreate;

    public static CommonDgFrag newInstance(IDialogCreate dialogCreate) {
        CommonDgFrag fragment = new CommonDgFrag();
        fragment.mDialogCreate = dialogCreate;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_confirm;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        centre(lp);
    }

    /** The prompts of this package sit in the middle, 80% of the screen wide. */
    static void centre(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        // Uses the system's display metrics, so the width is 80% of the whole screen, not of the
        // host window. A 1080 px wide screen gives 864 px.
        lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDialogCreate == null) {
            dismiss();
            return;
        }
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mDialogCreate.getTitle());
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(mDialogCreate.getContent());
        View cancel = view.findViewById(R.id.tv_btn_left);
        // In single-button mode the cancel button is gone, and confirm is the only way out besides
        // the dialog's own cancel.
        cancel.setVisibility(mDialogCreate.isSingleButton() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            // Dismissing first means the dialog is already closing when onConfirmClick runs. The
            // view passed on is the confirm button.
            dismiss();
            mDialogCreate.onConfirmClick(v);
        });
    }

    public interface IDialogCreate {
        boolean isSingleButton();

        String getTitle();

        String getContent();

        void onConfirmClick(View v);
    }
}
