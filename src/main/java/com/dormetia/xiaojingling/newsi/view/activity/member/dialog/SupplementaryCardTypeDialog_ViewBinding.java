/*
 * Routes clicks on the cancel, physical card and electronic card views to
 * SupplementaryCardTypeDialog.onViewClicked, which tells them apart by id. No view fields are
 * filled on the dialog. unbind detaches all three listeners and forgets the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SupplementaryCardTypeDialog_ViewBinding implements Unbinder {
    private SupplementaryCardTypeDialog target;

    /**
     * One field per clicked view, kept only so unbind can remove its listener.
     */
    private View view7f090a1f;
    private View view7f09071c;
    private View view7f090254;

    @UiThread
    public SupplementaryCardTypeDialog_ViewBinding(final SupplementaryCardTypeDialog target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView throws during binding if the layout lacks that id.
        view = Utils.findRequiredView(source, R.id.tv_card_type_cancel, "method 'onViewClicked'");
        view7f090a1f = view;
        // Debounced, so a fast second tap on any of the three views is dropped until the main
        // thread re-enables clicks. This keeps a card choice from being reported twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.physical_card_type, "method 'onViewClicked'");
        view7f09071c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.electronic_card_type, "method 'onViewClicked'");
        view7f090254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Checks and clears the field directly, without a local copy, since no dialog field needs
        // nulling afterwards. A second call still throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // After this, taps on the released views no longer reach the dialog.
        view7f090a1f.setOnClickListener(null);
        view7f090a1f = null;
        view7f09071c.setOnClickListener(null);
        view7f09071c = null;
        view7f090254.setOnClickListener(null);
        view7f090254 = null;
    }
}
