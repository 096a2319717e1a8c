/*
 * Shows a bottom-sheet dialog where the cashier applies a manual discount to an order in one of
 * three modes: rate (disscountType 0), fixed reduction (1) or per-litre reduction (2, using
 * goodsDetailInfo's price and goodsWeight). Digits come from an on-screen keypad routed through
 * onClick to diskeyboard. Every text change posts manualRunnable, which clamps the input and
 * recomputes the after-discount amount in tv_after_discounts_money, while the delete key also
 * recomputes synchronously through updateDiscountMoney. On confirm, discountCalculation
 * revalidates, then the dialog dismisses and hands a ManualEntity, or null, to the dialogClick
 * callback. A ManualEntity passed in is restored by initData before the text watcher is attached.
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
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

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

public class ManualDiscountsDialog extends BaseDialogFragment {


    /**
     * Supplies price and goodsWeight for mode 2; when it is null, mode 2 shows no result and its
     * input is never validated.
     */
    OilDetailsInfo goodsDetailInfo;

    /**
     * Order total as a decimal string; it is parsed with Double.parseDouble for range checks and
     * passed as text to BigDecimalUtils, so it must be numeric.
     */
    private String orderAmt;

    /**
     * Earlier choice to restore when the dialog opens; replaced by a new entity on confirm.
     */
    private ManualEntity manualEntity;

    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.rb_discounts)
    RadioButton rb_discounts;

    @BindView(R.id.rb_reduction)
    RadioButton rb_reduction;

    @BindView(R.id.rb_per_liter)
    RadioButton rb_per_liter;

    @BindView(R.id.show_type)
    TextView show_type;

    @BindView(R.id.tv_before_discount)
    TextView tv_before_discount;

    @BindView(R.id.id_tv_edit)
    NoInputEditText idTvEdit;

    @BindView(R.id.tv_after_discounts)
    TextView tv_after_discounts;

    @BindView(R.id.tv_after_discounts_money)
    TextView tv_after_discounts_money;

    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;

    private dialogClick dialogClick;

    /**
     * 0 = rate, 1 = amount off, 2 = per-litre off. The keypad, the runnable, validation and
     * confirm all branch on this one value; it is set by the radio buttons and by initData.
     */
    private int disscountType = 0;

    /**
     * Only stores references, which are used once the views exist in onActivityCreated; entity may
     * be null for a fresh discount.
     */
    public ManualDiscountsDialog(OilDetailsInfo goodsDetailInfo, String orderAmt, ManualEntity entity, dialogClick dialogClick) {
        this.goodsDetailInfo = goodsDetailInfo;
        this.orderAmt = orderAmt;
        this.manualEntity = entity;
        this.dialogClick = dialogClick;
    }

    /**
     * 校验输入的优惠值是否超出范围
     */


    public void discountCalculation() {

        // Only validates and does not clamp. In every mode it blanks the result when the input
        // is out of range, and a blank result with non-empty input is what makes the confirm key
        // refuse to close. A discount of exactly 10 passes here.
        if (TextUtils.isEmpty(idTvEdit.getText().toString())) {
            tv_after_discounts_money.setText("");
            return;
        }

        if (disscountType == 0) {
            if (idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())) {
                if (idTvEdit.getText().toString().length() > 0) {
                    if (Double.parseDouble(idTvEdit.getText().toString().trim()) > 10) {
                        tv_after_discounts_money.setText("");
                        showToast("输入折扣有误,请重新输入!");
                    }
                }
            }
        } else if (disscountType == 1) {
            if (idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText())) {
                // An input equal to orderAmt passes, which leaves a zero total.
                if (Double.parseDouble(idTvEdit.getText().toString().trim()) > Double.parseDouble(orderAmt)) {
                    tv_after_discounts_money.setText("");
                    showToast("输入减免有误,请重新输入!");
                }
            }
        } else if (disscountType == 2) {
            if (goodsDetailInfo != null && idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())) {

                // In mode 2 an amount equal to the price fails here, while the runnable only
                // clamps amounts above the price, so such an input shows a result but confirm
                // refuses it.
                if (Double.parseDouble(idTvEdit.getText().toString().trim()) >= goodsDetailInfo.price) {
                    tv_after_discounts_money.setText("");
                    showToast("输入每升减有误,请重新输入!");
                }
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_manual_discounts;
    }

    @Override
    public void onStart() {
        // Window attributes are set before super.onStart so the dialog opens full width and
        // anchored to the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the constructor amount; initData overwrites this label with the restored entity's
        // amount when there is one.
        tv_before_discount.setText("优惠前:￥" + orderAmt);
        // initData runs before initClick, so restoring the saved input text does not fire the
        // watcher and trigger a recompute.
        initData();
        initClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing a pending run before dropping the handler keeps manualRunnable from touching
        // views after destroy.
        if (manualRunnable != null) {
            handler.removeCallbacks(manualRunnable);
        }
        handler = null;
    }


    private void initData() {

        if (manualEntity != null) {
            // An unknown type leaves the radios and label untouched but is still copied into
            // disscountType below.
            switch (manualEntity.getDisscountType()) {
                case 0:
                    show_type.setText("折扣");
                    rb_discounts.setChecked(true);
                    rb_per_liter.setChecked(false);
                    rb_reduction.setChecked(false);
                    break;
                case 1:
                    show_type.setText("减免");
                    rb_discounts.setChecked(false);
                    rb_per_liter.setChecked(false);
                    rb_reduction.setChecked(true);
                    break;
                case 2:
                    show_type.setText("每升减");
                    rb_discounts.setChecked(false);
                    rb_per_liter.setChecked(true);
                    rb_reduction.setChecked(false);
                    break;
            }

            // The saved result is shown exactly as stored, not recomputed from the restored input.
            tv_after_discounts_money.setText(manualEntity.getAfterDiscountMoney());
            idTvEdit.setText(manualEntity.getManualAmt());
            tv_before_discount.setText("优惠前:￥" + manualEntity.getOrderAmt());
            disscountType = manualEntity.getDisscountType();
        }

    }

    public void initClick() {
        idTvEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancelling any pending run before posting keeps at most one recompute queued.
                // Posting rather than calling lets the runnable's own clamping setText fire this
                // watcher again: typing 12 in rate mode sets "10", and that change posts a second
                // run that computes from 10.
                if (manualRunnable != null) {
                    handler.removeCallbacks(manualRunnable);
                }
                handler.postDelayed(manualRunnable, 0);
            }
        });
    }

    /**
     * Created with the looper of the thread that constructs the dialog, so posted runs execute on
     * that thread.
     */
    private Handler handler = new Handler();

    private Runnable manualRunnable = new Runnable() {

        @Override
        public void run() {

            // Skips work once the dialog is no longer shown, for example when a run is still
            // queued after confirm dismissed it.
            if (!getDialog().isShowing()) {
                return;
            }

            if (TextUtils.isEmpty(idTvEdit.getText().toString())) {
                tv_after_discounts_money.setText("");
                return;
            }

            if (disscountType == 0) {
                if (idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())) {
                    if (idTvEdit.getText().toString().length() > 0) {
                        // A rate above 10 is clamped to "10". For example, 8.5 is passed to
                        // DiscountUtil as 85, and the display shows orderAmt minus the value
                        // DiscountUtil returns.
                        if (Double.parseDouble(idTvEdit.getText().toString().trim()) > 10) {

                            tv_after_discounts_money.setText("");
                            idTvEdit.setText("10");
                        }
                    }
                }

                double after_money = DiscountUtil.calculateDiscountPrice(Double.parseDouble(orderAmt), Double.parseDouble(idTvEdit.getText().toString().trim()) * 10);
                tv_after_discounts_money.setText(BigDecimalUtils.subtract(orderAmt,
                        String.valueOf(after_money), 2));

            } else if (disscountType == 1) {
                if (idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText())) {
                    // Example: orderAmt "100" and input 150 give an input of "100", and the
                    // watcher run that follows shows 100 minus 100.
                    if (Double.parseDouble(idTvEdit.getText().toString().trim()) > Double.parseDouble(orderAmt)) {
                        tv_after_discounts_money.setText("");
                        idTvEdit.setText(orderAmt);
                    }
                }

                String afterDiscounts = BigDecimalUtils.subtract(orderAmt, idTvEdit.getText().toString().trim(), 2);

                tv_after_discounts_money.setText(afterDiscounts);
            } else if (disscountType == 2) {
                if (goodsDetailInfo != null) {

                    if (idTvEdit.getText() != null && !TextUtils.isEmpty(idTvEdit.getText().toString().trim())) {

                        // After clamping to the price it returns with the result blank; the
                        // watcher run caused by setText then computes from the clamped value.
                        if (Double.parseDouble(idTvEdit.getText().toString().trim()) > goodsDetailInfo.price) {
                            tv_after_discounts_money.setText("");
                            idTvEdit.setText(String.valueOf(goodsDetailInfo.price));
                            return;
                        }
                    }

                    // The result is weight times the reduced unit price: price 8, weight 5 and
                    // input 1 give 5 × 7 = 35.
                    String perLiterReduceStr = BigDecimalUtils.subtract(String.valueOf(goodsDetailInfo.price), idTvEdit.getText().toString().trim(), 2);

                    String afterDiscounts = BigDecimalUtils.multiplyString(goodsDetailInfo.goodsWeight, perLiterReduceStr, 2);

                    tv_after_discounts_money.setText(afterDiscounts);
                }
            }

        }
    };


    @OnClick({R.id.image_delete, R.id.iv_close, R.id.rb_discounts, R.id.rb_reduction, R.id.rb_per_liter, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_0, R.id.tv_dian, R.id.tv_submit})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.rb_discounts:
                disscountType = 0;
                // Clearing the text fires the watcher, whose run also blanks the result; the unit
                // label stays blank until the next keypad press.
                idTvEdit.getText().clear();
                tv_after_discounts_money.setText("");
                show_type.setText("折扣");
                tv_price_unit.setText("");
                break;

            case R.id.rb_reduction:
                disscountType = 1;
                idTvEdit.getText().clear();
                tv_after_discounts_money.setText("");
                show_type.setText("减免");
                tv_price_unit.setText("");
                break;

            case R.id.rb_per_liter:
                disscountType = 2;
                idTvEdit.getText().clear();
                tv_after_discounts_money.setText("");
                show_type.setText("每升减");
                tv_price_unit.setText("");
                break;

            case R.id.image_delete:
                delete(v);
                break;

            default:
                // 确定按钮按文字识别，其余为数字键盘
                if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals("确定")) {
                    discountCalculation();
                    final String afterDiscounts = tv_after_discounts_money.getText().toString().trim();

                    // Empty input with an empty result passes this check and ends in a null
                    // callback.
                    if (TextUtils.isEmpty(afterDiscounts) && !TextUtils.isEmpty(idTvEdit.getText().toString())) {
                        showToast("折扣错误!请重新输入!");
                        return;
                    }

                    // Dismissing before the callback means a recompute still queued sees the
                    // dialog hidden and does nothing.
                    dismiss();

                    if (dialogClick != null) {

                        String manualAmt = idTvEdit.getText().toString().trim();

                        if (!TextUtils.isEmpty(manualAmt)) {
                            Boolean isResult = true;
                            if (disscountType == 0 && "10".equals(manualAmt)) {
                                //折扣10不传
                                isResult = false;
                            }

                            // Built even for a rate of 10, so the field holds the new choice while
                            // the callback receives null.
                            manualEntity = new ManualEntity(orderAmt, manualAmt, afterDiscounts, disscountType);

                            dialogClick.discountAfterClick(isResult ? manualEntity : null);

                        } else {
                            dialogClick.discountAfterClick(null);
                        }
                    }
                    return;
                }
                // Any other bound view is treated as a keypad key.
                diskeyboard(v);
                break;
        }
    }

    public void delete(View v) {

        // Drops the last character. The setText posts a watcher run and updateDiscountMoney then
        // recomputes at once, so the result is written twice, with the runnable's value landing
        // last.
        String amount = idTvEdit.getText().toString();
        if (amount.length() != 0) {
            amount = amount.substring(0, amount.length() - 1);
            idTvEdit.setText(amount);

            updateDiscountMoney();
        }

        // Once the field is empty, the unit label is cleared as well.
        if (idTvEdit.getText().toString().trim().length() == 0) {

            tv_after_discounts_money.setText("");
            tv_price_unit.setText("");
        }
    }


    private void updateDiscountMoney() {
        if (TextUtils.isEmpty(idTvEdit.getText().toString())) {
            tv_after_discounts_money.setText("");
            return;
        }

        // The calculation is bracketed by the base class's showLoading and closeLoading.
        showLoading();

        if (disscountType == 0) {

            // No clamping happens here, unlike in the runnable; out-of-range input is left to the
            // runnable and to confirm.
            double after_money = DiscountUtil.calculateDiscountPrice(Double.parseDouble(orderAmt), Double.parseDouble(idTvEdit.getText().toString().trim()) * 10);

            tv_after_discounts_money.setText(BigDecimalUtils.subtract(orderAmt,
                    String.valueOf(after_money), 2));

        } else if (disscountType == 1) {
            String afterDiscounts = BigDecimalUtils.subtract(orderAmt, idTvEdit.getText().toString().trim(), 2);

            tv_after_discounts_money.setText(afterDiscounts);
        } else if (disscountType == 2) {
            if (goodsDetailInfo != null) {

                // Here mode 2 subtracts weight × per-litre amount from orderAmt: orderAmt 40,
                // weight 5 and input 1 give 40 − 5 = 35. The runnable multiplies weight by the
                // reduced price instead, and its later run replaces this value.
                String num = BigDecimalUtils.multiply(goodsDetailInfo.goodsWeight, idTvEdit.getText().toString().trim(), 2);

                String afterDiscounts = BigDecimalUtils.subtract(orderAmt, num, 2);

                tv_after_discounts_money.setText(afterDiscounts);
            }
        }


        // Unit suffix: 折 for the rate, 元 for both amount modes.
        if (disscountType == 0) {
            tv_price_unit.setText("折");
        } else if (disscountType == 1){
            tv_price_unit.setText("元");
        } else if (disscountType == 2) {
            tv_price_unit.setText("元");
        }

        closeLoading();
    }

    public void diskeyboard(View v) {
        try {

            // Expects each keypad key to be a TextView whose text is one digit or ".".
            TextView mTextView = (TextView) v;


            String amount = idTvEdit.getText().toString().trim();

            if (!amount.equals("")) {
                // Caps the value the field would hold: 999999.9 followed by 9 is refused. A
                // concatenation that fails to parse throws NumberFormatException, caught below, so
                // the key is ignored.
                if (Double.parseDouble(amount + mTextView.getText()) > 999999.99) {
                    return;
                }
            }
            // When BaseXjlActivity.isNull reports the text as empty and the key is ".", a "0" is
            // appended first, so the field becomes "0.".
            if (BaseXjlActivity.isNull(amount) && mTextView.getText().toString().equals(".")) {
                idTvEdit.append("0");
            }
            if (amount.equals("0.00")) {
                idTvEdit.setText("");
            } else {
                // Rejects a second "." and a third decimal digit; with "5.25" in the field every
                // key is ignored.
                if (amount.contains(".")) {
                    if (mTextView.getText().toString().equals(".")) {
                        return;
                    }
                    String[] arr = amount.split("\\.");
                    if (arr.length == 2 && arr[1].length() >= 2) {
                        return;
                    }
                }
            }
            idTvEdit.append(mTextView.getText());
            // Trace for "0.00": the field is cleared, the key is appended, the text is reset to
            // "0.0", and the block below restores "0.00", so any key leaves "0.00".
            if (amount.equals("0.00")) {
                idTvEdit.setText("0.0");
            }

            if (!amount.equals("")) {
                if (amount.contains(".")) {
                    String[] arr = amount.split("\\.");
                    if (arr.length == 2 && arr[1].length() == 2 && arr[1].substring(1, 2).equals("0")) {
                        idTvEdit.setText(amount);
                    }
                }
            }

            String appended = idTvEdit.getText().toString().trim();
            // Strips a leading zero from a two-character whole number: "0" then "5" gives "5", and
            // "0" then "0" gives "0".
            if (appended.length() == 2 && !appended.contains(".")) {
                if (appended.substring(0, 1).equals("0")) {
                    idTvEdit.setText(appended.substring(1, appended.length()));
                }
            }

            if (disscountType == 0) {
                tv_price_unit.setText("折");
            } else if (disscountType == 1){
                tv_price_unit.setText("元");
            } else if (disscountType == 2) {
                tv_price_unit.setText("元");
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the confirmed entity, or null when the input is empty or the rate is 10.
     */
    public interface dialogClick {
        void discountAfterClick(ManualEntity manualEntity);
    }
}
