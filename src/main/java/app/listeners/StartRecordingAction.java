/*
 * Finishes a screen-recording start once the countdown ends. It shows the record button and info
 * text, names the file after the current time, and points the screen's RecorderController at a
 * MediaStore entry (API 29+) or at the Movies/Offscreen Recorder folder. It then builds the
 * service intent and starts screenRecorderService_offScreen in the foreground. The output target
 * must be set on the recorder before the intent is built, because the intent reads useMediaStore
 * and outputUri. Exceptions during the start go to the recorder's callback instead of being
 * thrown.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

import com.hbisoft.hbrecorder.FileWatcher;
import com.hbisoft.hbrecorder.RecorderController;
import com.hbisoft.hbrecorder.RecorderServiceListener;
import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screenRecorderUtils_offScreen.screenRecorderService_offScreen;
import offscreen.video.background.camera.screens_offScreen.screenRecorder_offScreenOffScreen;
import offscreen.video.background.camera.timePulse.CountdownListener;
import kotlin.jvm.internal.Intrinsics;

public final class StartRecordingAction implements CountdownListener {
    public final screenRecorder_offScreenOffScreen screen;
    /**
     * Result data from the screen-capture request, forwarded unchanged as the "data" extra.
     */
    public final Intent intent;
    /**
     * Capture result code, stored in recorder.resultCode and sent as the "code" extra.
     */
    public final int code;

    public StartRecordingAction(screenRecorder_offScreenOffScreen screen, Intent intent, int code) {
        this.screen = screen;
        this.intent = intent;
        this.code = code;
    }

    @Override
    public final void onCountdownFinished() {
        screenRecorder_offScreenOffScreen screen = this.screen;
        Intent intent = this.intent;
        int code = this.code;
        screen.getRecordVideoButton().setVisibility(View.VISIBLE);
        screen.getInfoText().setVisibility(View.VISIBLE);
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis()));
        Intrinsics.checkNotNullExpressionValue(timestamp, "formatter.format(curDate)");
        String fileName = timestamp.replace(" ", "");
        if (Build.VERSION.SDK_INT >= 29) {
            // Scoped storage: the video entry is created through MediaStore
            ContentResolver contentResolver = screen.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
            screen.contentResolver = contentResolver;
            screen.contentValues = new ContentValues();
            screen.getContentValues().put("relative_path", "Movies/Offscreen Recorder");
            screen.getContentValues().put("title", fileName);
            screen.getContentValues().put("_display_name", fileName);
            screen.getContentValues().put("mime_type", "video/mp4");
            ContentResolver resolver = screen.contentResolver;
            if (resolver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resolver");
                throw null;
            }
            // insert creates the entry and returns its URI, which is stored on both the screen and
            // the recorder. If it yields null, outputUri.toString() below throws inside the try
            // and the error reaches HBRecorderOnError.
            Uri uri = screen.outputUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, screen.getContentValues());
            RecorderController recorder = screen.recorder;
            if (recorder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("screenRecorderMainoffScreen");
                throw null;
            }
            // useMediaStore makes the code below skip the FileWatcher and send the URI as the
            // "mUri" extra.
            recorder.useMediaStore = true;
            recorder.outputUri = uri;
        } else {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    "Offscreen Recorder");
            // mkdirs runs only when the folder is missing; a failed mkdirs is not reported, and
            // the start still goes on.
            if (!folder.exists() && folder.mkdirs()) {
                Log.i("Folder ", "created");
            }
            RecorderController recorder = screen.recorder;
            if (recorder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("screenRecorderMainoffScreen");
                throw null;
            }
            // Below API 29, useMediaStore is left as it was. outputPath is the folder itself, so
            // the FileWatcher below watches its parent, the Movies directory.
            recorder.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString()
                    + "/Offscreen Recorder";
        }
        screen.getRecordVideoButton().setBackground(screen.getResources().getDrawable(R.drawable.circle_btn_off_screen));
        screen.getInfoText().setText(screen.getResources().getString(R.string.stop_screen_recording_offscreen));
        RecorderController recorder = screen.recorder;
        if (recorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenRecorderMainoffScreen");
            throw null;
        }
        recorder.resultCode = code;
        try {
            // A FileWatcher is set up only for file output; with no outputPath it watches the
            // public Movies directory.
            if (!recorder.useMediaStore) {
                if (recorder.outputPath != null) {
                    String parent = new File(recorder.outputPath).getParent();
                    recorder.fileWatcher = new FileWatcher(parent, recorder);
                } else {
                    recorder.fileWatcher = new FileWatcher(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)),
                            recorder);
                }
                recorder.fileWatcher.startWatching();
            }
            // A new service intent is built on each start and kept on the recorder.
            Intent serviceIntent = recorder.serviceIntent = new Intent(recorder.context, screenRecorderService_offScreen.class);
            if (recorder.useMediaStore) {
                serviceIntent.putExtra("mUri", recorder.outputUri.toString());
            }
            recorder.serviceIntent.putExtra("code", recorder.resultCode);
            recorder.serviceIntent.putExtra("data", intent);
            // new Handler() binds to the current thread's looper, so this must run on a thread
            // that has one.
            recorder.serviceIntent.putExtra("listener", new RecorderServiceListener(recorder, new Handler()));
            recorder.context.startForegroundService(recorder.serviceIntent);
        } catch (Exception e) {
            // Any exception from the watcher or the service start is reported with code 0 and its
            // stack trace, and the UI changes made above stay in place.
            recorder.callback.HBRecorderOnError(0, Log.getStackTraceString(e));
        }
    }
}
