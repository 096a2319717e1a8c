// Stand-in for zbarLibary QrManager: opens the scan screen and hands its result to the caller's callback.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.bertsir.zbar.utils.PermissionUtils;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private QrConfig options;
    private OnScanResultCallback resultCallback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig options) {
        this.options = options;
        return this;
    }

    public OnScanResultCallback getResultCallback() {
        return resultCallback;
    }

    /** Asks for the camera, then starts QRActivity; the decoded text goes to resultCallback. */
    public void startScan(final Activity activity, OnScanResultCallback resultCallback) {
        if (options == null) {
            options = new QrConfig.Builder().create();
        }
        this.resultCallback = resultCallback;
        PermissionUtils.permission(activity, "android.permission-group.CAMERA")
                .rationale(shouldRequest -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(java.util.List<String> granted) {
                        activity.startActivity(new Intent(activity, QRActivity.class).putExtra(QRActivity.EXTRA_CONFIG, options));
                    }

                    @Override
                    public void onDenied(java.util.List<String> deniedForever, java.util.List<String> denied) {
                        Toast.makeText(activity, "摄像头权限被拒绝！", Toast.LENGTH_SHORT).show();
                    }
                }).request();
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }

    public interface OnScanStopCallback extends OnScanResultCallback {
        void onStopScan();
    }
}
