/*
 * Shows a horizontal strip of oil classifications above a three-column grid of oil guns, and
 * reports what the user picks to an OnSelectOilListener. onViewCreated builds both adapters in
 * initUi and then runs getOilList, which fills the strip with fixed entries and asks the presenter
 * for gun data. onOilSuccess stores the loaded items, reselects the classification of the gun
 * given to setInitOliGun if there is a match, and filters the grid by the selected classification.
 * Tapping a classification clears the chosen gun and refilters the grid from oilItemAllList, so
 * the full set is never lost by filtering.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.OilNewAdapter;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.OilSelectAdapter;
import com.dormetia.xiaojingling.newsi.view.widget.CanScrollHorizontallyRecycleView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OilPresenter.class)
public class OilNewFragment extends BaseFragment<OilPresenter> implements OilPresenter.GasolineView {

    @BindView(R.id.gasoline_classify)
    CanScrollHorizontallyRecycleView classifyRecycle;
    @BindView(R.id.gasoline_list)
    RecyclerView oilRecycle;

    private OilNewAdapter oilAdapter;
    private OilSelectAdapter classifyAdapter;
    /**
     * Entries shown in the classification strip; rebuilt by getOilList and searched in
     * onOilSuccess for the initial gun's oilsType.
     */
    private List<OilClassifyItem> oilTypeList = new ArrayList<>();
    /**
     * Holds every item from the latest successful load. Each successful load replaces its
     * contents.
     */
    private List<OilClassifyItem> oilItemAllList = new ArrayList<>();
    /**
     * Created in initUi with one -1 entry, then each successful load appends to it rather than
     * replacing, so repeated loads accumulate items; null until onViewCreated.
     */
    private List<OilClassifyItem> classifyItemList;

    private OnSelectOilListener onSelectOilListener;
    /**
     * Gun to preselect once data arrives; it is matched by its classifyItem.oilsType, so that
     * classifyItem must not be null when the load succeeds.
     */
    private OilGun initOilGun;

    /**
     * 设置初始化油枪
     * @param oilGun
     */
    public void setInitOliGun(OilGun oilGun) {
        // Only stored here; it takes effect in onOilSuccess, so it must be set before the gun data
        // comes back.
        initOilGun = oilGun;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUi must come first: getOilList calls classifyAdapter, which is null until initUi
        // creates it.
        initUi();

        getOilList();

    }

    /**
     * 分类适配器
     */
    private void initUi() {
        classifyRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new OilSelectAdapter(getContext());
        classifyRecycle.setAdapter(classifyAdapter);
        classifyItemList = new ArrayList<OilClassifyItem>();
        classifyItemList.add(new OilClassifyItem(-1));
        classifyAdapter.setNewInstance(oilTypeList);
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is updated before reading the item so the adapter's selected state
                // and the filter agree.
                classifyAdapter.selectItem(position);
                OilClassifyItem oilClassifyItem = classifyAdapter.getItem(position);

                //清除上次选择的油枪
                oilAdapter.selectItem(-1);

                //刷新数据
                oilAdapter.refresh(oilItemAllList, oilClassifyItem.oilsType);
            }
        });

        oilAdapter = new OilNewAdapter();
        oilRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        oilRecycle.setAdapter(oilAdapter);
        oilAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The returned flag is forwarded as isChecked, which the listener reads as true
                // for a pick and false for a cancel.
                boolean b = oilAdapter.selectItem(position);

                if (onSelectOilListener != null) {
                    onSelectOilListener.onSelectOilListener(oilAdapter.getSelectItem(), b);
                }

            }
        });
    }

    @Override
    public void onOilSuccess(List<OilClassifyItem> data) {
        // When ListTool.isNotEmpty rejects the data, nothing changes: lists, selections and the
        // listener stay as before.
        if (ListTool.isNotEmpty(data)) {
            classifyItemList.addAll(data);
            oilItemAllList.clear();
            oilItemAllList.addAll(data);
            classifyAdapter.notifyDataSetChanged();
            OilClassifyItem oilClassifyItem = null;
            if (initOilGun != null) {
                // The first entry whose oilsType equals the initial gun's is selected; an empty
                // oilsType on the gun skips the match entirely.
                for (int i = 0; i < oilTypeList.size(); i++) {
                    if (!TextUtils.isEmpty(initOilGun.classifyItem.oilsType) && initOilGun.classifyItem.oilsType.equals(oilTypeList.get(i).oilsType)) {
                        oilClassifyItem = oilTypeList.get(i);
                        classifyAdapter.selectItem(i);
                        break;
                    }
                }
            }

            // Both branches filter by the current selection; only a match also marks initOilGun in
            // the grid, otherwise the strip keeps whatever it had selected.
            if (oilClassifyItem != null) {
                oilAdapter.refresh(oilItemAllList, classifyAdapter.getSelectItem().oilsType);
                oilAdapter.selectItem(initOilGun);
            } else {
                oilAdapter.refresh(oilItemAllList, classifyAdapter.getSelectItem().oilsType);

            }

            // The listener hears the classification only after the grid has been refiltered.
            if (onSelectOilListener != null) {
                onSelectOilListener.onSelectOilClassifyListener(classifyAdapter.getSelectItem());
            }

        }
    }

    /**
     * A failed load leaves the strip and grid as they were.
     */
    @Override
    public void onOilFail() {

    }

    /**
     * 初始化油品分类，并请求油枪数据
     */
    private void getOilList() {
        // Clearing first keeps repeated calls from doubling the entries; the result is four
        // entries, -1 then "0", "1" and "2".
        oilTypeList.clear();
        oilTypeList.add(new OilClassifyItem(-1));
        OilClassifyItem oilClassifyItemAll = new OilClassifyItem();
        oilClassifyItemAll.setOilsType("0");
        oilTypeList.add(oilClassifyItemAll);

        OilClassifyItem oilClassifyItemBean = new OilClassifyItem();
        oilClassifyItemBean.setOilsType("1");
        oilTypeList.add(oilClassifyItemBean);

        OilClassifyItem oilClassifyItemSmi = new OilClassifyItem();
        oilClassifyItemSmi.setOilsType("2");
        oilTypeList.add(oilClassifyItemSmi);

        classifyAdapter.notifyDataSetChanged();

        // Reports the selection before any gun data arrives, so the listener may hear again from
        // onOilSuccess.
        if (onSelectOilListener != null) {
            onSelectOilListener.onSelectOilClassifyListener(classifyAdapter.getSelectItem());
        }

        //请求数据-油枪
        mPresenter.getGasolineList();
    }


    public void setOnSelectOilListener(OnSelectOilListener listener) {
        onSelectOilListener = listener;
    }

    /**
     * Returns null until initUi has created the adapter.
     */
    public OilClassifyItem getSelectOilClassify() {
        if (classifyAdapter == null) {
            return null;
        }
        return classifyAdapter.getSelectItem();
    }

    /**
     * 获取选择的油枪
     *
     * @return
     */
    public OilGun getSelectOilGun() {
        // Returns null before initUi; afterwards whatever the grid adapter holds as selected.
        if (oilAdapter == null) {
            return null;
        }

        return oilAdapter.getSelectItem();
    }

    public List<OilClassifyItem> getClassifyItemList() {
        return classifyItemList;
    }

    @Override
    protected int getLayoutResId() {
        // Layout containing the gasoline_classify and gasoline_list views bound above.
        return R.layout.fragment_oil_new_content;
    }

    /**
     * 选择油枪Listener
     */
    public interface OnSelectOilListener {
        /**
         * 选择油品分类
         *
         * @param selectClassify
         */
        void onSelectOilClassifyListener(OilClassifyItem selectClassify);

        /**
         * 选择油枪
         *
         * @param selectItem
         * @param isChecked  true-选择，false-取消
         */
        void onSelectOilListener(OilGun selectItem, boolean isChecked);

    }


}
