/*
 * Shows orders in a multi-type list, picking a row layout per order type and filling each row from
 * an OrderFoodInfo. For every row the adapter's convert writes the order number, then hands
 * dining-hall rows to OrderListHolder.onConvert and every other type to onConvertTakeAway.
 * onConvertTakeAway binds the shared fields and calls bindOrderItem, which dispatches to
 * bindWaitReceive, bindFinish or its own branch. The adapter passes its mLocalOrderStatus down
 * into these binders. Because holders are reused across rows, the branches explicitly hide the
 * buttons they do not show rather than relying on layout defaults.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodType;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodStatus;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

/**
 * 我的订单
 */
public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderFoodInfo, OrderListAdapter.OrderListHolder> {


    /**
     * Only the value 1 is tested below: it hides the accept button for orders still awaiting
     * acceptance, and any other value shows it.
     */
    private int mLocalOrderStatus;//本地的接单状态

    //当前登录的账号
    private final OperatorInfo operator;

    /**
     * Registers one layout per item type, with each item's type read from the OrderFoodInfo
     * itself. ORDER_TYPE_TAKE_AWAY, ORDER_TYPE_SELF_HELP and ORDER_TYPE_MALL share the take-away
     * layout, so those three types are bound through the same view ids.
     */
    public OrderListAdapter() {
        super(null);
        addItemType(IOrderFoodType.ORDER_TYPE_DINING_HALL, OrderListHolder.ITEM_LAYOUT_ID);
        addItemType(IOrderFoodType.ORDER_TYPE_WAIT_RECEIVE, R.layout.item_rv_quick_order_list_wait);
        addItemType(IOrderFoodType.ORDER_TYPE_FINISH, R.layout.item_rv_quick_order_list_finish);
        addItemType(IOrderFoodType.ORDER_TYPE_TAKE_AWAY, R.layout.item_rv_quick_order_list_take_away);
        addItemType(IOrderFoodType.ORDER_TYPE_SELF_HELP, R.layout.item_rv_quick_order_list_take_away);
        addItemType(IOrderFoodType.ORDER_TYPE_MALL, R.layout.item_rv_quick_order_list_take_away);
        // Clicks on these child views go to the adapter's child click listener with the row
        // position; they are the buttons whose visibility the holder toggles per order state.
        addChildClickViewIds(R.id.iv_cope, R.id.tv_print_order, R.id.tv_order_refund, R.id.iv_tel, R.id.tv_refund_confirm, R.id.tv_order_delivery_cancle, R.id.tv_order_receiving, R.id.tv_call_delivery, R.id.tv_order_receiving);
        // Read once here, and convert's non-dining-hall branch uses this copy, while the
        // dining-hall branch queries the operator again on every bind.
        operator = XjlApp.app.queryLatestOperator();
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep their buttons until
     * they are rebound.
     */
    public void setLocalOrderStatus(int mLocalOrderStatus) {
        this.mLocalOrderStatus = mLocalOrderStatus;
    }

    @Override
    protected void convert(OrderListHolder helper, OrderFoodInfo item) {
        // Runs for every view type, so every registered layout must contain tv_order_no; if it is
        // missing, the optional binding leaves tvOrderNo null and this call throws.
        helper.tvOrderNo.setText(UIUtils.getString(R.string.text_order_number, item.orderNo));

        // Only ORDER_TYPE_DINING_HALL takes the first path; wait-receive, finish, take-away,
        // self-help and mall rows go through onConvertTakeAway with the current local accept
        // status.
        if (helper.getItemViewType() == IOrderFoodType.ORDER_TYPE_DINING_HALL) {
            helper.onConvert(item);

            if (XjlApp.app.queryLatestOperator().isHeadquarters() && helper.getItemViewType() != IOrderFoodType.ORDER_TYPE_FINISH) {
            }
        } else {
            helper.onConvertTakeAway(item, mLocalOrderStatus);
            if (operator.isHeadquarters() && helper.getItemViewType() != IOrderFoodType.ORDER_TYPE_WAIT_RECEIVE) {
                helper.getView(R.id.tv_print_order);
            }
        }
    }

    /**
     * One holder class serves all row layouts. Its annotated fields are looked up optionally, so
     * fields for views absent from a given layout stay null. Views that exist only in some layouts
     * are fetched by id through getView, setVisible and setText.
     */
    public static class OrderListHolder extends BaseViewHolder {

        /**
         * Layout the adapter registers for ORDER_TYPE_DINING_HALL rows.
         */
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_quick_order_list;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.iv_cope)
        ImageView ivCope;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_fetch_code)
        TextView tvFetchCode;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_table_name_vs_table_num)
        TextView tvTableNameVsTableNum;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_order_deposit)
        TextView tvOrderDeposit;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_print_order)
        TextView tvPrintOrder;

        OrderListHolder(View itemView) {
            super(itemView);
            // Assigns the annotated fields from itemView before any convert call reads them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills a dining-hall row. Status text and colour come from OrderFoodInfo's static helpers
         * keyed by orderStatus, while the status background is the same drawable whatever the
         * status.
         */
        void onConvert(OrderFoodInfo orderMain) {
            //设置订单状态
            tvOrderStatus.setText(OrderFoodInfo.showOrderStatus(orderMain.orderStatus));
            tvOrderStatus.setTextColor(OrderFoodInfo.showOrderStatusColor(orderMain.orderStatus));
            tvOrderStatus.setBackgroundResource(
                    R.drawable.shape_order_already_success
            );

            //取餐号
            tvFetchCode.setText("取餐号:" + orderMain.fetchCode);

            //桌位号
            if (UIUtils.isEmpty(orderMain.tableName)) {
                // With no table name only the table number is shown; otherwise name and number
                // both go into the combined template.
                tvTableNameVsTableNum.setText(UIUtils.getString(R.string.text_table_num, orderMain.tableNum));
            } else {
                tvTableNameVsTableNum.setText(UIUtils.getString(R.string.text_table_name_vs_table_num, orderMain.tableName, orderMain.tableNum));
            }

            //设置价格
            tvOrderMoney.setText("¥".concat(NumUtils.formatByTwo(orderMain.receiptAmount)));
            tvOrderMoney.setTextColor(UIUtils.getColor(R.color.c_ff2525));


            //设置支付时间
            String orderTime = "";
            // payTime arrives as yyyyMMddHHmmss and is shown as MM-dd HH:mm:ss, dropping the year.
            // An empty payTime writes an empty string, so a reused row does not keep the previous
            // order's time.
            if (!UIUtils.isEmpty(orderMain.payTime)) {
                orderTime = TimeUtils.timeToTime(orderMain.payTime,
                        "yyyyMMddHHmmss",
                        "MM-dd HH:mm:ss");
            }
            tvTime.setText(orderTime);

            //订单支付方式
            {
                // SomeUtils picks the pay type icon from payType, and it is drawn above the pay
                // type text.
                TVUtil.drawableTop(
                        tvPayType,
                        SomeUtils.getOrderPayTypeIcon(orderMain.payType)
                );
                tvPayType.setText(orderMain.getPayTypeText());
            }

            //设置菜品总数
            {
                int total = 0;
                // Sums remaining quantities rather than ordered ones: goods with surplusQuantity 2
                // and 3 give a total of 5. orderMallGoodsList must not be null here; an empty list
                // gives 0.
                for (OrderGoodsInfo goodsInfo : orderMain.orderMallGoodsList) {
                    total += goodsInfo.surplusQuantity;
                }

                tvTotal.setText(UIUtils.getString(R.string.text_goods_number_total, total));
            }

            // A zero receiptAmount hides the refund button together with its spacer, so the gap
            // collapses as well; any non-zero amount shows both.
            getView(R.id.tv_order_refund).setVisibility(orderMain.receiptAmount == 0 ? View.GONE : View.VISIBLE);
            getView(R.id.space_order_refund).setVisibility(orderMain.receiptAmount == 0 ? View.GONE : View.VISIBLE);
        }

        /**
         * Shared binding for every non-dining-hall type. It writes pay status, expected time,
         * receiver, goods count and price, then sets the type-specific buttons through
         * bindOrderItem.
         */
        void onConvertTakeAway(OrderFoodInfo orderMain, int mLocalOrderStatus) {
            bindPayStatus(orderMain);
            // An expectTime that UIUtils.isEmpty reports as empty is replaced by "", so the
            // template receives a plain empty string.
            String expectTime = UIUtils.isEmpty(orderMain.expectTime) ? "" : orderMain.expectTime;
            tvTime.setText(UIUtils.getString(R.string.text_expected_delivery_time, expectTime));
            setText(R.id.tv_userName, orderMain.receiveName);
            // For deliveryType 1, the case labelled "待自提" further down, the address line shows the
            // fetch code instead of a receiver address.
            if (orderMain.deliveryType() == 1) {
                setText(R.id.tv_userAddress, UIUtils.getString(R.string.text_fetch_code, orderMain.fetchCode));
            } else {
                setText(R.id.tv_userAddress, orderMain.receiveAddress);
            }
            // Unlike onConvert, the count comes straight from goodsNum and is not summed from the
            // goods list.
            tvTotal.setText(UIUtils.getString(R.string.text_goods_number_total, orderMain.goodsNum));

            //设置价格
            tvOrderMoney.setText("¥".concat(NumUtils.formatByTwo(orderMain.receiptAmount)));
            tvOrderMoney.setTextColor(UIUtils.getColor(R.color.c_d32d2c));
            bindOrderItem(orderMain, mLocalOrderStatus);
        }

        /**
         * Maps payStatus 1, 0 and 2 to their labels; any other value sets no status text, so the
         * view keeps what it showed before.
         */
        private void bindPayStatus(OrderFoodInfo orderMain) {
            if (orderMain.payStatus == 1) {
                tvOrderStatus.setText("已支付");
            } else if (orderMain.payStatus == 0) {
                tvOrderStatus.setText("未支付");
            } else if (orderMain.payStatus == 2) {
                tvOrderStatus.setText("支付失败");
            }
                //订单支付方式
            {
                TVUtil.drawableTop(
                        tvPayType,
                        SomeUtils.getOrderPayTypeIcon(orderMain.payType)
                );
                tvPayType.setText(orderMain.getPayTypeText());
            }
        }

        /**
         * Chooses the action buttons and delivery label by item view type. The final else covers
         * every type other than wait-receive and finish, since dining-hall rows never reach this
         * method.
         */
        private void bindOrderItem(OrderFoodInfo orderMain, int mLocalOrderStatus) {
            if (getItemViewType() == IOrderFoodType.ORDER_TYPE_WAIT_RECEIVE) {
                bindWaitReceive(orderMain, mLocalOrderStatus);
            } else if(getItemViewType() == IOrderFoodType.ORDER_TYPE_FINISH){
                bindFinish(orderMain);
            } else {
                // Refund orders (refundStatus 4) show the refund confirm action and first hide
                // cancel, refund and print; later steps can still override the delivery label.
                if (orderMain.refundStatus == 4) {//退款单
                    setVisible(R.id.tv_refund_confirm, true);
                    getView(R.id.tv_order_delivery_cancle).setVisibility(View.GONE);
                    getView(R.id.tv_order_refund).setVisibility(View.GONE);
                    getView(R.id.tv_print_order).setVisibility(View.GONE);

                    if (orderMain.deliveryType() == 1) {
                        setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "待自提");
                        TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_pending);
                    } else {
                        getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                    }

                    // Order matters: for a self-pickup refund order still awaiting acceptance, the
                    // "待自提" label set just above is hidden again here, along with print. An
                    // mLocalOrderStatus of 1 hides the accept button; any other value shows it as
                    // "接单".
                    if (orderMain.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_ACCEPTY_ORDER) {
                        if(mLocalOrderStatus == 1) {
                            getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                        } else {
                            setVisible(R.id.tv_order_receiving, true).setText(R.id.tv_order_receiving, "接单");
                        }
                        getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                        getView(R.id.tv_print_order).setVisibility(View.GONE);

                    } else {
                        getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                    }
                } else {
                    // For non-refund rows, orderStatus decides which actions appear.
                    getView(R.id.tv_refund_confirm).setVisibility(View.GONE);
                    // Awaiting delivery: print and the delivery label are shown, accept and refund
                    // are hidden, and deliveryType then picks the label and whether cancel or the
                    // receiving button appears.
                    if (orderMain.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_DELIVERY) {
                        setVisible(R.id.tv_print_order, true);
                        setVisible(R.id.tv_delivery_status, true);
                        getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                        getView(R.id.tv_order_refund).setVisibility(View.GONE);
                        // With deliveryType 2, deliveryStatus 1 to 3 each get a label and icon.
                        // Cancel is offered for statuses 1 and 2 but hidden at 3, while any other
                        // status keeps the label visible without new text.
                        if (orderMain.deliveryType() == 2) {
                            // 平台配送
                            if (orderMain.deliveryStatus == 1) {
                                setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "骑手待接单");
                                TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_1);
                                setVisible(R.id.tv_order_delivery_cancle, true);
                            } else if (orderMain.deliveryStatus == 2) {
                                setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "骑手待取货");
                                TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_2);
                                setVisible(R.id.tv_order_delivery_cancle, true);
                            } else if (orderMain.deliveryStatus == 3) {
                                setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "骑手配送中");
                                TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_3);
                                getView(R.id.tv_order_delivery_cancle).setVisibility(View.GONE);
                            }
                        } else if (orderMain.deliveryType() == 0) {
                            // 商家自配送
                            setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "商家自配送中");
                            TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_self);
                            setVisible(R.id.tv_order_delivery_cancle, true);
                            // For merchant delivery the receiving button is relabelled "送达" and
                            // cancel stays available.
                            setVisible(R.id.tv_order_receiving, true).setText(R.id.tv_order_receiving, "送达");
                        } else if(orderMain.deliveryType() == 5){
                            // deliveryType 5 sets only the label text, with no icon.
                            setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "联拓配");
                        } else if (orderMain.deliveryType() == 1) {  //顾客自提
                            // Self-pickup hides cancel and turns the receiving button into the
                            // "顾客已取餐" action.
                            setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "待自提");
                            TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_pending);
                            getView(R.id.tv_order_delivery_cancle).setVisibility(View.GONE);
                                setVisible(R.id.tv_order_receiving, true).setText(R.id.tv_order_receiving, "顾客已取餐");
                        }
                    } else if (orderMain.orderStatus == IOrderFoodStatus.ORDER_STATUS_FINISHED) {
                        // Finished orders allow printing and refunding. The label separates
                        // collected self-pickup orders (deliveryType 1) from other completed
                        // deliveries.
                        setVisible(R.id.tv_print_order, true);
                        setVisible(R.id.tv_order_refund, true);
                        getView(R.id.tv_order_delivery_cancle).setVisibility(View.GONE);
                        getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                        if (orderMain.deliveryType() == 1) {
                            setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "顾客已取餐");
                            TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_taked);
                        } else {
                            TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_4);
                            setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "已完成");
                        }
                    } else if (orderMain.orderStatus == -1) {
                        // orderStatus -1 hides all five action and status views handled in this
                        // branch.
                        getView(R.id.tv_print_order).setVisibility(View.GONE);
                        getView(R.id.tv_order_refund).setVisibility(View.GONE);
                        getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                        getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                        getView(R.id.tv_order_delivery_cancle).setVisibility(View.GONE);

                    } else {
                        getView(R.id.tv_order_refund).setVisibility(View.GONE);
                        getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                        getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                        getView(R.id.tv_order_delivery_cancle).setVisibility(View.GONE);

                    }
                }
            }

        }

        /**
         * Finished rows: the label depends on whether deliveryType is 1. Exactly one of refund and
         * refund confirm is made visible, chosen by refundStatus 4.
         */
        private void bindFinish(OrderFoodInfo orderMain) {
            if (orderMain.deliveryType() == 1) {
                setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "顾客已取餐");
                TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_taked);
            } else {
                TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_4);
                setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "已完成");
            }
            if (orderMain.refundStatus == 4) {
                setVisible(R.id.tv_refund_confirm, true);
                getView(R.id.tv_order_refund).setVisibility(View.GONE);
            } else {
                setVisible(R.id.tv_order_refund, true);
                getView(R.id.tv_refund_confirm).setVisibility(View.GONE);
            }
        }

        /**
         * Wait-receive rows. Refund orders (refundStatus 4) show refund confirm and hide refund,
         * the delivery label and the call button. The accept button then appears only for an order
         * awaiting acceptance while mLocalOrderStatus is not 1.
         */
        private void bindWaitReceive(OrderFoodInfo orderMain, int mLocalOrderStatus) {
            if (orderMain.refundStatus == 4) {//退款单
                setVisible(R.id.tv_refund_confirm, true);
                getView(R.id.tv_order_refund).setVisibility(View.GONE);
                getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                getView(R.id.tv_call_delivery).setVisibility(View.GONE);
                if (orderMain.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_ACCEPTY_ORDER) {
                    if(mLocalOrderStatus == 1) {
                        getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                    } else {
                        setVisible(R.id.tv_order_receiving, true).setText(R.id.tv_order_receiving, "接单");
                    }

                } else {
                    getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                }
            } else {
                // Non-refund orders here always offer refund, and deliveryStatus chooses the
                // action. 0 offers accept; 5 and 6 offer re-placing the delivery under a cancelled
                // or failed label; 9 offers the call button; 1 shows the pickup label with no
                // action.
                getView(R.id.tv_refund_confirm).setVisibility(View.GONE);
                setVisible(R.id.tv_order_refund, true);
                if (orderMain.deliveryStatus == 0) {
                    setText(R.id.tv_order_receiving, "接单")
                            .setVisible(R.id.tv_order_receiving, true);
                    getView(R.id.tv_call_delivery).setVisibility(View.GONE);
                    getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                } else if (orderMain.deliveryStatus == 5) {
                    // 配送取消 重新下单
                    setText(R.id.tv_order_receiving, "重下配送单")
                            .setVisible(R.id.tv_order_receiving, true);
                    getView(R.id.tv_call_delivery).setVisibility(View.GONE);
                    setVisible(R.id.tv_delivery_status, true);
                    setText(R.id.tv_delivery_status, "配送取消");
                    TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_5);
                } else if (orderMain.deliveryStatus == 6) {
                    // 配送失败 重新下单
                    setText(R.id.tv_order_receiving, "重下配送单")
                            .setVisible(R.id.tv_order_receiving, true);
                    getView(R.id.tv_call_delivery).setVisibility(View.GONE);
                    setVisible(R.id.tv_delivery_status, true);
                    setText(R.id.tv_delivery_status, "配送失败");
                    TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_6);
                } else if (orderMain.deliveryStatus == 9) {
                    // 一键呼叫
                    setVisible(R.id.tv_call_delivery, true);
                    getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                    getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                } else if (orderMain.deliveryStatus == 1) {
                    setVisible(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "待自提");
                    getView(R.id.tv_call_delivery).setVisibility(View.GONE);
                    getView(R.id.tv_order_receiving).setVisibility(View.GONE);
                    TVUtil.drawableLeft((TextView)getView(R.id.tv_delivery_status), R.drawable.delivery_status_pending);
                } else {
                    // Any other deliveryStatus only changes the receiving button's text to "接单"
                    // without touching its visibility, and hides the delivery label.
                    setText(R.id.tv_order_receiving, "接单");
                    getView(R.id.tv_delivery_status).setVisibility(View.GONE);
                }
            }
        }


    }
}
