package offscreen.video.background.camera.screens_offScreen;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Runs when the interstitial ad is dismissed and opens the recorded videos screen.
 */
public final class RecordedScreenLauncher extends FullScreenContentCallback {
    public final firstScreen_offScreen screen;

    public RecordedScreenLauncher(final firstScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The held ad is cleared before navigating away.
        screen.interstitialAd = null;
        screen.startActivity(new Intent(screen, recordedScreen_offScreen.class));
    }
}
