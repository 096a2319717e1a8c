/*
 * Lists gift card templates as one visually joined block. For each row, convert() picks a
 * background by the row's position, picks an icon by the template's status code, shows the title
 * and the id, and hides the divider under the last row. Position and count both come from the
 * adapter's own data list.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTemplateEntity;

public class GitCardListAdapter extends BaseQuickAdapter<GiftCardTemplateEntity.ItemsBean, GitCardListAdapter.viewHolder> {


    public GitCardListAdapter() {
        super(R.layout.item_git_card_template_list);
    }

    @Override
    protected void convert(viewHolder helper, GiftCardTemplateEntity.ItemsBean item) {

        RelativeLayout linearLayout = (RelativeLayout) helper.findView(R.id.item_bg);
        // The background depends on where the row sits. A single row gets white_kuang. With
        // several rows, the first gets white_kuang_top, the last gets white_kuang_buttom and the
        // rest get white_bg; for three rows that is top, white_bg, buttom.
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


        // Status codes 0 and 1 share the "start" icon. Every other code gets the "not" icon.
        if (item.getStatus() == 0 || item.getStatus() == 1) {
            helper.gift_card_icon.setBackground(getContext().getDrawable(R.drawable.icon_gift_card_start));
        } else {
            helper.gift_card_icon.setBackground(getContext().getDrawable(R.drawable.icon_gift_card_not));
        }
        helper.tv_card_name.setText(item.getTitle());
        // The id is shown converted to text in the card-number view.
        helper.tv_card_no.setText(String.valueOf(item.getId()));

        // Hiding the divider on the last row leaves no line below the bottom card. Every other row
        // shows it, so a recycled row never keeps the hidden state.
        if (getItemPosition(item) == getItemCount() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }

    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor.
     */
    static class viewHolder extends BaseViewHolder {
        @BindView(R.id.gift_card_icon)
        ImageView gift_card_icon;
        @BindView(R.id.tv_card_name)
        TextView tv_card_name;
        @BindView(R.id.tv_card_no)
        TextView tv_card_no;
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
