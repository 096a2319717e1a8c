/*
 * Runs the cashier screen for fuel-dispenser orders. It loads the employee's guns and the newest
 * order for the chosen gun, then shows that order's amount, volume and a pay QR code. Payment can
 * be taken by cash, by a custom pay type, by bank card on a POS device, or by scanning the
 * customer's code. Each action goes to the presenter, whose results come back through the view
 * callbacks here; dataBean holds the current order and every payment path reads it. Successful
 * payments, whether reported by the presenter or by an EventBus collection event, all end by
 * opening OilEnginePaySuccessActivity with a JSON OilEnginePushEntity.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bertsir.zbar.QrConfig;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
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
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.entity.CollectBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OilEngineHomePresenter;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.AppTool;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ConfirmCashReceiptDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.OilEnginePayWaitDialog;
import com.dormetia.xiaojingling.newsi.view.adapter.OilLargeGunOrderAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.OilGunSelectDialog;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.dormetia.xiaojingling.newsi.view.entity.OilEnginePushEntity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view interface, which declares more callbacks than this screen uses,
 * so several are left empty below; it also handles clicks on the refresh, gun and cache views and
 * check changes on every pay-type radio button.
 */
@CreatePresenter(OilEngineHomePresenter.class)
public class OilEngineHomeActivity extends BaseXjlActivity<OilEngineHomePresenter> implements OilEngineHomePresenter.OilEngineHomeView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.tv_oil_amt_sum)
    TextView tv_oil_amt_sum;
    @BindView(R.id.tv_oil_amt)
    TextView tv_oil_amt;
    @BindView(R.id.iv_oil_refresh)
    ImageView iv_oil_refresh;
    @BindView(R.id.iv_money_code)
    ImageView iv_money_code;
    @BindView(R.id.tv_oil_name)
    TextView tv_oil_name;

    @BindView(R.id.rl_pay_type)
    RelativeLayout rl_pay_type;
    @BindView(R.id.rb_cash_pay)
    RadioButton rb_cash_pay;
    @BindView(R.id.rb_bank_pay)
    RadioButton rb_bank_pay;
    @BindView(R.id.rb_scan_pay)
    RadioButton rb_scan_pay;

    @BindView(R.id.rg_pay_type1)
    RadioGroup rg_pay_type1;
    @BindView(R.id.rg_pay_type2)
    RadioGroup rg_pay_type2;
    @BindView(R.id.rg_pay_type3)
    RadioGroup rg_pay_type3;
    @BindView(R.id.rg_pay_type4)
    RadioGroup rg_pay_type4;

    @BindView(R.id.rl_card_content)
    RelativeLayout rl_card_content;
    @BindView(R.id.tv_electronic_card)
    TextView tv_electronic_card;

    @BindView(R.id.iv_clean_code_cache)
    LinearLayout iv_clean_code_cache;

    /**
     * Gun whose orders are shown; it stays null until getEmployeeOilGunSuccess or the gun dialog
     * assigns it, and refresh and cache clearing stop with a toast while it is null.
     */
    EmployeeOilGunEntity.OilsListBean oilGunNo;
    /**
     * Guns offered by OilGunSelectDialog; it is replaced as a whole on each employee-gun load, so
     * it never mixes entries from two loads.
     */
    List<EmployeeOilGunEntity.OilsListBean> oilGunList = new ArrayList<>();

    /**
     * Recent-orders popup, built lazily in initPopWindow and set back to null by its dismiss
     * listener, so the next opening builds a new one.
     */
    private PopupWindow popWindow;
    /**
     * Right-hand "recent orders" title button; it asks the presenter for all orders and also
     * serves as the anchor view for the popup.
     */
    TextView rightView;

    /**
     * Order on screen and target of every payment; null means there is no unpaid order, and each
     * pay branch checks it before it starts.
     */
    OilEngineEntity.GasStationTradeRecordVoListBean dataBean;
    private OilDetailsInfo goodsDetailInfo;
    OilLargeGunOrderAdapter oilGunOrderAdapter;
    /**
     * Single pay-wait dialog, created on first use and reused so a repeated wait callback cannot
     * stack several copies.
     */
    OilEnginePayWaitDialog dialog;
    /**
     * Latest operator, read again on every resume; its id and name are sent with cash, custom and
     * code payments.
     */
    OperatorInfo operatorInfo;

    /**
     * onEvent only receives collection events when this screen is registered with EventBus, which
     * this flag requests.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from the success or card screen shows
        // the gun's current order rather than the one just paid.
        initData();
    }

    /**
     * One-time setup, run from onCreate: title bar, listeners, and the request for custom pay
     * types that adds extra radio buttons.
     */
    public void initView() {
        title_common.setTitleText("油机订单");
        rightView = new TextView(this);
        rightView.setText("最近订单");
        rightView.setTextColor(UIUtils.getColor(R.color.main));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply arrives in getAllOilOrderSuccess, which groups the orders and opens
                // the popup under this button.
                mPresenter.getAllOilOrder();
            }
        });
        title_common.addRightView(rightView);
        // Places the status bar over the title bar with dark icons.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();

        if (oilGunNo != null) {
            tv_electronic_card.setText(oilGunNo.getGun() + "号枪");
        }
        // The three fixed buttons share one listener; onCheckedChanged tells them apart by id, and
        // buttons tagged with a custom pay entity by their tag.
        rb_cash_pay.setOnCheckedChangeListener(this);
        rb_bank_pay.setOnCheckedChangeListener(this);
        rb_scan_pay.setOnCheckedChangeListener(this);

        iv_oil_refresh.setOnClickListener(this);
        rl_card_content.setOnClickListener(this);
        iv_clean_code_cache.setOnClickListener(this);

        // Called once per activity creation, so the dynamic pay-type buttons are not added again
        // on resume.
        mPresenter.getCustomPayTypeList();
    }

    /**
     * With no gun yet, the employee's guns are fetched first, and getEmployeeOilGunSuccess then
     * requests the order; otherwise the order for the known gun is fetched directly.
     */
    public void initData() {
        operatorInfo = XjlApp.app.queryLatestOperator();

        if (oilGunNo == null) {
            mPresenter.getEmployeeOilGun();
        } else {
            mPresenter.getOilOrder(oilGunNo.getGun());
        }
        // Clearing all four groups leaves no pay type selected after returning from a payment
        // screen.
        rg_pay_type1.clearCheck();
        rg_pay_type2.clearCheck();
        rg_pay_type3.clearCheck();
        rg_pay_type4.clearCheck();
    }

    @Override
    public void onClick(View view) {
        // The same listener serves the refresh icon, the gun selector and the clear-scan-cache
        // button.
        switch (view.getId()) {
            case R.id.iv_oil_refresh://刷新
                if (oilGunNo == null) {
                    showToast("油枪为空!");
                    return;
                }
                mPresenter.getOilOrder(oilGunNo.getGun());
                break;
            case R.id.rl_card_content://选择油枪
                // The dialog gets the current gun so it can mark it, plus the list to choose from.
                OilGunSelectDialog dialog = new OilGunSelectDialog(oilGunNo, oilGunList);
                dialog.setOnSelectStaffListener(new OilGunSelectDialog.OnSelectOilListener() {
                    @Override
                    public void onSelectOilListener(EmployeeOilGunEntity.OilsListBean oilGunNo, List<EmployeeOilGunEntity.OilsListBean> oilGunList) {
                        // Subscriptions and the status-polling task for the old gun are stopped
                        // first, so their results cannot overwrite the new gun's order.
                        mPresenter.cleanDisposable();
                        //停止定时器
                        mPresenter.stopQueryOrderStatusRunnable();
                        OilEngineHomeActivity.this.oilGunNo = oilGunNo;
                        tv_electronic_card.setText(OilEngineHomeActivity.this.oilGunNo.getGun() + "号枪");
                        // Resetting delayTime restarts the presenter's timed order-status queries
                        // from their first interval for the new gun's order.
                        mPresenter.delayTime = 1;
                        mPresenter.getOilOrder(OilEngineHomeActivity.this.oilGunNo.getGun());
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.iv_clean_code_cache://清除缓存扫码
                // The scan cache is cleared for the displayed order when there is one; the order
                // is still reloaded afterwards if a gun is set.
                if (dataBean != null) {
                    mPresenter.cleanScanCache(dataBean.getOrderNo());
                }
                if (oilGunNo == null) {
                    showToast("油枪为空!");
                    return;
                }
                mPresenter.getOilOrder(oilGunNo.getGun());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bckecked) {
        Log.e("TAG", compoundButton.getId() + "---");
        // Buttons built in getCustomPayTypeList carry their CustomPayTypeEntity as tag; a button
        // with no tag falls through to the id switch for cash, card and scan.
        CustomPayTypeEntity entity = (CustomPayTypeEntity) compoundButton.getTag();
        if (entity != null) {
            // Only the check event opens the confirmation; unchecking a custom button needs no
            // action.
            if (bckecked) {
                if (dataBean == null) {
                    showToast("订单为空!");
                    return;
                }
                // The other groups are unchecked so only one pay type is selected across the four
                // RadioGroups while the dialog is open.
                rg_pay_type1.clearCheck();
                rg_pay_type2.clearCheck();
                rg_pay_type3.clearCheck();
                rg_pay_type4.clearCheck();

                // The device id and order number go to the presenter before the dialog opens, so
                // customToPay has them when the user confirms.
                mPresenter.setAppExtNo(AppTool.getDeviceId());
                mPresenter.setServiceOrderNo(dataBean.getOrderNo());

                new ConfirmCashReceiptDialog(String.valueOf(dataBean.getAmount()) ,new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
                            @Override
                            public void OnPayContinueClickListener(boolean continuePay, double paidAmount) {
                                // Stored so that getCustomPaySuccess can put this method name in
                                // the success entity.
                                customPayType = entity.getPayMethodName();
                                String operatorName;
                                // The order's own operator name is used when present; otherwise
                                // the name of the latest operator from initData is used.
                                if (dataBean == null || TextUtils.isEmpty(dataBean.getOperatorName())) {
                                    operatorName = operatorInfo.operatorName;
                                } else {
                                    operatorName = dataBean.getOperatorName();
                                }
                                // The amount is sent as a string of the order amount, for example
                                // "120.5" for an order of 120.5.
                                mPresenter.customToPay(entity.getPayId(), String.valueOf(dataBean.getAmount()), operatorInfo.operatorId, operatorName, entity.getPayMethodName());
                            }

                    @Override
                    public void onCancelDialog() {
                        rg_pay_type1.clearCheck();
                        rg_pay_type2.clearCheck();
                        rg_pay_type3.clearCheck();
                        rg_pay_type4.clearCheck();
                    }
                }, 0, entity.getPayMethodName(),"元" + entity.getPayMethodName() + "收款,否则将造成损失!").show(getSupportFragmentManager());
            }
        } else {
            switch (compoundButton.getId()) {
                case R.id.rb_cash_pay://现金支付
                    // The cash branch clears groups 2 to 4 and leaves group 1 alone.
                    if (rb_cash_pay.isChecked()) {
                        rg_pay_type2.clearCheck();
                        rg_pay_type3.clearCheck();
                        rg_pay_type4.clearCheck();
                        if (dataBean == null) {
                            showToast("订单为空!");
                            return;
                        }
                        new ConfirmCashReceiptDialog(String.valueOf(dataBean.getAmount()) ,new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
                                    @Override
                                    public void OnPayContinueClickListener(boolean continuePay, double paidAmount) {
                                        // cashPay's result comes back in onCashPay, which opens
                                        // the success screen.
                                        mPresenter.cashPay(dataBean.getAmount(), operatorInfo.getOperatorId(), operatorInfo.operatorName);
                                    }

                            @Override
                            public void onCancelDialog() {
                                rg_pay_type1.clearCheck();
                                rg_pay_type2.clearCheck();
                                rg_pay_type3.clearCheck();
                                rg_pay_type4.clearCheck();
                            }
                        }).show(getSupportFragmentManager());
                    }
                    break;
                // The card branch checks dataBean before checkPosDevice, which reads it.
                case R.id.rb_bank_pay://刷卡
                    if (rb_bank_pay.isChecked()) {
                        rg_pay_type1.clearCheck();
                        rg_pay_type3.clearCheck();
                        rg_pay_type4.clearCheck();
                        // A device that is not a POS device stops here before any card intent is
                        // built.
                        if (!SmartDeviceUtils.isPosDevice()) {
                            showToast("当前设备非POS!");
                            return;
                        }
                        if (dataBean == null) {
                            showToast("订单为空!");
                            return;
                        }
                        checkPosDevice();
                    }
                    break;
                case R.id.rb_scan_pay://扫码支付
                    // Scanning needs an order because startCaptureScan reads dataBean's amount.
                    if (rb_scan_pay.isChecked()) {
                        rg_pay_type2.clearCheck();
                        rg_pay_type3.clearCheck();
                        rg_pay_type4.clearCheck();
                        if (dataBean == null) {
                            showToast("订单为空!");
                            return;
                        }
                        startCaptureScan();
                    }
                    break;
                default:
                    break;
            }
        }
        // Every branch ends with all groups cleared, so the button never stays checked and
        // choosing the same pay type again fires a new check event.
        rg_pay_type1.clearCheck();
        rg_pay_type2.clearCheck();
        rg_pay_type3.clearCheck();
        rg_pay_type4.clearCheck();
    }

    /**
     * 跳转至pos机支付
     */
    private void checkPosDevice() {
        // Starts BankCardActivity for card payment, using the goods details and selected gun that
        // setOrderData stored in the presenter; the card screen's order number is new each time,
        // while serviceOrderNo ties it to this dispenser order.
        Intent intent = new Intent(this, BankCardActivity.class);

        intent.putExtra("cardOrderNo" , SomeUtils.createOrderNo());

        // price and orderPrice both carry the full order amount, and unDiscountAmount is "0".
        intent.putExtra("price" , dataBean.getAmount());
        intent.putExtra("orderPrice" , dataBean.getAmount());
        intent.putExtra("paytype" , "1");

        intent.putExtra("unDiscountAmount" , "0");

        // Gas-station operators send orderSource "20" plus the selected gun as terminal; other
        // operators send "2" and send operatorId only when the presenter does not report a store.
        if (operatorInfo.iSGasStation()) {
            intent.putExtra("operatorId" , operatorInfo.getOperatorId());//油站
            intent.putExtra("orderSource" , "20");//油机类型
            // Terminal extras are added only when a gun with a non-empty number is selected, for
            // example "3" becomes terminalName "3号枪".
            if (mPresenter.getSelectOilGun() != null && !TextUtils.isEmpty(mPresenter.getSelectOilGun().oilGunNum)) {
                intent.putExtra("terminalName" , mPresenter.getSelectOilGun().oilGunNum + "号枪");//油机名称
                intent.putExtra("terminalId" , mPresenter.getSelectOilGun().classifyItem.id);//油机id
            }
        } else {
            // Non-station operators send no terminal extras.
            intent.putExtra("orderSource" , "2");//云收银
            if (!mPresenter.isStore()) {
                intent.putExtra("operatorId" , operatorInfo.getOperatorId());
            }
        }

        intent.putExtra("goodsDetails" , mPresenter.getGoodsDetailArray());
        intent.putExtra("serviceOrderNo", dataBean.getOrderNo());
        startActivity(intent);
    }

    /**
     * 开始扫码
     */
    private void startCaptureScan() {
        // Opens the code scanner for the current order; the decoded customer code goes to
        // scanToDo.
        CollectBean collectBean = new CollectBean();
        collectBean.setTotalAmount(dataBean.getAmount());

        // A new out-trade number is created for each scan attempt.
        collectBean.setOutTradeNo(mPresenter.createOutTradeNo());
        QrConfig qrcode = new QrConfig.Builder()
                .setDesText("请扫描顾客付款码完成支付")
                .setTopText(tv_oil_amt.getText().toString()) //上方栏文字 只有在setShowTopText(true)时才有效
                .setShowTopText(true) //显示上方栏文字
                .setShowDes(true) //显示扫描工具的下方描述文字
                .setShowLight(true) // 显示手电筒按钮
                .setShowTitle(true)// 显示标题
                .setShowAlbum(false) //显示相册按钮
                .setNeedCrop(false) // 显示裁剪选择
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c)) // 设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c)) //设置扫描线颜色
                .setLineSpeed(3000) //设置扫描线的速度
                .setScanType(1)// 扫码类型
                .setScanViewType(1)// 扫描框样式
                .setCustombarcodeformat(13)// 扫码 自定义码类型
                .setPlaySound(true) //是否扫码成功播放提示音
                .setDingPath(R.raw.qrcode) //提示音资源
                .setIsOnlyCenter(false)//只识别框中二维码
                .setTitleText("扫码收款")//设置标题栏文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.black)) //设置标题栏颜色
                .setTitleTextColor(Color.WHITE) //设置标题栏文字颜色
                .setShowZoom(false) //显示放大缩小按钮
                .setAutoZoom(false)// 放大缩小
                .setFingerZoom(false)//双指放大缩小
                .setDoubleEngine(false)//双解码引擎
                .setScreenOrientation(1)
                .setLooperScan(false) //循环扫码
                .create();
        // The scan result comes back in this callback and is handed to scanToDo.
        CustomQrManager.getInstance().init(qrcode).startScan(collectBean, this, new CustomQrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                LogUtils.e("onScanSuccess: " + result);
                scanToDo(result);
            }
        });
    }

    /**
     * Accepts a code only if its first two characters, trimmed, parse as a long; a code shorter
     * than two characters makes substring throw and gets the same toast.
     */
    private void scanToDo(String obj) {
        try {
            // For example "13xxxx" passes this check while "ab12" is rejected.
            Long.parseLong(obj.substring(0, 2).trim());
        } catch (Exception e) {
            //暂时不支持其他支付码
            showToast("支付码不合法!");
            return;
        }
        // Payment is posted to mHandler 600 ms later rather than run inside the scanner callback.
        Message message = new Message();
        message.what = 1;
        message.obj = obj;
        mHandler.sendMessageDelayed(message, 600);
    }

    /**
     * Builds the allowed-wallet message from the letters W, A and M joined by "或"; for "WM" the
     * list is 微信或会员. The text is spoken through the app's TTS and also returned.
     */
    private String obtainPayToast(String obj) {
        String payString = "";
        if (obj.contains("W")) {
            payString = "微信";
        }
        if (obj.contains("A")) {
            if (!TextUtils.isEmpty(payString)) {
                payString += "或";
            }
            payString += "支付宝";
        }
        if (obj.contains("M")) {
            if (!TextUtils.isEmpty(payString)) {
                payString += "或";
            }
            payString += "会员";
        }
        String content = "该优惠券仅支持" + payString + "支付，请出示" + payString + "支付码!";
        XjlApp.app.mTTSUtil.speak(content);
        return content;
    }

    /**
     * Name of the last confirmed custom pay method; it is left unset until a custom payment is
     * confirmed.
     */
    private String customPayType;

    /**
     * An empty code is rejected with a toast before any presenter call.
     */
    private void scanToPay(String obj) {
        if (TextUtils.isEmpty(obj)) {
            showToast("支付码不合法!");
            return;
        }
        codeToPay(obj);
    }

    private void codeToPay(String authCode) {
        // The payable amount is read from the amount TextView, so this relies on
        // getOilOrderSuccess or notifyRefreshData having shown the current order's amount there.
        String orderPrice = tv_oil_amt.getText().toString();
        mPresenter.codePay(authCode, operatorInfo.getOperatorId(), orderPrice);
    }

    /**
     * Built without an explicit Looper, so it posts to the thread that creates the activity; only
     * messages with what 1, those sent by scanToDo, are handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                String authCode = (String) message.obj;
                scanToPay(authCode);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void getOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> dataBeans) {

        // 我们首先需要得到Typeface对象
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "din_alternate_bold.ttf");
        //设置金额字体
        tv_oil_amt.setTypeface(typeface);

        // Only the first record is used as the current order; the list's remaining entries are not
        // shown here.
        if (dataBeans != null && dataBeans.size() > 0) {
            // The local variable shadows the field with the same record, so both names refer to
            // one object in this branch.
            OilEngineEntity.GasStationTradeRecordVoListBean dataBean = dataBeans.get(0);
            this.dataBean = dataBeans.get(0);
            tv_oil_amt_sum.setVisibility(View.VISIBLE);
            tv_oil_amt.setText(dataBean.getAmount());
            iv_oil_refresh.setVisibility(View.GONE);
            iv_money_code.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dataBean.getPayUrl())) {
                // The device id is added to the pay URL as appExtNo before encoding, for example
                // "…?id=9" becomes "…?id=9&appExtNo=<device id>".
                Bitmap bitmap = createQRCode(dataBean.getPayUrl() + "&appExtNo=" + AppTool.getDeviceId(), 500, 500);
                iv_money_code.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                iv_money_code.setBackground(bitmapDrawable);
            }
            // Volume is shown in litres, for example "30.5 L".
            tv_oil_name.setText(dataBean.getQuantity() + " L");
            // Presenter state must be filled before any payment; getOilOrderStatus then starts
            // querying this order's status.
            setOrderData();
            mPresenter.getOilOrderStatus(dataBean.getOrderNo());
        } else {
            this.dataBean = null;
            tv_oil_amt_sum.setVisibility(View.GONE);
            tv_oil_amt.setText("暂无新订单");
            tv_oil_name.setText("加油后刷新");
            iv_money_code.setVisibility(View.GONE);
            iv_oil_refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns dataBean into the presenter's payment context: a one-item goods-detail JSON array,
     * device id, service order number and selected gun. The card payment in checkPosDevice reads
     * this context.
     */
    public void setOrderData() {
        List<OilDetailsInfo> dataBeans = new ArrayList<>();
        // The toast fires only on the path where dataBean is null, and the presenter keeps its
        // previous context.
        if (dataBean == null) {
            showToast("当前订单为空!");
            return;
        }
        goodsDetailInfo = new OilDetailsInfo();
        // The order price must be a parseable decimal string; any other value makes parseDouble
        // throw NumberFormatException.
        goodsDetailInfo.price = Double.parseDouble(dataBean.getPrice());
        goodsDetailInfo.goodsWeight = dataBean.getQuantity();
        goodsDetailInfo.goodsId = dataBean.getOilNo();
        goodsDetailInfo.goodsName = dataBean.getOilName();
        goodsDetailInfo.oilGun = "" + dataBean.getGunNo();
        goodsDetailInfo.oilsInfo = dataBean.getOilName();
        goodsDetailInfo.goodsType = 3;

        dataBeans.add(goodsDetailInfo);
        // The app's shared Gson serialises the list, so the JSON is an array with one object.
        String toJson = ApiFactory.getInstance().getGson().toJson(dataBeans);
        mPresenter.setGoodsDetailArray(toJson);
        mPresenter.setAppExtNo(AppTool.getDeviceId());
        mPresenter.setServiceOrderNo(dataBean.getOrderNo());

        // The gun number is used both as the gun label and as the classify item id, and
        // checkPosDevice later sends that id as terminalId.
        OilGun oilGun = new OilGun();
        oilGun.setOilGunNum("" + dataBean.getGunNo());
        OilClassifyItem classifyItem = new OilClassifyItem();
        classifyItem.setId(dataBean.getGunNo());
        classifyItem.setOilGuns(dataBean.getOilName());
        classifyItem.setOilsType(dataBean.getOilType());
        oilGun.setClassifyItem(classifyItem);
        mPresenter.setSelectOilGun(oilGun);
    }

    @Override
    public void getGunOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> data) {
    }

    /**
     * Builds the popup rows: an "unpaid" header, up to five orders with status 0, a "paid" header,
     * then orders with status 1 until there are twelve rows; other statuses are skipped. The list
     * must not be null.
     */
    @Override
    public void getAllOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> recordList) {
        List<OilEngineGroupEntity> entityList = new ArrayList<>();
        // Header rows carry only a title and no record; the item click handler skips them.
        OilEngineGroupEntity groupEntity = new OilEngineGroupEntity();
        groupEntity.setTitle("未支付");
        entityList.add(groupEntity);

        for (int i = 0; i < recordList.size(); i++) {
            if (recordList.get(i).getStatus() == 0) {
                OilEngineGroupEntity newGroupEntity = new OilEngineGroupEntity();
                newGroupEntity.setData(recordList.get(i));
                entityList.add(newGroupEntity);
            }
            // Size 6 means the header plus five unpaid orders, so the first loop stops there.
            if (entityList.size() == 6) {
                break;
            }
        }
        OilEngineGroupEntity oilEngineGroupEntity = new OilEngineGroupEntity();
        oilEngineGroupEntity.setTitle("已支付");
        entityList.add(oilEngineGroupEntity);

        // This loop walks the full list again and stops at twelve rows; with two unpaid orders the
        // list holds four rows before it, leaving room for eight paid ones.
        for (int i = 0; i < recordList.size(); i++) {
            if (recordList.get(i).getStatus() == 1) {
                OilEngineGroupEntity newGroupEntity = new OilEngineGroupEntity();
                newGroupEntity.setData(recordList.get(i));
                entityList.add(newGroupEntity);
            }
            if (entityList.size() == 12) {
                break;
            }
        }
        // initPopWindow moves to the UI thread itself, so this callback can run on any thread.
        initPopWindow(rightView, entityList);
    }

    @Override
    public void getEmployeeOilGunSuccess(List<EmployeeOilGunEntity.OilsListBean> dataList) {
        // An empty or null result changes nothing, so a previously chosen gun and its list stay in
        // place.
        if (dataList != null && dataList.size() > 0) {
            oilGunList.clear();
            oilGunList.addAll(dataList);
            // The first gun becomes the default selection, and its order is loaded right away.
            oilGunNo = dataList.get(0);
            tv_electronic_card.setText(oilGunNo.getGun() + "号枪");
            //获取订单
            mPresenter.getOilOrder(oilGunNo.getGun());
        }
    }


    @Override
    public void getEmployeeSuccess(List<EmployeeInfo> employeeList) {
    }

    @Override
    public void getCustomPayTypeList(List<CustomPayTypeEntity> customPayTypeList) {
        // Adds a radio button for each entry whose payMethod is 7, filling groups 2, 3 and 4 in
        // that order with at most two buttons each; entries past the sixth are not shown.
        if (customPayTypeList != null && customPayTypeList.size() > 0) {
            for (int i = 0; i < customPayTypeList.size(); i++) {
                CustomPayTypeEntity customPayTypeEntity = customPayTypeList.get(i);
                if (customPayTypeEntity.getPayMethod() == 7) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    radioButton.setPadding(UIUtils.getDimensionPixelSize(R.dimen.dp_5), 0, UIUtils.getDimensionPixelSize(R.dimen.dp_20), 0);
                    radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.sales_reports_bg_right_selector));
                    radioButton.setTextColor(getResources().getColor(R.color.color_8A8A8E));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    radioButton.setText(customPayTypeEntity.getPayMethodName());
                    // The tag is the link between the button and its pay entity when
                    // onCheckedChanged runs.
                    radioButton.setTag(customPayTypeEntity);
                    radioButton.setOnCheckedChangeListener(this);
                    rg_pay_type2.setVisibility(View.VISIBLE);
                    // Each group is filled up to two buttons before the next one is made visible;
                    // group 2 is made visible as soon as any matching entry exists.
                    if (rg_pay_type2.getChildCount() < 2) {
                        rg_pay_type2.addView(radioButton);
                    } else {
                        if (rg_pay_type3.getChildCount() < 2) {
                            rg_pay_type3.setVisibility(View.VISIBLE);
                            rg_pay_type3.addView(radioButton);
                        } else {
                            if (rg_pay_type4.getChildCount() < 2) {
                                rg_pay_type4.setVisibility(View.VISIBLE);
                                rg_pay_type4.addView(radioButton);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 现金支付
     *
     * @param info
     */

    @Override
    public void onCashPay(OrderDetailInfo info) {
        // Builds the success entity from the cash order result, with total and receipt both equal
        // to the received amount and the discount taken from the order.
        OilEnginePushEntity entity = new OilEnginePushEntity();
        entity.payType = "CASH";
        // receiptAmount is parsed with Double.valueOf, which throws on text that is not a number.
        entity.totalAmount = Double.valueOf(info.receiptAmount);
        entity.receiptAmount = Double.valueOf(info.receiptAmount);
        entity.discountableAmount = info.discountAmount;
        Intent intent = new Intent(this, OilEnginePaySuccessActivity.class);
        intent.putExtra("data", new Gson().toJson(entity));
        startActivity(intent);
    }

    @Override
    public void onSelectOrderPayWait() {
        // Lazily created once and then reused, so onEvent can dismiss the same instance.
        if (dialog == null) {
            dialog = new OilEnginePayWaitDialog();
        }
        Log.e("TAG", dialog.isResumed() + "---");
        // Show is skipped while the dialog is resumed, which avoids a second show of the same
        // fragment.
        if (!dialog.isResumed()) {
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void getCustomPaySuccess() {
        OilEnginePushEntity entity = new OilEnginePushEntity();
        // Without a recorded custom method name, the entity's payType keeps its default.
        if (!TextUtils.isEmpty(customPayType)) {
            entity.payType = customPayType;
        }
        // Total and receipt are both the order amount and the discount is zero, since custom
        // payments here use no discount.
        entity.totalAmount = Double.valueOf(dataBean.getAmount());
        entity.receiptAmount = Double.valueOf(dataBean.getAmount());
        entity.discountableAmount = 0.0;
        Intent intent = new Intent(this, OilEnginePaySuccessActivity.class);
        intent.putExtra("data", new Gson().toJson(entity));
        startActivity(intent);
    }

    /**
     * 生成二维码图片
     *
     * @param url
     * @param widthPix
     * @param heightPix
     * @return
     */
    public Bitmap createQRCode(String url, int widthPix, int heightPix) {
        // Encodes the text into a QR matrix at the requested size, trims its white border and
        // paints dark modules opaque black and light ones opaque white; any exception returns
        // null.
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, widthPix, heightPix);
            // After trimming, the bitmap's size comes from the trimmed matrix, not from widthPix
            // and heightPix; the ImageView's FIT_XY scaling stretches it back to the view.
            matrix = deleteWhite(matrix);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row, so in a 400-wide matrix the module at x=3,
                        // y=2 goes to index 803.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            // 生成二维码图片的格式
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // A null bitmap reaches the BitmapDrawable built by the caller.
            return null;
        }
    }

    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // ZXing returns the enclosing rectangle as left, top, width and height of the set modules.
        int[] rec = matrix.getEnclosingRectangle();
        // 没有白边时直接返回
        if (rec[0] == 0 && rec[1] == 0) {
            return matrix;
        }
        // For example left 20, top 20 and width 460 give a 461 by 461 matrix that copies source
        // modules starting at offset 20,20.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each target module (i, j) is set when the source module shifted by the
                // rectangle's left and top offset is set.
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }


    /**
     * 弹框显示
     *
     * @param viewRoot
     */
    public void initPopWindow(View viewRoot, List<OilEngineGroupEntity> dataList) {
        // 因弹框需要在UI线程中展示，故这里直接手动创建 runonUi
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The layout and adapter are built afresh on every call, filled with the grouped
                // rows from getAllOilOrderSuccess.
                View popWindowView = LayoutInflater.from(mContext).inflate(R.layout.popu_oil_engine_order, null, false);
                RecyclerView rv_oil_gun_order = (RecyclerView) popWindowView.findViewById(R.id.rv_oil_engine_order);
                // The adapter is kept in a field and is replaced each time the popup is prepared.
                oilGunOrderAdapter = new OilLargeGunOrderAdapter();
                rv_oil_gun_order.setLayoutManager(new LinearLayoutManager(OilEngineHomeActivity.this));
                rv_oil_gun_order.setAdapter(oilGunOrderAdapter);
                oilGunOrderAdapter.setNewInstance(dataList);
                oilGunOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        // The clicked position indexes the same dataList given to the adapter, so
                        // the row and the entity match.
                        OilEngineGroupEntity entityGroup = dataList.get(i);

                        // Only record rows of ITEM_SECOND_LEVEL type switch the current order;
                        // header rows are ignored.
                        if (entityGroup != null && entityGroup.getItemType() == OilLargeGunOrderAdapter.ITEM_SECOND_LEVEL) {
                            notifyRefreshData(entityGroup);
                        }

                    }
                });
                // The window is created only when none exists; the dismiss listener clears the
                // field, so closing the popup lets the next call build a new window.
                if (popWindow == null) {
                    // 在这里指定了弹出PopWindow的具体宽高大小信息
                    popWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // 设置此PopupWindow不可获焦
                    popWindow.setFocusable(false);
                    //设置窗口软件调整模式；这样在显示PopupWindow窗口的时候就可以避免挡住输入法窗口
                    popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                    // This second setSoftInputMode replaces the value set just before it.
                    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    //窗口可触摸
                    popWindow.setTouchable(true);
                    //允许PopWindow窗口之外的地方被touch
                    popWindow.setOutsideTouchable(true);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Clearing the reference is what lets initPopWindow build a new window
                            // next time.
                            popWindow = null;
                        }

                    });
                    //设置背景 显示的时候点窗口之外的外部区域可以消失；
                    popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                }

                // Anchor position and screen size are measured and logged; the popup itself is
                // placed at a fixed offset.
                int[] location = new int[2];
                // 得到该控件在屏幕上的位置
                viewRoot.getLocationOnScreen(location);

                //屏幕上的高度
                DisplayMetrics dm = new DisplayMetrics();
                //获取屏幕信息
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                //屏幕高度
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;
                //宽高一旦设置不可改变，只能这样强制让 popwindow广高自动计算
                popWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                //PopupWindow自身的高度 宽度
                int popupHeight = popWindow.getContentView().getMeasuredHeight();
                int popupwidth = popWindow.getContentView().getMeasuredWidth();

                // Space below the anchor, in pixels, that is written to the log.
                int viewHeight = screenHeight - location[1];

                Log.e("TAG", "--" + location[1] + "---" + viewHeight + "---" + popupHeight);
                // Shown at the top of the window 180 px from the left and top, independent of the
                // measurements above.
                popWindow.showAtLocation(viewRoot, Gravity.TOP, 180, 180);

                popWindow.update();
            }
        });
    }

    /**
     * Makes the record chosen in the popup the current order; a row without data does nothing.
     */
    private void notifyRefreshData(OilEngineGroupEntity entityGroup) {
        OilEngineEntity.GasStationTradeRecordVoListBean data = entityGroup.getData();
        if (data != null) {
            dataBean = data;
            // Old subscriptions and status polling are stopped and delayTime is reset to 1, so
            // results for the previous order cannot overwrite the new one.
            mPresenter.cleanDisposable();
            mPresenter.stopQueryOrderStatusRunnable();
            //需要重置定时获取订单状态
            mPresenter.delayTime = 1;
            // Status 0, unpaid, shows the amount, QR code and pay types and reloads presenter
            // state; any other status shows the collected icon and hides the pay types.
            if (dataBean.getStatus() == 0) {
                tv_oil_amt_sum.setVisibility(View.VISIBLE);
                tv_oil_amt.setText(data.getAmount());
                iv_oil_refresh.setVisibility(View.GONE);
                iv_money_code.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getPayUrl())) {
                    // This QR code is requested at 500 by 530, while getOilOrderSuccess uses 500
                    // by 500.
                    Bitmap bitmap = createQRCode(data.getPayUrl() + "&appExtNo=" + AppTool.getDeviceId(), 500, 530);
                    iv_money_code.setScaleType(ImageView.ScaleType.FIT_XY);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    iv_money_code.setBackground(bitmapDrawable);
                }
                tv_oil_name.setText(data.getQuantity() + " L");
                rl_pay_type.setVisibility(View.VISIBLE);
                // Needed so that a following card payment uses this order's goods details and gun.
                setOrderData();
            } else {
                // INVISIBLE keeps the pay-type area's space in the layout while hiding it.
                rl_pay_type.setVisibility(View.INVISIBLE);
                iv_money_code.setBackground(getResources().getDrawable(R.drawable.icon_large_collect_success));
                tv_oil_name.setText(data.getQuantity() + " L");
                tv_oil_amt.setText(data.getAmount());
            }
            // The popup closes after a selection, and its dismiss listener then clears popWindow.
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
        }
    }

    /**
     * Handles payment results pushed through EventBus, where the event data holds the payment's
     * OilEnginePushEntity as JSON.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_collection_success")){
            // The raw JSON is kept so the same text can be passed on to the success screen.
            String toJson = event.data.toString();
            OilEnginePushEntity enginePushEntity = new Gson().fromJson(toJson, OilEnginePushEntity.class);
            // Only a payment for the displayed order resets the screen; events for other orders
            // are only logged.
            if (dataBean != null && enginePushEntity.getServiceOrderNo().equals(dataBean.getOrderNo())) {
                if (dialog != null && dialog.isResumed()) {
                    dialog.dismiss();
                }

                // The display returns to the empty state, but dataBean keeps the paid order until
                // the next load.
                tv_oil_amt_sum.setVisibility(View.GONE);
                tv_oil_amt.setText("暂无新订单");
                tv_oil_name.setText("加油后刷新");
                iv_money_code.setVisibility(View.GONE);
                iv_oil_refresh.setVisibility(View.VISIBLE);
                rg_pay_type2.clearCheck();
                rg_pay_type1.clearCheck();
                rg_pay_type3.clearCheck();
                rg_pay_type4.clearCheck();
                // Polling is stopped because the order is already paid.
                mPresenter.stopQueryOrderStatusRunnable();
                toPaySuccessActivity(toJson);
            }
            Log.e("TAG", "收款成功!" + toJson);
        }
    }

    /**
     * Opens the success screen with the pushed JSON as it was received.
     */
    public void toPaySuccessActivity(String toJson) {
        Intent intent = new Intent(this, OilEnginePaySuccessActivity.class);
        intent.putExtra("data", toJson);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_engine_home;
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's subscriptions and status polling so no result reaches this
        // activity's views after it is destroyed.
        super.onDestroy();
        mPresenter.cleanDisposable();
        mPresenter.stopQueryOrderStatusRunnable();
    }

    /**
     * Interface callbacks from here to the end have no body; this screen takes no action on their
     * results.
     */
    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean dataBean) {

    }

    @Override
    public void getDiscountInfoSuccess(CashierDiscountInfo discountInfo) {

    }

    @Override
    public void getMemberByCardUidSuccess(MemberBeanInfo memberBeanInfo, String discountData) {

    }

    @Override
    public void getMemberCardPriceSuccess(double cardPrice, String discountData) {

    }

    @Override
    public void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> dataList) {

    }

    @Override
    public void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean detailBean, String info) {

    }

    /**
     * 获取所有副卡
     *
     * @param dataBeans
     */
    @Override
    public void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> dataBeans) {

    }

    @Override
    public void onBankPaySuccess(NewSi_Pay pay) {

    }

    @Override
    public void onPay(String authCode, MemberBeanInfo memberBeanInfo) {

    }

    @Override
    public void toLockScanPay() {

    }

}
