/*
 * Binds CollectMoneyActivityV1's views to its fields and wires two of them to its onViewClicked
 * handler. The constructor finds each id under the root, casts it to the field's type, and keeps
 * both clickable views in private fields. Unbind nulls the activity fields and then detaches those
 * two listeners. Some field names differ from their ids, such as titleCommon for title_common, and
 * the quoted name is the one reported when a lookup fails.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class CollectMoneyActivityV1_ViewBinding implements Unbinder {
  private CollectMoneyActivityV1 target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View tvManualDiscountsView;

  /**
   * Same purpose for the discount-goods image, which has no field in the activity.
   */
  private View ivDiscountGoodsView;

  /**
   * Roots the search at the window's decor view.
   */
  public CollectMoneyActivityV1_ViewBinding(CollectMoneyActivityV1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public CollectMoneyActivityV1_ViewBinding(final CollectMoneyActivityV1 target, View source) {
    this.target = target;

    View view;
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.llt_cashType3 = Utils.findRequiredViewAsType(source, R.id.llt_cashType3, "field 'llt_cashType3'", LinearLayout.class);
    target.llt_cashType2 = Utils.findRequiredViewAsType(source, R.id.llt_cashType2, "field 'llt_cashType2'", LinearLayout.class);
    target.llt_cashType1 = Utils.findRequiredViewAsType(source, R.id.llt_cashType1, "field 'llt_cashType1'", LinearLayout.class);
    target.text_cashType3 = Utils.findRequiredViewAsType(source, R.id.text_cashType3, "field 'text_cashType3'", TextView.class);
    target.text_cashType2 = Utils.findRequiredViewAsType(source, R.id.text_cashType2, "field 'text_cashType2'", TextView.class);
    target.text_cashType1 = Utils.findRequiredViewAsType(source, R.id.text_cashType1, "field 'text_cashType1'", TextView.class);
    target.tvDiscountGoodsVos = Utils.findRequiredViewAsType(source, R.id.tv_discount_goods_vos, "field 'tvDiscountGoodsVos'", TextView.class);
    target.rlDiscountGoods = Utils.findRequiredViewAsType(source, R.id.rl_DiscountGoods, "field 'rlDiscountGoods'", RelativeLayout.class);
    target.memParent = Utils.findRequiredViewAsType(source, R.id.mem_parent, "field 'memParent'", RelativeLayout.class);
    target.image_vip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'image_vip'", ImageView.class);
    target.memClose = Utils.findRequiredViewAsType(source, R.id.mem_close, "field 'memClose'", ImageView.class);
    target.memName = Utils.findRequiredViewAsType(source, R.id.mem_name, "field 'memName'", TextView.class);
    target.textCashierOils = Utils.findRequiredViewAsType(source, R.id.text_cashier_oils, "field 'textCashierOils'", TextView.class);
    target.textCashierEr = Utils.findRequiredViewAsType(source, R.id.text_cashier_er, "field 'textCashierEr'", TextView.class);
    target.iv_discount_tag = Utils.findRequiredViewAsType(source, R.id.iv_discount_tag, "field 'iv_discount_tag'", ImageView.class);
    target.rl_manual_discounts = Utils.findRequiredViewAsType(source, R.id.rl_manual_discounts, "field 'rl_manual_discounts'", RelativeLayout.class);
    // This view is both a field and a click source, so it is found untyped, cast separately, and
    // the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_manual_discounts, "field 'tv_manual_discounts' and method 'onViewClicked'");
    target.tv_manual_discounts = Utils.castView(view, R.id.tv_manual_discounts, "field 'tv_manual_discounts'", TextView.class);
    tvManualDiscountsView = view;
    // DebouncingOnClickListener filters rapid repeat clicks; the handler receives the clicked
    // view, so onViewClicked can tell its two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_card = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
    // Method-only binding: no activity field is set here, only the listener.
    view = Utils.findRequiredView(source, R.id.iv_DiscountGoods, "method 'onViewClicked'");
    ivDiscountGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectMoneyActivityV1 target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.llt_cashType3 = null;
    target.llt_cashType2 = null;
    target.llt_cashType1 = null;
    target.text_cashType3 = null;
    target.text_cashType2 = null;
    target.text_cashType1 = null;
    target.tvDiscountGoodsVos = null;
    target.rlDiscountGoods = null;
    target.memParent = null;
    target.image_vip = null;
    target.memClose = null;
    target.memName = null;
    target.textCashierOils = null;
    target.textCashierEr = null;
    target.iv_discount_tag = null;
    target.rl_manual_discounts = null;
    target.tv_manual_discounts = null;
    target.rl_card = null;

    // Listeners are detached through the private references, which still hold the views after the
    // activity fields were nulled above.
    tvManualDiscountsView.setOnClickListener(null);
    tvManualDiscountsView = null;
    ivDiscountGoodsView.setOnClickListener(null);
    ivDiscountGoodsView = null;
  }
}
