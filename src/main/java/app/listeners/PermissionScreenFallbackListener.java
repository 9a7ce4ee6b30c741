/*
 * Single-permission Dexter listener for permissionScreen_offScreen. A grant moves the pager to the
 * next item, a permanent denial shows a short toast, and a rationale request is continued with no
 * extra UI. An ordinary denial does nothing, so the pager stays on the current page and the
 * request can be made again.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import kotlin.jvm.internal.Intrinsics;
import offscreen.video.background.camera.screens_offScreen.permissionScreen_offScreen;

public final class PermissionScreenFallbackListener implements PermissionListener {
    public final permissionScreen_offScreen screen;

    public PermissionScreenFallbackListener(permissionScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Intrinsics.checkNotNullParameter(permissionDeniedResponse, "permissionDeniedResponse");
        // isPermanentlyDenied is true once the system will no longer show the prompt, so only then
        // is the user told. The toast uses the application context rather than the screen.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            Toast.makeText(this.screen.getApplicationContext(), "Permission Denied! ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Intrinsics.checkNotNullParameter(permissionGrantedResponse, "permissionGrantedResponse");
        // The target index comes from getPageOffset(1) rather than from the pager's current
        // position.
        this.screen.getPager().setCurrentItem(this.screen.getPageOffset(1));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(permissionRequest, "permissionRequest");
        Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // Continuing at once skips any custom explanation before the system dialog.
        permissionToken.continuePermissionRequest();
    }
}
