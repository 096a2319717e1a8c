package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the loan pages; its clients and settings are set by WebWaterLoanActivity.
 */
public class LoadWebView1 extends WebView {
    public LoadWebView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
