/*
 * Lists employees with a radio button each and keeps the selection in two places: the isSelect
 * flag on each EmployeeInfo and selectMoreList. The click handler in convert, setSelectList and
 * clearSelectMoreList update the flags and the list together. In single mode (selectMore false), a
 * click first clears every flag and the list; in multi mode, clicks add to what is already chosen.
 * The index selection through selectIndex, selectItem and getSelectItem is held apart from these
 * flags. Every change calls notifyDataSetChanged, so rows are redrawn from the flags.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShiftBatchAdapter extends BaseQuickAdapter<EmployeeInfo, ShiftBatchAdapter.StaffHolder> {
    /**
     * -1 means nothing is chosen; selectItem(int) toggles this value and getSelectItem maps it
     * back to an item.
     */
    private int selectIndex = -1;
    private List<EmployeeInfo> selectMoreList = new ArrayList<>();
    private boolean selectMore = false;
     public ShiftBatchAdapter( boolean selectMore){
         super(R.layout.view_shift_batch);
         this.selectMore = selectMore;
     }
    @Override
    protected void convert(StaffHolder helper, EmployeeInfo item) {
        RadioButton rd = (RadioButton) helper.findView(R.id.rb_check);
        // 只有0,1个时隐藏分割线，多个时最后一个隐藏
        if(getItemCount() > 1) {
            if(getItemPosition(item) == 0) {
                helper.findView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                // Position is at least 1 here; only the last row hides its divider, e.g. position
                // 2 when there are 3 items.
                if(getItemCount() == (getItemPosition(item)+1)){
                    helper.findView(R.id.view_line).setVisibility(View.GONE);
                } else {
                    helper.findView(R.id.view_line).setVisibility(View.VISIBLE);
                }
            }
        } else {
            helper.findView(R.id.view_line).setVisibility(View.GONE);
        }
        helper.itemName.setText(item.operatorName);

        // The listener is set again on every bind, so it always acts on the item the recycled row
        // now shows.
        rd.setOnClickListener(view -> {
            if(item.isSelect){
                // A selected manager cannot be unchecked by a click; both its flag and its list
                // entry stay.
                if(!item.isManager()){
                    item.isSelect = false;
                    selectMoreList.remove(item);
                }
            }else{
                if(!selectMore){
                    for (EmployeeInfo other : getData()) {
                        other.isSelect = false;
                    }
                    selectMoreList.clear();
                }
                item.isSelect = true;
                selectMoreList.add(item);
            }
            notifyDataSetChanged();
        });

        rd.setChecked(item.isSelect);
        rd.setTag(Long.valueOf(item.operatorId));
    }

    /**
     * 选择多个
     */
    public void selectItemMore(EmployeeInfo item){
        // Only list membership changes here; the item's isSelect flag is left as it is.
        if(selectMoreList.contains(item)){
            selectMoreList.remove(item);
        }else{
            selectMoreList.add(item);
        }
        notifyDataSetChanged();
    }
    public void setSelectList(List<EmployeeInfo> selectList){
        Iterator<EmployeeInfo> iterator = selectList.iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelect = true;
        }
        // The flags are set before the redraw, so these items show as checked.
        selectMoreList.addAll(selectList);
        notifyDataSetChanged();
    }
    public List<EmployeeInfo> getSelectMoreList(){
        return selectMoreList;
    }
    /**
     * Flags are cleared only on the items passed in, while the whole selectMoreList is emptied.
     */
    public void clearSelectMoreList(List<EmployeeInfo> selectList){
        Iterator<EmployeeInfo> iterator = selectList.iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelect = false;
        }
        selectMoreList.clear();
        notifyDataSetChanged();
    }

    /**
     * 选择某项，并返回当前的状态
     */
    public boolean selectItem(int index) {
        // Choosing the same index twice deselects it: selectItem(2) returns true, and a second
        // selectItem(2) resets to -1 and returns false.
        if (selectIndex == index) {
            selectIndex = -1;
            notifyDataSetChanged();
            return false;
        }
        selectIndex = index;
        notifyDataSetChanged();
        return true;
    }

    public void selectItem(EmployeeInfo data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            EmployeeInfo model = getItem(i);
            // Matches by operatorId rather than by identity and then reuses the index toggle. A
            // matching item that is already selected therefore gets deselected, and a null or
            // unmatched data leaves selectIndex unchanged.
            if (model.operatorId == data.operatorId) {
                selectItem(i);
                return;
            }
        }
    }

    /** 获取当前选中的数据 */
    public EmployeeInfo getSelectItem() {
        return selectIndex >= 0 ? getItem(selectIndex) : null;
    }

    static class StaffHolder extends BaseViewHolder {
        @BindView(R.id.rb_check)  RadioButton rb_check;
        @BindView(R.id.tv_name) TextView itemName;

        StaffHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
