/*
 * Connects MineSettingActivity's view fields to the views under a root view, and routes clicks
 * from ten views to the activity's single onClick. unbind later undoes all of this. Each lookup
 * uses ButterKnife's Utils, which throws with the given description when a required id is missing
 * or its view has the wrong type. The clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind works once, and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

/**
 * Implements Unbinder, so whoever holds this object calls unbind to release the activity's view
 * references.
 */
public class MineSettingActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind sets it to null, which unbind also uses to detect that a
     * second unbind call has been made.
     */
    private MineSettingActivity target;

    /**
     * This field and the nine like it keep each clickable view after the constructor returns,
     * because unbind needs them to remove listeners from views the activity may no longer
     * reference.
     */
    private View view7f090144;

    private View view7f090548;

    private View view7f0904c8;

    private View view7f09011e;

    private View view7f0900ff;

    private View view7f0904e6;

    private View view7f09054c;

    private View view7f09055c;

    private View view7f090572;

    private View view7f09057a;

    public MineSettingActivity_ViewBinding(MineSettingActivity target) {
        // Uses the window's decor view as the root, so every id must sit somewhere in the
        // activity's current view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
        this.target = target;

        // This local is reused for each clickable view, so it can be stored in its view field and
        // given a listener before the next lookup overwrites it.
        View view;
        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
        target.switch_channl_setting = Utils.findRequiredViewAsType(source, R.id.switch_channl_setting, "field 'switch_channl_setting'", CheckBox.class);
        // The lookup and the cast are done in two steps because the same view also receives a
        // listener. The description names both the field and onClick so that a failure message
        // points to both uses.
        view = Utils.findRequiredView(source, R.id.ll_personal_information, "field 'll_personal_information' and method 'onClick'");
        target.ll_personal_information = Utils.castView(view, R.id.ll_personal_information, "field 'll_personal_information'", LinearLayout.class);
        view7f090548 = view;
        // DebouncingOnClickListener lets only one click through until the main thread posts its
        // reset. Two quick taps, even on different rows, therefore call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_switch_account, "field 'btn_switch_account' and method 'onClick'");
        target.btn_switch_account = Utils.castView(view, R.id.btn_switch_account, "field 'btn_switch_account'", TextView.class);
        view7f090144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btn_exit_login' and method 'onClick'");
        target.btn_exit_login = Utils.castView(view, R.id.btn_exit_login, "field 'btn_exit_login'", TextView.class);
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_clear_cache, "field 'bt_clear_cache' and method 'onClick'");
        target.bt_clear_cache = Utils.castView(view, R.id.bt_clear_cache, "field 'bt_clear_cache'", Button.class);
        view7f0900ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_top_line = Utils.findRequiredViewAsType(source, R.id.ll_top_line, "field 'll_top_line'", LinearLayout.class);
        target.rl_payment_routing = Utils.findRequiredViewAsType(source, R.id.rl_payment_routing, "field 'rl_payment_routing'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_print_setting, "field 'll_print_setting' and method 'onClick'");
        target.ll_print_setting = Utils.castView(view, R.id.ll_print_setting, "field 'll_print_setting'", LinearLayout.class);
        view7f09054c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_setting, "field 'll_scan_setting' and method 'onClick'");
        target.ll_scan_setting = Utils.castView(view, R.id.ll_scan_setting, "field 'll_scan_setting'", LinearLayout.class);
        view7f09055c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_scan_line = Utils.findRequiredViewAsType(source, R.id.ll_scan_line, "field 'll_scan_line'", LinearLayout.class);
        target.tv_select_posterior = Utils.findRequiredViewAsType(source, R.id.tv_select_posterior, "field 'tv_select_posterior'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collect_setting, "field 'll_collect_setting' and method 'onClick'");
        target.ll_collect_setting = Utils.castView(view, R.id.ll_collect_setting, "field 'll_collect_setting'", LinearLayout.class);
        view7f0904e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.collect_line = Utils.findRequiredViewAsType(source, R.id.collect_line, "field 'collect_line'", LinearLayout.class);
        target.rl_cache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rl_cache'", RelativeLayout.class);
        target.user_line = Utils.findRequiredViewAsType(source, R.id.user_line, "field 'user_line'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_update_password, "field 'll_update_password' and method 'onClick'");
        target.ll_update_password = Utils.castView(view, R.id.ll_update_password, "field 'll_update_password'", LinearLayout.class);
        view7f090572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xyf_checkBind, "field 'll_xyf_checkBind' and method 'onClick'");
        target.ll_xyf_checkBind = Utils.castView(view, R.id.ll_xyf_checkBind, "field 'll_xyf_checkBind'", LinearLayout.class);
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The about row has no field on the activity and is looked up only to attach the click
        // listener, so view7f0904c8 is its only reference.
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
        view7f0904c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity's fields and every listener, after which this binding cannot be used
     * again.
     */
    @Override
    public void unbind() {
        MineSettingActivity target = this.target;
        // Stops a second unbind from running, where it would otherwise fail partway on the
        // already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so even a failure further down counts as unbound.
        this.target = null;

        // Setting each field to null lets the activity release the views, and the fields stay null
        // until a new binding is made.
        target.title_common = null;
        target.switch_channl_setting = null;
        target.ll_personal_information = null;
        target.tv_account_name = null;
        target.btn_switch_account = null;
        target.btn_exit_login = null;
        target.tv_cache_size = null;
        target.bt_clear_cache = null;
        target.ll_top_line = null;
        target.rl_payment_routing = null;
        target.ll_print_setting = null;
        target.ll_scan_setting = null;
        target.ll_scan_line = null;
        target.tv_select_posterior = null;
        target.ll_collect_setting = null;
        target.collect_line = null;
        target.rl_cache = null;
        target.user_line = null;
        target.ll_update_password = null;
        target.ll_xyf_checkBind = null;

        // Each listener holds the activity through target, so removing it keeps a view that
        // outlives the screen from keeping the activity alive.
        view7f090548.setOnClickListener(null);
        view7f090548 = null;
        view7f090144.setOnClickListener(null);
        view7f090144 = null;
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
        view7f09054c.setOnClickListener(null);
        view7f09054c = null;
        view7f09055c.setOnClickListener(null);
        view7f09055c = null;
        view7f0904e6.setOnClickListener(null);
        view7f0904e6 = null;
        view7f090572.setOnClickListener(null);
        view7f090572 = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f0904c8.setOnClickListener(null);
        view7f0904c8 = null;
    }
}
