/*
 * Connects the views of the oil-price screen to the fields of AddOilPriceActivity and sends their
 * clicks back into it. The two-argument constructor looks up every view by id in the given root,
 * stores most of them in the activity's fields, and attaches debouncing click listeners. Five
 * views route to onClick: the four selection rows and the timed-price add entry. The fourteen
 * keypad keys route to onKeyBoardClick. unbind reverses this once: it clears the activity's
 * fields, detaches every listener, and refuses a second call.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.BaseTitleView;

/**
 * Implements Unbinder, so the activity can release its bound views through this one object when it
 * is torn down.
 */
public class AddOilPriceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private AddOilPriceActivity target;

  /**
   * Holds the raw view that received a listener, kept separately from the activity field so unbind
   * can detach the listener even after that field is nulled.
   */
  private View rlOilSelectView;

  private View rlAdjustedPriceView;

  private View rlAdjustTimeView;

  private View rlApplicableStoresView;

  private View oilTimedPriceAddView;

  /**
   * The keypad keys have no field on the activity, so these references are the only handle unbind
   * has for removing their listeners.
   */
  private View button7View;

  private View button8View;

  private View button9View;

  private View button4View;

  private View button5View;

  private View button6View;

  private View button1View;

  private View button2View;

  private View button3View;

  private View button0View;

  private View buttonDotView;

  private View btnCancelView;

  private View buttonCView;

  private View buttonConfirmView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise each required lookup fails with an exception.
   */
  public AddOilPriceActivity_ViewBinding(AddOilPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted description in its message,
   * if the id is absent from source. Each cast throws if the view is not of the expected class, so
   * a layout change shows up here at bind time rather than later.
   */
  public AddOilPriceActivity_ViewBinding(final AddOilPriceActivity target, View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", BaseTitleView.class);
    // The description names both the field and the handler method, so a missing view reports both
    // uses in its error.
    view = Utils.findRequiredView(source, R.id.rl_oil_select, "field 'rl_oil_select' and method 'onClick'");
    target.rl_oil_select = Utils.castView(view, R.id.rl_oil_select, "field 'rl_oil_select'", RelativeLayout.class);
    // Kept here for unbind, which detaches the listener from this same view object.
    rlOilSelectView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled. It calls doClick, which forwards the tapped view. All five views share onClick, so
    // that method has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_adjusted_price, "field 'rl_adjusted_price' and method 'onClick'");
    target.rl_adjusted_price = Utils.castView(view, R.id.rl_adjusted_price, "field 'rl_adjusted_price'", RelativeLayout.class);
    rlAdjustedPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_adjust_time, "field 'rl_adjust_time' and method 'onClick'");
    target.rl_adjust_time = Utils.castView(view, R.id.rl_adjust_time, "field 'rl_adjust_time'", RelativeLayout.class);
    rlAdjustTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applicable_stores, "field 'rl_applicable_stores' and method 'onClick'");
    target.rl_applicable_stores = Utils.castView(view, R.id.rl_applicable_stores, "field 'rl_applicable_stores'", RelativeLayout.class);
    rlApplicableStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the keyboard container, views are only displayed and get no click listener, so
    // only the field is assigned.
    target.rl_oil_price = Utils.findRequiredViewAsType(source, R.id.rl_oil_price, "field 'rl_oil_price'", RelativeLayout.class);
    target.rl_adjustment_status = Utils.findRequiredViewAsType(source, R.id.rl_adjustment_status, "field 'rl_adjustment_status'", RelativeLayout.class);
    target.tv_adjustment_status = Utils.findRequiredViewAsType(source, R.id.tv_adjustment_status, "field 'tv_adjustment_status'", TextView.class);
    target.rl_create_time = Utils.findRequiredViewAsType(source, R.id.rl_create_time, "field 'rl_create_time'", RelativeLayout.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.rl_create_operator = Utils.findRequiredViewAsType(source, R.id.rl_create_operator, "field 'rl_create_operator'", RelativeLayout.class);
    target.tv_create_operator = Utils.findRequiredViewAsType(source, R.id.tv_create_operator, "field 'tv_create_operator'", TextView.class);
    target.tv_oil_name = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tv_oil_name'", TextView.class);
    target.tv_oil_price = Utils.findRequiredViewAsType(source, R.id.tv_oil_price, "field 'tv_oil_price'", TextView.class);
    target.tv_adjusted_price = Utils.findRequiredViewAsType(source, R.id.tv_adjusted_price, "field 'tv_adjusted_price'", TextView.class);
    target.tv_adjusted_time = Utils.findRequiredViewAsType(source, R.id.tv_adjusted_time, "field 'tv_adjusted_time'", TextView.class);
    target.tv_applicable_store = Utils.findRequiredViewAsType(source, R.id.tv_applicable_store, "field 'tv_applicable_store'", TextView.class);
    // The keypad container is stored as a field, so the activity can show or hide it. The
    // individual keys inside it are wired below for clicks only.
    target.ll_key_board = Utils.findRequiredViewAsType(source, R.id.ll_key_board, "field 'll_key_board'", LinearLayout.class);
    target.rl_submit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
    // The timed-price add entry is a TextView but joins the four rows on the shared onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.oil_timed_price_add, "field 'oil_timed_price_add' and method 'onClick'");
    target.oil_timed_price_add = Utils.castView(view, R.id.oil_timed_price_add, "field 'oil_timed_price_add'", TextView.class);
    oilTimedPriceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_adjusted_create_befor = Utils.findRequiredViewAsType(source, R.id.tv_adjusted_create_befor, "field 'tv_adjusted_create_befor'", TextView.class);
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
    // The two divider lines are bound as plain View with no cast, so any view class in the layout
    // is accepted.
    target.line_adjust_time = Utils.findRequiredView(source, R.id.line_adjust_time, "field 'line_adjust_time'");
    target.line_create_operator = Utils.findRequiredView(source, R.id.line_create_operator, "field 'line_create_operator'");
    // The keypad keys are looked up only for their click. The description names just the method,
    // since no activity field receives them.
    view = Utils.findRequiredView(source, R.id.button7, "method 'onKeyBoardClick'");
    button7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every key forwards the pressed view itself, so onKeyBoardClick decides between digits,
        // dot, cancel, clear and confirm from the view's id.
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'onKeyBoardClick'");
    button8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "method 'onKeyBoardClick'");
    button9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onKeyBoardClick'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onKeyBoardClick'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onKeyBoardClick'");
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onKeyBoardClick'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onKeyBoardClick'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onKeyBoardClick'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button0, "method 'onKeyBoardClick'");
    button0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    // The dot, cancel, clear and confirm keys use the same handler as the digits instead of
    // separate methods.
    view = Utils.findRequiredView(source, R.id.buttonDot, "method 'onKeyBoardClick'");
    buttonDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onKeyBoardClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonC, "method 'onKeyBoardClick'");
    buttonCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onKeyBoardClick'");
    buttonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick(p0);
      }
    });
  }

  /**
   * Call unbind once, when the activity's views are no longer used; it leaves no view reachable
   * through either this object or the activity's bound fields.
   */
  @Override
  public void unbind() {
    AddOilPriceActivity target = this.target;
    // A second call finds target already null and throws, so the caller must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later call fails the check above even if this call is
    // still running.
    this.target = null;

    // Nulls each field the constructor assigned, all 24 of them, so the activity no longer holds
    // its views after unbinding.
    target.title_common = null;
    target.rl_oil_select = null;
    target.rl_adjusted_price = null;
    target.rl_adjust_time = null;
    target.rl_applicable_stores = null;
    target.rl_oil_price = null;
    target.rl_adjustment_status = null;
    target.tv_adjustment_status = null;
    target.rl_create_time = null;
    target.tv_create_time = null;
    target.rl_create_operator = null;
    target.tv_create_operator = null;
    target.tv_oil_name = null;
    target.tv_oil_price = null;
    target.tv_adjusted_price = null;
    target.tv_adjusted_time = null;
    target.tv_applicable_store = null;
    target.ll_key_board = null;
    target.rl_submit = null;
    target.oil_timed_price_add = null;
    target.tv_adjusted_create_befor = null;
    target.iv_save = null;
    target.line_adjust_time = null;
    target.line_create_operator = null;

    // The anonymous listeners capture the final target. Removing them from each stored view, then
    // dropping that view, breaks the link from the views back to the activity. Each view is
    // released right after its own listener is detached.
    rlOilSelectView.setOnClickListener(null);
    rlOilSelectView = null;
    rlAdjustedPriceView.setOnClickListener(null);
    rlAdjustedPriceView = null;
    rlAdjustTimeView.setOnClickListener(null);
    rlAdjustTimeView = null;
    rlApplicableStoresView.setOnClickListener(null);
    rlApplicableStoresView = null;
    oilTimedPriceAddView.setOnClickListener(null);
    oilTimedPriceAddView = null;
    button7View.setOnClickListener(null);
    button7View = null;
    button8View.setOnClickListener(null);
    button8View = null;
    button9View.setOnClickListener(null);
    button9View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button0View.setOnClickListener(null);
    button0View = null;
    buttonDotView.setOnClickListener(null);
    buttonDotView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    buttonCView.setOnClickListener(null);
    buttonCView = null;
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
  }
}
