/*
 * A bottom sheet with three clickable views: electronic card, physical card and cancel. A card
 * choice reports PHYSICAL_CARD_TYPE or ELECTRONIC_CARD_TYPE to the listener when one is set, then
 * dismisses. Cancel only dismisses. onStart makes the window full width and anchors it to the
 * bottom.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * 加油补卡卡类型选择
 */
public class SupplementaryCardTypeDialog extends BaseDialogFragment {
    /**
     * Set by the caller; null after the system recreates the dialog, when both card choices
     * only close it. Cancel never uses it.
     */
    private OnSupplementaryCardTypeSelectListener listener;
    /**
     * 0->物理卡;
     */
    public static final int PHYSICAL_CARD_TYPE = 0;
    /**
     * 1->电子卡
     */
    public static final int ELECTRONIC_CARD_TYPE = 1;


    /**
     * The no-argument form is the one available when the fragment is recreated without the caller.
     */
    public SupplementaryCardTypeDialog() {
    }

    public SupplementaryCardTypeDialog(OnSupplementaryCardTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_supplementary_card_type;
    }

    /**
     * Does nothing beyond the base class; no fields are bound here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart shows the dialog, so it opens at full width and at the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @OnClick({R.id.electronic_card_type, R.id.physical_card_type, R.id.tv_card_type_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.electronic_card_type:
                // Here the listener runs before dismiss, so it sees the dialog still showing.
                if (listener != null) {
                    listener.onSupplementaryCardTypeSelect(ELECTRONIC_CARD_TYPE);
                }
                dismiss();
                break;
            case R.id.physical_card_type:
                if (listener != null) {
                    listener.onSupplementaryCardTypeSelect(PHYSICAL_CARD_TYPE);
                }
                dismiss();
                break;
            case R.id.tv_card_type_cancel:
                dismiss();
                break;
        }
    }

    /**
     * cardType is 0 for a physical card and 1 for an electronic card, as the constants define.
     */
    public interface OnSupplementaryCardTypeSelectListener {
        void onSupplementaryCardTypeSelect(int cardType);
    }
}
