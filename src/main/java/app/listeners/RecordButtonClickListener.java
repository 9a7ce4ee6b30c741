/*
 * Starts or stops camera recording when the record button is pressed. A new start is refused when
 * external storage is at least 97% used; otherwise the camera, audio and storage or media
 * permissions for the API level are checked. With them granted, a running camera service, seen
 * through its static isRunning flag, is stopped and the screen returns to its idle layout. A
 * stopped service needs overlay permission first, then either a notification permission check (API
 * 33+) or a pulse countdown handed a PulseFinishCallback. Without the permissions, the missing
 * ones are requested, and CameraPermissionListener starts the service as soon as all are granted.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

import countdown.PulseFinishCallback;
import offscreen.video.background.camera.R;
import offscreen.video.background.camera.timePulse.PulseCountDown;
import permissions.PermissionErrorListener;

import offscreen.video.background.camera.screenRecorderUtils_offScreen.screenRecorderService_offScreen;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen;
import kotlin.jvm.internal.Intrinsics;

public final class RecordButtonClickListener implements View.OnClickListener {
    /**
     * Camera activity whose views, preferences and countdown this listener drives.
     */
    public final cameraRecorderscreen_offScreen screen;

    public RecordButtonClickListener(cameraRecorderscreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        cameraRecorderscreen_offScreen screen = this.screen;
        // Block counts times block size give bytes, so the ratio below is the used share of the
        // external storage volume.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long blockCountLong = statFs.getBlockCountLong();
        long availableBlocksLong = statFs.getAvailableBlocksLong();
        // Same 97% limit as the screen recorder, with the multiplication done first: 970 used
        // blocks out of 1000 give 97 and stop here. It guards a start only; a running recording
        // can always be stopped.
        if (!cameraRecorderService_offScreen.isRunning && ((int) ((100 * ((blockCountLong * blockSizeLong) - (blockSizeLong * availableBlocksLong))) / (blockCountLong * blockSizeLong))) >= 97) {
            // The dialog's OK button only dismisses it; the click ends with no change to
            // recording.
            AlertDialog.Builder builder = new AlertDialog.Builder(screen);
            builder.setTitle(screen.getString(R.string.app_name));
            builder.setMessage("Storage is Full Please Delete Unnecessary Files");
            builder.setPositiveButton("OK", new DismissClickListener());
            builder.create().show();
            return;
        }
        // All five states are read on every click, though each API level uses only some of them.
        boolean cameraGranted = ContextCompat.checkSelfPermission(screen, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        boolean storageGranted = ContextCompat.checkSelfPermission(screen, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean audioGranted = ContextCompat.checkSelfPermission(screen, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        boolean notificationsGranted = ContextCompat.checkSelfPermission(screen, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        boolean mediaVideoGranted = ContextCompat.checkSelfPermission(screen, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED;
        boolean permissionsGranted = false;
        // From API 33, camera, audio, notifications and video media must all be granted, and
        // READ_EXTERNAL_STORAGE is ignored; below 33, camera, storage and audio are enough. For
        // example, on API 33 with notifications denied, the permission request branch at the end
        // runs.
        if (Build.VERSION.SDK_INT >= 33) {
            // Logs the five states in the order camera, storage, audio, notifications, video
            // media.
            Log.d("checkPermissions", "checkPermissions: " + cameraGranted + ' ' + storageGranted + ' ' + audioGranted + ' ' + notificationsGranted + ' ' + mediaVideoGranted);
            if (cameraGranted && audioGranted && notificationsGranted && mediaVideoGranted) {
                permissionsGranted = true;
            }
        } else if (cameraGranted && storageGranted && audioGranted) {
            permissionsGranted = true;
        }
        if (permissionsGranted) {
            // The service's static flag decides between stop and start, so this button toggles.
            boolean cameraServiceRunning = cameraRecorderService_offScreen.isRunning;
            if (cameraServiceRunning) {
                // Notification 1 is cancelled only when key_show_notification is true; a missing
                // key defaults to false and leaves the notification alone.
                screen.stopService(new Intent(screen, cameraRecorderService_offScreen.class));
                SharedPreferences sharedPreferences = screen.preferences;
                // An unset preferences field throws here, after the service stop has already been
                // requested.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                } else if (sharedPreferences.getBoolean("key_show_notification", false)) {
                    NotificationManagerCompat.from(screen).cancel(1);
                }
                View view2 = screen.startRecordingButton;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startRecodingBtn");
                    throw null;
                }
                // Restores the idle layout: start drawable on the button, status text reset and
                // hidden, and the camera selector and bottom bar shown again.
                view2.setBackgroundResource(R.drawable.start_camera_btn_off_screen);
                TextView textView = screen.statusText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRecordingStatus");
                    throw null;
                }
                textView.setText(screen.getString(R.string.start_screen_recording_offscreen));
                TextView textView2 = screen.statusText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRecordingStatus");
                    throw null;
                }
                textView2.setVisibility(View.GONE);
                screen.getCameraSelectorLayout().setVisibility(View.VISIBLE);
                screen.getBottomBarLayout().setVisibility(View.VISIBLE);
            } else if (Settings.canDrawOverlays(screen)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33+ there is no countdown or screen-recorder check here;
                    // RecordingPermissionListener receives the notification permission result.
                    Dexter.withContext(screen).withPermission("android.permission.POST_NOTIFICATIONS").withListener(new RecordingPermissionListener(screen)).check();
                } else {
                    Log.d("isMyServiceRunning", "onPermissionGranted: " + screen.isServiceRunning(screenRecorderService_offScreen.class) + "");
                    // Below 33, a running screen recorder blocks the camera start: the button
                    // keeps its start drawable and only a toast is shown.
                    if (screen.isServiceRunning(screenRecorderService_offScreen.class)) {
                        Toast.makeText(screen, "Screen Recording already Started! Please Stop it", Toast.LENGTH_SHORT).show();
                        View view3 = screen.startRecordingButton;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startRecodingBtn");
                            throw null;
                        }
                        view3.setBackgroundResource(R.drawable.start_camera_btn_off_screen);
                    } else {
                        PulseCountDown pulseCountDown = screen.countDown;
                        if (pulseCountDown == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pulseCountDown");
                            throw null;
                        }
                        // The countdown is shown in place of the button, the status text and both
                        // camera images, and startCountdown is given a PulseFinishCallback for the
                        // screen.
                        pulseCountDown.setVisibility(View.VISIBLE);
                        View view4 = screen.startRecordingButton;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startRecodingBtn");
                            throw null;
                        }
                        view4.setVisibility(View.GONE);
                        TextView textView3 = screen.statusText;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvRecordingStatus");
                            throw null;
                        }
                        textView3.setVisibility(View.GONE);
                        ImageView imageView = screen.backCameraImage;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgBackCamera");
                            throw null;
                        }
                        imageView.setVisibility(View.GONE);
                        ImageView imageView2 = screen.frontCameraImage;
                        if (imageView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgFrontCamera");
                            throw null;
                        }
                        imageView2.setVisibility(View.GONE);
                        PulseCountDown pulseCountDown2 = screen.countDown;
                        if (pulseCountDown2 != null) {
                            // An unset countdown throws here, after the views above have already
                            // been hidden.
                            pulseCountDown2.startCountdown(new PulseFinishCallback(screen));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pulseCountDown");
                            throw null;
                        }
                    }
                }
                // When the preference is on, the recording notification is posted on both API
                // branches, unless the screen recorder runs and blocks the start.
                SharedPreferences sharedPreferences2 = screen.preferences;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                } else if (!screen.isServiceRunning(screenRecorderService_offScreen.class) && sharedPreferences2.getBoolean("key_show_notification", false)) {
                    screen.notifyRecording();
                }
            } else {
                // Opens the overlay permission settings for this package. Nothing is started, so
                // the user must press the button again after granting.
                screen.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + screen.getPackageName())));
            }
        } else {
            // The permissions the check above needs on this API level are requested. onSameThread
            // delivers the result on the calling thread.
            Dexter.withContext(screen).withPermissions(Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}).withListener(new CameraPermissionListener(screen)).withErrorListener(new PermissionErrorListener(screen)).onSameThread().check();
        }
    }
}
