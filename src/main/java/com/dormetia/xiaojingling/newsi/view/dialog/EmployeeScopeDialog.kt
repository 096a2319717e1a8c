/*
 * A bottom-anchored dialog fragment loads a signed employee list from the server and lets the user
 * pick employees, then hands the chosen set to an OnSelectStaffListener. onActivityCreated first
 * builds the confirm button, the select-all checkbox handling and the adapter, then requests the
 * list. processEmployeeList fills employeeInfoList, moves the manager to the front and preselects
 * the ids from employeeArray. The select-all checkbox and item clicks both change the adapter's
 * selection. Confirm and the back icon report the adapter's selectMoreList.
 */
package com.dormetia.xiaojingling.newsi.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver
import com.dormetia.xiaojingling.newsi.presenter.EmployeeScopePresenter
import com.dormetia.xiaojingling.newsi.utils.ScreenUtil
import com.dormetia.xiaojingling.newsi.utils.SignUtils
import com.dormetia.xiaojingling.newsi.view.adapter.EmployeeScopeAdapter
import com.evtevex.presenter.view.BaseDialogFragment
import com.evtevex.titleview.TitleView
import com.evtevex.utils.UIUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Random

/**
 * 员工范围选择
 */
class EmployeeScopeDialog(val employeeArray: Array<String>? = null) : BaseDialogFragment<EmployeeScopePresenter<EmployeeScopePresenter.EmployeeScopeView>>() {

    private var onSelectStaffListener: OnSelectStaffListener? = null

    @BindView(R.id.title_common)
    lateinit var titleView: TitleView

    @BindView(R.id.switch_employee_all)
    lateinit var selectAllEmployeesCheckbox: CheckBox

    @BindView(R.id.dialog_employee_list)
    lateinit var employeeRecyclerView: RecyclerView

    private var employeeAdapter: EmployeeScopeAdapter? = null

    /**
     * Shared by the select-all listener and processEmployeeList, so "select all" only covers what
     * the last response loaded.
     */
    private val employeeInfoList = mutableListOf<EmployeeInfo>()

    // Selects all loaded employees when checked, clears the selection otherwise
    private val selectAllCheckboxListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (employeeAdapter != null) {
            if (!isChecked) {
                employeeAdapter!!.clearSelectMoreList()
            } else {
                employeeAdapter!!.setSelectList(this.employeeInfoList)
            }
        }
    }


    /**
     * initListener must run before loadEmployeeList, because processEmployeeList reaches the
     * adapter through safe calls and would silently show nothing if it were still null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
        loadEmployeeList()
    }

    private fun initListener() {
        val confirmBtn = TextView(context).apply {
            setTextColor(UIUtils.getColor(R.color.main))
            textSize = 14f
            text = "确定"
            // Reports whatever is selected, even an empty set, and passes null if the adapter was
            // never created.
            setOnClickListener {
                if (onSelectStaffListener != null) {
                    onSelectStaffListener?.onSelectStaffListener(employeeAdapter?.selectMoreList)
                }
                dismiss()
            }
        }
        titleView.addRightView(confirmBtn)

        selectAllEmployeesCheckbox.setOnCheckedChangeListener(selectAllCheckboxListener)
        titleView.setOnBackListener {
            dismiss()
        }
        employeeAdapter = EmployeeScopeAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val employeeInfo = employeeAdapter?.getItem(position)
                if (employeeInfo != null) {
                    employeeAdapter?.itemClick(employeeInfo)
                    // The listener is detached while syncing, because setting isChecked would
                    // otherwise fire it. For example, with 5 of 5 selected, deselecting one makes
                    // 4 != 5 and unchecks the box, and the live listener would then clear the
                    // remaining 4.
                    selectAllEmployeesCheckbox.setOnCheckedChangeListener(null)
                    selectAllEmployeesCheckbox.isChecked = employeeAdapter!!.selectMoreList.size == employeeAdapter!!.data.size
                    selectAllEmployeesCheckbox.setOnCheckedChangeListener(selectAllCheckboxListener)
                }
            }
        }
        employeeRecyclerView.layoutManager = LinearLayoutManager(context)
        employeeRecyclerView.adapter = employeeAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_employeescope
    }

    /**
     * Sizing is done in onStart because the dialog window exists by then. It fills the width and
     * takes 80% of the screen height, so a 2000 px screen gives 1600 px, pinned to the bottom.
     * setCancelable(false) keeps the back key from dismissing it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        var window: Window? = null
        if (dialog != null) {
            window = dialog.window
        }
        val dialog1 = dialog
        dialog1?.setCancelable(false)
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = (0.8 * ScreenUtil.getScreenHeight(context)).toInt()
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
    }

    /**
     * 设置选择了员工事件
     */
    fun setOnSelectStaffListener(onSelectStaffListener: OnSelectStaffListener?) {
        this.onSelectStaffListener = onSelectStaffListener
    }

    interface OnSelectStaffListener {
        fun onSelectStaffListener(integers: Set<String>?)
    }

    @OnClick(R.id.iv_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> {

                // The back icon reports the selection only when the dialog was opened without
                // employeeArray; with preselected ids it just closes.
                if (employeeArray == null) {
                    if (onSelectStaffListener != null) {
                        onSelectStaffListener?.onSelectStaffListener(employeeAdapter?.selectMoreList)
                    }
                }

                dismiss()
            }
        }
    }


    /**
     * The request map is signed with the latest operator's key, and "random" adds a nonce. The
     * sign is computed before it is put into the map, so it is not part of its own input. The
     * request runs on the io scheduler and its result is delivered on the main thread.
     */
    fun loadEmployeeList() {
        val operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
        val map = HashMap<String, Any>()
        map["appId"] = operatorInfo.appId
        map["status"] = "1"
        map["random"] = Random().nextInt().toString()
        map["merchantCode"] = operatorInfo.merchantCode

        val sign: String = SignUtils.getParametersToString1(map, operatorInfo.key)
        map["sign"] = sign

        ApiFactory.getInstance().employeeApi.employeeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    override fun onNext(employeeInfoBaseInfo: BasePageInfo<EmployeeInfo>) {
                        closeLoading()
                        // Cleared before the success check, so a failed response also leaves the
                        // list empty.
                        employeeInfoList.clear()
                        if (employeeInfoBaseInfo.isSucceed) {
                            processEmployeeList(employeeInfoBaseInfo)
                        } else {
                            showToast(employeeInfoBaseInfo.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        closeLoading()
                    }
                })
    }

    private fun processEmployeeList(employeeInfoBaseInfo: BasePageInfo<EmployeeInfo>) {
        if (employeeInfoBaseInfo.employeeList == null || employeeInfoBaseInfo.employeeList.isEmpty()) {
            showToast(employeeInfoBaseInfo.msg)
        } else {
            // If several employees report isManager, only the last one is kept and moved. For
            // example, [A, M, B] becomes [M, A, B] with M marked isSelect.
            var manageEmpInfo: EmployeeInfo? = null
            for (employeeInfo in employeeInfoBaseInfo.employeeList) {
                employeeInfoList.add(employeeInfo)
                if (employeeInfo.isManager()) {
                    manageEmpInfo = employeeInfo
                }
            }
            if (manageEmpInfo != null) {
                employeeInfoList.remove(manageEmpInfo)
                manageEmpInfo.isSelect = true
                employeeInfoList.add(0, manageEmpInfo)
            }

            val selectEmList = mutableListOf<EmployeeInfo>()
            if (employeeArray != null) {
                for (id in employeeArray) {
                    // Ids are matched against operatorId as a string, and ids with no match are
                    // dropped.
                    val selectEm: EmployeeInfo? = employeeInfoList.find { it.operatorId.toString() == id }
                    if (selectEm != null) {
                        selectEmList.add(selectEm)
                    }
                }
            }

            employeeAdapter?.setNewInstance(employeeInfoList)

            // The checkbox listener is attached here, so setting isChecked to true also calls
            // setSelectList with the whole employeeInfoList.
            if (selectEmList.isNotEmpty()) {
                employeeAdapter?.setSelectList(selectEmList)
                if (selectEmList.size == employeeInfoList.size) {
                    selectAllEmployeesCheckbox.isChecked = true
                }
            } else {
                // With no ids passed, or an empty array, everyone is selected by default. When ids
                // were passed but none matched, nothing is selected and the checkbox is left
                // unchanged.
                if (employeeArray == null || employeeArray.isEmpty()) {
                    selectAllEmployeesCheckbox.isChecked = true
                }
            }
        }
    }
}
