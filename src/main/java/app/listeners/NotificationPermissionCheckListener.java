/*
 * NotificationPermissionListener uses this as the listener for its POST_NOTIFICATIONS request on
 * permissionScreen_offScreen. Once Dexter delivers the report, the pager is moved on, whatever the
 * result.
 */
package app.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import offscreen.video.background.camera.screens_offScreen.permissionScreen_offScreen;

public final class NotificationPermissionCheckListener implements MultiplePermissionsListener {
    public final permissionScreen_offScreen screen;

    public NotificationPermissionCheckListener(permissionScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // No rationale screen is shown; the pending request simply resumes.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Intrinsics.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
        // The report's grants are never inspected, so a refused notification permission still
        // advances the pager to the item given by getPageOffset(1).
        this.screen.getPager().setCurrentItem(this.screen.getPageOffset(1));
    }
}
