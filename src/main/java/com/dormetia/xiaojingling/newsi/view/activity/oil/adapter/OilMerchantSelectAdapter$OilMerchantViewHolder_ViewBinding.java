/*
 * Binds the merchant row's title, selection icon and divider views to the holder by resource id
 * and clears them on unbind. The lookups run in the constructor, and a binding object can be
 * unbound only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilMerchantSelectAdapter$OilMerchantViewHolder_ViewBinding implements Unbinder {
  private OilMerchantSelectAdapter.OilMerchantViewHolder target;

  public OilMerchantSelectAdapter$OilMerchantViewHolder_ViewBinding(
      OilMerchantSelectAdapter.OilMerchantViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.oil_dialog_select_title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.oil_dialog_select_img, "field 'img'", ImageView.class);
    // The divider is looked up as a plain View because only its visibility is used; a missing id
    // makes the lookup fail.
    target.line = Utils.findRequiredView(source, R.id.oil_dialog_select_line, "field 'line'");
  }

  @Override
  public void unbind() {
    OilMerchantSelectAdapter.OilMerchantViewHolder target = this.target;
    // The first unbind nulls target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.line = null;
  }
}
