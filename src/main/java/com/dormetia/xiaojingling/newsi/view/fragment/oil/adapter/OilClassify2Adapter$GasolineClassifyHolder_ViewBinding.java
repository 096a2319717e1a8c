/*
 * Fills the three view fields of OilClassify2Adapter.GasolineClassifyHolder by finding each view
 * by its id in the row view, and sets them back to null on unbind. Utils.findRequiredViewAsType
 * throws when an id is missing or the view has another type, so the row layout must contain all
 * three.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilClassify2Adapter$GasolineClassifyHolder_ViewBinding implements Unbinder {
    private OilClassify2Adapter.GasolineClassifyHolder target;

    public OilClassify2Adapter$GasolineClassifyHolder_ViewBinding(OilClassify2Adapter.GasolineClassifyHolder target, View source) {
        this.target = target;

        target.classifyItemItem = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item, "field 'classifyItemItem'", LinearLayout.class);
        target.classifyItemCode = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item_code, "field 'classifyItemCode'", TextView.class);
        target.classifyItemName = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item_name, "field 'classifyItemName'", TextView.class);
    }

    @Override
    public void unbind() {
        OilClassify2Adapter.GasolineClassifyHolder target = this.target;
        // target becomes null right after this check, so calling unbind a second time throws here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classifyItemItem = null;
        target.classifyItemCode = null;
        target.classifyItemName = null;
    }
}
