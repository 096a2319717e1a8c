package com.selrelia.pos.trans;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selrelia.pos.device.DeviceConfig;
import com.selrelia.pos.ui.TransActivity;

/**
 * Sends a trade or query (JSON) to the payment app through TransActivity, which relays the answer
 * to the listener given with the request.
 */
public class PnrService {
    private static PnrService instance;
    private final Context context;
    private PnrTransListener listener;

    private PnrService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PnrService getInstance(Context context) {
        if (instance == null) {
            instance = new PnrService(context);
        }
        return instance;
    }

    /** 交易: pay, refund or void, as the request JSON says. */
    public void doTrans(String request, PnrTransListener listener) {
        start("trans", request, listener);
    }

    /** 查询订单. */
    public void getData(String request, PnrTransListener listener) {
        start("query", request, listener);
    }

    public PnrTransListener getPnrTransListener() {
        return listener;
    }

    private void start(String path, String request, PnrTransListener listener) {
        this.listener = listener;
        String uri = new Uri.Builder().scheme("pnr").authority(path).appendQueryParameter("data", request).build().toString();
        context.startActivity(new Intent(context, TransActivity.class).putExtra(DeviceConfig.TRANS_URI, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
