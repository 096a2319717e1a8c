/*
 * Lets the user choose goods from an order and ask for a refund on them. The order arrives as a
 * JSON string in the launching intent and is handed to the presenter. The presenter holds the
 * goods list, the check state and the amount calculations, and the activity only renders what it
 * returns. isCheckOptional picks the mode: either the user ticks items, edits refund counts and
 * uses the select-all box, or every item is fixed as selected and the receipt amount is shown.
 * Delivery orders get a footer with package fee, delivery fee and discount, and pressing the
 * refund button ends in a confirmation dialog that calls orderRefund.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.GoodsOrderRefundPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsOrderRefundAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundCountDgFrag;
import com.dormetia.xiaojingling.newsi.view.holder.GoodsOrderRefundFooter;
import com.evtevex.crease.CreaseView;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.ExpandCheckBox;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe: 商品订单退款界面
 */
@CreatePresenter(GoodsOrderRefundPresenter.class)
public class GoodsOrderRefundActivity extends BaseXjlActivity<GoodsOrderRefundPresenter> implements
        GoodsOrderRefundPresenter.IGoodsRefundView, BaseDialogFragment.OnDialogClickListener<View> {

    /**
     * Intent extra key: jumpTo stores the order JSON under it and onCreate reads it back.
     */
    private static final String ARG_ORDER_FOOD_INFO_JSON = "arg_order_food_info_json";

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.cb_checked_all)
    ExpandCheckBox cbCheckedAll;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_refundment)
    TextView tvRefundment;
    @BindView(R.id.rl_checked_all)
    RelativeLayout rlCheckedAll;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    /**
     * Adapter fed from mPresenter.getGoodsList(). After any presenter call that changes check
     * state, the activity refreshes rows itself with notify calls.
     */
    private GoodsOrderRefundAdapter mAdapter;
    /**
     * Fee and discount footer, created only for delivery orders. Every use of it is inside an
     * isDeliveryOrder branch, so for other orders it stays null without being touched.
     */
    private GoodsOrderRefundFooter mFooter;

    /**
     * Starts this screen with the order JSON. The string is passed on unparsed, and onCreate hands
     * it to the presenter.
     */
    public static void jumpTo(Context context, String info) {
        Intent intent = new Intent(context, GoodsOrderRefundActivity.class);
        intent.putExtra(ARG_ORDER_FOOD_INFO_JSON, info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_order_refund;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must have the order before the init steps below, because each of them asks
        // it for the goods list, the mode or the delivery flag.
        mPresenter.setOrderFoodInfoJson(getIntent().getStringExtra(ARG_ORDER_FOOD_INFO_JSON));
        onInitTitle();
        // The recycler setup creates mFooter, and the select-all listener installed next in
        // onInitBottom writes to it, so this order must be kept.
        onInitRecyclerView();
        onInitBottom();
    }

    /**
     * Store-permission login dialog. It is kept in a field so onStorePermissionPass can dismiss it
     * once the check passes.
     */
    private RefundConfirmFragDg mRefundConfirmFragDg;

    /**
     * Sets up the select-all box and the first total shown, according to the presenter's mode.
     */
    private void onInitBottom() {
        if (mPresenter.isCheckOptional()) {
            // Toggling select-all makes the presenter check or uncheck every item and return the
            // new total, and then the whole list is redrawn. On delivery orders, package fee,
            // delivery fee and refund discount are shown only while all items are selected, and
            // they drop to 0.0 when cleared.
            cbCheckedAll.setOnBoxCheckedChangeListener((buttonView, isChecked) -> {
                String amountText = mPresenter.checkAll(isChecked);
                showTotalAmoutText(amountText);
                mAdapter.notifyDataSetChanged();
                if (mPresenter.isDeliveryOrder()) {
                    if (isChecked) {
                        mFooter.showPackageFee(mPresenter.getOrderFoodInfo().packageFee);
                        mFooter.showDeliveryFeeAmount(mPresenter.getOrderFoodInfo().deliveryFeeAmount);
                        mFooter.showDiscountAmount(mPresenter.getRefundDiscountAmount());
                    } else {
                        mFooter.showPackageFee(0.0);
                        mFooter.showDeliveryFeeAmount(0.0);
                        mFooter.showDiscountAmount(0.0);
                    }
                }
            });
            // Initial total, computed from the current selection.
            showTotalAmoutText(mPresenter.calculateRefundAmount());
        } else {
            // Fixed mode: the box is shown checked with a stop icon and disabled. The total is
            // then the order's receipt amount, not a computed sum.
            cbCheckedAll.setSimpleChecked(true);
            TVUtil.drawableLeft(cbCheckedAll, R.drawable.ic_checke_stop);
            cbCheckedAll.setEnabled(false);
            showTotalAmoutText(mPresenter.getReceiptAmount());
        }
    }

    /**
     * 显示总金额
     *
     * @param amoutText 显示数字
     */
    private void showTotalAmoutText(String amoutText) {
        // Fills the amount into the string template. The first three characters get one color and
        // the rest another, so the template is expected to hold at least three characters before
        // setSpan runs.
        String content = UIUtils.getString(R.string.text_show_order_refund_amount, amoutText);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.c_101010)), 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.c_ff6d6b)), 3, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotal.setText(spannableString);
    }

    /**
     * 初始化列表
     */
    private void onInitRecyclerView() {
        // Vertical list with 10dp divider bands, including one before the first row.
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f2f2f7)
                .widthDp(10.0f)
                .setOrientation(1)
                .showFirstDivider(true)
                .showLeft(true)
                .showRight(true)
                .createLinear());

        mAdapter = new GoodsOrderRefundAdapter();
        mAdapter.setList(mPresenter.getGoodsList());
        // Count editing and crease callbacks are wired only in selectable mode. In fixed mode only
        // the row click listener below is set.
        if (mPresenter.isCheckOptional()) {
            mAdapter.setOnItemCreaseChangeListener(new GoodsOrderRefundAdapter.OnItemCreaseChangeListener() {
                @Override
                public void onItemCreasedChanged(OrderGoodsInfo info) {
                    // Only a checked item changes the total, so crease changes on unchecked rows
                    // are ignored here.
                    if (info.isChecked) {
                        String amoutText = mPresenter.calculateRefundAmount();
                        showTotalAmoutText(amoutText);

                        // Re-syncs the select-all box with the presenter's current selection.
                        cbCheckedAll.setSimpleChecked(mPresenter.isCheckAll());

                        if (mPresenter.isDeliveryOrder()) {
                            mFooter.showDiscountAmount(mPresenter.getRefundDiscountAmount());
                        }
                    }
                }

                @Override
                public void onCreasedNumClick(OrderGoodsInfo info, CreaseView creaseView, int position) {
                    // Opens a count dialog with the item's remaining quantity, its current refund
                    // count and its enabled flag. The number picked is written straight into
                    // info.refundCount and the row is redrawn; the total is recomputed only if the
                    // item is checked. Example: refundCount 2, the user picks 3, so refundCount
                    // becomes 3 and calculateRefundAmount runs again if checked.
                    RefundCountDgFrag.newInstance(info.surplusQuantity, info.refundCount, info.isCreaseEnabled,
                            numView -> {
                                int num = numView.getNum();
                                info.refundCount = num;
                                mAdapter.notifyItemChanged(position);
                                if (info.isChecked) {
                                    String amoutText = mPresenter.calculateRefundAmount();
                                    showTotalAmoutText(amoutText);
                                }
                            }).show(getSupportFragmentManager());

                }
            });
        }
        // A row tap toggles that one item through the presenter, which returns the new total text.
        mAdapter.setOnItemClickListener(new GoodsOrderRefundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.rl_goods_item) {
                    String amountText = mPresenter.checkSingle(position);
                    showTotalAmoutText(amountText);
                    mAdapter.notifyItemChanged(position);

                    boolean checkAll = mPresenter.isCheckAll();
                    cbCheckedAll.setSimpleChecked(checkAll);

                    // Fees follow the all-selected state: the full package and delivery fees
                    // appear only when every item is checked, and 0.0 otherwise. The discount is
                    // recomputed on every toggle.
                    if (mPresenter.isDeliveryOrder()) {
                        if (checkAll) {
                            OrderFoodInfo orderFoodInfo = mPresenter.getOrderFoodInfo();
                            mFooter.showPackageFee(orderFoodInfo.packageFee);
                            mFooter.showDeliveryFeeAmount(orderFoodInfo.deliveryFeeAmount);
                        }else {
                            mFooter.showPackageFee(0.0);
                            mFooter.showDeliveryFeeAmount(0.0);
                        }

                        mFooter.showDiscountAmount(mPresenter.getRefundDiscountAmount());
                    }
                }
            }
        });
        rvCommon.setAdapter(mAdapter);
        /**
         * 外卖订单
         */
        if (mPresenter.isDeliveryOrder()) {
            mFooter = new GoodsOrderRefundFooter(this);
            mAdapter.addFooterView(mFooter.getView());
            OrderFoodInfo orderFoodInfo = mPresenter.getOrderFoodInfo();
            if (mPresenter.isCheckOptional()) {
                mFooter.showPackageFee(0.0);
                mFooter.showDeliveryFeeAmount(0.0);
                mFooter.showDiscountAmount(0.0);
            }else {
                mFooter.showPackageFee(orderFoodInfo.packageFee);
                mFooter.showDeliveryFeeAmount(orderFoodInfo.deliveryFeeAmount);
                mFooter.showDiscountAmount(orderFoodInfo.discountAmount);
            }
        }
    }

    /**
     * 初始化title
     */
    private void onInitTitle() {
        // Adds a white 15sp text button to the title bar that opens AddRemarkActivity.
        TextView textView = new TextView(mContext);
        textView.setText("添加备注");
        textView.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setOnClickListener(v -> AddRemarkActivity.jumpTo(mContext));
        titleCommon.addRightView(textView);
    }

    @Override
    public void onRefund(String info) {
        finish();
        GoodsRefundDetailsActivity.jumpTo(mContext, info);
    }

    @Override
    public void onInspectStorePermission() {
        mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(this);
        mRefundConfirmFragDg.show(getSupportFragmentManager());
    }

    @Override
    public void onStorePermissionPass() {
        if (mRefundConfirmFragDg != null) {
            mRefundConfirmFragDg.dismiss();
        }
        confirmRefund();
    }

    @Override
    public void onInspect(OperatorInfo info) {
        if (info != null) {
            mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(this);
            mRefundConfirmFragDg.show(getSupportFragmentManager());
        } else {
            confirmRefund();
        }
    }

    @OnClick({R.id.tv_total, R.id.tv_refundment})
    public void onViewClicked(View view) {
        // Only the refund button acts here. Headquarters goes straight to confirmation, and any
        // other account goes through mPresenter.startOrderRefund first.
        switch (view.getId()) {
            case R.id.tv_refundment:
                if (mPresenter.isHeadquarters()) {
                    confirmRefund();
                } else {
                    mPresenter.startOrderRefund();
                }
                break;
        }
    }

    @Override
    public void onConfirmClick(View view) {
        String account = ((EditText) view.findViewById(R.id.et_account)).getText().toString();
        String pwd = ((EditText) view.findViewById(R.id.et_pwd)).getText().toString();
        mPresenter.inspectStorePermissionByLogin(account, pwd);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_checked_remark")) {
            if (event.data != null) {
                String content = event.data.toString();
                if (!TextUtils.isEmpty(content)) {
                    mPresenter.setRefundReason(content);
                }
            }
        }
    }

    /**
     * Two-button notice. Only its confirm button calls mPresenter.orderRefund.
     */
    private void confirmRefund() {
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
            @Override
            public void onConfirmClick(View view) {
                mPresenter.orderRefund();
            }

            @Override
            public String getContent() {
                return "退款成功后金额将原路返回";
            }

            @Override
            public String getTitle() {
                return "温馨提示";
            }

            @Override
            public boolean isSingleButton() {
                return false;
            }
        }).show(getSupportFragmentManager());
    }
}
