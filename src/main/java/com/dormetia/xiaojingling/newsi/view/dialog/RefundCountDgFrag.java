package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.crease.CreaseView;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * Picks how many of a goods line to refund, from 0 to what is left of it.
 */
public class RefundCountDgFrag extends BaseDialogFragment {
    private int mMax;
    private int mNum;
    private boolean mEnabled;
    private OnDialogClickListener<CreaseView> mListener;

    public static RefundCountDgFrag newInstance(int max, int num, boolean enabled, OnDialogClickListener<CreaseView> listener) {
        RefundCountDgFrag fragment = new RefundCountDgFrag();
        fragment.mMax = max;
        fragment.mNum = num;
        fragment.mEnabled = enabled;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_refund_count;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt by the framework (e.g. after a rotation) through the empty constructor, the
        // counts and the listener are gone, so the dialog closes rather than offer 0 to no one.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        CreaseView crease = view.findViewById(R.id.cv_refund_count);
        crease.setMinNum(0);
        crease.setMaxNum(mMax);
        crease.setNum(mNum);
        crease.setCreaseClickEnabled(mEnabled);
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onConfirmClick(crease);
        });
    }
}
