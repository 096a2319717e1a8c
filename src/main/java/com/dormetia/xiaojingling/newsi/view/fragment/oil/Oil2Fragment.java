/*
 * Lets the user choose a fuel classification from a horizontal bar and then a fuel gun from a
 * three-column grid. The host sets shop number, card type and an optional initial gun.
 * onViewCreated builds both adapters and then asks the presenter for classes by shop number. The
 * presenter answers through onOilSuccess, which appends the classes after a leading placeholder
 * and, for card types other than 4 or -1, keeps only matching ones. It then preselects the initial
 * gun and reports choices through OnSelectOilListener.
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
import com.dormetia.xiaojingling.newsi.view.activity.oil.presenter.Oil2Presenter;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.Oil2Adapter;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.OilClassify2Adapter;
import com.dormetia.xiaojingling.newsi.view.widget.CanScrollHorizontallyRecycleView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(Oil2Presenter.class)
public class Oil2Fragment extends BaseFragment<Oil2Presenter> implements Oil2Presenter.GasolineView {

    @BindView(R.id.gasoline_classify)
    CanScrollHorizontallyRecycleView classifyRecycle;

    @BindView(R.id.gasoline_list)
    RecyclerView oilRecycle;

    private Oil2Adapter oilAdapter;

    private OilClassify2Adapter classifyAdapter;

    /**
     * Position 0 holds the placeholder with id -1, and loaded classes follow it. The same list
     * object is given to classifyAdapter, which is why addAll plus notifyDataSetChanged updates
     * the bar.
     */
    private List<OilClassifyItem> classifyItemList;

    private OilGun initOilGun;

    private String mShopNo;
    /**
     * -1 and 4 keep the full classification bar; any other value hides the bar and keeps only
     * classes matching this type.
     */
    private int mCardType = -1;


    /**
     * Card type and shop number count only if set before onViewCreated, and the initial gun only
     * if set before onOilSuccess runs.
     */
    public void setmCardType(int mCardType) {
        this.mCardType = mCardType;
    }

    public void setInitOliGun(OilGun initOilGun) {
        this.initOilGun = initOilGun;
    }

    public void setmShopNo(String mShopNo) {
        this.mShopNo = mShopNo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //oil type recycle
        classifyRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new OilClassify2Adapter(getContext());
        classifyRecycle.setAdapter(classifyAdapter);
        classifyItemList = new ArrayList<>();
        // Placeholder entry; tapping it (id below 0) fills the grid from every class in
        // classifyItemList.
        classifyItemList.add(new OilClassifyItem(-1));
        classifyAdapter.setNewInstance(classifyItemList);
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                classifyAdapter.selectItem(position);
                OilClassifyItem item = classifyAdapter.getItem(position);
                // Resets the grid's selection to position -1 before its contents change, so no
                // position from the previous class is carried over.
                oilAdapter.selectItem(-1);
                if (item.id < 0) {
                    oilAdapter.refresh(classifyItemList);
                } else {
                    oilAdapter.refresh(item);
                }

            }
        });

        //oil list recycle
        oilAdapter = new Oil2Adapter();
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

        // Requested only after both adapters exist, since onOilSuccess writes to each of them.
        mPresenter.getGasolineList(mShopNo);

        //卡类型不是 4 或 -1 时隐藏顶部分类栏
        if (mCardType != 4 && mCardType != -1) {
            classifyRecycle.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gasoline_content;
    }

    @Override
    public void onOilSuccess(List<OilClassifyItem> list) {
        // An empty result changes nothing: the bar keeps just the placeholder and the listener is
        // not called.
        if (ListTool.isNotEmpty(list)) {
            //卡类型不是 4 或 -1 时，只保留与卡类型匹配的分类
            List<OilClassifyItem> dealList = new ArrayList<>();
            if ((mCardType != 4 && mCardType != -1)) {
                for (int i = 0; i < list.size(); i++) {
                    OilClassifyItem item = list.get(i);
                    // A class stays if its oilsType or its naturalType equals the card type as
                    // text; with mCardType 2, a class with oilsType "2" or naturalType "2" is
                    // kept.
                    if (item.getOilsType().equals(String.valueOf(mCardType))
                            || String.valueOf(mCardType).equals(item.naturalType)) {
                        dealList.add(item);
                    }
                }
                list = dealList;//将原来的数据全部灭掉
            }
            // Loaded classes go after the placeholder, so list index i appears at bar position i +
            // 1.
            classifyItemList.addAll(list);
            classifyAdapter.notifyDataSetChanged();

            //init select oil
            OilClassifyItem initOilClassify = null;
            if (null != initOilGun) {
                for (int i = 0; i < list.size(); i++) {
                    if (initOilGun.classifyItem.getId() == list.get(i).getId()) {
                        initOilClassify = list.get(i);
                        // Shifted by one for the placeholder: a match at list index 0 selects bar
                        // position 1.
                        classifyAdapter.selectItem(i + 1);
                        break;
                    }
                }
            }

            if (null != initOilClassify) {
                List<OilClassifyItem> data = new ArrayList<>();
                data.add(initOilClassify);
                //卡类型为 4 或 -1 时只显示初始分类，其它卡类型显示全部分类
                if (mCardType == 4
                        || mCardType == -1) {
                    oilAdapter.refresh(data);
                } else {
                    // Other card types fill the grid from the whole, already filtered,
                    // classifyItemList while the bar still highlights the initial class.
                    oilAdapter.refresh(classifyItemList);
                }
                oilAdapter.selectItem(initOilGun);
            } else {
                // With no initial gun, or with its class not among the loaded ones, the grid shows
                // every class in classifyItemList.
                oilAdapter.refresh(classifyItemList);
            }

            if (null != onSelectOilListener) {
                // Reports whatever the bar has selected after this load, which is the initial
                // gun's class when one matched.
                onSelectOilListener.onSelectOilClassifyListener(classifyAdapter.getSelectItem());
            }
        }
    }

    @Override
    public void onOilFail() {

    }

    /**
     * onSelectOilClassifyListener is called once per non-empty load, and onSelectOilListener on
     * every gun tap; taps on the classification bar call neither.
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
     * Returns null until onViewCreated has created the adapter.
     */
    public OilClassifyItem getSelectOilClassify() {
        return null == classifyAdapter ? null : classifyAdapter.getSelectItem();
    }

    public OilGun getSelectOilGun() {
        return null == oilAdapter ? null : oilAdapter.getSelectItem();
    }

    /**
     * Returns the live list behind the bar, placeholder included at index 0.
     */
    public List<OilClassifyItem> getClassifyItemList() {
        return classifyItemList;
    }
}
