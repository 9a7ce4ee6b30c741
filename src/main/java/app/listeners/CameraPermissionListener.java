/*
 * Receives the result of a multi-permission request for the camera screen. When every requested
 * permission is granted it starts cameraRecorderService_offScreen at once; otherwise it shows a
 * short denial toast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionListener implements MultiplePermissionsListener {
    /**
     * Activity used as the context for the service intent and for the toast.
     */
    public final cameraRecorderscreen_offScreen screen;

    public CameraPermissionListener(cameraRecorderscreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // No rationale is shown; continuing the token lets the system permission dialog appear
        // again.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Intrinsics.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
        // One denied permission is enough for the toast path, and a partial grant starts nothing.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            screen.startService(new Intent(screen, cameraRecorderService_offScreen.class));
        } else {
            Toast.makeText(screen, "permission denied", Toast.LENGTH_SHORT).show();
        }
    }
}
