/*
 * Binds MerberInfoFrag to its inflated layout: the constructor looks up the four views by id,
 * failing at once if one is missing or of the wrong type, and wires the btn_ok click to
 * onViewClicked through a debouncing listener that drops rapid repeat clicks. unbind clears those
 * fields and the listener, and may be called only once.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MerberInfoFrag_ViewBinding implements Unbinder {
  private MerberInfoFrag target;

  private View btnOkView;

  public MerberInfoFrag_ViewBinding(final MerberInfoFrag target, View source) {
    this.target = target;

    View view;
    target.tflLayoutAudo = Utils.findRequiredViewAsType(source, R.id.tfl_layout_audo, "field 'tflLayoutAudo'", TagFlowLayout.class);
    target.tflLayoutSelf = Utils.findRequiredViewAsType(source, R.id.tfl_layout_self, "field 'tflLayoutSelf'", TagFlowLayout.class);
    target.flContainerMember = Utils.findRequiredViewAsType(source, R.id.fl_container_member, "field 'flContainerMember'", FrameLayout.class);
    target.tvLabelSelf = Utils.findRequiredViewAsType(source, R.id.tv_label_self, "field 'tvLabelSelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener later.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MerberInfoFrag target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflLayoutAudo = null;
    target.tflLayoutSelf = null;
    target.flContainerMember = null;
    target.tvLabelSelf = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
