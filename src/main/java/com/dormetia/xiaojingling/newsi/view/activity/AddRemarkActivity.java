/*
 * Lets the operator pick, add or delete saved order remarks for the current merchant and hand the
 * chosen one back. onCreate loads the latest operator, fills a list adapter with that merchant's
 * remarks, and appends a footer for typing a new remark. Each insert or delete writes to the local
 * database first and then re-reads the whole list into the adapter. Confirming posts the selected
 * remark text on a shared event bus and closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.RemarkEntity;
import com.dormetia.xiaojingling.newsi.view.adapter.AddRemarkAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.holder.AddRemarkFooter;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.titleview.TitleView;

import java.util.List;

/**
 * 添加备注页面
 */
public class AddRemarkActivity extends BaseXjlActivity implements AddRemarkFooter.OnRemarkEditListener {

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    /**
     * The adapter holds the remarks on display and tracks which one is checked; it is refilled
     * from the database after every change.
     */
    private AddRemarkAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private AddRemarkFooter mRemarkFooter;
    /**
     * The operator loaded in onCreate; its merchantCode scopes every query, insert and delete on
     * this screen.
     */
    private OperatorInfo mOperator;

    /**
     * Started without a request code, so the chosen remark comes back over the event bus rather
     * than as an activity result.
     */
    public static void jumpTo(Context context){
        Intent intent = new Intent(context,AddRemarkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rvCommon is used right after super.onCreate, so the views must already be bound by the
        // time it returns.
        mLayoutManager = new LinearLayoutManager(this);
        rvCommon.setLayoutManager(mLayoutManager);
        rvCommon.setHasFixedSize(true);
        mAdapter = new AddRemarkAdapter();
        rvCommon.setAdapter(mAdapter);
        mOperator = GreenDB.getInstance(this).queryLatestOperator();
        // The footer is added after the list is set, and the view is scrolled to index
        // list.size(), one past the last remark. With three remarks that is position 3, bringing
        // the input footer into view.
        List<RemarkEntity> list = GreenDB.getInstance(this).queryRawRemark(mOperator.merchantCode);
        mAdapter.setList(list);
        mRemarkFooter = new AddRemarkFooter(this);
        mAdapter.addFooterView(mRemarkFooter.getView());
        mRemarkFooter.setOnRemarkEditListener(this);
        mLayoutManager.scrollToPosition(list.size());
        mAdapter.setOnDeleteItemListener(new AddRemarkAdapter.OnDeleteItemListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // The adapter's data list is indexed by the reported position, and that entry is
                // deleted. The list is then reloaded from the database rather than edited in
                // place, so the screen matches what was stored.
                GreenDB.getInstance(AddRemarkActivity.this).deleteRemark(mAdapter.getData().get(position));
                List<RemarkEntity> list = GreenDB.getInstance(AddRemarkActivity.this).queryRawRemark(mOperator.merchantCode);
                mAdapter.setList(list);
            }
        });
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_ok:
                // An empty or null selection shows a toast and keeps the screen open; nothing is
                // posted.
                String checkedRemark = mAdapter.getCheckedRemark();
                if (TextUtils.isEmpty(checkedRemark)){
                    showToast("请选择备注!");
                    return;
                }
                // Subscribers receive the text under the key event_checked_remark. The screen
                // closes only after posting.
                CommonEventBus.post(new CommonEvent<>("event_checked_remark",checkedRemark));
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onAddClicked(String orderRemark) {
        RemarkEntity remark = new RemarkEntity();
        remark.merchantCode = mOperator.merchantCode;
        remark.orderRemark = orderRemark;
        GreenDB.getInstance(this).insertRemark(remark);
        List<RemarkEntity> list = GreenDB.getInstance(this).queryRawRemark(mOperator.merchantCode);
        mAdapter.setList(list);
        mLayoutManager.scrollToPosition(list.size());
    }
}
