/*
 * An activity styled as a dialog for entering a card number. Cancel finishes with no result set.
 * OK sets RESULT_OK with the trimmed number under 'searchData' and finishes, but an empty number
 * only puts a prompt in the tip line and keeps the screen open. onEvent finishes it on the main
 * thread when the posted CommonEvent matches the close name.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog-styled screen shown while the cashier waits for a card: the card number can be typed in
 * and is returned as "searchData"; a card read by the caller closes it ("event_close_dialog").
 */
public class SupplementaryCardNumberDialog extends BaseXjlActivity {
    @BindView(R.id.tv_card_tips)
    TextView cardTips;
    @BindView(R.id.edt_card_number)
    EditText cardNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_xjl_card_number_dialog;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected boolean usedAnimation() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        if (event.equals("event_close_dialog")) {
            finish();
        }
    }

    @OnClick({R.id.tv_card_cancel, R.id.tv_card_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_card_ok) {
            // The text is trimmed, so input made only of spaces counts as empty.
            String number = cardNumber.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                cardTips.setText("请输入卡号");
                return;
            }
            // The result is set before finish, so the caller receives it with the number.
            setResult(RESULT_OK, new Intent().putExtra("searchData", number));
        }
        finish();
    }
}
