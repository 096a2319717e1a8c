/*
 * Links the three views of an OilTypeCardAdapter.OilTypeCardHolder. The constructor looks each one
 * up by id in source, checks its class and writes it into the holder. unbind clears those fields
 * and the target, so a repeated unbind throws.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilTypeCardAdapter$OilTypeCardHolder_ViewBinding implements Unbinder {
  private OilTypeCardAdapter.OilTypeCardHolder target;

  public OilTypeCardAdapter$OilTypeCardHolder_ViewBinding(OilTypeCardAdapter.OilTypeCardHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw; the quoted string names
    // the field in that message.
    target.iv_card_type = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'iv_card_type'", ImageView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_card_balance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tv_card_balance'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can be nulled after this.target has been reset.
    OilTypeCardAdapter.OilTypeCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_card_type = null;
    target.tv_card_name = null;
    target.tv_card_balance = null;
  }
}
