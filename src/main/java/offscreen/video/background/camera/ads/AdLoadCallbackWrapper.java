package offscreen.video.background.camera.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The splash screen's app-open load: a loaded ad is shown and the close listener runs when it is
 * dismissed; a failed load runs the close listener at once.
 */
public final class AdLoadCallbackWrapper extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdLoader adLoader;
    public final Activity activity;
    public final AdCloseListener closeListener;

    public AdLoadCallbackWrapper(AdLoader adLoader, Activity activity, AdCloseListener closeListener) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.closeListener = closeListener;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        adLoader.appOpenAd = ad;
        adLoader.showAd(activity, closeListener);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        closeListener.onAdClosed();
    }
}
