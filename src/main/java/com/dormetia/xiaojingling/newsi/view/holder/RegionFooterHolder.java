/*
 * Footer row whose single text view, labeled in onInitView, opens the add-region dialog when
 * tapped and passes that dialog the click listener given at construction.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.dialog.RegionAddDgFrag;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;

public class RegionFooterHolder extends BaseHolder {
	
	@BindView(R.id.tv_item_region)
	TextView tvItemRegion;
	
	private BaseDialogFragment.OnDialogClickListener mOnDialogClickListener;
	
	public RegionFooterHolder(BaseFragment baseFragment, BaseDialogFragment.OnDialogClickListener onDialogClickListener) {
		super(baseFragment);
		this.mOnDialogClickListener = onDialogClickListener;
	}
	
	/**
	 * This constructor leaves mOnDialogClickListener null, and onViewClicked then passes that null
	 * to the dialog.
	 */
	public RegionFooterHolder(BaseFragment baseFragment) {
		super(baseFragment);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.item_region;
	}
	
	@Override
	protected void onInitView(View self) {
		tvItemRegion.setText("新增区域");
	}
	
	@OnClick(R.id.tv_item_region)
	public void onViewClicked() {
		// The hosting fragment's child fragment manager is used, so the dialog belongs to that
		// fragment.
		RegionAddDgFrag.newInstance(mOnDialogClickListener).show(mBaseFragment.getChildFragmentManager());
	}
}
