// Stand-in for the Weipass Weipos interface: the device service and its init callback.
package cn.weipass.pos.sdk;

import android.content.Context;

public interface Weipos {
    void init(Context context, OnInitListener listener);

    LatticePrinter openLatticePrinter();

    BizServiceInvoker openBizServiceInvoker();

    interface OnInitListener {
        void onInitOk();

        void onError(String message);

        void onDestroy();
    }
}
