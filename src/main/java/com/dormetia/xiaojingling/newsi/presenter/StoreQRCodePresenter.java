package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IPayPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Fetches the store's pay QR link and keeps it for getUrl() and getTableUrl().
 */
public class StoreQRCodePresenter extends XjlShhtPresenter<StoreQRCodePresenter.IStoreQRCodeView> implements IPayPresenter.IGetPayQrcode {
    private String mUrl;

    @Override
    public void getPayQrcode() {
        HashMap<String, String> params = initParameters();
        putSign(params);
        ApiFactory.getInstance().getPayApi()
                .getPayQrcode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<UrlInfo>() {
                    @Override
                    public void onNext(UrlInfo urlInfo) {
                        // Only a successful reply replaces the URL and is drawn; a failure
                        // shows the server's message.
                        if (urlInfo.succeed()) {
                            mUrl = urlInfo.url;
                            getView().onGetPayQrcode();
                        } else {
                            showToast(urlInfo.msg);
                        }
                    }
                });
    }

    public String getUrl() {
        return mUrl;
    }

    /*****************************************************************************************************
     * 拼接type=1，用于桌台扫码
     *
     * @return 餐饮模式获取扫码链接
     *****************************************************************************************************/
    public String getTableUrl() {
        // The suffix is joined with '&', so mUrl is expected to carry a query part already. Before
        // any successful response, this yields "null&type=1".
        return mUrl + "&type=1";
    }
    public interface IStoreQRCodeView extends IView {
        void onGetPayQrcode();
    }
}
