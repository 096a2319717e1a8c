/*
 * Shows one food order's details and lets the user copy its order number, start a refund or print
 * a receipt. The string extra passed to jumpTo is handed to the presenter, which runs the page
 * request and calls back onExecuteOrderListDetail to fill the screen. That callback can run again
 * when an EventBus refund-success event triggers a new request. For that reason it reuses existing
 * list adapters instead of stacking new ones. The same extra string is also forwarded unchanged to
 * the refund screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodStatus;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.presenter.OrderListDetailPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
@CreatePresenter(OrderListDetailPresenter.class)
public class OrderListDetailActivity extends BaseXjlActivity<OrderListDetailPresenter> implements OrderListDetailPresenter.IOrderListDetailView {

    /**
     * Intent extra key shared by jumpTo and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_fetch_code)
    TextView tvFetchCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_refund)
    TextView tvOrderRefund;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.ll_refund_item)
    LinearLayout llRefundItem;
    @BindView(R.id.rv_refund)
    RecyclerView rvRefund;
    @BindView(R.id.iiv_totalAmount)
    IconItemView iivTotalAmount;
    @BindView(R.id.iiv_discountAmount)
    IconItemView iivDiscountAmount;
    @BindView(R.id.iiv_refundAmount)
    IconItemView iivRefundAmount;
    @BindView(R.id.iiv_receiptAmount)
    IconItemView iivReceiptAmount;
    @BindView(R.id.tv_receipt_amount)
    TextView tvReceiptAmount;
    @BindView(R.id.tv_table_name_vs_table_num)
    TextView tvTableNameVsTableNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_print_order)
    TextView tvPrintOrder;
    @BindView(R.id.title_view)
    TitleView titleView;

    /**
     * The raw extra string; it feeds the presenter and is passed on as-is to the refund activity.
     */
    private String mParam1;

    /**
     * Starts this activity with the order string attached under ARG_PARAM1.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, OrderListDetailActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate, and the presenter field is only used after that call returns.
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

        // The order string is given to the presenter before the page request starts, so the
        // request has it to work with.
        mPresenter.setOrderFoodInfoJson(mParam1);
        mPresenter.executePageRequest();

    }


    @Override
    public void onExecuteOrderListDetail(OrderFoodInfo orderFoodInfo) {
        tvFetchCode.setText("取餐号:" + orderFoodInfo.fetchCode);
        // When payTime is empty the time text is not touched, so it keeps its earlier value.
        if (!UIUtils.isEmpty(orderFoodInfo.payTime)) {
            // Reformats a yyyyMMddHHmmss value to month-day and time, dropping the year.
            String time = TimeUtils.timeToTime(orderFoodInfo.payTime, "yyyyMMddHHmmss", "MM-dd HH:mm:ss");
            tvTime.setText(time);
        }
        tvOrderType.setText(OrderFoodInfo.showOrderType(orderFoodInfo.orderType));
        tvOrderStatus.setText(OrderFoodInfo.showOrderStatus(orderFoodInfo.orderStatus));
        tvOrderStatus.setTextColor(OrderFoodInfo.showOrderStatusColor(orderFoodInfo.orderStatus));
        // 桌台名称
        if (UIUtils.isEmpty(orderFoodInfo.tableName)) {
            // With no table name, only the table number is shown.
            tvTableNameVsTableNum.setText(UIUtils.getString(R.string.text_table_num, orderFoodInfo.tableNum));
        } else {
            tvTableNameVsTableNum.setText(UIUtils.getString(R.string.text_table_name_vs_table_num, orderFoodInfo.tableName, orderFoodInfo.tableNum));
        }
        // 商品相关信息
        rvCommon.setNestedScrollingEnabled(false);
        rvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCommon.setHasFixedSize(true);
        // On the first call a new adapter is made; later calls reuse it and only swap in the new
        // goods list.
        if (rvCommon.getAdapter() == null) {
            GoodsAdapter adapter = new GoodsAdapter();
            adapter.setList(orderFoodInfo.goodsList);
            rvCommon.setAdapter(adapter);
        } else {
            GoodsAdapter adapter = (GoodsAdapter) rvCommon.getAdapter();
            adapter.setList(orderFoodInfo.goodsList);
            rvCommon.setAdapter(adapter);
        }

        // 是否含有退菜的数据
        if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_REFUNDE) {
            llRefundItem.setVisibility(View.VISIBLE);
        } else {
            llRefundItem.setVisibility(View.GONE);
        }

        rvRefund.setNestedScrollingEnabled(false);
        rvRefund.setLayoutManager(new LinearLayoutManager(mContext));
        rvRefund.setHasFixedSize(true);
        if (rvRefund.getAdapter() == null) {
            // The refund list's adapter is built with the argument 1, unlike the plain goods list
            // adapter.
            GoodsAdapter adapter = new GoodsAdapter(1);
            adapter.setList(orderFoodInfo.refundGoodsList);
            rvRefund.setAdapter(adapter);
        } else {
            RecyclerView.Adapter adapter = rvRefund.getAdapter();
            // An existing adapter is updated only if it is a GoodsAdapter; any other adapter is
            // left as it is.
            if (adapter instanceof GoodsAdapter) {
                GoodsAdapter adapter1 = (GoodsAdapter) adapter;
                adapter1.setList(orderFoodInfo.refundGoodsList);
                rvRefund.setAdapter(adapter1);
            }
        }

        // 总相关
        iivTotalAmount.setRightText("¥".concat(NumUtils.formatByTwo(orderFoodInfo.totalAmount)));
        // Each amount is shown as "¥" followed by NumUtils.formatByTwo of the value.
        iivDiscountAmount.setRightText("¥".concat(NumUtils.formatByTwo(orderFoodInfo.discountAmount)));
        iivRefundAmount.setRightText("¥".concat(NumUtils.formatByTwo(orderFoodInfo.refundAmount)));
        iivReceiptAmount.setRightText("¥".concat(NumUtils.formatByTwo(orderFoodInfo.receiptAmount)));

        // 订单备注
        String orderRemark = UIUtils.getString(R.string.text_order_remark, orderFoodInfo.orderRemark);
        SpannableString spannableString = new SpannableString(orderRemark);
        // Character index 0 keeps the view's default color, index 1 gets c_a0a1a1, and index 2 to
        // the end gets c_101010. The remark string is taken from the resource format filled with
        // orderRemark.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(UIUtils.getColor(R.color.c_a0a1a1));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(UIUtils.getColor(R.color.c_101010));
        spannableString.setSpan(colorSpan1, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 2, orderRemark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderRemark.setText(spannableString);

        tvOrderNo.setText(UIUtils.getString(R.string.text_order_number, orderFoodInfo.orderNo));
        // The refund entry appears only when the received amount is above zero; zero or less hides
        // it.
        tvOrderRefund.setVisibility(orderFoodInfo.receiptAmount > 0 ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.iv_copy, R.id.tv_order_refund, R.id.tv_print_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_copy: // 复制订单号
                // Copies the order number from the presenter's current order info, not from the
                // original extra string.
                UIUtils.setPrimaryClip(mContext, mPresenter.getOrderFoodInfo().orderNo);
                showToast("复制成功");
                break;
            case R.id.tv_order_refund: // 去退款
                // Passes along the same string this screen was opened with.
                GoodsOrderRefundActivity.jumpTo(mContext, mParam1);
                break;
            case R.id.tv_print_order: // 打印小票
                // Printing is left entirely to the presenter.
                mPresenter.print();
                break;
        }
    }

    /**
     * Runs on the main thread, so it can touch views through the callbacks it triggers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // On the refund-success key the page request runs again, which redraws the screen through
        // onExecuteOrderListDetail.
        if (event.equals("event_goods_refund_succeed")) { // 退单成功
            mPresenter.executePageRequest();
        } else if (event.equals("event_on_receive_push_order")) { // 收到订单推送
        }
    }
}
