/*
 * Shows a bottom-anchored dialog where the user types a refund reason with a live character count,
 * and hands the text field to a caller-supplied listener when send is tapped. newInstance stores
 * the listener, onCreate picks the dialog style, onCreateDialog pins the window to the bottom at
 * full width and a fixed height, and onActivityCreated wires the counter. Clicks arrive through
 * the generated binding class. Close only dismisses; send dismisses and then passes the EditText
 * itself, not a string. A fragment restored from saved state dismisses itself at once.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.utils.UIUtils;

public class RefundReasonDgFrag extends BaseDialogFragment {

    @BindView(R.id.et_points_desc)
    EditText etPointsDesc;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;

    /**
     * Set only by newInstance; when it is null, send just dismisses without reporting anything.
     */
    private OnDialogClickListener<EditText> mOnDialogClickListener;

    /**
     * The listener lives in a field, not in arguments. A fragment built any other way, including a
     * framework re-creation, has none; a re-created one closes.
     */
    public static RefundReasonDgFrag newInstance(OnDialogClickListener<EditText> listener) {
        RefundReasonDgFrag fragment = new RefundReasonDgFrag();
        fragment.mOnDialogClickListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refund_reason_dg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        setStyle(STYLE_NORMAL, R.style.BottomEditBaseDialogFragment);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.fragment_merber_points_dg);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // Height comes from a fixed dimension resource rather than from the content, so the
            // sheet keeps one size while text is typed.
            lp.height = UIUtils.getDimensionPixelSize(R.dimen.dp_300);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returning early here also skips attaching the text watcher, since the restored dialog is
        // already closing.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }

        etPointsDesc.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after every edit from the Editable's length, e.g. typing "ab" passes 2
                // into the text_reason_length format string.
                tvTextLength.setText(UIUtils.getString(R.string.text_reason_length, s.length()));
            }
        });
    }


    @OnClick({R.id.iv_colse, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.tv_send:
                // Dismissal is requested before the callback runs; the listener receives the
                // EditText view, not its text.
                dismiss();

                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.onConfirmClick(etPointsDesc);
                }
                break;
        }
    }
}
