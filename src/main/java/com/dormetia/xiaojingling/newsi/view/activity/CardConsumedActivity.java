/*
 * Result screen shown after a times card is consumed. jumpTo posts the card info as a sticky event
 * before starting the activity, and the sticky subscriber onEvent picks it up after registration
 * and fills the views. onCreate adds store and operator names from the latest operator and plays a
 * sound. Leaving by the OK button or Back posts "event_card_consumed_on_member" before closing.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

public class CardConsumedActivity extends BaseXjlActivity {

    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_suplus_times)
    TextView tvSuplusTimes;
    @BindView(R.id.tv_tag_member)
    TextView tvTagMember;

    /**
     * The event is posted sticky and before startActivity because the new activity is not yet
     * registered; EventBus keeps the last sticky event and delivers it on registration.
     */
    public static void jumpTo(Context context, TimesCardInfo timesCardInfo) {
        CommonEventBus.postSticky(new CommonEvent<>("event_card_consumed", timesCardInfo));

        Intent intent = new Intent(context, CardConsumedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_card_consumed;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each name replaces the layout's text only when non-empty.
        OperatorInfo operatorInfo = queryLatestOperator();
        if (!TextUtils.isEmpty(operatorInfo.getMerchantName())) {
            tvStore.setText(operatorInfo.getMerchantName());
        }
        if (!TextUtils.isEmpty(operatorInfo.getOperatorName())) {
            tvWorker.setText(operatorInfo.getOperatorName());
        }
        SoundPlayerUtil.soundMapPlay(23);
    }

    /*
     * 完成
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // Announces that the result screen is done, then closes; onBackPressed posts the same
        // event so both exits notify.
        CommonEventBus.post(new CommonEvent<>("event_card_consumed_on_member"));
        finish();
    }

    /**
     * sticky = true lets this receive the event posted in jumpTo; the data is used only when it is
     * a TimesCardInfo.
     */
    @Subscribe(sticky = true)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_card_consumed") && event.data instanceof TimesCardInfo) {
            refreshView((TimesCardInfo) event.data);
        }
    }

    private void refreshView(TimesCardInfo timesCardInfo) {
        // The member line needs both name and phone; if either is empty the line and its label are
        // hidden together.
        if (TextUtils.isEmpty(timesCardInfo.memberName) || TextUtils.isEmpty(timesCardInfo.memberMobile)) {
            tvMemberPhone.setVisibility(View.GONE);
            tvTagMember.setVisibility(View.GONE);
        } else {
            // Phone passed through NumUtils.hidePhoneNum before display.
            String phone = NumUtils.hidePhoneNum(timesCardInfo.memberMobile);
            tvMemberPhone.setText(UIUtils.getString(R.string.text_merber_and_phone, timesCardInfo.memberName,
                    phone));
        }

        // Only cardType 10 gets the "次卡" label; any other value leaves the field blank.
        tvCardType.setText(timesCardInfo.cardType == 10 ? "次卡" : "");
        tvCardName.setText(timesCardInfo.cardName);
        // currentTimes is passed to the format as is, while suplusTimes is first turned into a
        // String.
        tvTimes.setText(UIUtils.getString(R.string.text_num_times, timesCardInfo.currentTimes));
        tvSuplusTimes.setText(UIUtils.getString(R.string.text_num_times, String.valueOf(timesCardInfo.suplusTimes)));
    }

    @Override
    public void onBackPressed() {
        CommonEventBus.post(new CommonEvent<>("event_card_consumed_on_member"));
        super.onBackPressed();
    }
}
