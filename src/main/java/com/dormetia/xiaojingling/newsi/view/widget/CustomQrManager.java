/*
 * Opens the custom QR scanning screen after asking for the camera and storage permission groups,
 * and keeps the latest caller's result callback where other code can fetch it. A shared instance
 * comes from getInstance, and init can optionally set the QrConfig. Each startScan overload falls
 * back to a default config if none is set, requests permissions, and on grant starts
 * CustomQRActivity with the config plus an overload-specific extra. The config and callback live
 * in fields, so they carry over between scans until replaced. A denied request only shows a toast.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.utils.PermissionUtils;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.model.entity.CollectBean;

import java.util.List;

public class CustomQrManager {
    /**
     * Intent extra key under which the second startScan overload passes its integer scan type.
     */
    public static String EXTRA_THIS_CONFIG = "extra_scan_type";
    /**
     * Scan configuration shared by every startScan call; null until init runs or a scan starts,
     * then a default built by QrConfig.Builder.
     */
    private QrConfig options;
    /**
     * Overwritten by each startScan with its argument, replacing whatever an earlier scan left;
     * read through getResultCallback.
     */
    public OnScanResultCallback resultCallback;

    public OnScanResultCallback getResultCallback() {
        return resultCallback;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);

    }

    /**
     * Callback variant that also hears when scanning stops; it can be passed anywhere an
     * OnScanResultCallback is accepted.
     */
    public interface OnScanStopCallback extends OnScanResultCallback {
        void onStopScan();
    }

    private static CustomQrManager instance = null;

    /**
     * Lazily creates one shared manager; synchronized so concurrent first calls get the same
     * object. The public constructor still allows separate instances, each with its own config and
     * callback.
     */
    public static synchronized CustomQrManager getInstance() {
        if (instance == null) {
            instance = new CustomQrManager();
        }
        return instance;
    }

    public CustomQrManager() {

    }

    /**
     * Stores the config for later scans and returns this so calls can be chained, as in
     * getInstance().init(config).startScan(...).
     */
    public CustomQrManager init(QrConfig options) {
        this.options = options;
        return this;
    }

    /**
     * Config-only variant: the started screen receives just the QrConfig extra.
     */
    public void startScan(final Activity activity, OnScanResultCallback resultCallback) {
        if (options == null) {
            options = new QrConfig.Builder().create();
        }
        PermissionUtils.permission(activity, "android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // When a rationale is due, the request is simply asked again and no
                        // explanation is shown.
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                // Runs only once permission is granted, so the scan screen never starts without
                // it.
                Intent intent = new Intent(activity, CustomQRActivity.class);
                intent.putExtra("extra_this_config", options);
                activity.startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                Toast.makeText(activity, "摄像头权限被拒绝！", Toast.LENGTH_SHORT).show();
            }

        }).request();
        // The callback is stored whatever the permission outcome, so even a denied request
        // replaces the previous callback.
        this.resultCallback = resultCallback;

    }

    /**
     * Same flow as the config-only overload, but also passes scanType under EXTRA_THIS_CONFIG.
     */
    public void startScan(final Activity activity, int scanType, OnScanResultCallback resultCallback) {
        if (options == null) {
            options = new QrConfig.Builder().create();
        }
        PermissionUtils.permission(activity, "android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                Intent intent = new Intent(activity, CustomQRActivity.class);
                intent.putExtra(EXTRA_THIS_CONFIG, scanType);
                intent.putExtra("extra_this_config", options);
                activity.startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                Toast.makeText(activity, "摄像头权限被拒绝！", Toast.LENGTH_SHORT).show();
            }

        }).request();
        this.resultCallback = resultCallback;
    }
    /**
     * Same flow again, adding the CollectBean serialized to JSON by Gson under the "data" extra,
     * so the receiving screen gets it as a string and must parse it back.
     */
    public void startScan(CollectBean data, final Activity activity, OnScanResultCallback resultCallback) {
        if (options == null) {
            options = new QrConfig.Builder().create();
        }
        PermissionUtils.permission(activity, "android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                Intent intent = new Intent(activity, CustomQRActivity.class);
                intent.putExtra("extra_this_config", options);
                intent.putExtra("data", new Gson().toJson(data));
                activity.startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                Toast.makeText(activity, "摄像头权限被拒绝！", Toast.LENGTH_SHORT).show();
            }

        }).request();
        this.resultCallback = resultCallback;
    }
}
