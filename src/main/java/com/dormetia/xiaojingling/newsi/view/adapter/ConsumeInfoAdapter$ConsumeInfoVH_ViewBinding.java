/*
 * Lets ButterKnife bind and clear the four TextViews of ConsumeInfoAdapter.ConsumeInfoVH. The
 * constructor looks up name, username, no and time in the source view, and unbind sets each field
 * back to null.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ConsumeInfoAdapter$ConsumeInfoVH_ViewBinding implements Unbinder {
  private ConsumeInfoAdapter.ConsumeInfoVH target;

  public ConsumeInfoAdapter$ConsumeInfoVH_ViewBinding(ConsumeInfoAdapter.ConsumeInfoVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the view or the view has another
    // type, so the item view has to contain all four TextViews.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumeInfoAdapter.ConsumeInfoVH target = this.target;
    // unbind works once; after that target is null and a further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.username = null;
    target.no = null;
    target.time = null;
  }
}
