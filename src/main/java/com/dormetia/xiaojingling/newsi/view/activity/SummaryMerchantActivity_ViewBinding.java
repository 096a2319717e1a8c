/*
 * Assigns the merchant summary screen's list, refresh layout and search box to the activity's
 * fields by id, failing at bind time if any of them is absent or has the wrong type. No click
 * listeners are bound, so unbind only nulls those three fields, and it throws
 * IllegalStateException if called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SummaryMerchantActivity_ViewBinding implements Unbinder {
    private SummaryMerchantActivity target;

    public SummaryMerchantActivity_ViewBinding(SummaryMerchantActivity target) {
        // Uses the decor view, so the whole window is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public SummaryMerchantActivity_ViewBinding(SummaryMerchantActivity target, View source) {
        this.target = target;
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
        target.et_merchant = Utils.findRequiredViewAsType(source, R.id.et_merchant, "field 'et_merchant'", EditText.class);
    }

    public void unbind() {
        SummaryMerchantActivity target = this.target;
        // A null target marks bindings that were already cleared, which leads to the exception
        // below.
        if (target != null) {
            this.target = null;
            target.rvCommon = null;
            target.srlRefreshLayout = null;
            target.et_merchant = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
