/*
 * Fills each pre-authorization order row from an OrderDetailInfo, with the mode set through
 * setPreAuthType deciding which status, time and amount appear. convert always sets the source
 * name, the operator line, the pay time and the option colour. It then branches on the mode for
 * the status, the time override, the refund marker and the amount, adds the option label, and
 * picks a pay-type logo. The mode is one field shared by all rows. A mode outside 0 to 2 leaves
 * the status, amount, refund marker and option label as the reused view last had them.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

public class PreAuthManageAdapter extends BaseQuickAdapter<OrderDetailInfo, PreAuthManageAdapter.PreAuthManageVH> {

    /**
     * 0: 预授权请求, 1: 预授权撤销, 2: 预授权完成
     */
    private int mPreAuthType;

    public PreAuthManageAdapter() {
        super(R.layout.item_pre_auth_manager);
    }

    @Override
    protected void convert(PreAuthManageVH helper, OrderDetailInfo item) {
        String name = OrderDetailInfo.getOrderSource(item.orderSource);
        helper.tvPayTypeName.setText(name);
        /**
         * 操作员|号牌
         */
        String numberName = TextUtils.isEmpty(item.terminalName) ? "" : item.terminalName + "号款台";
        // When no operator is recorded, the merchant name stands in. The two-argument string is
        // used only when a terminal name exists; for example, terminalName "3" passes "3号款台" as
        // the second argument.
        String operatorName = TextUtils.isEmpty(item.operatorName) ?
                item.merchantName : item.operatorName;

        String operator;
        if (TextUtils.isEmpty(numberName)) {
            operator = getContext().getString(R.string.text_operator_name, operatorName);
        } else {
            operator = getContext().getString(R.string.text_operator_vs_terminal, operatorName, numberName);
        }
        helper.tvOperatorName.setText(operator);

        // Turns the compact yyyyMMddHHmmss stamp into a dash- and colon-separated one. The empty
        // branch clears the text so a reused row does not keep another order's time.
        if (!TextUtils.isEmpty(item.payTime)) {
            String s = TimeUtils.timeToTime(item.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            helper.tvPayTime.setText(s);
        } else {
            helper.tvPayTime.setText("");
        }

        if (mPreAuthType == 0) {
            /**
             * 交易状态，显示SUCCESS，NOTPAY，CLOSED（已关单）
             */
            helper.tvTotalAmount.setText("¥" + item.totalAmount);
            // A successful request with receiptAmount 0 shows the deposit as paid, with the total.
            // A non-zero receiptAmount means part of the deposit was consumed, and that amount
            // replaces the total set just above.
            if (item.orderStatus.equals("SUCCESS")) {
                if (item.receiptAmount == 0) {
                    helper.tvOrderStatus.setText("押金支付");
                    helper.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.c_00bb9c));
                    helper.tvTotalAmount.setText("¥" + item.totalAmount);
                } else {
                    helper.tvOrderStatus.setText("押金消费");
                    helper.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.c_a39f9f));
                    helper.tvTotalAmount.setText("¥" + item.receiptAmount);
                }
            } else if (item.orderStatus.equals("NOTPAY")) {
                helper.tvOrderStatus.setText("支付检测");
                helper.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.c_e51c23));
            } else if (item.orderStatus.equals("CLOSED")) {
                // A closed order shows its creation time, but the payTime check after this chain
                // replaces it whenever payTime is non-empty.
                helper.tvOrderStatus.setText("已关单");
                helper.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.c_e51c23));
                if (!TextUtils.isEmpty(item.createDate)) {
                    String s = TimeUtils.timeToTime(item.createDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                    helper.tvPayTime.setText(s);
                }
            } else {
                helper.tvOrderStatus.setText("");
            }
            if (!TextUtils.isEmpty(item.payTime)) {
                String s = TimeUtils.timeToTime(item.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                helper.tvPayTime.setText(s);
            }
            // The marker is set both ways so a reused row does not keep it. A "REFUND" status
            // matches none of the branches above, so such a row shows an empty status.
            if ("REFUND".equals(item.orderStatus)) {
                helper.tv_order_refund.setVisibility(View.VISIBLE);
            } else {
                helper.tv_order_refund.setVisibility(View.GONE);
            }
        } else if (mPreAuthType == 1) {
            // In revoke mode the status is fixed whatever orderStatus holds, the time is payTime
            // when present, and the full total is shown.
            helper.tvOrderStatus.setText("已撤销");
            helper.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.c_e51c23));
            if (!TextUtils.isEmpty(item.payTime)) {
                String s = TimeUtils.timeToTime(item.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                helper.tvPayTime.setText(s);
            }
            if ("REFUND".equals(item.orderStatus)) {
                helper.tv_order_refund.setVisibility(View.VISIBLE);
            } else {
                helper.tv_order_refund.setVisibility(View.GONE);
            }
            helper.tvTotalAmount.setText("¥" + item.totalAmount);
        } else if (mPreAuthType == 2) {
            // In completion mode the completion date replaces payTime when present, the refund
            // marker is hidden, and the received amount is shown.
            helper.tvOrderStatus.setText("押金消费");
            helper.tvOrderStatus.setTextColor(UIUtils.getColor(R.color.c_a39f9f));
            if (!TextUtils.isEmpty(item.preAuthCancelOrCompleteDate)) {
                String s = TimeUtils.timeToTime(item.preAuthCancelOrCompleteDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                helper.tvPayTime.setText(s);
            }
            helper.tv_order_refund.setVisibility(View.GONE);
            helper.tvTotalAmount.setText("¥" + item.receiptAmount);
        }

        // The option label uses the same grey as the consumed-deposit status.
        helper.tvOrderOption.setTextColor(UIUtils.getColor(R.color.c_a39f9f));

        if (mPreAuthType == 0) {
            helper.tvOrderOption.setText("[预授权请求]");
        } else if (mPreAuthType == 1) {
            helper.tvOrderOption.setText("[预授权撤销]");
        } else if (mPreAuthType == 2) {
            helper.tvOrderOption.setText("[预授权完成]");
        }

        // Pay type picks the label and the top drawable. Any other value, null included, hides the
        // logo with INVISIBLE, which keeps its space in the row.
        if ("ALIPAY".equals(item.payType)) {
            helper.tvPayTypeLogo.setText("支付宝支付");
            helper.tvPayTypeLogo.setVisibility(View.VISIBLE);
            TVUtil.drawableTop(helper.tvPayTypeLogo, R.drawable.alipay_light);
        } else if ("WXPAY".equals(item.payType)) {
            helper.tvPayTypeLogo.setText("微信支付");
            helper.tvPayTypeLogo.setVisibility(View.VISIBLE);
            TVUtil.drawableTop(helper.tvPayTypeLogo, R.drawable.wechat_light);
        } else {
            helper.tvPayTypeLogo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes only the field; rows already on screen keep their old look until they are bound
     * again.
     */
    public void setPreAuthType(int preAuthType) {
        mPreAuthType = preAuthType;
    }

    static class PreAuthManageVH extends BaseViewHolder {

        @BindView(R.id.tv_pay_type_logo)
        TextView tvPayTypeLogo;
        @BindView(R.id.tv_pay_type_name)
        TextView tvPayTypeName;
        @BindView(R.id.tv_merchant_name)
        TextView tvMerchantName;
        @BindView(R.id.tv_operator_name)
        TextView tvOperatorName;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_option)
        TextView tvOrderOption;
        @BindView(R.id.tv_order_refund)
        TextView tv_order_refund;

        /**
         * ButterKnife.bind fills the annotated fields through
         * PreAuthManageAdapter$PreAuthManageVH_ViewBinding.
         */
        PreAuthManageVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
