/*
 * Builds a progress dialog entirely in code, with no layout file: a vertical panel holding a
 * spinner above a message line. show(msg, cancelable) fills in the text and calls show() only when
 * the dialog is not yet visible, so repeated calls just update the message.
 */
package com.evtevex.presenter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of the base views: a spinner over a message on a dark rounded panel.
 */
final class LoadingDialog extends Dialog {

    static final String DEFAULT_MSG = "加载中...";

    private final TextView mMessage;

    LoadingDialog(Context context) {
        super(context);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        panel.setBackground(bg);
        panel.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, dp(context, 10), 0, 0);
        panel.addView(mMessage);
        setContentView(panel);
        // The window background is replaced by an empty drawable so only the rounded panel shows,
        // and dimming is turned off so the screen behind keeps its brightness.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
            getWindow().setDimAmount(0f);
        }
    }

    void show(String msg, boolean cancelable) {
        mMessage.setText(TextUtils.isEmpty(msg) ? DEFAULT_MSG : msg);
        setCancelable(cancelable);
        // Touches outside never close it, even when cancelable lets the back key do so.
        setCanceledOnTouchOutside(false);
        if (!isShowing()) {
            show();
        }
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
