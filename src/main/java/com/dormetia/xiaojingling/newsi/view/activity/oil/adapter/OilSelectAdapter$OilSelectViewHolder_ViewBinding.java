/*
 * Finds a group row's nested RecyclerView and title text by resource id and stores them on the
 * holder, then nulls them on unbind. The constructor does both lookups, and unbind can be called
 * only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilSelectAdapter$OilSelectViewHolder_ViewBinding implements Unbinder {
  private OilSelectAdapter.OilSelectViewHolder target;

  public OilSelectAdapter$OilSelectViewHolder_ViewBinding(
      OilSelectAdapter.OilSelectViewHolder target, View source) {
    this.target = target;

    // The nested list must exist in the row layout with this id and be a RecyclerView, or the
    // lookup fails naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.oil_select_item_oil, "field 'recyclerView'", RecyclerView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.oil_select_item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OilSelectAdapter.OilSelectViewHolder target = this.target;
    // target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.itemTitle = null;
  }
}
