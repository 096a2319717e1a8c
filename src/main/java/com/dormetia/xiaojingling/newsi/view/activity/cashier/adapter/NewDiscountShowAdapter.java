/*
 * Shows a list of discounts, with each row giving the discount name and a negative amount whose
 * figures are enlarged.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.NewDiscountShowBean;

public class NewDiscountShowAdapter extends BaseQuickAdapter<NewDiscountShowBean, BaseViewHolder> {

    public NewDiscountShowAdapter() {
        super(R.layout.view_new_discount_show_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDiscountShowBean item) {
        helper.setText(R.id.discount_name,item.discountName);
        TextView tvDiscountPrice = helper.getView(R.id.discount_val);
        // Minus sign, then the full-width currency sign, then discountVal; a value of "8.00"
        // yields "-￥8.00", six characters long.
        String money = "-\uffe5"+item.discountVal;
        Spannable spannable = new SpannableString(money);
        AbsoluteSizeSpan numsize = new AbsoluteSizeSpan(15, true);
        // Covers index 2 through length minus 2 at 15 dp, so "-￥8.00" enlarges "8." and leaves
        // "00" small. If discountVal has fewer than two characters, end comes before start and
        // setSpan throws.
        spannable.setSpan(numsize, 2, money.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvDiscountPrice.setText(spannable);
    }
}
