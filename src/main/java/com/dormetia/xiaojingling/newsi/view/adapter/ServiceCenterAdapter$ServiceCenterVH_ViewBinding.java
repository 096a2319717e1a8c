/*
 * Wires the three views of a ServiceCenterAdapter.ServiceCenterVH to the children of its row view
 * and later lets go of them. The constructor looks each view up by id and checks its type, and
 * unbind reverses this by nulling all three fields and the target.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ServiceCenterAdapter$ServiceCenterVH_ViewBinding implements Unbinder {
  private ServiceCenterAdapter.ServiceCenterVH target;

  public ServiceCenterAdapter$ServiceCenterVH_ViewBinding(ServiceCenterAdapter.ServiceCenterVH target,
      View source) {
    this.target = target;

    target.ivServiceCenter = Utils.findRequiredViewAsType(source, R.id.iv_service_center, "field 'ivServiceCenter'", ImageView.class);
    target.tvNameServiceCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_service_center, "field 'tvNameServiceCenter'", TextView.class);
    target.tvContentServiceCenter = Utils.findRequiredViewAsType(source, R.id.tv_content_service_center, "field 'tvContentServiceCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCenterAdapter.ServiceCenterVH target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceCenter = null;
    target.tvNameServiceCenter = null;
    target.tvContentServiceCenter = null;
  }
}
