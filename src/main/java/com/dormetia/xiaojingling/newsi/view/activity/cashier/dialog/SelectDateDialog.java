/*
 * Lets the user pick one shift period from a single-choice list and returns its start and end
 * times. Callers fill the list with setShiftLogData, which turns each StatisticsBean into a
 * "start到end" entry in dateList. onActivityCreated builds a SelectDateAdapter over dateList,
 * styles the window, and stores the tapped row in the adapter's select_item. OK splits the chosen
 * entry at 到 and passes both halves to onOkClick, while cancel calls onCancelClick; both buttons
 * dismiss first.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.SelectDateAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftDateLogAdapter;
import com.dormetia.xiaojingling.newsi.view.entity.Pickers;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectDateDialog extends BaseDialogFragment {

    @BindView(R.id.rv_shift_log)
    ListView pickerscrlllview;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    private SelectDateAdapter listAdapter;
    private List<StatisticsBean> mList = new ArrayList<>();
    private ShiftDateLogAdapter shiftDateLogAdapter;
    //  目前班次
    private  List<Pickers> list= new ArrayList<Pickers>();
    /**
     * Rows shown in the list, each "signInTime到signOutTime"; the adapter's select_item indexes
     * into it.
     */
    private List<String> dateList=new ArrayList<>();
    /**
     * Receives the chosen period or the cancel; it stays null when the empty constructor was used.
     */
    private OnOkClickListener okListener;
    //员工账号ID,用于区别员工和法人账号
    private String operatorId;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_date;
    }


    public SelectDateDialog() {

    }

    /**
     * operatorId decides which rows setShiftLogData keeps, so it must be set here before that
     * call.
     */
    public SelectDateDialog(OnOkClickListener listener, String operatorId) {
        this.okListener = listener;
        this.operatorId = operatorId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter takes the application context, the platform single-choice row layout and
        // dateList as its rows.
        listAdapter = new SelectDateAdapter(
                XjlApp.app,
                android.R.layout.simple_list_item_single_choice,dateList);
        pickerscrlllview.setAdapter(listAdapter);
        // The window is styled here, once the dialog exists, through setWindowStyle, which a
        // subclass can override.
        setWindowStyle(getDialog().getWindow());

        pickerscrlllview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int select_item, long l) {
                // Only the index is stored; the adapter redraws the selection, and OK later reads
                // this same index.
                listAdapter.select_item = select_item;
                listAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * 外部设置弹框样式，子类可复写
     *
     * @param window 弹窗
     */
    protected void setWindowStyle(Window window) {
        // Styling is skipped when the dialog has no window or the fragment has no context.
        if (window == null || getContext() == null) {
            return;
        }
        // 设置背景色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置填充屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置弹框布局参数,子类可复写
        window.setAttributes(getLayoutParams(window.getAttributes()));
    }

    /**
     * 弹窗的布局；子类可重写修改弹框布局
     *
     * @param layoutParams 布局参数
     * @return layoutParams二次加工后布局
     */
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams layoutParams) {
        // With no incoming attributes a fresh default LayoutParams is returned, not a full-screen
        // one.
        if (layoutParams == null) {
            return new WindowManager.LayoutParams();
        }
        // 设置填充布局
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions fill the screen, so the bottom gravity has an effect only if the window
        // ends up smaller.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        return layoutParams;
    }



    /**
     * 日志
     */

    public void setShiftLogData(List<StatisticsBean> rows) {
        // Only list is reset here; entries build up in dateList across calls.
        list.clear();
            if(rows!=null){
                for (int i = 0; i < rows.size(); i++) {
                    // With no operatorId, only rows with an empty cashierId are kept; with an
                    // operatorId, every row is kept and also added to list as a Pickers. For
                    // example, row A has no cashierId and row B has one: without an operatorId
                    // only A shows, and with one both A and B show.
                    if (TextUtils.isEmpty(operatorId)) {
                        if (TextUtils.isEmpty(rows.get(i).getCashierId())) {
                            dateList.add(rows.get(i).getSignInTime() + "到" + rows.get(i).getSignOutTime());
                        }
                    } else {
                        list.add(new Pickers(rows.get(i).getSignInTime() + "到" + rows.get(i).getSignOutTime(), ""));
                        dateList.add(rows.get(i).getSignInTime() + "到" + rows.get(i).getSignOutTime());
                    }
                }
            }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel dismisses the dialog, then calls onCancelClick if a listener was given.
                dismiss();
                if(okListener!=null){
                    okListener.onCancelClick();
                }
                break;
            case R.id.btn_ok:
                dismiss();
                // A select_item outside dateList's range, such as a negative one, gives null, and
                // then no callback runs.
                String reference_id = listAdapter.select_item >= 0 && listAdapter.select_item < dateList.size()
                        ? dateList.get(listAdapter.select_item) : null;
                if(okListener!=null){

                    if(reference_id!=null&&!TextUtils.isEmpty(reference_id)){
                        // The entry is split at its first 到, so "08:00到16:00" gives "08:00" and
                        // "16:00"; an entry needs a 到, or indexOf returns -1 and substring throws,
                        // and every entry that setShiftLogData builds contains one.
                        String constart = reference_id.substring(0,reference_id.indexOf("到"));
                        String constop = reference_id.substring(reference_id.indexOf("到")+1);
                        okListener.onOkClick(constart,constop);
                    }
                }
                break;

        }
    }


    /**
     * onOkClick gets the start and end halves of the chosen entry; in the code shown,
     * onCancelClick is called only from the cancel button.
     */
    public interface OnOkClickListener {
        void onOkClick(String startTime, String endTime);
        void onCancelClick();
    }


}
