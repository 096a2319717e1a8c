/*
 * Connects the classify row container and its name label to a GasolineClassifyHolder and releases
 * both on unbind. A missing id or a wrong view type makes the lookup throw.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilSelectAdapter$GasolineClassifyHolder_ViewBinding implements Unbinder {
  private OilSelectAdapter.GasolineClassifyHolder target;

  public OilSelectAdapter$GasolineClassifyHolder_ViewBinding(
      OilSelectAdapter.GasolineClassifyHolder target, View source) {
    this.target = target;

    target.classifyItemItem = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item, "field 'classifyItemItem'", LinearLayout.class);
    target.classifyItemName = Utils.findRequiredViewAsType(source, R.id.gasoline_classify_item_name, "field 'classifyItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    OilSelectAdapter.GasolineClassifyHolder target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyItemItem = null;
    target.classifyItemName = null;
  }
}
