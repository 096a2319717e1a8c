/*
 * ButterKnife binding for HomeFrag. The constructor finds the home screen's views in the inflated
 * source view, stores 21 of them in HomeFrag's fields, and attaches click listeners to seven
 * views, all routed to the fragment's one onViewClicked(View) handler. Those seven views are also
 * kept in this object's own fields, so unbind can detach their listeners after clearing the
 * fragment's fields. unbind may run only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;

public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  /**
   * Each clickable view is cached here because its listener captures target. unbind uses these
   * references to detach the listeners, including the one on the search icon, which has no field
   * in HomeFrag.
   */
  private View tvTopTodayView;

  private View tvHomeMoneyView;

  private View tvHomePreAuthorizationView;

  private View tvHomeVerificationView;

  private View tvMarketingActivitiesView;

  private View rlSwitchNewView;

  private View ivMemberSearchView;

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first, so one reference can be cast
    // into the field, cached, and given a listener.
    View view;
    target.rvHomeOptions = Utils.findRequiredViewAsType(source, R.id.rv_home_options, "field 'rvHomeOptions'", RecyclerView.class);
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", RelativeLayout.class);
    target.iv_sht_icon = Utils.findRequiredViewAsType(source, R.id.iv_sht_icon, "field 'iv_sht_icon'", ImageView.class);
    target.iv_merchant_name = Utils.findRequiredViewAsType(source, R.id.iv_merchant_name, "field 'iv_merchant_name'", TextView.class);
    target.llBtnOptions = Utils.findRequiredViewAsType(source, R.id.ll_btn_options, "field 'llBtnOptions'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTodayOrderCnt = Utils.findRequiredViewAsType(source, R.id.tv_todayOrderCnt, "field 'tvTodayOrderCnt'", TextView.class);
    target.tvTodayTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_todayTradeAmt, "field 'tvTodayTradeAmt'", TextView.class);
    // The description names both the field and the method, so the error thrown for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_top_today, "field 'tvTopToday' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.tvTopToday = Utils.castView(view, R.id.tv_top_today, "field 'tvTopToday'", TextView.class);
    tvTopTodayView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. doClick passes the
    // clicked view on, so a single handler serves all seven sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llHeadContent = Utils.findRequiredViewAsType(source, R.id.ll_head_content, "field 'llHeadContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_money, "field 'tvHomeMoney' and method 'onViewClicked'");
    // The expected class here is LinearLayout, and castView checks it against the view the layout
    // declares under this id.
    target.tvHomeMoney = Utils.castView(view, R.id.tv_home_money, "field 'tvHomeMoney'", LinearLayout.class);
    tvHomeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above. Each clickable view gets its own listener instance, and every one
    // calls the same handler.
    view = Utils.findRequiredView(source, R.id.tv_home_pre_authorization, "field 'tvHomePreAuthorization' and method 'onViewClicked'");
    target.tvHomePreAuthorization = Utils.castView(view, R.id.tv_home_pre_authorization, "field 'tvHomePreAuthorization'", LinearLayout.class);
    tvHomePreAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_verification, "field 'tvHomeVerification' and method 'onViewClicked'");
    target.tvHomeVerification = Utils.castView(view, R.id.tv_home_verification, "field 'tvHomeVerification'", LinearLayout.class);
    tvHomeVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing_activities, "field 'tvMarketingActivities' and method 'onViewClicked'");
    target.tvMarketingActivities = Utils.castView(view, R.id.tv_marketing_activities, "field 'tvMarketingActivities'", LinearLayout.class);
    tvMarketingActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener only fill the fragment's fields.
    target.rlBgImage = Utils.findRequiredViewAsType(source, R.id.rl_bg_image, "field 'rlBgImage'", RelativeLayout.class);
    target.llTodayContent = Utils.findRequiredViewAsType(source, R.id.ll_today_content, "field 'llTodayContent'", LinearLayout.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.ctlTablayout = Utils.findRequiredViewAsType(source, R.id.ctl_tablayout, "field 'ctlTablayout'", CommonTabLayout.class);
    target.fl_pager_content = Utils.findRequiredViewAsType(source, R.id.fl_pager_content, "field 'fl_pager_content'", FrameLayout.class);
    // Bound both to a field and to the shared click handler, like the views above.
    view = Utils.findRequiredView(source, R.id.rl_switch_new, "field 'rl_switch_new' and method 'onViewClicked'");
    target.rl_switch_new = Utils.castView(view, R.id.rl_switch_new, "field 'rl_switch_new'", RelativeLayout.class);
    rlSwitchNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound for this id, with no HomeFrag field. After this the view is
    // reachable here only through ivMemberSearchView.
    view = Utils.findRequiredView(source, R.id.iv_member_search, "method 'onViewClicked'");
    ivMemberSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: it clears the fragment's fields first, then detaches the seven
   * listeners and drops the cached views.
   */
  @Override
  public void unbind() {
    HomeFrag target = this.target;
    // Clearing target before any other work makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 21 assignments match the 21 fields set in the constructor.
    target.rvHomeOptions = null;
    target.titleCommon = null;
    target.iv_sht_icon = null;
    target.iv_merchant_name = null;
    target.llBtnOptions = null;
    target.tvCount = null;
    target.tvTodayOrderCnt = null;
    target.tvTodayTradeAmt = null;
    target.tvTopToday = null;
    target.llTop = null;
    target.llHeadContent = null;
    target.tvHomeMoney = null;
    target.tvHomePreAuthorization = null;
    target.tvHomeVerification = null;
    target.tvMarketingActivities = null;
    target.rlBgImage = null;
    target.llTodayContent = null;
    target.iv_collect = null;
    target.ctlTablayout = null;
    target.fl_pager_content = null;
    target.rl_switch_new = null;

    // The constructor always sets all seven cached views, so they are non-null here. Removing each
    // listener drops that view's reference to the fragment through the captured target, so a view
    // kept elsewhere does not also keep HomeFrag reachable.
    tvTopTodayView.setOnClickListener(null);
    tvTopTodayView = null;
    tvHomeMoneyView.setOnClickListener(null);
    tvHomeMoneyView = null;
    tvHomePreAuthorizationView.setOnClickListener(null);
    tvHomePreAuthorizationView = null;
    tvHomeVerificationView.setOnClickListener(null);
    tvHomeVerificationView = null;
    tvMarketingActivitiesView.setOnClickListener(null);
    tvMarketingActivitiesView = null;
    rlSwitchNewView.setOnClickListener(null);
    rlSwitchNewView = null;
    ivMemberSearchView.setOnClickListener(null);
    ivMemberSearchView = null;
  }
}
