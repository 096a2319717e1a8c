/*
 * Connects the views of an UpdatePhysicalCardActivity layout to the activity's fields and sends
 * clicks on seven of them to the activity's onViewClicked method. The constructor looks up each
 * view by id in the source view, and the required-lookup helpers throw if an id is missing or the
 * view is of the wrong class. The seven clickable views are also kept in this object's own fields,
 * so that unbind can later remove their listeners. unbind clears the activity's view fields first
 * and then detaches the listeners, and it may be called only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.parkingwang.keyboard.view.InputView;
import com.evtevex.titleview.TitleView;

public class UpdatePhysicalCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null on unbind, which marks the binding as spent.
   */
  private UpdatePhysicalCardActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after the activity fields are nulled.
   */
  private View memOilPhysicalCardAddView;

  private View llCardTypeView;

  private View memBindingCardViewCloseView;

  private View tvTotalConsumptionView;

  private View llMemberView;

  private View rlCardContentView;

  private View tvResettingView;

  public UpdatePhysicalCardActivity_ViewBinding(UpdatePhysicalCardActivity target) {
    // The default source is the window's decor view, so the activity must already have its content
    // view set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhysicalCardActivity_ViewBinding(final UpdatePhysicalCardActivity target,
      View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.tv_card_type_data = Utils.findRequiredViewAsType(source, R.id.tv_card_type_data, "field 'tv_card_type_data'", TextView.class);
    // Reused for each clickable view: it is found untyped first so the same reference can be cast
    // into the activity field, kept in this object, and given a listener.
    View view;
    // The lookup message names both the field and the click method, so a missing id reports both
    // uses of that view.
    view = Utils.findRequiredView(source, R.id.mem_oil_physical_card_add, "field 'mem_oil_physical_card_add' and method 'onViewClicked'");
    target.mem_oil_physical_card_add = Utils.castView(view, R.id.mem_oil_physical_card_add, "field 'mem_oil_physical_card_add'", TextView.class);
    memOilPhysicalCardAddView = view;
    // Butterknife's debouncing listener drops a click that arrives right after another, so fast
    // repeated taps reach onViewClicked once; the handler tells the views apart by the View
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electronic_card = Utils.findRequiredViewAsType(source, R.id.tv_electronic_card, "field 'tv_electronic_card'", TextView.class);
    target.et_card_name = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'et_card_name'", EditText.class);
    // Cast as TextView although the field name suggests an input, so the layout view may be a
    // plain TextView or any subclass such as EditText.
    target.et_card_consumption_limit = Utils.findRequiredViewAsType(source, R.id.et_card_consumption_limit, "field 'et_card_consumption_limit'", TextView.class);
    target.et_card_single_limit = Utils.findRequiredViewAsType(source, R.id.et_card_single_limit, "field 'et_card_single_limit'", EditText.class);
    target.et_card_phone = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'et_card_phone'", EditText.class);
    target.et_card_pwd = Utils.findRequiredViewAsType(source, R.id.et_card_pwd, "field 'et_card_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_card_type, "field 'll_card_type' and method 'onViewClicked'");
    target.ll_card_type = Utils.castView(view, R.id.ll_card_type, "field 'll_card_type'", LinearLayout.class);
    llCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_card_name = Utils.findRequiredViewAsType(source, R.id.ll_card_name, "field 'll_card_name'", LinearLayout.class);
    target.bindingCardView = Utils.findRequiredViewAsType(source, R.id.mem_binding_card_view, "field 'bindingCardView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mem_binding_card_view_close, "field 'mem_binding_card_view_close' and method 'onViewClicked'");
    target.mem_binding_card_view_close = Utils.castView(view, R.id.mem_binding_card_view_close, "field 'mem_binding_card_view_close'", ImageView.class);
    memBindingCardViewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_card_phone = Utils.findRequiredViewAsType(source, R.id.ll_card_phone, "field 'll_card_phone'", LinearLayout.class);
    target.oil_physical_item_limit = Utils.findRequiredViewAsType(source, R.id.oil_physical_item_limit, "field 'oil_physical_item_limit'", TextView.class);
    target.ll_card_sum_price = Utils.findRequiredViewAsType(source, R.id.ll_card_sum_price, "field 'll_card_sum_price'", LinearLayout.class);
    // The field is filled from the tv_card_sum_price id and cast to EditText, so the layout view
    // with that id must be an EditText or binding throws.
    target.et_card_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_card_sum_price, "field 'et_card_sum_price'", EditText.class);
    target.ll_card_consumption_limit = Utils.findRequiredViewAsType(source, R.id.ll_card_consumption_limit, "field 'll_card_consumption_limit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_total_consumption, "field 'tv_total_consumption' and method 'onViewClicked'");
    target.tv_total_consumption = Utils.castView(view, R.id.tv_total_consumption, "field 'tv_total_consumption'", TextView.class);
    tvTotalConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_select_member_data = Utils.findRequiredViewAsType(source, R.id.tv_select_member_data, "field 'tv_select_member_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'll_member' and method 'onViewClicked'");
    target.ll_member = Utils.castView(view, R.id.ll_member, "field 'll_member'", LinearLayout.class);
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_content, "field 'rl_card_content' and method 'onViewClicked'");
    target.rl_card_content = Utils.castView(view, R.id.rl_card_content, "field 'rl_card_content'", RelativeLayout.class);
    rlCardContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb_association_card = Utils.findRequiredViewAsType(source, R.id.rb_association_card, "field 'rb_association_card'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_resetting, "field 'tv_resetting' and method 'onViewClicked'");
    target.tv_resetting = Utils.castView(view, R.id.tv_resetting, "field 'tv_resetting'", TextView.class);
    tvResettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A platform KeyboardView and the third-party InputView below are bound like any other view;
    // they get no click listener here.
    target.keyboard_view = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboard_view'", KeyboardView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ll_total_consumption = Utils.findRequiredViewAsType(source, R.id.ll_total_consumption, "field 'll_total_consumption'", LinearLayout.class);
    target.et_total_consumption = Utils.findRequiredViewAsType(source, R.id.et_total_consumption, "field 'et_total_consumption'", TextView.class);
    target.tv_member_right = Utils.findRequiredViewAsType(source, R.id.tv_member_right, "field 'tv_member_right'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.input_view = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'input_view'", InputView.class);
  }

  @Override
  public void unbind() {
    UpdatePhysicalCardActivity target = this.target;
    // A second unbind fails here instead of nulling fields that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    target.title_common = null;
    target.tv_card_no = null;
    target.tv_card_type_data = null;
    target.mem_oil_physical_card_add = null;
    target.tv_electronic_card = null;
    target.et_card_name = null;
    target.et_card_consumption_limit = null;
    target.et_card_single_limit = null;
    target.et_card_phone = null;
    target.et_card_pwd = null;
    target.ll_card_type = null;
    target.ll_card_name = null;
    target.bindingCardView = null;
    target.mem_binding_card_view_close = null;
    target.ll_card_phone = null;
    target.oil_physical_item_limit = null;
    target.ll_card_sum_price = null;
    target.et_card_sum_price = null;
    target.ll_card_consumption_limit = null;
    target.tv_total_consumption = null;
    target.tv_select_member_data = null;
    target.ll_member = null;
    target.rl_card_content = null;
    target.rb_association_card = null;
    target.tv_resetting = null;
    target.keyboard_view = null;
    target.rl_content = null;
    target.ll_total_consumption = null;
    target.et_total_consumption = null;
    target.tv_member_right = null;
    target.tv_right = null;
    target.input_view = null;

    // Listeners are removed so the kept views no longer hold the anonymous listeners, which
    // reference the activity; each field is then nulled.
    memOilPhysicalCardAddView.setOnClickListener(null);
    memOilPhysicalCardAddView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
    memBindingCardViewCloseView.setOnClickListener(null);
    memBindingCardViewCloseView = null;
    tvTotalConsumptionView.setOnClickListener(null);
    tvTotalConsumptionView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    rlCardContentView.setOnClickListener(null);
    rlCardContentView = null;
    tvResettingView.setOnClickListener(null);
    tvResettingView = null;
  }
}
