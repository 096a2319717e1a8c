/*
 * Debits an entered amount from a member's card at a fuel checkout, then returns result code 102
 * to the caller. onCreate reads the launch extras, sets the title and hands off to onInitView,
 * which picks the visible selection rows from the operator's role and auto-clicks the first step.
 * Each row click shows a picker fragment in layoutViewSelectCard; isNeedSelected blocks a step
 * until the store, gun or staff it needs is chosen, and isCallBackSelected moves on to the next
 * row after a pick. The amount is typed on an on-screen keypad, and the confirm button checks the
 * store, asks for confirmation, checks the balance and calls the presenter's memberModify. Success
 * arrives through onMemberModify or an event-bus callback, and both finish the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.OilCardConsumePresenter;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CollectionOli2Fragment;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffList2Fragment;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffMerchantFragment;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.NoInputEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(OilCardConsumePresenter.class)
public class OilCardConsumeActivity extends BaseXjlActivity<OilCardConsumePresenter> implements OilCardConsumePresenter.IoilCardRechargeOrConsumeView, View.OnClickListener {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.layoutView_operator_room)
    RelativeLayout layoutViewOperatorRoom;
    @BindView(R.id.layoutView_store_room)
    RelativeLayout layoutViewHomeContext;
    @BindView(R.id.layoutView_oil_room)
    RelativeLayout layoutViewOilRoom;
    @BindView(R.id.layoutView_oil_price_room)
    RelativeLayout layoutViewOilPriceRoom;

    @BindView(R.id.layoutView_select_card)
    LinearLayout layoutViewSelectCard;
    @BindView(R.id.layoutView_select_amount)
    RelativeLayout layoutViewSelectAmount;

    /**
     * Only the value 0 (consume) is acted on here, in the title, payTypeToRecharge, sureDialog and
     * the bus result.
     */
    private int rechargeOrConsume = 0;//0为消费
    /**
     * Chosen in onCreate from the cardType extra: 0, 1, 2, 3, 4, 6, 7 and 8 each get a title,
     * while 5, -1 or any other value leaves the title empty.
     */
    private int cardType = 0;//油卡类型
    private String memberId;
    private String memberName;
    private String cardNo;
    private String balance;
    private int payType;//支付方式
    private String payTypeName;
    private String openId;

    private String remark = "";

    /**
     * The keypad target, replaced by whichever NoInputEditText gains focus through
     * mFocusChangedListener; keyboard and delete both write to it.
     */
    private NoInputEditText mCurrentEditView;
    @BindView(R.id.text_sure)
    TextView text_sure;

    @BindView(R.id.txtView_oil_card_name)
    TextView txtViewOilCardName;
    @BindView(R.id.txtView_oil_price_name)
    TextView txtViewOilPriceName;

    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name; //商家名字
    @BindView(R.id.tv_operator)
    TextView tv_operator; //操作人
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    private int mainColor;
    private NoInputEditText id_tv_edit;
    private OperatorInfo operatorInfo;

    private ArrayList<MerchantInfo> mMerchantList = new ArrayList<>();
    /**
     * Index into mMerchantList of the last picked store, passed back to StaffMerchantFragment so
     * it can show the current choice.
     */
    private int selectOptionMerchantInfo = 0;
    private MemberBeanInfo mem;
    protected boolean isPaySucceed;
    protected long mDelay = 1;

    /**
     * Staff of the chosen gun as returned by the gun picker; null means the picker gave none, and
     * then store operators skip the operator step.
     */
    List<OilStaff> staffList = null;
    /**
     * Cleared whenever a new store is picked, because a gun belongs to the store named by shopNo.
     */
    OilGun selectOilGun = null;
    private EmployeeInfo selectStaffBean; //选择的员工

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        id_tv_edit = findViewById(R.id.id_tv_edit);

        operatorInfo = queryLatestOperator();

        Intent intent = getIntent();
        // Both overloads of intentActivity put rechargeOrConsume; only the first puts cardType,
        // payType and openId, so the second leaves cardType at -1 and the title empty.
        rechargeOrConsume = intent.getIntExtra("rechargeOrConsume", 0);
        cardType = intent.getIntExtra("cardType", -1);
        memberId = intent.getStringExtra("memberId");
        memberName = intent.getStringExtra("memberName");
        cardNo = intent.getStringExtra("cardNo");
        balance = intent.getStringExtra("balance");
        payType = intent.getIntExtra("payType", -1);
        payTypeName = intent.getStringExtra("payTypeName");
        openId = intent.getStringExtra("openId");
        mem = (MemberBeanInfo) intent.getSerializableExtra("mem");
        String titleName = "";
        if (mem != null) {
            // A passed member overrides the openId extra: its openId if that is non-empty,
            // otherwise its userId.
            openId = !TextUtils.isEmpty(mem.openId) ? mem.openId : mem.userId;
        }
//        消费逻辑
        if (cardType == 0) {
            titleName = "汽油卡";
        } else if (cardType == 1) {
            titleName = "柴油卡";
        } else if (cardType == 2) {
            titleName = "天然气卡";
        } else if (cardType == 3) {
            titleName = "会员卡";
        } else if (cardType == 4) {
            titleName = "通用卡";
        } else if (cardType == 6) {
            titleName = "LNG";
        } else if (cardType == 7) {
            titleName = "CNG";
        } else if (cardType == 8) {
            titleName = "LPG";
        }
        title_common.setTitleText(titleName);
        txtViewOilPriceName.setText("可消费余额:" + balance);
        int colorOfRoom = UIUtils.getColor(R.color.c_F5F5F5);
        // mainColor is only assigned here, so it is set before ImmersionBar reads it only for
        // consume mode.
        if (rechargeOrConsume == 0) {
            mainColor = R.color.main;
            title_common.setTitleText(titleName + "消费");
        }
        title_common.setBackgroundColor(colorOfRoom);
        ImmersionBar.with(this).statusBarColor(mainColor) //状态栏颜色
                .statusBarColorTransform(mainColor)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true)    //解决状态栏和布局重叠问题
                .init();
        // Must run after operatorInfo is loaded, because onInitView reads its merchant name, code
        // and role.
        onInitView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_card_consume;
    }


    /**
     * Highlights the row whose id matches v with the selected drawable and gives the other three
     * rows the plain one, so exactly one of the four rows looks active.
     */
    private void changeItemStyle(View v) {
        int id = v.getId();
        layoutViewHomeContext.setBackground(getDrawable(id == layoutViewHomeContext.getId() ? R.drawable.bg_34c759_conner_14 : R.drawable.bg_ffffff_conner_14));
        layoutViewOilRoom.setBackground(getDrawable(id == layoutViewOilRoom.getId() ? R.drawable.bg_34c759_conner_14 : R.drawable.bg_ffffff_conner_14));
        layoutViewOperatorRoom.setBackground(getDrawable(id == layoutViewOperatorRoom.getId() ? R.drawable.bg_34c759_conner_14 : R.drawable.bg_ffffff_conner_14));
        layoutViewOilPriceRoom.setBackground(getDrawable(id == layoutViewOilPriceRoom.getId() ? R.drawable.bg_34c759_conner_14 : R.drawable.bg_ffffff_conner_14));
    }

    /**
     * Wires the keypad target, the row listeners and the amount watcher, then picks a flow from
     * the operator's role; each branch ends by auto-clicking the first step of that flow.
     */
    private void onInitView() {
        mCurrentEditView = id_tv_edit;
        mCurrentEditView.setOnFocusChangeListener(mFocusChangedListener);

        tv_merchant_name.setText(operatorInfo.merchantName);
        // A store or ordinary operator keeps its own merchant code as the target store; the head
        // branch below clears it.
        shopNo = operatorInfo.merchantCode;
        layoutViewSelectAmount.setOnClickListener(this);
        layoutViewOperatorRoom.setOnClickListener(this);
        layoutViewHomeContext.setOnClickListener(this);
        layoutViewOilRoom.setOnClickListener(this);
        layoutViewOilPriceRoom.setOnClickListener(this);

        layoutViewOperatorRoom.setVisibility(View.VISIBLE);
        layoutViewHomeContext.setVisibility(View.VISIBLE);
        layoutViewOilRoom.setVisibility(View.VISIBLE);
        layoutViewOilPriceRoom.setVisibility(View.VISIBLE);

        // Store-level operators already know their store, so the store row is hidden and the gun
        // picker opens at once.
        if (mPresenter.isStore() || operatorInfo.isStoreManager()) {
            layoutViewHomeContext.setVisibility(View.GONE);
            layoutViewOilRoom.performClick();
            changeItemStyle(layoutViewOilRoom);
        } else if (operatorInfo.isHead()) {
            layoutViewOperatorRoom.setVisibility(View.GONE);

            // The merchant list is still empty when this click runs, so it only restyles the row;
            // onGetMerchantList clicks it again once the list arrives.
            layoutViewHomeContext.performClick();
            changeItemStyle(layoutViewHomeContext);
            mPresenter.requestMerchantList();
            tv_merchant_name.setText("门店名称");
            // Cleared after the click so that a head operator must pick a store before
            // isNeedSelected lets the gun or amount rows open.
            shopNo = "";
        } else {
            layoutViewHomeContext.setVisibility(View.GONE);
            layoutViewOperatorRoom.setVisibility(View.GONE);
            layoutViewOilRoom.performClick();
            changeItemStyle(layoutViewOilRoom);
        }

        text_sure.setOnClickListener(this);
        tv_remark.setOnClickListener(this);

        id_tv_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = id_tv_edit.getText().toString();
                if (!TextUtils.isEmpty(money)) {
                    // The limit is 9 × 10000 × 1000 = 90,000,000; a larger amount only raises a
                    // toast and stays in the field.
                    if (Double.parseDouble(money) > 9 * 10000 * 1000) {
                        showToast("最大充值和消费金额为九千万!");
                    }
                }
                if (!TextUtils.isEmpty(money)) {
                    Double.parseDouble(money);
                }
            }
        });
    }

    /**
     * 打开油卡消费页面
     */
    public static void intentActivity(Activity activity, int rechargeOrConsume, int cardType, String memberId, String memberName,
                                      String cardNo, String balance, int payType, String openId, int requestCode) {
        // Overload used when the card type, payment type and openId are known directly; the result
        // arrives in the caller's onActivityResult with requestCode.
        Intent intent = new Intent(activity, OilCardConsumeActivity.class);
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        intent.putExtra("cardType", cardType);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("balance", balance);
        intent.putExtra("payType", payType);
        intent.putExtra("openId", openId);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开油卡消费页面
     */
    public static void intentActivity(Activity activity, int rechargeOrConsume, String memberId, String memberName,
                                      String cardNo, String balance,
                                      int payType, List<UserTypeCardListInfo.ItemsBean> typeCardList, MemberBeanInfo mem, int requestCode) {
        // Overload that passes the member object, from which onCreate takes the openId, and the
        // card list serialized as JSON, or "" when the list is null.
        Intent intent = new Intent(activity, OilCardConsumeActivity.class);
        intent.putExtra("rechargeOrConsume", rechargeOrConsume);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("balance", balance);
        intent.putExtra("mem", mem);
        intent.putExtra("typeCardList", typeCardList == null ? "" : new Gson().toJson(typeCardList));
        intent.putExtra("payType", payType);
        activity.startActivityForResult(intent, requestCode);
    }


    private View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mCurrentEditView = (NoInputEditText) v;
            }
        }
    };

    /**
     * Appends the clicked key's text to the focused field while keeping at most two decimals, and
     * rejects input whose second decimal is 0. Example: "1.5" plus "0" gives "1.50", which the
     * check below reverts to "1.5".
     */
    public void keyboard(View v) {
        try {
            TextView tv = (TextView) v;
            if (isNull(mCurrentEditView) && tv.getText().toString().equals(".")) {
                mCurrentEditView.append("0");
            }

            // A field showing "0.00" is cleared before the key is added, so typing "7" over it
            // gives "7".
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("");
            } else if (getText(mCurrentEditView).contains(".")) {
                // A second decimal point is ignored, and so is any key once two decimals exist,
                // e.g. "3.25" stays as it is.
                if (tv.getText().toString().equals(".")) {
                    return;
                }
                String[] strArray = getText(mCurrentEditView).split("\\.");
                if (strArray.length == 2) {
                    int len = strArray[1].length();
                    if (len >= 2) {
                        return;
                    }
                }
            }

            // Saved so the trailing-zero check below can roll back to the text that came before
            // this key.
            String oldStr = getText(mCurrentEditView);
            mCurrentEditView.append(tv.getText());

            // Typing "0" after "0.0" would give "0.00"; it is kept at "0.0" instead.
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("0.0");
            }

            if (!getText(mCurrentEditView).equals("")) {
                if (getText(mCurrentEditView).contains(".")) {
                    String[] strArray = getText(mCurrentEditView).split("\\.");
                    if (strArray.length == 2) {
                        int len = strArray[1].length();
                        if (len == 2) {
                            // Takes the second decimal digit; if it is "0" the key is undone, so
                            // "2.10" goes back to "2.1".
                            String pointNextNum = strArray[1].substring(1, 2);
                            if (pointNextNum.equals("0")) {
                                mCurrentEditView.setText(oldStr);
                            }
                        }
                    }
                }
            }

            // Removes a leading zero from two-digit whole numbers: "0" then "5" gives "5", and "0"
            // then "0" gives "0".
            if (getText(mCurrentEditView).length() == 2 && !getText(mCurrentEditView).contains(".")) {
                if (getText(mCurrentEditView).substring(0, 1).equals("0")) {
                    mCurrentEditView.setText(getText(mCurrentEditView).substring(1, getText(mCurrentEditView).length()));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the row v must not open yet because an earlier selection is missing;
     * onClick then returns without doing anything. The rules depend on the role branch also used
     * in onInitView.
     */
    private boolean isNeedSelected(View v) {
        Boolean boo = false;
        if (mPresenter.isStore() || operatorInfo.isStoreManager()) {
            switch (v.getId()) {
                case R.id.layoutView_oil_price_room:
                    // Store operators need a gun, and when the gun came with staff they also need
                    // a chosen staff member before entering the amount.
                    boo = (null == selectOilGun || (null == selectStaffBean && staffList != null)) ? true : false;
                    break;
                case R.id.layoutView_operator_room:
                    // The operator row stays closed while there is no gun or the gun returned no
                    // staff list.
                    boo = (null == selectOilGun || staffList == null) ? true : false;
                    break;
            }
        } else if (operatorInfo.isHead()) {
            switch (v.getId()) {
                // A head operator can always open the store picker.
                case R.id.layoutView_store_room:

                    break;
                case R.id.layoutView_oil_room:
                    boo = StringUtil.isEmpty(shopNo);
                    break;
                case R.id.layoutView_oil_price_room:
                    boo = (null == selectOilGun || StringUtil.isEmpty(shopNo)) ? true : false;
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.layoutView_oil_price_room:
                    boo = null == selectOilGun ? true : false;
                    break;
                case R.id.layoutView_oil_room:
                    boo = StringUtil.isEmpty(shopNo);
                    break;
            }
        }
        return boo;
    }

    /**
     * Called after a picker reports a choice, to auto-click the next row in the role's flow. The
     * returned flag tells which branch ran; the picker callbacks ignore it.
     */
    private boolean isCallBackSelected(View v) {
        Boolean boo = false;
        if (mPresenter.isStore() || operatorInfo.isStoreManager()) {
            switch (v.getId()) {
                case R.id.layoutView_operator_room:
                    layoutViewOilPriceRoom.performClick();
                    break;
                case R.id.layoutView_oil_room:
                    // With no staff for the picked gun, the operator step is skipped and the
                    // amount row opens.
                    boo = staffList == null ? true : false;
                    if (boo) {
                        layoutViewOilPriceRoom.performClick();
                    } else {
                        layoutViewOperatorRoom.performClick();
                    }
                    break;
            }
        } else if (operatorInfo.isHead()) {
            switch (v.getId()) {
                case R.id.layoutView_store_room:
                    // The head flow moves from store to gun only once the store picker has set
                    // shopNo.
                    boo = StringUtil.isEmpty(shopNo);
                    if (!boo) {
                        layoutViewOilRoom.performClick();
                    }
                    break;
                case R.id.layoutView_oil_room:
                    boo = (null == selectOilGun || StringUtil.isEmpty(shopNo)) ? true : false;
                    if (!boo) {
                        layoutViewOilPriceRoom.performClick();
                    }
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.layoutView_oil_room:
                    boo = StringUtil.isEmpty(shopNo);
                    if (!boo) {
                        layoutViewOilPriceRoom.performClick();
                    }
                    break;
            }
        }
        return boo;
    }


    /**
     * 删除
     *
     * @param view
     */
    public void delete(View view) {
        // Removes the last character of the focused field; an empty field is left as it is.
        String value = mCurrentEditView.getText().toString();
        if (value.length() != 0) {
            value = value.substring(0, value.length() - 1);
            mCurrentEditView.setText(value);
        }
    }

    private String shopNo;

    /**
     * Replaces the cached stores and clicks the store row again so the picker now opens with data.
     */
    @Override
    public void onGetMerchantList(List<MerchantInfo> data) {
        mMerchantList.clear();
        mMerchantList.addAll(data);
        layoutViewHomeContext.performClick();
    }

    @Override
    public void onGetMerchantListError(String massage) {
        showToast(massage);
    }

    @Override
    public void onMemberModify() {
        showToast("操作成功");
        Intent data = new Intent();
        data.putExtra("rechargeOrConsume", rechargeOrConsume);
        CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
        setResult(102, data);
        finish();
    }

    @Override
    public void onMemberModifyError(String massage) {
        showToast(massage);
    }

    /**
     * Only consume mode opens the confirmation dialog; from the confirm button money is never
     * empty, because onClick puts "0" in its place.
     */
    public void payTypeToRecharge() {
        if (rechargeOrConsume == 0) {
            if (TextUtils.isEmpty(money)) {
                showToast("请输入金额");
                return;
            }
            sureDialog("消费确认", "确定给用户" + "\"" + memberName + "\"" + "消费" + money + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutView_select_amount:
            case R.id.layoutView_oil_price_room:
                if (isNeedSelected(v)) {
                    return;
                }
                layoutViewSelectCard.setVisibility(View.GONE);
                layoutViewSelectAmount.setVisibility(View.VISIBLE);
                changeItemStyle(v);
                break;
            case R.id.layoutView_oil_room:
                if (isNeedSelected(v)) {
                    return;
                }
                changeItemStyle(v);
                // The gun picker gets the current store, card type and gun; its callback stores
                // the gun, its staff and any remark typed in the picker.
                CollectionOli2Fragment oilFrag = new CollectionOli2Fragment(shopNo, cardType, 0, selectOilGun, (list, bean, remarkStr) -> {
                    selectOilGun = bean;
                    staffList = list;
                    if (remarkStr != null) {
                        this.remark = remarkStr;
                    }
                    if (selectOilGun != null) {
                        // The label is the oil name from OilHelper, followed by the gun number and
                        // "号枪" when the gun has a number.
                        String name = TextUtils.isEmpty(bean.oilGunNum) ? OilHelper.switchOilName2(selectOilGun.classifyItem) : OilHelper.switchOilName2(selectOilGun.classifyItem) + " " + selectOilGun.oilGunNum + "号枪";
                        txtViewOilCardName.setText(name);
                        // A new gun clears any chosen staff member and resets the presenter's
                        // operator id to 0, shown as the default cashier label.
                        selectStaffBean = null;
                        mPresenter.selectOperatorId=0;
                        tv_operator.setText("操作人:" + "收银员");
                        remarkShow();
                        isCallBackSelected(v);
                    }
                }, remark);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutView_select_card, oilFrag).commitAllowingStateLoss();
                layoutViewSelectCard.setVisibility(View.VISIBLE);
                layoutViewSelectAmount.setVisibility(View.GONE);
                break;
            case R.id.layoutView_operator_room:
                if (isNeedSelected(v)) {
                    return;
                }
                changeItemStyle(v);
                // Opened with the current choice and the staff list that came from the chosen gun.
                StaffList2Fragment frag = new StaffList2Fragment(selectStaffBean, staffList, remark);
                frag.setGoneSelectAll();//隐藏"所有人"选项
                frag.setOnSelectStaffListener((employeeInfo, data, remarkStr) -> {
                    if (employeeInfo != null) {
                        tv_operator.setText("操作人:" + employeeInfo.operatorName);
                        selectStaffBean = employeeInfo;
                        // The presenter keeps the chosen operator id for use when the consumption
                        // is sent.
                        mPresenter.selectOperatorId=employeeInfo.getOperatorId();
                        if (remarkStr != null) {
                            this.remark = remarkStr;
                        }
                        isCallBackSelected(v);
                        remarkShow();
                    }
                });
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutView_select_card, frag).commitAllowingStateLoss();
                layoutViewSelectCard.setVisibility(View.VISIBLE);
                layoutViewSelectAmount.setVisibility(View.GONE);
                break;
            case R.id.layoutView_store_room:
                if (isNeedSelected(v)) {
                    return;
                }
                // Nothing opens until the merchant list has loaded; the row is still highlighted
                // either way.
                if (ListTool.isNotEmpty(mMerchantList)) {
                    StaffMerchantFragment iframe = new StaffMerchantFragment(selectOptionMerchantInfo, mMerchantList, remark);
                    iframe.setGoneSelectAll();//隐藏"所有人"选项
                    iframe.setOnSelectStaffListener((data, number, dataList, remarkStr) -> {
                        if (data != null) {
                            selectOptionMerchantInfo = number;
                            txtViewOilCardName.setText("油枪号");
                            // Changing store clears the gun and its staff, and the gun label goes
                            // back to its placeholder.
                            selectOilGun = null;
                            staffList = null;
                            tv_merchant_name.setText(mMerchantList.get(number).merchantName);
                            tv_merchant_name.setTag(mMerchantList.get(number).merchantCode);
                            this.shopNo = mMerchantList.get(number).merchantCode;
                            if (remarkStr != null) {
                                this.remark = remarkStr;
                            }
                            remarkShow();
                            isCallBackSelected(v);
                        }
                    });
                    getSupportFragmentManager().beginTransaction().replace(R.id.layoutView_select_card, iframe).commitAllowingStateLoss();
                    layoutViewSelectCard.setVisibility(View.VISIBLE);
                    layoutViewSelectAmount.setVisibility(View.GONE);
                }
                changeItemStyle(v);
                break;
            case R.id.text_sure:
                // money is read here for payTypeToRecharge's message; the balance check in
                // sureDialog reads the field again on its own.
                money = id_tv_edit.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    money = "0";
                }
                // Every role must end with a store code: store and ordinary operators get their
                // own in onInitView, and head operators get one from the store picker.
                if (TextUtils.isEmpty(shopNo)) {
                    showToast("请选择门店");
                    return;
                }

                payTypeToRecharge();
                break;
            case R.id.tv_remark:
            case R.id.tv_remark_activity://备注
                // The dialog's text is returned through getContent, which updates remark and the
                // label; the confirm hook itself does nothing.
                CommonEditDgFrag.newInstance(new CommonEditDgFrag.IDialogCreate() {
                    @Override
                    public void onConfirmClick(View view) {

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
                    public String getMessage() {
                        return "请在输入框内输入备注，最多20字，\n备注仅商家可见";
                    }

                    @Override
                    public void getContent(String content) {
                        remark = content;
                        remarkShow();
                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }

    private void remarkShow() {
        // Shows "备注:" followed by the remark, or the add prompt when the remark is empty.
        tv_remark.setText(!StringUtil.isEmpty(remark) ? "备注:" + remark : "添加备注");
    }

    private void speak() {
        // Plays sound entry 22 of SoundPlayerUtil on a thread-pool thread rather than the UI
        // thread.
        ThreadPoolManager.post(() -> SoundPlayerUtil.soundMapPlay(22));
    }

    String money;

    /**
     * Receives CommonEvents posted on the bus; the two success events end the screen with result
     * 102, like onMemberModify.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        ///充值或消费成功的回调
        if (event.what.equals("event_recharge_query_service_consume")) {
            showToast("操作成功");
            Intent data = new Intent();
            data.putExtra("rechargeOrConsume", rechargeOrConsume);
            CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
            setResult(102, data);
            finish();
        } else if (event.what.equals("event_recharge_finish")) {
            Intent data = new Intent();
            // This event always reports mode 1 to the caller, whatever mode this screen was opened
            // in.
            data.putExtra("rechargeOrConsume", 1);
            CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
            setResult(102, data);
            finish();
        }
    }

    public String createOutTradeNo() {
        // Builds an order number from the merchant code of the operator record fetched anew, not
        // from the cached operatorInfo or the chosen shopNo.
        return ApiFactory.createOutTradeNo(queryLatestOperator().merchantCode);
    }

    private void sureDialog(String title, String msg) {
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
            @Override
            public void onConfirmClick(View view) {
                // Compares the field's text with the balance extra; an empty field or a missing or
                // non-numeric balance makes parseDouble throw, which shows the invalid-amount
                // toast. Example: balance "100.00" and input "150" give the insufficient-balance
                // toast and no request.
                String money = id_tv_edit.getText().toString();
                try {
                    if (Double.parseDouble(money) > Double.parseDouble(balance)) {
                        showToast("可消费余额不足!");
                        return;
                    }
                } catch (Exception e) {
                    showToast("请输入有效的金额");
                    return;
                }
                if (rechargeOrConsume == 0) {
                    // Sends the debit with the chosen store, remark, gun and openId; the presenter
                    // answers through onMemberModify or onMemberModifyError.
                    mPresenter.memberModify(false, false, memberId, cardNo, money, null, shopNo, remark, selectOilGun, openId);
                }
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
    protected boolean usedEventBus() {
        return true;
    }
}
