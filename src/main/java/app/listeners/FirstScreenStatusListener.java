/*
 * Listens to install-state updates from the Play Core update manager held by
 * firstScreen_offScreen, and finishes a flexible update once the download is reported.
 */
package app.listeners;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;
import kotlin.jvm.internal.Intrinsics;

public final class FirstScreenStatusListener implements InstallStateUpdatedListener {
    public final firstScreen_offScreen screen;

    public FirstScreenStatusListener(firstScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onStateUpdate(InstallState statusEvent) {
        // Only status 11 (downloaded) completes the update; every other status is ignored.
        if (statusEvent.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdateManager updateManager = this.screen.appUpdateManager;
            Intrinsics.checkNotNull(updateManager);
            // completeUpdate installs the downloaded update and restarts the app. appUpdateManager
            // must still be set at this point, or checkNotNull throws.
            updateManager.completeUpdate();
        }
    }
}
