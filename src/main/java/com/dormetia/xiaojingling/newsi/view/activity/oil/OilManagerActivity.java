/*
 * Shows the oil items of one merchant in a refreshable list and opens the add, edit and timed
 * price screens. In onCreate, headquarters accounts first ask the presenter for merchants: the
 * first reply selects merchant 0 and refreshes, and later replies open a picker. Other accounts
 * refresh at once. A refresh asks the presenter for the gasoline list of the selected merchant
 * code, and onOilSuccess or onOilFail switch between the list and the empty view. selectOption and
 * merchant are always changed together, and the title follows them through updateTitle. Returning
 * with RESULT_OK, restarting the screen, or receiving the oil gun event re-checks or reloads the
 * data.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.activity.OilTimedPriceActivity;
import com.dormetia.xiaojingling.newsi.view.activity.oil.adapter.OilManagerListAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;
import com.dormetia.xiaojingling.newsi.view.activity.oil.presenter.OilMangerPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 油品属性管理
 */
@CreatePresenter(OilMangerPresenter.class)
public class OilManagerActivity extends BaseXjlActivity<OilMangerPresenter> implements OilMangerPresenter.OilMangerPresenterView, OnOptionSelectListener {


    @BindView(R.id.oil_manager_recycle)
    RecyclerView oilManagerRecycle;
    @BindView(R.id.oil_manager_refresh_layout)
    SmartRefreshLayout oilManagerRefreshLayout;
    private OilManagerListAdapter mAdapter;


    /**
     * Created only for headquarters accounts; it is the picker that onGetMerchantList fills and
     * shows.
     */
    private OptionPicker<MerchantInfo> mMerchantOptions;


    @BindView(R.id.oil_manager_select_merchant)
    TextView selectMerchant;
    /**
     * -1 means no merchant has been chosen yet. After that it holds the index into the presenter's
     * merchant list.
     */
    private int selectOption = -1;

    @BindView(R.id.oil_manager_title)
    TextView managerTitle;


    @BindView(R.id.oil_manager_empty)
    LinearLayout oilManagerEmpty;

    /**
     * Stays null for non-headquarters accounts, so refreshes send an empty merchant code.
     */
    private MerchantInfo merchant;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        oilManagerRecycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OilManagerListAdapter();
        oilManagerRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the current merchant, which may be null, and the tapped item to the edit
                // screen.
                OilManagerUpdateActivity.jumpToActivity(OilManagerActivity.this, merchant, mAdapter.getItem(position));

            }
        });
        // Load more is turned off: each refresh reloads the whole list, so onLoadMore is left
        // empty.
        oilManagerRefreshLayout.setEnableLoadMore(false);
        oilManagerRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An empty code is sent when no merchant is selected.
                mPresenter.getGasolineList(merchant == null ? "" : merchant.merchantCode);
            }
        });
        // Headquarters accounts wait for the merchant list before loading. Other accounts load
        // their own list at once through autoRefresh, which calls onRefresh.
        if (OilHelper.isOilHeadquarters()) {
            selectMerchant.setVisibility(View.VISIBLE);
            mMerchantOptions = new OptionPickerBuilder(this, this).build();
            mPresenter.getMerchantList();
        } else {
            selectMerchant.setVisibility(View.GONE);
            oilManagerRefreshLayout.autoRefresh();

        }

        // When the presenter's merchant list is empty, the title falls back to the stored
        // operator's merchant name.
        updateTitle();

        OilHelper.initOilGunVal();

    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code 1001 or 1002 returning RESULT_OK reloads the list; other results are
        // ignored.
        if (resultCode == RESULT_OK){
            if (requestCode == 1001){
                oilManagerRefreshLayout.autoRefresh();
            }else if (requestCode == 1002){
                oilManagerRefreshLayout.autoRefresh();
            }
        }
    }

    @OnClick({R.id.oil_manager_back, R.id.oil_manager_add, R.id.oil_manager_select_merchant,R.id.price_adjustment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_manager_back:
                finish();
                break;
            case R.id.oil_manager_add:
                // Hands the list as shown to OilHelper before opening the add screen.
                OilHelper.setCurrentMerchantOilList(mAdapter.getData());
                OilManagerAddActivity.jumpToActivity(this);
                break;
            case R.id.oil_manager_select_merchant:
                // Fetches the merchants again. Once selectOption is no longer -1, the reply opens
                // the picker instead of auto-selecting.
                mPresenter.getMerchantList();
                break;
            case R.id.price_adjustment:
                Intent intent=new Intent(this,OilTimedPriceActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks the oil gun values against the shown list when the user comes back to this
        // screen.
        OilHelper.checkOilGunVal(mAdapter.getData());
    }

    @Override
    public void onOilSuccess(List<OilClassifyItem> data) {
        oilManagerRefreshLayout.finishRefresh();
        // Replaces the adapter data as a whole. The re-check below then runs on the new list.
        mAdapter.setNewInstance(data);
        OilHelper.checkOilGunVal(mAdapter.getData());
        // A null or empty list hides the list and shows the empty view instead.
        if (ListTool.isNotEmpty(data)) {
            oilManagerRefreshLayout.setVisibility(View.VISIBLE);
            oilManagerEmpty.setVisibility(View.GONE);
        } else {
            oilManagerRefreshLayout.setVisibility(View.GONE);
            oilManagerEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOilFail() {
        oilManagerRefreshLayout.finishRefresh();
        oilManagerRefreshLayout.setVisibility(View.GONE);
        oilManagerEmpty.setVisibility(View.VISIBLE);
    }

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, OilManagerActivity.class));
    }

    @Override
    public void onGetMerchantList() {
        // First reply, for example with 3 merchants: selectOption goes from -1 to 0, merchant 0 is
        // selected, and the list loads. Any later reply shows the picker with the current index
        // preselected.
        if (selectOption == -1 && !ListTool.isEmpty(mPresenter.getMerchant())) {
            selectOption = 0;
            merchant = mPresenter.getMerchant().get(selectOption);
            updateTitle();
            oilManagerRefreshLayout.autoRefresh();
        } else {
            mMerchantOptions.setPicker(mPresenter.getMerchant());
            mMerchantOptions.setSelectOptions(selectOption);
            mMerchantOptions.show();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 indexes the same presenter list the picker was filled from, so selectOption and
        // merchant stay in step.
        selectOption = options1;
        merchant = mPresenter.getMerchant().get(selectOption);
        updateTitle();
        oilManagerRefreshLayout.autoRefresh();

    }

    private void updateTitle() {
        if (!ListTool.isEmpty(mPresenter.getMerchant())) {
            MerchantInfo merchantInfo = mPresenter.getMerchant().get(selectOption);
            managerTitle.setText(merchantInfo.merchantName);
        } else {
            OperatorInfo operatorInfo = queryLatestOperator();
            managerTitle.setText(operatorInfo.merchantName);
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Only an event that compares equal to "event_refresh_oil_gun" triggers the re-check; any
        // other event is ignored.
        if (event.equals("event_refresh_oil_gun")){
            OilHelper.checkOilGunVal(mAdapter.getData());
        }
    }
}
