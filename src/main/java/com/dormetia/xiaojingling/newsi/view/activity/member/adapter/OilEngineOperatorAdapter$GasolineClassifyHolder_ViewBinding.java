/*
 * Fills the two view fields of an OilEngineOperatorAdapter.GasolineClassifyHolder from its item
 * view, and later clears them. The constructor looks up each view by id and stores it on the
 * holder. unbind nulls those fields and its own reference to the holder, so it can succeed only
 * once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilEngineOperatorAdapter$GasolineClassifyHolder_ViewBinding implements Unbinder {
    private OilEngineOperatorAdapter.GasolineClassifyHolder target;

    public OilEngineOperatorAdapter$GasolineClassifyHolder_ViewBinding(OilEngineOperatorAdapter.GasolineClassifyHolder target,
                                                                       View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted field name appears in that error.
        target.classifyItemItem = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item, "field 'classifyItemItem'", ConstraintLayout.class);
        target.tv_oil_engine_operator = Utils.findRequiredViewAsType(source, R.id.tv_oil_engine_operator, "field 'tv_oil_engine_operator'", TextView.class);
    }

    @Override
    public void unbind() {
        OilEngineOperatorAdapter.GasolineClassifyHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classifyItemItem = null;
        target.tv_oil_engine_operator = null;
    }
}
