/*
 * Builds the home screen's list of option cards, filtered by the current operator's role and
 * flags, and draws each card with a nested four-column grid of options. The constructor reads the
 * latest operator once and picks one role branch. For every card title in that role's string
 * array, it runs the matching option array through one of the private is... helpers and turns each
 * surviving name into a HomeOptionsEntity whose icon comes from getOptionIconId. All filtering
 * happens once, in the constructor. convert then binds each card, reusing the row's inner
 * HomeNewOptionsAdapter, and forwards option taps to whatever HomeOptionListener has been set.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;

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
 * Each item is one HomeCardEntity holding a title, a subtitle and its option list; the row layout
 * is item_new_home_card, whose tv_title, tv_subtitle and rv_item views convert fills.
 */
public class NewHomeCardAdapter extends BaseQuickAdapter<HomeCardEntity, BaseViewHolder> {

    /**
     * Callback for option taps. It is null until setHomeOptionListener is called, and while it is
     * null every tap is ignored. It is read when a tap happens, not when a row is bound.
     */
    private HomeOptionListener mHomeOptionListener;
    /**
     * Fills the card list for the current operator. Role checks run in a fixed order and only the
     * first true one is used, so an operator whose isHeadquarters is true never reaches the
     * employee or store branches; if none is true the adapter stays empty. A branch reads its
     * title and subtitle arrays by the same index, so each subtitle array must be at least as long
     * as its title array or the loop throws ArrayIndexOutOfBoundsException.
     */
    public NewHomeCardAdapter(){
        super(R.layout.item_new_home_card);

        // The operator is used without a null check, so the constructor needs a stored operator; a
        // null result throws NullPointerException at the first role check.
        OperatorInfo operatorInfo = XjlApp.app.queryLatestOperator();
        Boolean isMerchantOpenLoan = SPUtils.getBoolean("user_merchant_loan_show");

        /**
         * 判断总部的权限展示
         */
        if( operatorInfo.isHeadquarters()){

            // Headquarters branch: each recognised section title is run through a headquarters
            // filter. A card whose filtered array is empty is skipped by continue and never
            // reaches getData(). A title matching none of the four sections is still added, with
            // an empty option list that convert hides.
            String[] cardTitle = UIUtils.getStringArray(R.array.array_home_card_headquarters);
            String[] cardSubTitle = UIUtils.getStringArray(R.array.array_home_card_subtitle_headquarters);

            ArrayList<HomeCardEntity> mHomeCardBeans = new ArrayList<>();


            // Cards are added in the order of the title array, so the resource order decides the
            // order on screen.
            for (int i = 0; i < cardTitle.length; i++) {

                HomeCardEntity cardBean = new HomeCardEntity();
                cardBean.title = cardTitle[i];
                cardBean.subtitle = cardSubTitle[i];

                ArrayList<HomeOptionsEntity> mOptionsEntities = new ArrayList<>();

                // Section titles are matched by string equality against localized strings, so the
                // title arrays and these title strings must agree or no section matches. Example:
                // with titles {transaction, marketing} and a transaction filter that removes every
                // entry, only the marketing card is added.
                if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_transaction))){
                    //判断权限展示
                    String[] mHomeCardContent = isHeadquartersPermission(getMerchantArray(), operatorInfo);

                    // Each surviving name becomes one option; its icon is looked up by that same
                    // localized name, and a name with no known icon gets 0.
                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {

                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    // This check runs after the loop, so when the filter returns nothing the card
                    // and its empty list are dropped rather than shown.
                    if(mHomeCardContent.length == 0 ){
                        continue;
                    }

                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_marketing))){

                    // isHeadquartersMarketing returns its input as given, so headquarters sees
                    // every marketing entry.
                    String[] mHomeCardContent = isHeadquartersMarketing(UIUtils.getStringArray(R.array.array_home_card_marketing), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_goods))){

                    // Goods entries lose oil management when iSGasStation is false.
                    String[] mHomeCardContent = isHeadquartersGoods(UIUtils.getStringArray(R.array.array_home_card_goods), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_other))){

                    // isHeadquartersOther also passes the array through unchanged.
                    String[] mHomeCardContent = isHeadquartersOther(UIUtils.getStringArray(R.array.array_home_card_other), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }

                // Items go straight into the backing list from getData() with no notify call;
                // nothing can be bound before the constructor returns, so they are in place for
                // the first bind.
                cardBean.mOptionsEntities = mOptionsEntities;
                getData().add(cardBean);
            }
        }else if(operatorInfo.isHeadquartersEmployee()){
            // Headquarters-employee branch: the same card-building steps as above, with employee
            // filters for the transaction, marketing and goods sections.
            String[] cardTitle = UIUtils.getStringArray(R.array.array_home_card_headquarters_employee);
            String[] cardSubTitle = UIUtils.getStringArray(R.array.array_home_card_subtitle_headquarters_employee);

            for (int i = 0; i < cardTitle.length; i++) {

                HomeCardEntity cardBean = new HomeCardEntity();
                cardBean.title = cardTitle[i];
                cardBean.subtitle = cardSubTitle[i];

                ArrayList<HomeOptionsEntity> mOptionsEntities = new ArrayList<>();

                if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_transaction))){
                    //判断权限展示
                    String[] mHomeCardContent = isHeadquartersEmployee(getMerchantArray(), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {

                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0 ){
                        continue;
                    }

                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_marketing))){

                    // Headquarters employees lose only the secondary card entry from marketing,
                    // and only when enableSecondaryCard is false.
                    String[] mHomeCardContent = isHeadquartersEmployeeMarketing(UIUtils.getStringArray(R.array.array_home_card_marketing), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_goods))){

                    String[] mHomeCardContent = isHeadquartersEmployeeGoods(UIUtils.getStringArray(R.array.array_home_card_goods), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_other))){

                    // The other section is not filtered for this role, so every entry in
                    // array_home_card_other is shown.
                    String[] mHomeCardContent = UIUtils.getStringArray(R.array.array_home_card_other);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }

                cardBean.mOptionsEntities = mOptionsEntities;
                getData().add(cardBean);
            }

        }else if(operatorInfo.isStore()){

            // Store branch: uses store filters for transaction, marketing and goods, and the
            // unfiltered other array. Unlike the other branches, it also checks the list size
            // before adding, so a card whose title matches no section is left out too.
            String[] cardTitle = UIUtils.getStringArray(R.array.array_home_card_store);
            String[] cardSubTitle = UIUtils.getStringArray(R.array.array_home_card_subtitle_store);

            ArrayList<HomeCardEntity> mHomeCardBeans = new ArrayList<>();

            for (int i = 0; i < cardTitle.length; i++) {

                HomeCardEntity cardBean = new HomeCardEntity();
                cardBean.title = cardTitle[i];
                cardBean.subtitle = cardSubTitle[i];

                ArrayList<HomeOptionsEntity> mOptionsEntities = new ArrayList<>();

                // getMerchantArray picks the transaction array from its own query of the latest
                // operator; when that operator is a store it returns array_home_card_transaction2.
                if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_transaction))){
                    //判断权限展示
                    String[] mHomeCardContent = isStoreTransaction(getMerchantArray(), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {

                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0 ){
                        continue;
                    }

                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_marketing))){

                    // For a non-gas-station store, isStoreMarketing can drop scan food and gift
                    // card; a gas station keeps the whole array.
                    String[] mHomeCardContent = isStoreMarketing(UIUtils.getStringArray(R.array.array_home_card_marketing), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_goods))){

                    String[] mHomeCardContent = isStoreGoods(UIUtils.getStringArray(R.array.array_home_card_goods), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_other))){

                    String[] mHomeCardContent = UIUtils.getStringArray(R.array.array_home_card_other);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }

                // Example: a title outside the four sections leaves mOptionsEntities at size 0, so
                // the card is skipped here instead of appearing with a hidden grid.
                if(mOptionsEntities.size() != 0 ){
                    cardBean.mOptionsEntities = mOptionsEntities;
                    getData().add(cardBean);
                }
            }


        }else if(operatorInfo.isStoreManager()){

            // Store-manager branch: it uses its own title array but the store subtitles, so
            // array_home_card_subtitle_store must have at least as many entries as
            // array_home_card_store_manager.
            String[] cardTitle = UIUtils.getStringArray(R.array.array_home_card_store_manager);
            String[] cardSubTitle = UIUtils.getStringArray(R.array.array_home_card_subtitle_store);

            for (int i = 0; i < cardTitle.length; i++) {

                HomeCardEntity cardBean = new HomeCardEntity();
                cardBean.title = cardTitle[i];
                cardBean.subtitle = cardSubTitle[i];

                ArrayList<HomeOptionsEntity> mOptionsEntities = new ArrayList<>();

                if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_transaction))){
                    //判断权限展示
                    String[] mHomeCardContent = isStoreManagerTransaction(getMerchantArray(), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {

                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0 ){
                        continue;
                    }

                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_marketing))){

                    // The manager marketing filter has the most conditions of all the filters:
                    // depending on operator flags it can drop the gift card, data report,
                    // secondary card and time card entries.
                    String[] mHomeCardContent = isStoreManagerMarketing(UIUtils.getStringArray(R.array.array_home_card_marketing), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_goods))){

                    // Oil management survives for a manager only when both iSGasStation and
                    // enableOilManage are true.
                    String[] mHomeCardContent = isStoreManagerGoods(UIUtils.getStringArray(R.array.array_home_card_goods), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_other))){

                    String[] mHomeCardContent = UIUtils.getStringArray(R.array.array_home_card_other);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }

                cardBean.mOptionsEntities = mOptionsEntities;
                getData().add(cardBean);
            }

        }else if(operatorInfo.isStoreEmployee()){

            // Store-employee branch: same shape as the manager branch but with employee filters,
            // including isStoreEmployeeOther for the other section; it also shares the store
            // subtitle array.
            String[] cardTitle = UIUtils.getStringArray(R.array.array_home_card_store_employee);
            String[] cardSubTitle = UIUtils.getStringArray(R.array.array_home_card_subtitle_store);

            for (int i = 0; i < cardTitle.length; i++) {

                HomeCardEntity cardBean = new HomeCardEntity();
                cardBean.title = cardTitle[i];
                cardBean.subtitle = cardSubTitle[i];

                ArrayList<HomeOptionsEntity> mOptionsEntities = new ArrayList<>();

                if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_transaction))){
                    //判断权限展示
                    String[] mHomeCardContent = isStoreEmployeeTransaction(getMerchantArray(), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {

                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0 ){
                        continue;
                    }

                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_marketing))){

                    String[] mHomeCardContent = isStoreEmployeeMarketing(UIUtils.getStringArray(R.array.array_home_card_marketing), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_goods))){

                    String[] mHomeCardContent = isStoreEmployeeGoods(UIUtils.getStringArray(R.array.array_home_card_goods), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }else if(cardTitle[i].equals(UIUtils.getString(R.string.home_card_title_other))){

                    // isStoreEmployeeOther returns its input unchanged, so every other entry is
                    // shown.
                    String[] mHomeCardContent = isStoreEmployeeOther(UIUtils.getStringArray(R.array.array_home_card_other), operatorInfo);

                    for (int ii = 0; ii <  mHomeCardContent.length; ii++) {
                        HomeOptionsEntity optionsBean = new HomeOptionsEntity();
                        optionsBean.name = mHomeCardContent[ii];
                        optionsBean.resId = getOptionIconId(optionsBean.name);
                        mOptionsEntities.add(optionsBean);
                    }

                    if(mHomeCardContent.length == 0){
                        continue;
                    }
                }

                cardBean.mOptionsEntities = mOptionsEntities;
                getData().add(cardBean);
            }

        }

    }

    /**
     * Chooses the transaction option array by role. It queries the latest operator itself through
     * mGreenDB rather than taking the constructor's operator.
     */
    private String[] getMerchantArray(){
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        // Only an operator that exists and is neither headquarters nor a store gets
        // array_home_card_transaction. Headquarters employees, store managers and store employees
        // land here when their isHeadquarters and isStore are false.
        if(operatorInfo != null && !operatorInfo.isHeadquarters() && !operatorInfo.isStore()){

            return UIUtils.getStringArray(R.array.array_home_card_transaction);
        }

        // Headquarters, stores and a null query result all fall through to
        // array_home_card_transaction2.
        return UIUtils.getStringArray(R.array.array_home_card_transaction2);
    }


    /**
     * Binds one card: sets the texts, configures the nested grid and loads the card's options.
     * Rows are recycled, so every property is set on each bind and a reused view never keeps the
     * state of an earlier card.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeCardEntity item) {

        // The texts come straight from the entity; the subtitle was taken from the parallel
        // subtitle array in the constructor.
        helper.setText(R.id.tv_title,item.title)
                .setText(R.id.tv_subtitle,item.subtitle);

        RecyclerView rvContent = helper.getView(R.id.rv_item);
        // Four columns per row; for example, nine options lay out as rows of 4, 4 and 1. A new
        // layout manager is created on every bind.
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Fixed size tells RecyclerView that changes in the adapter's contents do not change the
        // inner grid's own size. Turning off nested scrolling keeps the inner grid out of the
        // outer list's nested scroll.
        rvContent.setHasFixedSize(true);
        rvContent.setNestedScrollingEnabled(false);


        HomeNewOptionsAdapter optionAdapter;
        // A recycled row still holds the HomeNewOptionsAdapter from its previous bind, so that
        // adapter is reused; the cast relies on rv_item only ever getting a HomeNewOptionsAdapter.
        if (rvContent.getAdapter() == null) {
            optionAdapter = new HomeNewOptionsAdapter();
        } else {
            optionAdapter = (HomeNewOptionsAdapter) rvContent.getAdapter();
        }

        rvContent.setAdapter(optionAdapter);
        // setList replaces the inner adapter's data with this card's list, so options from the
        // card the row showed before do not linger.
        optionAdapter.setList(item.mOptionsEntities);

        // An empty list hides the grid with GONE so it takes no space; the else branch must
        // restore VISIBLE because a recycled row may have been hidden for an earlier card.
        if(item.mOptionsEntities.size() == 0 ){
            rvContent.setVisibility(View.GONE);
        } else {
            rvContent.setVisibility(View.VISIBLE);
        }


        // The click listener is replaced on each bind, and the lambda captures this bind's
        // optionAdapter, so taps resolve against the card the row currently shows.
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mHomeOptionListener is read at tap time, so a listener set after binding still
            // receives taps; the empty check avoids indexing into an empty list.
            if (mHomeOptionListener != null && !optionAdapter.getData().isEmpty()) {
                // The option passed on is the HomeOptionsEntity at the tapped position, carrying
                // its name and icon id.
                mHomeOptionListener.onHomeOptionClick(optionAdapter.getData().get(position));
            }
        });

    }


    /**
     * Maps an option name to its drawable by comparing it with localized strings in a fixed order;
     * the first equal string wins. Several names share one drawable: activity_manage and
     * home_goods_event_registration both give icon_home_new_singn_up. The name is only ever the
     * argument of equals, so a null name simply matches nothing.
     */
    private int getOptionIconId(String name){
        if(UIUtils.getString(R.string.home_data_report).equals(name)){
            return R.drawable.icon_home_new_data;
        }else if(UIUtils.getString(R.string.home_shift).equals(name)){
            return R.drawable.icon_home_new_shift;
        }else if(UIUtils.getString(R.string.home_member_manage).equals(name)){
            return R.drawable.icon_new_home_member;
        }else if(UIUtils.getString(R.string.home_card_manage).equals(name)){
            return R.drawable.icon_new_home_order_card;
        }else if(UIUtils.getString(R.string.home_scan_food).equals(name)){
            return R.drawable.ic_home_scanmenu;
        } else if(UIUtils.getString(R.string.home_oil_manage).equals(name)){
            return R.drawable.icon_new_home_oil;
        }else if(UIUtils.getString(R.string.home_online_mall).equals(name)){
            return R.drawable.icon_new_home_mall;
        }else if(UIUtils.getString(R.string.activity_manage).equals(name)){
            return R.drawable.icon_home_new_singn_up;
        }else if(UIUtils.getString(R.string.oil_engine_order).equals(name)){
            return R.drawable.icon_home_new_oil_order;
        }else if(UIUtils.getString(R.string.home_secondary_card).equals(name)){
            return R.drawable.icon_home_new_card;
        }else if(UIUtils.getString(R.string.home_marketing_activities).equals(name)){
            return R.drawable.icon_home_new_marketing;
        }else if(UIUtils.getString(R.string.home_transaction_collection).equals(name)){
            return R.drawable.icon_new_home_collect;
        }else if(UIUtils.getString(R.string.home_transaction_write_off).equals(name)){
            return R.drawable.icon_home_new_write_off;
        }else if(UIUtils.getString(R.string.home_marketing_management).equals(name)){
            // home_marketing_management shares icon_home_new_marketing with
            // home_marketing_activities above.
            return R.drawable.icon_home_new_marketing;
        }else if(UIUtils.getString(R.string.home_marketing_gift_card).equals(name)){
            return R.drawable.icon_home_new_gift_card;
        }else if(UIUtils.getString(R.string.home_goods_event_registration).equals(name)){
            return R.drawable.icon_home_new_singn_up;
        }else if(UIUtils.getString(R.string.home_transaction_order).equals(name)){
            return R.drawable.icon_new_home_order;
        }else if(UIUtils.getString(R.string.home_goods_online_shop).equals(name)){
            return R.drawable.icon_new_home_online_shop;
        }else if(UIUtils.getString(R.string.merchant_alipays_touch).equals(name)){
            return R.drawable.icon_home_alipay;
        }else{
            // 0 is returned for a name that matches none of the strings above, and the constructor
            // stores that value in resId as it is.
            return 0;
        }

    }

    /**
     * 总部的货品权限
     * @param cardTransaction
     * @return
     */
    private String[] isHeadquartersGoods(String[] cardTransaction, OperatorInfo operatorInfo){

        // Oil management is removed unless iSGasStation is true; for a gas station the array is
        // returned unchanged.
        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            // Arrays.asList gives a fixed-size view whose remove throws
            // UnsupportedOperationException, so it is copied into an ArrayList first; the caller's
            // array itself is never modified.
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                // remove(Object) drops only the first equal entry, so a name duplicated in the
                // resource array would leave one copy. The app's getString and its resources'
                // getString return the same string, so the contains test and the remove look up
                // the same value.
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            // toArray with an array of exactly the list's size fills and returns that same array,
            // so the cast to String[] holds.
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        return cardTransaction;
    }


    /**
     * 总部的营销权限
     * @param cardTransaction
     * @return
     */
    private String[] isHeadquartersMarketing(String[] cardTransaction, OperatorInfo operatorInfo){

        // Returns the array it was given; operatorInfo is not read.
        return cardTransaction;
    }

    /**
     * 总部的其他
     * @param cardTransaction
     * @return
     */
    private String[] isHeadquartersOther(String[] cardTransaction, OperatorInfo operatorInfo){

        // Returns its input unchanged, so the headquarters other card shows every configured
        // entry.
        return cardTransaction;
    }

    /**
     * 总部的交易权限
     * @param cardTransaction
     * @return
     */
    private String[] isHeadquartersPermission(String[] cardTransaction, OperatorInfo operatorInfo){

            // Removes four entries with no condition on the operator, so headquarters never sees
            // collection, write-off, the oil order engine entry or change shifts. Example: {order,
            // collection, change shifts} becomes {order}.
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_collection))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_collection));
            }
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_write_off))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_write_off));
            }
                if(list.contains(XjlApp.app.getString(R.string.home_transaction_oil_order_engine))){
                    list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_oil_order_engine));
                }
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_change_shifts))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_change_shifts));
            }
            // The new array replaces the parameter and is returned. An input holding only these
            // four entries gives an empty array, which makes the constructor skip the transaction
            // card.
            cardTransaction = (String[]) list.toArray(new String[list.size()]);

        return cardTransaction;
    }


    /**
     * Filters the transaction entries for a headquarters employee. oil_engine_order stays only
     * when both iSGasStation and isGasType are true, since either one being false removes it.
     * After that, collection, write-off and change shifts are removed for every such employee.
     */
    private String[] isHeadquartersEmployee(String[] cardTransaction, OperatorInfo operatorInfo){

        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        // This second check works on the already filtered array; if the first check removed the
        // entry, contains is false and the list is left as it is.
        if(!operatorInfo.isGasType()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }


            // This step runs after the two oil checks whatever the operator's flags, so these
            // three entries never reach a headquarters employee.
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_collection))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_collection));
            }
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_write_off))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_write_off));
            }
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_change_shifts))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_change_shifts));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);


        return cardTransaction;
    }


    /**
     * 总部普通员工的营销权限
     * @param cardTransaction
     * @return
     */
    private String[] isHeadquartersEmployeeMarketing(String[] cardTransaction, OperatorInfo operatorInfo){
        //是否启用二次卡
        if(!operatorInfo.enableSecondaryCard){
            // The secondary card entry is removed when enableSecondaryCard is false; all other
            // marketing entries are kept.
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_secondary_card))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }
        return cardTransaction;
    }


    /**
     * 总部普通员工的货品权限
     * @param cardTransaction
     * @return
     */
    private String[] isHeadquartersEmployeeGoods(String[] cardTransaction, OperatorInfo operatorInfo){

        // Oil management stays only when the operator is a gas station and enableOilManage is
        // true; either check alone can remove it.
        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }


        if(!operatorInfo.enableOilManage){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        return cardTransaction;
    }

    /**
     * 门店的交易权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreTransaction(String[] cardTransaction, OperatorInfo operatorInfo){

        // Same two-step rule as for the headquarters employee: oil_engine_order needs both
        // iSGasStation and isGasType to stay. No other transaction entry is removed for a store.
        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.isGasType()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        return cardTransaction;
    }


    /**
     * 门店的营销权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreMarketing(String[] cardTransaction, OperatorInfo operatorInfo){

        // Both removals apply only to an operator that is not a gas station; for a gas station the
        // marketing array is returned whole.
        if(!operatorInfo.iSGasStation()){
            // Scan food is removed when isScanCodeOrder is false.
            if(!operatorInfo.isScanCodeOrder()){
                List asList = Arrays.asList(cardTransaction);
                List list = new ArrayList(asList);
                if(list.contains(XjlApp.app.getString(R.string.home_scan_food))){
                    list.remove(XjlApp.app.getResources().getString(R.string.home_scan_food));
                }
                cardTransaction = (String[]) list.toArray(new String[list.size()]);
            }
        }

        if(!operatorInfo.iSGasStation()){
            // Gift card is removed when iSMarketing is false. Example: a non-gas-station store
            // with both flags false loses both scan food and gift card.
            if(!operatorInfo.iSMarketing()){
                List asList = Arrays.asList(cardTransaction);
                List list = new ArrayList(asList);
                if(list.contains(XjlApp.app.getString(R.string.home_marketing_gift_card))){
                    list.remove(XjlApp.app.getResources().getString(R.string.home_marketing_gift_card));
                }
                cardTransaction = (String[]) list.toArray(new String[list.size()]);
            }
        }

        return cardTransaction;
    }


    /**
     * 门店的货品权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreGoods(String[] cardTransaction, OperatorInfo operatorInfo){

        // Only the gas station check applies here, so a store's oil management entry does not
        // depend on enableOilManage.
        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        return cardTransaction;
    }


    /**
     * 门店管理者的各权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreManagerTransaction(String[] cardTransaction, OperatorInfo operatorInfo){

        // Same oil order rule as for a store, plus the order entry is removed when
        // enableOrderCenter is false.
        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.isGasType()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.enableOrderCenter){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }


        return cardTransaction;
    }


    /**
     * 门店管理者的各权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreManagerMarketing(String[] cardTransaction, OperatorInfo operatorInfo){

        // Gift card is dropped here for a non-gas-station operator without iSMarketing, and again
        // further down when enableGiftCard is false; either condition is enough to remove it.
        if(!operatorInfo.iSGasStation() && !operatorInfo.iSMarketing()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_marketing_gift_card))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_marketing_gift_card));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        //关闭报表中心
        if(!operatorInfo.enableDataBoard){
            // The data report entry is removed when enableDataBoard is false or, in the next step,
            // when isAB is "1"; once it has been removed, the later contains test finds nothing.
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_data_report))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        // isAB is read from a fresh query of the latest operator rather than from operatorInfo,
        // and that result is used without a null check.
        OperatorInfo command = XjlApp.app.mGreenDB.queryLatestOperator();
        if(!TextUtils.isEmpty(command.isAB) && "1".equals(command.isAB)){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_data_report))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        // Secondary card and time card follow enableSecondaryCard and enableCardManage, in the
        // same way as for a store employee.
        if(!operatorInfo.enableSecondaryCard){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_secondary_card))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.enableCardManage){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_marketing_time_card))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_marketing_time_card));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

            // Example: with iSMarketing true but enableGiftCard false, the first gift card check
            // keeps the entry and this one removes it.
            if(!operatorInfo.enableGiftCard){
                List asList = Arrays.asList(cardTransaction);
                List list = new ArrayList(asList);
                if(list.contains(XjlApp.app.getString(R.string.home_marketing_gift_card))){
                    list.remove(XjlApp.app.getResources().getString(R.string.home_marketing_gift_card));
                }
                cardTransaction = (String[]) list.toArray(new String[list.size()]);
            }



        return cardTransaction;
    }

    /**
     * 门店管理者的各权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreManagerGoods(String[] cardTransaction, OperatorInfo operatorInfo){

        // Oil management needs both iSGasStation and enableOilManage, as in the headquarters
        // employee goods filter.
        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }


        if(!operatorInfo.enableOilManage){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }
        return cardTransaction;
    }


    /**
     * 门店普通员工的各权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreEmployeeTransaction(String[] cardTransaction, OperatorInfo operatorInfo){

        // The order entry is removed when enableOrderCenter is false. Here oil_engine_order
        // depends only on isGasType; iSGasStation is not checked for a store employee.
        if(!operatorInfo.enableOrderCenter){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_transaction_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_transaction_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.isGasType()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        return cardTransaction;
    }


    /**
     * 门店普通员工的货品权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreEmployeeGoods(String[] cardTransaction, OperatorInfo operatorInfo){

        if(!operatorInfo.iSGasStation()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }


        // The second condition means a store employee at a gas station still loses oil management
        // when enableOilManage is false.
        if(!operatorInfo.enableOilManage){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_goods_oil_management))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_goods_oil_management));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }
        return cardTransaction;
    }

    /**
     * 门店普通员工的营销权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreEmployeeMarketing(String[] cardTransaction, OperatorInfo operatorInfo){

        // Six independent checks, each removing one named entry when its condition holds: gift
        // card, time card, data report (by enableDataBoard or by isAB), oil engine order and
        // secondary card. Their order does not change the result, because each step only removes.
        if(!operatorInfo.enableGiftCard){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_marketing_gift_card))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_marketing_gift_card));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.enableCardManage){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_marketing_time_card))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_marketing_time_card));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.enableDataBoard){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_data_report))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        // As in the manager filter, isAB comes from a separate query, and a value of "1" removes
        // the data report entry.
        OperatorInfo command = XjlApp.app.mGreenDB.queryLatestOperator();
        if(!TextUtils.isEmpty(command.isAB) && "1".equals(command.isAB)){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_data_report))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        // The marketing array is also checked for oil_engine_order, which is removed when
        // isGasType is false.
        if(!operatorInfo.isGasType()){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.oil_engine_order))){
                list.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        if(!operatorInfo.enableSecondaryCard){
            List asList = Arrays.asList(cardTransaction);
            List list = new ArrayList(asList);
            if(list.contains(XjlApp.app.getString(R.string.home_secondary_card))){
                list.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
            }
            cardTransaction = (String[]) list.toArray(new String[list.size()]);
        }

        return cardTransaction;
    }


    /**
     * 门店普通员工的其他权限
     * @param cardTransaction
     * @return
     */
    private String[] isStoreEmployeeOther(String[] cardTransaction, OperatorInfo operatorInfo){

        // Returns its input unchanged; operatorInfo is not read.
        return cardTransaction;
    }


    /**
     * Can be called at any time after construction; because taps read the field, rows that are
     * already bound pick up the new listener. Passing null stops forwarding.
     */
    public void setHomeOptionListener(HomeOptionListener homeOptionListener) {
        mHomeOptionListener = homeOptionListener;
    }

    /**
     * Receives the option a user tapped in any card's grid.
     */
    public interface HomeOptionListener {

        /**
         * mContent is the tapped HomeOptionsEntity from the inner adapter's data; callers can tell
         * options apart by its name.
         */
        void onHomeOptionClick(HomeOptionsEntity mContent);

    }
}
