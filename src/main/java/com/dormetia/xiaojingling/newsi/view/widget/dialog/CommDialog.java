/*
 * Shows a centred confirmation dialog at 80% of screen width with a title, a message and two
 * buttons. Texts and listeners come in through the constructor and are applied once the view
 * exists. Either button closes the dialog first and then calls its listener, if one was given.
 */
package com.dormetia.xiaojingling.newsi.view.widget.dialog;

import android.app.Dialog;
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
 * Confirmation with a title, a message and two labelled buttons; the right one calls onOkClick,
 * the left one calls the cancel listener, if any.
 */
public class CommDialog extends BaseDialogFragment {
    private String mTitle;
    private String mContent;
    private String mCancelText;
    private String mOkText;
    private OnOkClickListener mOkListener;
    private OnCancelClickListener mCancelListener;

    /**
     * When the dialog is recreated through this constructor, all fields stay null, so the texts
     * come out empty and both buttons only dismiss.
     */
    public CommDialog() {
    }

    public CommDialog(String title, String content, String cancelText, String okText,
                      OnOkClickListener okListener, OnCancelClickListener cancelListener) {
        mTitle = title;
        mContent = content;
        mCancelText = cancelText;
        mOkText = okText;
        mOkListener = okListener;
        mCancelListener = cancelListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_confirm;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        lp.gravity = Gravity.CENTER;
        // Width is 80% of the screen in pixels, so a 1080 px wide screen gives 864 px; height is
        // left to the fragment's own handling.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(mContent);
        TextView cancel = view.findViewById(R.id.tv_btn_left);
        TextView ok = view.findViewById(R.id.tv_btn_right);
        cancel.setText(mCancelText);
        ok.setText(mOkText);
        // Dismissing first means the dialog is already closing when the listener runs, so the
        // listener can safely show another dialog. Without a cancel listener the left button
        // simply closes the dialog.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mCancelListener != null) mCancelListener.onCancelClick();
        });
        ok.setOnClickListener(v -> {
            dismiss();
            if (mOkListener != null) mOkListener.onOkClick();
        });
    }

    public interface OnOkClickListener {
        void onOkClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
