/*
 * Edits a set of option codes, the strings "0" to "6", each tied to one checkbox, and returns the
 * chosen set to the caller as a comma-joined string. The caller opens the screen through jumpTo,
 * which puts the starting codes in the intent. onCreate copies them into a mutable list, ticks the
 * matching boxes, and only then attaches listeners. From then on, each listener adds or removes
 * its own code in that list, which is the only state the screen keeps. Leaving through the title
 * view or the back key packs the list into the result intent and finishes.
 */
package com.dormetia.xiaojingling.newsi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo
import com.dormetia.xiaojingling.newsi.presenter.PrinterManagerPresenter
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity
import com.evtevex.presenter.presenter.CreatePresenter
import com.evtevex.titleview.TitleView

@CreatePresenter(PrinterManagerPresenter::class)
class VoiceContentActivity : BaseXjlActivity<PrinterManagerPresenter>() {

    /**
     * Raw codes as received in the intent, or null when the extra is absent. It is read only
     * during setup, so later edits live in mutableNotificationArray alone.
     */
    private var nofificationContextArray: Array<String>? = null
    /**
     * Working set that becomes the result. Codes are appended in the order they get checked, so
     * starting from ["4"] and checking payment method returns "4,3".
     */
    private var mutableNotificationArray: MutableList<String> = mutableListOf()

    @OnClick(R.id.titleView_printer_add_title)
    fun onClick(view: View) {
        // Only the title view is bound to this handler, so any other id has no effect.
        when (view.id) {
            R.id.titleView_printer_add_title -> handleBackPress()
        }
    }

    private fun handleBackPress() {
        // With ["3","4"] the extra is "3,4"; an empty list yields an empty string.
        val resultIntent = Intent().apply {
            putExtra(EXTRA_VOICE_CONTENT_RESULT, mutableNotificationArray.joinToString(","))
        }
        // Result code 2001 is set on every exit, whether or not anything changed.
        setResult(RESULT_CODE_VOICE_CONTENT_CHANGED, resultIntent)
        finish()
    }

    override fun getLayoutResId(): Int = R.layout.voice_content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: boxes are ticked in initViews before setupCheckBoxListeners runs, so the
        // initial ticking does not call updateNotificationArray. The list already holds those
        // codes from initData.
        initData()
        initViews()
        setupCheckBoxListeners()
    }

    override fun onBackPressed() {
        // handleBackPress sets the result and calls finish before the default back handling runs.
        handleBackPress()
        super.onBackPressed()
    }

    private fun initData() {
        // 获取传入的参数
        nofificationContextArray = intent.getStringArrayExtra(NOFIFICATIONCONTEXTARRAY)
        // Copying into a new list leaves the intent's array untouched; a missing extra gives an
        // empty list.
        mutableNotificationArray = nofificationContextArray?.toMutableList() ?: mutableListOf()
    }

    /**
     * Codes outside "0" to "6" tick no box but stay in the working list and are returned
     * unchanged.
     */
    private fun initViews() {
        // 初始化CheckBox状态，根据传入的数组设置选中状态
        nofificationContextArray?.forEach { value ->
            when (value) {
                "0" -> CheckBoxEmployeeId.isChecked = true
                "1" -> CheckBoxOilGun.isChecked = true
                "2" -> CheckBoxOilProducts.isChecked = true
                "3" -> CheckBoxPaymentMethod.isChecked = true
                "4" -> CheckBoxOrderAmount.isChecked = true
                "5" -> CheckBoxAmountReceived.isChecked = true
                "6" -> CheckBoxDiscountAmount.isChecked = true
            }
        }

        // 根据操作员是否为加油站决定是否显示加油站相关设置
        val operatorInfo: OperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
        // Reads the most recent operator record from the local database. For a non-gas-station
        // operator, the first three rows and their dividers are hidden.
        if (!operatorInfo.iSGasStation()) {
            // 隐藏加油站相关的选项
            layoutViewVoiceEmployee.visibility = View.GONE
            lineViewVoiceEmployee.visibility = View.GONE
            layoutViewVoiceOilGun.visibility = View.GONE
            lineViewVoiceOilGun.visibility = View.GONE
            layoutViewVoiceOilProducts.visibility = View.GONE
            lineViewVoiceOilProducts.visibility = View.GONE

            // 从数组中移除0(工号),1(油枪),2(油品)的情况
            updateNotificationArray("0", false)
            updateNotificationArray("1", false)
            updateNotificationArray("2", false)
        }
    }

    private fun setupCheckBoxListeners() {
        // 设置每个CheckBox的监听器来更新notificationArray
        CheckBoxEmployeeId.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationArray("0", isChecked)
        }

        CheckBoxOilGun.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationArray("1", isChecked)
        }

        CheckBoxOilProducts.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationArray("2", isChecked)
        }

        CheckBoxPaymentMethod.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationArray("3", isChecked)
        }

        CheckBoxOrderAmount.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationArray("4", isChecked)
            // Runs after this box's own update, so the pair rule sees the new state.
            checkOrderAmountAndReceivedAmount(CheckBoxOrderAmount)
        }

        CheckBoxAmountReceived.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationArray("5", isChecked)
            checkOrderAmountAndReceivedAmount(CheckBoxAmountReceived)
        }

        CheckBoxDiscountAmount.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationArray("6", isChecked)
        }
    }

    /**
     * 更新通知数组
     * @param value 通知选项值
     * @param isChecked 是否选中
     */
    private fun updateNotificationArray(value: String, isChecked: Boolean) {
        // Keeps each code at most once. Adding a present code and removing an absent one are both
        // no-ops, so repeated calls for the same box are harmless.
        if (isChecked) {
            // 如果选中且数组中没有该值，则添加
            if (!mutableNotificationArray.contains(value)) {
                mutableNotificationArray.add(value)
            }
        } else {
            // 如果取消选中且数组中有该值，则移除
            mutableNotificationArray.remove(value)
        }
    }

    /**
     * Keeps at least one of codes "4" and "5" checked once either box changes. Example: only order
     * amount is checked and the user unchecks it. Both are now false, so amount received is set
     * checked. Its listener adds "5" and re-enters this method, which now finds one box checked
     * and changes nothing. The outer call then leaves "4" out and "5" in.
     */
    private fun checkOrderAmountAndReceivedAmount(checkBox: CheckBox) {
        val orderAmountChecked = CheckBoxOrderAmount.isChecked
        val amountReceivedChecked = CheckBoxAmountReceived.isChecked

        if (!orderAmountChecked && !amountReceivedChecked) {
            if (checkBox.id == CheckBoxOrderAmount.id) {
                CheckBoxAmountReceived.isChecked = true
            } else {
                CheckBoxOrderAmount.isChecked = true
            }
        }

        // Re-syncing both codes from the boxes covers the box that was flipped programmatically
        // above.
        updateNotificationArray("4", CheckBoxOrderAmount.isChecked)
        updateNotificationArray("5", CheckBoxAmountReceived.isChecked)
    }

    companion object {
        /**
         * 启动VoiceContentActivity
         * @param context 上下文
         * @param nofificationContextArray 初始的通知内容数组
         */
        fun jumpTo(context: Context, nofificationContextArray: Array<String>) {
            // The array is read back with getStringArrayExtra under the same private key.
            val intent = Intent(context, VoiceContentActivity::class.java).apply {
                putExtra(NOFIFICATIONCONTEXTARRAY, nofificationContextArray)
            }

            // 如果传入的是Activity，使用startActivityForResult
            if (context is Activity) {
                // Only an Activity caller gets the result back, under request code 1001; other
                // contexts just start the screen.
                context.startActivityForResult(intent, REQUEST_CODE_VOICE_CONTENT)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Callers compare their onActivityResult values against these public constants. The extra
         * holds the comma-joined codes.
         */
        const val REQUEST_CODE_VOICE_CONTENT = 1001
        const val RESULT_CODE_VOICE_CONTENT_CHANGED = 2001
        const val EXTRA_VOICE_CONTENT_RESULT = "extra_voice_content_result"

        private const val NOFIFICATIONCONTEXTARRAY = "NOFIFICATIONCONTEXTARRAY"
    }

    // region UI控件绑定
    @BindView(R.id.titleView_printer_add_title)
    lateinit var titleView: TitleView

    @BindView(R.id.txtView_voice_employee_id)
    lateinit var txtViewEmployeeId: TextView
    @BindView(R.id.txtView_voice_oil_gun)
    lateinit var txtViewOilGun: TextView
    @BindView(R.id.txtView_voice_oil_products)
    lateinit var txtViewOilProducts: TextView
    @BindView(R.id.txtView_voice_payment_method)
    lateinit var txtViewPaymentMethod: TextView
    @BindView(R.id.txtView_voice_order_amount)
    lateinit var txtViewOrderAmount: TextView
    @BindView(R.id.txtView_voice_amount_received)
    lateinit var txtViewAmountReceived: TextView
    @BindView(R.id.txtView_voice_discount_amount)
    lateinit var txtViewDiscountAmount: TextView

    /**
     * Each box maps to a code: employee id 0, oil gun 1, oil products 2, payment method 3, order
     * amount 4, amount received 5, discount amount 6, as used in initViews and the listeners.
     */
    @BindView(R.id.CheckBox_voice_employee_id)
    lateinit var CheckBoxEmployeeId: CheckBox
    @BindView(R.id.CheckBox_voice_oil_gun)
    lateinit var CheckBoxOilGun: CheckBox
    @BindView(R.id.CheckBox_voice_oil_products)
    lateinit var CheckBoxOilProducts: CheckBox
    @BindView(R.id.CheckBox_voice_payment_method)
    lateinit var CheckBoxPaymentMethod: CheckBox
    @BindView(R.id.CheckBox_voice_order_amount)
    lateinit var CheckBoxOrderAmount: CheckBox
    @BindView(R.id.CheckBox_voice_amount_received)
    lateinit var CheckBoxAmountReceived: CheckBox
    @BindView(R.id.CheckBox_voice_discount_amount)
    lateinit var CheckBoxDiscountAmount: CheckBox

    @BindView(R.id.lineView_voice_employee_id)
    lateinit var lineViewVoiceEmployee: View
    @BindView(R.id.lineView_voice_oil_gun)
    lateinit var lineViewVoiceOilGun: View
    @BindView(R.id.lineView_voice_oil_products)
    lateinit var lineViewVoiceOilProducts: View

    /**
     * These rows are hidden together with their divider lines for non-gas-station operators.
     */
    @BindView(R.id.layoutView_voice_employee_id)
    lateinit var layoutViewVoiceEmployee: LinearLayout
    @BindView(R.id.layoutView_voice_oil_gun)
    lateinit var layoutViewVoiceOilGun: LinearLayout
    @BindView(R.id.layoutView_voice_oil_products)
    lateinit var layoutViewVoiceOilProducts: LinearLayout
    // endregion
}
