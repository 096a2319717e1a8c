// Stand-in for AdScope AMPS AMPSSplashAd: there is no ad network here, so loading reports "no ad" to the listener.
package xyz.adscope.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {
    private final AMPSRequestParameters parameters;
    private AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    /** Reports the failure on the main thread, as the SDK does after its request. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAmpsAdFailed(new AMPSError("40001", "no ad filled for space " + parameters.getSpaceId()));
            }
        });
    }

    /** Nothing was loaded, so nothing is added to the container. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
