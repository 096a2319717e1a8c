// Stand-in for the Weipass WeiposImpl: the in-process device service (printer and cash register).
package cn.weipass.pos.sdk.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.weipass.pos.sdk.BizServiceInvoker;
import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.Weipos;

public class WeiposImpl implements Weipos {
    private static final WeiposImpl INSTANCE = new WeiposImpl();
    private final LatticePrinter printer = new LatticePrinter();
    private final BizServiceInvoker invoker = new BizServiceInvoker();

    public static WeiposImpl as() {
        return INSTANCE;
    }

    /** The device service exists only on Weipass hardware (its maker in the host's Build values); elsewhere init fails. */
    @Override
    public void init(Context context, OnInitListener listener) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        boolean weipass = maker.contains("wangpos") || maker.contains("weipass");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (weipass) listener.onInitOk();
            else listener.onError("weipass service not found");
        });
    }

    @Override
    public LatticePrinter openLatticePrinter() {
        return printer;
    }

    @Override
    public BizServiceInvoker openBizServiceInvoker() {
        return invoker;
    }
}
