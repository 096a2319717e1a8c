/*
 * Shows the details of one fuel-order bill and lets staff reprint it, query its payment or refund,
 * start a refund and request an invoice. jumpTo passes the order JSON as an intent extra. onCreate
 * gives it to the presenter and starts the page request, and the presenter answers through
 * onBillDetail, onRefundOrderList, orderInvoiceUrl and getOrderInvoiceUrlFail. onBillDetail stores
 * the detail in mOrderDetailInfo, which the reprint and payment-query clicks check before use. On
 * LianDi devices a POS session is opened in onCreate, and onDestroy logs out of LianDi on every
 * device.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderGoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OrderBillDetailsPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillOilMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosOilMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.NoDoubleClick;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.OliInvoiceDialog;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(OrderBillDetailsPresenter.class)
public class OrderBillDetailsOilActivity extends BaseXjlActivity<OrderBillDetailsPresenter> implements OrderBillDetailsPresenter.IOrderBillDetailsView {
    /**
     * Intent-extra key written by jumpTo and read back in onCreate to get the order JSON.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.btn_agin_print)
    Button btnAginPrint;
    @BindView(R.id.btn_pay_query)
    Button btnPayQuery;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.tv_out_trade_no)
    TextView tvOutTradeNo;
    @BindView(R.id.iv_cope)
    ImageView ivCope;
    @BindView(R.id.tv_order_type_receipt)
    TextView tvOrderTypeReceipt;
    @BindView(R.id.tv_receipt_amount)
    TextView tvReceiptAmount;
    @BindView(R.id.iiv_order_status)
    IconItemView iivOrderStatus;
    @BindView(R.id.iiv_payType)
    IconItemView iivPayType;
    @BindView(R.id.iiv_terminalName)
    IconItemView iiv_terminalName;
    @BindView(R.id.iiv_goodsName)
    IconItemView iiv_goodsName;
    @BindView(R.id.iiv_oil_weight)
    IconItemView iiv_oil_weight;
    @BindView(R.id.iiv_total_amount)
    IconItemView iivTotalAmount;
    @BindView(R.id.iiv_discount_amount)
    IconItemView iivDiscountAmount;
    @BindView(R.id.iiv_orderSource)
    IconItemView iivOrderSource;
    @BindView(R.id.iiv_pay_time)
    IconItemView iivPayTime;
    @BindView(R.id.iiv_refund_amount)
    IconItemView iivRefundAmount;
    @BindView(R.id.iiv_fee_amount)
    IconItemView iivFeeAmount;
    @BindView(R.id.iiv_cashGiveChangeAmt)
    IconItemView iivCashGiveChangeAmt;

    @BindView(R.id.iiv_member_name)
    IconItemView iiv_member_name;
    @BindView(R.id.iiv_member_mobile)
    IconItemView iiv_member_mobile;
    @BindView(R.id.iiv_merchantName)
    IconItemView iivMerchantName;
    @BindView(R.id.iiv_operater_name)
    IconItemView iiv_operater_name;
    @BindView(R.id.ll_orderRemark)
    LinearLayout llOrderRemark;
    @BindView(R.id.tv_orderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.ll_orderGoods)
    LinearLayout llOrderGoods;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Raw order JSON from the intent; the presenter is given it once in onCreate.
     */
    private String mJson;
    /**
     * Order number taken from the presenter in onCreate; used later to fetch the refund list when
     * the order status is REFUND.
     */
    private String mOutTradeNo;
    /**
     * Null until onBillDetail receives a non-null detail, and never reset to null after that, so
     * the click handlers null-check it.
     */
    OrderDetailInfo mOrderDetailInfo;

    /**
     * Starts this screen with the order JSON stored under ARG_PARAM1, the only extra onCreate
     * reads.
     */
    public static void jumpTo(Context context, String orderJson) {
        Intent intent = new Intent(context, OrderBillDetailsOilActivity.class);
        intent.putExtra(ARG_PARAM1, orderJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a LianDi device it logs out before init and login, so each time the screen opens it
        // starts a new POS session instead of reusing an earlier one.
        if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().logout();
            LianDiPos.getInstance().init(this);
            LianDiPos.getInstance().login();
        }

        mJson = getIntent().getStringExtra(ARG_PARAM1);
        // setOrderJson comes first so that getOutTradeNo and executePageRequest run against this
        // order.
        mPresenter.setOrderJson(mJson);
        mOutTradeNo = mPresenter.getOutTradeNo();
        // Only head-office operators see the reprint button here; onBillDetail hides it again for
        // NOTPAY and CLOSED orders.
        if (queryLatestOperator().isHeadquarters()) {
            btnAginPrint.setVisibility(View.VISIBLE);
        }
        mPresenter.executePageRequest();

        // NoDoubleClick guards against repeated taps. Each accepted tap prints the ticket locally,
        // then, once a detail has loaded, also sends it to flyingGooseCollectionPrint.
        btnAginPrint.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                printTicket();
                if (mOrderDetailInfo != null)
                    mPresenter.flyingGooseCollectionPrint(mOrderDetailInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every device, not only the LianDi ones that logged in during onCreate.
        LianDiPos.getInstance().logout();
    }

    @Override
    public void onRefund() {
    }

    /**
     * Changes the presenter's detail object in place before printing: orderNo takes outTradeNo,
     * each order good becomes one MallGoodsListInfo line, and isSupply is set. The two makers
     * given to XjlPrinterManager print from that object.
     */
    private void printTicket() {
        OrderDetailInfo orderDetailInfo = mPresenter.getOrderDetailInfo();
        if (orderDetailInfo != null) {
            orderDetailInfo.orderNo = orderDetailInfo.outTradeNo;
            List<MallGoodsListInfo> list = new ArrayList<>();
            for (int i = 0; i < orderDetailInfo.orderGoods.size(); i++) {
                MallGoodsListInfo mallGoodsListInfo = new MallGoodsListInfo();
                mallGoodsListInfo.goodsName = orderDetailInfo.orderGoods.get(i).goodsName;
                mallGoodsListInfo.goodsPrice = orderDetailInfo.orderGoods.get(i).price + "";
                // The count column gets the fuel weight string, not the quantity.
                mallGoodsListInfo.goodsCount = orderDetailInfo.orderGoods.get(i).goodsWeight;
                // Every line gets the whole order's totalAmount, not its own subtotal; with two
                // goods and a total of 200, both lines read 200.
                mallGoodsListInfo.amount = orderDetailInfo.totalAmount + "";
                list.add(mallGoodsListInfo);
            }
            orderDetailInfo.mallGoodsList = list;
            // Member name and mobile are copied from the simple order only when it has a member
            // name; if not, the detail's own fields are left unchanged.
            if (!TextUtils.isEmpty(mPresenter.getSimpleOrder().memberName)) {
                orderDetailInfo.memberName = mPresenter.getSimpleOrder().memberName;
                orderDetailInfo.mobile = mPresenter.getSimpleOrder().mobile;
            }
            orderDetailInfo.isSupply = true;
        }
        XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo),new OrderBillPosOilMaker(orderDetailInfo));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_bill_details_oil;
    }

    /**
     * Handles the copy icon, the refund and payment-query buttons, the refund-amount row (which
     * opens and closes the refund list) and the member-name row.
     */
    @OnClick({R.id.iiv_refund_amount, R.id.iv_cope, R.id.btn_pay_query, R.id.btn_refund, R.id.iiv_member_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cope:
                // The toast is shown before the order number is put on the clipboard.
                showToast("复制成功!");
                UIUtils.setPrimaryClip(mContext, tvOutTradeNo.getText().toString());
                break;
            case R.id.btn_refund:
                OrderBillRefundActivity.jumpTo(this, mPresenter.getOrderJson());
                break;
            case R.id.btn_pay_query:
                // While a refund is in progress, the button queries the refund status instead of
                // the bill, and the return skips queryOrderBill.
                if (mOrderDetailInfo != null && !TextUtils.isEmpty(mOrderDetailInfo.refundsStatus) && "REFUNDING".equals(mOrderDetailInfo.refundsStatus)) {
                    mPresenter.refundQuery(mOrderDetailInfo.outTradeNo);
                    return;
                }
                mPresenter.queryOrderBill();
                break;
            case R.id.iiv_refund_amount:
                // Opens or closes the refund list and swaps the arrow icon to match: the up arrow
                // when open, the down arrow when closed.
                if (llRefund.getVisibility() == View.VISIBLE) {
                    llRefund.setVisibility(View.GONE);
                    iivRefundAmount.setRightIcon(R.drawable.ic_arrow_b_c_a8a5a5);
                } else {
                    llRefund.setVisibility(View.VISIBLE);
                    iivRefundAmount.setRightIcon(R.drawable.ic_arrow_t_c_a8a5a5);
                }
                break;
            case R.id.iiv_member_name:
                // Opens member details by the simple order's mobile number.
                MemberInfoActivity.jumpTo(this, mPresenter.getSimpleOrder().mobile, 3);
                break;
        }
    }

    /**
     * Fills every field from a freshly loaded detail and ignores a null detail. Rows, buttons and
     * the invoice title view are reset on each call, so a repeated callback gives the same screen
     * instead of duplicates.
     */
    @Override
    public void onBillDetail(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo!=null){
            mOrderDetailInfo = orderDetailInfo;
        } else {
            return;
        }
        // The bank reference number is handed to the presenter as its Lkl pay order number.
        mPresenter.setLklPayOrderNo(orderDetailInfo.bankRefNo);
        iivPayType.setRightText(orderDetailInfo.showPayType());
        TextView rightTextView = iivPayType.getRightTextView();
        rightTextView.setCompoundDrawablePadding(UIUtils.getDimensionPixelSize(R.dimen.dp_5));
        int drawableSize = UIUtils.getDimensionPixelSize(R.dimen.dp_15);
        TVUtil.drawableLeft(rightTextView, orderDetailInfo.payTypeIconId(), drawableSize);
        iivTotalAmount.setRightText(getString(R.string.meiyuan, orderDetailInfo.totalAmount));

        // Only the first order good is shown here; a missing list or empty fields show "无", and a
        // weight of "30" becomes "30L".
        if (orderDetailInfo.orderGoods == null || orderDetailInfo.orderGoods.size() <= 0) {
            iiv_goodsName.setRightText("无");
            iiv_oil_weight.setRightText("无");
        } else {
            iiv_goodsName.setRightText(TextUtils.isEmpty(orderDetailInfo.orderGoods.get(0).goodsName) ? "无" : orderDetailInfo.orderGoods.get(0).goodsName);
            iiv_oil_weight.setRightText(TextUtils.isEmpty(orderDetailInfo.orderGoods.get(0).goodsWeight) ? "无" : orderDetailInfo.orderGoods.get(0).goodsWeight + "L");
        }
        iiv_terminalName.setRightText(!TextUtils.isEmpty(orderDetailInfo.terminalName) ? orderDetailInfo.terminalName : "无");
        // Both member rows are hidden first and shown again one by one when their field is
        // non-empty, so a reload never leaves an old value visible.
        iiv_member_name.setVisibility(View.GONE);
        iiv_member_mobile.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mPresenter.getSimpleOrder().memberName)) {
            iiv_member_name.setVisibility(View.VISIBLE);
            iiv_member_name.setRightText(mPresenter.getSimpleOrder().memberName);
        }
        if (!TextUtils.isEmpty(mPresenter.getSimpleOrder().mobile)) {
            iiv_member_mobile.setVisibility(View.VISIBLE);
            // Gas-station operators see the mobile number masked by hidePhoneNum; other operators
            // see it in full.
            iiv_member_mobile.setRightText(queryLatestOperator().iSGasStation() ? NumUtils.hidePhoneNum(mPresenter.getSimpleOrder().mobile) : mPresenter.getSimpleOrder().mobile);
        }
        // A REFUNDING refund status overrides the mapped order status with "退款中" (refunding) and
        // shows the query button that onViewClicked sends to refundQuery.
        if (!TextUtils.isEmpty(orderDetailInfo.refundsStatus) && "REFUNDING".equals(orderDetailInfo.refundsStatus)) {
            iivOrderStatus.setRightText("退款中");
            btnPayQuery.setVisibility(View.VISIBLE);
        } else {
            String orderState = SomeUtils.getorderState(orderDetailInfo.orderStatus);
            iivOrderStatus.setRightText(orderState);
        }
        // Only cash payments show the change-given row, formatted to two decimals; BANK and every
        // other pay type hide it.
        if (orderDetailInfo.payType.equals("CASH")) {
            iivCashGiveChangeAmt.setVisibility(View.VISIBLE);
            iivCashGiveChangeAmt.setRightText(NumUtils.formatByTwo(orderDetailInfo.cashGiveChangeAmt));
        } else if (orderDetailInfo.payType.equals("BANK")) {
            iivCashGiveChangeAmt.setVisibility(View.GONE);
        } else {
            iivCashGiveChangeAmt.setVisibility(View.GONE);
        }

        // Order type 1 maps source codes 0 to 3 onto fixed labels, and source 3 (marketing gift)
        // also hides the refund button. For this type the discount row is relabelled "赠送金额" (gift
        // amount) and shows memberGiveAmount instead of discountAmount.
        if (mPresenter.getOrderType() == 1) {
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
            iivOrderSource.setRightText(mPresenter.getSimpleOrder().getOrderSourceText(mPresenter.getOrderType()));
            iivDiscountAmount.setLeftText("优惠金额");
            iivDiscountAmount.setRightText(getString(R.string.meiyuan, orderDetailInfo.discountAmount));
        } else {
            iivOrderSource.setRightText(mPresenter.getSimpleOrder().getOrderSourceText());
            iivDiscountAmount.setLeftText("优惠金额");
            iivDiscountAmount.setRightText(getString(R.string.meiyuan, orderDetailInfo.discountAmount));
            iivOrderSource.setRightText(mPresenter.getSimpleOrder().getOrderSourceText(mPresenter.getOrderType()));
        }
        // The remark block is shown only when isNull says the remark has content.
        if (isNull(orderDetailInfo.orderRemark)) {
            llOrderRemark.setVisibility(View.GONE);
        } else {
            tvOrderRemark.setText(orderDetailInfo.orderRemark);
            llOrderRemark.setVisibility(View.VISIBLE);
        }
        // An empty pay time shows "--"; otherwise the yyyyMMddHHmmss value is reformatted as
        // yyyy-MM-dd HH:mm:ss.
        if (UIUtils.isEmpty(orderDetailInfo.payTime)) {
            iivPayTime.setRightText("--");
        } else {
            String payTime = TimeUtils.timeToTime(orderDetailInfo.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            iivPayTime.setRightText(payTime);
        }
        tvOutTradeNo.setText(orderDetailInfo.outTradeNo);
        // NOTPAY and CLOSED orders get red status text, lose the reprint and refund buttons and
        // show the query button. REFUND orders get red text, show the refund-amount row and fetch
        // the refund list, which arrives in onRefundOrderList. All other statuses get black text.
        if (orderDetailInfo.orderStatus.equals("NOTPAY")) {
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_ff2525));
            btnAginPrint.setVisibility(View.GONE);
            btnRefund.setVisibility(View.GONE);
            btnPayQuery.setVisibility(View.VISIBLE);
        } else if (orderDetailInfo.orderStatus.equals("CLOSED")) {
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_ff2525));
            btnAginPrint.setVisibility(View.GONE);
            btnRefund.setVisibility(View.GONE);
            btnPayQuery.setVisibility(View.VISIBLE);
        } else if ("REFUND".equals(orderDetailInfo.orderStatus)) {
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_ff2525));
            iivRefundAmount.setVisibility(View.VISIBLE);
            iivRefundAmount.setVisibility(View.VISIBLE);
            mPresenter.refundOrderList(mOutTradeNo);
        } else {
            iivOrderStatus.setRightTextColor(UIUtils.getColor(R.color.c_000000));
        }

        tvReceiptAmount.setText(getString(R.string.meiyuan, orderDetailInfo.receiptAmount));
        // The refund amount is formatted to two decimals even when the row stays hidden.
        iivRefundAmount.setRightText(NumUtils.formatByTwo(orderDetailInfo.refundAmount));


        iivMerchantName.setRightText(orderDetailInfo.merchantName);

        // The operator row falls back from operatorName to merchantName, and then to an empty
        // string.
        String merchant = "";
        if (!UIUtils.isEmpty(orderDetailInfo.operatorName)) {
            merchant = orderDetailInfo.operatorName;
        } else if (!UIUtils.isEmpty(orderDetailInfo.merchantName)) {
            merchant = orderDetailInfo.merchantName;
        }
        iiv_operater_name.setRightText(merchant);


        // Cleared first so that a repeated detail callback rebuilds the goods rows instead of
        // adding to them.
        llOrderGoods.removeAllViews();
        for (int i = 0; orderDetailInfo.orderGoods != null && i < orderDetailInfo.orderGoods.size(); i++) {
            IconItemView iconItemView = (IconItemView) LayoutInflater.from(mContext).inflate(R.layout.item_order_good, null);
            OrderGoodInfo orderGood = orderDetailInfo.orderGoods.get(i);
            // Left text reads name, "X", quantity, for example "92#X2".
            iconItemView.setLeftText(orderGood.goodsName.concat("X").concat(String.valueOf(orderGood.quantity)));
            // Subtotal is price times quantity, formatted to two decimals: a price of 7.5 and
            // quantity 4 gives "¥30.00" inside the text_total_good_amout template.
            String totalSubGoodAmount = UIUtils.getString(R.string.text_total_good_amout, "¥" + NumUtils.formatByTwo(orderGood.price * orderGood.quantity));
            SpannableString spannableString = new SpannableString(totalSubGoodAmount);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#A39F9F"));
            // The first two characters of the formatted text are grey and the rest black, so the
            // split depends on the template's leading text being two characters long.
            spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
            spannableString.setSpan(foregroundColorSpan1, 2, totalSubGoodAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            iconItemView.getRightTextView().setText(spannableString);
            llOrderGoods.addView(iconItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , UIUtils.getDimensionPixelSize(R.dimen.dp_45)));
        }
        // An order with zero received amount has nothing to refund, so the refund button is
        // hidden.
        if (orderDetailInfo.receiptAmount == 0) {
            btnRefund.setVisibility(View.GONE);
        }
        // Order type 0 hides the goods list, even though its rows were built above.
        if (mPresenter.getOrderType() == 0) {
            llOrderGoods.setVisibility(View.GONE);
        }
        //发票start
        if (titleCommon.findViewById(1001099) != null) {
            // An invoice view left in the title by an earlier call is removed so that it is not
            // added twice.
            titleCommon.removeView(titleCommon.findViewById(1001099));

        }
        // The invoice entry is built on every call but added to the title only when the condition
        // at the end of this method holds.
        TextView exit = new TextView(this);
        // invoiceStatus 1 labels the entry "开票记录" (invoice records); any other value labels it
        // "开发票" (issue invoice).
        if (orderDetailInfo.invoiceStatus == 1) {
            exit.setText("开票记录");
        } else {
            exit.setText("开发票");
        }
        // The fixed id is how the next call finds this view and removes it.
        exit.setId(1001099);
        exit.setTextColor(this.getResources().getColor(R.color.white));
        exit.setTextSize(17f);
        exit.setOnClickListener(view -> {
            if (orderDetailInfo.invoiceStatus == 1) {//已经开票-跳历史开票
                Intent intent = new Intent(this, InvoiceOrderActivity.class);
                intent.putExtra("orderNo", orderDetailInfo.getOutTradeNo());
                intent.putExtra("INVOICESTATUS", orderDetailInfo.invoiceStatus);
                startActivity(intent);
                return;
            }
            // Not yet invoiced: the dialog asks for the invoice kind, and the presenter's reply
            // comes back through orderInvoiceUrl or getOrderInvoiceUrlFail.
            new OliInvoiceDialog(new OliInvoiceDialog.OnOilRechargeTypeSelectListener() {
                @Override
                public void onOilInvoiceListener(int status) {
                    // A non-zero status requests VAT invoice data; zero requests ordinary invoice
                    // data.
                    if (status != 0){
                        mPresenter.getInvoiceVATData(orderDetailInfo.getOutTradeNo(), status);
                    }else {
                        mPresenter.getInvoiceData(orderDetailInfo.getOutTradeNo(), status);
                    }

                }
            }).show(getSupportFragmentManager());
        });
        //发票结束

        if (mPresenter.queryLatestOperator().iSGasStation()
                && orderDetailInfo.orderGoods != null && !orderDetailInfo.orderGoods.isEmpty()
                && !TextUtils.isEmpty(orderDetailInfo.orderGoods.get(0).goodsWeight)
                && orderDetailInfo.orderStatus.equals("SUCCESS")) {
            // Added only for gas-station operators on a SUCCESS order whose first good has a fuel
            // weight.
            titleCommon.addRightView(exit);
        }

    }

    /**
     * Rebuilds the refund list from scratch, one row per refund, each showing the absolute amount
     * to two decimals, so -12.5 shows "12.50". Tapping a row opens that refund's query screen
     * together with the presenter's current order detail.
     */
    @Override
    public void onRefundOrderList(List<RefundQueryInfo> refundQueryInfos) {
        llRefund.removeAllViews();
        for (int i = 0; i < refundQueryInfos.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_order, null);
            RefundQueryInfo refundQueryInfo = refundQueryInfos.get(i);
            view.setOnClickListener(v ->
                    RefundQueryActivity.jumpTo(view.getContext(), refundQueryInfo, mPresenter.getOrderDetailInfo()));

            ((TextView) view.findViewById(R.id.text_refundMoney)).setText(NumUtils.formatByTwo(Math.abs(refundQueryInfo.refundAmount)));
            llRefund.addView(view);
        }
    }

    /**
     * Opens the invoice screen for the loaded order with INVOICESTATUS 0 plus the invoice kind and
     * data the presenter returned; if no detail has loaded yet it does nothing.
     */
    @Override
    public void orderInvoiceUrl(InvoiceInfo info, int type) {
        if (mOrderDetailInfo != null) {
            Intent intent = new Intent(this, InvoiceOrderActivity.class);
            intent.putExtra("orderNo", mOrderDetailInfo.getOutTradeNo());
            intent.putExtra("INVOICE_TYPE", type);
            intent.putExtra("INVOICESTATUS", 0);
            intent.putExtra("INVOICEINFO", info);
            startActivity(intent);
        }
    }

    /**
     * Shows the presenter's failure message as a toast.
     */
    @Override
    public void getOrderInvoiceUrlFail(String msg, int status) {
        showToast(msg);
    }

    /**
     * Receives CommonEvent posts from the event bus and logs each event's what field.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_notify_order_after_refund")) {
            mPresenter.executePageRequest();
        }
    }

    /**
     * Returning true opts this activity into the base class's event-bus handling, which onEvent
     * depends on.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }

}
