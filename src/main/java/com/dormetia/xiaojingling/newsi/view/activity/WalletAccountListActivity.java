/*
 * Shows the accounts that WalletAccountListPresenter loads in a vertical list. Tapping a row asks
 * the presenter for an authorization URL for that row's transactionId, which is then opened in
 * WebHtmlActivity. onCreate sets up the RecyclerView and adapter before calling ksAccountList. The
 * presenter answers through the onKsAccountList and onKsAuthUrl view callbacks. The click handler
 * indexes the presenter's list, not the adapter's, so the two must stay in the same order.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;
import com.dormetia.xiaojingling.newsi.presenter.WalletAccountListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.WalletAccountAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;

@CreatePresenter(WalletAccountListPresenter.class)
public class WalletAccountListActivity extends BaseXjlActivity<WalletAccountListPresenter> implements WalletAccountListPresenter.IWalletAccountListView, OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    private WalletAccountAdapter mAdapter;

    /**
     * Stores param1 under ARG_PARAM1 for onCreate to read back. The no-argument overload leaves
     * the extra absent, so mParam1 ends up null.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, WalletAccountListActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, WalletAccountListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.setHasFixedSize(true);
        // Puts a 10dp divider in c_f9f9f9 between rows.
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this).bgColor(R.color.c_f9f9f9)
                .widthDp(10.0F).setOrientation(1).createLinear());

        mAdapter = new WalletAccountAdapter();
        rvCommon.setAdapter(mAdapter);

        // Sends row taps to onItemClick below.
        mAdapter.setOnItemClickListener(this);

        // The request starts only after mAdapter is created and attached, so onKsAccountList
        // always finds an adapter to fill.
        mPresenter.ksAccountList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_account_list;
    }

    @Override
    public void onKsAccountList() {
        // Replaces the whole adapter content with the presenter's current list each time the
        // request completes.
        mAdapter.setList(mPresenter.getAccountList());
    }

    @Override
    public void onKsAuthUrl(String authUrl) {
        WebHtmlActivity.jumpTo(mContext, authUrl, "提现");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is used as an index into the presenter's list. If that list is
        // shorter than the rows shown, get throws.
        AccountListInfo.AccountListBean accountListBean = mPresenter.getAccountList().get(position);
        mPresenter.ksAuthUrl(accountListBean.transactionId);
    }
}
