/*
 * Edits an existing printer record passed in the fragment arguments, or creates a default one, and
 * saves it to GreenDB. onActivityCreated loads the record, fills the form, and hides the IP
 * controls for device type 2. mPrinter is the shared working copy. The copy-count dialog, the
 * print-content activity result and the save path all change it. mPrintCount mirrors its copy
 * count and is written back on save. Saving a type 1 printer needs the presenter's mIsConnectedMap
 * to hold true for the entered IP.
 */
package com.dormetia.xiaojingling.newsi.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.OnClick
import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.entity.PrintCountEntity
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity
import com.dormetia.xiaojingling.newsi.presenter.NetworkPrinterPresenter
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper
import com.dormetia.xiaojingling.newsi.view.activity.PrinterContentSettingActivity
import com.evtevex.presenter.model.CommonEvent
import com.evtevex.presenter.model.CommonEventBus
import com.evtevex.presenter.presenter.CreatePresenter
import com.evtevex.presenter.view.BaseFragment
import com.evtevex.widget.ClearEditText
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@CreatePresenter(NetworkPrinterPresenter::class)
class Network2PosPrinterFragment : BaseFragment<NetworkPrinterPresenter>() {

    @BindView(R.id.et_name)
    lateinit var etName: ClearEditText

    @BindView(R.id.et_ip)
    lateinit var etIp: ClearEditText

    @BindView(R.id.btn_check_ip)
    lateinit var btnCheck: Button
    @BindView(R.id.layoutView_ip_setting)
    lateinit var layoutViewIpSetting: LinearLayout

    @BindView(R.id.tvView_print_content)
    lateinit var tvViewPrintContext: TextView

    @BindView(R.id.switch_print_state)
    lateinit var switchPrintState: CheckBox

    @BindView(R.id.layoutView_print_sum_content)
    lateinit var layoutViewPrintSumContext: LinearLayout

    @BindView(R.id.layoutView_print_sum_count)
    lateinit var layoutViewPrintSumCount: LinearLayout

    @BindView(R.id.tvView_print_count)
    lateinit var tvViewPrintSumCount: TextView
    @BindView(R.id.btn_confirm)
    lateinit var btnConfirm: Button

    /**
     * Working copy of the printer being edited. It stays null until initPrinterData runs.
     */
    private var mPrinter: PrinterNewEntity? = null
    /**
     * Holds -1 until showPrintterUI copies the printer's count. handleSavePrinter writes it back
     * to printer.printCount.
     */
    private var mPrintCount: Int = -1
    @BindView(R.id.btn_check_ip2)
    lateinit var btnCheck2: Button


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters because setupUIByPrinterType reads the device type from mPrinter,
        // which this call sets.
        initPrinterData()
        setupUIByPrinterType()
    }

    private fun initPrinterData() {
        // The safe cast gives null when the argument is missing or of another type, which leads to
        // the default-printer branch.
        mPrinter = arguments?.getSerializable(ARG_PARAM1) as? PrinterNewEntity
        mPrinter?.let { p ->
            if (p.printerDeviceType  == 1) {
                // A stored type 1 printer counts as already connected at its saved IP, so it can
                // be saved without a new test. Typing a different IP needs a fresh test.
                p.ip?.let { ip ->
                    mPresenter.mIsConnectedMap[ip] = true
                }
            }
            // 2 marks an existing record, so onActivityResult saves content changes straight away.
            mPrinterNew2Update = 2
        } ?: {
            mPrinter = PrinterNewHelper.createDefaultPrinter(1) {
                showPrintterUI()
            }
            // 1 marks a new record. Returned content settings only update the working copy until
            // confirm saves it.
            mPrinterNew2Update = 1
        }.invoke()
        showPrintterUI()

    }
    private fun showPrintterUI() {
        mPrinter?.let { printer ->
            etName.setText(printer.printerName)
            etIp.setText(printer.ip)
           mPrintCount = printer.printCount
            when(printer.printerDeviceType){
                1 -> {

                }
                else -> {
                    layoutViewIpSetting.visibility = View.GONE
                }
            }

            switchPrintState.isChecked = printer.status == 1 //1启用 0 禁用
        }

        // Head operators pick a copy count on this screen. Other operators see the print-content
        // row instead.
        if (XjlApp.app.mGreenDB.queryLatestOperator().isHead) {
            layoutViewPrintSumContext.visibility = View.GONE
            layoutViewPrintSumCount.visibility = View.VISIBLE
            // If mPrinter is null, the template renders "null" before the unit.
            tvViewPrintSumCount.text = "${mPrinter?.printCount?.toString()}份"
        } else {
            layoutViewPrintSumContext.visibility = View.VISIBLE
            layoutViewPrintSumCount.visibility = View.GONE
        }
        // The listener ignores its arguments and reads isChecked. It is registered after the
        // initial isChecked assignment, so filling the form does not trigger it.
        switchPrintState.setOnCheckedChangeListener { _, _ ->
            if (switchPrintState.isChecked) {
                mPrinter?.status = 1 //1启用 0 禁用
            } else {
                mPrinter?.status = 0
            }

        }

    }

    private fun setupUIByPrinterType() {
        mPrinter?.let { printer ->
            if (printer.printerDeviceType == 2) {
                etIp.visibility = View.GONE
                btnCheck.visibility = View.GONE
            }
        }
    }



    @OnClick(
        R.id.btn_check_ip2, R.id.btn_check_ip, R.id.btn_confirm,
        R.id.layoutView_print_sum_count, R.id.tvView_print_content
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layoutView_print_sum_count -> {
                // The dialog opens with the current count. On confirm, the label, mPrintCount and
                // the printer all take the chosen value.
                PrintCountDgFrag.newInstance(object : PrintCountDgFrag.OnDialogClickListener {
                    override fun onConfirmClick(count: PrintCountEntity) {
                        tvViewPrintSumCount.text = count.name
                        mPrintCount = count.count
                        mPrinter?.printCount = count.count
                    }
                }, mPrinter?.printCount!!)?.show(fragmentManager)
            }

            R.id.tvView_print_content -> {
                handlePrintCountClick()
            }

            R.id.btn_check_ip, R.id.btn_check_ip2 -> {
                handleTestConnection()
            }

            R.id.btn_confirm -> {
                handleSavePrinter()
            }
        }
    }

    private fun handlePrintCountClick() {
        mPrinter?.let { printer ->
            val intent = Intent(context, PrinterContentSettingActivity::class.java)
            intent.putExtra("printer", printer)
            // The request code 1001 must match the check in onActivityResult.
            startActivityForResult(intent, 1001)
        }
    }

    private fun handleTestConnection() {
        val ip = etIp.text.toString()
        val title = etName.text.toString()

        // A blank IP stops here before the presenter is called.
        if (ip.isBlank()) {
            Toast.makeText(context, "请先输入IP地址", Toast.LENGTH_SHORT).show()
            return
        }
        mPresenter.connectIPTest(context, ip, title)


    }

    private fun handleSavePrinter() {
        val title = etName.text.toString()
        val ip = etIp.text.toString()

        mPrinter?.let { printer ->
            // 只有网络打印机需要校验IP
            if (printer.printerDeviceType == 1) {
                if (ip.isBlank()) {
                    Toast.makeText(context, "请先输入IP地址", Toast.LENGTH_SHORT).show()
                    return
                }
                if (mPresenter.mIsConnectedMap[ip] != true) {
                    Toast.makeText(context, "请先测试连接", Toast.LENGTH_SHORT).show()
                    return
                }
            }

            // Form values reach the working copy only after validation passes.
            printer.printerName = title
            printer.ip = ip
            printer.printCount = mPrintCount

            // The database write runs on the IO dispatcher. The toast and finish run back on Main.
            GlobalScope.launch(Dispatchers.IO) {
                GreenDB.getInstance(context).insertOrReplacePrinter(printer)
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }
    /**
     * 1 means a new record and 2 means an existing one. initPrinterData sets this before any
     * activity result can arrive.
     */
    private var mPrinterNew2Update = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The returned printer replaces the working copy, and mPrintCount is synced so a later
            // save keeps its count.
            val updatedPrinter = data?.getSerializableExtra("printer") as? PrinterNewEntity
            updatedPrinter?.let {
                mPrinter = it
                mPrintCount = it.printCount
                // New records are written only when confirm is pressed.
                if (mPrinterNew2Update == 2)
                    GreenDB.getInstance(context).insertOrReplacePrinter(it)
            }
        }
    }

    fun onUpdatePrinter(printer: LocalPrinter) {
        // Other screens listening on CommonEventBus receive the edited LocalPrinter before this
        // screen closes.
        CommonEventBus.post(CommonEvent("event_printer_edit_sucessed", printer))
        finish()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        fun newInstance(printer: PrinterNewEntity?): Network2PosPrinterFragment {
            val fragment = Network2PosPrinterFragment()
            val args = Bundle()
            // A null printer is stored as null, which makes initPrinterData build a default
            // printer.
            args.putSerializable(ARG_PARAM1, printer as? Serializable)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_network_printer
    }
}
