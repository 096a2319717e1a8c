/*
 * Shows one date-based transaction report as up to four child fragments (trade way, merchant,
 * terminal, operator), each added into its own container. Which of them exist is chosen once, in
 * onActivityCreated, from the role of the latest operator in the local database. Date, page and
 * merchant changes arrive through EventBus events and the listener callbacks, and are forwarded to
 * whichever children were created. Merchant selection also toggles which containers are visible.
 * The child fields stay null for sections the role does not get, which is why every forwarding
 * call checks for null first.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.iview.OnDatePageSelectListener;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日期被交易方式 详情页
 */
public class BusinessDateTradeFrag extends BaseFragment
        implements OnDatePageSelectListener,
        TitleFrag.OnMerchantSelectListener,
        DataReportActivity.OnFragChangeListener
{
    /**
     * Bundle key under which newInstance stores the date type that onCreate reads back.
     */
    private static final String ARG_DATE_TYPE = "arg_date_type";
    /**
     * The child fields are only set when their add method runs, so they may be null for the whole
     * life of this fragment.
     */
    private BusinessTradeFrag mBusinessTradeFrag;
    private BusinessTradeItemFrag mMerchantFrag;
    private BusinessTradeItemFrag mOperatorFrag;
    private BusinessTradeItemFrag mTerminalFrag;

    private int mDateType;//日期类型 1-日期交易明细 2-月份交易明细


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.fl_container_merchant)
    FrameLayout flContainerMerchant;
    @BindView(R.id.fl_container_trade)
    FrameLayout flContainerTrade;
    @BindView(R.id.fl_container_terminal)
    FrameLayout flContainerTerminal;
    @BindView(R.id.fl_container_operator)
    FrameLayout flContainerOperator;

    public BusinessDateTradeFrag() {
    }

    /**
     * Passing the date type through arguments rather than a constructor lets it survive fragment
     * re-creation, since onCreate reads it back from the Bundle.
     */
    public static BusinessDateTradeFrag newInstance(int dateType) {
        BusinessDateTradeFrag fragment = new BusinessDateTradeFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mDateType stays 0, and then neither date event branch in onEvent
        // matches.
        if (getArguments() != null) {
            mDateType=getArguments().getInt(ARG_DATE_TYPE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Headquarters and headquarters employees get all four sections. Store and store-manager
        // roles get three, with no merchant section. Plain employees get only the operator
        // section, and any other role gets none. Each condition calls queryLatestOperator again.
        if (queryLatestOperator().isHeadquarters()) {//总部显示交易类型 商户 终端 操作员
            addTradeWayFrag();
            addMerchantFrag();
            addTerminalFrag();
            addOperatorFrag();
        } else if (queryLatestOperator().isHeadquartersEmployee()){
            addTradeWayFrag();
            addMerchantFrag();
            addTerminalFrag();
            addOperatorFrag();
        }else if (queryLatestOperator().isStore()||queryLatestOperator().isStoreManager()) {// 店长 店员显示交易类型 终端 操作员
            addTradeWayFrag();
            addTerminalFrag();
            addOperatorFrag();
        }else if (queryLatestOperator().isEmployee()) {// 普通员工
            addOperatorFrag();
        }


        // The date label is hidden for every role, after the children are added.
        tvDate.setVisibility(View.GONE);
    }

    private void addTradeWayFrag() {
        mBusinessTradeFrag = BusinessTradeFrag.newInstance(mDateType);
        // commitAllowingStateLoss lets the add go through even after the fragment's state was
        // saved, at the cost of the transaction possibly not being restored.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container_trade, mBusinessTradeFrag).commitAllowingStateLoss();
    }

    private void addMerchantFrag() {
        // The first argument selects the item kind for the child: 2 here, 1 for operators, 0 for
        // terminals.
        mMerchantFrag =BusinessTradeItemFrag.newInstance(2,mDateType);
        getChildFragmentManager().beginTransaction().add(R.id.fl_container_merchant, mMerchantFrag).commitAllowingStateLoss();
    }

    private void addOperatorFrag() {
        mOperatorFrag=BusinessTradeItemFrag.newInstance(1,mDateType);
        getChildFragmentManager().beginTransaction().add(R.id.fl_container_operator, mOperatorFrag).commitAllowingStateLoss();
    }

    private void addTerminalFrag() {
        // Unlike the other add methods, this one reuses an existing terminal child and skips the
        // transaction if that child is already added, so a repeated call does not add it twice.
        if (mTerminalFrag==null) mTerminalFrag =BusinessTradeItemFrag.newInstance(0,mDateType);
        if (!mTerminalFrag.isAdded()) getChildFragmentManager().beginTransaction().add(R.id.fl_container_terminal, mTerminalFrag).commitAllowingStateLoss();
    }

    /**
     * Runs on the main thread because the branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:"+event.what);
        if (event.equals("event_select_time_business_pair")){
            // The date-select branch applies to date types 1 and 2. The pair's first and second
            // become the start and end dates, and todayAdd is false.
            if((mDateType==1||mDateType==2)&&event.data instanceof Pair){//当为日历 和月历时
            Pair data = (Pair) event.data;
            if (mBusinessTradeFrag!=null)      mBusinessTradeFrag.onDateSelect(data.first.toString(),data.second.toString(),false);
            if (mTerminalFrag!=null)      mTerminalFrag.onDateSelect(data.first.toString(),data.second.toString(),false);
            if (mOperatorFrag!=null)      mOperatorFrag.onDateSelect(data.first.toString(),data.second.toString(),false);
            if (mMerchantFrag!=null)      mMerchantFrag.onDateSelect(data.first.toString(),data.second.toString(),false);
            }
        }else if (event.equals("event_select_merchant_more")){
            // Asking for more merchants hides the merchant section.
            flContainerMerchant.setVisibility(View.GONE);
        }else if (event.equals("event_select_merchant_form_title")){
        }else if (event.equals("event_add_time_business_pair")){
            // The add-time branch applies only to date type 1 and sends todayAdd true. For
            // example, a Pair event with date type 2 is ignored here.
            if(mDateType==1&&event.data instanceof Pair){//当为日历 时
                Pair data = (Pair) event.data;
                if (mBusinessTradeFrag!=null)      mBusinessTradeFrag.onDateSelect(data.first.toString(),data.second.toString(),true);
                if (mTerminalFrag!=null)      mTerminalFrag.onDateSelect(data.first.toString(),data.second.toString(),true);
                if (mOperatorFrag!=null)      mOperatorFrag.onDateSelect(data.first.toString(),data.second.toString(),true);
                if (mMerchantFrag!=null)      mMerchantFrag.onDateSelect(data.first.toString(),data.second.toString(),true);
            }
        }
    }

    /**
     * Called when the user switches date pages. The page index is passed unchanged to every
     * created child.
     */
    @Override
    public void onDatePageSelect(int position) {
        LogUtils.i("BusinessDateTradeFrag-->onDatePageSelect-->position:"+position);
        if (mBusinessTradeFrag!=null)      mBusinessTradeFrag.onDatePageSelect(position);
        if (mMerchantFrag!=null)      mMerchantFrag.onDatePageSelect(position);
        if (mTerminalFrag!=null)      mTerminalFrag.onDatePageSelect(position);
        if (mOperatorFrag!=null)      mOperatorFrag.onDatePageSelect(position);
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        if (mBusinessTradeFrag!=null)      mBusinessTradeFrag.onMerchantSelect(merchantCode);
        if (mMerchantFrag!=null)      mMerchantFrag.onMerchantSelect(merchantCode);
        if (mTerminalFrag!=null)      mTerminalFrag.onMerchantSelect(merchantCode);
        if (mOperatorFrag!=null)      mOperatorFrag.onMerchantSelect(merchantCode);

        if (UIUtils.isEmpty(merchantCode)){
            flContainerMerchant.setVisibility(View.VISIBLE);
            flContainerOperator.setVisibility(View.GONE);
            flContainerTerminal.setVisibility(View.GONE);
        }else {
            flContainerMerchant.setVisibility(View.GONE);
            flContainerOperator.setVisibility(View.VISIBLE);
            flContainerTerminal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        if (queryLatestOperator().isEmployee()) {// 普通员工
            flContainerOperator.setVisibility(View.VISIBLE);
        }else if (queryLatestOperator().isStore()||queryLatestOperator().isStoreManager()) {// 店长
            flContainerOperator.setVisibility(View.VISIBLE);
            flContainerTerminal.setVisibility(View.VISIBLE);
        }else if (UIUtils.isEmpty(merchantCode)){
            flContainerMerchant.setVisibility(View.VISIBLE);
            flContainerOperator.setVisibility(View.GONE);
            flContainerTerminal.setVisibility(View.GONE);
        }else {
            flContainerMerchant.setVisibility(View.GONE);
            flContainerOperator.setVisibility(View.VISIBLE);
            flContainerTerminal.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Pushes the merchant code to the children without changing any visibility.
     */
    public void setMerchantCode(String merchantCode) {
        if (mBusinessTradeFrag!=null)      mBusinessTradeFrag.setMerchantCode(merchantCode);
        if (mMerchantFrag!=null)      mMerchantFrag.setMerchantCode(merchantCode);
        if (mTerminalFrag!=null)      mTerminalFrag.setMerchantCode(merchantCode);
        if (mOperatorFrag!=null)      mOperatorFrag.setMerchantCode(merchantCode);
    }

    @Override
    public void onDestroyView() {
        Log.i(BusinessDateTradeFrag.class.getSimpleName(), "onDestroyView: ");
        super.onDestroyView();
    }

    @Override
    public void unRegEventBus() {
        super.unRegEventBus();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_data;
    }

    /**
     * Returns true because onEvent is an EventBus subscriber.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }


    /**
     * Contract for receiving a start and end date. todayAdd is true only when the add-time event
     * triggered the call.
     */
    public interface OnSelectDateListener{
        void onDateSelect(String startDate, String endDate, boolean todayAdd);
    }


    /**
     * Reads the current operator through the app-wide database handle, so the result can change
     * between calls.
     */
    public OperatorInfo queryLatestOperator() {
        return XjlApp.app.mGreenDB.queryLatestOperator();
    }
}
