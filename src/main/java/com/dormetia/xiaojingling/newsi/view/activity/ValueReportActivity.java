/*
 * Opens a screen with a tab bar of three time ranges, in the order of the label array. jumpTo can
 * pass a string param1, which onCreate reads before it fills the tab list and hands it to the
 * CommonTabLayout.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class ValueReportActivity extends BaseXjlActivity {

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.ctl_time_type)
    CommonTabLayout ctlTimeType;

    private String mParam1;
    /**
     * Labels for the tabs. One TabEntity is created per entry, so the order here is the tab order.
     */
    private String[] mTimeTypeArray = new String[]{"日", "周", "月"};
    private List<CustomTabEntity> mTimeTypeList = new ArrayList<>();

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, ValueReportActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, ValueReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the screen was launched through jumpTo(Context), which adds no extra.
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        for (int i = 0; i < mTimeTypeArray.length; i++) {
            mTimeTypeList.add(new TabEntity(mTimeTypeArray[i]));
        }
        ctlTimeType.setTabData(mTimeTypeList);
    }
}
