/*
 * Lets the user pick which code-order types apply through two checkboxes, with cashier orders as
 * "0" and recharge orders as "1". setupViews copies codeOrderArray into selectedCodeOrders and
 * sets each box from it. Only then does it attach listeners that add or remove the matching code,
 * so the list tracks the boxes from that point on. Confirm passes the list both as an array and
 * comma-joined, then dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.presenter.CodeOrderScopePresenter
import com.dormetia.xiaojingling.newsi.presenter.CodeOrderScopeView
import com.dormetia.xiaojingling.newsi.utils.ScreenUtil
import com.evtevex.presenter.view.BaseDialogFragment
import com.evtevex.titleview.TitleView
import com.evtevex.utils.UIUtils

/**
 * codeOrderArray is the starting selection; when it is null, both boxes start unticked.
 */
class CodeOrderScopeDialog(
    private val codeOrderArray: Array<String>? = null
) : BaseDialogFragment<CodeOrderScopePresenter>(), CodeOrderScopeView {

    @BindView(R.id.title_common)
    lateinit var titleView: TitleView

    @BindView(R.id.switch_cashier_order)
    lateinit var selectCashiersCheckbox: CheckBox

    @BindView(R.id.switch_recharge_order)
    lateinit var selectRechargeCheckbox: CheckBox

    // 选择的码单订单类型 0 收银订单 1 充值订单
    private val selectedCodeOrders: MutableList<String> = mutableListOf()

    /**
     * Set through setOnSelectStaffListener. When it is unset, confirm just dismisses.
     */
    private var onSelectStaffListener: OnSelectStaffListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {

        // 初始化已选择的码单订单列表
        selectedCodeOrders.clear()
        // The list is cleared first, so a repeated setup does not stack copies. Entries are copied
        // in their given order, duplicates included.
        codeOrderArray?.let { selectedCodeOrders.addAll(it) }

        // The boxes are set before the listeners attach, so the initial state fires no add or
        // remove.
        selectCashiersCheckbox.isChecked = selectedCodeOrders.contains("0")
        selectRechargeCheckbox.isChecked = selectedCodeOrders.contains("1")

        selectCashiersCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                addCodeOrder("0")
            } else {
                removeCodeOrder("0")
            }
        }

        selectRechargeCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                addCodeOrder("1")
            } else {
                removeCodeOrder("1")
            }
        }

        titleView.addRightView(createConfirmButton())
    }

    /**
     * 创建确定按钮
     */
    private fun createConfirmButton(): TextView {
        return TextView(context).apply {
            setTextColor(UIUtils.getColor(R.color.main))
            textSize = 14f
            text = "确定"
            setOnClickListener {
                // Order follows insertion. Ticking recharge and then cashier from empty gives [1,
                // 0] and "1,0". The listener is called even when nothing is selected.
                onSelectStaffListener?.onSelectStaffListener(
                    selectedCodeOrders.toTypedArray(),
                    selectedCodeOrders.joinToString(",")
                )
                dismiss()
            }
        }
    }

    /**
     * 添加码单订单类型到选中列表
     */
    private fun addCodeOrder(codeOrder: String) {
        // Codes already present are skipped, so a repeated tick adds no duplicate.
        if (!selectedCodeOrders.contains(codeOrder)) {
            selectedCodeOrders.add(codeOrder)
        }
    }

    /**
     * 从选中列表中移除码单订单类型
     */
    private fun removeCodeOrder(codeOrder: String) {
        // Removes only the first matching entry. An absent code leaves the list unchanged.
        selectedCodeOrders.remove(codeOrder)
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            // Full width and 80% of the screen height, anchored at the bottom. This dialog stays
            // cancelable.
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = (ScreenUtil.getScreenHeight(context) * 0.8).toInt()
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    fun setOnSelectStaffListener(listener: OnSelectStaffListener?) {
        onSelectStaffListener = listener
    }

    interface OnSelectStaffListener {
        fun onSelectStaffListener(item: Array<String>, moreSelect: String)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_code_order_scope
}
