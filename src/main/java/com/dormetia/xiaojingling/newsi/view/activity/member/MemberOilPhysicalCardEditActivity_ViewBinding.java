/*
 * Connects each annotated field of the activity to its view, found by id under a root view, and
 * routes clicks on seven views to the activity's onViewClicked. Views that are both fields and
 * click targets are found once and then cast, while click-only views are kept in private fields.
 * unbind clears every field and removes every listener, and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberOilPhysicalCardEditActivity_ViewBinding implements Unbinder {
  private MemberOilPhysicalCardEditActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners later.
   */
  private View viewCardView;
  private View viewCardSex;
  private View viewBack;
  private View viewSubmit;
  private View viewClose;
  private View viewImg;
  private View viewDelete;

  /**
   * The window's decor view is used as the root, so every id in the activity's window can be
   * found.
   */
  public MemberOilPhysicalCardEditActivity_ViewBinding(MemberOilPhysicalCardEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberOilPhysicalCardEditActivity_ViewBinding(final MemberOilPhysicalCardEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type. Its
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_title, "field 'tvTitle'", TextView.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_phone, "field 'inputPhone'", EditText.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_name, "field 'inputName'", TextView.class);
    target.cardNumberTitle = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_number_title, "field 'cardNumberTitle'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_number, "field 'cardNumber'", TextView.class);
    target.cardNumberLine = Utils.findRequiredView(source, R.id.mem_edit_physical_card_number_line, "field 'cardNumberLine'");
    target.inputCardPwd = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_pwd, "field 'inputCardPwd'", EditText.class);
    target.inputCardPwdQ = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_pwd_q, "field 'inputCardPwdQ'", EditText.class);
    // This view is both a field and a click target, so it is found once, cast to RelativeLayout,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.mem_edit_physical_card_view, "field 'bindingCardView' and method 'onViewClicked'");
    target.bindingCardView = Utils.castView(view, R.id.mem_edit_physical_card_view, "field 'bindingCardView'", RelativeLayout.class);
    viewCardView = view;
    // DebouncingOnClickListener, from ButterKnife, ignores repeated clicks in quick succession
    // before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_edit_physical_card_sex, "field 'bindingCardSex' and method 'onViewClicked'");
    target.bindingCardSex = Utils.castView(view, R.id.mem_edit_physical_card_sex, "field 'bindingCardSex'", TextView.class);
    viewCardSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdSwitch = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_pwd_switch, "field 'pwdSwitch'", CheckBox.class);
    target.pwdParent = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_pwd_parent, "field 'pwdParent'", RelativeLayout.class);
    target.quotaSwitch = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_quota_switch, "field 'quotaSwitch'", CheckBox.class);
    target.inputQuota = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_quota, "field 'inputQuota'", EditText.class);
    target.quotaParent = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_quota_parent, "field 'quotaParent'", RelativeLayout.class);
    target.singleQuotaSwitch = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_single_quota_switch, "field 'singleQuotaSwitch'", CheckBox.class);
    target.inputSingleQuota = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_single_quota, "field 'inputSingleQuota'", EditText.class);
    target.singleQuotaParent = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_single_quota_parent, "field 'singleQuotaParent'", RelativeLayout.class);
    target.quotaUsed = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_quota_used, "field 'quotaUsed'", TextView.class);
    target.quotaSurplus = Utils.findRequiredViewAsType(source, R.id.mem_edit_physical_card_quota_surplus, "field 'quotaSurplus'", TextView.class);
    // The back, submit, close, image and delete views are only click targets, so they are stored
    // here but never assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.mem_edit_physical_card_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_edit_physical_card_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_edit_physical_card_view_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_edit_physical_card_view_img, "method 'onViewClicked'");
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_edit_physical_card_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberOilPhysicalCardEditActivity target = this.target;
    // target doubles as the "bound" marker, so a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the bindings count as released even before the fields below are
    // nulled.
    this.target = null;

    target.tvTitle = null;
    target.inputPhone = null;
    target.inputName = null;
    target.cardNumberTitle = null;
    target.cardNumber = null;
    target.cardNumberLine = null;
    target.inputCardPwd = null;
    target.inputCardPwdQ = null;
    target.bindingCardView = null;
    target.bindingCardSex = null;
    target.pwdSwitch = null;
    target.pwdParent = null;
    target.quotaSwitch = null;
    target.inputQuota = null;
    target.quotaParent = null;
    target.singleQuotaSwitch = null;
    target.inputSingleQuota = null;
    target.singleQuotaParent = null;
    target.quotaUsed = null;
    target.quotaSurplus = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
    viewCardSex.setOnClickListener(null);
    viewCardSex = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
