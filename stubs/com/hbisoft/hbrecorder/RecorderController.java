package com.hbisoft.hbrecorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the screen-recorder library's controller (not served): where the recording goes
 * (a MediaStore uri, or a folder path), the screen-capture result code, the intent that starts the
 * app's recording service, and the listener that the service's results are relayed to.
 */
public final class RecorderController {
    public final Context context;
    public final HBRecorderListener callback;
    public boolean useMediaStore;
    public Uri outputUri;
    public String outputPath;
    public int resultCode;
    public FileWatcher fileWatcher;
    public Intent serviceIntent;

    public RecorderController(Context context, HBRecorderListener callback) {
        this.context = context;
        this.callback = callback;
    }
}
