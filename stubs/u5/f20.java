package u5;

import android.util.Log;

/** Stand-in for Google Mobile Ads' logger under the short name the app calls. */
public final class f20 {
    public static void i(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
