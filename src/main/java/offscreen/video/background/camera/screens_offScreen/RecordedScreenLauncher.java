package offscreen.video.background.camera.screens_offScreen;

import android.content.Intent;

/**
 * Runs when e() is called on the ad callback and opens the recorded videos screen.
 */
public final class RecordedScreenLauncher extends android.support.v4.media.a_2 {
    public final firstScreen_offScreen screen;

    public RecordedScreenLauncher(final firstScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void e() {
        // The held ad is cleared before navigating away.
        screen.interstitialAd = null;
        screen.startActivity(new Intent(screen, recordedScreen_offScreen.class));
    }
}
