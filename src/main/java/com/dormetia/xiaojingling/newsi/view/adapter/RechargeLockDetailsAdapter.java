/*
 * Shows the discount rules of a recharge lock activity. Each row has the threshold to reach and
 * one added line per reward. Every reward line reads the public fields rechargeTypeDetails and
 * rechargeActivityUnit, so the caller sets them before the data is shown. Row backgrounds follow
 * the same first, middle and last pattern as the activity list.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockDetailsEntity;

public class RechargeLockDetailsAdapter extends BaseQuickAdapter<RechargeLockDetailsEntity.DetailBean.RechargeDiscountRulesBean, BaseViewHolder> {

    /**
     * Text placed between the good name and the discount on each reward line; it is empty unless
     * the caller sets it.
     */
    public String rechargeTypeDetails = "";
    public String rechargeActivityUnit = "";

    public RechargeLockDetailsAdapter() {
        super(R.layout.item_recharge_lock_details_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLockDetailsEntity.DetailBean.RechargeDiscountRulesBean rechargeDiscountRulesBean) {
        TextView titltName = helper.findView(R.id.tv_recharge_lock_title);
        LinearLayout viewContent = helper.findView(R.id.rv_recharge_details);
        RelativeLayout mRlItem = helper.findView(R.id.rl_recharge_item);
        View mviewD = helper.findView(R.id.dvider_line);


        String mTitl;
        if (TextUtils.isEmpty(rechargeDiscountRulesBean.getMeetMoney())) {
            mTitl = "";
        } else {
            // The threshold is parsed and rounded to a whole number, so "199.5" shows as "充值满￥
            // 200". Text that is not a number makes parseDouble throw.
            mTitl = "充值满￥ " + Math.round(Double.parseDouble(rechargeDiscountRulesBean.getMeetMoney()));
        }

        titltName.setText(mTitl);

        // rounded corners on the first and last rows, plain background in between
        if (getItemCount() > 1) {
            if (getItemPosition(rechargeDiscountRulesBean) == 0) {
                mRlItem.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
                mviewD.setVisibility(View.VISIBLE);
            } else if (getItemCount() == getItemPosition(rechargeDiscountRulesBean) + 1) {
                mRlItem.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
                mviewD.setVisibility(View.GONE);
            } else {
                mRlItem.setBackground(getContext().getDrawable(R.drawable.white_bg));
                mviewD.setVisibility(View.VISIBLE);
            }
        } else {
            mRlItem.setBackground(getContext().getDrawable(R.drawable.white_kuang));
            mviewD.setVisibility(View.GONE);
        }

        // Holders are reused, so the reward lines added for an earlier rule are removed first. A
        // null reward list then leaves the row with no reward lines.
        viewContent.removeAllViews();
        if (rechargeDiscountRulesBean.getRewardList() == null) return;

        for (int i = 0; i < rechargeDiscountRulesBean.getRewardList().size(); i++) {
            RechargeLockDetailsEntity.DetailBean.RechargeDiscountRulesBean.RewardListBean rewardListBean = rechargeDiscountRulesBean.getRewardList().get(i);
            // Null rewards are skipped. For example, good name A, details x, discount 5 and unit %
            // give the line "Ax 5%".
            if (rewardListBean == null) continue;
            TextView mView = new TextView(getContext());
            mView.setText(rewardListBean.getGoodName() + rechargeTypeDetails + " " + rewardListBean.getDiscount() + rechargeActivityUnit);
            // Setting the size in sp makes it follow the user's font scale.
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mView.setTextColor(getContext().getResources().getColor(R.color.color_99999C));
            viewContent.addView(mView);
        }
    }
}
