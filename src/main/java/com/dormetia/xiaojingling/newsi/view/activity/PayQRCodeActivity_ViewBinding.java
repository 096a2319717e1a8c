/*
 * Binds PayQRCodeActivity's ivContent image view from the activity's window, or from a given root
 * view, and unbind nulls that field again so the binding can be released.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class PayQRCodeActivity_ViewBinding implements Unbinder {
  private PayQRCodeActivity target;

  public PayQRCodeActivity_ViewBinding(PayQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayQRCodeActivity_ViewBinding(PayQRCodeActivity target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayQRCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
  }
}
