/*
 * Finds the card-number, price, divider and background views of a
 * GitCardTypeListAdapter.viewHolder in the row view and stores them in the holder's fields.
 * unbind() clears those same references once and throws if it is called again.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GitCardTypeListAdapter$viewHolder_ViewBinding implements Unbinder {
  private GitCardTypeListAdapter.viewHolder target;

  public GitCardTypeListAdapter$viewHolder_ViewBinding(GitCardTypeListAdapter.viewHolder target,
      View source) {
    this.target = target;

    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.tv_card_price = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tv_card_price'", TextView.class);
    // The divider is fetched as a plain View, with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GitCardTypeListAdapter.viewHolder target = this.target;
    // A null target means unbind() has already run, so the call fails before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_card_no = null;
    target.tv_card_price = null;
    target.line = null;
    target.item_bg = null;
  }
}
