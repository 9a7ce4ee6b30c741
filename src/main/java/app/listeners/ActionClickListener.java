/*
 * Handles a click in one of two ways, chosen by the mode given at construction. Mode 0 treats the
 * owner as a cameraRecorderscreen_offScreen: it tints the share icon, clears the other two icons
 * and opens a share chooser with the app name and a store link. Any other mode treats the owner as
 * a screenRecorder_offScreenOffScreen and toggles screen recording. On that path it refuses a new
 * start when storage is nearly full, checks the permissions for the API level, and then either
 * stops the running recorder service or asks the screen for a capture. The owner activity is the
 * only state used; the listener keeps nothing between clicks.
 */
package app.listeners;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Iterator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hbisoft.hbrecorder.RecorderController;
import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screenRecorderUtils_offScreen.screenRecorderService_offScreen;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.screenRecorder_offScreenOffScreen;
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the share path; every other value selects the screen-record path, and with it the
     * owner type that the cast below expects.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public ActionClickListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                onShareClick(v);
                break;
            default:
                onScreenRecordClick(v);
                break;
        }
    }

    private void onShareClick(View v) {
        // The owner must really be this activity; a listener built with mode 0 for another
        // activity fails here with a ClassCastException.
        cameraRecorderscreen_offScreen screen = (cameraRecorderscreen_offScreen) owner;
        ImageView imageView = screen.qualityImage;
        // Each view field is checked before use; an unset one throws
        // UninitializedPropertyAccessException naming the property, which stops the click part
        // way.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cvVideoQuality");
            throw null;
        }
        // Only the share icon ends up tinted; the quality and preview icons lose any filter left
        // by earlier clicks.
        imageView.clearColorFilter();
        ImageView imageView2 = screen.previewSizeImage;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewButton");
            throw null;
        }
        imageView2.clearColorFilter();
        ImageView imageView3 = screen.shareImage;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("share");
            throw null;
        }
        imageView3.setColorFilter(ContextCompat.getColor(screen, R.color.statusBarColor), PorterDuff.Mode.MULTIPLY);
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "OffScreen Video Recorder");
            String string = screen.getResources().getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
            // trimIndent drops the blank first and last lines and the shared indent, so the text
            // begins with the app name followed by the link built from this package name.
            intent.putExtra("android.intent.extra.TEXT",
                    StringsKt.trimIndent("\n                " + string + " https://play.google.com/store/apps/details?id=" + screen.getPackageName() + "\n                \n                \n                "));
            // Any failure while building or launching the chooser is swallowed, and the user sees
            // nothing.
            screen.startActivity(Intent.createChooser(intent, "Share Via"));
        } catch (Exception unused) {
        }
    }

    private void onScreenRecordClick(View v) {
        screenRecorder_offScreenOffScreen screen = (screenRecorder_offScreenOffScreen) owner;
        // Only ArrayIndexOutOfBoundsException is caught; any other exception from the storage,
        // permission or service calls reaches the caller.
        try {
            // Storage use is used * 100 / total, truncated to an int. Example: with 1000 blocks
            // and 30 available, use is 97 and recording is refused; with 31 available it is 96 and
            // the click goes on. It guards a start only; a running recording can always be stopped.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSizeLong = statFs.getBlockSizeLong();
            long blockCountLong = statFs.getBlockCountLong();
            long availableBlocksLong = statFs.getAvailableBlocksLong();
            if (!screen.isServiceRunning(screenRecorderService_offScreen.class) && ((int) (((blockCountLong * blockSizeLong) - (blockSizeLong * availableBlocksLong)) * 100 / (blockCountLong * blockSizeLong))) >= 97) {
                AlertDialog.Builder builder = new AlertDialog.Builder(screen);
                builder.setTitle(screen.getString(R.string.app_name)).setMessage("Storage is Full Please Delete Unnecessary Files").setPositiveButton("OK", new DismissDialogListener());
                builder.create().show();
                return;
            }
            // From API 33 only the notification permission is checked. Below it, audio is checked
            // first and storage second, and && stops at the first call that returns false, so the
            // storage check waits until audio passes.
            if (Build.VERSION.SDK_INT >= 33) {
                if (screen.checkOrRequestPermission(screen.storagePermissionRequestCode, "android.permission.POST_NOTIFICATIONS")) {
                    screen.recordingEnabled = true;
                }
            } else if (screen.checkOrRequestPermission(screen.storagePermissionRequestCode, "android.permission.RECORD_AUDIO") && screen.checkOrRequestPermission(screen.writeStoragePermissionRequestCode, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                screen.recordingEnabled = true;
            }
            // This method only ever sets recordingEnabled to true, so a value set by an earlier
            // click also lets later clicks through.
            if (screen.recordingEnabled) {
                RecorderController recorderController = screen.recorder;
                if (recorderController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("screenRecorderMainoffScreen");
                    throw null;
                }
                // The recorder service counts as running only if a service with its class name is
                // in the running-services list; a null ActivityManager counts as not running.
                ActivityManager activityManager = (ActivityManager) recorderController.context.getSystemService("activity");
                boolean serviceRunning = false;
                if (activityManager != null) {
                    Iterator<ActivityManager.RunningServiceInfo> it = activityManager.getRunningServices(Integer.MAX_VALUE).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            serviceRunning = false;
                            break;
                        } else if (screenRecorderService_offScreen.class.getName().equals(it.next().service.getClassName())) {
                            serviceRunning = true;
                            break;
                        }
                    }
                }
                // A click on a running recorder stops it. A new start is refused with a toast
                // while the camera recorder service runs, so the two are never started together
                // from here.
                if (serviceRunning) {
                    recorderController.context.stopService(new Intent(recorderController.context, screenRecorderService_offScreen.class));
                } else if (!screen.isServiceRunning(cameraRecorderService_offScreen.class)) {
                    screen.requestScreenCapture();
                } else {
                    Toast.makeText(screen, "Offscreen Recording already Started! Please Stop it", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(screen, "permission denied", Toast.LENGTH_SHORT).show();
            }
        } catch (ArrayIndexOutOfBoundsException unused) {
        }
    }
}
