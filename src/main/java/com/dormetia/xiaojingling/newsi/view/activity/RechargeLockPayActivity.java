/*
 * Runs the recharge screen for a member card, building its state from the extras that
 * intentActivity puts on the launching intent. The cashier enters an amount on an on-screen keypad
 * and may pick a shop or an operator. On confirm, onClick checks the shop and the activity
 * threshold, then payTypeToRecharge sends the amount down one of three paths. A scanned payment
 * code goes through a delayed Handler message to the presenter's pay. Cash or bookkeeping goes
 * through a confirmation dialog to memberModify. POS hands off to BankCardActivity. When the
 * presenter reports a scan payment that has not yet succeeded, onRechargeSuccess polls the order
 * status in an Rx loop held in mCompositeDisposable, and success posts "event_recharge_finish" and
 * closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dormetia.xiaojingling.newsi.presenter.RechargeLockPayPresenter;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffListDialog;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 *  充值页面
 */
@CreatePresenter(RechargeLockPayPresenter.class)
public class RechargeLockPayActivity extends BaseXjlActivity<RechargeLockPayPresenter> implements RechargeLockPayPresenter.IoilCardRechargeOrConsumeView, View.OnClickListener {

    /**
     * Cap on polling subscriptions: retryWhen passes the error on once mQueryCount exceeds 85, and
     * the subscriber also disposes the loop on a non-success reply past that count.
     */
    protected static final int MAX_QUERY_COUNT = 85;
    /**
     * Second delay tier boundary: subscriptions 20 through 44 wait 2 seconds, 45 through 84 wait
     * 3, and from 85 on mDelay keeps its last value.
     */
    protected static final int MID_QUERY_COUNT = 45;

    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.text_sure)
    TextView text_sure;

    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;

    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;

    /**
     *  卡类型
     */
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;

    /**
     *  卡余额
     */
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    /**
     *  手动充值
     */
    @BindView(R.id.tv_manual_recharge)
    TextView tv_manual_recharge;

    @BindView(R.id.rl_title_message)
    RelativeLayout rl_title_message;

    @BindView(R.id.tv_operator)
    TextView tv_operator;

    @BindView(R.id.tv_select_merchant)
    ImageView tv_select_merchant;

    @BindView(R.id.ll_select_operator)
    LinearLayout llSelectOperator;

    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    @BindView(R.id.tv_remark)
    TextView tv_remark;


    /**
     * Amount field read by every payment path; it is also the first target of keypad input.
     */
    private NoInputEditText id_tv_edit;
    /**
     * Field that keyboard and delete edit; it starts as id_tv_edit and switches to whichever
     * NoInputEditText with mFocusChangedListener gains focus.
     */
    private NoInputEditText mCurrentEditView;
    /**
     * Latest operator from the local store; onInitView reads its shop name, code and flags
     * directly, so it must be present before that call.
     */
    private OperatorInfo operatorInfo;

    /**
     * Shop code sent with every payment; it stays empty for headquarters operators until a shop is
     * picked, and confirm refuses to proceed while it is empty.
     */
    private String shopNo;
    private int cardType = 0;
    private String remark = "";
    private String memberId;
    private String memberName;
    private String cardNo;
    private String balance;
    /**
     * Defaults to -1 when the extra is missing, which matches no branch in payTypeToRecharge, so
     * confirm then does nothing.
     */
    private int payType;
    /**
     * Set by payTypeToRecharge when the dialog opens and read when the dialog is confirmed.
     */
    private boolean isBookkeeping;
    private String activityId;
    private String openId;
    /**
     * Minimum amount for the marketing activity; only compared when non-empty.
     */
    private String meetMoney;

    private int mainColor;

    private ArrayList<MerchantInfo> mMerchantList = new ArrayList<MerchantInfo>();

    private OptionPicker<MerchantInfo> merchantInfoOptionPicker;
    /**
     * Index into mMerchantList of the last picked shop, used to preselect the picker.
     */
    private int selectOptionMerchantInfo = 0;

    private EmployeeInfo selectStaffBean;

    /**
     * Amount captured on confirm, used in the dialog text and as the POS amount; recharge and
     * scanToPay read the field again instead.
     */
    String money ;
    List<RechargeActivityBean.ActivityRules> rechargeReturnActivityRule = new ArrayList<>();

    /**
     * Counts subscriptions of the polling loop; it is reset to 0 each time onRechargeSuccess
     * starts polling.
     */
    private int mQueryCount;
    /**
     * Result of the latest polling reply; it is separate from the presenter's isPaySucceed()
     * checked first in onRechargeSuccess.
     */
    protected boolean isPaySucceed;
    /**
     * Seconds waited after each reply or error before the next query, chosen per subscription in
     * doOnSubscribe.
     */
    protected long mDelay = 1L;
    private int mConsumeCount;

    Observable<OrderDetailInfo> orderMsgInfoObservable = null;

    /**
     * Holds the polling subscription; a disposed composite rejects new members, so
     * onRechargeSuccess swaps in a fresh one before adding.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views, which the code below uses at once.
        ButterKnife.bind(this);
        id_tv_edit = findViewById(R.id.id_tv_edit);
        // Read before onInitView, which depends on it.
        operatorInfo = queryLatestOperator();
        Intent intent = getIntent();
        // Missing extras fall back to card type 0 and null strings.
        cardType = intent.getIntExtra("cardType",0);
        memberId = intent.getStringExtra("memberId");
        memberName = intent.getStringExtra("memberName");
        cardNo = intent.getStringExtra("cardNo");
        balance = intent.getStringExtra("balance");
        payType = intent.getIntExtra("payType",-1);
        activityId = intent.getStringExtra("activityId");
        openId = intent.getStringExtra("openId");
        meetMoney = intent.getStringExtra("meetMoney");

        String titleName = "";
        // Each code from 0 to 3 selects a title; any other value leaves the title empty.
        if(cardType == 0) {
            titleName = "汽油卡";
        }
        if(cardType == 1) {
            titleName = "柴油卡";
        }
        if(cardType == 2) {
            titleName = "天然气卡";
        }
        if(cardType == 3) {
            titleName = "会员卡";
        }

        tv_card_type.setText(titleName);
        tv_balance.setText(balance);

        // A color resource id, handed to ImmersionBar as such.
        mainColor = R.color.main;
        // The same label plus a suffix becomes the title bar text.
        titleName += "收款";
        title_common.setTitleText(titleName);
        // One teal color is shared by the title bar, the message area and the confirm button.
        int titleColor = Color.parseColor("#00bb9c");
        text_sure.setText("充值");
        title_common.setBackgroundColor(titleColor);
        rl_title_message.setBackgroundColor(titleColor);
        text_sure.setBackgroundColor(titleColor);

        ImmersionBar.with(this)
                .statusBarColor(mainColor)
                .statusBarColorTransform(mainColor)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true)
                .init();

        onInitView();

    }

    private void onInitView() {
        // Keypad input goes to the amount field until another NoInputEditText takes focus.
        mCurrentEditView = id_tv_edit;
        mCurrentEditView.setOnFocusChangeListener(mFocusChangedListener);
        tv_merchant_name.setText(operatorInfo.merchantName);
        shopNo = operatorInfo.merchantCode;

        // Only store operators can choose an operator; otherwise the row gets no click listener
        // and stays inert.
        if (mPresenter.isStore()){
            tv_operator.setVisibility(View.VISIBLE);//可选操作员
            iv_arrow.setVisibility(View.VISIBLE);//显示箭头
            llSelectOperator.setOnClickListener(this);
        }
        text_sure.setOnClickListener(this);
        tv_remark.setOnClickListener(this);
        tv_manual_recharge.setOnClickListener(this);
        // Headquarters operators must choose a shop. shopNo is cleared so confirm blocks until a
        // pick, the merchant list is fetched, and the picker is built.
        if (operatorInfo.isHeadquarters()) {
            mPresenter.requestMerchantList();
            tv_merchant_name.setOnClickListener(this);
            tv_merchant_name.setText("门店名称");
            shopNo = "";
            tv_merchant_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_wihte, 0);
            tv_merchant_name.setCompoundDrawablePadding(10);
            tv_select_merchant.setOnClickListener(this);
            // options1 indexes mMerchantList, so the list must still hold what the picker was
            // given; the pick sets both the label and shopNo.
            merchantInfoOptionPicker = new OptionPickerBuilder(this, (options1, option2, options3, v) -> {
                selectOptionMerchantInfo = options1;
                tv_merchant_name.setText(mMerchantList.get(options1).merchantName);
                tv_merchant_name.setTag(mMerchantList.get(options1).merchantCode);
                shopNo = mMerchantList.get(options1).merchantCode;
            }).build();
        }
        // Requests the member's marketing activities; the result callback
        // onShowMarketingActivities does nothing here.
        mPresenter.getMarketingActivities(memberId, cardNo);
    }

    /**
     *  打开充值页面
     * @param activity
     * @param rechargeOrConsume 充值或消费
     * @param cardType card type
     * @param memberId 会员Id
     * @param memberName 会员姓名
     * @param cardNo 卡号
     * @param balance 余额
     * @param payType 支付方式
     * @param activityId 活动Id
     * @param meetMoney 充值满足多少钱
     * @param requestCode
     */
    public static void intentActivity(Activity activity, int rechargeOrConsume, int cardType, String memberId, String memberName, String cardNo, String balance, int payType, String activityId, String openId, String meetMoney, int requestCode){
        // The extra keys must match those read in onCreate; the screen opens for a result under
        // requestCode.
        Intent intent = new Intent(activity, RechargeLockPayActivity.class);
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        intent.putExtra("cardType", cardType);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("balance", balance);
        intent.putExtra("payType", payType);
        intent.putExtra("activityId", activityId);
        intent.putExtra("openId", openId);
        intent.putExtra("meetMoney", meetMoney);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     *  数字输入
     * @param view
     */
    public void keyboard(View view) {
        // The view is a keypad key whose text is a digit or "."; the steps below keep at most two
        // decimals and no redundant zeros.
        try {
            TextView tempView = (TextView) view;
             // When isNull holds for the field and the key is ".", a "0" goes in first, so the
             // entry starts as "0.".
             if (isNull(mCurrentEditView)) {
                 if (tempView.getText().toString().equals(".")) {
                     mCurrentEditView.append("0");
                 }
            }

             //如果原来的值是0,先赋值为空，然后才可以添加数字0
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("");
            } else if (getText(mCurrentEditView).contains(".")) {
                if (tempView.getText().toString().equals(".")) {
                    return;
                }
                //控制只能输入两个小数位
                final String[] strings = getText(mCurrentEditView).split("\\.");
                if (strings.length == 2) {
                    if (strings[1].length() >= 2) {
                        return;
                    }
                }
            }

            // Kept so a rejected trailing zero can be undone below.
            String tem = getText(mCurrentEditView); // 存储上次的值
            mCurrentEditView.append(tempView.getText());

            // "0.0" plus "0" gives "0.00", which is cut back to "0.0".
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("0.0");
            }
            // A second decimal of 0 is refused: "1.2" plus "0" gives "1.20", and the field is
            // restored to "1.2".
            if (!getText(mCurrentEditView).equals("") && getText(mCurrentEditView).contains(".")) {
                String[] strings = getText(mCurrentEditView).split("\\.");
                if (strings.length == 2) {
                    if (strings[1].length() == 2) {
                        if(strings[1].substring(1, 2).equals("0")) {
                            mCurrentEditView.setText(tem);  // 第二位小数是零时恢复上次的值
                        }
                    }
                }
            }

            // Strips a leading zero from a two-digit integer: "0" plus "5" becomes "5", and "0"
            // plus "0" becomes "0".
            if (getText(mCurrentEditView).length() == 2 && !getText(mCurrentEditView).contains(".")) {
                if (getText(mCurrentEditView).substring(0, 1).equals("0")) {
                    mCurrentEditView.setText(getText(mCurrentEditView).substring(1, getText(mCurrentEditView).length()));
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void delete(View view) {
        // Removes the last character; an empty field is left as is.
        String s = mCurrentEditView.getText().toString();
        if (s.length() != 0) {
            mCurrentEditView.setText(s.substring(0, s.length() - 1));
        }
    }


    private View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) mCurrentEditView = ((NoInputEditText) v);
        }
    };


    @Override
    public void onGetMerchantList(List<MerchantInfo> merchantInfos) {
        // Replaces the list contents in place, because the picker and its callback read this same
        // list.
        mMerchantList.clear();
        mMerchantList.addAll(merchantInfos);
    }

    @Override
    public void onGetMerchantListError(String msg) {
        showToast(msg);
    }

    @Override
    public void onMemberModify() {
        // Success of a cash or bookkeeping recharge: notifies listeners of the event and closes
        // the screen.
        showToast("充值成功!");
        CommonEventBus.post(new CommonEvent<>("event_recharge_finish"));
        finish();
    }

    @Override
    public void onMemberModifyError(String msg) {
        showToast(msg);
    }

    /**
     *  充值方式
     */
    public void payTypeToRecharge(){
        // Dispatches on the amount stored in money: 0 scans a payment code, 1 is cash, 3 is
        // bookkeeping, and 2 goes to POS with no gift amount.
        if (payType == 0){  // 刷二维码
            startCaptureScan();
        } else  if (payType == 1){  // 现金支付
            sureDialog("充值确认","确定给用户\"" + memberName + "\"充值" +
                    "现金"+ money + "元");
            // Set after the dialog is shown but before the user can confirm it, so the confirm
            // callback sees this value.
            isBookkeeping = false;  // 非记账充值
        } else  if (payType == 3){  // 记账充值
            sureDialog("充值确认","确定给用户\"" + memberName + "\"充值" +
                    "现金"+ money + "元");
            isBookkeeping = true;    // 记账充值
        } else if (payType == 2){   // pos机充值
            checkPosDevice(money,"0");
        }
    }

    /**
     *  pos机充值
     * @param rechargeMoney 充值的金额
     * @param giftMoney 赠送的金额
     */
    private void checkPosDevice(String rechargeMoney,String giftMoney) {
        // Reads the operator again for the fallback operator id; the order number comes from the
        // presenter.
        OperatorInfo mOperatorInfo = queryLatestOperator();
        Intent intent = new Intent(this, BankCardActivity.class);
        intent.putExtra("cardOrderNo", mPresenter.createOutTradeNo());
        intent.putExtra("price", rechargeMoney);
        intent.putExtra("orderPrice", rechargeMoney);
        intent.putExtra("paytype", "3");
        intent.putExtra("remarks", remark);
        intent.putExtra("rechargeMemberId", memberId);
        intent.putExtra("unDiscountAmount", "0");
        intent.putExtra("memberTypeCardNo", cardNo);
        intent.putExtra("giveMoney", giftMoney);
        intent.putExtra("activityId", activityId);
        // A staff member chosen in the dialog takes precedence; otherwise the logged-in operator's
        // id is sent.
        if (mPresenter.selectOperatorId > 0) {
            intent.putExtra("operatorId", String.valueOf(mPresenter.selectOperatorId));
        } else {
            intent.putExtra("operatorId", mOperatorInfo.operatorId);
        }
        intent.putExtra("shopNo", shopNo);
        intent.putExtra("orderSource", "2");
        // Started without a result request, so this screen stays open behind the POS screen.
        startActivity(intent);

    }


    @Override
    public void onClick(View v) {

        // The picker is shown only when the list is non-empty; these listeners are attached only
        // for headquarters operators, where the picker exists.
        if (v.getId() == R.id.tv_merchant_name || v.getId() == R.id.tv_select_merchant){
            if (mMerchantList != null && mMerchantList.size() > 0){
                merchantInfoOptionPicker.setPicker(mMerchantList);
                merchantInfoOptionPicker.setSelectOptions(selectOptionMerchantInfo);
                merchantInfoOptionPicker.show();
            }
        }
        else if (v.getId() == R.id.text_sure){
            // An empty field counts as "0".
            money = id_tv_edit.getText().toString();
            if (TextUtils.isEmpty(money)){
                money = "0";
            }
            // The shop check comes first, so the activity threshold is never checked without a
            // shop.
            if (TextUtils.isEmpty(shopNo)){
                showToast("请选择门店");
            } else {
                if (!TextUtils.isEmpty(meetMoney)) {
                    // Both values are parsed as doubles; e.g. a threshold of "100" with an amount
                    // of "50" shows the rule message and stops.
                    if (Double.parseDouble(money) < Double.parseDouble(meetMoney)) {
                        showToast("充值的金额不符合当前活动规则");
                    } else {
                        payTypeToRecharge();
                    }
                } else {
                    payTypeToRecharge();
                }
            }
        }
        else if (v.getId() == R.id.tv_remark || v.getId() == R.id.tv_remark_activity){// 添加备注
            CommonEditDgFrag.newInstance(new CommonEditDgFrag.IDialogCreate() {
                @Override
                public void getContent(String contntet) {
                    // The remark is kept in the field and sent later by recharge and the POS
                    // hand-off.
                    remark = contntet;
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

                @Override
                public void onConfirmClick(View v) {

                }
            }).show(getSupportFragmentManager());
        }else if (v.getId() == R.id.ll_select_operator){
            // The dialog preselects the last chosen staff member and hides its select-all option.
            final StaffListDialog staffListDialog = new StaffListDialog(selectStaffBean);
            staffListDialog.setGoneSelectAll();//隐藏全部按钮
            staffListDialog.setOnSelectStaffListener((select, check) -> {
                // A pick updates the label, the remembered selection and the presenter's
                // selectOperatorId, which checkPosDevice reads.
                if(select!=null){
                    tv_operator.setText("操作人:"+select.operatorName);
                    selectStaffBean = select;
                    mPresenter.selectOperatorId = select.getOperatorId();
                }
            });
            staffListDialog.show(getSupportFragmentManager());
        }
    }

    private void startCaptureScan(){



        // Configures the scanner for payment codes with sound, torch and title, and without album,
        // zoom or looping scan.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("请扫描顾客付款码完成支付")//扫框下文字
                .setShowDes(true)//是否显示扫框下文字
                .setShowLight(true)//显示补光灯
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择图片
                .setNeedCrop(false)//图片选择以后是否进裁剪
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)//设置扫描框类型（取景框，横线, 默认为取景框）
                .setCustombarcodeformat(13)//设置自定义解码格式（自定义解码格式时才有效）
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
                .setIsOnlyCenter(false)//是否只识别框中内容(默认为全屏识别)
                .setTitleText("扫码收款")//设置Tilte文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.main))//设置Title背景颜色
                .setTitleTextColor(0xFFFFFFFF)//设置Title文字颜色
                .setShowZoom(false)//是否手动调焦
                .setAutoZoom(false)//是否自动调焦
                .setFingerZoom(false)//双指缩放
                .setDoubleEngine(false)//双引擎识别
                .setScreenOrientation(1)//屏幕方向
                .setLooperScan(false)//连扫
                .create();

        // Each scan result is passed to scanToDo rather than paid directly.
        QrManager.getInstance().init(qrConfig).startScan(this,
                new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        //处理返回数据
                        LogUtils.e("onScanSuccess: " + result);
                        scanToDo(result);
                    }
                });

    }

    /**
     * 延时处理扫码结果
     */
    private void scanToDo(String result) {

        // Posts the code as message 1 to mHandler with a 600 ms delay; handleMessage then calls
        // scanToPay.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        mHandler.sendMessageDelayed(msg, 600);
    }

    private void scanToPay(String payCode) {
        // An empty code is rejected before any request is made.
        if (TextUtils.isEmpty(payCode)) {
            showToast("支付码不合法!");
            return;
        }

        // The amount is read again from the field; an empty field is sent as "0".
        String money = id_tv_edit.getText().toString();
        if (TextUtils.isEmpty(money)) money = "0";

        mPresenter.pay(payCode, money, memberId, cardNo, shopNo, activityId);
    }

    @Override
    public void onShowMarketingActivities(List<RechargeActivityBean.ActivityRules> activityRules) {
    }

    /**
     * Created as a field of the Activity, so messages are handled on the thread that built it;
     * only what == 1 is acted on.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                String payCode = (String) msg.obj;
                scanToPay(payCode);
            }
            return false;
        }
    });

    @Override
    public void onRechargeSuccess(OrderDetailInfo orderDetailInfo) {
        // The presenter's own success flag decides whether the order is done at once or must be
        // polled.
        closeLoading();
        if (mPresenter.isPaySucceed()) {//成功
            showToast("充值成功");
            CommonEventBus.post(new CommonEvent<>("event_recharge_finish"));
            finish();
        } else {//轮询订单状态

            // Restarts the delay tiers and the limit for this order.
            mQueryCount = 0;

            OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            HashMap<String, String> payQueryParams = new HashMap<>();
            // Query parameters are built once; the sign is added last, so it is computed over
            // random, appId, the optional merchantCode and outTradeNo using the operator's key.
            payQueryParams.put("random", String.valueOf(new Random().nextInt()));
            payQueryParams.put("appId", operatorInfo.appId);
            if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {

                payQueryParams.put("merchantCode", operatorInfo.merchantCode);
            }

            payQueryParams.put("outTradeNo", orderDetailInfo.outTradeNo);
            payQueryParams.put("sign", SignUtils.getParametersToString1(payQueryParams, operatorInfo.key));
            orderMsgInfoObservable = ApiFactory.getInstance()
                    .getPayApi()
                    .payQueryV1(payQueryParams);

            // Each subscription issues one order query. repeat() subscribes again after every
            // completed response and retryWhen() subscribes again after each error once the current
            // delay has passed, until the query limit is exceeded, so the loop runs until then or
            // until one of the disposals in the subscriber below. All rounds reuse the same
            // parameter map, random value and sign.
            Disposable loopSequence = orderMsgInfoObservable
                    .doOnSubscribe(disposable -> {
                        // Runs for every subscription, including repeats and retries. E.g. the
                        // 25th subscription counts as 25, which is below 45, so the next wait is 2
                        // seconds.
                        mQueryCount++;
                        LogUtils.i("currentThread:" + "doOnSubscribe:" + Thread.currentThread().getName());
                        LogUtils.i("mQueryCount:" + mQueryCount);
                        if (!isPaySucceed) {//判断订单是否成功

                            if (mQueryCount < 20) {
                                mDelay = 1L;
                            } else if (mQueryCount < MID_QUERY_COUNT) {
                                mDelay = 2L;
                            } else if (mQueryCount < MAX_QUERY_COUNT) {
                                mDelay = 3L;
                            }
                        }

                    })
                    .doOnNext(message -> {
                        LogUtils.i("currentThread:" + "doOnNext:" + Thread.currentThread().getName());
                    })
                    .doOnError(throwable -> {
                        LogUtils.i("currentThread:" + "doOnError:" + Thread.currentThread().getName());
                        LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                    })
                    .delay(message -> Observable.timer(mDelay, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.io())//订阅在io
                    .repeat()//重复查询
                    .retryWhen(errors -> errors.flatMap(throwable -> mQueryCount > MAX_QUERY_COUNT
                            ? Observable.<Long>error(throwable)
                            : Observable.timer(mDelay, TimeUnit.SECONDS)))//发生异常重新订阅
                    .observeOn(AndroidSchedulers.mainThread()) //执行在主线程
                    .subscribe(
                            messageBeanMessage -> {
                                LogUtils.i("currentThread:" + "subscribe:accept:" + Thread.currentThread().getName());
                                // Only an orderStatus of "SUCCESS" counts as paid.
                                isPaySucceed = "SUCCESS".equals(messageBeanMessage.orderStatus);
                                if (isPaySucceed) {//支付成功 停止订单轮询
                                    CommonEventBus.post(new CommonEvent<>("event_recharge_finish"));
                                    finish();
                                    // Clearing the composite disposes the loop, so no further
                                    // query is made after success.
                                    mCompositeDisposable.clear();
                                    mCompositeDisposable.dispose();
                                } else {//订单还未支付成功，判断是否达到最大
                                    // Past 85 queries a non-success reply also ends the loop.
                                    if (mQueryCount > MAX_QUERY_COUNT) {//超过最大查询次数 停止轮询
                                        mCompositeDisposable.clear();
                                        mCompositeDisposable.dispose();
                                    }
                                    // A PARAMETER_ERROR reply plays sound 22 and ends polling,
                                    // since repeating the same signed parameters would not change
                                    // the result.
                                    if ("PARAMETER_ERROR".equals(messageBeanMessage.subCode)) {
                                        speak();
                                        mCompositeDisposable.clear();
                                        mCompositeDisposable.dispose();
                                    }
                                }
                            },
                            throwable -> {
                                // Reached only when retryWhen passes on an error past the limit;
                                // it just logs.
                                LogUtils.i("currentThread:" + "subscribe:throwable:" + Thread.currentThread().getName());
                            });      //订阅
            // The composite is disposed on success, at the limit, on a parameter error or in
            // onDestroy, so a disposed one is replaced before the new loop is added.
            if (mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(loopSequence);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any polling still running when the screen is destroyed.
        mCompositeDisposable.dispose();
    }

    private void speak() {
        // Plays the sound on a pool thread instead of the main thread.
        ThreadPoolManager.post(
                () -> SoundPlayerUtil.soundMapPlay(22)
        );
    }

    /**
     *  充值提交
     */
    private void recharge(boolean isBookkeeping){
        // Reads the amount again from the field; an empty field is sent as "0".
        String money = id_tv_edit.getText().toString();
        if (TextUtils.isEmpty(money)) money = "0";
        // A recharge is refused without an activity id, and no request is sent.
        if (TextUtils.isEmpty(activityId)){
            showToast("活动Id为空!");
        }else {

            mPresenter.memberModify(true, isBookkeeping, memberId, cardNo, money, shopNo, remark, activityId, openId);
        }
    }

    @Override
    public void onRechargeFail() {
    }


    private void sureDialog(final String title,final String msg){
        // Confirming calls recharge with the current isBookkeeping value.
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
            @Override
            public void onConfirmClick(View v) {
                recharge(isBookkeeping);
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getContent() {
                return msg;
            }

            @Override
            public boolean isSingleButton() {
                return false;
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharege_lock_pay;
    }


}
