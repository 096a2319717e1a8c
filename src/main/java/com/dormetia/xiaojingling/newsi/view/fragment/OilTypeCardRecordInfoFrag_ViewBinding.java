/*
 * Assigns the record list and refresh layout of an OilTypeCardRecordInfoFrag from its layout,
 * filling the fields marked with @BindView, and nulls them in unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OilTypeCardRecordInfoFrag_ViewBinding implements Unbinder {
  private OilTypeCardRecordInfoFrag target;

  public OilTypeCardRecordInfoFrag_ViewBinding(OilTypeCardRecordInfoFrag target, View source) {
    this.target = target;

    target.mMemberBillListRv = Utils.findRequiredViewAsType(source, R.id.rv_member_bill, "field 'mMemberBillListRv'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OilTypeCardRecordInfoFrag target = this.target;
    // unbind may run once; a repeat finds target null and throws, and afterwards the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberBillListRv = null;
    target.srlRefreshLayout = null;
  }
}
