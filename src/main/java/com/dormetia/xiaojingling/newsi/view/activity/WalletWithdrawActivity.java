/*
 * Withdrawal entry screen. onCreate reads the maximum withdrawable amount and a wallet-info JSON
 * string from the launching intent, hands the JSON to WalletWithdrawPresenter and shows the
 * maximum. Clicks go to onViewClicked, which either copies the maximum into the amount field or
 * passes the typed amount and the maximum to the presenter. When the presenter calls back through
 * onExecuteWalletWithdraw, the screen closes and opens WithdrawDetailsActivity with the
 * presenter's withdraw-info JSON.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.WalletWithdrawPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

/**
 * 提现
 */
@CreatePresenter(WalletWithdrawPresenter.class)
public class WalletWithdrawActivity extends BaseXjlActivity<WalletWithdrawPresenter> implements WalletWithdrawPresenter.IWalletWithdrawView {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.txt_money)
    EditText txtMoney;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.tv_max_with_draw_amount)
    TextView tvMaxWithDrawAmount;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;


    /**
     * Intent extra keys. jumpTo writes them and onCreate reads them, so both sides must use these
     * same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_WALLET_INFO_JSON = "arg_wallet_info_json";

    // 最大可提现金额
    private String mParam1 = "0.00";

    public static void jumpTo(Context context, String param1, String walletInfoJson) {
        Intent intent = new Intent(context, WalletWithdrawActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        intent.putExtra(ARG_WALLET_INFO_JSON, walletInfoJson);
        context.startActivity(intent);
    }


    /**
     * Opens the screen with no extras, so onCreate sees null for both values and falls back to a
     * maximum of "0.00".
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, WalletWithdrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_withdraw;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 提现
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

        // 钱包信息
        String mWalletInfoJson = getIntent().getStringExtra(ARG_WALLET_INFO_JSON);

        mPresenter.setWalletInfo(mWalletInfoJson);

        // getStringExtra overwrites the field's default and returns null when the extra is absent,
        // so this check is what restores "0.00" for a null or empty value.
        if (TextUtils.isEmpty(mParam1)) {
            mParam1 = "0.00";
        }
        tvMaxWithDrawAmount.setText(UIUtils.getString(R.string.text_max_amount, "¥" + mParam1));
    }


    @OnClick({R.id.txt_all, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_all:

                // The maximum is parsed only to reject zero. For example, "0.00" gives 0 and shows
                // a toast without touching the input, while any other value is copied into the
                // field as the exact string.
                double maxMoney = Double.parseDouble(mParam1);
                if (maxMoney == 0) {
                    showToast("提现金额应大于0");
                    return;
                }
                txtMoney.setText(mParam1);
                break;
            case R.id.btn_withdraw:
                String money = txtMoney.getText().toString().trim();
                mPresenter.executeWalletWithdraw(money, mParam1);
                break;
        }
    }


    @Override
    public void onExecuteWalletWithdraw() {
        // finish() only schedules closing, so the details screen still starts from this context
        // and takes this screen's place instead of returning to it.
        finish();
        WithdrawDetailsActivity.jumpTo(mContext, mPresenter.getWithdrawInfoJson());
    }
}
