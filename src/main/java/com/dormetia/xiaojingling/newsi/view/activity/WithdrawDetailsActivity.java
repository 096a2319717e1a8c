/*
 * Shows the result of one withdrawal. onCreate parses a WithdrawInfo JSON string from the intent
 * with the shared Gson, picks a status text and icon, and fills the amount, number, success-date
 * and sequence-number rows. A boolean extra marks an audit launch, which enables the title back
 * button and hides the OK button. Any other launch disables title back, and OK finishes the
 * screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.WithdrawInfo;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.TVUtil;

/**
 * 提现详情
 */
public class WithdrawDetailsActivity extends BaseXjlActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iiv_withDrawAmount)
    IconItemView iivWithDrawAmount;
    @BindView(R.id.iiv_withDrawNo)
    IconItemView iivWithDrawNo;
    @BindView(R.id.iiv_gmtSuccess)
    IconItemView iivGmtSuccess;
    @BindView(R.id.iiv_withDrawSeqNo)
    IconItemView iivWithDrawSeqNo;
    @BindView(R.id.btn_ok)
    Button btnOk;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1; // WithdrawInfo类型的Json

    /**
     * Leaves out the audit extra, so onCreate reads the default false and keeps the OK button
     * visible.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, WithdrawDetailsActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }


    public static void jumpTo(Context context, String param1, boolean isFromAudit) {
        Intent intent = new Intent(context, WithdrawDetailsActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        intent.putExtra(ARG_PARAM2, isFromAudit);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        boolean isFromAudit = getIntent().getBooleanExtra(ARG_PARAM2, false);

        WithdrawInfo withdrawInfo = ApiFactory.getInstance().getGson().fromJson(mParam1, WithdrawInfo.class);


        if (isFromAudit) {
            titleView.setBackEnabled(true);
            btnOk.setVisibility(View.GONE);
        } else {
            titleView.setBackEnabled(false);
        }

        // Success is shown when succeed() is true or code is "S". Otherwise code "P" selects the
        // processing text and the ic_take_w icon. Any other code, including null, selects the
        // failure text with ic_take_f.
        if (!withdrawInfo.succeed() && !"S".equals(withdrawInfo.code)) {
            if ("P".equals(withdrawInfo.code)) {
                tvState.setText("提现处理中");
                TVUtil.drawableTop(tvState, R.drawable.ic_take_w);


            } else {
                tvState.setText("提现失败");
                TVUtil.drawableTop(tvState, R.drawable.ic_take_f);

            }
        } else {
            tvState.setText("提现成功");
            TVUtil.drawableTop(tvState, R.drawable.ic_take_s);
        }
        // The amount is appended to the yuan sign as it is, with no formatting or rounding applied
        // here.
        iivWithDrawAmount.setRightText("¥" + withdrawInfo.withDrawRealAmount);
        iivWithDrawNo.setRightText(withdrawInfo.withDrawNo);

        // TextUtils.isEmpty is true for both null and empty strings, so a withdrawal without a
        // success time hides the row. Otherwise the row is made visible again and shows the value
        // through TimeUtils.timeToTime with the yyyyMMdd and yyyy-MM-dd patterns.
        if (TextUtils.isEmpty(withdrawInfo.gmtSuccess)) {
            iivGmtSuccess.setVisibility(View.GONE);
        } else {
            iivGmtSuccess.setVisibility(View.VISIBLE);
            iivGmtSuccess.setRightText(TimeUtils.timeToTime(withdrawInfo.gmtSuccess, "yyyyMMdd", "yyyy-MM-dd"));
        }
        iivWithDrawNo.setRightText(withdrawInfo.withDrawNo);
        iivWithDrawSeqNo.setRightText(withdrawInfo.withDrawSeqNo);
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                finish();
                break;
        }
    }
}
