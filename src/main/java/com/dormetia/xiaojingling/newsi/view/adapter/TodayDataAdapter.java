/*
 * Builds the home screen's rows of today's figures, each with an icon, title, count, amount,
 * optional details and a divider. convert reads a HomeTodayDataInfo, turns its image key into a
 * drawable through getItemImage, fills the texts by view id, and hides the divider on the last
 * row. The public string constants are the keys that getItemImage recognises.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.entity.HomeTodayDataInfo;

public class TodayDataAdapter extends BaseQuickAdapter<HomeTodayDataInfo, TodayDataAdapter.TodayDataHolder> {

    /**
     * These ten keys are compared with equals in getItemImage. The fields are not final, so
     * reassigning one changes which key brings up its icon.
     */
    public static String OIL = "oil";                               //加油
    public static String COUPON_WRITE_OFF = "coupon_write_off";     //优惠券核销
    public static String COUPON_RECEIVE = "coupon_receive";         //优惠券领取
    public static String COUNTING_CARD_WRITE = "counting_card_write";   //计次卡核销
    public static String COUNTING_CARD_RECEIVE = "counting_card_receive";//计次卡领取
    public static String NEW_MEMBER = "new_member";                 //新会员
    public static String MEMBER_RECHARGE = "member_recharge";             //会员充值
    public static String MEMBER_CONSUMPTION = "member_consumption";       //会员消费
    public static String COLLECT = "collect";                           //到店收款
    public static String REPURCHASE_RATE = "repurchase_rate";               //复购


    public TodayDataAdapter() {
        super(R.layout.item_today_data);
    }

    @Override
    protected void convert(TodayDataHolder helper, HomeTodayDataInfo item) {
        ImageView today_img = (ImageView) helper.findView(R.id.today_img);
        today_img.setTag(item.getTodayTitle());

        // For a key with no icon, the image view is cleared.
        today_img.setImageDrawable(getItemImage(item.getTitleImage()));

        // Empty details clear the view's text.
        helper.setText(R.id.today_details, TextUtils.isEmpty(item.getTitleDetails()) ? "" : item.getTitleDetails());
        // Title, count and amount are written as the item gives them, with no formatting here.
        helper.setText(R.id.today_title, item.getTodayTitle());
        helper.setText(R.id.today_count, item.getCount());
        helper.setText(R.id.today_money, item.getPrice());

        //分割线
        if (getItemPosition(item) == getItemCount() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
    }

    /**
     * Maps an image key to its drawable by exact, case-sensitive match. For example, "collect"
     * gives icon_today_collect, while "Collect" or any unknown key gives null. The key must not be
     * null, since equals is called on it.
     */
    public Drawable getItemImage(String imageName) {
        if (imageName.equals(OIL)) {
            return getContext().getResources().getDrawable(R.drawable.icon_today_oil);
        } else if (imageName.equals(COLLECT)) {
            return getContext().getResources().getDrawable(R.drawable.icon_today_collect);
        } else if (imageName.equals(COUPON_WRITE_OFF)) {
            return getContext().getResources().getDrawable(R.drawable.icon_today_coupton_write);
        } else if (imageName.equals(COUPON_RECEIVE)) {
            return getContext().getResources().getDrawable(R.drawable.icon_today_coupon_receive);
        } else if (imageName.equals(COUNTING_CARD_WRITE)) {
            return getContext().getResources().getDrawable(R.drawable.icon_counting_card_write);
        } else if (imageName.equals(COUNTING_CARD_RECEIVE)) {
            return getContext().getResources().getDrawable(R.drawable.icon_counting_card_receive);
        } else if (imageName.equals(MEMBER_RECHARGE)) {
            return getContext().getResources().getDrawable(R.drawable.icon_member_recharge);
        } else if (imageName.equals(MEMBER_CONSUMPTION)) {
            return getContext().getResources().getDrawable(R.drawable.icon_member_consumption);
        } else if (imageName.equals(NEW_MEMBER)) {
            return getContext().getResources().getDrawable(R.drawable.icon_new_member);
        } else if (imageName.equals(REPURCHASE_RATE)) {
            return getContext().getResources().getDrawable(R.drawable.icon_home_repurchase_rate);
        } else {
            return null;
        }
    }

    /**
     * convert reaches its views by id through the base holder rather than through these bound
     * fields.
     */
    static class TodayDataHolder extends BaseViewHolder {

        TodayDataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.today_img)
        ImageView today_img;
        @BindView(R.id.today_title)
        TextView today_title;
        @BindView(R.id.today_count)
        TextView today_count;
        @BindView(R.id.today_money)
        TextView today_money;
        @BindView(R.id.today_details)
        TextView today_details;
        @BindView(R.id.view_line)
        View view_line;
    }
}
