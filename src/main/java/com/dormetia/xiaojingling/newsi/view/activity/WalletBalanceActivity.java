/*
 * Shows one wallet's balance and links to withdrawal, the transaction record and withdrawal
 * settings. The wallet JSON in param1 is handed to WalletBalancePresenter before
 * executeWalletBalance runs. The presenter reports back through onExecuteWalletBalance. The click
 * handler later reads the balance and wallet info the presenter holds. The activity also
 * subscribes to EventBus, and onEvent can re-run executeWalletBalance.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.BalanceInfo;
import com.dormetia.xiaojingling.newsi.presenter.WalletBalancePresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(WalletBalancePresenter.class)
public class WalletBalanceActivity extends BaseXjlActivity<WalletBalancePresenter> implements WalletBalancePresenter.IWalletBalanceView {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_coin_wallet)
    TextView tvCoinWallet;
    @BindView(R.id.tv_accountBalance)
    TextView tvAccountBalance;
    @BindView(R.id.iiv_front_wallet)
    IconItemView iivFrontWallet;
    @BindView(R.id.iiv_front_record)
    IconItemView iivFrontRecord;

    private String mParam1;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, WalletBalanceActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, WalletBalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        // param1 carries the WalletInfo JSON built in WalletListActivity. It must reach the
        // presenter before any click, because the record and settings buttons read getWalletInfo.
        mPresenter.setWalletInfo(mParam1);
        mPresenter.executeWalletBalance();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_balance;
    }

    @Override
    protected boolean usedEventBus() {
        // Tells the base activity this screen uses EventBus, so the @Subscribe onEvent handler
        // below can receive CommonEvents.
        return true;
    }

    @Override
    public void onExecuteWalletBalance() {
        BalanceInfo balanceInfo = mPresenter.getBalanceInfo();
        // Shows accountBalance as received, with no formatting.
        tvAccountBalance.setText(balanceInfo.accountBalance);
    }

    @OnClick({R.id.iiv_front_wallet, R.id.iiv_front_record, R.id.btn_take})
    public void onViewClicked(View view) {
        // Withdrawal needs both a loaded balance and non-empty wallet JSON. Until both exist, a
        // tap on btn_take does nothing.
        if(view.getId() == R.id.btn_take) {
            BalanceInfo balanceInfo = mPresenter.getBalanceInfo();
            String walletInfoJson = mPresenter.getWalletInfoJson();
            if(balanceInfo != null && !TextUtils.isEmpty(walletInfoJson)) {
                // Passes the balance string and the full wallet JSON on to the withdrawal screen.
                WalletWithdrawActivity.jumpTo(mContext, balanceInfo.accountBalance, walletInfoJson);
            }
        } else if(view.getId() == R.id.iiv_front_record) {
            // Opens the transaction record for this wallet, keyed by walletNo.
            WalletTransListActivity.jumpTo(mContext, mPresenter.getWalletInfo().walletNo);
        } else if(view.getId() == R.id.iiv_front_wallet) {
            String openStatus = mPresenter.getWalletInfo().openStatus;
            String walletNo = mPresenter.getWalletInfo().walletNo;
            // Opens withdrawal settings with the wallet's current openStatus and walletNo.
            WithdrawSettingActivity.jumpTo(mContext, openStatus, walletNo);
        }

    }

    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        // Logs every event's what value before any filtering.
        LogUtils.i("onEvent:" + commonEvent.what);
        if(commonEvent.equals("event_withdraw_succeed")) {
            mPresenter.executeWalletBalance();
        }
    }
}
