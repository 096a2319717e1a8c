package com.dormetia.xiaojingling.newsi.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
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
import com.dormetia.xiaojingling.newsi.view.activity.ShiftActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SummaryMerchantActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebWaterLoanActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.giftcard.GiftCardTemplateListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.oil.OilManagerActivity;
import com.dormetia.xiaojingling.newsi.view.activity.shift.ShiftGasStationActivity;
import com.dormetia.xiaojingling.newsi.view.activity.sm.SmMemberManageActivity;
import com.evtevex.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import model.UiConfig;
import model.UpdateConfig;
import update.UpdateAppUtils;

/**
 * The home grid's option -> screen table of WorkbenchFragment, shared by HomeFrag and HomeNewFrag.
 * The new home's transaction/marketing/goods keys go to the screens of the old keys they stand for.
 */
final class HomeOptionRouter {
    private HomeOptionRouter() {
    }

    private static boolean is(String name, int resId) {
        return name.equals(UIUtils.getString(resId));
    }

    static void open(Fragment host, String name, String merchantCodes) {
        Context c = host.getContext();
        OperatorInfo op = XjlApp.app.queryLatestOperator();
        if (is(name, R.string.home_order_center) || is(name, R.string.home_transaction_order)) {
            if (op.isHeadquarters()) {
                showMerchantPopup(host, op, merchantCodes);
            } else if (op.isHeadquartersEmployee()) {
                if (noGroup(c)) return;
                SummaryMerchantActivity.jumpTo(c, merchantCodes);
            } else {
                OrderBillActivity.jumpTo(c);
            }
        } else if (is(name, R.string.home_account_check)) {
            AccountRecordActivity.jumpTo(c);
        } else if (is(name, R.string.home_shift) || is(name, R.string.home_transaction_change_shifts)) {
            if (op.iSGasStation()) ShiftGasStationActivity.jumpTo(c);
            else ShiftActivity.jumpTo(c);
        } else if (is(name, R.string.home_data_report)) {
            if (op.isHeadquartersEmployee() && noGroup(c)) return;
            DataReportActivity.jumpTo(c);
        } else if (is(name, R.string.home_card_manage) || is(name, R.string.home_marketing_time_card)) {
            if (!op.getEnableTimesCardList()) {
                toast(c, "该帐号无此权限");
                return;
            }
            CardTimesListActivity.jumpTo(c);
        } else if (is(name, R.string.home_member_manage)) {
            if (op.iSSm()) SmMemberManageActivity.jumpTo(c);
            else MemberManageActivity.jumpTo(c);
        } else if (is(name, R.string.home_employee_manage)) {
            EmployeeManageActivity.jumpTo(c);
        } else if (is(name, R.string.home_value_report) || is(name, R.string.home_take_out)) {
            toast(c, "敬请期待");
        } else if (is(name, R.string.home_pay_code_manage)) {
            PayCodeListActivity.jumpTo(c);
        } else if (is(name, R.string.home_store_device)) {
            openFlutter(c, "5");
        } else if (is(name, R.string.home_online_mall) || is(name, R.string.home_goods_online_shop)) {
            openFlutter(c, "0");
        } else if (is(name, R.string.activity_manage) || is(name, R.string.home_goods_event_registration)) {
            openFlutter(c, "6");
        } else if (is(name, R.string.home_marketing_activities) || is(name, R.string.home_marketing_management)) {
            openFlutter(c, "7");
        } else if (is(name, R.string.home_scan_food)) {
            FoodMenuActivity.jumpTo(c);
        } else if (is(name, R.string.home_digital_academy)) {
            WebHtmlActivity.jumpTo(c, "http://academy.example", "数字学院");
        } else if (is(name, R.string.home_oil_manage) || is(name, R.string.home_goods_oil_management)) {
            OilManagerActivity.jumpTo(c);
        } else if (is(name, R.string.home_license_pay)) {
            Intent intent = new Intent(c, LicenseCameraActivity.class);
            intent.putExtra("outputFilePath", FileUtil.getSaveFile(XjlApp.app).getAbsolutePath());
            intent.putExtra("contentType", "general");
            c.startActivity(intent);
        } else if (is(name, R.string.merchant_loan)) {
            new RxPermissions(host).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> WebWaterLoanActivity.jumpTo(c, 1));
        } else if (is(name, R.string.oil_engine_order) || is(name, R.string.home_transaction_oil_order_engine)) {
            c.startActivity(new Intent(c, OilEngineOrderActivity.class));
        } else if (is(name, R.string.home_secondary_card)) {
            c.startActivity(new Intent(c, SecondaryCardManageActivity.class));
        } else if (is(name, R.string.text_gift_card_manager) || is(name, R.string.home_marketing_gift_card)) {
            c.startActivity(new Intent(c, GiftCardTemplateListActivity.class));
        } else if (is(name, R.string.icon_oil_timed_price)) {
            c.startActivity(new Intent(c, OilTimedPriceActivity.class));
        } else if (is(name, R.string.merchant_alipays_touch)) {
            AliaypaysActivity.jumpTo(c);
        } else if (is(name, R.string.home_transaction_collection)) {
            CollectMoneyActivityV1.jumpTo(c, op.iSGasStation());
        } else if (is(name, R.string.home_transaction_write_off)) {
            VerificationCouponActivity.jumpTo(c, 0);
        }
    }

    /** Keeps the merchant's custom pay types for the cashier's pay-type choice. */
    static void saveCustomPayTypes(List<CustomPayTypeEntity> list) {
        XjlApp.app.mGreenDB.cleanCustomPay();
        if (list != null) {
            for (CustomPayTypeEntity entity : list) {
                XjlApp.app.mGreenDB.addCustomPay(entity);
            }
        }
    }

    /** Offers the new version found by appUpdateQuery, as AboutActivity does. */
    static void appUpdate(String apkUrl) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setNotifyImgRes(R.drawable.ic_launcher);
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        UpdateAppUtils.getInstance().apkUrl(apkUrl).updateTitle("发现新版本").updateContent(XjlApp.updateContent)
                .uiConfig(uiConfig).updateConfig(updateConfig).update();
    }

    static void openFlutter(Context c, String serviceType) {
        SPUtils.put(c, "serviceType", serviceType);
        c.startActivity(new Intent(c, BaseFlutterActivity.class));
    }

    private static boolean noGroup(Context c) {
        if (TextUtils.isEmpty(SPUtils.get(XjlApp.app, "key_merchantCodes_groupName", ""))) {
            toast(c, "此帐号未分组，请联系管理员");
            return true;
        }
        return false;
    }

    private static void toast(Context c, String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    /** Headquarters choose between the merchant summary and their own bills. */
    private static void showMerchantPopup(Fragment host, OperatorInfo op, String merchantCodes) {
        Context c = host.getContext();
        View view = LayoutInflater.from(c).inflate(R.layout.popup_core_type_merchant, null);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(R.style.popupwindow_anim_style);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> popup.dismiss());
        view.findViewById(R.id.tv_merchant).setOnClickListener(v -> {
            popup.dismiss();
            SummaryMerchantActivity.jumpTo(c, merchantCodes);
        });
        view.findViewById(R.id.tv_merchant_core).setOnClickListener(v -> {
            popup.dismiss();
            SPUtils.put(c, "key_select_merchant_name", op.getMerchantName());
            SPUtils.put(c, "key_select_merchant_code", op.getMerchantCode());
            OrderBillActivity.jumpTo(c, op.getMerchantName(), op.getMerchantCode());
        });
        popup.showAtLocation(host.getView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }
}
