/*
 * Connects MemberCrowdEditActivity's fields to its layout. The constructor finds and casts each
 * required view. Only the save button also gets a debouncing click listener, which calls the
 * no-argument onViewClicked. unbind clears every field and that listener, and throws if called
 * again.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evtevex.titleview.TitleView;

public class MemberCrowdEditActivity_ViewBinding implements Unbinder {
  private MemberCrowdEditActivity target;

  private View view2131296572;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public MemberCrowdEditActivity_ViewBinding(MemberCrowdEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCrowdEditActivity_ViewBinding(final MemberCrowdEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // btn_save backs both a field and the click method, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    // Kept so unbind can remove the listener; the other views need no such field because they take
    // no clicks.
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLabelInfo = Utils.findRequiredViewAsType(source, R.id.tv_label_info, "field 'tvLabelInfo'", TextView.class);
    target.ivLabelAuto = Utils.findRequiredViewAsType(source, R.id.iv_label_auto, "field 'ivLabelAuto'", ImageView.class);
    target.tvLabelAuto = Utils.findRequiredViewAsType(source, R.id.tv_label_auto, "field 'tvLabelAuto'", TextView.class);
    target.tflLayoutAudo = Utils.findRequiredViewAsType(source, R.id.tfl_layout_audo, "field 'tflLayoutAudo'", TagFlowLayout.class);
    target.ivLabelSelf = Utils.findRequiredViewAsType(source, R.id.iv_label_self, "field 'ivLabelSelf'", ImageView.class);
    target.tvLabelSelf = Utils.findRequiredViewAsType(source, R.id.tv_label_self, "field 'tvLabelSelf'", TextView.class);
    target.tflLayoutSelf = Utils.findRequiredViewAsType(source, R.id.tfl_layout_self, "field 'tflLayoutSelf'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    MemberCrowdEditActivity target = this.target;
    // A null target means unbind already ran; clearing it before the fields makes any repeat call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.btnSave = null;
    target.tvLabelInfo = null;
    target.ivLabelAuto = null;
    target.tvLabelAuto = null;
    target.tflLayoutAudo = null;
    target.ivLabelSelf = null;
    target.tvLabelSelf = null;
    target.tflLayoutSelf = null;

    // Removing the listener stops the save button from holding the activity after unbind.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
