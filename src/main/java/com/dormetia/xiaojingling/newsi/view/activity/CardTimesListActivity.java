/*
 * Shows a refreshable, searchable list of times cards and opens a code dialog when a card is
 * tapped. The presenter owns the data. onCreate hands it the refresh, load-more and search
 * listeners. The presenter then reports back through onTimesCardList, onGetMerchantList or
 * onError, after which the activity reads getItems() or getMerchantList() from it. Operators with
 * role 0 can tap the title to pick another merchant; the chosen name becomes the title and the
 * selection is passed back to the presenter.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.CardTimesListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.CradTimsListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CardGainCodeFragDg;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.serchview.SerchView;
import com.evtevex.titleview.TitleView;

@CreatePresenter(CardTimesListPresenter.class)
public class CardTimesListActivity extends BaseXjlActivity<CardTimesListPresenter> implements CardTimesListPresenter.ICardTimesListView, OnItemClickListener, TitleView.OnTitleClickListener, OnOptionSelectListener {

    /**
     * Starts the screen with no extras, so its state comes only from the stored operator and from
     * the presenter.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, CardTimesListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    @BindView(R.id.sv_serch_view)
    SerchView svSerchView;

    @BindView(R.id.rv_times_card)
    RecyclerView rvTimesCard;

    @BindView(R.id.title_common)
    TitleView titleCommon;

    private CradTimsListAdapter mAdapter;

    /**
     * Built once in onCreate with this activity as its selection listener. It is refilled from the
     * presenter's merchant list each time the title is tapped.
     */
    private OptionPicker mMerchantOptions;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_card_times_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The latest operator's role decides whether the title works as a merchant switcher. Only
        // role 0 gets the right icon and the click listener; other roles get a null listener, so
        // taps on the title do nothing.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        mMerchantOptions = new OptionPickerBuilder(this, this).build();
        if (operatorInfo.getRole() == 0) {
            titleCommon.showTitleRightIcon(true);
            titleCommon.setOnTitleClickListener(this);
        } else {
            titleCommon.showTitleRightIcon(false);
            titleCommon.setOnTitleClickListener(null);
        }

        rvTimesCard.setLayoutManager(new LinearLayoutManager(this));
        rvTimesCard.setHasFixedSize(true);
        RvItemDecoration mItemDecoration = new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f9f9f9)
                .widthDp(20)
                .setOrientation(RecyclerView.VERTICAL)
                .showFirstDivider(true)
                .showLastDiveder(true)
                .showLeft(true)
                .showRight(true)
                .createLinear();
        rvTimesCard.addItemDecoration(mItemDecoration);
        mAdapter = new CradTimsListAdapter();
        rvTimesCard.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The presenter handles pull-to-refresh, load-more and search input itself, and its
        // results come back through the view callbacks below.
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
        srlRefreshLayout.autoRefresh();
        svSerchView.setOnSerchListener(mPresenter);

        mPresenter.list();
    }

    @Override
    public void onTimesCardList() {
        // Replaces the whole adapter list with the presenter's current items. Both the refresh and
        // the load-more animations are ended because either one may have started the load.
        mAdapter.setList(mPresenter.getItems());
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetMerchantList() {
        // Shows the first merchant's name, so this relies on the presenter's merchant list holding
        // at least one entry.
        titleCommon.setTitleText(mPresenter.getMerchantList().get(0).merchantName);
    }

    @Override
    public void onError() {
        // On failure the list keeps its previous data; only the two loading indicators are
        // stopped.
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Reads buyUrl and title from the tapped row in the adapter's own data, so position
        // indexes the list last set in onTimesCardList.
        CardGainCodeFragDg dg = CardGainCodeFragDg.newInstance(mAdapter.getData().get(position).buyUrl, mAdapter.getData().get(position).title);
        dg.show(getSupportFragmentManager());
    }

    @Override
    public void onClickTitle(View title) {
        // Title taps are ignored until the presenter has a merchant list. When the picker opens,
        // the first merchant is always preselected, whatever was chosen before.
        if (mPresenter.getMerchantList() != null) {
            mMerchantOptions.setPicker(mPresenter.getMerchantList());
            mMerchantOptions.setSelectOptions(0);
            mMerchantOptions.show();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the same merchant list that was given to the picker, so that merchant's
        // name becomes the title before the presenter handles the choice.
        titleCommon.setTitleText(mPresenter.getMerchantList().get(options1).merchantName);
        mPresenter.onOptionsSelect(options1, option2, options3, v);
    }
}
