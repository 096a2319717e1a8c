/*
 * Lists device serial numbers as rows. Each row shows a fixed device name, the serial, and the
 * merchant name given to the constructor, plus an unbind button. A click on that button reports
 * the serial and its current list position to the listener passed at construction, and a null
 * listener makes the click do nothing.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;

public class MyDeviceYYWAdapter extends BaseQuickAdapter<String, MyDeviceYYWAdapter.MyDeviceYYW> {


    private OnItemClickListener onItemClickListener;
    private String merchantName;

    public MyDeviceYYWAdapter(String merchantName, OnItemClickListener onItemClickListener) {
        super(R.layout.item_device_yyw);
        this.merchantName = merchantName;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(MyDeviceYYW holder, String s) {
        holder.tv_device_name.setText("4G语音王PRO");
        holder.tv_device_sn.setText("设备ID：" + s);
        holder.tv_merchant_name.setText("归属门店：" + merchantName);

        holder.tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is looked up from the serial at click time rather than captured
                    // when the row is bound, so it follows later changes to the list. With two
                    // equal serials, the lookup returns the index of the first one.
                    onItemClickListener.onItemClickListener(s, getItemPosition(s));
                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClickListener(String sn, int position);
    }

    static class MyDeviceYYW extends BaseViewHolder {
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;
        @BindView(R.id.tv_device_sn)
        TextView tv_device_sn;
        @BindView(R.id.tv_merchant_name)
        TextView tv_merchant_name;
        @BindView(R.id.tv_unbind)
        TextView tv_unbind;

        MyDeviceYYW(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
