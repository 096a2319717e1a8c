/*
 * Binds OilCardTypeDialog's list and title views and routes clicks on the cancel view to
 * onViewClicked. unbind nulls both fields, detaches the click listener and forgets the dialog, so
 * it can succeed only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilCardTypeDialog_ViewBinding implements Unbinder {
    private OilCardTypeDialog target;

    /**
     * Held only so unbind can remove the cancel view's click listener.
     */
    private View view7f0906a5;

    @UiThread
    public OilCardTypeDialog_ViewBinding(final OilCardTypeDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if the layout lacks the id or holds another view class there.
        target.rv_oil_card_type_list = Utils.findRequiredViewAsType(source, R.id.rv_oil_card_type_list, "field 'rv_oil_card_type_list'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oil_card_type_cancel, "method 'onViewClicked'");
        view7f0906a5 = view;
        // Debounced, so a quick second tap is dropped until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OilCardTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.rv_oil_card_type_list = null;
        target.tv_title = null;

        view7f0906a5.setOnClickListener(null);
        view7f0906a5 = null;
    }
}
