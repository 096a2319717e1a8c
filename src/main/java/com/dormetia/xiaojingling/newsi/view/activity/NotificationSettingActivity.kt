/*
 * Lets the latest operator edit their voice-notification settings, held in one
 * NotificationSettingEntity that is loaded from GreenDB or taken from a default. Its fields are
 * mirrored into checkboxes and labels, and each change is written back through
 * saveNotificationSetting. That method persists the entity and re-initialises NotificationHelper.
 * Switch listeners are installed before the data is bound, so checked-state changes made while
 * binding run the same handlers and can save. Employee, oil-gun and code-order dialogs write range
 * strings into the entity; a new employee range resets the gun range and, at gas stations, fetches
 * guns for the chosen staff.
 */
package com.dormetia.xiaojingling.newsi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB
import com.dormetia.xiaojingling.newsi.model.greendao.entity.NotificationSettingEntity
import com.dormetia.xiaojingling.newsi.presenter.PrinterManagerPresenter
import com.dormetia.xiaojingling.newsi.utils.Employee2GunDataUtils
import com.dormetia.xiaojingling.newsi.utils.NotificationHelper
import com.dormetia.xiaojingling.newsi.utils.ToastUtil
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity
import com.dormetia.xiaojingling.newsi.view.dialog.ClubOilsScopeDialog
import com.dormetia.xiaojingling.newsi.view.dialog.CodeOrderScopeDialog
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeScopeDialog
import com.evtevex.presenter.presenter.CreatePresenter
import com.evtevex.titleview.TitleView

/**
 * 语音提醒设置
 */
@CreatePresenter(PrinterManagerPresenter::class)
class NotificationSettingActivity : BaseXjlActivity<PrinterManagerPresenter>() {


    /**
     * Entry point for other screens; no extras are passed, because the activity reads everything
     * it needs from GreenDB.
     */
    companion object {
        /**
         * 跳转
         */
        @JvmStatic
        fun jumpTo(context: Context) {
            // The intent adds no new-task flag, so callers are expected to pass an Activity
            // context.
            var intent = Intent(context, NotificationSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.titleView_printer_add_title)
    lateinit var titleViewPrinterAddTitle: TitleView

    @BindView(R.id.switch_notification_voice)
    lateinit var switchNotificationVoice: CheckBox

    @BindView(R.id.ll_notification_setting_order_source)
    lateinit var llNotificationSettingOrderSource: LinearLayout

    @BindView(R.id.switch_order_plugin)
    lateinit var switchOrderPlugin: CheckBox

    @BindView(R.id.ll_notification_voice)
    lateinit var llNotificationVoice: LinearLayout

    @BindView(R.id.ll_voice_local)
    lateinit var llVoiceLocal: LinearLayout

    @BindView(R.id.switch_voice_local)
    lateinit var switchVoiceLocal: CheckBox

    @BindView(R.id.ll_voice_online)
    lateinit var llVoiceOnline: LinearLayout

    @BindView(R.id.switch_voice_online)
    lateinit var switchVoiceOnline: CheckBox

    @BindView(R.id.view_notification_voice_line)
    lateinit var viewNotificationVoiceLine: View

    @BindView(R.id.ll_notification_content)
    lateinit var llNotificationContent: LinearLayout

    @BindView(R.id.view_notification_voice_tone_line)
    lateinit var viewNotificationVoiceToneLine: View

    @BindView(R.id.ll_notification_voice_tone)
    lateinit var llNotificationVoiceTone: LinearLayout

    @BindView(R.id.txtView_notification_status)
    lateinit var txtViewNotificationStatus: TextView

    @BindView(R.id.switch_store_qr_plugin)
    lateinit var switchStoreQrPlugin: CheckBox

    @BindView(R.id.txtView_notification_content_value)
    lateinit var txtViewNotificationContentValue: TextView

    @BindView(R.id.ll_order_employee_scope)
    lateinit var llOrderEmployeeScope: LinearLayout

    @BindView(R.id.txtView_order_employee_value)
    lateinit var txtViewOrderEmployeeValue: TextView

    @BindView(R.id.ll_order_gun_scope)
    lateinit var llOrderGunScope: LinearLayout

    @BindView(R.id.txtView_order_gun_value)
    lateinit var txtViewOrderGunValue: TextView

    @BindView(R.id.lineView_order_employee_scope)
    lateinit var lineViewOrderEmployeeScope: View

    @BindView(R.id.ll_order_code)
    lateinit var llOrderCode: LinearLayout

    @BindView(R.id.txtView_order_code_value)
    lateinit var txtViewOrderCodeValue: TextView

    @BindView(R.id.txtView_notification_voice_value)
    lateinit var txtViewNotificationVoiceValue: TextView

    @BindView(R.id.ll_order_plugin)
    lateinit var llOrderPlugin: LinearLayout

    /**
     * The single shared model that every handler mutates and saveNotificationSetting persists; it
     * is only null before initData runs.
     */
    private var notificationSettingEntity: NotificationSettingEntity? = null
    /**
     * Cached master-switch state read by toggleNotificationContentVisibility; it must be updated
     * before that method is called, or the sections follow the old value.
     */
    private var isNotificationEnabled: Boolean = true

    /**
     * initView must run before initData: the listeners are in place when bindDataToViews sets the
     * switches, so any checked-state change during binding is handled and saved like a user
     * change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }


    override fun getLayoutResId(): Int = R.layout.notification_setting_manager

    private fun initView() {
        setupSwitchListeners()
    }

    private fun initData() {
        // Settings are keyed by the operator returned here, so a different latest operator sees
        // and writes a different row.
        val operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
        // When nothing is stored for this operatorId, a default entity from NotificationHelper is
        // used; it is persisted only once a later save runs.
        notificationSettingEntity = GreenDB.getInstance(this).getNotificationSettingNew(operatorInfo.operatorId) ?: NotificationHelper.createDefaultNotification()
        bindDataToViews()
    }

    private fun setupSwitchListeners() {
        // 语音提醒开关
        switchNotificationVoice.setOnCheckedChangeListener { _, isChecked ->
            updateNotificationStatus(isChecked)
        }

        // 订单插件开关
        switchOrderPlugin.setOnCheckedChangeListener { _, isChecked ->
            notificationSettingEntity?.apply {
                // Only the in-memory entity changes here; the save on the next line persists it.
                plugOrderIsOn = isChecked
            }
            saveNotificationSetting()
        }

        // 门店二维码插件开关
        switchStoreQrPlugin.setOnCheckedChangeListener { _, isChecked ->
            notificationSettingEntity?.apply {
                storeQrIsOn = isChecked
            }
            saveNotificationSetting()
        }


        // 本地语音开关
        switchVoiceLocal.setOnCheckedChangeListener { _, isChecked ->
            handleLocalVoiceMode(isChecked)
        }

        // 在线语音开关
        switchVoiceOnline.setOnCheckedChangeListener { _, isChecked ->
            handleOnlineVoiceMode(isChecked)
        }
    }

    /**
     * Pushes every entity field into the views. Since setting isChecked on a CompoundButton fires
     * its listener only when the state actually changes, binding can trigger handlers such as
     * updateNotificationStatus, which then saves.
     */
    private fun bindDataToViews() {
        notificationSettingEntity?.let { entity ->

            isNotificationEnabled = entity.isStartUsing()
            txtViewNotificationStatus.text = if (isNotificationEnabled) "\u6253\u5f00" else "\u5173\u95ed"

            isNotificationEnabled = isNotificationEnabled
            switchNotificationVoice.isChecked = isNotificationEnabled
            // Normalises status to 1 or 0 from isStartUsing, so the saved value agrees with what
            // the switch shows.
            notificationSettingEntity?.status = if(isNotificationEnabled) 1 else 0
            // The order-source section is shown only while notifications are on.
            llNotificationSettingOrderSource.visibility = if (isNotificationEnabled) View.VISIBLE else View.GONE
            toggleNotificationContentVisibility()

            // 订单插件默认为打开
            switchOrderPlugin.isChecked = entity.plugOrderIsOn ?: true
            // 二维码插件默认为打开
            switchStoreQrPlugin.isChecked = entity.storeQrIsOn ?: true

            // 语音播报模式
            setupVoiceMode(entity.local2onLinePattern)
            // Runs again after the voice-mode switches are set, so the content and gun-scope
            // visibility rules are reapplied at the end of binding.
            toggleNotificationContentVisibility()

            // Fills the employee and gun labels from the loaded ranges.
            showEmployeeAndGunCount()
        }
    }

    /**
     * The mode string maps "0" to local-only and "1" to online-only; null or any other value
     * checks both switches.
     */
    private fun setupVoiceMode(mode: String?) {
        when (mode) {
            "0" -> {
                switchVoiceLocal.isChecked = true
                switchVoiceOnline.isChecked = false
            }
            "1" -> {
                switchVoiceLocal.isChecked = false
                switchVoiceOnline.isChecked = true
            }
            else -> { // 其他
                switchVoiceLocal.isChecked = true
                switchVoiceOnline.isChecked = true
            }
        }
    }

    /**
     * Master-switch handler: refreshes the label, the cached flag and the entity status, then the
     * dependent visibility, and saves.
     */
    private fun updateNotificationStatus(isEnabled: Boolean) {
        txtViewNotificationStatus?.text = if (isEnabled) "\u6253\u5f00" else "\u5173\u95ed"
        isNotificationEnabled = isEnabled
        // status is stored as 1 or 0, matching the encoding bindDataToViews writes.
        notificationSettingEntity?.apply { status = if (isEnabled) 1 else 0 }

        llNotificationSettingOrderSource?.visibility = if (isEnabled) View.VISIBLE else View.GONE
        toggleNotificationContentVisibility()
        // Saving is last, so the entity already carries the new status when it is persisted.
        saveNotificationSetting()
    }

    /**
     * Local and online are kept mutually exclusive: checking one unchecks the other, and
     * unchecking one checks the other. Example: local goes from unchecked to checked while online
     * is checked; online is set false, its handler sets local true (no change, so no new event)
     * and stores "0", and then this method stores "0" again.
     */
    private fun handleLocalVoiceMode(isChecked: Boolean) {
        if (isChecked) {
            switchVoiceOnline.isChecked = false
            // "0" is the local-mode code read back by setupVoiceMode.
            notificationSettingEntity?.setLocal2onLinePattern("0")
            saveNotificationSetting()
        } else {
            switchVoiceOnline.isChecked = true
            notificationSettingEntity?.setLocal2onLinePattern("1")
            saveNotificationSetting()
        }
    }

    /**
     * Mirror of handleLocalVoiceMode, with the codes swapped: checking online stores "1" and
     * unchecking it stores "0".
     */
    private fun handleOnlineVoiceMode(isChecked: Boolean) {
        if (isChecked) {
            switchVoiceLocal.isChecked = false
            notificationSettingEntity?.setLocal2onLinePattern("1")
            saveNotificationSetting()
        } else {
            // 关闭在线时切换为本地
            switchVoiceLocal.isChecked = true
            notificationSettingEntity?.setLocal2onLinePattern("0")
            saveNotificationSetting()
        }
    }

    /**
     * Applies the cached master-switch state to the content row and its divider. The voice-tone
     * row and its line are hidden in every case.
     */
    private fun toggleNotificationContentVisibility() {
        val visibility = if (isNotificationEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        llNotificationContent?.visibility = visibility

        llNotificationVoiceTone?.visibility = View.GONE
        viewNotificationVoiceLine?.visibility = visibility
        viewNotificationVoiceToneLine?.visibility = View.GONE

        // 只有加油站才显示油枪范围
        var xjlBase = XjlApp.app.mGreenDB.queryLatestOperator()
        // This method only ever hides the gun-scope row and its divider; nothing in this activity
        // makes them visible again for a gas station.
        if(!xjlBase.iSGasStation()){
            llOrderGunScope?.visibility = View.GONE
            lineViewOrderEmployeeScope?.visibility = View.GONE
        }
    }

    @OnClick(
        R.id.ll_notification_voice_tone,
        R.id.ll_notification_content,
        R.id.ll_order_employee_scope,
        R.id.ll_order_gun_scope,
        R.id.ll_order_code
    )
    /**
     * A single ButterKnife click target for the five rows, dispatched by view id; unknown ids and
     * a null view fall through with no action.
     */
    fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.ll_notification_voice_tone -> {
                handleVoiceToneClick()
            }
            R.id.ll_notification_content -> {
                handleNotificationContentClick()
            }
            R.id.ll_order_employee_scope -> {
                handleEmployeeScopeClick()
            }
            R.id.ll_order_gun_scope -> {
                handleOilGunScopeClick()
            }
            R.id.ll_order_code -> {
                handleCodeOrderClick()
            }
        }
    }

    private fun handleVoiceToneClick() {
    }

    /**
     * Opens the content editor with the entity's current content array; the edited result comes
     * back through onActivityResult.
     */
    private fun handleNotificationContentClick() {
        notificationSettingEntity?.let { it1 ->
            val nofificationContextArray = it1.getNofificationContextArray()
            VoiceContentActivity.jumpTo(this, nofificationContextArray)
        }
    }

    /**
     * Turns the stored ranges into display codes: -2 for all staff ("-2" employee range), -1 for
     * "-1" (not set up), 0 for no array, an empty array or a first entry of "0", and otherwise the
     * array size. Example: an employee array with three ids gives 3 and the count label.
     */
    internal fun showEmployeeAndGunCount() {
        val staffCount = if(notificationSettingEntity?.getEmployeeRange() == "-1"){-1} else if(notificationSettingEntity?.getEmployeeRange() == "-2"){-2} else if(notificationSettingEntity?.getEmployeeRangeArray() == null || notificationSettingEntity?.getEmployeeRangeArray()?.isEmpty() == true || (notificationSettingEntity?.getEmployeeRangeArray()?.isNotEmpty() == true && notificationSettingEntity?.getEmployeeRangeArray()?.get(0) == "0")){0}else{notificationSettingEntity?.getEmployeeRangeArray()?.size ?: 0}
        // The gun count uses the same rules but has no -2 case; a "-1" gun range gives -1.
        val oilCount = if(notificationSettingEntity?.getOilGunRange() == "-1"){-1} else if (notificationSettingEntity?.getOilGunRangeArray() == null || notificationSettingEntity?.getOilGunRangeArray()?.isEmpty() == true || (notificationSettingEntity?.getOilGunRangeArray()?.isNotEmpty() == true && notificationSettingEntity?.getOilGunRangeArray()?.get(0) == "0")){0}else{notificationSettingEntity?.getOilGunRangeArray()?.size ?: 0}
        txtViewOrderEmployeeValue?.text = when (staffCount) {
            -2 -> {
                "\u5168\u90e8\u5458\u5de5"
            }

            -1 -> {
                "\u53bb\u8bbe\u7f6e"
            }

            // Zero covers both an empty selection and the "0" placeholder that the dialogs store
            // for "nothing chosen".
            0 -> {
                "\u672a\u9009\u62e9\u5458\u5de5"
            }

            else -> {
                "\u5df2\u9009\u62e9${staffCount}\u4f4d\u5458\u5de5"
            }
        }
        txtViewOrderGunValue?.text = when (oilCount) {
            -1 -> {
                "\u53bb\u8bbe\u7f6e"
            }

            0 -> {
                "\u672a\u9009\u62e9\u6cb9\u67aa"
            }

            else -> {
                "\u5df2\u9009\u62e9${oilCount}\u628a\u6cb9\u67aa"
            }
        }
    }

    /**
     * Opens the employee picker seeded with the current selection; nothing happens if there is no
     * latest operator.
     */
    private fun handleEmployeeScopeClick() {
        val operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
        if (operatorInfo != null) {
            var employeeScopeDialog = EmployeeScopeDialog(notificationSettingEntity?.getEmployeeRangeArray())
            employeeScopeDialog.setOnSelectStaffListener(object : EmployeeScopeDialog.OnSelectStaffListener {

                override fun onSelectStaffListener(moreSelect: Set<String>?) {
                    // An empty or null selection is stored as "0", which showEmployeeAndGunCount
                    // shows as no employees selected.
                    val employees = if (moreSelect.isNullOrEmpty()){
                        "0"
                    } else {
                        moreSelect.joinToString(separator = ",")
                    }
                    notificationSettingEntity?.setEmployeeRange(employees)
                    // Any new employee choice clears the gun range to "0", so guns picked for
                    // earlier staff are not kept.
                    notificationSettingEntity?.setOilGunRange(
                        "0"
                    )
                    saveNotificationSetting()
                    showEmployeeAndGunCount()

                    // 加油站按所选员工拉取油枪数据
                    val operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
                    // Guns are fetched only for gas stations and only when at least one employee
                    // is chosen. The callback saves and refreshes again once the helper has
                    // updated the entity.
                    if(operatorInfo.iSGasStation() && "0" != employees) {
                        Employee2GunDataUtils.getGasolineList(
                            notificationSettingEntity?.getEmployeeRangeArray(),
                            null,
                            notificationSettingEntity,
                            {
                                saveNotificationSetting()
                                showEmployeeAndGunCount()
                            }
                        )
                    }
                }
            })
            employeeScopeDialog.show(supportFragmentManager)
        }
    }


    /**
     * The gun picker needs an employee scope first: it is refused when the employee array is null
     * (unless the range is "-2", all staff) or when the range is "0".
     */
    private fun handleOilGunScopeClick() {
        if (notificationSettingEntity?.getEmployeeRangeArray() == null && "-2" != notificationSettingEntity?.getEmployeeRange()) {
            ToastUtil.showToast("\u8bf7\u5148\u9009\u62e9\u5458\u5de5\u8303\u56f4!")
        } else if("0" == notificationSettingEntity?.getEmployeeRange()) {
            ToastUtil.showToast("\u8bf7\u5148\u9009\u62e9\u5458\u5de5\u8303\u56f4!")
        } else {
            // Seeded with the chosen employees and the current gun selection, so the dialog can
            // limit and pre-check the guns.
            val dialog = ClubOilsScopeDialog(
                notificationSettingEntity?.getEmployeeRangeArray(),
                notificationSettingEntity?.getOilGunRangeArray())
            dialog.setOnSelectStaffListener(object : ClubOilsScopeDialog.OnSelectStaffListener {
                override fun onSelectStaffListener(moreSelect: Set<String>?) {
                    // As with employees, an empty result is stored as "0".
                    val employees = if (moreSelect.isNullOrEmpty()){
                        "0"
                    } else {
                        moreSelect.joinToString(separator = ",")
                    }
                    notificationSettingEntity?.setOilGunRange(employees)
                    saveNotificationSetting()
                    showEmployeeAndGunCount()
                }
            })
            dialog.show(supportFragmentManager)
        }

    }

    /**
     * Stores the dialog's selection string as is; no labels are refreshed afterwards.
     */
    private fun handleCodeOrderClick() {
            var dialog = CodeOrderScopeDialog(notificationSettingEntity?.getCodeOrderRangeArray())
            dialog.setOnSelectStaffListener(object : CodeOrderScopeDialog.OnSelectStaffListener {
                override fun onSelectStaffListener(
                    item: Array<String>,
                    moreSelect: String
                ) {
                    notificationSettingEntity?.setCodeOrderRange(moreSelect)
                    saveNotificationSetting()
                }
            })
            dialog.show(supportFragmentManager)
    }

    /**
     * Only request code 1001 with result code 2001 is handled; any other pair, or a missing extra,
     * leaves the entity unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1001 -> {
                when (resultCode) {
                    2001 -> {
                        // The content comes back as a JSON string stored through
                        // setNofificationContextJson, then saved.
                        var contentResult = data?.getStringExtra("extra_voice_content_result")
                        contentResult?.let {
                            notificationSettingEntity?.apply {
                                setNofificationContextJson(it)
                            }

                            saveNotificationSetting()
                        }

                    }
                }
            }
        }
    }

    /**
     * Internal rather than private. Does nothing while the entity is null. Each call logs the
     * entity at error level, replaces the stored row, and re-initialises NotificationHelper, so it
     * runs once per toggle or selection.
     */
    internal fun saveNotificationSetting() {
        notificationSettingEntity?.apply {
            Log.e("saveNotificationSetting", this.toString())
            // insertOrReplace makes repeated saves of the same entity overwrite one row rather
            // than add rows.
            GreenDB.getInstance(this@NotificationSettingActivity).insertOrReplaceNotificationSetting(this)
            // Re-initialising after every write means the helper reloads settings each time a
            // change is saved.
            NotificationHelper.init()
        }
    }
}
