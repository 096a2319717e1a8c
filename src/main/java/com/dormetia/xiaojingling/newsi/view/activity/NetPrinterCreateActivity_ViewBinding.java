/*
 * Wires NetPrinterCreateActivity's six bound views into its fields and routes clicks on the count
 * text, check button and confirm button to its onViewClicked. The three clickable views are also
 * kept here so that unbind can detach their listeners after clearing the activity's fields. unbind
 * works once and throws on a second call.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.ClearEditText;

public class NetPrinterCreateActivity_ViewBinding implements Unbinder {
  private NetPrinterCreateActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View tvCountView;
  private View btnCheckView;
  private View btnConfirmView;

  public NetPrinterCreateActivity_ViewBinding(NetPrinterCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetPrinterCreateActivity_ViewBinding(final NetPrinterCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field if the layout lacks the id, and
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", ClearEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NetPrinterCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tvCount = null;
    target.etIp = null;
    target.etName = null;
    target.titleCommon = null;
    target.btnCheck = null;
    target.btnConfirm = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
