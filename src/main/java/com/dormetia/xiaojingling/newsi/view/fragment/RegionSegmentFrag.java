/*
 * Shows regions in a vertical segment control and passes segment changes on to a listener. The
 * listener comes from newInstance or, after re-creation, from the parent fragment or the activity.
 * The presenter loads the regions, and onRegionList puts them in the control and selects the
 * first. A tap on the add label opens a dialog whose confirmed name goes to the presenter.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.RegionInfo;
import com.dormetia.xiaojingling.newsi.presenter.RegionPresenter;
import com.dormetia.xiaojingling.newsi.view.dialog.RegionAddDgFrag;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.segmentcontrol.SegmentControl;

import java.util.List;

@CreatePresenter(RegionPresenter.class)
public class RegionSegmentFrag extends BaseFragment<RegionPresenter> implements RegionPresenter.IRegionView {


    @BindView(R.id.sc_vertical)
    SegmentControl<RegionInfo> scVertical;

    /**
     * Raw type. It is set by newInstance; after the fragment is re-created it is taken from the
     * parent fragment or the activity when either implements the listener.
     */
    SegmentControl.OnSegmentChangeListener mOnSegmentChangeListener;

    public static RegionSegmentFrag newInstance(SegmentControl.OnSegmentChangeListener<RegionInfo> listener) {
        RegionSegmentFrag fragment = new RegionSegmentFrag();
        fragment.mOnSegmentChangeListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_region_segment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A listener from newInstance wins; the parent fragment is checked before the activity,
        // and if neither implements the interface the control gets null.
        if (mOnSegmentChangeListener == null) {
            if (getParentFragment() instanceof SegmentControl.OnSegmentChangeListener) {
                mOnSegmentChangeListener = (SegmentControl.OnSegmentChangeListener) getParentFragment();
            } else if (getActivity() instanceof SegmentControl.OnSegmentChangeListener) {
                mOnSegmentChangeListener = (SegmentControl.OnSegmentChangeListener) getActivity();
            }
        }
        scVertical.setOnSegmentChangeListener(mOnSegmentChangeListener);
        mPresenter.regionList();
    }

    @OnClick(R.id.tv_add_region)
    public void onViewClicked() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment; the
        // trimmed name is saved even when empty.
        RegionAddDgFrag.newInstance(new BaseDialogFragment.OnDialogClickListener<EditText>() {
            @Override
            public void onConfirmClick(EditText editText) {
                String name = editText.getText().toString().trim();
                //保存当前区域名称
                mPresenter.regionSave(name);
            }
        }).show(getChildFragmentManager());
    }

    @Override
    public void onRegionSave() {

    }

    @Override
    public void onRegionList(List<RegionInfo> list) {
        scVertical.setNewData(list);
        // Index 0 is selected each time a list arrives, replacing any earlier selection.
        scVertical.setSelectedIndex(0);
    }
}
