/*
 * Binds the four views that CardTimesListActivity marks with @BindView to their layout ids, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view;
 * unbind may be called only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.serchview.SerchView;
import com.evtevex.titleview.TitleView;

public class CardTimesListActivity_ViewBinding implements Unbinder {
  private CardTimesListActivity target;

  public CardTimesListActivity_ViewBinding(CardTimesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardTimesListActivity_ViewBinding(CardTimesListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type. If the view is
    // absent, it fails with the quoted field name in the message.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.svSerchView = Utils.findRequiredViewAsType(source, R.id.sv_serch_view, "field 'svSerchView'", SerchView.class);
    target.rvTimesCard = Utils.findRequiredViewAsType(source, R.id.rv_times_card, "field 'rvTimesCard'", RecyclerView.class);
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
  }

  @Override
  public void unbind() {
    CardTimesListActivity target = this.target;
    // A second call throws, because the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLayout = null;
    target.svSerchView = null;
    target.rvTimesCard = null;
    target.titleCommon = null;
  }
}
