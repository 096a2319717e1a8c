/*
 * Renders activity offers at checkout as selectable rows. Each row shows the activity name with
 * its rule, a remaining-balance price and, when not in manual-discount mode, the amount the
 * activity deducts. Each row's radio button mirrors item.isCheck() and carries the activity ID as
 * its tag, and the deduction text appears only on a checked row. convert reads the manual flag as
 * each row is drawn, so isManualDiscount must be called before binding, or be followed by a
 * refresh, to take effect.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;

import java.util.List;

public class LockDiscountShowAdapter extends BaseQuickAdapter<LockActivityPayEntity.ItemsBean, BaseViewHolder> {
    private Boolean misManualDiscount=false;
    setOnActivityCheckedListener listener;
    List<LockActivityPayEntity.ItemsBean> items;

    public LockDiscountShowAdapter( List<LockActivityPayEntity.ItemsBean> lists,setOnActivityCheckedListener listener) {
        super(R.layout.view_lock_discount_show_item);
        this.items=lists;
        this.listener=listener;
    }
    public void isManualDiscount(Boolean isManualDiscount) {
        this.misManualDiscount = isManualDiscount;

    }

    @Override
    protected void convert(BaseViewHolder helper, final LockActivityPayEntity.ItemsBean item) {
        // Appends "--" and the rule only when the rule is non-empty; for example, name "A" with
        // rule "x" shows "A--x", and with no rule it shows just "A".
        helper.setText(R.id.activity_name,item.getActivityName()+(!TextUtils.isEmpty(item.getDiscountRule()) ? ("--"+item.getDiscountRule()):""));
        TextView tvDiscountPrice = helper.getView(R.id.activity_price);
        TextView tvDiscountVal = helper.getView(R.id.discount_val);

        double priceS=BigDecimalUtils.subtractDouble(item.getRechargeAmt(), item.getConsumeAmt(), 2);

        // A positive value is concatenated as a double, so 100.0 gives "￥100.0". Zero or a
        // negative value shows "￥ 0 " instead of a negative balance.
        String money = "￥"+(priceS>0? priceS +"":" 0 ");
        Spannable spannable = new SpannableString(money);
        AbsoluteSizeSpan numsize = new AbsoluteSizeSpan(15, true);
        // Sizes index 1 up to length minus 2: in "￥100.0" that is "100", leaving ".0" small, and
        // in "￥ 0 " it covers only the leading space.
        spannable.setSpan(numsize, 1, money.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvDiscountPrice.setText(spannable);
        if (!misManualDiscount)
        {
            String discountVal = "-\uffe5" + item.getConsumptionAmount();
            Spannable spannablediscountVal = new SpannableString(discountVal);
            AbsoluteSizeSpan numsize1 = new AbsoluteSizeSpan(15, true);
            spannablediscountVal.setSpan(numsize1, 2, discountVal.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvDiscountVal.setText(spannablediscountVal);
        }
        else
        {
            tvDiscountVal.setText("");
        }
        RadioButton radioButton = helper.findView(R.id.rb_activity_check);
        radioButton.setTag(item.getActivityId());
        // Both branches set the checked state and the visibility explicitly because rows are
        // recycled; otherwise a reused row would keep the previous item's state.
        if (item.isCheck()) {
            radioButton.setChecked(true);
            tvDiscountVal.setVisibility(View.VISIBLE);
        }else{
            radioButton.setChecked(false);
            tvDiscountVal.setVisibility(View.GONE);
        }
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.e("TAG","----"+getItemPosition(item));
                }
            }
        });
    }
    public interface setOnActivityCheckedListener {
        public void setOnActivityChecked(int activityId);
    }
}
