/*
 * Shows oil-type filter tabs with exactly one highlighted tab. The first tab is selected from the
 * start. convert labels each tab and styles it selected or unselected by comparing its layout
 * position with selectIndex. selectItem moves the highlight and redraws all rows, and
 * getSelectItem reads the item at that index. Text colors are resolved once in the constructor, so
 * the adapter needs a Context.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;

public class OilEngineGunAdapter
    extends BaseQuickAdapter<OilClassifyItem, OilEngineGunAdapter.GasolineClassifyHolder> {

  /**
   * Starts at 0, so position 0 is highlighted before any call to selectItem; unlike
   * OilEngineAdapter, there is no value meaning none.
   */
  private int selectIndex = 0;
  private int selectColor;
  private int defaultColor;

  public OilEngineGunAdapter(Context context) {
    super(R.layout.view_oil_engine_item);
    selectColor = context.getResources().getColor(R.color.white);
    defaultColor = context.getResources().getColor(R.color.c_000000);
  }

  @Override
  protected void convert(GasolineClassifyHolder helper, OilClassifyItem item) {
    // An item with a negative id is the catch-all tab with a fixed "all" label; other items show
    // the label OilHelper gives for their oil type.
    if (item.id < 0) {
      helper.classifyItemName.setText("全部");
    } else {
      helper.classifyItemName.setText(OilHelper.getGasolineTypeVal(item.getOilsType()));
    }

    // The selected tab sets the container's selected state, which a state-list background can
    // react to, and gets the white bold text; other tabs get normal black text.
    if (selectIndex == helper.getLayoutPosition()) {
      helper.classifyItemItem.setSelected(true);
      helper.classifyItemName.setTextColor(selectColor);
      helper.classifyItemName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      helper.classifyItemItem.setSelected(false);
      helper.classifyItemName.setTextColor(defaultColor);
      helper.classifyItemName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
  }

  /**
   * Always selects and never toggles, so selecting the current tab again keeps it selected.
   */
  public void selectItem(int index) {
    selectIndex = index;
    notifyDataSetChanged();
  }

  public OilClassifyItem getSelectItem() {
    // Reads the item at selectIndex directly, so it depends on the index being a valid position in
    // the current data.
    return getItem(selectIndex);
  }

  static class GasolineClassifyHolder extends BaseViewHolder {
    @BindView(R.id.gasoline_classify_item) LinearLayout classifyItemItem;
    @BindView(R.id.gasoline_classify_item_name) TextView classifyItemName;

    GasolineClassifyHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
