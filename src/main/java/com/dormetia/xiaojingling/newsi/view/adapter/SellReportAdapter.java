/*
 * Renders a sales report as a grouped RecyclerView list. There is one group per header string from
 * a resource array, and each group holds a single child whose layout is picked by the group's
 * index. A BusinessInfo handed to onExecuteReport is stored and triggers a full refresh.
 * onBindChildViewHolder then fills each group's child from that shared object, building a
 * payment-type pie, a member-time pie and nested percentage lists through the private helpers.
 * Until a report is supplied, headers still bind but child rows get no data. The order of payment
 * types is shared by the count list, the label array, the color array and the percent list.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BusinessInfo;
import com.dormetia.xiaojingling.newsi.model.entity.ChildEntity;
import com.dormetia.xiaojingling.newsi.model.entity.GroupEntity;
import com.evtevex.chartview.BarChartView;
import com.evtevex.chartview.IChartEntity;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc: 营业报表-多group
 */
public class SellReportAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Slice colors for the order-count pie, in the same index order as the payment-type counts and
     * labels (WeChat, Alipay, qp, member, POS, cash); PieDataSet reuses the list from the start if
     * there are more slices than colors.
     */
    private int[] colorArray = new int[]{
            R.color.c_40ba49, R.color.c_40bcfe, R.color.c_e73228, R.color.c_ffab41, R.color.c_ff6565, R.color.c_ff7538};

    /**
     * Slice colors for the member consumption-time pie, applied by slice index.
     */
    private int[] memberColorArray = new int[]{
            R.color.c_ff6565, R.color.c_ff7538, R.color.c_40ba49, R.color.c_ffab41, R.color.c_e73228, R.color.c_40bcfe};

    /**
     * One GroupEntity per report section, filled only by the constructor. Its index is also the
     * child view type, so the order must match getChildLayout and the branches in
     * onBindChildViewHolder.
     */
    protected List<GroupEntity> mGroupList = new ArrayList<>();
    /**
     * Report data shared by all child binds. It is null until onExecuteReport is called, and while
     * it is null every child branch is skipped.
     */
    private BusinessInfo mBusinessInfo;

    /**
     * Optional handler for the two member ratio titles in group 4. It is only attached during
     * bind, so setting it later takes effect when that row is next rebound.
     */
    private View.OnClickListener mMemberRatioClickListener;

    /**
     * Builds one group per entry of the header string array and gives each a single empty
     * ChildEntity. Every section therefore renders one child row, whose content comes from
     * mBusinessInfo rather than from the entity.
     */
    public SellReportAdapter(Context context) {
        super(context);
        String[] stringArray = UIUtils.getStringArray(R.array.array_sell_report_item_header);
        for (int i = 0; i < stringArray.length; i++) {
            List<ChildEntity> entities = new ArrayList<>();
            entities.add(new ChildEntity());
            mGroupList.add(new GroupEntity(stringArray[i], entities));
        }
    }

    public void setMemberRatioClickListener(View.OnClickListener memberRatioClickListener) {
        mMemberRatioClickListener = memberRatioClickListener;
    }

    public void setList(List<? extends IChartEntity> chartEntities) {
    }

    /**
     * Every group has a header; group 0's header row is hidden in onBindHeaderViewHolder instead.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list counts as empty; groups built by the constructor always
        // have one child.
        List<ChildEntity> childEntities = mGroupList.get(groupPosition).getChildList();
        return childEntities == null ? 0 : childEntities.size();
    }


    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Picks the header layout from the view type the base adapter reports: type 0 uses the top
     * header and any other type uses the section header.
     */
    @Override
    public int getHeaderLayout(int viewType) {
        if (viewType == 0) {
            return R.layout.item_header_top;
        }
        return R.layout.item_header_sell_report;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    /**
     * Child layouts are keyed by view type, which getChildViewType sets to the group index; for
     * example, group 2 gets the order-count layout. Types above 7 return 0 as the layout id.
     */
    @Override
    public int getChildLayout(int viewType) {
        if (viewType == 0) {
            return R.layout.item_child_value_report_top;
        } else if (viewType == 1) {
            return R.layout.item_child_value_report_amount;
        } else if (viewType == 2) {
            return R.layout.item_child_report_order_count;
        } else if (viewType == 3) {
            return R.layout.item_child_report_consume;
        } else if (viewType == 4) {
            return R.layout.item_child_report_member;
        } else if (viewType == 5) {
            return R.layout.item_child_report_member_consum_time;
        } else if (viewType == 6) {
            return R.layout.item_child_report_merchant_card_ranking;
        } else if (viewType == 7) {
            return R.layout.item_child_sell_report_ranking_list;
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The section title is set for every group, and the header row's visibility follows.
        holder.setText(R.id.tv_header, mGroupList.get(groupPosition).getHeader());
        // Group 0 hides the whole header row. Groups 1, 2 and 4 onward show both the row and its
        // title. Group 3 shows the row but leaves the title's visibility as the bound view already
        // has it, which matters when header views are recycled between groups.
        if (groupPosition == 0) {
            holder.setVisible(R.id.ll_head, false);
        } else if (groupPosition == 1) {
            holder.setVisible(R.id.ll_head, true);
            holder.setVisible(R.id.tv_header, true);
        } else if (groupPosition == 2) {
            holder.setVisible(R.id.ll_head, true);
            holder.setVisible(R.id.tv_header, true);
        } else if (groupPosition == 3) {
            holder.setVisible(R.id.ll_head, true);
        } else {
            holder.setVisible(R.id.ll_head, true);
            holder.setVisible(R.id.tv_header, true);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, int groupPosition, int childPosition) {
        // Each branch binds the single child of one group and runs only once a report has been
        // supplied.
        if (groupPosition == 0 && mBusinessInfo != null) {
            holder.setText(R.id.tv_merchant_name, UIUtils.getString(R.string.text_report_merchant_name, mBusinessInfo.merchantName));
            holder.setText(R.id.tv_totalAmt, UIUtils.getString(R.string.text_report_total_amt, mBusinessInfo.totalAmt));
            holder.setText(R.id.tv_totalCnt, UIUtils.getString(R.string.text_report_total_cnt, mBusinessInfo.totalCnt));
            holder.setText(R.id.tv_increaseRechargeAmt, UIUtils.getString(R.string.text_report_increase_recharge_amt, mBusinessInfo.increaseRechargeAmt));
            holder.setText(R.id.tv_increaseRechargeCnt, UIUtils.getString(R.string.text_report_increase_recharge_cnt, mBusinessInfo.increaseRechargeCnt));
            holder.setText(R.id.tv_increaseMemberCnt, UIUtils.getString(R.string.text_report_increase_member_cnt, mBusinessInfo.increaseMemberCnt));
            holder.setText(R.id.tv_totalMemberCnt, UIUtils.getString(R.string.text_report_total_member_cnt, mBusinessInfo.totalMemberCnt));
            holder.setText(R.id.tv_couponReceive, UIUtils.getString(R.string.text_report_coupon_receive, mBusinessInfo.couponReceive));
            holder.setText(R.id.tv_couponConsume, UIUtils.getString(R.string.text_report_coupon_consume, mBusinessInfo.couponConsume));
        } else if (groupPosition == 1 && mBusinessInfo != null) {
            holder.setText(R.id.tv_amount_totalAmt, "¥" + NumUtils.formatByTwo(mBusinessInfo.totalAmt));
            // The magnitude is formatted without a sign because the direction is given in words. A
            // value of -0.12 gives 减少 with 0.12 formatted, while exactly 0 gives 持平 and blanks the
            // value text.
            String increaseAmtRatio = NumUtils.formatByTwo(Math.abs(mBusinessInfo.increaseAmtRatio));
            String statusText;
            if (mBusinessInfo.increaseAmtRatio > 0) {
                statusText = UIUtils.getString(R.string.text_distance_status, "增长");
            } else if (mBusinessInfo.increaseAmtRatio < 0) {
                statusText = UIUtils.getString(R.string.text_distance_status, "减少");
            } else {
                statusText = UIUtils.getString(R.string.text_distance_status, "持平");
                increaseAmtRatio = "";
            }
            holder.setText(R.id.tv_amount_increaseAmtRatio, statusText);
            holder.setText(R.id.tv_amount_increaseAmtRatio_value, increaseAmtRatio);

            holder.setText(R.id.tv_wechatAmt, NumUtils.formatByTwo(mBusinessInfo.wechatAmt));
            holder.setText(R.id.tv_alipayAmt, NumUtils.formatByTwo(mBusinessInfo.alipayAmt));
            holder.setText(R.id.tv_qpAmt, NumUtils.formatByTwo(mBusinessInfo.qpAmt));
            holder.setText(R.id.tv_memberPayAmt, NumUtils.formatByTwo(mBusinessInfo.memberPayAmt));
            holder.setText(R.id.tv_posAmt, NumUtils.formatByTwo(mBusinessInfo.posAmt));
            holder.setText(R.id.tv_cashAmt, NumUtils.formatByTwo(mBusinessInfo.cashAmt));

            holder.setText(R.id.tv_memberTradeAmtRatio, NumUtils.formatPercent(mBusinessInfo.memberTradeAmtRatio));
            holder.setText(R.id.tv_nonmemberTradeAmtRatio, NumUtils.formatPercent(mBusinessInfo.nonmemberTradeAmtRatio));

            // The member share drives the primary progress on a 0 to 100 scale, truncated, so a
            // ratio of 0.456 gives 45. Secondary progress is filled to 100 whenever non-members
            // traded, so the rest of the bar shows behind the member part.
            ProgressBar viewById = holder.get(R.id.pb_sell_amout_percent);
            viewById.setMax(100);
            viewById.setProgress((int) (mBusinessInfo.memberTradeAmtRatio * 100));
            if (mBusinessInfo.nonmemberTradeAmtRatio > 0) {
                viewById.setSecondaryProgress(100);
            } else {
                viewById.setSecondaryProgress(0);
            }
        } else if (groupPosition == 2 && mBusinessInfo != null) {
            holder.setText(R.id.tv_totalCnt, String.valueOf(mBusinessInfo.totalCnt));
            // The order-count change is an absolute number of orders written with its direction:
            // +5 gives 增长5笔 and -5 gives 减少5笔.
            int increase = mBusinessInfo.increaseCnt;
            String statusText;
            if (increase == 0) {
                statusText = UIUtils.getString(R.string.text_distance_status, "持平");
            } else if (increase > 0) {
                statusText = UIUtils.getString(R.string.text_distance_status, "增长" + Math.abs(increase) + "笔");
            } else {
                statusText = UIUtils.getString(R.string.text_distance_status, "减少" + Math.abs(increase) + "笔");
            }

            // The span offsets assume the layout of the formatted status: characters 1 to 4 are
            // grey and everything from index 4 is highlighted. The formatted text must be at least
            // four characters long, or setSpan throws.
            SpannableString spannableString = new SpannableString(statusText);
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.c_4f4f4f)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.c_ff835b)), 4, statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView view = holder.get(R.id.tv_cnt_contrast);
            view.setText(spannableString);

            // Per-payment order counts, each formatted with the same order-count string resource.
            holder.setText(R.id.tv_wechatCnt, UIUtils.getString(R.string.text_count_order, mBusinessInfo.wechatCnt))
                    .setText(R.id.tv_alipayCnt, UIUtils.getString(R.string.text_count_order, mBusinessInfo.alipayCnt))
                    .setText(R.id.tv_qpCnt, UIUtils.getString(R.string.text_count_order, mBusinessInfo.qpCnt))
                    .setText(R.id.tv_memberCnt, UIUtils.getString(R.string.text_count_order, mBusinessInfo.memberPayCnt))
                    .setText(R.id.tv_posTradeAmt, UIUtils.getString(R.string.text_count_order, mBusinessInfo.posCnt))
                    .setText(R.id.tv_cashCnt, UIUtils.getString(R.string.text_count_order, mBusinessInfo.cashCnt));

            // Builds the order-count pie and its percentage list from the same report.
            onBindPieChart(holder);

        } else if (groupPosition == 3 && mBusinessInfo != null) {
            // The displayed usage ratio comes straight from the report, while the comparison below
            // is computed locally from raw coupon counts.
            holder.setText(R.id.tv_couponUseRatio, NumUtils.formatPercent(mBusinessInfo.couponConsumeRatio));

            // The status compares this period's usage ratio (coupons consumed per coupon received,
            // 0 when none were received) with the last period's, worked out the same way.
            double couponConsumeRatio = (mBusinessInfo.couponReceive == 0 ? 0 : (double) mBusinessInfo.couponConsume / mBusinessInfo.couponReceive)
                    - (mBusinessInfo.lastDayCouponReceive == 0 ? 0 : (double) mBusinessInfo.lastDayCouponConsume / mBusinessInfo.lastDayCouponReceive);
            String statusText;
            // Worked example: 30 of 100 coupons used now and 20 of 100 last period gives 0.1,
            // shown as 增长 followed by 0.1 formatted as a percent. Only an exact zero difference
            // reads 持平.
            if (couponConsumeRatio == 0) {
                statusText = UIUtils.getString(R.string.text_distance_status, "持平");
            } else if (couponConsumeRatio > 0) {
                statusText = UIUtils.getString(R.string.text_distance_status, "增长" + NumUtils.formatPercent(Math.abs(couponConsumeRatio)));
            } else {
                statusText = UIUtils.getString(R.string.text_distance_status, "减少" + NumUtils.formatPercent(Math.abs(couponConsumeRatio)));
            }

            // Same two-color span layout and length precondition as the order-count status in
            // group 2.
            SpannableString spannableString = new SpannableString(statusText);
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.c_4f4f4f)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.c_ff835b)), 4, statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView view = holder.get(R.id.tv_consume_compare);
            view.setText(spannableString);

            holder.setText(R.id.tv_couponReceive, mBusinessInfo.couponReceive + "张");
            holder.setText(R.id.tv_couponConsume, mBusinessInfo.couponConsume + "张");
            holder.setText(R.id.tv_marketTradeAmt, NumUtils.formatByTwo(mBusinessInfo.marketTradeAmt));
            holder.setText(R.id.tv_marketCost, NumUtils.formatByTwo(mBusinessInfo.marketCost));
            holder.setText(R.id.tv_salesUnitPrice, NumUtils.formatByTwo(mBusinessInfo.salesUnitPrice));
            holder.setText(R.id.tv_marketDiscount, NumUtils.formatByTwo(mBusinessInfo.marketDiscount) + "折");

        } else if (groupPosition == 4 && mBusinessInfo != null) {

            // The span range covers only the number, from index 0 up to just before the trailing
            // 人.
            String totalMemberCnt = mBusinessInfo.totalMemberCnt + "人";
            SpannableString spannableStringMemberCnt = UIUtils.spannableString(totalMemberCnt, R.color.c_333333, R.color.c_ff835b, 0, totalMemberCnt.length() - 1);
            TextView goodsNumText = holder.get(R.id.tv_totalMemberCnt);
            goodsNumText.setText(spannableStringMemberCnt);

            // Start index 4 skips the four-character prefix 新增会员 and the end excludes 人, so only
            // the count is highlighted.
            String totalMemberCntAdd = "新增会员" + mBusinessInfo.increaseMemberCnt + "人";
            SpannableString spannableStringMemberAdd = UIUtils.spannableString(totalMemberCntAdd, R.color.c_999999, R.color.c_ff835b, 4, totalMemberCntAdd.length() - 1);
            TextView goodsNumAddText = holder.get(R.id.tv_increaseMemberCnt);
            goodsNumAddText.setText(spannableStringMemberAdd);


            holder.setText(R.id.tv_totalRechargeAmt, "¥" + NumUtils.formatByTwo(mBusinessInfo.totalRechargeAmt));
            // The same range rule applies here: index 4 skips 新增储值 and the range stops before 元.
            String totalRechargeAmtAdd = "新增储值" + NumUtils.formatByTwo(mBusinessInfo.increaseRechargeAmt) + "元";
            SpannableString spannableStringRechargeAmtAdd = UIUtils.spannableString(totalRechargeAmtAdd, R.color.c_999999, R.color.c_ff835b, 4, totalRechargeAmtAdd.length() - 1);
            TextView rechargeAmtAddText = holder.get(R.id.tv_increaseRechargeAmt);
            rechargeAmtAddText.setText(spannableStringRechargeAmtAdd);
            holder.setText(R.id.tv_totalTradeMemberCnt, mBusinessInfo.totalTradeMemberCnt + "人");
            holder.setText(R.id.tv_todayTradeMemberCnt, mBusinessInfo.todayTradeMemberCnt + "人");

            ProgressBar progressBarTotal = holder.get(R.id.pb_member_total);
            ProgressBar progressBarToday = holder.get(R.id.pb_member_today);
            // The total bar is filled to its own max whenever any member traded. Today's bar shows
            // today's traders as a truncated percentage of all trading members, so 15 of 60 gives
            // 25. With no trading members both bars are cleared, which also avoids dividing by
            // zero.
            if (mBusinessInfo.totalTradeMemberCnt > 0) {
                progressBarTotal.setProgress(progressBarTotal.getMax());
                if (mBusinessInfo.todayTradeMemberCnt > 0) {
                    int today = (int) ((mBusinessInfo.todayTradeMemberCnt / (double) mBusinessInfo.totalTradeMemberCnt) * 100);
                    progressBarToday.setSecondaryProgress(today);
                } else {
                    progressBarToday.setSecondaryProgress(0);
                }
            } else {
                progressBarTotal.setProgress(0);
                progressBarToday.setSecondaryProgress(0);
            }
            holder.setText(R.id.tv_memberTradeRatio, NumUtils.formatPercent(mBusinessInfo.memberTradeRatio));
            holder.setText(R.id.tv_memberSalesRatio, NumUtils.formatPercent(mBusinessInfo.memberSalesRatio));

            // Both ratio titles share one listener; when none is set, nothing is attached here.
            if (mMemberRatioClickListener != null) {
                holder.get(R.id.tv_title_memberTradeRatio).setOnClickListener(mMemberRatioClickListener);
                holder.get(R.id.tv_title_memberSalesRatio).setOnClickListener(mMemberRatioClickListener);
            }
        } else if (groupPosition == 5 && mBusinessInfo != null) {

            // The chart is restyled and a fresh MemberConsumeTimeAdapter is created on every bind,
            // so the per-row percentages set below only last until the next bind.
            PieChart pieChart = holder.get(R.id.pc_memberConsumTime);
            onInitPieChart(pieChart);
            RecyclerView viewById = holder.get(R.id.rv_memberConsumTime);
            // Three-column grid inside the list; nested scrolling is off so the outer list does
            // the scrolling.
            viewById.setLayoutManager(new GridLayoutManager(mContext, 3));
            viewById.setHasFixedSize(true);
            viewById.setNestedScrollingEnabled(false);
            viewById.setAdapter(new MemberConsumeTimeAdapter());
            MemberConsumeTimeAdapter adapter = (MemberConsumeTimeAdapter) viewById.getAdapter();
            String memberConsumTime = mBusinessInfo.memberConsumTime;
            if (!TextUtils.isEmpty(memberConsumTime)) {
                // memberConsumTime is a JSON object keyed by row index as strings. Gson parses its
                // numbers into a raw HashMap as Double, which the casts below rely on. Each index
                // below the adapter's row count must be present, since unboxing a missing value
                // throws.
                HashMap map = ApiFactory.getInstance().getGson().fromJson(memberConsumTime, HashMap.class);
                ArrayList<PieEntry> dataList = new ArrayList<>();
                // The first pass builds one slice per adapter row, labelled with that row's name,
                // and sums the values.
                double totalValue = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    Object o = map.get(String.valueOf(i));
                    double v = (double) o;
                    totalValue += v;
                    dataList.add(new PieEntry((float) v, adapter.getData().get(i).name));
                }
                // The second pass stores each row's share of the total, so values 2, 6 and 2 give
                // 0.2, 0.6 and 0.2. With a zero total the shares are left unchanged to avoid
                // dividing by zero, but the chart still receives its slices.
                if (totalValue > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        Object o = map.get(String.valueOf(i));
                        double v = (double) o;
                        double v1 = v / totalValue;
                        adapter.getData().get(i).percent = v1;
                    }
                    adapter.notifyDataSetChanged();
                }
                // Slice styling matches onBindPieChartData but uses memberColorArray. Value text
                // is turned off, so the shares appear in the grid rather than on the chart.
                PieDataSet dataSet = new PieDataSet(dataList, "");
                dataSet.setDrawIcons(false);
                dataSet.setSliceSpace(0.1f);
                dataSet.setIconsOffset(new MPPointF(0, 0));
                dataSet.setSelectionShift(0f);
                dataSet.setValueLineColor(UIUtils.getColor(R.color.c_999999));
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < memberColorArray.length; i++) {
                    colors.add(UIUtils.getColor(memberColorArray[i]));
                }
                dataSet.setColors(colors);
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter(pieChart));
                data.setValueTextSize(10f);
                data.setValueTextColor(UIUtils.getColor(R.color.c_ffffff));
                data.setDrawValues(false);
                pieChart.setData(data);
                // Clearing highlights and invalidating makes the chart redraw with the new data.
                pieChart.highlightValues(null);
                pieChart.invalidate();

            }

        } else if (groupPosition == 6 && mBusinessInfo != null) {

            BarChartView barChartView = holder.get(R.id.bcv_open_card);
        }
    }

    /**
     * Collects the six payment counts and their ratios in the fixed order WeChat, Alipay, qp,
     * member, POS, cash. The pay-type label array, colorArray and the rows of PercentTypeAdapter
     * are all matched to this order by index.
     */
    private void onBindPieChart(BaseViewHolder holder) {
        PieChart zfb = holder.get(R.id.pc_order_count);
        onInitPieChart(zfb);
        List<Integer> listEntry = new ArrayList<>();
        listEntry.add(mBusinessInfo.wechatCnt);
        listEntry.add(mBusinessInfo.alipayCnt);
        listEntry.add(mBusinessInfo.qpCnt);
        listEntry.add(mBusinessInfo.memberPayCnt);
        listEntry.add(mBusinessInfo.posCnt);
        listEntry.add(mBusinessInfo.cashCnt);
        onBindPieChartData(zfb, listEntry);

        List<Double> percentList = new ArrayList<>();
        percentList.add(mBusinessInfo.wechatCntRatio);
        percentList.add(mBusinessInfo.alipayCntRatio);
        percentList.add(mBusinessInfo.qpCntRatio);
        percentList.add(mBusinessInfo.memberPayCntRatio);
        percentList.add(mBusinessInfo.posCntRatio);
        percentList.add(mBusinessInfo.cashCntRatio);
        onBindPercent(holder, percentList);
    }

    /**
     * Applies shared styling to a pie chart before data is set: percentage values, a donut whose
     * transparent ring is invisible (alpha 0), no rotation by touch, an empty custom legend so no
     * entries show, and no slice labels. It also starts a 2000 ms spin from 0 to 360 degrees on
     * each call, so every rebind replays the animation.
     */
    private void onInitPieChart(PieChart chart) {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(20.f, 10.f, 20.f, 10.f);
        chart.setDragDecelerationFrictionCoef(1.0f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(0);
        chart.setHoleRadius(65f);
        chart.setTransparentCircleRadius(68f);
        chart.setDrawCenterText(false);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.spin(2000, 0, 360, Easing.EaseInOutQuad);
        Legend legend = chart.getLegend();
        List<LegendEntry> entries = new ArrayList<>();
        legend.setCustom(entries);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(10f);
        chart.setDrawEntryLabels(false);
    }

    /**
     * Creates a new PercentTypeAdapter on each bind and writes the ratios into its rows by index.
     * percentList must have at least as many entries as the adapter has rows, or get throws.
     */
    private void onBindPercent(BaseViewHolder holder, List<Double> percentList) {
        RecyclerView recyclerView = holder.get(R.id.rv_percent);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        PercentTypeAdapter mPercentTypeAdapter = new PercentTypeAdapter();
        recyclerView.setAdapter(mPercentTypeAdapter);
        for (int i = 0; i < mPercentTypeAdapter.getData().size(); i++) {
            Double aDouble = percentList.get(i);
            mPercentTypeAdapter.getData().get(i).value = aDouble;
        }
        mPercentTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs each pay-type label with the count at the same index, so count must hold at least as
     * many entries as the label array. Slices take colorArray colors by index, and the chart
     * redraws at the end.
     */
    private void onBindPieChartData(PieChart mChart, List<Integer> count) {
        ArrayList<PieEntry> dataList = new ArrayList<>();
        String[] strArray = UIUtils.getStringArray(R.array.array_report_pay_type);
        for (int i = 0; i < strArray.length; i++) {
            int countValue = count.get(i);
            dataList.add(new PieEntry(countValue, strArray[i]));
        }

        PieDataSet dataSet = new PieDataSet(dataList, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0.1f);
        dataSet.setIconsOffset(new MPPointF(0, 0));
        dataSet.setSelectionShift(0f);
        dataSet.setValueLineColor(UIUtils.getColor(R.color.c_999999));
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < colorArray.length; i++) {
            colors.add(UIUtils.getColor(colorArray[i]));
        }
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(mChart));
        data.setValueTextSize(10f);
        data.setValueTextColor(UIUtils.getColor(R.color.c_ffffff));
        data.setDrawValues(false);
        mChart.setData(data);
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Stores the report and refreshes every group; this is the only path that fills child rows
     * with data, and passing null switches child binding off again.
     */
    public void onExecuteReport(BusinessInfo info) {
        this.mBusinessInfo = info;
        notifyDataChanged();
    }

    /**
     * Returns the live group list rather than a copy, so changes made by the caller alter what the
     * adapter shows.
     */
    public List<GroupEntity> getGroupList() {
        return mGroupList;
    }

    /**
     * Empties the groups. Because groups are only built in the constructor, the adapter shows
     * nothing afterwards, even if a new report is supplied.
     */
    public void clear() {
        mGroupList.clear();
        notifyDataChanged();
    }

    /**
     * Uses the group index as the child view type, tying each group to one layout in
     * getChildLayout and one branch in onBindChildViewHolder.
     */
    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        return groupPosition;
    }
}
