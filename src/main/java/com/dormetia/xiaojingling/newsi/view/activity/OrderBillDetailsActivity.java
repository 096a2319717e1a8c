/*
 * Shows one order's bill on an Android screen. The caller passes the order as a JSON string in an
 * intent extra, and the presenter is given that JSON before any request runs. The presenter then
 * calls back `onBillDetail` with an `OrderDetailInfo`, which fills the rows, picks which buttons
 * show for the order status and builds one row per ordered good. For a `REFUND` status the screen
 * asks the presenter for the refund records, and they come back through `onRefundOrderList`.
 * Clicks on the bound views all go through `onViewClicked`, and an event-bus handler can re-run
 * the page request.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OrderGoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OrderBillDetailsPresenter;
import com.dormetia.xiaojingling.newsi.utils.NoDoubleClick;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view interface, so the presenter behind `mPresenter` reaches the
 * screen only through these callbacks.
 */
@CreatePresenter(OrderBillDetailsPresenter.class)
public class OrderBillDetailsActivity extends BaseXjlActivity<OrderBillDetailsPresenter> implements OrderBillDetailsPresenter.IOrderBillDetailsView {

    @BindView(R.id.tv_receipt_amount)
    TextView tvReceiptAmount;
    @BindView(R.id.iiv_total_amount)
    IconItemView iivTotalAmount;
    @BindView(R.id.iiv_discount_amount)
    IconItemView iivDiscountAmount;
    @BindView(R.id.iiv_pay_time)
    IconItemView iivPayTime;
    @BindView(R.id.iiv_order_status)
    IconItemView iivOrderStatus;
    @BindView(R.id.iiv_terminal_name)
    IconItemView iivTerminalName;

    @BindView(R.id.iiv_refund_amount)
    IconItemView iivRefundAmount;
    @BindView(R.id.btn_agin_print)
    Button btnAginPrint;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.title_common)
    TitleView titleCommon;

    /**
     * Intent extra key for the order JSON; `jumpTo` writes it and `onCreate` reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.iiv_cashGiveChangeAmt)
    IconItemView iivCashGiveChangeAmt;
    @BindView(R.id.iiv_payType)
    IconItemView iivPayType;
    @BindView(R.id.iiv_merchantName)
    IconItemView iivMerchantName;
    @BindView(R.id.iv_cope)
    ImageView ivCope;
    @BindView(R.id.iiv_orderSource)
    IconItemView iivOrderSource;//订单来源
    @BindView(R.id.tv_order_type_receipt)
    TextView tvOrderTypeReceipt;
    @BindView(R.id.ll_orderGoods)
    LinearLayout llOrderGoods;
    @BindView(R.id.btn_pay_query)
    Button btnPayQuery;
    @BindView(R.id.tv_out_trade_no)
    TextView tvOutTradeNo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iiv_fee_amount)
    IconItemView iivFeeAmount;


    /**
     * Order number read from the presenter once in `onCreate`, then used as the key when
     * requesting the refund list.
     */
    private String mOutTradeNo;
    @BindView(R.id.iiv_mem_name)
    IconItemView iivMemName;
    @BindView(R.id.iiv_mem_mobile)
    IconItemView iivMemMobile;
    /**
     * Raw order JSON from the launching intent, kept as received.
     */
    private String mJson;
    @BindView(R.id.tv_orderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.ll_orderRemark)
    LinearLayout llOrderRemark;

    /**
     * Starts this screen from any `Context`; the JSON is the only data it needs.
     */
    public static void jumpTo(Context from, String json) {
        Intent to = new Intent(from, OrderBillDetailsActivity.class);
        to.putExtra(ARG_PARAM1, json);
        from.startActivity(to);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // `setOrderJson` must run before `getOutTradeNo` and `executePageRequest`, since both read
        // the order the presenter built from this JSON.
        mJson = getIntent().getStringExtra(ARG_PARAM1);
        mPresenter.setOrderJson(mJson);
        mOutTradeNo = mPresenter.getOutTradeNo();

        // The reprint button is made visible only for a headquarters operator. `onBillDetail` may
        // hide it again for unpaid or closed orders.
        if (queryLatestOperator().isHeadquarters()){
            btnAginPrint.setVisibility(View.VISIBLE);
        }
        mPresenter.executePageRequest();
        // A reprint click is handed to the presenter's `printTicket`.
        btnAginPrint.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.printTicket();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_bill_details;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @OnClick({R.id.iiv_refund_amount, R.id.btn_refund, R.id.iiv_mem_name, R.id.iv_cope, R.id.btn_pay_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iiv_refund_amount:
                // Toggles the refund list open or shut and swaps the arrow icon to match.
                if (llRefund.getVisibility() == View.VISIBLE) {
                    llRefund.setVisibility(View.GONE);
                    iivRefundAmount.setRightIcon(R.drawable.ic_arrow_b_c_a8a5a5);
                } else {
                    llRefund.setVisibility(View.VISIBLE);
                    iivRefundAmount.setRightIcon(R.drawable.ic_arrow_t_c_a8a5a5);
                }
                break;
            case R.id.btn_refund:
                OrderBillRefundActivity.jumpTo(this, mPresenter.getOrderJson());
                break;
            case R.id.iv_cope:
                // Copies the order number as currently shown in `tvOutTradeNo`, not the value kept
                // in `mOutTradeNo`.
                showToast("复制成功!");
                UIUtils.setPrimaryClip(mContext, tvOutTradeNo.getText().toString());
                break;
            case R.id.btn_pay_query:
                mPresenter.queryOrderBill();
                break;
            case R.id.iiv_mem_name:
                // Opens the member screen with the order's mobile number and the constant 3.
                MemberInfoActivity.jumpTo(this, mPresenter.getSimpleOrder().mobile, 3);
                break;

        }
    }

    @Override
    public void onBillDetail(OrderDetailInfo billData) {
        // Fills the screen from a fresh bill and can run more than once, so each visibility it
        // relies on is set explicitly instead of taken from the last run.
        iivPayType.setRightText(billData.showPayType());
        TextView rightTextView = iivPayType.getRightTextView();
        rightTextView.setCompoundDrawablePadding(UIUtils.getDimensionPixelSize(R.dimen.dp_5));
        int pixelSize = UIUtils.getDimensionPixelSize(R.dimen.dp_15);
        // Sets the pay-type icon at the left of the row's text, 15dp square with 5dp padding
        // before the text.
        TVUtil.drawableLeft(rightTextView, billData.payTypeIconId(), pixelSize);


        //应收
        iivTotalAmount.setRightText(getString(R.string.meiyuan, billData.totalAmount));
        //状态
        iivOrderStatus.setRightText(SomeUtils.getorderState(billData.orderStatus));

        //设置现金找零
        if (billData.payType.equals("CASH")) {
            // The cash-change row shows only for `CASH` payments. Every other pay type hides it.
            iivCashGiveChangeAmt.setVisibility(View.VISIBLE);
            iivCashGiveChangeAmt.setRightText(NumUtils.formatByTwo(billData.cashGiveChangeAmt) + "");
        } else if (billData.payType.equals("BANK")) {
            iivCashGiveChangeAmt.setVisibility(View.GONE);
        } else {
            iivCashGiveChangeAmt.setVisibility(View.GONE);
        }
        // Both member rows are hidden first, and each is shown again only when its value is
        // non-empty.
        iivMemName.setVisibility(View.GONE);
        iivMemMobile.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mPresenter.getSimpleOrder().memberName)) {
            iivMemName.setVisibility(View.VISIBLE);
            iivMemName.setRightText(mPresenter.getSimpleOrder().memberName);
        }

        if (!TextUtils.isEmpty(mPresenter.getSimpleOrder().mobile)) {
            iivMemMobile.setVisibility(View.VISIBLE);
            // When `iSGasStation` is true the number goes through `hidePhoneNum`; otherwise it is
            // shown unchanged.
            iivMemMobile.setRightText(queryLatestOperator().iSGasStation() ? NumUtils.hidePhoneNum(mPresenter.getSimpleOrder().mobile) : mPresenter.getSimpleOrder().mobile);
        }

        // Order type 1 maps `orderSource` 0–3 to fixed labels. Any other source leaves the row
        // text as it was, and source 3 also hides the refund button. For this type the discount
        // row is relabelled and shows `memberGiveAmount` instead of `discountAmount`.
        if (mPresenter.getOrderType() == 1) { //储值订单来源(0线上充值,1开卡预存,2门店储值,3营销赠送）
            if (mPresenter.getSimpleOrder().orderSource == 0) {
                iivOrderSource.setRightText("线上充值");
            } else if (mPresenter.getSimpleOrder().orderSource == 1) {
                iivOrderSource.setRightText("开卡预存");
            } else if (mPresenter.getSimpleOrder().orderSource == 2) {
                iivOrderSource.setRightText("门店储值");
            } else if (mPresenter.getSimpleOrder().orderSource == 3) {
                iivOrderSource.setRightText("营销赠送");
                btnRefund.setVisibility(View.GONE);
            }
            iivDiscountAmount.setLeftText("赠送金额");
            iivDiscountAmount.setRightText(getString(R.string.meiyuan, mPresenter.getSimpleOrder().memberGiveAmount));

        } else if (mPresenter.getOrderType() == 3) {
            // Order type 3 takes its source label from the order-type-aware overload.
            iivOrderSource.setRightText(mPresenter.getSimpleOrder().getOrderSourceText(mPresenter.getOrderType()));
            iivDiscountAmount.setLeftText("优惠金额");
            iivDiscountAmount.setRightText(getString(R.string.meiyuan, billData.discountAmount));
        } else {
            // The second `setRightText` below overwrites this one, so the row ends up with the
            // order-type-aware label.
            iivOrderSource.setRightText(mPresenter.getSimpleOrder().getOrderSourceText());
            iivDiscountAmount.setLeftText("优惠金额");
            iivDiscountAmount.setRightText(getString(R.string.meiyuan, billData.discountAmount));
            iivOrderSource.setRightText(mPresenter.getSimpleOrder().getOrderSourceText(mPresenter.getOrderType()));
        }

        // The remark block is hidden whenever `isNull` reports the remark as absent.
        if (isNull(billData.orderRemark)) {
            llOrderRemark.setVisibility(View.GONE);
        } else {
            tvOrderRemark.setText(billData.orderRemark);
            llOrderRemark.setVisibility(View.VISIBLE);
        }


        //时间
        if (UIUtils.isEmpty(billData.payTime)) {
            // An empty pay time shows as `--`. Otherwise the value is parsed with the compact
            // `yyyyMMddHHmmss` pattern and reformatted with dashes and colons.
            iivPayTime.setRightText("--");
        } else {
            iivPayTime.setRightText(TimeUtils.timeToTime(billData.payTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"));
        }
        //订单号
        tvOutTradeNo.setText(billData.outTradeNo);

        //根据订单交易状态显示UI
        if (billData.orderStatus.equals("NOTPAY")) {
            // Unpaid and closed orders both turn the status red, hide reprint and refund, and
            // offer a payment query instead.
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_ff2525));
            btnAginPrint.setVisibility(View.GONE);
            btnRefund.setVisibility(View.GONE);
            btnPayQuery.setVisibility(View.VISIBLE);
        } else if (billData.orderStatus.equals("CLOSED")) {
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_ff2525));
            btnAginPrint.setVisibility(View.GONE);
            btnRefund.setVisibility(View.GONE);
            btnPayQuery.setVisibility(View.VISIBLE);
        } else if ("REFUND".equals(billData.orderStatus)) {
            // A refunded order turns the status red, shows the refund-amount row and requests the
            // refund records for `mOutTradeNo`. The reply arrives in `onRefundOrderList`.
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_ff2525));
            iivRefundAmount.setVisibility(View.VISIBLE);
            iivRefundAmount.setVisibility(View.VISIBLE);
            mPresenter.refundOrderList(mOutTradeNo);
        } else {
            // Any other status is shown in black, and the button visibility set earlier is left
            // alone.
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_000000));
        }
        tvReceiptAmount.setText(getString(R.string.meiyuan, billData.receiptAmount));
        //退款金额
        iivRefundAmount.setRightText(NumUtils.formatByTwo(billData.refundAmount));

        iivMerchantName.setRightText(billData.merchantName);
        // Picks the first non-empty of terminal name, operator name and merchant name. For
        // example, an empty terminal name with operator "A" shows "A", and all three empty shows
        // "".
        String name = !UIUtils.isEmpty(billData.terminalName) ? billData.terminalName :
                !UIUtils.isEmpty(billData.operatorName) ? billData.operatorName :
                        !UIUtils.isEmpty(billData.merchantName) ? billData.merchantName : "";
        iivTerminalName.setRightText(name);

        // Clears the goods rows from any earlier call so a reload does not duplicate them. A null
        // goods list leaves the block empty.
        llOrderGoods.removeAllViews();

        for (int i = 0; billData.orderGoods != null && i < billData.orderGoods.size(); i++) {
            IconItemView iiv = (IconItemView) LayoutInflater.from(mContext).inflate(R.layout.item_order_good, null);
            OrderGoodInfo goodInfo = billData.orderGoods.get(i);
            String amout;
            // Goods of type "3" show their weight after the X and the order's `totalAmount` as the
            // price. Other goods show the quantity and price × quantity; for example, 2.5 × 3
            // gives 7.5 before formatting.
            if ("3".equals(goodInfo.goodsType)) {
                iiv.setLeftText(goodInfo.goodsName.concat("X").concat(goodInfo.goodsWeight));
                amout = "¥" + NumUtils.formatByTwo(billData.totalAmount);
            } else {
                iiv.setLeftText(goodInfo.goodsName.concat("X").concat(String.valueOf(goodInfo.quantity)));
                amout = "¥" + NumUtils.formatByTwo(goodInfo.price * goodInfo.quantity);
            }
            String goodsTotalAmount = UIUtils.getString(R.string.text_total_good_amout, amout);
            SpannableString spannableString = new SpannableString(goodsTotalAmount);
            // The first two characters of the formatted text are grey and the rest black. The
            // formatted string must therefore be at least two characters long, or `setSpan`
            // throws.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A39F9F")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 2, goodsTotalAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            iiv.getRightTextView().setText(spannableString);
            llOrderGoods.addView(iiv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getDimensionPixelSize(R.dimen.dp_45)));
        }

        // A zero receipt amount hides the refund button. This runs after the status checks, so it
        // wins over them.
        if (billData.receiptAmount == 0) {
            btnRefund.setVisibility(View.GONE);
        }

    }

    //退款查询
    @Override
    public void onRefundOrderList(List<RefundQueryInfo> list) {
        // Rebuilds the refund list from scratch, one row per record. Each row opens that record's
        // refund query together with the presenter's order detail.
        llRefund.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_refund_order, null);
            RefundQueryInfo refundQueryInfo = list.get(i);
            item.setOnClickListener(v -> {
                RefundQueryActivity.jumpTo(item.getContext(), refundQueryInfo, mPresenter.getOrderDetailInfo());
            });
            TextView tvAmount = item.findViewById(R.id.text_refundMoney);
            // `Math.abs` makes a negative refund amount display as positive; for example, -5 shows
            // as 5.
            tvAmount.setText(NumUtils.formatByTwo(Math.abs(refundQueryInfo.refundAmount)));
            llRefund.addView(item);
        }
    }

    /**
     * Part of the view interface; this screen takes no action on this callback.
     */
    @Override
    public void getOrderInvoiceUrlFail(String errorMessage, int code) {

    }

    /**
     * Part of the view interface; this screen does nothing here.
     */
    @Override
    public void onRefund() {

    }

    /**
     * Part of the view interface; the invoice result is ignored on this screen.
     */
    @Override
    public void orderInvoiceUrl(InvoiceInfo body, int resultType) {

    }

    /**
     * Delivered over the event bus, which this screen opts into because `usedEventBus` returns
     * true. Every event's `what` is logged before the check below.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_notify_order_after_refund")) {
            mPresenter.executePageRequest();
        }
    }
}
