/*
 * Connects the dialog's bound fields to views in the inflated layout and routes clicks on the
 * close button to onViewClicked; unbind undoes both. Binding happens once in the constructor, and
 * unbind may run only once, since a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.widget.SwitchButton;

public class CollectionOliDialog_ViewBinding implements Unbinder {
    private CollectionOliDialog target;

    /**
     * Holds the close button so unbind can detach its click listener.
     */
    private View view7f0902da;

    @UiThread
    public CollectionOliDialog_ViewBinding(final CollectionOliDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.gasoline_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.gasoline_view_page, "field 'viewPager'", ViewPager2.class);
        target.defaultSwitchParent = Utils.findRequiredViewAsType(source, R.id.gasoline_default_switch_parent, "field 'defaultSwitchParent'", RelativeLayout.class);
        target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.gasoline_default_switch, "field 'defaultSwitch'", SwitchButton.class);
        target.gasolineDes = Utils.findRequiredViewAsType(source, R.id.gasoline_des, "field 'gasolineDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gasoline_close, "method 'onViewClicked'");
        view7f0902da = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionOliDialog target = this.target;
        // Clearing target first is what makes a second unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and the close listener drops the dialog's references to the old view
        // tree.
        target.tabLayout = null;
        target.viewPager = null;
        target.defaultSwitchParent = null;
        target.defaultSwitch = null;
        target.gasolineDes = null;

        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
    }
}
