/*
 * Shows product categories in a vertical segment control and lets the user open the category
 * settings screen. onActivityCreated requests the list from the presenter, and onListCategory
 * fills the control, attaches the caller's change listener and selects the first entry. EventBus
 * events for category delete, update, create or sort trigger the same request again, so the
 * control stays in step with edits made on the settings screen.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.presenter.CategorySegmentPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.CategorySettingActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.segmentcontrol.SegmentControl;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description:<CategorySegmentFrag><br>
 */
@CreatePresenter(value = CategorySegmentPresenter.class)
public class CategorySegmentFrag extends BaseFragment<CategorySegmentPresenter> implements CategorySegmentPresenter.ICategorySegmentView {
    @BindView(R.id.tv_add_region)
    TextView tvAddRegion;
    @BindView(R.id.sc_vertical)
    SegmentControl<CategoryInfo> scVertical;
    /**
     * Supplied by newInstance and attached to the control each time a list arrives.
     */
    private SegmentControl.OnSegmentChangeListener<CategoryInfo> mOnSegmentChangeListener;


    public static CategorySegmentFrag newInstance(SegmentControl.OnSegmentChangeListener<CategoryInfo> onSegmentChangeListener) {
        CategorySegmentFrag fragment = new CategorySegmentFrag();
        fragment.mOnSegmentChangeListener = onSegmentChangeListener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category_segment;
    }

    /**
     * Opts in to the base fragment's EventBus support, which onEvent depends on.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPresenter.listCategory();

    }

    /**
     * Bound to the add button through the view binding; opens the category settings screen.
     */
    @OnClick(R.id.tv_add_region)
    public void onViewClicked() {
        CategorySettingActivity.jumpTo(getContext());
    }

    @Override
    public void onListCategory(List<CategoryInfo> categoryInfoList) {
        // Each reload replaces the data, re-attaches the listener and moves the selection back to
        // index 0, so any earlier choice is dropped.
        scVertical.setNewData(categoryInfoList);
        scVertical.setOnSegmentChangeListener(mOnSegmentChangeListener);
        scVertical.setSelectedIndex(0);

    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_category_del")) {
            mPresenter.listCategory();
        } else if (event.equals("event_category_update")) {
            mPresenter.listCategory();
        } else if (event.equals("event_category_create")) {
            mPresenter.listCategory();
        } else if (event.equals("event_category_sort")) {
            mPresenter.listCategory();
        }
    }
}
