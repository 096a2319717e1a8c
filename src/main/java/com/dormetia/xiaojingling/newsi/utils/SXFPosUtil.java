/*
 * Singleton client that runs one payment transaction through an external POS service over AIDL.
 * doTrans stamps the industry and product ids onto a TransData, stores it as JSON together with
 * the caller's callback, and then takes one of two paths. If no binder is held yet, bindService
 * binds first, and onServiceConnected sends the stored trade. Otherwise requestOpenServerWindow
 * sends it at once. The service answers through iPosAidlListener on a binder thread, which
 * forwards the JSON to handler; handler parses it back into TransData and calls CallSuccess. The
 * binder is static, while the pending JSON, the callback and bindResult are instance state read
 * across these callbacks.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.TransData;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.sxf.library.SxfPosAidlListener;
import com.sxf.library.SxfPosAidlService;
import com.sxf.library.bean.PosEntity;

import java.util.UUID;

/**
 * 客服端
 */
public class SXFPosUtil {

    private static final String TAG = "SXFPosUtil";

    /**
     * Pending trade as JSON, written by doTrans and sent by requestOpenServerWindow;
     * onServiceConnected starts a trade only when this is non-empty.
     */
    private String transData;

    //Pos行业编号
    public static final String INDUSTRY_ID = "93374907";
    //Pos产品编号
    public static final String PRODUCT_ID = "72145726";

    /**
     * Bundle key used in both directions: outgoing trade JSON in requestOpenServerWindow and the
     * reply JSON read in callback.
     */
    private static final String TRANS_DATA = "TRANS_DATA";

    //pos服务的服务名和包名，按设备类型在构造方法中设置
    private static String SERVICE_NAME = "com.pax.usdk.service.SxfPosService";
    /**
     * The constructor overwrites these according to the device check, so code that reads them
     * before getInstance first runs sees these initial values.
     */
    public static String PKG_USDK = "com.pax.usdk";
    public static String PKG_USDK_DEBUG = "com.pax.usdk";

    /**
     * Created lazily by getInstance; all shared state lives on this one object plus the static
     * binder.
     */
    private static SXFPosUtil instance;

    //判断是否绑定成功
    private boolean bindResult;

    /**
     * Built in the constructor; doTrans recreates it if it is null before serializing.
     */
    private Gson gson;

    // transType的前缀
    private static final String PrefixClient = "Client-";

    //提供一种全局获取服务端的aidl接口返回结果的方式
    private static SxfPosAidlService iPosAidlService;

    /**
     * If the service is already running it is stopped with stopService before binding; the bind
     * outcome is only logged, and exceptions are swallowed, so callers learn of success only
     * through onServiceConnected.
     */
    public void bindService() {
        boolean bServiceWork = XjlApp.app.isServiceWork(SERVICE_NAME);
        LogUtils.d(TAG, "isServiceWork：" + bServiceWork);
        Log.d(TAG, "isServiceWork：" + bServiceWork);
        if (bServiceWork) {
            stopPosService();
        }
        try {
            boolean bServiceStart = bindPosService();
            Log.d(TAG, "客户端 服务启动：" + bServiceStart);
            LogUtils.d(TAG, "客户端 服务启动：" + bServiceStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the service action and package with SmartDeviceUtils.isSunMiDevices(); everything that
     * builds an Intent reads the static fields set here.
     */
    private SXFPosUtil() {
        gson = new Gson();
        String buildModel = Build.BRAND;
        Log.d(TAG, buildModel);
        if (SmartDeviceUtils.isSunMiDevices()) {
            SERVICE_NAME = "com.suixingpayp2.usdk.service.SxfPosService";
            PKG_USDK = "com.suixingpayp2.usdk";
            PKG_USDK_DEBUG = "com.suixingpayp2.usdk";
        } else {
            SERVICE_NAME = "com.pax.usdk.service.SxfPosService";
            PKG_USDK = "com.pax.usdk";
            PKG_USDK_DEBUG = "com.pax.usdk";
        }
        Log.d(TAG, "SERVICE_NAME == " + SERVICE_NAME + "  PKG_USDK == " + PKG_USDK + "  PKG_USDK_DEBUG == " + PKG_USDK_DEBUG);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from each building one.
     */
    public static SXFPosUtil getInstance() {
        if (instance == null) {
            synchronized (SXFPosUtil.class) {
                if (instance == null) {
                    instance = new SXFPosUtil();
                }
            }
        }
        return instance;
    }

    // 绑定服务
    // 在激活POS交易处建议bindSxfPosService ,然后在执行交易的时候会start(posEntity);
    private boolean bindPosService() {
        try {
            boolean result = false;
            // The do/while(false) block lets each failed step break straight to the shared failure
            // log below.
            do {
                Context context = XjlApp.app.getApplicationContext();
                if (context == null) {
                    break;
                }
                Intent _ai = new Intent(SERVICE_NAME);
                // Setting the package makes the action-based Intent explicit, which Android 5.0+
                // requires for bindService; an implicit service Intent throws there, and the catch
                // would return false.
                _ai.setPackage(PKG_USDK);
                // True only means the bind request was accepted; the binder arrives later in
                // onServiceConnected, so iPosAidlService is still null when this returns.
                bindResult = context.bindService(
                        _ai, serviceConnection, Context.BIND_AUTO_CREATE);
                if (!bindResult) {
                    break;
                }
                result = true;
            } while (false);
            if (!result) {
                Log.d(TAG, "===客户端 绑定服务绑定失败===");
                LogUtils.d(TAG, "===客户端 绑定服务绑定失败===");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 解绑服务
    private void unBindPosService() {
        try {
            Context context = XjlApp.app.getApplicationContext();
            if (context == null) {
                return;
            }
            // Unbinds only when a context, a binder and a successful bind are all present;
            // clearing the binder and flag afterwards makes the next doTrans rebind.
            if (iPosAidlService == null) {
                return;
            }
            if (!bindResult) {
                return;
            }
            context.unbindService(serviceConnection);
            iPosAidlService = null;
            bindResult = false;
            LogUtils.d(TAG, "===客户端 停止服务（解绑）成功===");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Built with only a callback, so it runs on the Looper of the thread that first calls
     * getInstance; this moves service replies off the binder thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return false;
            }

            if (msg.what == 1) {
                try {
                    String obj = (String) msg.obj;
                    // Malformed JSON is logged and dropped, so CallSuccess is not called for that
                    // reply.
                    TransData transData = gson.fromJson(obj, TransData.class);
                    if (callSuccess != null) {
                        callSuccess.Success(transData);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return false;
            }

            return false;
        }
    });

    // 定义服务的连接
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d(TAG, "---客户端 服务断开---");
            // Clears the dead binder through unBindPosService so the next doTrans goes through
            // bindService instead of calling a stale interface.
            Log.d(TAG, "---客户端 服务断开---");
            // 当所绑定的service所运行的进行因为某种原因终止时（例如内存不足），将调用此方法。
            unBindPosService();
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder boundService) {
            LogUtils.d(TAG, "---客户端 服务连接---");
            Log.d(TAG, "---客户端 服务连接---");
            // asInterface(boundService)获取Binder引用
            iPosAidlService = SxfPosAidlService.Stub
                    .asInterface(boundService);
            // Sends the trade that doTrans queued while the bind was pending; since nothing here
            // resets transData or callSuccess, this also holds on any later reconnection after a
            // doTrans.
            if (!TextUtils.isEmpty(transData) && callSuccess != null) {
                requestOpenServerWindow();
            }
        }
    };

    /**
     * The Interface ==》用于处理服务端返回的结果
     */
    private SxfPosAidlListener iPosAidlListener = new SxfPosAidlListener.Stub() {

        @Override
        public int callback(PosEntity posEntity) throws RemoteException {
            LogUtils.d(TAG, "客户端 callback posEntity = " + posEntity);

            Message message = new Message();
            message.what = 1;
            message.obj = posEntity.getData().get(TRANS_DATA);
            handler.sendMessage(message);
            return 0;
        }
    };

    private CallSuccess callSuccess;


    /**
     * Changes the caller's TransData object by setting the ids before it is serialized; a new call
     * replaces the pending JSON and callback of any earlier call.
     */
    public void doTrans(TransData transData, CallSuccess callSuccess) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            transData.setIndustryId(INDUSTRY_ID);
            transData.setProductId(PRODUCT_ID);
            this.transData = gson.toJson(transData);
            this.callSuccess = callSuccess;
            // A null binder means not yet connected, so sending waits for onServiceConnected.
            if (iPosAidlService == null) {
                bindService();
            } else {
                requestOpenServerWindow();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "doTrans error ======== " + e.toString());
        }
    }

    private void requestOpenServerWindow() {
        try {
            LogUtils.d(TAG, "doTrans iPosAidlService = " + iPosAidlService);
            PosEntity posEntity = new PosEntity();
            // The transType is "Client-" followed by a fresh random UUID, so each request gets its
            // own identifier.
            posEntity.setTransType(PrefixClient + UUID.randomUUID().toString());
            posEntity.getData().putString(TRANS_DATA, transData);
            // Returns before the trade finishes; the result comes back asynchronously through
            // iPosAidlListener.callback.
            iPosAidlService.start(iPosAidlListener, posEntity);  //拉起交易
        } catch (Exception e) {
            LogUtils.d(TAG, "客户端 requestOpenServerWindow error = " + e.toString());
        }
    }

    /**
     * 停止pos服务
     */
    private void stopPosService() {
        // Uses the same action and package Intent as binding so that it targets the same service.
        Context context = XjlApp.app.getApplicationContext();
        Intent _ai = new Intent(SERVICE_NAME);
        _ai.setPackage(PKG_USDK);
        context.stopService(_ai);
    }

    /**
     * Called on the handler's thread with the parsed reply for the most recent doTrans callback.
     */
    public interface CallSuccess {
        void Success(TransData transData);
    }
}
