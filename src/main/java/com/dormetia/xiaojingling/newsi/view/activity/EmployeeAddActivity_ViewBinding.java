/*
 * Connects EmployeeAddActivity's fields to views found in a root view and routes clicks from
 * btn_ok, et_sex and rl_sex to its single onViewClicked, each through its own debouncing listener.
 * Each field is fetched with a required lookup that fails with an error naming the field if the id
 * is absent or has another type. unbind nulls every bound field and detaches the three listeners,
 * and it can only succeed once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class EmployeeAddActivity_ViewBinding implements Unbinder {
  private EmployeeAddActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners; rl_sex has no field
   * in the activity, so rlSexView is its only stored reference.
   */
  private View btnOkView;

  private View etSexView;

  private View rlSexView;

  public EmployeeAddActivity_ViewBinding(EmployeeAddActivity target) {
    // Uses the activity's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeAddActivity_ViewBinding(final EmployeeAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // One lookup serves both the btnOk field and its click listener; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    // The debouncing listener lets only the first of several rapid clicks through, which limits
    // repeated submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.iivRole = Utils.findRequiredViewAsType(source, R.id.iiv_role, "field 'iivRole'", IconItemView.class);
    target.iivSex = Utils.findRequiredViewAsType(source, R.id.iiv_sex, "field 'iivSex'", IconItemView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    // etSex is both a field and a click target, so its view goes through the same lookup-then-cast
    // steps as btn_ok.
    view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onViewClicked'");
    target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", EditText.class);
    etSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click binding; onViewClicked handles rl_sex the same way as et_sex.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeAddActivity target = this.target;
    // A second unbind throws here because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.btnOk = null;
    target.etName = null;
    target.iivRole = null;
    target.iivSex = null;
    target.etPhone = null;
    target.tvLoginName = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.etSex = null;

    // Detaching the listeners drops their references to the activity, and then the stored views
    // are released.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    etSexView.setOnClickListener(null);
    etSexView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
  }
}
