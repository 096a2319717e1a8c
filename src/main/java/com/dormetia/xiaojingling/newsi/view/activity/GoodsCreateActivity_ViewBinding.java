/*
 * Binds the views of a GoodsCreateActivity layout to its fields and routes six clickable views to
 * the activity's single onViewClicked(View) handler, so that handler must tell them apart by the
 * view it receives. The constructor looks up each view under one root view. Utils throws when a
 * required view is missing or has the wrong type. It also keeps its own reference to every view it
 * gave a listener. unbind may run once: it nulls the activity's view fields and detaches those
 * listeners, and a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class GoodsCreateActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Setting it to null marks the bindings as cleared, which is how unbind
     * detects a second call.
     */
    private GoodsCreateActivity target;

    /**
     * Each of these holds a view that received a click listener. Some, such as the rl_ rows and
     * tv_del, have no field on the activity, so these references are the only way unbind can reach
     * them to detach the listeners.
     */
    private View view2131296433;
    private View view2131296365;
    private View view2131296423;
    private View view2131296422;
    private View view2131296903;
    private View view2131297435;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set; otherwise the required lookups find nothing and throw.
     */
    public GoodsCreateActivity_ViewBinding(GoodsCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any root that contains every listed id; the decor view is only the default.
     */
    public GoodsCreateActivity_ViewBinding(final GoodsCreateActivity target, View source) {
        this.target = target;

        View view;
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.etGoodsDesc = Utils.findRequiredViewAsType(source, R.id.et_goods_desc, "field 'etGoodsDesc'", EditText.class);
        target.tvDescLength = Utils.findRequiredViewAsType(source, R.id.tv_desc_length, "field 'tvDescLength'", TextView.class);
        // The description names both the field and the method, so an error for this id reports
        // both uses. The view is fetched once, cast for the field and then reused for the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_goods_add, "field 'ivGoodsAdd' and method 'onViewClicked'");
        target.ivGoodsAdd = Utils.castView(view, R.id.iv_goods_add, "field 'ivGoodsAdd'", ImageView.class);
        view2131296433 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the activity can branch on its id, because all
                // six listeners call the same method.
                target.onViewClicked(p0);
            }
        });
        target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
        target.rvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.rv_goods_spec, "field 'rvGoodsSpec'", RecyclerView.class);
        target.tvGoodsSpecState = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec_state, "field 'tvGoodsSpecState'", TextView.class);
        target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tv_attributes, "field 'tvAttributes'", TextView.class);
        target.rvGoodsAttributes = Utils.findRequiredViewAsType(source, R.id.rv_goods_attributes, "field 'rvGoodsAttributes'", RecyclerView.class);
        target.svCreate = Utils.findRequiredViewAsType(source, R.id.sv_create, "field 'svCreate'", ScrollView.class);
        target.tvMaterialState = Utils.findRequiredViewAsType(source, R.id.tv_material_state, "field 'tvMaterialState'", TextView.class);
        target.rvGoodsMaterial = Utils.findRequiredViewAsType(source, R.id.rv_goods_material, "field 'rvGoodsMaterial'", RecyclerView.class);
        target.etGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_goods_num, "field 'etGoodsNum'", EditText.class);
        target.rgGoodsRequired = Utils.findRequiredViewAsType(source, R.id.rg_goods_required, "field 'rgGoodsRequired'", RadioGroup.class);
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onViewClicked'");
        target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
        view2131297435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These rows are bound only for clicks: the description names just the method, and nothing
        // is assigned on target.
        view = Utils.findRequiredView(source, R.id.rl_goods_spec, "method 'onViewClicked'");
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_goods_attributes, "method 'onViewClicked'");
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_goods_material, "method 'onViewClicked'");
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsCreateActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on view
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views, so any later access through these fields
        // fails instead of reaching a view from a torn-down layout.
        target.titleCommon = null;
        target.rvCommon = null;
        target.etGoodsDesc = null;
        target.tvDescLength = null;
        target.ivGoodsAdd = null;
        target.etGoodsName = null;
        target.rvGoodsSpec = null;
        target.tvGoodsSpecState = null;
        target.tvAttributes = null;
        target.rvGoodsAttributes = null;
        target.svCreate = null;
        target.tvMaterialState = null;
        target.rvGoodsMaterial = null;
        target.etGoodsNum = null;
        target.rgGoodsRequired = null;
        target.llBottomBtn = null;
        target.tvBatch = null;

        // Each anonymous listener holds target. Removing them stops the views from keeping the
        // activity reachable.
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
        view2131297435.setOnClickListener(null);
        view2131297435 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
    }
}
