/*
 * Connects ShopCodeActivity's title and tab-switch fields to views found by id, and sends both the
 * save and the copy button to the single onViewClicked handler, which tells them apart by view id.
 * The button views are kept so that unbind can detach their listeners and clear every field it
 * set.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.titleview.TitleView;

public class ShopCodeActivity_ViewBinding implements Unbinder {
  private ShopCodeActivity target;

  private View btnSaveView;
  private View btnCopyView;

  public ShopCodeActivity_ViewBinding(ShopCodeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCodeActivity_ViewBinding(final ShopCodeActivity target, View source) {
    this.target = target;

    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.stlQrCodeSwitch = Utils.findRequiredViewAsType(source, R.id.stl_qr_code_switch, "field 'stlQrCodeSwitch'", SegmentTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap saves or copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCodeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.stlQrCodeSwitch = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
