/*
 * Lists redemption records, one RecordStatistics per row. Each row shows the card name with its
 * use count, the member name, the card number split into groups of four by formatWithSpaces, and
 * the creation date.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RecordStatistics;

public class CardCouponInfoAdapter extends BaseQuickAdapter<RecordStatistics, CardCouponInfoAdapter.ConsumeInfoVH> {
    public CardCouponInfoAdapter() {
        super(R.layout.verificationlist_item);
    }

    @Override
    protected void convert(ConsumeInfoVH helper, RecordStatistics item) {
        // Card name followed by the use count: with times 3 the text ends in X3次.
        helper.name.setText(item.getCardName() + " X" + item.getTimes() + "次");
        helper.username.setText(item.getMemberName());
        helper.no.setText("券号:" + formatWithSpaces(item.getCardNo()));
        helper.time.setText(item.getCreateDate());
    }


    /**
     * Inserts a space before every character whose index is a positive multiple of four, so
     * "1234567890" becomes "1234 5678 90". Null or empty input is returned unchanged, which means
     * a null card number shows as 券号:null after concatenation.
     */
    public static String formatWithSpaces(String code) {
        if (code == null || code.isEmpty()) {
            return code;
        }

        StringBuilder result = new StringBuilder();
        int length = code.length();

        for (int i = 0; i < length; i++) {
            if (i != 0 && i % 4 == 0) {
                result.append(" ");
            }
            result.append(code.charAt(i));
        }

        return result.toString();
    }

    static class ConsumeInfoVH extends BaseViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.no)
        TextView no;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.username)
        TextView username;

        ConsumeInfoVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
