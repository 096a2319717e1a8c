/*
 * Binds GoodsSpecFooter's add-spec text view and routes its clicks to target.onViewClicked, then
 * undoes both in unbind. The same View object serves as the field value and as the click source.
 * It is kept in tvAddSpecView so unbind can still detach the listener after target's field has
 * been nulled.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsSpecFooter_ViewBinding implements Unbinder {
    private GoodsSpecFooter target;

    /**
     * Separate reference to the clickable view, needed by unbind after target.tvAddSpec is
     * cleared.
     */
    private View tvAddSpecView;

    public GoodsSpecFooter_ViewBinding(final GoodsSpecFooter target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, so the id must exist and be a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_add_spec, "field 'tvAddSpec' and method 'onViewClicked'");
        target.tvAddSpec = Utils.castView(view, R.id.tv_add_spec, "field 'tvAddSpec'", TextView.class);
        tvAddSpecView = view;
        // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsSpecFooter target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddSpec = null;

        // Detaching the listener stops the view from keeping the holder reachable through the
        // anonymous class.
        tvAddSpecView.setOnClickListener(null);
        tvAddSpecView = null;
    }
}
