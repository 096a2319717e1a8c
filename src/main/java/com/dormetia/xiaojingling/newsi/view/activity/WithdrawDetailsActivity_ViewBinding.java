/*
 * Assigns WithdrawDetailsActivity's status text, four detail rows, title bar and OK button from
 * views found by id under a source view. OK clicks are forwarded to the activity's onViewClicked.
 * unbind reverses this, and only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's button field has been
   * cleared.
   */
  private View btnOkView;

  public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target) {
    // Defaults to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDetailsActivity_ViewBinding(final WithdrawDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.iivWithDrawAmount = Utils.findRequiredViewAsType(source, R.id.iiv_withDrawAmount, "field 'iivWithDrawAmount'", IconItemView.class);
    target.iivWithDrawNo = Utils.findRequiredViewAsType(source, R.id.iiv_withDrawNo, "field 'iivWithDrawNo'", IconItemView.class);
    target.iivGmtSuccess = Utils.findRequiredViewAsType(source, R.id.iiv_gmtSuccess, "field 'iivGmtSuccess'", IconItemView.class);
    target.iivWithDrawSeqNo = Utils.findRequiredViewAsType(source, R.id.iiv_withDrawSeqNo, "field 'iivWithDrawSeqNo'", IconItemView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener suppresses rapid repeat taps before passing the tapped view to
    // onViewClicked, whose switch then matches btn_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later unbind hits the check above and throws.
    this.target = null;

    target.tvState = null;
    target.iivWithDrawAmount = null;
    target.iivWithDrawNo = null;
    target.iivGmtSuccess = null;
    target.iivWithDrawSeqNo = null;
    target.titleView = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
