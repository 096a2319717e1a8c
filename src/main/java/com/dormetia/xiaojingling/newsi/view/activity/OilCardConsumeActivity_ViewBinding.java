/*
 * Binds the consume screen's views onto fields of an OilCardConsumeActivity and later clears them,
 * following Butter Knife's Unbinder contract. A constructor looks up each view by resource id
 * under a source view and assigns it to the matching activity field, and unbind then nulls those
 * same fields. The binding holds the activity in target between the two calls, so unbind must come
 * after construction and succeeds only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class OilCardConsumeActivity_ViewBinding implements Unbinder {
  private OilCardConsumeActivity target;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set; otherwise the required lookups fail.
   */
  public OilCardConsumeActivity_ViewBinding(OilCardConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilCardConsumeActivity_ViewBinding(OilCardConsumeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the description string, if
    // the id is absent under source or the view found is not of the given class, so one missing
    // view aborts the whole binding.
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.layoutViewHomeContext = Utils.findRequiredViewAsType(source, R.id.layoutView_store_room, "field 'layoutViewHomeContext'", RelativeLayout.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.layoutViewOilRoom = Utils.findRequiredViewAsType(source, R.id.layoutView_oil_room, "field 'layoutViewOilRoom'", RelativeLayout.class);
    target.txtViewOilCardName = Utils.findRequiredViewAsType(source, R.id.txtView_oil_card_name, "field 'txtViewOilCardName'", TextView.class);
    target.layoutViewOperatorRoom = Utils.findRequiredViewAsType(source, R.id.layoutView_operator_room, "field 'layoutViewOperatorRoom'", RelativeLayout.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.layoutViewOilPriceRoom = Utils.findRequiredViewAsType(source, R.id.layoutView_oil_price_room, "field 'layoutViewOilPriceRoom'", RelativeLayout.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.layoutViewSelectAmount = Utils.findRequiredViewAsType(source, R.id.layoutView_select_amount, "field 'layoutViewSelectAmount'", RelativeLayout.class);
    target.layoutViewSelectCard = Utils.findRequiredViewAsType(source, R.id.layoutView_select_card, "field 'layoutViewSelectCard'", LinearLayout.class);
    target.txtViewOilPriceName = Utils.findRequiredViewAsType(source, R.id.txtView_oil_price_name, "field 'txtViewOilPriceName'", TextView.class);
  }

  @Override
  public void unbind() {
    OilCardConsumeActivity target = this.target;
    // Clearing target before nulling the fields makes a second call to unbind fail here instead of
    // running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views found in the
    // constructor.
    target.title_common = null;
    target.layoutViewHomeContext = null;
    target.tv_merchant_name = null;
    target.layoutViewOilRoom = null;
    target.txtViewOilCardName = null;
    target.layoutViewOperatorRoom = null;
    target.tv_operator = null;
    target.layoutViewOilPriceRoom = null;
    target.text_sure = null;
    target.tv_remark = null;
    target.layoutViewSelectAmount = null;
    target.layoutViewSelectCard = null;
    target.txtViewOilPriceName = null;
  }
}
