/*
 * Looks up the views a HomeNewFrag needs inside an inflated layout and assigns them to the
 * fragment's fields. It also wires three views so that their clicks go to the fragment's
 * onViewClicked. The constructor does all of this binding at once, so it must run after the layout
 * exists and before the fragment reads any of these fields. unbind reverses the work: it nulls
 * every assigned field and removes the three click listeners, and it may be called only once per
 * instance. The three view references kept here exist only so unbind can reach the clickable views
 * later.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding holds it and calls unbind when
 * the fragment's views are torn down. A second call throws instead of silently doing nothing.
 */
public class HomeNewFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by unbind, where a null
   * value marks the bindings as already released.
   */
  private HomeNewFrag target;

  /**
   * Each clickable view is kept because unbind must remove its listener later. rl_switch_old has
   * no fragment field, so a saved reference is the only way to reach it.
   */
  private View rlTodayContentView;

  private View ivHomeRefreshView;

  private View rlSwitchOldView;

  /**
   * source is the root of the inflated layout, and each id is searched within it. If a required id
   * is absent, or its view has a different class than expected, the lookup throws, so the layout
   * and this list must stay in step.
   */
  public HomeNewFrag_ViewBinding(final HomeNewFrag target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the lookup fails, so the
    // error names the field that could not be bound.
    target.ctlTablayout = Utils.findRequiredViewAsType(source, R.id.ctl_tablayout, "field 'ctlTablayout'", CommonTabLayout.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_amount_receivable = Utils.findRequiredViewAsType(source, R.id.tv_amount_receivable, "field 'tv_amount_receivable'", TextView.class);
    target.ll_yesterday_percentage = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_percentage, "field 'll_yesterday_percentage'", LinearLayout.class);
    target.iv_yesterday_percentage = Utils.findRequiredViewAsType(source, R.id.iv_yesterday_percentage, "field 'iv_yesterday_percentage'", ImageView.class);
    target.tv_yesterday_percentage = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_percentage, "field 'tv_yesterday_percentage'", TextView.class);
    target.last_week_receivable = Utils.findRequiredViewAsType(source, R.id.last_week_receivable, "field 'last_week_receivable'", LinearLayout.class);
    target.iv_last_week_receivable = Utils.findRequiredViewAsType(source, R.id.iv_last_week_receivable, "field 'iv_last_week_receivable'", ImageView.class);
    target.tv_last_week_percentage = Utils.findRequiredViewAsType(source, R.id.tv_last_week_percentage, "field 'tv_last_week_percentage'", TextView.class);
    target.tv_valid_orders_count = Utils.findRequiredViewAsType(source, R.id.tv_valid_orders_count, "field 'tv_valid_orders_count'", TextView.class);
    target.ll_valid_orders = Utils.findRequiredViewAsType(source, R.id.ll_valid_orders, "field 'll_valid_orders'", LinearLayout.class);
    target.iv_yesterday_valid_orders = Utils.findRequiredViewAsType(source, R.id.iv_yesterday_valid_orders, "field 'iv_yesterday_valid_orders'", ImageView.class);
    target.tv_yesterday_valid_orders = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_valid_orders, "field 'tv_yesterday_valid_orders'", TextView.class);
    target.ll_last_week_valid_orders = Utils.findRequiredViewAsType(source, R.id.ll_last_week_valid_orders, "field 'll_last_week_valid_orders'", LinearLayout.class);
    target.iv_last_week_valid_orders = Utils.findRequiredViewAsType(source, R.id.iv_last_week_valid_orders, "field 'iv_last_week_valid_orders'", ImageView.class);
    target.tv_last_week_valid_orders = Utils.findRequiredViewAsType(source, R.id.tv_last_week_valid_orders, "field 'tv_last_week_valid_orders'", TextView.class);
    target.tv_amount_receipt = Utils.findRequiredViewAsType(source, R.id.tv_amount_receipt, "field 'tv_amount_receipt'", TextView.class);
    target.ll_yesterday_recepit = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_recepit, "field 'll_yesterday_recepit'", LinearLayout.class);
    target.iv_yesterday_receipt = Utils.findRequiredViewAsType(source, R.id.iv_yesterday_receipt, "field 'iv_yesterday_receipt'", ImageView.class);
    target.tv_yesterday_receipt = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_receipt, "field 'tv_yesterday_receipt'", TextView.class);
    target.ll_last_week_receipt = Utils.findRequiredViewAsType(source, R.id.ll_last_week_receipt, "field 'll_last_week_receipt'", LinearLayout.class);
    target.iv_last_week_receipt = Utils.findRequiredViewAsType(source, R.id.iv_last_week_receipt, "field 'iv_last_week_receipt'", ImageView.class);
    target.tv_last_week_receipt = Utils.findRequiredViewAsType(source, R.id.tv_last_week_receipt, "field 'tv_last_week_receipt'", TextView.class);
    target.tv_orders_count = Utils.findRequiredViewAsType(source, R.id.tv_orders_count, "field 'tv_orders_count'", TextView.class);
    target.ll_yesterday_orders_count = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_orders_count, "field 'll_yesterday_orders_count'", LinearLayout.class);
    target.iv_yesterday_orders_count = Utils.findRequiredViewAsType(source, R.id.iv_yesterday_orders_count, "field 'iv_yesterday_orders_count'", ImageView.class);
    target.tv_yesterday_orders_count = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_orders_count, "field 'tv_yesterday_orders_count'", TextView.class);
    target.ll_last_week_orders_count = Utils.findRequiredViewAsType(source, R.id.ll_last_week_orders_count, "field 'll_last_week_orders_count'", LinearLayout.class);
    target.iv_last_week_orders_count = Utils.findRequiredViewAsType(source, R.id.iv_last_week_orders_count, "field 'iv_last_week_orders_count'", ImageView.class);
    target.tv_last_week_orders_count = Utils.findRequiredViewAsType(source, R.id.tv_last_week_orders_count, "field 'tv_last_week_orders_count'", TextView.class);
    target.ll_revenue_gate = Utils.findRequiredViewAsType(source, R.id.ll_revenue_gate, "field 'll_revenue_gate'", LinearLayout.class);
    target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    target.tv_login_merchant = Utils.findRequiredViewAsType(source, R.id.tv_login_merchant, "field 'tv_login_merchant'", TextView.class);
    target.rvHomeOptions = Utils.findRequiredViewAsType(source, R.id.rv_home_options, "field 'rvHomeOptions'", RecyclerView.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same instance then serves as the field, the saved reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.rl_today_content, "field 'rl_today_content' and method 'onViewClicked'");
    target.rl_today_content = Utils.castView(view, R.id.rl_today_content, "field 'rl_today_content'", RelativeLayout.class);
    rlTodayContentView = view;
    // The debouncing listener drops rapid repeat clicks. All three clickable views send their
    // clicks to the same onViewClicked, which must tell them apart by the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_left_one = Utils.findRequiredViewAsType(source, R.id.tv_left_one, "field 'tv_left_one'", TextView.class);
    target.tv_left_two = Utils.findRequiredViewAsType(source, R.id.tv_left_two, "field 'tv_left_two'", TextView.class);
    target.tv_right_one = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tv_right_one'", TextView.class);
    target.tv_right_two = Utils.findRequiredViewAsType(source, R.id.tv_right_two, "field 'tv_right_two'", TextView.class);
    target.tv_revenue_gate_store_count = Utils.findRequiredViewAsType(source, R.id.tv_revenue_gate_store_count, "field 'tv_revenue_gate_store_count'", TextView.class);
    target.tv_not_revenue_gate_store_count = Utils.findRequiredViewAsType(source, R.id.tv_not_revenue_gate_store_count, "field 'tv_not_revenue_gate_store_count'", TextView.class);
    // Follows the same pattern as rl_today_content: one lookup supplies the field, the saved
    // reference and the forwarded click.
    view = Utils.findRequiredView(source, R.id.iv_home_refresh, "field 'iv_home_refresh' and method 'onViewClicked'");
    target.iv_home_refresh = Utils.castView(view, R.id.iv_home_refresh, "field 'iv_home_refresh'", ImageView.class);
    // Saved so that unbind can clear this listener even after the fragment's iv_home_refresh field
    // has been nulled.
    ivHomeRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    // rl_switch_old is bound only for its click and gets no fragment field. rlSwitchOldView is
    // therefore the only reference used to unhook it.
    view = Utils.findRequiredView(source, R.id.rl_switch_old, "method 'onViewClicked'");
    rlSwitchOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Order matters here: target is read into a local, and the field is cleared before anything
   * else. A repeat call then hits the null check and throws IllegalStateException instead of
   * nulling an already released fragment a second time.
   */
  @Override
  public void unbind() {
    HomeNewFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment's old view hierarchy be collected while the fragment
    // itself stays alive. Any fragment code that touches these fields after unbind sees null, so
    // such code must guard against it or run only while bound.
    target.ctlTablayout = null;
    target.iv_home = null;
    target.tv_amount_receivable = null;
    target.ll_yesterday_percentage = null;
    target.iv_yesterday_percentage = null;
    target.tv_yesterday_percentage = null;
    target.last_week_receivable = null;
    target.iv_last_week_receivable = null;
    target.tv_last_week_percentage = null;
    target.tv_valid_orders_count = null;
    target.ll_valid_orders = null;
    target.iv_yesterday_valid_orders = null;
    target.tv_yesterday_valid_orders = null;
    target.ll_last_week_valid_orders = null;
    target.iv_last_week_valid_orders = null;
    target.tv_last_week_valid_orders = null;
    target.tv_amount_receipt = null;
    target.ll_yesterday_recepit = null;
    target.iv_yesterday_receipt = null;
    target.tv_yesterday_receipt = null;
    target.ll_last_week_receipt = null;
    target.iv_last_week_receipt = null;
    target.tv_last_week_receipt = null;
    target.tv_orders_count = null;
    target.ll_yesterday_orders_count = null;
    target.iv_yesterday_orders_count = null;
    target.tv_yesterday_orders_count = null;
    target.ll_last_week_orders_count = null;
    target.iv_last_week_orders_count = null;
    target.tv_last_week_orders_count = null;
    target.ll_revenue_gate = null;
    target.tv_select_type = null;
    target.tv_login_merchant = null;
    target.rvHomeOptions = null;
    target.nested_scroll_view = null;
    target.ll_content = null;
    target.rl_today_content = null;
    target.tv_left_one = null;
    target.tv_left_two = null;
    target.tv_right_one = null;
    target.tv_right_two = null;
    target.tv_revenue_gate_store_count = null;
    target.tv_not_revenue_gate_store_count = null;
    target.iv_home_refresh = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;

    // Listeners are removed because each anonymous listener captures the fragment through the
    // final target parameter. Without this step, a view that outlives the binding would keep the
    // fragment reachable and could still call onViewClicked. The saved references are then dropped
    // as well, so this binding holds no views once unbind returns.
    rlTodayContentView.setOnClickListener(null);
    rlTodayContentView = null;
    ivHomeRefreshView.setOnClickListener(null);
    ivHomeRefreshView = null;
    rlSwitchOldView.setOnClickListener(null);
    rlSwitchOldView = null;
  }
}
