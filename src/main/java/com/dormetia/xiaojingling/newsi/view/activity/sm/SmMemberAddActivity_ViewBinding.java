/*
 * Connects SmMemberAddActivity's annotated fields and its click handler to the views of its
 * layout. The constructor finds each view in the source tree and stores it in the matching
 * activity field. For the seven clickable views it also installs a debouncing listener that
 * forwards to onViewClicked. Those seven views are kept in fields of this class so unbind can
 * detach their listeners. unbind clears every reference and may run only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity.sm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SmMemberAddActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a second unbind call is detected.
     */
    private SmMemberAddActivity target;
    /**
     * These clickable views are kept only so unbind can remove their listeners; the activity's own
     * fields are set separately.
     */
    private View view2131297713;
    private View view2131297727;
    private View view2131297730;
    private View view2131297714;
    private View view2131297725;
    private View view2131297729;
    private View view2131297723;

    public SmMemberAddActivity_ViewBinding(SmMemberAddActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SmMemberAddActivity_ViewBinding(final SmMemberAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the field and method in
        // that error message.
        view = Utils.findRequiredView(source, R.id.mem_add_scan, "field 'addScan' and method 'onViewClicked'");
        target.addScan = Utils.castView(view, R.id.mem_add_scan, "field 'addScan'", TextView.class);
        view2131297730 = view;
        // Debouncing filters rapid repeated taps before they reach onViewClicked, which then
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mem_add_create, "field 'addCreate' and method 'onViewClicked'");
        target.addCreate = Utils.castView(view, R.id.mem_add_create, "field 'addCreate'", TextView.class);
        view2131297714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step and are not retained by this
        // class.
        target.createParent = Utils.findRequiredViewAsType(source, R.id.mem_add_create_parent, "field 'createParent'", RelativeLayout.class);
        target.createPhone = Utils.findRequiredViewAsType(source, R.id.mem_add_create_phone, "field 'createPhone'", EditText.class);
        target.createName = Utils.findRequiredViewAsType(source, R.id.mem_add_create_name, "field 'createName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mem_add_create_sex, "field 'createSex' and method 'onViewClicked'");
        target.createSex = Utils.castView(view, R.id.mem_add_create_sex, "field 'createSex'", TextView.class);
        view2131297725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qrCodeParent = Utils.findRequiredViewAsType(source, R.id.mem_add_qr_code_parent, "field 'qrCodeParent'", RelativeLayout.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        // Back, save, copy and submit bind only the click method, so no activity field is set for
        // them.
        view = Utils.findRequiredView(source, R.id.mem_add_back, "method 'onViewClicked'");
        view2131297713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mem_add_qr_code_save, "method 'onViewClicked'");
        view2131297729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mem_add_qr_code_copy, "method 'onViewClicked'");
        view2131297727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mem_add_create_submit, "method 'onViewClicked'");
        view2131297723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmMemberAddActivity target = this.target;
        // A second call fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding.
        target.addScan = null;
        target.addCreate = null;
        target.createParent = null;
        target.createPhone = null;
        target.createName = null;
        target.createSex = null;
        target.qrCodeParent = null;
        target.rlBg = null;
        target.ivQrcode = null;

        // Removing each listener drops its reference to the target activity before the view
        // reference is released.
        view2131297730.setOnClickListener(null);
        view2131297730 = null;
        view2131297714.setOnClickListener(null);
        view2131297714 = null;
        view2131297725.setOnClickListener(null);
        view2131297725 = null;
        view2131297713.setOnClickListener(null);
        view2131297713 = null;
        view2131297729.setOnClickListener(null);
        view2131297729 = null;
        view2131297727.setOnClickListener(null);
        view2131297727 = null;
        view2131297723.setOnClickListener(null);
        view2131297723 = null;
    }
}
