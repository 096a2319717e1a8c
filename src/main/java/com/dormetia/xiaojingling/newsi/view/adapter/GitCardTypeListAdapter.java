/*
 * Lists gift cards as one visually joined block, using the same position rules as
 * GitCardListAdapter. For each row, convert() chooses the background from the row's position,
 * shows the physical card number or a blank, and combines amount and status into one price line.
 * It hides the divider under the last row.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardListInfo;

public class GitCardTypeListAdapter extends BaseQuickAdapter<GiftCardListInfo.ItemsBean, GitCardTypeListAdapter.viewHolder> {


    public GitCardTypeListAdapter() {
        super(R.layout.item_git_card_type_list);
    }

    @Override
    protected void convert(viewHolder helper, GiftCardListInfo.ItemsBean item) {
        RelativeLayout linearLayout = (RelativeLayout) helper.findView(R.id.item_bg);
        // One row gets white_kuang. Otherwise the first row gets white_kuang_top, the last gets
        // white_kuang_buttom and any row in between gets white_bg.
        if (getItemCount() > 1) {
            if (getItemPosition(item) == 0) {
                linearLayout.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
            } else if (getItemCount() == getItemPosition(item) + 1) {
                linearLayout.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
            } else {
                linearLayout.setBackground(getContext().getDrawable(R.drawable.white_bg));
            }
        } else {
            linearLayout.setBackground(getContext().getDrawable(R.drawable.white_kuang));
        }


        //礼品卡的实卡卡号

        if (TextUtils.isEmpty(item.getPhysicalCardNo())) {
            // A null or empty physical card number is shown as an empty string, which also clears
            // text left over from a recycled row.
            helper.tv_card_no.setText("");
        } else {
            helper.tv_card_no.setText(item.getPhysicalCardNo());
        }


        //面额
        helper.tv_card_price.setText(
                        "￥"+
                        item.getGiftAmount() +
                        "(" +
                        item.getCardStatus() +
                        ")");


        // Only the last data row hides its divider. All others show it again, which matters when
        // holders are reused after the list changes size.
        if (getItemPosition(item) == getItemCount() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }

    /**
     * Row holder bound by ButterKnife in its constructor. Its fields must match the lookups in the
     * binding class for this holder.
     */
    static class viewHolder extends BaseViewHolder {
        @BindView(R.id.tv_card_no)
        TextView tv_card_no;
        @BindView(R.id.tv_card_price)
        TextView tv_card_price;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.item_bg)
        RelativeLayout item_bg;


        viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
