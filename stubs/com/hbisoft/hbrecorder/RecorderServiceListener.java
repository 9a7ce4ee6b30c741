package com.hbisoft.hbrecorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Stand-in for the screen-recorder library's service listener: the recording service sends its
 * results here, and they reach the controller's listener on the handler's thread.
 */
public final class RecorderServiceListener extends ResultReceiver {
    public static final int STARTED = 1;
    public static final int COMPLETE = 2;
    public static final int ERROR = 3;
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_REASON = "errorReason";

    public final RecorderController controller;

    public RecorderServiceListener(RecorderController controller, Handler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == STARTED) {
            controller.callback.HBRecorderOnStart();
        } else if (resultCode == COMPLETE) {
            controller.callback.HBRecorderOnComplete();
        } else if (resultCode == ERROR) {
            controller.callback.HBRecorderOnError(resultData.getInt(ERROR_CODE), resultData.getString(ERROR_REASON));
        }
    }
}
