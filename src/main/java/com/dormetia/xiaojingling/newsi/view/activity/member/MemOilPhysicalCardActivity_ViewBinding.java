/*
 * Connects MemOilPhysicalCardActivity to its layout. The constructor finds the card list and the
 * add and back buttons under the root view, failing if any is missing, and sends both buttons'
 * clicks through debounced listeners to onViewClicked. unbind clears the list field and both
 * listeners, and works once per instance.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemOilPhysicalCardActivity_ViewBinding implements Unbinder {
  private MemOilPhysicalCardActivity target;

  private View view7f090627;

  private View view7f09062a;

  public MemOilPhysicalCardActivity_ViewBinding(MemOilPhysicalCardActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemOilPhysicalCardActivity_ViewBinding(final MemOilPhysicalCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleCard = Utils.findRequiredViewAsType(source, R.id.mem_oil_physical_card_list, "field 'recycleCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mem_oil_physical_card_add, "method 'onViewClicked'");
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_physical_card_back, "method 'onViewClicked'");
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemOilPhysicalCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleCard = null;

    // Detaching matters because each anonymous listener holds the activity through target.
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
  }
}
