/*
 * Shows order bills for yesterday, today or a picked date range in a list, and lets the user
 * narrow it by typed order number, filter choice or barcode scan. User actions only set query
 * state on OrderBillPresenter (time window, merchant code, out-trade number, transaction id,
 * filter) and then ask the host OrderBillActivity to refresh. Loading is done in onRefresh and
 * onLoadMore, which arrive through OnOrderLoadListener. Results return through the IOrderBillView
 * callbacks, which either fill the adapter or, when a flag says so, open the first order's detail
 * screen with the same routing as a row tap.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OrderBillPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DepositDetailActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsOilActivity;
import com.dormetia.xiaojingling.newsi.view.activity.TimeSelectActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.OrderBillAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.OrderBillSearchDgFrag;
import com.dormetia.xiaojingling.newsi.view.iview.OnOrderLoadListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(OrderBillPresenter.class)
public class OrderBillFrag extends BaseFragment<OrderBillPresenter> implements OrderBillPresenter.IOrderBillView, OrderBillFilterFrag.OnItemCheckedListener, OrderBillSearchDgFrag.OnDialogOrderListener, OnOrderLoadListener {
    /**
     * Bundle key under which newInstance(String) stores the merchant code that onCreate reads
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.st_tablayout)
    SegmentTabLayout dateTab;
    @BindView(R.id.selectTime)
    TextView selectTime;
    /**
     * Created in onActivityCreated; the click listeners read rows from its current data list, so
     * positions index into whatever was last passed to setList.
     */
    private OrderBillAdapter mAdapter;

    /**
     * Null when the fragment is made with the no-argument newInstance; it is passed to the
     * presenter as is.
     */
    private String mMerchantCode;
    /**
     * Latest operator read from the local database in onActivityCreated; onRefresh uses it to
     * choose between the gas-station and the regular query path.
     */
    private OperatorInfo operator;
    /**
     * Tab labels for yesterday, today and a custom range; their indexes 0, 1 and 2 are the cases
     * dateChange switches on.
     */
    private String[] mTitles = {"昨日", "今日", "其他"};

    public static OrderBillFrag newInstance() {
        return new OrderBillFrag();
    }

    public static OrderBillFrag newInstance(String merchantCode) {
        OrderBillFrag fragment = new OrderBillFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_bill;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMerchantCode = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_f2f2f7)
                .widthDp(10)
                .showLeft(true)
                .showRight(true)
                .showFirstDivider(true)
                .showLastDiveder(true)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .createLinear());
        rvCommon.setAdapter(mAdapter = new OrderBillAdapter());
        // The empty-order layout is attached now but hidden so it does not show before the first
        // query; the onBillAll callbacks show it only when the presenter returns no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_order, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.getEmptyLayout().setVisibility(View.GONE);
        // Must be read before any refresh, because onRefresh dereferences operator to pick the
        // query path.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // Row tap routing: orderType 6 opens the deposit detail screen with the trade number and
        // merchant code; otherwise the presenter turns the row into JSON and orderSource 20
        // selects the oil detail screen over the general one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String outTradeNo = mAdapter.getData().get(position).outTradeNo;
            String merchantCode = mAdapter.getData().get(position).merchantCode;

            if (mAdapter.getData().get(position).orderType == 6) {
                DepositDetailActivity.jumpTo(mContext, outTradeNo, merchantCode);
            } else {
                String infoJson = mPresenter.creareOrderJson(mAdapter.getData().get(position));
                if (mAdapter.getData().get(position).orderSource == 20){
                    OrderBillDetailsOilActivity.jumpTo(view.getContext(), infoJson);
                }else {
                    OrderBillDetailsActivity.jumpTo(view.getContext(), infoJson);
                }
            }

        });

        // The copy icon, trade-number text and order-number row all copy outTradeNo to the
        // clipboard; tapping the status starts a payment query, but only for orders in CLOSED or
        // NOTPAY state.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            OrderDetailInfo info = mAdapter.getData().get(i);

            String outTradeNo = info.outTradeNo;

            if (view.getId() == R.id.iv_cope) {
                UIUtils.setPrimaryClip(mContext, outTradeNo);
                showToast("复制成功");
            } else if (view.getId() == R.id.tv_order_status) {
                //订单状态
                if (info.orderStatus.equals("CLOSED") || info.orderStatus.equals("NOTPAY")) {
                    mPresenter.payQuery(outTradeNo);
                }
            } else if (view.getId() == R.id.tv_out_trade_no) {
                UIUtils.setPrimaryClip(mContext, outTradeNo);
                Toast.makeText(getContext(), "复制成功!", Toast.LENGTH_SHORT).show();
            } else if (view.getId() == R.id.rl_order_no) {
                UIUtils.setPrimaryClip(mContext, outTradeNo);
                Toast.makeText(getContext(), "复制成功!", Toast.LENGTH_SHORT).show();
            }

        });

        rvCommon.setAdapter(mAdapter);

        // Sets the merchant before dateChange(1) below requests the first refresh, so the initial
        // query is scoped to it.
        mPresenter.setMerchantCode(mMerchantCode);

        // Shows today's date as yyyy-MM-dd until dateChange sets the label again.
        String format = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");

        selectTime.setText(format);
        // Reselect is handled like select, so tapping the current tab again re-runs its query; for
        // the third tab it reopens the range picker.
        dateTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dateChange(position);
            }

            @Override
            public void onTabReselect(int position) {
                dateChange(position);
            }
        });

        // Starts on today: the tab is highlighted, and dateChange(1) is called directly so today's
        // window is set on the presenter and a refresh is requested.
        dateTab.setCurrentTab(1);
        dateChange(1);
    }

    /**
     * Turns a tab index into a whole-day query window: the day offset (-1 for yesterday, 0 for
     * today) is formatted as yyyyMMdd and suffixed with 000000 and 235959, giving bounds of the
     * form yyyyMMdd000000 to yyyyMMdd235959. Index 2 sets no window and opens TimeSelectActivity
     * instead, whose range is applied in onActivityResult. Any other index does nothing.
     */
    private void dateChange(int position) {
        switch (position) {
            case 0: {
                String calculateDateByDay = DateUtils.calculateDateByDay(-1, "yyyyMMdd");
                String billBeginTime = calculateDateByDay + "000000";
                String billEndTime = calculateDateByDay + "235959";
                mPresenter.setBillBeginTime(billBeginTime);
                mPresenter.setBillEndTime(billEndTime);

                String format = DateUtils.calculateDateByDay(-1, "yyyy-MM-dd");

                selectTime.setText(format);
                autoRefresh();
                break;
            }

            case 1: {
                String calculateDateByDay = DateUtils.calculateDateByDay(0, "yyyyMMdd");
                String billBeginTime = calculateDateByDay + "000000";
                String billEndTime = calculateDateByDay + "235959";
                mPresenter.setBillBeginTime(billBeginTime);
                mPresenter.setBillEndTime(billEndTime);

                String format = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");

                selectTime.setText(format);
                autoRefresh();
                break;
            }
            case 2: {
                // Request code 1001 is what onActivityResult matches; both boolean extras are
                // passed to TimeSelectActivity.
                Intent intent = new Intent(getContext(), TimeSelectActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("hintTime", true);
                startActivityForResult(intent, 1001);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the range picker's result is handled; a null intent leaves the previous window and
        // label untouched.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            String dateStart = data.getStringExtra("beginTime");
            String dateEnd = data.getStringExtra("endTime");
            // The label shows the start and end dates on two lines, in the picker's yyyy-MM-dd
            // form.
            String msg = "开始：" + dateStart + "\n结束：" + dateEnd;
            selectTime.setText(msg);

            // Dates arrive as yyyy-MM-dd and are reformatted to yyyyMMdd, then padded so the
            // window runs from the first second of the start day to the last second of the end
            // day, the same shape dateChange produces.
            String beginTime = TimeUtils.timeToTime(dateStart, "yyyy-MM-dd", "yyyyMMdd");
            String endTime = TimeUtils.timeToTime(dateEnd, "yyyy-MM-dd", "yyyyMMdd");
            beginTime = beginTime + "000000";
            endTime = endTime + "235959";
            mPresenter.setBillBeginTime(beginTime);
            mPresenter.setBillEndTime(endTime);
            autoRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab titles are set here because onViewCreated runs before onActivityCreated, where
        // setCurrentTab(1) needs the tabs to exist.
        dateTab.setTabData(mTitles);
    }

    /**
     * Replaces the list with the presenter's data and shows the empty layout only when that data
     * is empty.
     */
    @Override
    public void onBillAll() {
        mAdapter.setList(mPresenter.getData());
        mAdapter.getEmptyLayout().setVisibility(mPresenter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBillAll(boolean showDetail) {
        mPresenter.scanRefresh(false);
        if (showDetail) {
            if (mPresenter.getData().isEmpty()) {
                showToast("未查询到订单");
            } else {
                OrderDetailInfo info = mPresenter.getData().get(0);

                String outTradeNo = info.outTradeNo;
                String merchantCode = info.merchantCode;
                if (info.orderType == 6) {
                    DepositDetailActivity.jumpTo(mContext, outTradeNo, merchantCode);
                } else {
                    String infoJson = mPresenter.creareOrderJson(info);

                    if (info.orderSource == 20) {
                        OrderBillDetailsOilActivity.jumpTo(mContext, infoJson);
                    } else {
                        OrderBillDetailsActivity.jumpTo(mContext, infoJson);
                    }
                }
            }

        } else {
            mAdapter.setList(mPresenter.getData());
            mAdapter.getEmptyLayout().setVisibility(mPresenter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPayQuery() {
        ((OrderBillActivity) mContext).autoRefresh();
    }

    @Override
    public void onSerch(String orderNo) {
        mPresenter.scanRefresh(true);
        mPresenter.clearFilterValue();
        mPresenter.setOutTradeNo(orderNo);
        autoRefresh();
    }

    @Override
    public void onClearSerch() {
        mPresenter.clearOutTradeNo();
    }

    @Override
    public void onConfirmClick(View v) {
        startScan();
    }

    public void startScan() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("请扫描商户订单条码")//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//裁剪
                .setCornerColor(Color.parseColor("#E42E30"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(2)//设置扫码类型
                .setScanViewType(2)//设置扫描框类型
                .setCustombarcodeformat(13)//自定义条码格式
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText("扫描")//设置Title文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.main))//设置Title颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//是否无级缩放(调整全局变焦)
                .setFingerZoom(false)//双指缩放
                .setDoubleEngine(false)//双引擎识别
                .setScreenOrientation(1)//设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")
                .setLooperScan(false)//反复扫描
                .create();

        // On each scan result the presenter is put in scan mode and exactly one identifier is
        // kept. Results starting with 99, W, A, S, X or L are taken as an out-trade number, with a
        // leading L stripped (L123 becomes 123), and the transaction id is blanked. Anything else
        // becomes the transaction id and the trade number is blanked. A refresh then runs the
        // lookup.
        QrManager.getInstance().init(qrConfig).startScan(getActivity(), result -> {
            LogUtils.e("onScanSuccess: " + result);
            mPresenter.scanRefresh(true);
            if (result.startsWith("99") || result.startsWith("W") || result.startsWith("A") || result.startsWith("S") || result.startsWith("X") || result.startsWith("L")) {
                String s = result;
                if (result.startsWith("L")) {
                    s = result.substring(1);
                }
                mPresenter.setOutTradeNo(s);
                mPresenter.setTransactionId("");
            } else {
                mPresenter.setTransactionId(result);
                mPresenter.setOutTradeNo("");
            }

            autoRefresh();
        });
    }

    @Override
    public void onItemChecked(int checkedPosition, IOrderFilterEntity entity) {
        mPresenter.clearOutTradeNo();
        mPresenter.setFilterValue(checkedPosition, entity);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_notify_order_after_refund")) {
            autoRefresh();
        } else if (event.equals("event_preauth_reverse")) {
            autoRefresh();
        } else if (event.equals("event_preauth_complete")) {
            autoRefresh();
        } else if (event.equals("event_preauth_merchant_switch")) {
            String data = event.data.toString();
            mPresenter.setMerchantCode(data);
            autoRefresh();
        }
    }


    /**
     * Refresh request used by the query changes in this fragment: it calls the host's autoRefresh
     * only when the host is an OrderBillActivity. It does nothing otherwise, including after
     * detachment, when getActivity returns null and the instanceof check fails.
     */
    private void autoRefresh() {
        if (getActivity() instanceof OrderBillActivity) {
            OrderBillActivity activity = (OrderBillActivity) getActivity();
            if (activity != null) {
                activity.autoRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.onLoadMore(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int orderTypePosition, boolean statusPosition, EmployeeInfo operatorViewItem) {
        if (orderTypePosition != mPresenter.getOrderTypePosition()) {

            dateTab.setCurrentTab(1);
            dateChange(1);
        }
        if (operator.iSGasStation()){
            mPresenter.onRefreshOil(refreshLayout, orderTypePosition, statusPosition, operatorViewItem);
        }else {
            mPresenter.onRefresh(refreshLayout, orderTypePosition, statusPosition, operatorViewItem);
        }

    }
}
