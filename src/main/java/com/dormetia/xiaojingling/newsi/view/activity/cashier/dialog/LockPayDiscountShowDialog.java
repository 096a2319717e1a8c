/*
 * Shows a bottom dialog with a cashier payment's discounts for a locked payment, lets the cashier
 * pick one of the locked-payment activity items, and passes the chosen amounts to a listener on
 * confirm. onActivityCreated builds the discount rows from the passed CashierDiscountInfo, picks
 * an item automatically and runs lockAdapterItemClick on it. That either re-queries
 * getCashierDiscountInfo or calls doRechargeDiscount, and both update the shared listBean, the
 * shown amount and the money field when their responses arrive. The erasure popup saves a per-user
 * mode through SPUtils, and setErasureText redraws the shown amount from money. On confirm the
 * checked item's balance is checked before the dialog closes and the listener is called.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dormetia.xiaojingling.newsi.model.bean.cashier.DiscountShowBean;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.GoodsDirectReductions;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.MoneyHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.ToastUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.DiscountShowAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.LockDiscountShowAdapter;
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

public class LockPayDiscountShowDialog extends BaseDialogFragment {

    @BindView(R.id.cashier_discount_list)
    RecyclerView discountList;

    @BindView(R.id.cashier_discount_amt)
    TextView discountAmt;

    @BindView(R.id.ll_erasure)
    LinearLayout ll_erasure;

    @BindView(R.id.tv_erasure)
    TextView tv_erasure;

    /**
     * Receives the confirm callback; when null, the confirm button does nothing.
     */
    private OnPayContinueClickListener listener;

    private DiscountShowAdapter adapter;

    /**
     * Shared discount rows. The adapter is given this same list, and onActivityCreated,
     * doRechargeDiscount and getCashierDiscountInfo each clear and refill it.
     */
    List<DiscountShowBean> listBean = new ArrayList<>();

    /**
     * Initial discount result; its getTotalFavorPrice drives the amount in the no-query branches
     * and is sent as discountAmt on confirm.
     */
    private CashierDiscountInfo info;

    /**
     * Payable amount before any discount, as a string parsed with keepTwoSecimalDou wherever an
     * amount is derived.
     */
    private String totalAmount;
    /**
     * Non-null only while the popup is showing, because its dismiss listener sets it back to null,
     * so initPopWindow builds a new popup each time.
     */
    private PopupWindow popWindow;
    /**
     * Latest user; its user name is appended to "user_erasure_type" to form the per-user SPUtils
     * key of the erasure mode.
     */
    UserEntity userEntity;

    @BindView(R.id.lock_activity_list)
    RecyclerView lock_activity_list;
    /**
     * Parses the activity info JSON string carried inside a DoRechargeDiscount response.
     */
    Gson gson;
    /**
     * Payable amount as a plain number string without the ￥ sign. Each path that sets the base
     * amount text also sets this, setErasureText rounds from it, and confirm passes it as
     * actualPayAmt.
     */
    String money;
    /**
     * 锁定支付传入
     */
    String payTypeData;
    /**
     * 锁定支付item集合
     */
    List<LockActivityPayEntity.ItemsBean> items;
    /**
     * 商品详情
     */
    OilDetailsInfo goodsDetailInfo;
    /**
     * Sent as unDiscountAmount to getCashierDiscountInfo.
     */
    private String nodiscountAmt;
    private long memberId;
    /**
     * Sent as goodsDetail only when not empty.
     */
    private String goodsDiscountDetails;

    /**
     * When not empty, the dialog works in manual-discount mode: this value becomes the shown
     * amount and the discount list holds a single manual row.
     */
    private String afterDiscountMoney;

    /**
     * Together with secondaryCardPay, only decides whether the insufficient-balance toast in
     * doRechargeDiscount is shown.
     */
    private String oilsType;
    private boolean secondaryCardPay=false;

    private LockDiscountShowAdapter.setOnActivityCheckedListener checkedListener;

    private LockDiscountShowAdapter lockAdapter;
    /**
     * An item with this activity id, like one with id 666, takes the branch that skips the
     * recharge-discount query and clears doRechargeDiscount.
     */
    public static final int currencyActivityId=789;
    /**
     * Last successful recharge-discount response. It is set to null by the no-query branch or by a
     * failed query, and passed to the listener on confirm.
     */
    DoRechargeDiscount doRechargeDiscount;
    /**
     * 得出的优惠金额
     */
    private String manualAmt;

    /**
     * No-argument constructor for framework re-creation; such an instance has no arguments and
     * dismisses itself in onActivityCreated.
     */
    public LockPayDiscountShowDialog() {
    }

    /**
     * Sets only the amounts, info, listener and pay type; items, goodsDetailInfo, nodiscountAmt
     * and afterDiscountMoney stay at their defaults.
     */
    public LockPayDiscountShowDialog(String totalAmount, CashierDiscountInfo info, OnPayContinueClickListener listener,
                                    String payTypeData) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = totalAmount;
        this.payTypeData = payTypeData;
    }

    public LockPayDiscountShowDialog(String totalAmount, CashierDiscountInfo info, OnPayContinueClickListener listener,
                                    List<LockActivityPayEntity.ItemsBean> items, String payTypeData,
                                    OilDetailsInfo goodsDetailInfo, String nodiscountAmt, long memberId, String goodsDiscountDetails) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = totalAmount;
        this.items = items;
        this.payTypeData = payTypeData;
        this.goodsDetailInfo = goodsDetailInfo;
        this.nodiscountAmt = nodiscountAmt;
        this.memberId = memberId;
        this.goodsDiscountDetails = goodsDiscountDetails;
    }

    /**
     * Same as the previous constructor, plus afterDiscountMoney, which switches on manual-discount
     * mode.
     */
    public LockPayDiscountShowDialog(String totalAmount, CashierDiscountInfo info, OnPayContinueClickListener listener,
                                    List<LockActivityPayEntity.ItemsBean> items, String payTypeData, OilDetailsInfo goodsDetailInfo,
                                    String nodiscountAmt, long memberId, String goodsDiscountDetails,String afterDiscountMoney) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = totalAmount;
        this.items = items;
        this.payTypeData = payTypeData;
        this.goodsDetailInfo = goodsDetailInfo;
        this.nodiscountAmt = nodiscountAmt;
        this.memberId = memberId;
        this.goodsDiscountDetails = goodsDiscountDetails;
        this.afterDiscountMoney=afterDiscountMoney;

    }

    /**
     * Adds oilsType and secondaryCardPay, which can suppress the insufficient-balance toast.
     */
    public LockPayDiscountShowDialog(String totalAmount, CashierDiscountInfo info, OnPayContinueClickListener listener,
                                     List<LockActivityPayEntity.ItemsBean> items, String payTypeData, OilDetailsInfo goodsDetailInfo,
                                     String nodiscountAmt, long memberId, String goodsDiscountDetails,String afterDiscountMoney,
                                     String oilsType,boolean secondaryCardPay) {
        this.listener = listener;
        this.info = info;
        this.totalAmount = totalAmount;
        this.items = items;
        this.payTypeData = payTypeData;
        this.goodsDetailInfo = goodsDetailInfo;
        this.nodiscountAmt = nodiscountAmt;
        this.memberId = memberId;
        this.goodsDiscountDetails = goodsDiscountDetails;
        this.afterDiscountMoney=afterDiscountMoney;
        this.oilsType=oilsType;

        this.secondaryCardPay=secondaryCardPay;

    }

    /**
     * Stretches the dialog window to full width and pins it to the bottom before the base class
     * starts it.
     */
    @Override
    public void onStart() {
        //设置宽度
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A re-created fragment has none of the constructor fields, so it closes at once instead
        // of building views from null data.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        gson = new Gson();

        userEntity = XjlApp.app.mGreenDB.queryLatestUser();

        //金额样式
        String money = "￥" + SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(totalAmount) - SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
        SpannableString spannableString = new SpannableString(money);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(sizeSpan, 1, money.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        discountAmt.setText(spannableString);

        // Keeps the text after the ￥ sign as money, so later rounding and confirm work on the
        // unrounded amount.
        this.money = discountAmt.getText().toString().trim().substring(discountAmt.getText().toString().trim().indexOf("￥") + 1);

        //显示优惠
        discountList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscountShowAdapter();
        discountList.setAdapter(adapter);

        /**
         * 设置锁定支付参与活动
         */
        lock_activity_list.setLayoutManager(new LinearLayoutManager(getContext()));
         // Same selection rules as lockAdapterItemClick, except that this branch does not check
         // afterDiscountMoney.
         checkedListener = new LockDiscountShowAdapter.setOnActivityCheckedListener() {
            @Override
            public void setOnActivityChecked(int pos) {

                //判断是不是选择无优惠
                if (items.get(pos).getActivityId()==666||items.get(pos).getActivityId()==currencyActivityId){
                    //直接给查询优惠的接口传递空
                    doRechargeDiscount=null;
                    // getCashierDiscountInfo is asynchronous, so the text set just below still
                    // comes from the old info. Its response later replaces the text, money and
                    // list.
                    getCashierDiscountInfo(totalAmount, nodiscountAmt, memberId + "", "2", payTypeData);
                    String countMoney = "￥" + SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(totalAmount) - SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
                    SpannableString spannableCount = new SpannableString(countMoney);
                    AbsoluteSizeSpan sizeCount = new AbsoluteSizeSpan(20, true);
                    spannableCount.setSpan(sizeCount, 1, countMoney.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    discountAmt.setText(spannableCount);
                    LockPayDiscountShowDialog.this.money = countMoney.substring(1);

                    cleanCheck();
                    items.get(pos).setCheck(true);
                    lockAdapter.notifyDataSetChanged();
                }else {
                    cleanCheck();
                    //查询优惠金额
                    doRechargeDiscount("" + items.get(pos).getId(), pos);
                }
            }
        };
         // The item list is shared with lockAdapter, so setCheck on an item followed by
         // notifyDataSetChanged redraws the selection.
         lockAdapter = new LockDiscountShowAdapter(items,checkedListener);
         lockAdapter.setOnItemClickListener(new OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 lockAdapterItemClick(position);
             }
         });
        lock_activity_list.setAdapter(lockAdapter);

        // Activity type "7" shows the discount favor price and "8" the subtract favor price. Any
        // other type adds a row whose value stays unset.
        if (!TextUtils.isEmpty(info.getActivityName())) {
            DiscountShowBean bean = new DiscountShowBean();
            bean.discountName = info.getActivityName();
            if ("7".equals(info.getActivityType())) { //打折
                bean.discountVal = info.getDiscountFavorPrice();
            } else if ("8".equals(info.getActivityType())) { //变价
                bean.discountVal = info.getSubtractFavorPrice();
            }
            listBean.add(bean);
        }
        // Coupons and goods direct reductions are added after the activity row, one row each.
        if (ListTool.isNotEmpty(info.getConpons())) {
            for (CashierDiscountCoupon coupon : info.getConpons()
            ) {
                listBean.add(new DiscountShowBean(coupon.getCouponName(), coupon.getFavorPrice()));
            }
        }
        if (ListTool.isNotEmpty(info.getGoodsDirectReductions())) {
            for (GoodsDirectReductions coupon : info.getGoodsDirectReductions()
            ) {
                listBean.add(new DiscountShowBean(coupon.activityName, coupon.totalDiscountAmt));
            }
        }
        adapter.setNewInstance(listBean);


        lockAdapter.setNewInstance(items);
        /**
         * 判断 选中哪一条
         */
        if (items.size()>0){

            int lessLastIndex = -1;

            Map<Integer,Integer> typeMap=new HashMap<>();
            if (items!=null){
                for (int i=0;i<items.size();i++){
                    LockActivityPayEntity.ItemsBean data = items.get(i);
                    // All checks are cleared first, so only the chosen item can end up checked.
                    data.setCheck(false);

                    double subtract = BigDecimalUtils.subtractDouble(data.getRechargeAmt()
                            , data.getConsumeAmt(), 2);
                    if (data!=null&&subtract>0){
                        int localType = data.getLocalType();
                        if (!typeMap.containsKey(localType)){
                            typeMap.put(localType,i);
                        }
                    }
                }
            }
            //按 LocalType 0、2、1 的顺序选中第一条有余额的活动
            int[] order={0,2,1};
            for (int type:order){
                if (typeMap.containsKey(type)){
                    int index=typeMap.get(type);
                    lessLastIndex=index;
                    break;
                }
            }



            // When no item has a balance, nothing is checked here and the list scrolls to the end.
            // That last index is the one passed to lockAdapterItemClick below.
            if (lessLastIndex==-1){
                lock_activity_list.scrollToPosition(items.size()-1);
            }else {
                lock_activity_list.scrollToPosition(lessLastIndex);
                items.get(lessLastIndex).setCheck(true);
            }
            int last = lessLastIndex==-1?items.size()-1:lessLastIndex;
            lockAdapter.notifyDataSetChanged();

            // Running the click logic on the chosen index either checks it directly or starts
            // doRechargeDiscount, whose result decides the final check.
            lockAdapterItemClick(last);
        }


        /**
         * 显示与控制条件
         */
        if (!TextUtils.isEmpty(payTypeData)) {
            if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
                String user_type = SPUtils.get(mContext, "user_erasure_type"+userEntity.getUserName());
                if (user_type == null || TextUtils.isEmpty(user_type)) {
                    tv_erasure.setText("不抹零");
                    setErasureText("0");
                } else {
                    // A stored value other than "1", "2" or "3", such as "0", leaves the label
                    // unchanged, and setErasureText then takes its default branch.
                    switch (user_type) {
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
                    setErasureText(user_type);
                }
            } else
                ll_erasure.setVisibility(View.GONE);
        } else {
            ll_erasure.setVisibility(View.GONE);
        }


        // Manual-discount mode runs after the erasure step and replaces the list, the amount text
        // and money, so any rounding applied above is overwritten.
        if (!TextUtils.isEmpty(afterDiscountMoney)){
            listBean.clear();

            /**
             * 手动优惠
             */
            manualAmt = SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(totalAmount) - SomeUtils.keepTwoSecimalDou(afterDiscountMoney));
            DiscountShowBean bean = new DiscountShowBean();
            bean.discountName = "手动优惠";
            bean.discountVal = manualAmt;
            listBean.add(bean);
            adapter.setNewInstance(listBean);



            //金额样式
            String afterMoney = "￥" + afterDiscountMoney;
            SpannableString afterSpannable = new SpannableString(afterMoney);
            AbsoluteSizeSpan afterSizeSpan = new AbsoluteSizeSpan(20, true);
            afterSpannable.setSpan(afterSizeSpan, 1, afterMoney.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            discountAmt.setText(afterSpannable);
            this.money = afterDiscountMoney;

            //手动优惠
            lockAdapter.isManualDiscount(true);

            // The items are set again after isManualDiscount(true) so the adapter rebinds with
            // manual mode on.
            lockAdapter.setNewInstance(items);


        }

    }

    /**
     * item点击事件
     * @param position
     */
    private void lockAdapterItemClick(int position) {
        //判断是不是选择无优惠
        if (items.get(position).getActivityId()==666||items.get(position).getActivityId()==currencyActivityId){
            //直接给查询优惠的接口传递空
            doRechargeDiscount=null;

            // The amount text must keep its leading ￥, because the span starts at index 1 and
            // money is taken from index 1.
            String countMoney="";
            if (!TextUtils.isEmpty(afterDiscountMoney)){
                //如果存在手动优惠金额
                countMoney=  "￥" +afterDiscountMoney;
            }else {
                getCashierDiscountInfo(totalAmount, nodiscountAmt, memberId + "", "2", payTypeData);
                countMoney= "￥" + SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(totalAmount) - SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));
            }

            SpannableString spannableCount = new SpannableString(countMoney);
            AbsoluteSizeSpan sizeCount = new AbsoluteSizeSpan(20, true);
            spannableCount.setSpan(sizeCount, 1, countMoney.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            discountAmt.setText(spannableCount);
            money = countMoney.substring(1);

            cleanCheck();
            items.get(position).setCheck(true);
            lockAdapter.notifyDataSetChanged();


        }else {
            cleanCheck();
            //查询优惠金额
            doRechargeDiscount("" + items.get(position).getId(), position);
        }
    }

    /**
     * Unchecks every item without redrawing; callers call notifyDataSetChanged afterwards.
     */
    public void cleanCheck(){
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(false);
        }
    }

    /**
     * Close dismisses, the erasure row opens the mode popup, and OK checks the selection and
     * reports the result.
     */
    @OnClick({R.id.cashier_discount_ok, R.id.cashier_discount_close,R.id.ll_erasure})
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
                    // tempAmt is the shown text after ￥, which may be rounded by setErasureText,
                    // while money keeps the unrounded amount. So payAmt and actualPayAmt can
                    // differ.
                    String tempAmt = discountAmt.getText().toString().trim().substring(discountAmt.getText().toString().trim().indexOf("￥") + 1);
                    int activityId=0;
                    LockActivityPayEntity.ItemsBean activity=null;
                    // The last checked item wins. With no checked item, activityId stays 0 and
                    // activity stays null, and both checks below are skipped.
                    for (int i=0 ;i<items.size();i++){
                        if (items.get(i).isCheck()){
                            activityId=items.get(i).getActivityId();
                            activity=items.get(i);
                        }
                    }

                    if (!TextUtils.isEmpty(afterDiscountMoney)){
                        //锁定支付，手动优惠
                        if (activity!=null){
                            // In manual mode the item's recharge amount, not its remaining
                            // balance, must be at least afterDiscountMoney. Example: recharge 80
                            // against 85 shows the shortage toast and keeps the dialog open.
                            if (activity.getRechargeAmt()<Double.parseDouble(afterDiscountMoney)){
                                //当前充值金额不足
                                ToastUtil.showToast(activity.getActivityName()+"不足!");
                                return;
                            }
                        }

                    }

                    //判断当前活动余额是否足额
                    if (activity!=null){
                        // The remaining balance must be above zero. Example: recharge 50 and
                        // consumed 50 give 0, which blocks confirm.
                        double subtract = BigDecimalUtils.subtractDouble(activity.getRechargeAmt()
                                , activity.getConsumeAmt(), 2);

                        if (subtract<=0){
                            showToast("余额不足!");
                            return;
                        }
                    }

                    // The dialog is dismissed before the callback runs.
                    dismiss();


                    listener.OnPayContinueClickListener(true,
                            SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()),
                            SomeUtils.keepTwoSecimalDou(tempAmt), Double.parseDouble(money)
                            ,activityId,doRechargeDiscount,activity,manualAmt);
                }
                break;
        }
    }




    /**
     * Builds the erasure-mode popup with its radio buttons preset from the saved mode. Clicking
     * the row that is already checked only unchecks it and saves nothing. Clicking another row
     * checks it, updates the label and amount, and saves the new mode. Every row click closes the
     * popup.
     */
    private void initPopWindow(View view) {
        View base = LayoutInflater.from(mContext).inflate(R.layout.item_popip, null, false);
        LinearLayout ll_yuan = base.findViewById(R.id.ll_yuan);
        LinearLayout ll_jiao = base.findViewById(R.id.ll_jiao);
        LinearLayout ll_fen = base.findViewById(R.id.ll_fen);
        LinearLayout ll_no = base.findViewById(R.id.ll_no);
        RadioButton rb_yuan = base.findViewById(R.id.rb_yuan);
        RadioButton rb_jiao = base.findViewById(R.id.rb_jiao);
        RadioButton rb_fen = base.findViewById(R.id.rb_fen);
        RadioButton rb_no = base.findViewById(R.id.rb_no);
        String user_type = SPUtils.get(mContext, "user_erasure_type"+userEntity.getUserName());
        if (!TextUtils.isEmpty(payTypeData)) {
            if (payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
                // With no saved mode, "no rounding" is checked and the amount is redrawn
                // unrounded.
                if (user_type == null || TextUtils.isEmpty(user_type)) {
                    rb_no.setChecked(true);
                    setErasureText("0");
                } else {
                    switch (user_type) {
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
                }
            }
        }


        //元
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
                    SPUtils.put(mContext, "user_erasure_type"+userEntity.getUserName(), "1");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        //角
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
                    SPUtils.put(mContext, "user_erasure_type"+userEntity.getUserName(), "2");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        //分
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
                    SPUtils.put(mContext, "user_erasure_type"+userEntity.getUserName(), "3");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        //无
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
                    SPUtils.put(mContext, "user_erasure_type"+userEntity.getUserName(), "0");
                }
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        // A popup is built and shown only when none exists; the dismiss listener resets the field
        // so the next click creates a new one.
        if (null == popWindow) {
            popWindow = new PopupWindow(base, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setFocusable(false);
            popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popWindow.setTouchable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popWindow = null;
                }
            });
            // 作为这个window的背景，否则点击其他区域是不会dismiss的
            popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            // Measuring with 0, 0 (unspecified) gives the content's natural size, whose height
            // then sets the vertical offset passed to showAtLocation.
            popWindow.getContentView().measure(0, 0);
            int popHeight = popWindow.getContentView().getMeasuredHeight();
            int popWidth = popWindow.getContentView().getMeasuredWidth();
            // The space below the anchor is computed only for the log line.
            int bettowm = height - location[1];
            Log.e("TAG", "--" + location[1] + "---" + bettowm + "---" + popHeight);
            popWindow.showAtLocation(view, Gravity.TOP, 250, popHeight - 120);
            popWindow.update();
        }
    }


    /**
     * Each mode rounds from money, not from the current text, so switching modes repeatedly never
     * rounds twice. "1", "2" and "3" go through MoneyHelper.mlYuan, mlTenCent and mlCent. Any
     * other value shows the parsed double with default formatting, e.g. "87.50" becomes "￥87.5".
     * The text is set without the size span.
     */
    public void setErasureText(String user_type) {
        switch (user_type) {
            case "1":
                double pay_money = Double.parseDouble(money);
                discountAmt.setText("￥" + MoneyHelper.mlYuan(pay_money));
                break;
            case "2":
                double pay_money2 = Double.parseDouble(money);
                discountAmt.setText("￥" + MoneyHelper.mlTenCent(pay_money2));
                break;
            case "3":
                double pay_money3 = Double.parseDouble(money);
                discountAmt.setText("￥" + MoneyHelper.mlCent(pay_money3));
                break;
            default:
                double pay_money4 = Double.parseDouble(money);
                discountAmt.setText("￥" + pay_money4);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_discount_show_dialog;
    }

    /**
     * 查询优惠金额
     */
    public void doRechargeDiscount(String id,int position){
        showLoading();
        // The operator record supplies appId, merchantCode and the signing key.
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, Object> parameters = new HashMap<>(8);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", info.appId);
        parameters.put("merchantCode", info.merchantCode);
        parameters.put("rechargeId", id);
        parameters.put("totalAmount", totalAmount);
        parameters.put("goodsName", goodsDetailInfo.goodsName);
        parameters.put("goodsId", goodsDetailInfo.goodsId);
        parameters.put("goodsWeight", goodsDetailInfo.goodsWeight);
        parameters.put("price", goodsDetailInfo.price);
        parameters.put("consumeScene", "0");
        // sign is put last, so it is computed over every other entry in the map.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, info.key));
        ApiFactory.getInstance().getPayApi()
                .doRechargeDiscount(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DoRechargeDiscount>() {
                    @Override
                    public void onNext(DoRechargeDiscount resp) {
                        closeLoading();
                        if (resp.succeed()){
                            try {

                                doRechargeDiscount=resp;
                                listBean.clear();

                                try {
                                    // When goodsWeight is zero or less, or cannot be parsed, the
                                    // item's order number and activity id are attached to the
                                    // stored response.
                                    if (Double.parseDouble(goodsDetailInfo.goodsWeight)<=0){
                                        //无商品
                                        doRechargeDiscount.setRechargeOrderNo(items.get(position).getOrderNo());
                                        doRechargeDiscount.setActivityId(items.get(position).getActivityId());
                                    }
                                }catch (Exception e){
                                    Log.e("TAG",e.getMessage());
                                    doRechargeDiscount.setRechargeOrderNo(items.get(position).getOrderNo());
                                    doRechargeDiscount.setActivityId(items.get(position).getActivityId());
                                }



                                DiscountShowBean discountShowBean;
                                // The activity info arrives as a JSON string; when present it
                                // becomes the only row, listBean.get(0).
                                if (resp!=null&&resp.getDiscountActivityInfo()!=null){
                                    DoRechargeDiscount.activityInfo activityInfo = gson.fromJson(resp.getDiscountActivityInfo(), DoRechargeDiscount.activityInfo.class);
                                    if (activityInfo!=null){
                                        discountShowBean=new DiscountShowBean(activityInfo.getActivityName(),String.valueOf(activityInfo.getDiscountAmount()));
                                        listBean.add(discountShowBean);
                                    }
                                }
                                adapter.setNewInstance(listBean);
                                adapter.notifyDataSetChanged();

                                /**
                                 * 当前活动优惠金额
                                 */
                                double discountAmount = resp.getDiscountAmount();
                                // With an activity row, the item's consumption amount is the
                                // response discount minus that row's discount, e.g. 10 − 4 = 6;
                                // without one it is the full discount.
                                if (listBean!=null&&listBean.size()>0){
                                    items.get(position).setConsumptionAmount(
                                            //本地优惠
                                            BigDecimalUtils.subtractDouble(discountAmount
                                                    ,Double.parseDouble(listBean.get(0).discountVal),2));
                                }else {
                                    items.get(position).setConsumptionAmount(discountAmount);
                                }


                                // The shown amount is totalAmount minus the activity discount,
                                // e.g. 100.00 − 10.00 gives "￥90.0". Here subtractDouble returns a
                                // double, so the text uses its default formatting. The field money
                                // is set to this amount, and the saved erasure mode is applied
                                // again from it.
                                String tempMoney = "￥" + BigDecimalUtils.subtractDouble(SomeUtils.keepTwoSecimalDou(totalAmount) ,
                                        discountAmount, 2);
                                SpannableString spannableString = new SpannableString(tempMoney);
                                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
                                spannableString.setSpan(sizeSpan, 1, tempMoney.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                discountAmt.setText(spannableString);
                                money = tempMoney.substring(1);
                                // The saved erasure mode is applied again because money has just
                                // changed; an empty saved value counts as "0".
                                if (!TextUtils.isEmpty(payTypeData) && payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))) {
                                    String user_type = SPUtils.get(mContext, "user_erasure_type"+userEntity.getUserName());
                                    setErasureText(TextUtils.isEmpty(user_type) ? "0" : user_type);
                                }



                                /**
                                 * 当前选中的活动余额是否足额(兼容混合)
                                 */
                                double subtract = BigDecimalUtils.subtractDouble(items.get(position)
                                        .getRechargeAmt(), items.get(position).getConsumeAmt(), 2);
                                // needPrice is the amount left to pay after the discount. Example:
                                // balance 50, totalAmount 100 and discount 10 give needPrice 90,
                                // so the toast appears unless a secondary card pays for oilsType
                                // "6", "7" or "8".
                                double needPrice = BigDecimalUtils.subtractDouble(SomeUtils.keepTwoSecimalDou(totalAmount) , discountAmount, 2);
                                if (subtract<needPrice){
                                    //不足额

                                    if (secondaryCardPay&&("6".equals(oilsType) || "7".equals(oilsType) || "8".equals(oilsType))){
                                        //副卡支付且油品类型为 6/7/8 时不提示
                                    }else {
                                        showToast("剩余余额不足,可组合扫码支付!");
                                    }
                                }


                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            items.get(position).setCheck(true);
                            lockAdapter.notifyDataSetChanged();
                        }else {
                            // On a failed query, the last item is checked without being queried.
                            // doRechargeDiscount is cleared.
                            doRechargeDiscount=null;
                            cleanCheck();
                            if (items!=null&&items.size()>0)
                                items.get(items.size()-1).setCheck(true);
                            lockAdapter.notifyDataSetChanged();

                            if (!TextUtils.isEmpty(resp.msg)){
                                showToast(resp.msg);
                            }else {
                                showToast("查询优惠失败!请选择其他活动!");
                            }

                        }

                    }

                    // A transport error ends the same way as a failed response: the recharge data
                    // is cleared and the last item is checked.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("请求请求失败!请重试!");
                        doRechargeDiscount=null;
                        cleanCheck();

                        if (items!=null&&items.size()>0)
                            items.get(items.size()-1).setCheck(true);
                        lockAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 查询优惠
     */
    public void getCashierDiscountInfo(String payPrice, String unDiscountAmount, String memberId, String payType,String payTypeData) {
        showLoading();
        // This local info is the operator record and hides the CashierDiscountInfo field within
        // this method.
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("payPrice", payPrice);
        parameters.put("unDiscountAmount", unDiscountAmount);
        parameters.put("memberId", memberId);
        parameters.put("payType", payType);
        if (!TextUtils.isEmpty(goodsDiscountDetails))
            parameters.put("goodsDetail", goodsDiscountDetails);
        // sign is added after the optional goodsDetail, so it is computed over every entry put
        // before it.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, info.key));

        ApiFactory.getInstance().getPayApi()
                .getCashierDiscountInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CashierDiscountInfo>() {
                    @Override
                    public void onNext(CashierDiscountInfo resp) {
                        closeLoading();
                        if (resp.succeed()) {

                            listBean.clear();
                            if (ListTool.isNotEmpty(resp.getConpons())) {
                                for (CashierDiscountCoupon coupon : resp.getConpons()
                                ) {
                                    listBean.add(new DiscountShowBean(coupon.getCouponName(), coupon.getFavorPrice()));
                                }
                            }
                            if (ListTool.isNotEmpty(resp.getGoodsDirectReductions())) {
                                for (GoodsDirectReductions coupon : resp.getGoodsDirectReductions()
                                ) {
                                    listBean.add(new DiscountShowBean(coupon.activityName, coupon.totalDiscountAmt));
                                }
                            }

                            //用实际应付金额减去参与优惠的金额
                            String countMoney = "￥" + SomeUtils.keepTwoSecimalStr(SomeUtils.keepTwoSecimalDou(totalAmount) - SomeUtils.keepTwoSecimalDou(resp.getTotalFavorPrice()));
                            SpannableString spannableCount = new SpannableString(countMoney);
                            AbsoluteSizeSpan sizeCount = new AbsoluteSizeSpan(20, true);
                            spannableCount.setSpan(sizeCount, 1, countMoney.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            discountAmt.setText(spannableCount);
                            money = countMoney.substring(1);

                            adapter.setNewInstance(listBean);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }
    /**
     * Base request parameters: a random value and appId, plus merchantCode only when the operator
     * has a non-empty one.
     */
    public static HashMap<String, String> initParameters() {
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", info.appId);
        if (!TextUtils.isEmpty(info.merchantCode))
            parameters.put("merchantCode", info.merchantCode);
        return parameters;
    }


    /**
     * Confirm callback. Here isLock is always true, discountAmt is the favor price of the initial
     * info, payAmt is the shown (possibly rounded) amount and actualPayAmt is money. Null activity
     * data and a 0 acyivityId mean no item was checked.
     */
    public interface OnPayContinueClickListener {
        void OnPayContinueClickListener(boolean isLock,double discountAmt,double payAmt,double actualPayAmt
                ,int acyivityId, DoRechargeDiscount activityInfo, LockActivityPayEntity.ItemsBean bean,String manulAmt);
    }

}
