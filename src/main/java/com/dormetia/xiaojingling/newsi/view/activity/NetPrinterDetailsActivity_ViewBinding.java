/*
 * Binds NetPrinterDetailsActivity's title bar, three detail rows and submit button into its
 * fields, and forwards submit clicks to onViewClicked. unbind clears them once and throws if
 * called again.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class NetPrinterDetailsActivity_ViewBinding implements Unbinder {
	private NetPrinterDetailsActivity target;

	/**
	 * This view is held so that unbind can detach the click listener from the submit button.
	 */
	private View btnSubmitView;

	public NetPrinterDetailsActivity_ViewBinding(NetPrinterDetailsActivity target) {
		// Resolves views from the window's decor view, which covers the whole activity layout.
		this(target, target.getWindow().getDecorView());
	}

	public NetPrinterDetailsActivity_ViewBinding(final NetPrinterDetailsActivity target, View source) {
		this.target = target;

		View view;
		target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
		target.iivPrinterName = Utils.findRequiredViewAsType(source, R.id.iiv_printer_name, "field 'iivPrinterName'", IconItemView.class);
		target.iivPrinterIp = Utils.findRequiredViewAsType(source, R.id.iiv_printer_ip, "field 'iivPrinterIp'", IconItemView.class);
		target.iivPrinterCount = Utils.findRequiredViewAsType(source, R.id.iiv_printer_count, "field 'iivPrinterCount'", IconItemView.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		btnSubmitView = view;
		// The debounced listener ignores repeat taps in quick succession and calls onViewClicked
		// without the view, because that method takes no argument.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		NetPrinterDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleCommon = null;
		target.iivPrinterName = null;
		target.iivPrinterIp = null;
		target.iivPrinterCount = null;
		target.btnSubmit = null;

		// Detaching the listener drops the button's reference to the activity captured by the
		// anonymous class.
		btnSubmitView.setOnClickListener(null);
		btnSubmitView = null;
	}
}
