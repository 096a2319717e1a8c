/*
 * Shows a centred consent dialog whose message has two clickable spans that open the service
 * agreement and the privacy policy in WebHtmlActivity. Back and outside touches cannot close it.
 * Each of the two buttons dismisses it and then reports onCancel or onOk to the listener, if there
 * is one.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * First-start consent to the service agreement and the privacy policy (the links LoginActivity
 * shows, opened in WebHtmlActivity). It can't be dismissed without an answer.
 */
public class PrivacyPolicyDialog extends BaseDialogFragment {
    private OnPrivacyPolicyDialogListener mListener;

    /**
     * Needed for framework recreation. An instance built this way has no listener, so its buttons
     * only dismiss.
     */
    public PrivacyPolicyDialog() {
    }

    public PrivacyPolicyDialog(OnPrivacyPolicyDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_confirm;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancelable off, only the two buttons can close the dialog.
        setCancelable(false);
        String text = "欢迎使用本应用！请您阅读并同意《服务协议》和《隐私政策》，我们将按照其中的约定收集和使用您的信息。";
        SpannableString span = new SpannableString(text);
        // Each label must appear in text. link searches for it and spans its first occurrence.
        link(span, text, "《服务协议》", "https://cdn.example/scstatic/xieyi/xjlzc.html", "小精灵商户通商户注册及服务协议");
        link(span, text, "《隐私政策》", "https://cdn.example/scstatic/xieyi/xjlshapp.html", "小精灵商户通App用户隐私政策");
        TextView content = view.findViewById(R.id.tv_dialog_content);
        content.setText(span);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("服务协议和隐私政策");
        ((TextView) view.findViewById(R.id.tv_btn_left)).setText("不同意");
        ((TextView) view.findViewById(R.id.tv_btn_right)).setText("同意");
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onCancel();
        });
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onOk();
        });
    }

    /**
     * The span covers part from its first index. A label that is absent gives -1, and setSpan then
     * throws.
     */
    private void link(SpannableString span, String text, String part, String url, String title) {
        int start = text.indexOf(part);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The tap opens the page with its URL and a page title, using the fragment's
                // stored context.
                WebHtmlActivity.jumpTo(mContext, url, title);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnPrivacyPolicyDialogListener {
        void onOk();

        void onCancel();
    }
}
