/*
 * Hosts the screen for adding a new printer or editing an existing one, using the optional printer
 * entity passed in the launch intent to pick the mode. onCreate reads the extra, builds both
 * settings fragments from it, then chooses a layout. With no printer it shows the two-tab
 * selector, and with a printer it hides the tabs and opens the fragment that matches the device
 * type. Every fragment change goes through switchFragment, which keeps the visible fragment in
 * currentFragment. For device type 1 an unbind action in the title bar deletes the stored printer
 * and closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity
import com.dormetia.xiaojingling.newsi.presenter.PrinterAdd2UpdatePresenter
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag
import com.dormetia.xiaojingling.newsi.view.fragment.BluetoothPrinterSettingFragment
import com.dormetia.xiaojingling.newsi.view.fragment.Network2PosPrinterFragment
import com.evtevex.presenter.presenter.CreatePresenter
import com.evtevex.tablayout.SegmentTabLayout
import com.evtevex.tablayout.listener.OnTabSelectListener
import com.evtevex.titleview.TitleView
import com.evtevex.utils.UIUtils
import java.io.Serializable

/**
 * The annotation names the presenter class that BaseXjlActivity is given as its type parameter.
 */
@CreatePresenter(PrinterAdd2UpdatePresenter::class)
class PrinterAdd2UpdateActivity : BaseXjlActivity<PrinterAdd2UpdatePresenter>(), OnTabSelectListener {

    @BindView(R.id.st_printer_tablayout)
    lateinit var stTablayout: SegmentTabLayout
    @BindView(R.id.fl_container)
    lateinit var flContainer: FrameLayout
    @BindView(R.id.titleView_printer_add_title)
    lateinit var titleCommon: TitleView

    /**
     * Tab labels in index order, so index 0 maps to the network fragment and index 1 to the
     * Bluetooth fragment in onTabSelect.
     */
    private val mTitles = arrayOf("网口打印机", "蓝牙打印机")

    private lateinit var bluetoothPrinterFragment: BluetoothPrinterSettingFragment
    private lateinit var networkPrinterFragment: Network2PosPrinterFragment
    private var printer: PrinterNewEntity? = null
    /**
     * The fragment now shown in fl_container, or null before the first switch; switchFragment
     * hides it when another fragment takes its place.
     */
    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the fragments are built from the printer, and setupUI reads both the
        // printer and the fragments.
        initData()
        initFragments()
        setupUI()
    }

    private fun initData() {
        // A missing extra gives null here, which puts the screen in create mode.
        printer = intent.getSerializableExtra("printer") as PrinterNewEntity?

    }

    private fun initFragments() {

        // Both fragments get the same printer, which is null in create mode.
        networkPrinterFragment = Network2PosPrinterFragment.newInstance(printer)!!
        bluetoothPrinterFragment = BluetoothPrinterSettingFragment.newInstance(printer)!!
    }

    private fun setupUI() {
        if (printer != null) {
            setupEditMode()
        } else {
            setupCreateMode()
        }
        setTitleText()
    }

    private fun setupEditMode() {
        stTablayout.visibility = View.GONE
        // 根据设备类型加载对应的Fragment
        when (printer!!.printerDeviceType) {
            // Device types 1 and 2 both use the network fragment, and every other value uses the
            // Bluetooth fragment.
            1 -> switchFragment(networkPrinterFragment)
            2 -> switchFragment(networkPrinterFragment)
            else -> switchFragment(bluetoothPrinterFragment)
        }
    }

    private fun setupCreateMode() {
        stTablayout.setTabData(mTitles)
        stTablayout.setOnTabSelectListener(this)
        // If selecting tab 0 also triggers onTabSelect, the call below returns early because that
        // fragment is already current.
        stTablayout.setCurrentTab(0)

        // 默认显示网口打印机设置
        switchFragment(networkPrinterFragment)
    }

    private fun setTitleText() {
        val title = when {
            printer == null -> "添加打印机"
            printer?.printerDeviceType == 1 ||
            printer?.printerDeviceType == 2 -> {
                addUnbindButton()
                "编辑打印机"
            }
            else -> "编辑打印机"
        }
        titleCommon.setTitleText(title)
    }

    private fun addUnbindButton() {
        if (printer?.printerDeviceType != 2) {
            titleCommon.addRightView(TextView(this).apply {
                setTextColor(UIUtils.getColor(R.color.main))
                textSize = 14f
                text = "解绑"
                setOnClickListener { showUnbindDialog() }
            })
        }
    }

    private fun showUnbindDialog() {
        CommonDgFrag.newInstance(object : CommonDgFrag.IDialogCreate {
            override fun isSingleButton() = false
            override fun getContent() = "确定要解绑当前打印机吗？"
            override fun getTitle() = "温馨提示"

            override fun onConfirmClick(v: View) {
                // A printer with no id makes the confirm do nothing, so the dialog closes and the
                // screen stays open; on success, finish returns to the list, which reloads in
                // onResume.
                printer?.id?.let { id ->
                    GreenDB.getInstance(this@PrinterAdd2UpdateActivity)
                        .deletePrinterNewByKey(id)
                    finish()
                }
            }
        }).show(supportFragmentManager)
    }

    override fun onTabSelect(pos: Int) {
        // Positions other than 0 and 1 are ignored.
        when (pos) {
            0 -> switchFragment(networkPrinterFragment)
            1 -> switchFragment(bluetoothPrinterFragment)
        }
    }


    override fun onTabReselect(pos: Int) {
    }

    /**
     * Fragments are hidden rather than removed, so each one keeps its view and entered values when
     * the user switches back. Example: network shown, then the Bluetooth tab is picked: network is
     * hidden, Bluetooth is added on first use, and later switches only show it.
     */
    private fun switchFragment(fragment: Fragment) {
        // Without this guard, a repeated selection would call add on a fragment that is already
        // added.
        if (fragment == currentFragment) return

        supportFragmentManager.beginTransaction().apply {
            if (!fragment.isAdded) {
                currentFragment?.let { hide(it) }
                add(R.id.fl_container, fragment)
            } else {
                currentFragment?.let { hide(it) }
                show(fragment)
            }
            // This is set before commit, so the next call compares against the new fragment even
            // though the transaction runs asynchronously.
            currentFragment = fragment
        }.commit()
    }

    override fun getLayoutResId(): Int = R.layout.activity_printer_add2update

    companion object {
        /**
         * A null printer opens create mode. The Intent is returned after it has been started.
         */
        fun jumpTo(context: Context, printer: PrinterNewEntity?) = Intent(context, PrinterAdd2UpdateActivity::class.java)
            .apply {
                putExtra("printer", printer as Serializable?)
            }.also {
                context.startActivity(it)
            }
    }

}
