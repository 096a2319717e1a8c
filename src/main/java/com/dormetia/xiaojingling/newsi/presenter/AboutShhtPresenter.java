/*
 * Checks the server for a newer app version and tells the attached view when one exists.
 * appUpdateQuery returns early with a toast on smart devices. Otherwise it sends the app code and
 * current version name, signed, on an IO thread and handles the reply on the main thread. The
 * reply's version string and download URL are stored before the comparison, so they are set
 * whether or not an update is reported.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AppVersionInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AboutShhtPresenter extends XjlShhtPresenter<AboutShhtPresenter.IAboutView>{

    private boolean mForceUpdate;

    public void appUpdateQuery(){

        // On smart devices the method only shows a toast pointing to the app store, and no request
        // is made.
        if (SmartDeviceUtils.isSmartDevice()) {
            showToast("请到应用商店更新!");
            return ;
        }

        HashMap<String, String> parameters = initParameters();

        parameters.put("appCode", "ANDROID-MOBILE-NEWSI");
        parameters.put("clientVersion", getVersionName(XjlApp.app));

        // putSign is called after every put, so it receives the complete map.
        putSign(parameters);
        ApiFactory.getInstance().getMerchantApi().appUpdateQuery(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AppVersionInfo>(){
                    @Override
                    public void onNext(AppVersionInfo info) {
                        //更新版本号
                        mLatestVersion = info.latestVersion;
                        // If latestVersion is not numeric, the exception is printed and
                        // mLatestVersionCode keeps the value it already held, so the comparison
                        // below uses that older value.
                        try {
                            // Versions compare as decimals: latest "1.3" parses to 1.3 and a
                            // current name "1.2" to 1.2, so 1.3 > 1.2 reports an update, while
                            // equal values report up to date. The current version name is parsed
                            // without a catch.
                            mLatestVersionCode = Double.parseDouble(mLatestVersion);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        //获取当前版本号
                        double currentVersionCode = Double.parseDouble(getVersionName(XjlApp.app));
                        //记录下载链接
                        mDownloadUrl = info.downloadUrl;
                        //判断是否有新版本
                        if (info.isSucceed() && mLatestVersionCode > currentVersionCode) {
                            showToast("检测到最新版本");
                            // By the time the view is told, mDownloadUrl already holds the link
                            // from this reply.
                            getView().onAppUpdate();
                        } else {
                            showToast("当前版本已是最新版本");
                        }
                    }
                });
    }





    /**
     * The view's onAppUpdate is called only when the reply succeeds and carries a higher version.
     */
    public interface IAboutView extends IView {
        void onAppUpdate();
    }


}
