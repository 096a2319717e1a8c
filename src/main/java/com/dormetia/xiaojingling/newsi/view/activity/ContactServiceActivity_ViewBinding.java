/*
 * Binds ContactServiceActivity's image view and puts a debounced click listener on the save view
 * that calls onViewClicked(). The activity has no field for the save view, so this binding holds
 * it in saveView only to remove its listener in unbind.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ContactServiceActivity_ViewBinding implements Unbinder {
    private ContactServiceActivity target;

    /**
     * The only reference to the save view, needed so unbind can detach its listener.
     */
    private View saveView;

    @UiThread
    public ContactServiceActivity_ViewBinding(ContactServiceActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
        this.target = target;

        View view;
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // The description mentions only the method because no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        saveView = view;
        // The debounced listener ignores extra taps until the current one has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactServiceActivity target = this.target;
        // Unbinding is single-use: target is nulled here, so a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;

        // Clearing the listener drops its reference to the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
