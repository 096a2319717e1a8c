/*
 * Binds the title bar and list that NetPrinterActivity uses by looking each one up under the given
 * root view and writing it into the activity's fields. unbind clears the fields once and throws on
 * a second call.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class NetPrinterActivity_ViewBinding implements Unbinder {
	private NetPrinterActivity target;

	public NetPrinterActivity_ViewBinding(NetPrinterActivity target) {
		// Uses the window's decor view as the root, so the lookups cover the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	public NetPrinterActivity_ViewBinding(NetPrinterActivity target, View source) {
		this.target = target;

		target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
		target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		NetPrinterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleCommon = null;
		target.rvCommon = null;
	}
}
