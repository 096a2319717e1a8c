/*
 * Shows one oil card's details in a full-screen dialog pinned to the top, built from the
 * OilPhysicalCardDetailsBean given to the constructor. onStart sizes the window. onActivityCreated
 * fills the text views from the bean and attaches the click listeners. Each click closes the
 * dialog before it reports to OnCardClickListener. The two buttons hand the same bean back with 0
 * or 1, while a tap on the content area reports onCardContentDismiss instead.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.evtevex.presenter.view.BaseDialogFragment;

public class CheckCardDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.ll_card_content)
    LinearLayout ll_card_content;

    @BindView(R.id.tv_card_name)
    TextView tv_card_name;//卡名
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;//卡号

    @BindView(R.id.tv_card_money)
    TextView tv_card_money;//卡总金额

    @BindView(R.id.tv_card_type)
    TextView tv_card_type;//油型

    @BindView(R.id.btn_master)
    Button btn_master;
    @BindView(R.id.btn_secondary)
    Button btn_secondary;
    /**
     * Passed back unchanged to CardClickListener by either button, so the caller gets the card it
     * opened the dialog with.
     */
    private OilPhysicalCardDetailsBean data;
    /**
     * May be null; every call through it is guarded, so the dialog still closes when no listener
     * was given.
     */
    private OnCardClickListener cardClickListener;

    /**
     * Used when the framework rebuilds the dialog, e.g. after a rotation: data and the listener are
     * then null, and onActivityCreated closes the dialog.
     */
    public CheckCardDialog() {
    }

    public CheckCardDialog(OilPhysicalCardDetailsBean data, OnCardClickListener cardClickListener) {
        this.data = data;
        this.cardClickListener = cardClickListener;
    }

    /**
     * Both callbacks fire after dismiss has already been called on this dialog.
     */
    public interface OnCardClickListener{
        //dialogType 0 master button, 1 secondary button
        void CardClickListener(OilPhysicalCardDetailsBean data, int dialogType);
        void onCardContentDismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_check_card;
    }

    @Override
    public void onStart() {
        // The window takes the full width and height and is anchored to the top, unlike the
        // bottom-sheet dialogs beside it.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing below runs without a bean, so no view is filled from null.
        if (data == null) {
            dismiss();
            return;
        }
        tv_card_name.setText(data.getCardName());
        tv_card_no.setText("卡号("+data.getPhysicalCardUid()+")");
        // Only both limits at 0 shows the unlimited-total text; any other pair, e.g. balance limit
        // 500 with single limit 0, shows ￥ followed by getSurplusBalance.
        if(data.getBalanceLimit()==0&&data.getSingleLimit()==0){
            tv_card_money.setText("￥总额不限制");
        }else{
            tv_card_money.setText("￥"+data.getSurplusBalance());
        }
        // Codes "0", "1" and "2" choose the petrol, diesel or natural gas card label. Any other
        // value, null included, leaves the layout's text, since "0".equals(null) is just false.
        if("0".equals(data.getOilsType())) {
            tv_card_type.setText("汽油卡");
        }else if("1".equals(data.getOilsType())){
            tv_card_type.setText("柴油卡");
        }else if("2".equals(data.getOilsType())){
            tv_card_type.setText("天然气卡");
        }
        btn_master.setOnClickListener(this);
        btn_secondary.setOnClickListener(this);
        // This listener is set in code rather than through the binding class, like the two buttons
        // above.
        ll_card_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (cardClickListener!=null)
                    cardClickListener.onCardContentDismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_master:
                // In both button cases dismiss runs first, then the callback with 0 for the master
                // button or 1 for the secondary one.
                dismiss();
                if (cardClickListener!=null)
                    cardClickListener.CardClickListener(data, 0);
                break;
            case R.id.btn_secondary:
                dismiss();
                if (cardClickListener!=null)
                    cardClickListener.CardClickListener(data, 1);
                break;

        }
    }

}
