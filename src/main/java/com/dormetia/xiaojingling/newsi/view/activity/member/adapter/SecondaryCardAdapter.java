/*
 * Renders MemOilPhysicalCardBean cards as a stacked group. convert picks each row's background
 * frame and divider from the row's place in the list, then sets the card name text and the limit
 * text.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemOilPhysicalCardBean;

public class SecondaryCardAdapter extends BaseQuickAdapter<MemOilPhysicalCardBean, BaseViewHolder> {

    public SecondaryCardAdapter() {
        super(R.layout.item_secondary_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemOilPhysicalCardBean item) {
        RelativeLayout item_bg = helper.findView(R.id.item_bg);
        View divLine = helper.getView(R.id.dvider_line);
        // A single card gets the fully framed background and no divider. With several cards, for
        // example three, position 0 gets the top frame and a divider. Position 2 matches 3 == 2 +
        // 1, so it gets the bottom frame and no divider. Position 1 gets the plain white
        // background and a divider.
        if (getItemCount() > 1) {
            if (getItemPosition(item) == 0) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
                divLine.setVisibility(View.VISIBLE);
            } else if (getItemCount() == (getItemPosition(item) + 1)) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
                divLine.setVisibility(View.GONE);
            } else {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_bg));
                divLine.setVisibility(View.VISIBLE);
            }
        } else {
            item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang));
            divLine.setVisibility(View.GONE);
        }
        // 设置卡片名称
        String username = item.getUserName();
        // An empty or null user name falls back to a fixed placeholder label. The card name is
        // always appended in brackets.
        helper.setText(R.id.tv_card_name, (TextUtils.isEmpty(username) ? "无名卡" : username) + "(" + item.getCardName() + ")");

        // A balanceLimit of 1 shows the surplus balance behind a yuan sign. Any other value shows
        // the unlimited text.
        helper.setText(R.id.tv_card_available_limit, item.getBalanceLimit() == 1 ? "￥" + item.getSurplusBalance() : "不限额");
    }
}
