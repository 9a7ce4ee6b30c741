package w4;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback under the short name the app calls:
 * c() is told of a failed load, d() of a loaded ad.
 */
public abstract class b_2 {
    public void c(LoadAdError error) {
    }

    public void d(Object ad) {
    }
}
