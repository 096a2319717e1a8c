/*
 * Shows a pull-to-refresh list of bound codes, either payment codes or ordering codes; the kind is
 * read from the launching intent and defaults to PAY_TYPE. onCreate reads the kind, builds the
 * title and adapter, gives the kind and the refresh listener to the presenter, and triggers a
 * refresh. The presenter fills getItemData() and calls back onPayCodeList, which on page 1 appends
 * bound restaurant codes before handing the list to the adapter. Adding goes through a QR scan for
 * payment codes or the table screen for ordering codes. Unbinding goes through a confirm dialog,
 * and bind changes and EventBus events trigger a fresh refresh.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RestaurantCodeInfo;
import com.dormetia.xiaojingling.newsi.presenter.PayCodeListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.PayCodeListAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.holder.MerchantPayCodeHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.ViewHolder;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收款码列表
 */
@CreatePresenter(PayCodeListPresenter.class)
public class PayCodeListActivity extends BaseXjlActivity<PayCodeListPresenter>
        implements PayCodeListPresenter.IPayCodeListView {
    /**
     * Intent extra key carrying the list kind.
     */
    private static final String ARG_TYPE = "arg_type";

    /**
     * The two list kinds; the CodeType annotation below limits annotated ints to these values.
     */
    public static final int PAY_TYPE = 1;
    public static final int FOOD_TYPE = 3;

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    private PayCodeListAdapter mAdapter;

    private ViewHolder mHolder;

    /**
     * Overwritten in onCreate from the intent before anything reads it.
     */
    int mType = PAY_TYPE;


    /**
     * Any other type value falls into neither branch: for example, 2 gives the payment title but
     * no add button and no header.
     */
    public static void jumpTo(Context context, int type) {
        Intent intent = new Intent(context, PayCodeListActivity.class);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 默认 - 收款码
     *
     * @param context
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, PayCodeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(ARG_TYPE, PAY_TYPE);

        // Must follow the read of mType, because the title text and the add button depend on it.
        onInitTitle();

        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.setHasFixedSize(true);
        // Gaps of 20 dp between rows; showFirstDivider also adds one above the first row.
        final int widthDp = 20;
        RvItemDecoration decoration = new RvItemDecoration.Builder(this).bgColor(R.color.c_edf4f8)
                .showFirstDivider(true).widthDp(widthDp).setOrientation(1)
                .createLinear();
        rvCommon.addItemDecoration(decoration);

        mAdapter = new PayCodeListAdapter(mPresenter.isEmployee());
        mAdapter.setType(mType);

        // Only the payment list gets a header, filled with the latest operator's data from the
        // presenter.
        if (mType == PAY_TYPE) {
            mHolder = new MerchantPayCodeHolder(this, mType)
                    .setHolderData(mPresenter.queryLatestOperator());
            mAdapter.addHeaderView(mHolder.getView());
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read straight from the presenter's list rather than from the adapter.
                PayCodeInfo codeInfo = mPresenter.getItemData().get(position);
                // Bind type sent to ShopCodeActivity: in the payment list it is 2 when the code
                // has an operatorId and 1 otherwise; any other list always sends 3.
                int bindType = 1;
                if (mType == PAY_TYPE) {
                    bindType = !UIUtils.isEmpty(codeInfo.operatorId) ? 2 : 1;
                } else {
                    bindType = 3;
                }
                codeInfo.bindType = bindType;
                // The item, with bindType set, is serialized with the shared Gson and passed as a
                // JSON string.
                String json = ApiFactory.getInstance().getGson().toJson(codeInfo);
                ShopCodeActivity.jumpTo(view.getContext(), json);
            }
        });
        // Each unbind asks for confirmation first. On confirm, restaurant entries go to
        // unBindRestaurantCode with the whole item. Other entries follow the list kind: payment
        // codes unbind by operatorId plus cacheKey, and table codes by cacheKey alone.
        mAdapter.setOnViewClickListenner((view, info) -> {
            final String operatorId = info.operatorId;
            final String cacheKey = info.cacheKey;
            final CommonDgFrag commonDgFrag = CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public void onConfirmClick(View view) {
                    if (info.isRestaurant) {
                        mPresenter.unBindRestaurantCode(info);
                    } else {
                        if (mType == PAY_TYPE) {
                            mPresenter.unBindPayCode(operatorId, cacheKey);
                        } else {
                            mPresenter.unBindTableCode(cacheKey);
                        }
                    }
                }

                @Override
                public String getContent() {
                    return "确定要解绑吗?";
                }

                @Override
                public String getTitle() {
                    return "温馨提示";
                }

                @Override
                public boolean isSingleButton() {
                    // Two buttons, so the user can cancel without unbinding.
                    return false;
                }
            });
            commonDgFrag.show(getSupportFragmentManager());
        });
        rvCommon.setAdapter(mAdapter);

        // The presenter gets the kind before autoRefresh, so the first load already fetches the
        // right list; it also acts as the refresh and load-more listener.
        mPresenter.setType(mType);
        srlRefreshLayout.setOnRefreshLoadMoreListener(mPresenter);
        srlRefreshLayout.autoRefresh();

    }

    private void onInitTitle() {
        // The add button shows on the payment list always and on the ordering list only for
        // non-employees.
        String title = mType == FOOD_TYPE ? "点单码" : "收款码";
        titleCommon.setTitleText(title);
        if (mType == PAY_TYPE || (mType == FOOD_TYPE && !mPresenter.isEmployee())) {
            TextView tv = new TextView(this);
            tv.setText("添加");
            tv.setTextColor(UIUtils.getColor(R.color.c_ffffff));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment codes are added by scanning; ordering codes are added through the
                    // table screen.
                    if (mType == PAY_TYPE) {
                        startScan();
                    } else {
                        RegionTableActivity.jumpTo(v.getContext());
                    }
                }
            });
            titleCommon.addRightView(tv);
        }
    }

    @Override
    public void onPayCodeList() {
        // Only on the first page, each restaurant entry with bind_status 1 is turned into a
        // PayCodeInfo and appended after the presenter's own items. Its name falls back from the
        // employee name to the merchant name to a fixed label.
        if (mPresenter.mCurrentPage == 1) {
            Log.e("TAG", "---" + mPresenter.getItemData().size());
            for (RestaurantCodeInfo.DataBean.ListBean bean : mPresenter.getRestaurantList()) {
                if (bean.getBind_status() == 1) {
                    PayCodeInfo codeInfo = new PayCodeInfo();
                    codeInfo.cacheUrl = bean.getUrl();

                    codeInfo.cacheKey = bean.getCode();
                    if (!TextUtils.isEmpty(bean.getEmployee_name())) {
                        codeInfo.merchantName = bean.getEmployee_name();
                    } else if (!TextUtils.isEmpty(bean.getMerchant_name())) {
                        codeInfo.merchantName = bean.getMerchant_name();
                    } else {
                        codeInfo.merchantName = "餐饮门店码";
                    }
                    codeInfo.merchantCode = bean.getMerchant_code();
                    // This flag later routes the entry's unbind to unBindRestaurantCode.
                    codeInfo.isRestaurant = true;
                    mPresenter.getItemData().add(codeInfo);
                }
            }
            Log.e("TAG", "---" + mPresenter.getItemData().size());
        }

        // Replaces the adapter's data with the full presenter list; both finish calls run, so
        // whichever indicator is showing, refresh or load-more, is closed.
        mAdapter.setList(mPresenter.getItemData());
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();

    }

    @Override
    public void onPayCodeBindChange() {
        Log.e("TAG", "走了!");
        // Posts the refresh to the main thread, so this callback can be made from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                srlRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void getRestaurantCodeList(List<RestaurantCodeInfo.DataBean.ListBean> restaurantList) {
        mAdapter.setNewInstance(mPresenter.getItemData());
        rvCommon.setAdapter(mAdapter);
    }

    @Override
    public void onGetPayQrcode(String qRcode) {

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_collect_code;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // The scan-add event carries the scanned text in data, which is bound as a payment code;
        // the table-bind event reloads the list.
        if (event.equals("event_scan_add_pay_code")) {
            String result = event.data.toString();
            mPresenter.bindPayCode(result);
        } else if (event.equals("event_table_code_bind")) {
            srlRefreshLayout.autoRefresh();
        }
    }

    private void startScan() {
        // Single-shot scan that reads only inside the frame, with the album, zoom and second
        // engine turned off.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("请扫描工作人员提供的二维码")//扫描框下文字
                .setShowDes(true)//是否显示扫描框下文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//是否裁剪
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))     //设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))            //设置扫描线颜色
                .setLineSpeed(3000)//线条移动速度
                .setScanType(1)//扫码类型
                .setScanViewType(1)//扫描框类型
                .setCustombarcodeformat(13)//自定义码型
                .setPlaySound(true)//是否响声
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText("绑定收款码")//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否开启变焦
                .setAutoZoom(false)//是否自动变焦
                .setFingerZoom(false)//是否双指变焦
                .setDoubleEngine(false)//是否开启双引擎识别
                .setScreenOrientation(1)//设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")//浮动按钮的说明文字
                .setLooperScan(false)//是否循环扫描
                .create();

        QrManager.getInstance().init(qrConfig).startScan(this,
                new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        LogUtils.e("onScanSuccess: " + result);
                        // Results from either payment host must also contain pay?code=, or they
                        // are rejected with a toast.
                        if(result.contains("api.paycode.example") || result.contains("shop.clubpay.example")) {
                            if(result.indexOf("pay?code=") ==-1){
                                System.out.println("没有该字符串");
                                showToast("二维码信息不正确");
                                return;
                            }
                            mPresenter.bindPayCode(result);
                        } else if(result.contains("/m/") && result.contains("/code/")) {

                            // A code without EW_ is accepted outright; one containing EW_ must
                            // also contain the latest operator's merchant code or app id.
                            if(!result.contains("EW_") || (result.contains(queryLatestOperator().getMerchantCode()) || result.contains(queryLatestOperator().getAppId()))) {
                                // The offset 6 is the length of /code/, so for example
                                // .../m/abc/code/XYZ yields XYZ.
                                String code = result.substring(result.indexOf("/code/")+6);
                                mPresenter.bingRestaurantCode(code);
                            } else {
                                showToast("二维码不属于此商户");
                            }


                        } else {
                            // Anything matching neither pattern is rejected.
                            showToast("二维码信息不正确");
                        }
                    }
                });
    }

    /**
     * 二维码类型
     */
    @IntDef({PAY_TYPE, FOOD_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeType {
    }
}
