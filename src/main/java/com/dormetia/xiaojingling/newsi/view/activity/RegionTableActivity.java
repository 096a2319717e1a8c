/*
 * Lets the user choose a region and then a table. onCreate places a region bar fragment that
 * reports back to this activity. Each region change builds a table fragment for that region and
 * swaps it into the table container. The OK button forwards to whichever table fragment is
 * current, and that fragment can enable or disable the button through setBindEnabled.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.RegionInfo;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.factory.TableFactory;
import com.dormetia.xiaojingling.newsi.view.fragment.RegionSegmentFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.TableFrag;
import com.evtevex.segmentcontrol.SegmentControl;

/**
 * 区域选择与桌号选择页面
 */
public class RegionTableActivity extends BaseXjlActivity implements SegmentControl.OnSegmentChangeListener<RegionInfo> {

    private final static String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_ok)
    TextView  tvOk;

    /**
     * Read from the extra; it is null when the no-argument jumpTo is used.
     */
    private String    mParam1;
    /**
     * Null until the first region change, so OK does nothing before a region is chosen.
     */
    private TableFrag mFragment;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, RegionTableActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, RegionTableActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        mParam1 = intent.getStringExtra(ARG_PARAM1);

        // The region bar is placed here, replacing any restored one; table content appears only after a region is checked
        // in onCheckedChanged. commitAllowingStateLoss lets the commit go through even after state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_region, RegionSegmentFrag.newInstance(this)).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_region_table;
    }

    @Override
    public void onCheckedChanged(RegionInfo regionInfo, int position) {
        // A fresh fragment is built for each change, and replace discards the previous region's
        // fragment.
        mFragment = TableFactory.create(regionInfo.id);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_table, mFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        if (mFragment != null) {
            mFragment.onBindClick();
        }
    }

    /**
     * Public so that the current table fragment can control whether OK can be pressed.
     */
    public void setBindEnabled(boolean enabled) {
        tvOk.setEnabled(enabled);
    }
}
