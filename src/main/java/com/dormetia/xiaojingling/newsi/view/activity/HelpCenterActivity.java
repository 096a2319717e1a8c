/*
 * Lists help topics and opens the tapped one in WebHtmlActivity, using the item's url as the
 * address and its name as the title. onCreate lays out a vertical list with 1dp dividers, creates
 * the adapter and sets the item click listener. The activity itself puts no list into the adapter.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.HelpCenterItemEntity;
import com.dormetia.xiaojingling.newsi.view.adapter.HelpCenterAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.divider.RvItemDecoration;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseXjlActivity {

    /**
     * Intent extra key written by the one-argument jumpTo and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private String mParam1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_center;
    }

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    /**
     * Starts the screen without the extra, so mParam1 comes out null in onCreate.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.setHasFixedSize(true);
        // Gives 1dp dividers in the light grey colour between the rows of the vertical list.
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f1f3f8)
                .widthDp(1)
                .setOrientation(1)
                .createLinear());

        // A local adapter; after onCreate it can be reached only through the adapter argument
        // passed to the click listener.
        HelpCenterAdapter mAdapter = new HelpCenterAdapter();
        rvCommon.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast expects every item to be a HelpCenterItemEntity; any other item type
                // would throw ClassCastException here.
                HelpCenterItemEntity item = (HelpCenterItemEntity) adapter.getItem(position);
                WebHtmlActivity.jumpTo(mContext, item.url, item.name);
            }
        });
    }
}
