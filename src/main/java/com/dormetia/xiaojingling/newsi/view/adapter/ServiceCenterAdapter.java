/*
 * Shows a fixed two-row service-centre list. The constructor pairs string and drawable resource
 * ids index by index into entities and adds them to the adapter's own data. convert then copies
 * each entity's ids onto the row's icon and two text views, which ButterKnife fills in the holder
 * from the item_service_center layout.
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
import com.dormetia.xiaojingling.newsi.model.entity.ServiceCenteEntity;

public class ServiceCenterAdapter extends BaseQuickAdapter<ServiceCenteEntity, ServiceCenterAdapter.ServiceCenterVH> {

    public ServiceCenterAdapter() {
        super(R.layout.item_service_center);

        int[] title = {R.string.text_notice_center, R.string.text_help};
        int[] content = {R.string.text_contet_notice_center, R.string.text_contet_help};
        int[] icon = {R.drawable.ic_notice_center, R.drawable.ic_help_center};

        // title.length sets the row count, so the content and icon arrays must be at least as long
        // or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < title.length; i++) {
            ServiceCenteEntity entity = new ServiceCenteEntity();
            entity.nameId = title[i];
            entity.contentId = content[i];
            entity.iconId = icon[i];
            this.getData().add(entity);
        }
    }

    @Override
    protected void convert(ServiceCenterVH helper, ServiceCenteEntity item) {
        helper.ivServiceCenter.setImageResource(item.iconId);
        // nameId and contentId hold resource ids, so setText(int) shows the string resource rather
        // than the number.
        helper.tvNameServiceCenter.setText(item.nameId);
        helper.tvContentServiceCenter.setText(item.contentId);
    }

    static class ServiceCenterVH extends BaseViewHolder {
        @BindView(R.id.iv_service_center)
        ImageView ivServiceCenter;
        @BindView(R.id.tv_name_service_center)
        TextView tvNameServiceCenter;
        @BindView(R.id.tv_content_service_center)
        TextView tvContentServiceCenter;

        ServiceCenterVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
