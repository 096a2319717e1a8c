/*
 * Connects the two button fields of BankCardNotResultActivity to the views tv_fail and tv_success,
 * found under the given root view or, by default, under the window's decor view. unbind clears
 * both fields and the stored target, and a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BankCardNotResultActivity_ViewBinding implements Unbinder {
    private BankCardNotResultActivity target;

    public BankCardNotResultActivity_ViewBinding(BankCardNotResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BankCardNotResultActivity_ViewBinding(BankCardNotResultActivity target, View source) {
        this.target = target;

        target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
        target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    }

    @Override
    public void unbind() {
        BankCardNotResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fail = null;
        target.tv_success = null;
    }
}
