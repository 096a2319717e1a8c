/*
 * Shows a bottom-anchored cashier summary dialog with the order amount, the discount rows, a list
 * of locked-balance wallet items and the payable amount, and returns the cashier's choice through
 * OnPayContinueClickListener. A constructor stores the inputs, then onActivityCreated builds both
 * lists, pre-selects a wallet item and runs the same selection logic a tap would. That logic
 * either refreshes the general discount through getCashierDiscountInfo or asks for the item's
 * discount through doRechargeDiscount. Both requests answer asynchronously and rewrite listBean,
 * money and discountAmt. The selected item is tracked only by each item's check flag, and
 * setErasureText derives the displayed amount from money using the rounding mode stored per user.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountCoupon;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.GoodsDirectReductions;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.NewDiscountShowBean;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.MoneyHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.ToastUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.NewDiscountShowAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.NewLockDiscountShowAdapter;
import com.dormetia.xiaojingling.newsi.view.entity.DoRechargeDiscount;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.dormetia.xiaojingling.newsi.utils.SomeUtils.keepTwoSecimalDou;
import static com.dormetia.xiaojingling.newsi.utils.SomeUtils.keepTwoSecimalStr;

/**
 * Only the argument constructors set the fields that onActivityCreated and the click paths read,
 * so the dialog has to be created through one of them.
 */
public class NewLockPayDiscountShowDialog extends BaseDialogFragment {

    /**
     * Checked in the click paths, where it and 666 select the general-discount branch.
     */
    public static final int currencyActivityId = 789;
    /**
     * Created in onActivityCreated before any request can start; it parses the
     * discountActivityInfo JSON in the doRechargeDiscount response.
     */
    Gson gson;
    @BindView(R.id.cashier_discount_amt)
    TextView discountAmt;
    @BindView(R.id.cashier_discount_list)
    RecyclerView discountList;

    @BindView(R.id.lock_activity_list)
    RecyclerView lock_activity_list;
    /**
     * Last successful response for a wallet item. It is set to null whenever the general-discount
     * branch runs and is passed to the listener on confirm, so it describes the item whose request
     * succeeded last.
     */
    DoRechargeDiscount doRechargeDiscount;

    /**
     * Payable amount as a plain number string without the currency sign. setErasureText and the
     * confirm path both parse it with Double.parseDouble, so it must stay numeric.
     */
    String money;
    @BindView(R.id.tv_erasure)
    TextView tv_erasure;
    @BindView(R.id.ll_erasure)
    LinearLayout ll_erasure;
    UserEntity userEntity;
    private NewDiscountShowAdapter adapter;
    private NewLockDiscountShowAdapter lockAdapter;
    private NewLockDiscountShowAdapter.setOnActivityCheckedListener checkedListener;

    @BindView(R.id.tv_order_money)
    TextView tv_order_money;

    private OnPayContinueClickListener listener;

    /**
     * Order amount from the constructor's money argument; every payable figure is computed as this
     * minus some discount.
     */
    private String totalAmount;
    /**
     * Discount rows shown in discountList. Each path clears and refills this same instance and
     * hands it to the adapter again, so the rows always reflect the last branch that ran.
     */
    List<NewDiscountShowBean> listBean = new ArrayList<>();
    @BindView(R.id.tv_discount_cashier_title)
    TextView tv_discount_cashier_title;

    //锁定金额列表
    List<LockActivityPayEntity.ItemsBean> items;
    OilDetailsInfo goodsDetailInfo;
    /**
     * Sent as unDiscountAmount to the cashier discount request.
     */
    private String nodiscountAmt;
    /**
     * Sent as a string memberId to the cashier discount request.
     */
    private long memberId;
    /**
     * Sent as goodsDetail only when it is non-empty.
     */
    private String goodsDiscountDetails;
    /**
     * When non-empty this switches on manual-discount mode: the discount list becomes one manual
     * row, the payable amount is fixed to this value, the general branch skips its request and
     * confirm checks the item's balance.
     */
    private String afterDiscountMoney;
    /**
     * Together with secondaryCardPay, the values "6", "7" and "8" suppress the low-balance toast
     * in doRechargeDiscount.
     */
    private String oilsType;
    /**
     * Compared with R.string.text_collect_type1; only on a match is the rounding row shown and the
     * popup preselected.
     */
    String payTypeData;
    /**
     * Non-null while the rounding popup is showing; its dismiss listener clears it, so
     * initPopWindow shows at most one popup at a time.
     */
    private PopupWindow popWindow;

    /**
     * Framework recreation uses this constructor, which leaves info, items and the other fields
     * null; onActivityCreated then closes the dialog.
     */
    public NewLockPayDiscountShowDialog() {

    }

    /**
     * Sets only the amount, discount info, listener and pay type; items and goodsDetailInfo stay
     * null.
     */
    public NewLockPayDiscountShowDialog(String money,  CashierDiscountInfo info, OnPayContinueClickListener listener,  String payTypeData) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = money;
        this.payTypeData = payTypeData;
    }

    /**
     * Adds the wallet items, goods details and request inputs needed by both discount requests.
     */
    public NewLockPayDiscountShowDialog(String money,  CashierDiscountInfo info, OnPayContinueClickListener listener, List<LockActivityPayEntity.ItemsBean> items, String payTypeData , OilDetailsInfo goodsDetailInfo,String nodiscountAmt,long memberId, String goodsDiscountDetails) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = money;
        this.items = items;
        this.payTypeData = payTypeData;
        this.goodsDetailInfo = goodsDetailInfo;
        this.nodiscountAmt = nodiscountAmt;
        this.memberId = memberId;
        this.goodsDiscountDetails = goodsDiscountDetails;
    }

    /**
     * Same as the previous constructor plus afterDiscountMoney, which enables manual-discount
     * mode.
     */
    public NewLockPayDiscountShowDialog(String money, CashierDiscountInfo info, OnPayContinueClickListener listener, List<LockActivityPayEntity.ItemsBean> items, String payTypeData, OilDetailsInfo goodsDetailInfo, String nodiscountAmt, long memberId, String goodsDiscountDetails,String afterDiscountMoney) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = money;
        this.items = items;
        this.payTypeData = payTypeData;
        this.goodsDetailInfo = goodsDetailInfo;
        this.nodiscountAmt = nodiscountAmt;
        this.memberId = memberId;
        this.goodsDiscountDetails = goodsDiscountDetails;
        this.afterDiscountMoney = afterDiscountMoney;
    }

    /**
     * Full form; oilsType and secondaryCardPay only affect whether the low-balance toast appears.
     */
    public NewLockPayDiscountShowDialog(String money, CashierDiscountInfo info, OnPayContinueClickListener listener, List<LockActivityPayEntity.ItemsBean> items, String payTypeData, OilDetailsInfo goodsDetailInfo, String nodiscountAmt, long memberId, String goodsDiscountDetails, String afterDiscountMoney, String oilsType, boolean secondaryCardPay) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = money;
        this.items = items;
        this.payTypeData = payTypeData;
        this.goodsDetailInfo = goodsDetailInfo;
        this.nodiscountAmt = nodiscountAmt;
        this.memberId = memberId;
        this.goodsDiscountDetails = goodsDiscountDetails;
        this.afterDiscountMoney = afterDiscountMoney;
        this.oilsType = oilsType;
        this.secondaryCardPay = secondaryCardPay;
    }

    private boolean secondaryCardPay = false;

    /**
     * Stretches the dialog window to full width at the bottom of the screen. The attributes are
     * set before super.onStart so the first layout already uses them.
     */
    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    /**
     * Initial discount data. getCashierDiscountInfo reads its own response object and does not
     * replace this field, so the totalFavorPrice passed on confirm is always this one's.
     */
    private CashierDiscountInfo info;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the constructor arguments are gone, and everything below dereferences
        // info and items, so the dialog closes at once.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        gson = new Gson();
        // The order amount is rounded to two decimals before display, so a total of "99.999" would
        // be formatted from keepTwoSecimalDou's result rather than the raw string.
        tv_order_money.setText("￥" + keepTwoSecimalStr(keepTwoSecimalDou(totalAmount)));
        userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        //最终支付金额
        String text = "￥" + keepTwoSecimalStr(keepTwoSecimalDou(totalAmount) - keepTwoSecimalDou(info.getTotalFavorPrice()));
        SpannableString spannableString = new SpannableString(text);
        // The 20dip span runs from after the "￥" to two characters before the end. For "￥12.50"
        // that is indices 1 to 4, so "12." is enlarged and the cents "50" keep the default size.
        spannableString.setSpan((new AbsoluteSizeSpan(20, true)), 1, (text.length() - 2), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        discountAmt.setText(spannableString);
        // money is the payable amount without the "￥", read back from the view. It is assigned
        // here and again wherever the payable amount is recomputed, so every rounding choice starts
        // from the amount last shown, and confirm passes it as the pre-rounding amount.
        money = discountAmt.getText().toString().trim().substring(discountAmt.getText().toString().trim().indexOf("￥") + 1);

        discountList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewDiscountShowAdapter();
        discountList.setAdapter(adapter);

        //锁定金额列表
        lock_activity_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Same logic as lockAdapterItemClick, except that it has no manual-discount case: the
        // general branch always issues a new cashier discount request.
        checkedListener = new NewLockDiscountShowAdapter.setOnActivityCheckedListener() {
            @Override
            public void setOnActivityChecked(int position) {
                //选择普通优惠
                if (items.get(position).getActivityId() == 666 || items.get(position).getActivityId()==currencyActivityId) {
                    doRechargeDiscount = null;
                    if(listBean!=null && listBean.size()>0){
                        tv_discount_cashier_title.setVisibility(View.VISIBLE);
                    }
                    // The request is asynchronous; the text below is computed at once from the
                    // field info, and the response later overwrites money and discountAmt again.
                    getCashierDiscountInfo(totalAmount, nodiscountAmt, memberId + "","2", payTypeData);
                    String text = "￥" + keepTwoSecimalStr(keepTwoSecimalDou(totalAmount) - keepTwoSecimalDou(info.getTotalFavorPrice()));
                    NewLockPayDiscountShowDialog.this.money = text.substring(1);

                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan((new AbsoluteSizeSpan(20, true)), 1, (text.length() - 2), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    discountAmt.setText(spannableString);
                    // Flags are cleared before the tapped item is marked, so exactly one item
                    // shows as checked in this branch.
                    cleanCheck();
                    items.get(position).setCheck(true);
                    lockAdapter.notifyDataSetChanged();
                }else{
                    cleanCheck();
                    tv_discount_cashier_title.setVisibility(View.GONE);
                    // In this branch the item is marked checked only once doRechargeDiscount
                    // succeeds; on failure the last item is checked instead.
                    doRechargeDiscount(items.get(position).getId() + "",position);

                }


            }
        };
        lockAdapter = new NewLockDiscountShowAdapter(items,checkedListener);
        lockAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                lockAdapterItemClick(position);

            }
        });
        lock_activity_list.setAdapter(lockAdapter);


        // Builds the initial rows. The activity row is added only when a name exists; type "7"
        // takes discountFavorPrice, type "8" takes subtractFavorPrice, and any other type leaves
        // discountVal unset.
        if (!TextUtils.isEmpty(info.getActivityName())) {
            NewDiscountShowBean bean = new NewDiscountShowBean();
            bean.discountName = info.getActivityName();
            if ("7".equals(info.getActivityType())) {
                //折扣面额
                bean.discountVal = info.getDiscountFavorPrice();

            } else if ("8".equals(info.getActivityType())) {
                //满减使用
                bean.discountVal = info.getSubtractFavorPrice();

            }
            listBean.add(bean);

        }
        if (ListTool.isNotEmpty(info.getConpons())) {
            for (CashierDiscountCoupon coupon : info.getConpons()) {
                listBean.add(new NewDiscountShowBean(coupon.getCouponName(), coupon.getFavorPrice(),0));
            }
        }
        if (ListTool.isNotEmpty(info.getGoodsDirectReductions())) {
            for (GoodsDirectReductions goodsDirectReductions : info.getGoodsDirectReductions()) {
                listBean.add(new NewDiscountShowBean(goodsDirectReductions.activityName, goodsDirectReductions.totalDiscountAmt,0));
            }
        }
        adapter.setNewInstance(listBean);

        lockAdapter.setNewInstance(items);
        // Pre-selection: the map keeps, for each localType, the first index whose balance
        // (recharge minus consume, two decimals) is positive. For localTypes [1, 2, 0] with
        // balances [5, 0, 3] the map is {1:0, 0:2}.
        if (items.size() > 0) {
            Map<Integer, Integer> map = new HashMap<>();
            if(items!=null){
                for(int i = 0;i<items.size();i++){
                    LockActivityPayEntity.ItemsBean itemsBean = items.get(i);
                    itemsBean.setCheck(false);

                    double reductionAmt = BigDecimalUtils.subtractDouble(itemsBean.getRechargeAmt(),
                            itemsBean.getConsumeAmt(),2);
                    if(itemsBean!=null && reductionAmt>0){
                        Integer localType = itemsBean.getLocalType();
                        if(!map.containsKey(localType)){
                            map.put(localType,i);
                        }
                    }
                }
            }
            // Types are tried in the order 0, 2, 1 and the first present wins. In the example
            // above type 0 is found first, so index 2 is selected.
            int[] localTypeSort = new int[]{0,2,1};

            int  selectIndex = -1;
            for (int type : localTypeSort) {
                if(map.containsKey(type)){
                    selectIndex = map.get(type);
                    break;
                }
            }
            //如果都没有余额，滚动到最后一项
            if (selectIndex == -1) {
                lock_activity_list.scrollToPosition(items.size() - 1);

            }else{
                lock_activity_list.scrollToPosition(selectIndex);
                items.get(selectIndex).setCheck(true);
            }
            // With no funded item the list scrolls to the last entry, and that entry is the one
            // passed to the click handler.
            int selectPosition = selectIndex == -1? items.size() - 1 : selectIndex;
            lockAdapter.notifyDataSetChanged();
            // Runs the full selection logic for the chosen item, so opening the dialog can start a
            // network request right away.
            lockAdapterItemClick(selectPosition);
        }

        // The rounding row appears only for the matching pay type; otherwise it is hidden and the
        // payable amount is never rounded.
        if (!TextUtils.isEmpty(payTypeData)&&payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
            // The rounding mode is stored per user name, so each cashier keeps their own choice.
            String type = SPUtils.get(mContext, "user_erasure_type" + userEntity.getUserName());

            if (type != null && !TextUtils.isEmpty(type)&&payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))){

                  /*
                  0 不抹零
                  1 抹零到元
                  2 抹零到角
                  3 抹零到分
                 */
                switch (type) {
                    // For "0" or any other stored value the label keeps its layout text, while
                    // setErasureText still shows the unrounded amount.
                    case "1":
                        tv_erasure.setText("抹零-元");
                        break;
                    case "2":
                        tv_erasure.setText("抹零-角");
                        break;
                    case "3":
                        tv_erasure.setText("抹零-分");
                        break;
                }
                // This replaces the spanned text with plain text built from money. In the default
                // case Double's toString is used, so money "12.50" is shown as "￥12.5". The
                // responses in doRechargeDiscount and getCashierDiscountInfo later rewrite
                // discountAmt from money without calling this method.
                setErasureText(type);
            }else{
                tv_erasure.setText("不抹零");
                setErasureText("0");
            }
        }else{
            ll_erasure.setVisibility(View.GONE);
        }

        // Manual-discount mode runs last, so it overrides both the list and the rounding set up
        // above. With total "100" and afterDiscountMoney "90", manualAmt becomes "10.00" and money
        // becomes "90" exactly as given.
        if(!TextUtils.isEmpty(afterDiscountMoney)){
            listBean.clear();
            manualAmt = keepTwoSecimalStr(keepTwoSecimalDou(totalAmount) - keepTwoSecimalDou(afterDiscountMoney));
            NewDiscountShowBean item = new NewDiscountShowBean();
            item.discountName ="手动优惠";
            item.discountVal = manualAmt;
            listBean.add(item);

            adapter.setNewInstance(listBean);

            String afterDiscountText = "￥" + afterDiscountMoney;
            money = afterDiscountMoney;

            SpannableString afterDiscountSpan = new SpannableString(afterDiscountText);
            afterDiscountSpan.setSpan((new AbsoluteSizeSpan(20, true)), 1, (afterDiscountText.length() - 2), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            discountAmt.setText(afterDiscountSpan);
            // The adapter is told about manual mode and then rebound to items so its rows redraw
            // under that mode.
            lockAdapter.isManualDiscount(true);
            lockAdapter.setNewInstance(items);

        }

    }

    /**
     * Shared by the adapter's item click and the initial pre-selection. Activity id 666 or
     * currencyActivityId takes the general-discount path; any other item asks the server for that
     * item's discount.
     */
    private void lockAdapterItemClick(int position) {
        if (items.get(position).getActivityId() == 666 || items.get(position).getActivityId()==currencyActivityId) {
            doRechargeDiscount = null;
            if(listBean!=null && listBean.size()>0){
                tv_discount_cashier_title.setVisibility(View.VISIBLE);
            }
            String text ="";
            // In manual mode the fixed afterDiscountMoney is shown and no request is made;
            // otherwise the amount is computed from info while a refresh is requested.
            if(!TextUtils.isEmpty(afterDiscountMoney)){
                 text = "￥" + afterDiscountMoney;
            }else {
                getCashierDiscountInfo(totalAmount, nodiscountAmt, memberId + "", "2", payTypeData);
                 text = "￥" + keepTwoSecimalStr(keepTwoSecimalDou(totalAmount) - keepTwoSecimalDou(info.getTotalFavorPrice()));
            }
            money = text.substring(1);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan((new AbsoluteSizeSpan(20, true)), 1, (text.length() - 2), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            discountAmt.setText(spannableString);
            cleanCheck();
            items.get(position).setCheck(true);
            lockAdapter.notifyDataSetChanged();
        }else{
            cleanCheck();
            tv_discount_cashier_title.setVisibility(View.GONE);
            doRechargeDiscount(items.get(position).getId() + "",position);

        }
    }

    /**
     * Clears every item's flag; callers mark the new selection afterwards and then notify the
     * adapter.
     */
    public void cleanCheck() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_new_discount_show_dialog;
    }

    /**
     * Close dismisses without calling the listener; the rounding row opens the mode popup; confirm
     * reports the selection.
     */
    @OnClick({R.id.cashier_discount_close, R.id.cashier_discount_ok,   R.id.ll_erasure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cashier_discount_close:
                dismiss();
                break;
            case R.id.ll_erasure:
                initPopWindow(ll_erasure);
                break;
            case R.id.cashier_discount_ok:
                if (listener != null) {
                    // This is the displayed amount, after any rounding, and is passed as
                    // needPayingAmount; money, the amount before rounding, is passed separately as
                    // cash_money.
                    String text = discountAmt.getText().toString().trim();
                    text = text.substring(text.indexOf("￥") + 1);
                    int activityId =0;
                     LockActivityPayEntity.ItemsBean selectedItem = null;
                    // If several flags were set the last checked item wins; with none checked,
                    // activityId stays 0 and selectedItem stays null.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isCheck() == true) {
                            activityId = items.get(i).getActivityId();
                            selectedItem = items.get(i);
                        }
                    }

                    //判断余额是否不足
                    if(!TextUtils.isEmpty(afterDiscountMoney) && selectedItem!=null){
                        if(BigDecimalUtils.subtractDouble(selectedItem.getRechargeAmt(), selectedItem.getConsumeAmt(),2) < Double.parseDouble(afterDiscountMoney)){
                            ToastUtil.showToast(selectedItem.getActivityName()+"不足!");
                            return;
                        }
                    }

                    // The dialog is dismissed before the callback, so the listener can open new UI
                    // without this dialog on top.
                    dismiss();
                    listener.OnPayContinueClickListener(true, keepTwoSecimalDou(info.getTotalFavorPrice()), keepTwoSecimalDou(text), Double.parseDouble(money),activityId,doRechargeDiscount, selectedItem,manualAmt);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a popup with four rounding options, preselects the stored one and attaches handlers
     * that apply and save a new choice.
     */
    private void initPopWindow(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popip, null, false);

        LinearLayout ll_yuan = view.findViewById(R.id.ll_yuan);
        LinearLayout ll_jiao = view.findViewById(R.id.ll_jiao);
        LinearLayout ll_fen = view.findViewById(R.id.ll_fen);
        LinearLayout ll_no = view.findViewById(R.id.ll_no);

        RadioButton rb_yuan = view.findViewById(R.id.rb_yuan);
        RadioButton rb_jiao = view.findViewById(R.id.rb_jiao);
        RadioButton rb_fen = view.findViewById(R.id.rb_fen);
        RadioButton rb_no = view.findViewById(R.id.rb_no);


        String type = SPUtils.get(mContext, "user_erasure_type" + userEntity.getUserName());

        // The radio preselection happens only for the matching pay type. With no stored mode, the
        // display is also reset to the unrounded amount.
        if (!TextUtils.isEmpty(payTypeData)&&payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {

            if (type != null && !TextUtils.isEmpty(type) ){

                  /*
                  0 不抹零
                  1 抹零到元
                  2 抹零到角
                  3 抹零到分
                 */
                switch (type) {
                    case "0":
                        rb_no.setChecked(true);
                        break;
                    case "1":
                        rb_yuan.setChecked(true);
                        break;
                    case "2":
                        rb_jiao.setChecked(true);
                        break;
                    case "3":
                        rb_fen.setChecked(true);
                        break;
                    default:
                        rb_no.setChecked(true);
                        break;
                }
            }else{
                rb_no.setChecked(true);
                setErasureText("0");
            }
        }
        // Tapping the already checked option only unchecks it; the label, displayed amount and
        // stored mode stay as they were. Any other tap checks that option alone, reformats the
        // amount and saves its code. Both cases close the popup.
        ll_yuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb_yuan.isChecked()) {
                    rb_yuan.setChecked(false);
                } else {
                    rb_jiao.setChecked(false);
                    rb_fen.setChecked(false);
                    rb_no.setChecked(false);
                    rb_yuan.setChecked(true);
                    tv_erasure.setText("抹零-元");
                    setErasureText("1");
                    SPUtils.put(mContext, "user_erasure_type" + userEntity.getUserName(), "1");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        // Same pattern as the yuan option, with mode "2".
        ll_jiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb_jiao.isChecked()) {
                    rb_jiao.setChecked(false);
                } else {
                    rb_yuan.setChecked(false);
                    rb_fen.setChecked(false);
                    rb_no.setChecked(false);
                    rb_jiao.setChecked(true);
                    tv_erasure.setText("抹零-角");
                    setErasureText("2");
                    SPUtils.put(mContext, "user_erasure_type" + userEntity.getUserName(), "2");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        // Same pattern, with mode "3".
        ll_fen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb_fen.isChecked()) {
                    rb_fen.setChecked(false);
                } else {
                    rb_yuan.setChecked(false);
                    rb_jiao.setChecked(false);
                    rb_no.setChecked(false);

                    rb_fen.setChecked(true);
                    tv_erasure.setText("抹零-分");
                    setErasureText("3");
                    SPUtils.put(mContext, "user_erasure_type" + userEntity.getUserName(), "3");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        // Same pattern, with mode "0", which shows the amount without rounding.
        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb_no.isChecked()) {
                    rb_no.setChecked(false);
                } else {
                    rb_yuan.setChecked(false);
                    rb_jiao.setChecked(false);
                    rb_fen.setChecked(false);
                    rb_no.setChecked(true);
                    tv_erasure.setText("不抹零");
                    setErasureText("0");
                    SPUtils.put(mContext, "user_erasure_type" + userEntity.getUserName(), "0");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });


        // When a popup is already showing, the view and handlers built above are not used.
        if (popWindow == null) {
            popWindow = new PopupWindow(view, -2, -2, true);
            //设置点击popupwindow外屏幕其它地方消失
            popWindow.setFocusable(false);
            popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popWindow.setTouchable(true);
            popWindow.setOutsideTouchable(true);
            // Clearing the field on dismiss lets the next tap on the rounding row build a fresh
            // popup.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popWindow = null;
                }
            });

            // A transparent background drawable is set so the outside-touch setting above can
            // dismiss the popup.
            popWindow.setBackgroundDrawable(new ColorDrawable(0));
            // location_pin[0]which indicates x axis location of the view, location_pin[1]
            // indicates location of y axis and it marks on the top left corner of the view
            int[] location_pin = new int[2];
            // The anchor location and screen size are only logged; the measured content height is
            // the only measurement used for placement.
            v.getLocationOnScreen(location_pin);
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // screen height in pixels
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            popWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWindowHeight = popWindow.getContentView().getMeasuredHeight();
            int popupWindowWidth = popWindow.getContentView().getMeasuredWidth();
            Log.e("TAG", "--" + location_pin[1] + "---" + (height - location_pin[1]) + "---" + popupWindowHeight);
            // The position is fixed pixel offsets from the top of the window and does not depend
            // on the anchor's screen location.
            popWindow.showAtLocation(v, Gravity.TOP, 250, popupWindowHeight - 120);
            popWindow.update();

        }
    }

    /**
     * Reformats discountAmt from money for the given mode: "1", "2" and "3" go through the
     * MoneyHelper yuan, ten-cent and cent helpers, and "0" or any unknown code shows the parsed
     * value unchanged. A non-numeric money throws NumberFormatException.
     */
    public void setErasureText(String type) {
        /*
        0 不抹零
        1 抹零到元
        2 抹零到角
        3 抹零到分
       */
        switch (type) {
            default:
                double money1 = Double.parseDouble(money);
                discountAmt.setText("￥" + money1);
                break;
            case "1":
                double money2 = Double.parseDouble(money);
                discountAmt.setText("￥" + MoneyHelper.mlYuan(money2));
                break;
            case "2":
                double money3 = Double.parseDouble(money);
                discountAmt.setText("￥" + MoneyHelper.mlTenCent(money3));
                break;
            case "3":
                double money4 = Double.parseDouble(money);
                discountAmt.setText("￥" + MoneyHelper.mlCent(money4));
                break;
        }
    }




    /**
     * 活动接口
     */
    public void doRechargeDiscount(String rechargeId, int position) {
        // Asks the server for the discount a wallet item gives on this order. On success it
        // updates doRechargeDiscount, the discount rows, the item's consumption amount and the
        // payable amount; on any failure the check moves to the last item.
        showLoading();
        // This local operator record shadows the field info inside this method; it supplies appId,
        // merchantCode and the signing key.
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, Object> param = new HashMap<>(8);
        // A fresh random value is put in each request.
        param.put("random", String.valueOf(new Random().nextInt()));
        param.put("appId", info.appId);
        param.put("merchantCode", info.merchantCode);
        param.put("rechargeId", rechargeId);
        param.put("totalAmount", totalAmount);
        // The goods fields are read from goodsDetailInfo without a null check, so this method
        // needs the constructors that supply it.
        param.put("goodsName",goodsDetailInfo.goodsName);
        param.put("goodsId",goodsDetailInfo.goodsId);
        param.put("goodsWeight",goodsDetailInfo.goodsWeight);
        param.put("price",goodsDetailInfo.price);
        param.put("consumeScene","0");

        //签名
        String s = SignUtils.getParametersToString1(param, info.key);
        param.put("sign", s);

        // The request runs on an IO thread and the observer runs on the main thread, so the view
        // updates below are on the UI thread.
        ApiFactory.getInstance().getPayApi().doRechargeDiscount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DoRechargeDiscount>() {
                    @Override
                    public void onNext(DoRechargeDiscount doRechargeDiscount) {
                        closeLoading();
                        if (doRechargeDiscount.succeed()) {
                            try {
                                NewLockPayDiscountShowDialog.this.doRechargeDiscount = doRechargeDiscount;
                                listBean.clear();
                                try{
                                    // When goodsWeight is zero, negative or cannot be parsed (a
                                    // null or non-numeric string throws and lands in the catch),
                                    // the order number and activity id are copied from the
                                    // selected item into the response.
                                    double goodsWeight = Double.parseDouble(goodsDetailInfo.goodsWeight);
                                    if(goodsWeight <= 0){
                                        NewLockPayDiscountShowDialog.this.doRechargeDiscount.setRechargeOrderNo(items.get(position).getOrderNo());
                                        NewLockPayDiscountShowDialog.this.doRechargeDiscount.setActivityId(items.get(position).getActivityId());
                                    }
                                }catch (Exception e){
                                    Log.e("TAG",e.getMessage());
                                    NewLockPayDiscountShowDialog.this.doRechargeDiscount.setRechargeOrderNo(items.get(position).getOrderNo());
                                    NewLockPayDiscountShowDialog.this.doRechargeDiscount.setActivityId(items.get(position).getActivityId());
                                }

                                // The list ends up with at most one row, parsed from the
                                // discountActivityInfo JSON string.
                                if (null != doRechargeDiscount && null != doRechargeDiscount.getDiscountActivityInfo()) {
                                    DoRechargeDiscount.activityInfo activityInfo = gson.fromJson(doRechargeDiscount.getDiscountActivityInfo(), DoRechargeDiscount.activityInfo.class);
                                    if (null != activityInfo)
                                        listBean.add(new NewDiscountShowBean(activityInfo.getActivityName(), String.valueOf(activityInfo.getDiscountAmount())));
                                }
                                adapter.setNewInstance(listBean);
                                adapter.notifyDataSetChanged();

                                //通过接口返回的扣减金额
                                double discountAmount =doRechargeDiscount.getDiscountAmount();
                                if(listBean!=null && listBean.size()>0){
                                    items.get(position).setConsumptionAmount(
                                            BigDecimalUtils.subtractDouble(discountAmount, Double.parseDouble(
                                                    listBean.get(0).discountVal),2));
                                }else{
                                    items.get(position).setConsumptionAmount(discountAmount);
                                }

                                // subtractDouble returns a double, so the text has no fixed
                                // decimals. For a total of 100 and a discount of 30 it reads
                                // "￥70.0", and the span enlarges "70" while ".0" keeps the default
                                // size.
                                String text = "￥" + BigDecimalUtils.subtractDouble(keepTwoSecimalDou(totalAmount),discountAmount,2);
                                NewLockPayDiscountShowDialog.this.money = text.substring(1);
                                SpannableString spannableString = new SpannableString(text);
                                spannableString.setSpan((new AbsoluteSizeSpan(20, true)), 1, (text.length() - 2), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                discountAmt.setText(spannableString);
                                // Compares the item's remaining balance with the payable amount. A
                                // shortfall only shows a toast, unless it is a secondary-card
                                // payment with oil type "6", "7" or "8"; either way the item is
                                // still selected.
                                if(BigDecimalUtils.subtractDouble(items.get(position).getRechargeAmt(),items.get(position).getConsumeAmt(),2)<
                                        BigDecimalUtils.subtractDouble(keepTwoSecimalDou(totalAmount),discountAmount,2)){
                                    if(secondaryCardPay && ("6".equals(oilsType)||"7".equals(oilsType)||"8".equals(oilsType))){

                                    }else {
                                        showToast("剩余余额不足,可组合扫码支付!");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            items.get(position).setCheck(true);
                            lockAdapter.notifyDataSetChanged();
                        }else{
                            cleanCheck();
                            //如果错误重置选中最后一个
                            if(items!=null && items.size()>0){
                                items.get(items.size()-1).setCheck(true);
                            }
                            lockAdapter.notifyDataSetChanged();

                            if(!TextUtils.isEmpty(doRechargeDiscount.msg)){
                                showToast(doRechargeDiscount.msg);
                            }else{
                                showToast("查询优惠失败!请选择其他活动!");
                            }
                        }
                    }

                    // Transport errors get the same reset to the last item as a failed response.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("请求请求失败!请重试!");
                        cleanCheck();
                        //如果错误重置选中最后一个
                        if(items!=null && items.size()>0){
                            items.get(items.size()-1).setCheck(true);
                        }
                        lockAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * 收银台优惠接口
     */
    public void getCashierDiscountInfo(String payPrice, String unDiscountAmount, String memberId, String payType, String payTypeData) {
        // Refreshes the general cashier discount for the order. On a successful response the rows
        // hold its coupons and goods reductions, and money and discountAmt are recomputed from its
        // totalFavorPrice.
        showLoading();
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // initParameters supplies random, appId and, when present, merchantCode; the remaining
        // fields are added before signing.
        HashMap<String, String> param = initParameters();
        param.put("payPrice", payPrice);
        param.put("unDiscountAmount", unDiscountAmount);
        param.put("memberId", memberId);
        param.put("payType", payType);
        if(!TextUtils.isEmpty(goodsDiscountDetails)){
            param.put("goodsDetail", goodsDiscountDetails);
        }
        //签名
        String s = SignUtils.getParametersToString1(param, info.key);
        param.put("sign", s);
        ApiFactory.getInstance().getPayApi().getCashierDiscountInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CashierDiscountInfo>() {
                    @Override
                    public void onNext(CashierDiscountInfo info) {
                        closeLoading();
                        if (info.succeed()) {
                            listBean.clear();
                            if (ListTool.isNotEmpty(info.getConpons())) {
                                for (CashierDiscountCoupon coupon : info.getConpons()) {
                                    listBean.add(new NewDiscountShowBean(coupon.getCouponName(), coupon.getFavorPrice()));
                                }
                            }
                            if (ListTool.isNotEmpty(info.getGoodsDirectReductions())) {
                                for (GoodsDirectReductions goodsDirectReductions : info.getGoodsDirectReductions()) {
                                    listBean.add(new NewDiscountShowBean(goodsDirectReductions.activityName, goodsDirectReductions.totalDiscountAmt));
                                }
                            }

                            // Computed with keepTwoSecimalStr, so unlike the wallet-item path this
                            // text has a fixed two-decimal format.
                            String text = "￥" + keepTwoSecimalStr(keepTwoSecimalDou(totalAmount) - keepTwoSecimalDou(info.getTotalFavorPrice()));
                            NewLockPayDiscountShowDialog.this.money = text.substring(1);
                            SpannableString spannableString = new SpannableString(text);
                            spannableString.setSpan((new AbsoluteSizeSpan(20, true)), 1, (text.length() - 2), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            discountAmt.setText(spannableString);
                            adapter.setNewInstance(listBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Base parameters for signed requests. merchantCode is added only when non-empty, whereas
     * doRechargeDiscount puts it unconditionally.
     */
    public static HashMap<String, String> initParameters() {
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> map = new HashMap<>();
        map.put("random", String.valueOf(new Random().nextInt()));
        map.put("appId", info.appId);
        if (!TextUtils.isEmpty(info.merchantCode)) {
            map.put("merchantCode", info.merchantCode);
        }
        return map;
    }

    /**
     * Null unless afterDiscountMoney was supplied; then it holds the manual discount amount and is
     * passed to the listener on confirm.
     */
    private String manualAmt;
    /**
     * This dialog calls the listener only from the confirm button, after dismissing, and always
     * with b set to true.
     */
    public interface OnPayContinueClickListener {
        /**
         b                      确认支付
         totalFavorPrice        优惠总金额
         needPayingAmount       需付总金额（抹零后）
         cash_money             抹零前金额
         zxz_activity_id        选中的活动id
         DoRechargeDiscount doRechargeDiscount,优惠项目类实体对象
         LockActivityPayEntity.ItemsBean selectedActivity 钱包项目对象
         manualAmt 手动优惠
         */
        void OnPayContinueClickListener(boolean b, double totalFavorPrice, double needPayingAmount,double cash_money,int zxz_activity_id
                ,DoRechargeDiscount doRechargeDiscount, LockActivityPayEntity.ItemsBean selectedActivity,String manualAmt);
    }
}
