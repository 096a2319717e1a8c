/*
 * Hosts a four-tab business statistics screen. A segmented tab bar swaps four
 * BusinessDateTradeFrag children (created with -1, 0, 1 and 2) inside R.id.fl_container, and a
 * StatisticsDateFrag child in R.id.fl_business_date shows the date mode. Tab changes,
 * date-fragment callbacks and activity results keep the DataReportActivity's position in step with
 * the current tab. On first creation it loads the latest operator from the local database and
 * requests that operator's shift logs for the last 90 days; the sorted result feeds the shift
 * dialog of the fourth tab. Chosen date or shift ranges are broadcast as CommonEvent pairs on
 * CommonEventBus instead of being passed to children directly.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SelectTimeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.SelectDateDialog;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.dormetia.xiaojingling.newsi.view.iview.OnDatePageSelectListener;
import com.dormetia.xiaojingling.newsi.view.iview.OnStatisticsPageSelectListener;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.time.TimeUtils;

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

public class StatisticsBusinessFrag extends BaseFragment implements OnTabSelectListener, IStatisticsDate, OnStatisticsPageSelectListener, TitleFrag.OnMerchantSelectListener {

    @BindView(R.id.st_tablayout)
    SegmentTabLayout stTablayout;

    /**
     * Tab labels; their order must match the children added to mFragments, because the tab index
     * is used directly as the list index.
     */
    private String[] mTitles = {"昨日", "今日", "其他", "班次"};

    /**
     * Children indexed by tab position; stays null until onActivityCreated builds it.
     */
    private ArrayList<Fragment> mFragments;
    private StatisticsDateFrag mDateFrag;

    public static StatisticsBusinessFrag newInstance() {
        return new StatisticsBusinessFrag();
    }

    /**
     * Latest operator from the local database; its app id, merchant code and key are used to build
     * and sign the shift request.
     */
    OperatorInfo operator;
    /**
     * Sorted shift logs from the last successful request; null until that response arrives, and
     * the shift tab shows a toast while it is null or empty.
     */
    List<StatisticsBean> currentList;
    /**
     * operatorId stays empty unless the operator's role is 2, which narrows the shift query to
     * that operator.
     */
    private String operatorId, beginTime, endTime;
    /**
     * Last tab chosen other than index 2; onActivityResult switches back to it after the time
     * picker returns.
     */
    private int mPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_statistics;
    }

    @Override
    public CharSequence getPageTitle() {
        return "营业统计";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check makes the setup below run once per instance, even if onActivityCreated is
        // called again.
        if (null == mFragments) {
            //初始化数据
            mFragments = new ArrayList<>();
            mFragments.add(BusinessDateTradeFrag.newInstance(-1));
            mFragments.add(BusinessDateTradeFrag.newInstance(0));
            mFragments.add(BusinessDateTradeFrag.newInstance(1));
            mFragments.add(BusinessDateTradeFrag.newInstance(2));

            if (null != getActivity()) {
                // setTabData needs a host activity; the casts that follow assume that activity is
                // a DataReportActivity.
                stTablayout.setTabData(mTitles, getActivity(), R.id.fl_container, mFragments);
            }
            stTablayout.setOnTabSelectListener(this);
            // Opens on index 1, and the date fragment below starts in mode 6, the same mode
            // onTabSelect sets for that tab.
            stTablayout.setCurrentTab(1);
            ((DataReportActivity)getActivity()).setPosition(stTablayout.getCurrentTab());
            mDateFrag = StatisticsDateFrag.newInstance(6);
            mDateFrag.setOnDateChangeListener(new StatisticsDateFrag.OnDateChangeListener() {
                @Override
                public void onDateChange(int type, String date) {
                    // Maps date types to tabs: -1 selects tab 0 and notifies its child, 0 selects
                    // tab 1, and 1 selects tab 2 and broadcasts a range for the given date.
                    if (type == -1) {
                        stTablayout.setCurrentTab(0);
                        ((DataReportActivity)getActivity()).setPosition(stTablayout.getCurrentTab());
                        if (mFragments.get(0) instanceof OnDatePageSelectListener) {
                            ((OnDatePageSelectListener) mFragments.get(0)).onDatePageSelect(0);
                        }
                    } else if (type == 0) {
                        stTablayout.setCurrentTab(1);
                        ((DataReportActivity)getActivity()).setPosition(stTablayout.getCurrentTab());
                    } else if (type == 1) {
                        stTablayout.setCurrentTab(2);
                        ((DataReportActivity)getActivity()).setPosition(stTablayout.getCurrentTab());
                        //创建一个新的时间跨度去查询数据
                        String sTime = TimeUtils.changeTime(date, "yyyy-MM-dd HH:mm:ss", 0, 0);
                        String eTime = TimeUtils.changeTime(date, "yyyy-MM-dd HH:mm:ss", 23, 59);
                        // Both ends come from the same date string, using arguments 0,0 and 23,59,
                        // and are posted under event_add_time_business_pair for subscribers to
                        // query.
                        CommonEventBus.post(new CommonEvent<>("event_add_time_business_pair", new Pair<>(sTime, eTime)));
                    } else if (type == 1) {
                        stTablayout.setCurrentTab(3);
                        ((DataReportActivity)getActivity()).setPosition(stTablayout.getCurrentTab());
                        //创建一个新的时间跨度去查询数据
                        String sTime = TimeUtils.changeTime(date, "yyyy-MM-dd HH:mm:ss", 0, 0);
                        String eTime = TimeUtils.changeTime(date, "yyyy-MM-dd HH:mm:ss", 23, 59);
                        CommonEventBus.post(new CommonEvent<>("event_add_time_business_pair", new Pair<>(sTime, eTime)));
                    }
                }
            });
            // commitAllowingStateLoss lets the transaction go ahead even after the host's state
            // has been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_business_date, mDateFrag).commitAllowingStateLoss();

            //查询班次
            operator = XjlApp.app.mGreenDB.queryLatestOperator();
            // The query window runs from 90 days before now up to now, both in yyyyMMddHHmmss
            // form.
            beginTime = TimeUtils.calculateTime(-90, "yyyyMMddHHmmss");
            endTime = TimeUtils.currentTime("yyyyMMddHHmmss");
            operatorId = "";
            if (operator.role == 2) {
                operatorId = operator.operatorId;
            }
            // The request is asynchronous, so currentList is still null here and is filled only
            // when onNext parses a SUCCESS response.
            requestServerData(beginTime, endTime, operatorId);
        }
    }

    @Override
    public void onTabSelect(int position) {
        ((DataReportActivity)getActivity()).setPosition(position);
        LogUtils.i("StatisticsBusinessFrag-->onTabSelect-->position:" + position);
        // The child of the chosen tab is told its index if it implements OnDatePageSelectListener.
        if (mFragments.get(position) instanceof OnDatePageSelectListener) {
            ((OnDatePageSelectListener) mFragments.get(position)).onDatePageSelect(position);
        }
        // Tab 2 opens the time picker for a result and leaves mPosition unchanged, so the previous
        // tab can be restored when the picker returns.
        if (position == 2) {
            mDateFrag.changeDateType(1);
            SelectTimeActivity.jumpToForResult(getActivity(), SelectTimeActivity.REQUEST_CODE_BUSINESS_OTHER);
        } else {
            mPosition = position;
            if (position == 0) {
                // Date modes by tab: 0 sets mode 5, 1 sets mode 6 and 3 sets mode 1.
                mDateFrag.changeDateType(5);
            } else if (position == 1) {
                mDateFrag.changeDateType(6);
            } else if (position == 3) {
                //班次
                mDateFrag.changeDateType(1);
                // The shift dialog opens only when the loaded shift logs are non-empty.
                if (currentList != null && currentList.size() != 0) {
                    SelectDateDialog dialog = new SelectDateDialog(new SelectDateDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick(String st, String et) {
                            mDateFrag.changeDateType(1);
                            //创建一个新的时间跨度去查询数据
                            CommonEventBus.post(new CommonEvent<>("event_select_time_business_pair", new Pair<>(st, et)));
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }, operatorId);
                    // The dialog receives the sorted list, plus operatorId through its
                    // constructor.
                    dialog.setShiftLogData(currentList);
                    dialog.show(getParentFragmentManager());
                } else {
                    showToast("当前账号没有班次!");
                }
            }
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting tab 2 or 3 lets the user pick a range again without leaving the tab; unlike
        // onTabSelect, the date mode is not reset before the dialog opens.
        if (position == 2) {
            SelectTimeActivity.jumpToForResult(getActivity(), SelectTimeActivity.REQUEST_CODE_BUSINESS_OTHER);
        } else if (position == 3) {
            //班次
            if (currentList != null && currentList.size() != 0) {
                SelectDateDialog dialog = new SelectDateDialog(new SelectDateDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(String st, String et) {
                        mDateFrag.changeDateType(1);
                        //创建一个新的时间跨度去查询数据
                        CommonEventBus.post(new CommonEvent<>("event_select_time_business_pair", new Pair<>(st, et)));
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }, operatorId);
                dialog.setShiftLogData(currentList);
                dialog.show(getParentFragmentManager());
            } else {
                showToast("当前账号没有班次!");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the resultCode or data, request code 400 switches the bar back to mPosition and
        // updates the activity's position.
        if (requestCode == 400) {
            stTablayout.setCurrentTab(mPosition);
            ((DataReportActivity)getActivity()).setPosition(stTablayout.getCurrentTab());
        }
    }

    @Override
    public void onStatisticsPageSelect(int position) {
        LogUtils.i(getClass().getSimpleName() + "-->onStatisticsPageSelect-->position:" + position);
        // Forces tab 1 and date mode 6, then notifies child 1 with index 1.
        stTablayout.setCurrentTab(1);
        ((DataReportActivity)getActivity()).setPosition(stTablayout.getCurrentTab());
        mDateFrag.changeDateType(6);
        if (mFragments.get(1) instanceof OnDatePageSelectListener) {
            ((OnDatePageSelectListener) mFragments.get(1)).onDatePageSelect(1);
        }
    }

    /**
     * 选择了商户
     */
    @Override
    public void onMerchantSelect(String selectMerchantCode) {
        // The merchant choice goes only to the child of the current tab, and only if it implements
        // the listener.
        Fragment currentFragment = mFragments.get(stTablayout.getCurrentTab());
        //当前fragment支持时继续分发事件
        if (currentFragment instanceof TitleFrag.OnMerchantSelectListener) {
            ((TitleFrag.OnMerchantSelectListener) currentFragment).onMerchantSelect(selectMerchantCode);
        }
    }

    public void setMerchantCode(String code) {
        // Needs mFragments to be built by onActivityCreated first; each entry is cast to
        // BusinessDateTradeFrag, which every child added there is.
        for (Fragment fragment : mFragments) {
            ((BusinessDateTradeFrag) fragment).setMerchantCode(code);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFragments != null) {
            // Each child's event bus subscription is dropped when this view is torn down.
            for (Fragment fragment : mFragments) {
                ((BusinessDateTradeFrag) fragment).unRegEventBus();
            }
        }
    }

    //接口请求服务器班次数据
    private void requestServerData(String beginTime, String endTime, String operatorId) {
        // The loading indicator is closed again in onNext, onComplete or onError.
        showLoading();
        HashMap params = new HashMap<>(10);
        params.put("appId", operator.getAppId());
        // A new random value is added on each call.
        params.put("random", "" + new Random().nextInt());
        params.put("signInTime", beginTime);
        params.put("signOutTime", endTime);
        // operatorId is sent only when it is non-empty, so for other roles the server receives no
        // operator filter.
        if (!TextUtils.isEmpty(operatorId)) {
            params.put("operatorId", operatorId);
        }
        params.put("merchantCode", operator.getMerchantCode());
        // The sign covers only the parameters already put, so any parameter added after this line
        // would not be part of it.
        params.put("sign", SignUtils.getParametersToString1(params, operator.key));

        // The network call runs on the io scheduler and its callbacks run on the main thread,
        // where the fields and views are touched.
        ApiFactory.getInstance().getShiftApi()
                .queryResponse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        closeLoading();
                        try {
                            JSONObject res = new JSONObject(value.string());
                            // Only a SUCCESS code parses shiftLogs; otherwise the server's msg is
                            // shown in a toast and currentList keeps its old value.
                            if ("SUCCESS".equals(res.getString("code"))) {
                                Type type = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                currentList = ApiFactory.getInstance().getGson().fromJson(res.getString("shiftLogs"), type);
                                // Sorting relies on StatisticsBean being Comparable; its compareTo
                                // decides the order in the dialog.
                                Collections.sort(currentList);
                            } else {
                                XjlApp.toast("查询失败：" + res.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed, and currentList keeps whatever it
                            // held before.
                            e.printStackTrace();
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
}
