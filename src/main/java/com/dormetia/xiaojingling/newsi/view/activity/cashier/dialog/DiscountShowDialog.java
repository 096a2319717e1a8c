/*
 * Shows a sheet pinned to the bottom of the screen that lists the discounts applied to a cashier
 * order and the amount still to pay, and lets the cashier pick a rounding mode before confirming.
 * onActivityCreated builds the rows from the CashierDiscountInfo, or one manual-discount row when
 * a ManualEntity was passed. It then computes the payable amount into discountAmt and the field
 * money, and applies the stored rounding mode through setErasureText. The rounding popup from
 * initPopWindow rewrites discountAmt from money and saves the choice under a key per user name.
 * The close and confirm buttons dismiss the dialog and report through OnPayContinueClickListener.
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

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountCoupon;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.DiscountShowBean;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.GoodsDirectReductions;
import com.dormetia.xiaojingling.newsi.model.entity.ManualEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.MoneyHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.DiscountShowAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示优惠
 */
public class DiscountShowDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.view_discount_show_dialog;
    }


    @BindView(R.id.cashier_discount_list)
    RecyclerView discountList;


    @BindView(R.id.cashier_discount_amt)
    TextView discountAmt;

    @BindView(R.id.ll_erasure)
    LinearLayout ll_erasure;   // 抹零

    @BindView(R.id.tv_erasure)
    TextView tv_erasure;    // 设置抹零  弹出抹零类型

    private DiscountShowAdapter adapter;
    private CashierDiscountInfo info;
    private OnPayContinueClickListener listener;
    private String totalAmount;
    /**
     * Payable amount before rounding, as digits without the ￥ sign. setErasureText always rounds
     * from this value, so switching modes never compounds, and the confirm button passes it as the
     * last argument.
     */
    String money;

    /**
     * Pay type label from the caller; rounding is offered only when it equals the
     * text_collect_type1 string.
     */
    String payTypeData;

    /**
     * Most recent user from the local database. Its user name is appended to the key of the stored
     * rounding mode, so each user keeps their own choice.
     */
    UserEntity userEntity;
    /**
     * When non-null, replaces every activity, coupon and direct-reduction row with a single
     * manual-discount row and its after-discount amount.
     */
    private ManualEntity manualEntity;


    /**
     * Used when the framework recreates the dialog; such an instance has no info, listener or
     * amount, which is why onActivityCreated dismisses it when state was saved.
     */
    public DiscountShowDialog() {

    }

    /**
     * i must be non-null, since onActivityCreated reads it unconditionally; with no pay type the
     * rounding row is hidden.
     */
    public DiscountShowDialog(String amount, CashierDiscountInfo i, OnPayContinueClickListener listener) {
        this.listener = listener;
        this.info = i;
        this.totalAmount =amount;
    }

    public DiscountShowDialog(String amount, CashierDiscountInfo i, OnPayContinueClickListener listener,String payType) {
        this.listener = listener;
        this.info = i;
        this.totalAmount =amount;
        this.payTypeData =payType;
    }

    /**
     * Even with manualEntity, i is still read first for the default amount and rows, which the
     * manual values then replace.
     */
    public DiscountShowDialog(String amount, CashierDiscountInfo i, OnPayContinueClickListener listener,String payType,ManualEntity manualEntity) {
        this.listener = listener;
        this.info = i;
        this.totalAmount =amount;
        this.payTypeData =payType;
        this.manualEntity=manualEntity;
    }

    /**
     * Stretches the dialog window to full width and pins it to the bottom before the base class
     * shows it.
     */
    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored instance came through the no-arg constructor and lacks info, listener and
        // amount, so it closes instead of reading them.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        userEntity= XjlApp.app.mGreenDB.queryLatestUser();
        // Payable amount is the order total minus the total favor price; for example, a total of
        // 100 and a favor price of 15.5 put 84.5 through keepTwoSecimalStr after the ￥ sign.
        String str = "￥" + SomeUtils.keepTwoSecimalStr((SomeUtils.keepTwoSecimalDou(totalAmount)-SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice())));
        Spannable word = new SpannableString(str);
        // Enlarges the span from just after the ￥ sign up to the last two characters to 20dp, so
        // for a text like ￥84.50 the part '84.' grows while '50' keeps the default size. The text
        // needs at least two characters after the sign, or the span range is rejected.
        word.setSpan(new AbsoluteSizeSpan(20, true), 1, str.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        discountAmt.setText(word);
        // Keeps everything after the ￥ sign as the unrounded base for setErasureText and for the
        // confirm callback.
        money =discountAmt.getText().toString().trim().substring(discountAmt.getText().toString().trim().indexOf("￥")+1);
        discountList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscountShowAdapter();
        discountList.setAdapter(adapter);


        // Rows are ordered: the tier activity first, then each coupon, then each per-goods direct
        // reduction.
        List<DiscountShowBean> discountShowBeans = new ArrayList<>();
        //档次
        if(!TextUtils.isEmpty(info.getActivityName())) {
            DiscountShowBean discountShowBean = new DiscountShowBean();
            discountShowBean.discountName = info.getActivityName();
            // Activity type 7 shows the discount favor price and type 8 the subtract favor price;
            // any other type still adds the row, without assigning discountVal.
            if("7".equals(info.getActivityType())) { // 折扣
                discountShowBean.discountVal = info.getDiscountFavorPrice();
            } else if("8".equals(info.getActivityType())) { // 满减满免
                discountShowBean.discountVal = info.getSubtractFavorPrice();
            }
            discountShowBeans.add(discountShowBean);
        }
        // 代金券
        if (ListTool.isNotEmpty(info.getConpons())) {
            for (CashierDiscountCoupon coupon : info.getConpons()) {
                DiscountShowBean discountShowBean = new DiscountShowBean(coupon.getCouponName(),coupon.getFavorPrice());
                discountShowBeans.add(discountShowBean);
            }
        }
        // 直降
        if (ListTool.isNotEmpty(info.getGoodsDirectReductions())) {
            for (GoodsDirectReductions reduction : info.getGoodsDirectReductions()) {
                DiscountShowBean discountShowBean = new DiscountShowBean(reduction.activityName,reduction.totalDiscountAmt);
                discountShowBeans.add(discountShowBean);
            }
        }

        adapter.setNewInstance(discountShowBeans);
        if(manualEntity!=null){ // 手动优惠计算

            // Clears the same list just handed to the adapter, refills it with one row and hands
            // it over again; a total of 100 with an after-discount amount of 85 gives a manual row
            // of 15.
            discountShowBeans.clear();
            String prepay= SomeUtils.keepTwoSecimalStr((SomeUtils.keepTwoSecimalDou(totalAmount)-SomeUtils.keepTwoSecimalDou(manualEntity.getAfterDiscountMoney())));
            DiscountShowBean discountShowBean = new DiscountShowBean();
            discountShowBean.discountName = "手动优惠";
            discountShowBean.discountVal = prepay;
            discountShowBeans.add(discountShowBean);
            adapter.setNewInstance(discountShowBeans);

            // The manual amount string is shown as given, with the same span rule, and replaces
            // the computed amount as the rounding base.
            String manualMoney="￥" +manualEntity.getAfterDiscountMoney();
            SpannableString s = new SpannableString(manualMoney);
            s.setSpan(new AbsoluteSizeSpan(20, true), 1, manualMoney.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            discountAmt.setText(s);
            money=manualEntity.getAfterDiscountMoney();
        }


        // Rounding applies only to the pay type matching text_collect_type1; for any other or
        // missing pay type the rounding row is hidden and the amount stays unrounded.
        if(!TextUtils.isEmpty(payTypeData)&&payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))){
            String user_erasure_type=SPUtils.get(mContext,"user_erasure_type"+userEntity.getUserName());
            if(user_erasure_type!=null&&!TextUtils.isEmpty(user_erasure_type)){

                // Modes 1, 2 and 3 set their matching label. Any other stored value still goes
                // through setErasureText, whose default branch shows the base amount, and leaves
                // the label as the layout defines it.
                switch (user_erasure_type){
                    case "1":
                        tv_erasure.setText("抹零-元");
                        setErasureText(user_erasure_type);
                        break;
                    case "2":
                        tv_erasure.setText("抹零-角");
                        setErasureText(user_erasure_type);
                        break;
                    case "3":
                        tv_erasure.setText("抹零-分");
                        setErasureText(user_erasure_type);
                        break;
                    default:
                        setErasureText(user_erasure_type);
                        break;
                }
            }else {
                // With no stored mode, the label reads no rounding and the base amount is shown
                // again without the size span.
                tv_erasure.setText("不抹零");
                setErasureText("0");
            }

        }else {
            ll_erasure.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.cashier_discount_close, R.id.cashier_discount_ok,R.id.ll_erasure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cashier_discount_close:
                // Closing reports a cancel with all three amounts at zero.
                this.dismiss();
                if(listener!=null){
                    listener.OnPayContinueClickListener(false,0,0,0);
                }
                break;
            case R.id.cashier_discount_ok:
                this.dismiss();
                if (listener != null) {

                    // am is the amount currently shown, so after rounding it differs from money.
                    // The callback gets the favor total, the shown amount and the unrounded base,
                    // in that order.
                    String am =discountAmt.getText().toString().trim().substring(discountAmt.getText().toString().trim().indexOf("￥")+1);

                    if(manualEntity==null){
                        listener.OnPayContinueClickListener(true,SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()), SomeUtils.keepTwoSecimalDou(am),Double.parseDouble(money));
                    }else {
                        // With a manual discount, the favor total reported is the total minus the
                        // after-discount amount, not info's total favor price.
                        String prepay= SomeUtils.keepTwoSecimalStr((SomeUtils.keepTwoSecimalDou(totalAmount)-SomeUtils.keepTwoSecimalDou(manualEntity.getAfterDiscountMoney())));
                        listener.OnPayContinueClickListener(true,SomeUtils.keepTwoSecimalDou(prepay), SomeUtils.keepTwoSecimalDou(am),Double.parseDouble(money));
                    }
                }

                break;
            case R.id.ll_erasure:
                initPopWindow(ll_erasure);
                break;
        }
    }

    /**
     * Non-null only while the rounding popup is showing; its dismiss listener resets it, so each
     * later click builds a new popup.
     */
    private PopupWindow popWindow;
    private void initPopWindow(View view) {
        // A fresh option view is inflated on every call. If a popup is already showing, this view
        // and its listeners go unused, because only a null popWindow gets a new window.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.item_popip, null,false);
        LinearLayout ll_yuan=popView.findViewById(R.id.ll_yuan);
        LinearLayout ll_jiao=popView.findViewById(R.id.ll_jiao);
        LinearLayout ll_fen=popView.findViewById(R.id.ll_fen);
        LinearLayout ll_no=popView.findViewById(R.id.ll_no);
        RadioButton rb_yuan=popView.findViewById(R.id.rb_yuan);
        RadioButton rb_jiao=popView.findViewById(R.id.rb_jiao);
        RadioButton rb_fen=popView.findViewById(R.id.rb_fen);
        RadioButton rb_no=popView.findViewById(R.id.rb_no);

        // Reads the stored mode to pre-check its radio button. The four buttons sit in separate
        // rows, so the click handlers below keep them exclusive by hand.
        String user_erasure_type=SPUtils.get(mContext,"user_erasure_type"+userEntity.getUserName());

        if(!TextUtils.isEmpty(payTypeData)&&payTypeData.equals(UIUtils.getString(R.string.text_collect_type1))){

            if(user_erasure_type!=null&&!TextUtils.isEmpty(user_erasure_type)){
                switch (user_erasure_type){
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

            }else {
                // Also shows the base amount again when no mode is stored.
                rb_no.setChecked(true);
                setErasureText("0");
            }
        }

        ll_yuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the row that is already checked only unchecks it, leaving the label,
                // amount and stored mode unchanged; either way the tap then closes the popup.
                if(rb_yuan.isChecked()){
                    rb_yuan.setChecked(false);
                }else {
                    rb_jiao.setChecked(false);
                    rb_fen.setChecked(false);
                    rb_no.setChecked(false);

                    rb_yuan.setChecked(true);
                    tv_erasure.setText("抹零-元");
                    setErasureText("1");
                    // Saves mode 1 under the per-user key, so the next dialog opens with it.
                    SPUtils.put(mContext,"user_erasure_type"+userEntity.getUserName(),"1");
                }

                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        ll_jiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same toggle rule as the yuan row, for mode 2.
                if(rb_jiao.isChecked()){
                    rb_jiao.setChecked(false);
                }else {
                    rb_yuan.setChecked(false);
                    rb_fen.setChecked(false);
                    rb_no.setChecked(false);

                    rb_jiao.setChecked(true);
                    tv_erasure.setText("抹零-角");
                    setErasureText("2");
                    SPUtils.put(mContext,"user_erasure_type"+userEntity.getUserName(),"2");
                }

                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        ll_fen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same toggle rule, for mode 3.
                if(rb_fen.isChecked()){
                    rb_fen.setChecked(false);
                }else {
                    rb_yuan.setChecked(false);
                    rb_jiao.setChecked(false);
                    rb_no.setChecked(false);

                    rb_fen.setChecked(true);
                    tv_erasure.setText("抹零-分");
                    setErasureText("3");
                    SPUtils.put(mContext,"user_erasure_type"+userEntity.getUserName(),"3");
                }

                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(rb_no.isChecked()){
                    rb_no.setChecked(false);
                }else {
                    rb_yuan.setChecked(false);
                    rb_jiao.setChecked(false);
                    rb_fen.setChecked(false);

                    rb_no.setChecked(true);
                    tv_erasure.setText("不抹零");
                    setErasureText("0");
                    // Stores 0, which onActivityCreated and setErasureText handle through their
                    // default branches.
                    SPUtils.put(mContext,"user_erasure_type"+userEntity.getUserName(),"0");
                }

                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        if (popWindow == null) {
            // Focusable in the constructor, then set non-focusable; outside touches are accepted,
            // so a tap elsewhere can close it.
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
            // Setting a background drawable lets the outside-touch dismissal take effect.
            popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 背景透明
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // 获取屏幕尺寸
            DisplayMetrics metrics = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            int screenWidth = metrics.widthPixels;

            // measure(0,0) passes unspecified specs, so the content reports its natural size.
            popWindow.getContentView().measure(0,0);
            int popupHeight = popWindow.getContentView().getMeasuredHeight();
            int popupWidth = popWindow.getContentView().getMeasuredWidth();

            int bottom=screenHeight-location[1];
            Log.e("TAG","--"+location[1]+"---"+bottom+"---"+popupHeight);
            // Placement uses fixed offsets from the top: x is 250 and y is the popup's measured
            // height minus 120.
            popWindow.showAtLocation(view, Gravity.TOP, 250, popupHeight-120);
            popWindow.update();
        }
    }

    // 设置金额
    public void setErasureText(String type){
        // Rewrites the amount from the unrounded base in money: type 1 goes through
        // MoneyHelper.mlYuan, 2 through mlTenCent, 3 through mlCent, and any other value through
        // keepTwoSecimalStr. The result replaces the spanned text with plain text, and money is
        // never changed, so choosing another mode starts again from the base.
        switch (type){
            case "1":
                double double_yuan= (Double.parseDouble(money));
                discountAmt.setText("￥"+MoneyHelper.mlYuan(double_yuan));
                break;
            case "2":
                double double_jiao=(Double.parseDouble(money));
                discountAmt.setText("￥"+MoneyHelper.mlTenCent(double_jiao));
                break;
            case "3":
                double double_fen=(Double.parseDouble(money));
                discountAmt.setText("￥"+MoneyHelper.mlCent(double_fen));
                break;
            default:
                double dou=(Double.parseDouble(money));
                discountAmt.setText("￥"+SomeUtils.keepTwoSecimalStr(dou));
                break;
        }
    }


    /**
     * type is false on close and true on confirm. On confirm the doubles are the favor total, the
     * amount shown after rounding, and the unrounded base.
     */
    public interface OnPayContinueClickListener {
        void OnPayContinueClickListener(boolean type,double disprice,double disprice1,double actual);
    }

}
