/*
 * Binds the account switch screen's operator list, add-operator row and title view onto the
 * activity, and routes debounced clicks on the add-operator row to the activity's onClick. The add
 * row is looked up once and serves as both the field value and the click source. That view is also
 * kept so unbind can detach its listener. unbind clears the three fields and the listener, and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class SwitchAccountsActivity_ViewBinding implements Unbinder {
    private SwitchAccountsActivity target;
    private View viewRlAddOperator;

    /**
     * Passes the clicked view through, because the activity's onClick checks its id against
     * rl_add_operator before acting.
     */
    class AddOperatorClickListener extends DebouncingOnClickListener {
        final SwitchAccountsActivity activity;

        AddOperatorClickListener(SwitchAccountsActivity switchAccountsActivity) {
            this.activity = switchAccountsActivity;
        }

        @Override
        public void doClick(View p) {
            this.activity.onClick(p);
        }
    }

    public SwitchAccountsActivity_ViewBinding(SwitchAccountsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SwitchAccountsActivity_ViewBinding(SwitchAccountsActivity target, View source) {
        this.target = target;
        target.rv_switch_operator = Utils.findRequiredViewAsType(source, R.id.rv_switch_operator, "field 'rv_switch_operator'", RecyclerView.class);
        // The description names both the field and the method, because this single lookup serves
        // both; it appears in the library's error if the id is absent.
        View view = Utils.findRequiredView(source, R.id.rl_add_operator, "field 'rl_add_operator' and method 'onClick'");
        // castView checks that the found view is a RelativeLayout before assigning it, and fails
        // with the field name otherwise.
        target.rl_add_operator = Utils.castView(view, R.id.rl_add_operator, "field 'rl_add_operator'", RelativeLayout.class);
        this.viewRlAddOperator = view;
        view.setOnClickListener(new AddOperatorClickListener(target));
        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    }

    public void unbind() {
        SwitchAccountsActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rv_switch_operator = null;
            target.rl_add_operator = null;
            target.title_common = null;
            // The listener is removed before the reference is dropped, so the row no longer holds
            // the activity.
            this.viewRlAddOperator.setOnClickListener(null);
            this.viewRlAddOperator = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
