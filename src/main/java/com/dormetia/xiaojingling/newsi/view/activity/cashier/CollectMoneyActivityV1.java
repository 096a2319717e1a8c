/*
 * Runs a cashier screen: the order amount is typed on an on-screen keypad, optionally with a
 * member, coupons to write off, an oil gun and a cashier, and is collected by scanned pay code,
 * cash, bank card, physical or secondary card, member balance, gift card or a custom method. A pay
 * button runs checks in defaultPay and posts a collect-type event that onEvent hands to
 * onGetCollectType, which asks ConsumePresenter for discount info. The presenter answers through
 * the IConsumeView callbacks here, which open dialogs and call its pay methods. An unfinished
 * payment is polled in onPay, and fields such as payTypeData, info, bean, memberId, selectOilGun
 * and selectStaffId carry state between these steps.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.GoodItems;
import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemOilPhysicalCardBean;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SavePosPayLogInfo;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountRequestGoods;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.entity.CollectBean;
import com.dormetia.xiaojingling.newsi.model.entity.ManualEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.nfc.PhoneNFCProvider;
import com.dormetia.xiaojingling.newsi.presenter.ConsumePresenter;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.IDeviceView;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.CheckCardCallbackV2Wrapper;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.ReadCardCallback;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.SunMiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.PayHelper;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.ByteUtil;
import com.dormetia.xiaojingling.newsi.utils.EncryptionUtil;
import com.dormetia.xiaojingling.newsi.utils.FileUtil;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.NFCUtil;
import com.dormetia.xiaojingling.newsi.utils.NumTool;
import com.dormetia.xiaojingling.newsi.utils.PackageUtil;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SXFPosUtil;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.dormetia.xiaojingling.newsi.utils.liandi.CameraScannerImpl;
import com.dormetia.xiaojingling.newsi.view.activity.AddRemarkActivity;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.DiscountGoodsListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LicenseCameraActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ConfirmCashReceiptDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.DiscountShowDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.InvitationCardDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.LockPayDiscountShowDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ManualDiscountsDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.PaySelectDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.SecondaryCardDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.SupplementaryCardNumberDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.helper.MemCardHelper;
import com.dormetia.xiaojingling.newsi.view.activity.sm.SmMemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.before.CommonAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.before.ViewHolder;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CollectionOliSelectDialog;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.entity.DoRechargeDiscount;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.evtevex.keyboard.widget.PopEnterPassword;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.NoInputEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity serves as its own consume view and device view: presenter results and LianDi camera
 * codes (displayInfo) call back into it. The OnClickListener it implements handles the
 * licence-plate, cashier, oil-gun and coupon-count rows.
 */
@CreatePresenter(ConsumePresenter.class)
public class CollectMoneyActivityV1 extends BaseXjlActivity<ConsumePresenter> implements View.OnClickListener, ConsumePresenter.IConsumeView, IDeviceView {
    /**
     * Intent extra keys read in onCreate and written by the jumpTo overloads. A key that an
     * overload does not write reads back as null or false, which onCreate treats as "not given".
     */
    private static final String ARG_IS_VERIFICATION = "arg_is_verification";
    private static final String ARG_COUPON_MEMBER = "arg_coupon_member";
    private static final String ARG_COUPON_DATA = "arg_coupon_data";
    private static final String ARG_SUM_PRICE = "arg_sum_price";
    private static final String ARG_MEMBER_NAME = "arg_member_name";
    private static final String ARG_MOBILE = "arg_mobile";
    private static final String ARG_NODISCOUNT = "arg_nodiscount";
    private static final String ARG_AMOUNT = "arg_amount";
    /**
     * True when the screen writes off coupons. It makes the keypad type into the field directly,
     * turns on setDiscountMoney and the coupon list, and sends scanned codes to writeOff instead
     * of codePay.
     */
    boolean mIsVerification;
    ArrayList<CouponListInfo> mCouponData;
    @BindView(R.id.mem_name)
    TextView memName;
    @BindView(R.id.mem_close)
    ImageView memClose;
    /**
     * Currently chosen member. It is set by the member pickers, licence-plate scan, the pay
     * selector and pay callbacks, and cleared by removeMem; memberPay refuses to run while it is
     * null.
     */
    private MemberBeanInfo memberBeanInfo;
    TextView text_verification_num, text_add, text_bank, text_discountMoney, text_realMoney, text_money_add, text_nodiscount_add, text_collection;

    String memberCardName;
    /**
     * Balance and name from getMemberCardPriceSuccess. A non-empty name adds a pre-checked balance
     * item to the recharge-discount list built in getMemberRechargeDiscountList.
     */
    double memberCardPrice;
    private int mConsumeCount;
    /**
     * mSumPrice starts as the launch extra, but each pay-button click overwrites it with the typed
     * amount (the net amount in write-off mode) with a zero fraction dropped. Bank-card, gift-card
     * and oil-weight code read it afterwards.
     */
    private String mSumPrice, mMemberName, mMobile, mNodiscount, mAmount;
    private OperatorInfo operatorInfo;
    @BindView(R.id.iv_discount_tag)
    ImageView iv_discount_tag;
    @BindView(R.id.tv_discount_goods_vos)
    TextView tvDiscountGoodsVos;
    @BindView(R.id.rl_DiscountGoods)
    RelativeLayout rlDiscountGoods;
    @BindView(R.id.rl_card)
    RelativeLayout rl_card;
    @BindView(R.id.rl_manual_discounts)
    RelativeLayout rl_manual_discounts;
    /**
     * Set by setDiscountMoney when the coupon discount was cut down to maxDiscountAmount.
     * defaultPay then asks for confirmation before a scanned payment.
     */
    private boolean maxDisCountIs = false;
    private double maxDiscountAmount;
    private NoInputEditText mTvAmount;
    private NoInputEditText mTvNodiscountAmt;
    /**
     * Expression line paired with the focused amount field. Outside write-off mode keys build a
     * sum such as 12+3.5 here, and setMoneyBottomText writes its total into mCurrentEditView.
     */
    TextView mCurrentTextAdd;
    private View mIvDelete;
    private NoInputEditText mCurrentEditView;
    private String remarks;
    @BindView(R.id.image_vip)
    ImageView image_vip;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    private long memberId;
    /**
     * Seconds between payment-status polls. The poll's doOnSubscribe raises it in steps as
     * mQueryCount grows.
     */
    protected long mDelay = 1L;
    protected boolean isPaySucceed;
    Observable<OrderDetailInfo> orderMsgInfoObservable = null;

    /**
     * Poll thresholds. Below 20 queries the delay is 1 s, below MID_QUERY_COUNT 2 s, below
     * MAX_QUERY_COUNT 3 s. Once the count passes MAX_QUERY_COUNT, errors end the retries and the
     * next status result disposes the poll.
     */
    protected static final int MAX_QUERY_COUNT = 85;
    protected static final int MID_QUERY_COUNT = 45;

    @BindView(R.id.llt_cashType1)
    LinearLayout llt_cashType1;
    @BindView(R.id.llt_cashType2)
    LinearLayout llt_cashType2;
    @BindView(R.id.llt_cashType3)
    LinearLayout llt_cashType3;

    @BindView(R.id.text_cashType1)
    TextView text_cashType1;
    @BindView(R.id.text_cashType2)
    TextView text_cashType2;
    @BindView(R.id.text_cashType3)
    TextView text_cashType3;
    @BindView(R.id.text_cashier_er)
    TextView textCashierEr;
    @BindView(R.id.text_cashier_oils)
    TextView textCashierOils;
    /**
     * Holds the payment-status poll. It is disposed on success, cancellation, timeout and destroy.
     * A disposed CompositeDisposable disposes anything added to it, so onPay creates a new one
     * before adding a poll.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Number of status queries in the current poll, reset to 0 each time onPay starts one.
     */
    private int mQueryCount;
    private CameraScannerImpl scanner;
    private LinearLayout lin_money;
    private LinearLayout lin_keyboard;
    ListView listview_verification;
    @BindView(R.id.tv_manual_discounts)
    TextView tv_manual_discounts;


    boolean isSwipeIsExist = true;
    private NfcAdapter mAdapter;
    /**
     * 当前Activity中开启前台调度，也可以在其onPause/onResume中。
     * 调用后，新的NFC Intent就会覆盖系统默认的Intent，也就是只有本Activity能消费Intent了。
     */
    private PendingIntent pendingIntent;
    /**
     * Static handle to the live screen. onDestroy clears it only when it still points at this
     * instance, so a newer screen keeps its reference.
     */
    public static CollectMoneyActivityV1 instance;

    /**
     * Foreground-dispatch intent for reading gift cards with the phone's NFC. It is enabled in
     * onGetCollectType for the gift-card type and disabled in onPause. SINGLE_TOP delivers tag
     * intents to onNewIntent of this same screen.
     */
    private PendingIntent mPendingIntent;
    private String cardPwd;
    private long mLastClickTime = 0L;
    Gson gson;
    /**
     * Mifare authentication key built in readAllSector from the operator appId.
     */
    private byte[] keyBytes;
    private NfcAdapter mNfcAdapter;
    //使用NFC功能
    private boolean nfcOpen = false;
    /**
     * Manual discount captured in onNewIntent before a gift card is looked up. getGiftCardDetails
     * sends it with the gift-card payment.
     */
    private String newIntentManualAmt;
    private boolean showOil = false;
    String payTypeData;
    /**
     * Physical card details from getPhysicalCardDetailsSuccess. The card-pay dialog callbacks and
     * verifyPOSCardPwd use its password, UID and card number.
     */
    OilPhysicalCardDetailsBean bean;
    /**
     * UID of the last card read by a POS NFC reader. readCardData matches it in the member's card
     * list and asks for its details.
     */
    private String physicalCardUid;
    InvitationCardDialog dialog;
    private OilGun selectOilGun;
    private OilStaff selectStaff;
    private String selectStaffId;
    private ManualEntity manualEntity;
    /**
     * Password read from the card itself. readCardData stores it for verifyPOSCardPwd.
     */
    private String posCardPwd;
    /**
     * Card number of the member's type-0 physical card whose UID equals physicalCardUid. It is
     * empty when no card matches.
     */
    private String memberTypeCardNo;

    /**
     * Reports that the screen uses the event bus. onEvent, marked with Subscribe, handles the
     * collect-type, remark and discount-goods events posted by this screen and its dialogs.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_0ec695)
                .statusBarColorTransform(R.color.color_0ec695)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true).init();
        // Publishes this screen through the static handle before any view setup.
        instance = this;
        operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        showOil = getIntent().getBooleanExtra("showOil", false);
        mIsVerification = getIntent().getBooleanExtra(ARG_IS_VERIFICATION, false);
        mCouponData = (ArrayList<CouponListInfo>) getIntent().getSerializableExtra(ARG_COUPON_DATA);
        mCouponMember = (CouponMember) getIntent().getSerializableExtra(ARG_COUPON_MEMBER);
        mSumPrice = getIntent().getStringExtra(ARG_SUM_PRICE);
        mNodiscount = getIntent().getStringExtra(ARG_NODISCOUNT);
        mAmount = getIntent().getStringExtra(ARG_AMOUNT);
        mMemberName = getIntent().getStringExtra(ARG_MEMBER_NAME);
        mMobile = getIntent().getStringExtra(ARG_MOBILE);
        memberId = 0;
        // onInitView must run before the coupon branch below and before initOilView, because both
        // use fields and views that onInitView finds and fills.
        onInitView();
        // Coupon write-off hides goods discounts and the member row. maxDiscountAmount comes from
        // the coupon templates; with several capped coupons the last one in the list wins.
        // maxDisCountIs starts false and is decided later by setDiscountMoney.
        if (mCouponData != null && !mCouponData.isEmpty()) {   //优惠券也不显示
            rlDiscountGoods.setVisibility(View.GONE);
            for (CouponListInfo couponListInfo : mCouponData) {
                if (!TextUtils.isEmpty(couponListInfo.getCardTemplate().maxDiscountAmount) && !"0".equals(couponListInfo.getCardTemplate().maxDiscountAmount)) {
                    maxDiscountAmount = Double.valueOf(couponListInfo.getCardTemplate().maxDiscountAmount);
                    maxDisCountIs = false;
                }
            }
            memParent.setVisibility(View.GONE);
        } else {
            // Without coupons, tapping the member row opens a picker with request code 1111. An
            // Sm-type operator gets SmMemberManageActivity. The chosen member returns in
            // onActivityResult and is applied by selectMem.
            memParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XjlApp.app.mGreenDB.queryLatestOperator().iSSm()) {
                        SmMemberManageActivity.jumpToResult(CollectMoneyActivityV1.this, 1111, 1, memberBeanInfo);
                    } else {
                        MemberManageActivity.jumpToResult(CollectMoneyActivityV1.this, 1111, 1, memberBeanInfo, 1);
                    }
                }
            });
            memClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeMem();
                }
            });
        }
        // A broadcast with this action reaches receiver, which clears the amount and remark.
        registerReceiver("quickcashier_clear_collect_money");
        // Non-POS devices prepare the gift-card foreground dispatch. getDefaultAdapter returns
        // null on devices without NFC, which is why onPause and onGetCollectType check mAdapter.
        if (!SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
                mAdapter = NfcAdapter.getDefaultAdapter(this);
                mPendingIntent = PendingIntent.getActivity(this, 0,
                        new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            }
            //使用NFC功能
            if (nfcOpen) {
                mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
                if (mNfcAdapter == null) {
                    showToast("设备不支持NFC！");
                    return;
                }
                if (!mNfcAdapter.isEnabled()) {
                    showToast("请在系统设置中先启用NFC功能！");
                    return;
                }
                Intent nfcIntent = new Intent(this, getClass());
                nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pendingIntent = PendingIntent.getActivity(
                        this,
                        0, nfcIntent, 0);
            }
        }
        // In gas-station oil mode the gun list is loaded next. Its success callback,
        // getOilSuccess, opens the oil selector straight away.
        initOilView();
        if (useOil()) {
            mPresenter.getGasolineList();
        }

        // Gas stations never show the goods-discount row, whichever mode they are in.
        if (operatorInfo.iSGasStation()){
            rlDiscountGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCustomPaySuccess() {

    }

    @Override
    public void getFailOilGun() {

    }

    /**
     * Resets the goods details. Then, in oil mode only, it shows the cashier and oil rows: store
     * operators pick a cashier, and other operators may restore a saved default gun from its JSON.
     */
    private void initOilView() {
        tvDiscountGoodsVos.setText("可选择优惠商品");
        mPresenter.setGoodsDetailArray(null);
        if (useOil()) {
            if (operatorInfo.isStore()) {
                textCashierEr.setVisibility(View.VISIBLE);
                textCashierEr.setText("收银员：");
                textCashierEr.setOnClickListener(this);
            } else {
                textCashierEr.setVisibility(View.GONE);

                //如果开启了默认油品油枪
                boolean oil_select_default = (boolean) SystemSPUtil.getData(mContext, "key_oil_select_default", false);
                if (oil_select_default) {
                    String data = (String) SystemSPUtil.getData(mContext, "key_oil_select_default_val", "");
                    if (!TextUtils.isEmpty(data)) {
                        selectOilGun = JSON.parseObject(data, OilGun.class);
                        if (null != selectOilGun) {
                            refreshOilText();
                        }
                    }
                }
            }
            textCashierOils.setVisibility(View.VISIBLE);
            textCashierOils.setText("油品油枪：");
            textCashierOils.setOnClickListener(this);
        } else {
            textCashierOils.setVisibility(View.GONE);
            textCashierEr.setVisibility(View.GONE);
        }
        //addTextChangeListener
        mTvAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {
                    mPresenter.setManualAmt("");
                    tv_manual_discounts.setText("手动优惠");
                    iv_discount_tag.setVisibility(View.GONE);
                    manualEntity = null;
                }
                refreshOilText();
            }
        });

    }

    /**
     * Opens the screen for coupon write-off, passing the coupon member object. A non-empty coupon
     * list is what switches onCreate and onInitView into coupon mode.
     */
    public static void jumpTo(Context context, boolean isVerification, ArrayList<CouponListInfo> couponData, CouponMember couponMember, String nodiscount, String amount) {
        Intent intent = new Intent(context, CollectMoneyActivityV1.class);
        intent.putExtra(ARG_IS_VERIFICATION, isVerification);
        intent.putExtra(ARG_COUPON_DATA, couponData);
        intent.putExtra(ARG_COUPON_MEMBER, couponMember);
        intent.putExtra(ARG_NODISCOUNT, nodiscount);
        intent.putExtra(ARG_AMOUNT, amount);
        context.startActivity(intent);
    }

    /**
     * Same launch as above, but with a member name and mobile instead of the coupon member. Both
     * are later passed to PaySucceedActivity.
     */
    public static void jumpTo(Context context, boolean isVerification, ArrayList<CouponListInfo> couponData, String memberName, String mobile, String nodiscount, String amount) {
        Intent intent = new Intent(context, CollectMoneyActivityV1.class);
        intent.putExtra(ARG_IS_VERIFICATION, isVerification);
        intent.putExtra(ARG_COUPON_DATA, couponData);
        intent.putExtra(ARG_MEMBER_NAME, memberName);
        intent.putExtra(ARG_MOBILE, mobile);
        intent.putExtra(ARG_NODISCOUNT, nodiscount);
        intent.putExtra(ARG_AMOUNT, amount);
        context.startActivity(intent);
    }

    /**
     * Plain cashier launch. showOil has an effect only when the operator is a gas station, as
     * useOil shows.
     */
    public static void jumpTo(Context mContext, boolean showOil) {
        Intent intent = new Intent(mContext, CollectMoneyActivityV1.class);
        intent.putExtra("showOil", showOil);
        mContext.startActivity(intent);
    }

    //判断是否在展示油品
    private boolean useOil() {
        return operatorInfo.iSGasStation() && showOil;
    }

    //以appId后六位作为M1卡认证密钥读取会员卡
    private void readAllSector() {
        // Runs only outside oil mode. Authentication and reading go through SunMiPos, and a
        // successful read looks up the member by UID and password. The failure toast is posted to
        // the main thread because this is called from the card-check callback.
        if (!useOil()) {
            final String key = XjlApp.app.queryLatestOperator().appId;
            keyBytes = ByteUtil.hexStr2Bytes(ByteUtil.parseAscii(key.substring(key.length() - 6)));
            boolean isSucceed = SunMiPos.getInstance().mifareAuth(0, 0, keyBytes);
            if (!isSucceed) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> showToast("卡认证失败!"));
            } else {
                SunMiPos.getInstance().readMemberCard(new ReadCardCallback() {
                    @Override
                    public void readCardFinish(String uid, String pwd) {
                        mPresenter.getMemberByCardUid(uid, pwd);
                    }

                    @Override
                    public void readError() {
                        showToast("读卡失败!");
                    }
                });
            }
        }
    }

    /**
     * Stores the card password and finds the card number matching the read UID. It sets
     * isCheckCardType so that later pay dialogs verify through verifyPOSCardPwd, then asks the
     * presenter for the card's details.
     */
    private void readCardData(MemberBeanInfo memberBeanInfo, String pwd) {
        memberTypeCardNo = "";
        posCardPwd = pwd;
        //从会员的物理卡列表中找到当前卡的卡号
        if (!TextUtils.isEmpty(physicalCardUid) && ListTool.isNotEmpty(memberBeanInfo.physicalCardList)) {
            for (int i = 0; i < memberBeanInfo.physicalCardList.size(); i++) {
                MemOilPhysicalCardBean oilCardInfo = memberBeanInfo.physicalCardList.get(i);
                if (oilCardInfo.getCardType() == 0 && physicalCardUid.equals(oilCardInfo.getUid())) {
                    memberTypeCardNo = memberBeanInfo.physicalCardList.get(i).getCardNo();
                    break;
                }
            }
        }
        //查询物理卡的用户信息
        isCheckCardType = true;
        mPresenter.getPhysicalCardDetails(physicalCardUid);
    }


    /**
     * 验证物理卡密码
     *
     * @param bean
     */

    public void verifyPOSCardPwd(OilPhysicalCardDetailsBean bean) {
        // Uses one of two password sources. If the card details carry a password, the MD5 of the
        // input must equal it, ignoring case. Otherwise the password read from the card is
        // compared; on oil POS devices of the listed brands the input is first transformed with
        // the card UID. Without a password, payment starts at once. A match pays with the UID,
        // card number, typed amount and selected staff id.
        if ((bean != null && !TextUtils.isEmpty(bean.getUserPassword())) ||
                !TextUtils.isEmpty(posCardPwd) && !"00000000000000000000000000000000".equals(posCardPwd)) {
            //输入密码进行比对
            PopEnterPassword enterPassword = new PopEnterPassword(this);
            OilPhysicalCardDetailsBean finalBean = bean;
            String finalMemberTypeCardNo = memberTypeCardNo;
            enterPassword.setOnInputListener(pwd -> {
                if (bean != null && !TextUtils.isEmpty(bean.getUserPassword())) {
                    pwd = EncryptionUtil.md5(pwd);
                    if (pwd.equalsIgnoreCase(finalBean.getUserPassword())) {
                        mPresenter.payAuthCode(finalBean.getPhysicalCardUid(), finalBean.getCardNo(), String.valueOf(mTvAmount.getText()), selectStaffId);
                    } else {
                        showToast("密码错误!");
                    }
                } else {
                    if (useOil() && SmartDeviceUtils.isPosDevice() && (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices() || SmartDeviceUtils.isLakalaDevice() || SmartDeviceUtils.isXGDDevice())) {
                        pwd = MemCardHelper.obtainOilCardWritePwd(pwd, physicalCardUid);
                    }
                    if (posCardPwd.equalsIgnoreCase(pwd)) {  //这里判断输入的密码和postCardPwd
                        mPresenter.payAuthCode(physicalCardUid, finalMemberTypeCardNo, String.valueOf(mTvAmount.getText()), selectStaffId);
                    } else {
                        showToast("密码错误!");
                    }
                }
            });
            enterPassword.show();
        } else {
            //不用输入密码
            final String amount = String.valueOf(mTvAmount.getText());
            mPresenter.payAuthCode(physicalCardUid, memberTypeCardNo, amount, selectStaffId);
        }
    }

    /**
     * Request code shared by the licence-plate camera launch and its result branch in
     * onActivityResult.
     */
    private static final int REQUEST_CARD_SCAN_PAY = 5858;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1111 and REQUEST_CARD_SCAN_PAY both return a serialized member, which selectMem
        // applies. Code 9966 returns a typed card number from SupplementaryCardNumberDialog for a
        // fuzzy member lookup. Code 500 is only logged.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (data != null) {
                memberBeanInfo = (MemberBeanInfo) data.getSerializableExtra("MemberBeanInfo");
                selectMem();
            }
        } else if (requestCode == 500) {
            if (data != null && data.getExtras() != null) {
                Log.e("TAG", "---" + data.getExtras().toString());
            }
        } else if (requestCode == 9966) { //输入卡号 处理
            if (data != null) {
                String cardNo = data.getStringExtra("searchData");
                if (!TextUtils.isEmpty(cardNo)) {
                    mPresenter.getLikeSelectMemberDetails(cardNo);
                }
            }
        } else if (requestCode == REQUEST_CARD_SCAN_PAY) {
            if (null != data) {
                memberBeanInfo = (MemberBeanInfo) data.getSerializableExtra("MemberBeanInfo");
                selectMem();
            }
        }
    }


    /**
     * 选择完会员，进行后续的业务操作
     */
    private void selectMem() {
        // memberId is what memberPay, cashPay and the discount queries send. The presenter also
        // receives the current pay type and the member id as oil card id.
        memberId = memberBeanInfo.memberId;
        mPresenter.setPayCashType(payTypeData);
        mPresenter.setOilCardId(memberId);
        Glide.with(this).load(memberBeanInfo.headImgUrl).apply(new RequestOptions().error(R.drawable.img_header_shop).placeholder(R.drawable.img_header_shop).circleCrop()).into(image_vip);
        memName.setText(memberBeanInfo.memberName);
        memClose.setVisibility(View.VISIBLE);
        // Writes a pay log entry. Any exception is caught and logged, so a logging failure cannot
        // stop member selection.
        try {
            SavePosPayLogInfo info = new SavePosPayLogInfo();
            info.setGoodsDetails(TextUtils.isEmpty(mPresenter.getGoodsDetailArray()) ? "" : mPresenter.getGoodsDetailArray());
            info.setOrderPrice(mTvAmount.getText().toString());
            info.setPaytype(payTypeData);
            info.setPayMessage("选择会员成功!" + memberBeanInfo.memberName + "---" + memberBeanInfo.memberId + "---" + memberBeanInfo.mobile + "登录id为" + mPresenter.queryLatestOperator().operatorId);
            mPresenter.saveLog(gson.toJson(info));
        } catch (Exception e) {
            Log.e("TAG", "添加日志崩溃!");
        }
    }

    /*
    清除会员的信息
     */
    private void removeMem() {
        // memberId 0 means no member. The card list, recharge discount and lock-scan flag are
        // reset so that a later payment does not reuse the previous member's cards.
        memberId = 0;
        memberBeanInfo = null;
        memClose.setVisibility(View.GONE);
        image_vip.setImageResource(R.drawable.icon_vip);
        memName.setText("选择会员");

        //清除所有的卡列表
        mPresenter.getUserTypeCardList().clear();
        mPresenter.setDoRechargeDiscount(null);
        lockScanPay = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On LianDi POS a new camera scanner is created on each resume; onGetCollectType uses it
        // when the camera preference is on. The SXF service is bound when either payment package
        // is installed.
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice()) {
                scanner = new CameraScannerImpl(this, this);
            }
        } else {
            if (nfcOpen && mNfcAdapter != null) {
                mNfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            }
        }
        if (PackageUtil.hasApplication(this, "com.pax.usdk") || PackageUtil.hasApplication(this, "com.suixingpayp2.usdk")) {
            if (PackageUtil.hasApplication(this, "com.suixingpayp2.usdk")) {
                Log.d("SXFPosUtil", true + "");
            }
            SXFPosUtil.getInstance().bindService();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is only allowed while the activity is resumed, so both NFC
        // dispatches are turned off here.
        if (!SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
                if (mAdapter != null) {
                    mAdapter.disableForegroundDispatch(this);
                }
            }
            if (nfcOpen && mNfcAdapter != null) {
                mNfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops payment polling. Then the card reader of the detected brand is released, so it is
        // not left searching after the screen closes.
        mCompositeDisposable.dispose();
        if (instance == this) {
            instance = null;
        }
        if (!SmartDeviceUtils.isPosDevice()) {
            if (nfcOpen && mNfcAdapter != null) {
                mNfcAdapter.disableForegroundDispatch(this);
            }
        }
        if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().logout();
        } else if (SmartDeviceUtils.isXGDDevice()) {
            NFCManager.getInstance().stopSearch();
            NFCManager.getInstance().destroy();
        } else if (SmartDeviceUtils.isLakalaDevice()) {
            LakaLaNFCManager.getInstance().stopSearch();
            LakaLaNFCManager.getInstance().destroy();
        } else if (SmartDeviceUtils.isSunMiDevices()) {
            NFCManager.getInstance().stopSearch();
            NFCManager.getInstance().destroy();
        }
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
    }

    private void onInitView() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(CollectMoneyActivityV1.this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Writes play_beep as false to the default shared preferences with a synchronous commit.
        editor.putBoolean("play_beep", false);
        editor.commit();


        // The manual-discount row appears only for gas stations with manual discount enabled.
        // Write-off mode hides it again further down.
        if (operatorInfo.iSGasStation() && operatorInfo.getManualDiscount()) {
            rl_manual_discounts.setVisibility(View.VISIBLE);
        } else {
            rl_manual_discounts.setVisibility(View.GONE);
        }
        // The amount field starts as the keypad target, paired with text_money_add, until focus
        // moves.
        mCurrentEditView = mTvAmount = (NoInputEditText) findViewById(R.id.id_tv_edit);

        //无优惠金额
        mTvNodiscountAmt = (NoInputEditText) findViewById(R.id.id_edit_nodiscount);

        mTvAmount.setOnFocusChangeListener(mFocusChangedListener);
        mTvNodiscountAmt.setOnFocusChangeListener(mFocusChangedListener);
        setHintTextSize(mTvAmount, UIUtils.px2sp(getResources().getDimension(R.dimen.px36)), getString(R.string.input_total_amount));
        setHintTextSize(mTvNodiscountAmt, UIUtils.px2sp(getResources().getDimension(R.dimen.px36)), "不参与优惠金额");

        mIvDelete = findViewById(R.id.delete);
        mCurrentTextAdd = text_money_add = (TextView) findViewById(R.id.text_money_add);   //添加金额

        //无优惠券金额
        text_nodiscount_add = (TextView) findViewById(R.id.text_nodiscount_add);

        listview_verification = (ListView) findViewById(R.id.listview_verification);     //优惠券listview
        text_verification_num = (TextView) findViewById(R.id.text_verification_num);      //已选优惠券?张
        text_add = (TextView) findViewById(R.id.text_add);
        text_discountMoney = (TextView) findViewById(R.id.text_discountMoney);
        text_realMoney = (TextView) findViewById(R.id.text_realMoney);    //显示实收
        lin_money = (LinearLayout) findViewById(R.id.lin_money);
        lin_keyboard = (LinearLayout) findViewById(R.id.lin_keyboard);
        //点击事件
        text_cashType1.setOnClickListener(listener);
        text_cashType2.setOnClickListener(listener);
        text_cashType3.setOnClickListener(listener);
        text_verification_num.setOnClickListener(this);
        // A long press on delete clears both fields and both expressions.
        mIvDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clearMoney();
                return true;
            }
        });
        OperatorInfo operatorInfo = queryLatestOperator();
        titleCommon.setTitleText(operatorInfo.merchantName);
        TextView text = new TextView(this);
        text.setText("备注");
        text.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        // The remark typed in AddRemarkActivity comes back as an event_checked_remark event.
        text.setOnClickListener(view -> AddRemarkActivity.jumpTo(this));
        titleCommon.addRightView(text);


        if (!TextUtils.isEmpty(mSumPrice)) {
            mTvAmount.setText(mSumPrice);
        }
        setFixActionMoney();

        // In write-off mode the keypad types into the field directly, and the add key loses its
        // text and becomes the coupon-list toggle checked in keyboard. The list shows one row per
        // coupon.
        if (mIsVerification) {   //如果是优惠券核销

            rl_manual_discounts.setVisibility(View.GONE);
            //因为是优惠券做处理
            text_money_add.setVisibility(View.GONE);
            text_add.setText("");
            TVUtil.drawableLeft(text_add, R.drawable.keyboard);
            text_nodiscount_add.setVisibility(View.GONE);
            //显示优惠券核销的布局
            text_verification_num.setVisibility(View.VISIBLE);  //展示优惠券金额布局
            text_verification_num.setText("已选优惠券(共" + mCouponData.size() + "张)");
            lin_money.setVisibility(View.VISIBLE); //展示listview
            //给首次给listview赋值
            listview_verification.setAdapter(new MyAdapter(this, mCouponData));
        }

        //加油站版本展示车牌识别入口
        if (mPresenter.queryLatestOperator().iSGasStation()) {
            rl_card.setVisibility(View.VISIBLE);
        }

        //设置传入的金额
        mTvNodiscountAmt.setText(mNodiscount);
        mTvAmount.setText(mAmount);

        // With coupons only the third pay button remains, stretched to weight 3. Without coupons,
        // non-POS devices hide the bank-card button and give the third weight 2.
        if (mCouponData != null && !mCouponData.isEmpty()) {  //如果优惠券不为空,只显示一种收款方式
            nfcOpen = false;
            llt_cashType1.setVisibility(View.GONE);
            llt_cashType2.setVisibility(View.GONE);
            llt_cashType3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3));
        } else { //如果不含优惠券则判断是否开通了副卡
            nfcOpen = SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), "").contains("副卡") && SmartDeviceUtils.isPosDevice();
            if (!SmartDeviceUtils.isPosDevice()) {
                llt_cashType2.setVisibility(View.GONE);
                llt_cashType3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2));
            }
        }
        //初始优惠0
        setDiscountMoney();

    }

    /**
     * A fixed amount saved under fixactionMoney fills the amount field. receiver calls this again
     * after clearing.
     */
    private void setFixActionMoney() {
        if (!isNull(SPUtils.get(XjlApp.app, "fixactionMoney"))) {
            mTvAmount.setText(SPUtils.get(XjlApp.app, "fixactionMoney"));
        }
    }


    @Override
    public void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> list) {
        // Shows the secondary cards. A type-0 card must match the selected gun's oil type; for
        // natural gas (oil type 2) it is compared with naturalType instead, and a card of oil type
        // 4 passes both checks. A card with a password asks for it and compares MD5; a wrong
        // password clears the chosen discount.
        if (list == null || list.size() == 0) {
            showToast("未查询到当前副卡信息!");
            return;
        }
        SecondaryCardDialog cardDialog = new SecondaryCardDialog(list, bean -> {
            if (bean == null) {
                showToast("选择副卡为空!");
                return;
            }
            if (bean != null && bean.getCardType() == 0) {
                if (selectOilGun.getClassifyItem().getOilsType().equals("2")) {  //如果是天然气
                    if (!TextUtils.isEmpty(selectOilGun.getClassifyItem().naturalType) && !selectOilGun.getClassifyItem().naturalType.equals(String.valueOf(bean.getOilsType())) && 4 != bean.getOilsType()) {
                        showToast("类型卡不匹配!");
                        return;
                    }
                } else if (!selectOilGun.getClassifyItem().getOilsType().equals(String.valueOf(bean.getOilsType())) && 4 != bean.getOilsType()) {
                    showToast("类型卡不匹配!");
                    return;
                }
            }
            if (!TextUtils.isEmpty(bean.getUserPassword())) {
                //输入密码进行比对
                PopEnterPassword enterPassword = new PopEnterPassword(this);
                enterPassword.setOnInputListener(pwd -> {
                    if (bean != null && EncryptionUtil.md5(pwd).equals(bean.getUserPassword())) {
                        mPresenter.payAuthCode(bean.getUid(), bean.getCardNo(), String.valueOf(mTvAmount.getText()), selectStaffId);
                    } else {
                        showToast("密码错误!");
                        mPresenter.cleanSelectDiscount();
                    }
                });
                enterPassword.show();
            } else {
                mPresenter.payAuthCode(bean.getUid(), bean.getCardNo(), String.valueOf(mTvAmount.getText()), selectStaffId);
            }
        });
        cardDialog.show(getSupportFragmentManager());
    }

    @Override
    public void toLockScanPay() {
        // Switches to lock-scan mode, so the scan screen shows only the part left to pay and the
        // code goes to lockMixedPay.
        lockScanPay = true;
        startCaptureScan();
    }

    /**
     * Set by toLockScanPay and cleared by removeMem. It decides both the scan top text and which
     * presenter pay call codeToPay makes.
     */
    boolean lockScanPay = false;

    private void obtainPrint(String outTradeNo) {
        // Oil mode only. It fills the presenter's pay record for the receipt with the trade
        // number, one goods line from goodsDetailInfo and the gun as terminal; for example, gun 3
        // becomes terminal name 3号枪.
        if (useOil()) {
            //需要保存一下打印的凭条信息
            if (mPresenter.mNewSi_pay != null) {
                mPresenter.mNewSi_pay.outTradeNo = outTradeNo;
            }
            if (goodsDetailInfo != null) {
                MallGoodsListInfo mallGoodsListInfo = new MallGoodsListInfo();
                mallGoodsListInfo.goodsName = goodsDetailInfo.goodsName;
                mallGoodsListInfo.goodsPrice = goodsDetailInfo.price + "";
                mallGoodsListInfo.goodsCount = goodsDetailInfo.goodsWeight;
                mallGoodsListInfo.amount = mSumPrice;
                mallGoodsListInfo.skuBarcode = goodsDetailInfo.goodsId;
                if (mPresenter.mNewSi_pay != null) {
                    mPresenter.mNewSi_pay.mallGoodsList = new ArrayList<>();
                    mPresenter.mNewSi_pay.mallGoodsList.add(mallGoodsListInfo);
                }

            }


            if (selectOilGun != null) {
                if (mPresenter.mNewSi_pay != null) {
                    mPresenter.mNewSi_pay.terminalName = selectOilGun.oilGunNum + "号枪";
                    mPresenter.mNewSi_pay.terminalId = selectOilGun.oilGunNum;
                }
            }


        }
    }

    @Override
    public void onPay(String tradeNo, MemberBeanInfo memberBeanInfo) {
        // A member returned by the pay call replaces the chosen one, so the success page shows the
        // latest member data.
        if (memberBeanInfo!=null){
            this.memberBeanInfo=memberBeanInfo;
        }
        closeLoading();
        // If the presenter reports success, receipt data is filled and the flow ends in coupon
        // write-off or the success page. Otherwise the order status is polled below.
        if (mPresenter.isPaySucceed()) {
            //这里需要将打印需要的数据进行传入
            obtainPrint(tradeNo);
            //如果是优惠券核销
            if (mCouponData != null && !mCouponData.isEmpty()) {
                mPresenter.couponConsume(mCouponData, tradeNo);
            } else {
                if (mPresenter.mNewSi_pay != null) {
                    mPresenter.mNewSi_pay.mIsVerification = mIsVerification;

                }
                PaySucceedActivity.jumpTo(this, mPresenter.mNewSi_pay, mMemberName, mMobile,null,true,memberBeanInfo);
                finish();
            }
        } else {
            mQueryCount = 0;
            // Builds a signed status query from a random nonce, app id, optional merchant code and
            // trade number. repeat re-subscribes to the same Observable, so every round sends
            // these same parameters.
            final OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            HashMap<String, String> params = new HashMap<>();
            params.put("random", String.valueOf(new Random().nextInt()));
            params.put("appId", operatorInfo.appId);
            if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
                params.put("merchantCode", operatorInfo.merchantCode);
            }
            params.put("outTradeNo", tradeNo);
            params.put("sign", SignUtils.getParametersToString1(params, operatorInfo.key));
            orderMsgInfoObservable = ApiFactory.getInstance().getPayApi().payQueryV1(params);
            // The order of the chain matters. Each result is delayed by mDelay, repeat starts the
            // next query after completion, and retryWhen waits mDelay after an error until
            // mQueryCount passes MAX_QUERY_COUNT. Results are handled on the main thread.
            Disposable disposable =
                    orderMsgInfoObservable.doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // Runs on every subscription, including each repeat and retry, so it
                            // counts queries. For example, query 20 sets mDelay to 2, query 45
                            // sets it to 3, and from query 85 on it stays at 3.
                            ++mQueryCount;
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
                    }).doOnNext(orderMsgInfo -> {
                        LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());

                    })
                            .doOnError(throwable -> {
                                LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                                LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                            })
                            .delay(item -> Observable.timer(mDelay, TimeUnit.SECONDS))
                            .subscribeOn(Schedulers.io())
                            .repeat()
                            .retryWhen(errors -> errors.flatMap(throwable -> mQueryCount > MAX_QUERY_COUNT
                                    ? Observable.<Long>error(throwable)
                                    : Observable.timer(mDelay, TimeUnit.SECONDS)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(orderMsgInfo -> {
                                LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                                // SUCCESS stops polling and passes the order JSON to coupon
                                // write-off or the success page.
                                isPaySucceed = "SUCCESS".equals(orderMsgInfo.orderStatus);
                                if (isPaySucceed) {
                                    // 调用 dispose() 方法取消网络请求
                                    mCompositeDisposable.clear();
                                    mCompositeDisposable.dispose();

                                    final String json = ApiFactory.getInstance().getGson().toJson(orderMsgInfo);
                                    if (mCouponData != null && !mCouponData.isEmpty()) {  //核销
                                        mPresenter.couponConsume(mCouponData, tradeNo, json);
                                    } else {
                                        PaySucceedActivity.jumpTo(this, json, true);
                                        finish();
                                    }
                                } else {
                                    // Polling also stops once the query count passes
                                    // MAX_QUERY_COUNT, or on PARAMETER_ERROR, which also plays a
                                    // sound.
                                    if (mQueryCount > MAX_QUERY_COUNT) {
                                        Log.e("TAG", "大于时间了!" + mQueryCount);
                                        // 调用 dispose() 方法取消网络请求
                                        mCompositeDisposable.clear();
                                        mCompositeDisposable.dispose();
                                    }
                                    if (orderMsgInfo.subCode.equals("PARAMETER_ERROR")) {
                                        speak();
                                        Log.e("TAG", "取消支付了!");
                                        // 调用 dispose() 方法取消网络请求
                                        mCompositeDisposable.clear();
                                        mCompositeDisposable.dispose();
                                    }
                                }
                            }, throwable -> {
                                LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                            });
            // 将请求的 disposable 添加到 compositeDisposable 中
            if (mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(disposable);
        }

        // Resets the goods-discount label after every pay attempt, whatever its result.
        tvDiscountGoodsVos.setText("可选择优惠商品");
    }


    @Override
    public void onCouponConsumeSuccess(ArrayList<CouponListInfo> couponList) {
        //如果核销成功，则带上打印需要的信息
        if (null != mPresenter.mNewSi_pay) {
            // Copies the write-off flag to the pay record so the success page gets it, then passes
            // the coupons along.
            mPresenter.mNewSi_pay.mIsVerification = mIsVerification;
        }
        PaySucceedActivity.jumpTo(this, mPresenter.mNewSi_pay, mMemberName, mMobile, mCouponData, false, null);
        finish();
    }

    @Override
    public void onPayQuery(boolean payResult, String entityJson,String tradeNo) {
        // Only a successful result is handled. With coupons, write-off runs; otherwise the amount
        // is cleared and the success page opens with the order JSON.
        if (payResult) {
            showToast("支付成功");
            if (mCouponData != null && !mCouponData.isEmpty()) {
                mPresenter.couponConsume(mCouponData, tradeNo);
            } else {
                mTvAmount.getText().clear();
                PaySucceedActivity.jumpTo(this, entityJson, true);
                finish();
            }


        }
    }

    @Override
    public void onBankCouponConsume() {
        // Opens the bank-card page with no discount subtracted.
        checkPosDevice(0);
    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean bean) {
        this.bean = bean;
        if (bean == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getMemberId())) {
            memberId = Long.parseLong(this.bean.getMemberId());
        }

        mPresenter.setPhysicalCardUid(this.bean.getPhysicalCardUid());

        mPresenter.setOilsType(this.bean.getOilsType());

        if (info == null) {
            mPresenter.getDiscountInfo(mTvAmount.getText().toString(), getText(mTvNodiscountAmt), "" + this.bean.getMemberId(), "2", payTypeData);
        } else {
            //重新查询
            if (this.bean != null && !TextUtils.isEmpty(this.bean.getMemberId())) {
                mPresenter.getUserCardPriceList(Long.parseLong(this.bean.getMemberId()));
            }
        }
    }

    @Override
    public void getMemberByCardUidSuccess(MemberBeanInfo memberBeanInfo, String pwd) {
        readCardData(memberBeanInfo, pwd);
    }

    @Override
    public void getOilSuccess() {
        // Once the gun list is loaded, the selector opens with type 0, the same as the oil row.
        showGasolineSelectDialog(0);
    }

    @Override
    public void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> list) {
        if (list != null) {
            //移除与当前油品不匹配的充值活动
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setLocalType(0);
                boolean isMatch = false;
                if (!TextUtils.isEmpty(list.get(i).getRules())) {
                    List<LockActivityPayEntity.ItemsBean.GoodsInfo> goodsInfos = gson.fromJson(list.get(i).getRules(), new TypeToken<List<LockActivityPayEntity.ItemsBean.GoodsInfo>>() {
                    }.getType());
                    for (int j = 0; j < goodsInfos.size(); j++) {
                        if (selectOilGun != null && goodsInfos.get(j).getGoodsNo().equals(selectOilGun.classifyItem.oilsInfoCode)) {
                            isMatch = true;
                            break;
                        }
                    }
                }
                if (!isMatch) {
                    list.remove(i);
                    i--;
                }
            }
        }
        //会员支付时加入通用卡余额
        if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type4)) && mPresenter.getCurrencyCard() != null) {
            UserTypeCardListInfo.ItemsBean currencyCard = mPresenter.getCurrencyCard();
            LockActivityPayEntity.ItemsBean currencyItem = new LockActivityPayEntity.ItemsBean();
            currencyItem.setActivityName(currencyCard.cardName + "余额");
            currencyItem.setActivityId(789);
            currencyItem.setRechargeAmt(NumTool.formatByTwo(currencyCard.totalBalance));
            currencyItem.setCheck(false);
            currencyItem.setConsumptionAmount(SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
            currencyItem.setCardNo(currencyCard.cardNo);
            currencyItem.setLocalType(1);
            list.add(currencyItem);
        }
        // Every card from getCurrencyCardList becomes a local-type 2 item with the same activity
        // id 789.
        if (mPresenter.getCurrencyCardList() != null) {
            for (UserTypeCardListInfo.ItemsBean cardBean : mPresenter.getCurrencyCardList()) {
                LockActivityPayEntity.ItemsBean cardItem = new LockActivityPayEntity.ItemsBean();
                cardItem.setActivityName(cardBean.cardName + "余额");
                cardItem.setActivityId(789);
                cardItem.setRechargeAmt(NumTool.formatByTwo(cardBean.totalBalance));
                cardItem.setCheck(false);
                cardItem.setConsumptionAmount(SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
                cardItem.setCardNo(cardBean.cardNo);
                cardItem.setLocalType(2);
                list.add(cardItem);
            }
        }
        if (list != null && list.size() > 0) {
            // The member card balance from getMemberCardPriceSuccess is added pre-checked, with
            // activity id 666.
            if (!TextUtils.isEmpty(memberCardName)) {
                LockActivityPayEntity.ItemsBean memberCardItem = new LockActivityPayEntity.ItemsBean();
                memberCardItem.setActivityName(memberCardName + "余额");
                memberCardItem.setActivityId(666);
                memberCardItem.setRechargeAmt(memberCardPrice);
                memberCardItem.setCheck(true);
                memberCardItem.setConsumptionAmount(SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
                memberCardItem.setLocalType(2);
                list.add(memberCardItem);
            }
            // The combined-pay dialog is used only when the no-discount amount is empty or zero
            // and the pay type is card or member balance. In every other case the plain discount
            // dialog below is shown.
            if ((TextUtils.isEmpty(getText(mTvNodiscountAmt)) || Double.parseDouble(getText(mTvNodiscountAmt)) == 0)
                    && (payTypeData.equals(UIUtils.getString(R.string.text_collect_type3))
                    || payTypeData.equals(UIUtils.getString(R.string.text_collect_type4))) && list != null
                    && list.size() > 0) {
                new LockPayDiscountShowDialog(mTvAmount.getText().toString(), info, new LockPayDiscountShowDialog.OnPayContinueClickListener() {
                    @Override
                    public void OnPayContinueClickListener(boolean sta, double price, double originalTotalAmt, double totalAmount, int position,
                                                           DoRechargeDiscount discount, LockActivityPayEntity.ItemsBean itemsBean, String manualAmt) {
                        // The chosen discount, card item and manual amount are stored on the
                        // presenter before paying, so the pay request carries them.
                        mPresenter.setDoRechargeDiscount(discount);
                        mPresenter.setCardDetailsBean(itemsBean);
                        mPresenter.setManualAmt(manualAmt);
                        if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type3))) {
                            // isCheckCardType is reset by checkCard and set by readCardData. When
                            // it is false, only the password on bean is checked; when it is true,
                            // verifyPOSCardPwd also considers the password read from the card.
                            if (!isCheckCardType) {
                                if (!TextUtils.isEmpty(bean.getUserPassword())) {
                                    PopEnterPassword enterPassword = new PopEnterPassword(CollectMoneyActivityV1.this);
                                    enterPassword.setOnInputListener(pwd -> {
                                        if (bean != null && EncryptionUtil.md5(pwd).equals(bean.getUserPassword())) {
                                            mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), String.valueOf(mTvAmount.getText()), selectStaffId);
                                        } else {
                                            showToast("密码错误!");
                                            mPresenter.cleanSelectDiscount();
                                        }
                                    });
                                    enterPassword.show();
                                } else if (bean != null) {
                                    mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), String.valueOf(mTvAmount.getText()), selectStaffId);
                                }
                            } else {
                                verifyPOSCardPwd(bean);
                            }
                        } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type4))) {
                            memberPay();
                        }
                    }
                }, list, payTypeData, goodsDetailInfo, getText(mTvNodiscountAmt), memberId,
                        mPresenter.getGoodsDiscountDetails(),
                        manualEntity != null ? manualEntity.getAfterDiscountMoney() : "",
                        mPresenter.getOilsType(), mPresenter.isSecondaryCardPay()).show(getSupportFragmentManager());
                return;
            }
        }
        // Plain discount dialog. A confirmed result is routed by pay type to cash, bank card,
        // physical card or member pay; a cancelled one (sta false) does nothing.
        new DiscountShowDialog(mTvAmount.getText().toString(), info, new DiscountShowDialog.OnPayContinueClickListener() {
            @Override
            public void OnPayContinueClickListener(boolean sta, double price, double originalTotalAmt, double totalAmount) {
                if (!sta) {
                    return;
                }
                if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
                    //做现金收款
                    cashPay(originalTotalAmt, totalAmount);
                } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type2))) {
                    checkPosDevice(price);
                } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type3))) {
                    if (!isCheckCardType) {
                        if (!TextUtils.isEmpty(bean.getUserPassword())) {
                            PopEnterPassword enterPassword = new PopEnterPassword(CollectMoneyActivityV1.this);
                            enterPassword.setOnInputListener(pwd -> {
                                if (bean != null && EncryptionUtil.md5(pwd).equals(bean.getUserPassword())) {
                                    mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), String.valueOf(mTvAmount.getText()), selectStaffId);
                                } else {
                                    showToast("密码错误!");
                                    mPresenter.cleanSelectDiscount();
                                }
                            });
                            enterPassword.show();
                        } else if (bean != null) {
                            mPresenter.payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), String.valueOf(mTvAmount.getText()), selectStaffId);
                        }
                    } else {
                        verifyPOSCardPwd(bean);
                    }
                } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type4))) {
                    memberPay();
                }
            }
        }, payTypeData).show(getSupportFragmentManager());
    }

    @Override
    public void getDiscountInfoSuccess(CashierDiscountInfo info, String payTypeData) {
        // Keeps the discount info, then re-queries the card prices of the member on the card read
        // earlier.
        if (info != null) {
            this.info = info;
            if (bean != null && !TextUtils.isEmpty(bean.getMemberId())) {
                //重新查询
                mPresenter.getUserCardPriceList(Long.parseLong(bean.getMemberId()));
            }
        }
    }

    @Override
    public void getMemberSuccess(MemberBeanInfo memberBeanInfo) {
        this.memberBeanInfo = memberBeanInfo;
        String oilType = null;
        // For a natural-gas gun, the oil type becomes 6, 7 or 8 when the gun's oil code contains
        // LNG, CNG or LPG, but only if the member holds a card of one of those types. Without such
        // a type the gun's own oil type is used; with no gun either, null is sent.
        if (selectOilGun != null && "2".equals(selectOilGun.getClassifyItem().getOilsType())) {   //如果是天然气
            boolean is = false;
            for (int i = 0; i < mPresenter.getUserTypeCardList().size(); i++) {
                UserTypeCardListInfo.ItemsBean itemsBean = mPresenter.getUserTypeCardList().get(i);
                if (itemsBean != null && ("6".equals(itemsBean.oilsType) || "7".equals(itemsBean.oilsType) || "8".equals(itemsBean.oilsType))) {
                    is = true;
                    break;
                }
            }

            if (is) {  //如果存在对应的天然气的卡
                if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LNG")) {
                    oilType = "6";
                } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("CNG")) {
                    oilType = "7";
                } else if (selectOilGun.getClassifyItem().oilsInfoCode.contains("LPG")) {
                    oilType = "8";
                }
            }

        }
        mPresenter.setOilsType(oilType);  //传入获取到的天然气的类型
        if (TextUtils.isEmpty(oilType) && selectOilGun != null) {  //如果是普通油品
            mPresenter.getMemberRechargeDiscountList(memberId + "", selectOilGun.getClassifyItem().getOilsType());
        } else {
            mPresenter.getMemberRechargeDiscountList(memberId + "", oilType);
        }


    }

    @Override
    public void getMemberCardPriceSuccess(double cardPrice, String name) {
        //查询当前最新的会员信息
        memberCardPrice = cardPrice;
        memberCardName = name;
        mPresenter.getMember(String.valueOf(memberId));

    }

    @Override
    public void getMemberInfoDetailsSuccess(MemberBeanInfo memberBeanInfo, String tradeNo) {
        // Same ending as a successful onPay: receipt data, then coupon write-off or the success
        // page.
        if (memberBeanInfo!=null){
            this.memberBeanInfo=memberBeanInfo;
        }
        obtainPrint(tradeNo);
        if (mCouponData != null && !mCouponData.isEmpty()) {
            mPresenter.couponConsume(mCouponData, tradeNo);
        } else {
            if (mPresenter.mNewSi_pay != null) {
                mPresenter.mNewSi_pay.mIsVerification = mIsVerification;
            }
            PaySucceedActivity.jumpTo(this, mPresenter.mNewSi_pay, mMemberName, mMobile,null,true,this.memberBeanInfo);
            finish();
        }
    }

    /**
     * Discount info from the latest presenter query. It stays null until one succeeds, and is read
     * when building the recharge list and its dialog.
     */
    CashierDiscountInfo info;

    @Override
    public void getCashierDiscountInfoSuccess(CashierDiscountInfo info, String payTypeData) {
        if (info != null) {
            // Stores the info and pay type for the later callbacks, which read both fields.
            this.info = info;
            this.payTypeData = payTypeData;
            // At gas stations, member pay and card pay first go through the card-price and
            // card-read chains. Their discount dialog appears at the end of
            // getMemberRechargeDiscountList.
            if (operatorInfo.iSGasStation()) {
                if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type4))) {
                    mPresenter.getUserCardPriceList(memberId);
                } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type3))) {
                    //去刷卡获取信息
                    checkCard();
                } else {
                    new DiscountShowDialog(mTvAmount.getText().toString(), info, new DiscountShowDialog.OnPayContinueClickListener() {
                        @Override
                        public void OnPayContinueClickListener(boolean sta, double price, double originalTotalAmt, double totalAmount) {
                            if (!sta) {
                                return;
                            }
                            if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
                                //做现金收款
                                cashPay(originalTotalAmt, totalAmount);
                            } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type2))) {
                                //对于银行卡，对优惠做一下校验
                                checkPosDevice(price);
                            } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type3))) {
                                checkCard();
                            } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type4))) {
                                memberPay();
                            }
                        }
                    }, payTypeData, manualEntity).show(getSupportFragmentManager());
                }
            } else {
                new DiscountShowDialog(mTvAmount.getText().toString(), info, new DiscountShowDialog.OnPayContinueClickListener() {
                    @Override
                    public void OnPayContinueClickListener(boolean sta, double price, double originalTotalAmt, double totalAmount) {
                        if (!sta) {
                            return;
                        }
                        if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
                            //做现金收款
                            cashPay(originalTotalAmt, totalAmount);
                        } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type2))) {
                            //对于银行卡，对优惠做一下校验
                            checkPosDevice(price);
                        } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type3))) {
                            checkCard();
                        } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type4))) {
                            memberPay();
                        }
                    }
                }, payTypeData, manualEntity).show(getSupportFragmentManager());
            }
        } else {
            // With no discount info, the chosen method runs directly with zero amounts and zero
            // discount.
            if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
                //做现金收款
                cashPay(0, 0);
            } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type2))) {
                //对于银行卡，对优惠做一下校验
                checkPosDevice(0);
            } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type3))) {
                checkCard();
            } else if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type4))) {
                memberPay();
            }
        }
    }

    //选择
    public void showGasolineSelectDialog(int type) {
        // type is 0 from the oil row and from getOilSuccess, and 1 from the cashier row. Both the
        // current staff and the current gun are passed in as the starting choice.
        CollectionOliSelectDialog selectDialog = new CollectionOliSelectDialog(type, selectStaff, selectOilGun, new CollectionOliSelectDialog.OnSelectGasolineListener() {
            @Override
            public void onSelectGasolineListener(OilStaff selectStaff, OilGun selectOilGun) {
                CollectMoneyActivityV1.this.selectStaff = selectStaff;
                CollectMoneyActivityV1.this.selectOilGun = selectOilGun;

                //如果选择的收银员和油枪都为空,则判断是不是加油站版本
                if (CollectMoneyActivityV1.this.selectOilGun == null && CollectMoneyActivityV1.this.selectStaff == null) {
                    if (operatorInfo.iSGasStation()) {
                        rlDiscountGoods.setVisibility(View.GONE);
                    } else {
                        rlDiscountGoods.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlDiscountGoods.setVisibility(View.GONE);
                }
                refreshOilText();
                //收银员
                String erText = selectStaff != null ? "收银员：" + selectStaff.staffName : "收银员：";
                textCashierEr.setText(erText);
                // Changing gun or cashier cancels a manual discount and resets the oil type and
                // the secondary-card flag.
                if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {
                    mPresenter.setManualAmt("");
                    tv_manual_discounts.setText("手动优惠");
                    iv_discount_tag.setVisibility(View.GONE);
                    manualEntity = null;
                    mPresenter.setOilsType("");
                    mPresenter.setSecondaryCardPay(false);
                }
            }
        });
        selectDialog.show(getSupportFragmentManager());
    }

    private void refreshOilText() {
        //油品油枪
        String oilText = "油品油枪：";
        // Appends the gun and oil name and, when both amount and price are set, the litres as
        // amount ÷ price to two places. For example, amount 100 at price 7.50 shows (13.33升).
        if (selectOilGun != null) {
            oilText = oilText + selectOilGun.oilGunNum + "号油枪、" + selectOilGun.classifyItem.getOilsInfo();
            if (!TextUtils.isEmpty(getText(mTvAmount)) && !TextUtils.isEmpty(selectOilGun.classifyItem.getPrice())) {
                String weight = NumUtils.formatByTwo(Double.parseDouble(getText(mTvAmount)) / Double.parseDouble(selectOilGun.classifyItem.getPrice()));
                oilText = oilText + "(" + weight + "升" + ")";
            }
        }
        textCashierOils.setText(oilText);
    }

    /**
     * Single oil goods line built by obtainOilInfo. It is used by receipts, the manual-discount
     * dialog and the card-pay dialog, and card pay refuses to start while it is null.
     */
    private OilDetailsInfo goodsDetailInfo;

    private void obtainOilInfo() {
        // Oil mode only. With a gun, it builds one goods line whose price comes from the gun and
        // whose weight is mSumPrice ÷ price to two places (for example, 150 ÷ 7.50 gives 20.00),
        // with goods type 3. The line is stored as goods-detail JSON and as discount-request JSON.
        // Without a gun, the goods details are cleared.
        if (operatorInfo.iSGasStation() && showOil) {
            mPresenter.setSelectOilGun(selectOilGun);
            if (selectOilGun != null) {
                List<OilDetailsInfo> infoList = new ArrayList<>();  //需要计算单价，数量，保留两位小数点
                goodsDetailInfo = new OilDetailsInfo();
                goodsDetailInfo.price = Double.parseDouble(selectOilGun.classifyItem.getPrice());
                if (!TextUtils.isEmpty(mSumPrice) && !TextUtils.isEmpty(selectOilGun.classifyItem.getPrice())) {
                    goodsDetailInfo.goodsWeight = BigDecimalUtils.divide(Double.valueOf(Double.parseDouble(mSumPrice)), Double.valueOf(goodsDetailInfo.price), 2);
                } else {
                    goodsDetailInfo.goodsWeight = "";
                }
                goodsDetailInfo.goodsId = "" + selectOilGun.classifyItem.getOilsInfoCode();
                goodsDetailInfo.goodsName = selectOilGun.classifyItem.getOilsInfo();
                goodsDetailInfo.oilGun = selectOilGun.oilGunNum;
                goodsDetailInfo.oilsInfo = goodsDetailInfo.goodsName;
                goodsDetailInfo.goodsType = 3;
                infoList.add(goodsDetailInfo);
                String detailsJson = ApiFactory.getInstance().getGson().toJson(infoList);
                mPresenter.setGoodsDetailArray(detailsJson);
                //这里需要重新设置优惠的商品列表
                List<CashierDiscountRequestGoods> goods = new ArrayList<>();
                CashierDiscountRequestGoods goods1 = new CashierDiscountRequestGoods();
                goods1.itemNo = goodsDetailInfo.goodsId;
                goods1.itemPrice = goodsDetailInfo.price + "";
                goods1.itemWeight = goodsDetailInfo.goodsWeight;
                goods.add(goods1);
                String discountDetailsJson = ApiFactory.getInstance().getGson().toJson(goods);
                mPresenter.setGoodsDiscountDetails(discountDetailsJson);
            } else {
                mPresenter.setGoodsDetailArray(null);
                goodsDetailInfo = null;
            }
            // For store operators, employeeName and employeeIds are parallel comma lists, so the
            // id at the position of the selected name is used. For example, names A,B with ids
            // 11,22 and staff B give 22; a repeated name keeps the last match.
            if (operatorInfo.isStore()) {
                if (selectStaff != null) {
                    String employeeNames = selectStaff.classifyItem.employeeName;
                    if (!TextUtils.isEmpty(employeeNames)) {
                        String[] split = employeeNames.split(",");
                        String employeeIds = selectStaff.classifyItem.employeeIds;
                        String[] ids = employeeIds.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (split[i].equals(selectStaff.staffName)) {
                                selectStaffId = ids[i];
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 默认支付方式跳转
     *
     * @param payType
     */
    private void defaultPay(String payType) {

        if (useOil()) {
            if (operatorInfo.isStore()) {
                textCashierEr.setVisibility(View.VISIBLE);
                textCashierEr.setOnClickListener(this);
            } else {
                textCashierEr.setVisibility(View.GONE);
            }
            textCashierOils.setVisibility(View.VISIBLE);
            textCashierOils.setOnClickListener(this);
        }

        // setDiscountMoney stores a tip in this tag when the chosen coupons cannot be used yet.
        // While the tip is there, every pay type is refused with it.
        if (text_realMoney.getTag() != null) {
            XjlApp.toast(text_realMoney.getTag().toString());
            return;
        }
        String nodiscountAmt = getText(mTvNodiscountAmt);


        // Scanned pay. When the coupon discount was capped, the user confirms first; confirming
        // posts the same event as the direct path.
        if (UIUtils.getString(R.string.text_collect_type0).equals(payType)) {
            if (checkCashType(0)) {
                if (maxDisCountIs) {
                    CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                        @Override
                        public void onConfirmClick(View view) {
                            CommonEventBus.post(new CommonEvent("event_checked_collect_type", UIUtils.getString(R.string.text_collect_type0)));
                        }

                        @Override
                        public String getContent() {
                            return "最高优惠" + maxDiscountAmount + "元，是否确定支付？";
                        }

                        @Override
                        public String getTitle() {
                            return "温馨提示";
                        }

                        @Override
                        public boolean isSingleButton() {
                            return false;
                        }
                    }).show(getSupportFragmentManager());
                } else {
                    CommonEventBus.post(new CommonEvent("event_checked_collect_type", UIUtils.getString(R.string.text_collect_type0)));
                }

            }
        } else if (UIUtils.getString(R.string.text_collect_type2).equals(payType)) {
            if (!TextUtils.isEmpty(nodiscountAmt)) {
                XjlApp.toast("此支付方式不支持输入不参与优惠金额");
                return;
            }
            if (checkCashType(2)) {
                //如果是核销，则自行判断一下
                if (mIsVerification) {
                    mSumPrice = getText(text_realMoney).replace("￥", "");
                } else {
                    mSumPrice = getText(mTvAmount);
                }
                if (mSumPrice.contains(".")) {  //如果包含.则做特殊处理
                    String[] values = mSumPrice.split("\\.");
                    if (values.length == 1) {   //如果长度是一，说明没有小数点后面的内容了
                        mSumPrice = values[0];
                    } else {
                        if (Integer.parseInt(values[1]) == 0) {
                            mSumPrice = values[0];
                        }
                    }
                }

                if (!TextUtils.isEmpty(nodiscountAmt)) {
                    if (Double.parseDouble(nodiscountAmt) > Double.parseDouble(mSumPrice)) {
                        XjlApp.toast("不参与优惠金额不可超过消费总额");
                        return;
                    } else if (Double.parseDouble(nodiscountAmt) == 0) {
                        XjlApp.toast("不参与优惠金额不能为0");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(nodiscountAmt)) {
                    XjlApp.toast("此支付方式不支持输入不参与优惠金额");
                    return;
                }

                CommonEventBus.post(new CommonEvent("event_checked_collect_type", UIUtils.getString(R.string.text_collect_type2)));
            } else {
                XjlApp.toast("不支持银行卡支付");
            }

        } else if (UIUtils.getString(R.string.text_collect_type1).equals(payType)) {
            // Cash always goes through a confirmation dialog before its event is posted.
            if (checkCashType(1)) {
                CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                    @Override
                    public void onConfirmClick(View view) {
                        CommonEventBus.post(new CommonEvent("event_checked_collect_type", UIUtils.getString(R.string.text_collect_type1)));
                    }

                    @Override
                    public String getContent() {
                        return "是否确定要现金支付？";
                    }

                    @Override
                    public String getTitle() {
                        return "温馨提示";
                    }

                    @Override
                    public boolean isSingleButton() {
                        return false;
                    }
                }).show(getSupportFragmentManager());


            }

        } else if (UIUtils.getString(R.string.text_collect_type3).equals(payType)) {
            CommonEventBus.post(new CommonEvent("event_checked_collect_type", UIUtils.getString(R.string.text_collect_type3)));

        } else if (UIUtils.getString(R.string.text_collect_type4).equals(payType)) {
            CommonEventBus.post(new CommonEvent("event_checked_collect_type", UIUtils.getString(R.string.text_collect_type4)));

        } else if (UIUtils.getString(R.string.text_collect_type6).equals(payType)) {
            CommonEventBus.post(new CommonEvent("event_checked_collect_type", UIUtils.getString(R.string.text_collect_type6)));
        } else if (UIUtils.getString(R.string.text_collect_other_type).equals(payType)) {
            showPaySelectDialog();
        }
    }

    public void showPaySelectDialog() {
        // The second flag is true when a gun is chosen in oil mode, or when not in oil mode; the
        // third is true only when a gun is chosen in oil mode. Picking a pay type may also pick or
        // clear a member before the collect-type event is posted.
        PaySelectDialog selectDialog = new PaySelectDialog(memberBeanInfo, selectOilGun != null && useOil() || !useOil(), selectOilGun != null && useOil(), new PaySelectDialog.OnPaySelectListener() {
            @Override
            public void onPaySelect(String payType, MemberBeanInfo memberBeanInfo) {
                if (memberBeanInfo != null) {
                    CollectMoneyActivityV1.this.memberBeanInfo = memberBeanInfo;
                    selectMem();
                } else {
                    removeMem();
                }
                CommonEventBus.post(new CommonEvent("event_checked_collect_type", payType));

            }

            @Override
            public void onCustomPay(CustomPayTypeEntity customPayTypeEntity, MemberBeanInfo memberBeanInfo) {  //自定义收款方式
                // A custom method shows the amount after any manual discount for confirmation.
                // Then customToPay receives the typed amount, the no-discount amount, the staff
                // and the member id.
                CollectMoneyActivityV1.this.memberBeanInfo = memberBeanInfo;
                String cashTotal = getText(mTvAmount);
                if (CollectMoneyActivityV1.this.manualEntity != null) {
                    cashTotal = CollectMoneyActivityV1.this.manualEntity.getAfterDiscountMoney();
                }
                ConfirmCashReceiptDialog dialog = new ConfirmCashReceiptDialog(cashTotal,
                        new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
                            @Override
                            public void OnPayContinueClickListener(boolean isConfirm, double totalAmount) {
                                String staffName = null;
                                if (selectStaff != null) {
                                    staffName = selectStaff.staffName;
                                }
                                mPresenter.customToPay(customPayTypeEntity.getPayId(), String.valueOf(getText(mTvAmount)), getText(mTvNodiscountAmt), selectStaffId, staffName, customPayTypeEntity.getPayMethodName(), memberId);
                            }

                            @Override
                            public void onCancelDialog() {

                            }
                        }, 0, customPayTypeEntity.getPayMethodName(), "元" + customPayTypeEntity.getPayMethodName() + "收款,否则将造成损失!");
                dialog.show(getSupportFragmentManager());
            }
        });
        selectDialog.show(getSupportFragmentManager());
    }


    @Override
    public void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean detail, String cardNo) {
        // A null detail means no gift card matches the number. Otherwise the card pays mSumPrice,
        // with the manual discount saved in onNewIntent.
        if (detail == null) {
            showToast("未查询到关联当前卡号的礼品卡!" + cardNo);
            return;
        }
        String staffName = null;
        if (selectStaff != null) {
            staffName = selectStaff.staffName;
        }
        mPresenter.toPayGiftCardPay(detail.getGiftNo(), mSumPrice, selectStaffId, staffName, "礼品卡支付", newIntentManualAmt);
    }

    /**
     * 支持会员支付
     */
    private void memberPay() {
        // Member pay needs both a member object and a positive id.
        if (memberBeanInfo == null || memberId <= 0) {
            showToast("请先选择会员再支付");
            return;
        }

        OperatorInfo operatorInfo = queryLatestOperator();
        String money = mTvAmount.getText().toString();
        // The operator is the selected staff, or else the logged-in operator. With memberPswType 1
        // the entered password is sent as upper-case MD5, and an empty entry sends nothing.
        String operatorId = selectStaff == null ? operatorInfo.operatorId : selectStaff.staffId;
        if (operatorInfo.memberPswType == 1) {
            PopEnterPassword enterPassword = new PopEnterPassword(this);
            enterPassword.setOnInputListener(pwd -> {
                if (!TextUtils.isEmpty(pwd)) {
                    pwd = EncryptionUtil.md5(pwd).toUpperCase();
                    mPresenter.payAuthCode(memberId, money, operatorId, pwd, getText(mTvNodiscountAmt));
                }
            });

            enterPassword.show();
        } else {
            mPresenter.payAuthCode(memberId, money, operatorId, "", getText(mTvNodiscountAmt));
        }
    }

    /**
     * 优惠券限定支付方式的提示语
     */
    private String obtainPayToast(String payType) {
        /**
         * W=微信，A=支付宝，M会员
         */
        //如果拥有多个，则文案可能变化
        String tips = "该优惠券仅支持%s支付，请出示%s支付码!";
        // Builds the allowed method names from W, A and M joined with 或; for example, WA gives
        // 微信或支付宝. The result fills both %s slots, is spoken by TTS and is returned for the toast.
        String payTypeName = "";
        if (payType.contains("W")) {
            payTypeName = "微信";
        }
        if (payType.contains("A")) {
            if (!TextUtils.isEmpty(payTypeName)) {
                payTypeName = payTypeName + "或";
            }
            payTypeName = payTypeName + "支付宝";
        }
        if (payType.contains("M")) {
            if (!TextUtils.isEmpty(payTypeName)) {
                payTypeName = payTypeName + "或";
            }
            payTypeName = payTypeName + "会员";
        }

        String toast = String.format(tips, payTypeName, payTypeName);
        XjlApp.app.mTTSUtil.speak(toast);
        return toast;
    }

    /**
     * 扫码支付验证
     */
    private void scanToPay(String barCode) {
        if (TextUtils.isEmpty(barCode)) {
            showToast("支付码不合法!");
            return;
        }

        //如果是多张核销券则需要取交集的方式
        String payTypeCode = "";
        // In write-off mode the kind of code must be allowed by the coupons. With several coupons
        // the allowed set is their intersection; for example, WA and AM leave [A]. An empty set
        // stops at the coupon that emptied it. The list's toString still contains the letters, so
        // the contains checks below work.
        if (mIsVerification) {
            if (ListTool.isNotEmpty(mCouponData)) {
                if (mCouponData.size() > 1) {
                    List<String> payType = new ArrayList<>();
                    payType.add("W");
                    payType.add("A");
                    payType.add("M");
                    for (int i = 0; i < mCouponData.size(); i++) {
                        if (!mCouponData.get(i).getCardTemplate().payType.contains("W")) {
                            payType.remove("W");
                        }
                        if (!mCouponData.get(i).getCardTemplate().payType.contains("A")) {
                            payType.remove("A");
                        }
                        if (!mCouponData.get(i).getCardTemplate().payType.contains("M")) {
                            payType.remove("M");
                        }
                        if (ListTool.isEmpty(payType)) {
                            showToast("必须选择同一支付方式的优惠券，请重新选择!");
                            return;
                        }
                    }
                    payTypeCode = payType.toString();
                } else {
                    CouponListInfo couponListInfo = mCouponData.get(0);
                    payTypeCode = couponListInfo.getCardTemplate().payType;
                }
            }
            if ((PayHelper.isWxCode(barCode) && !payTypeCode.contains("W")) || (PayHelper.isMemCode(barCode) && !payTypeCode.contains("M")) ||
                    (PayHelper.isAlipayCode(barCode) && !payTypeCode.contains("A"))) {
                showToast(obtainPayToast(payTypeCode));
                return;
            }
        }
        codeToPay(barCode);

    }

    private void codeToPay(String barCode) {
        // Lock-scan mode pays only the code part of a mixed payment. Otherwise the shown discount,
        // with ￥ stripped, goes to writeOff or codePay.
        if (lockScanPay) {
            String money = String.valueOf(mTvAmount.getText());
            mPresenter.lockMixedPay(barCode, selectStaffId, money, memberId);
        } else {
            String discountAmt = text_discountMoney.getText().toString().replace("￥", "");
            String sum_price = mTvAmount.getText().toString();
            if (mIsVerification) {
                mPresenter.writeOff(barCode, selectStaffId, sum_price, getText(mTvNodiscountAmt), discountAmt);
            } else {
                mPresenter.codePay(barCode, selectStaffId, sum_price, getText(mTvNodiscountAmt), discountAmt, memberId);
            }
        }
    }

    //现金支付，确认金额后提交
    private void cashPay(double originalTotalAmt, double totalAmount) {
        // The discount shown on screen, with ￥ stripped, is sent with the typed order amount. The
        // operator is the selected staff, or else the logged-in operator.
        String discountAmount = text_discountMoney.getText().toString().replace("￥", "");
        String orderAmount = mTvAmount.getText().toString();
        String operatorId1;
        String operatorName1;
        if (selectStaff == null) {
            OperatorInfo operatorInfo = queryLatestOperator();
            operatorId1 = operatorInfo.operatorId;
            operatorName1 = operatorInfo.operatorName;
        } else {
            operatorId1 = selectStaff.staffId;
            operatorName1 = selectStaff.staffName;
        }
        // totalAmt is computed from totalAmount and originalTotalAmt to two decimals and sent with
        // the cash payment. The dialog shows originalTotalAmt.
        String totalAmt = BigDecimalUtils.subtract(Double.valueOf(totalAmount), Double.valueOf(originalTotalAmt), 2);
        final String operatorId = operatorId1;
        final String operatorName = operatorName1;
        ConfirmCashReceiptDialog dialog = new ConfirmCashReceiptDialog(String.valueOf(originalTotalAmt), new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
            @Override
            public void OnPayContinueClickListener(boolean isConfirm, double totalAmount) {
                //提交数据到后台
                mPresenter.cashPay(orderAmount, operatorId, operatorName, getText(mTvNodiscountAmt), discountAmount, memberId, memberBeanInfo, totalAmt);
            }

            @Override
            public void onCancelDialog() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 跳转银行卡收款页面
     *
     * @param discountPrice 优惠金额
     */
    private void checkPosDevice(double discountPrice) {
        Intent intent = new Intent(this, BankCardActivity.class);
        intent.putExtra("cardOrderNo", mPresenter.createOutTradeNo());
        // The price sent is mSumPrice minus the discount, kept to two decimals; for example, 100
        // and 5 give 95. A manual discount replaces discountAmount and sets manualDiscount.
        final String sumPrice = SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(mSumPrice) - discountPrice);
        if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {  //如果是手动优惠
            intent.putExtra("discountAmount", mPresenter.getManualAmt());
            intent.putExtra("manualDiscount", true);
        } else {
            intent.putExtra("discountAmount", String.valueOf(discountPrice));
        }
        intent.putExtra("price", sumPrice);
        intent.putExtra("orderPrice", getText(mTvAmount));
        intent.putExtra("paytype", "1");
        intent.putExtra("couponData", mCouponData);
        intent.putExtra("couponMember", mCouponMember);
        intent.putExtra("remarks", remarks);
        intent.putExtra("memberId", memberId);
        intent.putExtra("unDiscountAmount", getText(mTvNodiscountAmt));

        OperatorInfo operatorInfo = queryLatestOperator();
        // At gas stations a store passes the selected staff id and other operators pass their own
        // id. A chosen gun is sent as the terminal, for example 2号枪 with id 2.
        if (operatorInfo.iSGasStation()) {
            if (operatorInfo.isStore()) {
                //如果是门店版,需要传入选择的操作员
                if (!TextUtils.isEmpty(selectStaffId)) {
                    intent.putExtra("operatorId", selectStaffId);
                }
            } else {
                intent.putExtra("operatorId", operatorInfo.getOperatorId());
            }
            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                intent.putExtra("terminalName", selectOilGun.oilGunNum + "号枪");
                intent.putExtra("terminalId", String.valueOf(selectOilGun.oilGunNum));
            }
        } else {
            intent.putExtra("orderSource", "2");
            if (!mPresenter.isStore()) {
                intent.putExtra("operatorId", operatorInfo.getOperatorId());
            }
        }

        //如果单品为加油版
        if (!TextUtils.isEmpty(mPresenter.getGoodsDetailArray()) && mPresenter.queryLatestOperator().iSGasStation()) {
            intent.putExtra("orderSource", "20");
        } else {
            intent.putExtra("orderSource", "2");
        }

        intent.putExtra("goodsDetails", mPresenter.getGoodsDetailArray());
        //比对采集数据
        String text = mTvAmount.getText().toString().trim();
        // Compares the typed amount with weight × price plus any manual discount. For example,
        // weight 10.00 at 7.50 gives 75.00, and a typed 80 with no manual discount leaves 5, which
        // is above 3, so the bank payment is refused.
        if (!TextUtils.isEmpty(mPresenter.getGoodsDetailArray()) && !TextUtils.isEmpty(text)) {
            //需要判断一下当前的数据收款是不是有问题
            Gson gson = new Gson();
            List<OilDetailsInfo> oilDetailsInfos = gson.fromJson(mPresenter.getGoodsDetailArray(), new TypeToken<List<OilDetailsInfo>>() {
            }.getType());
            if (oilDetailsInfos != null) {
                OilDetailsInfo oilDetailsInfo = oilDetailsInfos.get(0);
                if (oilDetailsInfo != null && !TextUtils.isEmpty(oilDetailsInfo.goodsWeight)) {
                    String money = BigDecimalUtils.multiply(oilDetailsInfo.goodsWeight, String.valueOf(oilDetailsInfo.price), 2);
                    double v2 = 0d;
                    if (!TextUtils.isEmpty(mPresenter.getManualAmt())) {
                        v2 = Double.parseDouble(mPresenter.getManualAmt());
                    }
                    String s = BigDecimalUtils.subtract(text, BigDecimalUtils.add(Double.valueOf(Double.parseDouble(money)), Double.valueOf(v2), 2), 2);

                    if (3 < Double.parseDouble(s)) {
                        showToast("检测到当前收款支付金额异常!请重新收款!");
                        return;
                    }
                }
            }
        }
        startActivity(intent);
    }

    protected void disSwingCardHintDialog() {
        // Posts event_close_dialog once a card is read or reading fails, for the prompt opened by
        // showSwingCardHintDialog.
        CommonEventBus.post(new CommonEvent("event_close_dialog", ""));
    }

    /**
     * 弹出刷卡提示框
     */
    protected void showSwingCardHintDialog() {
        // Posted to the UI thread because card-reader callbacks can call it. The same prompt can
        // also return a typed card number under request code 9966.
        runOnUiThread(() -> {

            startActivityForResult(new Intent(this, SupplementaryCardNumberDialog.class), 9966);
            overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);


        });
    }

    /**
     * Reset by checkCard and set by readCardData. It chooses between the bean-only password check
     * and verifyPOSCardPwd.
     */
    boolean isCheckCardType = false;

    private void checkCard() {
        try {
            // Opens the prompt, then starts the reader for the device brand. In oil mode, LianDi
            // and SunMi need an NFCManager login first, while Lakala and XGD read directly. Each
            // reader is stopped and destroyed after one read, and the UID and card data go to
            // getMemberByCardUid. Outside oil mode, only SunMi models whose name starts with P
            // read Mifare, for 60 s, through readAllSector.
            isCheckCardType = false;
            showSwingCardHintDialog();
            if (SmartDeviceUtils.isPosDevice()) {
                if (useOil()) {
                    if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) {
                        //读取加油卡信息
                        NFCManager.getInstance().login(new OnInitSdkListener() {
                            @Override
                            public void onFinishListener(boolean isSuccess) {
                                if (isSuccess) {
                                    NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                                        @Override
                                        public void onNFCReadListener(String uid, String pay) {
                                            disSwingCardHintDialog();
                                            NFCManager.getInstance().stopSearch();
                                            NFCManager.getInstance().destroy();
                                            //这里对比请求
                                            physicalCardUid = uid;
                                            Log.e("TAG", "要跳到支付的商米卡号" + physicalCardUid + "--" + pay);
                                            mPresenter.getMemberByCardUid(physicalCardUid, pay);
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
                        LakaLaNFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                            @Override
                            public void onNFCReadListener(String uid, String pay) {
                                disSwingCardHintDialog();
                                LakaLaNFCManager.getInstance().stopSearch();
                                LakaLaNFCManager.getInstance().destroy();
                                //这里对比请求
                                physicalCardUid = uid;
                                mPresenter.getMemberByCardUid(physicalCardUid, pay);
                            }
                        });
                    } else if (SmartDeviceUtils.isXGDDevice()) {
                        NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                            @Override
                            public void onNFCReadListener(String uid, String pay) {
                                disSwingCardHintDialog();
                                NFCManager.getInstance().stopSearch();
                                NFCManager.getInstance().destroy();
                                //这里对比请求
                                physicalCardUid = uid;
                                Log.e("TAG", "要跳到支付的新国都卡号" + physicalCardUid + "--" + pay);
                                mPresenter.getMemberByCardUid(physicalCardUid, pay);
                            }
                        });
                    }
                } else {
                    if (!TextUtils.isEmpty(NFCUtil.getDeviceModel()) && SmartDeviceUtils.isSunMiDevices()) {
                        if (NFCUtil.getDeviceModel().substring(0, 1).equals("P")) {
                            SunMiPos.getInstance().mReadCardOptV2.checkCard(AidlConstants.CardType.MIFARE.getValue(), new CheckCardCallbackV2Wrapper() {
                                @Override
                                public void findRFCard(String uuid) {
                                    super.findRFCard(uuid);
                                    readAllSector();
                                }

                                @Override
                                public void onError(int code, String message) {
                                    disSwingCardHintDialog();
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> showToast("读卡失败!"));
                                }
                            }, 60);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Intents carrying key_from_jpush return at once, before super.
        if (intent != null && intent.getBooleanExtra("key_from_jpush", false)) {
            return;
        }
        super.onNewIntent(intent);
        // The manual discount saved here is sent with the gift-card payment in getGiftCardDetails.
        newIntentManualAmt = mPresenter.getManualAmt();
        if (!SmartDeviceUtils.isPosDevice()) {
            if (!SmartDeviceUtils.isSunMiV2SDevices() && !SmartDeviceUtils.isYiMinDevice() && SmartDeviceUtils.isPosDevice()) {
                String amount = String.valueOf(mTvAmount.getText());
                Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
                if (!TextUtils.isEmpty(amount) && tag != null) {
                    disSwingCardHintDialog();
                    try {
                        //第1块为卡号
                        String atr = NFCUtil.readCardM1(tag, 1);
                        if (!TextUtils.isEmpty(atr)) {
                            physicalCardUid = ByteUtil.hexStr2AsciiStr(atr.substring(0, 16));
                            //第2块为密码
                            String pwdData = NFCUtil.readCardM1(tag, 2);
                            if (!TextUtils.isEmpty(pwdData) && pwdData.length() >= 12) {
                                String pwdHex = pwdData.substring(0, 12);
                                String pwd = "000000000000".equals(pwdHex) ? "" : ByteUtil.hexStr2AsciiStr(pwdHex);
                                mPresenter.getMemberByCardUid(physicalCardUid, pwd);
                                return;
                            }
                            showToast("读卡失败！");
                            return;
                        }
                        showToast("读卡失败！");
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Phone NFC path: the gift-card dialog closes, the card number is read from the
                // tag intent, and the gift card is looked up. An empty number stops here.
                if (dialog != null) {
                    dialog.dismiss();
                }
                //手机NFC读取礼品卡
                PhoneNFCProvider.getInstance().newIntentInit(intent);
                String cardNo = PhoneNFCProvider.getInstance().getCardNo();
                if (TextUtils.isEmpty(cardNo)) {
                    showToast("卡号为空!");
                    return;
                }
                mPresenter.getGiftCardDetails(cardNo);
            }
            // A sumPrice extra refills the amount; without it both fields are cleared.
            String sumPrice = intent.getStringExtra("sumPrice");
            if (sumPrice != null) {
                mTvAmount.setText(sumPrice);
            } else {
                clearMoney();
            }
        }
    }

    @Override
    public void onUpdateStatusForApp(String state) {

    }


    /**
     * 判断是否支持该收款方式
     */
    private boolean checkCashType(int type) {
        // Scanned and cash pay are allowed everywhere. Bank card is allowed only on POS devices,
        // and unknown types are refused.
        switch (type) {
            case 0:
                return true;
            case 1:
                return true;
            case 2: //银行卡仅POS机支持
                return SmartDeviceUtils.isPosDevice();
        }
        return false;
    }

    //金额按键
    public void keyboard(View v) {
        try {
            // In write-off mode text_add has empty text and serves as the coupon-list toggle.
            if (v.getId() == R.id.text_add && ((TextView) v).getText().toString().equals("")) {
                setListViewVisible(true);

                return;

            }
            TextView text = (TextView) v;

            if (!getText(mCurrentEditView).equals("")) {
                double d = Double.parseDouble(getText(mCurrentEditView));
                // Once the value is above 999999.99, further keys are ignored.
                if (d > 999999.99) {
                    return;
                }
            }
            // A point typed into an empty field becomes 0., for example . gives 0.
            if (isNull(mCurrentEditView)) {
                if (text.getText().toString().equals(".")) {
                    mCurrentEditView.append("0");
                }
            }
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("");
            } else if (getText(mCurrentEditView).contains(".")) {
                String[] split = getText(mCurrentEditView).split("\\.");
                if (split.length == 2) {
                    if (split[1].length() >= 2) {
                        mCurrentTextAdd.append(text.getText());
                        setMoneyBottomText();
                        return;
                    }
                }
            }

            String s = getText(mCurrentEditView);
            mCurrentEditView.append(text.getText());

            // 0.00 is cut to 0.0, and a second decimal of 0 is undone; for example, 1.2 followed
            // by 0 stays 1.2.
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("0.0");
            }
            if (!getText(mCurrentEditView).equals("")) {
                if (getText(mCurrentEditView).contains(".")) {
                    String[] split = getText(mCurrentEditView).split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() == 2) {
                            String mm = split[1].substring(1, 2);
                            if (mm.equals("0")) {
                                mCurrentEditView.setText(s);
                            }
                        }
                    }
                }
            }
            // A leading zero is dropped: 0 followed by 5 gives 5.
            if (getText(mCurrentEditView).length() == 2 && !getText(mCurrentEditView).contains(".") && (getText(mCurrentEditView)).substring(0, 1).equals("0")) {
                mCurrentEditView.setText(getText(mCurrentEditView).substring(1, getText(mCurrentEditView).length()));
            }
            // Outside write-off mode the expression is the source of the amount: the key is
            // appended there and the field is recomputed from the sum.
            if (!mIsVerification) {
                mCurrentTextAdd.append(text.getText());
                setMoneyBottomText();
            }
            setDiscountMoney();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置金额bottom tips
     */
    private void setMoneyBottomText() {
        // Fixes the last term, then sums all terms into the field. ++ loses one +; more than two
        // decimals or a second point drops the last key; a leading point becomes 0.; and 2.+
        // becomes 2.0+. For example, 12+3.5 writes 15.5 in the format given by formatDouble.
        String curEditString = mCurrentTextAdd.getText().toString();
        String[] split = curEditString.split("\\+");
        if (curEditString.endsWith("++")) {
            mCurrentTextAdd.setText(curEditString.substring(0, curEditString.length() - 1));
        }
        if (split.length > 0) {
            if (split[split.length - 1].contains(".")) {
                String[] split1 = split[split.length - 1].split("\\.");
                String oneStr = ".";
                int length = (split[split.length - 1].length() - split[split.length - 1].replace(oneStr, "").length()) / oneStr.length();
                if (split1.length > 1 && split1[1].length() > 2) {   //小数点后面超过二位
                    mCurrentTextAdd.setText(curEditString.substring(0, curEditString.length() - 1));
                } else if (split[split.length - 1].startsWith(".")) {   //小数点前面不能为空
                    mCurrentTextAdd.setText(curEditString.substring(0, curEditString.length() - 1) + "0.");
                } else if (curEditString.endsWith("build/generated/res/resValues")) {
                    mCurrentTextAdd.setText(curEditString.substring(0, curEditString.length() - 1));
                } else if (length > 1) {   //判断小数点
                    mCurrentTextAdd.setText(curEditString.substring(0, curEditString.length() - 1));
                } else if (curEditString.endsWith(".+")) {   //小数点后面不能为空
                    mCurrentTextAdd.setText(curEditString.substring(0, curEditString.length() - 1) + "0" + "+");
                }
            }
            String[] split2 = mCurrentTextAdd.getText().toString().split("\\+");
            double main_money = 0;
            // The field is rewritten on each pass and ends with the full sum. An empty expression
            // splits into one empty term, so the field receives the formatted zero.
            for (int i = 0; i < split2.length; i++) {
                if (!split2[i].equals("") && !split2[i].equals(".")) {
                    main_money += Double.parseDouble(split2[i]);
                }
                mCurrentEditView.setText(SomeUtils.formatDouble(main_money));
            }
        }
    }

    private void setDiscountMoney() {
        // Write-off mode only. It adds each coupon's discount, stores it on the coupon, and totals
        // the thresholds in amout. If any threshold is not met, or the discount reaches the
        // amount, real and discount show 0.00 and a tip goes into the tag for defaultPay.
        if (!mIsVerification) return;
        if (TextUtils.isEmpty(getText(mTvAmount)) || Double.parseDouble(getText(mTvAmount)) <= 0) {
            text_realMoney.setText("￥0.00");
            text_discountMoney.setText("￥0.00");
            return;
        }
        //实收
        double allPrice = Double.parseDouble(getText(mTvAmount));
        //优惠
        double discountMoney = 0;
        //是否未满足优惠券的使用条件
        boolean ganMoneySta = false;
        //使用优惠券所需的最低消费
        double amout = 0;
        for (CouponListInfo couponData : mCouponData) {
            // Types 0, 1 and 9 are order coupons. Type 0 takes reduceCost and needs the larger of
            // reduceCost and leastCost. Type 1 counts discount in tenths: 8 on 100 with no
            // no-discount amount gives 20. Type 9 gives reduceCost per full leastCost: 5 per 50 on
            // 120 gives 10.
            if (couponData.getCardTemplate().getType() == 0 || couponData.getCardTemplate().getType() == 1 || couponData.getCardTemplate().getType() == 9) {
                if (couponData.getCardTemplate().getType() == 0) {
                    discountMoney += couponData.getCardTemplate().getReduceCost();
                    couponData.setMyDiscountAmount(couponData.getCardTemplate().getReduceCost());
                    double la = couponData.getCardTemplate().getReduceCost() > couponData.getCardTemplate().getLeastCost() ? couponData.getCardTemplate().getReduceCost() : couponData.getCardTemplate().getLeastCost();
                    if (SomeUtils.keepTwoSecimalDouble(allPrice - getNodiscountAmt()) < la) {
                        ganMoneySta = true;
                    }
                } else if (couponData.getCardTemplate().getType() == 1) {
                    discountMoney += (allPrice - getNodiscountAmt()) * (1 - (double) couponData.getCardTemplate().getDiscount() / 10);   //总价减掉不参与优惠金额
                    couponData.setMyDiscountAmount((allPrice - getNodiscountAmt()) * (1 - (double) couponData.getCardTemplate().getDiscount() / 10));
                    if (SomeUtils.keepTwoSecimalDouble(allPrice - getNodiscountAmt()) < couponData.getCardTemplate().getReduceCost()) {
                        ganMoneySta = true;
                    }
                } else if (couponData.getCardTemplate().getType() == 9) {
                    double discountable = allPrice - getNodiscountAmt();
                    double reductionTimes = Math.floor(discountable / couponData.getCardTemplate().getLeastCost());  //向下取整
                    discountMoney += couponData.getCardTemplate().getReduceCost() * reductionTimes;
                    couponData.setMyDiscountAmount(couponData.getCardTemplate().getReduceCost() * reductionTimes);
                    if (SomeUtils.keepTwoSecimalDouble(allPrice - getNodiscountAmt()) < couponData.getCardTemplate().getReduceCost()) {
                        ganMoneySta = true;
                    }
                }
                // The threshold adds leastCost, or reduceCost when leastCost is 0.
                double order_price = couponData.getCardTemplate().getLeastCost() == 0 ?
                        couponData.getCardTemplate().getReduceCost() : couponData.getCardTemplate().getLeastCost();
                amout += order_price;
            } else if (couponData.getCardTemplate().getType() == 5 || couponData.getCardTemplate().getType() == 7 || couponData.getCardTemplate().getType() == 8) {
                if (couponData.getCardTemplate().getGoodItems() != null) {
                    for (GoodItems goodItems : couponData.getCardTemplate().getGoodItems()) {
                        if (goodItems.isCheck()) {
                            if (couponData.getCardTemplate().getType() == 5) {
                                discountMoney += couponData.getCardTemplate().getReduceCost();
                                couponData.setMyDiscountAmount(couponData.getCardTemplate().getReduceCost());
                            } else if (couponData.getCardTemplate().getType() == 7) {
                                discountMoney += goodItems.getItemPrice() * (1 - couponData.getCardTemplate().getDiscount() / 10.0);
                                couponData.setMyDiscountAmount(goodItems.getItemPrice() * (1 - couponData.getCardTemplate().getDiscount() / 10.0));
                            } else if (couponData.getCardTemplate().getType() == 8) {
                                discountMoney += goodItems.getItemPrice() - couponData.getCardTemplate().getSpecialPrice();
                                couponData.setMyDiscountAmount(goodItems.getItemPrice() - couponData.getCardTemplate().getSpecialPrice());
                            }
                            amout += goodItems.getItemPrice();
                            //只计算第一个选中的商品
                            break;
                        }
                    }
                }
            }
            // Checked after each coupon against the running threshold sum. For example, two
            // coupons needing 50 and 30 need 80 once the no-discount amount is removed.
            if (SomeUtils.keepTwoSecimalDouble(allPrice - getNodiscountAmt()) < SomeUtils.keepTwoSecimalDouble(amout)) {
                ganMoneySta = true;
            }
        }
        if (Double.parseDouble(getText(mTvAmount)) > SomeUtils.keepTwoSecimalDouble(discountMoney) && !ganMoneySta) {
            text_realMoney.setTag(null);
            // A maxDiscountAmount of 0 means no cap. A cap lowers discountMoney and sets
            // maxDisCountIs.
            if (maxDiscountAmount != 0) {   //判断是否超过最高优惠金额
                if (discountMoney > maxDiscountAmount) {
                    maxDisCountIs = true;
                    discountMoney = maxDiscountAmount;
                } else {
                    maxDisCountIs = false;
                }
            } else {
                maxDisCountIs = false;
            }
            text_realMoney.setText("￥" + SomeUtils.keepTwoSecimalStr(allPrice - discountMoney));
            text_discountMoney.setText("￥" + SomeUtils.keepTwoSecimalStr(discountMoney));
        } else {
            text_realMoney.setText("￥0.00");
            text_discountMoney.setText("￥0.00");
            double v = SomeUtils.keepTwoSecimalDouble(amout);
            double v2 = Double.parseDouble(getText(mTvAmount));
            double v1 = v2 - v;
            // The tip amount is the gap between the typed amount and the threshold sum. A zero
            // gap, such as amount 80 with thresholds 80, asks for at least 0.01 more.
            String tip = v1 == 0 ? "温馨提示：\n您至少还需0.01元，便可使用所选优惠券！" : "温馨提示:\n您还需要" + SomeUtils.keepTwoSecimalStr(Math.abs(Double.parseDouble(getText(mTvAmount)) - SomeUtils.keepTwoSecimalDouble(amout))) + "元，便可使用所选优惠券！";
            text_realMoney.setTag(tip);
        }
    }

    //不参与优惠金额
    private double getNodiscountAmt() {
        // An empty no-discount field counts as 0.
        if (isNull(mTvNodiscountAmt)) {
            return 0;
        }
        return Double.parseDouble(getText(mTvNodiscountAmt));
    }

    /**
     * * 删除按钮
     * * @param v
     */
    public void delete(View v) {
        //做删除操作
        if (!mIsVerification) {
            String s = mCurrentTextAdd.getText().toString();
            if (s.length() != 0) {
                mCurrentTextAdd.setText(s.substring(0, s.length() - 1));
                setMoneyBottomText();
            }
            if (isNull(mCurrentTextAdd)) {
                mCurrentEditView.setText("");
            }
        } else {
            String s = mCurrentEditView.getText().toString();
            if (s.length() != 0) {
                mCurrentEditView.setText(s.substring(0, s.length() - 1));
            }
        }

        setDiscountMoney();
    }

    /**
     * 清空按钮
     */
    public void clearMoney() {
        // Clears both fields and both expressions, then recomputes coupon amounts.
        mTvAmount.setText("");
        mTvNodiscountAmt.setText("");
        text_money_add.setText("");
        text_nodiscount_add.setText("");
        setDiscountMoney();
    }

    @OnClick({R.id.rl_DiscountGoods, R.id.tv_manual_discounts})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_DiscountGoods) {
            //对于优惠商品列表
            DiscountGoodsListActivity.jumpTo(mContext, mPresenter.getGoodsDetailArray());
        } else if (view.getId() == R.id.tv_manual_discounts) {
            //手动优惠
            if (selectOilGun == null || TextUtils.isEmpty(getText(mTvAmount))) {
                showToast("请先选择油品并输入消费金额!");
                return;
            }
            // obtainPrint and the dialog use goodsDetailInfo, which obtainOilInfo builds from
            // mSumPrice. Its weight is therefore recomputed from the typed amount: 200 ÷ 8.00
            // gives 25.00.
            obtainOilInfo();
            goodsDetailInfo.goodsWeight = NumUtils.formatByTwo(Double.parseDouble(getText(mTvAmount)) / goodsDetailInfo.price);
            ManualDiscountsDialog manualDiscountsDialog = new ManualDiscountsDialog(goodsDetailInfo, getText(mTvAmount), manualEntity, new ManualDiscountsDialog.dialogClick() {
                @Override
                public void discountAfterClick(ManualEntity result) {
                    if (result == null) {
                        showToast("取消手动优惠成功!");
                        mPresenter.setManualAmt("");
                        manualEntity = null;
                        iv_discount_tag.setVisibility(View.GONE);
                        tv_manual_discounts.setText("手动优惠");
                        return;
                    }
                    showToast("手动优惠成功,优惠后价格:" + result.getAfterDiscountMoney());
                    tv_manual_discounts.setText("优惠前:￥" + getText(mTvAmount) + "  优惠后:￥" + result.getAfterDiscountMoney());
                    manualEntity = result;
                    // The manual amount is the typed amount minus the price after discount; for
                    // example, 200 and 190 give 10. A null result instead cancels the manual
                    // discount.
                    mPresenter.setManualAmt(SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(getText(mTvAmount)) - SomeUtils.keepTwoSecimalDou(manualEntity != null ? manualEntity.getAfterDiscountMoney() : "")));
                    iv_discount_tag.setVisibility(View.VISIBLE);
                }
            });
            manualDiscountsDialog.show(getSupportFragmentManager());
        }
    }

    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        // Events are matched by name. The remark is stored on the presenter, and the collect type
        // continues in onGetCollectType.
        LogUtils.i("onEvent:" + commonEvent.what);
        if (commonEvent.equals("event_checked_remark")) {
            remarks = commonEvent.data.toString();
            LogUtils.i("onEvent:" + remarks);
            mPresenter.setOrderRemark(remarks);
        } else if (commonEvent.equals("event_discount_goods")) {
            String goodsJson = commonEvent.data.toString();
            mPresenter.setGoodsDetailArray(goodsJson);
            // Zero goods restores the oil rows. Otherwise the oil and cashier rows are hidden and
            // the goods count is shown.
            int quantity = mPresenter.goodsQuantity();
            if (quantity == 0) {
                initOilView();
            } else {
                textCashierOils.setVisibility(View.GONE);
                textCashierEr.setVisibility(View.GONE);
                tvDiscountGoodsVos.setText(UIUtils.getString(R.string.text_discount_goods_number, quantity));
            }
        } else if (commonEvent.equals("event_checked_collect_type")) {
            onGetCollectType(commonEvent.data.toString());
        } else if (commonEvent.equals("event_close_dialog_clean_data")) {

        }
    }

    private void onGetCollectType(String type) {
        // Reached through the event posted by defaultPay or the pay selector. payTypeData is saved
        // for the presenter callbacks. Scanned pay starts a scan; cash, bank, card and member pay
        // query discounts with their code; gift card opens a card-number dialog and turns on phone
        // NFC.
        payTypeData = type;
        if (type.equals(UIUtils.getString(R.string.text_collect_type0))) {
            boolean camera = (boolean) SPUtils.getBoolean("camera");
            // On LianDi with the camera preference on, the built-in scanner reads the code and
            // returns it through displayInfo.
            if (SmartDeviceUtils.isLianDiDevice() && camera) {
                CollectBean collectBean = new CollectBean();
                collectBean.setTotalAmount(mTvAmount.getText().toString());
                if (!TextUtils.isEmpty(remarks)) {
                    collectBean.setOrderRemark(remarks);
                }
                if (selectStaff != null && !TextUtils.isEmpty(selectStaff.staffId)) {
                    collectBean.setOperatorId(selectStaff.staffId);
                }
                collectBean.setOutTradeNo(mPresenter.createOutTradeNo());
                if (scanner != null) {
                    scanner.startScan(this, 0);
                }
            } else {
                startCaptureScan();
            }
        } else if (type.equals(UIUtils.getString(R.string.text_collect_type1))) {  //现金收款
            getDiscountInfo("4", type);
        } else if (type.equals(UIUtils.getString(R.string.text_collect_type2))) {  //银行卡收款
            getDiscountInfo("3", type);
        } else if (type.equals(UIUtils.getString(R.string.text_collect_type3))) {
            // Card pay needs the oil goods line built by obtainOilInfo.
            if (goodsDetailInfo != null) {
                getDiscountInfo("2", type);
            } else {
                showToast("请选择油品！");
            }
        } else if (type.equals(UIUtils.getString(R.string.text_collect_type4))) {
            getDiscountInfo("2", type);
        } else if (type.equals(UIUtils.getString(R.string.text_collect_type6))) {
            dialog = new InvitationCardDialog(new InvitationCardDialog.OnPayCardListener() {
                @Override
                public void onPayByCardSuccess(String userCardNo) {
                    //查询卡的详情
                    if (TextUtils.isEmpty(userCardNo)) {
                        showToast("卡号为空!");
                        return;
                    }
                    mPresenter.getGiftCardDetails(userCardNo);
                }
            });
            dialog.show(getSupportFragmentManager());
            if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
                if (mAdapter != null) {
                    mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
                }
            }
        }
    }

    CouponMember mCouponMember;


    /**
     * 播放提示音
     */
    private void speak() {
        // Plays sound 22 on a pool thread, off the main thread.
        ThreadPoolManager.post(new Runnable() {
            @Override
            public void run() {
                SoundPlayerUtil.soundMapPlay(22);
            }
        });
    }

    /**
     * 获取优惠信息
     */
    private void getDiscountInfo(String oilsType, String type) {
        // Sends the typed amount, the no-discount amount and the member id. The oil-type code and
        // pay type are passed through unchanged to the presenter.
        mPresenter.getCashierDiscountInfo(mTvAmount.getText().toString(), getText(mTvNodiscountAmt), "" + memberId, oilsType, type);
    }

    private void startCaptureScan() {
        CollectBean collect = new CollectBean();
        collect.setTotalAmount(mTvAmount.getText().toString());
        if (!TextUtils.isEmpty(remarks)) {
            collect.setOrderRemark(remarks);
        }
        if (selectStaff != null && !TextUtils.isEmpty(selectStaff.staffId)) {
            collect.setOperatorId(selectStaff.staffId);
        }
        collect.setOutTradeNo(mPresenter.createOutTradeNo());
        if (!TextUtils.isEmpty(mTvNodiscountAmt.getText().toString())) {
            collect.setUnDiscountAmount(mTvNodiscountAmt.getText().toString().trim());
        }
        // In lock-scan mode the top text is the part left to pay by code, computed from the
        // recharge discount's other pay and other discount amounts. Otherwise it is the typed
        // amount.
        String payText = lockScanPay ? BigDecimalUtils.subtract(mPresenter.getDoRechargeDiscount().getOtherPayAmount(),
                mPresenter.getDoRechargeDiscount().getOtherDisAmount(), 2) : mTvAmount.getText().toString();
        QrConfig ScanConfig = new QrConfig.Builder()
                .setDesText("请扫描顾客付款码完成支付")
                .setTopText(payText)
                .setShowTopText(true)   //显示顶部文字
                .setShowDes(true)   //显示描述文字
                .setShowLight(true)  //开启手动照明
                .setShowTitle(true)
                .setShowAlbum(false)
                .setNeedCrop(false)     //是否需要截取二维码中间
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))
                .setLineSpeed(3000)
                .setScanType(1)
                .setScanViewType(1)
                .setCustombarcodeformat(13)
                .setPlaySound(true)   //扫码提示音
                .setDingPath(R.raw.qrcode)    //提示音资源文件
                .setIsOnlyCenter(false)
                .setTitleText("扫码收款")
                .setTitleBackgroudColor(UIUtils.getColor(R.color.black))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(false)
                .setAutoZoom(false)
                .setFingerZoom(false)
                .setDoubleEngine(false)
                .setScreenOrientation(1)
                .setLooperScan(false)
                .create();
        // The scanned text goes to scanToDo. collect carries the amount, remark, staff, trade
        // number and no-discount amount.
        CustomQrManager.getInstance().init(ScanConfig).startScan(collect, this, new CustomQrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                LogUtils.e("onScanSuccess: " + result);
                CollectMoneyActivityV1.this.scanToDo(result);
            }
        });
    }


    private void scanToDo(String barCode) {
        try {
            // The first two characters must parse as a number, or the code is refused. Codes
            // shorter than two characters also fail, through the substring exception.
            Long.parseLong(barCode.substring(0, 2).trim());
        } catch (Exception e) {
            showToast("支付码不合法!");
            return;
        }
        // Valid codes reach scanToPay through mHandler after 600 ms.
        Message message = new Message();
        message.what = 1;
        message.obj = barCode;
        mHandler.sendMessageDelayed(message, 600);
    }

    @Override
    public void displayInfo(String code) {
        if (!TextUtils.isEmpty(code)) {
            Log.e("TAG", "----" + code);
            try {
                // Parsing as a long and printing it back strips spaces and leading zeros, so 0123
                // becomes 123. Non-numeric codes are refused.
                long aLong = Long.parseLong(code.trim());
                String s = Long.valueOf(aLong).toString();
                scanToDo(s);
            } catch (Exception e) {
                showToast("支付码不合法!");
            }
        }
    }

    /**
     * Created together with the activity on the main thread, so scanToPay runs there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                String barCode = (String) message.obj;
                scanToPay(barCode);
            }
            return false;
        }
    });

    public void setHintTextSize(TextView v, int size, String hint) {
        SpannableString text = new SpannableString(hint);
        // Applies an absolute size in dip over the whole hint, so the hint size is set apart from
        // the typed text.
        text.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setHint(new SpannedString(text));
    }

    @BindView(R.id.mem_parent)
    RelativeLayout memParent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_money;
    }

    /**
     * Rows of the write-off coupon list: each coupon shows its template title and a count of one.
     */
    class MyAdapter extends CommonAdapter<CouponListInfo> {

        protected MyAdapter(Context context, List<CouponListInfo> datas) {
            super(context, datas);
        }

        @Override
        public void convertView(ViewHolder holder, CouponListInfo item) {
            TextView mTextName = (TextView) holder.getView(R.id.text_name);
            TextView mTextNum = (TextView) holder.getView(R.id.text_num);
            mTextName.setText(item.getCardTemplate().getTitle());
            mTextNum.setText("1张");
        }

        @Override
        public int getLayoutId() {
            return R.layout.collection_listview_item;
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long curTime = Calendar.getInstance().getTimeInMillis();
            // Clicks within 2 s of the last accepted one are ignored. An empty or non-positive
            // amount is refused without starting that cooldown.
            if ((curTime - mLastClickTime) < 2000) {
                return;
            }
            if (TextUtils.isEmpty(getText(mTvAmount)) || Double.parseDouble(getText(mTvAmount)) <= 0) {
                showToast("请输入金额");
                return;
            }
            mLastClickTime = curTime;
            // mSumPrice takes the net amount in write-off mode, with a zero fraction dropped; for
            // example, 12.00 becomes 12.
            if (mIsVerification) {  //如果是核销，则要减掉优惠
                mSumPrice = getText(text_realMoney).replace("￥", "");
            } else {
                mSumPrice = getText(mTvAmount);
            }
            if (mSumPrice.contains(".")) {
                String[] values = mSumPrice.split("\\.");
                if (values.length == 1) {
                    mSumPrice = values[0];
                } else {
                    if (Integer.parseInt(values[1]) == 0) {
                        mSumPrice = values[0];
                    }
                }
            }
            //判断不参与优惠金额
            String text_nodiscount = getText(mTvNodiscountAmt);
            // A no-discount amount must be nonzero and must not exceed mSumPrice.
            if (!TextUtils.isEmpty(text_nodiscount)) {
                if (Double.parseDouble(text_nodiscount) > Double.parseDouble(mSumPrice)) {
                    XjlApp.toast("不参与优惠金额不可超过消费总额");
                    return;
                } else if (Double.parseDouble(text_nodiscount) == 0) {
                    XjlApp.toast("不参与优惠金额不能为0");
                    return;
                }
            }
            //获取油品资料
            obtainOilInfo();
            String cashType = "";
            // Button 1 marks the payment as secondary-card pay; the other buttons clear that flag.
            switch (v.getId()) {
                case R.id.text_cashType1:
                    cashType = text_cashType1.getText().toString();
                    mPresenter.setSecondaryCardPay(true);
                    break;
                case R.id.text_cashType2:
                    cashType = text_cashType2.getText().toString();
                    mPresenter.setSecondaryCardPay(false);
                    break;
                case R.id.text_cashType3:
                    cashType = text_cashType3.getText().toString();
                    mPresenter.setSecondaryCardPay(false);
                    break;
                default:
                    mPresenter.setSecondaryCardPay(false);
                    break;
            }
            defaultPay(cashType);
        }
    };

    private View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The focused field becomes the keypad target and is paired with its own expression
            // line, and the coupon list is hidden.
            if (hasFocus) {
                mCurrentEditView = (NoInputEditText) v;
                if (mCurrentEditView == mTvAmount) {
                    mCurrentTextAdd = text_money_add;
                } else if (mCurrentEditView == mTvNodiscountAmt) {
                    mCurrentTextAdd = text_nodiscount_add;
                }
                setListViewVisible(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_card) {
            //调用车牌识别
            startLicensePlate();
        } else if (v.getId() == R.id.text_cashier_er) {
            //收银员
            showGasolineSelectDialog(1);
        } else if (v.getId() == R.id.text_cashier_oils) {
            //油品油枪
            showGasolineSelectDialog(0);
        } else if (v.getId() == R.id.text_verification_num) {
            // Toggles between the coupon list and the keypad with the amount area.
            if (lin_money.getVisibility() == View.VISIBLE) {
                setListViewVisible(true);
            } else {
                setListViewVisible(false);
            }
        }
    }

    private void startLicensePlate() {
        // The plate-recognition result returns a member under REQUEST_CARD_SCAN_PAY, which is
        // handled like a picked member.
        Intent intent = new Intent(this, LicenseCameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(XjlApp.app).getAbsolutePath());
        intent.putExtra("contentType", "general");
        intent.putExtra("collectType", 1);
        startActivityForResult(intent, REQUEST_CARD_SCAN_PAY);
    }

    private void setListViewVisible(boolean visible) {
        // Has an effect only in write-off mode. The list replaces the amount area and keypad, and
        // the arrow shows which view is open.
        if (!mIsVerification) return;
        if (visible) {
            lin_money.setVisibility(View.GONE);
            lin_keyboard.setVisibility(View.GONE);
            listview_verification.setVisibility(View.VISIBLE);
            TVUtil.drawableRight(text_verification_num, R.drawable.collection_jiantou_bottom);
        } else {
            lin_money.setVisibility(View.VISIBLE);
            lin_keyboard.setVisibility(View.VISIBLE);
            listview_verification.setVisibility(View.GONE);
            TVUtil.drawableRight(text_verification_num, R.drawable.collection_jiantou_right);  //向右的箭头
        }
    }


    @Override
    public void receiver(Context context, Intent intent) {
        super.receiver(context, intent);
        // The clear broadcast removes the remark and amounts, then restores a saved fixed amount.
        if (intent.getAction().equals("quickcashier_clear_collect_money")) {
            remarks = "";//清除备注
            clearMoney();
            setFixActionMoney();
        }
    }

}
