/*
 * Footer holder that inflates holder_goods_spec_footer and forwards clicks on its add-spec text
 * view to a listener supplied by the caller. The listener is stored once in the constructor, and
 * the click binding calls onViewClicked.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;

public class GoodsSpecFooter extends BaseHolder {

    @BindView(R.id.tv_add_spec)
    TextView tvAddSpec;

    /**
     * May be null; the click handler then does nothing.
     */
    private View.OnClickListener mOnClickListener;

    public GoodsSpecFooter(BaseActivity context, View.OnClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
    }

    /**
     * Only delegates to BaseHolder.getView.
     */
    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_goods_spec_footer;
    }

    @OnClick(R.id.tv_add_spec)
    public void onViewClicked(View view) {
        // A null listener from the constructor makes the click a no-op instead of a
        // NullPointerException.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }
}
