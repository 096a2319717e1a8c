/*
 * Footer holder that only provides a layout resource, with constructors for hosting it in either
 * an activity or a fragment; it declares no bound views.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;

public class SellGoodsFooter extends BaseHolder {
	
	public SellGoodsFooter(BaseActivity baseActivity) {
		super(baseActivity);
	}
	
	public SellGoodsFooter(BaseFragment baseFragment) {
		super(baseFragment);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.holder_sell_goods_footer;
	}
}
