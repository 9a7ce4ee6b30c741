package t4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import r4.ResultCallback;
import r4.ResultData;

/**
 * Stand-in for Google Mobile Ads' initialiser under the short name the app calls: c() is the
 * single instance, d() initialises and tells the listener, if any, on the main looper.
 */
public final class s2_2 {
    private static final s2_2 instance = new s2_2();

    public static s2_2 c() {
        return instance;
    }

    public void d(Context context, ResultCallback listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(new ResultData()));
        }
    }
}
