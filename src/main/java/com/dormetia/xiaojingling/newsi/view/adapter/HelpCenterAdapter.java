/*
 * Lists fixed help topics, each with an icon, name and description. All entries are built in the
 * constructor from three string array resources plus a local table of icon drawables, matched by
 * index. Each entity also carries a url that this adapter does not display.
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
import com.dormetia.xiaojingling.newsi.model.entity.HelpCenterItemEntity;
import com.evtevex.utils.UIUtils;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpCenterItemEntity, HelpCenterAdapter.HelpCenterViewHolder> {

    /**
     * The length of this table sets the entry count, 8 here.
     */
    private int iconIds[] = {
            R.drawable.ic_help_item0,
            R.drawable.ic_help_item1,
            R.drawable.ic_help_item2,
            R.drawable.ic_help_item3,
            R.drawable.ic_help_item4,
            R.drawable.ic_help_item5,
            R.drawable.ic_help_item6,
            R.drawable.ic_help_item7
    };

    public HelpCenterAdapter() {
        super(R.layout.item_help_center);
        String[] names = UIUtils.getContext().getResources().getStringArray(R.array.array_help_center_item_name);
        String[] decribes = UIUtils.getContext().getResources().getStringArray(R.array.array_help_center_item_decribe);
        String[] urls = UIUtils.getContext().getResources().getStringArray(R.array.array_help_center_item_url);
        HelpCenterItemEntity item = null;
        // Entry i takes element i of each array. Every string array therefore needs at least
        // iconIds.length elements, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < iconIds.length; i++) {
            item = HelpCenterItemEntity.create(names[i], decribes[i], iconIds[i], urls[i]);
            // Entries go straight into the data list during construction, before any list view can
            // observe the adapter.
            getData().add(item);
        }
    }

    @Override
    protected void convert(HelpCenterAdapter.HelpCenterViewHolder helper, HelpCenterItemEntity item) {
        helper.tvName.setText(item.name);
        helper.tvDecribe.setText(item.decribe);
        helper.ivHelpIcon.setImageResource(item.iconId);
    }

    static class HelpCenterViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_help_icon)
        ImageView ivHelpIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_decribe)
        TextView tvDecribe;

        HelpCenterViewHolder(View view) {
            super(view);
            // Fills the @BindView fields; they are null until this call.
            ButterKnife.bind(this, view);
        }
    }
}
