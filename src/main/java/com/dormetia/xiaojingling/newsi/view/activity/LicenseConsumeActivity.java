/*
 * Charges a member, found by the "licenseNo" intent extra, for an amount typed on an on-screen
 * keypad, either against a fuel-type card or against the member card. onCreate asks the presenter
 * for the member. onGetMember then requests the member's type cards, and onGetTypeCardList decides
 * whether the oil gun and cashier rows are shown. The confirm button runs a chain of checks and
 * then opens a confirmation dialog, whose confirm callback builds the goods JSON and calls
 * precreate. onPrecreate sets RESULT_OK and closes the screen. Headquarters operators must first
 * pick a store from a picker filled by onGetMerchantList.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.LicenseConsumePresenter;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CollectionOliSelectDialog;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.NoInputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(LicenseConsumePresenter.class)
public class LicenseConsumeActivity extends BaseXjlActivity<LicenseConsumePresenter> implements LicenseConsumePresenter.ILicenseConsumeView, View.OnClickListener {

    private static final String TAG = "LicenseConsumeActivity";
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.text_sure)
    TextView text_sure;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.tv_select_merchant)
    ImageView tv_select_merchant;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;

    private int cardType = 0;//0汽油，1柴油，2天然气，3会员卡
    private MemberInfo memberInfo = null;
    /**
     * Type card whose oilsType matches the selected gun's oil type; it stays null when the member
     * holds no card of that type, and onClick then refuses to submit.
     */
    private UserTypeCardListInfo.ItemsBean selectedTypeCard=null;
    /**
     * Replaced by onGetTypeCardList; when it is non-empty, submission switches to type-card mode
     * (gun and matching card required).
     */
    private List<UserTypeCardListInfo.ItemsBean> typeCardList=new ArrayList<>();
    private String licenseNo = "";
    private OperatorInfo operatorInfo;
    /**
     * Cleared and refilled in place by onGetMerchantList, so the picker always reads the latest
     * list when it is shown.
     */
    private ArrayList<MerchantInfo> mMerchantList = new ArrayList<>();
    private OptionPicker<MerchantInfo> merchantInfoOptionPicker;
    /**
     * Last picked index, restored into the picker each time it is reopened.
     */
    private int selectOptionMerchantInfo = 0;//选中的位置
    /**
     * Store code sent to precreate; for headquarters it starts empty, so confirm is blocked until
     * a store is picked.
     */
    private String shopNo;
    @BindView(R.id.text_cashier_oils)
    TextView text_cashier_oils;
    @BindView(R.id.text_cashier_er)
    TextView text_cashier_er;
    private OilStaff selectStaff;//选中的收银员
    private OilGun selectOilGun;//选中的油枪
    private NoInputEditText id_tv_edit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        id_tv_edit=findViewById(R.id.id_tv_edit);
        // onInitView dereferences this immediately, so a stored operator must exist before this
        // screen opens.
        operatorInfo = queryLatestOperator();
        Intent intent = getIntent();
        licenseNo = intent.getStringExtra("licenseNo");
        // The member lookup starts the load chain; its result returns through onGetMember or
        // onGetMemberError.
        mPresenter.getMemberByLicense(licenseNo);
        ImmersionBar.with(this)
                .statusBarColor(R.color.c_F07771)
                .statusBarColorTransform(R.color.c_F07771)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true)
                .init();
        onInitView();
    }

    private void onInitView() {
        // The keypad writes into the amount field by default; the focus listener retargets it to
        // whichever NoInputEditText gains focus.
        mCurrentEditView=id_tv_edit;
        mCurrentEditView.setOnFocusChangeListener(mFocusChangedListener);
        tv_merchant_name.setText(operatorInfo.merchantName);
        shopNo = operatorInfo.merchantCode;
        text_sure.setOnClickListener(this);

        text_cashier_oils.setOnClickListener(this);
        text_cashier_er.setOnClickListener(this);
        // Only headquarters operators get a store picker; other operators are fixed to their own
        // merchant code.
        if (operatorInfo.isHeadquarters()) {//如果是总店
            mPresenter.requestMerchantList();//获取商家列表
            tv_merchant_name.setOnClickListener(this);
            tv_merchant_name.setText("门店名称");//选择门店
            shopNo = "";
            tv_merchant_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_wihte, 0);
            tv_merchant_name.setCompoundDrawablePadding(10);
            tv_select_merchant.setOnClickListener(this);
            // On selection, the name, the view tag and shopNo are all taken from the same list
            // index.
            merchantInfoOptionPicker = new OptionPickerBuilder(this, new OnOptionSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    selectOptionMerchantInfo = options1;
                    tv_merchant_name.setText(mMerchantList.get(options1).merchantName);
                    tv_merchant_name.setTag(mMerchantList.get(options1).merchantCode);//保存merchant_code
                    shopNo = mMerchantList.get(options1).merchantCode;
                }
            }).build();

        }
    }

    /**
     * Maps the oil type code "0" to "3" to a card label shown in the type row and the title; any
     * other code leaves the label blank.
     */
    private void setCardTypeView(String oilsType) {
        String cardType = "";
        switch (oilsType) {
            case "0": {
                cardType = "汽油卡";
                break;
            }
            case "1": {
                cardType = "柴油卡";
                break;
            }
            case "2": {
                cardType = "天然气卡";
                break;
            }
            case "3": {
                cardType = "会员卡";
                break;
            }
        }
        tv_card_type.setText(cardType);
        title_common.setTitleText(cardType+"消费");
    }

    /**
     *获取选中的油卡信息
     */
    private void setSelectedTypeCard(String oilsType) {
        // Reset first so that switching to a gun with no matching card clears the previous match;
        // the first card with an equal oilsType wins and its balance is shown.
        selectedTypeCard =null;
        if (ListTool.isNotEmpty(typeCardList)){
            for (UserTypeCardListInfo.ItemsBean bean : typeCardList) {
                if (oilsType.equals(bean.oilsType)) {
                    selectedTypeCard = bean;
                    tv_balance.setText(bean.totalBalance);
                    Log.d(TAG, selectedTypeCard.toString());
                    break;
                }
            }
        }
    }

    /**
     * Callers receive RESULT_OK for requestCode only after a successful consumption in
     * onPrecreate.
     */
    public static void intentActivity(Activity context, String licenseNo, int requestCode) {
        Intent intent = new Intent(context, LicenseConsumeActivity.class);
        intent.putExtra("licenseNo", licenseNo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 软键盘把输入的文本传递过来进行显示
     */
    private NoInputEditText mCurrentEditView;

    /**
     * Tracks the focused input so keyboard() and delete() edit the right field.
     */
    private View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mCurrentEditView = (NoInputEditText) v;
            }
        }
    };

    //点击键盘显示
    public void keyboard(View view) {
        try {
            TextView tv = (TextView) view;
            if (isNull(mCurrentEditView)) {
                if (tv.getText().toString().equals(".")) {
                    mCurrentEditView.append("0");
                }
            }

            // A field showing "0.00" is cleared so the key replaces it instead of extending it.
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("");
            } else if (getText(mCurrentEditView).contains(".")) {
                if (tv.getText().toString().equals(".")) {
                    return;
                }
                String donotinputstr = getText(mCurrentEditView);
                // "12." splits to just ["12"], so the two-decimal limit applies only once a
                // decimal digit exists.
                String[] donotinputstr1 = donotinputstr.split("\\.");
                if (donotinputstr1.length == 2) {
                    if (donotinputstr1[1].length() >= 2) {
                        return;
                    }
                }
            }
            // Saved so that the append can be undone if the result ends in a second-place zero.
            String noinputstr = getText(mCurrentEditView);
            mCurrentEditView.append(tv.getText());
            if (getText(mCurrentEditView).equals("0.00")) {
                mCurrentEditView.setText("0.0");
            }
            if (!getText(mCurrentEditView).equals("") && getText(mCurrentEditView).contains(".")) {
                String[] str = getText(mCurrentEditView).split("\\.");
                if (str.length == 2) {
                    if (str[1].length() == 2) {
                        // A zero in the second decimal place is rejected by restoring the text
                        // from before the append.
                        if (str[1].substring(1, 2).equals("0")) {
                            mCurrentEditView.setText(noinputstr);
                        }
                    }
                }

            }
            // Only a two-character value is checked, so "0" followed by a digit collapses to the
            // digit while "0." is kept.
            if (getText(mCurrentEditView).length() == 2) {
                if (!getText(mCurrentEditView).contains(".") && getText(mCurrentEditView).substring(0, 1).equals("0")) {
                    mCurrentEditView.setText(getText(mCurrentEditView).substring(1, getText(mCurrentEditView).length()));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //点击删除键盘
    public void delete(View view) {
        // Removes the last character; an empty field is left untouched.
        String s = mCurrentEditView.getText().toString();
        int length = s.length();
        if (length == 0) {
            return;
        }
        String substring = s.substring(0, length - 1);
        mCurrentEditView.setText(substring);


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_merchant_name || v.getId() == R.id.tv_select_merchant) {
            // The picker only opens once the merchant list has loaded; these click targets are
            // registered only for headquarters operators.
            if (mMerchantList != null && mMerchantList.size() > 0) {
                merchantInfoOptionPicker.setPicker(mMerchantList);
                merchantInfoOptionPicker.setSelectOptions(selectOptionMerchantInfo);
                merchantInfoOptionPicker.show();
            }
        }
        if (v.getId() == R.id.text_sure){
            // Checks run in order: amount, store, then gun and matching card (only when type cards
            // exist), and finally that the member has loaded.
            String amount = id_tv_edit.getText().toString();
            if (TextUtils.isEmpty(amount)){
                showToast("请输入金额");
                return;
            }
            if (TextUtils.isEmpty(shopNo)) {
                showToast("请选择门店");
                return;
            }
            if (typeCardList!=null&&typeCardList.size()>0){
                if (selectOilGun==null){
                    showToast("请选择油品");
                    return;
                }
                if (selectedTypeCard==null){
                    showToast("没有此油品的油卡");
                    return;
                }
            }
            if (memberInfo == null) {
                showToast("会员信息加载中，请稍候");
                return;
            }
            String saleAmount = "消费" + amount + "元";
            sureDialog("消费确认", "确定给用户\"" + memberInfo.member.memberName + "\"" + saleAmount);
        }else if (v.getId() == R.id.text_cashier_oils) {
            showGasolineSelectDialog(0);
        } else if (v.getId() == R.id.text_cashier_er) {
            showGasolineSelectDialog(1);
        }
    }

    /**
     * 选择油枪
     */
    public void showGasolineSelectDialog(int dialogType) {
        new CollectionOliSelectDialog(dialogType, selectStaff, selectOilGun, new CollectionOliSelectDialog.OnSelectGasolineListener() {
            @Override
            public void onSelectGasolineListener(OilStaff employeeItems, OilGun oilGun) {
                selectStaff = employeeItems;
                selectOilGun = oilGun;
                refreshOilText();
                String staffName = "收银员：";
                if (selectStaff != null) {
                    staffName = "收银员：" + selectStaff.staffName;
                }
                text_cashier_er.setText(staffName);
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Updates the gun label, the card type label and the matched card together; any exception here
     * is swallowed and the label is not set.
     */
    private void refreshOilText() {
        try {
            String oilGunText = "油品油枪：";
            if (selectOilGun != null) {
                oilGunText = "油品油枪：" + selectOilGun.oilGunNum + "号油枪、" + selectOilGun.classifyItem.getOilsInfo();
                setCardTypeView(selectOilGun.classifyItem.oilsType);
                setSelectedTypeCard(selectOilGun.classifyItem.oilsType);
            }
            text_cashier_oils.setText(oilGunText);
        } catch (Exception e) {
        }
    }

    private void sureDialog(String title, String message) {
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
            @Override
            public void onConfirmClick(View v) {
                // An empty field counts as 0.
                double amount = 0.00;
                if (!TextUtils.isEmpty(id_tv_edit.getText().toString())) {
                    amount = Double.parseDouble(id_tv_edit.getText().toString());
                }
                List<OilGoodsInfo> goodsInfoList = new ArrayList<>();
                OilGoodsInfo oilGoodsInfo = new OilGoodsInfo();
                // Without a selected gun, the goods list stays empty and serializes as "[]".
                if (selectOilGun != null) {
                    oilGoodsInfo.goodsId = selectOilGun.classifyItem.oilsInfoCode;
                    oilGoodsInfo.goodsName = selectOilGun.classifyItem.oilsInfo;
                    if (!TextUtils.isEmpty(selectOilGun.classifyItem.price)) {
                        oilGoodsInfo.price = Double.parseDouble(selectOilGun.classifyItem.price);
                        // Weight is amount divided by unit price; for example, 200 at 8.00 gives
                        // 25.0 before formatting.
                        oilGoodsInfo.goodsWeight = NumUtils.formatByTwo(amount / oilGoodsInfo.price);
                    }
                    oilGoodsInfo.goodsType = "3";
                    oilGoodsInfo.oilsInfo = selectOilGun.classifyItem.oilsInfo;
                    oilGoodsInfo.oilsType = selectOilGun.classifyItem.oilsType;
                    oilGoodsInfo.oilGun = selectOilGun.oilGunNum;
                    goodsInfoList.add(oilGoodsInfo);
                }

                // The member's openId is preferred, with userId as the fallback.
                String openId = "";
                if (!TextUtils.isEmpty(memberInfo.member.openId)) {
                    openId = memberInfo.member.openId;
                } else {
                    openId = memberInfo.member.userId;
                }
                String employeeId = "";
                // employeeName and employeeIds are parallel comma lists; the index of staffName
                // picks the id. For example, names "A,B" with ids "7,9" and staff "B" gives "9".
                // An unmatched name leaves the id empty, and with no staff picked the operator's
                // id is used.
                if (selectStaff != null) {
                    String employeeName = selectStaff.classifyItem.employeeName;
                    if (!TextUtils.isEmpty(employeeName)) {
                        String[] split = employeeName.split(",");
                        String[] split1 = selectStaff.classifyItem.employeeIds.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (split[i].equals(selectStaff.staffName)) {
                                employeeId = split1[i];
                                break;
                            }
                        }
                    }
                } else {
                    employeeId = operatorInfo.operatorId;
                }
                // In type-card mode the matched card number and gun number are sent; otherwise the
                // member card number and an empty gun are sent. onClick has already ensured both
                // picks are non-null in that mode.
                boolean hasTypeCard=false;
                if (typeCardList!=null&&typeCardList.size()>0){
                   hasTypeCard=true;
                }
                mPresenter.precreate(shopNo, openId,memberInfo.member.memberId+"",amount+""
                        , new Gson().toJson(goodsInfoList)
                        , employeeId,hasTypeCard? selectedTypeCard.cardNo:memberInfo.member.memberCardNo,hasTypeCard?selectOilGun.oilGunNum:"",hasTypeCard);
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getContent() {
                return message;
            }

            @Override
            public boolean isSingleButton() {
                return false;
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void showToast(String message) {
        UIUtils.toast(message);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_license_consume;
    }

    @Override
    public void onGetMerchantList(List<MerchantInfo> merchantInfoList) {
        mMerchantList.clear();
        mMerchantList.addAll(merchantInfoList);
    }

    @Override
    public void onGetMerchantListError(String error) {
        showToast(error);
    }

    @Override
    public void onGetMember(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
        mPresenter.getUserTypeCardList(memberInfo.member.memberId);//查询油卡
    }

    @Override
    public void onGetMemberError(String error) {
        showToast(error);
        finish();
    }

    @Override
    public void onGetTypeCardList(UserTypeCardListInfo userTypeCardListInfo) {
        if (userTypeCardListInfo != null) {
            typeCardList=userTypeCardListInfo.items;
            if (typeCardList!=null&&typeCardList.size()>0){
                text_cashier_oils.setVisibility(View.VISIBLE);
                text_cashier_er.setVisibility(View.VISIBLE);
                tv_card_type.setVisibility(View.VISIBLE);
                showGasolineSelectDialog(0);
            }else {
                if (memberInfo != null && memberInfo.member != null) {
                    tv_balance.setText(String.valueOf(memberInfo.member.totalBalance));
                }
                text_cashier_oils.setVisibility(View.GONE);
                text_cashier_er.setVisibility(View.GONE);
                tv_card_type.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onGetTypeCardListError(String error) {
        showToast(error);
        // Even when the card query fails, the gun dialog still opens.
        showGasolineSelectDialog(0);
    }

    @Override
    public void onPrecreate(OrderDetailInfo orderDetailInfo) {
        showToast("消费成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPrecreateError(String error) {
        showToast(error);
    }
}
