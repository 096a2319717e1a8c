/*
 * Shows an editable list of goods specifications that arrives as a JSON string extra; the
 * presenter owns the list and the activity only mirrors it into the adapter. onCreate reads the
 * extra, then onInitGoodsSpec sets up the RecyclerView with header and footer views, seeds the
 * presenter with the JSON and shows its list. onClick adds an entry, child clicks on an item
 * remove one, and the ok button closes the screen only when the presenter's send succeeds. After
 * each presenter change the activity reads getDataList again and hands it to the adapter.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.GoodsSpecPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsSpecAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.holder.GoodsSpecFooter;
import com.dormetia.xiaojingling.newsi.view.holder.GoodsSpecHeader;
import com.evtevex.chartview.util.LogUtil;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;

/**
 * 商品规格
 */
@CreatePresenter(GoodsSpecPresenter.class)
public class GoodsSpecActivity extends BaseXjlActivity<GoodsSpecPresenter> implements View.OnClickListener,
        GoodsSpecPresenter.IGoodsSpecView, OnItemChildClickListener {

    /**
     * Intent extra key shared by jumpTo, which writes it, and onCreate, which reads it.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    /**
     * Null when the activity was started without the extra, since getStringExtra returns null for
     * an absent key; it is still passed on to the presenter.
     */
    private String mGoodsSpecJson;
    private GoodsSpecAdapter mAdapter;
    private LinearLayoutManager mManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_spec;
    }

    /**
     * param1 is stored under ARG_PARAM1 and later handed to the presenter as the spec JSON.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, GoodsSpecActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onInitGoodsSpec because that method seeds the presenter from this value.
        mGoodsSpecJson = getIntent().getStringExtra(ARG_PARAM1);

        //初始化
        onInitGoodsSpec();
    }

    private void onInitGoodsSpec() {
        mManager = new LinearLayoutManager(this);
        mManager.setOrientation(RecyclerView.VERTICAL);
        rvCommon.setLayoutManager(mManager);
        rvCommon.setHasFixedSize(true);
        // setOrientation(1) matches RecyclerView.VERTICAL, so the decoration adds 10dp white gaps
        // between rows of this vertical list.
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_ffffff)
                .widthDp(10)
                .setOrientation(1)
                .createLinear());

        mAdapter = new GoodsSpecAdapter();
        rvCommon.setAdapter(mAdapter);

        // The activity passes itself to the footer holder as a second argument; it is also the
        // View.OnClickListener whose onClick adds a spec.
        mAdapter.addHeaderView(new GoodsSpecHeader(this).getView());
        mAdapter.addFooterView(new GoodsSpecFooter(this, this).getView());
        mAdapter.setOnItemChildClickListener(this);


        // The presenter builds its list from the JSON, and the adapter shows that same list.
        mPresenter.setDataList(mGoodsSpecJson);
        mAdapter.setList(mPresenter.getDataList());

    }

    @Override
    public void onClick(View v) {
        LogUtil.d("addGoodsSpec ... ");
        // The presenter changes its own list, so the adapter is reset from getDataList afterwards
        // to show the new entry.
        mPresenter.addGoodsSpec();
        mAdapter.setList(mPresenter.getDataList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's position is handed to the presenter unchanged, and the list is then read
        // back so both stay in step.
        mPresenter.removeGoodsSpec(position);
        mAdapter.setList(mPresenter.getDataList());
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // When sendGoodsSpec returns false the screen stays open with the edits kept.
                if (mPresenter.sendGoodsSpec()) {
                    finish();
                }
                break;
        }
    }
}
