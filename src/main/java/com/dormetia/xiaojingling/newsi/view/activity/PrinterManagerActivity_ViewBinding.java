/*
 * Binds the printer manager screen's title view and list to the activity and sends clicks on the
 * add-printer view to its onViewClicked. The binding works like the other view bindings: the
 * constructor finds views by id and attaches one debouncing listener, and unbind nulls the fields
 * and detaches that listener.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public final class PrinterManagerActivity_ViewBinding implements Unbinder {
  private PrinterManagerActivity target;

  private View btnAddPrintView;

  public PrinterManagerActivity_ViewBinding(PrinterManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if any id is missing from source or a view has the wrong type.
   */
  public PrinterManagerActivity_ViewBinding(final PrinterManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleViewPrinterManagerTitle = Utils.findRequiredViewAsType(source, R.id.titleView_printer_manager_title, "field 'titleViewPrinterManagerTitle'", TitleView.class);
    target.rvViewPrintmanager = Utils.findRequiredViewAsType(source, R.id.rvView_printmanager, "field 'rvViewPrintmanager'", RecyclerView.class);
    // No activity field takes this view, so it is kept only in btnAddPrintView for unbind.
    view = Utils.findRequiredView(source, R.id.btnView_add_print, "method 'onViewClicked'");
    btnAddPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrinterManagerActivity target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleViewPrinterManagerTitle = null;
    target.rvViewPrintmanager = null;

    btnAddPrintView.setOnClickListener(null);
    btnAddPrintView = null;
  }
}
