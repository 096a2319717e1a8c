/*
 * Binds the icon, name and description views of MyDeviceAdapter.MyDeviceVH from the row view and
 * clears them in unbind. unbind drops the holder first, so a second call throws
 * IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MyDeviceAdapter$MyDeviceVH_ViewBinding implements Unbinder {
  private MyDeviceAdapter.MyDeviceVH target;

  public MyDeviceAdapter$MyDeviceVH_ViewBinding(MyDeviceAdapter.MyDeviceVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the holder's fields
    // are non-null once construction ends.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDeviceAdapter.MyDeviceVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;
  }
}
