/*
 * Fills the five view fields of Oil2Adapter.OilHolder by finding each view by its id in the row
 * view, and sets them back to null on unbind. Utils.findRequiredViewAsType throws if an id is
 * absent from the row layout or the view has another type, so the layout must contain every id
 * listed here.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class Oil2Adapter$OilHolder_ViewBinding implements Unbinder {
    private Oil2Adapter.OilHolder target;

    public Oil2Adapter$OilHolder_ViewBinding(Oil2Adapter.OilHolder target, View source) {
        this.target = target;

        target.itemNum = Utils.findRequiredViewAsType(source, R.id.gasoline_item_num, "field 'itemNum'", TextView.class);
        target.itemUnit = Utils.findRequiredViewAsType(source, R.id.gasoline_item_unit, "field 'itemUnit'", TextView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.gasoline_item_name, "field 'itemName'", TextView.class);
        target.numParent = Utils.findRequiredViewAsType(source, R.id.gasoline_item_num_parent, "field 'numParent'", LinearLayout.class);
        target.jcIcon = Utils.findRequiredViewAsType(source, R.id.imgView_jc_icon, "field 'jcIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        Oil2Adapter.OilHolder target = this.target;
        // The binding can be cleared only once: target is set to null just below, so a second
        // unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNum = null;
        target.itemUnit = null;
        target.itemName = null;
        target.numParent = null;
        target.jcIcon = null;
    }
}
