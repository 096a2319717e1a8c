/*
 * Bottom sheet with an on-screen number pad for entering a payment amount, prefilled from the
 * order amount and labelled with the payment method name. Every key press goes to onClick, which
 * deletes, closes, confirms, or hands digits and the dot to diskeyboard. diskeyboard keeps the
 * text a number with at most two decimals and no more than 999999.99. Confirm closes the dialog
 * and passes the entered text to the dialogClick callback. A watcher on the field swaps the
 * confirm key's background between the empty and non-empty drawables.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.widget.NoInputEditText;

public class CombinationDialog extends BaseDialogFragment {
    @BindView(R.id.id_tv_edit)
    NoInputEditText idTvEdit;

    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_pay_name)
    TextView tv_pay_name;

    /**
     * Receives the entered amount; may be null and is checked before use.
     */
    private dialogClick dialogClick;
    private OilDetailsInfo goodsDetailInfo;
    /**
     * Order amount as text; when not empty it is parsed as a double and formatted into the field
     * on creation.
     */
    private String orderAmt;
    String payName;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_combination;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    /**
     * Used when the framework rebuilds the dialog, e.g. after a rotation: the amount and the
     * callback are then gone, and onActivityCreated closes the dialog.
     */
    public CombinationDialog() {
    }

    public CombinationDialog(OilDetailsInfo goodsDetailInfo, String orderAmt, String payName, CombinationDialog.dialogClick dialogClick) {
        this.goodsDetailInfo = goodsDetailInfo;
        this.orderAmt = orderAmt;
        this.dialogClick = dialogClick;
        this.payName=payName;
    }

    /**
     * Gets the trimmed field text, e.g. "12.5"; it is never empty, because confirm returns early
     * on an empty field.
     */
    public interface dialogClick {
        void confirmClick(String ammount);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        initData();

        // initClick runs before the prefill, so the watcher sees the preset text and the confirm
        // key starts with the non-empty background.
        initClick();
        if (!TextUtils.isEmpty(orderAmt)) {
            // A non-numeric orderAmt throws NumberFormatException here, since this parse is not
            // caught.
            idTvEdit.setText(SomeUtils.formatDouble(Double.parseDouble(orderAmt)));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // Null or empty payName leaves the label as the layout sets it; otherwise the name is
        // shown with 支付 appended.
        if (!TextUtils.isEmpty(payName)){
            tv_pay_name.setText(payName+"支付");
        }
    }

    public void initClick() {

        idTvEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check trims the whole field, so text of only spaces counts as empty.
                if (idTvEdit.getText().toString().trim().length() > 0) {
                    tv_confirm.setBackground(getResources().getDrawable(R.drawable.bg_34c759_conner_10));
                } else {
                    tv_confirm.setBackground(getResources().getDrawable(R.drawable.bg_ace4c2_conner_10));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.image_delete, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
            R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9,
            R.id.tv_0, R.id.tv_dian, R.id.tv_confirm, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                delete(view);
                break;

            case R.id.iv_close:
                dismiss();
                break;

            default:
                // Confirm is recognised by its label "确定", not by its id. Every other TextView key
                // is treated as a digit or dot. Confirm with an empty amount does nothing.
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (tv.getText().toString().trim().equals("确定")) {

                        if (idTvEdit.getText().toString().trim().length() == 0) {
                            return;
                        }
                        // The dialog closes before the callback receives the trimmed text.
                        dismiss();
                        if (dialogClick != null) {
                            String count = idTvEdit.getText().toString().trim();
                            dialogClick.confirmClick(count);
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

    //点击删除
    public void delete(View v) {
        String textBefore = idTvEdit.getText().toString();
        // On an empty field nothing happens; otherwise the last character goes, e.g. 12.5 becomes
        // 12.
        if (textBefore.length() != 0) {
            idTvEdit.setText(textBefore.substring(0, textBefore.length() - 1));
        }
        idTvEdit.getText().toString().trim().length();

    }

    public void diskeyboard(View view) {
        // A second dot, e.g. 1.5 then ".", makes the parse of "1.5." fail; the catch ends the key
        // press with the field unchanged.
        try {
            TextView textView = (TextView) view;
            String inputek = idTvEdit.getText().toString().trim();
            if (!inputek.equals("")) {
                double inputMoney = Double.parseDouble(inputek + textView.getText());
                // The limit is checked on the value with the key added. For example, 999999
                // followed by 9 is refused.
                if (inputMoney > 999999.99) {
                    return;
                }
            }
            // An empty field with a dot key gets a 0 first, so the dot follows it: empty then "."
            // gives 0.
            if (BaseXjlActivity.isNull(inputek) && textView.getText().toString().equals(".")) {
                idTvEdit.append("0");
            }
            // 已输入正常操作逻辑
            if (inputek.equals("0.00")) {//如果输入0.00 一键清空
                idTvEdit.setText("");
            } else if (inputek.contains(".")) {
                if (textView.getText().toString().equals(".")) {
                    return;
                }
                // split drops a trailing empty part, so "12." gives one part and still takes a
                // digit, while "12.34" gives two parts and refuses a third decimal.
                String[] value = inputek.split("\\.");
                if (value.length == 2) {
                    if (value[1].length() >= 2) return;
                }
            }
            idTvEdit.append(textView.getText());
            if (inputek.equals("0.00")) {
                idTvEdit.setText("0.0");
            }

            // Only current text 0.00 gets here with a two-digit fraction ending in 0, and the
            // field is then set back to it.
            if (!inputek.equals("") && inputek.contains(".")) {
                String[] value = inputek.split("\\.");
                if (value.length == 2) {
                    if (value[1].length() == 2 && value[1].substring(1, 2).equals("0")) {
                        idTvEdit.setText(inputek);
                    }
                }
            }

            // A leading zero before a digit is dropped: 0 then 5 gives 05, stored as 5, and 0 then
            // 0 gives 0. Text with a dot, such as 0., is kept.
            String appended = idTvEdit.getText().toString().trim();
            if (appended.length() == 2 && !appended.contains(".") && appended.substring(0, 1).equals("0")) {
                idTvEdit.setText(appended.substring(1, appended.length()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
