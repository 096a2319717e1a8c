/*
 * Renders activity offers as selectable rows, adding to the simpler lock-discount rows an
 * expandable list of each activity's rules. Rows with a nonzero getId() get a fixed
 * recharge-balance title, and only those rows show their deduction amount and details header when
 * checked; other rows show the activity name and rule. convert rebinds everything a recycled row
 * could carry over: radio state, deduction visibility and the rule list adapter. The
 * expand/collapse state is kept in one adapter-wide flag rather than per row.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.RuleListAdapter;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;

import java.util.Arrays;
import java.util.List;

public class NewLockDiscountShowAdapter extends BaseQuickAdapter<LockActivityPayEntity.ItemsBean, BaseViewHolder> {
    private Boolean misManualDiscount = false;
    setOnActivityCheckedListener listener;
    List<LockActivityPayEntity.ItemsBean> items;

    public NewLockDiscountShowAdapter(List<LockActivityPayEntity.ItemsBean> lists, setOnActivityCheckedListener listener) {
        super(R.layout.new_view_lock_discount_show_item);
        this.items = lists;
        this.listener = listener;
    }

    public void isManualDiscount(Boolean isManualDiscount) {
        this.misManualDiscount = isManualDiscount;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LockActivityPayEntity.ItemsBean item) {
        LinearLayout discount_details = helper.findView(R.id.discount_details);
        // A nonzero ID selects the fixed label; an ID of zero falls back to the name, plus "--"
        // and the rule when a rule exists.
        if (item.getId() != 0) {
            helper.setText(R.id.activity_name, "充值优惠余额");
        } else {
            helper.setText(R.id.activity_name, item.getActivityName() + (!TextUtils.isEmpty(item.getDiscountRule()) ? ("--" + item.getDiscountRule()) : ""));
        }
        TextView tvDiscountPrice = helper.getView(R.id.activity_price);
        TextView tvDiscountVal = helper.getView(R.id.discount_val);

        double priceS = BigDecimalUtils.subtractDouble(item.getRechargeAmt(), item.getConsumeAmt(), 2);

        // A value of 12.5 becomes "￥12.5" with "12" enlarged; zero or a negative value becomes "￥
        // 0 ".
        String money = "￥" + (priceS > 0 ? priceS + "" : " 0 ");
        Spannable spannable = new SpannableString(money);
        AbsoluteSizeSpan numsize = new AbsoluteSizeSpan(15, true);
        spannable.setSpan(numsize, 1, money.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvDiscountPrice.setText(spannable);
        if (!misManualDiscount) {
            String discountVal = "-\uffe5" + item.getConsumptionAmount();
            Spannable spannablediscountVal = new SpannableString(discountVal);
            AbsoluteSizeSpan numsize1 = new AbsoluteSizeSpan(15, true);
            spannablediscountVal.setSpan(numsize1, 2, discountVal.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvDiscountVal.setText(spannablediscountVal);
        } else {
            tvDiscountVal.setText("");
        }
        RadioButton radioButton = helper.findView(R.id.rb_activity_check);
        radioButton.setTag(item.getActivityId());
        // Cleared before setChecked so that changing the state of a recycled button does not fire
        // the listener left over from the row it showed before.
        radioButton.setOnCheckedChangeListener(null);
        if (item.isCheck()) {
            radioButton.setChecked(true);
            // Even when checked, a row with ID 0 keeps its deduction text hidden.
            if (item.getId() != 0) {
                tvDiscountVal.setVisibility(View.VISIBLE);
            } else {
                tvDiscountVal.setVisibility(View.GONE);
            }
        } else {
            radioButton.setChecked(false);
            tvDiscountVal.setVisibility(View.GONE);
        }
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The details header follows the same ID rule as the deduction text. It changes
                // only on a later state change, not during this bind, because the listener is
                // attached after setChecked.
                if (isChecked) {
                    if (item.getId() != 0) {
                        discount_details.setVisibility(View.VISIBLE);
                    } else {
                        discount_details.setVisibility(View.GONE);
                    }
                    Log.e("TAG", "----" + getItemPosition(item));
                } else {
                    discount_details.setVisibility(View.GONE);
                }
            }
        });
        ImageView iv_discount_arrow = helper.findView(R.id.iv_discount_arrow);
        RecyclerView rl_lock_item_list = helper.findView(R.id.rl_lock_item_list);
        discount_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShowDetails is shared by all rows, so each click toggles relative to the last
                // click on any row. Starting from false, the first click anywhere shows that row's
                // list with the arrow at 0 degrees; the next click on any row hides its list and
                // turns its arrow to 180.
                if (isShowDetails) {
                    iv_discount_arrow.setRotation(180);
                    rl_lock_item_list.setVisibility(View.GONE);
                    isShowDetails = false;
                } else {
                    iv_discount_arrow.setRotation(0);
                    rl_lock_item_list.setVisibility(View.VISIBLE);
                    isShowDetails = true;
                }
            }
        });
        if (!TextUtils.isEmpty(item.getDiscountRule())) {
            // The rule string is split on commas, so "a,b" gives two entries for RuleListAdapter;
            // the list from Arrays.asList has a fixed size.
            String[] ruleSttring = item.getDiscountRule().split(",");
            List<String> ruleList = Arrays.asList(ruleSttring.clone());
            rl_lock_item_list.setLayoutManager(new LinearLayoutManager(getContext()));
            rl_lock_item_list.setAdapter(new RuleListAdapter(ruleList));
        } else {
            // Clearing the adapter stops a recycled row from showing the previous item's rules.
            rl_lock_item_list.setAdapter(null);
        }
    }

    private boolean isShowDetails = false;//是否展开核销规则详情

    public interface setOnActivityCheckedListener {
        public void setOnActivityChecked(int activityId);
    }
}
