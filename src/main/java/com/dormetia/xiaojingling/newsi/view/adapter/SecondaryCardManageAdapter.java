/*
 * Renders each secondary card as a row in a grouped, card-style list. Each row's background and
 * divider depend on the row's index in the data. Its texts are built from the holder name, the
 * balance limit, the card type, the phone, the card number and the plate, and the optional fields
 * are hidden when empty.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;

/**
 * 辅卡管理
 */
public class SecondaryCardManageAdapter extends BaseQuickAdapter<SecondaryCardManageInfo.PhysicalCardListBean, BaseViewHolder> {
    public SecondaryCardManageAdapter() {
        super(R.layout.item_secondary_card_manage);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SecondaryCardManageInfo.PhysicalCardListBean entity) {
        RelativeLayout item_bg = baseViewHolder.findView(R.id.item_bg);
        View viewById = baseViewHolder.getView(R.id.dvider_line);
        // A single row gets the fully framed background and no divider. With two or more rows, the
        // first gets the top frame, the last gets the bottom frame and no divider, and the rest
        // get plain white with a divider; for three items, index 0 is top, 1 is middle and 2 is
        // bottom.
        if (getItemCount() > 1) {
            if (getItemPosition(entity) == 0) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
                viewById.setVisibility(View.VISIBLE);
            } else if (getItemCount() == getItemPosition(entity) + 1) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
                viewById.setVisibility(View.GONE);
            } else {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_bg));
                viewById.setVisibility(View.VISIBLE);
            }
        } else {
            item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang));
            viewById.setVisibility(View.GONE);
        }
        String cardUserName = entity.getUserName();
        // An empty or null user name shows the placeholder 无名卡.
        baseViewHolder.setText(R.id.tv_card_name, TextUtils.isEmpty(entity.getUserName()) ? "无名卡" : cardUserName);
        String cardAvailableLimit = "￥" + entity.getSurplusBalance();
        // A balance of zero or less combined with a single limit of exactly 0 shows 不限额 in place
        // of the ￥ amount; balance 0 with single limit 100 keeps the ￥-prefixed balance.
        if (entity.getSurplusBalance() <= 0 && entity.getSingleLimit() == 0) {
            cardAvailableLimit = "不限额";
        }
        // Card type 0 appends a space and the oil type name; any other type appends 会员卡 directly.
        if (entity.getCardType() == 0) {
            baseViewHolder.setText(R.id.tv_card_available_limit, cardAvailableLimit + " " + entity.getOilTypeName());
        } else {
            baseViewHolder.setText(R.id.tv_card_available_limit, cardAvailableLimit + "会员卡");
        }
        // Each else branch clears the text as well as hiding the view, so a recycled holder does
        // not keep the previous card's value.
        if (!TextUtils.isEmpty(entity.getUserMobile())) {
            baseViewHolder.setVisible(R.id.tv_card_iphone, true);
            baseViewHolder.setText(R.id.tv_card_iphone, entity.getUserMobile());
        } else {
            baseViewHolder.setText(R.id.tv_card_iphone, "");
            baseViewHolder.setVisible(R.id.tv_card_iphone, false);
        }
        if (!TextUtils.isEmpty(entity.getCardNo())) {
            baseViewHolder.setVisible(R.id.tv_card_no, true);
            baseViewHolder.setText(R.id.tv_card_no, String.valueOf(entity.getUid()));
        } else {
            baseViewHolder.setVisible(R.id.tv_card_no, false);
            baseViewHolder.setText(R.id.tv_card_no,"");
        }

        if (!TextUtils.isEmpty(entity.getPlateNumber())) {
            baseViewHolder.setVisible(R.id.tv_card_license_plate, true);
            baseViewHolder.setText(R.id.tv_card_license_plate, entity.getPlateNumber());
        } else {
            baseViewHolder.setVisible(R.id.tv_card_license_plate, false);
            baseViewHolder.setText(R.id.tv_card_license_plate, "");
        }
    }
}
