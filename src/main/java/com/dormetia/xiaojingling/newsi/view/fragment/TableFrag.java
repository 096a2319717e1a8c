/*
 * Manages the tables of one region. It lists them in a three-column grid, adds new tables through
 * a dialog and binds a scanned pay code to the checked table. onActivityCreated asks the presenter
 * for the region's tables, and onTableList fills the adapter. Reloading the list and checking a
 * table both refresh the bind button of a RegionTableActivity host. onBindClick requires a checked
 * table before starting the scanner, and the scan result goes to the presenter together with the
 * checked position.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.TablePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.RegionTableActivity;
import com.dormetia.xiaojingling.newsi.view.activity.TableBindSucceedActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.TableAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.TableAddDgFrag;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.UIUtils;

/**
 * 餐台管理
 * 包名 com.dormetia.xiaojingling.newsi.view.fragment
 */
@CreatePresenter(TablePresenter.class)
public class TableFrag extends BaseFragment<TablePresenter>
        implements TablePresenter.ITableView ,OnItemClickListener, TableAdapter.OnTableAddClickListener {

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    /**
     * The region whose tables are listed and to which new tables are saved; it is null when the
     * fragment has no arguments.
     */
    private String mRegionId;
    private TableAdapter mAdapter;

    /**
     * 创建餐台管理的fragment
     * @param regionId 区域id
     * @return 实例对象
     */
    public static TableFrag newInstance(String regionId) {
        TableFrag fragment = new TableFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, regionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRegionId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs once per instance, because a second onActivityCreated would otherwise stack
        // another item decoration and replace the adapter; the list itself is reloaded every time.
        if (mAdapter == null) {
            GridLayoutManager mManager = new GridLayoutManager(getActivity(), 3);
            rvCommon.setLayoutManager(mManager);
            rvCommon.setHasFixedSize(true);
            // The span count is read from the manager so that the 5 dp c_edf4f8 gaps line up with
            // the three columns.
            rvCommon.addItemDecoration(new RvItemDecoration.Builder(getActivity())
                    .bgColor(R.color.c_edf4f8)
                    .widthDp(5)
                    .spanCount(mManager.getSpanCount())
                    .createGrid());

            mAdapter = new TableAdapter();
            // The adapter forwards its add-table click to onTableAddClick.
            mAdapter.setOnTableAddClickListener(this);
            rvCommon.setAdapter(mAdapter);
        }
        mPresenter.tableList(mRegionId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_table;
    }

    @Override
    public void onTableList() {
        // Replaces the adapter's rows with the presenter's latest result, then re-evaluates the
        // bind button because the checked row may have changed.
        mAdapter.setList(mPresenter.getResult());
        setBindEnabled();
    }

    private void setBindEnabled() {
        // Only a RegionTableActivity host has a bind button; it is enabled when the checked
        // position is greater than -1.
        if(getActivity()instanceof RegionTableActivity){
            ((RegionTableActivity) getActivity()).setBindEnabled(mAdapter.getCheckedPosition()>-1);
        }
    }

    @Override public void onTableCodeBindChange(String tableId, String tableCode) {
        // Opens the bind success screen with the table id and code the presenter reports.
        TableBindSucceedActivity.jumpTo(getContext(),tableId,tableCode);
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
    }
    private void bindPayCode(String payCode) {
        // Pairs the scanned code with the position checked when the scan result arrives, not when
        // the scan started.
        mPresenter.bindPayCode(payCode, mAdapter.getCheckedPosition());
    }

    @Override public void onTableAddClick() {
        // The dialog callback receives the dialog's content view; the three fields are read by id
        // and sent as text, empty strings included, along with the region id.
        TableAddDgFrag.<View>newInstance(new BaseDialogFragment.OnDialogClickListener<View>() {
            @Override public void onConfirmClick(View data) {
                EditText etTableName = data.findViewById(R.id.et_table_name);
                EditText etTableNum = data.findViewById(R.id.et_table_num);
                EditText etRegionNum = data.findViewById(R.id.et_region_num);
                mPresenter.tableSave(mRegionId,etTableName.getText().toString(),etTableNum.getText().toString(),etRegionNum.getText().toString());
            }
        }).show(getChildFragmentManager());
    }

    @Override
    public void onTableCheck() {
        setBindEnabled();
    }

    @Override public void onTableSave() {

    }

    public void onBindClick() {
        // A position of -1 means no table is checked, so a toast asks for one and no scan starts.
        if (mAdapter.getCheckedPosition() == -1)
            showToast("请选择桌号!");
        else {
            startScan();
        }
    }

    private void startScan() {
        // The scanner is rebuilt on each bind request to read one code from the frame centre, with
        // the album and cropping turned off.
        QrConfig options = new QrConfig
                .Builder()
                .setDesText("请扫描工作人员提供的二维码")//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//是否需要裁剪
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(13)
                .setPlaySound(true)//是否扫描成功后bi~的一声
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText("绑定点餐码")//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置Title背景颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调焦
                .setAutoZoom(false)//自动缩放
                .setFingerZoom(false)//双指放大
                .setDoubleEngine(false)//双引擎识别
                .setScreenOrientation(1)//控制横竖屏
                .setOpenAlbumText("选择要识别的图片")//打开相册图片默认文字
                .setLooperScan(false)//是否循环扫码
                .create();

        // Only the success callback is handled; the raw scanned text is logged and then passed on
        // as the pay code.
        QrManager.getInstance().init(options).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                LogUtils.e("onScanSuccess: "+result );

                bindPayCode(result);
            }

        });
    }
}
