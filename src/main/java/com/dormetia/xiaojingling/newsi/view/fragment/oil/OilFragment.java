/*
 * Lets the user pick a fuel classification from a horizontal bar and a fuel gun from a
 * three-column grid. onViewCreated builds both adapters, then asks the presenter for the
 * classification list. onOilSuccess appends the classes after a leading placeholder. If an initial
 * gun was set beforehand through setInitOliGun, it selects that gun's class and shows only that
 * class in the grid. Gun taps and the class selected after loading go out through
 * OnSelectOilListener.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.activity.oil.presenter.OilPresenter;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.OilAdapter;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.OilClassifyAdapter;
import com.dormetia.xiaojingling.newsi.view.widget.CanScrollHorizontallyRecycleView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OilPresenter.class)
public class OilFragment extends BaseFragment<OilPresenter> implements OilPresenter.GasolineView {

    @BindView(R.id.gasoline_classify)
    CanScrollHorizontallyRecycleView classifyRecycle;
    @BindView(R.id.gasoline_list)
    RecyclerView oilRecycle;
    private OilAdapter oilAdapter;
    private OilClassifyAdapter classifyAdapter;
    /**
     * Position 0 holds the placeholder with id -1 and loaded classes follow it. The list is shared
     * with classifyAdapter, which is why addAll needs only notifyDataSetChanged.
     */
    private List<OilClassifyItem> classifyItemList;
    private OilGun initOilGun;

    /**
     * Takes effect only if set before onOilSuccess runs, the one place initOilGun is read.
     */
    public void setInitOliGun(OilGun initOilGun) {
        this.initOilGun = initOilGun;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //oil type recycle
        classifyRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new OilClassifyAdapter(getContext());
        classifyRecycle.setAdapter(classifyAdapter);
        classifyItemList = new ArrayList<>();
        // Placeholder entry; tapping it (id below 0) makes the grid show every class again.
        classifyItemList.add(new OilClassifyItem(-1));
        classifyAdapter.setNewInstance(classifyItemList);
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                classifyAdapter.selectItem(position);
                OilClassifyItem item = classifyAdapter.getItem(position);
                // Resets the grid's selection to position -1 before its contents are swapped.
                oilAdapter.selectItem(-1);
                if (item.id < 0) {
                    oilAdapter.refresh(classifyItemList);
                } else {
                    oilAdapter.refresh(item);
                }

            }
        });

        //oil list recycle
        oilAdapter = new OilAdapter();
        oilRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        oilRecycle.setAdapter(oilAdapter);
        oilAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                boolean currentIsSelect = oilAdapter.selectItem(position);
                if (null != onSelectOilListener) {
                    onSelectOilListener.onSelectOilListener(oilAdapter.getSelectItem(), currentIsSelect);
                }
            }
        });

        // Issued after both adapters exist, because onOilSuccess writes to each of them.
        mPresenter.getGasolineList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gasoline_content;
    }


    @Override
    public void onOilSuccess(List<OilClassifyItem> list) {
        // Nothing happens for an empty result; the bar keeps only the placeholder and no listener
        // is called.
        if (ListTool.isNotEmpty(list)) {
            classifyItemList.addAll(list);
            classifyAdapter.notifyDataSetChanged();

            //init select oil
            OilClassifyItem initOilClassify = null;
            if (null != initOilGun) {
                for (int i = 0; i < list.size(); i++) {
                    if (initOilGun.classifyItem.getId() == list.get(i).getId()) {
                        initOilClassify = list.get(i);
                        // i + 1 skips the placeholder: the class at list index 2 sits at bar
                        // position 3.
                        classifyAdapter.selectItem(i + 1);
                        break;
                    }
                }
            }

            if (null != initOilClassify) {
                List<OilClassifyItem> data = new ArrayList<>();
                data.add(initOilClassify);
                // With a matching initial gun, the grid is narrowed to that one class, and the gun
                // is marked after the refresh.
                oilAdapter.refresh(data);
                oilAdapter.selectItem(initOilGun);
            } else {
                // Otherwise the grid is filled from every class in classifyItemList.
                oilAdapter.refresh(classifyItemList);
            }

            if (null != onSelectOilListener) {
                // Reports the bar's selection after loading, which is the initial gun's class when
                // it matched.
                onSelectOilListener.onSelectOilClassifyListener(classifyAdapter.getSelectItem());
            }
        }
    }

    @Override
    public void onOilFail() {

    }

    /**
     * onSelectOilClassifyListener is called once after a non-empty load, and onSelectOilListener
     * on each gun tap; bar taps call neither.
     */
    public interface OnSelectOilListener {
        void onSelectOilClassifyListener(OilClassifyItem classifyItem);

        void onSelectOilListener(OilGun gun, boolean currentIsSelect);

    }

    private OnSelectOilListener onSelectOilListener;

    public void setOnSelectOilListener(OnSelectOilListener onSelectOilListener) {
        this.onSelectOilListener = onSelectOilListener;
    }

    /**
     * Null until onViewCreated has created the adapter.
     */
    public OilClassifyItem getSelectOilClassify() {
        return null == classifyAdapter ? null : classifyAdapter.getSelectItem();
    }

    public OilGun getSelectOilGun() {
        return null == oilAdapter ? null : oilAdapter.getSelectItem();
    }

    /**
     * Live list behind the bar, with the placeholder at index 0.
     */
    public List<OilClassifyItem> getClassifyItemList() {
        return classifyItemList;
    }
}
