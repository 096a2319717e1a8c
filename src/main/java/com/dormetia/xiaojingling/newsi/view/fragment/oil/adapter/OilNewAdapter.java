/*
 * Turns oil classify items into a sorted list of pump-gun rows, with at most one row selected.
 * Each refresh splits an item's comma-separated gun numbers into one OilGun per number, sorts the
 * list, clears the selection and swaps in the new data. convert then draws each row, hiding the
 * number block for a gun without a number and painting the selected row white on the select
 * background. Selection is one stored position, changed by selectItem and read by getSelectItem,
 * and every change redraws all rows.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class OilNewAdapter extends BaseQuickAdapter<OilGun, OilNewAdapter.OilHolder> {

    /**
     * Position of the selected gun, or -1 for none; positions shift after sorting, so each refresh
     * resets it.
     */
    private int selectIndex = -1;

    public OilNewAdapter() {
        super(R.layout.view_gasoline_new_item);
    }

    @Override
    protected OilHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Builds each row as an OilHolder so its views are bound once in the holder constructor;
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View const_order_list_item_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_gasoline_new_item, parent, false);
        return new OilHolder(const_order_list_item_view);
    }


    @Override
    protected void convert(OilHolder holder, OilGun item) {
        holder.itemNum.setText(item.oilGunNum);
        // A gun built from an item without gun numbers has an empty number, so only the oil name
        // shows.
        if(TextUtils.isEmpty(item.oilGunNum)){
            holder.itemUnit.setVisibility(View.GONE);
            holder.gasoline_item_num_parent.setVisibility(View.GONE);
        }else{
            holder.itemUnit.setVisibility(View.VISIBLE);
            holder.gasoline_item_num_parent.setVisibility(View.VISIBLE);
        }
        holder.itemName.setText(OilHelper.switchOilName(item.classifyItem));
        // Both branches set the background and all three text colours, since a recycled holder
        // keeps the previous row's look.
        if (selectIndex == holder.getLayoutPosition()) {
            holder.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_oil_select);
            holder.itemName.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.itemNum.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.itemUnit.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.getView(R.id.oil_parent).setBackgroundResource(R.drawable.bg_oil_unselect);
            holder.itemName.setTextColor(getContext().getResources().getColor(R.color.color_333));
            holder.itemNum.setTextColor(getContext().getResources().getColor(R.color.color_333));
            holder.itemUnit.setTextColor(getContext().getResources().getColor(R.color.color_333));
        }
    }

    /**
     * Toggle: with row 2 selected, selectItem(2) clears to -1 and returns false, while
     * selectItem(3) selects row 3 and returns true.
     */
    public boolean selectItem(int pos) {
        if (selectIndex == pos) {
            selectIndex = -1;
            notifyDataSetChanged();
            return false;
        } else {
            selectIndex = pos;
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Takes the first row whose classify id and gun number both match and passes its position to
     * the toggle, so a match that is already selected gets cleared. A null gun or no match changes
     * nothing.
     */
    public void selectItem(OilGun oilGun) {
        if (oilGun != null) {
            for (int index = 0; index < getItemCount(); index++) {
                OilGun item = getItem(index);
                //先判断油品ID是否一致，再做判断枪号是否一致
                if (item.classifyItem.getId() == oilGun.classifyItem.getId() && item.oilGunNum.equals(oilGun.oilGunNum)) {
                    selectItem(index);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    public OilGun getSelectItem() {
        // Null while nothing is selected, so position -1 is never read.
        return selectIndex >= 0 ? getItem(selectIndex) : null;
    }

    /**
     * Rebuilds the rows from one classify item; gun numbers "3,1" give two guns, which the sort
     * then puts in OilGun's natural ordering.
     */
    public void refresh(OilClassifyItem item) {
        List<OilGun> orderList = new ArrayList<>();
        String str = item.oilGuns;
        if (!TextUtils.isEmpty(str)) {
            // String.split drops trailing empty parts, so "1,2," yields two guns.
            String[] oilGuns = str.split(",");
            for (int i = 0; i < oilGuns.length; i++) {
                OilGun oilGun = new OilGun(oilGuns[i], item);
                orderList.add(oilGun);
            }
        }else{
            // Without gun numbers, an item with an id of -1 or lower gives no row
            // (OilSelectAdapter shows such items with its fixed label); any other id gives one gun
            // with an empty number.
            if(item.getId() > -1){
                OilGun oilGun = new OilGun("", item);
                orderList.add(oilGun);
            }
        }
        Collections.sort(orderList);
        selectIndex = -1;
        setNewInstance(orderList);
    }

    /**
     * A null or empty list returns at once, keeping the current rows and selection. A non-empty
     * oilsType keeps only items whose oilsType equals it; otherwise every item is used, each by
     * the same rules as the single-item refresh.
     */
    public void refresh(List<OilClassifyItem> classifyItems,String oilsType) {
        if (ListTool.isEmpty(classifyItems)){
            return;
        }
        List<OilGun> orderList = new ArrayList<>();
        if(!TextUtils.isEmpty(oilsType)){
            for (int index = 0; index < classifyItems.size(); index++) {
                OilClassifyItem item = classifyItems.get(index);
                if(item.oilsType.equals(oilsType)){
                    String str = item.oilGuns;
                    if (!TextUtils.isEmpty(str)) {
                        String[] oilGuns = str.split(",");
                        for (int i = 0; i < oilGuns.length; i++) {
                            OilGun oilGun = new OilGun(oilGuns[i], item);
                            orderList.add(oilGun);
                        }
                    }else{
                        if (item.getId() > -1){
                            OilGun oilGun = new OilGun("", item);
                            orderList.add(oilGun);
                        }
                    }
                }else if(TextUtils.isEmpty(oilsType)){
                    String str = item.oilGuns;
                    if (!TextUtils.isEmpty(str)) {
                        String[] oilGuns = str.split(",");
                        for (int i = 0; i < oilGuns.length; i++) {
                            OilGun oilGun = new OilGun(oilGuns[i], item);
                            orderList.add(oilGun);
                        }
                    }else{
                        if(item.getId() > -1){
                            OilGun oilGun = new OilGun("", item);
                            orderList.add(oilGun);
                        }
                    }
                }
            }
        }else{
            for (int index = 0; index < classifyItems.size(); index++) {
                OilClassifyItem item = classifyItems.get(index);
                String str = item.oilGuns;
                if (!TextUtils.isEmpty(str)) {
                    String[] oilGuns = str.split(",");
                    for (int i = 0; i < oilGuns.length; i++) {
                        OilGun oilGun = new OilGun(oilGuns[i], item);
                        orderList.add(oilGun);
                    }
                }else{
                    if(item.getId() > -1){
                        OilGun oilGun = new OilGun("", item);
                        orderList.add(oilGun);
                    }
                }
            }
        }
        // Guns of all chosen items are sorted as one list.
        Collections.sort(orderList);
        selectIndex = -1;
        setNewInstance(orderList);
    }


    /**
     * Holder whose fields OilNewAdapter$OilHolder_ViewBinding fills when ButterKnife.bind runs in
     * the constructor.
     */
    static class OilHolder extends BaseViewHolder {
        @BindView(R.id.gasoline_item_num)
        TextView itemNum;
        @BindView(R.id.gasoline_item_unit)
        TextView itemUnit;
        @BindView(R.id.gasoline_item_name)
        TextView itemName;
        @BindView(R.id.gasoline_item_num_parent)
        LinearLayout gasoline_item_num_parent;

        OilHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
