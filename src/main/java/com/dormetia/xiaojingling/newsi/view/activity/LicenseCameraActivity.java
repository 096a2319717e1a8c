/*
 * Opens the camera while the screen is resumed, passes each preview frame to HyperLPR3, and acts
 * on the first plate found. Once a plate is set, frames are skipped until a failed member lookup
 * or an unsuccessful consume screen clears it, so one plate is handled at a time. On success the
 * activity finishes, returning the member in the cashier case.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.presenter.LicenseCameraPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.hyperai.hyperlpr3.HyperLPR3;
import com.hyperai.hyperlpr3.bean.Plate;

/**
 * Licence-plate pay: reads the camera preview frames with the HyperLPR3 plate recogniser. From the
 * home grid the plate opens LicenseConsumeActivity; from the cashier ("collectType" 1) the plate's
 * member is looked up and handed back as "MemberBeanInfo".
 */
@CreatePresenter(LicenseCameraPresenter.class)
public class LicenseCameraActivity extends BaseXjlActivity<LicenseCameraPresenter> implements
        LicenseCameraPresenter.ILicenseCameraView, SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code for LicenseConsumeActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CONSUME = 0x4c;

    private TextView tvLicenseHint;

    private Camera mCamera;
    /** The plate being handled; frames are ignored until it is cleared again. */
    private String mPlate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_license_camera_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvLicenseHint = findViewById(R.id.tv_license_hint);
        ((SurfaceView) findViewById(R.id.sv_license_camera)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opened on every resume and released on every pause. A failure to open only shows a
            // toast and leaves mCamera null, so no frames arrive.
            mCamera = Camera.open();
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            showToast("无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            // The callback is removed before the camera is stopped and released, so no frame is
            // delivered afterwards.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview goes to the surface only if the camera is already open when the surface
            // is created.
            if (mCamera != null) mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            showToast("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mPlate != null || data == null) {
            return;
        }
        // Frames are passed as NV21, the default preview format, with the current preview size and
        // no rotation.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Plate[] plates = HyperLPR3.getInstance().plateRecognition(data, size.height, size.width,
                HyperLPR3.CAMERA_ROTATION_0, HyperLPR3.STREAM_YUV_NV21);
        if (plates == null || plates.length == 0) {
            return;
        }
        // Only the first recognised plate is used, and it appears in the hint at once.
        mPlate = plates[0].getCode();
        tvLicenseHint.setText(mPlate);
        // "collectType" 1 asks for a member lookup; any other value, or none, opens the consume
        // screen.
        if (getIntent().getIntExtra("collectType", 0) == 1) {
            mPresenter.getMemberByLicense(mPlate);
        } else {
            LicenseConsumeActivity.intentActivity(this, mPlate, REQUEST_CONSUME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONSUME) {
            // A completed consume closes the scanner; any other result clears the plate so
            // scanning resumes.
            if (resultCode == RESULT_OK) finish();
            else mPlate = null;
        }
    }

    @Override
    public void onGetMember(MemberInfo memberInfo) {
        // The member goes back to the opener under "MemberBeanInfo".
        setResult(RESULT_OK, new Intent().putExtra("MemberBeanInfo", memberInfo.member));
        finish();
    }

    @Override
    public void onGetMemberError(String errMsg) {
        showToast(errMsg);
        // Clearing the plate lets the next frame try again.
        mPlate = null;
    }
}
