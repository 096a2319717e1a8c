/*
 * Shows a list of CardTimesInfo rows, each as one line of text that joins the usable weekdays and
 * the usable times. BaseQuickAdapter inflates item_rv_card_times for each row of the holder type
 * given as its second type argument and calls convert, which passes the item on to the holder. The
 * holder turns the comma-separated weekday digits into Chinese weekday labels and replaces the
 * commas in the time list with double dashes.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CardTimesInfo;
import com.evtevex.utils.UIUtils;

public class CardTimesAdapter extends BaseQuickAdapter<CardTimesInfo, CardTimesAdapter.CardTimesHolder> {

    @Override
    protected void convert(CardTimesHolder holder, CardTimesInfo item) {
        holder.onConvert(item);
    }

    public CardTimesAdapter() {
        super(CardTimesHolder.ITEM_LAYOUT_ID);
    }
    static class CardTimesHolder extends BaseViewHolder {
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_card_times;

        @BindView(R.id.tv_use_weeks)
        TextView tvUseWeeks;

        CardTimesHolder(View itemView) {
            super(itemView);
            // Fills tvUseWeeks through the generated CardTimesHolder_ViewBinding, and onConvert
            // relies on that field being set.
            ButterKnife.bind(this, itemView);
        }

        void onConvert(CardTimesInfo info) {
            // Example: useWeeks "1,3" and useTimes "09:00,18:00" are shown as "周一、周三
            // 09:00--18:00".
            tvUseWeeks.setText(useWeeksText(info.useWeeks).concat("  ").concat(info.useTimes.replace(",", "--")));
        }

        String useWeeksText(String text) {
            // When UIUtils.isEmpty reports the text empty, no weekday label is built and the line
            // starts with the two separating spaces.
            if (UIUtils.isEmpty(text)) return "";

            String[] useWeeks = text.split(",");

            String result = "";

            for (int i = 0; i < useWeeks.length; i++) {

                String weeksStr = "";
                String useWeeksItem = useWeeks[i];
                // Any value other than "1" to "7" leaves weeksStr empty, so that entry still
                // prints a bare 周.
                if (useWeeksItem.equals("1")) {
                    weeksStr = "一";
                } else if (useWeeksItem.equals("2")) {
                    weeksStr = "二";
                } else if (useWeeksItem.equals("3")) {
                    weeksStr = "三";
                } else if (useWeeksItem.equals("4")) {
                    weeksStr = "四";
                } else if (useWeeksItem.equals("5")) {
                    weeksStr = "五";
                } else if (useWeeksItem.equals("6")) {
                    weeksStr = "六";
                } else if (useWeeksItem.equals("7")) {
                    weeksStr = "七";
                }
                // The separator 、 is added after every entry except the last, so three entries
                // give two separators.
                if (i == useWeeks.length - 1) {
                    result += ("周").concat(weeksStr);
                } else {
                    result += ("周").concat(weeksStr).concat("、");
                }

            }
            return result;
        }
    }
}
