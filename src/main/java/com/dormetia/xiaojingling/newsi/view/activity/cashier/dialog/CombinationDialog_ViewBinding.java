/*
 * Connects CombinationDialog to its layout. It looks up the amount field, the confirm key, key 1
 * and the payment name label as fields. It also sends clicks on all 14 ids listed on onClick to
 * that method, keeping each click view in its own field so unbind can remove its listener. A
 * lookup throws if an id is missing or a view has the wrong type, so the layout must carry every
 * one of these ids. unbind can run once and leaves the dialog's bound fields null.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.widget.NoInputEditText;

public class CombinationDialog_ViewBinding implements Unbinder {
  private CombinationDialog target;

  /**
   * These views are held only so unbind can detach their listeners; keys 2 to 9, 0, the dot,
   * delete and close have no field in the dialog.
   */
  private View tv1View;

  private View tvConfirmView;

  private View imageDeleteView;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tv6View;

  private View tv7View;

  private View tv8View;

  private View tv9View;

  private View tv0View;

  private View tvDianView;

  private View ivCloseView;

  public CombinationDialog_ViewBinding(final CombinationDialog target, View source) {
    this.target = target;

    target.idTvEdit = Utils.findRequiredViewAsType(source, R.id.id_tv_edit, "field 'idTvEdit'", NoInputEditText.class);
    View view;
    // tv_1 is both a field and a click target, so one lookup serves both: the view is found once,
    // cast to TextView for the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onClick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1View = view;
    // Each key gets its own DebouncingOnClickListener, and all of them forward to the same
    // onClick, which tells the keys apart by id or label. Rapid repeated taps are filtered before
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm is bound like tv_1: cast for the field, because the dialog's watcher changes its
    // background, and listened to for onClick.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment name label is only a field and gets no listener.
    target.tv_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tv_pay_name'", TextView.class);
    // From here on the keys are click-only: each view is stored for unbind but not cast or
    // assigned to the dialog.
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onClick'");
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "method 'onClick'");
    tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "method 'onClick'");
    tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_0, "method 'onClick'");
    tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot key goes to the same onClick; diskeyboard treats it like a digit apart from its
    // rules for the leading zero and a single dot.
    view = Utils.findRequiredView(source, R.id.tv_dian, "method 'onClick'");
    tvDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close is also routed through onClick, whose iv_close case dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CombinationDialog target = this.target;
    // target is cleared before the fields, so a second call throws instead of touching the dialog
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views that the dialog holds as fields are nulled on it.
    target.idTvEdit = null;
    target.tv_1 = null;
    target.tv_confirm = null;
    target.tv_pay_name = null;

    // Each stored view loses its listener so it stops calling into the dialog, and then its
    // reference is dropped.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    tv0View.setOnClickListener(null);
    tv0View = null;
    tvDianView.setOnClickListener(null);
    tvDianView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
