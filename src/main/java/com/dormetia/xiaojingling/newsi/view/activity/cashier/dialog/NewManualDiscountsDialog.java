/*
 * Runs a bottom-sheet keypad dialog for a manual discount on one fuel order, in one of three modes
 * held in disscountType: a rate (0), a flat amount off the order (1) or an amount off each litre
 * (2). Keypad clicks go through diskeyboard or delete to edit idTvEdit. Each text change posts
 * manualRunnable, which caps the entry and writes the discounted total into
 * tv_after_discounts_money. On 确定, discountCalculation checks the entry again, and the dialog
 * hands a ManualEntity, or null to clear the discount, to the dialogClick listener.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.entity.ManualEntity;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.DiscountUtil;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.widget.NoInputEditText;

/**
 * 描述：手动折扣
 */

public class NewManualDiscountsDialog extends BaseDialogFragment {
    /**
     * Filled only by the on-screen keypad. Each edit reposts manualRunnable through the
     * TextWatcher added in initClick.
     */
    @BindView(R.id.id_tv_edit)
    NoInputEditText idTvEdit;

    @BindView(R.id.tv_before_discount)
    TextView tv_before_discount;
    @BindView(R.id.tv_after_discounts_money)
    TextView tv_after_discounts_money;
    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.rb_discounts)
    RadioButton rb_discounts;
    @BindView(R.id.rb_per_liter)
    RadioButton rb_per_liter;
    @BindView(R.id.rb_reduction)
    RadioButton rb_reduction;

    private String orderAmt;  //未使用手动折扣的金额

    private int disscountType = 0; //折扣方式 0 按折扣 2 按每升减价 1 按金额减

    /**
     * Supplies price and goodsWeight for the per-litre mode. When it is null, that mode neither
     * calculates nor validates.
     */
    OilDetailsInfo goodsDetailInfo;
    /**
     * A previous discount to restore in initData. 确定 replaces it with the newly built entity.
     */
    private ManualEntity manualEntity;
    /**
     * orderAmt stays the constructor value for every calculation, even when initData shows the
     * entity's own order amount.
     */
    public NewManualDiscountsDialog(OilDetailsInfo oilDetailsInfo, String orderAmt, ManualEntity entity,dialogClick listener) {
        goodsDetailInfo = oilDetailsInfo;
        this.orderAmt = orderAmt;
        manualEntity = entity;
        this.dialogClick = listener;
    }

    private dialogClick dialogClick;
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_new_manual_discounts;
    }

    /**
     * Widens the window to full width and pins it to the bottom before the dialog is shown.
     */
    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData may overwrite this label with the stored entity's order amount.
        tv_before_discount.setText("￥"+orderAmt);

        // initData runs before initClick, so restoring the entry text does not fire the watcher.
        // The restored result comes from the entity, not from a fresh calculation.
        initData();
        initClick();
    }

    /**
     * Drops any pending calculation so it cannot run against views after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(manualRunnable!=null){
            handler.removeCallbacks(manualRunnable);
        }
        handler = null;
    }
    /**
     * Posts manualRunnable with zero delay from the TextWatcher.
     */
    private Handler handler = new Handler();
    /**
     * Only validates and never computes. Every type clears the result on bad input, which makes
     * 确定 refuse to close.
     */
    public void discountCalculation() {
        // Empty input clears the result and is not an error. 确定 then closes and reports null.
        if (TextUtils.isEmpty(idTvEdit.getText().toString())) {
            tv_after_discounts_money.setText("");
            return;
        }
        if (disscountType == 0) {
            // The toast fires only above 10. An entry of exactly "10" passes here, and the
            // runnable likewise resets only values above 10 to "10".
            if ((idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())
                    && idTvEdit.getText().toString().length() > 0 && Double.parseDouble(idTvEdit.getText()
                    .toString().trim()) > 10)) {
                tv_after_discounts_money.setText("");
                showToast("输入折扣有误,请重新输入!");
            }
        } else if (disscountType == 1) {
            // An amount equal to orderAmt is accepted and leaves a zero total.
            if ((idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText())
                    && Double.parseDouble(idTvEdit.getText().toString().trim())
                    > Double.parseDouble(orderAmt))) {

                tv_after_discounts_money.setText("");
                showToast("输入减免有误,请重新输入!");
            }
        } else if (disscountType == 2) {
            // An amount equal to the unit price is rejected here, although manualRunnable only
            // caps values above the price. An entry such as 7.5 on a 7.5 price shows a result but
            // fails on 确定.
            if (goodsDetailInfo != null) {
                if ((idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())
                        && (Double.parseDouble(idTvEdit.getText().toString().trim())
                        >= goodsDetailInfo.price))) {
                    tv_after_discounts_money.setText("");
                    showToast("输入每升减有误,请重新输入!");
                }
            }
        }
    }

    /**
     * "normal" (white) marks the checked button and "select" (black) the unchecked ones. The
     * checked-change listener is not attached yet, so colours are set by hand.
     */
    private void initData(){
        int normal = getResources().getColor(R.color.white);
        int select = getResources().getColor(R.color.black);
        // No saved discount: the dialog opens in rate mode.
        if(manualEntity==null){
            rb_discounts.setChecked(true);
            rb_discounts.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.rb_manual_check_bg));
            rb_discounts.setTextColor(normal);
            tv_price_unit.setText("折");
        }else{
            // All three buttons are reset first so that only the stored type ends up checked. A
            // type other than 0, 1 or 2 checks none of them but is still kept in disscountType.
            rb_discounts.setChecked(false);
            rb_per_liter.setChecked(false);
            rb_reduction.setChecked(false);
            rb_reduction.setTextColor(select);
            rb_per_liter.setTextColor(select);
            rb_discounts.setTextColor(select);
            int type = manualEntity.getDisscountType();
            switch (type){
                case 0:
                    rb_discounts.setChecked(true);
                    rb_discounts.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.rb_manual_check_bg));
                    rb_discounts.setTextColor(normal);
                    tv_price_unit.setText("折");
                    break;
                case 2:
                    rb_per_liter.setChecked(true);
                    rb_per_liter.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.rb_manual_check_bg));
                    rb_per_liter.setTextColor(normal);
                    tv_price_unit.setText("元");
                    break;
                case 1:
                    rb_reduction.setChecked(true);
                    rb_reduction.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.rb_manual_check_bg));
                    rb_reduction.setTextColor(normal);
                    tv_price_unit.setText("元");
                    break;

            }
            tv_after_discounts_money.setText(manualEntity.getAfterDiscountMoney());
            idTvEdit.setText(manualEntity.getManualAmt());
            tv_before_discount.setText(String.format("￥%s",manualEntity.getOrderAmt()));
            // Set last, so the calculations use the restored mode.
            disscountType = type;
        }
    }

    /**
     * Attaches the text watcher that drives recalculation, and a shared listener that turns the
     * checked button's text white and the others black.
     */
    public void initClick() {
        //在手动折扣页面中的手动输入部分代码
        idTvEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(manualRunnable!=null){
                    handler.removeCallbacks(manualRunnable);
                }
                // Removing the pending post first means that several text changes made in one
                // click are calculated once, after the click handler returns.
                handler.postDelayed(manualRunnable,0);
            }
        });
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if(isChecked){
                buttonView.setTextColor(getResources().getColor(R.color.white));
            }else{
                buttonView.setTextColor(getResources().getColor(R.color.black));
            }
        };
        rb_discounts.setOnCheckedChangeListener(listener);
        rb_reduction.setOnCheckedChangeListener(listener);
        rb_per_liter.setOnCheckedChangeListener(listener);
    }
    /**
     * Recalculates the displayed total from the current entry and mode. Any entry that breaks its
     * mode's cap is rewritten to the cap. That setText fires the watcher again, which reposts this
     * runnable.
     */
    private Runnable manualRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the work when the dialog is no longer showing.
            if(!getDialog().isShowing()){
                return;
            }
            if(TextUtils.isEmpty(idTvEdit.getText().toString())){
                tv_after_discounts_money.setText("");
                return;
            }
            if (disscountType == 0) {
                // A rate above 10 is reset to "10". That setText re-fires the watcher, and
                // the calculation below continues with the clamped text.
                if ((idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())
                        && idTvEdit.getText().toString().length() > 0 && Double.parseDouble(idTvEdit.getText()
                        .toString().trim()) > 10)) {
                    tv_after_discounts_money.setText("");
                    idTvEdit.setText("10");
                }

                // The rate is scaled by ten before it goes to DiscountUtil, so an entry of 8.5
                // passes 85. The field then shows orderAmt minus the value DiscountUtil returns.
                double afterDiscountsPrice = DiscountUtil.calculateDiscountPrice(Double.parseDouble(orderAmt)
                        , Double.parseDouble(idTvEdit.getText()
                                .toString().trim()) * 10);
                tv_after_discounts_money.setText(BigDecimalUtils.subtract(orderAmt, String.valueOf(afterDiscountsPrice), 2));
            } else if (disscountType == 1) {
                // An amount above the order total is replaced by orderAmt. The calculation then
                // continues, so the total becomes orderAmt minus itself.
                if ((idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText())
                        && Double.parseDouble(idTvEdit.getText().toString().trim()) > Double.parseDouble(orderAmt))) {
                    tv_after_discounts_money.setText("");
                    idTvEdit.setText(orderAmt);
                }

                String afterDiscountsPrice3 = BigDecimalUtils.subtract(orderAmt, idTvEdit.getText().toString().trim(), 2);
                tv_after_discounts_money.setText(afterDiscountsPrice3);
            } else if (disscountType == 2) {
                //手动折扣按照每升的时候的计算方式
                if(goodsDetailInfo!=null){
                    // A per-litre cut above the unit price is replaced by the price. It returns
                    // here, and the reposted run does the calculation on the capped text.
                    if ((idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())
                            && Double.parseDouble(idTvEdit.getText().toString().trim())> (goodsDetailInfo.price))) {
                        tv_after_discounts_money.setText("");
                        idTvEdit.setText(String.valueOf(goodsDetailInfo.price));
                        return;
                    }

                    // The new unit price times goodsWeight. With price 7.5, weight 40 and an entry
                    // of 0.5: (7.5 − 0.5) × 40 = 280.
                    String afterDiscountPrice = BigDecimalUtils.subtract(String.valueOf(goodsDetailInfo.price), idTvEdit.getText().toString().trim(), 2);
                    String afterDiscountsPrice2 = BigDecimalUtils.multiplyString(goodsDetailInfo.goodsWeight, afterDiscountPrice, 2);
                    tv_after_discounts_money.setText(afterDiscountsPrice2);
                }


            }
        }
    };

    /**
     * Mode buttons, backspace, close and confirm are handled by id. Every other key falls to the
     * default branch and is treated by its label.
     */
    @OnClick({R.id.rb_discounts, R.id.rb_reduction, R.id.rb_per_liter, R.id.image_delete, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
            R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_0, R.id.tv_dian, R.id.tv_confirm, R.id.iv_close
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.image_delete: //退格
                delete(view); break;
            case R.id.rb_discounts:
                 disscountType = 0;   //按照折扣方式
                // Clearing the entry on a mode switch fires the watcher, so the old amount is
                // never read under the new mode's rules.
                idTvEdit.getText().clear();
                tv_after_discounts_money.setText("");
                tv_price_unit.setText("折"); break;
            case R.id.rb_per_liter:
                 disscountType = 2;     //按照每升减方式
                idTvEdit.getText().clear();
                tv_after_discounts_money.setText("");
                tv_price_unit.setText("元"); break;
            case R.id.rb_reduction:
                 disscountType =1;      //按照金额减方式
                idTvEdit.getText().clear();
                tv_after_discounts_money.setText("");
                tv_price_unit.setText("元"); break;
            default:
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    String btnNum = textView.getText().toString().trim();
                    // The confirm key is recognised by its label text, not by its id.
                    if (btnNum.equals("确定")) {
                        //折扣后的价格

                        discountCalculation();

                        String aftesPrice1 = tv_after_discounts_money.getText().toString().trim();
                        // An empty result with a non-empty entry means validation cleared it. The
                        // dialog stays open, and this toast can follow the one discountCalculation
                        // already showed.
                        if (TextUtils.isEmpty(aftesPrice1) && !TextUtils.isEmpty(idTvEdit.getText().toString())) {
                            showToast("折扣错误!请重新输入!");
                        } else {
                            dismiss();
                            if(dialogClick!=null){
                                String remark = idTvEdit.getText().toString().trim();
                                if(TextUtils.isEmpty(remark)){
                                    dialogClick.discountAfterClick(null);
                                }else{
                                    Boolean isClear = true;
                                    // A rate of exactly "10" in mode 0 is reported as null, the
                                    // same as an empty entry, so the listener clears the discount.
                                    if (disscountType == 0 && "10".equals(remark)) {
                                        isClear = false;
                                    }
                                    // The field is replaced even when null is passed to the
                                    // listener.
                                    manualEntity = new ManualEntity(orderAmt,remark,
                                            aftesPrice1,disscountType);
                                    dialogClick.discountAfterClick(isClear?manualEntity:null);
                                }
                            }
                        }
                    } else {
                        diskeyboard(view);

                    }

                } else {
                    diskeyboard(view);

                }
                break;
        }
    }

    /**
     * 键盘删除事件
     */
    public void delete(View view) {
        // The shortened text fires the watcher. updateDiscountMoney then writes a result at once,
        // and the posted runnable later writes its own result over it.
        String inputValue = idTvEdit.getText().toString();
        if ((inputValue.length() != 0)) {
            idTvEdit.setText(inputValue.substring(0, inputValue.length() - 1));
            updateDiscountMoney();
        }

        String price = idTvEdit.getText().toString().trim();

        // Once the entry is empty, the unit label is blanked too. The next key press in
        // diskeyboard sets it again.
        if (price.length() == 0) {
            tv_after_discounts_money.setText("");
            tv_price_unit.setText("");
        }
    }

    /**
     * Computes the total synchronously for the backspace path. In mode 2 it subtracts goodsWeight
     * × entry from orderAmt. The runnable instead multiplies the reduced unit price by
     * goodsWeight.
     */
    private void updateDiscountMoney() { //根据所选的方式进行折扣计算
        if (TextUtils.isEmpty(idTvEdit.getText().toString())) {
            tv_after_discounts_money.setText("");
            return;
        } else {
            showLoading();
            if (disscountType == 0) {
                double afterDiscountsPrice = DiscountUtil.calculateDiscountPrice(Double.parseDouble(orderAmt)
                        , Double.parseDouble(idTvEdit.getText().toString().trim()) * 10);
                tv_after_discounts_money.setText(BigDecimalUtils.subtract(
                        orderAmt, String.valueOf(afterDiscountsPrice), 2));
            } else if (disscountType == 1) {
                String afterDiscountsPrice3 = BigDecimalUtils.subtract(orderAmt, idTvEdit.getText().toString().trim(), 2);
                tv_after_discounts_money.setText(afterDiscountsPrice3);
            } else if (disscountType == 2) {
                if (goodsDetailInfo != null) {
                    // Both values go through BigDecimalUtils with two decimal places.
                    String afterDiscountPrice = BigDecimalUtils.multiply(goodsDetailInfo.goodsWeight,
                            idTvEdit.getText().toString().trim(), 2);
                    String afterDiscountsPrice2 = BigDecimalUtils.subtract(orderAmt, afterDiscountPrice, 2);
                    tv_after_discounts_money.setText(afterDiscountsPrice2);
                }
            }
        }

        if (disscountType == 0) {
            tv_price_unit.setText("折");
        } else if (disscountType == 1) {
            tv_price_unit.setText("元");
        } else if (disscountType == 2) {
            tv_price_unit.setText("元");
        }
        closeLoading();
    }

    /**
     * 键盘输入点击事件
     */
    public void diskeyboard(View view) {
        // Appends one key to the entry while keeping it within 999999.99, at most two decimals,
        // one point, and no leading zero. Each append or setText fires the watcher.
        try {
            TextView textView = (TextView) view;
            String editValue = idTvEdit.getText().toString().trim();
            // The check uses the value with this key added. A key that would take it past
            // 999999.99 is ignored.
            if (!editValue.equals("") && Double.parseDouble(editValue + textView.getText()) > 999999.99) {
                return;//大于999999.99，不再编辑
            }

            // When isNull accepts the current entry and the key is ".", a "0" goes in first, so
            // the result reads "0.".
            if (BaseXjlActivity.isNull(editValue) && textView.getText().toString().equals(".")) {
                idTvEdit.append("0");
            }
            // Only "0.00" gets here: it is cleared before the key is appended. Any other value
            // with a point may take neither a second point nor a third decimal.
            if (editValue.equals("0.00")) {
                idTvEdit.setText(""); //去0
            } else if (editValue.contains(".")) {
                if (textView.getText().toString().equals(".")) {
                    return;
                }
                String[] strs = editValue.split("\\.");
                if (strs.length == 2 && strs[1].length() >= 2) { //限制输入两位小数
                    return;
                }
            }
            idTvEdit.append(textView.getText());
            // Only "0.00" can reach these two checks with two decimals, because the checks above
            // return for every other such value. Tracing "0.00" with key "5": the field is
            // cleared, becomes "5", is set to "0.0", and is then set back to "0.00".
            if (editValue.equals("0.00")) {
                idTvEdit.setText("0.0");
            }
            if (!editValue.equals("") && editValue.contains(".")) {
                String[] strs = editValue.split("\\.");
                if (strs.length == 2 && strs[1].length() == 2) { //有小数
                    String show = strs[1].substring(1, 2);
                    if (show.equals("0")) {
                        idTvEdit.setText(editValue);
                    }
                }
            }
            String appended = idTvEdit.getText().toString().trim();
            // Drops a leading zero before a digit: "0" followed by "5" gives "05", which becomes
            // "5".
            if (appended.length() == 2 && !appended.contains(".") && appended.substring(0, 1).equals("0")) {
                idTvEdit.setText(appended.substring(1, appended.length()));
            }

            if (disscountType == 0) {
                tv_price_unit.setText("折");
            } else if (disscountType == 1) {
                tv_price_unit.setText("元");
            } else if (disscountType == 2) {
                tv_price_unit.setText("元");
            }
        } catch (NumberFormatException e) {
            // A key label that cannot be parsed together with the entry ends the handler without
            // appending.
            e.printStackTrace();
        }
    }

    /**
     * Receives the confirmed discount, or null when the entry is empty or is a rate of "10".
     */
    public interface dialogClick{
        void discountAfterClick(ManualEntity entity);
    }
}
