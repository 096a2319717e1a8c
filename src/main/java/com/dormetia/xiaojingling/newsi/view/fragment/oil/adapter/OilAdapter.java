/*
 * Shows oil guns as list rows, each with an icon for its oil type, and keeps track of one
 * highlighted row by its position. Both refresh methods expand classify items into OilGun rows,
 * one row per comma-separated gun number, then sort them, clear the selection and replace the
 * adapter data. convert draws each row from the gun and its classify item, and the background
 * shows whether the row is selected. The selectItem overloads toggle the highlighted position and
 * redraw all rows, and getSelectItem returns the selected gun or null.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OilAdapter extends BaseQuickAdapter<OilGun, OilAdapter.OilHolder> {

    /**
     * Position of the highlighted row, or -1 for none. The refresh methods clear it when they replace the rows.
     */
    private int selectIndex = -1;

    public OilAdapter() {
        // Rows are inflated from view_gasoline_item, which must contain the holder's bound ids and
        // oil_parent.
        super(R.layout.view_gasoline_item);

    }

    @Override
    protected void convert(OilHolder helper, OilGun item) {
        helper.itemNum.setText(item.oilGunNum);


        // Only the unit label is hidden for an empty or null gun number. The number text is still
        // set, so it shows as blank.
        if (TextUtils.isEmpty(item.oilGunNum)) {
            helper.itemUnit.setVisibility(View.GONE);
        } else {
            helper.itemUnit.setVisibility(View.VISIBLE);
        }

        helper.itemName.setText(OilHelper.switchOilName(item.classifyItem));
        // The icon resource is chosen by OilHelper from the classify item's oils type, so
        // classifyItem must be non-null for every row.
        helper.itemImg.setImageResource(OilHelper.getOilIcon(item.classifyItem.getOilsType()));
        // selectIndex is compared with the layout position. Because every change calls
        // notifyDataSetChanged, all visible rows are redrawn with the correct background.
        if (selectIndex == helper.getLayoutPosition()) {
            helper.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_oil_select);
        } else {
            helper.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_oil_unselect);
        }
    }


    /**
     * Choosing the row that is already selected clears the selection and returns false. Choosing
     * any other index selects it and returns true. For example, with selectIndex 1, selectItem(1)
     * sets it to -1 and selectItem(3) sets it to 3. The index is not checked against the data
     * size.
     */
    public boolean selectItem(int index) {
        boolean result;

        if (this.selectIndex == index) {
            this.selectIndex = -1;
            result = false;
        } else {
            this.selectIndex = index;
            result = true;
        }

        notifyDataSetChanged();
        return result;
    }

    /**
     * Matches on classify id and gun number and toggles the first matching row through
     * selectItem(int), so a gun that is already selected becomes unselected. A null oil or a gun
     * with no match changes nothing. Row gun numbers must be non-null because equals is called on
     * them.
     */
    public void selectItem(OilGun oil) {
        if (oil != null) {
            for (int i = 0; i < getItemCount(); i++) {
                OilGun _oilGun = getItem(i);
                if (_oilGun.classifyItem.getId() == oil.classifyItem.getId()
                        && _oilGun.oilGunNum.equals(oil.oilGunNum)) {
                    selectItem(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Only a negative index returns null. Any other value goes straight to getItem, so it must be
     * a valid position in the current data.
     */
    public OilGun getSelectItem() {
        return selectIndex >= 0 ? getItem(selectIndex) : null;
    }


    /**
     * One row per comma-separated entry of oilGuns. For example, "0,92" gives two rows that share
     * classifyItem. With no gun string, one row with an empty gun number is added only when the id
     * is above -1.
     */
    public void refresh(OilClassifyItem classifyItem) {
        List<OilGun> oilGuns = new ArrayList<>();

        if (!TextUtils.isEmpty(classifyItem.oilGuns)) {
            String[] oilGunsarray = classifyItem.oilGuns.split(",");
            for (int i = 0; i < oilGunsarray.length; i++) {
                oilGuns.add(new OilGun(oilGunsarray[i], classifyItem));
            }

        } else {
            if (classifyItem.getId() > -1)
                oilGuns.add(new OilGun("", classifyItem));
        }
        Collections.sort(oilGuns);
        // The selection is cleared before the data changes, so the redraw shows nothing
        // highlighted. Without this, the old position would point at a different gun in the new
        // list.
        selectIndex = -1;
        setNewInstance(oilGuns);
    }


    /**
     * Returns at once for an input that ListTool.isEmpty reports as empty, keeping both the rows
     * and the selection. Otherwise it expands every item into rows and sorts them together.
     */
    public void refresh(List<OilClassifyItem> classify) {
        if (ListTool.isEmpty(classify)) return;

        List<OilGun> oilGuns = new ArrayList<>();

        for (int i = 0; i < classify.size(); i++) {
            OilClassifyItem classifyItem = classify.get(i);
            if (!TextUtils.isEmpty(classifyItem.oilGuns)) {
                String[] oilGunsarray = classifyItem.oilGuns.split(",");
                for (int j = 0; j < oilGunsarray.length; j++) {
                    oilGuns.add(new OilGun(oilGunsarray[j], classifyItem));
                }

            } else {
                if (classifyItem.getId() > -1)
                    oilGuns.add(new OilGun("", classifyItem));
            }
        }


        Collections.sort(oilGuns);
        selectIndex = -1;
        setNewInstance(oilGuns);
    }

    /**
     * ButterKnife.bind fills the bound fields in the constructor, before convert uses them.
     */
    static class OilHolder extends BaseViewHolder {
        @BindView(R.id.gasoline_item_img)
        ImageView itemImg;
        @BindView(R.id.gasoline_item_num)
        TextView itemNum;
        @BindView(R.id.gasoline_item_unit)
        TextView itemUnit;
        @BindView(R.id.gasoline_item_name)
        TextView itemName;

        OilHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
