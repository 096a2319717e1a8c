/*
 * Butterknife binding for OilEngineGunAdapter.GasolineClassifyHolder: it fills the holder's
 * container and name fields from a row view by id, and unbind clears both. The holder's
 * constructor creates it through ButterKnife.bind.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilEngineGunAdapter$GasolineClassifyHolder_ViewBinding implements Unbinder {
  private OilEngineGunAdapter.GasolineClassifyHolder target;

  public OilEngineGunAdapter$GasolineClassifyHolder_ViewBinding(OilEngineGunAdapter.GasolineClassifyHolder target,
      View source) {
    this.target = target;

    // Required lookups throw if the row layout lacks the id or the view is not of the expected
    // class.
    target.classifyItemItem = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item, "field 'classifyItemItem'", LinearLayout.class);
    target.classifyItemName = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item_name, "field 'classifyItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    OilEngineGunAdapter.GasolineClassifyHolder target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyItemItem = null;
    target.classifyItemName = null;
  }
}
