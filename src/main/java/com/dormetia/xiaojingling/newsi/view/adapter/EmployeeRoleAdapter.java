/*
 * Shows a single-choice list of roles. A click stores its position in mPosition and rebinds every
 * row. Each row shows its check mark only when its adapter position equals mPosition, and
 * getCheckRoleInfo returns the data item at that index.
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

public class EmployeeRoleAdapter extends BaseQuickAdapter<RoleInfo, EmployeeRoleAdapter.EmployeeDetailsHolder> {

    /**
     * Index of the selected row. It starts at 0, so the first role appears checked before any
     * click.
     */
    private int mPosition;

    public EmployeeRoleAdapter() {
        super(EmployeeDetailsHolder.ITEM_LAYOUT_ID);
        setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            // A full refresh rebinds both the previously checked row and the new one, so exactly
            // one check mark stays visible.
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(EmployeeDetailsHolder helper, RoleInfo item) {
        helper.onConvert(item, mPosition);
    }

    public RoleInfo getCheckRoleInfo() {
        // List.get throws IndexOutOfBoundsException if the data is empty or mPosition is beyond
        // its end.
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
            tv.setText(info.roleName);
            ivCheck.setVisibility(mPosition == getAdapterPosition() ? View.VISIBLE : View.GONE);
        }
    }
}
