// Stand-in for Sunmi PayLib's SunmiPayKernel: connects at once and hands out the card-reading interface.
package sunmi.paylib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public class SunmiPayKernel {
    private static final SunmiPayKernel INSTANCE = new SunmiPayKernel();
    public ReadCardOptV2 mReadCardOptV2;
    private ConnectCallback callback;

    public static SunmiPayKernel getInstance() {
        return INSTANCE;
    }

    /** Reports the connection on the main thread, as the service binding would. */
    public boolean initPaySDK(Context context, final ConnectCallback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            mReadCardOptV2 = new ReadCardOptV2();
            callback.onConnectPaySDK();
        });
        return true;
    }

    public void destroyPaySDK() {
        mReadCardOptV2 = null;
        if (callback != null) {
            callback.onDisconnectPaySDK();
            callback = null;
        }
    }

    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisconnectPaySDK();
    }
}
