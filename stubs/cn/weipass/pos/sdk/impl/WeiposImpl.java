// Stand-in for the Weipass WeiposImpl: the in-process device service (printer and cash register).
package cn.weipass.pos.sdk.impl;

import android.content.Context;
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

    @Override
    public void init(Context context, OnInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitOk);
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
