package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.FlowCreditInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.WaterLoanShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.FileUtils;
import com.dormetia.xiaojingling.newsi.utils.H5FaceWebChromeClient;
import com.dormetia.xiaojingling.newsi.utils.PackageUtil;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.WBH5FaceVerifySDK;
import com.dormetia.xiaojingling.newsi.view.widget.LoadWebView1;
import com.umeng.analytics.MobclickAgent;
import com.evtevex.imagepicker.bean.ImageItem;
import com.evtevex.imagepicker.ui.ImageGridActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.webview.LoadWebChromeClient;
import com.evtevex.webview.LoadWebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@CreatePresenter(WaterLoanShhtPresenter.class)
public class WebWaterLoanActivity extends FragmentActivity {
    /**
     * Intent extra key for the mode; when the extra is absent onCreate falls back to 0, so the
     * no-argument jumpTo opens mode 0.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final int FILECHOOSER_RESULTCODE = 2;
    private String TAG = WebWaterLoanActivity.class.getSimpleName();

    /**
     * Both flags are written just before a camera/record permission request and read in
     * onRequestPermissionsResult to decide between enterWillFaceVerify and
     * enterOldModeFaceVerify(belowApi21).
     */
    private boolean belowApi21;
    private boolean will;
    @BindView(R.id.title_common)
    TitleView titleCommon;

    /**
     * Read only by mode 2; a null or empty value becomes a single space as the title.
     */
    private String titleText;
    /**
     * Mode selector: 0, 1 and 2 each configure the page differently; any other value hits the
     * empty default branch, so nothing is loaded.
     */
    public int mParam1;
    /**
     * Used only by mode 2, which passes it straight to loadUrl.
     */
    private String loadUrl;

    @BindView(R.id.lwv_web_view)
    LoadWebView1 lwvWebView;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * Single-Uri callback from the mode 0 openFileChooser overloads; fileCHooser sets it, and the
     * IMAGE_PICKER result or cancelImagePick answers it.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessages;

    /**
     * Array callback from mode 0's onShowFileChooser; fileCHooser stores only one of this and
     * uploadMessage per request and sets the other to null.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Results with this request code are treated as coming from the chooser tied to webViewClient,
     * whose callbacks and camera file path onActivityResult reads.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 4534534;


    /**
     * Local copies of the callbacks held by webViewClient; onActivityResult fetches them again
     * before use, because the copies taken in onCreate are read before the page has opened any
     * chooser.
     */
    private ValueCallback mUploadCallBackAboveL;
    private ValueCallback mUploadCallBack;

    private String mCameraFilePath;
    /**
     * Shared by both camera-plus-audio request methods and also used as the settings-screen
     * request code, so coming back from settings re-runs requestCameraAndSomePermissions(false).
     */
    private static final int PERMISSION_QUEST_CAMERA_RECORD_VERIFY = 0x000b;
    /**
     * Kept in a field so that either dialog button and onDestroy can dismiss it and reset it to
     * null.
     */
    AlertDialog dialog;
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * 按类型打开
     *
     * @param activity
     * @param param1
     */
    public static void jumpTo(Context activity, int param1) {
        // Started with startActivity rather than for a result, so nothing is returned to the
        // caller.
        Intent intent = new Intent(activity, WebWaterLoanActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        activity.startActivity(intent);
    }


    /**
     * 按类型打开并指定加载地址
     *
     * @param activity
     * @param param1
     * @param loadUrl
     */
    public static void jumpTo(Context activity, int param1, String loadUrl) {
        Intent intent = new Intent(activity, WebWaterLoanActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        // Only mode 2 reads loadUrl; with a mode of 0 or 1 this extra is ignored.
        intent.putExtra("loadUrl", loadUrl);
        activity.startActivity(intent);
    }

    /**
     * 按类型打开并指定加载地址和title字段
     *
     * @param activity
     * @param param1
     * @param loadUrl
     */
    public static void jumpTo(Context activity, int param1, String loadUrl, String text) {
        Intent intent = new Intent(activity, WebWaterLoanActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        intent.putExtra("loadUrl", loadUrl);
        // The title is applied only in mode 2; modes 0 and 1 set fixed string resources instead.
        intent.putExtra("titleText", text);
        activity.startActivity(intent);
    }

    /**
     * 水贷
     *
     * @param activity
     */
    public static void jumpTo(Context activity) {
        // Without the mode extra, getIntExtra returns 0, the water-loan mode.
        Intent intent = new Intent(activity, WebWaterLoanActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_water_loan);
        ButterKnife.bind(this);
        mParam1 = getIntent().getIntExtra(ARG_PARAM1, 0);
        loadUrl = getIntent().getStringExtra("loadUrl");
        titleText = getIntent().getStringExtra("titleText");
        titleCommon.setVisibility(View.VISIBLE);
        // Back steps through the page history first and finishes only when there is none; mode 2
        // replaces this listener further down.
        titleCommon.setOnBackListener(v -> {
            if (lwvWebView.canGoBack()) {
                lwvWebView.goBack();
            } else {
                finish();
            }
        });
        switch (mParam1) {
            case 0://水贷
                titleCommon.setTitleText(R.string.text_water_loan);

                // Mode 0 enables only the wide viewport, overview and JavaScript, leaving out the
                // DOM storage and file settings that modes 1 and 2 turn on.
                WebSettings settings = this.lwvWebView.getSettings();
                settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                settings.setJavaScriptEnabled(true);
                String userAgentString = lwvWebView.getSettings().getUserAgentString();
                // Appends the marker directly after the default user agent with no separator, so
                // every request from this view carries it.
                lwvWebView.getSettings().setUserAgentString(userAgentString + "webJSY");
                LogUtils.i(lwvWebView.getSettings().getUserAgentString());
                lwvWebView.setEnabled(true);
                lwvWebView.requestFocusFromTouch();
                lwvWebView.requestFocus();
                lwvWebView.setWebViewClient(new LoadWebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("taobao://")) {//如果是跳转到淘宝
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            onBackPressed();
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                // Asks for focus on press and release if the view lacks it; returning false lets
                // the WebView still process the touch itself.
                lwvWebView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                        }

                        return false;
                    }
                });
                // All three openFileChooser overloads and onShowFileChooser funnel into
                // fileCHooser, so in mode 0 every upload goes through the image picker and the
                // accept type and capture hints are not used to choose a source.
                lwvWebView.setWebChromeClient(new LoadWebChromeClient() {

                    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                        fileCHooser(uploadMsg, null, false);
                    }

                    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                        fileCHooser(uploadMsg, null, false);
                    }

                    @Override
                    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                        fileCHooser(uploadMsg, null, false);
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public boolean onShowFileChooser(WebView webView,
                                                     ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                        // WebView calls onShowFileChooser only from API 21, so this check passes
                        // whenever it runs; returning true tells WebView the callback will be
                        // answered later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fileCHooser(null, filePathCallback, fileChooserParams.isCaptureEnabled());
                        }
                        return true;
                    }

                    private void fileCHooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback, boolean isCapture) {
                        // Overwrites any callback left from an earlier request before opening the
                        // picker.
                        WebWaterLoanActivity.this.uploadMessage = uploadMsg;
                        WebWaterLoanActivity.this.filePathCallback = filePathCallback;
                        selectImage();
                    }

                });

                // The page stays blank until the signed request answers and onNext loads the
                // returned URL.
                authFlowCredit();
                break;
            case 1://商户

                titleCommon.setTitleText(R.string.merchant_loan);
                WebSettings lwvWebViewSettings = this.lwvWebView.getSettings();
                lwvWebViewSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                lwvWebViewSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                lwvWebViewSettings.setDomStorageEnabled(true);
                lwvWebViewSettings.setDefaultTextEncodingName("UTF-8");
                lwvWebViewSettings.setAllowContentAccess(true);
                // 是否允许WebView使用File协议
                lwvWebViewSettings.setAllowFileAccess(true);
                // The client is created with this activity and kept in webViewClient, which the
                // permission and result methods later call into.
                webViewClient = new H5FaceWebChromeClient(this);
                // These copies are taken before the page has asked for any file; onActivityResult
                // refreshes them.
                mUploadCallBackAboveL = webViewClient.getUploadCallBackAboveL();
                mUploadCallBack = webViewClient.getUploadCallBack();
                lwvWebView.setWebChromeClient(webViewClient);
                // 不允许file协议页面读取其他文件
                lwvWebViewSettings.setAllowFileAccessFromFileURLs(false);
                // 不允许file协议页面跨源访问
                lwvWebViewSettings.setAllowUniversalAccessFromFileURLs(false);
                lwvWebViewSettings.setJavaScriptEnabled(true);
                lwvWebViewSettings.setSupportZoom(true);
                // 为人脸识别配置WebView
                WBH5FaceVerifySDK.getInstance().setWebViewSettings(lwvWebView, this.getApplicationContext());
                /**
                 * 统计商户贷
                 */
                Map<String, Object> map = new HashMap<>();
                // Sends a single analytics event each time mode 1 is opened.
                map.put("burying_point_name","商户贷访问埋点");
                MobclickAgent.onEventObject(this, "merchant_loans", map);
                // initLoad only calls getMerchantLoansUrl, so loading waits for the network
                // response as in mode 0.
                initLoad();
                break;
            case 2:
                // An empty or missing title becomes " " rather than leaving the title view's own
                // text.
                titleCommon.setTitleText(titleText == null || TextUtils.isEmpty(titleText) ? " " : titleText);
                // Replaces the listener set at the top of onCreate, so in mode 2 back finishes at
                // once even when the page has history.
                titleCommon.setOnBackListener(v -> finish());
                WebSettings lwvWebViewSettings1 = this.lwvWebView.getSettings();
                lwvWebViewSettings1.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                lwvWebViewSettings1.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                lwvWebViewSettings1.setDomStorageEnabled(true);
                lwvWebViewSettings1.setDefaultTextEncodingName("UTF-8");
                lwvWebViewSettings1.setAllowContentAccess(true);
                // 是否允许WebView使用File协议
                lwvWebViewSettings1.setAllowFileAccess(true);
                // 不允许file协议页面读取其他文件
                lwvWebViewSettings1.setAllowFileAccessFromFileURLs(false);
                // 不允许file协议页面跨源访问
                lwvWebViewSettings1.setAllowUniversalAccessFromFileURLs(false);
                lwvWebViewSettings1.setJavaScriptEnabled(true);
                lwvWebViewSettings1.setSupportZoom(true);
                // Mode 2 uses the same chrome client but, unlike mode 1, does not apply
                // WBH5FaceVerifySDK's web view settings or copy the upload callbacks here.
                webViewClient = new H5FaceWebChromeClient(this);
                lwvWebView.setWebChromeClient(webViewClient);
                lwvWebView.loadUrl(loadUrl);
                break;
            // Unknown modes leave the view unconfigured and load nothing.
            default:
        }
    }

    /**
     * The result arrives in onActivityResult under IMAGE_PICKER, where the stored page callback is
     * answered.
     */
    private void selectImage() {
        ImageGridActivity.jumpToForResult(this, IMAGE_PICKER);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Four result kinds are handled: the face SDK's video result, returns from the settings
        // screen under the two permission codes (which retry the checks whatever the result code),
        // the mode 0 image picker, and the face client's file chooser.
        if (requestCode == WBH5FaceVerifySDK.VIDEO_REQUEST) {
            //接收人脸识别的结果
            if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, intent)) {
                //sdk已处理
                return;
            }
        } else if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
            // Coming back from the settings screen opened under the camera-only code re-runs the
            // camera check, which can start enterTrtcFaceVerify right away.
            requestCameraPermission();
        } else if (requestCode == PERMISSION_QUEST_CAMERA_RECORD_VERIFY) {
            requestCameraAndSomePermissions(false);
        } else if (requestCode == IMAGE_PICKER) {
            // 1004 为图片选择器返回选中结果
            if (resultCode != 1004) {
                cancelImagePick();
                return;
            }

            // The picker may return several items, but only the first path is used; picking three
            // images uploads just the first.
            ArrayList<ImageItem> pathList = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");

            if (pathList == null || pathList.isEmpty()) {
                cancelImagePick();
                return;
            }

            LogUtils.i(pathList);
            String path = pathList.get(0).path;

            File file = new File(path);
            // A path that no longer exists on disk is treated like a cancelled pick.
            if (!file.exists()) {
                cancelImagePick();
                return;
            }

            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(Uri.fromFile(file));
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(file)});
            }
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // Read again from the client because the page may have opened its chooser after
            // onCreate copied these.
            mUploadCallBackAboveL = webViewClient.getUploadCallBackAboveL();
            mUploadCallBack = webViewClient.getUploadCallBack();
            Uri uri = null;
            // A cancelled result or a null intent leaves uri null, which leads to the camera
            // fallback below.
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }

            // 相机处理：未返回数据时取已拍好的照片
            if (uri == null) {
                // Camera capture can return no data, so the file the client chose for the photo is
                // used if it exists, and a media-scanner broadcast is sent for it.
                File f = new File(webViewClient.getCameraFilePath());
                if (f.exists()) {
                    uri = Uri.fromFile(f);
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(localIntent);
                }
            }

            if (uri != null) {
                //得到文件真实路径
                String realPathFromURI = FileUtils.getPath(this, uri);
                if (!TextUtils.isEmpty(realPathFromURI)) {
                    File f = new File(realPathFromURI);
                    if (f.exists() && f.isFile()) {
                        // The image is recompressed through getCompressBitmap with 1000 as both
                        // size bounds and saved as a new JPEG under photos in external storage,
                        // named by the current time in milliseconds, so repeated uploads do not
                        // overwrite one another.
                        float maxSize = 1000;
                        Bitmap bitmap = FileUtils.getCompressBitmap(realPathFromURI, maxSize, maxSize, (1024));
                        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String saveImgPath = storage + File.separator + "photos" + File.separator + System.currentTimeMillis() + ".jpg";

                        boolean result = FileUtils.saveBitmapToFile(bitmap, saveImgPath);

                        if (result) {
                            Uri imgUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imgUri = FileProvider.getUriForFile(this, "com.dormetia.xiaojingling.newsi.fileProvider", new File(saveImgPath));
                            } else {
                                imgUri = Uri.fromFile(new File(saveImgPath));
                            }

                            // The array callback serves API 21 and up and the single one serves
                            // older versions; after delivery the callback is cleared and the
                            // method returns, skipping clearUploadMessage.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadCallBackAboveL != null && imgUri != null) {
                                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{imgUri});
                                    mUploadCallBackAboveL = null;
                                    return;
                                }
                            } else {
                                if (mUploadCallBack != null && imgUri != null) {
                                    mUploadCallBack.onReceiveValue(imgUri);
                                    mUploadCallBack = null;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached on every failure path, so the page's chooser always gets a null answer
            // instead of waiting.
            clearUploadMessage();
        }
    }

    public void requestCameraAndRecordPermissions(boolean belowApi21, boolean will) {
        Log.d("TAG", "requestCameraAndSomePermissionsNew");
        // Stored before any prompt so the result handler can continue the same flow.
        this.belowApi21 = belowApi21;
        this.will = will;
        // When both are granted, the "will" flow starts at once. A prompt is sent with the same
        // request code as requestCameraAndSomePermissions, and the result handler uses the will
        // flag to choose between enterWillFaceVerify and enterOldModeFaceVerify(belowApi21).
        if (checkSdkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                checkSdkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        ) {
            webViewClient.enterWillFaceVerify();
        } else {
            Log.d("TAG", "checkSelfPermissionNew false");
            // Below API 23 permissions cannot be requested at run time, so a missing one can only
            // be granted in settings, and the warning dialog is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    //如果拒绝了，弹出说明再请求
                    Log.d("TAG", "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                } else {

                    Log.d("TAG", "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                }
            } else {
                openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of the requested array: index 0 is CAMERA and index 1 is
        // RECORD_AUDIO for this code, and only CAMERA for the camera-only code; an empty array, as
        // when the request is interrupted, changes nothing.
        switch (requestCode) {
            case PERMISSION_QUEST_CAMERA_RECORD_VERIFY:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                            // The will flag set by the requesting method picks the flow, for
                            // example false after requestCameraAndSomePermissions(true) leads to
                            // enterOldModeFaceVerify(true).
                            if (will) {
                                webViewClient.enterWillFaceVerify();
                            } else {
                                webViewClient.enterOldModeFaceVerify(belowApi21);
                            }
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this
                                , Manifest.permission.RECORD_AUDIO)) {
                            Log.d(TAG, "onRequestPermissionsResult  record deny");
                            askPermissionError();
                        } else {
                            Toast.makeText(this, "请前往设置->应用->权限中打开录制权限，否则功能无法正常运行", Toast.LENGTH_LONG).show();
                            openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                        }
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Log.d(TAG, "onRequestPermissionsResult  camera deny");
                        askPermissionError();

                    } else {
                        Toast.makeText(this, "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行", Toast.LENGTH_LONG).show();
                        openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                    }
                }
                break;
            case PERMISSION_QUEST_TRTC_CAMERA_VERIFY:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult grant");
                        webViewClient.enterTrtcFaceVerify();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Log.d(TAG, "onRequestPermissionsResult deny");
                        openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY);


                    } else {
                        Log.d(TAG, "拒绝权限并且之前没有点击不再提醒");
                        askPermissionError();
                    }
                }
                break;
        }
    }

    /**
     * Guarded by isFinishing so a screen that is already closing is not finished twice.
     */
    private void askPermissionError() {
        Toast.makeText(this, "用户拒绝了权限,退出刷脸", Toast.LENGTH_SHORT).show();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * The request code is passed through to the settings launch so that onActivityResult can retry
     * the matching permission check.
     */
    private void openAppDetail(final int requestCode) {
        showWarningDialog(requestCode);
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so the user must either open
     * settings or close this screen.
     */
    private void showWarningDialog(int requestCode) {
        dialog = new AlertDialog.Builder(this).setTitle("权限申请提示").setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (WebWaterLoanActivity.this.dialog != null && WebWaterLoanActivity.this.dialog.isShowing()) {
                            WebWaterLoanActivity.this.dialog.dismiss();
                        }
                        WebWaterLoanActivity.this.dialog = null;
                        enterSettingActivity(requestCode);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (WebWaterLoanActivity.this.dialog != null && WebWaterLoanActivity.this.dialog.isShowing()) {
                            WebWaterLoanActivity.this.dialog.dismiss();
                        }
                        WebWaterLoanActivity.this.dialog = null;
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                }).setCancelable(false).show();

    }

    private void enterSettingActivity(int requestCode) {
        Uri packageURI = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        PackageManager manager = getPackageManager();
        // If no activity handles the app-details intent, nothing is launched; the dialog is
        // already gone and no retry happens.
        if (manager.resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it is not left attached to a destroyed activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; below API 23 the
     * PackageManager answer reflects only what was granted at install.
     */
    private int checkSdkPermission(String permission) {
        int per;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            per = ContextCompat.checkSelfPermission(this, permission);
            Log.d("TAG", "checkSdkPermission" + " >=23 " + per + " permission=" + permission);

        } else {
            per = getPackageManager().checkPermission(permission, getPackageName());
            Log.d("TAG", "checkSdkPermission" + " <23 =" + per + " permission=" + permission);

        }
        return per;
    }


    /**
     * Builds the parameters, signs them with the operator's key and, on the main thread, loads the
     * returned respUrl, or shows a toast when the response reports failure.
     */
    public void authFlowCredit() {
        HashMap<String, String> temp = new HashMap<>();
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // A fresh random int, possibly negative such as "-42", is part of every signed request.
        temp.put("random", String.valueOf(new Random().nextInt()));
        temp.put("appId", info.appId);
        // Headquarters operators, and operators without a merchant code, send no merchantCode.
        if (!info.isHeadquarters() && !TextUtils.isEmpty(info.merchantCode)) {
            temp.put("merchantCode", info.merchantCode);
        }
        String sign = SignUtils.getParametersToString1(temp, info.key);
        // The signature is added after it is computed, so it covers every other entry but not
        // itself.
        temp.put("sign", sign);

        ApiFactory.getInstance().getWaterLoanApi().authFlowCredit(temp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<FlowCreditInfo>() {
                    @Override
                    public void onNext(FlowCreditInfo flowCreditInfo) {
                        if (flowCreditInfo.isSucceed()) {
                            lwvWebView.loadUrl(flowCreditInfo.respUrl);
                        } else {
                            XjlApp.app.showToast("网页加载失败!");
                        }
                    }
                });
    }

    /**
     * 创建订单号
     *
     * @return
     */
    public String createOutTradeNo() {
        // Derives the order number from the latest operator's merchant code.
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        return ApiFactory.createOutTradeNo(info.merchantCode);
    }

    @SuppressLint("CheckResult")
    public void getMerchantLoansUrl() {
        HashMap temp = new HashMap<>();
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        temp.put("random", String.valueOf(new Random().nextInt()));
        temp.put("appId", info.appId);
        if (!TextUtils.isEmpty(createOutTradeNo())) {
            temp.put("outTradeNo", createOutTradeNo());
        }
        // platform, version and requestSource are fixed per build, and operatorName is sent as
        // both userLoginName and userName.
        temp.put("platform", "android");
        temp.put("version", String.valueOf(PackageUtil.getVersionName(XjlApp.app)));
        temp.put("requestSource", "fqy");
        temp.put("userLoginName", info.operatorName);
        temp.put("userName", info.operatorName);
        if (!info.isHeadquarters() && !TextUtils.isEmpty(info.merchantCode)) {
            temp.put("merchantCode", info.merchantCode);
        }
        // Signed the same way as authFlowCredit, after all other entries are in the map.
        String sign = SignUtils.getParametersToString1(temp, info.key);
        temp.put("sign", sign);

        Log.e("TAG", "上传的蚕食+" + new Gson().toJson(temp));
        ApiFactory.getInstance().getWaterLoanApi().getMerchantLoansUrl(temp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UrlInfo>() {
                    @Override
                    public void onNext(UrlInfo flowCreditInfo) {
                        super.onNext(flowCreditInfo);
                        // A response without success shows nothing; a successful one with an empty
                        // url shows the load-failure toast.
                        if (flowCreditInfo.succeed()) {
                            //加载
                            if (!TextUtils.isEmpty(flowCreditInfo.url)) {
                                lwvWebView.loadUrl(flowCreditInfo.url);
                            } else {
                                XjlApp.app.showToast("网页加载失败!");
                            }
                        }
                    }
                });
    }

    /**
     * 商户贷加载
     */
    private void initLoad() {
        getMerchantLoansUrl();
    }


    /** Tells the page's file chooser that no image was picked, so it can ask again. */
    private void cancelImagePick() {
        // Each callback is cleared after it is answered, so a later cancel or result does not
        // answer the same callback twice.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * 动态权限处理
     *
     * @param isFromOpenApi
     */
    public void requestCameraAndSomePermissions(boolean isFromOpenApi) {
        Log.d(TAG, "requestCameraAndSomePermissionsNew");
        this.belowApi21 = isFromOpenApi;
        this.will = false;
        // With both permissions already granted, verification starts at once and no result
        // callback follows.
        if (checkSdkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                checkSdkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            webViewClient.enterOldModeFaceVerify(isFromOpenApi);
        } else {
            Log.d(TAG, "checkSelfPermissionNew false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    //如果拒绝了，弹出说明再请求
                    Log.d(TAG, "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                } else {

                    Log.d(TAG, "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
                }
            } else {
                openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY);
            }
        }
    }

    /**
     * Camera-only check under its own request code; if the permission is already granted,
     * enterTrtcFaceVerify runs at once.
     */
    public void requestCameraPermission() {
        if (checkSdkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "checkSelfPermission false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    //如果拒绝了，弹出说明再请求
                    Log.d(TAG, "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_QUEST_TRTC_CAMERA_VERIFY);
                } else {

                    Log.d(TAG, "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_QUEST_TRTC_CAMERA_VERIFY);
                }
            } else {
                openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY);
            }
        } else {
            Log.d(TAG, "checkSelfPermission true");
            webViewClient.enterTrtcFaceVerify();
        }
    }

    /**
     * Answers the face client's callbacks with null and clears them, so the page's chooser is
     * released after a failed or cancelled pick.
     */
    private void clearUploadMessage() {
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }
    /**
     * Compile-time constants, so they can be used as switch cases above even though they are
     * declared at the end.
     */
    private static final int PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 0x000c;
    /**
     * Request code for the mode 0 image picker, matched in onActivityResult.
     */
    public static final int IMAGE_PICKER = 0x205;
    /**
     * Assigned only in modes 1 and 2; the face-verification entry points and the
     * REQUEST_CODE_FILE_CHOOSER branch call into it.
     */
    private H5FaceWebChromeClient webViewClient;
}
