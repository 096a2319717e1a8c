/*
 * Connects the eight view fields of BindCodeListActivity to views found under the given root,
 * which defaults to the activity window's decor view. The two divider fields are plain View
 * lookups, and the rest are cast to TextView, ListView or LinearLayout. Every lookup is required,
 * so a layout missing one of these ids fails when binding instead of leaving a null field. unbind
 * nulls every field and forgets the target, and a second call throws IllegalStateException, so it
 * runs at most once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BindCodeListActivity_ViewBinding implements Unbinder {
    private BindCodeListActivity target;

    public BindCodeListActivity_ViewBinding(BindCodeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindCodeListActivity_ViewBinding(BindCodeListActivity target, View source) {
        this.target = target;

        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvStores = Utils.findRequiredViewAsType(source, R.id.id_tv_stores, "field 'idTvStores'", TextView.class);
        target.idViewDivider1 = Utils.findRequiredView(source, R.id.id_view_divider1, "field 'idViewDivider1'");
        target.idTvUnbound = Utils.findRequiredViewAsType(source, R.id.id_tv_unbound, "field 'idTvUnbound'", TextView.class);
        target.idViewDivider2 = Utils.findRequiredView(source, R.id.id_view_divider2, "field 'idViewDivider2'");
        target.idLvHistory = Utils.findRequiredViewAsType(source, R.id.id_lv_history, "field 'idLvHistory'", ListView.class);
        target.idTvBind = Utils.findRequiredViewAsType(source, R.id.id_tv_bind, "field 'idTvBind'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindCodeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvName = null;
        target.idTvStores = null;
        target.idViewDivider1 = null;
        target.idTvUnbound = null;
        target.idViewDivider2 = null;
        target.idLvHistory = null;
        target.idTvBind = null;
        target.parent = null;
    }
}
