/*
 * Shows oil classify items as selectable rows and tracks the selected one by its position,
 * starting with the first row. convert labels each row: an item with a negative id shows only 全部,
 * and any other item shows a class name and a type value from OilHelper. The selected row has its
 * container set to selected and its text in the selected color. selectItem moves the selection and
 * redraws all rows, and getSelectItem returns the item at the stored position.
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

public class OilClassify2Adapter extends BaseQuickAdapter<OilClassifyItem, OilClassify2Adapter.GasolineClassifyHolder> {
    /**
     * Starts at 0, so the first row shows as selected before any call to selectItem.
     */
    private int selectIndex = 0;
    private int selectColor;
    private int defaultColor;

    public OilClassify2Adapter(Context context) {
        super(R.layout.view_gasoline_classify2_item);

        // Both text colors are resolved once from the context given to the constructor. The
        // selected color is used for the chosen row and the default color for every other row.
        selectColor = context.getResources().getColor(R.color.white);
        defaultColor = context.getResources().getColor(R.color.c_000000);
    }

    @Override
    protected void convert(GasolineClassifyHolder helper, OilClassifyItem item) {
        // A negative id marks the entry that shows 全部, and its name line is hidden.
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
     * Always moves the selection to index, with no toggle and no range check, and then redraws
     * every row so that only one row looks selected.
     */
    public void selectItem(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Calls getItem at the stored position directly, so the list must contain that position.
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
