/*
 * Shows a bottom sheet of oil guns where the user ticks guns and confirms the chosen set. After
 * the views are set up, the presenter is asked for the oil list. getOilSuccess then keeps the
 * entries allowed for employeeArray, flattens them into a sorted list of guns, preselects the guns
 * whose ids appear in oilGunRangeArray, and syncs the select-all checkbox. Row clicks and
 * updateSelectAllState detach the checkbox listener while they set the box, so matching it to the
 * selection does not rerun handleSelectAll. Confirm, or back when no range was given, hands the
 * selected set to OnSelectStaffListener and dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun
import com.dormetia.xiaojingling.newsi.presenter.ClubOilsScopePresenter
import com.dormetia.xiaojingling.newsi.presenter.ClubOilsScopeView
import com.dormetia.xiaojingling.newsi.utils.OilGunHelper
import com.dormetia.xiaojingling.newsi.utils.ScreenUtil
import com.dormetia.xiaojingling.newsi.view.adapter.ClubOilsScopeAdapter
import com.evtevex.presenter.presenter.CreatePresenter
import com.evtevex.presenter.view.BaseDialogFragment
import com.evtevex.titleview.TitleView
import com.evtevex.utils.UIUtils

/**
 * Callers reach the private primary constructor through the two public ones, which leave
 * merchantCode at its default.
 */
@CreatePresenter(ClubOilsScopePresenter::class)
class ClubOilsScopeDialog private constructor(
    private val employeeArray: Array<String>? = null,
    private val oilGunRangeArray: Array<String>? = null,
    private val merchantCode: String = ""
) : BaseDialogFragment<ClubOilsScopePresenter>(), ClubOilsScopeView {

    constructor(staff: Array<String>?, oilGunRangeArray: Array<String>?) : this(
        employeeArray = staff,
        oilGunRangeArray = oilGunRangeArray
    )

    /**
     * This no-argument form lets the framework recreate the fragment. Both arrays stay null, which
     * means no employee filter and no preselected range.
     */
    constructor() : this(null, null, "")

    @BindView(R.id.title_common)
    lateinit var titleView: TitleView

    @BindView(R.id.switch_employee_all)
    lateinit var selectAllEmployeesCheckbox: CheckBox

    @BindView(R.id.dialog_employee_list)
    lateinit var employeeRecyclerView: RecyclerView

    // 油枪列表适配器
    private var clubOilsAdapter: ClubOilsScopeAdapter? = null

    /**
     * Receives the result on confirm. When it is unset, confirm only dismisses the dialog.
     */
    private var onSelectStaffListener: OnSelectStaffListener? = null

    /**
     * 全选/取消全选CheckBox的监听器
     */
    private val selectAllCheckboxListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        handleSelectAll(isChecked)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupViews must run before the list is requested, because getOilSuccess writes into the
        // adapter and checkbox that it prepares.
        setupViews()
        mPresenter.getGasolineList()
    }

    private fun setupViews() {
        selectAllEmployeesCheckbox.setOnCheckedChangeListener(selectAllCheckboxListener)
        titleView.setOnBackListener { dismiss() }

        // 初始化RecyclerView
        clubOilsAdapter = ClubOilsScopeAdapter()
        employeeRecyclerView.layoutManager = LinearLayoutManager(context)
        employeeRecyclerView.adapter = clubOilsAdapter
        clubOilsAdapter?.setOnItemClickListener { adapter, view, i ->
            val data = clubOilsAdapter?.getItem(i)
            if (data != null) {
                clubOilsAdapter?.itemClick(data)
                // The listener is detached while the box is set, so matching it to the selection
                // does not run handleSelectAll and select or clear every gun. For example, 4 of 4
                // selected ticks the box and 3 of 4 unticks it.
                selectAllEmployeesCheckbox.setOnCheckedChangeListener(null)
                val selectCount: Int = clubOilsAdapter!!.selectMoreList.size
                val totalCount: Int = clubOilsAdapter!!.data.size
                selectAllEmployeesCheckbox.isChecked = selectCount == totalCount
                selectAllEmployeesCheckbox.setOnCheckedChangeListener(selectAllCheckboxListener)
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
            setOnClickListener { handleConfirmButtonClick() }
        }
    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.iv_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                // Back confirms only when no oilGunRangeArray was supplied.
                // handleConfirmButtonClick already dismisses, so the dismiss below matters only in
                // the other case.
                if (oilGunRangeArray == null) {
                    handleConfirmButtonClick()
                }
                dismiss()
            }
        }
    }

    /**
     * 处理确认按钮点击事件
     */
    private fun handleConfirmButtonClick() {
        // Without a listener nothing is reported, but the dialog is still dismissed below.
        onSelectStaffListener?.let { listener ->
            // 判断是否选择了数据
            val selectNum = clubOilsAdapter?.getSelectedCount()
            // selectNum is null when the adapter is missing, and null is not 0, so that case takes
            // the else branch and passes the adapter's selection, which is then null.
            val hasError = selectNum == 0  //是否未选择任何油品
            if (hasError) {
                // 未选择任何油品
                Toast.makeText(
                    context,
                    "请选择油品!",
                    Toast.LENGTH_LONG
                ).show()
                // An empty choice is still reported, as null, after the toast.
                listener.onSelectStaffListener(null)
            } else {
                val moreSelect = clubOilsAdapter?.selectMoreList
                listener.onSelectStaffListener(moreSelect)
            }
        }
        dismiss()
    }

    /**
     * 处理全选/取消全选逻辑
     * @param isChecked CheckBox的选中状态
     */
    private fun handleSelectAll(isChecked: Boolean) {
        // When ticked, every item's isSelect is set and the full list becomes the adapter's
        // selection. When unticked, the selection is cleared, each item's flag is reset and the
        // whole list is redrawn.
        clubOilsAdapter?.let { adapter ->
            if (isChecked) {
                // 全选所有油枪
                val oilGunList = ArrayList<OilGun>()
                val itemCount = adapter.itemCount // 获取当前显示的数据量
                for (i in 0 until itemCount) {
                    val employee = adapter.getItem(i)
                    if (employee != null) {
                        employee.isSelect = true
                    }
                    if (employee != null) {
                        oilGunList.add(employee)
                    }
                }
                adapter.setSelectList(oilGunList)
            } else {
                // 清空所有选择
                adapter.clearSelectMoreList()

                // 更新UI显示
                val itemCount = adapter.itemCount // 获取当前显示的数据量
                for (i in 0 until itemCount) {
                    val employee = adapter.getItem(i)
                    if (employee != null) {
                        employee.isSelect = false
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 更新全选CheckBox的状态
     */
    private fun updateSelectAllState() {
        // Sets the box from counts: 0 selected or a partial selection such as 2 of 5 leaves it
        // unticked, and only 5 of 5 ticks it. An empty list counts as 0 selected.
        // jumpDrawablesToCurrentState skips the check animation.
        clubOilsAdapter?.let { adapter ->
            val allListCount = adapter.selectMoreList.size  //选中的数据量
            val itemCount = adapter.itemCount // 获取当前显示的数据量
            // 移除监听器防止递归调用
            selectAllEmployeesCheckbox.setOnCheckedChangeListener(null)

            if (allListCount == 0) {
                // 没有选中任何油枪 - 取消全选
                selectAllEmployeesCheckbox.isChecked = false
                selectAllEmployeesCheckbox.jumpDrawablesToCurrentState()
            } else if (allListCount == itemCount) {
                // 所有油枪都被选中 - 全选
                selectAllEmployeesCheckbox.isChecked = true
                selectAllEmployeesCheckbox.jumpDrawablesToCurrentState()
            } else {
                // 部分油枪被选中 - 显示未选中状态
                selectAllEmployeesCheckbox.isChecked = false
                selectAllEmployeesCheckbox.jumpDrawablesToCurrentState()
            }
            // 恢复监听器
            selectAllEmployeesCheckbox.setOnCheckedChangeListener(selectAllCheckboxListener)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The dialog is not cancelable, so the back key and outside touches do not close it. It
        // spans the full width and 80% of the screen height at the bottom; a 2000 px screen gives
        // 1600 px.
        dialog?.setCancelable(false)
        if (window != null) {
            val params = window.attributes
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = (ScreenUtil.getScreenHeight(context) * 0.8).toInt()
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    fun setOnSelectStaffListener(listener: OnSelectStaffListener?) {
        onSelectStaffListener = listener
    }

    override fun getOilSuccess(items: List<OilClassifyItem>) {
        // An item is kept when employeeIds has no usable id, or when any listed id is in
        // employeeArray. When employeeArray is null, an item with ids is also kept. For example, "
        // 12, ,7" yields [12, 7] and is kept if employeeArray holds "7". Kept items are marked
        // selected.
        val itemList = ArrayList<OilClassifyItem>()

        // 保留未限定员工或限定员工包含在 employeeArray 中的油品
        items.forEach { item ->
            val stringList = item.employeeIds?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() } ?: emptyList()
            if (stringList.isEmpty()) {
                item.isSelect = true
                itemList.add(item)
            } else {
                for (employeeId in stringList) {
                    if (employeeArray != null) {
                        if (employeeArray.contains(employeeId.trim())) {
                            item.isSelect = true
                            itemList.add(item)
                            // Breaking at the first match adds each item at most once.
                            break
                        }
                    } else {
                        item.isSelect = true
                        itemList.add(item)
                        break
                    }
                }
            }
        }

        // changeOilGun returns a map whose values are gun lists, or null, in which case the list
        // stays empty. The lists are flattened and then sorted by OilGun's own ordering.
        val more = OilGunHelper.changeOilGun(itemList)

        val oilGunList = mutableListOf<OilGun>()
        more?.values?.forEach {
            oilGunList.addAll(it)
        }

        // 对油枪列表排序
        oilGunList.sort()

        // 直接设置处理后的数据
        clubOilsAdapter?.setList(oilGunList)
        val selectList = ArrayList<OilGun>()
        // Preselection follows the order of oilGunRangeArray, and ids with no matching gun are
        // skipped.
        oilGunRangeArray?.forEach { idStr ->
            oilGunList.find { it.oilGunId == idStr }?.let { selectList.add(it) }
        }
        clubOilsAdapter?.setSelectList(selectList)
        // The checkbox listener is attached at this point, so ticking an unticked box here runs
        // handleSelectAll(true) and selects every gun. When employeeArray is null or empty, that
        // replaces the range preselection.
        if (selectList.size == oilGunList.size && oilGunList.isNotEmpty()) {
            selectAllEmployeesCheckbox.isChecked = true
            selectAllEmployeesCheckbox.jumpDrawablesToCurrentState()
        } else {
            if (employeeArray == null || employeeArray.isEmpty()) {
                selectAllEmployeesCheckbox.isChecked = true
            }
        }
        // The box is then matched to the actual selection count, with its listener detached.
        updateSelectAllState()
    }

    interface OnSelectStaffListener {
        /**
         * Receives null when confirm finds nothing selected.
         */
        fun onSelectStaffListener(moreSelect: Set<String>?)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_cluboilsscope
}
