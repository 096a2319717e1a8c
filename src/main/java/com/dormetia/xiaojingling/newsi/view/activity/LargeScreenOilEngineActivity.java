/*
 * Runs a pump-side checkout screen. It loads the employee's oil guns, picks the first one, and
 * shows the newest order for the selected gun with its amount, volume and a payment QR code. The
 * presenter does the network work and reports back through the view callbacks here, while the
 * activity keeps the current gun in oilGunNo, the current order in dataBean and that order's goods
 * detail in goodsDetailInfo. Whenever the shown order changes, the presenter's pending work and
 * order-status query are stopped and delayTime is reset before another order is loaded. Payment
 * buttons are built from the custom pay type list, and each success path (callback, card dialog or
 * pushed event) shows the success panel and reloads the selected gun's order.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineGroupEntity;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountRequestGoods;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OilEngineHomePresenter;
import com.dormetia.xiaojingling.newsi.utils.AppTool;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CashierMemLoginFragment;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ConfirmCashReceiptDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.LargeAdvertisementDialog;
import com.dormetia.xiaojingling.newsi.view.adapter.OilGunAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.OilLargeGunOrderAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.dormetia.xiaojingling.newsi.view.entity.OilEnginePushEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view interface, so each success method below is a result callback;
 * those with empty bodies leave the screen unchanged. It is also the click listener for the
 * pay-method buttons it builds at runtime.
 */
@CreatePresenter(OilEngineHomePresenter.class)
public class LargeScreenOilEngineActivity extends BaseXjlActivity<OilEngineHomePresenter> implements OilEngineHomePresenter.OilEngineHomeView, View.OnClickListener {
    /**
     * Collection panel for a pending order; every method that sets it also sets ll_collect_success
     * to the opposite state, so the two always change as a pair.
     */
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_collect_success)
    LinearLayout ll_collect_success;


    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.iv_money_code)
    ImageView iv_money_code;
    @BindView(R.id.iv_oil_refresh)
    ImageView iv_oil_refresh;
    @BindView(R.id.tv_oil_order_amt)
    TextView tv_oil_order_amt;
    @BindView(R.id.tv_oil_pay_amt)
    TextView tv_oil_pay_amt;

    @BindView(R.id.tv_oil_discount_amt)
    TextView tv_oil_discount_amt;
    @BindView(R.id.tv_oil_wight)
    TextView tv_oil_wight;

    @BindView(R.id.rv_oil_list)
    RecyclerView rv_oil_list;
    /**
     * Waiting-for-payment layout that alternates with the ll_pay_type buttons:
     * onSelectOrderPayWait shows it, and the success paths hide it again.
     */
    @BindView(R.id.ll_pay_wait)
    RelativeLayout ll_pay_wait;

    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;

    /**
     * First row of pay-method buttons; it takes at most five, and later buttons go to
     * ll_pay_type2.
     */
    @BindView(R.id.ll_pay_type1)
    LinearLayout ll_pay_type1;

    @BindView(R.id.ll_pay_type2)
    LinearLayout ll_pay_type2;

    /**
     * Scroll container for both button rows; it is scrolled to its right end after the buttons are
     * added.
     */
    @BindView(R.id.hsv_view)
    HorizontalScrollView hsv_view;

    /**
     * Gun list handed to oilGunAdapter; click positions index straight into it, so it must hold
     * the rows the adapter shows.
     */
    List<EmployeeOilGunEntity.OilsListBean> oilGunList = new ArrayList<>();

    OilGunAdapter oilGunAdapter;

    /**
     * Title-bar "history orders" button, also used as the anchor view for the history popup.
     */
    TextView rightView;

    OilLargeGunOrderAdapter oilGunOrderAdapter;

    private PopupWindow popWindow;
    private CashierMemLoginFragment swingCardHintDlg;

    /**
     * Currently selected gun; each success path reloads this gun's order, or shows a toast when it
     * is null.
     */
    EmployeeOilGunEntity.OilsListBean oilGunNo;

    /**
     * Order currently shown and payable; null means no order, and both pay paths refuse with a
     * toast in that case.
     */
    OilEngineEntity.GasStationTradeRecordVoListBean dataBean;

    LargeAdvertisementDialog advertisementDialog;

    /**
     * Latest operator, read once in initData; supplies the operator id and fallback name for
     * payments.
     */
    OperatorInfo operatorInfo;

    /**
     * Goods detail of the last order passed through setOrderData; showSwingCardHintDialog builds
     * its request from it.
     */
    private OilDetailsInfo goodsDetailInfo;

    @Override protected int getLayoutResId() {
        return R.layout.activity_large_screen_oil_engine;
    }

    /**
     * Order matters: initData creates oilGunAdapter before initClick attaches a listener to it,
     * and the gun request runs last so its callback finds the adapter ready.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initClick();
        mPresenter.getEmployeeOilGun();
    }


    @Override protected void onResume() {
        super.onResume();
    }

    public void initView() {
        ll_collect.setVisibility(View.VISIBLE);
        ll_collect_success.setVisibility(View.GONE);
        title_common.setTitleText("请付款");
        // Title button built in code; a tap requests all orders, and the result arrives in
        // getAllOilOrderSuccess, which opens the history popup.
        rightView = new TextView(this);
        rightView.setText("历史订单");
        rightView.setTextColor(UIUtils.getColor(R.color.main));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mPresenter.getAllOilOrder();
            }
        });
        title_common.addRightView(rightView);
        // The pay type request's callback, getCustomPayTypeList, builds the payment buttons.
        mPresenter.getAdvertise();
        mPresenter.getCustomPayTypeList();
    }

    public void initData() {
        operatorInfo = XjlApp.app.queryLatestOperator();
        oilGunAdapter = new OilGunAdapter(false);
        rv_oil_list.setLayoutManager(new LinearLayoutManager(this));
        rv_oil_list.setAdapter(oilGunAdapter);
        // The adapter starts on oilGunList, which stays empty until getEmployeeOilGunSuccess fills
        // it.
        oilGunAdapter.setNewInstance(oilGunList);
    }

    public void initClick() {
        oilGunAdapter.setOnItemClickListener((adapter, view, position) -> {
            oilGunAdapter.selectItem(position);
            // Before a gun switch, the presenter's pending work and status query for the previous
            // order are stopped, so nothing keeps polling the order being replaced.
            mPresenter.cleanDisposable();
            mPresenter.stopQueryOrderStatusRunnable();
            oilGunNo = oilGunList.get(position);
            // delayTime is set back to 1 on every order switch, here and in each success path.
            mPresenter.delayTime = 1;
            mPresenter.getOilOrder(oilGunNo.getGun());
        });
    }

    @Override public void getOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> list) {
        ll_collect.setVisibility(View.VISIBLE);
        ll_collect_success.setVisibility(View.GONE);
        // Loads the bundled font from assets on every call and applies it to the amount text.
        Typeface fontFaceMontserratBold = Typeface.createFromAsset(mContext.getAssets(), "din_alternate_bold.ttf");
        tv_oil_pay_amt.setTypeface(fontFaceMontserratBold);
        // Only the first record is shown; for a list [A, B], A becomes dataBean and B is ignored.
        if (list != null && !list.isEmpty()) {
            OilEngineEntity.GasStationTradeRecordVoListBean oilOrderBean = list.get(0);
            dataBean = list.get(0);
            tv_oil_pay_amt.setText(oilOrderBean.getAmount());
            iv_oil_refresh.setVisibility(View.GONE);
            iv_money_code.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(oilOrderBean.getPayUrl())) {
                Bitmap mQrBitmap = null;
                // The device id is appended as appExtNo, so a pay URL "p?a=1" is encoded as
                // "p?a=1&appExtNo=" plus the id, requested at 500 wide by 530 high before the
                // white border is cropped.
                mQrBitmap = createQRCode(oilOrderBean.getPayUrl() + "&appExtNo=" + AppTool.getDeviceId(), 500, 530);
                iv_money_code.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapDrawable bd = new BitmapDrawable(getResources(), mQrBitmap);
                // Set as the view's background, which stretches to the view's bounds.
                iv_money_code.setBackground(bd);
            }
            tv_oil_wight.setText("加油:" + oilOrderBean.getQuantity() + "L");
            tv_oil_order_amt.setText("原价:￥" + oilOrderBean.getAmount());
            // Replaces the plain amount set above, so the final label reads "请支付:￥" (please pay)
            // plus the amount.
            tv_oil_pay_amt.setText("请支付:￥" + oilOrderBean.getAmount());
            // Must come after dataBean is assigned, because setOrderData reads dataBean to fill
            // the presenter's order fields before the status query starts.
            setOrderData();
            // Starts the presenter's status query for this order number; a gun switch, a history
            // pick, the success paths and onDestroy stop it through stopQueryOrderStatusRunnable.
            mPresenter.getOilOrderStatus(oilOrderBean.getOrderNo());
        } else {
            // With dataBean cleared, every pay button refuses with "订单为空" (order empty) until an
            // order loads, and the refresh icon replaces the QR code.
            dataBean = null;
            tv_oil_pay_amt.setText("请支付:￥0.00");
            tv_oil_order_amt.setText("原价:￥0.00");
            tv_oil_wight.setText("加油:0L");
            iv_money_code.setVisibility(View.GONE);
            iv_oil_refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the current order into the presenter: a one-element goods detail JSON array, the
     * device id as appExtNo, the order number, and an OilGun whose classify item carries the gun
     * number, oil name, type and code. The card-payment dialog later reads these values back
     * through the presenter.
     */
    public void setOrderData() {
        List<OilDetailsInfo> data = new ArrayList<>();
        if (dataBean == null) {
            // When there is no order, the method returns early, so the presenter fields and
            // goodsDetailInfo keep their previous values.
            showToast("当前订单为空!");
            return;
        }
        goodsDetailInfo = new OilDetailsInfo();
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so the order's price must be a numeric string.
        goodsDetailInfo.price = Double.parseDouble(dataBean.getPrice());
        goodsDetailInfo.goodsWeight = dataBean.getQuantity();
        goodsDetailInfo.goodsId = dataBean.getOilNo();
        goodsDetailInfo.goodsName = dataBean.getOilName();
        goodsDetailInfo.oilGun = dataBean.getGunNo() + "";
        goodsDetailInfo.oilsInfo = dataBean.getOilName();
        goodsDetailInfo.goodsType = 3;
        data.add(goodsDetailInfo);
        // Uses the app's shared Gson, so the output is a JSON array holding a single object.
        String oilDetailArray = ApiFactory.getInstance().getGson().toJson(data);
        mPresenter.setGoodsDetailArray(oilDetailArray);
        mPresenter.setAppExtNo(AppTool.getDeviceId());
        mPresenter.setServiceOrderNo(dataBean.getOrderNo());

        OilGun oilGun = new OilGun();
        // Concatenating with "" turns the gun number into text; for example, 3 becomes "3".
        oilGun.setOilGunNum(dataBean.getGunNo() + "");
        OilClassifyItem classifyItem = new OilClassifyItem();
        classifyItem.setId(dataBean.getGunNo());
        classifyItem.setOilGuns(dataBean.getOilName());
        classifyItem.setOilsType(dataBean.getOilType());
        classifyItem.setOilsInfoCode(dataBean.getOilNo());
        oilGun.setClassifyItem(classifyItem);

        mPresenter.setSelectOilGun(oilGun);
    }

    @Override
    public void getGunOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> list) {

    }

    /**
     * Flattens all orders for the grouped popup: an "未支付" (unpaid) title row, each status 0 order,
     * a "已支付" (paid) title row, then each status 1 order, all in their original order. For
     * statuses [1, 0, 2, 0] the result is title, second order, fourth order, title, first order;
     * an order with any other status is left out. Title rows carry only a title and no order data.
     */
    @Override public void getAllOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> datas) {
        List<OilEngineGroupEntity> list = new ArrayList<>();
        OilEngineGroupEntity history0 = new OilEngineGroupEntity();
        history0.setTitle("未支付");
        list.add(history0);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getStatus() == 0) {
                OilEngineGroupEntity history = new OilEngineGroupEntity();
                history.setData(datas.get(i));
                list.add(history);
            }
        }
        OilEngineGroupEntity history = new OilEngineGroupEntity();
        history.setTitle("已支付");
        list.add(history);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getStatus() == 1) {
                OilEngineGroupEntity history1 = new OilEngineGroupEntity();
                history1.setData(datas.get(i));
                list.add(history1);
            }
        }
        initPopWindow(rightView, list);
    }

    @Override
    public void getEmployeeSuccess(List<EmployeeInfo> list) {

    }

    @Override public void getEmployeeOilGunSuccess(List<EmployeeOilGunEntity.OilsListBean> list) {
        // A null or empty list leaves the current guns and selection as they are.
        if (list != null && list.size() > 0) {
            oilGunList.clear();
            oilGunList.addAll(list);
            // The first gun becomes the selection, and its order is requested right away.
            oilGunNo = list.get(0);
            oilGunAdapter.setNewInstance(oilGunList);
            oilGunAdapter.selectItem(oilGunNo);
            mPresenter.getOilOrder(oilGunNo.getGun());
        }
    }

    @Override public void getMemberCardPriceSuccess(double price, String payType) {

    }

    @Override public void getMemberByCardUidSuccess(MemberBeanInfo memberInfo, String type) {

    }

    @Override public void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean bean, String goodsList) {

    }

    @Override
    public void onCashPay(OrderDetailInfo orderDetailInfo) {
        // Success reset: the success panel and pay buttons are shown, status polling stops, and
        // the gun's order is reloaded. The success panel stays until the reload returns, because
        // getOilOrderSuccess switches back to the collection panel.
        ll_collect.setVisibility(View.GONE);
        ll_pay_wait.setVisibility(View.GONE);
        ll_collect_success.setVisibility(View.VISIBLE);
        ll_pay_type.setVisibility(View.VISIBLE);
        mPresenter.cleanDisposable();
        mPresenter.stopQueryOrderStatusRunnable();
        mPresenter.delayTime = 1;
        if (oilGunNo == null) {
            showToast("油枪信息为空!");
            return;
        }
        mPresenter.getOilOrder(oilGunNo.getGun());
    }

    @Override
    public void onPay(String orderNo, MemberBeanInfo memberInfo) {

    }

    @Override
    public void onBankPaySuccess(NewSi_Pay newSi_pay) {
        // Does the same as onCashPay but first clears dataBean, so the pay buttons refuse while
        // the reload is in flight.
        dataBean = null;
        ll_collect.setVisibility(View.GONE);
        ll_pay_wait.setVisibility(View.GONE);
        ll_collect_success.setVisibility(View.VISIBLE);
        ll_pay_type.setVisibility(View.VISIBLE);
        mPresenter.cleanDisposable();
        mPresenter.stopQueryOrderStatusRunnable();
        mPresenter.delayTime = 1;
        if (oilGunNo == null) {
            showToast("油枪信息为空!");
            return;
        }
        mPresenter.getOilOrder(oilGunNo.getGun());
    }

    @Override
    public void onSelectOrderPayWait() {
        // Hides the pay buttons and shows the waiting layout; the success paths, and
        // notifyRefreshData for an unpaid order, show the buttons again.
        ll_pay_type.setVisibility(View.GONE);
        ll_pay_wait.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the history popup on the UI thread on every call, whichever thread calls it. It
     * inflates a fresh list and adapter for dataList and routes clicks on ITEM_SECOND_LEVEL rows
     * to notifyRefreshData, while other rows do nothing.
     */
    public void initPopWindow(final View v, final List<OilEngineGroupEntity> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View popupwindowView = LayoutInflater.from(mContext).inflate(R.layout.popu_large_oil_engine_order, null, false);
                RecyclerView rv_oil_engine_order = popupwindowView.findViewById(R.id.rv_oil_engine_order);
                oilGunOrderAdapter = new OilLargeGunOrderAdapter();
                rv_oil_engine_order.setLayoutManager(new LinearLayoutManager(LargeScreenOilEngineActivity.this));
                rv_oil_engine_order.setAdapter(oilGunOrderAdapter);
                oilGunOrderAdapter.setList(dataList);
                oilGunOrderAdapter.notifyDataSetChanged();
                oilGunOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                        // Looks up the clicked entry by position in the captured dataList.
                        OilEngineGroupEntity orderNo = dataList.get(position);
                        if (orderNo != null && orderNo.getItemType() == OilLargeGunOrderAdapter.ITEM_SECOND_LEVEL) {
                            notifyRefreshData(orderNo);
                        }
                    }
                });

                // The window is created only when none exists; the dismiss listener sets popWindow
                // back to null, so the next call creates a new window around the newly inflated
                // view.
                if (popWindow == null) {
                    popWindow = new PopupWindow(popupwindowView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    // 不获取焦点
                    popWindow.setFocusable(false);
                    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                    // This second call replaces the mode set just above, so ADJUST_RESIZE is the
                    // mode in effect.
                    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // 允许点击
                    popWindow.setTouchable(true);
                    // 允许外部点击消失
                    popWindow.setOutsideTouchable(true);
                    // 消失时释放引用
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popWindow = null;
                        }
                    });
                    // 设置背景
                    popWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                // 显示PopupWindow
                int[] point = new int[2];
                v.getLocationOnScreen(point);

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenH = dm.heightPixels;
                int screenW = dm.widthPixels;
                // Zero measure specs mean UNSPECIFIED, so the content measures at its wanted size.
                popWindow.getContentView().measure(0, 0);
                int height = popWindow.getContentView().getMeasuredHeight();
                popWindow.getContentView().getMeasuredWidth();
                // 锚点下方的剩余高度
                int i = screenH - point[1];
                Log.e("TAG", "--" + point[1] + "---" + i + "---" + height);
                // Placed with Gravity.TOP at fixed offsets of x 730 and y 90 in v's window;
                // update() then applies the flags set above.
                popWindow.showAtLocation(v, Gravity.TOP, 730, 90);
                popWindow.update();
            }
        });

    }

    /**
     * Makes a clicked history order current after stopping the presenter's pending work. A status
     * 0 order is rendered like a freshly loaded one, with a QR code, setOrderData and a status
     * query. Any other status shows the success image and a "金额" (amount) label with the pay
     * buttons INVISIBLE. The popup is dismissed last, and an entry without data changes nothing.
     */
    private void notifyRefreshData(OilEngineGroupEntity  orderNo) {
        OilEngineEntity.GasStationTradeRecordVoListBean data =  orderNo.getData();
        if (data != null) {
            dataBean = data;
            mPresenter.cleanDisposable();
            mPresenter.stopQueryOrderStatusRunnable();
            mPresenter.delayTime = 1;
            if (dataBean.getStatus() == 0) {
                ll_pay_type.setVisibility(View.VISIBLE);
                tv_oil_pay_amt.setText(data.getAmount());
                iv_oil_refresh.setVisibility(View.GONE);
                iv_money_code.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getPayUrl())) {
                    Bitmap mQrBitmap = null;
                    mQrBitmap = createQRCode(data.getPayUrl() + "&appExtNo=" + AppTool.getDeviceId(), 500, 530);
                    iv_money_code.setScaleType(ImageView.ScaleType.FIT_XY);
                    BitmapDrawable bd = new BitmapDrawable(getResources(), mQrBitmap);
                    iv_money_code.setBackground(bd);
                }
                tv_oil_wight.setText("加油:" + data.getQuantity() + "L");
                tv_oil_order_amt.setText("原价:￥" + data.getAmount());
                tv_oil_pay_amt.setText("请支付:￥" + data.getAmount());
                setOrderData();
                mPresenter.getOilOrderStatus(data.getOrderNo());
            } else {
                // INVISIBLE rather than GONE keeps the button row's space in the layout.
                ll_pay_type.setVisibility(View.INVISIBLE);
                iv_money_code.setBackground(getResources().getDrawable(R.drawable.icon_large_collect_success));
                tv_oil_wight.setText("加油:" + data.getQuantity() + "L");
                tv_oil_order_amt.setText("原价:￥" + data.getAmount());
                tv_oil_pay_amt.setText("金额:￥" + data.getAmount());
            }
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
        }
    }

    @Override
    public void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> list) {
    }

    @Override public void getDiscountInfoSuccess(CashierDiscountInfo cashierDiscountInfo) {

    }

    /**
     * Appends a "副卡支付" (secondary card) entry with method 7 and payId 666 to the received list;
     * onClick recognizes payId 666 and opens the card dialog instead of the confirm dialog.
     */
    @Override
    public void getCustomPayTypeList(List<CustomPayTypeEntity> list) {
        CustomPayTypeEntity customPayTypeEntity = new CustomPayTypeEntity();
        customPayTypeEntity.setPayMethodName("副卡支付");
        customPayTypeEntity.setPayMethod(7);
        customPayTypeEntity.setPayId(666);
        // The received list is modified directly, so the callback needs a non-null, modifiable
        // list.
        list.add(customPayTypeEntity);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CustomPayTypeEntity data = list.get(i);
                // Buttons are made only for methods 4 (cash) and 7; an entry named "组合支付"
                // (combined payment) is skipped.
                if (data.getPayMethod() == 4 || data.getPayMethod() == 7) {
                    if (!data.getPayMethodName().equals("组合支付")) {
                        LinearLayout linearLayout = new LinearLayout(this);
                        // Each button uses the 180 by 60 dp dimension resources with 10 dp side
                        // margins; its icon uses 40 by 30 dp with a 20 dp left margin.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.getDimensionPixelSize(R.dimen.dp_180), UIUtils.getDimensionPixelSize(R.dimen.dp_60));
                        layoutParams.setMargins(UIUtils.getDimensionPixelSize(R.dimen.dp_10), 0, UIUtils.getDimensionPixelSize(R.dimen.dp_10), 0);
                        linearLayout.setLayoutParams(layoutParams);
                        linearLayout.setBackground(getResources().getDrawable(R.drawable.btn_large_pay_selecter));

                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                        ImageView imageView = new ImageView(this);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(UIUtils.getDimensionPixelSize(R.dimen.dp_40), UIUtils.getDimensionPixelSize(R.dimen.dp_30));
                        layoutParams1.setMargins(UIUtils.getDimensionPixelSize(R.dimen.dp_20), 0, 0, 0);
                        imageView.setLayoutParams(layoutParams1);
                        if (data.getPayMethod() == 4) {
                            imageView.setImageResource(R.drawable.icon_lager_cash_pay);
                        } else {
                            imageView.setImageResource(R.drawable.icon_larger_pay_custom);
                        }
                        linearLayout.addView(imageView);

                        TextView textView = new TextView(this);
                        textView.setText(data.getPayMethodName());
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        linearLayout.addView(textView);

                        // The tag carries the pay type entity, which onClick casts back to choose
                        // the payment path.
                        linearLayout.setTag(data);
                        linearLayout.setOnClickListener(this);
                        // Row one fills to five buttons and every later one goes to row two; for
                        // example, seven buttons split 5 and 2.
                        if (ll_pay_type1.getChildCount() < 5) {
                            ll_pay_type1.addView(linearLayout);
                        } else {
                            ll_pay_type2.addView(linearLayout);

                        }
                    }
                }


            }
        }
        // post() runs the scroll after the new buttons are laid out, so fullScroll sees their
        // final width.
        hsv_view.post(new Runnable() {
            @Override
            public void run() {
                hsv_view.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    @Override
    public void getCustomPaySuccess() {
        // Same reset as onCashPay; the card dialog's onPaySuccess also calls this method.
        ll_collect.setVisibility(View.GONE);
        ll_pay_wait.setVisibility(View.GONE);
        ll_collect_success.setVisibility(View.VISIBLE);
        ll_pay_type.setVisibility(View.VISIBLE);
        mPresenter.cleanDisposable();
        mPresenter.stopQueryOrderStatusRunnable();
        mPresenter.delayTime = 1;
        if (oilGunNo == null) {
            showToast("油枪信息为空!");
            return;
        }
        mPresenter.getOilOrder(oilGunNo.getGun());
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_collection_success")) {
            // event.data must be non-null here, because toString is called on it; its text is
            // parsed as JSON with a new Gson.
            String json = event.data.toString();
            OilEnginePushEntity oilEnginePushEntity = new Gson().fromJson(json, OilEnginePushEntity.class);
            // Gson returns null for empty input, and then nothing on screen changes, though the
            // log line below still runs.
            if (oilEnginePushEntity != null) {
                showToast("收款成功!");
                ll_collect.setVisibility(View.GONE);
                ll_pay_wait.setVisibility(View.GONE);
                ll_collect_success.setVisibility(View.VISIBLE);
                mPresenter.cleanDisposable();
                mPresenter.stopQueryOrderStatusRunnable();
                mPresenter.delayTime = 1;
                if (oilGunNo == null) {
                    showToast("油枪信息为空!");
                    return;
                }
                mPresenter.getOilOrder(oilGunNo.getGun());
            }
            Log.e("TAG", "收款成功!" + json);
        }
    }

    @Override
    public void toLockScanPay() {

    }


    /**
     * Encodes str as a QR code with UTF-8, the highest error correction and a one-module margin,
     * then crops the white border with deleteWhite. Each dark cell becomes opaque black and each
     * light cell opaque white in an ARGB_8888 bitmap. Any exception during encoding or drawing
     * returns null.
     */
    public Bitmap createQRCode(String str, int widthAndHeight, int by) {
        Bitmap bitmap;
        try {
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1); /*默认是4*/
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, widthAndHeight
                            , by, hints);
            matrix = deleteWhite(matrix);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major layout: cell (x, y) goes to index y * width + x, so in a 481-wide matrix,
            // (2, 1) is index 483.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * getEnclosingRectangle gives left, top, width and height of the dark content; when left and
     * top are both 0, the matrix is returned unchanged.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        // 没有白边时直接返回
        if (rec[0] == 0 && rec[1] == 0) {
            return matrix;
        }
        // Example: for {12, 12, 476, 476}, the result is 477 by 477, copied from source cells
        // starting at (12, 12).
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {

                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);

            }
        }
        return resMatrix;
    }

    @Override
    public void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> list) {

    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean oilPhysicalCardDetailsBean) {

    }


    /**
     * Returning true marks this screen as using the event bus; onEvent gets events only while the
     * activity is registered.
     */
    @Override protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so its window does not outlive the
        // activity; the presenter's query is stopped afterwards.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cleanDisposable();
            mPresenter.stopQueryOrderStatusRunnable();
        }
    }

    @Override
    public void onClick(View view) {

        // Only the generated pay buttons use this listener, each tagged with its
        // CustomPayTypeEntity; an untagged view is ignored.
        if (view.getTag() != null) {
            CustomPayTypeEntity entity = (CustomPayTypeEntity) view.getTag();
            switch (entity.getPayMethod()) {
                case 7://自定义支付/副卡支付
                    if (dataBean == null) {
                        showToast("订单为空!");
                        return;
                    }
                    if (entity.getPayId() == 666) {
                        showSwingCardHintDialog();
                        return;
                    }
                    // Sets the presenter's appExtNo and order number again from dataBean, so they
                    // match the shown order even when setOrderData was not run for it.
                    mPresenter.setAppExtNo(AppTool.getDeviceId());
                    mPresenter.setServiceOrderNo(dataBean.getOrderNo());
                    new ConfirmCashReceiptDialog(String.valueOf(dataBean.getAmount()), new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
                        @Override
                        public void OnPayContinueClickListener(boolean statue, double amount) {
                            // Checked again inside the callback, because dataBean can be cleared,
                            // for example by onBankPaySuccess, while the dialog is open.
                            if (dataBean == null) {
                                showToast("订单为空!");
                                return;
                            }
                            String operatorName = "";
                            // The operator name comes from the order when present, otherwise from
                            // operatorInfo; the operator id always comes from operatorInfo.
                            if (dataBean != null && !TextUtils.isEmpty(dataBean.getOperatorName())) {
                                operatorName = dataBean.getOperatorName();
                            } else {
                                operatorName = operatorInfo.operatorName;
                            }
                            mPresenter.customToPay(entity.getPayId(), String.valueOf(dataBean.getAmount()), operatorInfo.operatorId, operatorName, entity.getPayMethodName());
                        }

                        @Override
                        public void onCancelDialog() {

                        }
                    }, 800, entity.getPayMethodName(), "元" + entity.getPayMethodName() + "收款,否则将造成损失!").show(getSupportFragmentManager());
                    break;
                case 4://现金
                    if (dataBean == null) {
                        showToast("订单为空!");
                        return;
                    }
                    mPresenter.setAppExtNo(AppTool.getDeviceId());
                    mPresenter.setServiceOrderNo(dataBean.getOrderNo());
                    new ConfirmCashReceiptDialog(String.valueOf(dataBean.getAmount()), new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
                        @Override
                        public void OnPayContinueClickListener(boolean statue, double amount) {
                            if (dataBean == null) {
                                showToast("订单为空!");
                                return;
                            }
                            // Cash payment takes both the operator id and name from operatorInfo.
                            mPresenter.cashPay(dataBean.getAmount(), operatorInfo.getOperatorId(), operatorInfo.operatorName);
                        }

                        @Override
                        public void onCancelDialog() {

                        }
                    }, 800, "现金", "元现金收款,否则将造成损失!").show(getSupportFragmentManager());
                    break;
                default:
            }
        }

    }

    protected void disSwingCardHintDialog() {
        // Dismisses only a dialog that exists and is visible.
        if (swingCardHintDlg != null && swingCardHintDlg.isVisible()) {
            swingCardHintDlg.dismiss();
        }
    }

    /**
     * Builds the card request from goodsDetailInfo (item number, price as text, weight) as a
     * one-element JSON array and opens a new CashierMemLoginFragment with it, the presenter's
     * selected gun, the current order and the goods detail array. goodsDetailInfo must already be
     * set by setOrderData, or these field reads throw.
     */
    protected void showSwingCardHintDialog() {
        List<CashierDiscountRequestGoods> requestGoodsList = new ArrayList<>();
        CashierDiscountRequestGoods requestGoods = new CashierDiscountRequestGoods();
        requestGoods.itemNo = goodsDetailInfo.goodsId;
        // The double price becomes text; for example, 7.5 gives "7.5".
        requestGoods.itemPrice = goodsDetailInfo.price + "";
        requestGoods.itemWeight = goodsDetailInfo.goodsWeight;
        requestGoodsList.add(requestGoods);
        String goodsDetails = ApiFactory.getInstance().getGson().toJson(requestGoodsList);
        runOnUiThread(() -> {
            swingCardHintDlg = null;
            swingCardHintDlg = new CashierMemLoginFragment(new CashierMemLoginFragment.OnLoginListener() {
                @Override
                public void onLoginCancelListener() {

                }

                @Override
                public void onPaySuccess() {
                    // Card success reuses getCustomPaySuccess to reset the screen and reload the
                    // gun's order.
                    getCustomPaySuccess();
                }
            }, goodsDetails, mPresenter.getSelectOilGun(), dataBean, mPresenter.getGoodsDetailArray());
            swingCardHintDlg.show(getSupportFragmentManager(), "MemberLoginDlgFragment");
        });
    }
}
