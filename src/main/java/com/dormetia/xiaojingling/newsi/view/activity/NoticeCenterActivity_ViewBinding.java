/*
 * Binds the notice screen's title bar field to its view and clears it in unbind; the one-argument
 * constructor searches from the activity window's decor view.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class NoticeCenterActivity_ViewBinding implements Unbinder {
    private NoticeCenterActivity target;

    public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no TitleView with this id.
        target.titleNotice = Utils.findRequiredViewAsType(source, R.id.title_notice, "field 'titleNotice'", TitleView.class);
    }

    @Override
    public void unbind() {
        NoticeCenterActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleNotice = null;
    }
}
