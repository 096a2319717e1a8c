/*
 * Lists the oil guns as selectable rows, each showing its gun number and oil name, with at most
 * one row highlighted. The selection is a single position index, where -1 means none. Every
 * selection change redraws all rows, and convert compares each row's layout position with the
 * index to choose its background. OilHolder uses Butterknife to bind its text views when it is
 * created.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;

public class OilEngineAdapter extends BaseQuickAdapter<EmployeeOilGunEntity.OilsListBean, OilEngineAdapter.OilHolder> {

  /**
   * Position of the highlighted row, or -1 when nothing is selected.
   */
  private int selectIndex = -1;

  public OilEngineAdapter() {
    super(R.layout.view_oil_engine_gasoline_item);
  }

  @Override protected void convert(OilHolder helper, EmployeeOilGunEntity.OilsListBean item) {
    helper.itemNum.setText(String.valueOf(item.getGun()));
    helper.itemName.setText(item.getName());

    if (selectIndex == helper.getLayoutPosition()) {
      helper.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_oil_engine_select);
    } else {
      helper.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_oil_unselect);
    }
  }

  /**
   * Toggles the selection: picking the selected index clears it and returns false, and any other
   * index selects it and returns true. For example, with index 2 selected, selectItem(2) sets -1
   * and returns false.
   */
  public boolean selectItem(int index) {
    boolean isChecked = false;
    if (selectIndex == index) {
      selectIndex = -1;
    } else {
      selectIndex = index;
      isChecked = true;
    }
    notifyDataSetChanged();
    return isChecked;
  }

  /**
   * Selects the first row with the same gun and an equal number string. Because it calls the
   * toggling overload, matching the row that is already selected clears the selection; a null item
   * or no match changes nothing.
   */
  public void selectItem(EmployeeOilGunEntity.OilsListBean item) {
    if (item == null) {
      return;
    }
    for (int i = 0; i < getItemCount(); i++) {
      EmployeeOilGunEntity.OilsListBean currentItem = getItem(i);
      if (currentItem.getGun() == item.getGun() && currentItem.getNumber()
          .equals(item.getNumber())) {
        selectItem(i);
        notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Resets the index without refreshing, so highlighted rows keep their background until the
   * adapter is notified.
   */
  public void cleanSelectIndex() {
    selectIndex = -1;
  }

  public EmployeeOilGunEntity.OilsListBean getSelectItem() {
    // Returns null when nothing is selected; otherwise it returns the item at the stored position.
    return selectIndex < 0 ? null : getItem(selectIndex);
  }

  static class OilHolder extends BaseViewHolder {
    @BindView(R.id.gasoline_item_num) TextView itemNum;
    @BindView(R.id.gasoline_item_unit) TextView itemUnit;
    @BindView(R.id.gasoline_item_name) TextView itemName;

    OilHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
