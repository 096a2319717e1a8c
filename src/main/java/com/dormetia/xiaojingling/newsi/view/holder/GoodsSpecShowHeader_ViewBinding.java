/*
 * Binds the name, price and initial-stock text views of a GoodsSpecShowHeader from a source view,
 * and nulls them on unbind. Each lookup is required, so a missing id or a wrong view type throws
 * during construction. unbind may run only once per binding instance.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsSpecShowHeader_ViewBinding implements Unbinder {
    private GoodsSpecShowHeader target;

    public GoodsSpecShowHeader_ViewBinding(GoodsSpecShowHeader target, View source) {
        this.target = target;

        // All three ids must exist in the layout; the first missing one stops binding with an
        // exception.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvInitStock = Utils.findRequiredViewAsType(source, R.id.tv_init_stock, "field 'tvInitStock'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsSpecShowHeader target = this.target;
        // Guards against a repeated unbind; target is nulled before the fields so a later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.tvInitStock = null;
    }
}
