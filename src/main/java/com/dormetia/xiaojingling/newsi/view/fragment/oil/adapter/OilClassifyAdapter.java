/*
 * Shows oil classify items as selectable rows inflated from view_gasoline_classify_item, with the
 * selection held as a position that starts at the first row. convert writes either 全部, for a
 * negative id, or a class name and a type value from OilHelper. The selected row has its container
 * set to selected and its text in the selected color. selectItem stores a new position and redraws
 * every row, and getSelectItem reads the item back from that position.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.content.Context;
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

public class OilClassifyAdapter extends BaseQuickAdapter<OilClassifyItem, OilClassifyAdapter.GasolineClassifyHolder> {
    /**
     * The initial value is 0, so the first row is selected until selectItem is called.
     */
    private int selectIndex = 0;
    private int selectColor;
    private int defaultColor;

    public OilClassifyAdapter(Context context) {
        super(R.layout.view_gasoline_classify_item);

        // Both colors are read once at construction. The selected color goes to the chosen row's
        // text and the default color to all other rows.
        selectColor = context.getResources().getColor(R.color.white);
        defaultColor = context.getResources().getColor(R.color.c_000000);
    }

    @Override
    protected void convert(GasolineClassifyHolder helper, OilClassifyItem item) {
        // Items with a negative id show 全部 and hide the name line. All others show both lines.
        if (item.id < 0) {
            helper.classifyItemName.setVisibility(View.GONE);
            helper.classifyItemCode.setText("全部");
        } else {
            helper.classifyItemName.setVisibility(View.VISIBLE);

            helper.classifyItemCode.setText(OilHelper.switchOilClassName(item));
            helper.classifyItemName.setText(OilHelper.getGasolineTypeVal(item.getOilsType()));
        }

        if (selectIndex == helper.getLayoutPosition()) {
            helper.classifyItemItem.setSelected(true);
            helper.classifyItemName.setTextColor(selectColor);
            helper.classifyItemCode.setTextColor(selectColor);
        } else {
            helper.classifyItemItem.setSelected(false);
            helper.classifyItemName.setTextColor(defaultColor);
            helper.classifyItemCode.setTextColor(defaultColor);
        }
    }

    /**
     * Sets the position without toggling or checking its range, and then redraws every row.
     */
    public void selectItem(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * getItem is called with the stored position as it is, so that position must exist in the
     * current data.
     */
    public OilClassifyItem getSelectItem() {
        return getItem(selectIndex);
    }

    static class GasolineClassifyHolder extends BaseViewHolder {
        @BindView(R.id.gasoline_classify_item)
        LinearLayout classifyItemItem;

        @BindView(R.id.gasoline_classify_item_code)
        TextView classifyItemCode;
        @BindView(R.id.gasoline_classify_item_name)
        TextView classifyItemName;

        GasolineClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
