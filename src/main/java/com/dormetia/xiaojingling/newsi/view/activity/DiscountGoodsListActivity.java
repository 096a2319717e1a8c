/*
 * Shows a searchable list of discount goods and sends the user's choice back on the event bus. It
 * opens with a JSON string of already-chosen goods, hands it to the presenter, then asks the
 * presenter to load the list; the presenter reports back through onExecuteDiscountGoodsList, which
 * fills the adapter. Text typed in the search view filters the adapter, and a scanned barcode is
 * looked up through the presenter, with matches opened in DiscountGoodsScanActivity as JSON. An
 * "event_discount_goods_scan" bus event is handed to the presenter and the list redrawn; OK posts
 * "event_discount_goods" with the presenter's JSON and closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.DiscountGoodsVosInfo;
import com.dormetia.xiaojingling.newsi.presenter.DiscountGoodsListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.DiscountGoodsListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.serchview.SerchView;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(DiscountGoodsListPresenter.class)
public class DiscountGoodsListActivity extends BaseXjlActivity<DiscountGoodsListPresenter>
        implements DiscountGoodsListPresenter.IDiscountGoodsListView {


    @BindView(R.id.rv)
    RecyclerView mDiscountGoodsListRv;

    @BindView(R.id.sv_serch_view)
    SerchView svSerchView;
    private DiscountGoodsListAdapter mAdapter;

    /**
     * Intent extra key shared by jumpTo and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount_goods_list;
    }

    /**
     * @param context
     * @param discountGoodsVosJson 已选的折扣商品vos的json字符串
     */
    public static void jumpTo(Context context, String discountGoodsVosJson) {
        Intent intent = new Intent(context, DiscountGoodsListActivity.class);
        intent.putExtra(ARG_PARAM1, discountGoodsVosJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent; that null goes to the presenter
        // unchanged.
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        // Set before executeDiscountGoodsList below so the checked list is in place when loading
        // starts.
        mPresenter.setCheckedList(mParam1);
        // The adapter must exist before the search listener and the load callback, since both use
        // mAdapter.
        onCreateRecyclerView();

        // Each text change reruns the adapter's Filter with the current text; Android runs
        // filtering off the calling thread and publishes results later.
        svSerchView.setOnTextChangedListener(
                s -> mAdapter.getFilter().filter(s)
        );
        mPresenter.executeDiscountGoodsList();
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    private void onCreateRecyclerView() {
        mDiscountGoodsListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The RecyclerView's own size does not depend on its content, so adapter changes skip a
        // full relayout.
        mDiscountGoodsListRv.setHasFixedSize(true);
        mAdapter = new DiscountGoodsListAdapter();
        mAdapter.setEmptyView(R.layout.layout_empty_discount_goods);
        mDiscountGoodsListRv.setAdapter(mAdapter);
    }

    @Override
    public void onExecuteDiscountGoodsList() {
        // Replaces the adapter's rows with the presenter's current data.
        mAdapter.setList(mPresenter.getDataList());
    }


    @OnClick({R.id.btn_resetting, R.id.btn_ok, R.id.iv_scan_green})
    public void onViewClicked(View view) {
        // One method serves three views, so the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.btn_resetting:
                // The search text is cleared together with the presenter reset so a stale filter
                // does not stay applied.
                svSerchView.clearSerch();
                mPresenter.resetting();
                break;
            case R.id.btn_ok:
                String s = mPresenter.discountGoodsVosJsonArray();
                // The JSON is posted before finish so subscribers get the result as this screen
                // closes.
                CommonEventBus.post(new CommonEvent<>("event_discount_goods", s));
                finish();
                break;
            case R.id.iv_scan_green:
                startCaptureScan();
                break;
        }
    }

    private void startCaptureScan() {
        QrConfig options = new QrConfig.Builder()
                .setDesText("将商品条码放入框内自动扫描")//扫描框下文字
                .setShowTopText(true)//是否显示扫描框上面文字
                .setShowDes(true)//显示下方的一小段文字
                .setShowLight(true)
                .setShowInputCode(false)
                .setShowTitle(true)
                .setShowAlbum(false)
                .setNeedCrop(false)//扫描完成后是否裁剪图片
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(2)//设置扫码类型
                .setScanViewType(2)//设置扫描框类型
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
                .setTitleText("扫码")//设置Tilte文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.c_main))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否开始滚动条
                .setAutoZoom(false)//是否自动缩放
                .setFingerZoom(false)//双指拉近屏幕缩放
                .setDoubleEngine(false)//双引擎识别
                .setScreenOrientation(1)//设置屏幕方向
                .setLooperScan(false)//循环扫描
                .create();

        // startScan needs an Activity, so mContext is cast here and must be one.
        QrManager.getInstance().init(options).startScan((Activity) mContext, new QrManager.OnScanStopCallback() {
            @Override
            public void onStopScan() {
                // Backing out of the scan only returns to this list.
            }

            @Override
            public void onScanSuccess(String result) {
                LogUtils.e("onScanSuccess: " + result);
                //搜索该商品
                List<DiscountGoodsVosInfo> searchGoods = mPresenter.searchGoods(result);
                // No match shows a toast and stops; no screen is opened. The returned list must
                // not be null.
                if (searchGoods.isEmpty()) {
                    showToast("未查询到该商品");
                    return;
                }
                //找到则返回扫码列表跳转到界面进行数量选择
                //传过去库存商品信息的json串
                String json = ApiFactory.getInstance().getGson().toJson(searchGoods);
                DiscountGoodsScanActivity.jumpTo(mContext, json);
            }
        });
    }

    /*************************以下是公共事件分发*********************************/
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // The constant goes first so an event with a null name does not throw.
        if ("event_discount_goods_scan".equals(event.what)) {
            // event.data must be non-null here; the whole list is then redrawn after the presenter
            // processes the scan.
            mPresenter.onScan(event.data.toString());
            mAdapter.notifyDataSetChanged();
        }
    }
}
