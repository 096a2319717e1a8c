/*
 * Shows oil guns as list rows and keeps track of one highlighted row by its position. Both refresh
 * methods turn classify items into OilGun rows, one row per comma-separated gun number, then sort
 * the rows and replace the adapter data. convert draws each row: the number block appears only for
 * a non-empty gun number, the background depends on the selection, and an icon appears when the
 * displayed name contains 甲醇. The selectItem overloads change the highlighted position and redraw
 * every row. getSelectItem maps the position back to its OilGun, or returns null.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Oil2Adapter extends BaseQuickAdapter<OilGun, Oil2Adapter.OilHolder> {

    /**
     * Layout position of the highlighted row, or -1 for none. Only selectItem changes it, and the
     * refresh methods here leave it as it is, so after a refresh it may point at a different gun
     * or past the end of the list.
     */
    private int selectIndex = -1;

    public Oil2Adapter() {
        // Rows are inflated from view_gasoline2_item, which must contain the holder's bound ids
        // and oil_parent.
        super(R.layout.view_gasoline2_item);

    }

    @Override
    protected void convert(OilHolder helper, OilGun item) {
        helper.itemNum.setText(item.oilGunNum);


        // A null or empty gun number hides the whole number block. The placeholder row that
        // refresh adds for an item with no guns is one such case.
        if (TextUtils.isEmpty(item.oilGunNum)) {
            helper.numParent.setVisibility(View.GONE);
        } else {
            helper.numParent.setVisibility(View.VISIBLE);
        }

        helper.itemName.setText(OilHelper.switchOilName(item.classifyItem));
        // The row's layout position is compared with selectIndex. Because selectItem calls
        // notifyDataSetChanged, every visible row is rebound, so the row that was highlighted
        // before gets the unselected background again.
        if (selectIndex == helper.getLayoutPosition()) {
            helper.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_staff2_item_select);
        } else {
            helper.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_staff2_item_unselect);
        }

        // The test reads back the text that was just set, so whether the icon shows depends on the
        // name that OilHelper.switchOilName returns.
        if (helper.itemName.getText().toString().contains("甲醇")) {
            helper.jcIcon.setVisibility(View.VISIBLE);
        } else {
            helper.jcIcon.setVisibility(View.GONE);
        }

    }


    /**
     * Toggles the selection and returns whether a row is now selected. With selectIndex 2,
     * selectItem(2) sets it to -1 and returns false, and selectItem(4) sets it to 4 and returns
     * true. The index is stored without a range check.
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
     * Finds the first row whose classify id and gun number both match oil, then passes its
     * position to selectItem(int). If that row is already selected, the call clears the selection.
     * A null oil or a gun with no match leaves the selection as it was. Each row's gun number has
     * equals called on it, so it must be non-null.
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

    public OilGun getSelectItem() {
        // Returns null when no row is selected or when the stored position is outside the current
        // data, for example after a refresh gave a shorter list.
        return selectIndex >= 0 && selectIndex < getData().size() ? getItem(selectIndex) : null;
    }


    /**
     * Splits classifyItem.oilGuns on commas and makes one row per entry, each sharing
     * classifyItem. For example, "92,95" gives rows "92" and "95". A null or empty string gives a
     * single row with an empty gun number, but only when the id is above -1, so a negative id
     * gives an empty list. classifyItem must be non-null.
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
        // The order comes from OilGun's natural ordering. setNewInstance then replaces the
        // adapter's data with this list and redraws.
        Collections.sort(oilGuns);
        setNewInstance(oilGuns);
    }


    /**
     * Expands each classify item the same way as the single-item refresh and joins all rows into
     * one list, which is sorted as a whole. When ListTool.isEmpty reports the input as empty, the
     * method returns at once and the current rows stay.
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
        setNewInstance(oilGuns);
    }

    /**
     * ButterKnife.bind fills the bound fields when the holder is constructed, so convert can use
     * them directly.
     */
    static class OilHolder extends BaseViewHolder {

        @BindView(R.id.gasoline_item_num)
        TextView itemNum;
        @BindView(R.id.gasoline_item_unit)
        TextView itemUnit;
        @BindView(R.id.gasoline_item_name)
        TextView itemName;
        @BindView(R.id.gasoline_item_num_parent)
        LinearLayout numParent;
        @BindView(R.id.imgView_jc_icon)
        ImageView jcIcon;

        OilHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
