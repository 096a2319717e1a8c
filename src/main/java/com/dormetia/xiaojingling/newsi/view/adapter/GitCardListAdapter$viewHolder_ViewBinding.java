/*
 * Looks up the icon, name, number, divider and background views of a GitCardListAdapter.viewHolder
 * by id in the row view and stores them in the holder's fields. unbind() later clears those same
 * references and throws if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GitCardListAdapter$viewHolder_ViewBinding implements Unbinder {
  private GitCardListAdapter.viewHolder target;

  public GitCardListAdapter$viewHolder_ViewBinding(GitCardListAdapter.viewHolder target,
      View source) {
    this.target = target;

    target.gift_card_icon = Utils.findRequiredViewAsType(source, R.id.gift_card_icon, "field 'gift_card_icon'", ImageView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    // The divider is fetched as a plain View, so its layout element may be of any view type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GitCardListAdapter.viewHolder target = this.target;
    // The target was cleared by an earlier unbind(), so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift_card_icon = null;
    target.tv_card_name = null;
    target.tv_card_no = null;
    target.line = null;
    target.item_bg = null;
  }
}
