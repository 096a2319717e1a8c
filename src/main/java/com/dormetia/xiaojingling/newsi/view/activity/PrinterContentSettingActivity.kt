/*
 * Lets the user edit what a printer entity prints: a copy count for each receipt type, three
 * on/off switches, and the employee, oil-gun and code-order scopes. The entity arrives as a
 * Serializable "printer" extra. onCreate wires the switches to write straight into it, then
 * setupInitialValues and showEmployeeAndGunCount fill the views from it. Every button, switch and
 * dialog callback changes that single entity in place, and the scope labels are recomputed after
 * each scope change. Leaving through back or the back icon packs the entity into a result Intent
 * under the same key and finishes.
 */
package com.dormetia.xiaojingling.newsi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity
import com.dormetia.xiaojingling.newsi.presenter.PrinterAdd2UpdatePresenter
import com.dormetia.xiaojingling.newsi.utils.Employee2GunDataUtils
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper
import com.dormetia.xiaojingling.newsi.utils.ToastUtil
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity
import com.dormetia.xiaojingling.newsi.view.dialog.ClubOilsScopeDialog
import com.dormetia.xiaojingling.newsi.view.dialog.CodeOrderScopeDialog
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeScopeDialog
import com.evtevex.presenter.presenter.CreatePresenter
import com.evtevex.tablayout.listener.OnTabSelectListener
import java.io.Serializable

/**
 * Each print-type row binds a count label, a status label and minus/plus buttons; the count
 * label's text is the working value that adjustCount reads back, so it must always hold a plain
 * integer.
 */
@CreatePresenter(PrinterAdd2UpdatePresenter::class)
class PrinterContentSettingActivity : BaseXjlActivity<PrinterAdd2UpdatePresenter?>(),
    OnTabSelectListener {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_refuel_cashier)
    lateinit var tvRefuelCashier: TextView

    @BindView(R.id.tv_refuel_cashier_count)
    lateinit var tvRefuelCashierCount: TextView

    @BindView(R.id.tv_refuel_count)
    lateinit var tvRefuelCount: TextView

    @BindView(R.id.btn_refuel_minus)
    lateinit var btnRefuelMinus: Button

    @BindView(R.id.btn_refuel_plus)
    lateinit var btnRefuelPlus: Button

    @BindView(R.id.tv_non_fuel_cashier)
    lateinit var tvNonFuelCashier: TextView

    @BindView(R.id.tv_non_fuel_cashier_count)
    lateinit var tvNonFuelCashierCount: TextView

    @BindView(R.id.tv_non_fuel_count)
    lateinit var tvNonFuelCount: TextView

    @BindView(R.id.btn_non_fuel_minus)
    lateinit var btnNonFuelMinus: Button

    @BindView(R.id.btn_non_fuel_plus)
    lateinit var btnNonFuelPlus: Button

    @BindView(R.id.tv_member_recharge)
    lateinit var tvMemberRecharge: TextView

    @BindView(R.id.tv_member_recharge_count)
    lateinit var tvMemberRechargeCount: TextView

    @BindView(R.id.tv_recharge_count)
    lateinit var tvRechargeCount: TextView

    @BindView(R.id.btn_recharge_minus)
    lateinit var btnRechargeMinus: Button

    @BindView(R.id.btn_recharge_plus)
    lateinit var btnRechargePlus: Button

    @BindView(R.id.tv_refund_print)
    lateinit var tvRefundPrint: TextView

    @BindView(R.id.tv_refund_print_count)
    lateinit var tvRefundPrintCount: TextView

    @BindView(R.id.tv_refund_count)
    lateinit var tvRefundCount: TextView

    @BindView(R.id.btn_refund_minus)
    lateinit var btnRefundMinus: Button

    @BindView(R.id.btn_refund_plus)
    lateinit var btnRefundPlus: Button

    @BindView(R.id.tv_coupon_write_off)
    lateinit var tvCouponWriteOff: TextView

    @BindView(R.id.tv_coupon_write_off_count)
    lateinit var tvCouponWriteOffCount: TextView

    @BindView(R.id.tv_coupon_count)
    lateinit var tvCouponCount: TextView

    @BindView(R.id.btn_coupon_minus)
    lateinit var btnCouponMinus: Button

    @BindView(R.id.btn_coupon_plus)
    lateinit var btnCouponPlus: Button

    @BindView(R.id.tv_shift_print)
    lateinit var tvShiftPrint: TextView

    @BindView(R.id.tv_shift_print_count)
    lateinit var tvShiftPrintCount: TextView

    @BindView(R.id.tv_shift_count)
    lateinit var tvShiftCount: TextView

    @BindView(R.id.btn_shift_minus)
    lateinit var btnShiftMinus: Button

    @BindView(R.id.btn_shift_plus)
    lateinit var btnShiftPlus: Button

    @BindView(R.id.tv_plugin_order)
    lateinit var tvPluginOrder: TextView

    @BindView(R.id.ll_plugin_order)
    lateinit var llPluginOrder: LinearLayout

    @BindView(R.id.switch_plugin_order)
    lateinit var switchPluginOrder: CheckBox

    @BindView(R.id.tv_history_order)
    lateinit var tvHistoryOrder: TextView

    @BindView(R.id.ll_history_order)
    lateinit var llHistoryOrder: LinearLayout

    @BindView(R.id.switch_history_order)
    lateinit var switchHistoryOrder: CheckBox

    @BindView(R.id.ll_refund_print)
    lateinit var llRefundPrint: LinearLayout

    @BindView(R.id.ll_non_fuel_cashier)
    lateinit var llNonFuelCashier: LinearLayout

    @BindView(R.id.layoutView_refuel_minus_line)
    lateinit var llRefuelMinusLine: View

    @BindView(R.id.ll_shift_print)
    lateinit var llShiftPrint: LinearLayout

    @BindView(R.id.ll_coupon_write_off)
    lateinit var llCouponWriteOff: LinearLayout

    @BindView(R.id.ll_member_recharge)
    lateinit var llMemberRecharge: LinearLayout

    /**
     * Bound to the layoutView_refuel_minus container; together with llRefuelMinusLine it is the
     * refuel row that is hidden for non-gas-station operators.
     */
    @BindView(R.id.layoutView_refuel_minus)
    lateinit var llRefuelCashier: LinearLayout

    @BindView(R.id.ll_code_order)
    lateinit var llCodeOrder: LinearLayout

    @BindView(R.id.tv_code_order)
    lateinit var tvCodeOrder: TextView

    @BindView(R.id.tv_code_value)
    lateinit var tvCodeValue: TextView

    @BindView(R.id.ll_gun_scope)
    lateinit var llGunScope: LinearLayout

    @BindView(R.id.tv_gun_scope)
    lateinit var tvGunScope: TextView

    @BindView(R.id.tv_gun_value)
    lateinit var tvGunValue: TextView

    @BindView(R.id.ll_employee_scope)
    lateinit var llEmployeeScope: LinearLayout

    @BindView(R.id.tv_employee_scope)
    lateinit var tvEmployeeScope: TextView

    @BindView(R.id.tv_employee_value)
    lateinit var tvEmployeeValue: TextView

    @BindView(R.id.switch_store_qr_plugin)
    lateinit var switchStoreQrPlugin: CheckBox

    @BindView(R.id.ll_gun_scope_line)
    lateinit var llGunScopeLine: View

    /**
     * The one copy this screen edits; it is null when the launching Intent had no "printer" extra,
     * in which case every ?. write below is skipped.
     */
    private var printerNewEntity: PrinterNewEntity? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_printercontent_set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is nullable, so a missing extra gives null. The listeners are registered before
        // setupInitialValues sets isChecked, so that first assignment, when it changes a box,
        // fires them and writes the shown value back into the entity.
        printerNewEntity = intent.getSerializableExtra("printer") as PrinterNewEntity?

        switchPluginOrder.setOnCheckedChangeListener { _, isChecked ->
            printerNewEntity?.plugOrderIsOn = isChecked
        }

        switchStoreQrPlugin.setOnCheckedChangeListener { _, isChecked ->
            printerNewEntity?.storeQrIsOn = isChecked
        }

        switchHistoryOrder.setOnCheckedChangeListener { _, isChecked ->
            printerNewEntity?.historyOrderIsOn = isChecked
        }
        setupInitialValues()
        showEmployeeAndGunCount()
    }

    private fun setupInitialValues() {
        // Type codes "1" to "6" feed the refuel, non-fuel, recharge, refund, coupon write-off and
        // shift rows in that order; each row shows the raw count plus its status text.
        val refuelCount = getPrintCountForType("1")
        tvRefuelCount.text = refuelCount.toString()
        updatePrintStatusText(tvRefuelCashierCount, refuelCount)

        val nonFuelCount = getPrintCountForType("2")
        tvNonFuelCount.text = nonFuelCount.toString()
        updatePrintStatusText(tvNonFuelCashierCount, nonFuelCount)

        val rechargeCount = getPrintCountForType("3")
        tvRechargeCount.text = rechargeCount.toString()
        updatePrintStatusText(tvMemberRechargeCount, rechargeCount)

        val refundCount = getPrintCountForType("4")
        tvRefundCount.text = refundCount.toString()
        updatePrintStatusText(tvRefundPrintCount, refundCount)

        val writeOffCount = getPrintCountForType("5")
        tvCouponCount.text = writeOffCount.toString()
        updatePrintStatusText(tvCouponWriteOffCount, writeOffCount)

        val shiftCount = getPrintCountForType("6")
        tvShiftCount.text = shiftCount.toString()
        updatePrintStatusText(tvShiftPrintCount, shiftCount)

        // A missing entity or a null flag shows the switch as on.
        switchPluginOrder.isChecked = printerNewEntity?.plugOrderIsOn ?: true
        switchHistoryOrder.isChecked = printerNewEntity?.historyOrderIsOn ?: true
        switchStoreQrPlugin.isChecked = printerNewEntity?.storeQrIsOn ?: true

        // 非加油站隐藏label
        val operatorInfo: OperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
        // For non-gas-station operators, the refuel row, its divider, the oil-gun scope row and
        // its divider are hidden, and the non-fuel row is relabelled.
        if (!operatorInfo.iSGasStation()) {
            llRefuelCashier.visibility = View.GONE
            llRefuelMinusLine.visibility = View.GONE
            llGunScope.visibility = View.GONE
            llGunScopeLine.visibility = View.GONE
            tvNonFuelCashier.text = "收银订单"
        }
    }

    /**
     * Reads the count stored under a type code. An absent or empty value, or one that is not an
     * integer, gives 0; so "3" yields 3, and both a missing key and "x" yield 0.
     */
    private fun getPrintCountForType(type: String): Int {
        val value = printerNewEntity?.printTypes?.get(type)
        return when {
            !TextUtils.isEmpty(value) -> value?.toIntOrNull() ?: 0
            else -> when (type) {
                "1" -> 0
                "2", "3", "4", "5", "6" -> 0
                else -> 0
            }
        }
    }

    /**
     * Turns the employee and oil-gun ranges into the two summary labels. Sentinels are checked
     * first: "-2" (employees only) and "-1" map to their own labels. Otherwise the count is the
     * size of the range array, forced to 0 when the array is null, empty or starts with "0". For
     * example, an employee array of ["7","9"] gives 2 and the label 已选择2位员工, while ["0"] gives
     * 未选择员工. It is called from onCreate and after every scope dialog result.
     */
    fun showEmployeeAndGunCount() {
        val empCount: Int = when (printerNewEntity?.employeeRange) {
            "-1" -> -1
            "-2" -> -2
            else -> {
                val employeeRangeArray = printerNewEntity?.employeeRangeArray
                if (employeeRangeArray != null && employeeRangeArray.isNotEmpty()
                    && employeeRangeArray[0] != "0"
                ) employeeRangeArray.size else 0
            }
        }
        val gunCount: Int = when (printerNewEntity?.oilGunRange) {
            "-1" -> -1
            else -> {
                val oilGunRangeArray = printerNewEntity?.oilGunRangeArray
                if (oilGunRangeArray != null && oilGunRangeArray.isNotEmpty()
                    && oilGunRangeArray[0] != "0"
                ) oilGunRangeArray.size else 0
            }
        }
        tvEmployeeValue.text = when {
            empCount == -2 -> "全部员工"
            empCount == -1 -> "去设置"
            empCount == 0 -> "未选择员工"
            else -> "已选择${empCount}位员工"
        }
        tvGunValue.text = when {
            gunCount == -1 -> "去设置"
            gunCount == 0 -> "未选择油枪"
            else -> "已选择${gunCount}把油枪"
        }
    }

    /**
     * Butter Knife routes every listed view here. The twelve counter buttons each pair a count
     * label with its status label, and the last three rows open scope dialogs.
     */
    @OnClick(
        R.id.btn_refuel_minus, R.id.btn_refuel_plus,
        R.id.btn_non_fuel_minus, R.id.btn_non_fuel_plus,
        R.id.btn_recharge_minus, R.id.btn_recharge_plus,
        R.id.btn_refund_minus, R.id.btn_refund_plus,
        R.id.btn_coupon_minus, R.id.btn_coupon_plus,
        R.id.btn_shift_minus, R.id.btn_shift_plus,
        R.id.iv_back,
        R.id.ll_code_order,
        R.id.ll_employee_scope,
        R.id.ll_gun_scope
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_refuel_minus -> adjustCount(tvRefuelCount, tvRefuelCashierCount, false)
            R.id.btn_refuel_plus -> adjustCount(tvRefuelCount, tvRefuelCashierCount, true)
            R.id.btn_non_fuel_minus -> adjustCount(tvNonFuelCount, tvNonFuelCashierCount, false)
            R.id.btn_non_fuel_plus -> adjustCount(tvNonFuelCount, tvNonFuelCashierCount, true)
            R.id.btn_recharge_minus -> adjustCount(tvRechargeCount, tvMemberRechargeCount, false)
            R.id.btn_recharge_plus -> adjustCount(tvRechargeCount, tvMemberRechargeCount, true)
            R.id.btn_refund_minus -> adjustCount(tvRefundCount, tvRefundPrintCount, false)
            R.id.btn_refund_plus -> adjustCount(tvRefundCount, tvRefundPrintCount, true)
            R.id.btn_coupon_minus -> adjustCount(tvCouponCount, tvCouponWriteOffCount, false)
            R.id.btn_coupon_plus -> adjustCount(tvCouponCount, tvCouponWriteOffCount, true)
            R.id.btn_shift_minus -> adjustCount(tvShiftCount, tvShiftPrintCount, false)
            R.id.btn_shift_plus -> adjustCount(tvShiftCount, tvShiftPrintCount, true)
            // The back icon goes through onBackPressed, so it also returns the entity as the
            // result.
            R.id.iv_back -> onBackPressed()
            R.id.ll_code_order -> {
                // The dialog is seeded with the current code-order selection. Only the moreSelect
                // string is stored; the item array is ignored.
                CodeOrderScopeDialog(printerNewEntity?.codeOrderRangeArray).apply {
                    setOnSelectStaffListener(object : CodeOrderScopeDialog.OnSelectStaffListener{
                        override fun onSelectStaffListener(
                            item: Array<String>,
                            moreSelect: String
                        ) {
                            printerNewEntity?.codeOrderRange = moreSelect
                        }
                    })
                    show(supportFragmentManager)
                }
            }
            R.id.ll_employee_scope -> {
                // Leaves the click handler without opening the dialog when no operator record is
                // found.
                XjlApp.app.mGreenDB.queryLatestOperator() ?: return
                EmployeeScopeDialog(printerNewEntity?.employeeRangeArray).apply {
                    setOnSelectStaffListener(object : EmployeeScopeDialog.OnSelectStaffListener{
                        override fun onSelectStaffListener(moreSelect: Set<String>?) {
                            // A null or empty selection is stored as "0"; for example, {"3","8"}
                            // becomes "3,8".
                            val empRange = moreSelect?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "0"
                            printerNewEntity?.employeeRange = empRange
                            // Changing employees resets the gun range to "0", because the gun
                            // dialog is seeded from the employee array.
                            printerNewEntity?.oilGunRange = "0"
                            showEmployeeAndGunCount()
                            val operatorInfo: OperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
                            // Non-gas stations and an empty employee choice stop here. Otherwise
                            // the helper receives the new employee array and the entity, and the
                            // lambda it is given refreshes the labels again.
                            if (!operatorInfo.iSGasStation() || "0" == empRange) return
                            Employee2GunDataUtils.getGasolineList(printerNewEntity?.employeeRangeArray, printerNewEntity,  null, {
                                showEmployeeAndGunCount()
                            }, false)
                        }
                    })
                    show(supportFragmentManager)
                }
            }
            R.id.ll_gun_scope -> {
                // 员工范围须已选择（或为全部员工）且不为"0"时才能选择油枪
                if ((printerNewEntity?.employeeRangeArray != null || "-2" == printerNewEntity?.employeeRange)
                    && "0" != printerNewEntity?.employeeRange
                ) {
                    // The gun dialog is seeded with both the employee array and the current gun
                    // array. Its result is stored the same way as employees, with an empty choice
                    // saved as "0".
                    ClubOilsScopeDialog(printerNewEntity?.employeeRangeArray, printerNewEntity?.oilGunRangeArray).apply {
                        setOnSelectStaffListener(object : ClubOilsScopeDialog.OnSelectStaffListener{
                            override fun onSelectStaffListener(moreSelect: Set<String>?) {
                                val gunRange = moreSelect?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "0"
                                printerNewEntity?.oilGunRange = gunRange
                                showEmployeeAndGunCount()
                            }
                        })
                        show(supportFragmentManager)
                    }
                } else {
                    ToastUtil.showToast("请先选择员工范围!")
                }
            }
        }
    }

    /**
     * Hands back the edited entity under the same "printer" key the screen was opened with, marked
     * RESULT_OK.
     */
    private fun saveAndReturn() {
        val data = Intent().apply {
            putExtra("printer", printerNewEntity as Serializable?)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Overridden without calling super, so every back press finishes through saveAndReturn.
     */
    override fun onBackPressed() {
        saveAndReturn()
    }

    /**
     * Steps the count shown in countTextView. Increments have no ceiling and decrements stop at 0;
     * for example, "2" plus gives 3 and the status 打印3份, while "0" minus stays 0 and shows 不打印.
     * The row's type code is read from the view's tag, falling back to "0" when no tag is set. The
     * new count is then written into printTypes through PrinterNewHelper.updateOrAdd with a comma
     * separator.
     */
    private fun adjustCount(countTextView: TextView, statusTextView: TextView, increment: Boolean) {
        // toInt() relies on the label holding an integer, which setupInitialValues and this method
        // always write.
        var count = countTextView.text.toString().toInt()
        if (increment) count++ else if (count > 0) count--
        countTextView.text = count.toString()
        updatePrintStatusText(statusTextView, count)

        val typeCode = countTextView.tag?.toString() ?: "0"
        printerNewEntity?.printTypes = PrinterNewHelper.updateOrAdd(
            printerNewEntity?.printTypes, typeCode, count.toString(), ","
        )
    }

    /**
     * Zero means the receipt type is not printed; any other count is shown as that many copies.
     */
    private fun updatePrintStatusText(textView: TextView, count: Int) {
        textView.text = if (count == 0) "不打印" else "打印${count}份"
    }

    override fun onTabSelect(position: Int) {
    }

    override fun onTabReselect(position: Int) {
    }

    companion object {
        /**
         * Starts this screen with the entity as a Serializable "printer" extra, the key that
         * onCreate reads.
         */
        @JvmStatic
        fun jumpTo(context: Context, printer: PrinterNewEntity?) {
            context.startActivity(Intent(context, PrinterContentSettingActivity::class.java).apply {
                putExtra("printer", printer as Serializable?)
            })
        }
    }
}
