package com.evtevex.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, from how much of the window stays visible.
 */
public final class SoftKeyBoardManager {

    private SoftKeyBoardManager() {
    }

    public static void setKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mLastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int visible = r.height();
                if (mLastHeight != 0 && mLastHeight != visible) {
                    // a change of more than 200 px is the keyboard; smaller ones are bars
                    if (mLastHeight - visible > 200) {
                        listener.keyBoardShow(mLastHeight - visible);
                    } else if (visible - mLastHeight > 200) {
                        listener.keyBoardHide(visible - mLastHeight);
                    }
                }
                mLastHeight = visible;
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
