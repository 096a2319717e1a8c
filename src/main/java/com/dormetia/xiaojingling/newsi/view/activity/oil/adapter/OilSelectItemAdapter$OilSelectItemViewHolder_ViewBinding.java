/*
 * Connects an oil item row's image and title views to the view holder's fields and clears them
 * again. The constructor looks both views up by id in the row view and fails if either is missing
 * or of the wrong type. unbind sets both fields and the stored holder back to null.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilSelectItemAdapter$OilSelectItemViewHolder_ViewBinding implements Unbinder {
  private OilSelectItemAdapter.OilSelectItemViewHolder target;

  public OilSelectItemAdapter$OilSelectItemViewHolder_ViewBinding(
      OilSelectItemAdapter.OilSelectItemViewHolder target, View source) {
    this.target = target;

    target.oilImg = Utils.findRequiredViewAsType(source, R.id.oil_select_oil_img, "field 'oilImg'", ImageView.class);
    target.oilTitle = Utils.findRequiredViewAsType(source, R.id.oil_select_oil_title, "field 'oilTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OilSelectItemAdapter.OilSelectItemViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oilImg = null;
    target.oilTitle = null;
  }
}
