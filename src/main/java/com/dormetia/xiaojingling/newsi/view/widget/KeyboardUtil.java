/*
 * Tracks the visibility of one keyboard view passed in once. isShow counts only VISIBLE, and
 * hiding uses GONE, so the keyboard also gives up its layout space.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.view.View;

/**
 * Shows and hides an in-screen number keyboard view.
 */
public class KeyboardUtil {
    private final View mKeyboardView;

    public KeyboardUtil(View keyboardView) {
        mKeyboardView = keyboardView;
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }
}
