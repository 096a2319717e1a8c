/*
 * Binds CollectTypeActivity's five views and wires btn_confirm to the no-argument onViewClicked(),
 * so the tapped view itself is not passed on. The button is kept in btnConfirmView so unbind can
 * detach its debounced listener after nulling the activity's fields.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class CollectTypeActivity_ViewBinding implements Unbinder {
    private CollectTypeActivity target;

    /**
     * The only click source here, kept so unbind can clear its listener.
     */
    private View btnConfirmView;

    @UiThread
    public CollectTypeActivity_ViewBinding(CollectTypeActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectTypeActivity_ViewBinding(final CollectTypeActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.tvTextCollect = Utils.findRequiredViewAsType(source, R.id.tv_text_collect, "field 'tvTextCollect'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        View view;
        // The description names both the field and the method, because this one view fills
        // btnConfirm and also triggers onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // DebouncingOnClickListener drops a repeated tap until the current one has been
        // dispatched, which guards against posting the event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvCollectType = Utils.findRequiredViewAsType(source, R.id.rv_collect_type, "field 'rvCollectType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectTypeActivity target = this.target;
        // Unbinding is single-use: a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.tvTextCollect = null;
        target.tvAmount = null;
        target.btnConfirm = null;
        target.rvCollectType = null;

        // Detaching the listener drops the reference it holds to the activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
