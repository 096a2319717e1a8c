/*
 * Binds ShiftBatchDialog's title bar, staff list and confirm button to its layout, and sends
 * confirm taps to onViewClicked through a debouncing listener. The button lookup serves both the
 * field and the click target, so a missing view fails with a message naming both. unbind nulls the
 * three fields and detaches the listener, and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class ShiftBatchDialog_ViewBinding implements Unbinder {
  private ShiftBatchDialog target;

  /**
   * Held so unbind can detach the confirm button's listener.
   */
  private View view7f090221;

  public ShiftBatchDialog_ViewBinding(final ShiftBatchDialog target, View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.staffRecycle = Utils.findRequiredViewAsType(source, R.id.dialog_staff_list, "field 'staffRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_staff_ok, "field 'okButton' and method 'onViewClicked'");
    target.okButton = Utils.castView(view, R.id.dialog_staff_ok, "field 'okButton'", Button.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShiftBatchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.staffRecycle = null;
    target.okButton = null;

    view7f090221.setOnClickListener(null);
    view7f090221 = null;
  }
}
