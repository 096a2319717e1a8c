/*
 * Lists the user's wallets from WalletListPresenter and sends a tapped row either to withdrawal
 * settings or to the balance screen. onCreate builds the RecyclerView and adapter first, then
 * calls executeWalletList. The presenter answers through onExecuteWalletList, which fills the
 * adapter. An EventBus subscriber can run the same request again.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.WalletInfo;
import com.dormetia.xiaojingling.newsi.presenter.WalletListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.WalletListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(WalletListPresenter.class)
public class WalletListActivity extends BaseXjlActivity<WalletListPresenter> implements WalletListPresenter.IWalletListView {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv)
    RecyclerView mWalletListRv;

    private WalletListAdapter mAdapter;
    private String mParam1;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, WalletListActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, WalletListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        // The adapter must exist before executeWalletList, because its callback writes straight
        // into mAdapter.
        onCreateRecyclerView();
        mPresenter.executeWalletList();
    }

    private void onCreateRecyclerView() {
        mWalletListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mWalletListRv.setHasFixedSize(true);
        // Puts a 1dp divider in c_f2f2f7 between rows.
        mWalletListRv.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f2f2f7)
                .widthDp(1.0F)
                .setOrientation(1)
                .createLinear());
        mAdapter = new WalletListAdapter();
        mWalletListRv.setAdapter(mAdapter);
        // Reads the tapped item from the adapter's own data, so the position always matches a
        // shown row.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            WalletInfo walletInfo = mAdapter.getData().get(position);
            // openStatus "0" opens WithdrawSettingActivity. Any other value, including null, goes
            // to the balance screen instead. For example, "1" serializes the whole WalletInfo to
            // JSON for WalletBalanceActivity, which hands it to setWalletInfo.
            if("0".equals(walletInfo.openStatus)) {
                WithdrawSettingActivity.jumpTo(mContext, walletInfo.openStatus, walletInfo.walletNo);
            }else {
                String json = ApiFactory.getInstance().getGson().toJson(walletInfo);
                WalletBalanceActivity.jumpTo(view.getContext(), json);
            }
        });
    }

    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        // Logs every event's what value before any filtering.
        LogUtils.i("onEvent:" + commonEvent.what);
        if(commonEvent.equals("event_wallet_update")) {
            mPresenter.executeWalletList();
        }
    }

    @Override
    public void onExecuteWalletList() {
        // setList replaces every row with the presenter's latest list.
        mAdapter.setList(mPresenter.getWalletInfoList());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    protected boolean usedEventBus() {
        // Tells the base activity this screen uses EventBus, so onEvent can receive CommonEvents.
        return true;
    }
}
