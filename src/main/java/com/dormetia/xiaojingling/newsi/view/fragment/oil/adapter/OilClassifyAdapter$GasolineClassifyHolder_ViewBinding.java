/*
 * Fills the three view fields of OilClassifyAdapter.GasolineClassifyHolder by finding each view by
 * its id in the row view, and sets them back to null on unbind. Utils.findRequiredViewAsType
 * throws when an id is missing or the view has another type, so view_gasoline_classify_item must
 * contain all three.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilClassifyAdapter$GasolineClassifyHolder_ViewBinding implements Unbinder {
    private OilClassifyAdapter.GasolineClassifyHolder target;

    public OilClassifyAdapter$GasolineClassifyHolder_ViewBinding(OilClassifyAdapter.GasolineClassifyHolder target, View source) {
        this.target = target;

        target.classifyItemItem = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item, "field 'classifyItemItem'", LinearLayout.class);
        target.classifyItemCode = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item_code, "field 'classifyItemCode'", TextView.class);
        target.classifyItemName = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item_name, "field 'classifyItemName'", TextView.class);
    }

    @Override
    public void unbind() {
        OilClassifyAdapter.GasolineClassifyHolder target = this.target;
        // target is set to null just below, so unbind works once and throws on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classifyItemItem = null;
        target.classifyItemCode = null;
        target.classifyItemName = null;
    }
}
