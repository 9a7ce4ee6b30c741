package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' app-open ad: an ad that, once loaded, is shown over an activity
 * and reports its dismissal. The stand-in never loads one.
 */
public abstract class AppOpenAd {
    public abstract void setFullScreenContentCallback(android.support.v4.media.a_2 callback);

    public abstract void show(Activity activity);

    /** Told how an app-open load ended. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
