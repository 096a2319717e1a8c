/*
 * Binds GoodsListFrag's three views from the inflated layout and routes clicks on the sort button
 * to onViewClicked. unbind clears the fields and the listener, and throws if called twice.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsListFrag_ViewBinding implements Unbinder {

    private GoodsListFrag target;
    private View tvGoodsSortView;

    public GoodsListFrag_ViewBinding(GoodsListFrag target, View source) {
        this.target = target;
        target.tvCategoryGoods = Utils.findRequiredViewAsType(source, R.id.tv_category_goods, "field 'tvCategoryGoods'", TextView.class);
        // tv_goods_sort is both a field and a click source, so it is found once and then cast; a
        // missing id or a wrong type throws here.
        View view = Utils.findRequiredView(source, R.id.tv_goods_sort, "field 'tvGoodsSort' and method 'onViewClicked'");
        target.tvGoodsSort = Utils.castView(view, R.id.tv_goods_sort, "field 'tvGoodsSort'", TextView.class);
        tvGoodsSortView = view;
        // Debounced, so taps that follow too closely are dropped instead of switching the sort
        // mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsListFrag target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCategoryGoods = null;
        target.tvGoodsSort = null;
        target.rvCommon = null;

        // The listener is detached so that the view no longer references the fragment after
        // unbind.
        tvGoodsSortView.setOnClickListener(null);
        tvGoodsSortView = null;
    }
}
