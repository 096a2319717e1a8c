/*
 * Shows a member's coupons as expandable rows and forwards taps on each row's select and expand
 * controls to one callback. For each item, convert turns the coupon template's comma-separated
 * shop ids into a string of shop names, using the merchant list given through setMerchantList. It
 * then passes the item, that string and the headquarters flag to the holder's onConvert, which
 * fills the row's views. Whether the current operator is headquarters is read once, in the
 * constructor, and decides whether rows show the select control. Selection and expansion are only
 * read from each item here.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.Preconditions;
import com.evtevex.utils.UIUtils;

import java.util.List;

public class MemberCouponListAdapter extends BaseQuickAdapter<CouponListInfo, MemberCouponListAdapter.MemberCouponListHolder> {

    /**
     * Shops used to turn suitShops ids into names. When it is null, every row gets an empty shop
     * string.
     */
    private List<MerchantInfo> mMerchantList;
    /**
     * One callback shared by the four clickable views of a row. It must be set through
     * setOnItemClickListenner before any row is tapped, because the click handlers call it
     * directly.
     */
    private onItemClickListener onItemClickListener;
    /**
     * Fixed at construction from the latest operator stored in the local database, so this adapter
     * does not see an operator change made after that.
     */
    private final boolean isHeadquarters;

    public MemberCouponListAdapter() {
        super(MemberCouponListHolder.ITEM_LAYOUT_ID);
        isHeadquarters = XjlApp.app.mGreenDB.queryLatestOperator().isHeadquarters();
    }

    /**
     * Only stores the reference and refreshes nothing. Names change on screen only when rows are
     * bound again.
     */
    public void setMerchantList(List<MerchantInfo> merchantList) {
        mMerchantList = merchantList;
    }

    @Override
    protected void convert(MemberCouponListHolder helper, CouponListInfo item) {
        // Builds the shop-name string. For each id in suitShops, in order, every merchant whose
        // merchantId equals it exactly adds its name followed by two spaces. With suitShops
        // "12,15" and merchants 12 named A and 15 named B, the result is "A  B  " with a trailing
        // gap. Unmatched ids are skipped, a repeated id adds its name twice, and ids are not
        // trimmed, so " 15" in "12, 15" matches nothing.
        String merchantName = "";
        String merchantIdArr = item.cardTemplate.suitShops;
        if (!UIUtils.isEmpty(merchantIdArr)) {
            String[] ids = merchantIdArr.split(",");
            for (int index = 0; index < ids.length; index++) {
                for (int i = 0; mMerchantList != null && i < mMerchantList.size(); i++) {
                    if (ids[index].equals(mMerchantList.get(i).merchantId)) {
                        merchantName += mMerchantList.get(i).merchantName + "  ";
                    }
                }
            }
        }
        helper.onConvert(item, merchantName, isHeadquarters);
        // Handlers are set anew on each bind and replace those left from the item this recycled
        // holder showed before. The position is read at tap time with getAdapterPosition, not
        // captured now, so it follows moves in the list. It is RecyclerView.NO_POSITION if the row
        // is no longer bound.
        helper.rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, helper.getAdapterPosition());
            }
        });
        helper.rlCoupeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, helper.getAdapterPosition());
            }
        });

        // The details text and the arrow both report taps, and the receiver tells them apart by
        // the view passed in. The arrow image follows item.isOpened only when the row is next
        // bound.
        helper.tvCouponDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, helper.getAdapterPosition());
            }
        });
        helper.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, helper.getAdapterPosition());
            }
        });

    }

    public void setOnItemClickListenner(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * v is the tapped view (select area, top area, details text or arrow) and pos is the adapter
     * position at tap time.
     */
    public interface onItemClickListener {
        void onItemClick(View v, int pos);
    }

    static class MemberCouponListHolder extends BaseViewHolder {
        /**
         * Passed to the BaseQuickAdapter constructor as the layout to inflate for every row, so it
         * must contain every id bound below.
         */
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_member_coupon_list;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subTitle)
        TextView tvSubTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_left_name)
        TextView tvLeftName;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_logo)
        TextView tvLogo;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.ll_bottom_coupon)
        LinearLayout llBottomCoupon;
        @BindView(R.id.tv_coupon_details)
        TextView tvCouponDetails;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_notice)
        TextView tvNotice;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.rv_card_times)
        RecyclerView rvCardTimes;
        @BindView(R.id.tv_suitShops)
        TextView tvSuitShops;
        @BindView(R.id.rl_brandName)
        RelativeLayout rlBrandName;
        @BindView(R.id.rl_coupe_top)
        RelativeLayout rlCoupeTop;
        @BindView(R.id.tv_empty_card_times)
        TextView tvEmptyCardTimes;
        @BindView(R.id.rl_check)
        RelativeLayout rlCheck;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_zhe)
        TextView tvZhe;
        @BindView(R.id.ll_logo)
        LinearLayout llLogo;
        @BindView(R.id.tv_gift)
        TextView tvGift;
        @BindView(R.id.ll_gift)
        LinearLayout llGift;
        @BindView(R.id.rl_top_brandName)
        RelativeLayout rlTopBrandName;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        MemberCouponListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the row's views from item. Holders are recycled, so each type branch sets the
         * visibility of the views it toggles; otherwise state left by a coupon of another type
         * would show. tvTime is set only for dateType 0, 1 and 2. For any other value it keeps the
         * text of the item this holder showed before.
         */
        void onConvert(CouponListInfo item, String merchantName, boolean isHeadquarters) {
            // 标题
            tvTitle.setText(item.cardTemplate.title);
            tvSubTitle.setText(item.cardTemplate.subTitle);
            // 类型
            tvType.setText(item.cardTemplate.getTypeText());
            // 有效时间 2010-10-2 到 2010-12-5
            if (item.cardTemplate.dateType == 0) {
                tvTime.setText("不限日期");
            } else if (item.cardTemplate.dateType == 1) {
                // dateType 1 and 2 render the same way. Both times are parsed with the full
                // timestamp pattern, cut to the date part and put into the start-end string
                // resource.
                String startDate = TimeUtils.timeToTime(item.getDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                String endDate = TimeUtils.timeToTime(item.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                tvTime.setText(UIUtils.getString(R.string.text_time_coupon_start_end, startDate, endDate));
            } else if (item.cardTemplate.dateType == 2) {
                String startDate = TimeUtils.timeToTime(item.getDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                String endDate = TimeUtils.timeToTime(item.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                tvTime.setText(UIUtils.getString(R.string.text_time_coupon_start_end, startDate, endDate));
            }
            // 左固定type中文
            if (item.cardTemplate.type == 2) {//兑换
                tvLeftName.setText("兑换券");
                ivLogo.setVisibility(View.VISIBLE);
                tvLogo.setVisibility(View.GONE);
                llLogo.setVisibility(View.GONE);
                Glide.with(ivLogo.getContext()).load(R.drawable.ic_coupon_convert).into(ivLogo);
                llGift.setVisibility(View.VISIBLE);
                tvGift.setText(item.cardTemplate.gift);
            } else if (item.cardTemplate.type == 1) {//折扣券
                tvLogo.setVisibility(View.VISIBLE);
                llLogo.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvRmb.setVisibility(View.GONE);
                tvLogo.setText(item.cardTemplate.discount + "");
                tvZhe.setVisibility(View.VISIBLE);
                tvZhe.setText("折");
                tvLeftName.setText(item.cardTemplate.leastCost != 0 ? UIUtils.getString(R.string.text_coupon_type_desc, NumUtils.formatByTwo(item.cardTemplate.leastCost)) : "优惠券");
                llGift.setVisibility(View.GONE);
            } else if (item.cardTemplate.type == 7) {//折扣券
                tvLogo.setVisibility(View.VISIBLE);
                llLogo.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvLogo.setText(item.cardTemplate.discount + "");
                tvZhe.setVisibility(View.VISIBLE);
                tvZhe.setText("折");
                tvRmb.setVisibility(View.GONE);
                tvLeftName.setText(item.cardTemplate.leastCost != 0 ? UIUtils.getString(R.string.text_coupon_type_desc, NumUtils.formatByTwo(item.cardTemplate.leastCost)) : "优惠券");
                llGift.setVisibility(View.GONE);
            } else if (item.cardTemplate.type == 0) {//代金券
                tvLogo.setVisibility(View.VISIBLE);
                llLogo.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvRmb.setVisibility(View.VISIBLE);
                tvRmb.setText("¥");
                tvLogo.setText(NumUtils.formatByTwo(item.cardTemplate.reduceCost));
                tvZhe.setVisibility(View.GONE);
                tvLeftName.setText(item.cardTemplate.leastCost != 0 ? UIUtils.getString(R.string.text_coupon_type_desc, NumUtils.formatByTwo(item.cardTemplate.leastCost)) : "优惠券");
                llGift.setVisibility(View.GONE);
            } else if (item.cardTemplate.type == 9) {// 代金券
                tvLogo.setVisibility(View.VISIBLE);
                llLogo.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvRmb.setVisibility(View.VISIBLE);
                tvRmb.setText("¥");
                tvLogo.setText(NumUtils.formatByTwo(item.cardTemplate.reduceCost));
                tvZhe.setVisibility(View.GONE);
                tvLeftName.setText(item.cardTemplate.leastCost != 0 ? UIUtils.getString(R.string.text_coupon_type_desc, NumUtils.formatByTwo(item.cardTemplate.leastCost)) : "优惠券");
                llGift.setVisibility(View.GONE);
            } else if (item.cardTemplate.type == 5) {// 代金券
                tvLogo.setVisibility(View.VISIBLE);
                llLogo.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvRmb.setVisibility(View.VISIBLE);
                tvRmb.setText("¥");
                tvZhe.setVisibility(View.GONE);
                tvLogo.setText(NumUtils.formatByTwo(item.cardTemplate.reduceCost));
                tvLeftName.setText(item.cardTemplate.leastCost != 0 ? UIUtils.getString(R.string.text_coupon_type_desc, NumUtils.formatByTwo(item.cardTemplate.leastCost)) : "优惠券");
                llGift.setVisibility(View.GONE);
            } else if (item.cardTemplate.type == 8) {//特价券
                tvLogo.setVisibility(View.VISIBLE);
                llLogo.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvRmb.setVisibility(View.VISIBLE);
                tvRmb.setText("¥");
                tvZhe.setVisibility(View.GONE);
                tvLogo.setText(NumUtils.formatByTwo(item.cardTemplate.specialPrice));
                tvLeftName.setText(item.cardTemplate.leastCost != 0 ? UIUtils.getString(R.string.text_coupon_type_desc, NumUtils.formatByTwo(item.cardTemplate.leastCost)) : "优惠券");
                llGift.setVisibility(View.GONE);
            } else {
                ivLogo.setVisibility(View.GONE);
                tvLogo.setVisibility(View.VISIBLE);
                llLogo.setVisibility(View.VISIBLE);
                tvLogo.setText("优惠券");
                tvLeftName.setText("");
                tvRmb.setVisibility(View.GONE);
                tvZhe.setVisibility(View.GONE);
                llGift.setVisibility(View.GONE);
            }
            // The checkbox and the round check image both mirror item.isChecked, and item.isOpened
            // drives both the bottom section and the arrow direction. These flags are only read
            // here, so after the caller changes them the row must be bound again for the views to
            // follow.
            cbCheck.setChecked(item.isChecked);
            ivCheck.setImageResource(item.isChecked ? R.drawable.checkbox_round_check : R.drawable.checkbox_round);
            llBottomCoupon.setVisibility(item.isOpened ? View.VISIBLE : View.GONE);
            ivArrow.setImageResource(item.isOpened ? R.drawable.ic_arrow_top_747373 : R.drawable.ic_arrow_bottom_747373);
            tvDescription.setText(item.cardTemplate.description);
            tvNotice.setText(item.cardTemplate.notice);

            // Nested scrolling is off so the inner list of times moves with the outer list instead
            // of scrolling on its own.
            rvCardTimes.setNestedScrollingEnabled(false);
            rvCardTimes.setLayoutManager(new LinearLayoutManager(rvCardTimes.getContext()));
            rvCardTimes.setHasFixedSize(true);
            // The inner adapter is created once per holder and reused. Later binds only swap its
            // list, so a recycled row shows the new coupon's times.
            if (rvCardTimes.getAdapter() == null) {
                CardTimesAdapter adapter = new CardTimesAdapter();
                adapter.setList(item.cardTemplate.cardTimes);
                rvCardTimes.setAdapter(adapter);
            } else if (rvCardTimes.getAdapter() instanceof CardTimesAdapter) {
                ((CardTimesAdapter) rvCardTimes.getAdapter()).setList(item.cardTemplate.cardTimes);
            }
            // The placeholder shows when Preconditions.isEmpty reports that the coupon has no
            // times.
            tvEmptyCardTimes.setVisibility(Preconditions.isEmpty(item.cardTemplate.cardTimes) ? View.VISIBLE : View.GONE);
            tvSuitShops.setText(merchantName);
            // Headquarters operators get no select control on any row. With rlCheck gone, its
            // click handler cannot fire.
            rlCheck.setVisibility(isHeadquarters ? View.GONE : View.VISIBLE);
        }
    }
}
