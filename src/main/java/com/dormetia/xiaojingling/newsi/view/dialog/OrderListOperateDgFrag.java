/*
 * Confirmation dialog for an order-list action, chosen by an int type from the arguments. Type 1
 * confirms delivery, 2 confirms customer pickup, 3 confirms a delivery call showing the param2
 * text, and any other value asks to cancel delivery. onActivityCreated sets title, message and
 * button texts and colors for that type. onViewClicked dismisses on either button but calls
 * onConfirmClick only for the button that layout labels confirm. The listener is kept in a public
 * field, not in the arguments.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

public class OrderListOperateDgFrag extends BaseDialogFragment {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @BindView(R.id.tv_btn_right)
    TextView tvBtnRight;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stays 0 when no arguments are given, as with the no-argument newInstance, which selects the
     * cancel-delivery layout.
     */
    private int mType;
    /**
     * Read from param2 in onCreate; when the arguments lack param2, getString returns null and
     * replaces this empty default.
     */
    private String mDeliveryTypeDetail = "";
    public OnDialogClickListener<View> mOnDialogClickListener;

    public OrderListOperateDgFrag() {

    }

    /**
     * Only this factory supplies param2, which type 3 shows after its prompt.
     */
    public static OrderListOperateDgFrag newInstance(int param1,String param2, OnDialogClickListener<View> onDialogClickListener) {
        OrderListOperateDgFrag fragment = new OrderListOperateDgFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        fragment.mOnDialogClickListener = onDialogClickListener;
        return fragment;
    }

    public static OrderListOperateDgFrag newInstance(int param1, OnDialogClickListener<View> onDialogClickListener) {
        OrderListOperateDgFrag fragment = new OrderListOperateDgFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        fragment.mOnDialogClickListener = onDialogClickListener;
        return fragment;
    }

    /**
     * No arguments and no listener, so the dialog shows the last layout and both buttons only
     * close it.
     */
    public static OrderListOperateDgFrag newInstance() {
        return new OrderListOperateDgFrag();
    }

    @Override
    protected int initTheme() {
        return R.style.BaseDialog_Nice;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frag_order_list_operate_dg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
            mDeliveryTypeDetail = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Type 3 with param2 "X" shows the message "确认呼叫:X"; types 1 and 2 use fixed text.
        if (mType == 1) {
            tvDialogTitle.setText("确认送达");
            tvDialogTitle.setTextColor(UIUtils.getColor(R.color.c_000000));
            tvDialogContent.setText("当前外卖已经送达?");
            tvDialogContent.setTextColor(UIUtils.getColor(R.color.c_ff2525));

            tvBtnLeft.setText("取消");
            tvBtnLeft.setTextColor(UIUtils.getColor(R.color.c_9a9a9a));
            tvBtnRight.setText("确定");
            tvBtnRight.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        }else if (mType == 2){
            tvDialogTitle.setText("顾客已取餐");
            tvDialogTitle.setTextColor(UIUtils.getColor(R.color.c_000000));
            tvDialogContent.setText("确认当前顾客已经自取?");
            tvDialogContent.setTextColor(UIUtils.getColor(R.color.c_ff2525));

            tvBtnLeft.setText("取消");
            tvBtnLeft.setTextColor(UIUtils.getColor(R.color.c_9a9a9a));
            tvBtnRight.setText("确定");
            tvBtnRight.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        }else if (mType == 3){
            tvDialogTitle.setText("呼叫配送");
            tvDialogTitle.setTextColor(UIUtils.getColor(R.color.c_000000));
            tvDialogContent.setText("确认呼叫:"+mDeliveryTypeDetail);
            tvDialogContent.setTextColor(UIUtils.getColor(R.color.c_9a9a9a));

            tvBtnLeft.setText("取消");
            tvBtnLeft.setTextColor(UIUtils.getColor(R.color.c_9a9a9a));
            tvBtnRight.setText("确定");
            tvBtnRight.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        }else {
            tvDialogTitle.setText("取消配送");
            tvDialogTitle.setTextColor(UIUtils.getColor(R.color.c_000000));
            tvDialogContent.setText("确定取消当前配送吗?");
            tvDialogContent.setTextColor(UIUtils.getColor(R.color.c_ff2525));

            tvBtnLeft.setText("确定");
            tvBtnLeft.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            tvBtnRight.setText("取消");
            tvBtnRight.setTextColor(UIUtils.getColor(R.color.c_9a9a9a));
        }

    }

    /**
     * Both buttons dismiss first. Left reaches the listener only when mType is 0, and right only
     * when it is not 0, matching where each layout puts confirm. For example, type 2 with a right
     * tap calls onConfirmClick with the right TextView, while a left tap just closes.
     */
    @OnClick({R.id.tv_btn_left, R.id.tv_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_left:
                dismiss();
                if (mType == 0) {
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onConfirmClick(view);
                    }
                }
                break;
            case R.id.tv_btn_right:
                dismiss();
                if (mType != 0) {
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onConfirmClick(view);
                    }
                }
                break;
        }
    }
}
