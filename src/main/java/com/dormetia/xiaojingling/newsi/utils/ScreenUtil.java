/*
 * Static helpers that read display metrics, mainly to estimate a screen's diagonal size in inches.
 * Both getScreenInch overloads divide pixel width and height by the x and y dpi, take the
 * hypotenuse and round it to one decimal with formatDouble. The Context overload measures the
 * first presentation (secondary) display and returns 0.0 when there is none. The Activity overload
 * measures the default display at its full hardware size and caches the result in mInch.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.baidu.ocr.sdk.utils.LogUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class ScreenUtil {
    /**
     * 获取屏幕高px
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
    /**
     * 获取屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
    /**
     * 获取屏幕像素密度densityDpi
     */
    public static int getScreenDensityDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }
    /**
     * 获取屏幕像素密度density
     */
    public static float getScreenDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * 获取副屏尺寸，英寸
     */
    public static double getScreenInch(Context context) {

        DisplayManager mDisplayManager =  (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
        // The presentation category lists only secondary displays suited to showing content, so a
        // device with a single screen yields an empty array and a result of 0.0.
        Display[] presentationDisplays = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        double screenInch = 0.0;

        if (presentationDisplays == null || presentationDisplays.length == 0){
            LogUtil.d("ScreenUtil","getScreenInch == " + screenInch);
            return screenInch;
        }

        Display cpsPresentation = presentationDisplays[0];
        DisplayMetrics dm = new DisplayMetrics();
        cpsPresentation.getMetrics(dm);

        LogUtil.d("ScreenUtil","metrics.widthPixels == " + dm.widthPixels);
        LogUtil.d("ScreenUtil","metrics.heightPixels == " + dm.heightPixels);

        //屏幕宽度的像素值
        int dmWidthPixels = dm.widthPixels;
        //屏幕高度的像素值
        int dmHeightPixels = dm.heightPixels;

        //宽度的英寸 widthInch
        float widthInch = dmWidthPixels / dm.xdpi;
        //高度的英寸 heightInch
        float heightInch = dmHeightPixels / dm.ydpi;

        //宽度的平方加上高度的平方 开放
        screenInch = formatDouble(Math.sqrt((widthInch * widthInch + heightInch * heightInch)), 1);
        LogUtil.d("ScreenUtil","getScreenInch == " + screenInch);
        return screenInch;
    }


    /**
     * Cache for the Activity overload; 0.0 means not yet computed, so a failed attempt leaves it
     * at 0.0 and the next call tries again.
     */
    private static double mInch;
    /**
     * 获取屏幕尺寸，英寸
     */
    public static double getScreenInch(Activity activity) {
        if (mInch != 0.0){
            LogUtil.d("ScreenUtil","getScreenInch == " + mInch);
            return mInch;
        }
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            display.getMetrics(metrics);
            int windowsWidth, windowsHeight;
            int realWidth, realHeight;

            // 可用显示大小的绝对宽度（以像素为单位）
            windowsWidth = metrics.widthPixels;

            // 可用显示大小的绝对高度（以像素为单位）
            windowsHeight = metrics.heightPixels;

            realWidth = windowsWidth;
            realHeight = windowsHeight;
            // Real size includes system bars that widthPixels/heightPixels leave out. API 14–16
            // reaches the same values through reflection on getRawWidth/getRawHeight, and older
            // versions keep the window size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                /* 新版本 getRealSize/getRealMetrics 可以获取到包含”导航栏“的高度 */
                Point size = new Point();
                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                /* 旧版本 反射 */
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                realWidth = (Integer) mGetRawW.invoke(display);
                realHeight = (Integer) mGetRawH.invoke(display);
            }
            //宽度的英寸
            float widthInch = realWidth / metrics.xdpi;
            //高度的英寸
            float heightInch = realHeight / metrics.ydpi;

            mInch = formatDouble(Math.sqrt((widthInch * widthInch + heightInch * heightInch)), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("ScreenUtil","getScreenInch == " + mInch);
        return mInch;
    }

    //division为要保留的小数位数，四舍五入
    private static double formatDouble(double d,int division){
        // new BigDecimal(double) rounds the exact binary value, so a number shown as x.x5 may
        // round down; for example, formatDouble(13.768, 1) gives 13.8.
        return new BigDecimal(d).setScale(division, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
