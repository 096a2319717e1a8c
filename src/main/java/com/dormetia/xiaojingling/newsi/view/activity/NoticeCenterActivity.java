/*
 * Shows the notice screen with a title bar whose back button closes it. Callers open it through
 * jumpTo and may pass one string extra, which onCreate reads into mParam1.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.titleview.TitleView;

/**
 * 消息通知页面
 */
public class NoticeCenterActivity extends BaseXjlActivity{

    /**
     * Extra key shared by jumpTo, which writes it, and onCreate, which reads it.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.title_notice)
    TitleView titleNotice;

    private String mParam1;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, NoticeCenterActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    /**
     * Without the extra, getStringExtra returns null in onCreate, so mParam1 stays null.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, NoticeCenterActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity sets its own layout and calls ButterKnife.bind itself, which fills
        // titleNotice before the back listener is attached below.
        setContentView(R.layout.activity_notice_center);
        ButterKnife.bind(this);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        titleNotice.setOnBackListener(new TitleView.OnBackListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
