/*
 * Stops screenRecorderService_offScreen whenever any broadcast is delivered to this receiver,
 * whatever the intent's action or extras.
 */
package offscreen.video.background.camera.screenRecorderUtils_offScreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationReceiver_offScreen extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        context.stopService(new Intent(context, screenRecorderService_offScreen.class));
    }
}
