/*
 * Shows a single-choice list of sex options held as RoleInfo items, displaying each sexName. The
 * selected index mPosition can be preset through setPosition or changed by a click, which also
 * rebinds all rows. A row shows its check mark only when its adapter position equals mPosition,
 * and getCheckRoleInfo returns the item there.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;

public class EmployeeSexAdapter extends BaseQuickAdapter<RoleInfo, EmployeeSexAdapter.EmployeeDetailsHolder> {

    private int mPosition;

    /**
     * Sets the selection without a refresh, so the check mark moves only on the next bind.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public EmployeeSexAdapter() {
        super(EmployeeDetailsHolder.ITEM_LAYOUT_ID);
        setOnItemClickListener((adapter, view, position) -> {
            // The click sets the selection and rebinds every row, so the old check mark hides and
            // the new one shows.
            mPosition = position;
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(EmployeeDetailsHolder helper, RoleInfo item) {
        helper.onConvert(item, mPosition);
    }

    public RoleInfo getCheckRoleInfo() {
        // Throws IndexOutOfBoundsException when mPosition is outside the data, for example
        // position 2 with two items.
        return getData().get(mPosition);
    }

    static class EmployeeDetailsHolder extends BaseViewHolder{
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_employee_details;
        @BindView(R.id.tv_)
        TextView tv;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        EmployeeDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onConvert(RoleInfo info, int mPosition){
            tv.setText(info.sexName);
            // The selected index is compared with this row's current adapter position, so only one
            // row shows ivCheck.
            ivCheck.setVisibility(mPosition == getAdapterPosition() ? View.VISIBLE : View.GONE);
        }
    }
}
