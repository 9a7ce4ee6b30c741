/*
 * Receives the result of an interstitial load for firstScreen_offScreen and dismisses the progress
 * dialog in both outcomes. On failure it clears the screen's ad and opens recordedScreen_offScreen
 * at once. On success it shows the ad and attaches RecordedScreenLauncher, which opens that screen
 * after the ad is dismissed.
 */
package offscreen.video.background.camera.screens_offScreen;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final firstScreen_offScreen screen;
    public final ProgressDialog dialog;

    public AdLoadCallback(final firstScreen_offScreen screen, final ProgressDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        // Clearing the field leaves the screen with no stale ad.
        screen.interstitialAd = null;
        dialog.dismiss();
        screen.startActivity(new Intent(screen, recordedScreen_offScreen.class));
    }

    @Override
    public final void onAdLoaded(final InterstitialAd loadedAd) {
        // The ad is stored on the screen before setFullScreenContentCallback() attaches the
        // launcher, which clears it again when the ad is dismissed.
        screen.interstitialAd = loadedAd;
        // show() runs before the dialog is dismissed and before the dismissal callback is attached
        // in the next steps.
        loadedAd.show(screen);
        dialog.dismiss();
        // Reads the ad back from the screen; checkNotNull throws if the field has become null in
        // the meantime.
        InterstitialAd interstitialAd = screen.interstitialAd;
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.setFullScreenContentCallback(new RecordedScreenLauncher(screen));
    }
}
