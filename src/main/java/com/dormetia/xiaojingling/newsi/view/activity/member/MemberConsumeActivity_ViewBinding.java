/*
 * Connects MemberConsumeActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view, casts it to the field's type, and attaches debouncing
 * click listeners that all forward the clicked view to onViewClicked. The three clickable views
 * are kept in fields so unbind can later detach their listeners and drop every reference; a second
 * unbind then throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;

public class MemberConsumeActivity_ViewBinding implements Unbinder {
  private MemberConsumeActivity target;

  private View view2131299135;

  private View view2131297123;

  private View view2131296554;

  /**
   * Looks every view up under the activity's window decor view.
   */
  public MemberConsumeActivity_ViewBinding(MemberConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberConsumeActivity_ViewBinding(final MemberConsumeActivity target, View source) {
    this.target = target;

    View view;
    target.etConsumAmount = Utils.findRequiredViewAsType(source, R.id.et_consumAmount, "field 'etConsumAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // tv_notice both fills a field and takes clicks, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131299135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iiv_merchant, "field 'iivMerchant' and method 'onViewClicked'");
    target.iivMerchant = Utils.castView(view, R.id.iiv_merchant, "field 'iivMerchant'", IconItemView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    // The OK button has no field; it is looked up only to route its clicks.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberConsumeActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching the cleared
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsumAmount = null;
    target.etRemark = null;
    target.tvNotice = null;
    target.iivMerchant = null;
    target.vTopLine = null;

    // Detaching the listeners means these views no longer hold the activity through their
    // handlers.
    view2131299135.setOnClickListener(null);
    view2131299135 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
