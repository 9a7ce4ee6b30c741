/*
 * On any broadcast it logs the "message" extra and queues RecordingStoppedRunnable, built with 3
 * and the camera screen, on the main looper, so the screen update runs on the UI thread.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import kotlin.jvm.internal.Intrinsics;

public final class MessageReceiver extends BroadcastReceiver {
    public final cameraRecorderscreen_offScreen screen;

    public MessageReceiver(cameraRecorderscreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A missing extra is logged as null; the extra has no effect on what happens next.
        Log.d("receiver", "Got message: " + intent.getStringExtra("message"));
        Handler handler = new Handler(Looper.getMainLooper());
        cameraRecorderscreen_offScreen screen = this.screen;
        handler.post(new RecordingStoppedRunnable(3, screen));
    }
}
