/*
 * Receives the AppUpdateInfo result for firstScreen_offScreen as a one-argument Kotlin function
 * and wires the screen's install-state listener to its appUpdateManager. The listener is
 * registered or unregistered depending on whether a flexible update is on offer, so
 * FirstScreenStatusListener only hears install progress when one exists. After that, the flexible
 * update flow is started with the same info, with the screen hosting it.
 */
package app.listeners;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FirstScreenResultLambda extends Lambda implements Function1 {
    public final firstScreen_offScreen screen;

    public FirstScreenResultLambda(firstScreen_offScreen screen) {
        // Arity 1 matches the single AppUpdateInfo argument that invoke casts from its parameter.
        super(1);
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // An available update (2) that allows the flexible type registers installStateListener;
        // otherwise the same listener is unregistered.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            AppUpdateManager updateManager = this.screen.appUpdateManager;
            Intrinsics.checkNotNull(updateManager);
            FirstScreenStatusListener statusListener = this.screen.installStateListener;
            Intrinsics.checkNotNull(statusListener);
            updateManager.registerListener(statusListener);
        } else {
            AppUpdateManager updateManager2 = this.screen.appUpdateManager;
            Intrinsics.checkNotNull(updateManager2);
            FirstScreenStatusListener statusListener2 = this.screen.installStateListener;
            Intrinsics.checkNotNull(statusListener2);
            updateManager2.unregisterListener(statusListener2);
        }
        firstScreen_offScreen screen = this.screen;
        AppUpdateManager updateManager3 = screen.appUpdateManager;
        if (updateManager3 != null) {
            // This runs after either branch whenever appUpdateManager is set. A null manager skips
            // it quietly, whereas the checkNotNull calls above throw.
            updateManager3.startUpdateFlow(updateInfo, screen, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
        }
        // Function1 must return an object, and Unit stands for no result.
        return Unit.INSTANCE;
    }
}
