/*
 * Binds the title bar, list and refresh layout of a PayCodeListActivity to its fields by view id
 * and clears them in unbind; no click listeners are attached.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.titleview.TitleView;

public class PayCodeListActivity_ViewBinding implements Unbinder {
    private PayCodeListActivity target;

    public PayCodeListActivity_ViewBinding(PayCodeListActivity target) {
        // Lookups run under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PayCodeListActivity_ViewBinding(PayCodeListActivity target, View source) {
        this.target = target;

        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PayCodeListActivity target = this.target;
        // A second unbind finds target null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleCommon = null;
        target.rvCommon = null;
        target.srlRefreshLayout = null;
    }
}
