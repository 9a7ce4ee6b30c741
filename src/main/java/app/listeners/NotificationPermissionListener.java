/*
 * Chains two Dexter permission checks for permissionScreen_offScreen. Whatever the outcome of the
 * first multi-permission request, its completion starts a second request for POST_NOTIFICATIONS.
 * That request's result goes to NotificationPermissionCheckListener, which advances the pager, and
 * its errors go to PermissionErrorListener.
 */
package app.listeners;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import offscreen.video.background.camera.screens_offScreen.permissionScreen_offScreen;
import permissions.PermissionErrorListener;

public final class NotificationPermissionListener implements MultiplePermissionsListener {
    public final permissionScreen_offScreen screen;

    public NotificationPermissionListener(permissionScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // No rationale is shown here; the token just lets the first request carry on to the system
        // prompt.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Intrinsics.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
        // With onSameThread, Dexter calls the new listeners on the thread that runs check, which
        // here is the thread delivering this callback.
        Dexter.withContext(this.screen).withPermissions("android.permission.POST_NOTIFICATIONS").withListener(new NotificationPermissionCheckListener(this.screen)).withErrorListener(new PermissionErrorListener(this.screen)).onSameThread().check();
    }
}
