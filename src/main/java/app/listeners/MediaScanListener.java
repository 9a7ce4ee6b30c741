/*
 * Logs the scanned path and the URI the scanner reports under the tag ExternalStorage; a null
 * argument throws before anything is logged.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Log.d("ExternalStorage", "Scanned " + path + " : " + uri);
    }
}
