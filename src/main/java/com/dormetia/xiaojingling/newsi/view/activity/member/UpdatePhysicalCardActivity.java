/*
 * Adds a secondary physical card to a member, or edits and deletes an existing one; a non-empty
 * "uid" extra selects edit mode. In add mode the screen starts reading a card through the NFC path
 * the device supports and puts the number into the form. That path is a POS NFC manager, a MIFARE
 * reader callback, or Android foreground dispatch delivered to onNewIntent. Submitting asks the
 * presenter whether the number already has an owner, validates the form in verifyCard, and may
 * write number and password onto a card in saveCard. toUpdateCard then sends a bind or update
 * request. Presenter outcomes return through the AddPhysicalCardView callbacks, and each of the
 * bind, edit and unbind callbacks finishes with RESULT_OK.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.nfc.PhoneNFCProvider;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.CheckCardCallbackV2Wrapper;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.ReadCardCallback;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.SunMiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.utils.ByteUtil;
import com.dormetia.xiaojingling.newsi.utils.EncryptionUtil;
import com.dormetia.xiaojingling.newsi.utils.NFCUtil;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CustomDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CustomInputDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.SupplementaryCardNumberDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.dialog.OilCardTypeDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.presenter.UpdatePhysicalCardPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.PopWindowAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomPopWindow;
import com.dormetia.xiaojingling.newsi.view.widget.KeyboardUtil;
import com.dormetia.xiaojingling.newsi.view.widget.dialog.CommDialog;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's AddPhysicalCardView: requests go out through mPresenter, and results
 * come back in the overridden success callbacks such as getMemSuccess, getTypeCardListSuccess and
 * getPhysicalCardDetailsSuccess.
 */
@CreatePresenter(UpdatePhysicalCardPresenter.class)
public class UpdatePhysicalCardActivity extends BaseXjlActivity<UpdatePhysicalCardPresenter> implements UpdatePhysicalCardPresenter.AddPhysicalCardView {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.ll_member)
    LinearLayout ll_member;
    @BindView(R.id.tv_select_member_data)
    TextView tv_select_member_data;
    @BindView(R.id.ll_card_consumption_limit)
    LinearLayout ll_card_consumption_limit;
    @BindView(R.id.ll_total_consumption)
    LinearLayout ll_total_consumption;

    @BindView(R.id.rl_card_content)
    RelativeLayout rl_card_content;
    @BindView(R.id.rb_association_card)
    CheckBox rb_association_card;
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;
    @BindView(R.id.et_card_name)
    EditText et_card_name;
    @BindView(R.id.et_card_phone)
    EditText et_card_phone;
    @BindView(R.id.et_card_consumption_limit)
    TextView et_card_consumption_limit;
    @BindView(R.id.tv_card_sum_price)
    EditText et_card_sum_price;
    @BindView(R.id.et_total_consumption)
    TextView et_total_consumption;
    @BindView(R.id.tv_total_consumption)
    TextView tv_total_consumption;
    @BindView(R.id.et_card_single_limit)
    EditText et_card_single_limit;
    @BindView(R.id.et_card_pwd)
    EditText et_card_pwd;
    @BindView(R.id.tv_member_right)
    TextView tv_member_right;
    @BindView(R.id.oil_physical_item_limit)
    TextView oil_physical_item_limit;
    @BindView(R.id.tv_electronic_card)
    TextView tv_electronic_card;
    @BindView(R.id.mem_oil_physical_card_add)
    TextView mem_oil_physical_card_add;
    @BindView(R.id.mem_binding_card_view)
    RelativeLayout bindingCardView;
    @BindView(R.id.ll_card_sum_price)
    LinearLayout ll_card_sum_price;
    @BindView(R.id.tv_card_type_data)
    TextView tv_card_type_data;
    @BindView(R.id.ll_card_type)
    LinearLayout ll_card_type;
    @BindView(R.id.tv_resetting)
    TextView tv_resetting;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_card_phone)
    LinearLayout ll_card_phone;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.mem_binding_card_view_close)
    ImageView mem_binding_card_view_close;
    @BindView(R.id.ll_card_name)
    LinearLayout ll_card_name;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboard_view;
    //车牌号输入
    @BindView(R.id.input_view)
    InputView input_view;
    /**
     * Plate-number keyboard attached to input_view in initClick; input_view.getNumber() is the
     * plate value sent in both the bind and the update request.
     */
    PopupKeyboard mPopupKeyboard;


    /*      汽油		*/
    public String OIL_CARD_TYPE_GASOLINE = "0";
    /*      柴油		*/
    public String OIL_CARD_TYPE_DIESEL_OIL = "1";
    /*      天然气		*/
    public String OIL_CARD_TYPE_GAS = "2";


    /**
     * Member passed in the "mem" extra; when present the owner is fixed, and edit-mode submission
     * in toUpdateCard refuses to proceed without it.
     */
    private MemberBeanInfo member;
    /**
     * Member chosen through the member picker (request code 5555); used as the owner in add mode
     * only when member is null.
     */
    private MemberBeanInfo memberBeanInfo;
    /**
     * Authentication key built in readAllSector from the operator's appId and passed to
     * mifareAuth.
     */
    private byte[] keyBytes;
    //卡类型编号
    private String typeCardNumber;
    /**
     * Both NFC fields stay null unless onCreate runs on a phone or a V2s device, so the lifecycle
     * methods check for null before use.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent mPendingIntent;
    private OperatorInfo operatorInfo;
    /**
     * Null or empty means add mode; otherwise the card uid whose details are loaded and edited.
     */
    private String uid;
    /**
     * Card details from getPhysicalCardDetails; delete and limit reset need it, and an empty
     * password on update falls back to its stored password.
     */
    private OilPhysicalCardDetailsBean detailsBean;
    /**
     * balanceLimit is "1" when an available balance was typed and "0" otherwise; singleLimit holds
     * the limit mode 0 to 4 as a string, starting at "0".
     */
    private String balanceLimit;
    private String availableBalance;
    private String singleLimitAmount;
    private String singleLimit = "0";
    /**
     * Mirrors edit mode and decides in toUpdateCard whether updateMemberPhysicalCard or
     * bindingPhysicalCard is called.
     */
    boolean isUpdateCardNo = false;
    private List<UserTypeCardListInfo.ItemsBean> typeCardList;
    /**
     * Four limit-mode entries for the popup when popWindowType is 2; cardList holds card-type
     * entries rebuilt on each type-list response.
     */
    private List<CustomPopWindowInfo> consumptionList = new ArrayList<>();
    private List<CustomPopWindowInfo> cardList = new ArrayList<>();
    private CustomPopWindow customPopWindow;
    private KeyboardUtil keyboardUtil;
    private PopWindowAdapter popWindowAdapter;
    private PopWindowAdapter.CheckClickListener checkClickListener;
    private View popWindowView;
    /**
     * 1 means the shared popup selects a card type, 2 means it selects a limit mode; read by
     * checkClickListener.
     */
    private int popWindowType;
    private SupplementaryCardNumberDialog swingCardHintDlg;
    /**
     * Number most recently read by a POS reader in checkCard; typing the same number by hand
     * leaves the association box unchecked.
     */
    private String POS_CARD_NO = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        member = (MemberBeanInfo) getIntent().getSerializableExtra("mem");
        uid = getIntent().getStringExtra("uid");
        customPopWindow = new CustomPopWindow(this);
        // Fetched once through the presenter before the views are set up.
        operatorInfo = mPresenter.queryLatestOperator();
        //改变状态栏字体颜色为黑色
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();
        // initClick must run before initPopWindow, because the adapter there is built with
        // checkClickListener; initData may start card reading right away.
        initClick();
        initPopWindow();
        initData();
        // Only phones and V2s devices use Android foreground dispatch; getDefaultAdapter returns
        // null on hardware without NFC, which the null checks in onResume and onPause cover.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {//如果是商米V2s设备或手机
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // FLAG_ACTIVITY_SINGLE_TOP makes dispatched tag intents reach onNewIntent of this same
            // instance instead of opening a new one.
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果是商米V2s设备或手机
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (nfcAdapter != null) {
                // Null filters and tech lists route every discovered tag here while the screen is
                // in front; Android requires the matching disable in onPause.
                nfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //如果是商米V2s设备或手机
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The provider must parse the intent before getCardNo or setOilCardData can use the tapped
        // tag.
        PhoneNFCProvider.getInstance().newIntentInit(intent);
        //当前卡号
        String cardNo = PhoneNFCProvider.getInstance().getCardNo();
        // Two cases. After submission with association checked, verifyCard has shown
        // bindingCardView, so the tapped card receives the form's number and password and is then
        // submitted. Otherwise, in add mode, the tag's own number fills the form.
        if (rb_association_card.isChecked() && bindingCardView.getVisibility() == View.VISIBLE) {//有关联主卡数据
            //将卡信息写入
            String cardNumber = tv_card_no.getText().toString().trim();
            String cardPwd = et_card_pwd.getText().toString().trim();
            //写入有关联主卡
            if (!TextUtils.isEmpty(cardNumber)) {
                // Loads the number and password into the provider; writeBlock then writes them to
                // the tag and reports success as a boolean.
                PhoneNFCProvider.getInstance().setOilCardData(cardNumber, cardPwd);
                boolean writeSuccessful = PhoneNFCProvider.getInstance().writeBlock();
                if (writeSuccessful) {//保存成功
                    // Submission happens only after a successful write, so a failed write leaves
                    // the server unchanged.
                    toUpdateCard(cardNumber, cardPwd);
                } else {
                    showToast("写入失败!");
                }

            }
        } else if (TextUtils.isEmpty(uid)) {//添加副卡
            // A card read by phone NFC is marked as associated, unlike the POS paths in checkCard,
            // which uncheck it.
            rb_association_card.setChecked(true);
            tv_card_no.setText(cardNo);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_physical_card;
    }

    public void initClick() {
        // The keyboard fills input_view; setSwitchVerify(false) is applied through the controller,
        // and the confirm key closes the keyboard.
        mPopupKeyboard = new PopupKeyboard(this);
        // 依附于输入框
        mPopupKeyboard.attach(input_view, this);
        // 不需要切换键盘
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .setSwitchVerify(false);

        mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onKeyboardChanged(KeyboardEntry keyboard) {

            }

            @Override
            public void onTextKey(String text) {

            }

            @Override
            public void onDeleteKey() {

            }

            @Override
            public void onConfirmKey() {
                mPopupKeyboard.dismiss(UpdatePhysicalCardActivity.this);
            }
        });
        //点击显示输入框
        input_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the plate field opens the keyboard at its first character.
                input_view.performFirstFieldView();
            }
        });

        // Shared selection handler for the popup. It runs on the UI thread, ignores a null bean,
        // and applies the choice to the card type or limit mode according to popWindowType before
        // hiding the popup.
        checkClickListener = new PopWindowAdapter.CheckClickListener() {
            @Override
            public void onCheckItemListener(CustomPopWindowInfo bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean == null) {
                            return;
                        }
                        if (popWindowType == 1) {
                            tv_card_type_data.setText(bean.getTitle());
                            typeCardNumber = bean.cardNo;
                        } else if (popWindowType == 2) {
                            // Bean types 1 to 4 come from initPopWindowData, so singleLimit
                            // becomes "1" to "4" here, for example "3" for the weekly entry.
                            singleLimit = String.valueOf(bean.getType());
                            tv_total_consumption.setText(bean.getTitle());
                        }
                        customPopWindow.hideWindow();
                    }
                });

            }
        };
    }

    private void initPopWindow() {
        popWindowView = LayoutInflater.from(mContext).inflate(R.layout.custom_pop_window, null, false);
        RecyclerView recyclerView = popWindowView.findViewById(R.id.rl_view);
        // checkClickListener is already assigned because onCreate calls initClick first; built
        // earlier, the adapter would hold a null listener.
        popWindowAdapter = new PopWindowAdapter(checkClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(popWindowAdapter);
    }

    private void initPopWindowData() {
        // Each call appends four entries of types 1 to 4 and pre-checks the one whose title equals
        // the current limit label. For example, once details with mode 3 have set the label, the
        // third entry is checked.
        String consumption = tv_total_consumption.getText().toString().trim();
        CustomPopWindowInfo customPopWindowInfo = new CustomPopWindowInfo();
        customPopWindowInfo.setTitle("单笔限额");
        customPopWindowInfo.setType(1);
        if (consumption.equals(customPopWindowInfo.getTitle())) {
            customPopWindowInfo.setCheck(true);
        }
        consumptionList.add(customPopWindowInfo);

        CustomPopWindowInfo customPopWindowInfo2 = new CustomPopWindowInfo();
        customPopWindowInfo2.setTitle("每日限额");
        customPopWindowInfo2.setType(2);
        if (consumption.equals(customPopWindowInfo2.getTitle())) {
            customPopWindowInfo2.setCheck(true);
        }
        consumptionList.add(customPopWindowInfo2);

        CustomPopWindowInfo customPopWindowInfo3 = new CustomPopWindowInfo();
        customPopWindowInfo3.setTitle("每周限额");
        customPopWindowInfo3.setType(3);
        if (consumption.equals(customPopWindowInfo3.getTitle())) {
            customPopWindowInfo3.setCheck(true);
        }
        consumptionList.add(customPopWindowInfo3);

        CustomPopWindowInfo customPopWindowInfo4 = new CustomPopWindowInfo();
        customPopWindowInfo4.setTitle("每月限额");
        customPopWindowInfo4.setType(4);
        if (consumption.equals(customPopWindowInfo4.getTitle())) {
            customPopWindowInfo4.setCheck(true);
        }
        consumptionList.add(customPopWindowInfo4);
    }


    public void initData() {
        //获取卡类型列表
        if (member != null) {
            // The card-type list is requested whenever a member extra exists, in edit mode too;
            // the result arrives in getTypeCardListSuccess.
            mPresenter.getUserTypeCardList("" + member.memberId);
        }

        // Add mode: the number field shows a placeholder that verifyCard rejects until a real
        // number replaces it.
        if (TextUtils.isEmpty(uid)) {//添加副卡
            isUpdateCardNo = false;
            title_common.setTitleText("添加副卡");
            et_card_pwd.setHint("点击设置密码");
            tv_electronic_card.setText("卡号");
            tv_card_no.setText("点击输入");
            ll_card_phone.setVisibility(View.VISIBLE);
            // With a member passed in, the owner cannot change, so the picker row is made
            // unclickable and its arrow hidden.
            if (member != null) {//选择了会员
                tv_select_member_data.setText(member.memberName);
                tv_member_right.setVisibility(View.INVISIBLE);
                oil_physical_item_limit.setVisibility(View.INVISIBLE);
                ll_member.setClickable(false);
            } else {
                if (memberBeanInfo != null) {
                    tv_select_member_data.setText(memberBeanInfo.memberName);
                }
            }

            // Limit-mode entries are built from the label as it stands now; in edit mode the same
            // call waits for the details response.
            initPopWindowData();
            //扫描新卡
            checkCard();
        } else {//编辑副卡
            isUpdateCardNo = true;
            // titleCode holds the request code from the edit-mode jumpActivity; codes 1134, 1135
            // and 1146 get the details title.
            if (titleCode == 1134 || titleCode == 1135 || titleCode == 1146) {
                title_common.setTitleText("副卡详情");
            } else {
                title_common.setTitleText("修改副卡");
            }
            // In edit mode the owner, card number row and card type are locked; only the name,
            // phone, limits, password and plate stay editable.
            tv_select_member_data.setCompoundDrawables(null, null, null, null);
            rl_card_content.setClickable(false);
            ll_member.setVisibility(View.VISIBLE);
            tv_member_right.setVisibility(View.INVISIBLE);
            oil_physical_item_limit.setVisibility(View.INVISIBLE);
            tv_right.setVisibility(View.INVISIBLE);
            ll_member.setClickable(false);
            ll_card_type.setClickable(false);
            //获取物理卡信息
            mPresenter.getPhysicalCardDetails(uid);
            et_card_pwd.setHint("不填不修改密码");
            ll_card_phone.setVisibility(View.VISIBLE);
            oil_physical_item_limit.setVisibility(View.GONE);
            // Adds a delete action to the title bar; it confirms first and does nothing until
            // detailsBean has loaded.
            TextView view = new TextView(this);
            view.setText("删除");
            view.setTextColor(getResources().getColor(R.color.main));
            view.setTextSize(15);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommDialog("删除", "确认删除该实体卡？", "取消", "删除", new CommDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            if (detailsBean != null) {
                                mPresenter.unbindPhysicalCard(detailsBean.getPhysicalCardUid(), detailsBean.getMemberId());
                            }
                        }
                    }, null).show(getSupportFragmentManager());

                }
            });
            view.setTextColor(getResources().getColor(R.color.main));
            title_common.addRightView(view);
        }

        rl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh press on the background dismisses the plate keyboard, and returning true
                // consumes that down event.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !v.isPressed()) {
                    if (mPopupKeyboard != null) {
                        mPopupKeyboard.dismiss(getWindow());
                    }
                    return true;
                }
                return false;
            }
        });
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupKeyboard != null) {
                    mPopupKeyboard.dismiss(getWindow());
                }
            }
        });
    }

    @OnClick({R.id.ll_card_type, R.id.ll_member, R.id.mem_oil_physical_card_add, R.id.rl_card_content, R.id.mem_binding_card_view_close, R.id.tv_resetting, R.id.tv_total_consumption})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_binding_card_view_close:
                // Hiding the overlay also stops phone writes, because onNewIntent writes only
                // while it is visible.
                bindingCardView.setVisibility(View.GONE);
                break;
            case R.id.tv_resetting://重置额度
                // Resetting needs the loaded card uid and member id; the dialog's OK sends
                // resetPhysicalLimit, and the result arrives in resetPhysicalLimitSuccess.
                if (detailsBean == null) {
                    showToast("未获取到当前卡详情!");
                    return;
                } else {
                    new CustomDialog(new CustomDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick(String s) {
                            mPresenter.resetPhysicalLimit(detailsBean.getPhysicalCardUid(), detailsBean.getMemberId());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }, "重置额度", "是否确定重置当前卡额度?", true).show(getSupportFragmentManager());
                }
                break;
            case R.id.ll_card_type:
                popWindowType = 1;
                // Card types belong to a member, so one must be chosen or passed in before the
                // type dialog opens.
                if (memberBeanInfo == null && member == null) {
                    showToast("请先选择主卡会员!");
                    return;
                }
                if (cardList == null) {
                    showToast("卡类型为空!");
                    return;
                }
                showTypeDialog();
                break;
            case R.id.ll_member:
                // Opens the member picker with request code 5555; the choice returns in
                // onActivityResult.
                MemberManageActivity.jumpToResult(this, 5555, 1, memberBeanInfo, 1);
                break;
            case R.id.mem_oil_physical_card_add://点击添加
                // Only emptiness is checked here; placeholder texts such as the "点击输入" hint are
                // caught later in verifyCard.
                String cardNumber = tv_card_no.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumber)) {
                    showToast("卡号不能为空!");
                    return;
                }
                // Stops the NFC manager before the server check, whose answer continues in
                // getMemSuccess and then verifyCard.
                NFCManager.getInstance().stopSearch();
                NFCManager.getInstance().destroy();
                //判断 该物理卡是否已经注册会员
                mPresenter.getMember(cardNumber);
                break;
            case R.id.tv_total_consumption:
                popWindowType = 2;
                // Reuses the shared popup adapter with the limit-mode entries; the selection lands
                // in checkClickListener with popWindowType 2.
                popWindowAdapter.setNewInstance(consumptionList);
                int[] location = new int[2];

                view.getLocationInWindow(location); //方法返回的是view在窗口的位置

                int x = location[0];
                int y = location[1];
                //弹出在指定view的左边
                Log.e("TAG", "==-=-=-" + popWindowView.getWidth() + "----" + x);
                // Passes the anchor's window position as offsets -x and y - 370; an anchor at
                // (200, 900) gives offsets (-200, 530).
                customPopWindow.showWindow(popWindowView, tv_total_consumption, -x, y - 370);

                break;
            case R.id.rl_card_content:
                //点击实体卡号， 弹出输入框
                CustomInputDialog customInputDialog = new CustomInputDialog(new CustomInputDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(String s) {
                        tv_card_no.setText(s);
                        rb_association_card.setChecked(true);
                        if (!TextUtils.isEmpty(s) && s.equals(POS_CARD_NO)) {
                            rb_association_card.setChecked(false);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        Window window = getWindow();
                        if (window != null) {
                            // Cancelling keeps the soft keyboard hidden and stops the NFC
                            // manager's search.
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                        NFCManager.getInstance().stopSearch();
                        NFCManager.getInstance().destroy();
                    }
                }, 8);
                customInputDialog.show(getSupportFragmentManager());

                break;
        }
    }

    private void showTypeDialog() {
        new OilCardTypeDialog(new OilCardTypeDialog.OnOilCardTypeSelectListener() {
            @Override
            public void onOilCardTypeSelectListener(int s) {

            }

            @Override
            public void onOilCardTypeSelect(CustomPopWindowInfo bean) {
                // Same effect as a popup selection with popWindowType 1: updates the label and
                // typeCardNumber.
                tv_card_type_data.setText(bean.getTitle());
                typeCardNumber = bean.cardNo;
            }
        }, cardList).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 5555 request from the ll_member click; a chosen member also reloads that
        // member's card types.
        if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {
            MemberBeanInfo value = (MemberBeanInfo) data.getSerializableExtra("MemberBeanInfo");
            memberBeanInfo = value;
            if (memberBeanInfo != null) {
                tv_select_member_data.setText(memberBeanInfo.memberName);
                mPresenter.getUserTypeCardList("" + memberBeanInfo.memberId);
            }
        }
    }

    /***
     * 保存卡信息
     *
     * @param cardId 物理卡卡号
     * @param pwd    密码
     */
    public void saveCard(final String cardId, final String pwd) {
        // Unassociated cards are submitted directly; associated ones are written to a card first.
        if (!rb_association_card.isChecked()) {//没有关联主卡
            toUpdateCard(cardId, pwd);
        } else {//有关联主卡
            // Only POS devices write here. On a phone, the write happens in onNewIntent when the
            // next card is tapped while bindingCardView is visible.
            if (SmartDeviceUtils.isPosDevice()) { //设置NFC对象,只有是POS设备才会用到,手机使用PhoneNFCProvider
                if (SmartDeviceUtils.isLakalaDevice()) {//拉卡拉刷新NFC管理器
                    // On a successful write the search stops and the card is submitted; on failure
                    // nothing further happens in this path.
                    LakaLaNFCManager.getInstance().setOilCardData(cardId, pwd);
                    LakaLaNFCManager.getInstance().writePrepare(new NFCWriteListener() {
                        @Override
                        public void onNFCWriteListener(boolean writeSuccessful) {
                            if (writeSuccessful) {//保存成功
                                LakaLaNFCManager.getInstance().stopSearch();
                                toUpdateCard(cardId, pwd);
                            }
                        }
                    });
                } else {//其他设备刷新NFC管理器
                    NFCManager.getInstance().setOilCardData(cardId, pwd);
                    // Login must succeed before writing; writePrepare starts one second after a
                    // successful login.
                    NFCManager.getInstance().login(new OnInitSdkListener() {
                        @Override
                        public void onFinishListener(boolean b) {
                            if (b) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        NFCManager.getInstance().writePrepare(new NFCWriteListener() {
                                            @Override
                                            public void onNFCWriteListener(boolean writeSuccessful) {
                                                if (writeSuccessful) {//保存成功
                                                    // The NFC manager is stopped and destroyed on both
                                                    // outcomes, so the next read or write needs a new
                                                    // login.
                                                    NFCManager.getInstance().stopSearch();
                                                    NFCManager.getInstance().destroy();
                                                    toUpdateCard(cardId, pwd);
                                                } else {//保存失败
                                                    NFCManager.getInstance().stopSearch();
                                                    NFCManager.getInstance().destroy();
                                                    showToast("初始化失败！");
                                                }
                                            }
                                        });
                                    }
                                }, 1000);
                            }
                        }
                    });
                }
            }
        }
    }


    /***
     * 提交添加或修改副卡
     *
     * @param cardId 物理卡卡号
     * @param pwd    密码
     */
    public void toUpdateCard(String cardId, String pwd) {
        // Edit mode uses only the member extra as owner, through a local that shadows the field of
        // the same name.
        if (isUpdateCardNo) {//修改副卡信息
            MemberBeanInfo memberBeanInfo = this.member;
            if (memberBeanInfo == null) {
                showToast("未查询到当前所属会员!");
                return;
            }
            // An empty password keeps the details' stored password unchanged; a typed one passes
            // through EncryptionUtil.md5 and is lowercased.
            if (TextUtils.isEmpty(pwd)) {
                pwd = detailsBean != null ? detailsBean.getUserPassword() : null;
            } else {
                if (!TextUtils.isEmpty(pwd)) {
                    pwd = EncryptionUtil.md5(pwd).toLowerCase();
                }
            }

            // The same argument order as bindingPhysicalCard: member id, card number, type, name,
            // phone, the four limit values, password and plate.
            mPresenter.updateMemberPhysicalCard(String.valueOf(memberBeanInfo.memberId), cardId, typeCardNumber,
                    et_card_name.getText().toString().trim(), et_card_phone.getText().toString().trim(),
                    balanceLimit, availableBalance, singleLimit, singleLimitAmount, pwd, input_view.getNumber());
        } else {//创建副卡
            // Create mode: the owner is the member extra if present, otherwise the picked member;
            // with neither, nothing is sent.
            String memberByStoreId = "";

            if (member != null) {
                memberByStoreId = String.valueOf(member.memberId);
            } else if (memberBeanInfo != null) {
                memberByStoreId = String.valueOf(memberBeanInfo.memberId);
            }

            if (TextUtils.isEmpty(memberByStoreId)) {
                showToast("未查询到当前所属会员!");
                return;
            }
            // An empty password is sent as null; otherwise it is hashed the same way as on update.
            pwd = !TextUtils.isEmpty(pwd) ? EncryptionUtil.md5(pwd).toLowerCase() : null;
            mPresenter.bindingPhysicalCard(memberByStoreId, cardId, typeCardNumber, et_card_name.getText().toString().trim(),
                    et_card_phone.getText().toString().trim(), balanceLimit, availableBalance, singleLimit, singleLimitAmount,
                    pwd, input_view.getNumber());
        }
    }

    /**
     * 读取新卡卡号
     */
    public void checkCard() {
        // Chooses a reader by device: two POS families need a login before reading, the Lakala and
        // XGD paths read directly, and a non-POS device whose model starts with "P" uses the
        // MIFARE checkCard API.
        if (SmartDeviceUtils.isPosDevice()) { //如果是POS设备
            if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) { //联迪、商米设备先登录再读卡
                NFCManager.getInstance().login(new OnInitSdkListener() {
                    @Override
                    public void onFinishListener(boolean b) {
                        if (b) {
                            NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                                @Override
                                public void onNFCReadListener(String cardNum, String data) {
                                    // The manager is released before the UI update; the callback
                                    // is wrapped in runOnUiThread because it touches views.
                                    NFCManager.getInstance().stopSearch();
                                    NFCManager.getInstance().destroy();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (TextUtils.isEmpty(cardNum)) {
                                                showToast("未识别到卡!请重新贴卡!");
                                                return;
                                            }
                                            // A POS read is recorded so a later manual entry of
                                            // the same number can be recognised, and association
                                            // is switched off.
                                            POS_CARD_NO = cardNum;
                                            rb_association_card.setChecked(false);
                                            tv_card_no.setText(cardNum);
                                        }
                                    });
                                }
                            });
                        } else {
                            // A failed login releases the manager and reports the failure without
                            // reading.
                            NFCManager.getInstance().stopSearch();
                            NFCManager.getInstance().destroy();
                            showToast("初始化失败！");
                        }
                    }
                });
            } else if (SmartDeviceUtils.isLakalaDevice()) {//拉卡拉

                LakaLaNFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(String cardNum, String data) {
                        LakaLaNFCManager.getInstance().stopSearch();
                        LakaLaNFCManager.getInstance().destroy();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(cardNum)) {
                                    showToast("未识别到卡!请重新贴卡!");
                                    return;
                                }
                                POS_CARD_NO = cardNum;
                                rb_association_card.setChecked(false);
                                tv_card_no.setText(cardNum);
                            }
                        });
                    }
                });
            } else if (SmartDeviceUtils.isXGDDevice()) {
                NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(String cardNum, String data) {
                        NFCManager.getInstance().stopSearch();
                        NFCManager.getInstance().destroy();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(cardNum)) {
                                    showToast("未识别到卡!请重新贴卡!");
                                    return;
                                }
                                POS_CARD_NO = cardNum;
                                rb_association_card.setChecked(false);
                                tv_card_no.setText(cardNum);
                            }
                        });
                    }
                });
            }
        } else if (!TextUtils.isEmpty(NFCUtil.getDeviceModel()) && SmartDeviceUtils.isSunMiDevices() && "P".equals(NFCUtil.getDeviceModel().substring(0, 1))) {//如果是商米设备, 型号以P开头
            try {
                // Waits for a MIFARE card with a timeout argument of 60; a found card leads to
                // readAllSector.
                SunMiPos.getInstance().mReadCardOptV2.checkCard(AidlConstants.CardType.MIFARE.getValue(), new CheckCardCallbackV2Wrapper() {
                    @Override
                    public void findRFCard(String atr) {
                        super.findRFCard(atr);
                        readAllSector();
                    }


                    @Override
                    public void onError(int i, String s) {
                        // Each error restarts the wait, so reading repeats until a card is found
                        // or the activity is destroyed.
                        if (!isDestroyed()) {
                            checkCard();
                        }
                    }
                }, 60);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 读至扇区中
     */
    private void readAllSector() {
        // Requires an appId of at least six characters; for a 10-character id, substring keeps
        // indices 4 to 9. The six characters then pass through parseAscii and hexStr2Bytes to form
        // the key.
        OperatorInfo operator = XjlApp.app.queryLatestOperator();
        String appId = operator.appId;
        //暗码为app_id后6位
        String password = appId.substring(appId.length() - 6);
        password = ByteUtil.parseAscii(password);
        keyBytes = ByteUtil.hexStr2Bytes(password);
        boolean isAuth = SunMiPos.getInstance().mifareAuth(0, 0, keyBytes);
        if (!isAuth) {
            // Runs on a reader callback thread, so the toast is scheduled on the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> showToast("卡认证失败!"));
        } else {//认证成功
            SunMiPos.getInstance().readMemberCard(new ReadCardCallback() {
                @Override
                public void readCardFinish(String physicalCardUid, String cardPwd) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A card read this way is marked as associated, as in the phone path.
                            rb_association_card.setChecked(true);
                            tv_card_no.setText(physicalCardUid);
                        }
                    });
                }

                @Override
                public void readError() {
                    showToast("读卡失败!");
                }
            });
        }
    }

    //跳转到创建物理卡
    public static void jumpActivity(Activity activity, MemberBeanInfo member, int requestCode) {
        // Add-mode launch: no "uid" extra, so initData takes the add branch.
        Intent intent = new Intent(activity, UpdatePhysicalCardActivity.class);
        intent.putExtra("mem", member);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void bindingPhysicalCardSuccess() {
        Toast.makeText(this, "添加成功！", Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        NFCManager.getInstance().destroy();
        finish();
    }

    @Override
    public void getMemSuccess(MemberBeanInfo value, String cardNumber) {
        //不是编辑副卡 且 已经有会员对象, 不能进行绑定
        if (TextUtils.isEmpty(uid) && value != null) {
            showToast("该卡号已绑定会员!");
        } else {
            verifyCard(cardNumber);
        }
    }

    public void verifyCard(final String cardId) {
        // Any typed available balance turns the balance limit on: "200" gives balanceLimit "1",
        // and an empty field gives "0".
        availableBalance = et_card_sum_price.getText().toString().trim();
        if (!TextUtils.isEmpty(availableBalance)) {
            balanceLimit = "1";
        } else {
            balanceLimit = "0";
        }
        //单笔限额
        singleLimitAmount = et_card_single_limit.getText().toString().trim();
        if (TextUtils.isEmpty(singleLimitAmount)) {
            singleLimit = "0";
        } else if (Double.parseDouble(singleLimitAmount) > 0 && singleLimit.equals("0")) {
            singleLimit = "1";
        }

        final String cardPwd = et_card_pwd.getText().toString().trim();
        // The password is optional, but when typed it must be exactly six characters and not
        // "000000".
        if (!TextUtils.isEmpty(cardPwd)) {
            if (TextUtils.isEmpty(cardPwd) || cardPwd.length() != 6) {
                Toast.makeText(this, "请输入正确的6位密码！", Toast.LENGTH_LONG).show();
                return;
            } else {
                if ("000000".equals(cardPwd)) {
                    Toast.makeText(this, "密码不能全部为0!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        String cardNumber = tv_card_no.getText().toString().trim();
        // Rejects the placeholder texts that stand in for a number before any card is read.
        if (TextUtils.isEmpty(cardNumber) || "点击输入".equals(cardNumber) || "请贴卡".equals(cardNumber)) {
            showToast("卡号不能为空!");
            return;
        }

        // In add mode an owner must exist, either passed in or picked.
        if (!isUpdateCardNo && (memberBeanInfo == null && member == null)) {
            showToast("请选择主卡会员!");
            return;
        }

        // Shows the "tap card" overlay; on phones its visibility is what lets onNewIntent write
        // the card.
        if (rb_association_card.isChecked()) {//是否关联主卡,如果关联主卡要弹出等待扫描主卡窗口
            bindingCardView.setVisibility(View.VISIBLE);
        }

        // cardId is the number checked by the server in getMemSuccess; the password goes through
        // unhashed, and toUpdateCard hashes it.
        saveCard(cardId, cardPwd);
    }

    @Override
    public void getTypeCardListSuccess(List<UserTypeCardListInfo.ItemsBean> value) {
        // cardList is rebuilt on every response, so a member change does not keep the previous
        // member's types.
        cardList.clear();
        this.typeCardList = value;
        if (value != null && value.size() > 0) {
            //			添加副卡，
            if (TextUtils.isEmpty(uid)) {
                //			如果这个会员的副卡, 已经存在加注类型的一致的副卡,
                String manage_user = SPUtils.get(this, "user_secondary_card_type");
                UserTypeCardListInfo.ItemsBean itemsBean = null;
                if (!TextUtils.isEmpty(manage_user)) {//存在加注类型副卡
                    itemsBean = isExistsCard(value, manage_user);
                    //当前卡存在
                    if (itemsBean != null) {
                        tv_card_type_data.setText(itemsBean.cardName);
                        typeCardNumber = itemsBean.cardNo;
                    }
                }

                if (itemsBean == null) {
                    tv_card_type_data.setText(value.get(0).cardName);
                    typeCardNumber = value.get(0).cardNo;
                }
                ll_card_type.setVisibility(View.VISIBLE);
            }
        } else {//没有卡类型时隐藏选择
            // With no types, the type row is hidden and the name row takes the top-rounded
            // background.
            ll_card_type.setVisibility(View.GONE);
            ll_card_name.setBackground(getDrawable(R.drawable.white_kuang_top));
        }

        // Each type becomes a selector entry titled by its oil type name, or its card name when
        // that is empty. The type is oilsType parsed as an int, or 0 when empty, and the entry
        // matching the current label is pre-checked.
        if (this.typeCardList != null) {
            String ecard = tv_card_type_data.getText().toString().trim();
            for (int i = 0; i < this.typeCardList.size(); i++) {
                CustomPopWindowInfo customPopWindowInfo = new CustomPopWindowInfo();
                customPopWindowInfo.setTitle(TextUtils.isEmpty(typeCardList.get(i).getOilTypeName()) ? typeCardList.get(i).cardName : typeCardList.get(i).getOilTypeName());
                customPopWindowInfo.setType(TextUtils.isEmpty(typeCardList.get(i).oilsType) ? 0 : Integer.parseInt(typeCardList.get(i).oilsType));
                customPopWindowInfo.setCardNo(typeCardList.get(i).cardNo);
                if (ecard.equals(customPopWindowInfo.getTitle())) {
                    customPopWindowInfo.setCheck(true);
                }
                cardList.add(customPopWindowInfo);
            }
        }
    }

    /**
     * 查找加注类型一致的卡
     */
    private UserTypeCardListInfo.ItemsBean isExistsCard(List<UserTypeCardListInfo.ItemsBean> value, String manage_user) {
        // Returns the first match in list order, or null when none matches.
        for (int i = 0; i < value.size(); i++) {
            if (manage_user.equals(value.get(i).oilsType)) {
                return value.get(i);
            }
        }
        return null;
    }


    //跳转到编辑副卡
    public static void jumpActivity(Activity activity, String uid, MemberBeanInfo member, int requestCode) {
        // titleCode is static, so it keeps this request code until the next edit-mode launch;
        // initData reads it only in edit mode.
        titleCode = requestCode;
        Intent intent = new Intent(activity, UpdatePhysicalCardActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("mem", member);
        activity.startActivityForResult(intent, requestCode);
    }

    public static int titleCode = 0;

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean value) {
        if (value == null) {
            showToast("获取卡详情失败!");
            return;
        }
        detailsBean = value;
        tv_electronic_card.setText("卡号");
        tv_card_no.setText("点击输入");
        tv_select_member_data.setText(value.getMemberName());
        tv_card_no.setText(value.getPhysicalCardUid());
        et_card_name.setText(value.getUserName());
        et_card_phone.setText(value.getUserMobile());
        if (!TextUtils.isEmpty(value.getPlateNumber())) {
            // Loads the stored plate into the keyboard controller, then closes the keyboard so it
            // does not stay open.
            mPopupKeyboard.getController().updateNumber(value.getPlateNumber());
            mPopupKeyboard.dismiss(this);
        }
        ll_card_consumption_limit.setVisibility(View.VISIBLE);
        ll_total_consumption.setVisibility(View.VISIBLE);
        et_total_consumption.setText(String.valueOf(value.getAccumulationConsume()));
        tv_card_type_data.setText(value.getCardName());
        // With balance limit 1 the remaining and available amounts are shown; otherwise both
        // fields show the unlimited hint.
        if (value.getBalanceLimit() == 1) {
            et_card_consumption_limit.setText(value.getSurplusBalance());
            et_card_sum_price.setText(value.getAvailableBalance());
        } else {
            et_card_consumption_limit.setHint("不限制");
            et_card_sum_price.setHint("不限制");
        }

        singleLimit = String.valueOf(value.getSingleLimit());
        // Modes 0 and 1 share the per-transaction label; mode 0 is distinguished by the unlimited
        // hint set below.
        switch (value.getSingleLimit()) {
            case 0://不限制
            case 1://单笔限额
                tv_total_consumption.setText("单笔限额");
                break;
            case 2://每日限额
                tv_total_consumption.setText("每日限额");
                break;
            case 3://每周限额
                tv_total_consumption.setText("每周限额");
                break;
            case 4://每月限额
                tv_total_consumption.setText("每月限额");
                break;
        }
        if (value.getSingleLimit() == 0) {
            et_card_single_limit.setHint("不限制");
        } else {
            if (!TextUtils.isEmpty(value.getSingleLimitAmount())) {
                et_card_single_limit.setText(value.getSingleLimitAmount());
            }
        }
        // Runs after the label is set, so the entry for the loaded mode is the one pre-checked.
        initPopWindowData();

    }

    @Override
    public void unbindPhysicalCard() {
        Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        NFCManager.getInstance().destroy();
        finish();
    }

    @Override
    public void editPhysicalCardSuccess() {
        Toast.makeText(this, "修改成功！", Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        NFCManager.getInstance().destroy();
        finish();
    }

    @Override
    public void resetPhysicalLimitSuccess() {
        showToast("重置成功!");
        // After a reset the remaining amount equals the full available amount shown in the form.
        et_card_consumption_limit.setText(et_card_sum_price.getText().toString().trim());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a visible keyboardUtil keyboard and consumes the key; otherwise
            // normal back handling runs.
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // NFC managers are released only in add mode, the only mode in which initData starts
        // reading.
        if (TextUtils.isEmpty(uid)) {
            NFCManager.getInstance().stopSearch();
            NFCManager.getInstance().destroy();

            LakaLaNFCManager.getInstance().stopSearch();
            LakaLaNFCManager.getInstance().destroy();
        }
    }

    /**
     * Returns false for null or empty input; otherwise matches the whole string against the
     * pattern below.
     */
    public static boolean isCarnumberNO(String carnumber) {
        //车牌号格式：普通车牌号或新能源车牌号
        if (TextUtils.isEmpty(carnumber)) {
            return false;
        }

        String carnumRegex = "^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$";
        return carnumber.matches(carnumRegex);

    }
}
