/*
 * Switch screen for the enterprise wallet. onCreate passes the wallet number to
 * WithdrawSettingPresenter, sets the switch and its label from the param1 extra, and records that
 * state as opened. A user touch on the switch sends the chosen operation type to the presenter and
 * runs the request. The presenter's callback then sets the switch to whatever isOpened() reports.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.WithdrawSettingPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.SwitchButton;

/**
 * 提现设置
 */
@CreatePresenter(WithdrawSettingPresenter.class)
public class WithdrawSettingActivity extends BaseXjlActivity<WithdrawSettingPresenter> implements WithdrawSettingPresenter.IWithdrawSettingView {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_wallet_state)
    TextView tvWalletState;
    @BindView(R.id.sb_wallet)
    SwitchButton sbWallet;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_WALLET_NO = "arg_wallet_no";

    private String mParam1;

    public static void jumpTo(Context context, String param1, String walletNo) {
        Intent intent = new Intent(context, WithdrawSettingActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        intent.putExtra(ARG_WALLET_NO, walletNo);
        context.startActivity(intent);
    }


    /**
     * Starts without extras, so the wallet number is null and the switch starts off.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, WithdrawSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        String walletNo = getIntent().getStringExtra(ARG_WALLET_NO);
        mPresenter.setWalletNo(walletNo);

        // "1" turns the switch on and labels the closing action. Any other value, including null,
        // turns it off and labels the opening action.
        if ("1".equals(mParam1)) {
            sbWallet.setChecked(true);
            tvWalletState.setText("关闭企业钱包");

        } else {
            sbWallet.setChecked(false);
            tvWalletState.setText("开启企业钱包");
        }
        mPresenter.setOpened(sbWallet.isChecked());


        // The listener is attached after the initial setChecked call, so that call never reaches
        // it. Only onTouchCheckedChanged sends a request, mapping on to "1" and off to "0".
        sbWallet.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onTouchCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                mPresenter.setOperationType(isChecked ? "1" : "0");
                mPresenter.executeWithdrawSetting();
            }

            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {

            }
        });
    }


    @Override
    public void onExecuteWithdrawSetting() {
        // The switch follows the presenter's state rather than the state the user touched.
        sbWallet.setChecked(mPresenter.isOpened());
    }
}
