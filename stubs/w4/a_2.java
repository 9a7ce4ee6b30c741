package w4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd under the short name the app calls: e() shows a
 * loaded ad, c() sets its full-screen callback. No ad network is reached, so {@link #load} always
 * fails as "no fill" on the main looper.
 */
public abstract class a_2 {
    public abstract void c(android.support.v4.media.a_2 callback);

    public abstract void e(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.c(LoadAdError.noFill()));
    }
}
