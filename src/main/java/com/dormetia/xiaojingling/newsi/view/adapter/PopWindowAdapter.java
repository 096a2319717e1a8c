/*
 * Shows single-choice rows for a custom popup, each with a title, a radio button and a divider
 * line. Tapping a radio button unchecks every item, checks the tapped one, reports it to the
 * listener given at construction, and redraws the list.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;

import java.util.List;

public class PopWindowAdapter extends BaseQuickAdapter<CustomPopWindowInfo, BaseViewHolder> {
    private CheckClickListener listener;

    public PopWindowAdapter(CheckClickListener listener) {
        super(R.layout.item_custom_pop_window);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomPopWindowInfo item) {
        View inLine = helper.getView(R.id.view_line);
        // The divider shows under every row except the last; for three items, positions 0 and 1
        // show it and position 2 hides it, and a single item hides it too.
        if (getItemCount() > 1) {
            if (getItemPosition(item) == 0) {
                inLine.setVisibility(View.VISIBLE);
            } else if (getItemCount() == getItemPosition(item) + 1) {
                inLine.setVisibility(View.GONE);
            } else {
                inLine.setVisibility(View.VISIBLE);
            }
        } else {
            inLine.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.getTitle());
        RadioButton rb = (RadioButton) helper.findView(R.id.rb_check);
        rb.setChecked(item.isCheck());
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all items first keeps at most one item checked.
                cleanChecked(getData());
                item.setCheck(true);
                listener.onCheckItemListener(item);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only clears the check flags in the given list; callers must refresh the view themselves.
     */
    public void cleanChecked(List<CustomPopWindowInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
    }


    public interface CheckClickListener {
        void onCheckItemListener(CustomPopWindowInfo item);
    }
}
