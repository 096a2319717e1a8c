/*
 * Acts as a radio group whose RadioButtons can sit at any depth inside nested layouts. After
 * inflation it walks the whole tree and gives each button a shared listener. When a button turns
 * on, that listener unchecks every other button in the tree and then reports the checked button's
 * id to the one registered listener.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup whose RadioButtons may sit inside nested layouts: checking one unchecks the others
 * and reports the checked id.
 */
public class NestRadioGroup extends LinearLayout {
    private OnCheckedChangeListener mListener;
    private boolean mUpdating;

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The tree is walked only once, here, so RadioButtons added after inflation are not tied
        // into the group.
        watch(this);
    }

    private void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(this::onButtonChecked);
            } else if (child instanceof ViewGroup) {
                watch((ViewGroup) child);
            }
        }
    }

    /**
     * Unchecking fires this method with checked false and returns at once. The mUpdating flag
     * keeps any re-entry during the sweep from starting a second sweep. The outside listener runs
     * only after the other buttons are already off.
     */
    private void onButtonChecked(CompoundButton button, boolean checked) {
        if (!checked || mUpdating) {
            return;
        }
        mUpdating = true;
        uncheckOthers(this, button);
        mUpdating = false;
        if (mListener != null) {
            mListener.onCheckedChanged(this, button.getId());
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The checked button is matched by identity, so two buttons with the same id are still
            // treated as separate buttons.
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
