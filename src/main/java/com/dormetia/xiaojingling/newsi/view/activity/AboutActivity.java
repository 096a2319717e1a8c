/*
 * Shows the app name and version, asks for storage write permission on start, and routes taps to
 * in-app web pages or an update check. The update button asks the presenter for a version query;
 * onAppUpdate, the callback from the presenter's view interface, passes the download URL to the
 * static update method, which configures and starts the update dialog and download. Agreement and
 * update-log taps open WebHtmlActivity with a page address and a title.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.presenter.AboutShhtPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.functions.Consumer;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * <p>描述：</p>
 */
@CreatePresenter(AboutShhtPresenter.class)
public class AboutActivity extends BaseXjlActivity<AboutShhtPresenter> implements AboutShhtPresenter.IAboutView {

    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.btn_update_log)
    Button btnUpdateLog;

    /**
     * Starts the screen from any Context with no extras; nothing in this class reads intent data.
     */
    public static void jumpTo(Context activity){
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The text is the label, then the app_name string, then the version name, joined with no
        // separator between name and version.
        txtVersion.setText("☆版本号："+getResources().getString(R.string.app_name)+
                SystemUtils.getVersionName(mContext));

        //小精灵版本不显示更新日志
        if( UIUtils.getString(R.string.app_name).contains("小精灵") ){
            // Visibility is decided once at creation from the app_name resource; nothing in this
            // class shows the button again.
            btnUpdateLog.setVisibility(View.GONE);
        }

        intiRxPermissions();
    }

    private void intiRxPermissions() {
        // The grant result only drives a toast on denial; nothing else in the screen waits on or
        // checks the grant.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean is) throws Exception {
                        if (!is) {
                            UIUtils.toast("请开启读写sd卡权限");
                        }
                    }
                });
    }


    @OnClick({R.id.txt_version, R.id.btn_update,R.id.btn_update_log, R.id.rl_user_agreement, R.id.rl_privacy_agreement})
    public void onViewClicked(View view) {
        // txt_version is bound to this handler but has no case, so its clicks fall to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.rl_user_agreement:{
                //用户服务协议
                String secret_url = "https://cdn.merchant.example/scstatic/xieyi/xjlzc.html";
                WebHtmlActivity.jumpTo(XjlApp.app,secret_url,"小精灵商户通商户注册及服务协议");
                break;
            }
            case R.id.rl_privacy_agreement:{
                //用户隐私政策
                String secret_url = "https://cdn.merchant.example/scstatic/xieyi/xjlshapp.html";
                WebHtmlActivity.jumpTo(XjlApp.app,secret_url,"小精灵商户通App用户隐私政策");
                break;
            }
            case R.id.btn_update_log:{
                //跳转到更新日志
                String url = "https://www.yuque.com/books/share/cdd289b4-a4c5-439f-98d1-76d53283df2d?#";
                WebHtmlActivity.jumpTo(mContext,url,"更新日志");
                break;
            }
            // Nothing here waits on the query; this screen reacts to an available update only in
            // onAppUpdate.
            case R.id.btn_update:{
                //检测应用更新
                mPresenter.appUpdateQuery();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAppUpdate() {

        // 最新版本描述
        String updateContent = mPresenter.getLatestVersionDesc();
        String apkName = mPresenter.getApkName();

        // Only the download URL is passed on; the text shown in the dialog comes from
        // XjlApp.updateContent inside update.
        String apkUrl = mPresenter.getDownloadUrl();
        update(this, apkUrl);
    }

    /**
     * Offers the new version at apkUrl; the homes' version check (HomeFrag, HomeNewFrag) shows it
     * here too.
     */
    public static void update(IView view, String apkUrl) {
        UpdateConfig updateHttpConfig = new UpdateConfig();
        updateHttpConfig.setNotifyImgRes(R.drawable.ic_launcher);

        UiConfig uiConfig = new UiConfig();
        // Picks the dialog style by this name string from the update library's config.
        uiConfig.setUiType("PLENTIFUL");

        // Each chained call configures the shared instance, and update() at the end starts the
        // flow with those settings. The content text is read from the static XjlApp.updateContent,
        // so whatever that field holds at call time is shown.
        UpdateAppUtils
                .getInstance()
                .apkUrl(apkUrl)
                .updateTitle("发现新版本")
                .updateContent(XjlApp.updateContent)
                .uiConfig(uiConfig)
                .updateConfig(updateHttpConfig)    //自定义更新参数配置
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    // Start, progress and finish callbacks are empty, so this code reports no
                    // download progress.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures surface only as a toast through the IView passed in, which this
                        // anonymous listener keeps a reference to.
                        view.showToast("更新失败异常:"+e.getMessage());
                    }
                })
                .update();

    }
}
