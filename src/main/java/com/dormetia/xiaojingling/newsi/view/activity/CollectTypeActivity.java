/*
 * Lets the user pick a payment collection method. The screen shows the amount from the intent
 * extra, with a currency sign, above a horizontal list of collection types from
 * CollectTypeAdapter. Confirming posts the adapter's checked item on CommonEventBus under
 * "event_checked_collect_type" and closes the screen. The caller therefore gets the choice by
 * subscribing to that event, not through an activity result.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.CollectTypeAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.titleview.TitleView;

/**
 * 选择收款方式
 */
public class CollectTypeActivity extends BaseXjlActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_collect_type)
    RecyclerView rvCollectType;
    @BindView(R.id.tv_text_collect)
    TextView tvTextCollect;

    /**
     * Extra key for the amount text, written by jumpTo(Context, String) and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    private CollectTypeAdapter mAdapter;

    public CollectTypeActivity() { }

    /**
     * Opens the picker with the amount to display. The no-argument overload shows just "¥".
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, CollectTypeActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, CollectTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        // When started without the extra, only the currency sign is shown.
        tvAmount.setText("¥" + (mParam1 == null ? "" : mParam1));

        // Sets up the list after the amount text, once super.onCreate has set the layout and bound
        // the views.
        onInitRecyclerView();
    }

    private void onInitRecyclerView() {
        // Horizontal and not reversed. An 11dp white divider is drawn between items and, because
        // of showFirstDivider, before the first one too.
        rvCollectType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvCollectType.setHasFixedSize(true);
        RvItemDecoration rvItemDecoration = new RvItemDecoration.Builder(mContext)
                .bgColor(R.color.c_ffffff)
                .widthDp(11)
                .setOrientation(0)
                .showFirstDivider(true)
                .createLinear();
        rvCollectType.addItemDecoration(rvItemDecoration);
        // Built with no arguments. The activity never passes it items, and the choice is read back
        // only through getCheckedItem.
        mAdapter = new CollectTypeAdapter();
        rvCollectType.setAdapter(mAdapter);
    }

    /**
     * Bound to btn_confirm. Whatever getCheckedItem returns, including null, is posted before the
     * activity finishes.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        String checkedItem = mAdapter.getCheckedItem();
        // The event key string must match exactly the one the receiving side listens for.
        CommonEventBus.post(new CommonEvent<>("event_checked_collect_type", checkedItem));
        finish();
    }
}
