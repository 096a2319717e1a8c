/*
 * A screen for entering a device code by hand or by scanning one, opened through either jumpTo
 * overload. The bind button is enabled only while the input field holds text; the binding class
 * forwards each edit to onTextChanged. On bind, the typed text is posted on CommonEventBus under
 * the key "event_scan_sn_qr_code_for_bind" and the screen closes. The scan icon in the title bar
 * opens a portrait scanner through QrManager. A successful scan only logs the result and closes
 * the screen; nothing is posted.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.ClearEditText;

/**
 * 摄像头页面
 */
public class BindDeviceActivity extends BaseXjlActivity {
    @BindView(R.id.et_imei)
    ClearEditText etImei;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * Extra key shared by jumpTo(Context, String), which writes it, and onCreate, which reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Holds the extra passed to jumpTo; it is null when the screen was opened through the
     * no-argument jumpTo.
     */
    private String mParam1;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_device;
    }

    public static void jumpTo(Context context, String param) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(ARG_PARAM1, param);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // titleCommon is used right after this call, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

        // The scan icon is built in code and added to the right side of the title bar; tapping it
        // opens the scanner.
        ImageView rightIv = new ImageView(this);
        rightIv.setImageResource(R.drawable.ic_scan_rec);
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        titleCommon.addRightView(rightIv);
    }

    @OnClick(R.id.btn_bind)
    public void onViewClicked() {
        String sn_qr_code = etImei.getText().toString();
        // Empty input gets a toast and stays on screen; the button is normally disabled then, so
        // this guards the click path itself.
        if (TextUtils.isEmpty(sn_qr_code)) {
            showToast("输入不能为空!");
            return;
        }

        // This event is the only way the typed code leaves this screen; finish then returns to
        // whichever screen opened it.
        CommonEventBus.post(new CommonEvent<String>("event_scan_sn_qr_code_for_bind",sn_qr_code));
        finish();
    }


    /**
     * Runs on every edit of the input field, so the button's enabled state always matches whether
     * the field is non-empty.
     */
    @OnTextChanged(R.id.et_imei)
    void onTextChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            btnBind.setEnabled(true);
        } else {
            btnBind.setEnabled(false);
        }
    }

    /**
     * The scanner recognises only the centre frame, stays portrait, has no album button and plays
     * R.raw.qrcode on success; the chained comments name each remaining option.
     */
    private void startScan() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("扫描框下文字")//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//是否开启裁剪功能（如果不裁剪，将不会识别相册）
                .setCornerColor(Color.parseColor("#E42E30"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(2)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(2)//设置扫描框类型（二维码还是条形码，默认为二维码）
                .setCustombarcodeformat(13)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText("扫描")//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//是否自动调整焦距
                .setFingerZoom(false)//是否开启双指缩放
                .setDoubleEngine(false)//是否开启双引擎识别
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")//从相册选择按钮文字
                .setLooperScan(false)//设置轮询扫码
                .create();

        // The callback receives the decoded text, logs it at error level and finishes; unlike the
        // bind button, it does not post the text.
        QrManager.getInstance().init(qrConfig).startScan(BindDeviceActivity.this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                LogUtils.e("onScanSuccess: " + result);
                finish();
            }
        });
    }
}
