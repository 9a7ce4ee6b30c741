package listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Ref;
import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.AdLoadCallback;
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;

/**
 * The home screen's "Saved videos" button: shows a progress dialog while an interstitial ad loads
 * with the screen's ad request; AdLoadCallback then opens the saved videos, with or without the ad.
 */
public final class SavedVideosClickListener implements View.OnClickListener {
    public final firstScreen_offScreen screen;
    public final Ref.ObjectRef<AdRequest> adRequestRef;

    public SavedVideosClickListener(firstScreen_offScreen screen, Ref.ObjectRef<AdRequest> adRequestRef) {
        this.screen = screen;
        this.adRequestRef = adRequestRef;
    }

    @Override
    public final void onClick(View view) {
        ProgressDialog dialog = new ProgressDialog(screen);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        InterstitialAd.load(screen, screen.getString(R.string.admob_interstitial), adRequestRef.element, new AdLoadCallback(screen, dialog));
    }
}
