/*
 * Shows the title bar above the merchant data and lets the logged-in operator switch which
 * merchant is viewed. onActivityCreated reads the latest operator record and picks one of four
 * setups. Only headquarters and headquarters employees get the clickable arrow, the option picker
 * and a merchant list held by the presenter. A click on the title opens the picker over that list.
 * A pick there, or a selection event from the event bus, updates the title and passes the merchant
 * code to the registered listener.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.MerchantListPresenter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(MerchantListPresenter.class)
public class TitleFrag extends BaseFragment<MerchantListPresenter>
        implements MerchantListPresenter.IMerchantListView,
        TitleView.OnTitleClickListener,
        OnOptionSelectListener {

    @BindView(R.id.title_common)
    TitleView titleCommon;

    private OptionPicker<MerchantInfo> mMerchantOptions;
    private OnMerchantSelectListener mOnMerchantSelectListener;
    /**
     * Index of the last merchant picked in the picker; starting at 0 makes the picker open on the
     * first entry.
     */
    private int selectOption = 0;

    public static TitleFrag newInstance() {
        return new TitleFrag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_title;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //判断登录用户是不是总部
        OperatorInfo operatorInfo = queryLatestOperator();
        // Each branch decides whether the title is clickable. The picker is built in the same
        // branches that register the click listener, so a title click finds mMerchantOptions in
        // place.
        if (operatorInfo.isHeadquarters()) {
            //总部登录时才请求商户列表
            titleCommon.showTitleRightIcon(true);
            titleCommon.setOnTitleClickListener(this);
            mMerchantOptions = new OptionPickerBuilder(getContext(), this).build();
            //请求商户列表
            mPresenter.getMerchantList();
        } else if (operatorInfo.isHeadquartersEmployee()) {
            //如果是员工，从本地读取商户编码和名称
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            String merchantNames = SPUtils.get(XjlApp.app, "key_merchantNames");
            String groupName = SPUtils.get(XjlApp.app, "key_merchantCodes_groupName");
            // With no stored codes, the title is neither filled nor made clickable.
            if (!TextUtils.isEmpty(merchantCodes)) {
                String[] merchantCodeArr = merchantCodes.split(",");
                // Names are split the same way and paired with codes by position, so the stored
                // names need at least as many comma-separated entries as the codes.
                String[] merchantNameArr = merchantNames.split(",");
                List<MerchantInfo> merchantInfos = new ArrayList<>();
                //编码和名称按位置一一对应
                for (int i = 0; i < merchantCodeArr.length; i++) {
                    MerchantInfo merchantInfo = new MerchantInfo();
                    merchantInfo.merchantCode = merchantCodeArr[i];
                    merchantInfo.merchantName = merchantNameArr[i];
                    merchantInfos.add(i, merchantInfo);
                }
                // A group entry with an empty code goes first, so index 0 stands for the whole
                // group. Example: codes "A1,B2", names "S1,S2" and group "G" give [G/"", S1/A1,
                // S2/B2], and picking G broadcasts an empty code.
                MerchantInfo merchantInfoHead = new MerchantInfo();
                merchantInfoHead.merchantName = groupName;
                merchantInfoHead.merchantCode = "";
                merchantInfos.add(0, merchantInfoHead);
                mPresenter.setMerchants(merchantInfos);
                // Called directly because the list is built locally here, which makes the group
                // name the title.
                onGetMerchantList();
                titleCommon.showTitleRightIcon(true);
                titleCommon.setOnTitleClickListener(this);
                mMerchantOptions = new OptionPickerBuilder(getContext(), this).build();
            }
        } else if (operatorInfo.isStore() || operatorInfo.isStoreManager()) {
            //当是门店收银员或者门店管理员时,隐藏标题箭头,标题显示门店名称
            titleCommon.showTitleRightIcon(false);
            // The operator record is read again, the title shows that operator's own merchant
            // name, and no picker is made.
            titleCommon.setTitleText(queryLatestOperator().merchantName);
        } else {
            titleCommon.showTitleRightIcon(false);
            // Any other role gets a fixed title with no click handling.
            titleCommon.setOnTitleClickListener(null);
        }
    }

    /**
     * Expects a non-empty merchant list in the presenter because it reads index 0; for employees
     * that entry is the group.
     */
    @Override
    public void onGetMerchantList() {
        //取第一个商户名称作为标题
        titleCommon.setTitleText(mPresenter.getMerchants().get(0).merchantName);
    }

    @Override
    public void onClickTitle(View view) {
        // The picker is refilled on every click so it reflects the presenter's current list, and
        // it preselects the last picked index.
        if (mPresenter.getMerchants() != null) {
            mMerchantOptions.setPicker(mPresenter.getMerchants());
            mMerchantOptions.setSelectOptions(selectOption);
            mMerchantOptions.show();
        }
    }

    /**
     * options1 indexes the same list handed to the picker in onClickTitle; the other two levels
     * are not used. The index is kept for the next opening, then the code is both posted on the
     * event bus and passed to the listener.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        String merchantName = mPresenter.getMerchants().get(options1).merchantName;
        titleCommon.setTitleText(merchantName);
        String merchantCode = mPresenter.getMerchants().get(options1).merchantCode;
        selectOption = options1;
        //广播选定的商户编码
        CommonEventBus.post(new CommonEvent<>("event_select_merchant_form_title", merchantCode));

        //通知监听者选中的商户
        if (mOnMerchantSelectListener != null) {
            mOnMerchantSelectListener.onMerchantSelect(merchantCode);
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // Both event keys are handled the same way. The data must be a Pair of name then code,
        // each turned into a String; events with other data are ignored.
        if (event.equals("event_select_merchant_from_more")) {
            if (event.data instanceof Pair) {
                Pair pair = (Pair) event.data;
                String merchantName = pair.first.toString();
                String merchantCode = pair.second.toString();
                titleCommon.setTitleText(merchantName);
                if (mOnMerchantSelectListener != null) {
                    mOnMerchantSelectListener.onMerchantSelect(merchantCode);
                }
            }
        } else if (event.equals("event_select_merchant_more")) {
            if (event.data instanceof Pair) {
                Pair pair = (Pair) event.data;
                String merchantName = pair.first.toString();
                String merchantCode = pair.second.toString();
                titleCommon.setTitleText(merchantName);
                if (mOnMerchantSelectListener != null) {
                    mOnMerchantSelectListener.onMerchantSelect(merchantCode);
                }
            }
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops notifications.
     */
    public void setOnMerchantSelectListener(OnMerchantSelectListener onMerchantSelectListener) {
        mOnMerchantSelectListener = onMerchantSelectListener;
    }

    public interface OnMerchantSelectListener {
        /**
         * @param merchantCode 被选中的商户Code
         */
        void onMerchantSelect(String merchantCode);
    }

    /**
     * Reads the latest operator from the app's database on each call, with no caching here.
     */
    public OperatorInfo queryLatestOperator() {
        return XjlApp.app.mGreenDB.queryLatestOperator();
    }
}
