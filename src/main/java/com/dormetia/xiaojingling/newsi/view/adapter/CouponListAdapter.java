/*
 * Shows coupon cards from CouponListInfo, each with a title, a validity line chosen by the
 * template's dateType, a background picked by template type, and a checkbox. The checked state is
 * stored on the item itself, so it is restored correctly when rows are recycled. A registered
 * OnCheckedListener is told about each user toggle along with the row's current adapter position.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.DateUtils;

public class CouponListAdapter extends BaseQuickAdapter<CouponListInfo, BaseViewHolder> {

    private OnCheckedListener mOnCheckedListener;

    public CouponListAdapter() {
        super(R.layout.item_consume_list_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListInfo item) {
        helper.setText(R.id.tv_title, item.cardTemplate.title);
        try {
            //使用期限：
            //1.dateType 为1，则是 固定时间段，根据beginTime和 endTime 来显示
            //2.dateType 为2，则为指定日期，根据 getDate 和 endDate 来显示
            //3. 如果不为1 和 2，则显示  永久有效
            if (item.cardTemplate.dateType == 1) {
                // For dateType 1 the dates come from the template's beginTime and endTime; for
                // dateType 2 they come from the item's own getDate and endDate.
                String timeString = "可用日期：" + DateUtils.formatTimeQ1(item.cardTemplate.beginTime) + "至" + DateUtils.formatTimeQ1(item.cardTemplate.endTime);
                helper.setText(R.id.tv_time, timeString);
            } else if (item.cardTemplate.dateType == 2) {
                String timeString = "可用日期：" + DateUtils.formatTimeQ1(item.getDate) + "至" + DateUtils.formatTimeQ1(item.endDate);
                helper.setText(R.id.tv_time, timeString);
            } else {
                helper.setText(R.id.tv_time, "永久有效");
            }
        } catch (Exception e) {
            // If formatting either date throws, the row shows 永久有效 instead of failing the whole
            // bind.
            e.printStackTrace();
            helper.setText(R.id.tv_time, "永久有效");
        }

        // The background drawable is looked up in SomeUtils.typeMap using the card template's
        // type.
        helper.setBackgroundResource(R.id.parent, SomeUtils.typeMap.get(item.cardTemplate.type));
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        // The old listener is removed before setChecked, so restoring this item's state on a
        // recycled row does not overwrite the previous item's flag or call mOnCheckedListener.
        cbCheck.setOnCheckedChangeListener(null);
        cbCheck.setChecked(item.isChecked);
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Writing the state back to the item is what lets the next bind restore it after
            // scrolling.
            item.isChecked = isChecked;
            if (mOnCheckedListener != null) {
                // The position is read when the toggle happens, not when the row was bound, so it
                // stays correct after the list shifts.
                mOnCheckedListener.onCheckedChanged(isChecked, helper.getAdapterPosition());
            }
        });
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        mOnCheckedListener = listener;
    }

    public interface OnCheckedListener {
        void onCheckedChanged(boolean isChecked, int position);
    }
}
