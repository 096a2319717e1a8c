/*
 * Shows a list of discount goods passed in as a string extra and, when the user confirms, posts
 * the adapter's current list back as JSON on the common event bus before closing. onCreate reads
 * the extra first, then onCreateView builds the RecyclerView and adapter and only after that
 * parses the string into the adapter, because setList needs the adapter to exist. The same Gson
 * instance from ApiFactory reads the incoming list and writes the outgoing one, so both use one
 * JSON shape.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.DiscountGoodsVosInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.DiscountGoodsListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;

import java.util.List;

/**
 * 扫描折扣商品的页面
 */
public class DiscountGoodsScanActivity extends BaseXjlActivity {
    /**
     * Intent extra key; jumpTo writes it and initData reads it, so both must use this same
     * constant.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.rv)
    RecyclerView rv;
    private String mParam1;

    /**
     * Opens the screen with the goods list serialized as a string, which onCreateView parses into
     * a list.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, DiscountGoodsScanActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    /**
     * Opens the screen without the extra, so getStringExtra in initData returns null.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, DiscountGoodsScanActivity.class);
        context.startActivity(intent);
    }

    private DiscountGoodsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because onCreateView parses mParam1.
        initData();
        onCreateView();
    }

    private void initData() {
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount_goods_scan;
    }

    private void onCreateView() {
        onCreateRecyclerView();
        // The anonymous TypeToken subclass keeps the generic List<DiscountGoodsVosInfo> type,
        // which a plain class literal cannot express, so Gson builds list elements of that class.
        List<DiscountGoodsVosInfo> list = ApiFactory.getInstance().getGson().fromJson(mParam1, new TypeToken<List<DiscountGoodsVosInfo>>() {
        }.getType());
        mAdapter.setList(list);
    }

    private void onCreateRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setHasFixedSize(true);
        mAdapter = new DiscountGoodsListAdapter();
        mAdapter.setEmptyView(R.layout.layout_empty_discount_goods);
        rv.setAdapter(mAdapter);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        // Checks the id even though only tv_ok is bound here, so the handler does nothing if other
        // ids are added to the annotation later.
        if (view.getId() == R.id.tv_ok) {
            List<DiscountGoodsVosInfo> data = mAdapter.getData();
            String json = ApiFactory.getInstance().getGson().toJson(data);
            // Sends whatever the adapter holds at this moment, not the original string; a receiver
            // has to match this event key to pick it up.
            CommonEventBus.post(new CommonEvent<>("event_discount_goods_scan", json));
            finish();
        }
    }
}
