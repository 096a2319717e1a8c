/*
 * Lists shift records from the server for a time window and an optional operator filter, and lets
 * the user narrow that filter. onCreate reads the latest stored operator, sets the default window
 * and operator filter, and makes the first request. A title-bar button opens a popup with two
 * rows: one opens SelectTimeActivity, whose result resets the window; the other loads the employee
 * list into a picker, whose choice sets the operator filter. Both paths share the beginTime,
 * endTime and operatorId fields and call requestServerData again. Each response either fills the
 * sorted list or swaps in the error view.
 */
package com.dormetia.xiaojingling.newsi.view.activity.shift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.activity.SelectTimeActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftRecordOilAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ShiftRecordOilActivity extends BaseXjlActivity implements View.OnClickListener {
    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.rl_record)
    RecyclerView rl_record;

    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    @BindView(R.id.view_right)
    View view_right;

    private ShiftRecordOilAdapter shiftRecordOilAdapter;
    /**
     * Backs the adapter; it is cleared and refilled on each successful response, and the item
     * click indexes into it, so it must match what the adapter shows.
     */
    private List<StatisticsBean> statisticsBeanList;
    private OperatorInfo operator;
    private PopupWindow popupWindow;

    /**
     * beginTime and endTime are in yyyyMMddHHmmss form and are reused by every later request until
     * a new window is picked.
     */
    private String beginTime;
    private String endTime;
    /**
     * An empty operatorId means no operator filter: the "operatorId" parameter is then left out of
     * the request.
     */
    private String operatorId;


    private List<EmployeeInfo> employeeInfoList;
    private OptionPicker<EmployeeInfo> employeeInfoOptionPicker;
    /**
     * Index into employeeInfoList of the last picked employee; it is restored as the picker's
     * selection when the picker is shown again.
     */
    private int selectOptionEmployes = 0;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shift_record_oil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title-bar text button whose click shows or hides the filter popup.
        TextView textView = new TextView(this);
        textView.setText("筛选");
        textView.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        textView.setTextSize(16);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopupWindow();
            }
        });

        title_common.addRightView(textView);

        // The latest stored operator supplies the role checks, appId, merchantCode and signing key
        // for every request, so it is assumed to be non-null.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        statisticsBeanList = new ArrayList<>();
        // Ordinary employees get an offset of -10 passed to TimeUtils.calculateTime; other roles
        // get -7.
        if (operator.isOrdinaryEmployee()) {
            beginTime = TimeUtils.calculateTime(-10, "yyyyMMddHHmmss");
        } else {
            beginTime = TimeUtils.calculateTime(-7, "yyyyMMddHHmmss");
        }
        endTime = TimeUtils.currentTime("yyyyMMddHHmmss");

        shiftRecordOilAdapter = new ShiftRecordOilAdapter(R.layout.item_shift_oil_record);
        rl_record.setAdapter(shiftRecordOilAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_record.setLayoutManager(layoutManager);

        shiftRecordOilAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked position indexes statisticsBeanList directly, which works because
                // the adapter was given that same list.
                ShiftGasStationActivity.jumpTo(ShiftRecordOilActivity.this,statisticsBeanList.get(position));
            }
        });
        operatorId = "";
        // Operators with role 2 are always filtered to their own operatorId; every other role
        // starts unfiltered.
        if (operator.role == 2) {
            operatorId = operator.operatorId;
        }
        requestServerData(beginTime, endTime, operatorId);

        // Built once and reused: the selected index is kept, and a manager choice clears
        // operatorId so all operators are queried. The query is then rerun with the current
        // window.
        employeeInfoOptionPicker = new OptionPickerBuilder(this, new OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectOptionEmployes = options1;
                operatorId = "" + employeeInfoList.get(options1).operatorId;
                if (employeeInfoList.get(options1).isManager()) {
                    operatorId = "";
                }
                requestServerData(beginTime, endTime, operatorId);

            }
        }).build();

    }

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, ShiftRecordOilActivity.class));
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * The first call inflates, wires and shows the popup; later calls only toggle it, using
     * isShowPopuwindow to decide whether to dismiss or show.
     */
    private void setPopupWindow() {

        if (this.popupWindow == null) {
            View mview = LayoutInflater.from(this).inflate(R.layout.popup_shift_record_screen, null);
            LinearLayout ll_date = mview.findViewById(R.id.ll_date);
            LinearLayout ll_operator = mview.findViewById(R.id.ll_operator);
            View v_line = mview.findViewById(R.id.v_line);
            ll_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    SelectTimeActivity.jumpToForResult(ShiftRecordOilActivity.this, SelectTimeActivity.REQUEST_CODE_SHIEF_RECORD_OIL);
                }
            });
            // Role 2 operators cannot change the operator filter, so the operator row and its
            // divider are hidden.
            if (operator.role == 2) {
                v_line.setVisibility(View.GONE);
                ll_operator.setVisibility(View.GONE);
            } else {
                ll_operator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        employee_list();
                    }
                });
            }


            // Focusable popup; the transparent ColorDrawable background lets outside touches
            // dismiss it.
            this.popupWindow = new PopupWindow(mview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setTouchable(true);
            showAsDropDown(popupWindow,view_right,0,-20);
            // Keeps the flag in sync when the popup closes by an outside touch or a row click, so
            // the next title tap shows it instead of trying to dismiss it.
            popupWindow.setOnDismissListener(() -> isShowPopuwindow = false);
            isShowPopuwindow = true;
        } else {
            if (isShowPopuwindow) {
                popupWindow.dismiss();
                isShowPopuwindow = false;
            } else {
                showAsDropDown(popupWindow,view_right,0,-20);
                isShowPopuwindow = true;
            }
        }

    }

    private boolean isShowPopuwindow;

    // On API 24+ the popup height is limited to the screen space below the anchor
    public static void showAsDropDown(PopupWindow pw, View anchor, int xOff, int yOff) {
        // Example: with a screen height of 1920 px and an anchor whose visible bottom is at 200
        // px, the popup height becomes 1720 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xOff, yOff);
        } else {
            pw.showAsDropDown(anchor, xOff, yOff);
        }
    }

    private void requestServerData(String beginTime, String endTime, String operatorId) {
        showLoading();
        // Request parameters; "sign" is computed last over the entries already in the map with the
        // operator's key, so any parameter must be added before it.
        HashMap map = new HashMap<>(10);
        map.put("appId", operator.getAppId());
        map.put("random", "" + new Random().nextInt());
        map.put("signInTime", beginTime);
        map.put("signOutTime", endTime);
        // The operator filter is sent only when set; an empty string means all operators.
        if (!TextUtils.isEmpty(operatorId)) {
            map.put("operatorId", operatorId);
        }
        map.put("merchantCode", operator.getMerchantCode());
        map.put("sign", SignUtils.getParametersToString1(map, operator.key));

        ApiFactory.getInstance().getShiftApi().queryResponse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody body) {
                        // Loading is closed here as well as in onComplete and onError, so the
                        // indicator is hidden whichever callback arrives.
                        closeLoading();
                        try {
                            JSONObject object = new JSONObject(body.string());
                            // Only a "SUCCESS" code is parsed; the "shiftLogs" string is
                            // deserialized into a StatisticsBean list through a TypeToken.
                            if ("SUCCESS".equals(object.getString("code"))) {
                                Type listType = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                List<StatisticsBean> beans = ApiFactory.getInstance().getGson().fromJson(object.getString("shiftLogs"), listType);
                                // The old records are cleared before the check, so an empty or
                                // null result shows the error view instead of the list.
                                statisticsBeanList.clear();
                                if (beans != null && beans.size() > 0) {
                                    rl_record.setVisibility(View.VISIBLE);
                                    ll_error.setVisibility(View.GONE);
                                    statisticsBeanList.addAll(beans);
                                    // Sorting uses StatisticsBean's natural ordering, so
                                    // StatisticsBean must implement Comparable.
                                    Collections.sort(statisticsBeanList);
                                    shiftRecordOilAdapter.setList(statisticsBeanList);
                                }else {
                                    rl_record.setVisibility(View.GONE);
                                    ll_error.setVisibility(View.VISIBLE);
                                }

                            } else {
                                rl_record.setVisibility(View.GONE);
                                ll_error.setVisibility(View.VISIBLE);
                                XjlApp.toast("查询失败：" + object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rl_record.setVisibility(View.GONE);
                            ll_error.setVisibility(View.VISIBLE);
                            XjlApp.toast("查询失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when resultCode equals the time-selection constant and both times are present.
        if (resultCode == SelectTimeActivity.REQUEST_CODE_SHIEF_RECORD_OIL) {
            if (data != null) {
                String startTime = data.getStringExtra("startTime");
                String stopTime = data.getStringExtra("endTime");
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(stopTime)) {
                    // The picked times lack seconds: the start gets ":00" and the end ":59", so
                    // the whole end minute is included. They are then converted to yyyyMMddHHmmss,
                    // and the current operatorId is kept.
                    beginTime = TimeUtils.timeToTime(startTime + ":00", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                    endTime = TimeUtils.timeToTime(stopTime + ":59", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                    requestServerData(beginTime, endTime, operatorId);
                }
            }
        }
    }


    /**
     * Loads the merchant's employees for the operator picker, signing the request the same way as
     * requestServerData with a freshly read operator.
     */
    private void employee_list() {
        showLoading("正在加载", false);
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap params = new HashMap<>();
        params.put("appId", info.getAppId());
        params.put("random", "" + new Random().nextInt());
        params.put("merchantCode", info.getMerchantCode());
        params.put("sign", SignUtils.getParametersToString1(params, info.key));
        ApiFactory.getInstance().getEmployeeApi()
                .employeeList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {

                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> info) {
                        closeLoading();
                        if (!info.isSucceed()) {
                            showToast(info.msg);
                            return;
                        }

                        // An empty or missing list nulls employeeInfoList and shows no picker, so
                        // a later selection cannot use stale entries.
                        if (info.employeeList == null || info.employeeList.size() <= 0) {
                            employeeInfoList = null;
                            return;
                        }
                        employeeInfoList = new ArrayList<>();
                        for (EmployeeInfo operator : info.employeeList) {

                            // Only employees with status 1 are offered in the picker.
                            if (operator.status == 1) {
                                employeeInfoList.add(operator);
                            }
                        }

                        // The picker is shown only when at least one employee passed the status
                        // filter; the last chosen index is preselected.
                        if (!employeeInfoList.isEmpty()) {
                            employeeInfoOptionPicker.setPicker(employeeInfoList);
                            employeeInfoOptionPicker.setSelectOptions(selectOptionEmployes);
                            employeeInfoOptionPicker.show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }
}
