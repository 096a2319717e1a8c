/*
 * Shows each recharge activity rule as a row with the amount to pay and the bonus, and forwards
 * taps on the row to the listener given at construction. Both amounts appear without decimals when
 * whole and with their decimals otherwise.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeActivityBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 充值页面活动列表
 */
public class RechargeActivityAdapter extends BaseQuickAdapter<RechargeActivityBean.ActivityRules, RechargeActivityAdapter.RechargeActivityHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * The listener may be null, in which case taps do nothing.
     */
    public RechargeActivityAdapter(OnItemClickListener onItemClickListener, Context context) {
        super(R.layout.item_recharge_activity);
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(RechargeActivityHolder helper, RechargeActivityBean.ActivityRules item) {
        Typeface fromAsset = Typeface.createFromAsset(mContext.getAssets(), "din_alternate_bold.ttf");
        helper.tv_money.setTypeface(fromAsset);
        // Rule type 1 gives a percentage bonus; any other type gives a yuan amount.
        String unit = item.getRechargeType() == 1 ? "%" : "元";
        try {
            // setScale(2) with no rounding mode throws ArithmeticException when the value has more
            // than two decimals, and the catch then shows the raw value. For example, 10 becomes
            // 10.00, whose double equals its rounding, so "赠送10元" appears, while 12.5 shows as
            // "赠送12.5元".
            BigDecimal bigDecimal = new BigDecimal(item.giveBalance).setScale(2);
            double giveBalance = bigDecimal.doubleValue();
            if (Math.round(giveBalance) - giveBalance == 0) {
                //支持显示为： 整数
                helper.tv_give_money.setText("赠送" + (long) giveBalance + unit);
            } else {
                //保留2位小数
                helper.tv_give_money.setText("赠送" + giveBalance + unit);
            }
        } catch (Exception e) {
            helper.tv_give_money.setText("赠送" + item.giveBalance + unit);
        }

        try {
            // Unlike the bonus, extra decimals are cut off by DOWN instead of failing; for
            // example, 99.999 shows as 99.99.
            BigDecimal rechargeMoneys = new BigDecimal(item.rechargeMoney).setScale(2, RoundingMode.DOWN);
            double rechargeMoney = rechargeMoneys.doubleValue();
            if (Math.round(rechargeMoney) - rechargeMoney == 0) {
                //支持显示为： 整数
                helper.tv_money.setText(String.valueOf((long) rechargeMoney));
            } else {
                //保留2位小数
                helper.tv_money.setText(String.valueOf(rechargeMoney));
            }
        } catch (Exception e) {
            helper.tv_money.setText(String.valueOf(item.rechargeMoney));
        }

        // The position is looked up from the item at tap time, so it stays correct after the list
        // changes.
        helper.rl_item.setOnClickListener((view) -> {
            if (onItemClickListener != null) onItemClickListener.onItemClickListener(item,getItemPosition(item));
        });
    }

    static class RechargeActivityHolder extends BaseViewHolder {
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_give_money)
        TextView tv_give_money;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        RechargeActivityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(RechargeActivityBean.ActivityRules rules,int position);
    }
}
