/*
 * Lets a member request an invoice against one of their cards. onCreate reads the member from the
 * "mem" intent extra and asks the presenter for the member's cards. getCardTypeList then picks the
 * first card and asks for two things for that card: its invoicable goods (delivered to
 * getRechargeGoodsList) and its remaining invoicable amount (delivered to getCanInvoiceAmount).
 * The amount is typed on an on-screen keypad. The fields selectCard, selectOil and invoiceType
 * carry the user's choices into the submit branch of onClick. On success, rechargeOrderInvoiceNew
 * prints a receipt, reloads the cards and clears the amount.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;
import com.dormetia.xiaojingling.newsi.presenter.InvoiceRechargePresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.InvoiceOrderMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.InvoiceOrderPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.member.dialog.InvoiceOilDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.dialog.OilCardTypeDialog;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.InvoicableBalanceInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceOilInfo;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.NoInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ：开票
 */
@CreatePresenter(InvoiceRechargePresenter.class)
public class InvoiceRechargeActivity extends BaseXjlActivity<InvoiceRechargePresenter> implements InvoiceRechargePresenter.InvoiceView {

    /**
     * These view fields are assigned by InvoiceRechargeActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.id_tv_edit)
    NoInputEditText idTvEdit;

    @BindView(R.id.ll_card_type)
    LinearLayout ll_card_type;

    @BindView(R.id.ll_oil)
    LinearLayout ll_oil;

    @BindView(R.id.ll_invoice_type)
    LinearLayout ll_invoice_type;

    /**
     * Raw card items from the most recent getCardTypeList call; cardList below is the copy shown
     * in the card dialog.
     */
    private List<UserTypeCardListInfo.ItemsBean> cardTypeList = new ArrayList<>();
    /**
     * One popup entry per card, rebuilt each time the card list arrives; the card dialog shows it
     * and reads the chosen cardId from it.
     */
    private List<CustomPopWindowInfo> cardList = new ArrayList<>();
    /**
     * Always the two invoice-type options built by initData.
     */
    private List<CustomPopWindowInfo> invoiceTypeList = new ArrayList<>();
    /**
     * Goods for the current card, replaced on each getRechargeGoodsList call; the first entry
     * becomes selectOil by default.
     */
    private List<InvoiceOilInfo.ShopTaxRateListBean> oilInvoiceList = new ArrayList<>();

    @BindView(R.id.tv_card_type)
    TextView tv_card_type;

    @BindView(R.id.tv_invoice_oil)
    TextView tv_invoice_oil;

    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;

    @BindView(R.id.tv_invoice_balance)
    TextView tv_invoice_balance;

    /**
     * Stays null until getCanInvoiceAmount delivers a value; while it is null, submit skips the
     * upper-limit check.
     */
    InvoicableBalanceInfo invoicableBalanceInfo;
    /**
     * Null when the current card has no goods, and submit refuses in that case.
     */
    InvoiceOilInfo.ShopTaxRateListBean selectOil;

    /**
     * memberId identifies the member in every presenter call; memberCardNo stands in for the card
     * id when the member has no cards.
     */
    MemberBeanInfo member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // title_common is used here and below, so the views must already be bound by the time
        // super.onCreate returns.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();

        // A text action on the title bar that opens the invoice records screen. The lambda reads
        // member and selectCard at click time, so it uses the latest choice, or null if no card
        // has been selected yet.
        TextView textView = new TextView(this);
        textView.setText("开票记录");
        textView.setTextColor(getResources().getColor(R.color.main));
        textView.setTextSize(17);
        textView.setOnClickListener(v -> {
            InvoiceRecordsActivity.jumpActivity(InvoiceRechargeActivity.this, member, selectCard);
        });

        title_common.addRightView(textView);
        member = ((MemberBeanInfo) getIntent().getSerializableExtra("mem"));

        // Starts the load chain: card list, then goods and invoicable amount for the default card.
        mPresenter.getUserTypeCardList(member);

        initData();
    }

    /**
     * Type values 0 and 1 are what the invoice-type dialog copies into invoiceType. The entry
     * matching invoiceType is checked, which is the first one at the field's default of 0.
     */
    private void initData() {
        // Clearing first keeps the list at exactly two entries when rechargeOrderInvoiceNew calls
        // this again after a submit.
        invoiceTypeList.clear();
        CustomPopWindowInfo ci = new CustomPopWindowInfo();
        ci.setTitle("电子普票");
        ci.setType(0);
        ci.setCheck(invoiceType == 0);
        invoiceTypeList.add(ci);
        CustomPopWindowInfo ci2 = new CustomPopWindowInfo();
        ci2.setTitle("电子专票");
        ci2.setType(1);
        ci2.setCheck(invoiceType == 1);
        invoiceTypeList.add(ci2);
    }

    /**
     * The extra key must match the one onCreate reads back with getSerializableExtra.
     */
    public static void jumpActivity(Context mContext, MemberBeanInfo member) {
        Intent intent = new Intent(mContext, InvoiceRechargeActivity.class);
        intent.putExtra("mem", member);
        mContext.startActivity(intent);
    }

    /**
     * One handler serves the delete key, the digit and dot keys, the confirm key and three
     * selector rows. The confirm key has no case of its own: it falls to default and is recognised
     * there by its "开票" label.
     */
    @OnClick({R.id.image_delete, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6,
            R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_0, R.id.tv_confirm, R.id.tv_dian,
            R.id.ll_card_type, R.id.ll_oil, R.id.ll_invoice_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                delete(view);
                break;
            case R.id.ll_card_type:
                // Picking a card stores its id and reloads both the goods and the invoicable
                // amount for that card. Their callbacks then overwrite selectOil, the balance
                // label and the amount field.
                OilCardTypeDialog ocd = new OilCardTypeDialog(new OilCardTypeDialog.OnOilCardTypeSelectListener() {
                    @Override
                    public void onOilCardTypeSelect(CustomPopWindowInfo info) {
                        tv_card_type.setText(info.getTitle());
                        selectCard = info.getCardId();

                        mPresenter.getRechargeGoodsList(String.valueOf(member.memberId), info.getCardId());
                        mPresenter.getCanInvoiceAmount(String.valueOf(member.memberId), info.getCardId());
                    }

                    @Override
                    public void onOilCardTypeSelectListener(int type) {

                    }
                }, cardList);
                ocd.show(getSupportFragmentManager());
                break;
            case R.id.ll_oil:
                // Choosing goods only changes selectOil and its label; nothing is reloaded.
                InvoiceOilDialog iod = new InvoiceOilDialog(oil -> {
                    tv_invoice_oil.setText(oil.getRechargeGoodsName());
                    selectOil = oil;
                }, oilInvoiceList);
                iod.show(getSupportFragmentManager());
                break;
            case R.id.ll_invoice_type:
                // The chosen option's type, 0 or 1 as set in initData, is copied into invoiceType
                // and sent with the next submit.
                OilCardTypeDialog octd = new OilCardTypeDialog(new OilCardTypeDialog.OnOilCardTypeSelectListener() {
                    @Override
                    public void onOilCardTypeSelect(CustomPopWindowInfo info) {
                        invoiceType = info.getType();
                        tv_invoice_type.setText(info.getTitle());
                    }

                    @Override
                    public void onOilCardTypeSelectListener(int type) {

                    }
                }, invoiceTypeList, "发票类型");
                octd.show(getSupportFragmentManager());
                break;
            default:
                // Checks run in this order: amount empty, amount above the remaining balance, no
                // card, no goods. For example, with a surplus of 100 the amount "100.01" is
                // rejected and "100" passes.
                if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals("开票")) {
                    //判断是否超出最大可开票金额
                    String amountStr = idTvEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(amountStr)) {
                        showToast("开票金额不能为空!");
                        return;
                    }

                    if (invoicableBalanceInfo != null) {
                        // The amount text comes either from diskeyboard or from the surplus
                        // prefill in getCanInvoiceAmount.
                        if (Double.parseDouble(amountStr) > invoicableBalanceInfo.getSurplusAmount()) {
                            showToast("开票金额超出最大可开票金额!");
                            return;
                        }
                    }

                    if (selectCard == null) {
                        showToast("请选择开票类型卡!");
                        return;
                    }
                    if (selectOil == null) {
                        showToast("请选择开票油品!");
                        return;
                    }

                    // The amount is sent as the text shown, not as the parsed double.
                    mPresenter.rechargeOrderInvoiceNew(String.valueOf(member.memberId),
                            selectCard, selectOil.getRechargeGoodsNo(), amountStr, invoiceType);
                    break;
                }

                // Every other key reaches here, and diskeyboard treats the view's label as the
                // character to add.
                diskeyboard(view);
                break;
        }
    }

    /**
     * Appends the pressed key's label to the amount. inputString is the text before the key, so
     * the checks below look at the previous value, except the limit, which includes the key.
     */
    public void diskeyboard(View view) {
        try {
            TextView inputView = (TextView) view;
            String inputString = idTvEdit.getText().toString().trim();
            // 不能超过最大金额 999999.99
            if (!inputString.equals("")) {
                // The candidate value includes the pressed key. For example, "999999" plus "1" is
                // 9999991 and is dropped, while "999999.9" plus "9" is exactly 999999.99 and is
                // kept. "12." plus "." fails to parse and ends in the catch below, so the key is
                // ignored.
                double ss = Double.parseDouble(inputString + inputView.getText());
                if (ss > 999999.99) {
                    return;
                }
            }

            // 防止第一次按下去直接是按的小数点，直接让其有0开头
            if (isNull(inputString) && inputView.getText().toString().equals(".")) {
                idTvEdit.append("0");
            }

            // A previous value of "0.00" is cleared before the key is appended.
            if (inputString.equals("0.00")) {
                idTvEdit.setText("");
            } else if (inputString.contains(".")) {
                if (inputView.getText().toString().equals(".")) {
                    return;
                }
                String a[] = inputString.split("\\.");
                if (a.length == 2) {
                    if (a[1].length() >= 2) {
                        return;
                    }
                }
            }

            idTvEdit.append(inputView.getText());

            if (inputString.equals("0.00")) {
                idTvEdit.setText("0.0");
            }

            if (!inputString.equals("") && inputString.contains(".")) {
                String a[] = inputString.split("\\.");
                if (a.length == 2) {
                    if (a[1].length() == 2) {
                        if (a[1].substring(1, 2).equals("0")) {
                            idTvEdit.setText(inputString);
                        }
                    }
                }
            }

            // 去掉两位整数开头多余的0
            if (inputString.length() == 2 && !inputString.contains(".")) {
                if (inputString.substring(0, 1).equals("0")) {
                    idTvEdit.setText(inputString.substring(1, inputString.length()) + inputView.getText());
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the last character of the untrimmed text; an empty field is left as it is.
     */
    public void delete(View view) {
        String inputString = idTvEdit.getText().toString();
        if (inputString.length() != 0) {
            idTvEdit.setText(inputString.substring(0, inputString.length() - 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds both card lists from scratch. An entry is checked when its title equals the card
     * label on screen, which is still the label from the previous load because it is read before
     * being overwritten below. The title uses the oil type name and falls back to cardName when
     * that is empty. The type parses oilsType and uses 0 when it is empty.
     */
    @Override
    public void getCardTypeList(List<UserTypeCardListInfo.ItemsBean> list) {
        cardTypeList.clear();
        cardList.clear();
        if (list != null && list.size() > 0) {

            cardTypeList.addAll(list);

            if (cardTypeList != null) {
                String selectedCard = tv_card_type.getText().toString().trim();
                for (int i = 0; i < cardTypeList.size(); i++) {
                    CustomPopWindowInfo cpdi = new CustomPopWindowInfo();
                    cpdi.setTitle(TextUtils.isEmpty(cardTypeList.get(i).getOilTypeName()) ? cardTypeList.get(i).cardName : cardTypeList.get(i).getOilTypeName());
                    cpdi.setType(TextUtils.isEmpty(cardTypeList.get(i).oilsType) ? 0 : Integer.parseInt(cardTypeList.get(i).oilsType));
                    cpdi.setCardNo(cardTypeList.get(i).cardNo);
                    cpdi.setCardId(cardTypeList.get(i).cardId);

                    if (selectedCard.equals(cpdi.getTitle())) {
                        cpdi.setCheck(true);
                    }

                    cardList.add(cpdi);
                }
            }

            //默认选中第一张卡
            selectCard = cardTypeList.get(0).cardId;
            tv_card_type.setText(cardTypeList.get(0).cardName);
            mPresenter.getRechargeGoodsList(String.valueOf(member.memberId), cardTypeList.get(0).cardId);
            mPresenter.getCanInvoiceAmount(String.valueOf(member.memberId), cardTypeList.get(0).cardId);
        } else {
            // With no cards, the member's card number is passed in the card-id position for both
            // loads and for the invoice.
            selectCard = member.memberCardNo;
            mPresenter.getRechargeGoodsList(String.valueOf(member.memberId), member.memberCardNo);
            mPresenter.getCanInvoiceAmount(String.valueOf(member.memberId), member.memberCardNo);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_invoice;
    }

    /**
     * An empty or null list shows "-" and clears selectOil, which blocks submit until goods
     * arrive.
     */
    @Override
    public void getRechargeGoodsList(List<InvoiceOilInfo.ShopTaxRateListBean> list) {
        oilInvoiceList.clear();
        if (list != null && list.size() > 0) {
            oilInvoiceList.addAll(list);

            tv_invoice_oil.setText(oilInvoiceList.get(0).getRechargeGoodsName());
            selectOil = oilInvoiceList.get(0);
        } else {
            tv_invoice_oil.setText("-");
            selectOil = null;
        }
    }

    @Override
    public void rechargeOrderInvoiceNew(String url, String money) {
        showToast("开票成功!");

        //打印
        CollectData collectData = new CollectData();
        collectData.setMoney(money);
        collectData.setUrl(url);

        XjlPrinterManager.startPrint(new InvoiceOrderMaker(collectData),
                new InvoiceOrderPosMaker(collectData)
        );


        //更新
        mPresenter.getUserTypeCardList(member);

        initData();

        //清除金额
        idTvEdit.setText("");
    }

    @Override
    public void getCanInvoiceAmount(InvoicableBalanceInfo info) {
        this.invoicableBalanceInfo = info;
        if (invoicableBalanceInfo != null) {
            //最大可开金额
            tv_invoice_balance.setText("最多可开" + SomeUtils.keepTwoSecimalStr(invoicableBalanceInfo.getSurplusAmount()));
            idTvEdit.setText(invoicableBalanceInfo.getSurplusAmount() + "");
        } else {
            tv_invoice_balance.setText("");
        }
    }

    /**
     * selectCard holds the card id used for loads, submits and the records screen; it is null
     * until cards load. invoiceType starts at 0.
     */
    String selectCard;
    //开票类型 0 电子普票 1 电子专票
    int invoiceType;
}
