/*
 * Shows one member card's paged records of a single kind in a pull-to-refresh list. newInstance
 * stores the member id, card number and kind in the arguments; onCreate reads them back and maps
 * the kind to the request's type string. onActivityCreated loads the stored operator, sets up the
 * list and empty view, and fires the first request. Refresh, updateData and load-more all go
 * through getMemberTypeCardRecord, which signs the parameters, requests one page and then replaces
 * or extends itemsBeanList.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTypeCardRecordInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberTypeCardRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.TVUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class OilTypeCardRecordInfoFrag extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String memberId;
    private String cardNo;
    /**
     * The kind passed to newInstance selects both the type filter sent to the server and the
     * empty-view text.
     */
    private int orderType;
    /**
     * Read from the local database in onActivityCreated; it supplies appId and the signing key,
     * and without it no request is sent.
     */
    private OperatorInfo operator;

    @BindView(R.id.rv_member_bill)
    RecyclerView mMemberBillListRv;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    /**
     * Server-side filter that setType derives from orderType; it stays "1" if no arguments were
     * set.
     */
    private String type = "1";
    private MemberTypeCardRecordAdapter memberTypeCardRecordAdapter;
    private int pageSize = 20;
    private int currentPage = 1;
    private boolean hasMore = false;
    private List<MemberTypeCardRecordInfo.ItemsBean> itemsBeanList;

    /**
     * @param type 1、消费总记录 2、充值总记录 3、退款总记录
     */
    public static OilTypeCardRecordInfoFrag newInstance(String memberId, String cardNo, int type) {
        OilTypeCardRecordInfoFrag fragment = new OilTypeCardRecordInfoFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, memberId);
        args.putString(ARG_PARAM2, cardNo);
        args.putInt(ARG_PARAM3, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberId = getArguments().getString(ARG_PARAM1);
            cardNo = getArguments().getString(ARG_PARAM2);
            // A missing kind defaults to 1; setType runs here so type is ready before the first
            // request in onActivityCreated.
            orderType = getArguments().getInt(ARG_PARAM3, 1);
            setType(orderType);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The operator must be loaded before the first getMemberTypeCardRecord call below, which
        // returns early when it is null.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        itemsBeanList = new ArrayList<>();
        mMemberBillListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMemberBillListRv.setHasFixedSize(true);
        mMemberBillListRv.addItemDecoration(new RvItemDecoration.Builder(getActivity())
                .setOrientation(LinearLayoutManager.VERTICAL)
                .widthDp(20.0F)
                .showLeft(true)
                .showRight(true)
                .showFirstDivider(true)
                .showLastDiveder(true)
                .bgColor(R.color.c_f2f2f7)
                .createLinear());

        memberTypeCardRecordAdapter = new MemberTypeCardRecordAdapter();
        mMemberBillListRv.setAdapter(memberTypeCardRecordAdapter);
        memberTypeCardRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        memberTypeCardRecordAdapter.setEmptyView(R.layout.layout_empty_member_points);
        // The empty view starts hidden so it does not show before the first response; onNext
        // toggles it afterwards.
        memberTypeCardRecordAdapter.getEmptyLayout().setVisibility(View.GONE);
        TextView emptyTv = memberTypeCardRecordAdapter.getEmptyLayout().findViewById(R.id.tv_empty);
        // Any orderType other than 1 or 2, including 0 when no arguments were set, takes the last
        // branch.
        if (orderType == 1) {
            emptyTv.setText("您还没有消费记录哦~");
            TVUtil.drawableTop(emptyTv, R.drawable.ic_empty_member_bill_type0);
        } else if (orderType == 2) {
            emptyTv.setText("您还没有充值记录哦~");
            TVUtil.drawableTop(emptyTv, R.drawable.ic_empty_member_bill_type1);
        } else {
            emptyTv.setText("您还没有退款记录哦~");
            TVUtil.drawableTop(emptyTv, R.drawable.ic_empty_member_bill_type2);
        }
        srlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    // The page number advances before the request, so the response appends to the
                    // list instead of replacing it.
                    currentPage++;
                    getMemberTypeCardRecord();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getMemberTypeCardRecord();
            }
        });
        getMemberTypeCardRecord();
    }

    private void setType(int type) {
        // Maps the kind to a comma-separated filter: for example, 2 sends "2,4", and 3 or any
        // other value sends "3,4".
        if (type == 1) {
            this.type = "1";
        } else if (type == 2) {
            this.type = "2,4";
        } else {
            this.type = "3,4";
        }
    }

    public void updateData() {
        currentPage = 1;
        getMemberTypeCardRecord();
    }

    private void getMemberTypeCardRecord() {
        if (operator == null) return;

        // Every entry put into this map before the sign entry is covered by the signature made
        // with the operator's key, so new parameters belong above it.
        HashMap<String, Object> map = new HashMap<>(8);
        // A fresh random value goes into every request and is covered by the signature.
        map.put("random", String.valueOf(new Random().nextInt()));
        map.put("appId", operator.appId);
        map.put("memberId", memberId);
        map.put("cardNo", cardNo);
        map.put("type", type);
        map.put("page", true);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // signature
        map.put("sign", SignUtils.getParametersToString1(map, operator.key));
        // hasMore stays false until a successful response says otherwise. A load-more while this
        // request runs, or after it fails, therefore ends with no more data until a later request
        // succeeds.
        hasMore = false;
        ApiFactory.getInstance().getPayApi().getMemberTypeCardRecord(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<MemberTypeCardRecordInfo>() {
            @Override
            public void onNext(MemberTypeCardRecordInfo memberTypeCardRecordInfo) {
                // A response that is not successful only shows its message; the list is left as it
                // is and hasMore stays false.
                if (memberTypeCardRecordInfo.succeed()) {
                    if (null != memberTypeCardRecordInfo.items && memberTypeCardRecordInfo.items.size() >= 0) {
                        // Another page is assumed while the pages requested so far cover fewer
                        // than totalCount records. For
                        // example, with pageSize 20, a totalCount of 12 stops paging.
                        if (currentPage * pageSize >= memberTypeCardRecordInfo.totalCount) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        // Only a first-page response clears the accumulated records; later pages
                        // append, and setList hands the whole list to the adapter.
                        if (currentPage == 1) {
                            itemsBeanList.clear();
                        }
                        itemsBeanList.addAll(memberTypeCardRecordInfo.items);
                        memberTypeCardRecordAdapter.setList(itemsBeanList);
                    }
                    memberTypeCardRecordAdapter.getEmptyLayout().setVisibility(memberTypeCardRecordAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(memberTypeCardRecordInfo.msg);
                }
                // Both finish calls run because the response does not know whether a refresh or a
                // load-more started it.
                srlRefreshLayout.finishRefresh();
                srlRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                srlRefreshLayout.finishRefresh();
                srlRefreshLayout.finishLoadMore();
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_oil_type_card_record_info;
    }
}
