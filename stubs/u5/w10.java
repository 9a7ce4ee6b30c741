package u5;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** Stand-in for Google Mobile Ads' background executor under the short name the app calls. */
public final class w10 {
    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
