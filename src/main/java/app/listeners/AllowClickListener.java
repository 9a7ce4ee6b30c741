package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.karumi.dexter.Dexter;

import offscreen.video.background.camera.screens_offScreen.permissionScreen_offScreen;
import permissions.PermissionErrorListener;

/**
 * Index 3 is the permission screen's allow button: it asks for the permission of the page shown,
 * and each granted request moves the pager on.
 */
public final class AllowClickListener implements View.OnClickListener {
    public final int index;
    public final permissionScreen_offScreen screen;

    public AllowClickListener(int index, permissionScreen_offScreen screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 3:
                permissionScreen_offScreen screen = this.screen;
                // Pages 0 to 3 are camera, microphone, storage and overlay.
                switch (screen.getPager().getCurrentItem()) {
                    case 0:
                        Dexter.withContext(screen).withPermission("android.permission.CAMERA").withListener(new PermissionScreenListener(screen)).withErrorListener(new PermissionErrorListener(screen)).check();
                        return;
                    case 1:
                        Dexter.withContext(screen).withPermission("android.permission.RECORD_AUDIO").withListener(new PermissionScreenFallbackListener(screen)).withErrorListener(new PermissionErrorListener(screen)).check();
                        return;
                    case 2:
                        // From API 33 the media permissions replace external storage, and the
                        // notification permission is asked next.
                        if (Build.VERSION.SDK_INT >= 33) {
                            Dexter.withContext(screen).withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO").withListener(new NotificationPermissionListener(screen)).withErrorListener(new PermissionErrorListener(screen)).check();
                        } else {
                            Dexter.withContext(screen).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new ImmediatePermissionListener(screen)).withErrorListener(new PermissionErrorListener(screen)).check();
                        }
                        return;
                    default:
                        // The overlay permission is granted in the system settings; onResume moves
                        // on once it is.
                        screen.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + screen.getPackageName())));
                        return;
                }
            default:
                return;
        }
    }
}
