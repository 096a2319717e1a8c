package com.dormetia.xiaojingling.newsi.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.dormetia.xiaojingling.newsi.view.activity.WebWaterLoanActivity;

import java.io.File;

/**
 * Chrome client of the loan page. The face check comes as a "video/webank" file input (recorded
 * by WBH5FaceVerifySDK once the activity has the camera and microphone) or, in the TRTC mode,
 * as a camera permission request of the page; other file inputs open a chooser of gallery and
 * camera whose photo goes to getCameraFilePath().
 */
public class H5FaceWebChromeClient extends WebChromeClient {

    private final WebWaterLoanActivity activity;
    private PermissionRequest permissionRequest;
    private ValueCallback<Uri> uploadCallBack;
    private ValueCallback<Uri[]> uploadCallBackAboveL;
    private String cameraFilePath;

    public H5FaceWebChromeClient(WebWaterLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        uploadCallBackAboveL = filePathCallback;
        uploadCallBack = null;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        if (types != null && types.length > 0 && WBH5FaceVerifySDK.FACE_ACCEPT_TYPE.equals(types[0])) {
            activity.requestCameraAndSomePermissions(false);
        } else {
            openChooser();
        }
        return true;
    }

    /** File input of WebViews before API 21. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadCallBack = uploadMsg;
        uploadCallBackAboveL = null;
        if (WBH5FaceVerifySDK.FACE_ACCEPT_TYPE.equals(acceptType)) {
            activity.requestCameraAndSomePermissions(true);
        } else {
            openChooser();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        permissionRequest = request;
        activity.requestCameraPermission();
    }

    /** Records the face video for the pending file input (camera and microphone granted). */
    public void enterOldModeFaceVerify(boolean belowApi21) {
        WBH5FaceVerifySDK.getInstance().recordVideo(activity, belowApi21 ? uploadCallBack : null,
                belowApi21 ? null : uploadCallBackAboveL);
    }

    /** The willingness check: a video with speech, recorded the same way. */
    public void enterWillFaceVerify() {
        enterOldModeFaceVerify(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
    }

    /** Grants the page's pending camera request (TRTC mode). */
    public void enterTrtcFaceVerify() {
        if (permissionRequest != null) {
            permissionRequest.grant(permissionRequest.getResources());
            permissionRequest = null;
        }
    }

    public String getCameraFilePath() {
        return cameraFilePath == null ? "" : cameraFilePath;
    }

    public ValueCallback getUploadCallBack() {
        return uploadCallBack;
    }

    public ValueCallback getUploadCallBackAboveL() {
        return uploadCallBackAboveL;
    }

    private void openChooser() {
        File dir = new File(activity.getExternalCacheDir(), "photos");
        dir.mkdirs();
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        cameraFilePath = photo.getAbsolutePath();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.dormetia.xiaojingling.newsi.fileProvider", photo)
                : Uri.fromFile(photo);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        Intent chooser = Intent.createChooser(pick, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, WebWaterLoanActivity.REQUEST_CODE_FILE_CHOOSER);
    }
}
