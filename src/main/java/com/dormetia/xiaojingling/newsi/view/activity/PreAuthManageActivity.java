/*
 * Hosts three pre-authorization list screens under a tab bar. The header depends on the latest
 * operator in the local database. For role 0 it reads "全部门店" and opens a merchant picker. For
 * other roles it shows the operator's merchant name. The presenter loads merchants and fills the
 * picker through onGetMerchantList. Picking one retitles the header and broadcasts its merchant
 * code so the lists can reload. Switching tabs calls autoRefresh on that tab's fragment.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.MerchantListPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.PreAuthManageFrag;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;

@CreatePresenter(MerchantListPresenter.class)
public class PreAuthManageActivity extends BaseXjlActivity<MerchantListPresenter> implements
        OnOptionSelectListener, MerchantListPresenter.IMerchantListView, OnTabSelectListener {

    /**
     * Extra key shared by jumpTo(Context, String) and onCreate, which reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.stl_tablayout)
    CommonTabLayout stlTablayout;
    @BindView(R.id.vp_content)
    FrameLayout vpContent;


    /**
     * Stays null when the activity is started through the one-argument jumpTo.
     */
    private String mParam1;

    /**
     * Index equals tab position. The order is request, revoke, complete, matching the title array.
     * onTabSelect casts each element to PreAuthManageFrag.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Built once in onCreate with this activity as listener. The title click and onGetMerchantList
     * both set its data from the presenter's merchant list.
     */
    private OptionPicker<MerchantInfo> mMerchantOptions;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, PreAuthManageActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    /**
     * Puts no extra, so getStringExtra in onCreate returns null.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, PreAuthManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        // Built before the title listener is attached, because a title tap uses it.
        mMerchantOptions = new OptionPickerBuilder(this, this).build();
        // 先判断是总部还是门店账号
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // queryLatestOperator's result is used without a null check, so an operator row must
        // already exist.
        if (operator.role == 0) { // 总部账号
            titleCommon.setTitleText("全部门店");
            titleCommon.setTitleRightIconId(R.drawable.jiantou_bottom);
            titleCommon.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
                @Override
                public void onClickTitle(View view) {
                    // Taps before the merchant list has loaded do nothing. Otherwise the picker
                    // opens preselected on index 0.
                    if (mPresenter.getMerchants() != null) {
                        mMerchantOptions.setPicker(mPresenter.getMerchants());
                        mMerchantOptions.setSelectOptions(0);
                        mMerchantOptions.show();
                    }
                }
            });
        } else { // 门店账号
            titleCommon.setTitleText(operator.merchantName);
        }
        fragments = new ArrayList<>();
        // Only the first fragment gets true. Indices 0, 1, 2 line up with the three tab titles
        // below.
        fragments.add(PreAuthManageFrag.newInstance(0, true));
        fragments.add(PreAuthManageFrag.newInstance(1, false));
        fragments.add(PreAuthManageFrag.newInstance(2, false));
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        String[] stringArray = new String[]{"预授权请求", "预授权撤销",
                "预授权完成"};

        for (int i = 0; i < stringArray.length; i++) {
            arrayList.add(new TabEntity(stringArray[i]));
        }
        // The title list and the fragment list must both hold three entries. The fragments are
        // shown inside vp_content.
        stlTablayout.setTabData(arrayList, this, R.id.vp_content, fragments);

        // Asynchronous from this side; the list arrives through onGetMerchantList, which refills
        // the picker.
        mPresenter.getMerchantList();
        // The listener is registered after setTabData; then tab 0 is selected.
        stlTablayout.setOnTabSelectListener(this);
        stlTablayout.setCurrentTab(0);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the same list given to setPicker. Only the first wheel is read.
        // Choosing index 2 titles the header with the third merchant's name.
        titleCommon.setTitleText(mPresenter.getMerchants().get(options1).merchantName);
        // Its merchant code is posted under "event_preauth_merchant_switch". Receivers must match
        // that exact string.
        String merchantCode = mPresenter.getMerchants().get(options1).merchantCode;
        //通知所有的预授权列表刷新
        CommonEventBus.post(new CommonEvent<>("event_preauth_merchant_switch", merchantCode));
    }

    @Override
    public void onGetMerchantList() {
        // Replaces the picker data each time the presenter reports a loaded list.
        mMerchantOptions.setPicker(mPresenter.getMerchants());
    }

    /**
     * position indexes fragments directly; choosing tab 1 refreshes the revoke fragment.
     */
    @Override
    public void onTabSelect(int position) {
        ((PreAuthManageFrag) fragments.get(position)).autoRefresh();
    }

    /**
     * Reselecting the current tab triggers no refresh.
     */
    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain title_common, stl_tablayout and vp_content for binding.
        return R.layout.activity_pre_auth_manage;
    }
}
