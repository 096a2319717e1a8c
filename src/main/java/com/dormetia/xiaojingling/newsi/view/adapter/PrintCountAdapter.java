/*
 * Offers a fixed single choice of one to five print copies. The constructor builds five entries
 * and checks the first one. A click moves the check and stores its index in mClickPosition, which
 * getCheckedItem reads and setCheckedItem rewrites.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.PrintCountEntity;

import java.util.ArrayList;
import java.util.List;

public class PrintCountAdapter extends BaseQuickAdapter<PrintCountEntity, BaseViewHolder> {

    /**
     * Index of the checked entry. It starts at 0 to match the entry checked in the constructor.
     */
    private int mClickPosition;
    private List<PrintCountEntity> list = new ArrayList<>();

    public PrintCountAdapter() {
        super(R.layout.item_print_count);
        for (int i = 1; i <= 5; i++) {
            PrintCountEntity entity = new PrintCountEntity();
            entity.name = i + "份";
            entity.count = i;

            if (i == 1) {
                entity.isChecked = true;
            } else {
                entity.isChecked = false;
            }
            list.add(entity);
        }
        setNewInstance(list);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old entry is unchecked before the new one is checked, so clicking the
                // checked row leaves it checked. A full refresh then redraws both rows.
                getData().get(mClickPosition).isChecked = false;
                getData().get(position).isChecked = true;
                notifyDataSetChanged();
                mClickPosition = position;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintCountEntity item) {
        helper.setText(R.id.cb_print_num, item.name);
        ((CheckBox) helper.getView(R.id.cb_print_num)).setChecked(item.isChecked);
    }

    /**
     * Returns null only when the list is empty; otherwise it returns the entry at mClickPosition.
     */
    public PrintCountEntity getCheckedItem() {
        if (getData().isEmpty()) {
            return null;
        }
        return getData().get(mClickPosition);
    }

    /**
     * Expects printNum from 1 to 5 and a list of at least five entries. For example, printNum 3
     * unchecks every entry, checks index 2, sets mClickPosition to 2, and refreshes once after the
     * last pass.
     */
    public void setCheckedItem(int printNum) {
        for (int i = 1; i <= 5; i++) {
            getData().get(i - 1).isChecked = false;
            if (printNum == i) {
                getData().get(i - 1).isChecked = true;
                mClickPosition = i - 1;
            }

            if (i == 5) {
                notifyDataSetChanged();
            }
        }
    }
}
