/*
 * Shows the current operator's profile page and sends taps on its rows to other screens or
 * actions. The page shows the operator's name, role label, merchant code, logo, an advertisement
 * banner and a contact to call. onResume reads the latest operator from the local database and
 * shows or hides rows by role and config. initData fills the header and asks the presenter for the
 * advertisement; autoRefresh, run from onTabSelect, runs the presenter page request and then
 * initData. The IMyView callbacks store the ad info and the phone number that the click handlers
 * read later. startLogin ends the session in a fixed order and then opens the login screen.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.ContactsDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.push.PushConfig;
import com.dormetia.xiaojingling.newsi.presenter.MyPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.AccountRecordActivity;
import com.dormetia.xiaojingling.newsi.view.activity.BaseFlutterActivity;
import com.dormetia.xiaojingling.newsi.view.activity.EmployeeManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.activity.MineSettingActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NotificationSettingActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PayCodeListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PrinterManagerActivity;
import com.dormetia.xiaojingling.newsi.view.activity.ShopCodeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebWaterLoanActivity;
import com.dormetia.xiaojingling.newsi.view.entity.MineAdvertisementInfo;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.UIUtils;

/**
 * The annotation names MyPresenter as the presenter type, so the inherited mPresenter used
 * throughout is a MyPresenter.
 */
@CreatePresenter(MyPresenter.class)
public class HomeSelfFrag extends BaseFragment<MyPresenter>
        implements MyPresenter.IMyView, OnTabSelectListener {
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_advertisement)
    ImageView iv_advertisement;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.iv_call_service_phone)
    ImageView iv_call_service_phone;
    @BindView(R.id.rl_borrow_money)
    RelativeLayout rl_borrow_money;
    @BindView(R.id.rl_employee_manage)
    RelativeLayout rl_employee_manage;
    @BindView(R.id.rl_settlement_query)
    RelativeLayout rl_settlement_query;
    @BindView(R.id.ll_notice_setting)
    LinearLayout ll_notice_setting;
    @BindView(R.id.rl_store_manage)
    RelativeLayout rl_store_manage;
    @BindView(R.id.rl_call_phone)
    RelativeLayout rl_call_phone;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.ll_manager)
    LinearLayout ll_manager;
    /**
     * Number for the call button, set only in getContactsDetails; until a contact with a phone
     * arrives it stays null and a granted dial request does nothing.
     */
    private String callPhone;
    /**
     * Advertisement stored by showMineAdvertisement, and only when its image URL is non-empty; the
     * banner click reads its jump URL.
     */
    MineAdvertisementInfo info;
    /**
     * Operator from the most recent database read; startLogin, onShopConfigGet and initData each
     * read it again rather than relying on an earlier value.
     */
    private OperatorInfo mOperator;


    public HomeSelfFrag() {
        LogUtils.d("HomeSelfFrag", "HomeSelfFrag ... ");
    }

    public static HomeSelfFrag newInstance() {
        return new HomeSelfFrag();
    }

    @Override
    protected int getLayoutResId() {
        LogUtils.d("HomeSelfFrag", "getLayoutResId ... ");
        return R.layout.fragment_home_self_self;
    }


    @Override
    public void onResume() {
        super.onResume();
          // The operator is read on every resume, so row visibility follows the current account;
          // with no operator the rows keep their layout defaults.
          OperatorInfo  operatorInfo = mPresenter.queryLatestOperator();
          if (operatorInfo == null) {
              return;
          }
          // 指定账号不显示借款入口
        if(operatorInfo != null && operatorInfo.userName.equals("demo_store")) {
            rl_borrow_money.setVisibility(View.GONE);
        }
        // These checks mostly only show or only hide a row; for example an employee gets store
        // manage and call rows hidden and the empty placeholder shown, while the settlement row
        // alone is set both ways from config.
        if(operatorInfo.isStore() || operatorInfo.isHeadquarters() || operatorInfo.isStoreManager()) {
            rl_employee_manage.setVisibility(View.VISIBLE);
        }
        if(operatorInfo.isEmployee()) {
            rl_store_manage.setVisibility(View.GONE);
            rl_call_phone.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
        if(operatorInfo.getSettlementQueryConfig()) {
            rl_settlement_query.setVisibility(View.VISIBLE);
        }else {
            rl_settlement_query.setVisibility(View.GONE);
        }
        // Headquarters accounts lose the notification settings row.
        if (operatorInfo.isHeadquarters()) {
            ll_notice_setting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar is set to dark text and light navigation icons only when the page becomes
        // visible, not when it is hidden.
        if (isVisibleToUser) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .init();
            LogUtils.d("HomeSelfFrag", "onViewCreated ... ");
        }
    }

    /**
     * Starts the presenter's page request and then refills the header from the database; initData
     * also asks for the advertisement.
     */
    public void autoRefresh() {
        mPresenter.executePageRequest();
        initData();
    }

    /**
     * Logs the operator out. mOperator is read and saved before activities are closed, so the role
     * check after closeAllActivity still has the record it needs.
     */
    public void startLogin() {
        HomeFactory.clear();
// 设置退出时间
        mOperator = XjlApp.app.queryLatestOperator();
        mOperator.lastOfflineTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
        XjlApp.app.mGreenDB.insertOrReplaceOperator(mOperator);
        mPresenter.appSave();
        // 释放打印机
        XjlPrinterManager.exit();
        // 关闭推送
        PushConfig.turnOffPush(getContext());
        // Removes the three stored merchant code keys so they are absent when the next account
        // signs in.
        SPUtils.remove(XjlApp.app, "key_merchantCodes_groupName");
        SPUtils.remove(XjlApp.app, "key_merchantCodes");
        SPUtils.remove(XjlApp.app, "key_merchantNames");
        ActivityManager.getInstance().closeAllActivity();
        // 按角色重新注册推送
        if (mOperator.role != 0) {
            int pushType;
            if (mOperator.isEmployee() || mOperator.isStoreManager()) {
                pushType = (int) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 1);
            } else {
                pushType = (int) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 0);
            }
            XjlApp.app.registerPush(pushType, false);
        }
        // Auto login is saved as false before the login screen opens.
        SystemSPUtil.saveData(getActivity(), "key_is_auto_login", false);
        LoginActivity.jumpTo(getActivity());
    }

    @OnClick({R.id.ll_print_setting, R.id.iv_advertisement, R.id.iv_call_service_phone, R.id.ll_member_setting, R.id.ll_code_setting,
            R.id.rl_equipment_manage, R.id.ll_self_setting, R.id.rl_borrow_money, R.id.rl_employee_manage, R.id.ll_notice_setting,
    R.id.rl_store_manage, R.id.tv_number, R.id.rl_settlement_query})
    public void onViewClicked(View view) {
        // Every id listed in the annotation reaches this one handler, and the switch picks the
        // action by view id.
        switch (view.getId()) {
            case R.id.ll_print_setting:
                PrinterManagerActivity.jumpTo(getContext());
                break;
            case R.id.iv_advertisement:
                // Uses the jump URL from the info stored by showMineAdvertisement; the 2 is passed
                // as is.
                WebWaterLoanActivity.jumpTo(getContext(), 2, info.getJumpUrl());
                break;
            case R.id.iv_call_service_phone:
                // POS devices stop here with a toast, before any permission request.
                if (SmartDeviceUtils.isPosDevice()) {
                    showToast("POS机不支持拨打电话!");
                    return;
                }

                // The permission result arrives asynchronously. Only if it is granted and
                // callPhone is non-empty does ACTION_DIAL open the dialer with the number filled
                // in; it does not place the call.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE
                ).subscribe(granted -> {
                    if (granted) {
                        // 已经获取权限
                        if (!TextUtils.isEmpty(callPhone)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + callPhone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    } else {
                        // 未获取权限
                        UIUtils.toast("打电话权限开启失败，请开启权限!");
                    }
                });
                break;
            case R.id.ll_member_setting:
                // Builds a PayCodeInfo with the merchant name and bindType 0, turns it into JSON
                // with the shared Gson and passes that string to ShopCodeActivity.
                OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
                PayCodeInfo payCodeInfo = new PayCodeInfo();
                payCodeInfo.merchantName = operator.merchantName;
                payCodeInfo.bindType = 0;
                String dataJSON = ApiFactory.getInstance().getGson().toJson(payCodeInfo);

                ShopCodeActivity.jumpTo(mContext, dataJSON);
                break;
            case R.id.ll_code_setting:
                PayCodeListActivity.jumpTo(view.getContext());
                break;
            case R.id.ll_self_setting:
                startActivity(new Intent(getContext(), MineSettingActivity.class));
                break;
            case R.id.rl_borrow_money:
                // Opens no screen here; it posts an event named event_switch_loan_page with an
                // empty payload for a listener elsewhere.
                CommonEventBus.post(new CommonEvent<>("event_switch_loan_page", ""));
                break;
            case R.id.rl_employee_manage:
                EmployeeManageActivity.jumpTo(mContext);
                break;
            case R.id.ll_notice_setting:
                NotificationSettingActivity.jumpTo(getContext());
                break;
            case R.id.rl_equipment_manage:
                // serviceType "5" is written to preferences before the Flutter activity starts, so
                // the value is stored by the time that activity runs.
                SPUtils.put(getActivity(), "serviceType", "5");
                startActivity(new Intent(getActivity(), BaseFlutterActivity.class));
                break;
            case R.id.rl_store_manage:
                showToast("敬请期待!");
                break;
            case R.id.rl_settlement_query:
                AccountRecordActivity.jumpTo(getContext());
                break;
            // Copies the merchant code shown in tv_number to the clipboard.
            case R.id.tv_number:
                showToast("复制成功");
                UIUtils.setPrimaryClip(view.getContext(), tv_number.getText().toString());
            default:
                break;
        }

    }

    @Override
    public void onKsAuthUrl() {
        // Reads the URL held by the presenter and opens it in the web screen with the title 提现.
        String url = mPresenter.getUrl();
        WebHtmlActivity.jumpTo(getContext(), url, "提现");
    }

    @Override
    public void onShopConfigGet() {
        // Reads the operator again and loads a non-empty logo after trimming it, cropped to a
        // circle, with the default shop header shown on error.
        mOperator = GreenDB.getInstance(getContext()).queryLatestOperator();

        if (!TextUtils.isEmpty(mOperator.logo)) {
            Glide.with(this)
                    .load(mOperator.logo.trim())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .error(R.drawable.img_header_shop))
                    .into(iv_head);
        }
    }

    @Override
    public void onUpdatePassword(boolean isSuccess, String msg) {
        // On failure it shows the given message if there is one, otherwise a default failure text.
        if (isSuccess) {
            showToast("修改密码成功");
        } else {
            if (!TextUtils.isEmpty(msg))
            showToast(msg);
            else
            showToast("修改密码失败");
        }
    }


    @Override
    public void showMineAdvertisement(MineAdvertisementInfo info) {
        // A null info or empty image URL leaves both the banner and the stored info unchanged, so
        // a later banner tap still uses the previous ad.
        if (info != null && !TextUtils.isEmpty(info.getAppImgUrl())) {
            this.info = info;
            iv_advertisement.setVisibility(View.VISIBLE);
            // The corner radius is the 5dp dimension in pixels; bg_card shows while loading and on
            // error.
            Glide.with(getContext()).load(info.getAppImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.bg_card)
                            .error(R.drawable.bg_card)
                            .transform(new RoundedCorners(UIUtils.getDimensionPixelSize(R.dimen.base_dimen_5dp))))
                    .into(iv_advertisement);
        }
    }

    @Override
    public void getContactsDetails(ContactsDetailsInfo info) {
        // Picks the contact by role. Headquarters uses only the merchant salesman. Other roles try
        // the store salesman, then the agent, then the merchant salesman, and hide the call row if
        // none has a phone. For example, an empty store salesman phone and a set agent phone shows
        // the agent's name and sets callPhone to the agent's number.
        if (info != null) {
            OperatorInfo operatorInfo = mPresenter.queryLatestOperator();
            if (operatorInfo.isHeadquarters()) {
                // For headquarters without a merchant salesman phone nothing changes, so the
                // earlier text and callPhone stay.
                if (!TextUtils.isEmpty(info.getMerchantSalesmanPhone())){
                    tv_service_name.setText(info.getMerchantSalesmanName());
                    callPhone = info.getMerchantSalesmanPhone();
                    service_type.setText("专属服务商");
                }
            } else {
                if (!TextUtils.isEmpty(info.getStoreSalesmanPhone())) {
                    tv_service_name.setText(info.getStoreSalesmanName());
                    callPhone = info.getStoreSalesmanPhone();
                    service_type.setText("专属业务员");
                } else if (!TextUtils.isEmpty(info.getAgentContactPhone())) {
                    tv_service_name.setText(info.getAgentContactName());
                    callPhone = info.getAgentContactPhone();
                    service_type.setText("专属服务商");
                } else if (!TextUtils.isEmpty(info.getMerchantSalesmanPhone())) {
                    tv_service_name.setText(info.getMerchantSalesmanName());
                    callPhone = info.getMerchantSalesmanPhone();
                    service_type.setText("专属服务商");
                }else {
                    rl_call_phone.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Selecting this tab resets the status bar and reloads the page data through autoRefresh.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
        autoRefresh();
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void initData() {
        // Needs both a user and an operator in the database, since both lookups are used directly.
        String name = GreenDB.getInstance(getContext()).queryLatestUser().userName;
        tv_user_name.setText(name);
        mOperator = GreenDB.getInstance(getContext()).queryLatestOperator();
        // The role label is chosen in this order: headquarters, then store, else employee. When
        // isAB equals "1" the label is cleared, overriding the role text.
        if (mOperator.isHeadquarters()){
            tv_role.setText("管理员");
        } else if (mOperator.isStore()) {
            tv_role.setText("门店");
        } else {
            tv_role.setText("员工");
        }
        if ("1".equals(mOperator.isAB)) {
            tv_role.setText("");
        }
        tv_number.setText(mOperator.merchantCode);
        // The advertisement reply arrives later through showMineAdvertisement.
        mPresenter.getAdvertisement();
    }

}
