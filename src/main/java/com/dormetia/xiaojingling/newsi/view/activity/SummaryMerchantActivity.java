/*
 * Lists merchant statistics and lets the user filter them by name and pick one. onCreate reads the
 * launch extras, builds the list, and hands refresh and load-more to the presenter. The
 * onSummaryMerchant callback copies the presenter's statistics list into the adapter and stops
 * both spinners. Picking a merchant saves its name and code in preferences. It then either posts a
 * preauth merchant-switch event and closes, or opens OrderBillActivity. Searching filters the
 * presenter's cached list locally and requests no new data.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.TradeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.SummaryMerchant;
import com.dormetia.xiaojingling.newsi.presenter.SummaryMerchantPresenter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.SummaryMerchantAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(SummaryMerchantPresenter.class)
public class SummaryMerchantActivity extends BaseXjlActivity<SummaryMerchantPresenter> implements SummaryMerchantPresenter.ISummaryMerchantView {
    /**
     * Extra key for a merchant code string; the jumpTo methods write the same literal "param1", so
     * the keys match.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.et_merchant)
    EditText et_merchant;
    private SummaryMerchantAdapter mAdapter;
    private String mParam1;
    /**
     * Set from the param2 extra and false when that extra is absent. It decides whether a
     * selection closes this screen with an event or opens the order bill screen.
     */
    private boolean mParam2;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    public static void jumpTo(Context context, String param) {
        Intent intent = new Intent(context, SummaryMerchantActivity.class);
        intent.putExtra("param1", param);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context, String param, boolean isPreauthPaySwitch) {
        Intent intent = new Intent(context, SummaryMerchantActivity.class);
        intent.putExtra("param1", param);
        intent.putExtra(ARG_PARAM2, isPreauthPaySwitch);
        context.startActivity(intent);
    }

    /**
     * Launches with no extras, so mParam1 is null (no merchant codes are pushed to the presenter)
     * and mParam2 is false.
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, SummaryMerchantActivity.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mParam1 = getIntent().getStringExtra("param1");
        this.mParam2 = getIntent().getBooleanExtra(ARG_PARAM2, false);
        this.rvCommon.setHasFixedSize(true);
        this.rvCommon.setLayoutManager(new LinearLayoutManager(this));
        this.rvCommon.addItemDecoration(new RvItemDecoration.Builder(this).widthDp(1.0f).bgColor(R.color.c_eeeeee).setOrientation(1).createLinear());
        this.mAdapter = new SummaryMerchantAdapter();
        this.rvCommon.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked adapter item is converted through SummaryMerchant.crate. Its name and
            // code are stored under the same preference keys that SwitchAccountsActivity.exitLogin
            // removes, so the selection lasts only for the current login.
            SummaryMerchant summaryMerchant = SummaryMerchant.crate(this.mAdapter.getItem(position));
            SPUtils.put(this, "key_select_merchant_name", summaryMerchant.getMerchantName());
            SPUtils.put(this, "key_select_merchant_code", summaryMerchant.getMerchantCode());
            if (this.mParam2) {
                CommonEventBus.post(new CommonEvent<>("event_preauth_merchant_switch", summaryMerchant.getMerchantCode()));
                finish();
                return;
            }
            OrderBillActivity.jumpTo(this.mContext, summaryMerchant.getMerchantName(), summaryMerchant.getMerchantCode());
        });
        // Merchant codes are set on the presenter only for a non-empty string. A missing or empty
        // extra leaves the presenter as it is.
        if (!TextUtils.isEmpty(this.mParam1)) {
            this.mPresenter.setMerchantCodes(this.mParam1);
        }
        this.et_merchant.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 = EditorInfo.IME_ACTION_SEARCH
                if (actionId != 3) {
                    // Returning false for any other IME action leaves it to the default handling.
                    return false;
                }
                String trim = SummaryMerchantActivity.this.et_merchant.getText().toString().trim();
                // A query that is empty after trimming restores the full list. Otherwise it is a
                // case-sensitive substring match: for example, "Tea" keeps "Tea House" but not
                // "tea house".
                if (TextUtils.isEmpty(trim)) {
                    SummaryMerchantActivity.this.mAdapter.setNewInstance(SummaryMerchantActivity.this.mPresenter.getStatisticsList());
                } else {
                    List<TradeInfo> searchList = new ArrayList<>();
                    for (TradeInfo tradeInfo : SummaryMerchantActivity.this.mPresenter.getStatisticsList()) {
                        if (tradeInfo.merchantName.contains(trim)) {
                            searchList.add(tradeInfo);
                        }
                    }
                    // Only the adapter's data is replaced and the presenter's list is left
                    // unchanged, so clearing the query later brings back every merchant.
                    SummaryMerchantActivity.this.mAdapter.setNewInstance(searchList);
                }
                // Returning true consumes the search action.
                return true;
            }
        });
        // The presenter itself listens for pull-to-refresh and load-more. The listener must be set
        // before autoRefresh, so that the first automatic refresh reaches the presenter and loads
        // the initial data.
        this.srlRefreshLayout.setOnRefreshLoadMoreListener(this.mPresenter);
        this.srlRefreshLayout.autoRefresh();
    }

    /**
     * Sets the full presenter list, so any active search filter is dropped. It ends both refresh
     * and load-more, because it does not know which of the two triggered the load.
     */
    public void onSummaryMerchant() {
        this.mAdapter.setList(this.mPresenter.getStatisticsList());
        this.srlRefreshLayout.finishRefresh();
        this.srlRefreshLayout.finishLoadMore();
    }

    protected int getLayoutResId() {
        return R.layout.activity_summary_merchant;
    }
}
