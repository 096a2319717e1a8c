// Stand-in for zbarLibary QRActivity: camera preview whose frames are decoded with zxing; the text goes to QrManager's callback.
package cn.bertsir.zbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Frames from the back camera are decoded here with zxing's MultiFormatReader over the whole
 * preview, and the screen is built from plain views. The library decodes with ZBar and draws its
 * own scan box, so QrConfig's light, album, crop, zoom and scan-type settings have no effect in
 * this stub.
 */
public class QRActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String EXTRA_CONFIG = "extra_this_config";
    private static WeakReference<QRActivity> current;
    protected QrConfig options;
    private Camera camera;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private volatile boolean decoding;
    private boolean done;

    /** Closes the open scan screen, if any (used by callers that scan in a loop). */
    public static void finishSelf() {
        QRActivity a = current == null ? null : current.get();
        if (a != null) {
            a.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        options = (QrConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (options == null) {
            options = new QrConfig.Builder().create();
        }
        setRequestedOrientation(options.getScreenOrientation());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (options.isShowTitle()) {
            TextView title = new TextView(this);
            title.setText(options.getTitleText());
            title.setTextColor(options.getTitleTextColor());
            title.setBackgroundColor(options.getTitleBackgroudColor());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            root.addView(title);
        }
        FrameLayout frame = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        frame.addView(preview);
        if (options.isShowDes()) {
            TextView des = new TextView(this);
            des.setText(options.getDesText());
            frame.addView(des, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        }
        if (options.isShowTopText()) {
            TextView top = new TextView(this);
            top.setText(options.getTopText());
            frame.addView(top, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
        root.addView(frame, new LinearLayout.LayoutParams(-1, 0, 1));
        if (options.isShowInputCode()) {
            LinearLayout input = new LinearLayout(this);
            final EditText code = new EditText(this);
            code.setHint("手动输入");
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                String text = code.getText().toString().trim();
                if (!text.isEmpty()) {
                    onScanResult(text);
                }
            });
            input.addView(code, new LinearLayout.LayoutParams(0, -2, 1));
            input.addView(ok);
            root.addView(input);
        }
        setContentView(root);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.w("QRActivity", "camera unavailable", e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (decoding || done || data == null) {
            return;
        }
        decoding = true;
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.execute(() -> {
            final String text = decode(data, size.width, size.height);
            decoding = false;
            if (text != null) {
                runOnUiThread(() -> onScanResult(text));
            }
        });
    }

    /** Decodes a camera frame (NV21/YUV, luminance first); null if it holds no code. */
    public static String decode(byte[] yuv, int width, int height) {
        return decode(new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false));
    }

    /** Decodes a picture (e.g. one chosen from the album); null if it holds no code. */
    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels));
    }

    private static String decode(LuminanceSource source) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** A code was read: beep if configured, tell the caller, and close unless scanning in a loop. */
    protected void onScanResult(String text) {
        if (done) {
            return;
        }
        if (options.isPlaySound() && options.getDingPath() != 0) {
            try {
                MediaPlayer player = MediaPlayer.create(this, options.getDingPath());
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            } catch (RuntimeException e) {
                Log.w("QRActivity", "no sound", e);
            }
        }
        if (!options.isLooperScan()) {
            done = true;
        }
        QrManager.OnScanResultCallback callback = QrManager.getInstance().getResultCallback();
        if (callback != null) {
            callback.onScanSuccess(text);
        }
        if (done) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        QrManager.OnScanResultCallback callback = QrManager.getInstance().getResultCallback();
        if (callback instanceof QrManager.OnScanStopCallback) {
            ((QrManager.OnScanStopCallback) callback).onStopScan();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        decoder.shutdownNow();
        if (current != null && current.get() == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
