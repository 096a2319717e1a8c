/*
 * Shows the same Alipay reward promotion as the launch screen, but on demand: there is no
 * countdown, no once-only flag and no routing to another screen afterwards. onCreate always makes
 * the promotion container visible and calls advInit. advInit turns the countdown label into a
 * plain back button and wires the reward button.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.AlipayUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ClaimAlipayRewardsDialog;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

public class AliaypaysActivity extends BaseXjlActivity {

    private int mTotalTime = 5000;
    private String TAG = "AdvertisementActivity";
    private TextView tvCountdown;
    private TextView tv_receive_prize;
    private RelativeLayout adsParent;

    private static final String AMPS_SPACE_ID_SPLASH = "YOUR_AMPS_SPACE_ID";

    private void advInit() {

        tvCountdown = findViewById(R.id.tv_countdown);
        // The label taken from the countdown layout becomes a fixed back control, and tapping it
        // simply finishes the activity.
        tvCountdown.setText("返回");
        tv_receive_prize = findViewById(R.id.tv_receive_prize);

        tvCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_receive_prize.setOnClickListener(view -> {
            // On non-POS devices the Alipay deep link opens and this screen closes. On POS devices
            // the reward dialog is shown and this screen stays open underneath it.
            if (!SmartDeviceUtils.isPosDevice()) {
                String order_query_deeplink_single_mini_app_url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&nbupdate=syncforce&chInfo=SampleApp&page=pages%2Fblue-ring%2Fsale%2Findex%3FbrandCode%3DLT";
                AlipayUtils.openAlipayPage(this, order_query_deeplink_single_mini_app_url);
                finish();
            } else {
                new ClaimAlipayRewardsDialog().show(getSupportFragmentManager(), "ClaimAlipayRewardsDialog");
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
        setContentView(R.layout.activity_alipay_touch);

        adsParent = (RelativeLayout) this.findViewById(R.id.adsFl);

        adsParent.setVisibility(View.VISIBLE);
        advInit();
    }

    public static void jumpTo(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows this screen to be started from a non-activity context.
        Intent intent = new Intent(context, AliaypaysActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
