/*
 * Full-screen popup used as a confirm dialog: a message, a cancel button and a confirm button,
 * inflated from dialog_view and shown centred. The constructors build and show it only when
 * context, anchor view and title are all non-null; otherwise nothing appears. The two initUI
 * overloads differ in callback shape: OnDialogViewOk gets one call on confirm, while OnDialogView
 * hears both buttons. Every button dismisses the popup before any callback runs.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;

public class DialogView extends PopupWindow {
    /**
     * Single-action callback: only the confirm button reports through it.
     */
    public interface OnDialogViewOk {
        void onClick();
    }

    /**
     * Two-button callback: left is the cancel-position button, right is the confirm one.
     */
    public interface OnDialogView {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Shows the dialog with the default button labels and a single confirm callback.
     */
    public DialogView(Context context, final View linearLayout, final String title, final OnDialogViewOk onclick) {
        super(context);

        if (context != null && linearLayout != null && title != null) {
            initUI(context, linearLayout, title, null, null, onclick);
        }

    }

    /**
     * orange and yellow label the cancel and confirm buttons. Null or empty falls back to the
     * defaults, and an orange of "hidden" removes the cancel button.
     */
    public DialogView(Context context, final View linearLayout, final String title, String orange, String yellow, final OnDialogViewOk onclick) {
        super(context);

        if (context != null && linearLayout != null && title != null) {
            initUI(context, linearLayout, title, orange, yellow, onclick);
        }

    }

    public DialogView(Context context, final View linearLayout, final String title, String orange, String yellow, OnDialogView
            onclick) {
        super(context);

        if (context != null && linearLayout != null && title != null) {
            initUI(context, linearLayout, title, orange, yellow, onclick);
        }

    }
    /**
     * Builds the content view, sizes the popup to fill the screen, shows it centred on the
     * anchor's parent, and only then wires the buttons. Any exception along the way is printed and
     * swallowed, so the caller gets no error.
     */
    public void initUI(Context context, final View linearLayout, final String title, String orange, String yellow, final OnDialogViewOk onclick) {
        try {
            // 加载弹出窗口的布局
            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_view, null);
            // 设置宽度
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置高度
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置背景图片
            this.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.blackz));
            // 获得焦点（这个很重要哦，不加上就响应不了监听事件）
            this.setFocusable(true);
            this.setOutsideTouchable(false);
            //提示语
            TextView id_tv_content = view.findViewById(R.id.id_tv_content);
            id_tv_content.setText(title);

            this.setContentView(view);
            // Anchored on the parent of the given view, not on the view itself, so the given view
            // needs a parent.
            this.showAtLocation((View) linearLayout
                    .getParent(), Gravity.CENTER, 0, 0);
            //取消
            TextView close = view.findViewById(R.id.close);
            close.setText(TextUtils.isEmpty(orange) ? "取消" : orange);
            // Exact, case-sensitive match on "hidden". Any other value, including null, keeps the
            // button visible with a close-only action that calls no callback.
            if (!"hidden".equals(orange)) {
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();

                    }
                });
            } else {
                close.setVisibility(View.GONE);
            }

            //确定
            TextView queren = view.findViewById(R.id.queren);
            queren.setText(TextUtils.isEmpty(yellow) ? "确定" : yellow);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onclick != null) {
                        onclick.onClick();
                    }
                }
            });
            ((ViewGroup) view).getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }



    }
    /**
     * Two-button variant. Unlike the overload above, it anchors on the given view itself, has no
     * try/catch so failures reach the caller, cannot hide the cancel button, and reports each
     * button to the callback.
     */
    public void initUI(Context context, final View linearLayout, final String title, String orange, String yellow, final OnDialogView
            onclick) {
        // 加载弹出窗口的布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_view, null);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景图片
        this.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.blackz));
        // 获得焦点（这个很重要哦，不加上就响应不了监听事件）
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        //提示语
        TextView id_tv_content = view.findViewById(R.id.id_tv_content);
        id_tv_content.setText(title);

        this.setContentView(view);
        this.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
        //取消
        TextView close = view.findViewById(R.id.close);
        close.setText(TextUtils.isEmpty(orange) ? "取消" : orange);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onclick != null) {
                    onclick.onLeftClick();
                }

            }
        });
        //确定
        TextView queren = view.findViewById(R.id.queren);
        queren.setText(TextUtils.isEmpty(yellow) ? "确定" : yellow);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onclick != null) {
                    onclick.onRightClick();
                }
            }
        });
        ((ViewGroup) view).getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
