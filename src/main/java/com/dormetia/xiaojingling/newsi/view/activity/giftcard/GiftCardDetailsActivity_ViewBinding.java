/*
 * Connects the views of the gift card details layout to the activity's fields and routes clicks on
 * four of them to onClickView. The constructor looks up each view by ID, casts it to its field
 * type and sets a debounced click listener where a click is handled. It keeps its own references
 * to the clickable views so unbind can take their listeners off again. unbind clears the
 * activity's fields and works only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity.giftcard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class GiftCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which also uses it to detect a second call.
     */
    private GiftCardDetailsActivity target;

    /**
     * These four references exist only so unbind can remove the listeners set in the constructor.
     */
    private View rlBindCardView;
    private View tvAssociatedMembersView;
    private View memBindingCardViewCloseView;
    private View rlSaveCardNoView;

    /**
     * Binds against the window's decor view, so the content view must already be set.
     */
    public GiftCardDetailsActivity_ViewBinding(GiftCardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if its ID is missing from the view tree; the quoted text names
     * the field or method in that error.
     */
    public GiftCardDetailsActivity_ViewBinding(final GiftCardDetailsActivity target, View view) {
        this.target = target;
        target.title_common = Utils.findRequiredViewAsType(view, R.id.title_common, "field 'title_common'", TitleView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(view, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_money = Utils.findRequiredViewAsType(view, R.id.tv_card_money, "field 'tv_card_money'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast for the field
        // and kept for unbind.
        View bindCardView = Utils.findRequiredView(view, R.id.rl_bind_card, "field 'rl_bind_card' and method 'onClickView'");
        target.rl_bind_card = Utils.castView(bindCardView, R.id.rl_bind_card, "field 'rl_bind_card'", RelativeLayout.class);
        rlBindCardView = bindCardView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
        // card reads.
        bindCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_template_states = Utils.findRequiredViewAsType(view, R.id.tv_template_states, "field 'tv_template_states'", TextView.class);
        target.tv_term_of_validity = Utils.findRequiredViewAsType(view, R.id.tv_term_of_validity, "field 'tv_term_of_validity'", TextView.class);
        target.tv_card_total_money = Utils.findRequiredViewAsType(view, R.id.tv_card_total_money, "field 'tv_card_total_money'", TextView.class);
        target.tv_card_type = Utils.findRequiredViewAsType(view, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
        target.tv_card_no = Utils.findRequiredViewAsType(view, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
        target.tv_card_number = Utils.findRequiredViewAsType(view, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
        View tv_associated_membersView = Utils.findRequiredView(view, R.id.tv_associated_members, "field 'tv_associated_members' and method 'onClickView'");
        target.tv_associated_members = Utils.castView(tv_associated_membersView, R.id.tv_associated_members, "field 'tv_associated_members'", TextView.class);
        tvAssociatedMembersView = tv_associated_membersView;
        tv_associated_membersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_card_issuer = Utils.findRequiredViewAsType(view, R.id.tv_card_issuer, "field 'tv_card_issuer'", TextView.class);
        target.mem_binding_card_view = Utils.findRequiredViewAsType(view, R.id.mem_binding_card_view, "field 'mem_binding_card_view'", RelativeLayout.class);
        target.rl_card_type = Utils.findRequiredViewAsType(view, R.id.rl_card_type, "field 'rl_card_type'", RelativeLayout.class);
        // The close button and the typed-number row have no field in the activity; they are only
        // click targets.
        View mem_binding_card_view_close = Utils.findRequiredView(view, R.id.mem_binding_card_view_close, "method 'onClickView'");
        memBindingCardViewCloseView = mem_binding_card_view_close;
        mem_binding_card_view_close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        View rl_save_card_no = Utils.findRequiredView(view, R.id.rl_save_card_no, "method 'onClickView'");
        rlSaveCardNoView = rl_save_card_no;
        rl_save_card_no.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Clears every field the constructor set and removes the four click listeners, so the views no
     * longer call back into the activity.
     */
    @Override
    public void unbind() {
        GiftCardDetailsActivity target = this.target;
        // A second call throws because the target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_common = null;
        target.tv_card_name = null;
        target.tv_card_money = null;
        target.rl_bind_card = null;
        target.tv_template_states = null;
        target.tv_term_of_validity = null;
        target.tv_card_total_money = null;
        target.tv_card_type = null;
        target.tv_card_no = null;
        target.tv_card_number = null;
        target.tv_associated_members = null;
        target.tv_card_issuer = null;
        target.mem_binding_card_view = null;
        target.rl_card_type = null;

        // Listeners are removed before the references are dropped; without this the views would
        // still call onClickView on the unbound activity.
        rlBindCardView.setOnClickListener(null);
        rlBindCardView = null;
        tvAssociatedMembersView.setOnClickListener(null);
        tvAssociatedMembersView = null;
        memBindingCardViewCloseView.setOnClickListener(null);
        memBindingCardViewCloseView = null;
        rlSaveCardNoView.setOnClickListener(null);
        rlSaveCardNoView = null;
    }
}
