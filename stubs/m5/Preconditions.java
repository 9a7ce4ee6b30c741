package m5;

import android.os.Looper;

/** Stand-in for Google Play services' Preconditions under the short name the app calls. */
public final class Preconditions {
    /** Throws NullPointerException with the message when the value is null. */
    public static void j(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /** Throws IllegalStateException with the message when not called on the main thread. */
    public static void d(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }
}
