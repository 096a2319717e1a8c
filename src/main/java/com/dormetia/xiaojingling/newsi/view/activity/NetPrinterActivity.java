/*
 * Lists the network printers stored in the local database for the latest operator, with an add
 * button in the title bar that opens the create screen. Deleting an item removes its row by id and
 * then removes it from the adapter; tapping an item opens its details. When onEvent gets an event
 * equal to one of three printer event names, the list is reloaded from the database and also
 * stored in the shared StaticValue.printerList.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.adapter.NetPrinterAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NetPrinterActivity extends BaseXjlActivity {

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    private NetPrinterAdapter mAdapter;

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    /**
     * The no-argument overload leaves this extra absent, so mParam1 reads as null.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, NetPrinterActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, NetPrinterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

        TextView tv = new TextView(this);
        tv.setText("添加");
        tv.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetPrinterCreateActivity.jumpTo(NetPrinterActivity.this);
            }
        });
        titleCommon.addRightView(tv);

        rvCommon.setHasFixedSize(true);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        // Draws a one dp divider between rows.
        RvItemDecoration decoration = new RvItemDecoration.Builder(this)
                .bgColor(R.color.divline_color)
                .widthDp(1)
                .setOrientation(1)
                .createLinear();
        rvCommon.addItemDecoration(decoration);

        mAdapter = new NetPrinterAdapter();
        rvCommon.setAdapter(mAdapter);
        mAdapter.setOnDeleteItemListener(new NetPrinterAdapter.OnDeleteItemListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // The id is read while the position still points at the item. The database row is
                // deleted first, then the adapter copy, and a full refresh redraws the shorter
                // list.
                long key = mAdapter.getData().get(position).getId();
                mAdapter.getData().get(position).getIp();

                GreenDB.getInstance(mContext).deletePrinterByKey(key);

                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(int position) {
                NetPrinterDetailsActivity.jumpTo(NetPrinterActivity.this, mAdapter.getItem(position));
            }
        });

        // The adapter shows this view whenever the list is empty, including a first load with no
        // printers.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_net_printer_empty, null));
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        // Only printers saved under the latest operator's id are loaded.
        List<LocalPrinter> printerList = GreenDB.getInstance(this).loadAllPrinter(info.getOperatorId());
        mAdapter.setList(printerList);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // For an event equal to any of the three printer names, reloads the latest operator's
        // printers and shares the list through StaticValue.printerList; other events are only
        // logged.
        if (event.equals("event_printer_add_sucessed")
                || event.equals("event_printer_update_sucessed")
                || event.equals("event_printer_edit_sucessed")) {
            OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
            List<LocalPrinter> printerList = GreenDB.getInstance(this).loadAllPrinter(info.getOperatorId());
            mAdapter.setList(printerList);
            StaticValue.printerList = printerList;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_net_printer;
    }
}
