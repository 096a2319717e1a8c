/*
 * Shows one wrap-content popup at the top of the window that holds a parent view, replacing any
 * popup this object showed before. showWindow first calls hideWindow to dismiss the current popup,
 * then builds and configures a new one. That popup's dismiss listener clears the field only if the
 * field still refers to that same popup, so dismissing an older window cannot clear a newer one.
 * The context must be an Activity, because its window manager is read for the screen size.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dormetia.xiaojingling.newsi.R;

public class CustomPopWindow {

    private PopupWindow popWindow;

    private Context mContext;

    public CustomPopWindow(Context context) {
        this.mContext = context;
    }

    public void hideWindow() {
        if (null != popWindow) {
            popWindow.dismiss();
        }
    }

    /**
     * popWindow 顶部显示，xoff yoff偏移量
     */

    public void showWindow(View contentView, View parent, int xoff, int yoff) {
        hideWindow();
        popWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Keeps a reference to this exact popup so the dismiss listener below can tell whether the
        // field has since been replaced.
        final PopupWindow shown = popWindow;

        popWindow.setFocusable(false);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so ADJUST_RESIZE is the mode that
        // stays in effect.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setTouchable(true);
        /**设置动画**/
        popWindow.setAnimationStyle(R.style.CustomPopWindowStyle);

        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWindow == shown) {
                    popWindow = null;
                }
            }
        });

        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        int[] location = new int[2];

        /**
         * 1.获取目标view的坐标
         */
        parent.getLocationOnScreen(location);



        /**
         * 2.获取屏幕高度，宽度
         */
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        /**
         * 3.获取popwindow的size
         */
        popWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int showHeight = popWindow.getContentView().getMeasuredHeight();
        int showWidth = popWindow.getContentView().getMeasuredWidth();


        Log.e("TAG", "--"+location[1]  +"---"+ (screenHeight-location[1])  +"---"+showHeight);


        // The popup is placed against the top edge of the window that holds parent, then shifted
        // by xoff and yoff pixels.
        popWindow.showAtLocation(parent, Gravity.TOP, xoff, yoff);
        popWindow.update();
    }
}
