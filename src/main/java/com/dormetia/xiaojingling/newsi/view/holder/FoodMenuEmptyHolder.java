/*
 * Empty-state holder of the food menu page. Its only logic places the ic_notice_empty image above
 * tvEmpty's text at a fixed size taken from dimension resources.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

/**
 * 餐饮菜单页空页面
 */
public class FoodMenuEmptyHolder extends BaseHolder {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    public FoodMenuEmptyHolder(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onInitView(View view) {
        // The sizes come from the dp_220 and dp_240 dimension resources as pixel values, so the
        // image scales with screen density.
        int width = UIUtils.getDimensionPixelSize(R.dimen.dp_220);
        int height = UIUtils.getDimensionPixelSize(R.dimen.dp_240);
        TVUtil.drawableTop(tvEmpty, R.drawable.ic_notice_empty, width, height);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_food_menu_empty;
    }
}
