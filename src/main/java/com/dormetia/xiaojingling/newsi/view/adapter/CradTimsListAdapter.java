/*
 * Fills each row of a card list from a ListTimesCardInfo: title, card id, and the remaining,
 * received and consumed counts. It also shows a validity text chosen by dateType and a logo loaded
 * by Glide with rounded corners. convert receives a CradTimsListVH whose widget fields ButterKnife
 * assigns in its constructor.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

/**
 * 次卡列表
 */
public class CradTimsListAdapter extends BaseQuickAdapter<ListTimesCardInfo, CradTimsListAdapter.CradTimsListVH> {

    public CradTimsListAdapter() {
        super(R.layout.item_card_times_list);
    }

    @Override
    protected void convert(CradTimsListVH helper, ListTimesCardInfo item) {
        helper.tvTitle.setText(item.title);
        helper.tvCardId.setText(String.valueOf(item.cardId));
        // The remaining count is quantity minus receiveCnt. For example, quantity 10 and
        // receiveCnt 3 shows 7.
        helper.tvNumSurplus.setText(String.valueOf(item.quantity - item.receiveCnt));
        helper.tvNumGet.setText(String.valueOf(item.receiveCnt));
        // Math.abs drops any sign, so a consumeTimes of -4 or 4 both display as 4.
        helper.tvNumConsume.setText(String.valueOf(Math.abs(item.consumeTimes)));

        // dateType picks the validity text: 0 means permanent, 1 means a begin/end range, and 2
        // means a number of days after receipt. Any other value sets no text in this method.
        if (item.dateType == 0) {
            String dateTypStr = UIUtils.getString(R.string.text_card_period_of_validity_day, "永久有效");
            helper.tvDateContent.setText(dateTypStr);

        }else if (item.dateType == 1) {
            // Begin and end arrive as "yyyy-MM-dd HH:mm:ss" strings and are reformatted to the
            // date part only, as yyyy/MM/dd.
            String begin = TimeUtils.timeToTime(item.beginTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            String end = TimeUtils.timeToTime(item.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            helper.tvDateContent.setText(UIUtils.getString(R.string.text_card_period_of_validity, begin, end));

        }else if (item.dateType == 2){
            // With fixedTerm 30 the inserted text reads 领取后30天, a term counted from when the card
            // is received.
            String dateTypStr = UIUtils.getString(R.string.text_card_period_of_validity_day, "领取后" + item.fixedTerm + "天");
            helper.tvDateContent.setText(dateTypStr);
        }

        // The corner radius is the dp_3 dimension converted to pixels. Glide delivers the logo
        // into ivLogo when loading completes.
        Glide.with(getContext())
                .load(item.logo)
                .apply(new RequestOptions().transform(new RoundedCorners(UIUtils.getDimensionPixelSize(R.dimen.dp_3))))
                .into(helper.ivLogo);
    }

    /**
     * Package-private fields let ButterKnife assign each widget from the row view by its id.
     */
    static class CradTimsListVH extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_card_id)
        TextView tvCardId;
        @BindView(R.id.tv_tag_surplus)
        TextView tvTagSurplus;
        @BindView(R.id.tv_tag_get)
        TextView tvTagGet;
        @BindView(R.id.tv_tag_consume)
        TextView tvTagConsume;
        @BindView(R.id.tv_num_surplus)
        TextView tvNumSurplus;
        @BindView(R.id.tv_num_get)
        TextView tvNumGet;
        @BindView(R.id.tv_num_consume)
        TextView tvNumConsume;
        @BindView(R.id.iv_shelf)
        ImageView ivShelf;
        @BindView(R.id.tv_date_content)
        TextView tvDateContent;

        CradTimsListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
