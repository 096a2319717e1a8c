/*
 * Hosts an oil gun picker inside a ViewPager2 and reports the chosen gun, any cashiers tied to it
 * and a remark to an OnSelectGasolineListener. onActivityCreated builds one Oil2Fragment page from
 * the card type, preselected gun and shop number given to the constructor, and reads the latest
 * operator from the local database. When the page reports a gun with auto-close set, refresh turns
 * the gun's employee names and ids into OilStaff entries for store or store manager operators; the
 * listener is then notified and the fragment removes itself. Tapping the remark label opens an
 * edit dialog whose text replaces the remark.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.Oil2Fragment;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.OilStaffFragment;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectionOli2Fragment extends BaseFragment implements

        Oil2Fragment.OnSelectOilListener,
        OilStaffFragment.OnSelectStaffListener {

    private Oil2Fragment oilFragment;

    private List<Fragment> mFragments;
    private PageAdapter adapter;
    private String[] tabTitle = {"油枪", "收银员"};

    @BindView(R.id.gasoline_view_page)
    ViewPager2 viewPager;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    String remark = null;

    private OnSelectGasolineListener onSelectGasolineListener;
    /**
     * Stays -1 when the no-argument constructor is used, and is passed to the oil page as the card
     * type.
     */
    private int mCardType = -1;
    private OilGun selectOilGun;
    private int initTabPosition;
    private OperatorInfo operatorInfo;

    /**
     * Used when the system recreates the fragment; the listener, gun, shop number and remark then
     * stay unset.
     */
    public CollectionOli2Fragment() {}

    private String mShopNo;

    public CollectionOli2Fragment(
            String shopNo,
            int cardType,
            int initTabPosition,
            OilGun selectOilGun,
            @NonNull OnSelectGasolineListener onSelectOilsListener,
            String remark){
        this.onSelectGasolineListener = onSelectOilsListener;
        this.initTabPosition = initTabPosition;
        this.selectOilGun = selectOilGun;
        this.mCardType = cardType;
        this.remark = remark;
        mShopNo = shopNo;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_gasoline2_select;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFragments = new ArrayList<>();
        oilFragment = new Oil2Fragment();
        oilFragment.setmCardType(mCardType);
        oilFragment.setInitOliGun(selectOilGun);
        oilFragment.setmShopNo(mShopNo);
        oilFragment.setOnSelectOilListener(this);
        mFragments.add(oilFragment);

        // Read once here and reused by every gun selection to decide whether cashiers are derived.
        operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        adapter = new PageAdapter(getActivity(), mFragments);
        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // ViewPager2 clamps the index to the adapter's range, and with a single page any
        // initTabPosition shows page 0.
        viewPager.setCurrentItem(initTabPosition);
        // A null or empty remark shows the default prompt; otherwise the label shows the remark
        // after a prefix.
        if(!StringUtil.isEmpty(remark)){
            tv_remark.setText("备注:"+remark);
        }else{
            tv_remark.setText("添加备注");
        }

    }

    @Override
    public void onSelectOilListener(OilGun selectOilGun, boolean isAutoClose) {
        // The gun is always remembered, but the listener call and dismissal happen only when
        // isAutoClose is true.
        this.selectOilGun = selectOilGun;
        //油枪选择成功,自动带出收银员
        if(isAutoClose) {
            List<OilStaff> employeeForOilGun = null;
            // Cashiers are derived only for store or store manager operators, and only when the
            // gun's classify item names employees; otherwise the listener receives null.
            if((operatorInfo.isStore() || operatorInfo.isStoreManager())&& selectOilGun.classifyItem != null
            && !TextUtils.isEmpty(selectOilGun.classifyItem.employeeName)){
                employeeForOilGun = refresh(selectOilGun.classifyItem);
            }

            if(onSelectGasolineListener != null) {
                onSelectGasolineListener.onSelectGasolineListener(
                        employeeForOilGun,
                        selectOilGun,
                        remark);
            }

            dismiss();
        }
    }

    /**
     * 刷新
     */
    public List<OilStaff> refresh(OilClassifyItem oilClassifyItem) {
        // Returns null for a null item and an empty list when the item has no employee names.
        if(oilClassifyItem == null){
            return null;
        }
        List<OilClassifyItem> data = new ArrayList<>(1);
        data.add(oilClassifyItem);

        List<OilStaff> oilStaffList = new ArrayList<>();
        if (!ListTool.isEmpty(data)) {
            for(int i = 0; i < data.size(); i++) {
                OilClassifyItem item = data.get(i);
                String name = item.employeeName;
                String ids = item.employeeIds;

                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                // Names and ids are paired by index, so ids needs at least as many comma-separated
                // entries as names; for example, "A,B" with "11,12" gives staff A with id 11 and
                // staff B with id 12.
                String[] nameArray = name.split(",");
                String[] idsArray = ids.split(",");

                for (int j = 0; j < nameArray.length; j++) {
                    oilStaffList.add(new OilStaff(nameArray[j], idsArray[j], item));
                }
            }
        }

        return oilStaffList;
    }


    /**
     * 关闭页面
     */
    public void dismiss() {
        // Removes this fragment through the activity's fragment manager; commit schedules the
        // removal rather than running it immediately.
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * employees may be null when no cashiers were derived for the gun.
     */
    public interface OnSelectGasolineListener {
        public void onSelectGasolineListener(List<OilStaff> employees, OilGun oilGun, String remark);
    }

    /**
     * Classify changes need no handling here, because the selected gun carries its own classify
     * item.
     */
    @Override
    public void onSelectOilClassifyListener(OilClassifyItem item) {
        //无需同步设置；
    }

    @Override
    public void onSelectStaffListener(OilStaff oilStaff, boolean isAutoClose) {
    }

    @OnClick({R.id.tv_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark:
                CommonEditDgFrag.newInstance(new CommonEditDgFrag.IDialogCreate() {
                    @Override
                    public String getTitle() {
                        return "添加备注";
                    }

                    @Override
                    public String getMessage() {
                        return "请在输入框内输入备注，最多20字，\n备注仅商家可见";
                    }

                    @Override
                    public boolean isSingleButton() {
                        return false;
                    }

                    // Whatever text arrives replaces remark, including an empty value, which
                    // brings back the default label; the new remark is sent with the next gun
                    // selection.
                    @Override
                    public void getContent(String content) {
                        remark = content;
                        if(!StringUtil.isEmpty(remark)){
                            tv_remark.setText("备注:"+remark);
                        }else{
                            tv_remark.setText("添加备注");
                        }
                    }

                    @Override
                    public void onConfirmClick(View view) {

                    }
                }).show(getActivity().getSupportFragmentManager());
                break;
        }
    }

    /**
     * Serves pages from the fragment list built in onActivityCreated; the count is the list size,
     * which is one here.
     */
    public class PageAdapter extends FragmentStateAdapter {
        private List<Fragment> mFragments;

        public PageAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.mFragments = fragments;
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
}
