/*
 * Links three fields of SecondaryCardManageActivity and its onViewClicked handler to views in its
 * layout, and removes those links in unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. Each lookup fails if the id is missing or has the
 * wrong type. The two clickable views are kept so unbind can detach their listeners.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.titleview.TitleView;

public class SecondaryCardManageActivity_ViewBinding implements Unbinder {
  private SecondaryCardManageActivity target;

  private View tvSearchView;

  private View btnMemberCardAddView;

  public SecondaryCardManageActivity_ViewBinding(SecondaryCardManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondaryCardManageActivity_ViewBinding(final SecondaryCardManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.secondary_card_list = Utils.findRequiredViewAsType(source, R.id.secondary_card_list, "field 'secondary_card_list'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // does not open SearchView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member_card_add, "method 'onViewClicked'");
    btnMemberCardAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondaryCardManageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.secondary_card_list = null;
    target.srlRefreshLayout = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnMemberCardAddView.setOnClickListener(null);
    btnMemberCardAddView = null;
  }
}
