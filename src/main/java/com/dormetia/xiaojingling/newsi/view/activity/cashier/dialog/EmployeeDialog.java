/*
 * Presents a bottom sheet asking whether an action covers all employees or only the current
 * cashier. The constructor's employeeType picks the wording: 0 labels the options for printing,
 * and any other value labels them for announcing. Choosing an option reports 0 for all employees
 * or 1 for the current cashier to OnEmployeeSelectListener, then dismisses; cancel dismisses
 * without reporting.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

public class EmployeeDialog extends BaseDialogFragment {

    @BindView(R.id.ll_employee_range_container)
    LinearLayout llEmployeeRangeContainer;
    @BindView(R.id.tv_print_all_employees)
    TextView tvPrintAllEmployees;
    @BindView(R.id.tv_print_current_cashier)
    TextView tvPrintCurrentCashier;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private OnEmployeeSelectListener selectListener;
    private int mEmployeeType;


    /**
     * The listener and type live only in fields set here, so both must be supplied when the dialog
     * is built.
     */
    public EmployeeDialog(OnEmployeeSelectListener listener, int employeeType) {
        this.selectListener = listener;
        this.mEmployeeType = employeeType;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_employee_select;
    }

    @Override
    public void onStart() {
        // Full width and bottom gravity, together with the BottomDialog theme, make the dialog sit
        // along the lower edge of the screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    protected int initTheme() {
        return R.style.BottomDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the texts change; the values sent on click are 0 and 1 whichever wording is shown.
        if (mEmployeeType == 0) {
            tvPrintAllEmployees.setText("打印全部员工");
            tvPrintCurrentCashier.setText("仅打印当前收银员订单");
        }else{
            tvPrintAllEmployees.setText("播报全部员工");
            tvPrintCurrentCashier.setText("仅播报当前收银员订单");
        }
    }

    @OnClick({R.id.tv_print_all_employees, R.id.tv_print_current_cashier, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_print_all_employees:
                // The listener is told before dismiss runs; with a null listener the choice just
                // closes the dialog.
                if (selectListener != null) {
                    selectListener.onPrintEmployees(0);
                }
                dismiss();
                break;
            case R.id.tv_print_current_cashier:
                if (selectListener != null) {
                    selectListener.onPrintEmployees(1);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                dismiss();
                break;
        }
    }

    public interface OnEmployeeSelectListener {
        void onPrintEmployees(int type);// 0 全部员工  1 仅当前收银员
    }
}
