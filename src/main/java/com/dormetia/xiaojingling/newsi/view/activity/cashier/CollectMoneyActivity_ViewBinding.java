/*
 * Binds CollectMoneyActivity's layout to its fields and sends clicks from four views to its
 * onClickListener method. The constructor finds each id under the root and casts it to the field's
 * declared type. For click sources it also keeps the raw view in a private field. Unbind clears
 * target first, then nulls every activity field, then detaches the four listeners. A missing id or
 * a view of the wrong class stops binding, and the error names the quoted field.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.widget.NoInputEditText;

public class CollectMoneyActivity_ViewBinding implements Unbinder {
  private CollectMoneyActivity target;

  /**
   * Holds the view behind iv_collect_setting only so unbind can remove its listener.
   */
  private View iv_collect_settingView;

  /**
   * Holds the rl_oil view for the same reason.
   */
  private View rl_oilView;

  /**
   * Holds the ll_scan_car view for the same reason.
   */
  private View ll_scan_carView;

  /**
   * Holds the iv_back view, which has no activity field, so its listener can be removed.
   */
  private View ivBackView;

  /**
   * Roots the search at the window's decor view, covering the whole activity layout.
   */
  public CollectMoneyActivity_ViewBinding(CollectMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public CollectMoneyActivity_ViewBinding(final CollectMoneyActivity target, View source) {
    this.target = target;

    View view;
    // title_common is bound as a RelativeLayout here, while CollectMoneyActivityV1 and
    // WriteOffResultActivity bind the same id as TitleView, so each layout must supply the class
    // its binding expects.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", RelativeLayout.class);
    target.rb_oil = Utils.findRequiredViewAsType(source, R.id.rb_oil, "field 'rb_oil'", RadioButton.class);
    target.rb_no_oil = Utils.findRequiredViewAsType(source, R.id.rb_no_oil, "field 'rb_no_oil'", RadioButton.class);
    // Field plus click method: the view is found untyped, cast, kept for unbind, then given a
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_collect_setting, "field 'iv_collect_setting' and method 'onClickListener'");
    target.iv_collect_setting = Utils.castView(view, R.id.iv_collect_setting, "field 'iv_collect_setting'", ImageView.class);
    iv_collect_settingView = view;
    // All four click sources share onClickListener, which gets the clicked view so it can tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // rl_oil is cast to LinearLayout; the cast checks the layout's real class, not the name's
    // prefix.
    view = Utils.findRequiredView(source, R.id.rl_oil, "field 'rl_oil' and method 'onClickListener'");
    target.rl_oil = Utils.castView(view, R.id.rl_oil, "field 'rl_oil'", LinearLayout.class);
    rl_oilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_car, "field 'll_scan_car' and method 'onClickListener'");
    target.ll_scan_car = Utils.castView(view, R.id.ll_scan_car, "field 'll_scan_car'", LinearLayout.class);
    ll_scan_carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The two amount fields use NoInputEditText, and their ids (id_tv_edit, id_edit_nodiscount)
    // differ from the field names.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.id_tv_edit, "field 'mTvAmount'", NoInputEditText.class);
    target.mTvNodiscountAmt = Utils.findRequiredViewAsType(source, R.id.id_edit_nodiscount, "field 'mTvNodiscountAmt'", NoInputEditText.class);
    target.rl_spec = Utils.findRequiredViewAsType(source, R.id.rl_spec, "field 'rl_spec'", RelativeLayout.class);
    target.ll_manual_discount = Utils.findRequiredViewAsType(source, R.id.ll_manual_discount, "field 'll_manual_discount'", LinearLayout.class);
    // No type is given, so view_line stays a plain View and needs no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.memParent = Utils.findRequiredViewAsType(source, R.id.mem_parent, "field 'memParent'", RelativeLayout.class);
    target.text_cashier_oils = Utils.findRequiredViewAsType(source, R.id.text_cashier_oils, "field 'text_cashier_oils'", TextView.class);
    target.iv_spec = Utils.findRequiredViewAsType(source, R.id.iv_spec, "field 'iv_spec'", ImageView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.iv_manual_discount = Utils.findRequiredViewAsType(source, R.id.iv_manual_discount, "field 'iv_manual_discount'", ImageView.class);
    target.tv_manual_title = Utils.findRequiredViewAsType(source, R.id.tv_manual_title, "field 'tv_manual_title'", TextView.class);
    target.llt_cashType3 = Utils.findRequiredViewAsType(source, R.id.llt_cashType3, "field 'llt_cashType3'", LinearLayout.class);
    target.llt_cashType2 = Utils.findRequiredViewAsType(source, R.id.llt_cashType2, "field 'llt_cashType2'", LinearLayout.class);
    target.llt_cashType1 = Utils.findRequiredViewAsType(source, R.id.llt_cashType1, "field 'llt_cashType1'", LinearLayout.class);
    target.text_cashType3 = Utils.findRequiredViewAsType(source, R.id.text_cashType3, "field 'text_cashType3'", TextView.class);
    target.text_cashType2 = Utils.findRequiredViewAsType(source, R.id.text_cashType2, "field 'text_cashType2'", TextView.class);
    target.text_cashType1 = Utils.findRequiredViewAsType(source, R.id.text_cashType1, "field 'text_cashType1'", TextView.class);
    target.memClose = Utils.findRequiredViewAsType(source, R.id.mem_close, "field 'memClose'", ImageView.class);
    target.memName = Utils.findRequiredViewAsType(source, R.id.mem_name, "field 'memName'", TextView.class);
    target.tvCashierOils = Utils.findRequiredViewAsType(source, R.id.tv_cashier_oils, "field 'tvCashierOils'", TextView.class);
    // iv_discount_after and iv_discount_befer are bound as TextView; as with rl_oil, the cast
    // follows the layout, not the prefix.
    target.iv_discount_after = Utils.findRequiredViewAsType(source, R.id.iv_discount_after, "field 'iv_discount_after'", TextView.class);
    target.tv_money_after = Utils.findRequiredViewAsType(source, R.id.tv_money_after, "field 'tv_money_after'", TextView.class);
    target.iv_discount_befer = Utils.findRequiredViewAsType(source, R.id.iv_discount_befer, "field 'iv_discount_befer'", TextView.class);
    target.tv_money_befer = Utils.findRequiredViewAsType(source, R.id.tv_money_befer, "field 'tv_money_befer'", TextView.class);
    target.ll_discount_after = Utils.findRequiredViewAsType(source, R.id.ll_discount_after, "field 'll_discount_after'", LinearLayout.class);
    target.ll_discount_befer = Utils.findRequiredViewAsType(source, R.id.ll_discount_befer, "field 'll_discount_befer'", LinearLayout.class);
    target.ll_manual = Utils.findRequiredViewAsType(source, R.id.ll_manual, "field 'll_manual'", LinearLayout.class);
    target.ll_no_discount = Utils.findRequiredViewAsType(source, R.id.ll_no_discount, "field 'll_no_discount'", LinearLayout.class);
    // iv_back has no field; only its listener is set, and the raw view goes to ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickListener'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectMoneyActivity target = this.target;
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, one for one, so the activity no longer holds any
    // of the views.
    target.titleCommon = null;
    target.rb_oil = null;
    target.rb_no_oil = null;
    target.iv_collect_setting = null;
    target.rl_oil = null;
    target.ll_scan_car = null;
    target.mTvAmount = null;
    target.mTvNodiscountAmt = null;
    target.rl_spec = null;
    target.ll_manual_discount = null;
    target.view_line = null;
    target.memParent = null;
    target.text_cashier_oils = null;
    target.iv_spec = null;
    target.tv_spec = null;
    target.iv_manual_discount = null;
    target.tv_manual_title = null;
    target.llt_cashType3 = null;
    target.llt_cashType2 = null;
    target.llt_cashType1 = null;
    target.text_cashType3 = null;
    target.text_cashType2 = null;
    target.text_cashType1 = null;
    target.memClose = null;
    target.memName = null;
    target.tvCashierOils = null;
    target.iv_discount_after = null;
    target.tv_money_after = null;
    target.iv_discount_befer = null;
    target.tv_money_befer = null;
    target.ll_discount_after = null;
    target.ll_discount_befer = null;
    target.ll_manual = null;
    target.ll_no_discount = null;

    // The four listeners are removed through the private references, which stay set even after the
    // activity fields were cleared.
    iv_collect_settingView.setOnClickListener(null);
    iv_collect_settingView = null;
    rl_oilView.setOnClickListener(null);
    rl_oilView = null;
    ll_scan_carView.setOnClickListener(null);
    ll_scan_carView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
