/*
 * Runs one camera scan at a time on a Landi ScanDecoder. startScan destroys any earlier decoder,
 * creates a new one with result callbacks, and starts decoding. Success, cancel, timeout and a
 * failed start each destroy the decoder, and only a successful result reaches the view through
 * runOnUi.
 */
package com.dormetia.xiaojingling.newsi.utils.liandi;

import android.content.Context;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.print.pos.liandi.IDeviceView;
import com.dormetia.xiaojingling.newsi.utils.liandi.data.CameraScannerError;
import com.landicorp.android.scan.scanDecoder.ScanDecoder;

/**
 * Scans a customer's pay code with the Landi terminal's camera decoder; the decoded text goes
 * to the view's displayInfo on the main thread.
 */
public class CameraScannerImpl extends BaseDevice {

    private static final String TAG = "CameraScannerImpl";

    private final Context context;
    private ScanDecoder decoder;

    public CameraScannerImpl(Context context, IDeviceView view) {
        this.context = context;
        this.view = view;
    }

    /** Opens the decoder on camera cameraId (0 back, 1 front) and starts one scan. */
    public synchronized void startScan(Context activity, int cameraId) {
        stop();
        decoder = new ScanDecoder(context);
        // The decoder is built from the stored context; the context passed to startScan is used
        // only to start decoding.
        int ret = decoder.Create(cameraId, new ScanDecoder.ResultCallback() {
            @Override
            public void onResult(String result) {
                stop();
                runOnUi(() -> displayInfo(result));
            }

            @Override
            public void onCancel() {
                stop();
            }

            @Override
            public void onTimeout() {
                stop();
            }
        });
        if (ret != CameraScannerError.SUCCESS) {
            Log.e(TAG, "create decoder failed: " + ret);
            // When Create fails the field is cleared without calling Destroy, so stop has nothing
            // to release.
            decoder = null;
            return;
        }
        ret = decoder.startScanDecode(activity, null);
        if (ret != CameraScannerError.SUCCESS) {
            Log.e(TAG, "start scan failed: " + ret);
            stop();
        }
    }

    private synchronized void stop() {
        if (decoder != null) {
            decoder.Destroy();
            decoder = null;
        }
    }
}
