/*
 * Lets the user pick an oil gun and, for store operators, a cashier, then reports the pair to
 * OnSelectGasolineListener and dismisses. Store operators see a two-tab pager with oil and staff
 * pages; other operators see a single oil page plus a visible switch that, when on, saves the pick
 * as the default. Oil-page callbacks keep selectOilGun and selectStaff and refill the staff page
 * through updateStaffFragment. The close button and the click callbacks end the flow by reporting,
 * saving the default where allowed and dismissing.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.OilFragment;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.OilStaffFragment;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CollectionOliSelectDialog extends BaseDialogFragment implements OilFragment.OnSelectOilListener, OilStaffFragment.OnSelectStaffListener {
    @BindView(R.id.gasoline_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.gasoline_view_page)
    ViewPager2 viewPager;
    @BindView(R.id.gasoline_default_switch_parent)
    RelativeLayout defaultSwitchParent;
    @BindView(R.id.gasoline_default_switch)
    SwitchButton defaultSwitch;
    @BindView(R.id.gasoline_des)
    TextView gasolineDes;

    /**
     * Captions indexed by page position, one per possible page.
     */
    private String[] tabTitle = new String[]{"油枪", "收银员"};

    private List<Fragment> mFragments;

    private PageAdapter adapter;

    /**
     * Only passed to setCurrentItem at the end of onActivityCreated; the layout does not depend on
     * it.
     */
    private int initTabPosition;

    private OnSelectGasolineListener onSelectGasolineListener;

    private OilFragment oilFragment;
    private OilStaffFragment staffFragment;

    private OilGun selectOilGun;
    private OilStaff selectStaff;
    private OperatorInfo operatorInfo;

    /**
     * Used on recreation by the fragment framework, leaving the listener null and the start page
     * at 0.
     */
    public CollectionOliSelectDialog() {
    }

    public CollectionOliSelectDialog(int initTabPosition, OilStaff selectStaff, OilGun selectOilGun, OnSelectGasolineListener listener) {
        this.onSelectGasolineListener = listener;
        this.initTabPosition = initTabPosition;
        this.selectStaff = selectStaff;
        this.selectOilGun = selectOilGun;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mFragments = new ArrayList<>();
        oilFragment = new OilFragment();
        oilFragment.setInitOliGun(selectOilGun);
        oilFragment.setOnSelectOilListener(this);
        mFragments.add(oilFragment);

        // Decides the page count and every later store check; it must be loaded before the
        // fragment callbacks can run.
        operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        // Stores get the tab strip and a staff page; the switch row is hidden because
        // saveDefaultSelectOil never saves for stores.
        if (operatorInfo.isStore()) {
            gasolineDes.setText("无须择油枪、收银员时可以关闭此窗口");
            defaultSwitchParent.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            staffFragment = new OilStaffFragment(selectStaff);
            staffFragment.setOnSelectStaffListener(this);
            mFragments.add(staffFragment);
        }else {
            gasolineDes.setText("开启默认后下次收银默认此次设置");
            defaultSwitchParent.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            defaultSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // The switch state is persisted on every change, separately from the saved
                    // gun.
                    SystemSPUtil.saveData(mContext,"key_oil_select_default",isChecked);
                }

                @Override
                public void onTouchCheckedChanged(SwitchButton view, boolean isChecked) {

                }
            });

            boolean isDefault = (boolean) SystemSPUtil.getData(mContext, "key_oil_select_default", false);
            defaultSwitch.setChecked(isDefault);
        }

        // Parented to this fragment, so the pages sit in its child fragment manager.
        adapter = new PageAdapter(this, mFragments);
        viewPager.setAdapter(adapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitle[position]);
            }
        });

        // Swiping stays enabled here, so a swipe or a tab tap also refills the staff page from the
        // oil page's current classify.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                OilClassifyItem selectOilClassify = oilFragment.getSelectOilClassify();
                updateStaffFragment(selectOilClassify);
            }
        });

        // Must follow setAdapter, since TabLayoutMediator needs an adapter when it attaches.
        mediator.attach();

        viewPager.setCurrentItem(initTabPosition);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_gasoline_select;
    }

    /**
     * Writes only for non-store operators with the switch on: an empty string for a null gun,
     * otherwise fastjson text of the gun.
     */
    private void saveDefaultSelectOil(){
        if (defaultSwitch.isChecked() && !operatorInfo.isStore()){

            String save="";
            if (selectOilGun!=null){
                save = JSON.toJSONString(selectOilGun);
            }

            SystemSPUtil.saveData(mContext,"key_oil_select_default_val",save);
        }
    }

    /**
     * Records the gun and clears any earlier cashier. On a click, a store gun whose classify item
     * has an employeeName switches to page 1; otherwise the gun is reported with a null cashier,
     * saved as default if enabled, and the dialog dismissed. The staff page is then refreshed from
     * the gun's classify item in every case.
     */
    @Override
    public void onSelectOilListener(OilGun selectOilGun, boolean isByClick) {
        this.selectOilGun = selectOilGun;
        selectStaff = null;
        if (isByClick) {
            if (operatorInfo.isStore() && selectOilGun.classifyItem != null && !TextUtils.isEmpty(selectOilGun.classifyItem.employeeName)) {
                viewPager.setCurrentItem(1);
            } else {
                if (onSelectGasolineListener != null)
                    onSelectGasolineListener.onSelectGasolineListener(selectStaff, this.selectOilGun);

                saveDefaultSelectOil();
                dismiss();
            }
        }

        updateStaffFragment(selectOilGun != null ? selectOilGun.classifyItem : null);
    }

    /**
     * Only negative ids, for example -1, refresh the staff page here, and they list every classify
     * item.
     */
    @Override
    public void onSelectOilClassifyListener(OilClassifyItem oilDevice) {
        if (oilDevice.getId() < 0) {
            updateStaffFragment(oilDevice);
        }
    }

    /**
     * Null clears the list, a negative id lists all classify items from the oil page, any other id
     * lists that single item; skipped for non-store operators, who have no staff page.
     */
    private void updateStaffFragment(OilClassifyItem item) {
        if (operatorInfo.isStore()) {
            if (item == null) {
                staffFragment.refreshData(null);
            } else if (item.getId() < 0) {
                staffFragment.refreshData(oilFragment.getClassifyItemList());
            } else {
                List<OilClassifyItem> list = new ArrayList<>(1);
                list.add(item);
                staffFragment.refreshData(list);
            }
        }
    }

    /**
     * A click reports the cashier and the kept gun and dismisses; other calls just record the
     * cashier.
     */
    @Override
    public void onSelectStaffListener(OilStaff oilDeviceEmployee, boolean isByClick) {
        this.selectStaff = oilDeviceEmployee;
        if (isByClick) {
            if (onSelectGasolineListener != null) {
                onSelectGasolineListener.onSelectGasolineListener(selectStaff, this.selectOilGun);
            }
            dismiss();
        }
    }

    /**
     * Returns the prebuilt fragments by position, with a count of 1 or 2.
     */
    public class PageAdapter extends FragmentStateAdapter {

        private List<Fragment> mFragments;

        public PageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        public PageAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
            super(fragment);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    /**
     * Stretches the dialog across the width and pins it to the bottom before super.onStart() runs.
     */
    @Override
    public void onStart() {
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);
        super.onStart();
    }

    /**
     * Reads the current picks from the pages, the cashier only when a staff page exists, then
     * reports, saves the default and dismisses.
     */
    @OnClick(R.id.gasoline_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gasoline_close:
                if (staffFragment != null) {
                    selectStaff = staffFragment.getSelectItem();
                }
                selectOilGun = oilFragment.getSelectOilGun();
                if (onSelectGasolineListener != null) {
                    onSelectGasolineListener.onSelectGasolineListener(selectStaff, selectOilGun);
                }
                saveDefaultSelectOil();
                dismiss();
                break;
        }
    }

    /**
     * The cashier argument is null when a gun is reported without a cashier pick.
     */
    public interface OnSelectGasolineListener {
        void onSelectGasolineListener(OilStaff oilDeviceEmployee, OilGun oilGun);
    }
}
