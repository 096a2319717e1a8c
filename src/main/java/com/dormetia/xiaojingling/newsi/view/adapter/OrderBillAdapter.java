/*
 * Shows order records as bill rows in a list, picking the row layout from each record's item type:
 * types 0, 1, 2 and 3 share one layout and type 6 uses a deposit layout. convert fills the order
 * number and an operator label for every row. For the four shared types it then sets the pay-type
 * icon, name and source and hands off to setOrderState; type 6 goes to convertDeposit instead.
 * Both methods map the orderStatus string to a label, text colour and background. setOrderState
 * also reads the latest operator from the local database to decide which amount is shown as the
 * main one.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

public class OrderBillAdapter extends BaseMultiItemQuickAdapter<OrderDetailInfo, OrderBillAdapter.OrderBillVH> {

    /**
     * The adapter starts with no data. Its rows are drawn only for the five type ids registered
     * below, and convert has a branch for each of them.
     */
    public OrderBillAdapter() {
        super(null);
        addItemType(0, R.layout.item_order_bill);
        addItemType(1, R.layout.item_order_bill);
        addItemType(6, R.layout.item_order_bill_deposit);
        addItemType(3, R.layout.item_order_bill);
        addItemType(2, R.layout.item_order_bill);
        // Registers the ids whose clicks go to the adapter's child-click listener, for every item
        // type, including deposits.
        addChildClickViewIds(R.id.iv_cope, R.id.tv_out_trade_no, R.id.rl_order_no, R.id.tv_order_status);
    }

    @Override
    protected void convert(OrderBillVH holder, OrderDetailInfo data) {
        holder.tvOutTradeNo.setText(UIUtils.getString(R.string.text_title_order_no, data.outTradeNo));
        // The label falls back from terminalName to operatorName to merchantName. For example, if
        // terminalName is empty and operatorName is "cashier", the label is "cashier". If all
        // three are empty, the empty string clears the old text.
        String operatorText = "";
        if(!UIUtils.isEmpty(data.terminalName)){
            operatorText = data.terminalName;
        }else if(!UIUtils.isEmpty(data.operatorName)){
            operatorText =  data.operatorName;
        }else if(!UIUtils.isEmpty(data.merchantName)){
            operatorText = data.merchantName;
        }

        holder.tv_operator.setText(operatorText);
        // Type 0 does not set the pay time here; for the statuses setOrderState knows, that method
        // sets the time itself.
        if(holder.getItemViewType() == 0){
            TVUtil.drawableTop(holder.tvPayType,SomeUtils.getOrderPayTypeIcon(data.payType));
            holder.tv_orderSource.setText(data.getOrderSourceText(data.orderType));
            holder.tvPayType.setText(SomeUtils.getOrderPayTypeName(data.payType));
            setOrderState(holder,data);
        }else if(holder.getItemViewType() == 1){
            TVUtil.drawableTop(holder.tvPayType,SomeUtils.getOrderPayTypeIcon(data.payType));
            holder.tv_orderSource.setText(data.getOrderSourceText(data.orderType));
            holder.tvPayType.setText(SomeUtils.getOrderPayTypeName(data.payType));
            // Converts a 14-digit yyyyMMddHHmmss timestamp to month-day and time, dropping the
            // year and the seconds separator layout of the source.
            holder.tvPayTime.setText(TimeUtils.timeToTime(data.payTime,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
            setOrderState(holder,data);
        }else if(holder.getItemViewType() == 6){//押金
            convertDeposit(holder,data);
        }else if(holder.getItemViewType() == 3){
            TVUtil.drawableTop(holder.tvPayType,SomeUtils.getOrderPayTypeIcon(data.payType));
            holder.tv_orderSource.setText(data.getOrderSourceText(data.orderType));
            holder.tvPayType.setText(SomeUtils.getOrderPayTypeName(data.payType));
            holder.tvPayTime.setText(TimeUtils.timeToTime(data.payTime,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));

            setOrderState(holder,data);
        }else if(holder.getItemViewType() == 2){
            TVUtil.drawableTop(holder.tvPayType,SomeUtils.getOrderPayTypeIcon(data.payType));
            holder.tv_orderSource.setText(data.getOrderSourceText(data.orderType));
            holder.tvPayType.setText(SomeUtils.getOrderPayTypeName(data.payType));
            holder.tvPayTime.setText(TimeUtils.timeToTime(data.payTime,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
            setOrderState(holder,data);
        }
    }

    /**
     * Fills a deposit row. The struck-through amount is always hidden, the time always comes from
     * createDate, and the icon and pay-type text come from the record's own methods rather than
     * SomeUtils. A status other than the four handled below leaves the label, money and source
     * text as the recycled holder had them.
     */
    private void convertDeposit(OrderBillVH holder,OrderDetailInfo data) {
        holder.tvOrderTotalMoney.setVisibility(View.GONE);
        TVUtil.drawableTop(holder.tvPayType, data.payTypeIconId());
        holder.tvPayTime.setText(TimeUtils.timeToTime(data.createDate,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
        String sourceText = data.getOrderSourceText(data.orderType);
        holder.tvPayType.setText(data.getPayTypeText());
        // Unpaid and closed deposits both show the same check label in red with the full
        // totalAmount.
        if("NOTPAY".equals(data.orderStatus) || "CLOSED".equals(data.orderStatus)){
            holder.tvOrderStatus.setText("支付检测");
            holder.tvOrderStatus.setTextColor(Color.parseColor("#FF3B30"));
            holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_not_complete_bg);
            holder.tv_orderSource.setText(UIUtils.getString(R.string.text_order_source_deposit_collect,sourceText));
            holder.setText(R.id.tv_order_deposit,"押金:");
            holder.tvOrderMoney.setText(getContext().getString(R.string.meiyuan,data.totalAmount));//押金
            holder.tvOrderMoney.setTextColor(UIUtils.getColor(R.color.c_f5a623));//押金
            // tv_preAuthPayAmount only gets empty text here; its visibility stays as it was on the
            // recycled holder.
            holder.setText(R.id.tv_preAuthPayAmount,"");
        }else if("SUCCESS".equals(data.orderStatus)){
            // A successful deposit with no received amount counts as collected. Any other received
            // amount counts as consumed. For example, with totalAmount 500 and receiptAmount 120,
            // the main amount shows 120 and the pre-auth line shows 500.
            if(data.receiptAmount == 0l){
                holder.tv_orderSource.setText(UIUtils.getString(R.string.text_order_source_deposit_collect,sourceText));
                holder.setText(R.id.tv_order_deposit,"押金:");
                holder.tvOrderMoney.setText(getContext().getString(R.string.meiyuan,data.totalAmount));//押金
                holder.tvOrderMoney.setTextColor(UIUtils.getColor(R.color.c_f5a623));//押金
                holder.tvOrderStatus.setText("押金收款");
                holder.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.color_34C759));
                holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_recharge_bg);
                holder.setVisible(R.id.tv_preAuthPayAmount,false);
                holder.setText(R.id.tv_preAuthPayAmount,"");
            }else{
                holder.tv_orderSource.setText(UIUtils.getString(R.string.text_order_source_deposit_consume,sourceText));
                holder.setText(R.id.tv_order_deposit,"消费:");
                holder.tvOrderMoney.setText(getContext().getString(R.string.meiyuan,data.receiptAmount));//消费
                holder.tvOrderMoney.setTextColor(UIUtils.getColor(R.color.c_d32d2c));//消费
                // setVisible returns the holder, so the text can be set in the same chain.
                holder.setVisible(R.id.tv_preAuthPayAmount,true).setText(R.id.tv_preAuthPayAmount,UIUtils.getString(R.string.text_pre_auth_pay_amount,data.totalAmount));
                holder.tvOrderStatus.setText("消费完成");
                holder.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.color_34C759));
                holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_recharge_bg);
            }
        }else if("REVOKED".equals(data.orderStatus)){//已退还完成
            holder.tv_orderSource.setText(UIUtils.getString(R.string.text_order_source_deposit_revoke,sourceText));
            holder.setText(R.id.tv_order_deposit,"退还:");
            holder.tvOrderMoney.setText(getContext().getString(R.string.meiyuan,data.totalAmount));//退款
            holder.tvOrderMoney.setTextColor(UIUtils.getColor(R.color.color_34C759));
            holder.setText(R.id.tv_preAuthPayAmount,"");
            holder.tvOrderStatus.setText("押金退还");
            holder.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.color_34C759));
            holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_recharge_bg);
        }
    }

    /**
     * Queries the latest operator on every bind, so a change of operator affects the rows bound
     * after it.
     */
    private void setOrderState(OrderBillVH holder, OrderDetailInfo data) {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        double payTotal = data.receiptAmount; //实收金额
        String status = data.orderStatus;
        // Pending states (NOTPAY, CLOSED, and REFUND while refundsStatus is REFUNDING) show
        // createDate. Settled states show payTime. A status not listed leaves the label and time
        // from the previous bind.
        if("NOTPAY".equals(status)){
            holder.tvOrderStatus.setText("支付检测");
            holder.tvOrderStatus.setTextColor(Color.parseColor("#FF3B30"));
            holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_not_complete_bg);
            holder.tvPayTime.setText(TimeUtils.timeToTime(data.createDate,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
        }else if("SUCCESS".equals(status)){
            holder.tvOrderStatus.setText("已支付");
            holder.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.color_34C759));
            holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_recharge_bg);
            holder.tvPayTime.setText(TimeUtils.timeToTime(data.payTime,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
        }else if("CLOSED".equals(status)){
            holder.tvOrderStatus.setText("支付检测");
            holder.tvOrderStatus.setTextColor(Color.parseColor("#FF3B30"));
            holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_not_complete_bg);
            holder.tvPayTime.setText(TimeUtils.timeToTime(data.createDate,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
        }else if("REVOKED".equals(status)){
            holder.tvOrderStatus.setText("已撤销");
            holder.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.color_8E8E93));
            holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_rescinded_bg);
            holder.tvPayTime.setText(TimeUtils.timeToTime(data.payTime,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
        }else if("REFUND".equals(status)){
            // A REFUND with any refundsStatus other than REFUNDING is shown as a completed refund.
            if("REFUNDING".equals(data.refundsStatus)){
                holder.tvOrderStatus.setText("退款中");
                holder.tvOrderStatus.setTextColor(Color.parseColor("#FF3B30"));
                holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_not_complete_bg);
                holder.tvPayTime.setText(TimeUtils.timeToTime(data.createDate,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
            }else{
                holder.tvOrderStatus.setText("已退款");
                holder.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.color_8E8E93));
                holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_rescinded_bg);
                holder.tvPayTime.setText(TimeUtils.timeToTime(data.payTime,"yyyyMMddHHmmss","MM-dd HH:mm:ss"));
            }
        }

        // Gas-station operators see the order total as the main amount and the received amount
        // beside it. Others see the received amount as the main one and the total struck through.
        // For example, with total 100 and received 90, a gas station shows 100 with 90 beside it,
        // while others show 90 with 100 struck through. When the two are equal, the second amount
        // is hidden.
        if(operatorInfo.iSGasStation()) {
            holder.tvOrderMoney.setText(getContext().getString(R.string.meiyuan, data.totalAmount));
            // This is an exact double comparison, so any difference at all, however small, shows
            // the second amount.
            if (payTotal != data.totalAmount) {
                holder.tvOrderTotalMoney.setVisibility(View.VISIBLE);
                holder.tvOrderTotalMoney.setText(getContext().getString(R.string.meiyuan, payTotal));
            } else {
                holder.tvOrderTotalMoney.setVisibility(View.GONE);
            }
        }else {
            holder.tvOrderMoney.setText(getContext().getString(R.string.meiyuan, payTotal));
            if (payTotal != data.totalAmount) {
                holder.tvOrderTotalMoney.setVisibility(View.VISIBLE);
                holder.tvOrderTotalMoney.setText(getContext().getString(R.string.meiyuan, data.totalAmount));
                // The strike-through flag is only added in this method; no branch here removes it.
                holder.tvOrderTotalMoney.setPaintFlags(holder.tvOrderTotalMoney.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvOrderTotalMoney.setVisibility(View.GONE);
            }
        }
        // Stores this row's record on the secondary amount view, replacing the record left from
        // the holder's previous bind.
        holder.tvOrderTotalMoney.setTag(data);
    }

    /**
     * The fields are package-private, except tvOrderStatus, which is public, so the binding class
     * in this package can assign them directly.
     */
    public static class OrderBillVH extends BaseViewHolder {


        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.tv_out_trade_no)
        TextView tvOutTradeNo;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_operator)
        TextView tv_operator;
        @BindView(R.id.tv_orderSource)
        TextView tv_orderSource;
        //划线价
        @BindView(R.id.tv_order_o_money)
        TextView tvOrderTotalMoney;

        public OrderBillVH(View view) {
            super(view);
            // Binding in the constructor means every field is filled before convert first runs on
            // this holder.
            ButterKnife.bind(this,view);
        }
    }
}
