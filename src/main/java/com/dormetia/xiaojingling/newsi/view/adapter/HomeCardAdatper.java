/*
 * Builds the home screen's list of feature cards for the signed-in operator and draws each card
 * with a nested grid of option icons. The constructor reads the latest operator record and a
 * shared-preference flag once. It then picks string arrays by operator role and gas-station
 * status, filters option names by feature flags, and fills the adapter's data before any binding
 * happens. convert shows each card's title and subtitle and hands its option list to a child
 * HomeOptionsAdatper laid out four per row. getOptionIconId maps each option name to a drawable,
 * and taps on an option are forwarded to the listener set through setHomeOptionListener.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.HomeCardEntity;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * describe：首页列表数据适配器
 */
public class HomeCardAdatper extends BaseQuickAdapter<HomeCardEntity, BaseViewHolder> {

    /**
     * Receiver for option taps. It stays null until setHomeOptionListener is called, and until
     * then taps are ignored by the guard in convert. It is read at click time, so setting it after
     * the cards are bound still takes effect.
     */
    private HomeOptionListener mHomeOptionListener;

    /**
     * All cards are built here, once, so the menu reflects the operator and flags as they were at
     * construction; a later change to role or flags needs a new adapter. The role checks below
     * form an if/else chain: the first matching role wins, and an operator matching none leaves
     * the data empty, so the list shows no cards.
     */
    public HomeCardAdatper() {
        super(R.layout.item_home_card);
        /*--
         * 初始化数据
         */
        OperatorInfo operatorInfo = XjlApp.app.queryLatestOperator();
        // Shared-preference flag read once for all branches; when it is false the merchant loan
        // option is dropped from every merchant card.
        Boolean mIsMerchantLoan = SPUtils.getBoolean("user_merchant_loan_show");
        // Headquarters branch. Each main title yields one card, and the card's options depend on
        // which known title it equals, compared by localized text. A title that matches none still
        // becomes a card, but with an empty option list.
        if (operatorInfo.isHeadquarters()) {
            String[] mMainTitle = UIUtils.getStringArray(R.array.array_home_card_title_headquarters);
            // Gas stations swap in a different title array, the same one every role's gas-station
            // case uses, while the subtitle array below stays the role's own.
            if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                mMainTitle = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            // Subtitles are paired by index with main titles, so this array must have at least as
            // many entries as whichever title array is in use, or the lookup below throws
            // ArrayIndexOutOfBoundsException.
            String[] mSubTitle = UIUtils.getStringArray(R.array.array_home_card_subtitle_headquarters);
            String[] mOptionsTitle;
            // One card per main title, in array order, so the card list is exactly as long as the
            // title array.
            for (int i = 0; i < mMainTitle.length; i++) {
                HomeCardEntity entity = new HomeCardEntity();
                entity.title = mMainTitle[i];
                entity.subtitle = mSubTitle[i];
                // A fresh list per card, so no two cards share option entries.
                ArrayList<HomeOptionsEntity> optionsEntities = new ArrayList<>();
                // Card identity comes from comparing the title text with string resources, so the
                // title arrays and these strings must stay identical in every locale or the card
                // loses its options.
                if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_headquarters);
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_headquarters_oil);
                    }
                    // Each filter copies the current array into a mutable list, drops one name and
                    // turns the list back into an array, so filters compound in order. Example:
                    // options [A, merchant loan, oil engine order, B], with the loan flag off and
                    // a non-gas operator, become [A, oil engine order, B] here and then [A, B]
                    // below.
                    if (!mIsMerchantLoan) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            // List.remove(Object) deletes only the first equal entry, so a name
                            // listed twice in a resource array would survive once.
                            array.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        // toArray with a sized array yields a String[] of the remaining names,
                        // which feeds the next filter or the build loop.
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    // Operators that are not of gas type lose the oil engine order option.
                    if (!operatorInfo.isGasType()) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }

                    // Options keep the array order, which is the order the grid shows them in.
                    for (int ii = 0; ii < mOptionsTitle.length; ii++) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = mOptionsTitle[ii];
                        // Icon lookup uses the same display text; a name with no mapping gets 0.
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    }else {
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_headquarters);
                    }
                    for (int ii = 0; ii < mOptionsTitle.length; ii++) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = mOptionsTitle[ii];
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_sell_headquarters);
                    for (int ii = 0; ii < mOptionsTitle.length; ii++) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = mOptionsTitle[ii];
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_energize_headquarters);
                    for (int ii = 0; ii < mOptionsTitle.length; ii++) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = mOptionsTitle[ii];
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                }

                // The card is added even when its option list is empty.
                entity.mOptionsEntities = optionsEntities;
                // Items go straight into the adapter's backing list. Since this runs in the
                // constructor, before the adapter is attached, no change notification is issued.
                getData().add(entity);
            }
        } else if (operatorInfo.isHeadquartersEmployee()) {
            String[] mMainTitle = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_employee);
            if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                mMainTitle = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            String[] mSubTitle = UIUtils.getStringArray(R.array.array_home_card_subtitle_headquarters_employee);
            String[] mOptionsTitle;
            for (int i = 0; i < mMainTitle.length; i++) {
                HomeCardEntity entity = new HomeCardEntity();
                entity.title = mMainTitle[i];
                entity.subtitle = mSubTitle[i];
                ArrayList<HomeOptionsEntity> optionsEntities = new ArrayList<>();
                if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    // Unlike the headquarters branch, no oil-specific merchant array is chosen
                    // here, even for gas stations.
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_headquarters_employee);
                    if (!mIsMerchantLoan) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    if (!operatorInfo.isGasType()) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }

                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    }else {
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_headquarters_employee);
                    }
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_sell_headquarters);
                    // When the operator's enableSecondaryCard field is false, the secondary card
                    // option is removed from the sales card.
                    if (!operatorInfo.enableSecondaryCard) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.home_secondary_card))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_energize_headquarters_employee);
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                }

                entity.mOptionsEntities = optionsEntities;
                getData().add(entity);
            }
        } else if (operatorInfo.isStore()) {
            String mMainTitle[] = UIUtils.getStringArray(R.array.array_home_card_title_store);
            if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                mMainTitle = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            // Store subtitles are shared by the store, store manager and store employee branches,
            // so they must cover both the store titles and the gas-station titles.
            String mSubTitle[] = UIUtils.getStringArray(R.array.array_home_card_subtitle_store);
            String mOptionsTitle[];
            for (int i = 0; i < mMainTitle.length; i++) {
                HomeCardEntity entity = new HomeCardEntity();
                entity.title = mMainTitle[i];
                entity.subtitle = mSubTitle[i];
                ArrayList<HomeOptionsEntity> optionsEntities = new ArrayList<>();
                if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_store);
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_store_oil);
                    }
                    if (!mIsMerchantLoan) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    if (!operatorInfo.isGasType()) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }

                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    } else {
                        // Outside gas stations, the store card depends on whether scan-code
                        // ordering is on: with it the full store array is used, without it the
                        // no-scan array.
                        if (operatorInfo.isScanCodeOrder()) {
                            mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_store);
                        } else {
                            mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_store_no_scan);
                        }
                    }
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_sell_store);
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_energize_store);
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                }

                entity.mOptionsEntities = optionsEntities;
                getData().add(entity);
            }
        } else if (operatorInfo.isStoreManager()) {
            String mMainTitle[] = UIUtils.getStringArray(R.array.array_home_card_title_store);
            if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                mMainTitle = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            String mSubTitle[] = UIUtils.getStringArray(R.array.array_home_card_subtitle_store);
            String mOptionsTitle[];
            for (int i = 0; i < mMainTitle.length; i++) {
                HomeCardEntity entity = new HomeCardEntity();
                entity.title = mMainTitle[i];
                entity.subtitle = mSubTitle[i];
                ArrayList<HomeOptionsEntity> optionsEntities = new ArrayList<>();
                if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_store_manager);
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_store_manager_oil);
                    }
                    if (!mIsMerchantLoan) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    // A second operator lookup, through the database helper, supplies the isAB
                    // value.
                    OperatorInfo op = XjlApp.app.mGreenDB.queryLatestOperator();
                    // Only the exact text "1" triggers removal; null, empty or any other value
                    // keeps the data report option.
                    if(!TextUtils.isEmpty(op.isAB) && "1".equals(op.isAB)) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if(array.contains(XjlApp.app.getString(R.string.home_data_report))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    // The gas-type filter runs last, after the loan and isAB filters.
                    if (!operatorInfo.isGasType()) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }

                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {
                    // The store manager's store card always uses the full store array, with no
                    // gas-station or scan check.
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_store);
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_sell_store);
                    if (!operatorInfo.enableSecondaryCard) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.home_secondary_card))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_energize_store_manager);
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                }

                entity.mOptionsEntities = optionsEntities;
                getData().add(entity);
            }
        } else if (operatorInfo.isStoreEmployee()) {
            String mMainTitle[] = UIUtils.getStringArray(R.array.array_home_card_title_store);
            if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                mMainTitle = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            String mSubTitle[] = UIUtils.getStringArray(R.array.array_home_card_subtitle_store);
            String mOptionsTitle[];
            for (int i = 0; i < mMainTitle.length; i++) {
                HomeCardEntity entity = new HomeCardEntity();
                entity.title = mMainTitle[i];
                entity.subtitle = mSubTitle[i];
                ArrayList<HomeOptionsEntity> optionsEntities = new ArrayList<>();
                if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_employee);
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_merchant_employee_oil);
                    }
                    // When enableOrderCenter is false, the order center option is dropped.
                    if (!operatorInfo.enableOrderCenter) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.home_order_center))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.home_order_center));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    // When enableDataBoard is false, the data report option is dropped. The isAB
                    // check below may look for the same name again, which then has no effect when
                    // the name appeared once.
                    if (!operatorInfo.enableDataBoard) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.home_data_report))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    if (!mIsMerchantLoan) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    // The same isAB lookup and rule as in the store manager branch.
                    OperatorInfo op = XjlApp.app.mGreenDB.queryLatestOperator();
                    if(!TextUtils.isEmpty(op.isAB) && "1".equals(op.isAB)) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if(array.contains(XjlApp.app.getString(R.string.home_data_report))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    if (!operatorInfo.isGasType()) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }

                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {
                    // Gas stations again get the online mall array; other store employees get the
                    // full store array, with no scan-code check.
                    if (operatorInfo.iSGasStation()) {//加油站添加在线商城的东西
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    } else {
                        mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_store_store);
                    }
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {
                    // Employee sales array, with the same secondary card filter as the manager's.
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_sell_employee);
                    if (!operatorInfo.enableSecondaryCard) {
                        List<String> array = new ArrayList<>(Arrays.asList(mOptionsTitle));
                        if (array.contains(XjlApp.app.getString(R.string.home_secondary_card))) {
                            array.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
                        }
                        mOptionsTitle = array.toArray(new String[array.size()]);
                    }
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                } else if (mMainTitle[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {
                    // Store employees share the store manager's energize array.
                    mOptionsTitle = UIUtils.getStringArray(R.array.array_home_card_energize_store_manager);
                    for (String option : mOptionsTitle) {
                        HomeOptionsEntity optionsEntity = new HomeOptionsEntity();
                        optionsEntity.name = option;
                        optionsEntity.resId = getOptionIconId(optionsEntity.name);
                        optionsEntities.add(optionsEntity);
                    }
                }

                entity.mOptionsEntities = optionsEntities;
                getData().add(entity);
            }
        }
    }

    /**
     * Called for each card as it is bound, including recycled rows, so everything set on the
     * nested list here must be set again every time.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeCardEntity item) {
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_subtitle, item.subtitle);

        // Each card row hosts its own nested RecyclerView for the option grid.
        RecyclerView mRecyclerView = holder.getView(R.id.rv_item);
        // Four columns, so a card with 6 options shows two rows: 4, then 2. A new layout manager
        // is created on every bind.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so that drags scroll the outer home list rather than the grid.
        mRecyclerView.setNestedScrollingEnabled(false);

        HomeOptionsAdatper adatper;
        // A recycled row already carries a HomeOptionsAdatper from its earlier bind, and reusing
        // it avoids building a new one each time. The cast assumes nothing else ever sets an
        // adapter on this view.
        if (mRecyclerView.getAdapter() == null) {
            adatper = new HomeOptionsAdatper();
        } else {
            adatper = (HomeOptionsAdatper) mRecyclerView.getAdapter();
        }

        mRecyclerView.setAdapter(adatper);
        // setList replaces the child adapter's items with this card's options, discarding those of
        // the card the row showed before.
        adatper.setList(item.mOptionsEntities);
        // The click listener is reinstalled on every bind. It reads the child adapter's data at
        // click time, so the position indexes the options of the card currently shown.
        adatper.setOnItemClickListener((adapter, view, position) -> {
            // Taps are dropped while no listener is set or the grid has no options.
            if (this.mHomeOptionListener != null && !adatper.getData().isEmpty()) {
                this.mHomeOptionListener.onHomeOptionClick(adatper.getData().get(position));
            }
        });
    }

    /**
     * 获得option的Icon，不包含与标题的识别
     */
    private int getOptionIconId(String name) {
        // 0 is returned when the name matches no known option, so the caller gets no drawable id.
        int resId = 0;

        // Names are compared against localized string resources, so an option's icon follows its
        // display text. The first comparison calls equals on name; the rest call it on the
        // resource string.
        if (name.equals(UIUtils.getString(R.string.home_order_center))) {
            resId = R.drawable.ic_home_order;
        } else if (UIUtils.getString(R.string.home_data_report).equals(name)) {
            resId = R.drawable.ic_home_data_report;
        } else if (UIUtils.getString(R.string.home_value_report).equals(name)) {
            resId = R.drawable.ic_home_value;
        } else if (UIUtils.getString(R.string.home_account_check).equals(name)) {
            resId = R.drawable.ic_home_transfer_into_account;
        } else if (UIUtils.getString(R.string.home_shift).equals(name) || UIUtils.getString(R.string.home_employee_manage).equals(name)) {
            resId = R.drawable.ic_home_shift_over;
        } else if (UIUtils.getString(R.string.home_pay_code_manage).equals(name)) {
            resId = R.drawable.ic_home_poscode;
        } else if (UIUtils.getString(R.string.home_store_device).equals(name)) {
            resId = R.drawable.ic_home_tools;
        } else if (UIUtils.getString(R.string.home_member_manage).equals(name)) {
            resId = R.drawable.ic_home_vip;
        } else if (UIUtils.getString(R.string.home_card_manage).equals(name)) {
            resId = R.drawable.ic_home_timecoupon;
        } else if (UIUtils.getString(R.string.home_take_out).equals(name)) {
            resId = R.drawable.ic_home_takeout;
        } else if (UIUtils.getString(R.string.home_scan_food).equals(name)) {
            resId = R.drawable.ic_home_scanmenu;
        } else if (UIUtils.getString(R.string.home_digital_academy).equals(name)) {
            resId = R.drawable.ic_home_school;
        } else if (UIUtils.getString(R.string.home_tendency_loan).equals(name)) {
            resId = R.drawable.ic_home_banks;
        } else if (UIUtils.getString(R.string.home_sell_report).equals(name)) {
            resId = R.drawable.ic_home_sell_report;
        } else if (UIUtils.getString(R.string.home_oil_manage).equals(name)) {
            resId = R.drawable.ic_home_oil_manager;
        } else if (UIUtils.getString(R.string.home_license_pay).equals(name)) {
            resId = R.drawable.ic_home_license_pay;
        } else if (UIUtils.getString(R.string.home_online_mall).equals(name)) {
            resId = R.drawable.ic_home_online_mall;
        } else if (UIUtils.getString(R.string.merchant_loan).equals(name)) {
            resId = R.drawable.icon_merchant_loan;
        } else if (UIUtils.getString(R.string.activity_manage).equals(name)) {
            resId = R.drawable.icon_activity_manage;
        } else if (UIUtils.getString(R.string.oil_engine_order).equals(name)) {
            resId = R.drawable.icon_home_oil_engine;
        } else if (UIUtils.getString(R.string.home_secondary_card).equals(name)) {
            resId = R.drawable.icon_secondary_card;
        } else if (UIUtils.getString(R.string.home_marketing_activities).equals(name)) {
            resId = R.drawable.icon_home_marketing_activity;
        } else if (UIUtils.getString(R.string.merchant_alipays_touch).equals(name)) {
            resId = R.drawable.icon_home_alipay;
        }

        // The result is stored into HomeOptionsEntity.resId by every option loop in the
        // constructor.
        return resId;
    }

    /**
     * May be called before or after binding, since convert's click lambda reads the field when a
     * tap happens.
     */
    public void setHomeOptionListener(HomeOptionListener listener) {
        this.mHomeOptionListener = listener;
    }

    /**
     * Callback contract for the host screen. It receives the tapped option entity, which carries
     * the name and resId set in the constructor.
     */
    public interface HomeOptionListener {
        void onHomeOptionClick(HomeOptionsEntity homeOptionsEntity);
    }

}
