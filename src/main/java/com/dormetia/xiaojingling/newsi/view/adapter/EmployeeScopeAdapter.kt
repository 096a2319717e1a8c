/*
 * Shows EmployeeInfo rows, each with a name and a check button, and keeps a multi-selection of
 * operators in selectMoreList. itemClick toggles one operator, setSelectList replaces the set and
 * clearSelectMoreList empties it. Each of these then redraws the list, and convert ticks a row
 * when its id is in the set.
 */
package com.dormetia.xiaojingling.newsi.view.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo

/**
 * 员工适配器
 */
class EmployeeScopeAdapter : BaseQuickAdapter<EmployeeInfo, EmployeeScopeAdapter.StaffHolder>(R.layout.view_employee_scope) {
    /**
     * Holds operatorId in string form, so every lookup and insert must convert the id the same way
     * to match.
     */
    internal val selectMoreList: MutableSet<String> = mutableSetOf()


    fun getSelectMoreList(): Set<String> {
        return selectMoreList
    }


    override fun convert(holder: StaffHolder, staff: EmployeeInfo) {
        handleDividerVisibility(holder, staff)
        holder.itemName.text = staff.operatorName // 名字
        // 从selectMoreList中获取rb_check的选中状态
        holder.rb_check.isChecked = selectMoreList.contains(staff.operatorId.toString())

        // 设置tag
        holder.rb_check.tag = staff.operatorId
    }

    /**
     * 点击事件处理
     * @param staff 当前点击项
     * 多选：切换选中状态，更新 selectMoreList
     */
    fun itemClick(staff: EmployeeInfo) {
        handleMultiSelect(staff)
    }

    /**
     * 根据当前 item 的位置，控制分割线的可见性。
     */
    private fun handleDividerVisibility(holder: StaffHolder, item: EmployeeInfo) {
        // Hidden when the list has at most one row, or on the last row. Shown otherwise, so with
        // two rows only the first row shows it.
        val diver = holder.getView<View>(R.id.view_employee_line)

        when {
            itemCount <= 1 -> diver.visibility = View.GONE
            getItemPosition(item) == 0 -> diver.visibility = View.VISIBLE
            getItemPosition(item) == itemCount - 1 -> diver.visibility = View.GONE
            else -> diver.visibility = View.VISIBLE
        }
    }


    private fun handleMultiSelect(item: EmployeeInfo) {
        val id = "${item.operatorId}"
        // Removes the id if present, otherwise adds it, then redraws all rows.
        if (selectMoreList.contains(id)) {
            selectMoreList.remove(id) // 移除
        } else {
            selectMoreList.add(id) // 添加
        }
        notifyDataSetChanged() // 刷新数据
    }

    /**
     * 设置初始选中状态
     */
    fun setSelectList(selectList: List<EmployeeInfo>) {
        // Clears first, so the passed list becomes the whole selection.
        selectMoreList.clear()
        for (staff in selectList) {
            selectMoreList.add("${staff.operatorId}")
        }
        notifyDataSetChanged()
    }


    /**
     * Number of distinct operator ids selected.
     */
    fun getSelectedCount(): Int {
        return selectMoreList.size
    }

    /**
     * 清空多选状态
     */
    fun clearSelectMoreList() {
        selectMoreList.clear()
        notifyDataSetChanged()
    }


    /**
     * 列表项 ViewHolder
     */
    class StaffHolder(view: View) : BaseViewHolder(view) {
        @BindView(R.id.tv_employee__name)
        lateinit var itemName: TextView

        @BindView(R.id.rb_employee_check)
        lateinit var rb_check: RadioButton

        init {
            ButterKnife.bind(this, view)
        }
    }
}
