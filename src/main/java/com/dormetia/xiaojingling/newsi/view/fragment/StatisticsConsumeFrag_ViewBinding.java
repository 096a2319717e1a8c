/*
 * Binds the dropdown menu and the segmented tab bar from the fragment's view into its fields, and
 * clears them again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.dropdown.DropdownMenu;
import com.evtevex.tablayout.SegmentTabLayout;

public class StatisticsConsumeFrag_ViewBinding implements Unbinder {
  private StatisticsConsumeFrag target;

  public StatisticsConsumeFrag_ViewBinding(StatisticsConsumeFrag target, View source) {
    this.target = target;

    // Throws if either view is missing or of another type, using the field name in the message.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropdownMenu.class);
    target.stTablayout = Utils.findRequiredViewAsType(source, R.id.st_tablayout, "field 'stTablayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsConsumeFrag target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.stTablayout = null;
  }
}
