/*
 * Binds the printer-settings views of a Network2PosPrinterFragment from a source layout and wires
 * five of them to the fragment's single onViewClicked handler. The constructor looks each view up
 * by id and casts it to the field's type. For each clickable view it also installs a debouncing
 * listener and keeps the view in a private field. unbind later nulls every fragment field and uses
 * those kept views to remove the listeners. It therefore relies on the constructor having run, and
 * it may be called only once.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.widget.ClearEditText;

public final class Network2PosPrinterFragment_ViewBinding implements Unbinder {
  private Network2PosPrinterFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners after the fragment's
   * own fields are cleared.
   */
  private View printContentView;

  private View sumCountView;

  private View checkIpView;

  private View checkIp2View;

  private View confirmView;

  public Network2PosPrinterFragment_ViewBinding(final Network2PosPrinterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split so the same View object can be both assigned to the
    // field and given a click listener; the message names both bindings for the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tvView_print_content, "field 'tvViewPrintContext' and method 'onViewClicked'");
    target.tvViewPrintContext = Utils.castView(view, R.id.tvView_print_content, "field 'tvViewPrintContext'", TextView.class);
    printContentView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession; every clickable view
    // here calls the same onViewClicked, which has to tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are looked up and type-checked in one step.
    target.switchPrintState = Utils.findRequiredViewAsType(source, R.id.switch_print_state, "field 'switchPrintState'", CheckBox.class);
    target.layoutViewPrintSumContext = Utils.findRequiredViewAsType(source, R.id.layoutView_print_sum_content, "field 'layoutViewPrintSumContext'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutView_print_sum_count, "field 'layoutViewPrintSumCount' and method 'onViewClicked'");
    target.layoutViewPrintSumCount = Utils.castView(view, R.id.layoutView_print_sum_count, "field 'layoutViewPrintSumCount'", LinearLayout.class);
    sumCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvViewPrintSumCount = Utils.findRequiredViewAsType(source, R.id.tvView_print_count, "field 'tvViewPrintSumCount'", TextView.class);
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", ClearEditText.class);
    target.layoutViewIpSetting = Utils.findRequiredViewAsType(source, R.id.layoutView_ip_setting, "field 'layoutViewIpSetting'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_check_ip, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check_ip, "field 'btnCheck'", Button.class);
    checkIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_ip2, "field 'btnCheck2' and method 'onViewClicked'");
    target.btnCheck2 = Utils.castView(view, R.id.btn_check_ip2, "field 'btnCheck2'", Button.class);
    checkIp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Network2PosPrinterFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvViewPrintContext = null;
    target.switchPrintState = null;
    target.layoutViewPrintSumContext = null;
    target.layoutViewPrintSumCount = null;
    target.tvViewPrintSumCount = null;
    target.etIp = null;
    target.layoutViewIpSetting = null;
    target.etName = null;
    target.btnCheck = null;
    target.btnCheck2 = null;
    target.btnConfirm = null;

    // Removing the listeners releases the anonymous classes that capture target, so the fragment
    // is no longer reachable from these views.
    printContentView.setOnClickListener(null);
    printContentView = null;
    sumCountView.setOnClickListener(null);
    sumCountView = null;
    checkIpView.setOnClickListener(null);
    checkIpView = null;
    checkIp2View.setOnClickListener(null);
    checkIp2View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
