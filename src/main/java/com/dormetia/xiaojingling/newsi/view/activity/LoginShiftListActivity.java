/*
 * Shows the shift sign-in and sign-out records for the latest operator within a chosen time
 * window, which defaults to today from 00:00 up to now. onCreate sets the range the picker allows
 * and the initial labels, then calls requestServerData. That method signs a parameter map and
 * fetches records on an IO thread; the results replace loginShiftList, are sorted and are shown
 * through the inner adapter. onClick either opens the date picker for one of the two labels or
 * validates both labels before querying again. Each row's button serialises its record to JSON and
 * opens ShiftActivity with it.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.before.CommonAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.before.ViewHolder;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.time.DateUtils;
import com.evtevex.titleview.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoginShiftListActivity extends BaseXjlActivity implements View.OnClickListener {
    private ListView listview;
    String departmentName, departmentNo;
    private loginShiftAdapter mAdapter;
    private SmartRefreshLayout srl_refresh_layout;
    private int currentPage = 1;
    /**
     * Shared by the request callback and the adapter: it is cleared and refilled in place on each
     * successful response, and the adapter reads rows from it by position.
     */
    List<StatisticsBean> loginShiftList = new ArrayList<>();
    // 可选时间范围：最早为30天前，最晚为当前
    long maxTime = 0;
    /**
     * Latest time the picker allows, fixed when onCreate runs, so it does not move forward while
     * the screen stays open.
     */
    long endTime;
    /**
     * Both hold minute-precision strings in formatTime; the seconds are appended only when a
     * request is sent.
     */
    private String start_time = "", end_time = "";//顶部起始
    String formatTime = "yyyy-MM-dd HH:mm";
    TextView tv_starttime, tv_endtime, tv_content;
    TextView text_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginshiftlist);
        departmentNo = getIntent().getStringExtra("departmentNo");
        departmentName = getIntent().getStringExtra("departmentName");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE,-30);
        // Earliest time the picker allows, 30 calendar days before now, taken in the device's
        // default time zone.
        maxTime = calendar.getTimeInMillis();

        calendar.setTime(new Date());
        endTime = calendar.getTimeInMillis();

        srl_refresh_layout = findViewById(R.id.srl_refresh_layout);
        srl_refresh_layout.setEnableLoadMore(false);
        srl_refresh_layout.setEnableRefresh(false);
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(this);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(this);
        text_empty = findViewById(R.id.text_empty);
        // The default start is midnight of the current day, in the same minute format as the end
        // label.
        start_time = DateUtils.getDay(System.currentTimeMillis())+" 00:00";
        end_time = DateUtils.transferLongToDate(formatTime, System.currentTimeMillis());
        tv_starttime.setText(start_time);
        tv_endtime.setText(end_time);
        TitleView titleView = findViewById(R.id.title_common);
        if (!TextUtils.isEmpty(departmentName)){
            titleView.setTitleText(departmentName);
        }
        findViewById(R.id.btn_query).setOnClickListener(this);

        listview = findViewById(R.id.listview);
        // Appending ":00" and ":59" makes the query cover the whole first minute and the whole
        // last minute of the window.
        requestServerData(start_time + ":00", end_time + ":59");
    }



    /**
     * Builds the request map from the stored operator and the two times, signs it, and on success
     * replaces loginShiftList. The empty-state text is updated when the call completes.
     */
    private void requestServerData(String startTime, String endTime) {

        HashMap map = new HashMap<>();
        String signInTime = "", signOutTime = "";
        try {
            // If either time fails to parse, its value stays an empty string and the request is
            // still sent.
            signInTime = DateUtils.formatTime_revert(startTime);
            signOutTime = DateUtils.formatTime_revert(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("appId", operatorInfo.getAppId());
        // A random integer is included, so two requests with the same times still carry different
        // signatures.
        map.put("random", "" + (new Random().nextInt()));
        map.put("signInTime", signInTime);
        map.put("signOutTime", signOutTime);
        // operatorId is sent, and signed, only when the operator's role is 2.
        if (operatorInfo.role == 2) {
            map.put("operatorId", operatorInfo.operatorId);
        }
        map.put("merchantCode", operatorInfo.getMerchantCode());
        // The signature covers only the entries already in the map, so any parameter added after
        // this line would be sent unsigned; "sign" itself must stay out of its own input.
        String signStr = SignUtils.getParametersToString1(map, operatorInfo.key);
        map.put("sign", signStr);
        // The network call runs on an IO thread, and the callbacks run on the main thread, where
        // they can touch the views.
        ApiFactory.getInstance().getShiftApi()
                .queryResponse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Any parse or JSON error is caught and printed, and the previously
                            // shown list stays as it was.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if ("SUCCESS".equals(jsonObject.getString("code"))) {
                                TypeToken<List<StatisticsBean>> typeToken = new TypeToken<List<StatisticsBean>>() {
                                };
                                Type type = typeToken.getType();
                                List<StatisticsBean> temp = ApiFactory.getInstance().getGson().fromJson(jsonObject.getString("shiftLogs"), type);
                                if (temp != null) {
                                    loginShiftList.clear();
                                    loginShiftList.addAll(temp);
                                    // The order comes from StatisticsBean's own compareTo, which
                                    // Collections.sort requires the type to implement.
                                    Collections.sort(loginShiftList);
                                    // A new adapter is set on each successful response rather than
                                    // notifying the existing one.
                                    mAdapter = new loginShiftAdapter(LoginShiftListActivity.this, loginShiftList);
                                    listview.setAdapter(mAdapter);
                                }
                            } else {
                                // On a non-SUCCESS code the server's msg is shown, and the old
                                // rows remain in the list.
                                XjlApp.toast("查询失败：" + jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The list field is never reassigned, so only the size check matters; rows
                        // left from an earlier query still count as non-empty.
                        if (loginShiftList == null || loginShiftList.size() == 0) {
                            text_empty.setVisibility(View.VISIBLE);
                        } else {
                            text_empty.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_starttime:
                showTimeDialog(0, tv_starttime);
                break;
            case R.id.tv_endtime:
                showTimeDialog(1, tv_endtime);
                break;
            case R.id.btn_query:
                // The query uses whatever the labels show, including times picked but not yet
                // queried.
                start_time = getText(tv_starttime);
                end_time = getText(tv_endtime);
                // If the start is later than the end, both labels are reset to today's default
                // window and nothing is sent.
                if (DateUtils.str2Long(start_time, formatTime) > DateUtils.str2Long(end_time, formatTime)) {
                    XjlApp.toast("开始时间不可晚于结束时间");
                    start_time = DateUtils.getDay(System.currentTimeMillis()) + " 00:00";
                    end_time = DateUtils.transferLongToDate(formatTime, System.currentTimeMillis());
                    tv_starttime.setText(start_time);
                    tv_endtime.setText(end_time);
                    return;
                }
                // 24*60*60*1000 is 86,400,000 as an int; multiplying by 30L makes the result the
                // long 2,592,000,000 ms, which is larger than an int can hold.
                if (DateUtils.str2Long(end_time, formatTime) - DateUtils.str2Long(start_time, formatTime) > 24 * 60 * 60 * 1000 * 30L) {
                    XjlApp.toast("时间跨度不可超过30天");
                    return;
                }
                currentPage = 1;
                requestServerData(start_time + ":00", end_time + ":59");
                break;
        }
    }

    /**
     * type 0 is the start label and 1 is the end label; the picker is always bounded by maxTime
     * and endTime.
     */
    private void showTimeDialog(final int type, final TextView timeText) {
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                try {
                    // The picked time only changes the label; no query runs until the query button
                    // is pressed.
                    timeText.setText(time);
                } catch (Exception e) {
                }

            }
        }, DateUtils.transferLongToDate(formatTime, maxTime), DateUtils.transferLongToDate(formatTime, endTime));
        customDatePicker.showSpecificTime(true);
        customDatePicker.isTimeShow(false);
        customDatePicker.setIsLoop(false);
        // An empty label opens the picker at the matching end of the allowed range; otherwise it
        // opens at the label's current time.
        if (isNull(timeText)) {
            if (type == 0) {
                customDatePicker.show(DateUtils.transferLongToDate(formatTime, maxTime));
            } else {
                customDatePicker.show(DateUtils.transferLongToDate(formatTime, endTime));
            }
        } else {
            customDatePicker.show(getText(timeText));
        }


    }

    /**
     * Binds each row from loginShiftList at the holder's position.
     */
    private class loginShiftAdapter extends CommonAdapter<StatisticsBean> {

        public loginShiftAdapter(Context context, List<StatisticsBean> datas) {
            super(context, datas);
        }

        @Override
        public void convertView(ViewHolder holder, StatisticsBean item) {
            try {
                TextView tv_start_time = (TextView) holder.getView(R.id.tv_starttime);
                TextView tv_end_time = (TextView) holder.getView(R.id.tv_endtime);
                TextView tv_cashiername = (TextView) holder.getView(R.id.tv_cashiername);
                Button btn_operate = (Button) holder.getView(R.id.btn_operate);
                int position=holder.getPosition();
                String signInTime = loginShiftList.get(position).getSignInTime();
                String signOutTime = loginShiftList.get(position).getSignOutTime();
                tv_start_time.setText(signInTime);
                tv_end_time.setText(signOutTime);
                tv_cashiername.setText(loginShiftList.get(position).getCashierName());
                // The click handler captures position, so it serialises the record that was at
                // that index when the row was bound.
                btn_operate.setOnClickListener(v -> {
                    String str = ApiFactory.getInstance().getGson().toJson(loginShiftList.get(position));
                    ShiftActivity.jumpTo(v.getContext(), str);
                });
            }catch (IndexOutOfBoundsException e){
                // 位置超出列表范围时忽略
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.loginshift_list_item;
        }
    }


}
