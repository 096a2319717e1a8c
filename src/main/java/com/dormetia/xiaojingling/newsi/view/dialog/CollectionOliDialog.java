/*
 * Lets the user pick an oil gun and, when the latest operator is a store, a cashier, then hands
 * the pair to OnSelectGasolineListener and dismisses. onActivityCreated builds a ViewPager2 over
 * one or two child fragments. The oil page calls back into onSelectOilListener and
 * onSelectOilClassifyListener, which keep selectOilGun and selectStaff and feed the matching
 * classify items to the staff page through updateStaffFragment. For non-store operators, a switch
 * stored under "key_oil_select_default" decides whether saveDefaultSelectOil writes the chosen gun
 * as JSON on exit. Here the tab strip and switch row are hidden, so pages change only through
 * code.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.dormetia.xiaojingling.newsi.view.fragment.oil.OilNewFragment;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.OilNewStaffFragment;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CollectionOliDialog extends BaseDialogFragment implements OilNewFragment.OnSelectOilListener, OilNewStaffFragment.OnSelectStaffListener {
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
     * Tab captions indexed by page position; the two entries cover the oil page and the optional
     * staff page.
     */
    private String[] tabTitle = new String[]{"油枪", "收银员"};

    private List<Fragment> mFragments;

    private PageAdapter adapter;

    /**
     * 0 picks the first gasolineDes text and any other value the second; the value also goes to
     * setCurrentItem once the adapter exists.
     */
    private int initTabPosition;

    private OnSelectGasolineListener onSelectGasolineListener;

    private OilNewFragment oilFragment;
    private OilNewStaffFragment staffFragment;

    /**
     * Current choices; onSelectOilListener resets selectStaff to null whenever a gun is picked,
     * and the close button reloads both from the fragments.
     */
    private OilGun selectOilGun;
    private OilStaff selectStaff;
    /**
     * Loaded in onActivityCreated; every later isStore() check reads it, so it must be set before
     * any fragment callback arrives.
     */
    private OperatorInfo operatorInfo;

    /**
     * The fragment framework uses this constructor when it recreates the dialog; the listener then
     * stays null and initTabPosition stays 0, so results are kept only locally.
     */
    public CollectionOliDialog() {
    }

    public CollectionOliDialog(int initTabPosition, OilStaff selectStaff, OilGun selectOilGun, OnSelectGasolineListener listener) {
        this.onSelectGasolineListener = listener;
        this.initTabPosition = initTabPosition;
        this.selectStaff = selectStaff;
        this.selectOilGun = selectOilGun;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Swiping is off, so the staff page is reached only through onSelectOilListener or the
        // initial setCurrentItem.
        viewPager.setUserInputEnabled(false);
        if (initTabPosition==0){
            gasolineDes.setText("选择油品");
        }else {
            gasolineDes.setText("选择员工");
        }

        mFragments = new ArrayList<>();
        oilFragment = new OilNewFragment();
        oilFragment.setInitOliGun(selectOilGun);
        oilFragment.setOnSelectOilListener(this);
        mFragments.add(oilFragment);

        defaultSwitchParent.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);

        // Store status fixes the page count (2 for stores, 1 otherwise) and gates all staff logic
        // below.
        operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        if (operatorInfo.isStore()) {
            staffFragment = new OilNewStaffFragment(selectStaff);
            staffFragment.setOnSelectStaffListener(this);
            mFragments.add(staffFragment);
        } else {
            // Each toggle is persisted at once, whether or not a gun is later saved.
            defaultSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    SystemSPUtil.saveData(mContext, "key_oil_select_default", isChecked);
                }

                @Override
                public void onTouchCheckedChanged(SwitchButton view, boolean isChecked) {

                }
            });

            // Restores the last toggle, defaulting to false when nothing is stored.
            boolean isDefault = (boolean) SystemSPUtil.getData(mContext, "key_oil_select_default", false);
            defaultSwitch.setChecked(isDefault);
        }
        // Built with this fragment, so the pages live in the dialog's child fragment manager and
        // follow its lifecycle.
        adapter = new PageAdapter(this, mFragments);
        viewPager.setAdapter(adapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitle[position]);
            }
        });

        // On each page change the staff page is refilled from the oil page's current classify; for
        // non-store operators updateStaffFragment does nothing.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                OilClassifyItem selectOilClassify = oilFragment.getSelectOilClassify();
                updateStaffFragment(selectOilClassify);
            }
        });

        // Attached only after setAdapter, because TabLayoutMediator needs the ViewPager2 to have
        // an adapter when it attaches.
        mediator.attach();

        viewPager.setCurrentItem(initTabPosition);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_collect_oil_select;
    }

    /**
     * Saves only for non-store operators with the switch on; a null gun is stored as an empty
     * string, otherwise as fastjson text under "key_oil_select_default_val".
     */
    private void saveDefaultSelectOil() {
        if (defaultSwitch.isChecked() && !operatorInfo.isStore()) {

            String save = "";
            if (selectOilGun != null) {
                save = JSON.toJSONString(selectOilGun);
            }
            SystemSPUtil.saveData(mContext, "key_oil_select_default_val", save);
        }
    }

    /**
     * A new gun is passed to the staff page and clears the chosen staff. On a user click, a store
     * gun whose classify item has an employeeName moves to page 1 so a cashier can be picked; any
     * other click reports the gun with a null staff, saves the default and dismisses. Example: a
     * store gun whose employeeName is empty goes straight to the listener.
     */
    @Override
    public void onSelectOilListener(OilGun selectOilGun, boolean isByClick) {
        this.selectOilGun = selectOilGun;
        if (null != staffFragment && null != selectOilGun) {
            staffFragment.setSelectOilGun(selectOilGun);
        }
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

        // Runs in every case, even after dismiss() above; a null gun leads to refreshData(null).
        updateStaffFragment(selectOilGun != null ? selectOilGun.classifyItem : null);
    }

    /**
     * Only classify entries with a negative id refresh the staff page here; other ids are ignored.
     * Example: id -1 hands the whole classify list to the staff page.
     */
    @Override
    public void onSelectOilClassifyListener(OilClassifyItem oilDevice) {
        if (oilDevice.getId() < 0) {
            updateStaffFragment(oilDevice);
        }
    }

    /**
     * Null clears the staff page, a negative id (for example -1) lists every classify item from
     * the oil page, and any other id gives a one-item list with just that item. Does nothing for
     * non-store operators, where staffFragment is never created.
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
     * A click reports the staff with the gun kept from onSelectOilListener and dismisses; a
     * non-click call only records the staff. No default is saved, because staff pages exist only
     * for stores and saveDefaultSelectOil skips stores.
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
     * Serves the dialog's prebuilt fragment instances by position; the item count is the list
     * size, 1 or 2.
     */
    public class PageAdapter extends FragmentStateAdapter {

        private List<Fragment> mFragments;

        public PageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        /**
         * The constructor onActivityCreated uses; the list is kept by reference.
         */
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
     * Spreads the window across the full width at the bottom, wrapping its height, with a
     * transparent background and no dim; FLAG_NOT_TOUCH_MODAL lets touches outside the window
     * reach the windows behind it. The attributes are applied before super.onStart().
     */
    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (null == window) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.0f; //去掉阴影

        window.setAttributes(attributes);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setAttributes(attributes);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        super.onStart();
    }

    /**
     * Closing reports what the pages hold now rather than the fields: the staff is read only when
     * a staff page exists, the gun always from the oil page. The default is then saved and the
     * dialog dismissed.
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
     * The staff argument is null whenever a gun is reported without a cashier pick.
     */
    public interface OnSelectGasolineListener {
        void onSelectGasolineListener(OilStaff oilDeviceEmployee, OilGun oilGun);
    }
}
