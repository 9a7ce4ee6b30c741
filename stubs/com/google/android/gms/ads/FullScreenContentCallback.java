package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: told when a full-screen ad is dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
