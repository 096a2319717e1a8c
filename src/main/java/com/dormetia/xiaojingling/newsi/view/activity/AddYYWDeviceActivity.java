/*
 * Lets a merchant account bind a voice device by typing its product ID and choosing what the
 * device is bound to. On create it reads the latest operator from the local database. A store
 * operator gets cashier and terminal lists from the presenter, which arrive later through the list
 * callbacks and feed two option pickers. Any other operator is bound to itself, and the cash desk
 * row is hidden. The chosen target is kept in the tags of the two name views, and after a
 * confirmation dialog bind() turns those tags into an ID and a mode for the presenter, while a
 * title-bar button toggles a popup that explains binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TerminalInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.AddYYWDevicePresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过产品ID绑定语音设备（门店、收银员或款台）
 */
@CreatePresenter(AddYYWDevicePresenter.class)
public class AddYYWDeviceActivity extends BaseXjlActivity<AddYYWDevicePresenter> implements AddYYWDevicePresenter.IAddYYWDeviceView, View.OnClickListener {

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.edit_id)
    EditText edit_id;
    @BindView(R.id.tv_crashName)
    TextView tv_crashName;
    @BindView(R.id.tv_cash_desk)
    TextView tv_cash_desk;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.rl_cash_desk)
    RelativeLayout rl_cash_desk;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Latest operator from the local database; its merchant code is the default bind target, and
     * isStore() decides which branch onCreate takes.
     */
    private OperatorInfo operatorInfo;

    private List<EmployeeInfo> employeeInfoList;
    private OptionPicker<EmployeeInfo> employeeInfoOptionPicker;
    /**
     * Index of the last chosen cashier, handed back to the picker so that reopening it starts on
     * that entry.
     */
    private int selectOptionEmployes = 0;

    private List<TerminalInfo> terminalInfoList;
    private OptionPicker<TerminalInfo> terminalInfoOptionPicker;
    private int selectOptionTerminalInfo = 0;
    /**
     * True while the explanation popup is showing; setPopupWindow reads it to choose between
     * dismissing and reshowing.
     */
    private boolean isShowPopuwindow;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        tv_merchant_name.setText(operatorInfo.merchantName);
        // Lists are only requested here and are filled later by getEmployeelist and
        // onTerminalList, so tapping a row before they arrive opens nothing.
        if (operatorInfo.isStore()) {
            mPresenter.employee_list();//门店拉取收银员列表
            mPresenter.terminalList();//门店拉取终端列表
            employeeInfoOptionPicker = new OptionPickerBuilder(this, new OnOptionSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    selectOptionEmployes = options1;
                    // options1 indexes employeeInfoList as last passed to setPicker. The ID is
                    // tagged as a String (42 becomes "42") because bind() casts the tag to String.
                    // Picking a cashier resets the cash desk text and tag, so at most one of the
                    // two is tagged.
                    tv_crashName.setText(employeeInfoList.get(options1).operatorName);
                    tv_crashName.setTag(employeeInfoList.get(options1).operatorId + "");
                    tv_cash_desk.setText("请选择款台");
                    tv_cash_desk.setTag(null);
                }
            }).build();
            tv_crashName.setOnClickListener(this);

            terminalInfoOptionPicker = new OptionPickerBuilder(this, new OnOptionSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Mirrors the cashier picker: choosing a terminal clears the cashier tag,
                    // which keeps the two targets exclusive.
                    selectOptionTerminalInfo = options1;
                    tv_cash_desk.setText(terminalInfoList.get(options1).getTerminalName());
                    tv_cash_desk.setTag(terminalInfoList.get(options1).getTerminalId() + "");
                    tv_crashName.setText("请选择收银员");
                    tv_crashName.setTag(null);
                }
            }).build();
            tv_cash_desk.setOnClickListener(this);

        } else {
            tv_crashName.setText(operatorInfo.operatorName);
            // A non-store operator can only bind to itself, so the tag is fixed here, the
            // drop-down drawable is removed and no click listener is added to this row.
            tv_crashName.setTag(operatorInfo.operatorId);
            tv_crashName.setCompoundDrawables(null, null, null, null);
            rl_cash_desk.setVisibility(View.GONE);
        }
        tv_sure.setOnClickListener(this);
        TextView bindingExplanation = new TextView(this);
        bindingExplanation.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        bindingExplanation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bindingExplanation.setText("绑定说明");
        bindingExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopupWindow();
            }
        });
        titleCommon.addRightView(bindingExplanation);
    }

    /**
     * The first call builds the popup and shows it; later calls reuse the same instance and show
     * or hide it according to isShowPopuwindow.
     */
    private void setPopupWindow() {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_yyw_device_image, null);
            ImageView iv_close = contentView.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        isShowPopuwindow = false;
                    }
                }
            });

            // The last argument makes the popup focusable, and together with the outside-touchable
            // flag this lets a tap outside dismiss it, which runs the dismiss listener below.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //加入透明背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
            //允许接触tochable
            popupWindow.setTouchable(true);
            //弹出动画
            popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            popupWindow.showAtLocation(tv_sure, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            // Dims the activity window to 70% opacity while the popup is up; the dismiss listener
            // sets it back to 1.
            setBackgroundAlpha(this, 0.7f);
            // 监听关闭事件
            popupWindow.setOnDismissListener(() -> {
                isShowPopuwindow = false;
                setBackgroundAlpha(AddYYWDeviceActivity.this, 1f);
            });
            isShowPopuwindow = true;
        } else {
            if (isShowPopuwindow) {
                popupWindow.dismiss();
                isShowPopuwindow = false;
            } else {
                popupWindow.showAtLocation(tv_sure, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                setBackgroundAlpha(this, 0.7f);
                isShowPopuwindow = true;
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window; context must be an Activity for the cast.
     */
    public void setBackgroundAlpha(Context context, float f) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_yywdevice;
    }

    @Override
    public void deviceVoiceBindResult(BaseInfo baseInfo) {
        if (baseInfo != null) {
            if ("SUCCESS".equals(baseInfo.code)) {
                showToast("绑定成功");
                setResult(111);
                finish();
            } else {
                if (!TextUtils.isEmpty(baseInfo.msg)) {
                    showToast(baseInfo.msg);
                } else {
                    showToast("网络有点问题，请稍后再试");
                }
            }
        }
    }

    @Override
    public void getEmployeelist(List<EmployeeInfo> employeeList) {
        // Only employees whose status is 1 are kept. If none qualify, the list is empty rather
        // than null, which is why the click handler also checks isEmpty. A null or empty response
        // clears the list.
        if (employeeList != null && employeeList.size() > 0) {
            employeeInfoList = new ArrayList<>();
            for (EmployeeInfo info : employeeList) {
                if (info.status == 1) {
                    employeeInfoList.add(info);
                }
            }
        } else {
            employeeInfoList = null;
        }

    }

    @Override
    public void getEmployeelistError(String error) {

    }

    @Override
    public void onTerminalList(List<TerminalInfo> baseInfo) {
        // Copies the response into a new list; an empty response sets null, so the terminal picker
        // is not opened.
        if (baseInfo != null && baseInfo.size() > 0) {
            terminalInfoList = new ArrayList<>();
            terminalInfoList.addAll(baseInfo);
        } else {
            terminalInfoList = null;
        }
    }

    @Override
    public void onTerminalListError(String error) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_crashName:
                // The picker is given the current list on every open, so data that arrived after
                // onCreate is shown.
                if (employeeInfoList != null && !employeeInfoList.isEmpty()) {
                    employeeInfoOptionPicker.setPicker(employeeInfoList);
                    employeeInfoOptionPicker.setSelectOptions(selectOptionEmployes);
                    employeeInfoOptionPicker.show();
                }
                break;
            case R.id.tv_cash_desk:
                if (terminalInfoList != null) {
                    terminalInfoOptionPicker.setPicker(terminalInfoList);
                    terminalInfoOptionPicker.setSelectOptions(selectOptionTerminalInfo);
                    terminalInfoOptionPicker.show();
                }
                break;
            case R.id.tv_sure:
                // Checked before the confirmation dialog so an empty ID never reaches it; bind()
                // repeats the check.
                if (TextUtils.isEmpty(edit_id.getText().toString())) {
                    showToast("请输入产品ID");
                    return;
                }
                CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                    @Override
                    public void onConfirmClick(View v) {
                        bind();
                    }

                    @Override
                    public String getContent() {
                        return "是否确认绑定";
                    }

                    @Override
                    public String getTitle() {
                        return "温馨提示";
                    }

                    @Override
                    public boolean isSingleButton() {
                        return false;
                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Works out the target and mode. With only the cashier tagged, empId is the cashier ID and
     * mode is "1"; with only the terminal tagged, it is the terminal ID and mode "2"; with
     * neither, it is the merchant code and mode "0". Example: a store user who picked terminal 7
     * sends (vpId, "7", "2").
     */
    private void bind() {
        String vpId = edit_id.getText().toString();
        String empId = operatorInfo.merchantCode;
        String mode = "0";
        if (TextUtils.isEmpty(vpId)) {
            showToast("请输入产品ID");
            return;
        }
        if (tv_crashName.getTag() != null && tv_cash_desk.getTag() == null) {
            empId = (String) tv_crashName.getTag();
            mode = "1";
        }
        if (tv_cash_desk.getTag() != null && tv_crashName.getTag() == null) {
            empId = (String) tv_cash_desk.getTag();
            mode = "2";
        }
        mPresenter.deviceVoiceBind(vpId, empId, mode);
    }
}
