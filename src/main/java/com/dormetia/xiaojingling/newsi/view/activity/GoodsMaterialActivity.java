/*
 * Shows the available materials in a three-column grid and works with GoodsMaterialPresenter on
 * the selection. onCreate passes the presenter the string received through jumpTo, sets up the
 * list, and then asks the presenter to load. The presenter returns the rows through
 * onLoadPageData, which replaces the adapter's contents. The tv_ok button asks the presenter to
 * post the selection, and the screen closes only when the presenter reports that something was
 * selected.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;
import com.dormetia.xiaojingling.newsi.presenter.GoodsMaterialPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsMaterialAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.presenter.IPageDataView;

import java.util.List;

/**
 * 选择商品小料的Activity
 */
@CreatePresenter(GoodsMaterialPresenter.class)
public class GoodsMaterialActivity extends BaseXjlActivity<GoodsMaterialPresenter> implements IPageDataView<MaterialInfo> {

    private static final String ARG_PARAM1 = "param1";
    private String mGoodsMaterial;
    private GoodsMaterialAdapter mAdapter;

    public static void jumpTo(Context ctx, String param1){
        Intent intent = new Intent(ctx, GoodsMaterialActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mGoodsMaterial = intent.getStringExtra(ARG_PARAM1);
        // Handed over before materialList is called, so the presenter already holds the value when
        // the list loads.
        mPresenter.setGoodsMaterial(mGoodsMaterial);
        //init RecyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvCommon.setLayoutManager(manager);
        // Item changes never resize the RecyclerView itself, so it can skip re-measuring its own
        // bounds.
        rvCommon.setHasFixedSize(true);
        // The span count is read from the manager so the gaps line up with the three columns.
        RvItemDecoration decoration = new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_ffffff)
                .widthDp(10f)
                .spanCount(manager.getSpanCount())
                .createGrid();
        rvCommon.addItemDecoration(decoration);

        // The adapter is attached before materialList runs, so mAdapter is already set whenever
        // onLoadPageData is called.
        mAdapter = new GoodsMaterialAdapter();
        rvCommon.setAdapter(mAdapter);

        mPresenter.materialList();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_material;
    }

    @Override
    public void onLoadPageData(boolean isRefresh, List<MaterialInfo> data) {
        mAdapter.setList(data);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // On false the screen stays open and shows a toast, so the user can pick materials and
        // confirm again.
        boolean selected = mPresenter.postGoodsMaterial();
        if (selected) {
            finish();
        }else {
            showToast("未选择小料!");
        }

    }

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
}
