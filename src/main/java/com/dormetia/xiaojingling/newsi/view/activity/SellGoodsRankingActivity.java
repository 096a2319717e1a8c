/*
 * Shows a ranking list of sold goods in a RecyclerView backed by SellGoodsAdapter. Callers start
 * it through either jumpTo overload. onCreate reads the optional extra and then sets up the list's
 * layout manager, divider and adapter.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.SellGoodsAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.divider.RvItemDecoration;

/**
 * @desc : 销售商品排行榜
 */
public class SellGoodsRankingActivity extends BaseXjlActivity {

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    @BindView(R.id.rv)
    RecyclerView mSellGoodsRankingRv;

    private SellGoodsAdapter mAdapter;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, SellGoodsRankingActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, SellGoodsRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sell_goods_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the screen was started through the jumpTo overload without param1.
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        onCreateRecyclerView();
    }

    private void onCreateRecyclerView() {
        mSellGoodsRankingRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that adapter changes do not change the list view's own size, so it
        // can skip re-measuring the list view itself when items change.
        mSellGoodsRankingRv.setHasFixedSize(true);
        // Adds a 10 dp divider in colorPrimary between rows.
        mSellGoodsRankingRv.addItemDecoration(
                new RvItemDecoration.Builder(this)
                        .bgColor(R.color.colorPrimary)
                        .widthDp(10)
                        .setOrientation(1)
                        .createLinear());
        mAdapter = new SellGoodsAdapter();
        mSellGoodsRankingRv.setAdapter(mAdapter);
    }


}
