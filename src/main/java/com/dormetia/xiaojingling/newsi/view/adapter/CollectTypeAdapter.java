/*
 * Offers a single-choice list of collection types taken from array_collect_type, filtered by what
 * the current device supports, and tracks the selected entry. The constructor fills the adapter's
 * own data list and installs a click handler that moves checkPosition and redraws every row.
 * convert styles each row from checkPosition, and callers read the choice back through
 * getCheckPosition and getCheckedItem. checkPosition starts at 0, so the first kept entry is
 * selected before any click.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

public class CollectTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int checkPosition;

    public CollectTypeAdapter() {
        super(R.layout.item_rv_quick_collect_type);

        String[] arrays = UIUtils.getStringArray(R.array.array_collect_type);


        for (int i = 0; i < arrays.length; i++) {
            // A SunMi POS device drops text_collect_type2, any other POS device drops
            // text_collect_type3, and a device that is not a POS drops both.
            if (SmartDeviceUtils.isPosDevice()) {
                //1, 是否是pos集成机，
                // a, 是否是商米设备，
                // 1）是否有内置的支付能力
                if (SmartDeviceUtils.isSunMiDevices()) {
                    if (!UIUtils.getString(R.string.text_collect_type2).equals(arrays[i])) {
                        getData().add(arrays[i]);
                    }
                } else {
                    //b，内置pos不支持会员卡收银
                    if (!UIUtils.getString(R.string.text_collect_type3).equals(arrays[i])) {
                        getData().add(arrays[i]);
                    }
                }
            } else {
                //不支持银行卡和会员卡收银
                if (!UIUtils.getString(R.string.text_collect_type3).equals(arrays[i])) {
                    if (!UIUtils.getString(R.string.text_collect_type2).equals(arrays[i])) {
                        getData().add(arrays[i]);
                    }
                }
            }
        }


        setOnItemClickListener((adapter, view, position) -> {
            // Clicking the row that is already selected does nothing, so a selection cannot be
            // cleared by clicking.
            if (checkPosition != position) {
                checkPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_collect_type, item);
        TextView textView = helper.getView(R.id.tv_collect_type);
        // The icon size is 30dp converted to pixels for the screen's density.
        int size = UIUtils.dp2px(30);

        // The selected row is fully opaque and every other row is dimmed to 40 percent opacity.
        if ((helper.getAdapterPosition()) == checkPosition) {
            textView.setAlpha(1.0f);
        } else {
            textView.setAlpha(0.4f);
        }

        // Items are matched against the four type strings by their display text, and a string that
        // matches none gets no drawableTop call.
        if (item.equals(UIUtils.getString(R.string.text_collect_type0))) {
            TVUtil.drawableTop(textView, R.drawable.ic_collect_scan_on, size);
        } else if (item.equals(UIUtils.getString(R.string.text_collect_type1))) {
            TVUtil.drawableTop(textView, R.drawable.ic_collect_cash_on, size);
        } else if (item.equals(UIUtils.getString(R.string.text_collect_type2))) {
            TVUtil.drawableTop(textView, R.drawable.ic_collect_bank_card_on, size);
        } else if (item.equals(UIUtils.getString(R.string.text_collect_type3))) {
            TVUtil.drawableTop(textView, R.drawable.ic_collect_member_card_on, size);
        }

        helper.itemView.setBackgroundResource((helper.getAdapterPosition()) == checkPosition ? R.drawable.sp_rec_stroke_r5_c_main : R.color.transparent);
        // The check mark iv_collect_type is visible only on the selected row.
        helper.setGone(R.id.iv_collect_type, checkPosition != (helper.getAdapterPosition()));
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public String getCheckedItem() {
        // Needs a non-empty list, because with no entries and checkPosition 0, get throws
        // IndexOutOfBoundsException.
        return getData().get(checkPosition);
    }
}
