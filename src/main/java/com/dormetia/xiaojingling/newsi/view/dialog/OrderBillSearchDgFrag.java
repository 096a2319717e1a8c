/*
 * Deprecated search dialog for order bills, anchored to the top of the screen. Input is limited to
 * ASCII letters and digits. Submitting a search closes the dialog and passes the text to
 * OnDialogOrderListener.onSerch, and clearing calls onClearSerch. The scan icon closes the dialog
 * and calls onConfirmClick with the root view. The listener is set only by
 * newInstance(OnDialogOrderListener) and lives in a plain field, so a fragment recreated by the
 * system has none and every callback is skipped.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.serchview.SerchView;

@Deprecated
public class OrderBillSearchDgFrag extends BaseDialogFragment {

    @BindView(R.id.sv_serch_view)
    SerchView svSerchView;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private OnDialogOrderListener mOnDialogClickListener;


    public OrderBillSearchDgFrag() {

    }

    /**
     * Stores param1 in the arguments, where onCreate copies it to mParam1; no listener is set, so
     * the dialog's callbacks are skipped.
     */
    public static OrderBillSearchDgFrag newInstance(String param1) {
        OrderBillSearchDgFrag fragment = new OrderBillSearchDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static OrderBillSearchDgFrag newInstance(OnDialogOrderListener mOnDialogClickListener) {
        OrderBillSearchDgFrag fragment = new OrderBillSearchDgFrag();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_bill_search_dg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // Applied in onCreate, before the dialog exists, which is when setStyle takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomEditBaseDialogFragment);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window is pinned to the top at full width and closes on a touch outside it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.fragment_order_bill_search_dg);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获得dialog的window窗口
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        svSerchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Only these 62 characters can be typed: "Ab12" is accepted, while a hyphen, space or
        // Chinese character is rejected at input.
        svSerchView.getSerchEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        svSerchView.setOnSerchListener(new SerchView.OnSerchListener() {
            @Override
            public void onSerch(String s) {
                LogUtils.i("onSerch:--->" + s);
                // The dialog is dismissed first; the query is then passed on only if a listener
                // was set.
                dismiss();
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onSerch(s);
                }
            }

            @Override
            public void onClearSerch() {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClearSerch();
                }
            }
        });
    }

    @OnClick({R.id.iv_scan})
    public void onViewClicked() {
        // Without a listener the tap does nothing and the dialog stays open.
        if (mOnDialogClickListener != null) {
            dismiss();
            mOnDialogClickListener.onConfirmClick(mRootView);
        }
    }

    /**
     * Adds search and clear callbacks to OnDialogClickListener, whose onConfirmClick receives the
     * scan tap.
     */
    public interface OnDialogOrderListener extends OnDialogClickListener {
        void onClearSerch();

        void onSerch(String s);
    }
}
