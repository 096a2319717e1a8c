/*
 * Collects payment for one fuel-dispenser order received as JSON in the "orderDetails" extra,
 * offering scan, member card, secondary card, cash, bank card, printed QR, gift card and
 * server-defined custom methods. initData hands the order's goods and discount-request JSON to
 * OilEngineHomePresenter, and checking a payment button records checkType and starts either a
 * discount query or a payment flow. Presenter callbacks chain discount, card-balance and activity
 * lookups into confirmation dialogs and then a presenter pay call; success callbacks open
 * PaySucceedActivity and finish. Two-leg mixed payments build up in the presenter's mixed-pay list
 * and are submitted once it holds two entries.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Dimension;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;
import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountRequestGoods;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.bean.request.MixedPayBean;
import com.dormetia.xiaojingling.newsi.model.entity.CollectBean;
import com.dormetia.xiaojingling.newsi.model.entity.ManualEntity;
import com.dormetia.xiaojingling.newsi.model.entity.OilCollectCodeData;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.nfc.PhoneNFCProvider;
import com.dormetia.xiaojingling.newsi.presenter.OilEngineHomePresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OilCollectCodeMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.PrintCollectCodePosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.PayHelper;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.EncryptionUtil;
import com.dormetia.xiaojingling.newsi.utils.NumTool;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CombinationDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ConfirmCashReceiptDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.DiscountShowDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.InvitationCardDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.LockPayDiscountShowDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ManualDiscountsDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.SecondaryCardDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.SupplementaryCardNumberDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.adapter.MixedItemAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.dormetia.xiaojingling.newsi.view.entity.OilEnginePushEntity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.evtevex.keyboard.widget.PopEnterPassword;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * @ Describe:油机-订单收款
 */
@CreatePresenter(OilEngineHomePresenter.class)
public class OilEngineOrderCollectActivity extends BaseXjlActivity<OilEngineHomePresenter> implements OilEngineHomePresenter.OilEngineHomeView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.tv_gun_details)
    TextView tv_gun_details;//选择的油枪详情
    @BindView(R.id.tv_gun_price)
    TextView tv_gun_price;//当前油枪价格
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;//支付总金额
    @BindView(R.id.tv_oil_quantity)
    TextView tv_oil_quantity;//加注多少油
    @BindView(R.id.tv_order_operate)
    TextView tv_order_operate;
    /**
     * The built-in payment buttons are CheckBoxes inside ll_pay_type. onCheckedChanged makes them
     * act as a single-choice group and uses each button's trimmed text as checkType, so the labels
     * in the layout must match the strings compared in toPayOrder and the presenter callbacks.
     */
    @BindView(R.id.ll_pay_scan)
    CheckBox ll_pay_scan;
    @BindView(R.id.ll_pay_member)
    CheckBox ll_pay_member;
    @BindView(R.id.rl_member_select)
    RelativeLayout rl_member_select;

    /**
     * Single goods line for this order, built in initData. manualDiscount rewrites its
     * goodsWeight, and it is passed to the manual, combination and activity discount dialogs.
     */
    private OilDetailsInfo goodsDetailInfo;

    OperatorInfo operatorInfo;

    /**
     * Last result of ManualDiscountsDialog; null means no manual discount. When set, customPay and
     * cashPay show its after-discount money instead of the order amount, and the member activity
     * dialog receives that money as its last argument.
     */
    private ManualEntity manualEntity;

    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.tv_member_details)
    TextView tv_member_details;
    @BindView(R.id.iv_remove_member)
    ImageView iv_remove_member;
    @BindView(R.id.ll_pay_cash)
    CheckBox ll_pay_cash;
    @BindView(R.id.ll_pay_bank)
    CheckBox ll_pay_bank;
    @BindView(R.id.ll_pay_secondary_card)
    CheckBox ll_pay_secondary_card;

    @BindView(R.id.btn_to_collect)
    Button btn_to_collect;//待收款

    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.ll_pay_code)
    CheckBox ll_pay_code;//二维码
    @BindView(R.id.tv_manual_discounts)
    TextView tv_manual_discounts;//手动优惠之后显示价格
    @BindView(R.id.ll_manual)
    LinearLayout ll_manual;//手动优惠之后显示价格
    /**
     * Rows filled by getCustomPayTypeList: the first four custom buttons go here, the next four
     * into ll_custom_pay1 and any further ones into ll_custom_pay2. cleanCheckStatus walks all
     * three rows plus ll_pay_type.
     */
    @BindView(R.id.ll_custom_pay)
    LinearLayout ll_custom_pay;//动态占位符
    @BindView(R.id.ll_custom_pay1)
    LinearLayout ll_custom_pay1;//动态占位符
    @BindView(R.id.ll_custom_pay2)
    LinearLayout ll_custom_pay2;//动态占位符
    @BindView(R.id.tv_discount_money)
    TextView tv_disscount_money;
    @BindView(R.id.ll_pay_invitation_card)
    CheckBox ll_pay_invitation_card;//邀请卡
    /**
     * Shows the legs already chosen for a mixed payment. The adapter is reset from the presenter's
     * mixed-pay list after each add, remove or clear, so that list is the single source of truth.
     */
    @BindView(R.id.rc_mixed)
    RecyclerView rv_mixed;
    /**
     * Discount row. It becomes visible when a discount query returns a positive total or when a
     * manual amount exists, and is hidden by noticeUpdate and by the QR, gift-card and custom
     * branches of onCheckedChanged.
     */
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;


    /**
     * Starts as the scan type, so pressing the collect button with nothing checked opens the
     * scanner. onCheckedChanged overwrites it with the checked button's text; custom buttons carry
     * their truncated method name, which matches no case in toPayOrder and so reaches the default
     * branch.
     */
    String checkType = "扫码";

    private MixedItemAdapter mixedItemAdapter;

    /**
     * Set up only on devices that pass the check in initView. onPause turns foreground dispatch
     * off; the gift-card branch of toPayOrder turns it on, and the resulting tag intent is handled
     * in onNewIntent.
     */
    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;

    /**
     * Order being collected, parsed from the launch extra. Nearly every method reads its amount,
     * operator and oil fields, so it has to be set in initData before any click or presenter
     * callback runs.
     */
    OilEngineEntity.GasStationTradeRecordVoListBean dataBean;

    private Gson gson = new Gson();
    private MemberBeanInfo memberBeanInfo;
    /**
     * Physical card details from getPhysicalCardDetailsSuccess. The secondary-card branches read
     * its member id, password hash, UID and card number, and getMemberCardPriceSuccess reads its
     * member id.
     */
    OilPhysicalCardDetailsBean bean;
    private String physicalCardUid;
    /**
     * Taken from the checked button's tag in onCheckedChanged and passed to customPay. customPay
     * returns at once when this is null.
     */
    CustomPayTypeEntity payTypeEntity;
    /**
     * Total discount chosen in DiscountShowDialog or LockPayDiscountShowDialog. It is passed to
     * every customMixedPay call, and codeToPay attaches it as the scan leg's mixDisAmount when it
     * is positive.
     */
    private double orderTotalFavorPrice;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_engine_collect;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    /**
     * Set by getMemberCardPriceSuccess. getMemberRechargeDiscountList uses them for the
     * member-balance entry; without a card name, that entry falls back to
     * memberBeanInfo.totalBalance.
     */
    String memberCardName;     //会员卡名称
    double memberCardPrice;    //会员卡余额
    /**
     * Counts payment-status poll subscriptions in onPay. It is reset to zero when a new poll
     * starts and compared with MID_QUERY_COUNT and MAX_QUERY_COUNT to pick the delay and the stop
     * point.
     */
    private int mQueryCount;
    /**
     * Latest result from getDiscountInfoSuccess. Its total favour price feeds the cash and bank
     * amounts, onCashPay and the balance entries; getMemberRechargeDiscountList creates an empty
     * instance when a manual amount exists.
     */
    CashierDiscountInfo info;

    /**
     * Gift-card prompt opened by toPayOrder. onNewIntent dismisses it when an NFC tag arrives.
     */
    InvitationCardDialog dialog;

    /**
     * initData creates mixedItemAdapter, so initClick must run after it. The custom pay types
     * requested last come back through getCustomPayTypeList, which adds their buttons to the
     * custom rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initClick();
        mPresenter.getCustomPayTypeList();
    }

    TextView rightView;

    /**
     * Registers this activity as the change listener of every built-in payment button, adds the
     * manual-discount title entry when allowed, prepares NFC on qualifying devices and sets button
     * widths per device type.
     */
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.c_f4f4f4).statusBarColorTransform(R.color.c_f4f4f4).statusBarAlpha(0.3f).fitsSystemWindows(true).init();
        ll_pay_scan.setOnCheckedChangeListener(this);
        ll_pay_member.setOnCheckedChangeListener(this);
        ll_pay_secondary_card.setOnCheckedChangeListener(this);
        ll_pay_cash.setOnCheckedChangeListener(this);
        ll_pay_bank.setOnCheckedChangeListener(this);
        ll_pay_invitation_card.setOnCheckedChangeListener(this);
        ll_pay_code.setOnCheckedChangeListener(this);
        title_common.setFontTypeBold();

        // Title-bar entry that opens manualDiscount. combinationPay hides it once a mixed leg is
        // confirmed, and initClick shows it again when the mixed list becomes empty.
        rightView = new TextView(this);
        rightView.setText("手动优惠");
        rightView.setTextColor(UIUtils.getColor(R.color.main));
        rightView.setTextSize(Dimension.SP, 17f);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manualDiscount();
            }
        });
        // The manual-discount entry is added only when the latest operator is a gas station and
        // has manual discount enabled; otherwise rightView exists but is never attached.
        if (queryLatestOperator().iSGasStation() && queryLatestOperator().getManualDiscount()) {
            title_common.addRightView(rightView);
        }

        // The NFC adapter is fetched only on devices passing isSunMiV2SDevices or on non-POS
        // devices. Elsewhere mAdapter stays null, and the null checks in onPause and toPayOrder
        // skip dispatch.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            mAdapter = NfcAdapter.getDefaultAdapter(this);
            // FLAG_ACTIVITY_SINGLE_TOP makes a tag discovered under foreground dispatch come back
            // to this running instance through onNewIntent rather than starting a new activity.
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

        // Every built-in payment button gets the same width, chosen by device type.
        // getCustomPayTypeList applies the same choice to custom buttons so that all rows line up.
        if (SmartDeviceUtils.isYiMinDevice()) {
            ll_pay_scan.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.width_92);
            ll_pay_code.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.width_92);
            ll_pay_member.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.width_92);
            ll_pay_secondary_card.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.width_92);
            ll_pay_cash.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.width_92);
            ll_pay_bank.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.width_92);
            ll_pay_invitation_card.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.width_92);

        } else {
            ll_pay_scan.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.dp_80);
            ll_pay_code.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.dp_80);
            ll_pay_member.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.dp_80);
            ll_pay_secondary_card.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.dp_80);
            ll_pay_cash.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.dp_80);
            ll_pay_bank.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.dp_80);
            ll_pay_invitation_card.getLayoutParams().width = UIUtils.getDimensionPixelSize(R.dimen.dp_80);
        }

    }


    /**
     * Builds the presenter's order state from the launch extra: remark, goods JSON, service order
     * number, selected oil gun and discount-request JSON. It then fills the header views and
     * creates the mixed-pay adapter.
     */
    public void initData() {
        operatorInfo = XjlApp.app.queryLatestOperator();
        mPresenter.getEmployeeList();
        Intent intent = getIntent();
        String orderDetails = intent.getStringExtra("orderDetails");
        if (!TextUtils.isEmpty(orderDetails)) {
            // Parsed with this activity's own Gson. The extra is a precondition: dataBean is read
            // right below with no null check, so callers should use
            // toOilEngineOrderCollectActivity with non-empty order JSON.
            dataBean = gson.fromJson(orderDetails, OilEngineEntity.GasStationTradeRecordVoListBean.class);
        }

        // The remark is forwarded only when it is non-empty, leaving the presenter's remark unset
        // otherwise.
        if (!TextUtils.isEmpty(dataBean.getRemark())) {
            mPresenter.setOrderRemark(dataBean.getRemark());
        }

        List<OilDetailsInfo> goodsListInfos = new ArrayList<>();
        goodsDetailInfo = new OilDetailsInfo();
        // The order price is a string, so it is parsed here. manualDiscount later divides the
        // order amount by this value, so a zero price would make that weight infinite.
        goodsDetailInfo.price = Double.parseDouble(dataBean.getPrice());
        goodsDetailInfo.goodsWeight = dataBean.getQuantity();
        goodsDetailInfo.goodsId = dataBean.getOilNo();
        goodsDetailInfo.goodsName = dataBean.getOilName();
        goodsDetailInfo.oilGun = dataBean.getGunNo() + "";
        goodsDetailInfo.oilsInfo = dataBean.getOilName();
        goodsDetailInfo.goodsType = 3;
        goodsListInfos.add(goodsDetailInfo);

        // Serialized as a one-element list with ApiFactory's Gson. The presenter keeps the string,
        // and checkPosDevice forwards it as the goodsDetails extra.
        String goodsJson = ApiFactory.getInstance().getGson().toJson(goodsListInfos);
        /*设置商品详情*/
        mPresenter.setGoodsDetailArray(goodsJson);
        /*设置订单号*/
        mPresenter.setServiceOrderNo(dataBean.getOrderNo());
        /*设置选择的油枪*/
        OilGun oilGun = new OilGun();
        // The oil gun is rebuilt from the order rather than chosen by the user: the gun number
        // becomes the classify id and the oil number becomes oilsInfoCode.
        // getMemberRechargeDiscountList matches activity rules against that oilsInfoCode.
        oilGun.setOilGunNum(dataBean.getGunNo() + "");
        OilClassifyItem classifyItem = new OilClassifyItem();
        classifyItem.setId(dataBean.getGunNo());
        classifyItem.setOilGuns(dataBean.getOilName());
        classifyItem.setOilsType(dataBean.getOilType());
        classifyItem.setOilsInfoCode(dataBean.getOilNo());
        oilGun.setClassifyItem(classifyItem);
        mPresenter.setSelectOilGun(oilGun);
        // Header text reads gun number plus the Chinese gun suffix and the oil name, for example
        // gun 3 with a product name shows as 3号枪/ followed by that name.
        tv_gun_details.setText(dataBean.getGunNo() + "号枪/" + dataBean.getOilName());
        tv_gun_price.setText(dataBean.getPrice());
        tv_order_price.setText(dataBean.getAmount());
        tv_oil_quantity.setText(dataBean.getQuantity() + "L");
        // Shows the operator name, or the operator id when no name came with the order.
        tv_order_operate.setText(!TextUtils.isEmpty(dataBean.getOperatorName()) ? dataBean.getOperatorName() : dataBean.getOperatorId());


        // Discount-query goods carry item number, price as a string and weight. The presenter
        // stores the JSON, and getMemberRechargeDiscountList passes it on to
        // LockPayDiscountShowDialog.
        List<CashierDiscountRequestGoods> goodsInfos = new ArrayList<>();
        CashierDiscountRequestGoods goods = new CashierDiscountRequestGoods();
        goods.itemNo = goodsDetailInfo.goodsId;
        goods.itemPrice = goodsDetailInfo.price + "";
        goods.itemWeight = goodsDetailInfo.goodsWeight;
        goodsInfos.add(goods);
        String discountRequestGoods = ApiFactory.getInstance().getGson().toJson(goodsInfos);
        /*设置折扣查询的商品*/
        mPresenter.setDiscountRequest(discountRequestGoods);


        // The collect button starts out showing the full order amount; onCheckedChanged resets it
        // to this text for most payment types.
        btn_to_collect.setText("待收款￥" + dataBean.getAmount());


        // The adapter has to exist before initClick attaches its item listener.
        rv_mixed.setLayoutManager(new LinearLayoutManager(this));
        mixedItemAdapter = new MixedItemAdapter();
        rv_mixed.setAdapter(mixedItemAdapter);
    }


    /**
     * Tapping a mixed-pay row removes that leg. When no legs remain, the manual-discount entry is
     * shown again because mixed and manual discounts are not combined.
     */
    private void initClick() {
        mixedItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Removes by adapter position. Rows keep the same order as the presenter's list
                // because the adapter is reset from that list after every change.
                mPresenter.getMixedPayList().remove(position);
                mixedItemAdapter.setNewInstance(mPresenter.getMixedPayList());
                mixedItemAdapter.notifyDataSetChanged();
                if (mPresenter.getMixedPayList().size() == 0) {
                    rightView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Foreground NFC dispatch is turned off whenever the activity pauses, under the same device
     * condition used when the adapter was fetched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (mAdapter != null) {
                mAdapter.disableForegroundDispatch(this);
            }
        }
    }

    /**
     * 1.发现新的Tag使用到了foreground的pending Intent，这会回调当前活动的onNewIntent()方法，传递这个新的Intent
     * 2.调用getIntent()或者setIntent()，当前活动的intent就被覆盖了
     * 3.调用该方法。
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        // On NFC-capable devices, a tag delivered through the single-top pending intent is treated
        // as a gift card: the prompt closes, PhoneNFCProvider reads the card number, and the
        // presenter's lookup answers in getGiftCardDetails.
        super.onNewIntent(intent);
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            /*处理该intent*/
            if (dialog != null) {
                dialog.dismiss();
            }
            PhoneNFCProvider.getInstance().newIntentInit(intent);
            String cardNo = PhoneNFCProvider.getInstance().getCardNo();
            mPresenter.getGiftCardDetails(cardNo);
        }
    }

    /**
     * Opens ManualDiscountsDialog when an oil gun is set and the order amount is non-empty. The
     * dialog's callback either clears the manual discount and restores QR payment, or stores the
     * discount in the presenter and disables QR payment.
     */
    public void manualDiscount() {
        if (mPresenter.getSelectOilGun() != null && !TextUtils.isEmpty(dataBean.getAmount())) {
            // The weight is recomputed from amount and price before the dialog opens, for example
            // amount 200 at price 8 gives 25.00 after NumUtils.formatByTwo.
            goodsDetailInfo.goodsWeight = NumUtils.formatByTwo(Double.parseDouble(dataBean.getAmount()) / goodsDetailInfo.price);
            // The current manualEntity is passed in so the dialog can start from the previous
            // choice; the callback replaces the field with the new one.
            new ManualDiscountsDialog(goodsDetailInfo, dataBean.getAmount(), manualEntity, new ManualDiscountsDialog.dialogClick() {
                @Override
                public void discountAfterClick(ManualEntity manualEntity) {
                    OilEngineOrderCollectActivity.this.manualEntity = manualEntity;

                    // A null entity means the manual discount was cancelled. The presenter amount
                    // is cleared, and the discount row falls back to the last discount query
                    // result if one exists.
                    if (manualEntity == null) {
                        /*取消手动优惠*/
                        mPresenter.setManualAmt("");
                        /*取消手动优惠的后续处理*/
                        OilEngineOrderCollectActivity.this.manualEntity = null;
                        tv_manual_discounts.setText("");
                        ll_manual.setVisibility(View.GONE);

                        if (info != null) {
                            noticeUpdate(info.getTotalFavorPrice());
                        }
                        // Restores the normal QR icon and makes the QR button clickable again.
                        Drawable right = getResources().getDrawable(R.drawable.bg_pay_code);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        ll_pay_code.setCompoundDrawables(null, right, null, null);
                        ll_pay_code.setClickable(true);
                    } else {
                        /*手动优惠后*/
                        ll_manual.setVisibility(View.VISIBLE);
                        /*手动优惠后不允许二维码收款*/

                        Toast.makeText(OilEngineOrderCollectActivity.this, "手动优惠后不支持二维码支付!", Toast.LENGTH_SHORT).show();
                        // With a manual discount, the QR button gets a different icon and stops
                        // being clickable; onCheckedChanged applies the same rule whenever a
                        // button is checked.
                        Drawable right = getResources().getDrawable(R.drawable.bg_oil_print_code);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        ll_pay_code.setCompoundDrawables(null, right, null, null);
                        ll_pay_code.setClickable(false);

                        /*最终支付的金额*/
                        mPresenter.setManualAmt(SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(dataBean.getAmount()) - SomeUtils.keepTwoSecimalDou(manualEntity != null ? manualEntity.getAfterDiscountMoney() : "")));
                        tv_manual_discounts.setText("￥" + mPresenter.getManualAmt());
                        noticeUpdate(mPresenter.getManualAmt());
                    }
                }
            }).show(getSupportFragmentManager());
            // The return skips the toast that is shown when no gun or amount is available.
            return;
        }
        showToast("请先选择油品并输入消费金额!");

    }


    @OnClick({R.id.btn_to_collect, R.id.iv_remove_member, R.id.rl_member_select})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_to_collect:        //待收款
                // checkType starts non-empty and onCheckedChanged writes button text into it, so
                // this guard fires only when a checked button's text is blank.
                if (TextUtils.isEmpty(checkType)) {
                    showToast("请选择收款方式!");
                    return;
                }
                // With two legs already in the mixed list, the order is submitted as a combination
                // payment instead of starting another method.
                if (mPresenter.getMixedPayList().size() == 2) {
                    /*调用组合支付*/
                    mPresenter.customMixedPay(dataBean.getOperatorId(), dataBean.getAmount(), orderTotalFavorPrice);
                    return;
                }
                // A mixed payment may not use the same method twice. For example, an existing cash
                // leg blocks collecting again with cash checked.
                for (MixedPayBean mixedPayBean : mPresenter.getMixedPayList()) {
                    if (mixedPayBean.mixPayName.equals(checkType)) {
                        showToast("组合支付相同支付方式只能选择一种!");
                        return;
                    }
                }
                toPayOrder();
                break;

            case R.id.iv_remove_member:    //移除会员信息
                // Clears the selected member; presenter memberId 0 is what checkPosDevice treats
                // as no member.
                memberBeanInfo = null;
                tv_member_name.setText("选择会员");
                tv_member_details.setText("请选择");
                iv_remove_member.setVisibility(View.GONE);
                mPresenter.memberId = 0;
                break;

            case R.id.rl_member_select:    //查询会员信息
                MemberManageActivity.jumpToResult(this, 7845, 1, memberBeanInfo, 1, true);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 7845 returns the chosen member; requests 7741 and 9966 return a typed or swiped
        // card number for a fuzzy member search.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7845 && resultCode == RESULT_OK) {
            // With RESULT_OK the intent is read directly, so the member screen must return data
            // holding a MemberBeanInfo.
            MemberBeanInfo beanInfo = (MemberBeanInfo) data.getSerializableExtra("MemberBeanInfo");
            memberBeanInfo = beanInfo;
            if (memberBeanInfo != null) {
                tv_member_name.setText(memberBeanInfo.memberName);
                tv_member_details.setText(memberBeanInfo.physicalCardUid + " 余额￥" + memberBeanInfo.totalBalance);
                iv_remove_member.setVisibility(View.VISIBLE);
                mPresenter.memberId = memberBeanInfo.memberId;
            }

            /*设置了手动优惠就不再走折扣接口了*/
            if (TextUtils.isEmpty(mPresenter.getManualAmt())) {
                if (dataBean != null) {

                    // The discount is queried only for the part not yet covered by a mixed leg.
                    // For example, order 100.00 with a first leg of 30 queries 70.00.
                    String totalAfterAmount = dataBean.getAmount();

                    if (mPresenter.getMixedPayList().size() > 0) {
                        totalAfterAmount = BigDecimalUtils.subtract(dataBean.getAmount(), String.valueOf(mPresenter.getMixedPayList().get(0).mixAmount), 2);
                    }

                    // The query result arrives in getDiscountInfoSuccess, which continues the flow
                    // for the checked payment type.
                    mPresenter.getDiscountInfo(totalAfterAmount, "0", "" + memberBeanInfo.memberId, "2");
                }
            }

            // The discount text shows the manual amount, which is empty when there is none. The
            // row is then shown for a manual amount, or for a positive favour price from the last
            // query.
            tv_disscount_money.setText(mPresenter.getManualAmt());
            if (TextUtils.isEmpty(mPresenter.getManualAmt())) {
                if (info != null && !TextUtils.isEmpty(info.getTotalFavorPrice())) {
                    if (Double.parseDouble(info.getTotalFavorPrice()) > 0) {
                        ll_discount.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ll_discount.setVisibility(View.VISIBLE);
            }
        }

        /*通过卡号查询会员信息*/
        if (requestCode == 7741) {
            // Both 7741 and 9966 end in the same fuzzy search. 9966 is the request code used by
            // showSwingCardHintDialog for manual card entry.
            if (data != null) {
                String searchData = data.getStringExtra("searchData");
                if (!TextUtils.isEmpty(searchData)) {
                    /*通过卡号模糊查询会员信息*/
                    mPresenter.getLikeSelectMemberDetails(searchData);
                }
            }
        } else if (requestCode == 9966) {
            if (data != null) {
                String searchData = data.getStringExtra("searchData");
                if (!TextUtils.isEmpty(searchData)) {
                    /*通过卡号模糊查询会员信息*/
                    mPresenter.getLikeSelectMemberDetails(searchData);
                }
            }
        }
    }

    /**
     * Drops all mixed legs and refreshes the list. Single-method flows call it first so that stale
     * legs are not submitted with them.
     */
    public void cleanMixedPayData() {
        mPresenter.getMixedPayList().clear();
        mixedItemAdapter.setNewInstance(mPresenter.getMixedPayList());
        mixedItemAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on checkType. Each branch either opens a dialog or scanner, or asks the presenter
     * for data whose callback continues the flow.
     */
    public void toPayOrder() {
        switch (checkType) {
            case "扫码":
                // A plain scan never uses the locked activity amount; only toLockScanPay sets this
                // flag.
                lockScanPay = false;
                // With a mixed leg and no manual discount, the combination dialog asks for the
                // scan leg's amount. With a manual discount, the scanner opens for the full order
                // amount.
                if (mPresenter.getMixedPayList().size() > 0) {
                    if (TextUtils.isEmpty(mPresenter.getManualAmt())) {
                        OilEngineOrderCollectActivity.this.combinationPay("扫码");
                    } else {
                        OilEngineOrderCollectActivity.this.startCaptureScan(dataBean.getAmount());
                    }
                    return;
                }
                OilEngineOrderCollectActivity.this.startCaptureScan(dataBean.getAmount());
                break;
            case "会员卡":
                if (memberBeanInfo == null) {
                    showToast("请选择支付会员!");
                    return;
                }
                // Fetches the member's card assets first; getMemberCardPriceSuccess then asks for
                // recharge-discount activities.
                mPresenter.getUserCardPriceList(memberBeanInfo.memberId);//先拿会员资产数据
                break;
            case "副卡":
                // A secondary card cannot be mixed, so legs are cleared before the card read
                // starts.
                cleanMixedPayData();
                /*刷卡去拿到副卡的信息*/
                checkCard();
                break;
            case "现金":
                // Without a manual discount, cash goes through the combination dialog whether or
                // not a mixed leg exists; only with a manual discount does it go straight to
                // cashPay.
                if (TextUtils.isEmpty(mPresenter.getManualAmt())) {//手动优惠清空了才可以支持组合支付
                    if (mPresenter.getMixedPayList().size() > 0) {
                        OilEngineOrderCollectActivity.this.combinationPay("现金");
                        return;
                    }
                    OilEngineOrderCollectActivity.this.combinationPay("现金");
                    return;
                }
                cashPay();
                break;
            case "银行卡":
                // Bank card payment needs a POS device; elsewhere it stops with a toast.
                if (!SmartDeviceUtils.isPosDevice()) {
                    showToast("当前设备不支持银行卡支付!");
                    return;
                }
                cleanMixedPayData();
                checkPosDevice();
                break;
            case "二维码":
                cleanMixedPayData();
                // Prints a collection QR code holding the order's pay URL. Completion arrives
                // later as the collection-success event in onEvent.
                OilCollectCodeData data = new OilCollectCodeData();
                data.setMoney(dataBean.getAmount());
                data.setMerchantName(operatorInfo.merchantName);
                data.setOrderNo(dataBean.getOrderNo());
                data.setOperatorName(dataBean.getOperatorName());
                data.setUrl(dataBean.getPayUrl());
                XjlPrinterManager.startPrint(new OilCollectCodeMaker(data), new PrintCollectCodePosMaker(data));
                break;
            case "礼品卡":
                /*调用enableForegroundDispatch()方法，签名为
                 *  public void enableForegroundDispatch(Activity activity,PendingIntent intent,intentFilter[] filters,String[][] techLists)
                 * pendingIntent：可以是一个Activity，Service或者Broadcast Pending Intent，用于承载Tag信息以及所关注的Tag列表，
                 * 该Intent添加FLAG_ACTIVITY_SINGLE_TOP 标记会指定该PendingIntent只会启动当前活动的一个实例
                 * filter：由启动激活的IntentFilter组成，每个Filter用于匹配一组特定的categories用于关注的future列表设置；同时，如果技术列表类设置为空，则Filter可以是Null
                 * techList：设置需要支持的技术类
                 * */
                dialog = new InvitationCardDialog(value -> {

                });
                // The dialog's own callback is empty: the card read arrives through onNewIntent.
                // Foreground dispatch is enabled here only on devices passing isYiMinDevice and
                // only when the adapter exists.
                dialog.show(getSupportFragmentManager());
                if (SmartDeviceUtils.isYiMinDevice()) {
                    if (mAdapter != null) {
                        mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
                    }
                }
                break;
            default:
                // Any other text belongs to a custom pay button, whose entity onCheckedChanged
                // stored in payTypeEntity.
                OilEngineOrderCollectActivity.this.customPay();
                break;
        }
    }

    /**
     * Confirms and submits a custom payment. It does nothing without payTypeEntity, clears mixed
     * legs and sets the service order number before the confirm dialog opens.
     */
    public void customPay() {
        if (payTypeEntity == null) {
            return;
        }
        cleanMixedPayData();
        mPresenter.setServiceOrderNo(dataBean.getOrderNo());
        String showAmount = dataBean.getAmount();

        // The dialog shows the after-discount money when a manual discount exists, while
        // customToPay is called with the order amount.
        if (manualEntity != null) {
            showAmount = manualEntity.getAfterDiscountMoney();
        }
        /*确认收款*/
        new ConfirmCashReceiptDialog(showAmount, new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
            @Override
            public void OnPayContinueClickListener(boolean continuePay, double receivableAmount) {
                // Prefers the order's operator name and falls back to the logged-in operator's
                // name.
                String operatorName = dataBean != null && !TextUtils.isEmpty(dataBean.getOperatorName()) ? dataBean.getOperatorName() : operatorInfo.operatorName;
                mPresenter.customToPay(payTypeEntity.getPayId(), dataBean.getAmount() + "", dataBean.getOperatorId(), operatorName,payTypeEntity.getPayMethodName());
            }

            @Override
            public void onCancelDialog() {

            }
        }, 0, payTypeEntity.getPayMethodName(), "元" + payTypeEntity.getPayMethodName() + "收款,否则将造成损失!").show(getSupportFragmentManager());
    }

    /**
     * Shows a cash confirmation for the amount due and, on confirm, asks the presenter to record a
     * cash payment; success comes back through onCashPay.
     */
    public void cashPay() {
        String showAmount = dataBean.getAmount() + "";

        // Amount shown: manual after-discount money first, then the order amount minus the queried
        // discount. For example, order 100.00 with favour 5 shows 95.00; with neither, the full
        // amount is shown.
        if (manualEntity != null) {
            showAmount = manualEntity.getAfterDiscountMoney();
        } else if (info != null) {
            showAmount = BigDecimalUtils.subtract(dataBean.getAmount() + "", info.getTotalFavorPrice(), 2);
        }
        /*确认收款*/
        new ConfirmCashReceiptDialog(showAmount, new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
            @Override
            public void OnPayContinueClickListener(boolean continuePay, double receivableAmount) {
                // The presenter receives the order amount with the order's operator id and name.
                mPresenter.cashPay(dataBean.getAmount(), dataBean.getOperatorId(), dataBean.getOperatorName());
            }

            @Override
            public void onCancelDialog() {

            }
        }, 0, "现金", "元现金收款,否则将造成损失!").show(getSupportFragmentManager());
    }

    /**
     * Opens CombinationDialog for one leg of a mixed payment. When two legs already exist, any
     * scan legs are removed so that a new scan can replace them; if no scan leg was found, the
     * pair is submitted as is.
     */
    private void combinationPay(String payName) {
        if (mPresenter.getMixedPayList().size() == 2) {
            boolean isHasUse = false;
            Iterator<MixedPayBean> iterator = mPresenter.getMixedPayList().iterator();
            while (iterator.hasNext()) {
                if ("扫码".equals(iterator.next().mixPayName)) {
                    iterator.remove();
                    isHasUse = true;
                }
            }

            if (!isHasUse) {
                mPresenter.customMixedPay(dataBean.getOperatorId(), dataBean.getAmount(), orderTotalFavorPrice);
                return;
            }
        }

        /*设置订单号*/
        mPresenter.setServiceOrderNo(dataBean.getOrderNo());

        String amount = dataBean.getAmount();

        String combinationAmount = amount;
        if (mPresenter.getMixedPayList().size() > 0) {
            // The remaining amount is the order amount minus the first leg's amount and discount.
            // For example, 100.00 with a first leg of 30 and discount 0 leaves 70.00 for the
            // dialog.
            combinationAmount = BigDecimalUtils.subtract(Double.valueOf(dataBean.getAmount()), BigDecimalUtils.addToDouble(mPresenter.getMixedPayList().get(0).mixAmount, mPresenter.getMixedPayList().get(0).mixDisAmount, 2), 2);
        }

        new CombinationDialog(goodsDetailInfo, combinationAmount, payName, new CombinationDialog.dialogClick() {
            @Override
            public void confirmClick(String amount) {
                // Once a leg is confirmed, manual discount is hidden for the rest of the mixed
                // payment.
                rightView.setVisibility(View.GONE);
                // Entering the full order amount under cash turns into a plain cash payment. A
                // smaller amount becomes a scan or cash leg, depending on checkType.
                if (Double.parseDouble(amount) == Double.parseDouble(dataBean.getAmount())) {
                    if (checkType.equals("现金")) {
                        OilEngineOrderCollectActivity.this.cashPay();
                    }
                } else {
                    if (checkType.equals("扫码")) {
                        OilEngineOrderCollectActivity.this.mixedScanPay(amount);
                    } else if (checkType.equals("现金")) {
                        OilEngineOrderCollectActivity.this.mixedCashPay(amount);
                    }
                }
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Adds a CASH leg for the entered amount unless a cash leg already exists, and submits the
     * combination once there are two legs.
     */
    private void mixedCashPay(String amount) {//现金支付
        for (MixedPayBean mixedPayBean : mPresenter.getMixedPayList()) {
            if (mixedPayBean.mixPayName.equals("现金")) {
                return;
            }
        }

        MixedPayBean mixedPayBean = new MixedPayBean();
        mixedPayBean.mixPayType = "CASH";
        mixedPayBean.mixAmount = Double.parseDouble(amount);
        mixedPayBean.mixPayName = "现金";
        mPresenter.getMixedPayList().add(mixedPayBean);
        mixedItemAdapter.setNewInstance(mPresenter.getMixedPayList());
        mixedItemAdapter.notifyDataSetChanged();

        if (mPresenter.getMixedPayList().size() == 2) {
            mPresenter.customMixedPay(dataBean.getOperatorId(), dataBean.getAmount(), orderTotalFavorPrice);
        }
    }

    /**
     * The amount is only the scanner's display text. codeToPay recomputes the scan leg as the
     * order amount minus the first leg.
     */
    private void mixedScanPay(String amount) {
        startCaptureScan(amount);
    }

    /**
     * The close event finishes this screen. A collection-success event is accepted only when its
     * service order number matches this order and QR collection is the checked type.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event.equals("event_close_oil_engine_order")) {
            finish();
            return;
        }

        if (event.equals("event_collection_success")) {
            String orderId = event.data.toString();
            OilEnginePushEntity oilEnginePushEntity = new Gson().fromJson(orderId, OilEnginePushEntity.class);
            // The event data is JSON for OilEnginePushEntity. The success page gets a receipt
            // built from this order, since the push carries only the order number used here.
            if (oilEnginePushEntity != null && oilEnginePushEntity.serviceOrderNo.equals(dataBean.getOrderNo()) && "二维码".equals(checkType)) {
                OrderDetailInfo orderDetailInfo = new OrderDetailInfo();
                orderDetailInfo.receiptAmount = Double.parseDouble(dataBean.getAmount());
                MallGoodsListInfo mallGoodsListInfo = new MallGoodsListInfo();
                mallGoodsListInfo.amount = dataBean.getAmount();
                mallGoodsListInfo.goodsPrice = dataBean.getPrice();
                mallGoodsListInfo.goodsCount = dataBean.getQuantity();
                mallGoodsListInfo.goodsName = dataBean.getOilName();
                List<MallGoodsListInfo> mallGoodsListInfos = new ArrayList<>();
                mallGoodsListInfos.add(mallGoodsListInfo);
                if (orderDetailInfo.mallGoodsList == null || orderDetailInfo.mallGoodsList.size() == 0) {
                    orderDetailInfo.mallGoodsList = mallGoodsListInfos;
                }
                String detailInfo = ApiFactory.getInstance().getGson().toJson(orderDetailInfo);
                PaySucceedActivity.jumpTo(this, detailInfo, false, true);
                finish();
            }
        }
    }


    /*银行卡支付*/
    private void checkPosDevice() {
        // Starts BankCardActivity with a new out-trade number, amounts, member, gun terminal data,
        // goods JSON and the service order number; the bank screen carries out the card payment.
        Intent intent = new Intent(this, BankCardActivity.class);
        intent.putExtra("cardOrderNo", mPresenter.createOutTradeNo());

        if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {
            intent.putExtra("discountAmount", mPresenter.getManualAmt());
        }

        // Price is the order amount minus the manual discount, else minus the queried favour, else
        // the full amount. For example, 100.00 with manual amount 10 sends 90.00 while orderPrice
        // stays 100.00.
        if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {
            intent.putExtra("price", BigDecimalUtils.subtract(dataBean.getAmount(), mPresenter.getManualAmt(), 2));
        } else if (info != null) {
            intent.putExtra("price", BigDecimalUtils.subtract(dataBean.getAmount(), info.getTotalFavorPrice(), 2));
        } else {
            intent.putExtra("price", dataBean.getAmount());
        }

        intent.putExtra("orderPrice", dataBean.getAmount());
        intent.putExtra("paytype", "1");
        // The member id is sent only when a member is selected, meaning memberId is non-zero.
        if (mPresenter.memberId != 0) {
            intent.putExtra("memberId", mPresenter.memberId);
        }
        intent.putExtra("unDiscountAmount", "0");

        // For gas-station operators the gun number becomes terminalName, for example 3号枪, and the
        // oil number becomes terminalId.
        if (operatorInfo.iSGasStation()) {
            intent.putExtra("orderSource", "20");
            intent.putExtra("terminalName", dataBean.getGunNo() + "号枪");
            intent.putExtra("terminalId", dataBean.getOilNo());
        }

        if (!TextUtils.isEmpty(dataBean.getOperatorId())) {
            intent.putExtra("operatorId", dataBean.getOperatorId());
        }

        intent.putExtra("goodsDetails", mPresenter.getGoodsDetailArray());
        intent.putExtra("serviceOrderNo", dataBean.getOrderNo());
        intent.putExtra("oilEngineCollect", true);
        startActivity(intent);
    }

    /**
     * Opens the scanner with a fresh out-trade number and the full order total in CollectBean; the
     * decoded code goes to scanToDo.
     */
    private void startCaptureScan(String amount) {
        CollectBean collectBean = new CollectBean();
        collectBean.setTotalAmount(dataBean.getAmount());
        collectBean.setOutTradeNo(mPresenter.createOutTradeNo());

        String amountValue = amount;
        // In locked activity payment, the displayed amount is the other-pay amount minus its
        // discount from the presenter's recharge discount, rather than the amount argument.
        if (lockScanPay) {
            amountValue = BigDecimalUtils.subtract(mPresenter.getDoRechargeDiscount().getOtherPayAmount(), mPresenter.getDoRechargeDiscount().getOtherDisAmount(), 2);
        }

        // setTopText shows the amount due above the scan frame; the remaining options set up
        // camera scanning with sound and no album choice.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("请扫描顾客付款码完成支付")//扫码框下文字
                .setTopText(amountValue)//扫码框顶部文字
                .setShowDes(true)//是否显示扫码框下面文字
                .setShowTopText(true)//是否显示扫码框上面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//是否从相册选择后裁剪图片
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))     //设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))     //设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)              //设置扫码类型（二维码，条形码，全部，自定义
                .setScanViewType(1) //设置扫描框类型（二维码还是条形码
                .setCustombarcodeformat(13)   //此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)                             //是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)                      //设置提示音(不设置为默认的Ding~)
                .setIsOnlyCenter(false)                          //是否只识别框中内容(默认为全屏识别)
                .setTitleText("扫码收款")                        //设置Tilte文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.black))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)                 //设置Title文字颜色
                .setShowZoom(false)                              //是否手动调整焦距(不设置为默认不开启)
                .setAutoZoom(false)                              //是否自动缩放(不设置为默认不开启)
                .setFingerZoom(false)                           //是否开启双指缩放(不设置为默认不开启)
                .setDoubleEngine(false)                         //是否开启双引擎识别(仅对识别二维码有效 不设置为默认不开启
                .setScreenOrientation(1)       //设置屏幕方向
                .setLooperScan(false)                           //是否连扫
                .create();
        CustomQrManager.getInstance()
                .init(qrConfig)
                .startScan(collectBean, this, new CustomQrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        LogUtils.e("onScanSuccess: " + result);
                        OilEngineOrderCollectActivity.this.scanToDo(result);
                    }
                });
    }

    /**
     * Rejects codes whose first two characters are not digits, then posts the code to mHandler
     * with a 600 ms delay. A code shorter than two characters throws inside the try and is
     * rejected too.
     */
    private void scanToDo(String result) {
        //校验支付码前两位是否为数字
        try {
            Long.parseLong(result.substring(0, 2).trim());
        } catch (Exception e) {
            showToast("支付码不合法!");
            return;
        }

        Message message = new Message();
        message.what = 1;
        message.obj = result;
        // Message what 1 is the only case mHandler handles; it ends in scanToPay on the main
        // thread.
        mHandler.sendMessageDelayed(message, 600L);
    }

    /**
     * A second guard for an empty code before codeToPay runs.
     */
    private void scanToPay(String result) {
        if (TextUtils.isEmpty(result)) {
            showToast("支付码不合法!");
            return;
        }
        OilEngineOrderCollectActivity.this.codeToPay(result);
    }

    /**
     * Sends the scanned code to one of three presenter calls: locked activity payment, second leg
     * of a mixed payment, or a plain code payment of the full order amount.
     */
    private void codeToPay(String result) {//主扫支付

        // Locked payment sends the order amount and the member id, or 0 when no member is
        // selected.
        if (lockScanPay) {
            String orderAmount = dataBean.getAmount();
            long memberId = memberBeanInfo != null ? memberBeanInfo.memberId : 0;
            mPresenter.lockMixedPay(result, dataBean.getOperatorId(), orderAmount, memberId);
            return;
        }

        /*主扫 获取到付款码之后*/
        if (mPresenter.getMixedPayList().size() > 0) {
            MixedPayBean mixedPayBean = new MixedPayBean();
            // The leg's pay type comes from PayHelper.isWxCode on the scanned code.
            mixedPayBean.mixPayType = PayHelper.isWxCode(result) ? "WXPAY" : "ALIPAY";
            // The scan leg covers what the first leg left, for example order 100.00 with a 30.00
            // first leg gives 70.00.
            mixedPayBean.mixAmount = BigDecimalUtils.subtractDouble(Double.parseDouble(dataBean.getAmount()), Double.valueOf(mPresenter.getMixedPayList().get(0).mixAmount), 2);
            mixedPayBean.mixPayName = "扫码";
            mixedPayBean.mixAuthCode = result;
            // The discount is attached to the scan leg only when positive, then both legs are
            // submitted.
            if (orderTotalFavorPrice > 0) {
                mixedPayBean.mixDisAmount = orderTotalFavorPrice;
            }
            mPresenter.getMixedPayList().add(mixedPayBean);
            mixedItemAdapter.setNewInstance(mPresenter.getMixedPayList());
            mixedItemAdapter.notifyDataSetChanged();
            mPresenter.customMixedPay(dataBean.getOperatorId(), dataBean.getAmount(), orderTotalFavorPrice);
        } else {
            mPresenter.codePay(result, dataBean.getOperatorId(), dataBean.getAmount());
        }
    }

    @Override
    public void onBankPaySuccess(NewSi_Pay payInfo) {

    }

    /**
     * Poll limits for onPay: up to 20 subscriptions poll every second, up to 45 every 2 seconds,
     * up to 85 every 3 seconds; past 85 the delay stays 3 and the poll stops.
     */
    protected static final int MAX_QUERY_COUNT = 85;
    protected static final int MID_QUERY_COUNT = 45;
    /**
     * Delay read by the repeat and retry timers; each subscription updates it from mQueryCount.
     */
    protected long mDelay = 1;
    /**
     * Set from each poll result. Once true, doOnSubscribe stops changing mDelay.
     */
    protected boolean isPaySucceed;
    Observable<OrderDetailInfo> orderMsgInfoObservable = null;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Completes the pay result: goods are filled in when missing, then either the success page
     * opens or the payment status is polled until success, parameter error or the query limit.
     */
    @Override
    public void onPay(String outTradeNo, MemberBeanInfo member) {
        // The presenter's pay record gets this order as its single goods line when it has none, so
        // the success page can list the fuel.
        if (mPresenter.mNewSi_pay != null && (mPresenter.mNewSi_pay.mallGoodsList == null || mPresenter.mNewSi_pay.mallGoodsList.size() == 0)) {
            MallGoodsListInfo mallGoodsListInfo = new MallGoodsListInfo();
            mallGoodsListInfo.amount = dataBean.getAmount();
            mallGoodsListInfo.goodsPrice = dataBean.getPrice();
            mallGoodsListInfo.goodsCount = dataBean.getQuantity();
            mallGoodsListInfo.goodsName = dataBean.getOilName();
            mallGoodsListInfo.skuBarcode = dataBean.getOilNo();
            List<MallGoodsListInfo> mallGoodsListInfos = new ArrayList<>();
            mallGoodsListInfos.add(mallGoodsListInfo);
            mPresenter.mNewSi_pay.mallGoodsList = mallGoodsListInfos;
        }

        closeLoading();
        // The member name and mobile are passed to the success page only when a member came back
        // with the result.
        if (mPresenter.isPaySucceed()) {
            String memberName = "";
            String memberMobile = "";
            if (member != null) {
                memberName = member.memberName;
                memberMobile = member.mobile;
            }
            PaySucceedActivity.jumpTo(this, mPresenter.mNewSi_pay, memberName, memberMobile, null, false, true, member);
            finish();
        } else {
            // Starts a new poll series: the counter is reset and the query map is signed once and
            // reused for every repeat.
            mQueryCount = 0;
            OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            HashMap<String, String> map = new HashMap<>();
            // A random integer is part of each request map before signing.
            map.put("random", String.valueOf(new Random().nextInt()));
            map.put("appId", operatorInfo.appId);

            if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
                map.put("merchantCode", operatorInfo.merchantCode);
            }
            map.put("outTradeNo", outTradeNo);
            // The signature is computed over the map with the operator key before "sign" itself is
            // added.
            String sign = SignUtils.getParametersToString1(map, operatorInfo.key);
            map.put("sign", sign);

            orderMsgInfoObservable = ApiFactory.getInstance().getPayApi().payQueryV1(map);
            // repeatWhen resubscribes after each completed query once mDelay seconds have passed,
            // and retryWhen does the same after errors until mQueryCount exceeds 85. For example,
            // the 20th subscription sets a 2-second delay.
            Disposable subscribe = orderMsgInfoObservable.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    mQueryCount++;
                    LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                    LogUtils.i("mQueryCount:" + mQueryCount);
                    if (!isPaySucceed) {
                        if (mQueryCount < 20) {
                            mDelay = 1L;
                        } else if (mQueryCount < MID_QUERY_COUNT) {
                            mDelay = 2L;
                        } else if (mQueryCount < MAX_QUERY_COUNT) {
                            mDelay = 3L;
                        }
                    }
                }
            }).doOnNext(new Consumer<OrderDetailInfo>() {
                @Override
                public void accept(OrderDetailInfo queryResult) {
                    LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                }
            })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                            LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                        }
                    })
                    .subscribeOn(Schedulers.io())//在IO 线程执行查询网络的操作
                    .repeatWhen(completed -> completed.flatMap(o -> Observable.timer(mDelay, TimeUnit.SECONDS)))//重复订阅 设置时间
                    .retryWhen(errors -> errors.flatMap(e -> mQueryCount > MAX_QUERY_COUNT ? Observable.<Long>error(e) : Observable.timer(mDelay, TimeUnit.SECONDS)))//发生异常时重新执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程更新UI
                    .subscribe(new Consumer<OrderDetailInfo>() {
                        @Override
                        public void accept(OrderDetailInfo queryResult) {
                            LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());

                            // Only orderStatus SUCCESS counts as paid; the poll is disposed and
                            // the success page opens with the query result as JSON.
                            isPaySucceed = "SUCCESS".equals(queryResult.orderStatus);
                            if (isPaySucceed) {//查询成功处理

                                //销毁线程
                                mCompositeDisposable.clear();
                                mCompositeDisposable.dispose();

                                String detailInfo = ApiFactory.getInstance().getGson().toJson(queryResult);
                                PaySucceedActivity.jumpTo(OilEngineOrderCollectActivity.this, detailInfo, false, true);
                                finish();
                            } else {

                                /*调用次数大于时间 进行销毁*/
                                if (mQueryCount > MAX_QUERY_COUNT) {
                                    // Past MAX_QUERY_COUNT the repeating stream is disposed, which
                                    // is the only way repetition stops when no success arrives.
                                    Log.e("TAG", "大于时间了!" + mQueryCount);
                                    //销毁线程
                                    mCompositeDisposable.clear();
                                    mCompositeDisposable.dispose();
                                }
                                /*参数错误时也销毁*/
                                if ("PARAMETER_ERROR".equals(queryResult.subCode)) {
                                    // PARAMETER_ERROR ends the poll and plays a sound through
                                    // speak.
                                    speak();
                                    Log.e("TAG", "取消支付了!");
                                    //销毁线程
                                    mCompositeDisposable.clear();
                                    mCompositeDisposable.dispose();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                        }
                    });

            // A disposed CompositeDisposable rejects new disposables, so a fresh one is created
            // before this poll is added.
            if (mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(subscribe);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes any running status poll before the activity is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onCashPay(OrderDetailInfo orderDetailInfo) {
        /*现金支付成功*/
        orderDetailInfo.terminalName = dataBean.getGunNo() + "号枪";
        // The cash receipt always lists this order as its single goods line, with the gun number
        // as terminal name.
        List<MallGoodsListInfo> detailInfos = new ArrayList<>();
        MallGoodsListInfo detailInfo = new MallGoodsListInfo();
        detailInfo.goodsName = dataBean.getOilName();
        detailInfo.goodsCount = dataBean.getQuantity();
        detailInfo.goodsPrice = dataBean.getPrice();
        detailInfo.amount = dataBean.getAmount();
        detailInfos.add(detailInfo);
        orderDetailInfo.mallGoodsList = detailInfos;

        /*设置优惠数据*/
        if (info != null && !TextUtils.isEmpty(info.getTotalFavorPrice())) {
            // The queried favour sets discountAmount first, and a manual amount overrides it.
            orderDetailInfo.discountAmount = Double.parseDouble(info.getTotalFavorPrice());
        }

        if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {
            orderDetailInfo.discountAmount = Double.parseDouble(mPresenter.getManualAmt());
        }

        String outTradeNoInfo = ApiFactory.getInstance().getGson().toJson(orderDetailInfo);
        PaySucceedActivity.jumpTo(this, outTradeNoInfo, false, true);
        finish();
    }

    @Override
    public void getCustomPayTypeList(List<CustomPayTypeEntity> customPayTypeEntities) {
        // Builds one CheckBox for each custom pay type whose payMethod is 7, styled like the
        // built-in buttons and registered with the same change listener.
        if (customPayTypeEntities != null) {
            for (int i = 0; i < customPayTypeEntities.size(); i++) {
                CustomPayTypeEntity customPayTypeEntity = customPayTypeEntities.get(i);
                if (customPayTypeEntity.getPayMethod() == 7) {
                    CheckBox textView = new CheckBox(this);
                    textView.setBackground(getDrawable(R.drawable.selector_oil_engine_pay_bg));
                    Drawable right = getResources().getDrawable(R.drawable.bg_oil_custom);
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                    textView.setCompoundDrawables(null, right, null, null);
                    if (SmartDeviceUtils.isYiMinDevice()) {
                        textView.setWidth(UIUtils.getDimensionPixelSize(R.dimen.width_92));
                    } else {
                        textView.setWidth(UIUtils.getDimensionPixelSize(R.dimen.dp_80));
                    }
                    textView.setCompoundDrawablePadding(UIUtils.getDimensionPixelSize(R.dimen.dp_5));
                    textView.setGravity(Gravity.CENTER);
                    textView.setButtonDrawable(null);
                    textView.setPadding(UIUtils.getDimensionPixelSize(R.dimen.dp_5), UIUtils.getDimensionPixelSize(R.dimen.dp_5), UIUtils.getDimensionPixelSize(R.dimen.dp_5), UIUtils.getDimensionPixelSize(R.dimen.dp_5));
                    // Labels longer than four characters are cut to the first four, for example
                    // ABCDEF shows ABCD. That label also becomes checkType.
                    if (customPayTypeEntity.getPayMethodName().length() > 4) {
                        textView.setText(customPayTypeEntity.getPayMethodName().substring(0, 4));
                    } else {
                        textView.setText(customPayTypeEntity.getPayMethodName());
                    }
                    textView.setTextSize(Dimension.SP, 17f);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setOnCheckedChangeListener(this);
                    // The tag is the entity onCheckedChanged stores in payTypeEntity.
                    textView.setTag(customPayTypeEntity);

                    // Rows hold four buttons each; the ninth and later buttons all go into the
                    // third row.
                    if (ll_custom_pay.getChildCount() < 4) {
                        ll_custom_pay.addView(textView);
                    } else {
                        if (ll_custom_pay1.getChildCount() < 4) {
                            ll_custom_pay1.addView(textView);
                        } else {
                            ll_custom_pay2.addView(textView);
                        }
                    }
                }
            }
        }
    }

    public void cleanCheckStatus() {
        // Unchecks every button in all four rows. Each child is cast to CheckBox, so these rows
        // may hold only CheckBoxes; the false notifications fall through the isChecked test in
        // onCheckedChanged.
        for (int i = 0; i < ll_pay_type.getChildCount(); i++) {
            CheckBox childAt = (CheckBox) ll_pay_type.getChildAt(i);
            childAt.setChecked(false);
        }

        for (int i = 0; i < ll_custom_pay.getChildCount(); i++) {
            CheckBox childAt = (CheckBox) ll_custom_pay.getChildAt(i);
            childAt.setChecked(false);
        }

        for (int i = 0; i < ll_custom_pay1.getChildCount(); i++) {
            CheckBox childAt = (CheckBox) ll_custom_pay1.getChildAt(i);
            childAt.setChecked(false);
        }

        for (int i = 0; i < ll_custom_pay2.getChildCount(); i++) {
            CheckBox childAt = (CheckBox) ll_custom_pay2.getChildAt(i);
            childAt.setChecked(false);
        }

    }

    @Override
    public void getCustomPaySuccess() {
        // A custom-payment receipt records the full order amount and this order as its single
        // goods line.
        OrderDetailInfo orderDetailInfo = new OrderDetailInfo();
        orderDetailInfo.receiptAmount = Double.parseDouble(dataBean.getAmount());
        MallGoodsListInfo mallGoodsListInfo = new MallGoodsListInfo();
        mallGoodsListInfo.amount = dataBean.getAmount();
        mallGoodsListInfo.goodsPrice = dataBean.getPrice();
        mallGoodsListInfo.goodsCount = dataBean.getQuantity();
        mallGoodsListInfo.goodsName = dataBean.getOilName();
        List<MallGoodsListInfo> mallGoodsListInfos = new ArrayList<>();
        mallGoodsListInfos.add(mallGoodsListInfo);
        orderDetailInfo.mallGoodsList = mallGoodsListInfos;
        String detailInfo = ApiFactory.getInstance().getGson().toJson(orderDetailInfo);
        PaySucceedActivity.jumpTo(this, detailInfo, false, true);
        finish();
    }

    @Override
    public void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> physicalCardListBeans) {
        // No card stops with a toast, one card pays at once, and several open a chooser that pays
        // with the selected card.
        if (physicalCardListBeans == null || physicalCardListBeans.size() == 0) {
            showToast("未查询到当前副卡信息!");
            return;
        }

        if (physicalCardListBeans.size() == 1) {
            /*去副卡支付*/
            toSecondaryCardPay(physicalCardListBeans.get(0));
        } else {
            new SecondaryCardDialog(physicalCardListBeans, physicalCardListBean -> toSecondaryCardPay(physicalCardListBean)).show(getSupportFragmentManager());
        }
    }

    @Override
    public void getMemberByCardUidSuccess(MemberBeanInfo member, String cardNo) {
        // Step one of the swiped-card chain: member by card UID, then physical card details,
        // discount query, card balances, activity list and payment dialog.
        readCardData(member, cardNo);
    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean bean) {
        // Stores the card even when null; the secondary-card branches read it later.
        this.bean = bean;
        if (bean == null) {
            showToast("当前实体卡 卡号未查询到会员!");
        } else {
            if (dataBean != null) {
                // The discount is queried for the amount left after any first mixed leg, with the
                // card's member id and type "2".
                String totalAfterAmount = dataBean.getAmount();
                if (mPresenter.getMixedPayList().size() > 0) {
                    totalAfterAmount = BigDecimalUtils.subtract(dataBean.getAmount(), String.valueOf(mPresenter.getMixedPayList().get(0).mixAmount), 2);
                }
                /*去获取对应折扣*/
                mPresenter.getDiscountInfo(totalAfterAmount, "0", "" + bean.getMemberId(), "2");
            }
        }
    }

    @Override
    public void getMemberCardPriceSuccess(double userAmount, String cardName) {
        // After balances arrive, activities are fetched for the member of the member card or of
        // the swiped card, filtered by the order's oil type.
        memberCardPrice = userAmount;
        memberCardName = cardName;
        if ("会员卡".equals(checkType)) {
            mPresenter.getMemberRechargeDiscountList(memberBeanInfo.memberId + "", dataBean.getOilType());
        } else if ("副卡".equals(checkType)) {
            mPresenter.getMemberRechargeDiscountList(bean.getMemberId() + "", dataBean.getOilType());
        }
    }


    @Override
    public void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> lockActivityPayList) {
        // Keeps only activities whose rules JSON lists the selected gun's oil code; entries
        // without rules are dropped.
        if (lockActivityPayList != null) {
            for (int i = 0; i < lockActivityPayList.size(); i++) {
                if (!TextUtils.isEmpty(lockActivityPayList.get(i).getRules())) {
                    List<LockActivityPayEntity.ItemsBean.GoodsInfo> goods = gson.fromJson(lockActivityPayList.get(i).getRules(), new TypeToken<List<LockActivityPayEntity.ItemsBean.GoodsInfo>>() {
                    }.getType());
                    boolean isSa = false;
                    for (int j = 0; j < goods.size(); j++) {
                        if (goods.get(j).getGoodsNo().equals(mPresenter.getSelectOilGun().classifyItem.oilsInfoCode)) {
                            isSa = true;
                            break;
                        }
                    }
                    if (!isSa) {
                        // Stepping i back after a removal keeps the next entry from being skipped.
                        // For [A, B, C] with B removed at i=1, i becomes 0 and the loop then
                        // checks C at index 1.
                        lockActivityPayList.remove(i);
                        i--;
                    }
                } else {
                    lockActivityPayList.remove(i);
                    i--;
                }
            }
        }

        // A manual discount removes all activities, and an empty info keeps the balance entries
        // from reading null.
        if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {
            /*如果有手动优惠 不再显示可以使用的活动*/
            lockActivityPayList.clear();
            if (info == null) {
                info = new CashierDiscountInfo();
            }
        }

        // For member-card payment with a general card, its balance is added as an activity entry
        // with id 789, unchecked.
        if (checkType.equals("会员卡") && mPresenter.getCurrencyCard() != null) {
            /*添加通用卡余额*/
            UserTypeCardListInfo.ItemsBean currencyCard = mPresenter.getCurrencyCard();
            LockActivityPayEntity.ItemsBean itemsBean = new LockActivityPayEntity.ItemsBean();
            itemsBean.setActivityName(currencyCard.cardName + "余额");
            itemsBean.setActivityId(789);
            itemsBean.setRechargeAmt(NumTool.formatByTwo(currencyCard.totalBalance));
            itemsBean.setCheck(false);

            if (info != null) {
                itemsBean.setConsumptionAmount(SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
            }
            itemsBean.setCardNo(currencyCard.cardNo);
            lockActivityPayList.add(itemsBean);
        }


        // Without activities, DiscountShowDialog shows the normal discount for the remaining
        // amount, and confirming pays by secondary card or member card.
        if (lockActivityPayList == null || lockActivityPayList.size() <= 0) {
            String totalAfterAmount = dataBean.getAmount();
            if (mPresenter.getMixedPayList().size() > 0) {
                totalAfterAmount = BigDecimalUtils.subtract(dataBean.getAmount(), String.valueOf(mPresenter.getMixedPayList().get(0).mixAmount), 2);
            }
            /*没有活动 显示正常的优惠即可*/
            DiscountShowDialog discountShowDialog = new DiscountShowDialog(totalAfterAmount, info, new DiscountShowDialog.OnPayContinueClickListener() {
                @Override
                public void OnPayContinueClickListener(boolean continuePay, double totalDisAmount, double payAmount, double otherAmount) {
                    // The chosen discount is stored before continuePay is checked, so mixed
                    // submissions use it.
                    orderTotalFavorPrice = totalDisAmount;
                    if (continuePay) {
                        if ("副卡".equals(checkType)) {
                            // A secondary card with a password hash asks for a password and pays
                            // only when its MD5 matches; without a hash it pays directly.
                            if (!TextUtils.isEmpty(bean.getUserPassword())) {
                                PopEnterPassword popEnterPassword = new PopEnterPassword(OilEngineOrderCollectActivity.this);
                                popEnterPassword.setOnInputListener(password -> {
                                    if (bean != null && EncryptionUtil.md5(password).equals(bean.getUserPassword())) {
                                        mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), dataBean.getAmount(), dataBean.getOperatorId());
                                    } else {
                                        showToast("密码错误!");
                                    }
                                });
                                popEnterPassword.show();
                            } else {
                                if (bean != null) {
                                    mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), dataBean.getAmount(), dataBean.getOperatorId());
                                }
                            }
                        } else if ("会员卡".equals(checkType)) {
                            memberPay();
                        }
                    }
                }
            }, UIUtils.getString(R.string.text_collect_type3));
            discountShowDialog.show(getSupportFragmentManager());
            return;
        }

        /*添加会员卡余额*/
        LockActivityPayEntity.ItemsBean memberItemsBean = new LockActivityPayEntity.ItemsBean();
        // The member-balance entry uses id 666 and is checked by default. Its balance comes from
        // the card query, or from the member record when no card name came back.
        if (!TextUtils.isEmpty(memberCardName)) {
            memberItemsBean.setActivityName(memberCardName + "余额");
            memberItemsBean.setActivityId(666);
            memberItemsBean.setRechargeAmt(memberCardPrice);
        } else {
            memberItemsBean.setActivityName("会员卡余额");
            memberItemsBean.setActivityId(666);
            memberItemsBean.setRechargeAmt(memberBeanInfo != null ? memberBeanInfo.totalBalance : 0.0);
        }
        memberItemsBean.setCheck(true);
        if (info != null) {
            memberItemsBean.setConsumptionAmount(SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
        }
        lockActivityPayList.add(memberItemsBean);

        /*有活动*/
        String memberId = null;
        // The member id comes from the swiped card or the selected member; Long.parseLong below
        // needs one of these two types.
        if ("副卡".equals(checkType)) {
            memberId = bean.getMemberId();
        } else if ("会员卡".equals(checkType)) {
            memberId = memberBeanInfo.memberId + "";
        }

        String totalAfterAmount = mPresenter.getMixedPayList().size() > 0
                ? BigDecimalUtils.subtract(dataBean.getAmount(), String.valueOf(mPresenter.getMixedPayList().get(0).mixAmount), 2)
                : dataBean.getAmount();

        // The dialog returns the chosen activity, discount and amounts. The presenter stores the
        // recharge discount, the card details (null for the 666 balance entry) and the discount as
        // its manual amount.
        LockPayDiscountShowDialog lockPayDiscountShowDialog = new LockPayDiscountShowDialog(totalAfterAmount, info, (continuePay, totalDisAmount, payAmount, otherAmount, activityId, doRechargeDiscount, selectPayInfo, discount) -> {
            mPresenter.setDoRechargeDiscount(doRechargeDiscount);
            mPresenter.setCardDetailsBean(activityId != 666 ? selectPayInfo : null);
            orderTotalFavorPrice = totalDisAmount;
            mPresenter.setManualAmt(discount);

            // A balance entry becomes a mixed leg when legs already exist or when it cannot cover
            // the payment.
            if (selectPayInfo != null && (selectPayInfo.getActivityId() == 666 || selectPayInfo.getActivityId() == LockPayDiscountShowDialog.currencyActivityId)) {
                if (mPresenter.getMixedPayList().size() > 0) {
                    OilEngineOrderCollectActivity.this.mixedMemberAddPay(selectPayInfo, totalDisAmount, totalAfterAmount);
                    return;
                }
                // For example, payAmount 120 against a balance of 80 adds an 80 member leg, and
                // the rest is paid by another method.
                if (payAmount > selectPayInfo.getRechargeAmt()) {
                    OilEngineOrderCollectActivity.this.mixedMemberAddPay(selectPayInfo, totalDisAmount, totalAfterAmount);
                    return;
                }
            }

            // Otherwise the full amount is paid by secondary card, with the same password check,
            // or by member card through memberPay.
            if ("副卡".equals(checkType)) {
                if (!TextUtils.isEmpty(bean.getUserPassword())) {
                    PopEnterPassword popEnterPassword = new PopEnterPassword(OilEngineOrderCollectActivity.this);
                    popEnterPassword.setOnInputListener(password -> {
                        if (bean != null && EncryptionUtil.md5(password).equals(bean.getUserPassword())) {
                            mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), dataBean.getAmount(), dataBean.getOperatorId());
                        } else {
                            showToast("密码错误!");
                        }
                    });
                    popEnterPassword.show();
                } else {
                    if (bean != null) {
                        mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), dataBean.getAmount(), dataBean.getOperatorId());
                    }
                }
            } else if ("会员卡".equals(checkType)) {
                memberPay();
            }
        }, lockActivityPayList, UIUtils.getString(R.string.text_collect_type3), goodsDetailInfo, dataBean.getAmount(), Long.parseLong(memberId), mPresenter.getDiscountRequest(), manualEntity != null ? manualEntity.getAfterDiscountMoney() : "");
        lockPayDiscountShowDialog.show(getSupportFragmentManager());
    }

    private void mixedMemberAddPay(LockActivityPayEntity.ItemsBean selectPayInfo, double disAmount, String totalAfterAmount) {
        // Adds an MPAY leg for the selected card, capped at its balance, and submits when it is
        // the second leg.
        if (selectPayInfo != null) {
            MixedPayBean mixedPayBean = new MixedPayBean();
            mixedPayBean.mixPayType = "MPAY";
            /*会员卡号*/
            mixedPayBean.mixMemberPayCardNo = selectPayInfo.getCardNo();

            // For example, 150.00 due against a balance of 100 gives a 100 leg; 60.00 due gives a
            // 60 leg.
            if (Double.parseDouble(totalAfterAmount) > selectPayInfo.getRechargeAmt()) {
                mixedPayBean.mixAmount = selectPayInfo.getRechargeAmt();
            } else {
                mixedPayBean.mixAmount = Double.parseDouble(totalAfterAmount);
            }

            mixedPayBean.mixPayName = "会员卡";
            mPresenter.getMixedPayList().add(mixedPayBean);
            mixedItemAdapter.setNewInstance(mPresenter.getMixedPayList());
            mixedItemAdapter.notifyDataSetChanged();

            if (mPresenter.getMixedPayList().size() == 2) {
                mPresenter.customMixedPay(dataBean.getOperatorId(), dataBean.getAmount(), orderTotalFavorPrice);
            }
        }
    }

    @Override
    public void getDiscountInfoSuccess(CashierDiscountInfo mCashierDiscountInfo) {
        // A null result leaves the previous info in place, but the follow-up below still runs.
        if (mCashierDiscountInfo != null) {
            info = mCashierDiscountInfo;
            // Secondary cards continue to the balance query; member card, cash and bank update the
            // discount display first.
            if ("副卡".equals(checkType)) {
                if (bean != null) {
                    mPresenter.getUserCardPriceList(Long.parseLong(bean.getMemberId()));
                }
            } else if ("会员卡".equals(checkType) || "现金".equals(checkType) || "银行卡".equals(checkType)) {
                if (!TextUtils.isEmpty(mCashierDiscountInfo.getTotalFavorPrice())) {
                    if (Double.parseDouble(mCashierDiscountInfo.getTotalFavorPrice()) > 0) {
                        ll_discount.setVisibility(View.VISIBLE);
                    }
                }
                noticeUpdate(mCashierDiscountInfo.getTotalFavorPrice());
            }
        }

        // Each type then continues its flow: member card to balances, cash to the combination
        // dialog or cashPay, bank to the POS checks and BankCardActivity.
        if ("会员卡".equals(checkType)) {
            mPresenter.getUserCardPriceList(memberBeanInfo.memberId);//再拿会员资产数据
        } else if ("现金".equals(checkType)) {
            if (TextUtils.isEmpty(mPresenter.getManualAmt())) {//手动优惠清空了才可以支持组合支付
                OilEngineOrderCollectActivity.this.combinationPay("现金");
                return;
            }
            cashPay();
        } else if ("银行卡".equals(checkType)) {
            if (!SmartDeviceUtils.isPosDevice()) {
                showToast("当前设备不支持银行卡支付!");
                return;
            }
            cleanMixedPayData();
            checkPosDevice();
        }
    }

    /**
     * True only between toLockScanPay and the next plain scan; startCaptureScan and codeToPay use
     * it to pick the locked amount and the lockMixedPay call.
     */
    boolean lockScanPay = false;

    @Override
    public void toLockScanPay() {
        // Set before the scanner opens, so both the displayed amount and the later submission use
        // the locked path.
        lockScanPay = true;
        /*去扫码支付 只能去扫码支付*/
        startCaptureScan(dataBean.getAmount());
    }

    @Override
    public void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean detailBean, String cardNo) {
        // The card number is shown when no gift card is linked; otherwise the full order amount is
        // charged to the gift card.
        if (detailBean == null) {
            showToast("未查询到关联当前卡号的礼品卡!" + cardNo);
        } else {
            mPresenter.toPayGiftCardPay(detailBean.getGiftNo(), dataBean.getAmount(), dataBean.getOperatorId(), dataBean.getOperatorName(), "礼品卡支付");
        }
    }

    /**
     * Looks up card details by the member's physicalCardUid; getPhysicalCardDetailsSuccess
     * continues with the discount query.
     */
    private void readCardData(MemberBeanInfo member, String cardNo) {
        /*去查询实体卡详情 方便去拿折扣*/
        mPresenter.getPhysicalCardDetails(member.physicalCardUid);
    }

    public void toSecondaryCardPay(SecondaryCardManageInfo.PhysicalCardListBean physicalCardListBean) {

        // Ensures a card is chosen before the type and password checks run.
        if (physicalCardListBean == null) {
            showToast("选择副卡为空!");
            return;
        }

        /*校验卡类型*/
        if (!dataBean.getOilType().equals(physicalCardListBean.getOilsType() + "")) {
            // The card's oil type must equal the order's, except that type 4 is accepted for any
            // order. For example, order "2" with card 2 or 4 passes and card 1 is refused.
            if (4 != physicalCardListBean.getOilsType()) {
                showToast("类型卡不匹配!");
                return;
            }
        }

        // Cards with a stored hash need a password whose MD5 equals it; cards without one are
        // charged directly.
        if (!TextUtils.isEmpty(physicalCardListBean.getUserPassword())) {
            PopEnterPassword popEnterPassword = new PopEnterPassword(OilEngineOrderCollectActivity.this);
            popEnterPassword.setOnInputListener(password -> {
                if (physicalCardListBean != null && EncryptionUtil.md5(password).equals(physicalCardListBean.getUserPassword())) {
                    mPresenter.payAuthCode(physicalCardListBean.getUid(), physicalCardListBean.getCardNo(), dataBean.getAmount(), dataBean.getOperatorId());
                } else {
                    showToast("密码错误!");
                }
            });
            popEnterPassword.show();
        } else {
            /*无密码直接支付*/
            mPresenter.payAuthCode(physicalCardListBean.getUid(), physicalCardListBean.getCardNo(), dataBean.getAmount(), dataBean.getOperatorId());
        }
    }

    /**
     * Launches this screen with the order JSON that initData parses.
     */
    public static void toOilEngineOrderCollectActivity(Context context, String orderDetails) {
        Intent intent = new Intent(context, OilEngineOrderCollectActivity.class);
        intent.putExtra("orderDetails", orderDetails);
        context.startActivity(intent);
    }

    /**
     * These OilEngineHomeView callbacks have no work on this screen.
     */
    @Override
    public void onSelectOrderPayWait() {

    }

    @Override
    public void getAllOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> dataBeans) {

    }

    @Override
    public void getGunOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> dataBeans) {

    }

    @Override
    public void getOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> dataBeans) {

    }

    @Override
    public void getEmployeeSuccess(List<EmployeeInfo> data) {

    }

    @Override
    public void getEmployeeOilGunSuccess(List<EmployeeOilGunEntity.OilsListBean> gasStationInfosBeans) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking does anything; unchecks from cleanCheckStatus fall through.
        if (isChecked) {
            // Built-in buttons yield whatever tag they carry, and customPay returns early when it
            // is null.
            payTypeEntity = (CustomPayTypeEntity) buttonView.getTag();
            checkType = buttonView.getText().toString().trim();
            // cleanCheckStatus also unchecks this button, so it is checked again right after.
            cleanCheckStatus();
            buttonView.setChecked(isChecked);
            // QR payment stays disabled while a manual amount exists.
            if (mPresenter.getManualAmt() != null && !TextUtils.isEmpty(mPresenter.getManualAmt().trim())) {
                Drawable right = getResources().getDrawable(R.drawable.bg_oil_print_code);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                ll_pay_code.setCompoundDrawables(null, right, null, null);
                ll_pay_code.setClickable(false);
            } else {
                Drawable right = getResources().getDrawable(R.drawable.bg_pay_code);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                ll_pay_code.setCompoundDrawables(null, right, null, null);
                ll_pay_code.setClickable(true);
            }
            btn_to_collect.setText("待收款￥" + dataBean.getAmount());
            long memberId = 0;
            if (memberBeanInfo != null) {
                memberId = memberBeanInfo.memberId;
            }
            // Cash queries the discount with type "4" for the amount left after a first leg;
            // getDiscountInfoSuccess then opens the combination dialog or cashPay.
            if ("现金".equals(checkType)) {
                /*查询折扣信息*/
                if (dataBean != null) {
                    String totalAfterAmount = dataBean.getAmount();
                    if (mPresenter.getMixedPayList().size() > 0) {
                        totalAfterAmount = BigDecimalUtils.subtract(dataBean.getAmount(), String.valueOf(mPresenter.getMixedPayList().get(0).mixAmount), 2);
                    }
                    mPresenter.getDiscountInfo(totalAfterAmount, "0", "" + memberId, "4");
                }
            } else if ("银行卡".equals(checkType)) {
                /*查询折扣信息*/
                if (dataBean != null) {
                    // Bank card queries with type "3" for the full order amount.
                    mPresenter.getDiscountInfo(dataBean.getAmount(), "0", "" + memberId, "3");
                }
            } else if ("会员卡".equals(checkType)) {
                // Without a member, member selection opens; its result runs the discount query in
                // onActivityResult.
                if (memberBeanInfo == null) {
                    MemberManageActivity.jumpToResult(this, 7845, 1, memberBeanInfo, 1, true);
                    return;
                }
                if (dataBean != null && memberId > 0) {
                    String totalAfterAmount = dataBean.getAmount();
                    if (mPresenter.getMixedPayList().size() > 0) {
                        totalAfterAmount = BigDecimalUtils.subtract(dataBean.getAmount(), String.valueOf(mPresenter.getMixedPayList().get(0).mixAmount), 2);
                    }
                    mPresenter.getDiscountInfo(totalAfterAmount, "0", "" + memberId, "2");
                } else {
                    btn_to_collect.setText("待收款￥" + dataBean.getAmount());
                    noticeUpdate("0");
                }
            } else if ("二维码".equals(checkType)) {
                // QR collection relabels the button and clears the discount display.
                btn_to_collect.setText("打印二维码");
                noticeUpdate("0");
                ll_discount.setVisibility(View.GONE);
            } else if ("扫码".equals(checkType)) {
                // Checking scan starts payment at once: it submits two existing legs, refuses a
                // second scan leg, or calls toPayOrder.
                if (mPresenter.getMixedPayList().size() == 2) {
                    /*调用组合支付*/
                    mPresenter.customMixedPay(dataBean.getOperatorId(), dataBean.getAmount(), orderTotalFavorPrice);
                    return;
                }
                for (MixedPayBean mixedPayBean : mPresenter.getMixedPayList()) {
                    if (mixedPayBean.mixPayName.equals(checkType)) {
                        showToast("组合支付相同支付方式只能选择一种!");
                        return;
                    }
                }
                toPayOrder();
            } else if ("副卡".equals(checkType)) {
                // Checking secondary card clears legs and starts the card read immediately.
                cleanMixedPayData();
                /*刷卡去拿到副卡的信息*/
                checkCard();
            } else if ("礼品卡".equals(checkType)) {
                // Gift card only resets the display; the collect button opens the gift-card
                // prompt.
                btn_to_collect.setText("待收款￥" + dataBean.getAmount());
                ll_discount.setVisibility(View.GONE);
                noticeUpdate("0");
            } else {
                // Custom types reset the display and open the confirmation right away.
                btn_to_collect.setText("待收款￥" + dataBean.getAmount());
                ll_discount.setVisibility(View.GONE);
                noticeUpdate("0");
                customPay();
            }
        }
    }


    /**
     * Does nothing while a manual amount exists. Member card with a non-empty discount, bank card
     * and cash show it; other cases hide the row and show 0.
     */
    public void noticeUpdate(String discount) {
        if (TextUtils.isEmpty(mPresenter.getManualAmt())) {
            if ((!TextUtils.isEmpty(discount) && checkType.equals("会员卡")) || checkType.equals("银行卡") || checkType.equals("现金")) {
                tv_disscount_money.setText(discount);
            } else {
                ll_discount.setVisibility(View.GONE);
                tv_disscount_money.setText("0");
            }
        }
    }


    /**
     * Plays sound 22 on the thread pool when the poll ends on a parameter error.
     */
    private void speak() {
        ThreadPoolManager.post(new Runnable() {
            @Override
            public void run() {
                SoundPlayerUtil.soundMapPlay(22);
            }
        });
    }


    /**
     * Opens the manual card-number screen for request 9966 on the UI thread; a typed number comes
     * back to onActivityResult for a fuzzy search.
     */
    protected void showSwingCardHintDialog() {
        runOnUiThread(() -> {
            //刷卡界面
            startActivityForResult(new Intent(OilEngineOrderCollectActivity.this, SupplementaryCardNumberDialog.class), 9966);
            OilEngineOrderCollectActivity.this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);
        });
    }

    /**
     * Shows the card-number screen, then on POS devices starts an NFC read through the manager for
     * that device type. On other devices only the manual entry is offered.
     */
    private void checkCard() {
        try {
            showSwingCardHintDialog();
            if (SmartDeviceUtils.isPosDevice()) {
                if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) {
                    // These devices log in first; a failed login closes the hint and tears the
                    // reader down.
                    NFCManager.getInstance().login(new OnInitSdkListener() {
                        @Override
                        public void onFinishListener(boolean success) {
                            if (success) {
                                NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                                    @Override
                                    public void onNFCReadListener(String physicalCardUid, String cardNo) {
                                        // Each read closes the hint, stops and destroys the
                                        // reader, stores the UID and looks up its member; the
                                        // answer comes back in getMemberByCardUidSuccess.
                                        disSwingCardHintDialog();
                                        NFCManager.getInstance().stopSearch();
                                        NFCManager.getInstance().destroy();
                                        OilEngineOrderCollectActivity.this.physicalCardUid = physicalCardUid;
                                        Log.e("TAG", "要跳到支付的商米卡号" + OilEngineOrderCollectActivity.this.physicalCardUid + "--" + cardNo);
                                        OilEngineOrderCollectActivity.this.mPresenter.getMemberByCardUid(OilEngineOrderCollectActivity.this.physicalCardUid, cardNo);

                                    }
                                });
                            } else {
                                disSwingCardHintDialog();
                                NFCManager.getInstance().stopSearch();
                                NFCManager.getInstance().destroy();
                                showToast("初始化失败！");
                            }
                        }
                    });
                } else if (SmartDeviceUtils.isLakalaDevice()) {
                    // This device type reads with LakaLaNFCManager and needs no login.
                    LakaLaNFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                        @Override
                        public void onNFCReadListener(String physicalCardUid, String cardNo) {
                            disSwingCardHintDialog();
                            LakaLaNFCManager.getInstance().stopSearch();
                            LakaLaNFCManager.getInstance().destroy();
                            OilEngineOrderCollectActivity.this.physicalCardUid = physicalCardUid;
                            mPresenter.getMemberByCardUid(OilEngineOrderCollectActivity.this.physicalCardUid, cardNo);
                        }
                    });
                } else if (SmartDeviceUtils.isXGDDevice()) {
                    // This device type uses NFCManager without the login step.
                    NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                        @Override
                        public void onNFCReadListener(String physicalCardUid, String cardNo) {
                            disSwingCardHintDialog();
                            NFCManager.getInstance().stopSearch();
                            NFCManager.getInstance().destroy();
                            OilEngineOrderCollectActivity.this.physicalCardUid = physicalCardUid;
                            Log.e("TAG", "要跳到支付的新国都卡号" + OilEngineOrderCollectActivity.this.physicalCardUid + "--" + cardNo);
                            mPresenter.getMemberByCardUid(OilEngineOrderCollectActivity.this.physicalCardUid, cardNo);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*会员卡支付*/
    private void memberPay() {
        // Charges the member by member id; when memberPswType is 1 a password is asked for first.
        if (memberBeanInfo == null) {
            showToast("请先选择会员再支付");
            return;
        }
        OperatorInfo operatorInfo = queryLatestOperator();
        String memberCardTrade = dataBean.getAmount();
        String discountAmount = dataBean.getOperatorId();
        // The variable named discountAmount holds the order's operator id and is passed as such.
        if (operatorInfo.memberPswType == 1) {
            PopEnterPassword popEnterPassword = new PopEnterPassword(OilEngineOrderCollectActivity.this);
            popEnterPassword.setOnInputListener(pass -> {
                if (!TextUtils.isEmpty(pass)) {
                    // The password is sent as an upper-case MD5; empty input sends nothing.
                    String memberPassword = EncryptionUtil.md5(pass).toUpperCase();
                    mPresenter.payAuthCode(memberBeanInfo.memberId, memberCardTrade,
                            discountAmount, memberPassword);
                }
            });
            popEnterPassword.show();
        } else {
            // 直接支付
            mPresenter.payAuthCode(memberBeanInfo.memberId, memberCardTrade,
                    discountAmount, "");
        }
    }


    /**
     * Created with the activity, so it runs on the main looper; what 1 carries a scanned code to
     * scanToPay after the 600 ms delay.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String code = (String) msg.obj;
                    scanToPay(code);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too.
            return false;
        }
    });

    /**
     * 关掉刷卡界面
     */
    protected void disSwingCardHintDialog() {
        // Posts the close event on CommonEventBus so the card-number screen closes after a
        // successful NFC read.
        CommonEventBus.post(new CommonEvent<String>("event_close_dialog", ""));
    }
}
