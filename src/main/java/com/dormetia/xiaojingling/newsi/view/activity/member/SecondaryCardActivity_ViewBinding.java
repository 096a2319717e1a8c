/*
 * Binds SecondaryCardActivity's title, card list and add-button fields to required views. By
 * default it looks them up under the activity window's decor view. unbind clears the fields and
 * throws if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class SecondaryCardActivity_ViewBinding implements Unbinder {
  private SecondaryCardActivity target;

  public SecondaryCardActivity_ViewBinding(SecondaryCardActivity target) {
    // Searches the whole window, so it has to run after the activity's layout has been set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SecondaryCardActivity_ViewBinding(SecondaryCardActivity target, View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.recycleCard = Utils.findRequiredViewAsType(source, R.id.mem_oil_physical_card_list, "field 'recycleCard'", RecyclerView.class);
    target.mem_oil_physical_card_add = Utils.findRequiredViewAsType(source, R.id.mem_oil_physical_card_add, "field 'mem_oil_physical_card_add'", Button.class);
  }

  @Override
  public void unbind() {
    SecondaryCardActivity target = this.target;
    // Target is cleared on the first unbind, so a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.recycleCard = null;
    target.mem_oil_physical_card_add = null;
  }
}
