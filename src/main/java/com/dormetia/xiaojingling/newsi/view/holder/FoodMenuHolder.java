/*
 * Main holder of the food menu page: four entry buttons, plus an empty-notice area toggled by the
 * Boolean passed to setHolderData. Only the goods management entry opens a screen,
 * GoodsListActivity. The order code, print management and more entries each show the same
 * text_please_wait_and_see toast. The hotel image and name fields are public, so the owning screen
 * fills them directly.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsListActivity;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.presenter.view.ViewHolder;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

/**
 * 餐饮菜单页
 */
public class FoodMenuHolder extends BaseHolder<Boolean> {

    @BindView(R.id.rl_empty_notice)
    RelativeLayout rlEmptyNotice;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Public, unlike the other bound views, so code outside the holder can set the image.
     */
    @BindView(R.id.iv_hotel)
    public ImageView ivHotel;
    @BindView(R.id.tv_hotel_name)
    public TextView tvHotelName;

    public FoodMenuHolder(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onInitView(View view) {

    }

    @OnClick({R.id.tv_goods_manage, R.id.tv_order_code, R.id.tv_print_manage, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_manage:
                GoodsListActivity.jumpTo(mContext);
                break;
            case R.id.tv_order_code:
                showToast(R.string.text_please_wait_and_see);
                break;
            case R.id.tv_print_manage:
                showToast(R.string.text_please_wait_and_see);
                break;
            case R.id.tv_more:
                showToast(R.string.text_please_wait_and_see);
                break;
        }
    }

    @Override
    public ViewHolder setHolderData(Boolean data) {
        // The Boolean is unboxed, so null throws. True shows the empty notice; false hides it with
        // GONE, so it takes no layout space.
        if (data) {
            rlEmptyNotice.setVisibility(View.VISIBLE);
            int width = UIUtils.getDimensionPixelSize(R.dimen.dp_220);
            int height = UIUtils.getDimensionPixelSize(R.dimen.dp_240);
            // The top drawable is reapplied each time true arrives, at the same dp_220 by dp_240
            // pixel size that FoodMenuEmptyHolder uses.
            TVUtil.drawableTop(tvEmpty, R.drawable.ic_notice_empty, width, height);
        } else {
            rlEmptyNotice.setVisibility(View.GONE);
        }
        return super.setHolderData(data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_food_menu;
    }
}
