/*
 * Lists the settlement records of one account, lets the user narrow them by date and opens one in
 * detail. onCreate resolves the account id and bank type, sets up the header, footer and adapter,
 * requests records from the presenter and shows its date range. The presenter calls
 * onAccountRecord when the list is ready. A date-pair event resets the range and reloads. Tapping
 * a row opens the details screen and hands the record over as a sticky event.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RecordListInfo;
import com.dormetia.xiaojingling.newsi.presenter.AccountRecordPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.AccountRecordAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.holder.AccountRecordFooter;
import com.dormetia.xiaojingling.newsi.view.holder.AccountRecordHeader;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(AccountRecordPresenter.class)
public class AccountRecordActivity extends BaseXjlActivity<AccountRecordPresenter> implements
        AccountRecordPresenter.IAccountRecordView, OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Extra key for a serialized account bean. When it is present, its values win over the two
     * string extras.
     */
    private static final String ARG_ACCOUNT_LIST_BEAN = "AccountListBean";

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private AccountRecordHeader mAccountRecordHeader;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, AccountRecordActivity.class);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context, AccountListInfo.AccountListBean bean) {
        Intent intent = new Intent(context, AccountRecordActivity.class);
        intent.putExtra(ARG_ACCOUNT_LIST_BEAN, bean);
        context.startActivity(intent);
    }

    private String mTransactionId;
    private String mBankType;

    private AccountListInfo.AccountListBean mAccountListBean;

    private AccountRecordAdapter mAdapter;
    private AccountRecordFooter mAccountRecordFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two string extras are read first and then overwritten by the bean's values. For
        // example, a bean with bankType 3 gives mBankType "3", whatever param2 held.
        mAccountListBean = (AccountListInfo.AccountListBean) getIntent().getSerializableExtra(ARG_ACCOUNT_LIST_BEAN);
        mTransactionId = getIntent().getStringExtra(ARG_PARAM1);
        mBankType = getIntent().getStringExtra(ARG_PARAM2);
        if (mAccountListBean != null) {
            mTransactionId = mAccountListBean.transactionId;
            mBankType = String.valueOf(mAccountListBean.bankType);
        }
        ImageView rightView = new ImageView(this);
        rightView.setImageResource(R.drawable.ic_calendar);
        // The calendar icon opens the date picker screen. The range chosen there comes back
        // through onEvent.
        rightView.setOnClickListener(v -> {
            AccountCalendarActivity.jumpTo(v.getContext());
        });
        titleCommon.addRightView(rightView);

        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f8f8f8)
                .widthDp(1.0F)
                .setOrientation(1)
                .showFirstDivider(false)
                .createLinear());
        rvCommon.setHasFixedSize(true);
        mAdapter = new AccountRecordAdapter();
        mAccountRecordHeader = new AccountRecordHeader(this);
        mAdapter.addHeaderView(mAccountRecordHeader.getView());
        mAccountRecordFooter = new AccountRecordFooter(this);
        // The footer starts hidden and is shown only after onAccountRecord receives a non-empty
        // list.
        mAccountRecordFooter.setVisibility(false);
        mAdapter.addFooterView(mAccountRecordFooter.getView());
        // Without a bean, the header gets no account data.
        if (mAccountListBean != null) {
            mAccountRecordHeader.setData(mAccountListBean);
        }
        rvCommon.setAdapter(mAdapter);
        rvCommon.setBackgroundColor(UIUtils.getColor(R.color.c_f5f5f5));
        mAdapter.setOnItemClickListener(this);
        // Loads records for the presenter's current date range, and the header then shows that
        // same range.
        mPresenter.accountRecord(mTransactionId, mBankType);
        mAccountRecordHeader.showSelectTime(mPresenter.getStartAndEndDate());
        mAdapter.setEmptyView(R.layout.layout_empty_view);
    }

    @Override
    public void onAccountRecord() {
        // Replaces the whole adapter list with the presenter's latest records. This method never
        // hides the footer, so once shown it stays visible even if a later range returns no
        // records.
        mAdapter.setList(mPresenter.getRecordList());

        if (!mPresenter.getRecordList().isEmpty()) {
            mAccountRecordFooter.setVisibility(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        // Handles only the event_account_date_select_pair key with a Pair payload. Its first and
        // second values go to setDate in that order, the list reloads for the same account and the
        // header refreshes. Delivery is on the main thread because the handler updates views.
        if (event.equals("event_account_date_select_pair") && event.data instanceof Pair) {
            final Pair<String, String> data = (Pair<String, String>) event.data;
            mPresenter.setDate(data.first, data.second);
            mPresenter.accountRecord(mTransactionId, mBankType);
            mAccountRecordHeader.showSelectTime(mPresenter.getStartAndEndDate());
        }
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_record;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The details screen is started before the record is posted. Posting it sticky keeps the
        // event available, so that screen still receives it when it subscribes.
        AccountDetailsActivity.jumpTo(view.getContext());
        RecordListInfo.RecordListBean data = mPresenter.getRecordList().get(position);
        CommonEventBus.postSticky(new CommonEvent<>("event_account_details", data));
    }
}
