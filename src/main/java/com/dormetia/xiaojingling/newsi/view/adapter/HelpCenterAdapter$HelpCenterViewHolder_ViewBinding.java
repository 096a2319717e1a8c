/*
 * Fills the help item holder's icon and two text fields from an inflated row view, and clears them
 * on unbind. Lookups are required, and a second unbind throws because target is nulled first.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class HelpCenterAdapter$HelpCenterViewHolder_ViewBinding implements Unbinder {
    private HelpCenterAdapter.HelpCenterViewHolder target;

    public HelpCenterAdapter$HelpCenterViewHolder_ViewBinding(HelpCenterAdapter.HelpCenterViewHolder target,
                                                              View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or has the wrong type.
        target.ivHelpIcon = Utils.findRequiredViewAsType(source, R.id.iv_help_icon, "field 'ivHelpIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDecribe = Utils.findRequiredViewAsType(source, R.id.tv_decribe, "field 'tvDecribe'", TextView.class);
    }

    @Override
    public void unbind() {
        HelpCenterAdapter.HelpCenterViewHolder target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHelpIcon = null;
        target.tvName = null;
        target.tvDecribe = null;
    }
}
