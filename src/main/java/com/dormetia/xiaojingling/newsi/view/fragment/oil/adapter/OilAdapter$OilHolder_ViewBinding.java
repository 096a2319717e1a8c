/*
 * Fills the four view fields of OilAdapter.OilHolder by finding each view by its id in the row
 * view, and sets them back to null on unbind. A missing id or a view of another type makes
 * Utils.findRequiredViewAsType throw, so view_gasoline_item must provide every id used here.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilAdapter$OilHolder_ViewBinding implements Unbinder {
    private OilAdapter.OilHolder target;

    public OilAdapter$OilHolder_ViewBinding(OilAdapter.OilHolder target, View source) {
        this.target = target;

        target.itemNum = Utils.findRequiredViewAsType(source, R.id.gasoline_item_num, "field 'itemNum'", TextView.class);
        target.itemUnit = Utils.findRequiredViewAsType(source, R.id.gasoline_item_unit, "field 'itemUnit'", TextView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.gasoline_item_name, "field 'itemName'", TextView.class);
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.gasoline_item_img, "field 'itemImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        OilAdapter.OilHolder target = this.target;
        // Only the first unbind succeeds. The next line clears target, so a repeated call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNum = null;
        target.itemUnit = null;
        target.itemName = null;
        target.itemImg = null;
    }
}
