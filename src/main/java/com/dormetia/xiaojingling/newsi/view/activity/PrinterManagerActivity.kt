/*
 * Lists the saved printers for the latest operator and sends the user to the add or edit screen.
 * The list reloads on every onResume, so printers that are added, edited or unbound show up when
 * the user comes back. The database read runs on the IO dispatcher inside a MainScope, and the
 * adapter is updated on the main thread. onDestroy cancels that scope, so a load that finishes
 * after the activity is gone never touches the adapter. The title-bar button and btnView_add_print
 * both open the editor in create mode.
 */
package com.dormetia.xiaojingling.newsi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB
import com.dormetia.xiaojingling.newsi.presenter.PrinterManagerPresenter
import com.dormetia.xiaojingling.newsi.view.adapter.PrinterManagerAdapter
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity
import com.evtevex.presenter.presenter.CreatePresenter
import com.evtevex.titleview.TitleView
import com.evtevex.utils.UIUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@CreatePresenter(PrinterManagerPresenter::class)
class PrinterManagerActivity : BaseXjlActivity<PrinterManagerPresenter>() {

    @BindView(R.id.rvView_printmanager)
    lateinit var rvViewPrintmanager: RecyclerView

    @BindView(R.id.titleView_printer_manager_title)lateinit var titleViewPrinterManagerTitle: TitleView
    private var mPrinterAdapter: PrinterManagerAdapter? = null

    // 使用 SupervisorJob 的 CoroutineScope
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        titleViewPrinterManagerTitle.addRightView(TextView(this).apply {
            setTextColor(UIUtils.getColor(R.color.main))
            textSize = 14f
            text = "添加设备"
            setOnClickListener {
                // Here context is the TextView's context, which is this activity.
                PrinterAdd2UpdateActivity.jumpTo(context, null)
            }
        })
        mPrinterAdapter = PrinterManagerAdapter().apply {
            // The tapped entity is passed to the editor, which then opens in edit mode.
            setOnItemClickListener { adapter, view, pos ->
                PrinterAdd2UpdateActivity.jumpTo(
                    context = this@PrinterManagerActivity,
                    printer = getItem(pos)
                )
            }
            // The adapter shows this layout in place of rows when the list is empty.
            setEmptyView(View.inflate(
                this@PrinterManagerActivity, R.layout.layout_net_printer_empty, null
            ))
        }
        rvViewPrintmanager.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = mPrinterAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * 加载数据
     */
    private fun initData() {
        // The operator lookup runs on the calling main thread, and only the printer query moves to
        // IO. A null operator passes a null id to the query.
        val operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
        scope.launch {
            withContext(Dispatchers.IO) {
                GreenDB.getInstance(this@PrinterManagerActivity)
                    .getAllPrinterNew(operatorInfo?.operatorId)
            }?.let {
                mPrinterAdapter?.setList(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending load from calling setList on a destroyed activity.
        scope.cancel()
    }

    @OnClick(
        R.id.btnView_add_print
    )
    fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.btnView_add_print -> {
                PrinterAdd2UpdateActivity.jumpTo(this, null)
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_printer_manager

    companion object {
        @JvmStatic
        fun jumpTo(context: Context) {
            context.startActivity(Intent(context, PrinterManagerActivity::class.java))
        }
    }
}
