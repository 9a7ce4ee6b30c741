package t4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import u5.ff;

/**
 * Stand-in for Google Mobile Ads' ad manager: L3() sets the load listener, g3() loads the request.
 * No ad network is reached, so every load fails as "no fill", on the main looper.
 */
public final class k0_2 {
    private ff listener;

    public void L3(ff listener) {
        this.listener = listener;
    }

    public void g3(Object request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(LoadAdError.noFill());
            }
        });
    }
}
