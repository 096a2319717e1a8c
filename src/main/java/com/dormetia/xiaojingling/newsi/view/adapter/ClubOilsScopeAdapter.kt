/*
 * Shows OilGun rows, each with a check button, and keeps two selections beside the list.
 * Multi-select keeps oilGunId values in selectMoreList: itemClick, setSelectList and
 * clearSelectMoreList change that set and redraw the whole list, and convert ticks each row whose
 * id is in the set. Single-select keeps one position in selectIndex, which the two selectItem
 * methods change and getSelectItem reads.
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
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun

/**
 * 油品范围适配器
 */
class ClubOilsScopeAdapter : BaseQuickAdapter<OilGun, ClubOilsScopeAdapter.StaffHolder>(R.layout.club_oils_scope) {
    /**
     * A set, so selecting the same id twice keeps one entry.
     */
    internal val selectMoreList: MutableSet<String> = mutableSetOf()

    /**
     * Returns the backing set itself, not a copy, so later changes to the selection show through
     * it.
     */
    fun getSelectMoreList(): Set<String> {
        return selectMoreList
    }

    override fun convert(holder: StaffHolder, item: OilGun) {
        val rb_check = holder.getView<RadioButton>(R.id.rb_employee_check)

        // 分割线可见性
        if (itemCount > 1) {
            // The divider shows under every row but the last. With three rows, positions 0 and 1
            // show it and position 2 hides it. A single row hides it.
            when (getItemPosition(item)) {
                0 -> holder.getView<View>(R.id.view_employee_line).visibility = View.VISIBLE
                itemCount - 1 -> holder.getView<View>(R.id.view_employee_line).visibility = View.GONE
                else -> holder.getView<View>(R.id.view_employee_line).visibility = View.VISIBLE
            }
        } else {
            holder.getView<View>(R.id.view_employee_line).visibility = View.GONE
        }

        // 名字
        holder.itemName.text = if (item.oilGunNum.isNullOrEmpty()) item.classifyItem.oilsInfo else "${item.classifyItem.oilsInfo}-${item.oilGunNum}号枪"


        // 从selectMoreList中获取rb_check的选中状态
        rb_check.isChecked = selectMoreList.contains(item.oilGunId)

        // 设置tag
        rb_check.tag = item.oilGunId
    }

    /**
     * 点击事件处理
     * @param staff 当前点击项
     * 多选：切换选中状态，更新 selectMoreList
     */
    fun itemClick(staff: OilGun) {
        handleMultiSelect(staff)
    }


    private fun handleMultiSelect(item: OilGun) {
        val id = item.oilGunId
        // An id already present is removed, otherwise it is added. Every row is then redrawn so
        // its check button follows the set.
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
    fun setSelectList(selectList: List<OilGun>) {
        // Replaces any earlier selection rather than adding to it.
        selectMoreList.clear()
        for (staff in selectList) {
            selectMoreList.add(staff.oilGunId)
        }
        notifyDataSetChanged()
    }

    /**
     * 获取多选结果
     */
    fun getSelectMoreListReadOnly(): Set<String> {
        return selectMoreList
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


    /**--------------------------------------------  单选------------------------------------------------*/


    private var selectIndex: Int = -1

    /**
     * Toggles the single selection. With selectIndex 2, passing 2 gives -1 and returns false,
     * while passing 3 gives 3 and returns true.
     */
    fun selectItem(position: Int) :Boolean {
        val select= if (selectIndex == position) {
            selectIndex = -1
            false
        } else {
            selectIndex = position
            true
        }
        notifyDataSetChanged()
        return select
    }


    fun selectItem(selectItem: OilGun?) {
        if (selectItem == null) {
            return
        }
        //遍历
        for (i in 0 until itemCount) {
            // Matches by oilGunId and toggles that position, so passing the gun already selected
            // clears the selection. If no row matches, nothing changes.
            if (getItem(i).oilGunId == selectItem.oilGunId) {
                selectItem(i)
                break
            }
        }
    }

    /**
     * Counts the multi-select set only.
     */
    fun getSelectedCount(): Int {
        return selectMoreList.size
    }

    fun getSelectItem(): OilGun? {
        // A selectIndex of -1 means nothing is selected and gives null.
        return if (selectIndex >= 0) getItem(selectIndex) else null
    }


}
