/*
 * Runs the screen where an operator either charges a purchase to a member's petrol, diesel,
 * natural-gas or member card (rechargeOrConsume 0) or tops it up (any other value). The mode, card
 * type and payment type arrive as Intent extras and set the title, colours and which rows are
 * shown. Recharge rules loaded by the presenter fill a two-column grid and drive an automatic gift
 * amount as the sum is typed on the on-screen keypad. Confirming routes by payType to a barcode
 * scan, cash, the BankCardActivity POS screen, a direct POS call or a custom-method dialog, each
 * ending in a presenter call. Every success path posts the same bus event, sets result 102 and
 * finishes; a scan payment not yet paid is polled through payQueryV1 until it settles.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeActivityBean;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OilCardRechargeOrConsumePresenter;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ConfirmCashReceiptDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.RechargeDialog;
import com.dormetia.xiaojingling.newsi.view.adapter.RechargeActivityAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffListDialog;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.NoInputEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter class is named by CreatePresenter and reached through mPresenter; the
 * view-interface callbacks below are how the presenter reports each request's outcome back to this
 * screen.
 */
@CreatePresenter(OilCardRechargeOrConsumePresenter.class)
public class OilCardRechargeOrConsumeActivity extends BaseXjlActivity<OilCardRechargeOrConsumePresenter> implements OilCardRechargeOrConsumePresenter.IoilCardRechargeOrConsumeView, View.OnClickListener {
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_remark_activity)
    TextView tv_remark_activity;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_select_merchant)
    ImageView tv_select_merchant;
    @BindView(R.id.text_sure)
    TextView text_sure;
    @BindView(R.id.tv_manual_recharge)
    TextView tv_manual_recharge;
    @BindView(R.id.tv_operator)
    TextView tv_operator;//下拉选择员工
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_select_operator)
    LinearLayout llSelectOperator;
    @BindView(R.id.rl_recharge_lock)
    RelativeLayout rl_recharge_lock;
    /**
     * The amount and gift fields are found with findViewById in onCreate instead of BindView; both
     * are filled only through keyboard and delete, with mCurrentEditView choosing which one
     * receives the keys.
     */
    NoInputEditText id_tv_edit;
    NoInputEditText id_tv_edit_give;
    @BindView(R.id.rl_recharge_activity)
    RelativeLayout rl_recharge_activity;
    @BindView(R.id.rv_recharge_activity)
    RecyclerView rv_recharge_activity;
    private RechargeActivityAdapter activityAdapter;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_money_type_1)
    TextView tv_money_type_1;
    @BindView(R.id.rl_money_2)
    RelativeLayout rl_money_2;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.rl_activity)
    RelativeLayout rl_activity;
    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R.id.tv_recharge_text)
    TextView tv_recharge_text;
    @BindView(R.id.rl_title_message)
    RelativeLayout rl_title_message;
    /**
     * Loaded once in onCreate; onInitView reads its merchant name and code and its headquarters
     * flag, and the custom-pay dialog passes its operator id and name to the presenter.
     */
    private OperatorInfo operatorInfo;//登录对象

    /**
     * Set only when the confirm button is pressed; payTypeToRecharge uses it in consume mode to
     * block an empty amount and to build the confirmation text.
     */
    String money;
    String openId;
    private int mConsumeCount;
    /**
     * The activity rule chosen for a scan payment. When it is set, scanToPay sends the rule's
     * gift (computed from rechargeMoney for percentage rules) instead of the gift field.
     */
    RechargeActivityBean.ActivityRules rechargeItem;
    String memberId;
    private String memberName;
    String cardNo;
    private String balance;
    private String payTypeName;
    private EmployeeInfo selectStaffBean;
    /**
     * 0 starts a barcode scan, 1 is cash, 2 opens BankCardActivity, 3 is a direct POS request, and
     * any other value, including the -1 used when the extra is missing, goes to the custom-method
     * dialog.
     */
    int payType;//支付方式
    /**
     * 0 means consume; every other value is treated as recharge throughout this class.
     */
    int rechargeOrConsume = 0;//充值或消费
    /**
     * Store code sent with every payment request; a headquarters login starts with it empty, and
     * the confirm button refuses to go on until a store is picked.
     */
    String shopNo;
    private int cardType = 0;//卡类型
    private int mainColor;
    /**
     * Filled by the remark dialog and passed unchanged to memberModify, precreate and
     * BankCardActivity; it stays empty if no remark is entered.
     */
    String remark = "";
    private ArrayList<MerchantInfo> mMerchantList = new ArrayList<>();
    /**
     * Index of the last store chosen in the picker, used to preselect it when the picker opens
     * again.
     */
    private int selectOptionMerchantInfo = 0;
    private OptionPicker<MerchantInfo> merchantInfoOptionPicker;
    /**
     * Rules from the presenter; filled only in recharge mode, shared with the adapter, and sorted
     * in place by giveMoneyRunnable.
     */
    List<RechargeActivityBean.ActivityRules> rechargeReturnActivityRule = new ArrayList<>();
    /**
     * Seconds passed to delay() in the payment-status poll; doOnSubscribe steps it to 1, 2 or 3 by
     * query count.
     */
    protected long mDelay = 1;
    Observable<OrderDetailInfo> orderMsgInfoObservable = null;
    /**
     * Holds the poll subscription; it is cleared and disposed to stop polling, so
     * onRechargeSuccess replaces it when it is already disposed.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    //是否支付成功
    protected boolean isPaySucceed;
    /*最大查询次数*/
    protected static final int MAX_QUERY_COUNT = 85;
    //查询中间次数
    protected static final int MID_QUERY_COUNT = 45;

    /**
     * Reset to 0 at the start of each poll and incremented on every subscription, including each
     * repeat and retry.
     */
    private int mQueryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        id_tv_edit = findViewById(R.id.id_tv_edit);
        id_tv_edit_give = findViewById(R.id.id_tv_edit_give);
        operatorInfo = queryLatestOperator();
        Intent intent = getIntent();
        // Missing int extras fall back to 0 (consume, petrol card) except payType, which falls
        // back to -1.
        rechargeOrConsume = intent.getIntExtra("rechargeOrConsume", 0);
        cardType = intent.getIntExtra("cardType", 0);
        memberId = intent.getStringExtra("memberId");
        memberName = intent.getStringExtra("memberName");
        cardNo = intent.getStringExtra("cardNo");
        balance = intent.getStringExtra("balance");
        payType = intent.getIntExtra("payType", -1);
        payTypeName = intent.getStringExtra("payTypeName");
        openId = intent.getStringExtra("openId");
        // Stays empty for a cardType outside 0 to 3, so the title then shows only the mode word.
        String cardTypeStr = "";
        //0--汽油,1--柴油，2--天然气 ，3--会员卡
        if (cardType == 0) {
            cardTypeStr = "汽油卡";
        } else if (cardType == 1) {
            cardTypeStr = "柴油卡";
        } else if (cardType == 2) {
            cardTypeStr = "天然气卡";
        } else if (cardType == 3) {
            cardTypeStr = "会员卡";
        }
        tv_card_type.setText(cardTypeStr);
        tv_balance.setText(balance);

        int titleBgColor = 0;
        // Consume mode hides the gift row, the rule rows and the recharge-lock entry; recharge
        // mode shows them and uses the green theme.
        if (rechargeOrConsume == 0) {
            mainColor = R.color.c_F07771;
            title_common.setTitleText(cardTypeStr + "消费");
            titleBgColor = Color.parseColor("#F07771");
            text_sure.setText("消费");
            tv_money_type_1.setText("消费金额");
            rl_money_2.setVisibility(View.GONE);
            rl_view.setVisibility(View.GONE);
            rl_activity.setVisibility(View.GONE);
            rl_recharge_lock.setVisibility(View.GONE);
        } else {
            rl_view.setVisibility(View.VISIBLE);
            rl_activity.setVisibility(View.VISIBLE);
            rl_recharge_lock.setVisibility(View.VISIBLE);
            mainColor = R.color.main;
            title_common.setTitleText(cardTypeStr + "收款");
            titleBgColor = Color.parseColor("#00bb9c");
            text_sure.setText("充值");
            rl_money_2.setVisibility(View.VISIBLE);
        }
        // The same colour is applied to the title bar, the message strip and the confirm button so
        // the whole screen follows the mode.
        title_common.setBackgroundColor(titleBgColor);
        //设置titile颜色
        rl_title_message.setBackgroundColor(titleBgColor);
        text_sure.setBackgroundColor(titleBgColor);

        // The status bar takes the mode colour at 30 percent alpha; fitsSystemWindows keeps the
        // content below it.
        ImmersionBar.with(this).
                statusBarColor(mainColor).
                statusBarColorTransform(mainColor)
                .statusBarAlpha(0.3F)
                .fitsSystemWindows(true)
                .init();
        // Runs after the extras are read because it uses operatorInfo, memberId and cardNo.
        onInitView();

        // Only payTypes 0 to 3 keep the lock and rule rows; any other payType hides both, even in
        // recharge mode.
        if (payType == 2 || payType == 1 || payType == 0 || payType == 3) {

        } else {
            rl_recharge_lock.setVisibility(View.GONE);
            rl_activity.setVisibility(View.GONE);
        }
    }

    private void onInitView() {

        // Tapping a rule opens a confirm dialog; the gift shown and sent is computed here once,
        // before the dialog appears.
        activityAdapter = new RechargeActivityAdapter((rules, position) -> {
            String giveBalance = String.valueOf(rules.giveBalance);
            String rechargeMoney = String.valueOf(rules.rechargeMoney);
            // For rechargeType 1 the gift is a percentage of the recharge: recharge 200 with
            // giveBalance 5 gives 200 × (5 × 0.01) = 10; any other type sends giveBalance
            // unchanged.
            String finalGiveBalance = rules.getRechargeType() == 1 ? BigDecimalUtils
                    .multiplyString(rechargeMoney, BigDecimalUtils.multiplyString(giveBalance, "0.01")) : giveBalance;
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public void onConfirmClick(View view) {
                    if (rules != null) {
                        // Copies the rule into the two fields so they show the chosen amounts; the
                        // gift field gets the raw giveBalance, not the percentage result.
                        rechargeItem = rules;
                        id_tv_edit.setText(String.valueOf(rules.rechargeMoney));
                        id_tv_edit_give.setText(String.valueOf(rules.giveBalance));
                        // For a scan the selection is cleared and only restored in the scan
                        // callback, so a scan that never reports a result leaves no rule attached
                        // to later typed payments.
                        if (payType == 0) {
                            rechargeItem = null;
                            startCaptureScan(rules);
                        } else if (payType == 1) {
                            //现金充值
                            if (rechargeOrConsume == 0) {
                                // Consume mode charges the card through memberModify; recharge
                                // mode creates a cash recharge order with isPos false.
                                mPresenter.memberModify(false, false, memberId, cardNo, rechargeMoney, finalGiveBalance, shopNo, remark);
                            } else {
                                mPresenter.precreate(false, memberId, cardNo, rechargeMoney, shopNo, remark, openId,finalGiveBalance);
                            }
                        } else if (payType == 3) {
                            //直连POS
                            mPresenter.precreate(true, memberId, cardNo, rechargeMoney, shopNo, remark, openId,finalGiveBalance);
                        } else if (payType == 2) {
                            // The POS screen receives the rule's amount and the computed gift, not
                            // the field text.
                            checkPosDevice(rechargeMoney, finalGiveBalance);
                        } else {
                            // Any other payType goes to the custom dialog, which uses the rule's
                            // amount and reads the gift from the gift field.
                            customRecharge(rules);
                        }
                    }
                }

                @Override
                public String getContent() {
                    // Shows the computed gift, so for a percentage rule the dialog shows the same
                    // value that is sent.
                    return "充值金额为" + rules.getRechargeMoney() + "元,赠送金额为:" + finalGiveBalance + "元";
                }

                @Override
                public String getTitle() {
                    return "充值确认";
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }
            }).show(getSupportFragmentManager());

        }, this);
        rv_recharge_activity.setAdapter(activityAdapter);
        // Two columns, vertical scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rv_recharge_activity.setLayoutManager(gridLayoutManager);

        // Keypad input goes to the amount field until the gift field gains focus.
        mCurrentEditView = id_tv_edit;
        id_tv_edit.setOnFocusChangeListener(mFocusChangedListener);
        id_tv_edit_give.setOnFocusChangeListener(mFocusChangedListener);

        tv_merchant_name.setText(operatorInfo.merchantName);
        shopNo = operatorInfo.merchantCode;
        // Store logins get the staff picker; the chosen staff id is later sent as the POS operator
        // id.
        if (mPresenter.isStore()) {
            tv_operator.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
            llSelectOperator.setOnClickListener(this);
        }

        text_sure.setOnClickListener(this);
        tv_remark.setOnClickListener(this);
        rl_recharge_lock.setOnClickListener(this);
        tv_remark_activity.setOnClickListener(this);
        tv_manual_recharge.setOnClickListener(this);


        // A headquarters login has no fixed store: it requests the store list, shows a placeholder
        // name and a drop-down icon, and blanks shopNo.
        if (operatorInfo.isHeadquarters()) {//如果是总部登录   获取门店列表
            mPresenter.requestMerchantList();
            tv_merchant_name.setOnClickListener(this);
            tv_merchant_name.setText("门店名称");
            shopNo="";
            tv_merchant_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_wihte, 0);
            tv_merchant_name.setCompoundDrawablePadding(10);
            tv_select_merchant.setOnClickListener(this);

            //底部弹出门店列表
            merchantInfoOptionPicker = new OptionPickerBuilder(this, new OnOptionSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes mMerchantList; the store code goes into both the view tag
                    // and shopNo, and shopNo is what payments send.
                    selectOptionMerchantInfo = options1;
                    tv_merchant_name.setText(mMerchantList.get(options1).merchantName);
                    tv_merchant_name.setTag(mMerchantList.get(options1).merchantCode);
                    shopNo = mMerchantList.get(options1).merchantCode;
                }
            }).build();
        }
        // The result comes back through onShowMarketingActivities.
        mPresenter.getMarketingActivities(memberId, cardNo);//查询营销活动


        id_tv_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each edit cancels the pending run and reschedules it, so the gift is
                // worked out only 800 ms after typing stops.
                if (giveMoneyRunnable != null) {
                    handler.removeCallbacks(giveMoneyRunnable);
                }
                handler.postDelayed(giveMoneyRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Created with the activity on the main thread, so the gift calculation posted to it runs
     * there.
     */
    private Handler handler = new Handler();

    //赠送金额计算
    private Runnable giveMoneyRunnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                String rechargeMoney = id_tv_edit.getText().toString();
                // Only warns above 90,000,000; the text is kept and the calculation goes on.
                if (!TextUtils.isEmpty(rechargeMoney) && Double.parseDouble(rechargeMoney) > 9.0E7D) {
                    showToast("最大充值和消费金额为九千万!");
                }
                // An empty or zero amount sets the gift to 0 but does not return, so with rules
                // present the loop below still runs and also ends at 0.
                if (TextUtils.isEmpty(rechargeMoney) || Double.parseDouble(rechargeMoney) == 0) {
                    id_tv_edit_give.setText("0");
                }
                // With no rules the gift field is left as it is, so a gift typed by hand is kept.
                if (rechargeReturnActivityRule == null || rechargeReturnActivityRule.size() <= 0) {
                    return;
                }
                // Sorted from highest to lowest threshold so the first match is the best one the
                // amount reaches.
                Collections.sort(rechargeReturnActivityRule, new Comparator<RechargeActivityBean.ActivityRules>() {
                    @Override
                    public int compare(RechargeActivityBean.ActivityRules o1, RechargeActivityBean.ActivityRules o2) {
                        return Double.valueOf(o2.getRechargeMoney()).compareTo(Double.valueOf(o1.getRechargeMoney()));
                    }
                });
                boolean hasCompare = false;
                // Example: rules at 500 and 100, amount 300: 500 is skipped, 100 matches and its
                // gift is used, then the loop stops.
                for (RechargeActivityBean.ActivityRules rules : rechargeReturnActivityRule) {
                    // An empty amount skips every rule, so hasCompare stays false and the gift
                    // becomes 0.
                    if (TextUtils.isEmpty(rechargeMoney)) {
                        continue;
                    }
                    if (Double.parseDouble(rechargeMoney) >= rules.rechargeMoney) {
                        //充值类型: 1--百分比
                        if (rules.getRechargeType() == 1) {
                            String giveBalance = String.valueOf(rules.giveBalance);
                            // Percentage gift from the typed amount: 300 at 5 percent gives 300 ×
                            // 0.05 = 15.
                            String giveBalanceAmount = BigDecimalUtils.multiplyString(String.valueOf(rechargeMoney), BigDecimalUtils.multiplyString(giveBalance, "0.01"));
                            id_tv_edit_give.setText(String.valueOf(giveBalanceAmount));
                        } else {
                            id_tv_edit_give.setText(String.valueOf(rules.giveBalance));
                        }


                        hasCompare = true;
                        break;
                    }
                }
                // An amount below every threshold gets no gift.
                if (!hasCompare) {
                    id_tv_edit_give.setText("0");
                }
            });

        }
    };

    /**
     * 自定义支付弹窗
     */
    public void customRecharge(RechargeActivityBean.ActivityRules rules) {
        // With a rule the rule's amount is charged; with null the amount field text is charged.
        String rechargeMoney = rules == null ? id_tv_edit.getText().toString() : String.valueOf(rules.getRechargeMoney());

        ConfirmCashReceiptDialog cashReceiptDialog = new ConfirmCashReceiptDialog(rechargeMoney,
                new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
                    @Override
                    public void OnPayContinueClickListener(boolean zeroReceipt, double change) {

                        // The gift is read from the field when continue is pressed, and an empty
                        // field sends 0.
                        String giveBalanceStr = id_tv_edit_give.getText().toString();
                        String giveBalance = TextUtils.isEmpty(giveBalanceStr) ? "0" : giveBalanceStr;
                        // The payment-method name, operator and member data go to the presenter,
                        // which reports success through onCustomPaySuccess.
                        mPresenter.customToPay(payType, rechargeMoney,
                                operatorInfo.operatorId, operatorInfo.operatorName, payTypeName, giveBalance,memberId,cardNo);
                    }

                    @Override
                    public void onCancelDialog() {

                    }
                }, 0, payTypeName, "元" + payTypeName + "收款,否则将造成损失!");
        // The trailing text completes the dialog's warning message after the amount and method
        // name.
        cashReceiptDialog.show(getSupportFragmentManager());

    }


    public static void intentActivity(Activity context, int rechargeOrConsume, int cardType, String memberId, String memberName, String cardNo, String balance,
                                      int payType, String openId, int requestCode) {
        // Leaves out payTypeName, so getStringExtra in onCreate returns null and the custom dialog
        // gets a null method name.
        Intent intent = new Intent(context, OilCardRechargeOrConsumeActivity.class);
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        intent.putExtra("cardType", cardType);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("balance", balance);
        intent.putExtra("payType", payType);
        intent.putExtra("openId", openId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the overload above but also passes the payment method name for the custom dialog.
     */
    public static void intentActivity(Activity context, int rechargeOrConsume, int cardType, String memberId,
                                      String memberName, String cardNo, String balance,
                                      int payType, String payTypeName, String openId, int requestCode) {
        Intent intent = new Intent(context, OilCardRechargeOrConsumeActivity.class);
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        intent.putExtra("cardType", cardType);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("balance", balance);
        intent.putExtra("payType", payType);
        intent.putExtra("payTypeName", payTypeName);
        intent.putExtra("openId", openId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Target of keyboard and delete; changed only by focus events.
     */
    private NoInputEditText mCurrentEditView;
    // 焦点监听
    private View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {

        // Only gaining focus changes the target, so losing focus keeps the last field active.
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mCurrentEditView = (NoInputEditText) v;
            }
        }
    };

    /**
     * 数字键盘输入
     */
    public void keyboard(View v) {
        try {
            TextView mView = (TextView) v;
            //输入框为空时输入小数点,先补0
            if (isNull(mCurrentEditView) && mView.getText().toString().equals(".")) {
                mCurrentEditView.append("0");
            }
            // A field showing "0.00" is cleared so the key replaces it.
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("");
            } else if (getText(mCurrentEditView).contains(".")) {
                if (mView.getText().toString().equals(".")) {
                    return;
                }
                String[] strs = getText(mCurrentEditView).split("\\.");
                //小数点后有两位数就不再更改输入框中的内容了
                if (strs.length == 2 && strs[1].length() >= 2) {
                    return;
                }
            }
            String before = getText(mCurrentEditView);
            mCurrentEditView.append(mView.getText());
            // A result of "0.00" is shortened to "0.0".
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("0.0");
            }
            //小数点后有两位数,如果小数点后第二位是0,则将内容还原
            if (!getText(mCurrentEditView).equals("") && getText(mCurrentEditView).contains(".")) {
                String[] str = getText(mCurrentEditView).split("\\.");
                if (str.length == 2 && str[1].length() == 2) {
                    if (str[1].substring(1, 2).equals("0")) {
                        mCurrentEditView.setText(before);
                    }
                }
            }
            //前面有0,那么不会显示0,而显示后面输入的数字
            if (getText(mCurrentEditView).length() == 2 && !getText(mCurrentEditView).contains(".")
                    && getText(mCurrentEditView).substring(0, 1).equals("0")) {
                mCurrentEditView.setText(getText(mCurrentEditView).substring(1, getText(mCurrentEditView).length()));
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //删除键
    public void delete(View v) {
        // Removes the last character of the active field; an empty field is left alone.
        String text = mCurrentEditView.getText().toString();
        if (text.length() == 0) {
        } else {
            mCurrentEditView.setText(text.substring(0, text.length() - 1));
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_card_recharge_or_consume;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }


    @Override
    public void onGetMerchantList(List<MerchantInfo> result) {
        // Replaces the list, so a later result fully overrides an earlier one.
        mMerchantList.clear();
        mMerchantList.addAll(result);
    }

    @Override
    public void onGetMerchantListError(String error) {
        showToast(error);
    }

    @Override
    public void onMemberModify() {
        // Consume or cash charge done: notifies listeners through the bus and returns 102 with the
        // mode to the caller.
        showToast("操作成功");
        Intent intent = new Intent();
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
        setResult(102, intent);
        finish();
    }

    @Override
    public void onMemberModifyError(String message) {
        showToast(message);
    }

    @Override
    public void onShowMarketingActivities(List<RechargeActivityBean.ActivityRules> data) {

        // Cleared first so repeated results don't stack; in consume mode the list stays empty and
        // nothing else changes.
        rechargeReturnActivityRule.clear();
        if (rechargeOrConsume != 0) {
            // With no rules the manual-recharge panel is shown instead of the grid.
            if (data == null || data.size() == 0) {
                rl_recharge.setVisibility(View.VISIBLE);
            } else {
                rechargeReturnActivityRule.addAll(data);
                rl_recharge.setVisibility(View.GONE);
                rv_recharge_activity.setVisibility(View.VISIBLE);
            }
            // The adapter receives this same list object.
            activityAdapter.setList(rechargeReturnActivityRule);
        }


    }


    @Override
    public void onPrecreateSuccess() {
        // Same ending as onMemberModify, reached after precreate succeeds.
        showToast("充值成功");
        Intent intent = new Intent();
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
        setResult(102, intent);
        finish();

    }

    @Override
    public void onRechargeFail() {
    }

    @Override
    public void onCustomPaySuccess() {
        // Same ending as the other success callbacks but without a toast.
        Intent intent = new Intent();
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
        setResult(102, intent);
        finish();
    }

    public void payTypeToRecharge() {
        // Consume mode needs an amount; recharge mode has already replaced an empty amount with
        // "0" in onClick.
        if (rechargeOrConsume == 0) {
            if (TextUtils.isEmpty(money)) {
                showToast("请输入金额");
                return;
            }
            sureDialog("消费确认", "确定给用户\"" + memberName + "\"消费" + money + "元");
        } else {
            String giveMoney = id_tv_edit_give.getText().toString();

            // Recharge amounts over 99,999,900.99 are refused before the dialog opens.
            if (!TextUtils.isEmpty(id_tv_edit.getText().toString()) && Double.valueOf(Double.parseDouble(id_tv_edit.getText().toString())) > 99999900.99) {
                showToast("充值金额大于最大金额限制!");
                return;
            }
            // The dialog shows the typed amount and gift; its next button routes by payType.
            RechargeDialog rechargeDialog = new RechargeDialog(id_tv_edit.getText().toString(), giveMoney, new RechargeDialog.OnRechargeClickListener() {
                @Override
                public void OnRechargeNextClickListener() {
                    if (payType == 0) {
                        // No rule is attached, so scanToPay sends the typed gift.
                        startCaptureScan(null);
                    } else if (payType == 1) {//现金充值
                        String rechargeMoney = id_tv_edit.getText().toString();
                        String giveBalance = id_tv_edit_give.getText().toString();
                        if (rechargeOrConsume == 0) {
                            mPresenter.memberModify(false, false, memberId, cardNo, rechargeMoney, giveBalance, shopNo, remark);
                        } else {
                            // This branch runs only in recharge mode, so cash goes through
                            // recharge(false).
                            recharge(false);
                        }
                    } else if (payType == 3) {//直连pos
                        recharge(true);
                    } else if (payType== 2) {//POS
                        String rechargeMoney = id_tv_edit.getText().toString();
                        String giveBalance = id_tv_edit_give.getText().toString();
                        // The POS screen gets the field text as typed; an empty amount is not
                        // replaced here.
                        checkPosDevice(rechargeMoney, giveBalance);
                    } else {//自定义
                        customRecharge(null);
                    }
                }
            });
            rechargeDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onClick(View v) {
        // The picker opens only after the store list has arrived and is not empty.
        if (v.getId() == R.id.tv_merchant_name || v.getId() == R.id.tv_select_merchant) {
            if (mMerchantList != null && mMerchantList.size() > 0) {
                merchantInfoOptionPicker.setPicker(mMerchantList);
                merchantInfoOptionPicker.setSelectOptions(selectOptionMerchantInfo);
                merchantInfoOptionPicker.show();
            }
        } else if (v.getId() == R.id.text_sure) {//确认
            // In recharge mode, an empty amount is treated as "0" before the store check.
            money = id_tv_edit.getText().toString();
            if (TextUtils.isEmpty(money) && rechargeOrConsume != 0) {
                money = "0";
            }
            // Blocks headquarters logins that have not picked a store.
            if (TextUtils.isEmpty(shopNo)) {
                showToast("请选择门店");
                return;
            }
            payTypeToRecharge();
        } else if (v.getId() == R.id.tv_remark || v.getId() == R.id.tv_remark_activity) {//输入备注
            // Only getContent stores anything; the text goes into remark for later requests.
            CommonEditDgFrag.newInstance(new CommonEditDgFrag.IDialogCreate() {
                @Override
                public void onConfirmClick(View view) {

                }

                @Override
                public void getContent(String content) {
                    remark = content;
                }

                @Override
                public String getMessage() {
                    return "请在输入框内输入备注，最多20字，\n备注仅商家可见";
                }

                @Override
                public String getTitle() {
                    return "添加备注";
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }
            }).show(getSupportFragmentManager());
        } else if (v.getId() == R.id.tv_manual_recharge) {//手动充值
            // Switches between the rule grid and manual entry by reading the button's own label.
            if (tv_manual_recharge.getText().equals("充值活动")) {
                tv_manual_recharge.setText("手动充值");
                tv_recharge_text.setText("充值活动");
                rv_recharge_activity.setVisibility(View.VISIBLE);
                rl_recharge_lock.setVisibility(View.VISIBLE);
                rl_activity.setVisibility(View.VISIBLE);
                rl_recharge.setVisibility(View.GONE);
            } else {
                tv_manual_recharge.setText("充值活动");
                tv_recharge_text.setText("手动充值");
                rv_recharge_activity.setVisibility(View.GONE);
                rl_recharge_lock.setVisibility(View.GONE);
                rl_activity.setVisibility(View.GONE);
                rl_recharge.setVisibility(View.VISIBLE);
            }
            // Repeats the onCreate rule, so a payType outside 0 to 3 never shows the lock or rule
            // rows after a toggle.
            if (payType == 2 || payType == 1 || payType == 0 || payType == 3) {

            } else {
                rl_recharge_lock.setVisibility(View.GONE);
                rl_activity.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.ll_select_operator) {//选择员工
            // The current choice is passed in so the dialog can show it; a null result leaves the
            // choice unchanged.
            StaffListDialog staffListDialog = new StaffListDialog(selectStaffBean);
            staffListDialog.setGoneSelectAll();
            staffListDialog.setOnSelectStaffListener(new StaffListDialog.OnSelectStaffListener() {
                @Override
                public void onSelectStaffListener(EmployeeInfo bean, List<EmployeeInfo> selectList) {
                    if (bean != null) {
                        tv_operator.setText("操作人:" + bean.operatorName);
                        selectStaffBean = bean;
                        // Stored on the presenter; checkPosDevice sends it as the operator id when
                        // it is above 0.
                        mPresenter.selectOperatorId = bean.getOperatorId();
                    }
                }
            });
            staffListDialog.show(getSupportFragmentManager());
        } else if (v.getId() == R.id.rl_recharge_lock) {
            // The lock screen needs a member id, so it is not opened without one.
            if (TextUtils.isEmpty(memberId)) {
                showToast("当前会员id为空!");
                return;
            }
            RechargeLockActivity.intentActivity(this, cardType, memberId, memberName, cardNo, balance, payType, openId);
        }
    }

    /**
     * 扫码
     */
    final void startCaptureScan(RechargeActivityBean.ActivityRules activityRules) {
        // Single-shot scan (looper off) with sound, light and title shown, album and zoom off, and
        // portrait orientation.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("请扫描顾客付款码完成支付")
                .setShowDes(true)
                .setShowLight(true)
                .setShowTitle(true)
                .setShowAlbum(false)
                .setNeedCrop(false)
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))
                .setLineSpeed(3000)
                .setScanType(1)
                .setScanViewType(1)
                .setCustombarcodeformat(13)
                .setPlaySound(true)
                .setDingPath(R.raw.qrcode)
                .setIsOnlyCenter(false)
                .setTitleText("扫码收款")
                .setTitleBackgroudColor(UIUtils.getColor(R.color.main))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(false)
                .setAutoZoom(false)
                .setFingerZoom(false)
                .setDoubleEngine(false)
                .setScreenOrientation(1)
                .setLooperScan(false)
                .create();

        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                LogUtils.e("onScanSuccess: " + result);
                // The rule is attached only once a code is read, just before the payment is
                // scheduled.
                rechargeItem = activityRules;
                scanToDo(result);
            }

        });
    }

    /**
     * Message 1 carries a scanned code to scanToPay on the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                String scanNo = (String) msg.obj;
                scanToPay(scanNo);

            }
            return false;
        }
    });

    /**
     * The payment starts 600 ms after the scan result, sent through mHandler.
     */
    private void scanToDo(String scanNo) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = scanNo;//message内容
        mHandler.sendMessageDelayed(msg, 600);
    }

    private void scanToPay(String scanNo) {
        // An empty code is rejected before any amount checks.
        if (TextUtils.isEmpty(scanNo)) {
            showToast("支付码不合法!");
            return;
        }
        String rechargeMoney = id_tv_edit.getText().toString();
        // An empty amount is sent as "0".
        if (TextUtils.isEmpty(rechargeMoney)) {//未输入金额
            rechargeMoney = "0";
        }
        // Only member cards (type 3) may pay without a card number.
        if (cardType != 3 && TextUtils.isEmpty(cardNo)) {
            showToast("类型卡号为空!请重新搜索会员充值!");
            return;
        }
        // With a rule selected, the rule's gift is sent (for rechargeType 1, rechargeMoney ×
        // giveBalance × 0.01). Otherwise the gift field is sent as typed.
        if (rechargeItem != null) {
            String itemGive = String.valueOf(rechargeItem.giveBalance);
            if (rechargeItem.getRechargeType() == 1) {
                itemGive = BigDecimalUtils.multiplyString(String.valueOf(rechargeItem.rechargeMoney), BigDecimalUtils.multiplyString(itemGive, "0.01"));
            }
            mPresenter.pay(scanNo, rechargeMoney, memberId, cardNo, shopNo, itemGive);
        } else {
            String giveBalance = id_tv_edit_give.getText().toString();
            mPresenter.pay(scanNo, rechargeMoney, memberId, cardNo, shopNo, giveBalance);
        }
    }

    /**
     * If the presenter already reports the payment as paid, the screen closes at once. Otherwise
     * it polls payQueryV1 by outTradeNo. The poll ends when mCompositeDisposable is cleared:
     * on orderStatus "SUCCESS", after more than MAX_QUERY_COUNT subscriptions, or on subCode
     * "PARAMETER_ERROR". Failing queries stop being retried after MAX_QUERY_COUNT subscriptions.
     */
    @Override
    public void onRechargeSuccess(OrderDetailInfo orderMsgInfo) {
        // The loading indicator is closed before deciding whether a status poll is needed.
        closeLoading();
        //支付成功
        if(mPresenter.isPaySucceed()){
            showToast("操作成功");
            Intent intent = new Intent();
            intent.putExtra("rechargeOrConsume", rechargeOrConsume);
            CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
            setResult(102, intent);
            finish();
        }else {
            //支付未成功
            mQueryCount = 0;
            //请求参数
            OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            // The query is signed with the newest operator's key: the map holds random, appId,
            // merchantCode when present and outTradeNo, and the signature is taken before the sign
            // entry is added.
            HashMap result = new HashMap<>();
            // A new random value each time a poll starts; the same map is reused by every repeat
            // of this poll.
            result.put("random", String.valueOf(new Random().nextInt()));
            result.put("appId", operatorInfo.appId);//应用id
            if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
                result.put("merchantCode", operatorInfo.merchantCode);//商户号
            }
            result.put("outTradeNo", orderMsgInfo.outTradeNo);//外部交易号
            String sign = SignUtils.getParametersToString1(result, operatorInfo.key);
            result.put("sign", sign);
            // Built once; each resubscribe by repeat or retry sends the same signed request again.
            orderMsgInfoObservable = ApiFactory.getInstance().getPayApi().payQueryV1(result);
            // repeat() resubscribes after each completed query and retry() after each delayed error
            // up to MAX_QUERY_COUNT, so every query bumps mQueryCount in doOnSubscribe. Results and errors are then handled
            // on the main thread.
            Disposable disposable = orderMsgInfoObservable.doOnSubscribe(
                    disposable1 -> {
                        // mDelay is set to 1 below 20 queries, 2 below MID_QUERY_COUNT and 3 below
                        // MAX_QUERY_COUNT, and only while isPaySucceed is false.
                        mQueryCount++;
                        LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                        LogUtils.i("mQueryCount:" + mQueryCount);
                        if (!isPaySucceed) {
                            if (mQueryCount < 20) {
                                mDelay = 1;
                            } else if (mQueryCount < MID_QUERY_COUNT) {
                                mDelay = 2;
                            } else if (mQueryCount < MAX_QUERY_COUNT) {
                                mDelay = 3;
                            }
                        }
                    }
            ).doOnNext((Consumer<OrderDetailInfo>) orderMsgInfo1 -> {
                LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
            }).doOnError(throwable -> {
                LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
            }).delay(mDelay, TimeUnit.SECONDS, true).subscribeOn(Schedulers.io()).repeat()
                    .retry(throwable -> mQueryCount <= MAX_QUERY_COUNT)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            orderMsgInfo12 -> {
                                LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                                // Any other status keeps polling unless one of the stop rules
                                // below applies.
                                isPaySucceed = "SUCCESS".equals(orderMsgInfo12.orderStatus);
                                if (isPaySucceed) {
                                    Intent intent = new Intent();
                                    intent.putExtra("rechargeOrConsume", rechargeOrConsume);
                                    CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
                                    setResult(102, intent);
                                    // Finishes with result 102 and the bus event, then stops the
                                    // poll.
                                    finish();
                                    mCompositeDisposable.clear();
                                    mCompositeDisposable.dispose();
                                } else {
                                    // Stops once more than MAX_QUERY_COUNT queries have been
                                    // subscribed.
                                    if (mQueryCount > MAX_QUERY_COUNT) {
                                        mCompositeDisposable.clear();
                                        mCompositeDisposable.dispose();
                                    }
                                    // A parameter error plays sound 22 and stops the poll.
                                    if ("PARAMETER_ERROR".equals(orderMsgInfo12.subCode)) {
                                        speak();
                                        mCompositeDisposable.clear();
                                        mCompositeDisposable.dispose();
                                    }
                            }
                         },
                            throwable -> LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName()));
            // Adding to a disposed CompositeDisposable disposes the item at once, so after an
            // earlier poll has disposed it a new container is needed.
            if (mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(disposable);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a running poll when the screen is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void speak() {
        // Played on a pool thread so the sound does not block the main thread.
        ThreadPoolManager.post(() -> SoundPlayerUtil.soundMapPlay(22));
    }

    //充值结果事件
    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        // A consume result from another screen ends this one the same way as a local success.
        if (commonEvent.what.equals("event_recharge_query_service_consume")) {
            showToast("操作成功");
            Intent intent = new Intent();
            intent.putExtra("rechargeOrConsume", rechargeOrConsume);
            CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
            setResult(102, intent);
            finish();
        } else if (commonEvent.what.equals("event_recharge_finish")) {
            // Always reports recharge mode (1) to the caller, whatever this screen's mode.
            Intent intent = new Intent();
            intent.putExtra("rechargeOrConsume", 1);
            CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
            setResult(102, intent);
            finish();
        }
    }

    /**
     * Empty fields become "0"; the first argument true marks a recharge, and isPos separates
     * direct POS from cash.
     */
    private void recharge(boolean isPos) {
        String rechargeMoney = id_tv_edit.getText().toString();
        String giveBalance = id_tv_edit_give.getText().toString();
        giveBalance = TextUtils.isEmpty(giveBalance) ? "0" : giveBalance;
        rechargeMoney = TextUtils.isEmpty(rechargeMoney) ? "0" : rechargeMoney;
        mPresenter.memberModify(true, isPos, memberId, cardNo, rechargeMoney, giveBalance, shopNo, remark);
    }


    final void checkPosDevice(String orderPrice, String giveBalance) {
        OperatorInfo operatorInfo = queryLatestOperator();
        {
            // Opens the bank-card screen with a new trade number and the amount as both price and
            // total; no discount is excluded, and the remark, member, card and gift go with it.
            Intent intent = new Intent(this, BankCardActivity.class);
            intent.putExtra("cardOrderNo", createOutTradeNo());
            intent.putExtra("price", orderPrice);
            //总金额
            intent.putExtra("orderPrice", orderPrice);
            intent.putExtra("paytype", "3");
            //备注
            intent.putExtra("remarks", remark);
            //会员id
            intent.putExtra("rechargeMemberId", memberId);
            //不参与优惠金额
            intent.putExtra("unDiscountAmount", "0");
            //会员卡号
            intent.putExtra("memberTypeCardNo", cardNo);
            //赠送金额
            intent.putExtra("giveMoney", giveBalance);
            // A staff member picked in the operator list takes priority over the logged-in
            // operator.
            if (mPresenter.selectOperatorId > 0) {
                intent.putExtra("operatorId", String.valueOf(mPresenter.selectOperatorId));
            } else {
                intent.putExtra("operatorId", operatorInfo.operatorId);
            }
            intent.putExtra("shopNo", shopNo);
            // The order source and pay type are fixed values sent to the bank-card screen.
            intent.putExtra("orderSource", "2");
            startActivity(intent);
        }

    }

    /**
     * A new trade number for the current operator's merchant code; each call to checkPosDevice
     * gets its own.
     */
    public String createOutTradeNo() {
        OperatorInfo operatorInfo = queryLatestOperator();
        return ApiFactory.createOutTradeNo(operatorInfo.merchantCode);
    }

    private void sureDialog(String title, String content) {
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
            @Override
            public void onConfirmClick(View view) {
                String rechargeMoney = id_tv_edit.getText().toString();
                String giveBalance = id_tv_edit_give.getText().toString();
                // Consume mode sends a null gift; recharge mode goes through recharge(false),
                // which sends the field values with empties as "0".
                if (rechargeOrConsume == 0) {
                    mPresenter.memberModify(false, false, memberId, cardNo, rechargeMoney, null, shopNo, remark);
                } else {
                    recharge(false);
                }
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getContent() {
                return content;
            }

            @Override
            public boolean isSingleButton() {
                return false;
            }
        }).show(getSupportFragmentManager());
    }


}
