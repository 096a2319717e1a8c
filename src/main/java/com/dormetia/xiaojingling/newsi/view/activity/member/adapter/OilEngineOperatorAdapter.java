/*
 * Shows one row per EmployeeInfo operator and tracks at most one selected row by its position.
 * selectItem stores the position and redraws every row. convert compares each row's layout
 * position with that stored position to pick the row's selected flag, text color and background.
 * getSelectItem reads the item at the stored position back, or null when nothing is selected. Each
 * row is a GasolineClassifyHolder, and ButterKnife fills its views as soon as the holder is
 * constructed.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;

public class OilEngineOperatorAdapter extends BaseQuickAdapter<EmployeeInfo, OilEngineOperatorAdapter.GasolineClassifyHolder> {

    /**
     * -1 means no row is selected. The value is only ever set by selectItem.
     */
    private int selectIndex = -1;
    private int selectColor;
    private int defaultColor;

    public OilEngineOperatorAdapter(Context context) {
        super(R.layout.view_oil_engine_operator_item);
        selectColor = context.getResources().getColor(R.color.c_000000);
        defaultColor = context.getResources().getColor(R.color.c_000000);
    }

    @Override
    protected void convert(GasolineClassifyHolder holder, EmployeeInfo item) {
        holder.tv_oil_engine_operator.setText(item.getOperatorName());
        // Only the row whose layout position equals selectIndex is highlighted. Every other row is
        // reset explicitly, because recycled holders may still carry the selected look from an
        // earlier item.
        if (selectIndex == holder.getLayoutPosition()) {
            holder.classifyItemItem.setSelected(true);
            holder.tv_oil_engine_operator.setTextColor(selectColor);
            holder.getView(R.id.gasoline_classify_item).setBackgroundResource(R.drawable.bg_oil_engine_select);
        } else {
            holder.classifyItemItem.setSelected(false);
            holder.tv_oil_engine_operator.setTextColor(defaultColor);
            holder.getView(R.id.gasoline_classify_item).setBackgroundResource(R.drawable.bg_oil_unselect);
        }
    }

    public void selectItem(int position) {
        selectIndex = position;
        // The whole list is rebound, so the previously highlighted row is also redrawn as
        // unselected.
        notifyDataSetChanged();
    }

    public EmployeeInfo getSelectItem() {
        // Only a negative index is treated as no selection. Any other value is passed to getItem
        // as given.
        if (selectIndex < 0) {
            return null;
        }
        return getItem(selectIndex);
    }

    static class GasolineClassifyHolder extends BaseViewHolder {

        @BindView(R.id.tv_oil_engine_operator)
        TextView tv_oil_engine_operator;
        @BindView(R.id.gasoline_classify_item)
        ConstraintLayout classifyItemItem;

        GasolineClassifyHolder(@NonNull View view) {
            super(view);
            // Binding here, in the constructor, means tv_oil_engine_operator and classifyItemItem
            // are set before convert ever runs for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
