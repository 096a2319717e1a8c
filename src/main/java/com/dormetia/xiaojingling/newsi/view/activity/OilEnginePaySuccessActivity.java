/*
 * Shows the result of a completed fuel payment and then sends the user back to the order flow.
 * onCreate styles the status bar, fills the labels from a JSON "data" extra, wires the button and
 * starts a countdown. The countdown, a button tap and Back all end in continueCollect.
 * continueCollect stops the timer held in mDisposable, posts a close event and a refresh event on
 * the common event bus, and finishes the screen. onDestroy also disposes the timer, so it cannot
 * fire after the screen is gone.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.view.entity.OilEnginePushEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class OilEnginePaySuccessActivity extends BaseActivity {


    @BindView(R.id.tv_oil_amt)
    TextView tv_oil_amt;
    @BindView(R.id.tv_oil_amt_discount)
    TextView tv_oil_amt_discount;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_success_money)
    TextView tv_success_money;
    @BindView(R.id.tv_success_user)
    TextView tv_success_user;
    @BindView(R.id.rl_member)
    RelativeLayout rl_member;
    @BindView(R.id.mem_oil_physical_card_add)
    Button mem_oil_physical_card_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .statusBarColor(R.color.color_105D38)
                .init();

        initData();
        initClick();
        onInitTime();

    }

    public void initClick() {
        mem_oil_physical_card_add.setOnClickListener(new View.OnClickListener() {  // 继续收款

            @Override
            public void onClick(View v) {
                continueCollect();
            }
        });
    }

    /**
     * intervalRange(0, 9, 0, 1, SECONDS) emits 0 through 8, one per second, starting immediately.
     * The label therefore reads 8s, 7s, down to 0s, and the countdown completes about eight
     * seconds after start.
     */
    private void onInitTime() {
        mDisposable = Flowable.intervalRange(0,
                9,
                0,
                1,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> mem_oil_physical_card_add.setText("继续收款(" + String.valueOf(8 -aLong) + "s)"))
                .doOnComplete(() -> {
                    if (mDisposable != null){
                        mDisposable.dispose();
                    }
                    // The finished countdown, a tap on the button and Back all close and refresh
                    // the order screen.
                    continueCollect();
                })
                .subscribe();
    }

    /**
     * The null check lets this run before the timer exists. Disposing an already finished timer,
     * as happens when the countdown calls this on completion, does nothing.
     */
    private void continueCollect() {
        if (mDisposable != null){
            mDisposable.dispose();
        }
        // The close event is posted before the refresh event.
        CommonEventBus.post(new CommonEvent<>("event_close_oil_engine_order"));
        CommonEventBus.post(new CommonEvent<>("event_refresh_oil_engine_order"));
        finish();
    }

    public void initData() {
        // Expects the "data" extra to hold an OilEnginePushEntity as JSON.
        String data = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        OilEnginePushEntity entity = gson.fromJson(data, OilEnginePushEntity.class);

        // Appending "" turns the numeric amount into text, so it is shown without any formatting.
        // The same received amount fills both the amount label and the success-money label.
        tv_oil_amt.setText(entity.getReceiptAmount() + "");
        tv_oil_amt_discount.setText(entity.getDiscountableAmount() + "");
        // If showPayType maps the raw pay type to a non-empty label, that label is shown.
        // Otherwise the raw value, cast to String, is used. A null pay type leaves the label as
        // the layout set it.
        if (TextUtils.isEmpty(OrderMsgInfo.showPayType(entity.getPayType()))) {
            if (entity.getPayType() != null){
                tv_pay_type.setText((String) entity.getPayType());
            }
        } else {
            tv_pay_type.setText(OrderMsgInfo.showPayType(entity.getPayType()));
        }
        tv_success_money.setText(entity.getReceiptAmount() + "");
        // The member row is made visible only when a member name is present. Otherwise its
        // visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(entity.getMemberName())) {
            rl_member.setVisibility(View.VISIBLE);
            tv_success_user.setText(entity.getMemberName());
        }
    }

    private Disposable mDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_engine_collection_success;
    }

    @Subscribe
    public void onEvent(CommonEvent event) {

    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back posts the same two events as the button, so leaving this way still closes and
        // refreshes the order screen.
        continueCollect();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
