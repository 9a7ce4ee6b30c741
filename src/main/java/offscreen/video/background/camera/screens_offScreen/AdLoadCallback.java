package offscreen.video.background.camera.screens_offScreen;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

import w4.b_2;

public final class AdLoadCallback extends b_2 {
    public final firstScreen_offScreen screen;
    public final ProgressDialog dialog;

    public AdLoadCallback(final firstScreen_offScreen screen, final ProgressDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void c(final LoadAdError error) {
        // A failed load still opens recordedScreen_offScreen, so the user reaches it without an
        // ad.
        screen.interstitialAd = null;
        dialog.dismiss();
        screen.startActivity(new Intent(screen, recordedScreen_offScreen.class));
    }

    @Override
    public final void d(final Object ad) {
        w4.a_2 loadedAd = (w4.a_2) ad;
        // The ad is stored on the screen before c() attaches the launcher, which clears it again
        // when e() fires.
        screen.interstitialAd = loadedAd;
        loadedAd.e(screen);
        dialog.dismiss();
        w4.a_2 interstitialAd = screen.interstitialAd;
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.c(new RecordedScreenLauncher(screen));
    }
}
