/*
 * Shows one row for each CashierTypeSwithInfo with the cashier name and a checkbox whose state
 * mirrors openValue, and reports each user toggle to a registered OnCheckedListener. Rows are
 * inflated as NormalHolder and bound by position. The toggle callback carries the position and the
 * cashier name, read from the list when the toggle happens.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CashierTypeSwithInfo;

import java.util.ArrayList;

public class CashierTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<CashierTypeSwithInfo> mDatas;
    private OnCheckedListener onCheckedListener;

    public CashierTypeAdapter(Context context, ArrayList<CashierTypeSwithInfo> typeInfos) {
        mContext = context;
        mDatas = typeInfos;
    }

    /**
     * Only swaps the list reference and calls no notify method, so the rows shown change only
     * after the caller refreshes the adapter.
     */
    public void setmDatas(ArrayList<CashierTypeSwithInfo> mDatas) {
        this.mDatas = mDatas;
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cashier_type, parent, false);
        return new NormalHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalHolder viewHolder = (NormalHolder) holder;
        viewHolder.tv_cashier_name.setText(mDatas.get(position).cashierName);
        // A row marked unable still shows its checked state, but the user cannot toggle it.
        viewHolder.switch_cashier_setting.setEnabled(!mDatas.get(position).unable);
        // The old listener is removed before setChecked, so restoring the state of a recycled row
        // does not fire the callback for the position that row held before.
        viewHolder.switch_cashier_setting.setOnCheckedChangeListener(null);
        viewHolder.switch_cashier_setting.setChecked(mDatas.get(position).openValue);
        viewHolder.switch_cashier_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckedListener != null) {
                    // position is the value captured at bind time, while mDatas is read at the
                    // moment of the toggle.
                    onCheckedListener.onCheckedListener(position,isChecked,mDatas.get(position).cashierName);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null while the adapter is attached, because the count is taken from
        // its size.
        return mDatas.size();
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        public TextView tv_cashier_name;
        public CheckBox switch_cashier_setting;

        public NormalHolder(View itemView) {
            super(itemView);
            tv_cashier_name = (TextView) itemView.findViewById(R.id.tv_cashier_name);
            switch_cashier_setting = (CheckBox) itemView.findViewById(R.id.switch_cashier_setting);
        }
    }

    public interface OnCheckedListener {
        void onCheckedListener(int position,boolean isChecked,String cashierName);
    }
}
