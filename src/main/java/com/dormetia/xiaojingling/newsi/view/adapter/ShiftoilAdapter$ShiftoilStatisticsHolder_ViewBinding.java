/*
 * Connects the holder of ShiftoilAdapter rows to its tv_name, tv_count, tv_money and item_bg
 * views, and releases them later. ButterKnife.bind in the holder constructor reaches this class by
 * name. unbind nulls the same four fields and is allowed once.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftoilAdapter$ShiftoilStatisticsHolder_ViewBinding implements Unbinder {
  private ShiftoilAdapter.ShiftoilStatisticsHolder target;

  public ShiftoilAdapter$ShiftoilStatisticsHolder_ViewBinding(ShiftoilAdapter.ShiftoilStatisticsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // requested class. The "field" text only labels that failure.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShiftoilAdapter.ShiftoilStatisticsHolder target = this.target;
    // Once target is cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_count = null;
    target.tv_money = null;
    target.item_bg = null;
  }
}
