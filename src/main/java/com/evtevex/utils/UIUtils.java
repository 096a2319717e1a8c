/*
 * Static helpers that read resources, display metrics and system services through one application
 * context, and that format text for display. init keeps the application context of whatever it is
 * given; until init runs, getContext falls back to the BaseApp application, and every resource and
 * metric helper here goes through getContext.
 */
package com.evtevex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evtevex.presenter.BaseApp;

/**
 * Resource, screen and toast helpers on the application context (set by init, else the BaseApp).
 */
public final class UIUtils {

    private static Context sContext;

    private UIUtils() {
    }

    public static void init(Context context) {
        // Keeping the application context rather than an Activity keeps this static field from
        // holding a screen after it closes.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext != null ? sContext : BaseApp.getApplication();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static void toast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies text to the clipboard. */
    public static void setPrimaryClip(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Turns HTML entities such as {@code &#12288;} (wide blank) into their characters. */
    public static String getBlankString(String html) {
        // HTML tags in the input are dropped as well, since only the text of the parsed result is
        // kept.
        return Html.fromHtml(html).toString();
    }

    /** Draws a laid-out view into a bitmap. */
    public static Bitmap createBitmap(View view) {
        // Bitmap.createBitmap rejects a width or height of 0, so a view not yet laid out gives a 1
        // x 1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Text in color {@code colorRes} with [start, end) in {@code spanColorRes}. */
    public static SpannableString spannableString(String text, int colorRes, int spanColorRes, int start, int end) {
        SpannableString span = new SpannableString(text);
        // The base colour covers the whole text and the second span lies over it; start and end
        // must fall inside the text, or setSpan throws.
        span.setSpan(new ForegroundColorSpan(getColor(colorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getColor(spanColorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static int px2sp(float px) {
        // Adding 0.5 before the cast rounds to the nearest value: 44 px at a scaledDensity of 3 is
        // 14.67, plus 0.5 gives 15.
        return (int) (px / getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dp2px(int dp) {
        // Same rounding: 10 dp at a density of 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** Groups a number in blocks of four: "6225880112345678" gives "6225 8801 1234 5678". */
    public static String makeInterval(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // A space goes before every fourth character except the first, so there is no trailing
            // space: "12345" gives "1234 5".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }
}
