/*
 * Connects a ManualDiscountsDialog to its inflated layout. The constructor looks up each required
 * view under the given source view, stores the typed ones in the dialog's fields, and attaches
 * click listeners that all forward to the dialog's single onClick method. Every view that gets a
 * listener is also kept in a field of this object, so unbind can detach it later. The dialog
 * relies on the constructor having run before it reads any of these fields. unbind may be called
 * at most once, and it sets the dialog's view fields back to null.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.widget.NoInputEditText;

public class ManualDiscountsDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled in. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private ManualDiscountsDialog target;

    /**
     * Each of these fields holds a view that was given a click listener, so unbind can remove that
     * listener. Views bound only as dialog fields, such as show_type, have no entry here.
     */
    private View view7f0909a5;
    private View view7f09073e;
    private View view7f090750;
    private View view7f09074e;
    private View view7f0903a5;
    private View view7f0909a6;
    private View view7f0909a7;
    private View view7f0909a8;
    private View view7f0909a9;
    private View view7f0909aa;
    private View view7f0909ab;
    private View view7f0909ac;
    private View view7f0909ad;
    private View view7f0909a4;
    private View view7f090a81;
    private View view7f090a43;
    private View view7f0903eb;

    /**
     * Any id missing from the layout makes the lookup throw IllegalStateException, and the quoted
     * description names the field or method in the message. A layout lacking one of these views
     * therefore fails at binding time rather than leaving a null field to break later.
     */
    public ManualDiscountsDialog_ViewBinding(ManualDiscountsDialog target, View source) {
        this.target = target;

        target.show_type = Utils.findRequiredViewAsType(source, R.id.show_type, "field 'show_type'", TextView.class);
        target.idTvEdit = Utils.findRequiredViewAsType(source, R.id.id_tv_edit, "field 'idTvEdit'", NoInputEditText.class);
        target.tv_before_discount = Utils.findRequiredViewAsType(source, R.id.tv_before_discount, "field 'tv_before_discount'", TextView.class);
        target.tv_after_discounts_money = Utils.findRequiredViewAsType(source, R.id.tv_after_discounts_money, "field 'tv_after_discounts_money'", TextView.class);
        target.tv_after_discounts = Utils.findRequiredViewAsType(source, R.id.tv_after_discounts, "field 'tv_after_discounts'", TextView.class);
        // This one local is reused for every view that gets a listener. Each value is copied into
        // its own field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onClick'");
        // tv_1 is needed both as a dialog field and as a click source. It is fetched once untyped,
        // cast with castView, which fails if the view is not a TextView, and the same view is then
        // reused for the listener.
        target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
        view7f0909a5 = view;
        // Every listener here calls the same target.onClick, so that method has to tell the views
        // apart from the View it receives. DebouncingOnClickListener runs only one click until the
        // main thread has processed a re-enable post. That gate is shared by all such listeners,
        // so a second tap in the same instant, even on a different key, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three radio buttons follow the tv_1 pattern: each is stored as a dialog field and
        // also sends its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.rb_discounts, "field 'rb_discounts' and method 'onClick'");
        target.rb_discounts = Utils.castView(view, R.id.rb_discounts, "field 'rb_discounts'", RadioButton.class);
        view7f09073e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_reduction, "field 'rb_reduction' and method 'onClick'");
        target.rb_reduction = Utils.castView(view, R.id.rb_reduction, "field 'rb_reduction'", RadioButton.class);
        view7f090750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_per_liter, "field 'rb_per_liter' and method 'onClick'");
        target.rb_per_liter = Utils.castView(view, R.id.rb_per_liter, "field 'rb_per_liter'", RadioButton.class);
        view7f09074e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_price_unit is only looked up and gets no listener. unbind therefore clears its field
        // but has nothing to detach for it.
        target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
        // From here on, each view is a click source only. The dialog gets no field for it, and the
        // view is kept in this object purely so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.image_delete, "method 'onClick'");
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_2 to tv_9, tv_0 and tv_dian repeat the image_delete pattern. Together with tv_1, all
        // of these keys reach the one onClick, which has to separate them by the View argument.
        view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
        view7f0909a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
        view7f0909a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
        view7f0909a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
        view7f0909a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
        view7f0909aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
        view7f0909ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_8, "method 'onClick'");
        view7f0909ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_9, "method 'onClick'");
        view7f0909ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_0, "method 'onClick'");
        view7f0909a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dian, "method 'onClick'");
        view7f090a81 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_confirm and iv_close also land in onClick. Nothing in this binding distinguishes them
        // from the digit keys; that is left to the dialog.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f090a43 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view7f0903eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is cleared, so the dialog's fields can
        // still be nulled through it. Because this.target is cleared first, a repeat call finds
        // null and throws instead of touching the views again.
        ManualDiscountsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the ten dialog fields the constructor assigned, dropping the dialog's
        // references to the old layout. The dialog must not use these fields after unbind.
        target.show_type = null;
        target.idTvEdit = null;
        target.tv_before_discount = null;
        target.tv_after_discounts_money = null;
        target.tv_after_discounts = null;
        target.tv_1 = null;
        target.rb_discounts = null;
        target.rb_reduction = null;
        target.rb_per_liter = null;
        target.tv_price_unit = null;

        // Each listener is an anonymous class that holds the dialog through the captured target.
        // Removing the listener stops the view from keeping the dialog reachable, and nulling the
        // field drops this object's own hold on the view.
        view7f0909a5.setOnClickListener(null);
        view7f0909a5 = null;
        view7f09073e.setOnClickListener(null);
        view7f09073e = null;
        view7f090750.setOnClickListener(null);
        view7f090750 = null;
        view7f09074e.setOnClickListener(null);
        view7f09074e = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;
        view7f0909a6.setOnClickListener(null);
        view7f0909a6 = null;
        view7f0909a7.setOnClickListener(null);
        view7f0909a7 = null;
        view7f0909a8.setOnClickListener(null);
        view7f0909a8 = null;
        view7f0909a9.setOnClickListener(null);
        view7f0909a9 = null;
        view7f0909aa.setOnClickListener(null);
        view7f0909aa = null;
        view7f0909ab.setOnClickListener(null);
        view7f0909ab = null;
        view7f0909ac.setOnClickListener(null);
        view7f0909ac = null;
        view7f0909ad.setOnClickListener(null);
        view7f0909ad = null;
        view7f0909a4.setOnClickListener(null);
        view7f0909a4 = null;
        view7f090a81.setOnClickListener(null);
        view7f090a81 = null;
        view7f090a43.setOnClickListener(null);
        view7f090a43 = null;
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
    }
}
