/*
 * Lists coupon redemption records for a merchant, with a list header showing today's and
 * yesterday's redemption counts, the total record count and the date range, plus filters by
 * coupon, employee and date. initView starts the count request, the first page of records for the
 * last seven days and the coupon filter list, and adds the employee filter list unless the
 * operator role is 0. Each request is a parameter map signed with the latest operator's key, run
 * on an IO thread and handled on the main thread. The filter fields operatorId, couponId,
 * beginTime and endTime are state shared by every request. So each filter change sets its field,
 * resets currentPage to 1 and fetches again, while pull-up paging raises currentPage and a failed
 * page lowers it back.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponList;
import com.dormetia.xiaojingling.newsi.model.bean.old.Employee;
import com.dormetia.xiaojingling.newsi.model.bean.old.VerificationList;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.before.VerificationListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.widget.PopupWindowUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VerificationListActivity extends BaseXjlActivity implements View.OnClickListener {

    private SmartRefreshLayout srl_refresh_layout;
    /**
     * Header views: today and yesterday show the counts, text_num the total record count,
     * start_end the shown date range; coup and emp show the chosen filter names.
     */
    TextView coup,emp,text_num,today,yesterday,start_end;
    ImageView coup_image,emp_image;
    ListView listview;
    LinearLayout pop,lin_coup,lin_emp;
    /**
     * Holds the popup shown last, so that popup's item listener can dismiss it after a choice.
     */
    PopupWindow popupWindow;

    RadioButton radio1,radio2,radio3;

    /**
     * operatorId and couponId stay null for "all", which leaves their keys out of requests.
     * beginTime and endTime hold yyyyMMddHHmmss strings once converted; getYesterDay and the date
     * result first put display strings in them for the label.
     */
    String merchantCode,operatorId,couponId,beginTime,endTime;
    int pageSize = 20;
    /**
     * Every filter change sets this back to 1 before requesting. Each request keeps the page it
     * asked for, and its response is dropped if this value has changed since.
     */
    int currentPage = 1;
    /**
     * Both stay null until their list request succeeds, and the matching filter tap does nothing
     * until then. Once loaded, index 0 of each is an "all" placeholder with id -1.
     */
    List<CouponList> couponLists;
    List<EmployeeInfo> employes;
    /**
     * One list instance for the activity's whole life, with the adapter built over it, so page 1
     * clears and refills it and later pages append to it before notifyDataSetChanged.
     */
    List<VerificationList>verificationLists = new ArrayList<>();

    VerificationListAdapter verificationListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification);
        initView();


    }

    private void initView() {
        // When this extra is absent or empty, the coupon, count and record requests send no
        // merchantCode.
        merchantCode = getIntent().getStringExtra("merchantCode");

        srl_refresh_layout = findViewById(R.id.srl_refresh_layout);

        pop = findViewById(R.id.pop);
        coup = findViewById(R.id.coup);
        emp = findViewById(R.id.emp);
        coup_image = findViewById(R.id.coup_image);
        emp_image = findViewById(R.id.emp_image);
        listview = findViewById(R.id.listview);
        lin_coup = findViewById(R.id.lin_coup);
        lin_emp = findViewById(R.id.lin_emp);
        // The counts, total and date range live in a header row of the list, so they scroll with
        // the records.
        View head = LayoutInflater.from(this).inflate(R.layout.verificationlist_head,null);
        today = head.findViewById(R.id.today);
        yesterday = head.findViewById(R.id.yesterday);

        radio1 = head.findViewById(R.id.radio1);
        radio2 = head.findViewById(R.id.radio2);
        radio3 = head.findViewById(R.id.radio3);

        text_num = head.findViewById(R.id.text_num);
        start_end = head.findViewById(R.id.start_end);

        listview.addHeaderView(head);

        lin_coup.setOnClickListener(this);
        lin_emp.setOnClickListener(this);
        radio1.setOnClickListener(this);
        radio2.setOnClickListener(this);
        radio3.setOnClickListener(this);
        // Pull-down reloads page 1; pull-up asks for the next page.
        srl_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onPullUpToRefresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onPullDownToRefresh();
            }
        });

        OperatorInfo operatorInfo = queryLatestOperator();

        //角色为0或2时隐藏员工筛选
        if(operatorInfo.getRole() == 0 || operatorInfo.getRole() == 2){
            lin_emp.setVisibility(View.GONE);
        }
        // Role 2 is pinned to its own operator id, so its count and record requests are limited to
        // that operator; its employee popup is hidden, so the popup cannot clear it.
        if(operatorInfo.getRole() == 2){
            operatorId = operatorInfo.getOperatorId();
        }

        // The count request sends no dates, so it does not depend on the range set below.
        couponConsumeCount(operatorId,couponId);

        // Default range is today and the six days before it. getYesterDay fills the label with
        // yyyy-MM-dd strings first, and only then are the fields converted: the begin day becomes
        // yyyyMMdd000000 and the end day yyyyMMdd235959.
        getYesterDay(6);
        beginTime = TimeUtils.timeToTime(beginTime, "yyyy-MM-dd", "yyyyMMddHHmmss");
        endTime = TimeUtils.timeToTime(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
        couponConsumeRecordList(true);

        couponConsumeList();
        // Role 0 skips the employee list; its employee filter is hidden above.
        if(operatorInfo.getRole() != 0){
            employee_list();
        }


    }

    /**
     * Loads the employee filter entries for the stored operator's merchant code, not the intent's,
     * then puts a "全部成员" entry with id -1 at index 0 so that choosing it clears operatorId. On a
     * non-SUCCESS code or any exception employes keeps its old value, which is null on first load.
     */
    private void employee_list() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", operatorInfo.getAppId());
        // A fresh random value goes into each request before signing. The sign is computed over
        // the entries already in the map, so it is added last.
        map.put("random", "" + new Random().nextInt());
        map.put("merchantCode", operatorInfo.getMerchantCode());
        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));

        ApiFactory.getInstance().getEmployeeApi().employeeListResponse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String data = responseBody.string();
                            JSONObject result = new JSONObject(data);

                            if ("SUCCESS".equals(result.getString("code"))) {
                                Type typelist = new TypeToken<List<EmployeeInfo>>() {}.getType();
                                List<EmployeeInfo> ss = ApiFactory.getInstance().getGson().fromJson(result.getString("employeeList"), typelist);
                                employes = ss;

                                EmployeeInfo employeeInfo = new EmployeeInfo();
                                employeeInfo.setOperatorId(-1L);
                                employeeInfo.setOperatorName("全部成员");
                                employes.add(0,employeeInfo);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    //优惠券核销-优惠卷列表
    private void couponConsumeList() {
        // Loads the coupon filter entries and puts a "全部优惠劵" entry with id -1 at index 0; the
        // selection handlers turn that id into a null couponId.
        HashMap<String, String> map = new HashMap<>();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("appId", operatorInfo.getAppId());
        map.put("random", "" + new Random().nextInt());
        if (!UIUtils.isEmpty(merchantCode)) {
            map.put("merchantCode", merchantCode);
        }
        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));

        ApiFactory.getInstance().getMarketingApi().couponConsumeListResponse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String data = responseBody.string();
                            JSONObject result = new JSONObject(data);

                            if ("SUCCESS".equals(result.getString("code"))) {
                                Type typelist = new TypeToken<List<CouponList>>() {}.getType();
                                List<CouponList> ss = ApiFactory.getInstance().getGson().fromJson(result.getString("couponList"), typelist);
                                couponLists = ss;

                                CouponList cc = new CouponList();
                                cc.setCouponName("全部优惠劵");
                                cc.setCouponId(-1);
                                couponLists.add(0,cc);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    //优惠券核销-获取优惠劵核销数量
    private void couponConsumeCount(String operatorId,String selectCouponId) {
        // Fetches today's and yesterday's counts into the header. The operator filter is read from
        // the operatorId field and the coupon filter from the argument. No date range is sent, so
        // only coupon and employee changes run this again.
        HashMap<String, String> map = new HashMap<>();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("appId", operatorInfo.getAppId());
        map.put("random", "" + new Random().nextInt());
        if (!UIUtils.isEmpty(merchantCode)) {
            map.put("merchantCode", merchantCode);
        }
        if (!UIUtils.isEmpty(this.operatorId)) {
            map.put("operatorId", this.operatorId);
        }
        if (!UIUtils.isEmpty(selectCouponId)) {
            map.put("couponId", selectCouponId);
        }

        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));

        ApiFactory.getInstance().getMarketingApi().couponConsumeCountResponse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String data = responseBody.string();
                            JSONObject result = new JSONObject(data);
                            if ("SUCCESS".equals(result.getString("code"))) {
                                today.setText(result.getString("todayCount"));
                                yesterday.setText(result.getString("yesterdayCount"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    //优惠券核销-获取核销列表
    private void couponConsumeRecordList(boolean showLoading) {
        // Builds the page request from the shared filter fields and currentPage. Any filter that
        // is null or empty is left out, so an "all" choice sends no key.
        HashMap<String, String> map = new HashMap<>();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("appId", operatorInfo.getAppId());
        map.put("random", "" + new Random().nextInt());
        if (!UIUtils.isEmpty(merchantCode)) {
            map.put("merchantCode", merchantCode);
        }
        if (!UIUtils.isEmpty(operatorId)) {
            map.put("operatorId", operatorId);
        }
        if (!UIUtils.isEmpty(couponId)) {
            map.put("couponId", couponId);
        }
        if (!UIUtils.isEmpty(beginTime)) {
            map.put("beginTime", beginTime);
        }
        if (!UIUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        map.put("pageSize", "" + pageSize);
        map.put("pageNumber", "" + currentPage);

        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));
        // Keeps the page this request asked for. If a filter change or pull moves currentPage
        // before the response arrives, the check below drops the response, so rows for an old
        // filter neither replace nor extend the new list. Example: page 2 is loading, the user
        // picks a coupon and currentPage becomes 1; the page-2 response sees 2 != 1 and is
        // ignored.
        final int requestPage = currentPage;
        ApiFactory.getInstance().getMarketingApi().couponConsumeRecordListResponse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String data = responseBody.string();
                            if (requestPage != currentPage) {
                                return;
                            }
                            JSONObject result = new JSONObject(data);
                            if ("SUCCESS".equals(result.getString("code"))) {
                                // totalCount is shown from every accepted page, so it follows the
                                // latest filter.
                                text_num.setText(result.getString("totalCount"));
                                Type type = new TypeToken<List<VerificationList>>() {}.getType();
                                List<VerificationList> ss = ApiFactory.getInstance().getGson().fromJson(result.getString("recordList"), type);

                                //判断该页面是否为第一页
                                if (currentPage == 1) {
                                    // Page 1 refills the shared list and installs a fresh adapter
                                    // over it, so pull-down refresh and filter changes replace the
                                    // rows rather than extend them.
                                    verificationLists.clear();
                                    verificationLists.addAll(ss);
                                    verificationListAdapter = new VerificationListAdapter(VerificationListActivity.this,verificationLists);
                                    listview.setAdapter(verificationListAdapter);
                                } else {
                                    // A later page is appended only when an adapter exists;
                                    // otherwise its rows are not kept.
                                    if (verificationListAdapter != null) {
                                        verificationLists.addAll(ss);
                                        verificationListAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Both indicators are finished whichever gesture started the
                                // request.
                                srl_refresh_layout.finishRefresh();
                                srl_refresh_layout.finishLoadMore();
                            } else {
                                // A non-SUCCESS code and a parse error take the same rollback
                                // path.
                                onRecordListFailed(requestPage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onRecordListFailed(requestPage);
                        }
                    }

                });
    }


    /**
     * Undoes a failed page fetch if that page is still the current one. Example: a pull-up raised
     * currentPage to 3 and the request failed, so it drops back to 2 and the next pull-up asks for
     * page 3 again; a failed page 1 stays at 1.
     */
    private void onRecordListFailed(int requestPage) {
        if (requestPage != currentPage) {
            return;
        }
        if (currentPage > 1) {
            currentPage--;
        }
        srl_refresh_layout.finishRefresh();
        srl_refresh_layout.finishLoadMore();
    }

    //计算日期（本地）
    private void getYesterDay(int dayNum){
        // Sets endTime to today's day string and beginTime to dayNum days earlier, then shows both
        // in the label; callers convert the fields afterwards. A DAY_OF_MONTH below 1 is carried
        // into the previous month by the lenient default Calendar: on the 3rd, minus 6 gives day
        // -3, which after a 30-day month becomes the 27th.
        Calendar calendar = Calendar.getInstance();
        //当前日期
        endTime = DateUtils.getDay(calendar.getTimeInMillis());
        calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-dayNum);
        //起始日期
        beginTime = DateUtils.getDay(calendar.getTimeInMillis());
        start_end.setText(beginTime + " 至 " + endTime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_coup:
                if (couponLists != null) {
                    // The popup is offered only after the coupon list has loaded. The item
                    // position is one above the list index, so position 1 picks index 0, the
                    // "全部优惠劵" placeholder.
                    popupWindow = PopupWindowUtil.showViewBottom(this, findViewById(R.id.pop), couponLists, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            CouponList couponList = couponLists.get(i-1);
                            coup.setText(couponList.getCouponName());
                            // The -1 placeholder clears the coupon filter; any other id is sent as
                            // text.
                            if(couponList.getCouponId()==-1){
                                couponId = null;
                            }else {
                                couponId = "" + couponList.getCouponId();
                            }

                            // The count is refreshed too because it filters by coupon. currentPage
                            // is reset before the record request because that request reads it for
                            // pageNumber and for its stale-response check.
                            couponConsumeCount(operatorId,couponId);
                            currentPage = 1;
                            couponConsumeRecordList(true);
                            popupWindow.dismiss();
                        }
                    });
                }
                break;

            case R.id.lin_emp:
                if(employes!=null){
                    // Same flow as the coupon popup, over employes: the position minus one picks
                    // the entry, id -1 clears operatorId, then the counts and page 1 are fetched
                    // again.
                    popupWindow = PopupWindowUtil.showViewBottom(this, findViewById(R.id.pop), employes, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            EmployeeInfo employeeInfo = employes.get(i-1);
                            emp.setText(employeeInfo.getOperatorName());
                            if(employeeInfo.getOperatorId() == -1L){
                                operatorId = null;
                            }else {
                                operatorId = "" + employeeInfo.getOperatorId();
                            }

                            couponConsumeCount(operatorId,couponId);
                            currentPage = 1;
                            couponConsumeRecordList(true);
                            popupWindow.dismiss();
                        }
                    });

                }


                break;

            case R.id.radio1:
                // Last seven days including today: the label is set, then the fields are converted
                // with the end at 23:59:59. Date changes leave the counts as they are.
                getYesterDay(6);
                currentPage = 1;
                beginTime = TimeUtils.timeToTime(beginTime, "yyyy-MM-dd", "yyyyMMddHHmmss");
                endTime = TimeUtils.timeToTime(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                couponConsumeRecordList(true);
                break;

            case R.id.radio2:
                // Same as radio1 with 29 days back, a 30-day range including today.
                getYesterDay(29);
                currentPage = 1;
                beginTime = TimeUtils.timeToTime(beginTime, "yyyy-MM-dd", "yyyyMMddHHmmss");
                endTime = TimeUtils.timeToTime(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                couponConsumeRecordList(true);
                break;

            case R.id.radio3:
                // The custom range comes back through onActivityResult under request code 1001.
                Intent it = new Intent(this, TimeSelectActivity.class);
                it.putExtra("flag", true);
                startActivityForResult(it, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any result that carries data is applied, and a result without
        // data is ignored.
        if (data != null) {
            switch (requestCode) {
                case 1000:

                    //选择员工
                    Employee employee = (Employee) data.getSerializableExtra("employee");
                    // An employee id of "-1" clears the operator filter, like the popup's
                    // placeholder.
                    emp.setText(employee.getEmployeeName());
                    if ("-1".equals(employee.getEmployeeId())) {
                        operatorId = null;
                    } else {
                        operatorId = employee.getEmployeeId();
                    }
                    couponConsumeCount(operatorId,couponId);
                    currentPage = 1;
                    couponConsumeRecordList(true);
                    break;

                case 1001:

                    //选择日期
                    beginTime = data.getStringExtra("beginTime");
                    endTime = data.getStringExtra("endTime");
                    start_end.setText(beginTime + " 至 " + endTime);

                    beginTime = TimeUtils.timeToTime(beginTime, "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss");
                    endTime = TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss");

                    currentPage = 1;
                    couponConsumeRecordList(true);
                    break;

                case 1002:

                    //选择优惠劵名称
                    CouponList couponList = (CouponList) data.getSerializableExtra("coupon");
                    // Same handling as the coupon popup: id -1 clears couponId, then the counts
                    // and page 1 are fetched again.
                    coup.setText(couponList.getCouponName());
                    if(couponList.getCouponId()==-1){
                        couponId = null;
                    }else {
                        couponId = "" + couponList.getCouponId();
                    }

                    couponConsumeCount(operatorId,couponId);
                    currentPage = 1;
                    couponConsumeRecordList(true);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Reloads page 1, which replaces the rows.
     */
    public void onPullDownToRefresh() {
        currentPage = 1;
        couponConsumeRecordList(false);
    }

    /**
     * Moves to the next page before requesting; onRecordListFailed steps it back if that page
     * fails.
     */
    public void onPullUpToRefresh() {
        currentPage++;
        couponConsumeRecordList(false);
    }
}
