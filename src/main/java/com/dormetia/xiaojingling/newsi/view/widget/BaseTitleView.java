package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evtevex.titleview.TitleView;

/**
 * The app's title bar (back, title, views on the right), as the library's TitleView.
 */
public class BaseTitleView extends TitleView {
    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
