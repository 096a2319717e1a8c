/*
 * Shows one order's details from a JSON string carried in the launching Intent. jumpTo stores the
 * string under ARG_PARAM1, and onCreate reads it back and parses it with the shared Gson from
 * ApiFactory into an OrderFoodInfo. onCreate then fills the bound text views, shows or hides the
 * remark and refund rows, and inflates one text row per goods item into llContainer. The view
 * fields are read only after super.onCreate returns, so they must already be bound by then. The OK
 * button just finishes the activity.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodType;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PackageGoodsInfo;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;

public class VerifyDetailsActivity extends BaseXjlActivity {
    /**
     * Intent extra key written by jumpTo(Context, String) and read in onCreate; both sides must
     * use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.tv_order_succeed)
    TextView tvOrderSucceed;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_receiptAmountName)
    TextView tvReceiptAmountName;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;
    @BindView(R.id.tv_fetchCode)
    TextView tvFetchCode;
    @BindView(R.id.tv_receiveName)
    TextView tvReceiveName;
    @BindView(R.id.tv_receiveTel)
    TextView tvReceiveTel;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_orderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_totalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_discountAmount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_refundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_receiptAmount)
    TextView tvReceiptAmount;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.ll_orderRemark)
    LinearLayout llOrderRemark;
    @BindView(R.id.ll_refundAmount)
    LinearLayout llRefundAmount;

    /**
     * Raw order JSON from the Intent; it is only parsed in onCreate and not kept in any other
     * form.
     */
    private String mParam1;

    public static void jumpTo(Context context, String param) {
        Intent intent = new Intent(context, VerifyDetailsActivity.class);
        intent.putExtra(ARG_PARAM1, param);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with no order extra, so getStringExtra returns null, Gson returns null for
     * null input, and onCreate returns early, leaving every view as the layout defines it.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, VerifyDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verify_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        OrderFoodInfo orderFoodInfo = ApiFactory.getInstance().getGson().fromJson(mParam1, OrderFoodInfo.class);
        if (orderFoodInfo == null) {
            return;
        }
        // Only the take-away and mall types set a label; any other orderType leaves tvOrderType
        // with its layout text.
        if (orderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_TAKE_AWAY){
            tvOrderType.setText("外卖订单");
        } else if (orderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_MALL){
            tvOrderType.setText("商城订单");
        }
        tvFetchCode.setText(orderFoodInfo.fetchCode);
        tvReceiveName.setText(orderFoodInfo.receiveName);
        tvReceiveTel.setText(orderFoodInfo.receiveTel);
        // Re-formats createTime from the compact yyyyMMddHHmmss pattern into the dashed,
        // colon-separated yyyy-MM-dd HH:mm:ss pattern.
        tvCreateTime.setText(TimeUtils.timeToTime(orderFoodInfo.createTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"));
        tvCurrentTime.setText(orderFoodInfo.deliveryDisplayTime);
        // TextUtils.isEmpty treats null and "" alike, so the remark row is hidden in both cases.
        llOrderRemark.setVisibility(TextUtils.isEmpty(orderFoodInfo.orderRemark) ?View.GONE:View.VISIBLE);
        tvOrderRemark.setText(orderFoodInfo.orderRemark);
        tvPayType.setText(orderFoodInfo.getPayTypeText());
        tvTotalAmount.setText("¥"+NumUtils.formatByTwo(orderFoodInfo.totalAmount));
        tvDiscountAmount.setText("¥"+ NumUtils.formatByTwo(orderFoodInfo.discountAmount));
        // The refund row is shown only for a non-zero refundAmount; its text is still set, so a
        // zero amount stays filled in but hidden.
        llRefundAmount.setVisibility(orderFoodInfo.refundAmount != 0 ? View.VISIBLE : View.GONE);
        tvRefundAmount.setText("¥"+NumUtils.formatByTwo(orderFoodInfo.refundAmount));
        tvReceiptAmount.setText("¥"+NumUtils.formatByTwo(orderFoodInfo.receiptAmount));
        // A null goodsList ends onCreate here without touching llContainer's visibility; an empty
        // list makes the container visible but adds no rows.
        if (orderFoodInfo.goodsList != null){
            llContainer.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        for (int i = 0; i < orderFoodInfo.goodsList.size(); i++) {
            OrderGoodsInfo goods = orderFoodInfo.goodsList.get(i);
            // With a null root, the layout params in the item layout's root are not applied; the
            // LinearLayout gives the row its own defaults in addView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_goods, null);
            TextView textView = view.findViewById(R.id.tv_item_goods);
            // Each non-empty part keeps a trailing comma so the parts can be joined by plain
            // concatenation.
            String spec = TextUtils.isEmpty(goods.spec) ? "" : goods.spec + ",";
            String attribute = "";
            if (goods.attributes != null) {
                // Each trimmed value gets a comma. For example, "hot" and "large" give
                // "hot,large,".
                for (int j = 0; j < goods.attributes.size(); j++) {
                    attribute += goods.attributes.get(j).value.trim() + ",";
                }
            }
            String material = "";
            if (goods.materials != null) {
                for (int j = 0; j < goods.materials.size(); j++) {
                    MaterialInfo materialInfo = goods.materials.get(j);
                    // Each material reads as name, "x", count, comma; a material "rice" with count
                    // 2 gives "ricex2,".
                    material += materialInfo.materialName.trim() + "x" + materialInfo.materialCount + ",";
                }
            }
            String packageGoodsText = "";
            String new_goodName = goods.goodsName;
            // A comma follows the goods name only when a spec, attribute or material part follows
            // it.
            if (!TextUtils.isEmpty(spec) || !TextUtils.isEmpty(attribute) || !TextUtils.isEmpty(material)) {
                new_goodName += ",";
            }
            // The package branch runs only for a non-empty list, so the builder ends with at least
            // one comma and the delete below always has a character to drop.
            if (goods.packageGoodsList != null && !goods.packageGoodsList.isEmpty()) {
                new_goodName += ":";
                StringBuilder packageGoodStringBuilder = new StringBuilder();
                for (PackageGoodsInfo packageGoodsInfo : goods.packageGoodsList) {
                    packageGoodStringBuilder.append(packageGoodsInfo.goodsName).append("*").append(packageGoodsInfo.goodsQuantity).append(",");
                }
                // Drops only the final comma, so items read "A*1,B*2" without a trailing
                // separator.
                packageGoodStringBuilder.delete(packageGoodStringBuilder.length() - 1, packageGoodStringBuilder.length());
                packageGoodsText = packageGoodStringBuilder.toString();
            }
            // Example: name "Set", spec "S", no attributes or materials, package items A*1 and
            // B*2, quantity 3 give "【Set,:S,A*1,B*2】x3"; name "Tea", spec "L" and no package give
            // "【Tea,L,】x1".
            textView.setText("【" + new_goodName + spec + attribute + material + packageGoodsText + "】" + "x" + goods.goodsQuantity);
            llContainer.addView(view);
        }
    }

    /**
     * The OK button only closes this screen; nothing is saved or sent.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        finish();
    }
}
