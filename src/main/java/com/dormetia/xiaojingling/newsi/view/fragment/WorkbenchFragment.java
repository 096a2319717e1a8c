/*
 * Builds the four-column grid of workbench options for the latest operator stored by XjlApp and
 * routes taps on those options to other screens. onActivityCreated sets up the RecyclerView and
 * adapter. initData then fills dataList from string arrays picked by the operator's role and
 * flags, giving each label an icon through getOptionIconId, and the filled list is handed to the
 * adapter. A tap looks up the label in dataList and passes it to the static onOptionClick, which
 * matches it against string resources and then starts an activity, shows a toast or opens the
 * order popup built by setPopupWindow. merchantCodes is shared state: the sticky EventBus handler
 * writes it and the tap path reads it.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.bertsir.zbar.QrConfig;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.FileUtil;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.AccountRecordActivity;
import com.dormetia.xiaojingling.newsi.view.activity.AliaypaysActivity;
import com.dormetia.xiaojingling.newsi.view.activity.BaseFlutterActivity;
import com.dormetia.xiaojingling.newsi.view.activity.CardTimesListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.activity.EmployeeManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.FoodMenuActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LicenseCameraActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilEngineOrderActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilTimedPriceActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PayCodeListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SecondaryCardManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SellReportActivity;
import com.dormetia.xiaojingling.newsi.view.activity.ShiftActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SummaryMerchantActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebWaterLoanActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.giftcard.GiftCardTemplateListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.oil.OilManagerActivity;
import com.dormetia.xiaojingling.newsi.view.activity.shift.ShiftGasStationActivity;
import com.dormetia.xiaojingling.newsi.view.activity.sm.SmMemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.HomeOptionsAdatper;
import com.dormetia.xiaojingling.newsi.view.iview.OnStatisticsPageSelectListener;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Workbench fragment. It opts into EventBus through usedEventBus and implements
 * OnStatisticsPageSelectListener, whose callback here only logs. The static helpers onOptionClick,
 * startOnlineMall and setBackgroundAlpha take their host or context as arguments, so they touch no
 * instance state of this class.
 */
public class WorkbenchFragment extends BaseFragment implements OnStatisticsPageSelectListener {

    /**
     * Takes no arguments and sets nothing. All grid content comes from the stored operator once
     * onActivityCreated runs.
     */
    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    /**
     * ButterKnife fills this from the R.id.rv_item view of the layout named in getLayoutResId.
     * onActivityCreated assumes it is already bound when it configures the list.
     */
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    /**
     * Created in onActivityCreated and null before then. It is the adapter whose item clicks feed
     * onOptionClick.
     */
    HomeOptionsAdatper mAdapter;
    /**
     * Backing list for the grid, handed to the adapter as this same instance through
     * setNewInstance. initData only appends to it and never clears it, so it must run once per
     * list; each run adds the whole role set again.
     */
    private List<HomeOptionsEntity> dataList = new ArrayList<>();
    /**
     * Holds the merchant codes string taken from the sticky event. It is null until onEvent stores
     * a String, and the tap path passes it as-is to the merchant summary screen or the popup.
     */
    public String merchantCodes;

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    /**
     * Runs once the view exists, so rv_item is bound by now. The steps run in a fixed order:
     * layout manager, adapter, click listener, data, then handing the list to the adapter. The
     * listener reads dataList by position, so the list the adapter shows must be the one indexed
     * here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Four items per row. For example, ten options lay out as rows of 4, 4 and 2, with the
        // last row left-aligned.
        GridLayoutManager layout = new GridLayoutManager(getContext(), 4);
        rv_item.setLayoutManager(layout);


        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter changes.
        // Turning nested scrolling off stops the grid from scrolling on its own inside a scrolling
        // parent.
        rv_item.setHasFixedSize(true);
        rv_item.setNestedScrollingEnabled(false);
        mAdapter = new HomeOptionsAdatper();
        rv_item.setAdapter(mAdapter);
        // The index i refers to dataList, the same list handed to the adapter.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Only the entry's name is used for dispatch; its icon id plays no part. merchantCodes
            // is read when the tap happens, not when the listener is created, so a value stored
            // later by onEvent is still passed on.
            final HomeOptionsEntity temp = HomeOptionsEntity.class.cast(dataList.get(i));
            // Passes this fragment as host, so dialogs, toasts, permission requests and activity
            // starts all go through this fragment.
            onOptionClick(this, temp.name, merchantCodes);
        });
        // Must come before setNewInstance so that the adapter receives the already-filled list and
        // the first layout shows every option.
        initData();
        mAdapter.setNewInstance(dataList);
    }

    /**
     * The home grid's option -> screen table: this grid, HomeFrag's and HomeNewFrag's cards and
     * buttons all open their screens here. Taps are dispatched by comparing the item's label with
     * string resources, so every label in the string arrays must equal one of these strings
     * exactly. A label that matches none of them does nothing when tapped. The new home's
     * transaction, marketing and goods labels name the branches of the entries they stand for.
     * The operator is read at each tap.
     */
    public static void onOptionClick(BaseFragment host, String name, String merchantCodes) {
        // Activity used as the context for the navigation below. getActivity returns null while
        // the fragment is not attached to one.
        FragmentActivity mContext = host.getActivity();
        // The role checks below use this query. It can be a newer operator than the one initData
        // used to build the grid, so a label may lead to a different screen than the role that
        // produced it.
        OperatorInfo mOperator = XjlApp.app.queryLatestOperator();
        // Order-center and transaction-order labels share one path chosen by role. Headquarters
        // gets the popup, a headquarters employee needs a stored group name, and every other role
        // opens the order bill directly.
        if (name.equals(UIUtils.getString(R.string.home_order_center)) || name.equals(UIUtils.getString(R.string.home_transaction_order))) {
            if (mOperator.isHeadquarters()) {
                // merchantCodes is forwarded only so the popup's merchant entry can hand it to the
                // summary screen.
                setPopupWindow(host, mOperator, merchantCodes);
            } else if (mOperator.isHeadquartersEmployee()) {
                // An empty or missing group name only shows the not-grouped toast.
                // merchantCodes is the caller's; this grid's stays null until the sticky event
                // delivers a String.
                String key = SPUtils.get(XjlApp.app, "key_merchantCodes_groupName", "");
                if (TextUtils.isEmpty(key)) {
                    host.showToast("此帐号未分组，请联系管理员");
                } else {
                    // The summary screen receives merchantCodes exactly as passed in, which may be
                    // null.
                    SummaryMerchantActivity.jumpTo(mContext, merchantCodes);
                }
            } else {
                // Stores, store managers, store employees and any other non-headquarters role land
                // here without any group check.
                OrderBillActivity.jumpTo(mContext);
            }
        } else if (name.equals(UIUtils.getString(R.string.home_account_check))) {
            // Opens the account check screen with no role or permission check.
            AccountRecordActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_shift)) || name.equals(UIUtils.getString(R.string.home_transaction_change_shifts))) {
            // Both shift labels land here. Gas-station operators get the gas-station shift screen,
            // and every other operator gets the general one.
            if (mOperator.iSGasStation()) {
                ShiftGasStationActivity.jumpTo(mContext);
            } else {
                ShiftActivity.jumpTo(mContext);
            }
        } else if (name.equals(UIUtils.getString(R.string.home_data_report))) {
            // Only headquarters employees are gated on the stored group name, using the same
            // SPUtils key as the order path. Every other role opens the report directly, so both
            // arms open the same screen once the gate passes.
            if (mOperator.isHeadquartersEmployee()) {
                String key = SPUtils.get(XjlApp.app, "key_merchantCodes_groupName", "");
                if (TextUtils.isEmpty(key)) {
                    host.showToast("此帐号未分组，请联系管理员");
                } else {
                    DataReportActivity.jumpTo(mContext);
                }
            } else {
                DataReportActivity.jumpTo(mContext);
            }
        } else if (name.equals(UIUtils.getString(R.string.home_card_manage)) || name.equals(UIUtils.getString(R.string.home_marketing_time_card))) {
            // The time-card permission is checked when the tap happens. Without it, a toast is
            // shown and the early return skips the list screen.
            if (!mOperator.getEnableTimesCardList()) {
                host.showToast("该帐号无此权限");
                return;
            }
            CardTimesListActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_member_manage))) {
            // Operators for which iSSm holds get the Sm member screen; all others get the general
            // member screen.
            if (mOperator.iSSm()) {
                SmMemberManageActivity.jumpTo(mContext);
            } else {
                MemberManageActivity.jumpTo(mContext);
            }
        } else if (name.equals(UIUtils.getString(R.string.home_tendency_loan))) {
            // this entry has no action
        } else if (name.equals(UIUtils.getString(R.string.home_employee_manage))) {
            // Opens employee management with no role check at tap time. Visibility is decided only
            // by which arrays initData used.
            EmployeeManageActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_value_report))) {
            // The value report label only shows a coming-soon toast and opens nothing.
            host.showToast("敬请期待");
        } else if (name.equals(UIUtils.getString(R.string.home_pay_code_manage))) {
            // Opens the payment code list with no further checks.
            PayCodeListActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_store_device))) {
            // The value is written to SPUtils before BaseFlutterActivity starts. This branch
            // stores 5, activity management stores 6, marketing stores 7 and the online mall
            // stores 0, so the same activity is opened each time with a different stored value.
            SPUtils.put(mContext, "serviceType", "5");
            host.startActivity(new Intent(mContext, BaseFlutterActivity.class));
        } else if (name.equals(UIUtils.getString(R.string.home_take_out))) {
            // The take-out label is another coming-soon toast.
            host.showToast("敬请期待");
        } else if (name.equals(UIUtils.getString(R.string.home_scan_food))) {
            // Opens the scan-to-order food menu screen.
            FoodMenuActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_digital_academy))) {
            // Opens WebHtmlActivity with a fixed address and the title string passed alongside it.
            WebHtmlActivity.jumpTo(mContext, "http://academy.example", "数字学院");
        } else if (name.equals(UIUtils.getString(R.string.home_oil_manage)) || name.equals(UIUtils.getString(R.string.home_goods_oil_management))) {
            // Both oil management labels open the same manager screen with no flag check at tap
            // time.
            OilManagerActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_license_pay))) {
            // The camera is started with extras for a temporary file path and a content type; see
            // startLicensePlate.
            startLicensePlate(host);
        } else if (name.equals(UIUtils.getString(R.string.home_online_mall)) || name.equals(UIUtils.getString(R.string.home_goods_online_shop))) {
            // Both mall labels share startOnlineMall, so the stored serviceType matches for either
            // label.
            startOnlineMall(host);
        } else if (name.equals(UIUtils.getString(R.string.merchant_loan))) {
            // Asks for fine and coarse location through RxPermissions bound to the host fragment.
            // The loan page is opened inside the subscriber once the request emits, with the
            // emitted value not consulted.
            RxPermissions rxPermissions = new RxPermissions(host);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
                WebWaterLoanActivity.jumpTo(mContext, 1);
            });
        } else if (name.equals(UIUtils.getString(R.string.activity_manage)) || name.equals(UIUtils.getString(R.string.home_goods_event_registration))) {
            // Stores serviceType 6 before the Flutter activity starts, for both the
            // activity-manage label and the event-registration label.
            SPUtils.put(mContext, "serviceType", "6");
            host.startActivity(new Intent(mContext, BaseFlutterActivity.class));
        } else if (name.equals(UIUtils.getString(R.string.oil_engine_order)) || name.equals(UIUtils.getString(R.string.home_transaction_oil_order_engine))) {
            // The oil engine order screen is started through the host's startActivity rather than
            // a jumpTo helper.
            host.startActivity(new Intent(mContext, OilEngineOrderActivity.class));
        } else if (name.equals(UIUtils.getString(R.string.home_secondary_card))) {
            // Opens secondary card management. In the grid, visibility depends on
            // enableSecondaryCard in initData, but no check is made here.
            host.startActivity(new Intent(mContext, SecondaryCardManageActivity.class));
        } else if (name.equals(UIUtils.getString(R.string.home_marketing_activities)) || name.equals(UIUtils.getString(R.string.home_marketing_management))) {
            // Both marketing labels store serviceType 7 before the Flutter activity starts.
            SPUtils.put(mContext, "serviceType", "7");
            host.startActivity(new Intent(mContext, BaseFlutterActivity.class));
        } else if (name.equals(UIUtils.getString(R.string.text_gift_card_manager)) || name.equals(UIUtils.getString(R.string.home_marketing_gift_card))) {
            // Both gift card labels open the template list with no enableGiftCard check at tap
            // time.
            host.startActivity(new Intent(mContext, GiftCardTemplateListActivity.class));
        } else if (name.equals(UIUtils.getString(R.string.icon_oil_timed_price))) {
            // Opens the timed oil price screen.
            host.startActivity(new Intent(mContext, OilTimedPriceActivity.class));
        } else if (name.equals(UIUtils.getString(R.string.merchant_alipays_touch))) {
            // Target of the entry that addAlipasTouch appends at the end of the grid.
            AliaypaysActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_sell_report))) {
            // Opens the sell report screen.
            SellReportActivity.jumpTo(mContext);
        } else if (name.equals(UIUtils.getString(R.string.home_transaction_collection))) {
            // The gas-station flag from the tap-time operator is passed as the screen's argument.
            CollectMoneyActivityV1.jumpTo(mContext, mOperator.iSGasStation());
        } else if (name.equals(UIUtils.getString(R.string.home_transaction_write_off))) {
            // The code read goes back to the home (HomeFrag, HomeNewFrag); backing out of the scan
            // types the code instead (VerificationCouponActivity).
            CustomQrManager.getInstance().init(new QrConfig.Builder().setTitleText("扫码核销").create())
                    .startScan(mContext, 1, (CustomQrManager.OnScanStopCallback) host);
        }
    }

    /**
     * Sticky subscription: an event posted before this fragment registers is still delivered when
     * it registers, so the value can arrive even if it was posted earlier. Each matching delivery
     * overwrites merchantCodes. Payloads that are null or not a String leave the previous value
     * untouched.
     */
    @Subscribe(sticky = true)
    public void onEvent(CommonEvent event) {
        // Logs the event's what field for every delivered CommonEvent, whether or not it matches
        // below.
        LogUtils.i("onEvent:" + event.what);
        // The match is made by calling CommonEvent.equals with the key string, so whether this
        // holds depends on that class's equals.
        if (event.equals("event_data_merchants")) {
            if (event.data != null) {
                if (event.data instanceof String) {
                    // Stored as the String itself; nothing parses or splits the codes here.
                    merchantCodes = event.data.toString();
                }
            }
        }
    }


    /**
     * Opens the online mall with the same "serviceType" value as the grid entry.
     */
    public static void startOnlineMall(Fragment host) {
        // The write happens before startActivity, so the value is already stored when
        // BaseFlutterActivity is created. Public static so other home screens can reuse it with
        // any Fragment host.
        SPUtils.put(host.getActivity(), "serviceType", "0");
        host.startActivity(new Intent(host.getActivity(), BaseFlutterActivity.class));
    }

    /**
     * Builds the camera intent from the host's context. The output path comes from
     * FileUtil.getSaveFile for the application object rather than the host activity.
     */
    private static void startLicensePlate(Fragment host) {
        Intent intent = new Intent(host.getContext(), LicenseCameraActivity.class);
        // 设置临时存储
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(XjlApp.app).getAbsolutePath());
        // 设置识别种类为通用卡证
        intent.putExtra("contentType", "general");
        // Started from the fragment, not the activity, so any result would be delivered to the
        // fragment.
        host.startActivity(intent);
    }

    /**
     * Builds, shows and dims the popup of one tap. It is focusable and an outside touch dismisses
     * it, so the next tap on the grid hides it. Every option dismisses the popup before
     * navigating, and the dismiss listener restores full alpha, so no exit path leaves the window
     * dimmed.
     */
    private static void setPopupWindow(BaseFragment host, OperatorInfo mOperator, String merchantCodes) {
        // Activity context, used for inflating the layout, for the SPUtils writes and navigation
        // in the entries, and for the alpha changes, which cast it to Activity.
        Context mContext = host.getActivity();
        // Inflated with a null parent, so the layout_ attributes on the root of the popup layout
        // are not applied. The PopupWindow constructor supplies the width and height instead.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_core_type_merchant, null);
        // MATCH_PARENT width with WRAP_CONTENT height gives a full-width panel that is as tall as
        // its content.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_cancel = popupView.findViewById(R.id.tv_cancel);
        // Cancel only dismisses; the dismiss listener then restores the window alpha.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView share_weChat = popupView.findViewById(R.id.tv_merchant);
        // Merchant entry: dismisses first, then opens the merchant summary with the merchantCodes
        // value that came with the tap, which may be null.
        share_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SummaryMerchantActivity.jumpTo(mContext, merchantCodes);
            }
        });
        TextView share_friends = popupView.findViewById(R.id.tv_merchant_core);
        // Core-merchant entry stores the operator's own merchant name and code under the selection
        // keys before opening the order bill, so the stored selection matches the merchant the
        // bill is opened for.
        share_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SPUtils.put(mContext, "key_select_merchant_name", mOperator.getMerchantName());
                SPUtils.put(mContext, "key_select_merchant_code", mOperator.getMerchantCode());
                OrderBillActivity.jumpTo(mContext, mOperator.getMerchantName(), mOperator.getMerchantCode());
            }
        });
        // A background drawable is set, here fully transparent. On older platform versions
        // PopupWindow needs one for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Enter and exit animation come from the popupwindow_anim_style theme resource.
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        // Attached to the host's window at the bottom-left with zero offsets; with MATCH_PARENT
        // width, it spans the bottom edge.
        popupWindow.showAtLocation(host.getView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // Dimming is applied after showAtLocation. The dismiss listener set next brings the alpha
        // back to 1 on every dismiss path.
        setBackgroundAlpha(mContext, 0.7f);//设置屏幕透明度
        //pop消失监听
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(mContext, 1f));
    }

    /**
     * 设置屏幕透明度
     *
     * @param context
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Context context, float bgAlpha) {
        // The cast requires an Activity and throws ClassCastException for any other context.
        // Callers in this class pass the host's getActivity.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha ranges from 0 to 1: 0.7 dims the whole activity window behind the popup,
        // and 1 restores it.
        lp.alpha = bgAlpha;
        // The modified attributes must be set back on the window; changing lp alone would not
        // update the window.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Appends one HomeOptionsEntity per label to dataList. Roles are tested in the order
     * headquarters, headquarters employee, store, store manager, store employee, and only the
     * first match builds items; an operator matching none gets no role items. Each role picks a
     * card-title array, and gas stations swap in the gas-station title array. Each of the four
     * known titles then picks a subtitle array, flag checks remove labels, and the rest are
     * appended in array order. Titles matching none of the four cards add nothing.
     */
    private void initData() {
        OperatorInfo operator = XjlApp.app.queryLatestOperator();
        // Read from SPUtils and unboxed in each not-showMerchantLoan test. When false, the
        // merchant-loan label is removed from the merchant card in every role branch.
        Boolean showMerchantLoan = SPUtils.getBoolean("user_merchant_loan_show");
        // Headquarters: merchant, store, sell and energize cards, with oil variants of the
        // merchant and store arrays for gas stations.
        if (operator.isHeadquarters()) {
            String[] titles = UIUtils.getStringArray(R.array.array_home_card_title_headquarters);
            if (operator.iSGasStation()) {
                titles = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            for (int i = 0; i < titles.length; i++) {
                //每一个类别大的卡片标题

                if (titles[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    //商户管理
                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_headquarters);
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_headquarters_oil);
                    }
                    // Removal pattern used throughout: copy the array into an ArrayList, remove
                    // the first occurrence of the label if present, and convert back to an array.
                    // For example, labels [A, loan, B] with the flag off become [A, B]. A label
                    // absent from the array leaves it unchanged, and the contains check only
                    // guards the remove.
                    if (!showMerchantLoan) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    List list = Arrays.asList(subtitles);
                    List listStr = new ArrayList<String>(list);
                    // For headquarters the oil engine order label is removed with no condition.
                    // The other role branches remove it only when the operator is not a gas type.
                    if (listStr.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                        listStr.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                    }
                    subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    // Each label becomes an entry whose icon comes from getOptionIconId. A label
                    // that function does not list gets icon id 0.
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }

                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {

                    //门店管理
                    //小卡片标题
                    String[] subtitles;
                    // Gas-station headquarters use the online mall array for the store card; other
                    // headquarters use the headquarters store array.
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    } else {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_headquarters);
                    }
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {

                    //售卖管理
                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_sell_headquarters);
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_energize_headquarters);
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                }
            }
        } else if (operator.isHeadquartersEmployee()) {
            String[] titles = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_employee);
            if (operator.iSGasStation()) {
                titles = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            String[] sumary = UIUtils.getStringArray(R.array.array_home_card_subtitle_headquarters_employee);
            for (int i = 0; i < titles.length; i++) {
                //每一个类别大的卡片标题

                if (titles[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    //商户管理

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_headquarters_employee);

                    // Oil management is dropped when enableOilManage is false.
                    if (!operator.enableOilManage) {
                        //油管理
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_oil_manage))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_oil_manage));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    if (!showMerchantLoan) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    // The oil engine order label is kept only for operators whose isGasType holds.
                    if (!operator.isGasType()) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    // The length is taken after all removals, so the loop covers exactly the
                    // filtered labels.
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {

                    //门店管理
                    //小卡片标题
                    String[] subtitles;
                    // Gas-station employees use the online mall array; other headquarters
                    // employees use their own store array.
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    } else {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_headquarters_employee);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {

                    //售卖管理
                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_sell_headquarters);
                    // The secondary card label stays only when enableSecondaryCard holds.
                    if (!operator.enableSecondaryCard) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_secondary_card))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_energize_headquarters_employee);
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                }
            }
        } else if (operator.isStore()) {
            String[] titles = UIUtils.getStringArray(R.array.array_home_card_title_store);
            if (operator.iSGasStation()) {
                titles = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            String[] sumary = UIUtils.getStringArray(R.array.array_home_card_subtitle_store);
            for (int i = 0; i < titles.length; i++) {
                //每一个类别大的卡片标题

                if (titles[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    //商户管理

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_store);
                    // The oil merchant array replaces the default one before any filtering, so the
                    // removals below apply to whichever array was chosen.
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_store_oil);
                    }

                    if (!showMerchantLoan) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }

                    if (!operator.isGasType()) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {

                    //门店管理
                    //小卡片标题
                    String[] subtitles;
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    } else if (!operator.isScanCodeOrder() && !"EW_N5777559579".equals(operator.getAppId())) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_store_no_scan);
                    } else {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_store);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {

                    //售卖管理
                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_sell_store);
                    // The gift card manager stays only when the operator is a gas station or a
                    // marketing operator; otherwise the label is removed.
                    if (!(operator.iSGasStation() || operator.iSMarketing())) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.text_gift_card_manager))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.text_gift_card_manager));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_energize_store);
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }

                }
            }
        } else if (operator.isStoreManager()) {

            String[] titles = UIUtils.getStringArray(R.array.array_home_card_title_store);
            if (operator.iSGasStation()) {
                titles = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            for (int i = 0; i < titles.length; i++) {
                //每一个类别大的卡片标题

                if (titles[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    //商户管理

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_store_manager);
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_store_manager_oil);
                    }

                    if (!operator.enableOilManage) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_oil_manage))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_oil_manage));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    // The order center is dropped when enableOrderCenter is false, although
                    // onOptionClick itself does no such check.
                    if (!operator.enableOrderCenter) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_order_center))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_order_center));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    // The data report is removed here when enableDataBoard is false. The isAB
                    // check further down may also remove it; removing an absent label changes
                    // nothing, so the two checks stack safely.
                    if (!operator.enableDataBoard) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_data_report))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    if (!showMerchantLoan) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }

                    // The operator is queried again through mGreenDB for isAB. An empty or null
                    // isAB skips the check, and only the value "1" removes the data report.
                    OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

                    if (!TextUtils.isEmpty(operatorInfo.isAB)) {
                        if ("1".equals(operatorInfo.isAB)) {
                            List list = Arrays.asList(subtitles);
                            List listStr = new ArrayList<String>(list);
                            if (listStr.contains(XjlApp.app.getString(R.string.home_data_report))) {
                                listStr.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
                            }
                            subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                        }
                    }
                    if (!operator.isGasType()) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {

                    //门店管理
                    //小卡片标题
                    String[] subtitles;
                    // Unlike the other roles, gas-station store managers use the full store array
                    // minus the scan-food label instead of the online mall array. Non-gas store
                    // managers get the full array unchanged.
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_store);
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_scan_food))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_scan_food));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    } else {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_store);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {

                    //售卖管理
                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_sell_store);
                    // The gift card filter comes first, then the secondary card filter; both can
                    // remove from the same store sell array.
                    if (!(operator.iSGasStation() || operator.iSMarketing())) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.text_gift_card_manager))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.text_gift_card_manager));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }

                    if (!operator.enableSecondaryCard) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_secondary_card))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_energize_store_manager);
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }

                }
            }
        } else if (operator.isStoreEmployee()) {
            String[] titles = UIUtils.getStringArray(R.array.array_home_card_title_store);
            if (operator.iSGasStation()) {
                titles = UIUtils.getStringArray(R.array.array_home_card_title_headquarters_gasStation);
            }
            for (int i = 0; i < titles.length; i++) {
                //每一个类别大的卡片标题

                if (titles[i].equals(UIUtils.getString(R.string.home_card_title_merchant_manage))) {
                    //商户管理

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_employee);
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_merchant_employee_oil);
                    }
                    if (!operator.enableOilManage) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_oil_manage))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_oil_manage));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    if (!operator.enableOrderCenter) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_order_center))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_order_center));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    // The gift card label is removed when enableGiftCard is false. The same check
                    // is not made at tap time.
                    if (!operator.enableGiftCard) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.text_gift_card_manager))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.text_gift_card_manager));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    if (!operator.enableDataBoard) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_data_report))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    if (!showMerchantLoan) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.merchant_loan))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.merchant_loan));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }

                    // Same isAB rule as for store managers: the operator is queried again, and "1"
                    // hides the data report.
                    OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
                    if (!TextUtils.isEmpty(operatorInfo.isAB)) {
                        if ("1".equals(operatorInfo.isAB)) {
                            List list = Arrays.asList(subtitles);
                            List listStr = new ArrayList<String>(list);
                            if (listStr.contains(XjlApp.app.getString(R.string.home_data_report))) {
                                listStr.remove(XjlApp.app.getResources().getString(R.string.home_data_report));
                            }
                            subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                        }
                    }
                    if (!operator.isGasType()) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.oil_engine_order))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.oil_engine_order));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }

                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_store_manage))) {

                    //门店管理
                    //小卡片标题
                    String[] subtitles;
                    // Gas-station employees use the online mall array for the store card; others
                    // use the full store array.
                    if (operator.iSGasStation()) {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_online_mall);
                    } else {
                        subtitles = UIUtils.getStringArray(R.array.array_home_card_store_store);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_sell_manage))) {

                    //售卖管理
                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_sell_employee);
                    if (!operator.enableSecondaryCard) {
                        List list = Arrays.asList(subtitles);
                        List listStr = new ArrayList<String>(list);
                        if (listStr.contains(XjlApp.app.getString(R.string.home_secondary_card))) {
                            listStr.remove(XjlApp.app.getResources().getString(R.string.home_secondary_card));
                        }
                        subtitles = (String[]) listStr.toArray(new String[listStr.size()]);
                    }
                    int subSize = subtitles.length;
                    for (int index = 0; index < subSize; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }
                } else if (titles[i].equals(UIUtils.getString(R.string.home_card_title_energize_manage))) {

                    //小卡片标题
                    String[] subtitles = UIUtils.getStringArray(R.array.array_home_card_energize_store_manager);
                    for (int index = 0; index < subtitles.length; index++) {
                        String subtitle = subtitles[index];
                        HomeOptionsEntity of = new HomeOptionsEntity();
                        of.name = subtitle;
                        of.resId = getOptionIconId(of.name);
                        dataList.add(of);
                    }

                }
            }
        }
        // After the role items, the touch entry is appended last for headquarters or store
        // operators, judged on a fresh query. A null result also adds it.
        OperatorInfo operator1 = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operator1 == null || operator1.isHeadquarters() || operator1.isStore()) {
            addAlipasTouch(dataList);
        }
    }

    /**
     * Appends a single entry at the end of the given list. Its label matches the
     * merchant_alipays_touch branch of onOptionClick and has a matching icon in getOptionIconId.
     */
    private void addAlipasTouch(List<HomeOptionsEntity> dataList) {
        HomeOptionsEntity of = new HomeOptionsEntity();
        of.name = UIUtils.getString(R.string.merchant_alipays_touch);
        of.resId = getOptionIconId(of.name);
        dataList.add(of);
    }

    /**
     * Maps a label to its drawable by comparing it against string resources in a fixed order and
     * returns the first match. It returns 0 for labels not listed, for example
     * home_transaction_collection or the new-home transaction labels. The first comparison calls
     * equals on title, while the rest call it on the resource string.
     */
    private int getOptionIconId(String title) {
        int iconId = 0;
        if (title.equals(UIUtils.getString(R.string.home_order_center))) {
            iconId = R.drawable.ic_home_order;
        } else if (UIUtils.getString(R.string.home_data_report).equals(title)) {
            iconId = R.drawable.ic_home_data_report;
        } else if (UIUtils.getString(R.string.home_value_report).equals(title)) {
            iconId = R.drawable.ic_home_value;
        } else if (UIUtils.getString(R.string.home_account_check).equals(title)) {
            iconId = R.drawable.ic_home_transfer_into_account;
        } else if (UIUtils.getString(R.string.home_shift).equals(title)) {
            iconId = R.drawable.ic_home_shift_over;
        } else if (UIUtils.getString(R.string.home_employee_manage).equals(title)) {
            // Employee management reuses the shift icon rather than having its own drawable.
            iconId = R.drawable.ic_home_shift_over;
        } else if (UIUtils.getString(R.string.home_pay_code_manage).equals(title)) {
            iconId = R.drawable.ic_home_poscode;
        } else if (UIUtils.getString(R.string.home_store_device).equals(title)) {
            iconId = R.drawable.ic_home_tools;
        } else if (UIUtils.getString(R.string.home_member_manage).equals(title)) {
            iconId = R.drawable.ic_home_vip;
        } else if (UIUtils.getString(R.string.home_card_manage).equals(title)) {
            iconId = R.drawable.ic_home_timecoupon;
        } else if (UIUtils.getString(R.string.home_take_out).equals(title)) {
            iconId = R.drawable.ic_home_takeout;
        } else if (UIUtils.getString(R.string.home_scan_food).equals(title)) {
            iconId = R.drawable.ic_home_scanmenu;
        } else if (UIUtils.getString(R.string.home_digital_academy).equals(title)) {
            iconId = R.drawable.ic_home_school;
        } else if (UIUtils.getString(R.string.home_tendency_loan).equals(title)) {
            iconId = R.drawable.ic_home_banks;
        } else if (UIUtils.getString(R.string.home_sell_report).equals(title)) {
            iconId = R.drawable.ic_home_sell_report;
        } else if (UIUtils.getString(R.string.home_oil_manage).equals(title)) {
            iconId = R.drawable.ic_home_oil_manager;
        } else if (UIUtils.getString(R.string.home_license_pay).equals(title)) {
            iconId = R.drawable.ic_home_license_pay;
        } else if (UIUtils.getString(R.string.home_online_mall).equals(title)) {
            iconId = R.drawable.ic_home_online_mall;
        } else if (UIUtils.getString(R.string.merchant_loan).equals(title)) {
            iconId = R.drawable.icon_merchant_loan;
        } else if (UIUtils.getString(R.string.activity_manage).equals(title)) {
            iconId = R.drawable.icon_activity_manage;
        } else if (UIUtils.getString(R.string.oil_engine_order).equals(title)) {
            iconId = R.drawable.icon_home_oil_engine;
        } else if (UIUtils.getString(R.string.home_secondary_card).equals(title)) {
            iconId = R.drawable.icon_secondary_card;
        } else if (UIUtils.getString(R.string.home_marketing_activities).equals(title)) {
            iconId = R.drawable.icon_home_marketing_activity;
        } else if (UIUtils.getString(R.string.text_gift_card_manager).equals(title)) {
            iconId = R.drawable.icon_gift_card_work;
        } else if (UIUtils.getString(R.string.icon_oil_timed_price).equals(title)) {
            iconId = R.drawable.icon_oil_timed_price;
        } else if (UIUtils.getString(R.string.merchant_alipays_touch).equals(title)) {
            iconId = R.drawable.icon_home_alipay_old;
        }


        // Stays 0 when no branch matched; the caller stores it in resId unchanged.
        return iconId;
    }

    /**
     * Layout inflated for this fragment; it must contain the rv_item RecyclerView that the binding
     * expects.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_workbench;
    }

    /**
     * Only logs the selected position. The grid and its data do not change when a statistics page
     * is selected.
     */
    @Override
    public void onStatisticsPageSelect(int position) {
        Log.e("TAg", "啦啦啦啦work" + position);
    }
}
