// Stand-in for the Landi camera ScanDecoder: no camera decoding here; reports the code of system property xjl.scan.code, or a timeout.
package com.landicorp.android.scan.scanDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ScanDecoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ResultCallback callback;

    public interface ResultCallback {
        void onResult(String result);

        void onCancel();

        void onTimeout();
    }

    public ScanDecoder(Context context) {
    }

    /** 0 on success, 2 when already created. */
    public int Create(int cameraId, ResultCallback callback) {
        if (this.callback != null) {
            return 2;
        }
        this.callback = callback;
        return 0;
    }

    /** 0 when scanning started; the result comes to the callback on the main thread. */
    public int startScanDecode(Context context, Map<String, Object> params) {
        final ResultCallback cb = callback;
        if (cb == null) {
            return 1;
        }
        main.post(() -> {
            if (callback != cb) {
                return;
            }
            String code = System.getProperty("xjl.scan.code");
            if (code == null || code.isEmpty()) {
                cb.onTimeout();
            } else {
                cb.onResult(code);
            }
        });
        return 0;
    }

    public void Destroy() {
        callback = null;
        main.removeCallbacksAndMessages(null);
    }
}
