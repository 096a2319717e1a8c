/*
 * Generated ButterKnife binder that finds StaffMerchantFragment's five views in the inflated
 * layout and assigns them to its fields. It routes clicks on the OK, select-all and remark views
 * to onViewClicked. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears every reference and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class StaffMerchantFragment_ViewBinding implements Unbinder {
  private StaffMerchantFragment target;

  /**
   * One field per clickable view, held only so unbind can remove the listener set on it.
   */
  private View view2131298427;

  private View view2131296801;

  private View view2131299304;

  public StaffMerchantFragment_ViewBinding(final StaffMerchantFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // missing or the view has the wrong type, naming the field in the message.
    target.staffRecycle = Utils.findRequiredViewAsType(source, R.id.dialog_staff_list, "field 'staffRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_staff_ok, "field 'okButton' and method 'onViewClicked'");
    target.okButton = Utils.castView(view, R.id.dialog_staff_ok, "field 'okButton'", Button.class);
    view2131296801 = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, which limits rapid double taps on OK.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_staff_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onViewClicked'");
    target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", Button.class);
    view2131298427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onViewClicked'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view2131299304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffMerchantFragment target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffRecycle = null;
    target.okButton = null;
    target.title = null;
    target.select_all = null;
    target.tv_remark = null;

    // Removing the listeners drops their reference to target, so the view tree no longer holds the
    // fragment.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131298427.setOnClickListener(null);
    view2131298427 = null;
    view2131299304.setOnClickListener(null);
    view2131299304 = null;
  }
}
