/*
 * Screen for binding, unbinding and activating an Alipay box device for the current merchant.
 * onCreate asks the presenter for the box's state, and the presenter reports back through the
 * IAlipayBoxView callbacks, which fill in the serial, the merchant name and the button states. The
 * bottom button either starts a QR scan, whose result goes to the presenter for binding, or asks
 * the presenter to unbind. The activate button opens the payment QR page while the box is not
 * activated. A successful bind or unbind closes this screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.AlipayBoxPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

/**
 * 支付宝盒子绑定与解绑
 */
@CreatePresenter(AlipayBoxPresenter.class)
public class AlipayBoxActivity extends BaseXjlActivity<AlipayBoxPresenter> implements AlipayBoxPresenter.IAlipayBoxView {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_device_sn)
    TextView tvDeviceSn;

    @BindView(R.id.tv_merchant)
    TextView tvMerchant;

    @BindView(R.id.tv_owned_employee)
    TextView tvOwnedEmployee;

    @BindView(R.id.tv_to_activate)
    TextView tvToActivate;

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Read from the launch intent in onCreate. It stays null, and mIsActivated stays false, when
     * the no-argument jumpTo was used.
     */
    private String mParam1;
    private boolean mIsActivated;
    private static final String ARG_IS_ACTIVATED = "arg_is_activated";

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, AlipayBoxActivity.class));
    }

    @Deprecated
    public static void jumpTo(Context context, String param1, boolean isActivated) {
        Intent intent = new Intent(context, AlipayBoxActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        intent.putExtra(ARG_IS_ACTIVATED, isActivated);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alipay_box;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        mIsActivated = getIntent().getBooleanExtra(ARG_IS_ACTIVATED, false);
        // The query answers later through onAlipayBoxQuery, which is where the views get their
        // values.
        mPresenter.alipayBoxQuery();
    }

    @OnClick({R.id.tv_to_activate, R.id.tv_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_activate:
                // Activation opens the payment QR page and closes this screen only when the
                // presenter reports the box as not activated. An activated box just gets a toast.
                if (!mPresenter.isActivated()) {
                    //加载支付码页
                    PayQRCodeActivity.jumpTo(this, mPresenter.getPayUrl());
                    finish();
                } else {
                    showToast("设备已经激活!");
                }
                break;
            case R.id.tv_unbind:
                // The same bottom button binds or unbinds depending on presenter state.
                // onAlipayBoxQuery relabels it "去绑定" when the box is unbound.
                if (!mPresenter.isBind()) {
                    startScan();
                } else {
                    mPresenter.alipayBoxUnBind();
                }
                break;
        }
    }

    @Override
    public void onAlipayBoxQuery(boolean isBound, boolean isActivated) {
        OperatorInfo operatorInfo = GreenDB.getInstance(this).queryLatestOperator();
        // The merchant name comes from the latest stored operator, not from the presenter.
        tvMerchant.setText(operatorInfo.merchantName);
        if (isBound) {
            tvDeviceSn.setText(mPresenter.getDeviceSn());
        } else {
            tvDeviceSn.setText("未绑定");
            tvUnbind.setText("去绑定");
            tvUnbind.setBackgroundColor(UIUtils.getColor(R.color.c_00bb9c));
            tvToActivate.setVisibility(View.GONE);
        }

        if (isBound && isActivated) {
            tvToActivate.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAlipayBoxUnBind() {
        // Only a successful unbind closes the screen; after a failure the screen stays open so the
        // user can try again.
        if (!mPresenter.isUnBindSucceed()) {
            showToast("解绑失败!");
        } else {
            showToast("解绑成功!");
            finish();
        }
    }

    @Override
    public void onAlipayBoxBind(boolean result, boolean isActivated, String payUrl) {
        // A failed bind does nothing and leaves the screen as it was. On success, an activated box
        // reopens this page so it is queried afresh, and an unactivated box goes to the payment QR
        // page with the returned URL. This instance finishes in both cases.
        if (result) {
            if (isActivated) {
                //重新进入本页
                jumpTo(this);
            } else {
                //跳转支付码界面
                PayQRCodeActivity.jumpTo(this, payUrl);
            }
            finish();
        }
    }

    /**
     * Opens the QR scanner with a fixed configuration. The decoded text of a successful scan goes
     * unchanged to the presenter's bind call, and the outcome comes back through onAlipayBoxBind.
     */
    private void startScan() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("扫描框下文字")                           //扫描框下文字
                .setShowDes(true)                               //是否显示扫描框下面文字
                .setShowLight(true)                             //显示手电筒按钮
                .setShowTitle(true)                             //显示Title
                .setShowAlbum(false)                            //显示从相册选择按钮
                .setNeedCrop(false)                             //是否裁剪图片
                .setCornerColor(Color.parseColor("#E42E30"))     //设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))       //设置扫描线颜色
                .setLineSpeed(3 * 1000)                           //设置扫描线速度
                .setScanType(2)                                 //设置扫码类型（二维码，条形码，全部，自定义）
                .setScanViewType(2)                             //设置扫描框类型（二维码还是条形码）
                .setCustombarcodeformat(13)                     //此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)                            //是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)                      //设置提示音(不设置为默认的Ding~)
                .setIsOnlyCenter(true)                          //是否只识别框中内容(默认为全屏识别)
                .setTitleText("扫描")                         //设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020")) //设置Title背景色
                .setTitleTextColor(Color.WHITE)                 //设置Title文字颜色
                .setShowZoom(false)                             //是否开启变焦，默认关闭
                .setAutoZoom(false)                              //是否开启自动变焦 (其实就是自动间隔两秒左右切换一次焦距)
                .setFingerZoom(false)                            //是否开启双指缩放 (默认为true)
                .setDoubleEngine(false)                         //是否开启双引擎识别(同时识别二维码和条形码，设置此参数logo和闪光灯功能将失效)
                .setScreenOrientation(1)                        //设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")                 //设置打开相册文字
                .setLooperScan(false)                            //设置间隔一定时间后进行下一次扫描识别
                .create();

        QrManager.getInstance().init(qrConfig).startScan(AlipayBoxActivity.this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                //返回解码结果
                LogUtils.e("onScanSuccess: " + result);
                mPresenter.alipayBoxBind(result);
            }
        });
    }

}
