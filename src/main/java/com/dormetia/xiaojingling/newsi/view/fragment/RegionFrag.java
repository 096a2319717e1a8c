/*
 * Lists regions from the presenter and offers a footer for adding one. onActivityCreated sets up
 * the list, attaches the footer and asks for the regions once; onRegionList fills the adapter. A
 * save leaves the list as it is, since onRegionSave is empty.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.RegionInfo;
import com.dormetia.xiaojingling.newsi.presenter.RegionPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.RegionAdapter;
import com.dormetia.xiaojingling.newsi.view.holder.RegionFooterHolder;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.presenter.view.BaseFragment;

import java.util.List;

@Deprecated
@CreatePresenter(RegionPresenter.class)
public class RegionFrag extends BaseFragment<RegionPresenter> implements RegionPresenter.IRegionView {

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    private RegionAdapter mAdapter;

    public static RegionFrag newInstance() {
        return new RegionFrag();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_region;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommon.setHasFixedSize(true);

        mAdapter = new RegionAdapter();
        // The footer's confirm callback receives the input field; its trimmed text goes to the
        // presenter, empty or not.
        mAdapter.addFooterView(new RegionFooterHolder(this, new BaseDialogFragment.OnDialogClickListener<EditText>() {
            @Override
            public void onConfirmClick(EditText editText) {
                String name = editText.getText().toString().trim();
                //保存当前区域名称
                mPresenter.regionSave(name);
            }
        }).getView());
        rvCommon.setAdapter(mAdapter);
        // Child clicks are accepted but do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        // Requested only after the adapter is attached, so onRegionList always has an adapter to
        // fill.
        mPresenter.regionList();
    }


    @Override
    public void onRegionSave() {

    }


    @Override
    public void onRegionList(List<RegionInfo> list) {
        // Replaces all rows with the given list.
        mAdapter.setList(list);
    }
}
