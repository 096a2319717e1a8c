/*
 * Lists recharge lock activities by name and styles the rows together as one rounded card. When a
 * row's recharge button is tapped, it passes that activity's id to the callback given at
 * construction.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockInfo;

public class RechargeLockAdapter extends BaseQuickAdapter<RechargeLockInfo, BaseViewHolder> {
    rechargeClick mClick;

    public RechargeLockAdapter(rechargeClick click) {
        super(R.layout.item_recharge_lock_activity);
        mClick = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLockInfo rechargeLockInfo) {
        TextView tvTitle = helper.findView(R.id.tv_recharge_lock_title);
        RelativeLayout mRlItem = helper.findView(R.id.rl_recharge_item);
        View mviewD = helper.findView(R.id.dvider_line);
        View mRecharge = helper.findView(R.id.tv_recharge);

        String mTitl;

        // A null or empty activity name shows as empty text.
        if (TextUtils.isEmpty(rechargeLockInfo.activityName)) {
            mTitl = "";
        } else {
            mTitl = rechargeLockInfo.activityName;
        }

        tvTitle.setText(mTitl);

        // rounded corners on the first and last rows, plain background in between
        if (getItemCount() > 1) {
            // Position comes from the item's index in the data. With three rows, positions 0, 1
            // and 2 get the top, plain and bottom backgrounds, and only the last row hides the
            // divider.
            if (getItemPosition(rechargeLockInfo) == 0) {
                mRlItem.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
                mviewD.setVisibility(View.VISIBLE);
            } else if (getItemCount() == getItemPosition(rechargeLockInfo) + 1) {
                mRlItem.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
                mviewD.setVisibility(View.GONE);
            } else {
                mRlItem.setBackground(getContext().getDrawable(R.drawable.white_bg));
                mviewD.setVisibility(View.VISIBLE);
            }
        } else {
            // A single row gets the fully rounded background and no divider.
            mRlItem.setBackground(getContext().getDrawable(R.drawable.white_kuang));
            mviewD.setVisibility(View.GONE);
        }

        // The listener captures this row's item, so a reused holder reports the new activity's id.
        mRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick.rechargeClick(rechargeLockInfo.getId());
            }
        });

    }

    public interface rechargeClick {
        void rechargeClick(String id);
    }
}
