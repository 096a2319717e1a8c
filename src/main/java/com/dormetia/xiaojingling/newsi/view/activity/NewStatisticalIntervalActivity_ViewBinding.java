/*
 * Connects the statistical-interval screen's fields to views in its layout and wires its confirm
 * button to onViewClicked, then undoes both in unbind. The one-argument constructor searches from
 * the activity window's decor view, and unbind may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.DashedLineView;
import com.dormetia.xiaojingling.newsi.view.widget.NestRadioGroup;

public class NewStatisticalIntervalActivity_ViewBinding implements Unbinder {
	private NewStatisticalIntervalActivity target;

	/**
	 * Holds the confirm button so that unbind can remove its listener.
	 */
	private View view2131296533;

	public NewStatisticalIntervalActivity_ViewBinding(NewStatisticalIntervalActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public NewStatisticalIntervalActivity_ViewBinding(final NewStatisticalIntervalActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws IllegalStateException when the id is absent or the view
		// has another type, so the layout must contain every one of these views.
		target.nrg = Utils.findRequiredViewAsType(source, R.id.nrg, "field 'nrg'", NestRadioGroup.class);
		target.rg_money_type = Utils.findRequiredViewAsType(source, R.id.rg_money_type, "field 'rg_money_type'", NestRadioGroup.class);
		target.cb_nature = Utils.findRequiredViewAsType(source, R.id.cb_nature, "field 'cb_nature'", RadioButton.class);
		target.cb_custom = Utils.findRequiredViewAsType(source, R.id.cb_custom, "field 'cb_custom'", RadioButton.class);
		target.cb_classes = Utils.findRequiredViewAsType(source, R.id.cb_classes, "field 'cb_classes'", RadioButton.class);
		target.cb_received_amount = Utils.findRequiredViewAsType(source, R.id.cb_received_amount, "field 'cb_received_amount'", RadioButton.class);
		target.cb_amount_receivable = Utils.findRequiredViewAsType(source, R.id.cb_amount_receivable, "field 'cb_amount_receivable'", RadioButton.class);
		target.ll_shift_log = Utils.findRequiredViewAsType(source, R.id.ll_shift_log, "field 'll_shift_log'", LinearLayout.class);
		target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
		target.view_shift_line = Utils.findRequiredViewAsType(source, R.id.view_shift_line, "field 'view_shift_line'", DashedLineView.class);
		view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
		view2131296533 = view;
		// The debouncing listener drops repeat clicks that arrive right after one it has already
		// delivered, so a quick double tap on confirm reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		NewStatisticalIntervalActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of touching released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nrg = null;
		target.rg_money_type = null;
		target.cb_nature = null;
		target.cb_custom = null;
		target.cb_classes = null;
		target.cb_received_amount = null;
		target.cb_amount_receivable = null;
		target.ll_shift_log = null;
		target.tv_custom = null;
		target.view_shift_line = null;

		// Detaching the listener stops the button from keeping a reference to the activity after
		// unbind.
		view2131296533.setOnClickListener(null);
		view2131296533 = null;
	}
}
