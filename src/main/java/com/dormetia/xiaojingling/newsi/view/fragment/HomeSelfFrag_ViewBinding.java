/*
 * Connects HomeSelfFrag's annotated fields to views in its inflated layout and sends clicks from
 * thirteen views to its onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type. For each clickable view it keeps the view in a private field and sets a
 * debouncing listener. unbind uses those kept views to remove the listeners, then nulls the
 * fragment's view fields and its own, and it may run only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Keeps the fragment and every clicked view, so unbind can detach exactly the listeners this
 * constructor attached.
 */
public class HomeSelfFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomeSelfFrag target;

  /**
   * Clicked views are kept here because some, such as the print, member, code, equipment and self
   * setting rows, have no fragment field through which unbind could reach them.
   */
  private View viewTvNumber;

  private View viewIvAdvertisement;

  private View viewIvCallServicePhone;

  private View viewRlBorrowMoney;

  private View viewRlEmployeeManage;

  private View viewRlSettlementQuery;

  private View viewLlNoticeSetting;

  private View viewRlStoreManage;

  private View viewLlPrintSetting;

  private View viewLlMemberSetting;

  private View viewLlCodeSetting;

  private View viewRlEquipmentManage;

  private View viewLlSelfSetting;

  /**
   * source is the root view searched for every id. Each lookup is required, so a missing id or a
   * view of the wrong type fails during construction with a message naming the field or method
   * involved.
   */
  public HomeSelfFrag_ViewBinding(final HomeSelfFrag target, View source) {
    this.target = target;

    // Reused for each clickable lookup to carry the found view through find, cast, storing and
    // listener setup.
    View view;
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the fragment
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number' and method 'onViewClicked'");
    target.tv_number = Utils.castView(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    viewTvNumber = view;
    // DebouncingOnClickListener drops a click that comes while an earlier click from any debounced
    // view is still pending. It forwards the clicked view to onViewClicked, whose switch on the id
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'iv_advertisement' and method 'onViewClicked'");
    target.iv_advertisement = Utils.castView(view, R.id.iv_advertisement, "field 'iv_advertisement'", ImageView.class);
    viewIvAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_service_phone, "field 'iv_call_service_phone' and method 'onViewClicked'");
    target.iv_call_service_phone = Utils.castView(view, R.id.iv_call_service_phone, "field 'iv_call_service_phone'", ImageView.class);
    viewIvCallServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_borrow_money, "field 'rl_borrow_money' and method 'onViewClicked'");
    target.rl_borrow_money = Utils.castView(view, R.id.rl_borrow_money, "field 'rl_borrow_money'", RelativeLayout.class);
    viewRlBorrowMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_employee_manage, "field 'rl_employee_manage' and method 'onViewClicked'");
    target.rl_employee_manage = Utils.castView(view, R.id.rl_employee_manage, "field 'rl_employee_manage'", RelativeLayout.class);
    viewRlEmployeeManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settlement_query, "field 'rl_settlement_query' and method 'onViewClicked'");
    target.rl_settlement_query = Utils.castView(view, R.id.rl_settlement_query, "field 'rl_settlement_query'", RelativeLayout.class);
    viewRlSettlementQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_setting, "field 'll_notice_setting' and method 'onViewClicked'");
    target.ll_notice_setting = Utils.castView(view, R.id.ll_notice_setting, "field 'll_notice_setting'", LinearLayout.class);
    viewLlNoticeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_manage, "field 'rl_store_manage' and method 'onViewClicked'");
    target.rl_store_manage = Utils.castView(view, R.id.rl_store_manage, "field 'rl_store_manage'", RelativeLayout.class);
    viewRlStoreManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handler, so they are only looked up and cast into their
    // fields.
    target.rl_call_phone = Utils.findRequiredViewAsType(source, R.id.rl_call_phone, "field 'rl_call_phone'", RelativeLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.ll_manager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    // Click-only ids: there is no fragment field, only the kept view and its listener.
    view = Utils.findRequiredView(source, R.id.ll_print_setting, "method 'onViewClicked'");
    viewLlPrintSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_setting, "method 'onViewClicked'");
    viewLlMemberSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code_setting, "method 'onViewClicked'");
    viewLlCodeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_equipment_manage, "method 'onViewClicked'");
    viewRlEquipmentManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_setting, "method 'onViewClicked'");
    viewLlSelfSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the null check and the clearing below act on one
    // reference; a second call finds null and throws.
    HomeSelfFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of these views; code in the fragment that runs after
    // unbind must not use them.
    target.tv_user_name = null;
    target.tv_role = null;
    target.tv_number = null;
    target.iv_head = null;
    target.iv_advertisement = null;
    target.tv_service_name = null;
    target.service_type = null;
    target.iv_call_service_phone = null;
    target.rl_borrow_money = null;
    target.rl_employee_manage = null;
    target.rl_settlement_query = null;
    target.ll_notice_setting = null;
    target.rl_store_manage = null;
    target.rl_call_phone = null;
    target.rl_empty = null;
    target.ll_manager = null;

    // Each listener is removed before the kept view is dropped, so the views no longer call back
    // into a fragment whose fields are cleared.
    viewTvNumber.setOnClickListener(null);
    viewTvNumber = null;
    viewIvAdvertisement.setOnClickListener(null);
    viewIvAdvertisement = null;
    viewIvCallServicePhone.setOnClickListener(null);
    viewIvCallServicePhone = null;
    viewRlBorrowMoney.setOnClickListener(null);
    viewRlBorrowMoney = null;
    viewRlEmployeeManage.setOnClickListener(null);
    viewRlEmployeeManage = null;
    viewRlSettlementQuery.setOnClickListener(null);
    viewRlSettlementQuery = null;
    viewLlNoticeSetting.setOnClickListener(null);
    viewLlNoticeSetting = null;
    viewRlStoreManage.setOnClickListener(null);
    viewRlStoreManage = null;
    viewLlPrintSetting.setOnClickListener(null);
    viewLlPrintSetting = null;
    viewLlMemberSetting.setOnClickListener(null);
    viewLlMemberSetting = null;
    viewLlCodeSetting.setOnClickListener(null);
    viewLlCodeSetting = null;
    viewRlEquipmentManage.setOnClickListener(null);
    viewRlEquipmentManage = null;
    viewLlSelfSetting.setOnClickListener(null);
    viewLlSelfSetting = null;
  }
}
