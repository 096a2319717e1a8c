/*
 * Binds the employee-details screen's views from a root view into the activity's fields, and
 * routes clicks on five of them to the activity's single onViewClicked handler. The constructor
 * looks up each view by id and fails if a view is missing or has the wrong type. It keeps the five
 * clickable views in its own fields so that unbind can later remove their listeners. unbind may
 * run only once after binding: it clears the activity's view fields and the listeners, and a
 * second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.SwitchButton;

public class EmployeeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EmployeeDetailsActivity target;

  /**
   * Held so that unbind can remove the click listener set on this view. The next four View fields
   * exist for the same reason.
   */
  private View view7f090a6c;

  private View view7f090bfa;

  private View view7f09038b;

  private View view7f090393;

  private View view7f09037f;

  @UiThread
  public EmployeeDetailsActivity_ViewBinding(EmployeeDetailsActivity target) {
    // Uses the window's decor view as the search root, so each id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailsActivity_ViewBinding(final EmployeeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // The description string is used only in the error message if the lookup or cast fails. It
    // names both the field and the click method that this view feeds.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view7f090a6c = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it is re-enabled on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view straight through, so onViewClicked must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f090bfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is filled here; this view gets no listener and so needs no field of its own
    // in this class.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iiv_role, "field 'iivRole' and method 'onViewClicked'");
    target.iivRole = Utils.castView(view, R.id.iiv_role, "field 'iivRole'", IconItemView.class);
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.sbState = Utils.findRequiredViewAsType(source, R.id.sb_state, "field 'sbState'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iiv_sex, "field 'iivSex' and method 'onViewClicked'");
    target.iivSex = Utils.castView(view, R.id.iiv_sex, "field 'iivSex'", IconItemView.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iiv_pw, "field 'iivPw' and method 'onViewClicked'");
    target.iivPw = Utils.castView(view, R.id.iiv_pw, "field 'iivPw'", IconItemView.class);
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call.
    this.target = null;

    target.titleView = null;
    target.tvDel = null;
    target.tvSave = null;
    target.llBottom = null;
    target.iivRole = null;
    target.tvState = null;
    target.sbState = null;
    target.iivSex = null;
    target.etPhone = null;
    target.etName = null;
    target.tvLoginName = null;
    target.iivPw = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping the
    // activity reachable.
    view7f090a6c.setOnClickListener(null);
    view7f090a6c = null;
    view7f090bfa.setOnClickListener(null);
    view7f090bfa = null;
    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
  }
}
