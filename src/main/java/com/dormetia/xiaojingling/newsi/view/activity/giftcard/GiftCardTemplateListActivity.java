/*
 * Shows the gift card templates the presenter loads, and opens the card list for whichever
 * template the user taps. onCreate styles the status bar against the title view, then initData
 * asks the presenter for the list and sets up the adapter and the RecyclerView. The loaded rows
 * arrive through the view callback getGiftCardList, which swaps them into the adapter. A tap puts
 * that row's template item under "REQUEST" in a Bundle and starts GiftCardTypeListActivity, which
 * reads the item back under the same key.
 */
package com.dormetia.xiaojingling.newsi.view.activity.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.GiftCardTemplateListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.GitCardListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTemplateEntity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import java.util.List;

/**
 *
 * Description: 礼品卡模版类型列表
 */
@CreatePresenter(GiftCardTemplateListPresenter.class)
public class GiftCardTemplateListActivity extends BaseXjlActivity<GiftCardTemplateListPresenter> implements GiftCardTemplateListPresenter.GiftCardListView {
    @BindView(R.id.rv_git_card_list)
    RecyclerView rv_git_card_list;
    @BindView(R.id.title_common)
    TitleView title_common;
    /**
     * Assigned in initData and then shared by the row click listener and getGiftCardList, which
     * both index or replace its data.
     */
    GitCardListAdapter gitCardListAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar(title_common) pads the title view by the status bar height, so it needs the
        // bound title view and runs after super.onCreate.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();
        initData();
    }

    private void initData() {
        mPresenter.getGiftCardList();
        gitCardListAdapter = new GitCardListAdapter();
        rv_git_card_list.setLayoutManager(new LinearLayoutManager(this));
        rv_git_card_list.setAdapter(gitCardListAdapter);
        gitCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(GiftCardTemplateListActivity.this,GiftCardTypeListActivity.class);
                Bundle bundle = new Bundle();
                // The key "REQUEST" must match the getSerializable("REQUEST") call in
                // GiftCardTypeListActivity. getItem(position) reads the adapter's current data, so
                // the item sent is the one shown in the tapped row.
                bundle.putSerializable("REQUEST", gitCardListAdapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getGiftCardList(List<GiftCardTemplateEntity.ItemsBean> mGiftCardList) {
        // A null list is ignored and keeps the rows already shown. An empty list replaces them,
        // leaving the RecyclerView blank.
        if (mGiftCardList != null) {
            gitCardListAdapter.setNewInstance(mGiftCardList);
            gitCardListAdapter.notifyDataSetChanged();
        }
    }
}
