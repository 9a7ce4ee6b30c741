package offscreen.video.background.camera.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the loaded app-open ad while it is shown, and lets the close listener go on once the ad
 * is dismissed.
 */
public final class AdLoader {
    public AppOpenAd appOpenAd;

    public final void showAd(Activity activity, AdCloseListener closeListener) {
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                closeListener.onAdClosed();
            }
        });
        appOpenAd.show(activity);
    }
}
