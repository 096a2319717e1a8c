/*
 * Shows the result of a finished refund. The caller passes refund-query JSON, which onCreate
 * parses with the shared Gson from ApiFactory. The parsed values fill the amount, time, refund
 * number and reason rows, and the OK button only closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

public class GoodsRefundDetailsActivity extends BaseXjlActivity {

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_red_refund_amount)
    TextView tvRedRefundAmount;
    @BindView(R.id.iiv_refundAmount)
    IconItemView iivRefundAmount;
    @BindView(R.id.iiv_time)
    IconItemView iivTime;
    @BindView(R.id.iiv_refundReason)
    IconItemView iivRefundReason;
    @BindView(R.id.v_refundReason)
    View vRefundReason;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_refundNo)
    TextView tvRefundNo;

    /**
     * Raw JSON taken from the intent. It is read only during onCreate.
     */
    private String mRefundQueryInfoJson;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, GoodsRefundDetailsActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_refund_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefundQueryInfoJson = getIntent().getStringExtra(ARG_PARAM1);

        Gson gson = ApiFactory.getInstance().getGson();
        // The extra must hold RefundQueryInfo JSON: Gson returns null for a null string, and every
        // line below reads fields from the result.
        RefundQueryInfo refundQueryInfo = gson.fromJson(mRefundQueryInfoJson, RefundQueryInfo.class);

        // The same formatted amount, with a yuan sign, appears here and in the red headline below.
        iivRefundAmount.setRightText("¥" + NumUtils.formatByTwo(refundQueryInfo.refundAmount));
        // The time is stored in yyyyMMddHHmmss form and reformatted with dashes, colons and a
        // space for display.
        iivTime.setRightText(TimeUtils.timeToTime(refundQueryInfo.time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        tvRefundNo.setText(refundQueryInfo.refundNo);
        // With no reason, both the reason row and the view paired with it are hidden, so no empty
        // row is left.
        if (!UIUtils.isEmpty(refundQueryInfo.refundReason)) {
            iivRefundReason.setRightText(refundQueryInfo.refundReason);
        }else {
            iivRefundReason.setVisibility(View.GONE);
            vRefundReason.setVisibility(View.GONE);
        }

        tvRedRefundAmount.setText("¥" + NumUtils.formatByTwo(refundQueryInfo.refundAmount));
    }

    /**
     * OK only finishes the activity. The order screen already finished itself before opening this
     * one.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        finish();
    }
}
