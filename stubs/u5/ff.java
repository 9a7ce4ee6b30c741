package u5;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Stand-in for Google Mobile Ads' app-open load listener: hands a failed load to the app's callback. */
public final class ff {
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public ff(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    public void a(LoadAdError error) {
        callback.onAdFailedToLoad(error);
    }
}
