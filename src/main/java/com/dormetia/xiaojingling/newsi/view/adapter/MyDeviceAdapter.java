/*
 * Lists devices as rows of icon, name and description. The adapter loads its own data in the
 * constructor from DeviceEntity.create(), so callers do not supply a list. convert copies iconId,
 * name and desc into the holder's views, which ButterKnife binds when each holder is created.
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
import com.dormetia.xiaojingling.newsi.model.entity.DeviceEntity;

public class MyDeviceAdapter extends BaseQuickAdapter<DeviceEntity, MyDeviceAdapter.MyDeviceVH> {
    public MyDeviceAdapter() {
        super(R.layout.item_device_my);
        // The data is set inside the constructor, so the list is already in place before any
        // caller attaches the adapter.
        setNewInstance(DeviceEntity.create());
    }

    @Override
    protected void convert(MyDeviceVH holder, DeviceEntity item) {
        holder.ivIcon.setImageResource(item.iconId);
        holder.tvName.setText(item.name);
        holder.tvDesc.setText(item.desc);
    }

    static class MyDeviceVH extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        MyDeviceVH(View containerView) {
            super(containerView);
            ButterKnife.bind(this, containerView);
        }
    }
}
