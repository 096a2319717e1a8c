/*
 * Shows the tags attached to one member next to a list of every available tag, and lets the user
 * add or remove them. onCreate runs initView to build two wrapping flexbox layout managers, then
 * initData. initData reads memberId, asks MemberTagsPresenter for the member's tags (only when
 * memberId is non-empty) and for all tags, and attaches both adapters over dataList and
 * allTagList. The presenter answers through the IMemberTagsView callbacks, which refill or edit
 * those lists through the adapters. The add button opens an input dialog, and the text entered
 * there becomes a new entry in the all-tags list.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTagsInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberTagsPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CustomInputDialog;
import com.dormetia.xiaojingling.newsi.view.adapter.AllTagsAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberTagsAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员标签界面
 */
@CreatePresenter(MemberTagsPresenter.class)
public class MemberTagsActivity extends BaseXjlActivity<MemberTagsPresenter> implements MemberTagsPresenter.IMemberTagsView {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.rc_search_history)
    RecyclerView searchHistory;
    @BindView(R.id.rc_all_tags)
    RecyclerView rcAllTags;
    /**
     * Layout manager for the member's own tags (searchHistory); allTagManager does the same for
     * the full tag list.
     */
    private FlexboxLayoutManager manager;
    private FlexboxLayoutManager allTagManager;
    /**
     * The member's current tags, shared with MemberTagsAdapter; allTagList below plays the same
     * role for AllTagsAdapter.
     */
    List<MemberTagsInfo.MemberCrowdBean> dataList = new ArrayList<>();
    List<MemberTagsInfo.MemberCrowdBean> allTagList = new ArrayList<>();
    MemberTagsAdapter memberTagsAdapter;
    AllTagsAdapter allTagsAdapter;
    String memberId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_tags;
    }


    @OnClick({R.id.btn_add_all_tags})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_add_all_tags:
                CustomInputDialog customInputDialog = new CustomInputDialog(new CustomInputDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(String content) {
                        // The entered text goes to the presenter; a created tag comes back through
                        // addTagsSuccess.
                        mPresenter.addTags(content);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }, 0, false, "添加标签", true);
                customInputDialog.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData passes the layout managers that initView
        // creates to the RecyclerViews.
        initView();
        initData();
        initClickListener();
    }

    private void initData() {
        memberId = getIntent().getStringExtra("memberId");
        if (!TextUtils.isEmpty(memberId)) {
            mPresenter.getMemberTagsList(memberId);
        }
        mPresenter.getAllTagsList();
        searchHistory.setLayoutManager(manager);
        rcAllTags.setLayoutManager(allTagManager);
        memberTagsAdapter = new MemberTagsAdapter(this, new MemberTagsAdapter.onItemClickListener() {
            @Override
            public void removeItemClick(int position) {
                // The crowdId goes to the presenter in place of the position and is expected back in
                // removeTagsSuccess, so the same row is dropped even after other rows have moved.
                mPresenter.removeMemberTags(dataList.get(position).getCrowdId(), memberId, dataList.get(position).getCrowdId());
            }

            @Override
            public void onClick(int position) {
            }
        }, dataList);
        searchHistory.setAdapter(memberTagsAdapter);

        allTagsAdapter = new AllTagsAdapter(this, new AllTagsAdapter.onItemClickListener() {
            @Override
            public void onClick(int position) {
                // A tag is rejected when any of the member's tags already has the same crowdId.
                for (MemberTagsInfo.MemberCrowdBean p : dataList) {
                    if (p.getCrowdId() == allTagList.get(position).getCrowdId()) {
                        showToast("已添加过当前标签!");
                        return;
                    }
                }
                // The position is passed along so that addTagsMemberSuccess can copy the same
                // entry out of allTagList.
                mPresenter.addToMemberTag(memberId,allTagList.get(position).getCrowdId(),position);
            }
        }, allTagList);
        rcAllTags.setAdapter(allTagsAdapter);
    }

    private void initView() {
        title_common.setFontTypeBold();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.c_f4f4f4)
                .statusBarColorTransform(R.color.c_f4f4f4)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true)
                .init();
        manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);

        allTagManager = new FlexboxLayoutManager(this);
        allTagManager.setFlexDirection(FlexDirection.ROW);
        allTagManager.setFlexWrap(FlexWrap.WRAP);
        allTagManager.setAlignItems(AlignItems.STRETCH);
    }

    @Override
    public void getMemberTagsList(List<MemberTagsInfo.MemberCrowdBean> memberCrowds) {
        // The member's list is replaced as a whole; a null result leaves it empty.
        dataList.clear();
        if (memberCrowds != null) {
            dataList.addAll(memberCrowds);
        }
        memberTagsAdapter.notifyDataSetChanged();
    }

    @Override
    public void addTagsMemberSuccess(String msg,int position) {
        // The new tag is appended after a delay of 1000 ms, and runOnUiThread keeps the list
        // change on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Using dataList.size() as the index appends the tag at the end, and the
                        // scroll then targets the last index.
                        memberTagsAdapter.addItem(dataList.size(),allTagList.get(position));
                        searchHistory.scrollToPosition(dataList.size() - 1);
                    }
                });

            }
        }, 1000);
    }

    @Override
    public void getAllTagsList(List<MemberTagsInfo.MemberCrowdBean> allCrowd) {
        allTagList.clear();
        if (allCrowd != null) {
            allTagList.addAll(allCrowd);
        }
        allTagsAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeTagsSuccess(int position) {
        // A linear search by crowdId removes only the first matching row; if nothing matches, the
        // list is left unchanged.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getCrowdId() == position) {
                memberTagsAdapter.removeItem(i);
                return;
            }
        }
    }

    @Override
    public void addTagsSuccess(String crowdId, String crowdName) {
        // An empty id is ignored; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(crowdId)) return;
        MemberTagsInfo.MemberCrowdBean memberCrowdBean = new MemberTagsInfo.MemberCrowdBean();
        memberCrowdBean.setCrowdId(Integer.parseInt(crowdId));
        memberCrowdBean.setCrowdName(crowdName);
        // The new tag is appended to the end of the all-tags list, which then scrolls to show it.
        allTagsAdapter.addItem(allTagList.size(), memberCrowdBean);
        rcAllTags.scrollToPosition(allTagList.size() - 1);
    }


    private void initClickListener() {
    }
}
